/*
 * Exposes the close and play icons and the volume SeekBar of the pia background-music dialog as
 * public final fields. A subclass passes the mapped views to the protected constructor, which
 * forwards the binding component, root and field count to ViewDataBinding and stores each view
 * once.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.dialog_pia_bg_music.
 */
public abstract class DialogPiaBgMusicBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;

    @NonNull
    public final android.widget.ImageView ivPlay;

    @NonNull
    public final android.widget.SeekBar sbVolume;

    protected DialogPiaBgMusicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.ImageView ivPlay, android.widget.SeekBar sbVolume) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivPlay = ivPlay;
        this.sbVolume = sbVolume;
    }
}
