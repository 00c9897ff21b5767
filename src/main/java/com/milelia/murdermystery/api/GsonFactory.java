/*
 * Builds a Gson instance whose adapters read loose server JSON without failing. Empty strings
 * become 0 or false, booleans may arrive as numbers or text, integers may arrive as booleans, and
 * a value that cannot be read as a string becomes "". ObjectAdapter hands parsing back to the
 * shared static gson and turns any parse failure into null.
 */
package com.milelia.murdermystery.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.milelia.murdermystery.support.log.LogUtil;

import java.lang.reflect.Type;

/**
 * 这个类用于创建gson对象
 */
public class GsonFactory {
    /**
     * Built once when the class loads; ObjectAdapter delegates to it, so it carries the same
     * adapters.
     */
    private static Gson gson = createGson();

    /**
     * 创建gson对象 ，在其中注册类型适配器
     *
     * @return gson对象
     */
    public static Gson createGson() {
        // Boolean is registered for both the boxed and the primitive type, but Integer only for
        // the boxed type, so plain int fields keep Gson's default parsing.
        return new GsonBuilder()
                .registerTypeAdapter(Integer.class, new IntegerAdapter())
                .registerTypeAdapter(Object.class, new ObjectAdapter())
                .registerTypeAdapter(Boolean.class, new BooleanAdapter())
                .registerTypeAdapter(boolean.class, new BooleanAdapter())
                .registerTypeAdapter(String.class,new JsonStringAdapter())
                .create();
    }


    /**
     * 解析失败时返回null的adapter
     */
    public static class ObjectAdapter implements JsonSerializer<Object>, JsonDeserializer<Object> {

        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            // Stays null when parsing throws, so one malformed value becomes null instead of
            // failing the whole response.
            Object result = null;
            try {
                result = gson.fromJson(json, typeOfT);
            } catch (Exception e) {
                LogUtil.j("http", "发生解析异常，给一个默认值");
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            return gson.toJsonTree(src);
        }

    }


    /**
     * 整型的adapter
     */
    public static class IntegerAdapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {

        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)

                throws JsonParseException {
            try {
                // An empty string gives 0; when getAsString itself throws, as it does for an
                // object, the error is printed and parsing goes on below.
                if (TextUtils.isEmpty(json.getAsString())) {
                    return 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A number or numeric string parses here; text such as "true" fails and falls
                // through to getAsBoolean, so "true" gives 1 and "false" or "abc" gives 0.
                return json.getAsInt();
            } catch (Exception e) {
                return json.getAsBoolean() ? 1 : 0;
            }
        }

        @Override
        public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {

            return new JsonPrimitive(src);
        }
    }


    /**
     * 布尔值得adapter
     */
    public static class BooleanAdapter implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {

        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                if (TextUtils.isEmpty(json.getAsString())) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
                // Exactly 1 maps to true and any other number to false.
                return json.getAsInt() == 1;
            }
            // Strings go through getAsBoolean, which compares the text with "true" ignoring case;
            // a numeric string such as "1" therefore gives false, since only real JSON numbers
            // take the branch above.
            try {
                return json.getAsBoolean();
            } catch (Exception e) {
                return json.getAsInt() == 1 ? true : false;
            }
        }

        @Override
        public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }

    }


    /**
     * String的adapter
     */
    private static class JsonStringAdapter implements JsonSerializer<String>, JsonDeserializer<String> {

        @Override
        public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // Starts as "" so that an element getAsString cannot read, such as an object, yields
            // an empty string instead of an exception.
            String value = "";
            try {
                value = json.getAsString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return value;
        }

        @Override
        public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

}
