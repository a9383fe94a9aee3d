/*
 * Renders a list row of troubleshooting tips as one spanned paragraph with five tappable links.
 * Three links show the descriptions of command types 103, 108 and 109, and a tap asks the hosting
 * BluetoothMasterControlActivity to send that same command. The other two links show a fixed
 * number and pass it to the activity's toPhone. Each tip is a black 13sp run at a 20dp line
 * height, followed by its link and a closing line, and empty lines with a 10dp line height
 * separate the tips.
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

import java.util.List;

public class InitTipsMsgView extends AbsLvItemView<AdapterMultiTypeDataBean, BluetoothMasterControlActivity> {
    @BindView(R.id.tvTips)
    TextView tvTips;

    public InitTipsMsgView(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * The position and list are passed to the base class first, then the spans are built. The
     * spans depend only on resources and CommandUtil, not on dataList, so every row of this type
     * shows the same text.
     */
    @Override
    public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> dataList) {
        super.updateUi(position, dataList);
        // A fresh builder is made on each bind, so segments from an earlier bind are not appended
        // again when the row is recycled.
        SpanUtils spanUtils = new SpanUtils(mAppContext);
        spanUtils
                .append(getResources().getString(R.string.component_ble_init_tips_msg_view_1))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .append(CommandUtil.parseCommandDescByType(103, mAppContext))
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends command type 103 with no extra argument, which matches the label
                        // that parseCommandDescByType(103) produced for this link.
                        mPActivity.sendCommand(103,null);
                    }
                }))
                .appendLine(getResources().getString(R.string.component_ble_init_tips_msg_view_2))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .append("4000000000")
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check turns the tap into a no-op when no activity is attached.
                        // The literal passed here must match the text appended just above, or the
                        // shown number and the number used will differ.
                        if (mPActivity != null)
                            mPActivity.toPhone("4000000000");
                    }
                }))
                .appendLine(getResources().getString(R.string.component_ble_init_tips_msg_view_3))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .appendLine()
                .setLineHeight(SizeUtils.dip2px(mAppContext, 10))
                .append(getResources().getString(R.string.component_ble_init_tips_msg_view_4))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .append(CommandUtil.parseCommandDescByType(108, mAppContext))
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same pattern for type 108: the label comes from
                        // parseCommandDescByType(108), and the tap sends 108.
                        mPActivity.sendCommand(108,null);
                    }
                }))
                .appendLine(getResources().getString(R.string.component_ble_init_tips_msg_view_5))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .appendLine()
                .setLineHeight(SizeUtils.dip2px(mAppContext, 10))
                .append(getResources().getString(R.string.component_ble_init_tips_msg_view_6))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .append(CommandUtil.parseCommandDescByType(109, mAppContext))
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type 109 link keeps its label and its command in step by using the
                        // same literal in both places.
                        mPActivity.sendCommand(109,null);
                    }
                }))
                .appendLine(getResources().getString(R.string.component_ble_init_tips_msg_view_7))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .appendLine()
                .setLineHeight(SizeUtils.dip2px(mAppContext, 10))
                .appendLine(getResources().getString(R.string.component_ble_init_tips_msg_view_8))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .appendLine()
                .setLineHeight(SizeUtils.dip2px(mAppContext, 10))
                .append(getResources().getString(R.string.component_ble_init_tips_msg_view_9))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .append("4000000000")
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color), true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This second phone link at the end of the tips repeats the same literal.
                        // Changing the number means editing all four occurrences: two displayed
                        // and two passed to toPhone.
                        if (mPActivity != null)
                            mPActivity.toPhone("4000000000");
                    }
                }))
                .appendLine(getResources().getString(R.string.component_ble_init_tips_msg_view_10))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                .setFontSize(13, true)
                .setLineHeight(SizeUtils.dip2px(mAppContext, 20));

        // LinkMovementMethod routes taps on the text to the MyTextClickSpan instances; without it
        // none of the five links would respond.
        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a pressed link from getting a colored background.
        tvTips.setHighlightColor(Color.TRANSPARENT);
        tvTips.setText(spanUtils.create());
    }
}
