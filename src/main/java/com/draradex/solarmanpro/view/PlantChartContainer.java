/*
 * FrameLayout whose height ignores the parent's height constraint. Instead, the height is fixed
 * from the screen height, leaving room for the status bar and the fixed-size parts around it. The
 * width spec passes through unchanged.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.draradex.solarmanpro.util.MeasureUtil;

public class PlantChartContainer extends FrameLayout {

    public PlantChartContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Height is fixed to the screen height minus the status bar and the surrounding fixed-size parts.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int nameLayoutHeight = MeasureUtil.dip2px(getContext(), 50);
        int space40Dp = MeasureUtil.dip2px(getContext(), 40);
        int space10Dp = MeasureUtil.dip2px(getContext(), 10);
        int secondSpace40Dp = MeasureUtil.dip2px(getContext(), 40);
        int space20Dp = MeasureUtil.dip2px(getContext(), 20);
        int space5Dp = MeasureUtil.dip2px(getContext(), 5);
        int space80Dp = MeasureUtil.dip2px(getContext(), 80);

        // The deductions total 245dp (50+40+10+40+20+5+80). Taking dip2px as density scaling, a
        // 2000px screen at density 3 with a 60px status bar gives 2000 − 60 − 735 = 1205px.
        int superHeight = MeasureUtil.getScreenHeight(getContext()) - MeasureUtil.getStatusHeight(getContext())
                - nameLayoutHeight - space40Dp - space10Dp - secondSpace40Dp - space20Dp - space5Dp - space80Dp;
        // EXACTLY makes the frame take this height whatever the parent's heightMeasureSpec asked
        // for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(superHeight, MeasureSpec.EXACTLY));
    }
}
