/*
 * Maps a command status to a display string and to two colours read from resources, and rebuilds a
 * status from a stored ordinal. The two colour methods work as a pair: for the seven in-progress
 * and failure statuses, parseStatusColor gives the error colour while parseNodataTvColor gives
 * white. For timeout and success, the first gives its own colour and the second gives black.
 */
package com.draradex.component.bluetooth.helper;

import android.content.Context;

import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.constant.CommandStatus;

public class CommandStatusHelper {
    /**
     * Null gives an empty string. RET_FAILED, RECV_FAILED and RECV_SUCCESS share the seventh
     * string, so these three cannot be told apart by text.
     */
    public static String parseStatus(Context context, CommandStatus status) {
        String str = "";
        if (status == null) {
            return "";
        }
        switch (status) {
            case SENDING:
                str = context.getString(R.string.component_ble_commandstatushelper_1);
                break;
            case SEND_SUCCESS:
                str = context.getString(R.string.component_ble_commandstatushelper_2);
                break;
            case SEND_FAILED:
                str = context.getString(R.string.component_ble_commandstatushelper_3);
                break;
            case RECVING:
                str = context.getString(R.string.component_ble_commandstatushelper_4);
                break;
            case RECV_TIME_OUT:
                str = context.getString(R.string.component_ble_commandstatushelper_5);
                break;
            case RET_SUCCESS:
                str = context.getString(R.string.component_ble_commandstatushelper_6);
                break;
            case RET_FAILED:
            case RECV_FAILED:
            case RECV_SUCCESS:
                str = context.getString(R.string.component_ble_commandstatushelper_7);
                break;
        }
        return str;
    }

    /**
     * Reverses Enum.ordinal(), the same int HisHelper compares when uploading. Any value matching
     * no listed constant, including negatives and out-of-range numbers, falls through to RECVING,
     * and RECVING's own ordinal reaches it the same way. Reordering the enum constants changes
     * which stored ints map to which status.
     */
    public static CommandStatus parseStatus(int status) {
        if (status == CommandStatus.SENDING.ordinal()) {
            return CommandStatus.SENDING;
        } else if (status == CommandStatus.SEND_SUCCESS.ordinal()) {
            return CommandStatus.SEND_SUCCESS;
        } else if (status == CommandStatus.SEND_FAILED.ordinal()) {
            return CommandStatus.SEND_FAILED;
        } else if (status == CommandStatus.RECV_SUCCESS.ordinal()) {
            return CommandStatus.RECV_SUCCESS;
        } else if (status == CommandStatus.RECV_FAILED.ordinal()) {
            return CommandStatus.RECV_FAILED;
        } else if (status == CommandStatus.RET_FAILED.ordinal()) {
            return CommandStatus.RET_FAILED;
        } else if (status == CommandStatus.RET_SUCCESS.ordinal()) {
            return CommandStatus.RET_SUCCESS;
        } else if (status == CommandStatus.RECV_TIME_OUT.ordinal()) {
            return CommandStatus.RECV_TIME_OUT;
        } else {
            return CommandStatus.RECVING;
        }
    }

    /**
     * Only RET_SUCCESS gets white and only RECV_TIME_OUT gets the timeout colour. Null, every
     * other status and the default all get the error colour.
     */
    public static int parseStatusColor(Context context, CommandStatus status) {
        int color = 0;
        if (status == null) {
            return context.getResources().getColor(R.color.component_ble_command_error);
        }
        switch (status) {
            case SENDING:
            case SEND_SUCCESS:
            case SEND_FAILED:
            case RECVING:
            case RECV_FAILED:
            case RECV_SUCCESS:
            case RET_FAILED:
                color = context.getResources().getColor(R.color.component_ble_command_error);
                break;
            case RECV_TIME_OUT:
                color = context.getResources().getColor(R.color.component_ble_command_timeout);
                break;
            case RET_SUCCESS:
                color = context.getResources().getColor(R.color.white);
                break;
            default:
                color = context.getResources().getColor(R.color.component_ble_command_error);
        }
        return color;
    }

    /**
     * Null, timeout and success give black, and so does the default. The seven statuses that
     * parseStatusColor paints with the error colour give white.
     */
    public static int parseNodataTvColor(Context context, CommandStatus status) {
        int color = 0;
        if (status == null) {
            return context.getResources().getColor(R.color.black);
        }
        switch (status) {
            case SENDING:
            case SEND_SUCCESS:
            case SEND_FAILED:
            case RECVING:
            case RECV_FAILED:
            case RECV_SUCCESS:
            case RET_FAILED:
                color = context.getResources().getColor(R.color.white);
                break;
            case RECV_TIME_OUT:
            case RET_SUCCESS:
                color = context.getResources().getColor(R.color.black);
                break;
            default:
                color = context.getResources().getColor(R.color.black);
        }
        return color;
    }
}
