package com.draradex.solarmanpro.widget.commandboard;

/**
 * How the board treats a command: sent as it is, sent after a parameter is entered, or typed by
 * the user.
 */
public enum CommandType {
    MODBUS_READ,
    MODBUS_SET_WITH_PARAM,
    /**
     * Built only from the board's typed hex input, always paired with Command.SELF.
     */
    SELF_DEF
}
