/*
 * Renders one list row for the reply that lists the sensors attached to a logger, as a single line
 * of brand names with hex sensor codes. After the usual status and date handling, a reply with
 * result code 1 and a sensor list fills tvMode. It also builds a tips text with a phone-number
 * span that calls back into the hosting activity. Otherwise only the no-data label is shown.
 */
package com.draradex.component.bluetooth.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.commonutil.apputil.AppUtils;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.activity.BluetoothMasterControlActivity;
import com.draradex.component.bluetooth.bean.bleretbean.QuerySensorOfLoggerRetBean;
import com.draradex.component.bluetooth.bean.msgbean.CommonRecvMsgBean;
import com.draradex.component.bluetooth.helper.CommandStatusHelper;
import com.draradex.component.bluetooth.utils.DateTimeUtil;

import java.util.List;

public class DeviceModelMsgView extends AbsLvItemView<AdapterMultiTypeDataBean, BluetoothMasterControlActivity> {

    public DeviceModelMsgView(Context context, int resLayoutId) {
        super(context, resLayoutId);
    }

    TextView tvDate;
    TextView tvMode;
    TextView tvStatus;
    LinearLayout lyContainer;
    FrameLayout lyContent;
    TextView tvTips;
    TextView tvNodata;

    @Override
    public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> lastList) {
        super.updateUi(position, lastList);
        CommonRecvMsgBean msgBean = (CommonRecvMsgBean) entity;
        if (msgBean.getCommandStatus() != null) {
            tvStatus.setText(CommandStatusHelper.parseStatus(getContext(), msgBean.getCommandStatus()));
        }
        lyContent.setBackgroundColor(CommandStatusHelper.parseStatusColor(getContext(), msgBean.getCommandStatus()));
        tvNodata.setTextColor(CommandStatusHelper.parseNodataTvColor(getContext(), msgBean.getCommandStatus()));

        if (msgBean.getShowDate() != null) {
            tvDate.setText(DateTimeUtil.getStringFromDate(msgBean.getShowDate(), "yyyy-MM-dd HH:mm:ss"));
        }

        QuerySensorOfLoggerRetBean retBean = (QuerySensorOfLoggerRetBean) msgBean.getRetBean();
        // A null sensor list sends the row to the no-data branch even when the result code is 1;
        // an empty list still shows the panel with just the prefix text.
        if (retBean != null && retBean.getResultCode() == 1
                && retBean.getSensorEntitys() != null) {
            StringBuffer sb = new StringBuffer();
            for (QuerySensorOfLoggerRetBean.SensorEntity sensorEntity : retBean.getSensorEntitys()) {
                // The language is read on each pass of the loop: English uses the English brand,
                // any other language the Chinese one, and a null brand falls back to a string
                // resource. Each entry ends with a space, so a brand Foo with sensor 18 gives
                // "Foo(0x0012) ".
                if (AppUtils.getLan(getContext()).equals("en")) {
                    sb.append(String.format("%s(0x%04x) ", sensorEntity.getBrandEn() == null ? getContext().getString(R.string.component_ble_device_model_msg_view_5) : sensorEntity.getBrandEn(), sensorEntity.getSensor()));
                } else {
                    sb.append(String.format("%s(0x%04x) ", sensorEntity.getBrandZh() == null ? getContext().getString(R.string.component_ble_device_model_msg_view_5) : sensorEntity.getBrandZh(), sensorEntity.getSensor()));
                }
            }
            // The prefix string and the built list are joined directly, and the list keeps its
            // trailing space.
            tvMode.setText(mAppContext.getString(R.string.component_ble_devicemodelmsgview_1) + sb.toString());

            lyContainer.setVisibility(View.VISIBLE);

            // The tips text is three spans in order: a lead-in string, the clickable phone number,
            // then a closing string, all at the same font size and line height.
            SpanUtils spanUtils = new SpanUtils(mAppContext)
                    .append(getResources().getString(R.string.component_ble_device_model_msg_view_2))
                    .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                    .setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20));

            // Declared final so the anonymous click listener can capture it.
            final String mPhoneNo = "4000000000";
            spanUtils.append(mPhoneNo).setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                    .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color), true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // mPActivity may be null, and in that case a tap does nothing.
                            if (mPActivity != null) {
                                mPActivity.toPhone(mPhoneNo);
                            }
                        }
                    }));

            spanUtils.appendLine(getResources().getString(R.string.component_ble_device_model_msg_view_3))
                    .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                    .setFontSize(13, true).setLineHeight(SizeUtils.dip2px(mAppContext, 20));
            // LinkMovementMethod is needed for the click span to receive taps; without it the
            // number renders but does nothing when tapped.
            tvTips.setMovementMethod(LinkMovementMethod.getInstance());
            tvTips.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色
            tvTips.setText(spanUtils.create());

            tvNodata.setVisibility(View.GONE);
        } else {
            lyContainer.setVisibility(View.GONE);
            tvNodata.setVisibility(View.VISIBLE);
        }
    }
}
