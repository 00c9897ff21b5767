/*
 * Holds the text, title, image path, URL and integer type that the share methods read, each as a
 * plain getter and setter pair that starts out null or zero.
 */
package com.calmevia.paysdk.bean.share;

public class ShareContent {

    /**
     * Of these fields, FacebookShare reads only url and imagePath.
     */
    private String text;

    private String imagePath;

    private String url;
    private int type;

    public String getText() {
        return text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getType() {
        return this.type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    private String title;

    public void setTitle(String title){
        this.title=title;
    }
    public void setText(String text){
        this.text=text;
    }

    public void setImagePath(String imagePath){
        this.imagePath=imagePath;
    }
    public void setType(int type){
        this.type=type;
    }
    public void setUrl(String url){
        this.url=url;
    }
}
