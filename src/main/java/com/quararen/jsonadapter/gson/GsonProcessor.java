/*
 * Implements the JSON processor contract with Gson. Serialization goes straight to Gson, while
 * both parse methods return null for empty input, and also log and return null when Gson throws
 * JsonParseException.
 */
package com.quararen.jsonadapter.gson;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.quararen.json.IJsonProcessor;

import java.lang.reflect.Type;
import java.util.Collection;

/**
 *  基于gson的json处理类
 *
 */
public class GsonProcessor implements IJsonProcessor {
    /**
     * gson处理类
     */
    private Gson gson;

    public GsonProcessor() {
        gson = new Gson();
    }

    /**
     * Lets callers supply a Gson that is already configured, for example with custom type
     * adapters.
     */
    public GsonProcessor(@NonNull Gson gson) {
        this.gson = gson;
    }

    @Override
    public <M> String toJson(M entity) {
        return gson.toJson(entity);
    }

    @Override
    public <M> M fromJsonType(String jsonStr, Type type) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        M result = null;
        // Only JsonParseException is turned into null; other runtime exceptions reach the caller.
        try {
            result = gson.fromJson(jsonStr, type);
        } catch (JsonParseException e) {
            Log.w("GsonProcessor", e);
        }

        return result;
    }

    @Override
    public <M> String toJsonCollection(Collection<M> collection) {
        return gson.toJson(collection);
    }

    @Override
    public <M> M fromJson(String jsonStr, Class<M> clazz) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        M result = null;
        try {
            result = gson.fromJson(jsonStr, clazz);
        } catch (JsonParseException e) {
            Log.w("GsonProcessor", e);
        }
        return result;
    }
}
