/*
 * Renders the reply to a baud-rate query as one message row with a tappable tip for changing it.
 * updateUi fills the status and time header and colors the row from the command status. When the
 * reply exists with result code 1, it shows the baud value and rebuilds the tip span; otherwise it
 * hides the container and shows the no-data text. Tapping the link builds a type 202 command
 * entity and hands it to the host activity, either with a stored password or through a dialog.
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
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.R2;
import com.draradex.component.bluetooth.activity.BluetoothMasterControlActivity;
import com.draradex.component.bluetooth.bean.CommandEntity;
import com.draradex.component.bluetooth.bean.bleretbean.QueryBaudRetBean;
import com.draradex.component.bluetooth.bean.msgbean.CommonRecvMsgBean;
import com.draradex.component.bluetooth.helper.CommandStatusHelper;
import com.draradex.component.bluetooth.utils.CommandUtil;
import com.draradex.component.bluetooth.utils.DateTimeUtil;

import java.util.List;

import butterknife.BindView;

public class CollectorPortBaudMsgView extends AbsLvItemView<AdapterMultiTypeDataBean, BluetoothMasterControlActivity> {

    /**
     * Collector 串口波特率view ui
     */
    public CollectorPortBaudMsgView(Context context, int resource) {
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

    @BindView(R2.id.tv_nodata)
    TextView tvNodata;

    @BindView(R2.id.tv_baud)
    TextView tvBaud;

    @BindView(R2.id.tv_tips)
    TextView tvTips;

    @Override
    public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> list) {
        super.updateUi(position, list);

        // The cast throws ClassCastException if another bean type is bound here; the reply cast
        // below does the same for a reply that is not a QueryBaudRetBean, while a null reply
        // passes and leads to the no-data branch.
        CommonRecvMsgBean entity = (CommonRecvMsgBean)this.entity;

        if(entity.getCommandStatus() != null){
            tvStatus.setText(CommandStatusHelper.parseStatus(getContext(), entity.getCommandStatus()));
        }

        lyContent.setBackgroundColor(CommandStatusHelper.parseStatusColor(getContext(),entity.getCommandStatus()));

        tvNodata.setTextColor(CommandStatusHelper.parseNodataTvColor(getContext(),entity.getCommandStatus()));

        if(entity.getShowDate() != null){
            tvDate.setText(DateTimeUtil.getStringFromDate(entity.getShowDate(), "yyyy-MM-dd HH:mm:ss"));
        }

        QueryBaudRetBean retBean = (QueryBaudRetBean) entity.getRetBean();

        if(retBean != null && retBean.getResultCode() == 1){
            lyContainer.setVisibility(View.VISIBLE);

            int baud = retBean.getBaud();

            // The empty-string prefix selects setText(CharSequence); setText(int) would treat a
            // baud such as 9600 as a string resource id.
            tvBaud.setText(""+baud);

            // The span is rebuilt on every bind: a plain text segment, then a line in the title
            // color whose click span runs the listener below.
            SpanUtils spanUtils = new SpanUtils(mAppContext)
                    .append(getResources().getString(R.string.component_ble_collector_port_baud_msg_view_1))
                    .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.black))
                    .setFontSize(13, true)
                    .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                    .appendLine(getResources().getString(R.string.component_ble_collector_port_baud_msg_view_2))
                    .setFontSize(13, true)
                    .setLineHeight(SizeUtils.dip2px(mAppContext, 20))
                    .setClickSpan(new MyTextClickSpan(ContextCompat.getColor(mAppContext,R.color.title_bg_color)
                            , true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The entity carries type 202 together with the description and
                            // command string that CommandUtil derives from that same type; the
                            // description is resolved with the view's context when the link is
                            // tapped.
                            CommandEntity commandEntity =
                                    new CommandEntity(202,
                                            CommandUtil.parseCommandDescByType(202, getContext()),
                                            CommandUtil.parseCommandStrByType(202));

                            // The lookup defaults to null. Any stored value under set_pwd is
                            // passed straight to doCheckSetCommandPwd without prompting, and only
                            // when nothing is stored does the user see the set-command dialog.
                            String pwd = SharedPrefUtil.getString(mAppContext, "set_pwd", null);

                            if (pwd != null) {
                                //使用保存的密码直接调用设置的Activity
                                ((BluetoothMasterControlActivity) mPActivity).doCheckSetCommandPwd(true, pwd, commandEntity);
                            } else {
                                ((BluetoothMasterControlActivity) mPActivity).showSetCommandDialog(commandEntity);
                            }
                        }
                    }));

            // LinkMovementMethod lets the click span receive taps; the transparent highlight stops
            // the pressed link from being tinted.
            tvTips.setMovementMethod(LinkMovementMethod.getInstance());
            tvTips.setHighlightColor(Color.TRANSPARENT);
            tvTips.setText(spanUtils.create());

            tvNodata.setVisibility(View.GONE);
        }else{
            // Only visibility changes here; the baud and tip text from an earlier bind stay as
            // they were.
            lyContainer.setVisibility(View.GONE);
            tvNodata.setVisibility(View.VISIBLE);
        }
    }
}
