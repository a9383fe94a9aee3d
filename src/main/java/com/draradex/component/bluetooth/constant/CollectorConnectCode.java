package com.draradex.component.bluetooth.constant;

/**
 * Each error is one bit, so a status can hold several at once; test with a mask. For example
 * 0x0000000C means no SIM card and GSM communication failed.
 */
public class CollectorConnectCode {

    /**
     * Zero means no error bit is set.
     */
    public static final int CONNECT_NORMAL = 0x00000000;

    //Bit0 闪存读写不正常
    public static final int CONNECT_ERROR_FLASH = 0x00000001;

    //Bit1 GSM模块未上电
    public static final int CONNECT_ERROR_GSM_POWER = 0x00000002;

    //Bit2 GSM模块通信失败
    public static final int CONNECT_ERROR_GSM_COMM = 0x00000004;

    //Bit3 没有插入SIM卡
    public static final int CONNECT_ERROR_NO_SIM = 0x00000008;

    //Bit4 SIM卡PIN码错误
    public static final int CONNECT_ERROR_PIN_ERROR = 0x00000010;

    //Bit5 SIM 卡未注册
    public static final int CONNECT_ERROR_SIM_UNREG = 0x00000020;

    //Bit6 APN错误
    public static final int CONNECT_ERROR_APN_FAIL = 0x00000040;

    //Bit7 设置场景失败
    public static final int CONNECT_ERROR_SCENE_FAIL = 0x00000080;

    //Bit8 无法获取IP地址
    public static final int CONNECT_ERROR_GET_IP_FAIL = 0x00000100;

    //Bit9 连接服务器失败
    public static final int CONNECT_ERROR_SERVICE_FAIL = 0x00000200;

    //Bit11 服务器无回应
    public static final int CONNECT_ERROR_SERVICE_NO_RESPONSE = 0x00000800;

    //Bit12 数据发送失败
    public static final int CONNECT_ERROR_SEND_DATA_FAIL = 0x00001000;
}
