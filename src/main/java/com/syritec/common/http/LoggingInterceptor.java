/*
 * Logs each HTTP exchange as one framed debug message: the request's method, URL, masked headers,
 * body and thread, then the response's status, message, elapsed time and body. URLs containing
 * "heartbeat" get only a short line with their timing, and no bodies are read for them. The
 * response body is read from a copy, so the converter further on still receives it in full.
 */
package com.syritec.common.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSource;

/**
 * OkHttp 日志拦截器
 */
public class LoggingInterceptor implements Interceptor {

    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    private String TAG = LoggingInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String responseBodyStr = "";
        RequestBody requestBody = request.body();
        String requestBodyStr = "";
        // A length of -1 (unknown) or 0 skips body logging; otherwise the body is written into a
        // separate buffer and decoded with the charset from its Content-Type, falling back to
        // UTF-8.
        if (requestBody != null && requestBody.contentLength() > 0) {
            final okio.Buffer buffer = new okio.Buffer();
            requestBody.writeTo(buffer);
            Charset charset = UTF8_CHARSET;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8_CHARSET);
            }
            requestBodyStr = buffer.readString(charset);
        }
        StringBuilder sendLogBuilder = new StringBuilder();
        sendLogBuilder.append("\n--");
        sendLogBuilder.append("\n┌----------------------------------");
        if (request.url().toString().contains("heartbeat")) {
            sendLogBuilder.append("\n│发送心跳");
        }else{
            sendLogBuilder.append("\n│发送请求 ");
            sendLogBuilder.append(request.method());
            sendLogBuilder.append(":");
            sendLogBuilder.append(request.url());
            // NetRequest adds this interceptor after AuthInterceptor, so the headers seen here
            // already include the token that gets masked below.
            if (!TextUtils.isEmpty(request.headers().toString())) {
                // 不把令牌写入日志
                Headers logHeaders = request.headers();
                if (logHeaders.get("Authorization") != null) {
                    logHeaders = logHeaders.newBuilder().set("Authorization", "***").build();
                }
                sendLogBuilder.append("\n│headers: ");
                sendLogBuilder.append(logHeaders + "");
            }
            if (!TextUtils.isEmpty(requestBodyStr)) {
                sendLogBuilder.append("\n│请求body: ");
                sendLogBuilder.append(requestBodyStr + "");
            }
            sendLogBuilder.append("\n│请求线程ID: ");
            sendLogBuilder.append(android.os.Process.myTid());

            sendLogBuilder.append("\n│----------------------------------");
        }
        // The measured time covers everything chain.proceed does, including the network round
        // trip, but not the request logging done before it.
        long t1 = System.nanoTime();
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        long deltaMs = TimeUnit.NANOSECONDS.toMillis(t2 - t1);

        if (request.url().toString().contains("heartbeat")) {
            sendLogBuilder.append("\n│发送心跳 响应时间 ");
            sendLogBuilder.append(deltaMs);
        }else{
            responseBodyStr = readResponseBody(response);
            sendLogBuilder.append("\n│收到响应");
            sendLogBuilder.append("\n│code:    ");
            sendLogBuilder.append(response.code() + "");
            sendLogBuilder.append("\n│message: ");
            sendLogBuilder.append(response.message() + "");
            sendLogBuilder.append("\n│响应时间: ");
            sendLogBuilder.append(deltaMs);
            sendLogBuilder.append("\n│响应body: ");
            sendLogBuilder.append(responseBodyStr + "");
        }
        sendLogBuilder.append("\n└----------------------------------");
        // The whole exchange is written as a single debug entry under the class's simple name, so
        // the request and response lines stay together.
        LogUtils.dTag(TAG,sendLogBuilder.toString());

        return response;
    }


    /**
     * 读取响应body，不消费原始缓冲区
     */
    public static String readResponseBody(@NonNull Response response) throws IOException {
        ResponseBody body = response.body();

        BufferedSource source = body.source();
        // request(Long.MAX_VALUE) pulls the entire body into the source's buffer; cloning that
        // buffer and reading the copy leaves the original bytes unread for the caller.
        source.request(Long.MAX_VALUE);

        okio.Buffer buffer = source.buffer();

        Charset charset = UTF8_CHARSET;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            // If Content-Type names an unsupported charset, the stack trace is printed and UTF-8
            // is kept.
            try {
                charset = contentType.charset(UTF8_CHARSET);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        okio.Buffer bufferCopy = buffer.clone();
        String responseBody = bufferCopy.readString(charset);
        bufferCopy.close();
        return responseBody;
    }



}
