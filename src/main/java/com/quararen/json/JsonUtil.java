package com.quararen.json;

import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * json解析工具类
 */
public class JsonUtil {
    private JsonUtil() {
    }

    private static JsonUtilWrapper wrapper = new JsonUtilWrapper();

    /**
     * 将json字串转换成实体类型对象
     *
     * @param jsonStr json字串
     * @param clazz   实体类型
     * @param <M>     实体类型
     * @return 返回实体类对象
     */
    public static <M> M fromJson(String jsonStr, Class<M> clazz) {
        // Null or empty input returns null without reaching the processor.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }

        return wrapper.fromJson(jsonStr, clazz);
    }

    /**
     * 将json字串转换成实体类型对象
     *
     * @param jsonStr json字串
     * @param type    类型
     * @param <M>     实体类型
     * @return 返回实体类对象
     */
    public static <M> M fromJsonType(String jsonStr, Type type) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        return wrapper.fromJsonType(jsonStr, type);
    }

    /**
     * 设置json操作的处理类
     *
     * @param processor json的处理类
     */
    public static void setProcessor(IJsonProcessor processor) {
        // The wrapper is static, so this affects every later call from any thread.
        wrapper.setProcessor(processor);
    }

    /**
     * 将实体类转换成json字符串
     *
     * @param entity 实体类
     * @param <M>    实体类型
     * @return 返回json字串
     */
    public static <M> String toJson(M entity) {
        // No empty check here, so null handling is left to the processor.
        return wrapper.toJson(entity);
    }

    /**
     * 将列表转成json字串
     *
     * @param list 列表集合
     * @param <M>  实体类型的泛型
     * @return 列表的json字串
     */
    public static <M> String toJsonList(List<M> list) {
        return wrapper.toJsonCollection(list);
    }

}
