package com.syritec.voice.event;

import com.syritec.common.model.Live2dTransformModel;

/**
 * Event of a new Live2D position and zoom; visible tells the full-body transform from the half
 * one.
 */
public class Live2dTransformHolder {
    public final Live2dTransformModel transform;
    public final boolean visible;

    public Live2dTransformHolder(Live2dTransformModel transform, boolean visible) {
        this.transform = transform;
        this.visible = visible;
    }
}
