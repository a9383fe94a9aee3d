package com.draradex.solarmanpro.constant;

/**
 * Every two-way flag here uses 1 and 2, never 0 and 1. 1 is the permissive value, except that the
 * range field runs from 1 to 4.
 */
public class UpdateNoticeConstant {

    //提示等级          普通提示
    public final static int NOTICE_LEVEL_MAINTAIN = 1;
    //提示等级          强制升级
    public final static int NOTICE_LEVEL_UPDATE = 2;

    //是否强制升级       不强制
    public final static int UPDATE_TYPE_NOT_STOP = 1;
    //是否强制升级       强制
    public final static int UPDATE_TYPE_STOP = 2;

    //是否可以取消       可以
    public final static int UPDATE_CANCEL = 1;
    //是否可以取消       不可以
    public final static int UPDATE_CANCEL_NOT = 2;

    //升级范围           全部
    public final static int UPDATE_RANGE_ALL = 1;
    //升级范围           应用家居
    public final static int UPDATE_RANGE_APP_HOME = 2;
    //升级范围           应用专业
    public final static int UPDATE_RANGE_APP_PRO = 3;
    //升级范围           网站专业
    public final static int UPDATE_RANGE_WEB_PRO = 4;

    //是否发布           发布
    public final static int UPDATE_RELEASE = 1;
    //是否发布           不发布
    public final static int UPDATE_RELEASE_NOT = 2;
}
