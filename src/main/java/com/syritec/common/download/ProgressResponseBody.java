/*
 * ResponseBody that forwards content type and length to the wrapped body but serves its bytes
 * through a ProgressSource. Each read posts progress to the listener on the main thread through
 * this body's handler. ProgressNotifier reads delegate, listener and handler directly from the
 * same package.
 */
package com.syritec.common.download;

import android.os.Handler;
import android.os.Looper;

import com.syritec.common.callback.SimpleCallback;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    final ResponseBody delegate;
    final SimpleCallback listener;


    private BufferedSource bufferedSource;
     Handler handler = new Handler(Looper.getMainLooper());

    public ProgressResponseBody(ResponseBody delegate, SimpleCallback listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() {
        return delegate.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is created once and cached, so all reads share one ProgressSource and
        // one running byte count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(delegate.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        ProgressSource progressSource = new ProgressSource(this, source);
        return progressSource;
    }

    public interface ProgressListener {
        void onProgress(long read, long total, boolean done);
    }
}
