// Stand-in for the xUtils 2 HttpUtils the SDK was built on (not served): sends through Apache HttpClient.
package app.http.lib;

import android.os.Handler;
import android.os.Looper;

import app.http.lib.exception.HttpError;
import app.http.lib.request.HttpResponse;
import app.http.lib.request.RequestParams;
import app.http.lib.request.callback.ResponseCallback;
import app.http.lib.request.client.HttpRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.client.CookieStore;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.util.EntityUtils;

public class HttpClient {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CookieStore cookieStore = new BasicCookieStore();
    private int timeout = 15000;

    public void setCookieStore(CookieStore cookieStore) {
        if (cookieStore != null) {
            this.cookieStore = cookieStore;
        }
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /** Sends on a worker thread; the callback runs on the main thread. */
    public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                         ResponseCallback<T> callback) {
        EXECUTOR.execute(() -> {
            try {
                HttpRequestBase request = new HttpRequest(method, url);
                if (params != null) {
                    params.applyTo(request);
                }
                request.setConfig(RequestConfig.custom().setConnectTimeout(timeout)
                        .setSocketTimeout(timeout).build());
                try (CloseableHttpClient client = HttpClients.custom().setDefaultCookieStore(cookieStore)
                        .setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
                                .register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build();
                     CloseableHttpResponse response = client.execute(request)) {
                    int code = response.getStatusLine().getStatusCode();
                    String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
                    if (code >= 300) {
                        HttpError error = new HttpError(code, response.getStatusLine().getReasonPhrase());
                        MAIN.post(() -> callback.onFailure(error, body));
                        return;
                    }
                    @SuppressWarnings("unchecked")
                    HttpResponse<T> info = new HttpResponse<>(code, (T) body);
                    MAIN.post(() -> callback.onSuccess(info));
                }
            } catch (Exception e) {
                HttpError error = new HttpError(0, e.toString());
                MAIN.post(() -> callback.onFailure(error, e.getMessage()));
            }
        });
    }
}
