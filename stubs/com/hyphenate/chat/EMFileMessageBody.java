// Stand-in for the IM service SDK (not rebuilt): a message body that carries a local file.
package com.hyphenate.chat;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    private String localUrl;
    private String fileName;

    protected EMFileMessageBody(String localPath) {
        this.localUrl = localPath;
        this.fileName = localPath == null ? null : new File(localPath).getName();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getFileName() {
        return fileName;
    }
}
