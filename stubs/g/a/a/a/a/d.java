// Stand-in for the object-storage (OSS) upload client (not served): puts and gets objects over plain HTTP at the endpoint the STS reply names.
package g.a.a.a.a;

import android.content.Context;


import g.a.a.a.a.i.i.f_2;
import g.a.a.a.a.k.h_2;
import g.a.a.a.a.l.ObjectMetadata;
import g.a.a.a.a.l.j0;
import g.a.a.a.a.l.k0;
import g.a.a.a.a.l.n0;
import g.a.a.a.a.l.o0;
import g.a.a.a.a.l.s1;
import g.a.a.a.a.l.t1;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Objects live at endpoint/bucket/key: PUT uploads, GET downloads, HEAD reads metadata. The
 * credentials go along as headers; a non-2xx answer is a service exception, an I/O failure a
 * client exception, retried up to the configured count.
 */
public class d implements c {
    private final String endpoint;
    private final g.a.a.a.a.i.i.c credentials;
    private final a conf;
    private final OkHttpClient http;
    private final ExecutorService executor;

    public d(Context context, String endpoint, g.a.a.a.a.i.i.c credentials, a conf) {
        String base = endpoint.contains("://") ? endpoint : "http://" + endpoint;
        this.endpoint = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        this.credentials = credentials;
        this.conf = conf == null ? new a() : conf;
        http = new OkHttpClient.Builder()
                .connectTimeout(this.conf.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(this.conf.socketTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(this.conf.socketTimeout, TimeUnit.MILLISECONDS)
                .build();
        executor = Executors.newFixedThreadPool(Math.max(1, this.conf.maxConcurrentRequest));
    }

    private Request.Builder request(String bucket, String key) throws b {
        f_2 token = credentials.getFederationToken();
        Request.Builder builder = new Request.Builder().url(endpoint + "/" + bucket + "/" + key);
        if (token != null) {
            builder.header("Authorization", "OSS " + token.accessKeyId);
            if (token.securityToken != null) {
                builder.header("x-oss-security-token", token.securityToken);
            }
        }
        return builder;
    }

    private Response execute(Request request) throws b, g.a.a.a.a.f_2 {
        IOException last = null;
        for (int attempt = 0; attempt <= conf.maxErrorRetry; attempt++) {
            try {
                Response response = http.newCall(request).execute();
                if (!response.isSuccessful()) {
                    String body = response.body() == null ? "" : response.body().string();
                    response.close();
                    throw new g.a.a.a.a.f_2(response.code(), "HTTP" + response.code(),
                            response.header("x-oss-request-id"), request.url().host(), body);
                }
                return response;
            } catch (IOException e) {
                last = e;
            }
        }
        throw new b(last);
    }

    @Override
    public t1 o(s1 put) throws b, g.a.a.a.a.f_2 {
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return put.getUploadData() != null ? put.getUploadData().length : new File(put.getUploadFilePath()).length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength();
                long sent = 0;
                try (Source source = put.getUploadData() != null
                        ? Okio.source(new java.io.ByteArrayInputStream(put.getUploadData()))
                        : Okio.source(new File(put.getUploadFilePath()))) {
                    okio.Buffer buffer = new okio.Buffer();
                    long read;
                    while ((read = source.read(buffer, 8192)) != -1) {
                        sink.write(buffer, read);
                        sent += read;
                        if (put.getProgressCallback() != null) {
                            put.getProgressCallback().a(put, sent, total);
                        }
                    }
                }
            }
        };
        if (put.getUploadData() == null && !new File(put.getUploadFilePath()).isFile()) {
            throw new b("no file " + put.getUploadFilePath());
        }
        try (Response response = execute(request(put.getBucketName(), put.i()).put(body).build())) {
            return new t1(response.code(), response.header("ETag"));
        }
    }

    @Override
    public k0 g(j0 get) throws b, g.a.a.a.a.f_2 {
        Request.Builder builder = request(get.getBucketName(), get.getObjectKey()).get();
        if (get.getRange() != null) {
            builder.header("Range", "bytes=" + get.getRange().start + "-" + get.getRange().end);
        }
        Response response = execute(builder.build());
        return new k0(metadata(response), response.body().byteStream());
    }

    @Override
    public o0 headObject(n0 head) throws b, g.a.a.a.a.f_2 {
        try (Response response = execute(request(head.getBucketName(), head.getObjectKey()).head().build())) {
            return new o0(metadata(response));
        }
    }

    private static ObjectMetadata metadata(Response response) {
        String length = response.header("Content-Length");
        return new ObjectMetadata(length == null ? -1 : Long.parseLong(length), response.header("Content-Type"));
    }

    private interface Call<T> {
        T run() throws b, g.a.a.a.a.f_2;
    }

    private <Req, Res> h_2<Res> async(Req request, Call<Res> call, g.a.a.a.a.h.a<Req, Res> callback) {
        Callable<Res> task = () -> {
            try {
                Res result = call.run();
                if (callback != null) {
                    callback.b(request, result);
                }
                return result;
            } catch (b e) {
                if (callback != null) {
                    callback.a(request, e, null);
                }
                throw e;
            } catch (g.a.a.a.a.f_2 e) {
                if (callback != null) {
                    callback.a(request, null, e);
                }
                throw e;
            }
        };
        return new h_2<>(executor.submit(task));
    }

    @Override
    public h_2<t1> x0(s1 request, g.a.a.a.a.h.a<s1, t1> callback) {
        return async(request, () -> o(request), callback);
    }

    @Override
    public h_2<k0> c0(j0 request, g.a.a.a.a.h.a<j0, k0> callback) {
        return async(request, () -> g(request), callback);
    }

    @Override
    public h_2<o0> t(n0 request, g.a.a.a.a.h.a<n0, o0> callback) {
        return async(request, () -> headObject(request), callback);
    }
}
