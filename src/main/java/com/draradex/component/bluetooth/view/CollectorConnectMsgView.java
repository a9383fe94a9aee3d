/*
 * Renders the reply to a SIM and logger-status query as one message row: a header with command
 * status and time, a title and optional description built from the logger status, and styled tips
 * text with links. updateUi chooses the tips with a switch on the exact logger status value, so
 * each listed status gets its own span in tvTips, while any unlisted value gets a span written
 * into tvDesc. Link taps call the host BluetoothMasterControlActivity to send a numbered command,
 * show a connection-error view or pass a number to toPhone. When the reply is missing or its
 * result code is not 1, the container is hidden and the no-data text shown.
 */
package com.draradex.component.bluetooth.view;

import android.annotation.SuppressLint;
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
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.R2;
import com.draradex.component.bluetooth.activity.BluetoothMasterControlActivity;
import com.draradex.component.bluetooth.bean.bleretbean.SiminfoRetBean;
import com.draradex.component.bluetooth.bean.msgbean.CommonRecvMsgBean;
import com.draradex.component.bluetooth.helper.CommandStatusHelper;
import com.draradex.component.bluetooth.utils.CommandUtil;
import com.draradex.component.bluetooth.utils.DateTimeUtil;

import java.util.List;

import butterknife.BindView;

/**
 * Each bind rebuilds every span and listener from scratch; nothing built here is cached between
 * calls to updateUi.
 */
public class CollectorConnectMsgView extends AbsLvItemView<AdapterMultiTypeDataBean, BluetoothMasterControlActivity> {
    public CollectorConnectMsgView(Context context, int resource) {
        super(context, resource);
    }

    @BindView(R2.id.tv_status)
    TextView tvStatus;

    @BindView(R2.id.tv_date)
    TextView tvDate;

    @BindView(R2.id.ly_container)
    LinearLayout lyContainer;

    @BindView(R2.id.ly_content)
    FrameLayout lyContent;

    @BindView(R2.id.tv_title)
    TextView tvTitle;

    @BindView(R2.id.tv_desc)
    TextView tvDesc;

    @BindView(R2.id.tv_tips)
    TextView tvTips;

    @BindView(R2.id.tv_nodata)
    TextView tvNodata;

