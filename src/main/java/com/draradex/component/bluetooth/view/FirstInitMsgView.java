/*
 * Renders one list row that shows a timestamp and a styled tips paragraph containing two tappable
 * links. updateUi rebuilds the whole spanned text on every bind. Plain segments are black, 13sp,
 * with a 20dp line height; the two link segments use the title background color with underline
 * through MyTextClickSpan. Link taps go to the hosting BluetoothMasterControlActivity held in
 * mPActivity, so that activity must be attached before a link is tapped.
 */
package com.draradex.component.bluetooth.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.activity.BluetoothMasterControlActivity;
import com.draradex.component.bluetooth.utils.CommandUtil;
import com.draradex.component.bluetooth.utils.DateTimeUtil;

import java.util.List;

public class FirstInitMsgView extends AbsLvItemView<AdapterMultiTypeDataBean, BluetoothMasterControlActivity> {
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTips)
    TextView tvTips;

    public FirstInitMsgView(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> dataList) {
        super.updateUi(position, dataList);
        // The timestamp is produced by DateTimeUtil on every bind rather than read from dataList,
        // so it is not tied to the data item and can change when the row is rebound.
        tvDate.setText(DateTimeUtil.getCurrentDateStr("MM/dd HH:mm:ss"));

        // A new builder is made for each bind, so spans from an earlier bind never carry over into
        // a recycled row.
        SpanUtils spanUtils = new SpanUtils(mAppContext);
        spanUtils.append(getResources().getString(R.string.component_ble_first_init_msg_view_3))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .append(CommandUtil.parseCommandDescByType(101, mAppContext))
                .setFontSize(13, true)
                .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link text is the description of command type 101, and the tap sends
                        // that same type with no extra argument, so the label and the action must
                        // be changed together.
                        mPActivity.sendCommand(101,null);
                    }
                }))
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .appendLine(getResources().getString(R.string.component_ble_first_init_msg_view_4))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                .setFontSize(13, true)
                .appendLine()
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .append(getResources().getString(R.string.component_ble_first_init_msg_view_5))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .append(getResources().getString(R.string.component_ble_first_init_msg_view_6))
                .setFontSize(13, true)
                .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPActivity.showDeviceConnError();
                    }
                }))
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .appendLine(getResources().getString(R.string.component_ble_first_init_msg_view_7))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                .setFontSize(13, true);
        // Without LinkMovementMethod a TextView does not pass touches to its ClickableSpans, so
        // the links would be drawn but would never fire.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        // Removes the colored background that TextView paints behind a pressed link.
        tvTips.setHighlightColor(Color.TRANSPARENT);
        tvTips.setText(spanUtils.create());
    }
}
