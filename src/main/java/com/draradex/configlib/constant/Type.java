/*
 * Names the two logger module kinds that ConfigHelper tells apart while configuring.
 */
package com.draradex.configlib.constant;

public class Type {
    public enum LoggerChipType {
        LPB,
        A11;
    }
}
