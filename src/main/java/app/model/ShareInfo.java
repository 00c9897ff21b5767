/*
 * Bundles the values a share needs into one serializable object. The fields are public and set
 * directly, and toString lists them with image before shareUrl.
 */
package app.model;

import java.io.Serializable;

/**
 * 将分享需要的信息打包起来
 */
public class ShareInfo implements Serializable {

    public String logoUrl;
    public String title;
    public String text;
    public String shareUrl;
    public String image;

    @Override
    public String toString() {
        return "ShareInfo{" +
                "logoUrl='" + logoUrl + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", image='" + image + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                '}';
    }
}
