/*
 * Holds shared string constants used as status flag keys.
 */
package com.milelia.murdermystery.utils;

public class StatusKeys {

    // 表情同步状态标志
    public static final String emotionSyncStatusKey = "EMOTION_SYNC_STATUS";

    // 图片动画状态标志
    public static final String imageAnimStatusKey = "IMAGE_ANIM_STATUS";
}
