/*
 * Maps numeric AT command types to what the Bluetooth control screen needs: the command string
 * from ATCommand, a localized description, a localized send message and an int from
 * parseRecvMsgByCommand. getCommandList turns an array of types into CommandEntity objects in
 * array order, and fixed type arrays define the lists for normal reading, for device and collector
 * connection errors, and for setting. parseCommandPosByTypeWithAction then finds where a type sits
 * in the full list that matches the screen's ActionType. Every list and position lookup builds new
 * entities and reads string resources from the Context each time.
 */
package com.draradex.component.bluetooth.utils;

import android.content.Context;

import com.draradex.component.bluetooth.R;
import com.draradex.component.bluetooth.activity.BluetoothMasterControlActivity;
import com.draradex.component.bluetooth.bean.CommandEntity;
import com.draradex.component.bluetooth.constant.ATCommand;

import java.util.ArrayList;
import java.util.List;

/**
 * Command types 101-114 are read commands, 201-202 are set commands.
 */
public class CommandUtil {

    public static int parseRecvMsgByCommand(int type) {
        int msg = 1;

        // 101 gives 5, 102 gives 6, 103 gives 8, 106 and 107 share 7, 108 gives 9 and 109 gives
        // 10. Every other type, including 104, 105, 110 to 114 and both set types, keeps the value
        // 1.
        switch (type) {
            case 101:
                msg = 5;
                break;
            case 102:
                msg = 6;
                break;
            case 103:
                msg = 8;
                break;
            case 106:
            case 107:
                msg = 7;
                break;
            case 108:
                msg = 9;
                break;
            case 109:
                msg = 10;
                break;
            default:
                break;
        }
        return msg;
    }

    public static int parseSendMsgByCommand(int type) {
        int msg = 0;

        return msg;
    }


    public static String parseCommandStrByType(int type) {
        // Stays empty for any type not listed, since the switch has no default. 101, 102, 104 and
        // 110 all send ATCommand.AT_SIMINFO, so the command string alone does not identify the
        // type.
        String commandStr = "";
        switch (type) {
            case 101:
                commandStr = ATCommand.AT_SIMINFO;
                break;
            case 102:
                commandStr = ATCommand.AT_SIMINFO;
                break;
            case 103:
                commandStr = ATCommand.AT_MTYPE;
                break;
            case 104:
                commandStr = ATCommand.AT_SIMINFO;
                break;
            case 105:
                commandStr = ATCommand.AT_CGREG;
                break;
            case 106:
                commandStr = ATCommand.AT_YZRDSERVER_1;
                break;
            case 107:
                commandStr = ATCommand.AT_YZRDSERVER_2;
                break;
            case 108:
                commandStr = ATCommand.AT_DEVICENUM;
                break;
            case 109:
                commandStr = ATCommand.AT_UART;
                break;
            case 110:
                commandStr = ATCommand.AT_SIMINFO;
                break;
            case 111:
                commandStr = ATCommand.AT_VER;
                break;
            case 112:
                commandStr = ATCommand.AT_GMR;
                break;
            case 113:
                commandStr = ATCommand.AT_HISTORYNUM;
                break;
            case 114:
                commandStr = ATCommand.AT_CBRP;
                break;
            case 201:
                commandStr = ATCommand.AT_YZAPN_W;
                break;
            case 202:
                commandStr = ATCommand.AT_UART_W;
                break;

        }

        return commandStr;
    }

    public static String parseCommandSendDescByType(int type, Context context) {
        String desc = "";

        // Read types 101 to 114 and set types 201 and 202 each insert the text from
        // parseCommandDescByType into their own format resource. Any other type returns "" without
        // reading a resource.
        switch (type) {
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
                desc = String.format(context.getResources().getString(R.string.component_ble_commandutil_1), parseCommandDescByType(type, context));
                break;
            case 201:
            case 202:
                desc = String.format(context.getResources().getString(R.string.component_ble_commandutil_2), parseCommandDescByType(type, context));
                break;
            default:
                break;
        }

        return desc;
    }

