package com.draradex.solarmanpro.widget.commandboard;

/**
 * What a command does, which picks the request CtrlActivity sends for it.
 */
public enum Command {
    /**
     * Read the run-time setting (holding register 11).
     */
    READ_MODBUS,
    /**
     * Write the run-time setting (holding register 11).
     */
    SET_MODBUS,
    /**
     * Read the protected voltage setting (holding register 101, in 0.1 V).
     */
    READ_V,
    /**
     * Write the protected voltage setting (holding register 101, in 0.1 V).
     */
    SET_V,
    /**
     * Send the bytes the user typed, as they are.
     */
    SELF
}
