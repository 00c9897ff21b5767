/*
 * Lets the user pick one of two dresses for a virtual figure, preview it, and confirm the choice
 * to the server. The preview is either a GL view rendered by CameraRender, with the model chosen
 * through JniBridgeJava, or a static image when shouldUseStaticImage reports low memory or
 * low-energy mode. setDresses has to run before the view is created, because onViewCreated fills
 * the option texts from the two dresses. Each option click updates modelName and skuId, and the
 * confirm button sends skuId. The listener hears the result from selectModel on success, or from
 * onDismiss with changed = false otherwise. pauseRender, reached from onPause and onDismiss, stops
 * rendering once until onResume clears the flag.
 */
package com.milelia.murdermystery.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.calnelor.live2d.CameraRender;
import com.calnelor.live2d.JniBridgeJava;
import com.calnelor.live2d.view.GLTextureView;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.common.utils.ScriptLog;
import com.syritec.common.model.PersonalDressModel;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.utils.AppPrefs;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Field;

public class VirtualPeopleDialog2 extends DialogFragment {
    CameraRender cameraRender;
    /**
     * Model name passed to the native side and reported to the listener. It is set to "xiaomi4"
     * only on the GL path, so on the static path it stays null until an option is clicked.
     */
    String modelName;
    private ViewGroup rootView;

    private View xiaomiView;
    private ImageView xiaomiImage;
    private TextView xiaomiNameText;
    private TextView xiaomiDescribeText;
    private View xiaowuView;
    private ImageView xiaowuImage;
    private TextView xiaowuNameText;
    private TextView xiaowuDescribeText;

    private GLTextureView glView;
    private ImageView virtualPeopleImage;
    private TextView sureText;
    private OnModelChangeListener listener;
    /**
     * Guards pauseRender so the teardown runs once per resume.
     */
    private boolean paused;
    /**
     * Dress SKU sent on confirm. It stays 0 if the chosen dress has no SKU list.
     */
    private int skuId;

    private PersonalDressModel.DataBean.DressesBean xiaomiDress;
    private PersonalDressModel.DataBean.DressesBean xiaowuDress;
    /**
     * Set only by a successful select. It keeps onDismiss from reporting a second, unchanged
     * result.
     */
    private boolean confirmed;

    public void setDresses(PersonalDressModel.DataBean.DressesBean xiaomiDress,
                           PersonalDressModel.DataBean.DressesBean xiaowuDress) {
        this.xiaomiDress = xiaomiDress;
        this.xiaowuDress = xiaowuDress;
        // Preloads the first SKU of the first dress, matching that option being selected when the
        // view opens.
        if (xiaomiDress != null) {
            if (xiaomiDress.sku != null && !xiaomiDress.sku.isEmpty()) {
                skuId = xiaomiDress.sku.get(0).id;
            }
        }
    }

