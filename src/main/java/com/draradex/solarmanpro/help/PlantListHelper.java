/*
 * Maps plant status between spinner item ids, numeric status codes, Type.PlantStatus constants and
 * the drawable resources used to show them.
 */
package com.draradex.solarmanpro.help;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.constant.Type;

public class PlantListHelper {

    /**
     * Spinner items item1 to item5 map in order to ALL, NORMAL, ALARM, OFF_LINE and
     * NO_DEVCIE_CONNECTED; any other id gives NONE.
     */
    public static Type.PlantStatus parsePlantStatusWithSpinnerItemId(int id){
        switch (id){
            case R.id.item1:
                return Type.PlantStatus.ALL;
            case R.id.item2:
                return Type.PlantStatus.NORMAL;
            case R.id.item3:
                return Type.PlantStatus.ALARM;
            case R.id.item4:
                return Type.PlantStatus.OFF_LINE;
            case R.id.item5:
                return Type.PlantStatus.NO_DEVCIE_CONNECTED;
            default:
                return Type.PlantStatus.NONE;
        }
    }

    /**
     * The first code that matches wins; a code that matches nothing becomes NONE.
     */
    public static Type.PlantStatus parsePlantStatus(int status){
        if (status==Type.PlantStatus.ALL.toStatus()){
            return Type.PlantStatus.ALL;
        }else if (status==Type.PlantStatus.ALARM.toStatus()){
            return Type.PlantStatus.ALARM;
        }else if(status==Type.PlantStatus.NO_DEVCIE_CONNECTED.toStatus()){
            return Type.PlantStatus.NO_DEVCIE_CONNECTED;
        }else if(status==Type.PlantStatus.OFF_LINE.toStatus()){
            return Type.PlantStatus.OFF_LINE;
        }else if(status==Type.PlantStatus.NORMAL.toStatus()){
            return Type.PlantStatus.NORMAL;
        }else {
            return Type.PlantStatus.NONE;
        }
    }

    /**
     * NORMAL and ALL share the same icon; NONE and any other status return -1, so a caller must
     * check for it before using the result as a drawable id.
     */
    public static int parsePlantStatusDrawableRes(Type.PlantStatus status){
        switch (status){
            case NORMAL:
                return R.drawable.ic_normal;
            case ALL:
                return R.drawable.ic_normal;
            case ALARM:
                return R.drawable.ic_alert;
            case NO_DEVCIE_CONNECTED:
                return R.drawable.ic_building;
            case OFF_LINE:
                return R.drawable.ic_offline;
        }
        return -1;
    }
}
