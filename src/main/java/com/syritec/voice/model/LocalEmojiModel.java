/*
 * Describes a bundled emoji by name, drawable resource and a description text, all three set by
 * the constructor.
 */
package com.syritec.voice.model;

import androidx.annotation.DrawableRes;

/**
 * <p>
 * 本地表情
 */
public class LocalEmojiModel {
    public String name;//名字
    public String describe;//描述 鉴定结果用
    @DrawableRes
    public int resId;//资源id

    /**
     * The resource id comes before the description here, unlike the field order.
     */
    public LocalEmojiModel(String name, @DrawableRes int resId,String describe) {
        this.name = name;
        this.resId = resId;
        this.describe = describe;
    }
}
