package com.milelia.murdermystery.vodplay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video for the full-screen player: its address and cover, the size to show it at, the video's
 * own aspect ratio when known (0 when not) and the player licence it needs, if any.
 */
public class VideoBean implements Parcelable {
    public String title;
    public String videoUrl;
    public String coverUrl;
    public int width;
    public int height;
    public int aspectRatioWidth;
    public int aspectRatioHeight;
    public String licenceUrl;
    public String licenceKey;

    public VideoBean() {
    }

    protected VideoBean(Parcel in) {
        title = in.readString();
        videoUrl = in.readString();
        coverUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
        aspectRatioWidth = in.readInt();
        aspectRatioHeight = in.readInt();
        licenceUrl = in.readString();
        licenceKey = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(videoUrl);
        dest.writeString(coverUrl);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(aspectRatioWidth);
        dest.writeInt(aspectRatioHeight);
        dest.writeString(licenceUrl);
        dest.writeString(licenceKey);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
