// Stand-in for the IM service SDK (not rebuilt): a file message body.
package com.hyphenate.chat;

import java.io.File;

public class EMNormalFileMessageBody extends EMFileMessageBody {
    public EMNormalFileMessageBody(File file) {
        super(file.getAbsolutePath());
    }

    @Override
    public String toString() {
        return "file:" + getFileName();
    }
}
