/*
 * Shows one title and description pair in two text views bound from the inverter info item layout;
 * update passes both strings through StringUtil.formatStr before display.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import butterknife.BindView;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.activity.InverterDetailNewActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;

public class InverterInfoItemView extends AbsFrameLayout<InverterDetailNewActivity> {

    @BindView(R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.tvDesc)
    SubTextView tvDesc;

    public InverterInfoItemView(Context context) {
        super(context, null, R.layout.inverter_info_item_view_layout);
    }

    /**
     * Relies on tvTitle and tvDesc already being bound, since both are used without a null check.
     */
    public void update(String title, String desc) {

        tvTitle.setText(StringUtil.formatStr(title));
        tvDesc.setText(StringUtil.formatStr(desc));
    }

}
