package com.quararen.json;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * json的处理接口
 *
 */
public interface IJsonProcessor {

    /**
     * 将bean类型转成json字串
     * @param entity 实体类
     * @param <M> 实体类型
     * @return json字串
     */
    <M> String toJson(M entity);

    /**
     * 将json字串转换成实体类型对象
     * @param jsonStr json字串
     * @param type    实体类型
     * @param <M>     实体类型
     * @return  实体类型对象
     */
    <M> M fromJsonType(String jsonStr, Type type);

    /**
     * 将对象集合转成json字串
     * @param collection 对象集合
     * @param <M>        实体类型
     * @return  json字串
     */
    <M> String toJsonCollection(Collection<M> collection);

    /**
     * 将json字串转换成实体类型对象
     * @param jsonStr json字串
     * @param clazz   实体类型
     * @param <M>     实体类型
     * @return  实体类型对象
     */
    <M> M fromJson(String jsonStr, Class<M> clazz);
}
