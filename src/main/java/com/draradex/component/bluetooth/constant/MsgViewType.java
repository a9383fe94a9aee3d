/*
 * View-type ids for the message list: 0 and 1 are plain sent and received messages, and 3 to 10
 * are specialised received rows.
 */
package com.draradex.component.bluetooth.constant;

public class MsgViewType {

    /**
     * This is 11, one more than the highest id (10), so it can size an array indexed by view type,
     * even though no id equals 2.
     */
    public static final int MSG_VIEW_TYPE_NUM = 11;

    //发送的消息
    public static final int MSG_SEND_COMMON = 0;

    //返回的消息
    public static final int MSG_RECV_COMMON = 1;

    //初始化进入连接
    public static final int RECV_MSG_INIT = 3;
    //初始化进入连接-带提示
    public static final int RECV_MSG_INIT_TIP = 4;
    //采集器联接信息
    public static final int RECV_MSG_COLLECTOR_CONNECT_INFO = 5;
    //gprs信号强度
    public static final int RECV_MSG_COLLECTOR_SIGNAL = 6;
    //服务器主备机IP
    public static final int RECV_MSG_COLLECTOR_SERVER = 7;
    //gprs模块型号
    public static final int RECV_MSG_COLLECTOR_DEVICE_MODEL = 8;
    //gprs最大重连次数
    public static final int RECV_MSG_COLLECTOR_CONNECT_MAX = 9;
    //gprs串口波特率
    public static final int RECV_MSG_COLLECTOR_PORT_BAUD = 10;

}
