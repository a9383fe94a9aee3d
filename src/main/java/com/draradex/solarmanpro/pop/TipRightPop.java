package com.draradex.solarmanpro.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ginlong.pro.R;

/**
 * A small tip bubble, shown next to (below and to the right of) its anchor with showAsDropDown. A
 * tap on the bubble goes to the click listener, which usually dismisses it; a tap outside closes
 * it.
 */
public class TipRightPop extends PopupWindow {

    public TipRightPop(Activity activity, String tip, View.OnClickListener onClickListener) {
        // Sized to the tip text instead of the screen, so it sits beside its anchor.
        super(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(activity).inflate(R.layout.tip_right_pop_layout, null);
        TextView tvTip = (TextView) view.findViewById(R.id.tvTip);
        tvTip.setText(tip);
        // The whole bubble is clickable; it does not close itself, the listener does.
        view.setOnClickListener(onClickListener);
        setContentView(view);
        // Not focusable, so the screen behind keeps its keys. With the background below, a tap
        // outside still closes the bubble.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }
}
