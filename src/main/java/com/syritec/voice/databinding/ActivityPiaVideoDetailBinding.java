/*
 * Exposes ten id'd views of activity_pia_video_detail as final fields. They include a
 * GLTextureView, four ImageViews, a ProgressBar and four TextViews, held in alphabetical order by
 * field name. The Impl casts each one out of a slot whose number comes from the layout's id table,
 * not from this order, and assigns it once here.
 */
package com.syritec.voice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_pia_video_detail.
 */
public abstract class ActivityPiaVideoDetailBinding extends ViewDataBinding {
    /**
     * A GLTextureView rather than a plain View, so callers reach its own methods without a cast.
     */
    @NonNull
    public final com.calnelor.live2d.view.GLTextureView glSurface;

    @NonNull
    public final android.widget.ImageView ivNoVirtual;

    @NonNull
    public final android.widget.ImageView ivPiaPlayBackground;

    @NonNull
    public final android.widget.ImageView ivPlay;

    @NonNull
    public final android.widget.ImageView ivVirtualStatic;

    /**
     * The only ProgressBar among the fields.
     */
    @NonNull
    public final android.widget.ProgressBar pbProgress;

    @NonNull
    public final android.widget.TextView tvDuration;

    @NonNull
    public final android.widget.TextView tvNoVirtual;

    @NonNull
    public final android.widget.TextView tvRoleInfo;

    @NonNull
    public final android.widget.TextView tvScriptName;

    /**
     * Ten parameters in alphabetical order; the Impl must pass its slots in this same order, and
     * several neighbours share a type (four ImageViews, three TextViews at the end), so a
     * misplaced index compiles but binds the wrong view.
     */
    protected ActivityPiaVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, com.calnelor.live2d.view.GLTextureView glSurface, android.widget.ImageView ivNoVirtual, android.widget.ImageView ivPiaPlayBackground, android.widget.ImageView ivPlay, android.widget.ImageView ivVirtualStatic, android.widget.ProgressBar pbProgress, android.widget.TextView tvDuration, android.widget.TextView tvNoVirtual, android.widget.TextView tvRoleInfo, android.widget.TextView tvScriptName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.glSurface = glSurface;
        this.ivNoVirtual = ivNoVirtual;
        this.ivPiaPlayBackground = ivPiaPlayBackground;
        this.ivPlay = ivPlay;
        this.ivVirtualStatic = ivVirtualStatic;
        this.pbProgress = pbProgress;
        this.tvDuration = tvDuration;
        this.tvNoVirtual = tvNoVirtual;
        this.tvRoleInfo = tvRoleInfo;
        this.tvScriptName = tvScriptName;
    }
}
