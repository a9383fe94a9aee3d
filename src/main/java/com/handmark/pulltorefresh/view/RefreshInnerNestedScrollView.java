/*
 * NestedScrollView subclass that adds only the (Context, AttributeSet) constructor used by XML
 * inflation; all scrolling behaviour is inherited unchanged.
 */
package com.handmark.pulltorefresh.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class RefreshInnerNestedScrollView extends NestedScrollView {

    public RefreshInnerNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
