/*
 * OkHttp interceptor that hands the unchanged request to the next link in the chain and returns
 * its response unmodified.
 */
package net.quameren;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class PassthroughInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
