/*
 * Shared constant values for view sizing, scaling, padding, text and colour, exposed as interface
 * fields to implementers.
 */
package com.milelia.murdermystery.view.defaults;

import android.graphics.Color;

public interface ViewDefaults {

    int DEFAULT_LIMIT_1 = 60;
    int DEFAULT_ZERO = 0;
    int DEFAULT_LIMIT_2 = 60;
    float DEFAULT_SCALE = 1.0f;
    float DEFAULT_OFFSET = 0.0f;
    int DEFAULT_WIDTH = 800;
    String DEFAULT_TEXT = "";
    int DEFAULT_PADDING = 16;
    int DEFAULT_COLOR = Color.BLACK;

}
