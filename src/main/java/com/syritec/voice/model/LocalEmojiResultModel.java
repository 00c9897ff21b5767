/*
 * Pairs a user id with the drawable to show for that user.
 */
package com.syritec.voice.model;

import android.graphics.drawable.Drawable;

/**
 * <p>
 * 鉴定勇士结果
 */
public class LocalEmojiResultModel {


    public Drawable drawable;
    public long userId;

    /**
     * Takes the user id first, the reverse of the field order.
     */
    public LocalEmojiResultModel(long userId, Drawable drawable) {
        this.userId = userId;
        this.drawable = drawable;
    }
}
