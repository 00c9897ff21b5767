/*
 * Describes one voice tuning option by its icon resource, a type matching one of the three TYPE
 * constants, and a preset value.
 */
package com.syritec.voice.model;

import androidx.annotation.DrawableRes;

public class LocalTuningItemModel {
    public static final int TYPE_ORIGINAL = 0;//原声
    public static final int TYPE_AUDIO_EFFECT = 1;//音效
    public static final int TYPE_VOICE_BEAUTIFY = 2;//美声

    @DrawableRes
    public int resId;//资源id
    public int type;//变声类型
    public int preset;//变声预设

    /**
     * Stores the arguments as given, without checking type against the TYPE constants.
     */
    public LocalTuningItemModel(int resId, int type, int preset) {
        this.resId = resId;
        this.type = type;
        this.preset = preset;
    }
}
