/*
 * Renders one list row for the reply to a collector server query, filling its views from a
 * received-message bean that the list adapter hands in. updateUi first sets the shared status
 * text, the background colour and the no-data colour. It then either fills the server panel from
 * the reply or hides the panel and shows the no-data label. CollectorServerMsgView_ViewBinding
 * assigns and clears the TextView and layout fields, so they must be bound before updateUi runs.
 */
package com.draradex.component.bluetooth.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.component.bluetooth.activity.BluetoothMasterControlActivity;
import com.draradex.component.bluetooth.bean.bleretbean.QueryServerRetBean;
import com.draradex.component.bluetooth.bean.msgbean.CommonRecvMsgBean;
import com.draradex.component.bluetooth.helper.CommandStatusHelper;
import com.draradex.component.bluetooth.utils.DateTimeUtil;

import java.util.List;

public class CollectorServerMsgView extends AbsLvItemView<AdapterMultiTypeDataBean, BluetoothMasterControlActivity> {

    public CollectorServerMsgView(Context context, int resLayoutId) {
        super(context, resLayoutId);
    }

    TextView tvDate;
    TextView tvCurConnectType;
    TextView tvCurPort;
    TextView tvCurIpAddr;
    TextView tvCurName;
    TextView tvConnectType;
    TextView tvPort;
    TextView tvIpAddr;
    TextView tvName;
    TextView tvStatus;
    LinearLayout lyContainer;
    FrameLayout lyContent;
    TextView tvNodata;

    @Override
    public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> lastList) {
        super.updateUi(position, lastList);
        // The adapter must pair this view with a CommonRecvMsgBean; any other entity type throws
        // ClassCastException here.
        CommonRecvMsgBean msgBean = (CommonRecvMsgBean) entity;
        if (msgBean.getCommandStatus() != null) {
            tvStatus.setText(CommandStatusHelper.parseStatus(getContext(), msgBean.getCommandStatus()));
        }
        // Colours are applied even when the status is null, so in that case the helper receives
        // null.
        lyContent.setBackgroundColor(CommandStatusHelper.parseStatusColor(getContext(), msgBean.getCommandStatus()));
        tvNodata.setTextColor(CommandStatusHelper.parseNodataTvColor(getContext(), msgBean.getCommandStatus()));

        if (msgBean.getShowDate() != null) {
            tvDate.setText(DateTimeUtil.getStringFromDate(msgBean.getShowDate(), "yyyy-MM-dd HH:mm:ss"));
        }
        // The reply must be a QueryServerRetBean or null, and only result code 1 counts as a
        // usable reply.
        QueryServerRetBean retBean = (QueryServerRetBean) msgBean.getRetBean();
        if (retBean != null && retBean.getResultCode() == 1) {
            lyContainer.setVisibility(View.VISIBLE);

            // the expected default server depends on the reported server type
            if (retBean.getServerType() == 1) {
                // Both server types use port 10000; only the address and the name shown differ.
                tvPort.setText("10000");
                tvIpAddr.setText("203.0.113.1");
                tvName.setText("server1.example");
            } else {
                tvPort.setText("10000");
                tvIpAddr.setText("203.0.113.2");
                tvName.setText("server2.example");
            }

            tvConnectType.setText(retBean.getConnMethod());

            // The values the reply reports go into the tvCur* views, beside the fixed ones set
            // above.
            tvCurConnectType.setText(retBean.getConnMethod());
            tvCurIpAddr.setText(retBean.getIp());
            tvCurPort.setText(retBean.getPort());
            tvCurName.setText(retBean.getDomain());

            tvNodata.setVisibility(View.GONE);
        } else {
            // Without a usable reply, the whole panel is hidden and only the coloured no-data
            // label stays.
            lyContainer.setVisibility(View.GONE);
            tvNodata.setVisibility(View.VISIBLE);
        }
    }
}
