package com.draradex.component.bluetooth.pop;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.adapter.DeviceTypeAdapter;
import com.draradex.component.bluetooth.bean.ListPopEntity;

import java.util.List;

/**
 * Popup list of command types shown beside the type selector of the custom command panel. The
 * row at selected is drawn as chosen; a tap goes to the caller's item listener, which dismisses
 * the popup itself.
 */
public class DeviceTypePop {

    private PopupWindow mPopWindow;
    private DeviceTypeAdapter mAdapter;

    public DeviceTypePop(AbstractActivity activity, List<ListPopEntity> lists, int selected,
                         AdapterView.OnItemClickListener onItemClickListener,
                         PopupWindow.OnDismissListener onDismissListener) {
        // Inflated with no parent; the PopupWindow gives the content its size.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.component_ble_device_type_pop_layout, null);
        ListView lvType = (ListView) contentView.findViewById(R.id.lvType);
        mAdapter = new DeviceTypeAdapter(activity, lists, selected);
        lvType.setAdapter(mAdapter);
        lvType.setOnItemClickListener(onItemClickListener);

        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is needed for a tap outside the popup to close it.
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopWindow.setOutsideTouchable(true);
        // Focusable lets the popup take key events, so the back key closes it as well.
        mPopWindow.setFocusable(true);
        // The dismiss listener also runs when a tap outside or the back key closes the popup.
        mPopWindow.setOnDismissListener(onDismissListener);
    }

    /**
     * Shows the list to the right of the anchor, its bottom edge lined up with the anchor's bottom
     * edge, so it opens upwards from the command panel at the foot of the screen.
     */
    public void showAtLocationRight(View anchor) {
        // Measured before it is shown, because the window has no size yet and its height is needed
        // to place it.
        mPopWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popHeight = mPopWindow.getContentView().getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Math.max keeps the top on screen: if the anchor's bottom is at 300 and the list is 500
        // high, y is 0, not -200.
        mPopWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                location[0] + anchor.getWidth(), Math.max(0, location[1] + anchor.getHeight() - popHeight));
    }

    public boolean isShowing() {
        return mPopWindow.isShowing();
    }

    /**
     * Does nothing when the popup is not showing.
     */
    public void dismiss() {
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }
}
