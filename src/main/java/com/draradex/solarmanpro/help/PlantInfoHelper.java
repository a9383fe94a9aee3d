/*
 * Translates plant settings between three forms: numeric codes from data, Type enum constants, and
 * the app's localized labels and radio-button ids. The parse methods turn codes into constants,
 * and each has a fallback for codes that match nothing. The convert and str methods turn constants
 * into button ids or label strings. The checked-id methods turn a selected radio button back into
 * a constant. Labels come from the application context returned by MyApplication.getAppContext().
 * caculateUpdateTime computes how long ago a GMT+0 timestamp was, for a given zone.
 */
package com.draradex.solarmanpro.help;

import com.ginlong.pro.R;
import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.util.DateTimeUtil;

import java.util.Date;
import java.util.TimeZone;

public class PlantInfoHelper {


    /**
     * Checks are made in order and the first matching code wins; any code that matches none of the
     * four types becomes ALL.
     */
    public static Type.PlantType parsePlantType(int type){
        if (type==Type.PlantType.DOMESTIC.toNum()){
            return Type.PlantType.DOMESTIC;
        }else if (type==Type.PlantType.COMMERCIAL.toNum()){
            return Type.PlantType.COMMERCIAL;
        }else if (type==Type.PlantType.GROUND.toNum()){
            return Type.PlantType.GROUND;
        }else if (type==Type.PlantType.INDUSTRIAL.toNum()){
            return Type.PlantType.INDUSTRIAL;
        }else {
            return Type.PlantType.ALL;
        }
    }

