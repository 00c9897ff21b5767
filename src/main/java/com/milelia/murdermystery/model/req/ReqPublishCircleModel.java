/*
 * Public request fields for publishing circle content, with no defaults, and the file size is held
 * as a string rather than a number.
 */
package com.milelia.murdermystery.model.req;

public class ReqPublishCircleModel {
    public String content;
    public boolean authorDy;
    public long themId;
    public String topicIds;
    public int fileType;
    public int themePart;
    public String fileUrl;
    public String minFileUrl;
    public String fileSize;//文件大小
}
