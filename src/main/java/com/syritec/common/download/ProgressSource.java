/*
 * Okio source that passes each read to the wrapped source, adds the returned count to bytesRead
 * and posts a ProgressNotifier to the body's main-thread handler.
 */
package com.syritec.common.download;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {
    /*总的已经读取的字节数*/
    long bytesRead = 0;

    final ProgressResponseBody body;

    ProgressSource(ProgressResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    /*持续回调*/
    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        /*
         read ：一次读到的字节数，最后读为 -1，读完了
         bytesRead ：已经读到总的字节数
        */
        long read = super.read(sink, byteCount);
        // The end-of-stream -1 adds nothing; reads returning 2048, 1000 and -1 leave bytesRead at
        // 3048, and the last post reports done.
        bytesRead += read != -1 ? read : 0;
        /*ui更新*/
        body.handler.post(new ProgressNotifier(this, read));
        return read;
    }
}
