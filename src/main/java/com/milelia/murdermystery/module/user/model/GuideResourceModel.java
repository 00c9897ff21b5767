/*
 * Plain holder pairing a scriptId with an audioUrl.
 */
package com.milelia.murdermystery.module.user.model;

public class GuideResourceModel {
    /**
     * Static constant, so every instance shares the same directory name.
     */
    public static final String FILE_DIR = "GUIDE";
    public int scriptId;
    public String audioUrl;
}