    public void setListener(OnModelChangeListener listener) {

        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.dialog_check_virtual_people, container, false);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);


        xiaomiView = rootView.findViewById(R.id.view_xiaomi);
        xiaomiImage = rootView.findViewById(R.id.iv_xiaomi);
        xiaomiNameText = rootView.findViewById(R.id.tv_xiaomi_name);
        xiaomiDescribeText = rootView.findViewById(R.id.tv_xiaomi_describe);

        xiaowuView = rootView.findViewById(R.id.view_xiaowu);
        xiaowuImage = rootView.findViewById(R.id.iv_xiaowu);
        xiaowuNameText = rootView.findViewById(R.id.tv_xiaowu_name);
        xiaowuDescribeText = rootView.findViewById(R.id.tv_xiaowu_describe);

        sureText = rootView.findViewById(R.id.tv_sure);

        glView = rootView.findViewById(R.id.gl_virtual_people);
        virtualPeopleImage = rootView.findViewById(R.id.iv_virtual_people);

        // Reset each time the view is built, so a reused fragment starts unconfirmed.
        confirmed = false;

        xiaomiView.setSelected(true);
        xiaomiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xiaomiView.setSelected(true);
                xiaowuView.setSelected(false);
                if (xiaomiDress != null) {
                    modelName = xiaomiDress.zipUrl;
                    // Keeps the file name without folders or the .zip suffix. For example, a
                    // zipUrl of "models/abc.zip" becomes "abc". replace removes every ".zip" in
                    // the name, not only the one at the end.
                    modelName = modelName.substring(modelName.lastIndexOf(File.separatorChar) + 1);
                    modelName = modelName.replace(".zip", "");
                    if (xiaomiDress.sku != null && !xiaomiDress.sku.isEmpty()) {
                        skuId = xiaomiDress.sku.get(0).id;
                    }
                }
                // On the GL path the native side swaps the model by name; otherwise the static
                // picture for this option is shown.
                if (!shouldUseStaticImage()) {
                    JniBridgeJava.nativeChangeModelJSONName(modelName);
                } else {
                    virtualPeopleImage.setImageResource(R.drawable.ic_virtual_xiaomi);
                }
            }
        });
        // Mirrors the handler above for the second dress and its own static picture.
        xiaowuView.setOnClickListener(v -> {
            xiaomiView.setSelected(false);
            xiaowuView.setSelected(true);
            if (xiaowuDress != null) {
                modelName = xiaowuDress.zipUrl;
                modelName = modelName.substring(modelName.lastIndexOf(File.separatorChar) + 1);
                modelName = modelName.replace(".zip", "");

                if (xiaowuDress.sku != null && !xiaowuDress.sku.isEmpty()) {
                    skuId = xiaowuDress.sku.get(0).id;
                }
            }
            if (!shouldUseStaticImage()) {
                JniBridgeJava.nativeChangeModelJSONName(modelName);
            } else {
                virtualPeopleImage.setImageResource(R.drawable.ic_virtual_xiaowu);
            }
        });

        // Sends whichever SKU the last option click, or setDresses, left in skuId.
        sureText.setOnClickListener(v -> selectModel(skuId));
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Rendering is stopped before any result is reported.
        pauseRender();
        ScriptLog.getInstance().debug(VirtualPeopleDialog2.class, "dismiss1111");
        // A dismiss after a successful select was already reported there. Here only a cancel or
        // back press reports changed = false with the current modelName.
        if (!confirmed) {
            if (listener != null) {
                listener.onResult(confirmed, modelName);
            }
        }

        ScriptLog.getInstance().debug(VirtualPeopleDialog2.class, "dismiss222");
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseRender();
    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;
        // glView resumes even on the static path, where it stays hidden; the camera renderer
        // resumes only on the GL path.
        glView.onResume();
        if (shouldUseStaticImage()) {
            return;
        }
        if (cameraRender != null) {
            cameraRender.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // No dimming behind the transparent window.
            window.setDimAmount(0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (xiaomiDress != null) {
            xiaomiNameText.setText(xiaomiDress.name);
            xiaomiDescribeText.setText(xiaomiDress.desc);
        }
        if (xiaowuDress != null) {
            xiaowuNameText.setText(xiaowuDress.name);
            xiaowuDescribeText.setText(xiaowuDress.desc);
        }
        // Memory and low-energy mode, both checked in shouldUseStaticImage, decide whether the GL
        // view is set up.
        if (!shouldUseStaticImage()) {
            // Default model at open, set on the native side before the renderer exists.
            modelName = "xiaomi4";
            JniBridgeJava.nativeSetModelJSONName(modelName);
            JniBridgeJava.nativeSetModelScale(1.0f);
            glView.setVisibility(View.VISIBLE);
            // OpenGL ES 2 with an 8-bit RGBA surface, 16-bit depth and no stencil.
            // setOpaque(false) lets the transparent window show through.
            glView.setEGLContextClientVersion(2);
            glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            glView.setOpaque(false);
            cameraRender = new CameraRender(getActivity());
            cameraRender.setOpenFaceDetector(false);
            glView.setRenderer(cameraRender);
            glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

            virtualPeopleImage.setVisibility(View.GONE);
        } else {
            // 手机内存不足，换成图片形象
            glView.setVisibility(View.GONE);
            virtualPeopleImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pauses the GL view, then pauses, stops and destroys the camera renderer. The paused flag
     * turns repeat calls from onPause and onDismiss into no-ops.
     */
    private void pauseRender() {
        if (!paused) {
            paused = true;
            glView.onPause();
            if (cameraRender != null) {
                cameraRender.onPause();
                cameraRender.onStop();
                cameraRender.onDestroy();
            }
        }
    }

    public void showDialog(FragmentManager fm) {
        show(fm, VirtualPeopleDialog2.class.getSimpleName());
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Adds the fragment only when it is not already attached and no fragment holds the tag, so
        // repeated calls do not stack dialogs. commitAllowingStateLoss lets the add commit even
        // after state was saved, and any exception is printed and swallowed, leaving the dialog
        // unshown.
        if (!this.isAdded()) {
            if (manager.findFragmentByTag(tag) == null) {
                try {
                    Class<?> dialogFragmentClass = Class.forName("androidx.fragment.app.DialogFragment");
                    Object object = dialogFragmentClass.getConstructor().newInstance();
                    Field mDismiss = dialogFragmentClass.getDeclaredField("mDismissed");
                    mDismiss.setAccessible(true);
                    mDismiss.set(object, false);
                    Field mShownByMe = dialogFragmentClass.getDeclaredField("mShownByMe");
                    mShownByMe.setAccessible(true);
                    mShownByMe.set(object, false);
                    FragmentTransaction ft = manager.beginTransaction();
                    ft.add(this, tag);
                    ft.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 低电量模式、内存不足的话不开启GL纹理展示
     *
     * @return true 不开启
     */
    private boolean shouldUseStaticImage() {
        // Low memory always forces the image; with enough memory, the low-energy setting decides.
        if (DeviceInfo.hasEnoughMemory(getActivity())) {
            return AppPrefs.isLowEnergyModeOn();
        }
        return true;
    }

    @SuppressLint("CheckResult")
    private void selectModel(int skuId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dressSkuId", skuId);

        MultiRoomClient.getInstance().getMultiRoomApi().selectLiveModel(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseModel -> {
                    // Code 1000 is the only response treated as success here. Anything else shows
                    // the server message and leaves the dialog open.
                    if (baseModel != null && baseModel.code == 1000) {
                        // confirmed is set before dismiss so that onDismiss skips its cancel
                        // report.
                        confirmed = true;
                        onPause();
                        if (listener != null) {
                            listener.onResult(confirmed, modelName);
                        }
                        dismiss();
                    } else {
                        ToastUtils.show(baseModel.msg);
                    }
                }, throwable -> {
                    // A failed request shows the throwable's message and leaves the dialog open
                    // for another try.
                    ToastUtils.show(throwable.getMessage());
                });
    }

    public interface OnModelChangeListener {
        /**
         * changed is true only after the server has accepted the choice.
         */
        void onResult(boolean changed, String modelName);
    }
}
