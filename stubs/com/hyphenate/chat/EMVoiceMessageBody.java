// Stand-in for the IM service SDK (not rebuilt): a voice message body.
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    private final int length;

    public EMVoiceMessageBody(File voiceFile, int timeLength) {
        super(voiceFile.getAbsolutePath());
        this.length = timeLength;
    }

    /** Length of the recording in seconds. */
    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "voice:" + getFileName() + "," + length + "s";
    }
}
