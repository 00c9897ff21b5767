/*
 * Holds the settings of one download and the listener to notify. equals and hashCode cover url,
 * headers, tag and filePath but not the listener, so two requests that differ only in listener are
 * the same task to DownloadManager.
 */
package com.syritec.common.download;

import com.syritec.common.callback.SimpleCallback;

import java.util.Map;
import java.util.Objects;

public class DownloadRequest {


    /*单个标识*/
    private Object tag;
    private String url;
    private Map<String, String> headers;
    private String filePath;

    private SimpleCallback listener;


    public String getFilePath() {
        return this.filePath;
    }


    public SimpleCallback getListener() {
        return this.listener;
    }


    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public String getUrl() {
        return this.url;
    }


    public Object getTag() {
        return this.tag;
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj ==null || DownloadRequest.class!= obj.getClass()) return false;

        DownloadRequest target = (DownloadRequest) obj;
        return Objects.equals(this.getUrl(), target.getUrl())&&
                Objects.equals(this.getHeaders(), target.getHeaders())&&
                Objects.equals(this.getTag(), target.getTag())&&
                Objects.equals(this.getFilePath(), target.getFilePath());
    }


    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    public void setListener(SimpleCallback listener) {
        this.listener = listener;
    }


    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }


    /**
     * Uses Objects.hash over the same four fields as equals, and null fields are allowed. The
     * value is recomputed on each call, so changing the headers map after a task starts changes
     * the key.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.url, this.headers, this.tag, this.filePath);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }


}
