/*
 * Renders one list row for the reply to a collector signal query. It turns the raw signal value
 * into a description, a formatted dBm text and an icon. updateUi applies the status text and
 * colours first, then shows either the signal panel or the no-data label, depending on the reply.
 * CollectorSignalMsgView_ViewBinding fills its view fields.
 */
package com.draradex.component.bluetooth.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.activity.BluetoothMasterControlActivity;
import com.draradex.component.bluetooth.bean.DbmBean;
import com.draradex.component.bluetooth.bean.bleretbean.SiminfoRetBean;
import com.draradex.component.bluetooth.bean.msgbean.CommonRecvMsgBean;
import com.draradex.component.bluetooth.helper.CommandStatusHelper;
import com.draradex.component.bluetooth.utils.DateTimeUtil;
import com.draradex.component.bluetooth.utils.LoggerUtils;

import java.util.List;

public class CollectorSignalMsgView extends AbsLvItemView<AdapterMultiTypeDataBean, BluetoothMasterControlActivity> {

    public CollectorSignalMsgView(Context context, int resLayoutId) {
        super(context, resLayoutId);
    }

    TextView tvStatus;
    TextView tvResult;
    TextView tvDate;
    TextView tvSignalDesc;
    TextView tvSignal;
    LinearLayout lyContainer;
    FrameLayout lyContent;
    TextView tvNodata;
    ImageView ivSignal;

    @Override
    public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> lastList) {
        super.updateUi(position, lastList);
        CommonRecvMsgBean msgBean = (CommonRecvMsgBean) entity;
        if (msgBean.getCommandStatus() != null) {
            tvStatus.setText(CommandStatusHelper.parseStatus(getContext(), msgBean.getCommandStatus()));
        }
        // Colours are set whatever the outcome, so a row without data still reflects its command
        // status.
        lyContent.setBackgroundColor(CommandStatusHelper.parseStatusColor(getContext(), msgBean.getCommandStatus()));
        tvNodata.setTextColor(CommandStatusHelper.parseNodataTvColor(getContext(), msgBean.getCommandStatus()));

        if (msgBean.getShowDate() != null) {
            tvDate.setText(DateTimeUtil.getStringFromDate(msgBean.getShowDate(), "yyyy-MM-dd HH:mm:ss"));
        }
        // Expects a SiminfoRetBean or null; a reply counts only with result code 1.
        SiminfoRetBean retBean = (SiminfoRetBean) msgBean.getRetBean();
        if (retBean != null && retBean.getResultCode() == 1) {
            tvResult.setText(getResources().getString(R.string.component_ble_collector_signal_msg_view_1));
            // The raw signal is converted once into a DbmBean, and that same object feeds the
            // description, the text and the icon below.
            DbmBean dbmBean = LoggerUtils.convertSignalToDb(retBean.getSignal());
            tvSignalDesc.setText(LoggerUtils.getSignalDescByDb(getContext(), dbmBean));
            tvSignal.setText(LoggerUtils.dbmToString(getContext(), dbmBean));

            lyContainer.setVisibility(View.VISIBLE);
            tvNodata.setVisibility(View.GONE);

            // A resource ID of -1 means no icon matches this reading, so the image view is hidden
            // rather than left showing an earlier icon.
            int resId = LoggerUtils.getSignalIconByDb(getContext(), dbmBean);
            if (resId == -1) {
                ivSignal.setVisibility(View.GONE);
            } else {
                ivSignal.setVisibility(View.VISIBLE);
                ivSignal.setImageResource(resId);
            }
        } else {
            // Without a usable reply, the whole signal panel, including ivSignal, is hidden.
            lyContainer.setVisibility(View.GONE);
            tvNodata.setVisibility(View.VISIBLE);
        }
    }
}
