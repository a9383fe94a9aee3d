/*
 * Builds the message rows for the master-control screen's chat-style list, where each item type
 * gets its own view class and layout. The multi-type base adapter asks onCreateItemView for a view
 * by numeric type and onGetTypeCount for how many type values exist. The type numbers used here
 * must match the numbers the data items carry, so adding a message kind means a new case here and
 * possibly a larger count.
 */
package com.draradex.component.bluetooth.adapter;

import android.app.Activity;

import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.activity.BluetoothMasterControlActivity;
import com.draradex.component.bluetooth.view.CollectorConnectMaxMsgView;
import com.draradex.component.bluetooth.view.CollectorConnectMsgView;
import com.draradex.component.bluetooth.view.CollectorPortBaudMsgView;
import com.draradex.component.bluetooth.view.CollectorServerMsgView;
import com.draradex.component.bluetooth.view.CollectorSignalMsgView;
import com.draradex.component.bluetooth.view.CommonRecvMsgView;
import com.draradex.component.bluetooth.view.CommonSendMsgView;
import com.draradex.component.bluetooth.view.DeviceModelMsgView;
import com.draradex.component.bluetooth.view.FirstInitMsgView;
import com.draradex.component.bluetooth.view.InitTipsMsgView;

public class MsgAdapter extends AbsMultiTypeLvAdapter<AdapterMultiTypeDataBean, BluetoothMasterControlActivity> {

    /**
     * Only the activity is passed up; the row view classes and layouts are chosen per type in
     * onCreateItemView instead of in the constructor.
     */
    public MsgAdapter(Activity activity) {
        super(activity);
    }


    @Override
    protected AbsLvItemView<AdapterMultiTypeDataBean, BluetoothMasterControlActivity> onCreateItemView(int viewType) { //创建不同类型的item
        // Each case pairs a view class with its own layout through AbsLvItemView.build, using the
        // owning activity as context; any type value without a case reaches the final return null.
        switch (viewType) {
            case 0://通用发送的消息
                return AbsLvItemView.build(getPActivity(), CommonSendMsgView.class, R.layout.component_ble_common_send_msg_view_layout);
            case 1://通用接收的消息
                return AbsLvItemView.build(getPActivity(), CommonRecvMsgView.class, R.layout.component_ble_common_recv_msg_view_layout);
            case 3://第一次初始化 的展示
                return AbsLvItemView.build(getPActivity(), FirstInitMsgView.class, R.layout.component_ble_first_init_msg_view_layout);
            case 4://初始化成功或失败等 展示的msg
                return AbsLvItemView.build(getPActivity(), InitTipsMsgView.class, R.layout.component_ble_int_tips_msg_view_layout);
            case 5://采集器连接 展示
                return AbsLvItemView.build(getPActivity(), CollectorConnectMsgView.class, R.layout.component_ble_collector_connect_msg_view_layout);
            case 6://采集器连接 信号 展示
                return AbsLvItemView.build(getPActivity(), CollectorSignalMsgView.class, R.layout.component_ble_collector_signal_msg_view_layout);
            case 7://采集器连接服务器状态
                return AbsLvItemView.build(getPActivity(), CollectorServerMsgView.class, R.layout.component_ble_collector_server_msg_view_layout);
            case 8://采集器型号
                return AbsLvItemView.build(getPActivity(), DeviceModelMsgView.class, R.layout.component_ble_device_model_msg_view_layout);
            case 9://采集器最大连接数
                return AbsLvItemView.build(getPActivity(), CollectorConnectMaxMsgView.class, R.layout.component_ble_collector_connect_max_msg_view_layout);
            case 10://采集器端口波特率
                return AbsLvItemView.build(getPActivity(), CollectorPortBaudMsgView.class, R.layout.component_ble_collector_port_baud_msg_view_layout);

        }
        // Null is returned for every type value that has no case above.
        return null;
    }

    @Override
    protected int onGetTypeCount() {
        // 11 covers the type values 0 through 10 that onCreateItemView switches on, so a new case
        // numbered 11 or higher needs this count raised to match.
        return 11;//写死的, 需要自己注意
    }
}
