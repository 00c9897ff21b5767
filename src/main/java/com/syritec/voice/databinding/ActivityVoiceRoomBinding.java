/*
 * Exposes the two id'd views of activity_voice_room, a FrameLayout and an ImageView, as final
 * fields that the Impl sets once.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_voice_room.
 */
public abstract class ActivityVoiceRoomBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flMainScene;

    @NonNull
    public final android.widget.ImageView ivRoomBg;

    /**
     * The Impl passes slot 2 first and slot 1 second, to match this alphabetical parameter order.
     */
    protected ActivityVoiceRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flMainScene, android.widget.ImageView ivRoomBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flMainScene = flMainScene;
        this.ivRoomBg = ivRoomBg;
    }
}
