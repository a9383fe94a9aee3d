package com.draradex.commonutil.javautil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Reflection helpers.
 */
public class ReflectUtil {

    /**
     * Turns a request bean into form fields: each non-static field, the bean's own and its
     * superclasses', by name, with its value as text. Fields holding null are left out.
     */
    public static Map<String, String> toMap(Object bean) {
        Map<String, String> map = new HashMap<String, String>();
        if (bean == null) {
            return map;
        }
        Class<?> clazz = bean.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Field field : clazz.getDeclaredFields()) {
                // Synthetic fields, such as an inner class's link to its outer instance, are not
                // form data.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                // The bean's own class is read first, so its field hides a superclass field of the
                // same name.
                if (map.containsKey(field.getName())) {
                    continue;
                }
                // Needed to read private fields.
                field.setAccessible(true);
                try {
                    Object value = field.get(bean);
                    if (value != null) {
                        map.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read is left out of the map.
                    e.printStackTrace();
                }
            }
            clazz = clazz.getSuperclass();
        }
        return map;
    }
}
