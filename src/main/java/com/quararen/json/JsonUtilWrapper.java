/*
 * Holds one replaceable IJsonProcessor and forwards each conversion to it, so setProcessor changes
 * the processor for every later call.
 */
package com.quararen.json;

import com.quararen.jsonadapter.gson.GsonProcessor;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Passes JsonUtil's calls to the current processor; Gson until another is set.
 */
class JsonUtilWrapper {

    private IJsonProcessor processor = new GsonProcessor();

    /**
     * Affects only the calls made after it; a null processor makes each later call throw
     * NullPointerException.
     */
    void setProcessor(IJsonProcessor processor) {
        this.processor = processor;
    }

    <M> M fromJson(String jsonStr, Class<M> clazz) {
        return processor.fromJson(jsonStr, clazz);
    }

    <M> M fromJsonType(String jsonStr, Type type) {
        return processor.fromJsonType(jsonStr, type);
    }

    <M> String toJson(M entity) {
        return processor.toJson(entity);
    }

    <M> String toJsonCollection(Collection<M> collection) {
        return processor.toJsonCollection(collection);
    }
}
