package com.draradex.solarmanpro.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 反射工具
 */
public class ReflectUtil {

    /**
     * Turns a request bean into form fields, each non-null field by name with its value as text;
     * see {@link com.draradex.commonutil.javautil.ReflectUtil#toMap(Object)}.
     */
    public static Map<String, String> toMap(Object bean) {
        return com.draradex.commonutil.javautil.ReflectUtil.toMap(bean);
    }

    /**
     * Calls the target's public no-argument method of that name (a click handler named in a
     * layout). An exception thrown by the method itself is handed to ExceptionUtil.
     *
     * @throws NoSuchMethodException when the target has no such method
     */
    public static Object invokeMethod(Object target, String methodName) throws NoSuchMethodException {
        // getMethod finds only public methods, inherited ones included. A private handler throws
        // NoSuchMethodException, and a null target throws NullPointerException.
        Method method = target.getClass().getMethod(methodName);
        try {
            return method.invoke(target);
        } catch (IllegalAccessException e) {
            ExceptionUtil.handleException(e);
        } catch (InvocationTargetException e) {
            ExceptionUtil.handleException(e);
        }
        // Null is returned both for a void method and after a handled failure, so callers cannot
        // tell the two apart.
        return null;
    }
}