    /**
     * ALL, and any other constant without a case, uses the default label; a null argument throws
     * NullPointerException at the switch.
     */
    public static String parsePlantTypeToStr(Type.PlantType plantType){
        switch (plantType){
            case DOMESTIC:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_1);
            case COMMERCIAL:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_2);
            case GROUND:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_3);
            case INDUSTRIAL:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_4);
            default:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_5);
        }
    }

    /**
     * The button order is not the enum order: INDUSTRIAL is rdBtn_2 and COMMERCIAL is rdBtn_3; ALL
     * falls through to rdBtn_1.
     */
    public static  int convertPlantTypeToRbtnId(Type.PlantType plantType){
        switch (plantType){
            case DOMESTIC:
                return R.id.rdBtn_1;
            case COMMERCIAL:
                return R.id.rdBtn_3;
            case GROUND:
                return R.id.rdBtn_4;
            case INDUSTRIAL:
                return R.id.rdBtn_2;
        }
        return R.id.rdBtn_1;
    }

    /**
     * Inverse of convertPlantTypeToRbtnId; an id not listed here returns DOMESTIC, so ALL can
     * never come back from a button.
     */
    public static Type.PlantType converterCheckedIdToPlantType(int id){
        switch (id){
            case R.id.rdBtn_1:
                return Type.PlantType.DOMESTIC;
            case R.id.rdBtn_2:
                return Type.PlantType.INDUSTRIAL;
            case R.id.rdBtn_3:
                return Type.PlantType.COMMERCIAL;
            case R.id.rdBtn_4:
                return Type.PlantType.GROUND;
        }
        return Type.PlantType.DOMESTIC;
    }

    /**
     * The codes for ALL_IN_GROUND and NO_IN both return ALL_IN_DISTRIBUTED, so three codes reach
     * the same constant; any unmatched code becomes STORAGE.
     */
    public static Type.InstallationType parseInstall(int install){
         if (install==Type.InstallationType.ALL.toNum()){
            return Type.InstallationType.ALL;
        }else if (install==Type.InstallationType.ALL_IN_DISTRIBUTED.toNum()){
            return Type.InstallationType.ALL_IN_DISTRIBUTED;
        }else if (install==Type.InstallationType.ALL_IN_GROUND.toNum()){
            return Type.InstallationType.ALL_IN_DISTRIBUTED;
        }else if (install==Type.InstallationType.NO_IN.toNum()){
            return Type.InstallationType.ALL_IN_DISTRIBUTED;
        }else if (install==Type.InstallationType.REMAIN_IN.toNum()) {
             return Type.InstallationType.REMAIN_IN;
         }else{
            return Type.InstallationType.STORAGE;
        }
    }


    /**
     * ALL_IN_DISTRIBUTED, ALL_IN_GROUND and NO_IN share the plantinfohelper_6 label; ALL and any
     * constant without a case get plantinfohelper_11.
     */
    public static String parsePlantInstallToStr(Type.InstallationType installType){
        switch (installType){
            case ALL_IN_DISTRIBUTED:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_6);
            case ALL_IN_GROUND:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_6);
            case NO_IN:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_6);
            case REMAIN_IN:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_9);
            case STORAGE:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_10);
            default:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_11);
        }
    }

    /**
     * ALL and REMAIN_IN both fall through to rdBtn_21.
     */
    public static int  convertPlantInstallToRbtnId(Type.InstallationType plantInstall){
        switch (plantInstall){
            case ALL_IN_DISTRIBUTED:
                return R.id.rdBtn_22;
            case ALL_IN_GROUND:
                return R.id.rdBtn_22;
            case NO_IN:
                return R.id.rdBtn_22;
            case STORAGE:
                return R.id.rdBtn_25;
        }
        return R.id.rdBtn_21;
    }

    /**
     * rdBtn_22 to rdBtn_24 all give ALL_IN_DISTRIBUTED, and so does any unlisted id. A round trip
     * does not always keep the value: ALL goes to rdBtn_21, which comes back as REMAIN_IN.
     */
    public static Type.InstallationType converterCheckedIdToGridType(int id){
        switch (id){
            case R.id.rdBtn_21:
                return Type.InstallationType.REMAIN_IN;
            case R.id.rdBtn_22:
                return Type.InstallationType.ALL_IN_DISTRIBUTED;
            case R.id.rdBtn_23:
                return Type.InstallationType.ALL_IN_DISTRIBUTED;
            case R.id.rdBtn_24:
                return Type.InstallationType.ALL_IN_DISTRIBUTED;
            case R.id.rdBtn_25:
                return Type.InstallationType.STORAGE;
        }
        return Type.InstallationType.ALL_IN_DISTRIBUTED;
    }

    /**
     * Only the AverageCapital code is recognized; every other code, including unknown ones,
     * becomes FixedPaymentMortgage.
     */
    public static Type.Repay parseRepay(int type){
        if (type==Type.Repay.AverageCapital.toNum()){
            return Type.Repay.AverageCapital;
        }else{
            return Type.Repay.FixedPaymentMortgage;
        }
    }

    /**
     * rdBtn_32 is used only for AverageCapital; every other constant selects rdBtn_31.
     */
    public static int convertRepayToCheckedBtnId(Type.Repay repay){
        switch (repay){
            case AverageCapital:
                return R.id.rdBtn_32;
        }
        return R.id.rdBtn_31;
    }

    /**
     * A constant without a case gets the plantinfohelper_14 label.
     */
    public static String parseRepayStr(Type.Repay repay){
        switch (repay){
            case AverageCapital:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_12);
            case FixedPaymentMortgage:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_13);
            default:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_14);
        }
    }

    /**
     * An unlisted id defaults to AverageCapital, whereas parseRepay defaults unknown codes to
     * FixedPaymentMortgage.
     */
    public static Type.Repay converterCheckedIdToRepay(int id){
        switch (id){
            case R.id.rdBtn_31:
                return  Type.Repay.FixedPaymentMortgage;
            case R.id.rdBtn_32:
                return  Type.Repay.AverageCapital;
        }
        return Type.Repay.AverageCapital;
    }

    /**
     * Classifies only by sign: 0 or -0.0 gives STATAIC, 2.5 gives IN, and -1.5 gives BUY_FROM. NaN
     * fails both comparisons, so it also gives BUY_FROM.
     */
    public static Type.GridStatus parseGridStatus(double gridStatus){
        if (gridStatus==0){
            return Type.GridStatus.STATAIC;
        }else if (gridStatus>0){
            return Type.GridStatus.IN;
        }else{
            return Type.GridStatus.BUY_FROM;
        }
    }

    /**
     * Any status without a case gets the plantinfohelper_18 label.
     */
    public static String convertGridStatusToStr(Type.GridStatus status){
        switch (status){
            case BUY_FROM:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_15);
            case IN:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_16);
            case STATAIC:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_17);
            default:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_18);
        }
    }

    /**
     * Codes are compared in order and the first match wins; unmatched codes become UNKNOW.
     */
    public static Type.BatteryStatus parseBatteryStatus(int status){
        if (status==Type.BatteryStatus.CHARGING.toNum()){
            return Type.BatteryStatus.CHARGING;
        }else if (status==Type.BatteryStatus.DISCHARGING.toNum()){
            return Type.BatteryStatus.DISCHARGING;
        }else if(status==Type.BatteryStatus.STATIC.toNum()){
            return Type.BatteryStatus.STATIC;
        }else if(status==Type.BatteryStatus.ERROR.toNum()){
            return Type.BatteryStatus.ERROR;
        }else if(status==Type.BatteryStatus.NONE.toNum()){
            return Type.BatteryStatus.NONE;
        }else{
            return Type.BatteryStatus.UNKNOW;
        }
    }

    /**
     * UNKNOW and any other unlisted status show the literal "--", which is not a resource and so
     * is the same in every language.
     */
    public static String convertBatteryStatusToStr(Type.BatteryStatus batteryStatus){
        switch (batteryStatus){
            case CHARGING:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_19);
            case DISCHARGING:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_20);
            case STATIC:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_21);
            case ERROR:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_22);
            case NONE:
                return MyApplication.getAppContext().getString(R.string.plantinfohelper_23);
            default:
                return "--";
        }
    }

    /**
     * Matches on getType() rather than toNum(); unmatched values become UNKNOW.
     */
    public static Type.PlantOwnerType parsePlantOwner(int type){
        if (type==Type.PlantOwnerType.OWNER_BOUND_BY_CID.getType()){
            return  Type.PlantOwnerType.OWNER_BOUND_BY_CID;
        }else if (type==Type.PlantOwnerType.OWNER_BOUND_BY_INSTALL_CREATE_ACCOUNT.getType()){
            return Type.PlantOwnerType.OWNER_BOUND_BY_INSTALL_CREATE_ACCOUNT;
        }else if (type== Type.PlantOwnerType.OWNER_IS_INSTALLER.getType()){
            return Type.PlantOwnerType.OWNER_IS_INSTALLER;
        }else if (type==Type.PlantOwnerType.OWNER_NAMED_BY_INSTALL.getType()){
            return Type.PlantOwnerType.OWNER_NAMED_BY_INSTALL;
        }else{
            return Type.PlantOwnerType.UNKNOW;
        }
    }


    /**
     * Both the current time and the parsed update time go through changeStringFormat with the same
     * zone, so they are compared on the same basis. TimeZone.getTimeZone returns GMT for an id it
     * does not recognize.
     */
    public static String caculateUpdateTime(String date,String zoneIdStr){
        TimeZone tz= TimeZone.getTimeZone(zoneIdStr);
        Date currentDate=DateTimeUtil.getCurrentDate();
        currentDate= DateTimeUtil.changeStringFormat(currentDate,tz);

        // the update time string is given in GMT+0
        Date updateDate=DateTimeUtil.getDateFromTimeStr(date,"yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("GMT+0"));
        updateDate=DateTimeUtil.changeStringFormat(updateDate,tz);

        // Milliseconds from the update to now; this is positive when the update lies in the past.
        long diffTime=currentDate.getTime()-updateDate.getTime();
        // Turns the difference into the single-unit text that calculateDiffTimeSingleFeild
        // produces.
        String diffTimeStr=DateTimeUtil.calculateDiffTimeSingleFeild(diffTime);
        return diffTimeStr;
    }
}
