/*
 * Forces this scroll view to an exact height, whatever the parent offers: the screen height minus
 * the status bar and 308 dp taken by four fixed bands of 50, 150, 58 and 50 dp.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

import com.draradex.solarmanpro.util.MeasureUtil;

public class NestedScrollViewForDevice extends NestedScrollView {

    public NestedScrollViewForDevice(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int cateAreaCtlHeight = MeasureUtil.dip2px(getContext(), 50);
        int resetFooterHeight = MeasureUtil.dip2px(getContext(), 150);
        int footerBarHeight = MeasureUtil.dip2px(getContext(),58);
        int searchCtlHeight = MeasureUtil.dip2px(getContext(), 50);
        int height = MeasureUtil.getScreenHeight(getContext()) - MeasureUtil.getStatusHeight(getContext())
                - cateAreaCtlHeight - footerBarHeight - resetFooterHeight - searchCtlHeight;
        // EXACTLY discards the parent's height spec; for example, a 1920 px screen at density 3
        // with a 72 px status bar gives 1920 - 72 - 924 = 924 px.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
