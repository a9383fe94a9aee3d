/*
 * Renders one list row for a received reply whose content is a single line of text, choosing what
 * to show by the command type recorded on the message. updateUi sets the status and the date. For
 * a reply with result code 1, it reads the field that belongs to that command from the matching
 * reply bean into tvResult. Otherwise it shows the no-data label instead. The no-data label's
 * colours are set last, from the command status, whichever branch ran.
 */
package com.draradex.component.bluetooth.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.activity.BluetoothMasterControlActivity;
import com.draradex.component.bluetooth.bean.bleretbean.BaseBleRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QueryBreakpointNumRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QueryDeviceFirmwareVersionRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QueryLoggerFirmwareVersionRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QueryNetRegisterRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.QueryRFRetBean;
import com.draradex.component.bluetooth.bean.bleretbean.SiminfoRetBean;
import com.draradex.component.bluetooth.bean.msgbean.CommonRecvMsgBean;
import com.draradex.component.bluetooth.helper.CommandStatusHelper;
import com.draradex.component.bluetooth.utils.DateTimeUtil;
import com.draradex.component.bluetooth.utils.LoggerUtils;

import java.util.List;

public class CommonRecvMsgView extends AbsLvItemView<AdapterMultiTypeDataBean, BluetoothMasterControlActivity> {

    public CommonRecvMsgView(Context context, int resLayoutId) {
        super(context, resLayoutId);
    }

    TextView tvStatus;
    TextView tvResult;
    TextView tvDate;
    TextView tvNodata;

    @Override
    public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> lastList) {
        super.updateUi(position, lastList);
        // The adapter must hand this view a CommonRecvMsgBean, or the cast throws.
        CommonRecvMsgBean msgBean = (CommonRecvMsgBean) entity;
        if (msgBean.getCommandStatus() != null) {
            tvStatus.setText(CommandStatusHelper.parseStatus(getContext(), msgBean.getCommandStatus()));
        }

        if (msgBean.getShowDate() != null) {
            tvDate.setText(DateTimeUtil.getStringFromDate(msgBean.getShowDate(), "yyyy-MM-dd HH:mm:ss"));
        }
        BaseBleRetBean retBean = msgBean.getRetBean();
        // Only result code 1 reaches the per-command branches; a null reply or any other code goes
        // to the no-data branch.
        if (retBean != null && retBean.getResultCode() == 1) {
            // Each branch checks the reply's class with instanceof before casting, so a command
            // type paired with an unexpected bean sets no text instead of throwing. A command type
            // not listed here also leaves tvResult's text as it was, while tvResult is still made
            // visible below.
            if (msgBean.getCommandType() == 104) {
                if (msgBean.getRetBean() instanceof SiminfoRetBean) {
                    SiminfoRetBean simRetBean = (SiminfoRetBean) msgBean.getRetBean();
                    // Command 104 shows the ICCID and command 110 the operator, both read from a
                    // SiminfoRetBean.
                    String iccid = simRetBean.getIccid();
                    tvResult.setText(iccid);
                }
            } else if (msgBean.getCommandType() == 105) {
                if (msgBean.getRetBean() instanceof QueryNetRegisterRetBean) {
                    QueryNetRegisterRetBean netRetBean = (QueryNetRegisterRetBean) msgBean.getRetBean();
                    int netRegisterCode = netRetBean.getNetRegisterCode();
                    // LoggerUtils turns the code from the network-registration reply into display
                    // text, using the application context.
                    tvResult.setText(LoggerUtils.parseNetRegisterCode(netRegisterCode, mAppContext));
                }
            } else if (msgBean.getCommandType() == 110) {
                if (msgBean.getRetBean() instanceof SiminfoRetBean) {
                    SiminfoRetBean simRetBean = (SiminfoRetBean) msgBean.getRetBean();
                    String operator = simRetBean.getOperator();
                    tvResult.setText(operator);
                }
            } else if (msgBean.getCommandType() == 111) {
                if (msgBean.getRetBean() instanceof QueryLoggerFirmwareVersionRetBean) {
                    QueryLoggerFirmwareVersionRetBean versionRetBean = (QueryLoggerFirmwareVersionRetBean) msgBean.getRetBean();
                    String version = versionRetBean.getVersion();
                    tvResult.setText(version);
                }
            } else if (msgBean.getCommandType() == 112) {
                if (msgBean.getRetBean() instanceof QueryDeviceFirmwareVersionRetBean) {
                    QueryDeviceFirmwareVersionRetBean versionRetBean = (QueryDeviceFirmwareVersionRetBean) msgBean.getRetBean();
                    String version = versionRetBean.getVersion();
                    tvResult.setText(version);
                }
            } else if (msgBean.getCommandType() == 113) {
                if (msgBean.getRetBean() instanceof QueryBreakpointNumRetBean) {
                    QueryBreakpointNumRetBean pointRetBean = (QueryBreakpointNumRetBean) msgBean.getRetBean();
                    String pointNum = pointRetBean.getBreakpointNum();
                    tvResult.setText(pointNum);
                }
            } else if (msgBean.getCommandType() == 114) {
                if (msgBean.getRetBean() instanceof QueryRFRetBean) {
                    QueryRFRetBean rfRetBean = (QueryRFRetBean) msgBean.getRetBean();
                    String rf = rfRetBean.getRf();
                    tvResult.setText(rf);
                }
            } else if (msgBean.getCommandType() == 202
                    || msgBean.getCommandType() == 201) {
                // Commands 201 and 202 show a fixed string chosen by result code, not any field of
                // the reply.
                if (msgBean.getRetBean() instanceof BaseBleRetBean) {
                    if (msgBean.getRetBean().getResultCode() == 1) {
                        tvResult.setText(mAppContext.getString(R.string.component_ble_commonrecvmsgview_1));
                    } else {
                        tvResult.setText(mAppContext.getString(R.string.component_ble_commonrecvmsgview_2));
                    }
                }
            } else if (msgBean.getCommandType() == 302
                    || msgBean.getCommandType() == 301) {
                if (msgBean.getRetBean() instanceof BaseBleRetBean) {
                    BaseBleRetBean baseRetBean = msgBean.getRetBean();
                    // Commands 301 and 302 show the raw reply text with every CR LF pair removed,
                    // so OK followed by CR LF becomes OK; a lone CR or LF stays.
                    String original = baseRetBean.getOriginal();
                    if (original.contains("\r\n")) {
                        original = original.replace("\r\n", "");
                    }
                    tvResult.setText(original);
                }
            }
            // tvResult and tvNodata are toggled as a pair, so exactly one of them is visible.
            tvNodata.setVisibility(View.GONE);
            tvResult.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
        }
        // Unlike the other received rows, the status colour goes on tvNodata itself. It is applied
        // after the branch, so it holds for both outcomes.
        tvNodata.setBackgroundColor(CommandStatusHelper.parseStatusColor(getContext(), msgBean.getCommandStatus()));
        tvNodata.setTextColor(CommandStatusHelper.parseNodataTvColor(getContext(), msgBean.getCommandStatus()));
    }
}
