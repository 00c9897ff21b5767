/*
 * Checks that Gson reads a result envelope whose data is an object, array, string, number or null
 * when the data type is HttpResult.Placeholder. In every case the code and msg fields must still
 * be parsed.
 */
package com.syritec.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.lang.reflect.Type;

public class HttpResultTest {
    /**
     * The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson deserialises
     * data as Placeholder instead of an erased type.
     */
    private static final Type PLACEHOLDER_RESULT = new TypeToken<HttpResult<HttpResult.Placeholder>>() {
    }.getType();

    @Test
    public void placeholderDataAcceptsAnyJsonAndKeepsCodeAndMessage() {
        Gson gson = new Gson();
        for (String data : new String[]{"{\"id\":5,\"list\":[1,2]}", "[1,{\"a\":2}]", "\"done\"", "7", "null"}) {
            HttpResult<HttpResult.Placeholder> result =
                    gson.fromJson("{\"code\":1000,\"msg\":\"ok\",\"data\":" + data + "}", PLACEHOLDER_RESULT);
            assertEquals(1000, result.code);
            assertEquals("ok", result.msg);
            // A literal null data may stay null, so only the other four shapes must yield a value;
            // the raw JSON is the failure message.
            if (!"null".equals(data)) {
                assertNotNull(data, result.data);
            }
        }
    }
}
