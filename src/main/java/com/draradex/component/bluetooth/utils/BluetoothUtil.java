/*
 * Turns two numeric codes into display text from string resources: a network registration type and
 * a collector communication state. Both methods start from "--" and replace it only when the code
 * matches a listed case, so an unknown code still yields printable text. Resources are read only
 * when a case matches, so a null Context fails only then and not for 0, unknown types or unmatched
 * states.
 */
package com.draradex.component.bluetooth.utils;

import android.content.Context;

import com.draradex.component.bluetooth.R;

public class BluetoothUtil {

    public static String parseNetRegistryTypeByType(int type, Context context) {
        // Type 0 breaks out with this value unchanged, exactly like an unknown type such as 6 or
        // -1; only types 1 to 5 get resource text.
        String typeStr = "--";
        switch (type) {
            case 0:
                break;
            case 1:
                typeStr = context.getResources().getString(R.string.component_ble_net_registry_type_1);
                break;
            case 2:
                typeStr = context.getResources().getString(R.string.component_ble_net_registry_type_2);
                break;
            case 3:
                typeStr = context.getResources().getString(R.string.component_ble_net_registry_type_3);
                break;
            case 4:
                typeStr = context.getResources().getString(R.string.component_ble_net_registry_type_4);
                break;
            case 5:
                typeStr = context.getResources().getString(R.string.component_ble_net_registry_type_5);
                break;
            default:
                break;
        }

        return typeStr;
    }

    /**
     * The whole state is compared against single values, each a power of two except 0x00. A
     * combined value such as 0x03 (0x01 plus 0x02), or 0x400, which has no case, falls to default
     * and returns "--".
     */
    public static String parseColletorStateByState(int state, Context context) {
        String stateStr = "--";
        switch (state) {
            // Here 0x00 is a state with its own text, unlike type 0 in parseNetRegistryTypeByType.
            case 0x00:
                stateStr = context.getResources().getString(R.string.component_ble_colletcor_communication_state_1);
                break;
            case 0x01:
                stateStr = context.getResources().getString(R.string.component_ble_colletcor_communication_state_2);
                break;
            case 0x02:
                stateStr = context.getResources().getString(R.string.component_ble_colletcor_communication_state_3);
                break;
            case 0x04:
                stateStr = context.getResources().getString(R.string.component_ble_colletcor_communication_state_4);
                break;
            case 0x08:
                stateStr = context.getResources().getString(R.string.component_ble_colletcor_communication_state_5);
                break;
            case 0x10:
                stateStr = context.getResources().getString(R.string.component_ble_colletcor_communication_state_6);
                break;
            case 0x20:
                stateStr = context.getResources().getString(R.string.component_ble_colletcor_communication_state_7);
                break;
            case 0x40:
                stateStr = context.getResources().getString(R.string.component_ble_colletcor_communication_state_8);
                break;
            case 0x80:
                stateStr = context.getResources().getString(R.string.component_ble_colletcor_communication_state_9);
                break;
            case 0x100:
                stateStr = context.getResources().getString(R.string.component_ble_colletcor_communication_state_10);
                break;
            case 0x200:
                stateStr = context.getResources().getString(R.string.component_ble_colletcor_communication_state_11);
                break;
            case 0x800:
                stateStr = context.getResources().getString(R.string.component_ble_colletcor_communication_state_12);
                break;
            case 0x1000:
                stateStr = context.getResources().getString(R.string.component_ble_colletcor_communication_state_13);
                break;
            default:
                break;
        }

        return stateStr;
    }
}
