// Stand-in for the IM service SDK (not rebuilt): a video message body.
package com.hyphenate.chat;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String localThumb;
    private final int duration;

    public EMVideoMessageBody(String videoPath, String thumbPath, int duration) {
        super(videoPath);
        this.localThumb = thumbPath;
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "video:" + getFileName() + "," + duration + "s";
    }
}
