/*
 * Runs asynchronous GET and POST requests through one shared instance. Each public call flattens
 * its parameters into a query string on the caller's thread, then hands the network work to a
 * pooled thread. That thread opens an HTTP or HTTPS connection (HTTPS through Tls12SocketFactory
 * with strict hostname checking), adds any headers and reads a 200 response into one string.
 * Results and failures go back through a new CallbackDispatcher, so callbacks run on the main
 * thread. GET puts the parameters in the URL, while POST writes them as the request body.
 */
package com.telrilin.amazon.http;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 请求代理类
 */
public class HttpSender {

    /**
     * A cached pool creates threads as needed and reuses idle ones, so concurrent requests never
     * wait on one another.
     */
    static ExecutorService executor = Executors.newCachedThreadPool();


    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the volatile field makes sure other threads see a fully constructed object.
     */
    public static HttpSender getInstance() {

        if (instance == null) {
            synchronized (HttpSender.class) {
                if (instance == null) {
                    instance = new HttpSender();
                }
            }
        }
        return instance;
    }

    /**
     * Converts each value with toString(), so a null value throws NullPointerException on the
     * caller's thread, and a null params map fails the same way.
     */
    public void get(final Context context, String url, Map<String, Object> params, final ResponseCallback callback) {

        Map<String, String> map = new HashMap<String, String>();

        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            map.put(key, params.get(key).toString());
        }

