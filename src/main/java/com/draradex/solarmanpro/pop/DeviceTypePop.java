package com.draradex.solarmanpro.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.adapter.ListPopAdapter;
import com.draradex.solarmanpro.bean.ListPopEntity;

import java.util.List;

/**
 * A drop-down list of device types under its anchor (shown with showAsDropDown); the row at
 * position selected is marked. A tap outside closes it, and closing in any way reaches the
 * dismiss listener.
 */
public class DeviceTypePop extends PopupWindow {

    public DeviceTypePop(Context context, List<ListPopEntity> entities, int selected,
                         AdapterView.OnItemClickListener onItemClickListener,
                         PopupWindow.OnDismissListener onDismissListener) {
        // Full width, but only as high as the list, so it hangs below its anchor.
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.device_type_pop_layout, null);
        ListView lvPop = (ListView) view.findViewById(R.id.lvPop);
        lvPop.setAdapter(new ListPopAdapter(context, entities, selected));
        // A row tap does not close the pop by itself; the listener has to.
        lvPop.setOnItemClickListener(onItemClickListener);
        setContentView(view);
        setFocusable(true);
        // Focusable plus outside-touchable: a tap outside or the back key closes it, and both
        // reach the dismiss listener.
        setOutsideTouchable(true);
        // The background is needed for the outside tap to close it on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(onDismissListener);
    }
}
