/*
 * Holds two fastjson helpers. The first walks an object's fields by reflection and logs, through
 * Logger.d, each field whose name does not appear in the raw response text. The second parses a
 * response and returns null when parsing fails, after passing the error to ExceptionUtil. The
 * field walk reaches into list fields only through their first element, so the object should be
 * filled from the same response string first.
 */
package com.draradex.solarmanpro.util;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.List;

public class JsonUtil {

    /**
     * 在code里查找JsonObject没有用到的变量
     *
     * @param responseBodyStr
     * @param object
     */
    public static void findUnserialField(String responseBodyStr, Object object) {
        // Only fields declared on the object's own class are checked; inherited fields are never
        // visited.
        for (Field f : object.getClass().getDeclaredFields()) {
            JSONField jsonField = f.getAnnotation(JSONField.class);
            // Fields marked @JSONField(deserialize = false) are skipped, since fastjson never
            // fills them from JSON.
            if (jsonField != null && !jsonField.deserialize()) {
                //不需要反序列化
                continue;
            }
            // The test is an exact type match, so a field declared as ArrayList takes the plain
            // branch below and is not recursed into.
            if (f.getType() == List.class) {
                // This is a plain substring test: a field named id counts as present if "id"
                // occurs anywhere in the text, even inside another key or a value.
                if (responseBodyStr.contains(f.getName())) {
                    //此变量在responseBodyStr中
                    try {
                        f.setAccessible(true);
                        Object o = f.get(object);
                        if (o instanceof List) {
                            //need recursive find
                            if (((List) o).size() > 0) {
                                // Only the first element is inspected, standing in for the whole
                                // list; an empty or null list ends the walk for that field.
                                findUnserialField(responseBodyStr, ((List) o).get(0));//collect all key pair
                            }
                        }
                    } catch (IllegalArgumentException e) {
                        ExceptionUtil.handleException(e);
                    } catch (IllegalAccessException e) {
                        ExceptionUtil.handleException(e);
                    }
                } else {
                    //此变量不在responseJsonObject中
                    String fieldClassName = object.getClass().getCanonicalName();
                    String key = fieldClassName + "   key: " + f.getName();
                    Logger.d("unused field class: " + key);
                }
            } else {
                //此对象是普通对象
                if (!responseBodyStr.contains(f.getName())) {
                    //此变量不在responseBodyStr中
                    String key = object.getClass().getCanonicalName() + "   key: " + f.getName();
                    Logger.d("unused field class: " + key);
                }
            }
        }
    }

    /**
     * 封装解析JSONObject的接口, 解析失败时返回null
     *
     * @param responseBodyStr
     * @param clazz
     * @param checkDeserialize 未使用
     * @param checkExtraFiled  未使用
     * @param <T>
     * @return
     */
    public static final <T> T parseObject(String responseBodyStr, Class<T> clazz, boolean checkDeserialize, final boolean checkExtraFiled) {
        T bean = null;
        try {
            // Any exception from fastjson, such as malformed JSON or a type mismatch, is caught
            // here, so callers must check for null rather than catch.
            bean = JSONObject.parseObject(responseBodyStr, clazz);
        } catch (Exception e) {
            ExceptionUtil.handleException(e);
        }
        return bean;
    }
}