    public static String parseCommandDescByType(int type, Context context) {
        String desc = "";

        // Each known type has its own resource, numbered 1 to 16 in type order, so 114 uses entry
        // 14 and 201 uses entry 15. Unknown types return "".
        switch (type) {
            case 101:
                desc = context.getResources().getString(R.string.component_ble_bluetooth_control_command_1);
                break;
            case 102:
                desc = context.getResources().getString(R.string.component_ble_bluetooth_control_command_2);
                break;
            case 103:
                desc = context.getResources().getString(R.string.component_ble_bluetooth_control_command_3);
                break;
            case 104:
                desc = context.getResources().getString(R.string.component_ble_bluetooth_control_command_4);
                break;
            case 105:
                desc = context.getResources().getString(R.string.component_ble_bluetooth_control_command_5);
                break;
            case 106:
                desc = context.getResources().getString(R.string.component_ble_bluetooth_control_command_6);
                break;
            case 107:
                desc = context.getResources().getString(R.string.component_ble_bluetooth_control_command_7);
                break;
            case 108:
                desc = context.getResources().getString(R.string.component_ble_bluetooth_control_command_8);
                break;
            case 109:
                desc = context.getResources().getString(R.string.component_ble_bluetooth_control_command_9);
                break;
            case 110:
                desc = context.getResources().getString(R.string.component_ble_bluetooth_control_command_10);
                break;
            case 111:
                desc = context.getResources().getString(R.string.component_ble_bluetooth_control_command_11);
                break;
            case 112:
                desc = context.getResources().getString(R.string.component_ble_bluetooth_control_command_12);
                break;
            case 113:
                desc = context.getResources().getString(R.string.component_ble_bluetooth_control_command_13);
                break;
            case 114:
                desc = context.getResources().getString(R.string.component_ble_bluetooth_control_command_14);
                break;
            case 201:
                desc = context.getResources().getString(R.string.component_ble_bluetooth_control_command_15);
                break;
            case 202:
                desc = context.getResources().getString(R.string.component_ble_bluetooth_control_command_16);
                break;
            default:
                break;
        }

        return desc;
    }

    /**
     * *****************************************************************************
     * 方法 根据指令集 获取指令list
     * *****************************************************************************
     */
    public static List<CommandEntity> getCommandList(int[] commandTypes, Context context) {
        // A new list is returned even for null or empty input, so callers never receive null.
        List<CommandEntity> commandList = new ArrayList<>();

        if (commandTypes == null || commandTypes.length <= 0) {
            return commandList;
        }

        // Entities keep the array order, and that order is the position getCommandPos later
        // reports. A type with no mapping still gets an entity, with an empty description and an
        // empty command.
        for (int i = 0; i < commandTypes.length; i++) {
            CommandEntity commandEntity = new CommandEntity(commandTypes[i], CommandUtil.parseCommandDescByType(commandTypes[i], context), CommandUtil.parseCommandStrByType(commandTypes[i]));
            commandList.add(commandEntity);
        }

        return commandList;
    }

    /**
     * *****************************************************************************
     * 方法 获取第一条读指令集合
     * *****************************************************************************
     */
    public static List<CommandEntity> getReadPartCommandList(Context context) {
        // Same types as getCollectorConnectErrorCommandList. They are also the first seven entries
        // of getReadAllCommandList, so each type has the same index in both lists.
        int[] commandTypes = {
                101, 102, 103, 104, 105, 106, 107
        };

        return getCommandList(commandTypes, context);
    }

    /**
     * *****************************************************************************
     * 方法 获取设备连接异常时候的第一条读指令集合
     * *****************************************************************************
     */
    public static List<CommandEntity> getDeviceConnectErrorCommandList(Context context) {
        // Puts 108, 109 and 110 ahead of 104 to 107. These six are the first six entries of
        // getDeviceConnectErrorAllCommandList, in the same order.
        int[] commandTypes = {
                101, 102, 103, 108, 109, 110
        };

        return getCommandList(commandTypes, context);
    }

    /**
     * *****************************************************************************
     * 方法 获取采集器连接异常时候的第一条读指令集合
     * *****************************************************************************
     */
    public static List<CommandEntity> getCollectorConnectErrorCommandList(Context context) {
        int[] commandTypes = {
                101, 102, 103, 104, 105, 106, 107
        };

        return getCommandList(commandTypes, context);
    }

    /**
     * *****************************************************************************
     * 方法 获取所有读指令集合
     * *****************************************************************************
     */
    public static List<CommandEntity> getReadAllCommandList(Context context) {
        // Ascending order makes a read type's position equal to the type minus 101; for example,
        // 105 is at index 4.
        int[] commandTypes = {
                101, 102, 103, 104, 105, 106, 107,
                108, 109, 110, 111, 112, 113, 114
        };

        return getCommandList(commandTypes, context);
    }

