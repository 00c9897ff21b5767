/*
 * Runnable posted to the main thread by ProgressSource. It passes the source's running byte total,
 * the body's length and a done flag, true when the posted read returned -1, to the body's
 * listener. bytesRead is read when the runnable runs, so the total can already include later
 * reads.
 */
package com.syritec.common.download;

import com.syritec.common.callback.SimpleCallback;

class ProgressNotifier implements Runnable {
    final ProgressSource source;
    final long read;

    ProgressNotifier(ProgressSource source, long read) {
        this.source = source;
        this.read = read;
    }

    @Override
    public void run() {
        SimpleCallback callback = source.body.listener;
        callback.onProgress(source.bytesRead, source.body.delegate.contentLength(), read == -1);
    }
}
