/*
 * A ClickableSpan whose link color and underline are fixed when it is constructed, and whose
 * clicks are forwarded to an ordinary View.OnClickListener.
 */
package com.draradex.component.bluetooth.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MyTextClickSpan extends ClickableSpan {
    private int textColor;
    private View.OnClickListener mListener;
    private boolean isUnderLine=false;

    public MyTextClickSpan(int textColor, boolean isUnderLine, View.OnClickListener listener) {
        this.textColor = textColor;
        this.isUnderLine = isUnderLine;
        this.mListener = listener;
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the default link styling first; the two lines below then override
        // its color and its underline.
        super.updateDrawState(ds);
        ds.setColor(textColor);             // 重新设置颜色
        ds.setUnderlineText(isUnderLine);     //设置下划线
    }

    @Override
    public void onClick(View widget) {
        // A null listener leaves the span clickable, but the tap does nothing.
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }

}
