// Stand-in for Umeng share's media base: title, description and thumbnail.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    private String title;
    private String description;
    private UMImage thumb;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public UMImage getThumbImage() { return thumb; }
    public void setThumb(UMImage thumb) { this.thumb = thumb; }
}