    /**
     * *****************************************************************************
     * 方法 获取设备连接异常时候的所有读指令集合
     * *****************************************************************************
     */
    public static List<CommandEntity> getDeviceConnectErrorAllCommandList(Context context) {
        // The order differs from the plain read list. Here 104 is at index 6 and 108 at index 3,
        // while getReadAllCommandList has 104 at 3 and 108 at 7, so positions must come from the
        // list that matches the current action.
        int[] commandTypes = {
                101, 102, 103, 108, 109, 110,
                104, 105, 106, 107, 111, 112, 113, 114
        };

        return getCommandList(commandTypes, context);
    }

    /**
     * *****************************************************************************
     * 方法 获取采集器连接异常时候的所有读指令集合
     * *****************************************************************************
     */
    public static List<CommandEntity> getCollectorConnectErrorAllCommandList(Context context) {
        // Reuses the plain full read list, so positions during a collector connection error are
        // the same as normal read positions.
        return getReadAllCommandList(context);
    }

    /**
     * *****************************************************************************
     * 方法 获取所有设置指令集合
     * *****************************************************************************
     */
    public static List<CommandEntity> getSetAllCommandList(Context context) {
        // 201 is at index 0 and 202 at index 1.
        int[] commandTypes = {
                201, 202
        };

        return getCommandList(commandTypes, context);
    }

    /**
     * *****************************************************************************
     * 方法 根据AT指令类型 获取当前在所有读指令集合的position
     * *****************************************************************************
     */
    public static int getReadCommandPos(int type, Context context) {
        // Builds the whole read list, including its description strings, on each call just to
        // search it.
        return getCommandPos(type, getReadAllCommandList(context));
    }

    /**
     * *****************************************************************************
     * 方法 根据AT指令类型 获取当前在采集器连接异常时候的所有读指令集合的position
     * *****************************************************************************
     */
    public static int getCollectorConnectErrorCommandPos(int type, Context context) {
        return getCommandPos(type, getCollectorConnectErrorAllCommandList(context));
    }

    /**
     * *****************************************************************************
     * 方法 根据AT指令类型 获取当前在设备连接异常时候的所有读指令集合的position
     * *****************************************************************************
     */
    public static int getDeviceConnectErrorCommandPos(int type, Context context) {
        // Uses the reordered device-error list, so 110 is at index 5 here but at index 9 in the
        // plain read list.
        return getCommandPos(type, getDeviceConnectErrorAllCommandList(context));
    }

    /**
     * *****************************************************************************
     * 方法 根据AT指令类型 获取当前在所有设置指令集合的position
     * *****************************************************************************
     */
    public static int getSetCommandPos(int type, Context context) {
        // Any read type returns -1 here, since only 201 and 202 are in this list.
        return getCommandPos(type, getSetAllCommandList(context));
    }

    /**
     * *****************************************************************************
     * 方法 根据AT指令类型 获取当前position
     * *****************************************************************************
     */
    public static int getCommandPos(int type, List<CommandEntity> list) {
        // A linear scan returns the first index whose type matches. The result is -1 when the list
        // is null or empty or lacks the type, such as 201 in a read list.
        int commandPos = -1;

        if (list == null || list.isEmpty()) {
            return commandPos;
        }

        for (int i = 0; i < list.size(); i++) {
            if (type == list.get(i).getType()) {
                commandPos = i;
                break;
            }
        }

        return commandPos;
    }

    /**
     * *****************************************************************************
     * 主方法 根据父界面所处不同状态 获取AT指令类型 所在的position
     * *****************************************************************************
     */
    public static int parseCommandPosByTypeWithAction(int type, BluetoothMasterControlActivity.ActionType actionType, Context context) {
        // The DEFAULT and ALL variants share one full list because each partial list is a prefix
        // of its full list, so a type has the same index in both. Any other action type leaves -1.
        // Switching on a null actionType throws NullPointerException.
        int position = -1;

        switch (actionType) {
            case READ_DEFAULT:
            case READ_ALL:
                position = getReadCommandPos(type, context);
                break;
            case READ_COLLECTOR_CONNECT_ERROR_DEFAULT:
            case READ_COLLECTOR_CONNECT_ERROR_ALL:
                position = getCollectorConnectErrorCommandPos(type, context);
                break;
            case READ_DEVICE_CONNECT_ERROR_DEFAULT:
            case READ_DEVICE_CONNECT_ERROR_ALL:
                position = getDeviceConnectErrorCommandPos(type, context);
                break;
            case SET_ALL:
                position = getSetCommandPos(type, context);
                break;
            default:
                break;
        }

        return position;
    }
}
