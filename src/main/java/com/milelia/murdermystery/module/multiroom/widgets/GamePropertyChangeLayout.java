/*
 * A FrameLayout with no behaviour of its own; the one- and two-argument constructors delegate down
 * the chain, so every construction path ends in the three-argument super call.
 */
package com.milelia.murdermystery.module.multiroom.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GamePropertyChangeLayout extends FrameLayout {


    public GamePropertyChangeLayout(@NonNull Context context) {
        this(context, null);
    }

    public GamePropertyChangeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GamePropertyChangeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


}
