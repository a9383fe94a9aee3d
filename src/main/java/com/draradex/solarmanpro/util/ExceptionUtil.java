/*
 * Central exception sink: a non-null exception is printed to the stack trace and logged at debug
 * level.
 */
package com.draradex.solarmanpro.util;

import com.orhanobut.logger.Logger;

public class ExceptionUtil {

    /**
     * 统一处理拦截异常
     */
    public static void handleException(Exception e) {
        if (e != null) {
            e.printStackTrace();
            Logger.d(e);
        }
    }
}
