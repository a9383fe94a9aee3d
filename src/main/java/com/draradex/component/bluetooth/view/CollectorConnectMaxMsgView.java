/*
 * Renders the reply to a maximum-connections query as one message row. updateUi copies the command
 * status and time into the header, then shows the max value only when a reply bean exists with
 * result code 1, and the no-data text otherwise. The row background and the no-data text color are
 * derived from the command status on every bind. Status and date text are left as they were when
 * those values are null.
 */
package com.draradex.component.bluetooth.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.component.bluetooth.R2;
import com.draradex.component.bluetooth.activity.BluetoothMasterControlActivity;
import com.draradex.component.bluetooth.bean.bleretbean.QueryMaxConnRetBean;
import com.draradex.component.bluetooth.bean.msgbean.CommonRecvMsgBean;
import com.draradex.component.bluetooth.helper.CommandStatusHelper;
import com.draradex.component.bluetooth.utils.DateTimeUtil;

import java.util.List;

import butterknife.BindView;

public class CollectorConnectMaxMsgView extends AbsLvItemView<AdapterMultiTypeDataBean, BluetoothMasterControlActivity> {

    /**
     * Collector 连接最大数view ui
     */
    public CollectorConnectMaxMsgView(Context context, int resource) {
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

    @BindView(R2.id.tv_max)
    TextView tvMax;

    @Override
    public void updateUi(int position, List<? extends AdapterMultiTypeDataBean> list) {
        super.updateUi(position, list);

        // The cast throws ClassCastException if the adapter binds another bean type here; the
        // reply-bean cast below does the same for a reply of another type, while a null reply
        // passes and leads to the no-data branch.
        CommonRecvMsgBean entity = (CommonRecvMsgBean)this.entity;

        if(entity.getCommandStatus() != null){
            tvStatus.setText(CommandStatusHelper.parseStatus(getContext(), entity.getCommandStatus()));
        }

        if(entity.getShowDate() != null){
            tvDate.setText(DateTimeUtil.getStringFromDate(entity.getShowDate(), "yyyy-MM-dd HH:mm:ss"));
        }

        QueryMaxConnRetBean retBean = (QueryMaxConnRetBean) entity.getRetBean();

        if(retBean != null && retBean.getResultCode() == 1){
            lyContainer.setVisibility(View.VISIBLE);

            // Prefixing an empty string selects setText(CharSequence); passing the int alone would
            // select setText(int), which treats the number as a string resource id.
            tvMax.setText(""+retBean.getMaxConn());

            tvNodata.setVisibility(View.GONE);
        }else{
            lyContainer.setVisibility(View.GONE);

            tvNodata.setVisibility(View.VISIBLE);
        }

        lyContent.setBackgroundColor(CommandStatusHelper.parseStatusColor(getContext(),entity.getCommandStatus()));
        tvNodata.setTextColor(CommandStatusHelper.parseNodataTvColor(getContext(),entity.getCommandStatus()));
    }
}
