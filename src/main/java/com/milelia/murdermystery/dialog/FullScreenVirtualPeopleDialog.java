/*
 * A full-screen dialog that previews one dress either as an animated Live2D model or as a static
 * image. setDress must be called before initView; with no dress, neither view is set up.
 * shouldUseStaticPreview makes the choice. The Live2D path sets up a GLTextureView with a
 * CameraRender that has face detection and tracking turned off, and loads the model named after
 * the dress zip. The static path loads dress.url with Glide. The renderer is paused, stopped and
 * destroyed on both pause and dismiss, and onResume resumes it and reloads the model settings.
 */
package com.milelia.murdermystery.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.calnelor.live2d.CameraRender;
import com.calnelor.live2d.JniBridgeJava;
import com.calnelor.live2d.view.GLTextureView;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.common.model.PersonalDressModel;
import com.syritec.general.base.NewBaseDialogFragment;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.utils.AppPrefs;

import java.io.File;

import javax.microedition.khronos.opengles.GL10;
import org.jetbrains.annotations.NotNull;

/**
 * 全屏虚拟人弹窗(dialog)
 */
public class FullScreenVirtualPeopleDialog extends NewBaseDialogFragment {
    private GLTextureView glView;
    private CameraRender cameraRender;
    private ImageView virtualImage, closeButton;
    private PersonalDressModel.DataBean.DressesBean dress;

    public FullScreenVirtualPeopleDialog() {
        setSize(YokaApplication.screenWidth, YokaApplication.screenHeight);
        setStyle(R.style.translucentDialogTheme);
        setDimAmount(0.85f);
        setOutCancelable(true);
    }

    @Override
    public Integer bindLayout() {
        return R.layout.dialog_full_screen_virtual_people;
    }

    public void setDress(PersonalDressModel.DataBean.DressesBean dress) {
        this.dress = dress;
    }

    @Override
    public void initView(@NotNull View rootView) {
        closeButton = rootView.findViewById(R.id.ivClose);
        virtualImage = rootView.findViewById(R.id.ivVirtual);
        glView = rootView.findViewById(R.id.glTextureView);

        // A tap anywhere on the root layout closes the dialog, as well as the close button.
        rootView.findViewById(R.id.cl_root).setOnClickListener(v -> { dismiss();});
        closeButton.setOnClickListener(v -> {dismiss();});

        if (dress != null) {
            setupCamera();
        }
    }

    /**
     * The GL path asks for an OpenGL ES 2 context with 8-bit RGBA, a 16-bit depth buffer and no
     * stencil. It marks the view non-opaque so the model is drawn over the dimmed background. It
     * hides and clears the static image so that only one preview shows.
     */
    private void setupCamera() {
        if (!shouldUseStaticPreview()) {
            // Live2D方式展示
            glView.setVisibility(View.VISIBLE);
            glView.setEGLContextClientVersion(2);
            glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            glView.setOpaque(false);
            // After each surface size change, face tracking is turned off again after the base
            // setup runs.
            cameraRender = new CameraRender(getContext()) {
                @Override
                public void onSurfaceChanged(GL10 gl, int width, int height) {
                    super.onSurfaceChanged(gl, width, height);
                    JniBridgeJava.nativeSetUseFaceTracking(false);
                }
            };
            cameraRender.setOpenFaceDetector(false);
            glView.setRenderer(cameraRender);
            // 连续渲染
            glView.setRenderMode(1);
            // Tells the native side which model to load and at what scale.
            loadModelConfig();

            virtualImage.setVisibility(View.GONE);
            virtualImage.setImageBitmap(null);
        } else {
            // 静态图片展示
            glView.setVisibility(View.GONE);
            virtualImage.setVisibility(View.VISIBLE);
            Glide.with(virtualImage)
                    .load(dress.url)
                    .fitCenter()
                    .into(virtualImage);
        }
    }

    /**
     * Devices without enough memory always get the static image. Devices with enough memory get it
     * only when low-energy mode is on.
     */
    private boolean shouldUseStaticPreview() {
        if (DeviceInfo.hasEnoughMemory(getContext())) {
            return AppPrefs.isLowEnergyModeOn();
        } else {
            return true;
        }
    }

    /**
     * The view is paused even when the renderer is null. Because both onPause and onDismiss call
     * this, it can run twice for one close.
     */
    private void releaseCamera() {
        glView.onPause();

        if (cameraRender != null) {
            cameraRender.onPause();
            cameraRender.onStop();
            cameraRender.onDestroy();
        }
    }

    @Override
    public void onDismiss(@NonNull @NotNull DialogInterface dialog) {
        releaseCamera();
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    /**
     * glView is resumed in every case. The renderer resume and model reload are skipped in static
     * mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        glView.onResume();

        if (shouldUseStaticPreview()) {
            return;
        }

        if (cameraRender != null) {
            cameraRender.onResume();
        }

        loadModelConfig();
    }

    private void loadModelConfig() {
        if (dress != null) {
            String url = dress.zipUrl;
            // The model name is the last path segment of zipUrl with ".zip" removed. For example,
            // "a/b/model01.zip" gives "model01".
            String jsonOfAvatarModel = url.substring(url.lastIndexOf(File.separatorChar) + 1).replace(".zip", "");
            JniBridgeJava.nativeSetModelJSONName(jsonOfAvatarModel);
            JniBridgeJava.nativeSetModelScale(1.7f);
        }
    }
}
