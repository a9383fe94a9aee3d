package com.draradex.solarmanpro.widget.commandboard;

import com.draradex.solarmanpro.bean.localctrl.frame.modbus.AbsModbusFrame;

/**
 * One command of the board: its frame and what it does, plus the state of its last sending
 * (parameter, send time, result and the value returned).
 */
public class CommandBean {
    private CommandType commandType;
    /**
     * The board shows this frame's toFullDesc as the command's text.
     */
    private AbsModbusFrame frame;
    private Command command;

    /**
     * Parameter entered for the command, as shown; null when it has none.
     */
    private String param;
    private long sendTime;
    private int timeoutNum;
    /**
     * 1 success, -1 failure, 0 not answered yet.
     */
    private int result;
    private String retValue;

    /**
     * Type, frame and command are fixed here. The sending state starts as sendTime 0, timeoutNum
     * 0, result 0 (not answered), with param and retValue null.
     */
    public CommandBean(CommandType commandType, AbsModbusFrame frame, Command command) {
        this.commandType = commandType;
        this.frame = frame;
        this.command = command;
    }

    public CommandType getCommandType() {
        return commandType;
    }

    public AbsModbusFrame getFrame() {
        return frame;
    }

    public Command getCommand() {
        return command;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getTimeoutNum() {
        return timeoutNum;
    }

    public void setTimeoutNum(int timeoutNum) {
        this.timeoutNum = timeoutNum;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getRetValue() {
        return retValue;
    }

    public void setRetValue(String retValue) {
        this.retValue = retValue;
    }
}
