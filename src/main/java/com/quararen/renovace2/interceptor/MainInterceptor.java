/*
 * Lets each response through and, for JSON bodies, peeks at an envelope code so failures reach
 * Renovace.dispatchRespCode while the caller still reads the full body.
 */
package com.quararen.renovace2.interceptor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quararen.renovace2.RenovaceBean;
import com.quararen.renovace2.Renovace;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * Reads the envelope code of every JSON response and passes a failure code to the registered
 * RespCodeInteceptors. The response itself goes on unchanged.
 */
public class MainInterceptor implements Interceptor {

    /**
     * 1,048,576 bytes; a longer body is cut off here, fails to parse and is then ignored.
     */
    private static final long PEEK_LIMIT = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        MediaType type = response.body() != null ? response.body().contentType() : null;
        // The subtype is the part after the slash, so application/json matches; a missing body or
        // content type skips the check.
        if (type == null || !"json".equals(type.subtype())) {
            return response;
        }
        try {
            // peekBody copies the bytes without consuming the stream the caller reads later.
            JsonElement json = JsonParser.parseString(response.peekBody(PEEK_LIMIT).string());
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                // Example: {"code":401,"message":"x"} dispatches (401, "x"); {"code":200}, a body
                // without code or a JSON array dispatches nothing; a non-numeric code throws and
                // is swallowed below.
                if (object.has("code") && object.get("code").getAsInt() != RenovaceBean.CODE_SUCCESS) {
                    Renovace.dispatchRespCode(object.get("code").getAsInt(),
                            object.has("message") ? object.get("message").getAsString() : null);
                }
            }
        } catch (RuntimeException e) {
            // not an envelope
        }
        return response;
    }
}
