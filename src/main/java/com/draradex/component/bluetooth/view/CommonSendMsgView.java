/*
 * Renders one list row for a command the app sent, showing its status, its date and either a
 * readable description or the raw AT command.
 */
package com.draradex.component.bluetooth.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.component.bluetooth.activity.BluetoothMasterControlActivity;
import com.draradex.component.bluetooth.bean.msgbean.CommonSendMsgBean;
import com.draradex.component.bluetooth.helper.CommandStatusHelper;
import com.draradex.component.bluetooth.utils.DateTimeUtil;

import java.util.List;

public class CommonSendMsgView extends AbsLvItemView<AdapterMultiTypeDataBean, BluetoothMasterControlActivity> {

    public CommonSendMsgView(Context context, int resLayoutId) {
        super(context, resLayoutId);
    }

    TextView tvStatus;
    TextView tvCommand;
    TextView tvDate;

    @Override
    public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> lastList) {
        super.updateUi(position, lastList);
        // Sent rows carry a CommonSendMsgBean, unlike the received-row views, so the adapter must
        // not mix the two.
        CommonSendMsgBean msgBean = (CommonSendMsgBean) entity;

        if (msgBean.getCommandStatus() != null) {
            tvStatus.setText(CommandStatusHelper.parseStatus(getContext(), msgBean.getCommandStatus()));
        }
        if (msgBean.getShowDate() != null) {
            tvDate.setText(DateTimeUtil.getStringFromDate(msgBean.getShowDate(), "yyyy-MM-dd HH:mm:ss"));
        }

        // TextUtils.isEmpty treats a null and an empty description alike, so the raw AT command is
        // shown in either case.
        if (!TextUtils.isEmpty(msgBean.getCommandDesc())) {
            tvCommand.setText(msgBean.getCommandDesc());
        } else {
            tvCommand.setText(msgBean.getAtcommand());
        }
    }
}
