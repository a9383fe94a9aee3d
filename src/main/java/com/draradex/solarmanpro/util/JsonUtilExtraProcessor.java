/*
 * Implements fastjson's hook for JSON keys that match no field of the target object. Each such key
 * is logged with its class and value, unless a field of the same name on that class is marked
 * @Deprecated. Only the object's own declared fields are searched, and a null target is ignored.
 */
package com.draradex.solarmanpro.util;

import com.alibaba.fastjson.parser.deserializer.ExtraProcessor;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;

final class JsonUtilExtraProcessor implements ExtraProcessor {
    @Override
    public void processExtra(Object o, String s, Object o1) {
        //检查是否存在数据端多余的字段
        if (o != null) {
            boolean isFound = false;
            for (Field f : o.getClass().getDeclaredFields()) {
                Deprecated annotation = f.getAnnotation(Deprecated.class);
                if (annotation != null) {
                    //被弃用的属性
                    if (f.getName().equals(s)) {
                        isFound = true;
                        break;
                    }
                }
            }
            if (!isFound) {
                String fieldClassName = o.getClass().getCanonicalName();
                // o1 may be a JSON null value for an unknown key, so it is not dereferenced.
                String key = fieldClassName + "   key: " + s + "  value: " + String.valueOf(o1);
                Logger.d("!!!class:" + key);
            }
        }
    }
}
