/*
 * Generic envelope that Gson fills from each backend reply: ResultSubscriber switches on code,
 * passes msg on as the error text and hands data to onSuccess. Placeholder serves as the data type
 * for endpoints whose payload is thrown away.
 */
package com.syritec.common.http;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 请求返回数据模型
 */

public class HttpResult<T> {
    //返回标志状态
    public int code;
    public boolean status;
    //返回信息
    public String msg;
    //返回数据
    public T data;


    @Override
    public String toString() {
        return "HttpResult{" +
                "code=" + code +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * data of a reply whose data nobody reads: whatever JSON stands there (object, array, text or
     * null) is skipped.
     */
    @JsonAdapter(Placeholder.SkipAdapter.class)
    public static final class Placeholder {
        static final class SkipAdapter extends TypeAdapter<Placeholder> {
            @Override
            public void write(JsonWriter out, Placeholder value) throws IOException {
                out.nullValue();
            }

            @Override
            public Placeholder read(JsonReader in) throws IOException {
                // skipValue consumes the whole value, nested content included, so the reader stays
                // positioned at the next field of the reply.
                in.skipValue();
                return new Placeholder();
            }
        }
    }
}
