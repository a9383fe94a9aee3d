/*
 * Shows the data logger linked to an inverter: a status icon, the serial number and a name, all
 * taken from the host activity's logger bean. onUpdate fetches that bean from the host on every
 * call and then fills the views. A tap opens the collector detail screen using the bean from the
 * last onUpdate, so a tap before any bean has arrived does nothing.
 */
package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.activity.CollectorDetailActivity;
import com.draradex.solarmanpro.activity.InverterDetailActivity;
import com.draradex.solarmanpro.base.AbstractFragment;
import com.draradex.solarmanpro.http.api.retBean.GetInverterDetailRetBean;
import com.draradex.solarmanpro.util.DeviceUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;

public class InverterAttributeFragment extends AbstractFragment<InverterDetailActivity> {

    ImageView ivStatus;
    SubTextView tvSn;
    SubTextView tvName;

    /**
     * Cached so toCollector opens the logger that onUpdate last showed; it keeps its old value
     * when the host activity is null.
     */
    private GetInverterDetailRetBean.DataloggerWapperBean dataloggerWapperBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.inverter_attrbute_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onUpdate() {
        super.onUpdate();

        if (mPActivity != null) {
            dataloggerWapperBean = mPActivity.getDataloggerWapperBean();
        }

        // The icon and serial number are set before the attachment check below, so only the name
        // depends on the fragment still being attached.
        if (dataloggerWapperBean != null) {
            ivStatus.setImageResource(DeviceUtil.getCollectorStatusIcon(StringUtil.getIntValue(dataloggerWapperBean.getState())));

            tvSn.setText(StringUtil.formatStr(dataloggerWapperBean.getDataloggerSn()));

            if (!isDetached()) {
                // 设备名称
                String name = dataloggerWapperBean.getDataloggerName();
                // The device_logger string is passed to formatStr together with the name returned
                // by the server.
                String defaultName = mAppContext.getResources().getString(R.string.device_logger);

                tvName.setText(StringUtil.formatStr(name, defaultName));
            }
        }
    }

    @OnClick(R.id.viewCollectorDetail)
    void toCollector() {
        // No logger data has arrived yet, so there is nothing to open.
        if (dataloggerWapperBean == null) {
            return;
        }
        // Passes the host's company id, the logger serial, name and raw state, and false as the
        // last argument.
        CollectorDetailActivity.startFrom(mPActivity, mPActivity.getCompanyId(), dataloggerWapperBean.getDataloggerSn(), dataloggerWapperBean.getDataloggerName(), dataloggerWapperBean.getState(), false);
    }

}
