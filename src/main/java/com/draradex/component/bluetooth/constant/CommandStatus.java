package com.draradex.component.bluetooth.constant;

/**
 * Send states come first, then receive states; RET_* describe the content of a reply that was
 * received, not the transfer.
 */
public enum CommandStatus {

    // 9种状态
    SENDING,//正在发送
    SEND_SUCCESS,//发送成功
    SEND_FAILED,//发送失败

    RECVING,//接收中
    RECV_SUCCESS,//接收成功
    RECV_FAILED,//接收失败
    RET_SUCCESS,//接收的结果为成功的
    RET_FAILED,//接收的结果为失败的

    /**
     * Set when no reply arrives within the timeout, as distinct from RECV_FAILED.
     */
    RECV_TIME_OUT,//超时时长内没有接收到
}
