/*
 * Parcelable image record holding a full URL, a smaller-image URL and two ints, x and y.
 * writeToParcel and the Parcel constructor handle the fields in the same order: two strings, then
 * two ints.
 */
package com.milelia.murdermystery.module.circle.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentImg implements Parcelable {
    public String img_url;
    public String min_img_url;
    public int x;
    public int y;

    public ContentImg() {}

    public ContentImg(Parcel in) {
        img_url = in.readString();
        min_img_url = in.readString();
        x = in.readInt();
        y = in.readInt();
    }

    public static final Creator<ContentImg> CREATOR = new Creator<ContentImg>() {
        @Override
        public ContentImg createFromParcel(Parcel in) {
            return new ContentImg(in);
        }

        @Override
        public ContentImg[] newArray(int size) {
            return new ContentImg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img_url);
        dest.writeString(min_img_url);
        dest.writeInt(x);
        dest.writeInt(y);
    }
}