        // No headers are passed, so only the connection's default request properties are sent.
        doGet(context, url, map, null, callback);
    }

    /**
     * Builds the query string right away on the calling thread, and everything from opening the
     * connection onward runs on the executor.
     */
    public void doGet(final Context context, final String url, final Map<String, String> params, final Map<String, String> header, final ResponseCallback callback) {

        StringBuilder stringBuilder = new StringBuilder();

        final String urlEncodedParams;//url参数

        // With the marker key present, ParamEncoder.encode builds the string from the remaining
        // entries instead of the k=v loop below.
        if (params != null && params.containsKey("booleanBest64")) {//带此标记时由ParamEncoder编码参数
            // The key is removed from the caller's map itself, so it is not encoded and the map no
            // longer holds it afterwards.
            params.remove("booleanBest64");
            urlEncodedParams = ParamEncoder.encode(params);
        } else {
            if (params != null) {

                // Keys and values are appended as they are, in the map's iteration order.
                for (Map.Entry<String, String> entry : params.entrySet()) {

                    // 获取key
                    String k = entry.getKey();

                    // 获取value
                    String v = entry.getValue();

                    stringBuilder.append(k);
                    stringBuilder.append("=");
                    stringBuilder.append(v);
                    stringBuilder.append("&");

                }

                // Each pair adds a trailing "&". For {a=1, b=2} the builder holds "a=1&b=2&", and
                // dropping the last character leaves "a=1&b=2". An empty map skips this and gives
                // "".
                if (stringBuilder.length() > 0) {
                    stringBuilder = stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }

                urlEncodedParams = stringBuilder.toString();

            } else {
                urlEncodedParams = "";
            }
        }


        final String finalUrl = url + "?" + urlEncodedParams.toString();

        Logger.log("xxxxxxxxxxxxxx url : " + finalUrl);

        executor.execute(new Runnable() {

            @Override
            public void run() {

                URL httpUrl;

                HttpURLConnection httpUrlConnection = null;

                try {
                    httpUrl = new URL(finalUrl);

                    // An HTTPS URL gives an HttpsURLConnection, which is cast so its socket
                    // factory and hostname verifier can be set.
                    if ("https".equalsIgnoreCase(httpUrl.getProtocol())) {
                        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpUrl.openConnection();
                        httpUrlConnection = httpsURLConnection;

                        // The no-argument constructor can throw NoSuchAlgorithmException or
                        // KeyManagementException, and these are caught below and reported as
                        // errors.
                        javax.net.ssl.SSLSocketFactory socketFactory = new Tls12SocketFactory();

                        httpsURLConnection.setSSLSocketFactory(socketFactory);
                        // STRICT_HOSTNAME_VERIFIER matches the certificate names against the host
                        // in the URL.
                        httpsURLConnection.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
                        httpsURLConnection.setRequestMethod("GET");

                    } else {
                        httpUrlConnection = (HttpURLConnection) httpUrl.openConnection();

                        httpUrlConnection.setRequestMethod("GET");
                        httpUrlConnection.setConnectTimeout(3000);
                        // The values are in milliseconds: 3 seconds to connect and 5 seconds to
                        // wait on a read.
                        httpUrlConnection.setReadTimeout(5000);
                    }

                    // Headers are set before getResponseCode, which sends the request, because
                    // request properties can no longer be changed after the connection is made.
                    if (header != null) {
                        Iterator<String> itt = header.keySet().iterator();
                        while (itt.hasNext()) {
                            String key = itt.next();
                            String value = header.get(key);
                            httpUrlConnection.setRequestProperty(key, value);
                        }
                    }

                    // Only status 200 counts as success. Any other status code becomes an
                    // HttpException that carries the code and the full URL.
                    if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {//状态码为200表示请求成功

                        //返回输入流
                        InputStream inputStream = httpUrlConnection.getInputStream();

                        StringBuilder tempStringBuilder = new StringBuilder();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        String tempString;
                        // readLine strips line terminators, so a body of "x\ny" reaches the
                        // callback as "xy".
                        while ((tempString = bufferedReader.readLine()) != null) {
                            tempStringBuilder.append(tempString);
                        }

                        bufferedReader.close();
                        inputStream.close();

                        new CallbackDispatcher<Object>(context, callback).postSuccess(tempStringBuilder.toString());

                    } else {
                        if (callback != null)
                            new CallbackDispatcher<Object>(context, callback).postError(new HttpException(httpUrlConnection.getResponseCode(), "response err url:" + finalUrl));
                    }

                } catch (MalformedURLException e) {
                    // For GET, every thrown failure is reported with code 404 and the exception's
                    // message.
                    if (callback != null)
                        new CallbackDispatcher<Object>(context, callback).postError(new HttpException(404, e.getMessage()));
                } catch (IOException e) {
                    if (callback != null)
                        new CallbackDispatcher<Object>(context, callback).postError(new HttpException(404, e.getMessage()));
                } catch (NoSuchAlgorithmException e) {
                    if (callback != null)
                        new CallbackDispatcher<Object>(context, callback).postError(new HttpException(404, e.getMessage()));
                } catch (KeyManagementException e) {
                    if (callback != null)
                        new CallbackDispatcher<Object>(context, callback).postError(new HttpException(404, e.getMessage()));
                } finally {
                    // Runs on success and on every failure, so the connection is released however
                    // the request ends.
                    if (httpUrlConnection != null) {
                        httpUrlConnection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * Unlike get, values go through String.valueOf, so a null value becomes the text "null"
     * instead of throwing.
     */
    public void post(final Context context, String url, Map<String, Object> params, final ResponseCallback callback) {

        Map<String, String> map = new HashMap<String, String>();

        Iterator<String> iterator = params.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            map.put(key, String.valueOf(params.get(key)));
        }

        doPost(context, url, map, null, callback);
    }

    /**
     * Builds the body the same way as doGet, and the URL is opened exactly as given, with no query
     * string added.
     */
    public void doPost(final Context context, final String urlStr, final Map<String, String> params, final Map<String, String> header, final ResponseCallback callback) {

        StringBuilder stringBuilder = new StringBuilder();

        final String urlEncodedParams;//url参数

        if (params != null && params.containsKey("booleanBest64")) {//带此标记时由ParamEncoder编码参数
            params.remove("booleanBest64");
            urlEncodedParams = ParamEncoder.encode(params);
        } else {
            if (params != null) {

                for (Map.Entry<String, String> entry : params.entrySet()) {

                    // 获取key
                    String k = entry.getKey();

                    // 获取value
                    String v = entry.getValue();

                    stringBuilder.append(k);
                    stringBuilder.append("=");
                    stringBuilder.append(v);
                    stringBuilder.append("&");

                }

                if (stringBuilder.length() > 0) {
                    stringBuilder = stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }

                urlEncodedParams = stringBuilder.toString();

            } else {
                urlEncodedParams = "";
            }
        }
        // The string is final so the Runnable can capture it and write it as the request body.
        Logger.log("final params string：" + urlEncodedParams);

        executor.execute(new Runnable() {

            @Override
            public void run() {

                URL url;

                HttpURLConnection httpUrlConnection = null;

                try {

                    url = new URL(urlStr);

                    if ("https".equalsIgnoreCase(url.getProtocol())) {
                        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) url.openConnection();
                        httpUrlConnection = httpsURLConnection;

                        javax.net.ssl.SSLSocketFactory socketFactory = new Tls12SocketFactory();
                        httpsURLConnection.setSSLSocketFactory(socketFactory);
                        httpsURLConnection.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
                        // setDoOutput(true) is required before getOutputStream can be used to
                        // write the body.
                        httpsURLConnection.setDoOutput(true);

                    } else {
                        httpUrlConnection = (HttpURLConnection) url.openConnection();

                        //使用URL连接进行输出
                        httpUrlConnection.setConnectTimeout(3000);
                        httpUrlConnection.setReadTimeout(5000);
                        httpUrlConnection.setDoInput(true);
                        httpUrlConnection.setDoOutput(true);
                    }

                    // The method is set after both branches so HTTP and HTTPS connections both
                    // send POST.
                    httpUrlConnection.setRequestMethod("POST");

                    if (header != null) {
                        Iterator<String> itt = header.keySet().iterator();
                        while (itt.hasNext()) {
                            String key = itt.next();
                            String value = header.get(key);
                            httpUrlConnection.setRequestProperty(key, value);
                        }
                    }

                    // Getting the output stream connects and starts the request, so headers must
                    // already be set. Closing the writer completes the body before the response is
                    // read.
                    PrintWriter printWriter = new PrintWriter(httpUrlConnection.getOutputStream());

                    printWriter.write(urlEncodedParams.toString());
                    //remember to clean up
                    printWriter.flush();
                    printWriter.close();

                    Logger.log("start .. .. .. .. .. .. .. .. .. ..");
                    Logger.log("request url: " + url);
                    Logger.log("request httpUrlConnection: " + httpUrlConnection);
                    // This first getResponseCode call waits for the response. The check below
                    // calls it again and gets the same stored code.
                    Logger.log("request code: " + httpUrlConnection.getResponseCode());

                    if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                        //返回输入流
                        InputStream inputStream = httpUrlConnection.getInputStream();

                        StringBuilder tempStringBuilder = new StringBuilder();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                        String tempString;
                        while ((tempString = bufferedReader.readLine()) != null) {
                            tempStringBuilder.append(tempString);
                        }

                        bufferedReader.close();
                        inputStream.close();

                        new CallbackDispatcher<Object>(context, callback).postSuccess(tempStringBuilder.toString());

                    } else {
                        // A non-200 status is reported with its actual code and the URL without
                        // parameters.
                        new CallbackDispatcher<Object>(context, callback).postError(new HttpException(httpUrlConnection.getResponseCode(), "Request url failed:" + urlStr));
                    }

                } catch (MalformedURLException e) {
                    // Each exception type gets its own code here (10404 to 10407), while doGet
                    // uses 404 for all of them.
                    if (callback != null)
                        new CallbackDispatcher<Object>(context, callback).postError(new HttpException(10404, e.getMessage()));
                } catch (IOException e) {
                    if (callback != null)
                        new CallbackDispatcher<Object>(context, callback).postError(new HttpException(10405, e.getMessage()));
                } catch (NoSuchAlgorithmException e) {
                    if (callback != null)
                        new CallbackDispatcher<Object>(context, callback).postError(new HttpException(10406, e.getMessage()));
                } catch (KeyManagementException e) {
                    if (callback != null)
                        new CallbackDispatcher<Object>(context, callback).postError(new HttpException(10407, e.getMessage()));
                } finally {
                    if (httpUrlConnection != null) {
                        httpUrlConnection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * The private constructor leaves getInstance as the only way to get an HttpSender.
     */
    private HttpSender() {
    }

    private static volatile HttpSender instance;

}