    /**
     * The suppression silences lint's check for passing a color resource id where a color value is
     * expected.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> list) {
        super.updateUi(position, list);

        // Shadows the inherited field with a typed copy; the cast throws ClassCastException if
        // another bean type is bound to this view.
        CommonRecvMsgBean entity = (CommonRecvMsgBean)this.entity;

        if(entity.getCommandStatus() != null){
            tvStatus.setText(CommandStatusHelper.parseStatus(getContext(), entity.getCommandStatus()));
        }

        // Background and no-data color are set on every bind, including when the command status is
        // null; what a null status maps to is decided by CommandStatusHelper.
        lyContent.setBackgroundColor(CommandStatusHelper.parseStatusColor(getContext(),entity.getCommandStatus()));

        tvNodata.setTextColor(CommandStatusHelper.parseNodataTvColor(getContext(),entity.getCommandStatus()));

        // Without a show date, tvDate keeps its earlier text.
        if(entity.getShowDate() != null){
            tvDate.setText(DateTimeUtil.getStringFromDate(entity.getShowDate(), "yyyy-MM-dd HH:mm:ss"));
        }

        // A reply of another type throws on this cast; a null reply passes and leads to the
        // no-data branch.
        SiminfoRetBean retBean = (SiminfoRetBean)entity.getRetBean();

        // Only result code 1 counts as success. Within this branch every path sets tvTitle, tvDesc
        // and tvTips, so a reused row shows nothing left over from an earlier status here.
        if(retBean != null && retBean.getResultCode() == 1){
            lyContainer.setVisibility(View.VISIBLE);

            // The same value selects the title template and the switch case below.
            int loggerStatus = retBean.getLoggerStatus();

            // Status 0 uses its own title template and hides tvDesc; any other value, such as 8,
            // is formatted as text into the second template and shows the fixed description.
            if(loggerStatus == 0){
                tvTitle.setText(String.format(getResources().getString(R.string.component_ble_collector_connect_view_4),
                        loggerStatus + ""));

                tvDesc.setVisibility(View.GONE);
            }else{
                tvTitle.setText(String.format(getResources().getString(R.string.component_ble_collector_connect_view_1),
                        loggerStatus + ""));

                tvDesc.setText(getResources().getString(R.string.component_ble_collector_connect_view_2));

                // tvDesc is shown for every non-zero status, which the default branch relies on
                // when it writes its span there.
                tvDesc.setVisibility(View.VISIBLE);
            }

            // Stays null in the default branch, which writes into tvDesc instead; the null check
            // below then skips tvTips, which that branch clears itself.
            SpanUtils spanUtils = null;

            // Cases match exact values only: 1, 2 and 4 share one tip; 32, 64, 128 and 256 share
            // another; 2048 and 4096 share a third. A combined value such as 3 or 96, or an
            // unlisted one such as 1024, matches no case and falls to default.
            switch (loggerStatus) {
                case 0:
                    // Status 0 tips read as plain text, then a link that opens the activity's
                    // connection-error view, then a closing line; each append is followed by its
                    // own color, size and line-height calls.
                    spanUtils = new SpanUtils(mAppContext)
                            .append(getResources().getString(R.string.component_ble_collector_connect_tips_1))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .append(getResources().getString(R.string.component_ble_collector_connect_tips_2))
                            .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color),
                                    true, new View.OnClickListener() {
                                // mPActivity is read from the enclosing view when the link is
                                // tapped, not when the span is built.
                                @Override
                                public void onClick(View v) {
                                    ((BluetoothMasterControlActivity) mPActivity).showDeviceConnError();
                                }
                            }))
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .appendLine(getResources().getString(R.string.component_ble_collector_connect_tips_3))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true);

                    break;
                // These three statuses share a single plain line with no link.
                case 1:
                case 2:
                case 4:
                    spanUtils = new SpanUtils(mAppContext)
                            .appendLine(getResources().getString(R.string.component_ble_collector_connect_tips_4))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20));

                    break;
                // Status 8 gets its own single plain line.
                case 8:
                    spanUtils = new SpanUtils(mAppContext)
                            .appendLine(getResources().getString(R.string.component_ble_collector_connect_tips_5))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20));

                    break;
                // Status 16 likewise gets one plain line.
                case 16:
                    spanUtils = new SpanUtils(mAppContext)
                            .appendLine(getResources().getString(R.string.component_ble_collector_connect_tips_6))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20));

                    break;
                // These statuses show a heading, a 10 dp spacer line, then a sentence whose middle
                // is a link labelled with the description of command 102; tapping it sends command
                // 102 with null as the second argument.
                case 32:
                case 64:
                case 128:
                case 256:
                    spanUtils = new SpanUtils(mAppContext)
                            .appendLine(getResources().getString(R.string.component_ble_collector_connect_tips_7))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .appendLine()
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 10))
                            .append(getResources().getString(R.string.component_ble_collector_connect_tips_8))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .append(CommandUtil.parseCommandDescByType(102, mAppContext))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color),
                                    true, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((BluetoothMasterControlActivity) mPActivity).sendCommand(102,
                                            null);
                                }
                            }))
                            .appendLine(getResources().getString(R.string.component_ble_collector_connect_tips_9))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20));

                    break;
                // Status 512 begins exactly like the 32 to 256 tip, then adds three more
                // spacer-separated sentences whose links send commands 106, 107 and 101 in that
                // order, each link labelled by CommandUtil for that same type.
                case 512:
                    spanUtils = new SpanUtils(mAppContext)
                            .appendLine(getResources().getString(R.string.component_ble_collector_connect_tips_7))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .appendLine()
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 10))
                            .append(getResources().getString(R.string.component_ble_collector_connect_tips_8))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .append(CommandUtil.parseCommandDescByType(102, mAppContext))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color),
                                    true, new View.OnClickListener() {
                                // Same action as the command 102 link in the branch above; each
                                // branch creates its own listener object.
                                @Override
                                public void onClick(View v) {
                                    ((BluetoothMasterControlActivity) mPActivity).sendCommand(102,
                                            null);
                                }
                            }))
                            .appendLine(getResources().getString(R.string.component_ble_collector_connect_tips_9))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .appendLine()
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 10))
                            .append(getResources().getString(R.string.component_ble_collector_connect_tips_10))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .append(CommandUtil.parseCommandDescByType(106, mAppContext))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color)
                                    , true, new View.OnClickListener() {
                                // The link label and the sent type both use 106, so changing one
                                // means changing the other.
                                @Override
                                public void onClick(View v) {
                                    ((BluetoothMasterControlActivity) mPActivity)
                                            .sendCommand(106, null);
                                }
                            }))
                            .appendLine(getResources().getString(R.string.component_ble_collector_connect_tips_11))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .appendLine()
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 10))
                            .append(getResources().getString(R.string.component_ble_collector_connect_tips_12))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .append(CommandUtil.parseCommandDescByType(107, mAppContext))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color),
                                    true, new View.OnClickListener() {
                                // Link for command 107, built the same way.
                                @Override
                                public void onClick(View v) {
                                    ((BluetoothMasterControlActivity) mPActivity).sendCommand(107,
                                            null);
                                }
                            }))
                            .appendLine(getResources().getString(R.string.component_ble_collector_connect_tips_13))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .appendLine()
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 10))
                            .append(getResources().getString(R.string.component_ble_collector_connect_tips_14))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .append(CommandUtil.parseCommandDescByType(101, mAppContext))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color),
                                    true, new View.OnClickListener() {
                                // The last link in this branch sends command 101.
                                @Override
                                public void onClick(View v) {
                                    ((BluetoothMasterControlActivity) mPActivity).sendCommand(101,
                                            null);
                                }
                            }))
                            .appendLine(getResources().getString(R.string.component_ble_collector_connect_tips_15))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                    ;
                    // The chain ends on the semicolon above; the finished span is applied to
                    // tvTips after the switch.
                    break;
                // 2048 and 4096 show a sentence followed by the literal 4000000000 as a link; the
                // same literal is passed to toPhone on tap.
                case 2048:
                case 4096:
                    spanUtils = new SpanUtils(mAppContext)
                            .append(getResources().getString(R.string.component_ble_collector_connect_tips_16))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .append("4000000000")
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color),
                                    true, new View.OnClickListener() {
                                @Override
                            public void onClick(View v) {
                                // The call is skipped when mPActivity is null, so a tap then does
                                // nothing.
                                if(mPActivity != null){
                                    ((BluetoothMasterControlActivity) mPActivity).toPhone("4000000000");
                                }
                            }
                            }))
                            .appendLine(getResources().getString(R.string.component_ble_collector_connect_tips_17))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            ;

                    break;
                // The default branch clears tvTips, so a recycled row does not show tips from an
                // earlier status.
                default:
                    // 其他状态的提示显示在描述里，tvTips 置空
                    SpanUtils descSpanUtils = new SpanUtils(mAppContext)
                            .append(getResources().getString(R.string.component_ble_collector_connect_tips_18))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .append("4000000000")
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext, R.color.title_bg_color),
                                    true, new View.OnClickListener() {
                                @Override
                            public void onClick(View v) {
                                // Null-checked the same way as the link in the 2048 and 4096
                                // branch.
                                if(mPActivity != null){
                                    ((BluetoothMasterControlActivity) mPActivity).toPhone("4000000000");
                                }
                            }
                            }))
                            .appendLine(getResources().getString(R.string.component_ble_collector_connect_tips_17))
                            .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                            .setFontSize(13, true)
                            .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                            ;

                    // Because this span goes into tvDesc rather than tvTips, tvDesc needs its own
                    // movement method and highlight color for the link to respond; the span
                    // replaces the fixed description written above, for example for status 1024.
                    tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
                    tvDesc.setHighlightColor(Color.TRANSPARENT);
                    tvDesc.setText(descSpanUtils.create());
                    tvTips.setText("");
                    spanUtils = null;
            }

            // Runs for every listed case. The movement method lets the click spans receive taps,
            // and the transparent highlight stops a pressed link from being tinted.
            if(spanUtils != null){
                tvTips.setMovementMethod(LinkMovementMethod.getInstance());
                tvTips.setHighlightColor(Color.TRANSPARENT);
                tvTips.setText(spanUtils.create());
            }

            // The container was made visible at the start of this branch; the no-data text is
            // hidden only after all content is written.
            tvNodata.setVisibility(View.GONE);
        }else{
            // On failure only the two visibilities change; title, description and tips keep
            // whatever text an earlier bind gave them.
            lyContainer.setVisibility(View.GONE);
            tvNodata.setVisibility(View.VISIBLE);
        }
    }
}
