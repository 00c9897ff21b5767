/*
 * Plain pair of left-side and right-side text strings.
 */
package com.milelia.murdermystery.module.multiroom.model;

public class NoteBookModel {
    /**
     * 左侧文案
     */
    public String leftDesc;
    /**
     * 右侧文案
     */
    public String rightDesc;
}
