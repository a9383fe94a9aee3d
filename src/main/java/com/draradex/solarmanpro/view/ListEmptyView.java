/*
 * Placeholder for an empty list: it inflates the empty-list layout through the base class, and
 * callers can change the tip text with updateTv.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;

public class ListEmptyView extends AbsFrameLayout<AbstractActivity> {

    @BindView(R.id.tvTip)
    TextView tvTip;

    public ListEmptyView(Context context) {
        super(context, null, R.layout.listview_empty_layout);
    }

    public void updateTv(String text)
    {
        tvTip.setText(text);
    }

}
