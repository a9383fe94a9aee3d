/*
 * States a sent command can be in: success, failure, UNKONW or waiting.
 */
package com.draradex.solarmanpro.bean.localctrl;

public enum  CommandStatus {
    SUCCESS,
    FAILED,
    UNKONW,
    WAITING,
}
