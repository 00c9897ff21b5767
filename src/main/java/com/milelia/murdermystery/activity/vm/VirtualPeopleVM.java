/*
 * Shows the user's own Live2D dress on a rendering view and lets them drag and pinch it in either
 * a full-body or half-body layout. A lifecycle-bound request loads the dress, and its two saved
 * transforms become fullTransformModel and halfTransformModel. currentMode picks which of those
 * every gesture, reset and upload reads and writes. Native calls through JniBridgeJava move the
 * model, and the values read back are stored in the active transform. Each finger lift sends the
 * active transform to the server and, on success, posts it on EventBus. The same screen gates the
 * recording entry on expiry, a count limit, device memory and the low-energy preference, and an
 * RxBus event updates the background.
 */
package com.milelia.murdermystery.activity.vm;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.hjq.permissions.OnPermissionCallback;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.calnelor.live2d.CameraRender;
import com.calnelor.live2d.JniBridgeJava;
import com.syritec.common.http.HttpResult;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.http.dress.MyRecordLive2dApi;
import com.syritec.common.model.Live2dTransformModel;
import com.syritec.common.model.MyLive2dModel;
import com.syritec.common.model.PersonalDressModel;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.TextSpanUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.event.Live2dTransformHolder;
import com.syritec.voice.event.ScriptStateHolder;
import com.syritec.voice.widget.dialog.TabPopup;
import com.syritec.voice.widget.dialog.panels.BackgroundPanel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.VirtualMyRecordActivity;
import com.milelia.murdermystery.activity.VirtualRecordActivity;
import com.milelia.murdermystery.databinding.ActivityVirtualPeopleBinding;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;
import com.milelia.murdermystery.module.user.activity.MyPackageActivity;
import com.milelia.murdermystery.module.user.activity.PersonalDressActivity;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.AppPrefs;
import com.milelia.murdermystery.view.convenientbanner.utils.ScreenUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the screen's state between the data binding, the network callbacks and the native
 * renderer, all driven from the activity passed in.
 */
public class VirtualPeopleVM extends BaseViewModel<ActivityVirtualPeopleBinding> {

    private GestureDetector gestureDetector;
    private CameraRender cameraRender;
    private ScaleGestureDetector scaleGestureDetector = null;
    /**
     * Running product of pinch scale factors; applyModelTransform resets it to the saved zoom so
     * the next pinch multiplies from there.
     */
    private float modelScale = 1.0f;
    public static final int HALF_BODY_TYPE = 0;
    public static final int FULL_BODY_TYPE = 1;
    public static final int DEFAULT_TYPE = FULL_BODY_TYPE;
    private boolean isTransforming = false;
    /**
     * Selects which transform model gestures update, reset restores and uploadLive2dParameter2
     * sends; it is changed only by the full/half buttons.
     */
    private int currentMode = DEFAULT_TYPE;
    /**
     * File name taken from the dress zip URL without its extension, given to native code and to
     * the recording screen.
     */
    private String modelJsonName;
    /**
     * Last successful server response, null until the first load; its background field is also
     * overwritten by RxBus background events.
     */
    private MyLive2dModel myLive2dModel;
    // 全身时
    private Live2dTransformModel fullTransformModel;
    // 半身时
    private Live2dTransformModel halfTransformModel;
    /**
     * Created on the first background tap and reused after that.
     */
    private TabPopup popupWindow;
    private CommonAlertDialog ruleDialog;

    /**
     * Non-null only while the low-energy prompt is showing; the touch listener uses it as a flag
     * to swallow gestures, and both buttons set it back to null.
     */
    private CommonAlertDialog lowEnergyDialog;

    public VirtualPeopleVM(AppCompatActivity activity, ActivityVirtualPeopleBinding binding) {
        super(activity, binding);
    }


    /**
     * May return null before the first load succeeds or when the dress carried no parameters for
     * the current mode; callers check for that.
     */
    private Live2dTransformModel getCurrentTransformModel(){
        return  currentMode == FULL_BODY_TYPE ? fullTransformModel : halfTransformModel;
    }

    /**
     * Fetches the dress and, on success, stores it, fills both transform models, creates or reuses
     * the renderer, warns if expired, then points native code at the model file and loads both
     * background images.
     */
    private void loadLive2dModel() {
        MyRecordLive2dApi recordLive2dApi = new MyRecordLive2dApi();
        // The cast requires the hosting activity to be an RxAppCompatActivity; binding ties the
        // request to that activity's lifecycle.
        recordLive2dApi.bind((RxAppCompatActivity) mActivity)
                .getNetFlowable()
                .subscribe(new ResultSubscriber<MyLive2dModel>() {
                    @Override
                    public void onFailure(int code, Throwable e) {
                        // A failed request only shows a toast; earlier model and renderer state
                        // stay as they were.
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(MyLive2dModel model) {
                        if (model == null) return;
                        myLive2dModel = model;
                        PersonalDressModel.DataBean.DressesBean live2d = model.userLive2d;
                        // Without a dress the view is hidden and a prompt is shown, and the
                        // renderer is not created on this path.
                        if (live2d == null) {
                            mBinding.live2dView.setVisibility(View.GONE);
                            showNoDressDialog();
                            return;
                        }

                        halfTransformModel = model.userLive2d.getHalfCustomParameterModel();

                        fullTransformModel = model.userLive2d.getFullCustomParameterModel();

                        // Runs after both transform models are assigned, so the
                        // applyModelTransform inside initRenderer uses the freshly loaded values
                        // for the current mode.
                        initRenderer();
                        resumeRender();

                        // An expired dress is still rendered; only the prompt is added.
                        if (model.expired) {
                            // 过期弹窗提示
                            showRecordExpiredDialog();
                        }

                        // With an empty zip URL the model name and both backgrounds are left
                        // unset.
                        if (TextUtils.isEmpty(model.userLive2d.zipUrl)) return;
                        String zipUrl = model.userLive2d.zipUrl;
                        // Keeps the part after the last separator and strips ".zip", so a URL
                        // ending in "models/hero.zip" yields "hero".
                        zipUrl = zipUrl.substring(zipUrl.lastIndexOf(File.separatorChar) + 1).replace(".zip","");
                        modelJsonName = zipUrl;
                        JniBridgeJava.nativeChangeModelJSONName(modelJsonName);
                        GlideImageLoader.loadUrl(mActivity, mBinding.ivBackground, myLive2dModel.background, R.mipmap.tran, R.mipmap.tran);
                        String homepageBackground = myLive2dModel.homepageBackground;
                        ImageLoader.loadImage(mActivity, homepageBackground, mBinding.ivHomepageBackground, R.drawable.ic_default_user_bg);
                    }
                });
    }

    /**
     * Low memory forces low-energy behaviour whatever the user preference says; with enough memory
     * the stored preference decides.
     */
    private boolean isLowEnergyMode(){
        if (DeviceInfo.hasEnoughMemory(mActivity)) {
           return AppPrefs.isLowEnergyModeOn();
        } else {
            // 手机内存不足
            return true;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initRenderer() {
        applyModelTransform();

        mBinding.live2dView.setVisibility(View.VISIBLE);
        if(cameraRender == null){
            // GL ES 2 with 8-bit RGBA, a 16-bit depth buffer and no stencil, set before
            // setRenderer is called.
            mBinding.live2dView.setEGLContextClientVersion(2);
            mBinding.live2dView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
            // A non-opaque surface with an alpha channel lets the background views beneath show
            // through where the model draws nothing.
            mBinding.live2dView.setOpaque(false);
            cameraRender = new CameraRender(mActivity);
            cameraRender.setOpenFaceDetector(false);
            mBinding.live2dView.setRenderer(cameraRender);
            mBinding.live2dView.setRenderMode(1);

            scaleGestureDetector = new ScaleGestureDetector(mActivity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Factors compound across callbacks: starting at 1.0, factors of 1.1 then 0.9
                    // give 1.1 and then 0.99.
                    modelScale *= detector.getScaleFactor();
                    JniBridgeJava.nativeSetModelScale(modelScale);
                    // 保存放大缩小
                    Live2dTransformModel scaleModel = getCurrentTransformModel();
                    if (scaleModel != null) {
                        // Stores the zoom read back from native code, so the saved value matches
                        // what native code actually holds.
                        scaleModel.setZoom(JniBridgeJava.nativeGetModelScale());
                    }
                    return true;
                }
            });
            // Only onScroll does anything; the other callbacks return false or do nothing.
            gestureDetector = new GestureDetector(mActivity, new GestureDetector.OnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return false;
                }

                @Override
                public void onShowPress(MotionEvent e) {

                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // The per-event scroll distances are passed straight to native code, which
                    // updates the model position.
                    JniBridgeJava.nativeMoveDistanceX(distanceX);
                    JniBridgeJava.nativeMoveDistanceY(distanceY);

                    // 保存位移X,Y
                    Live2dTransformModel moveModel = getCurrentTransformModel();
                    if (moveModel != null) {
                        // Position is read back from native code after the move, so the saved
                        // transform tracks the native state.
                        moveModel.setPx(JniBridgeJava.nativeGetModelX());
                        moveModel.setPy(JniBridgeJava.nativeGetModelY());
                    }

                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {

                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    return false;
                }
            }, null, true);

            mBinding.live2dView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogUtil.d(event.getPointerCount() + "  " + event.getAction());
                    // Every final finger lift, including a plain tap, toggles the expand button
                    // and uploads the current transform, and this happens before the low-energy
                    // checks below.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // 可以控制底下蓝色等设置按钮的显示隐藏
                        toggleControlPanel();
                        uploadLive2dParameter2();
                    }
                    // While the low-energy prompt is up, every touch is consumed without reaching
                    // the detectors.
                    if(lowEnergyDialog != null){
                        return true;
                    }
                    // This check reads only the stored preference, not device memory; the event
                    // that opens the prompt still reaches the detectors, and later events are
                    // blocked by the check above.
                    if (AppPrefs.isLowEnergyModeOn()){
                        // 低动能模式界面
                        showLowEnergyDialog();
                    }
                    scaleGestureDetector.onTouchEvent(event);
                    gestureDetector.onTouchEvent(event);
                    return true;
                }
            });

            // Runs once, when the renderer is first built.
            NewGuideUtils.startVirtualPeopleTransformGuide(mActivity);

        }
    }

    /**
     * The view is always resumed; in low-energy mode the method returns before the renderer is
     * resumed and before the transform is applied.
     */
    private void resumeRender(){
        mBinding.live2dView.onResume();

        if(isLowEnergyMode()){
            return;
        }

        if(cameraRender != null){
            cameraRender.onResume();
        }

        // 应用当前模式的变换
        applyModelTransform();

    }

    /**
     * 应用当前模式的模型变换
     */
    private void applyModelTransform() {
        // With no transform for the current mode, native scale and position are left unchanged.
        Live2dTransformModel currentModel = getCurrentTransformModel();

        if (currentModel == null) return;

        //设置缩放
        modelScale = currentModel.getZoom();
        JniBridgeJava.nativeSetModelScale(modelScale);
        //设置X,Y
        JniBridgeJava.nativeSetModelX(currentModel.getPx());
        JniBridgeJava.nativeSetModelY(currentModel.getPy());
    }


    /**
     * Acts only while layoutOverlay is GONE, and then flips the expand button between visible and
     * gone.
     */
    private void toggleControlPanel() {
        // 可以控制底下蓝色等设置按钮的显示隐藏
        if (mBinding.layoutOverlay.getVisibility() == View.GONE) {
            if (mBinding.btnExpand.getVisibility() == View.GONE) {
                mBinding.btnExpand.setVisibility(View.VISIBLE);
            } else {
                mBinding.btnExpand.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Built at most once at a time; the null check prevents stacked prompts from repeated touches.
     */
    private void showLowEnergyDialog(){
        if(lowEnergyDialog != null){
            return;
        }

        lowEnergyDialog = new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitle(mActivity.getString(R.string.dialog_title_hint))
                .setMessage(mActivity.getString(R.string.virtual_low_energy_mode_transform_hint))
                .setMessageGravity(Gravity.START)
                .setCanceledOnTouchOutside(false)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setNegativeText2(mActivity.getString(R.string.no_exchange_mode))
                .setPositiveText2(mActivity.getString(R.string.exchange_mode))
                .setNegativeClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        lowEnergyDialog = null;
                    }
                })
                .setPositiveClickListener((dialog, which)->{
                    // Accepting turns low-energy mode off for good in preferences and continues
                    // straight into the permission request and the recording screen.
                    lowEnergyDialog = null;
                    AppPrefs.setLowEnergyModeOn(false);
                    requestStoragePermission();
                })
                .create();
        lowEnergyDialog.show();
    }

    /**
     * 请求权限，通过后打开录制页
     */
    private void requestStoragePermission() {
        PermissionHelper.requestRecordVirtual(mActivity, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                openRecordActivity();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                OnPermissionCallback.super.onDenied(permissions, never);
            }
        });
    }

    /**
     * 我专属的live2D录音按钮，点击
     */
    private void onRecordClick() {
        if (myLive2dModel == null) return;
        if (myLive2dModel.expired) {
            // 过期弹窗提示
            showRecordExpiredDialog();
            return;
        }

        // With three or more existing recordings, for example recordCount 3, the limit prompt is
        // shown instead of recording.
        if (myLive2dModel.recordCount >= 3) {
            // 已经达到录制条数上限
            showRecordLimitDialog();
            return;
        }

        // Only with enough memory can the user reach recording; on low memory a single-button
        // notice is shown with no way forward.
        if (DeviceInfo.hasEnoughMemory(mActivity)){
            if(AppPrefs.isLowEnergyModeOn()) {
                // 低动能模式录制弹窗
                new CommonAlertDialog.AlertBuilder(mActivity)
                        .setTitle(mActivity.getString(R.string.dialog_title_hint))
                        .setMessage(mActivity.getString(R.string.virtual_low_energy_mode_record_hint))
                        .setMessageGravity(Gravity.START)
                        .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                        .setNegativeText2(mActivity.getString(R.string.no_exchange_mode))
                        .setPositiveText2(mActivity.getString(R.string.exchange_mode))
                        .setPositiveClickListener((dialog, which) -> {
                            AppPrefs.setLowEnergyModeOn(false);
                            requestStoragePermission();
                        })
                        .create()
                        .show();
            }else {
                requestStoragePermission();
            }
        }else {
            // 内存不够
            new CommonAlertDialog.AlertBuilder(mActivity)
                    .setTitle(mActivity.getString(R.string.dialog_title_hint))
                    .setMessage(mActivity.getString(R.string.virtual_low_energy_mode_record_hint))
                    .setMessageGravity(Gravity.START)
                    .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                    .setPositiveText2(mActivity.getString(R.string.i_know_it))
                    .create()
                    .show();
        }
    }

    /**
     * The renderer is paused, stopped and destroyed, but the field keeps its reference, so a later
     * initRenderer skips setup and resumeRender resumes this same object.
     */
    public void pauseCamera(){
        mBinding.live2dView.onPause();
        if (cameraRender != null) {
            cameraRender.onPause();
            cameraRender.onStop();
            cameraRender.onDestroy();
        }
    }

    /**
     * Resumes rendering only if the view is already shown, then requests the dress again so the
     * models and backgrounds are refreshed.
     */
    public void reloadModel(){
        if(mBinding.live2dView.getVisibility() == View.VISIBLE){
            resumeRender();
        }
        loadLive2dModel();
    }

    public void openMyRecords() {
        // Stays 0 when no dress has loaded, and that is what the records screen receives.
        int dressId = 0;
        if (myLive2dModel != null && myLive2dModel.userLive2d != null) {
            dressId = myLive2dModel.userLive2d.id;
        }

        VirtualMyRecordActivity.start(mActivity, dressId);
    }

    /**
     * Requires a loaded dress and a full-body transform; the full-body transform is passed
     * whatever the current mode is.
     */
    public void openRecordActivity() {
        if (myLive2dModel == null || myLive2dModel.userLive2d == null || fullTransformModel == null)
            return;
        // Passes myLive2dModel.background, which may have been changed or cleared by a background
        // event since loading.
        VirtualRecordActivity.start(mActivity,
                myLive2dModel.userLive2d.id,
                modelJsonName,
                myLive2dModel.recordCount,
                myLive2dModel.background,
                fullTransformModel.toJsonString());
    }

    /**
     * The positive button opens the dress purchase page; the other button only closes the prompt.
     */
    public void showRecordExpiredDialog() {
        new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitle(mActivity.getString(R.string.dialog_title_hint))
                .setMessage(mActivity.getString(R.string.virtual_record_expired_hint))
                .setMessageGravity(Gravity.START)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setNegativeText2(mActivity.getString(R.string.i_know_it))
                .setPositiveText2(mActivity.getString(R.string.go_to_buy))
                .setPositiveClickListener((dialog, which) -> {
                    PersonalDressActivity.start(mActivity);
                })
                .create()
                .show();
    }


    @Override
    protected void initData() {
        // The same code, 7, is given to BackgroundPanel in initView, and only that code is handled
        // here.
        RxBus.getInstance().register(this, ScriptStateHolder.class, holder -> {
            if (holder != null) {
                switch (holder.code) {
                    case 7:
                        if(myLive2dModel != null){
                            myLive2dModel.background = holder.message;
                        }
                        // Selected and enabled events both show and load the new image; any other
                        // event clears the stored background to an empty string and hides the
                        // image.
                        if (holder.selected) {
                            mBinding.ivBackground.setVisibility(View.VISIBLE);
                            GlideImageLoader.loadUrl(mActivity, mBinding.ivBackground, holder.message, R.mipmap.tran, R.mipmap.tran);
                        }else if (holder.enabled) {
                            mBinding.ivBackground.setVisibility(View.VISIBLE);
                            GlideImageLoader.loadUrl(mActivity, mBinding.ivBackground, holder.message, R.mipmap.tran, R.mipmap.tran);
                        } else {
                            if(myLive2dModel != null){
                                myLive2dModel.background = "";
                            }
                            mBinding.ivBackground.setVisibility(View.INVISIBLE);
                        }
                        break;
                }
            }
        });
    }


    @Override
    protected void initView() {
        // The rules are shown automatically only the first time, because the flag is saved right
        // after showing them.
        if(!AppPrefs.isVirtualRuleLooked()) {
            showRuleDialog();
            AppPrefs.setVirtualRuleLooked(true);
        }

        // 道具入口
        ClickThrottler.setClickListener(mBinding.btnPackage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPackageActivity.start(mActivity,3);
            }
        });

        // 我的录音【全部录音】
        ClickThrottler.setClickListener(mBinding.btnMyRecords, v -> {
            openMyRecords();
        });

        // Unlike the other buttons, this one is not routed through ClickThrottler.
        mBinding.btnToggle.setOnClickListener(v -> {
            toggleControlPanel();
        });

        // 专属录音
        ClickThrottler.setClickListener(mBinding.btnRecord, v -> {
            onRecordClick();
        });

        // 背景
        ClickThrottler.setClickListener(mBinding.btnBackground, v -> {
            // The popup and its background panel are created on the first tap and reused after
            // that.
            if (popupWindow == null) {
                popupWindow = new TabPopup(mActivity);
                popupWindow.setTab(new BackgroundPanel(7));
            }
            popupWindow.showAtLocation(mBinding.getRoot(), Gravity.BOTTOM, 0, 0);
        });

        // 隐藏展开的按钮
        ClickThrottler.setClickListener(mBinding.btnCollapse, v -> {
            // Hides both the button row and the expand button; a later finger lift on the model
            // can bring the expand button back through toggleControlPanel.
            mBinding.layoutButtons.setVisibility(View.GONE);
            mBinding.btnExpand.setVisibility(View.GONE);
        });

        // 按钮展开
        ClickThrottler.setClickListener(mBinding.btnExpand, v -> {
            mBinding.layoutButtons.setVisibility(View.VISIBLE);
            mBinding.btnExpand.setVisibility(View.GONE);
        });

        //重置模型位置
        ClickThrottler.setClickListener(mBinding.btnReset, v -> {
            // Restores defaults only for the current mode's transform, then uploads them and
            // pushes them to native code, in that order.
            if(currentMode == FULL_BODY_TYPE){
                if(fullTransformModel == null){
                    return;
                }
                fullTransformModel.setDefaultFullLive2dTransformModel();
            }else {
                if(halfTransformModel == null){
                    return;
                }
                halfTransformModel.setDefaultLive2dTransformModel();
            }
            uploadLive2dParameter2();
            // 应用重置
            applyModelTransform();
        });

        // 全身
        ClickThrottler.setClickListener(mBinding.btnFullBody, v -> {
            //执行平移动画
            TranslateAnimation tran = new TranslateAnimation(v.getWidth(), 0f, 0, 0);
            tran.setDuration(218);
            tran.setFillAfter(true);
            mBinding.viewModeIndicator.startAnimation(tran);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.live2dView.getLayoutParams();
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            // Full-body mode stretches the view to the full screen height, anchored to the
            // parent's bottom.
            layoutParams.height = ScreenUtil.getScreenHeight(mActivity);
            mBinding.live2dView.setLayoutParams(layoutParams);
            mBinding.layoutHalfBodyInfo.setVisibility(View.GONE);
            mBinding.layoutHalfBodyExtra.setVisibility(View.GONE);
            mBinding.ivHomepageBackground.setVisibility(View.GONE);
            mBinding.ivBackground.setVisibility(View.VISIBLE);
            mBinding.layoutFullBodyExtra.setVisibility(View.VISIBLE);

            // The mode must change before applyModelTransform, which reads the transform for
            // currentMode.
            currentMode = FULL_BODY_TYPE;

            // 加载全身live2D参数
            applyModelTransform();

        });

        // 半身
        ClickThrottler.setClickListener(mBinding.btnHalfBody, v -> {
            // Slides the indicator one button width across, the reverse of the full-body
            // animation.
            TranslateAnimation tran = new TranslateAnimation(0f, v.getWidth(), 0, 0);
            tran.setDuration(218);
            tran.setFillAfter(true);
            mBinding.viewModeIndicator.startAnimation(tran);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.live2dView.getLayoutParams();
            layoutParams.bottomToBottom = mBinding.ivHomepageBackground.getId();
            // Height follows the view's current width at a 90:75 ratio, so a width of 750 gives a
            // height of 900; the cast drops any fraction.
            layoutParams.height = (int) (mBinding.live2dView.getWidth() * 90f / 75);
            mBinding.live2dView.setLayoutParams(layoutParams);
            mBinding.layoutHalfBodyInfo.setVisibility(View.VISIBLE);
            mBinding.layoutHalfBodyExtra.setVisibility(View.VISIBLE);
            mBinding.ivHomepageBackground.setVisibility(View.VISIBLE);
            mBinding.ivBackground.setVisibility(View.GONE);
            mBinding.layoutFullBodyExtra.setVisibility(View.GONE);

            // Set before the apply call so the half-body transform is the one used.
            currentMode = HALF_BODY_TYPE;

            // 加载半身live2D参数
            applyModelTransform();

        });

        // 问号规则
        ClickThrottler.setClickListener(mBinding.btnModeRule, v -> {
            // Information only; the single button just closes the dialog.
            new CommonAlertDialog.AlertBuilder(mActivity)
                    .setTitle(mActivity.getString(R.string.mode_desc))
                    .setTitleSize(16)
                    .setTitleColor(Color.BLACK)
                    .setMessage(mActivity.getString(R.string.virtual_mode_rule))
                    .setMessageColor(ContextCompat.getColor(mActivity, R.color.color_4B525F))
                    .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                    .setCanceledOnTouchOutside(false)
                    .setNegativeText2(mActivity.getString(R.string.i_know_it))
                    .create()
                    .show();
        });
    }

    /**
     * The positive button opens the package page, the same screen the package button opens.
     */
    public void showNoDressDialog() {
        new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitle(mActivity.getString(R.string.dialog_title_hint))
                .setMessage(mActivity.getString(R.string.virtual_no_dress))
                .setMessageGravity(Gravity.START)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setPositiveText2(mActivity.getString(R.string.go_to_package))
                .setPositiveClickListener((dialog, which) -> {
                    MyPackageActivity.start(mActivity, 3);
                })
                .create()
                .show();
    }


    public void showRecordLimitDialog() {
        new CommonAlertDialog.AlertBuilder(mActivity)
                .setTitle(mActivity.getString(R.string.dialog_title_hint))
                .setMessage(mActivity.getString(R.string.virtual_record_limit_hint))
                .setMessageGravity(Gravity.START)
                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                .setPositiveText2(mActivity.getString(R.string.i_know_it))
                .create()
                .show();
    }

    /**
     * Built once and cached, then shown again on later calls.
     */
    public void showRuleDialog() {
        if (ruleDialog == null) {
            String[] strings = new String[4];
            strings[0] = mActivity.getString(R.string.virtual_rule_content_1);
            strings[1] = mActivity.getString(R.string.virtual_rule_content_2);
            strings[2] = mActivity.getString(R.string.virtual_rule_content_3);
            strings[3] = mActivity.getString(R.string.virtual_rule_content_4);

            // Each of the four strings is paired by index with one entry of color and one of size.
            int[] color = new int[]{
                    -7179203,
                    -11840929,
                    -7179203,
                    -11840929
            };

            int[] size = new int[]{
                    14,
                    14,
                    14,
                    14,
            };

            SpannableStringBuilder stringContent = TextSpanUtils.buildSpannable(strings, color, size);

            ruleDialog = new CommonAlertDialog.AlertBuilder(mActivity)
                    .setTitle(mActivity.getString(R.string.rule_desc))
                    .setMessage(stringContent)
                    .setMessageGravity(Gravity.CENTER)
                    .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                    .setPositiveText2(mActivity.getString(R.string.i_know_it))
                    .create();
        }

        ruleDialog.show();
    }


    /**
     * Sends the current mode's transform as a JSON string, together with the mode value 0 or 1 and
     * the dress id; it does nothing when that mode has no transform.
     */
    public void uploadLive2dParameter2() {
        if (getCurrentTransformModel() == null) return;
        JsonObject param = new JsonObject();
        if(currentMode == FULL_BODY_TYPE){
            param.addProperty("customParameter", fullTransformModel.toJsonString());
        }else {
            param.addProperty("customParameter", halfTransformModel.toJsonString());
        }
        param.addProperty("customType", currentMode);
        param.addProperty("dressId", myLive2dModel.userLive2d.id);
        MultiRoomClient.getInstance().getMultiRoomApi().uploadLive2dParameter(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<HttpResult<Void>>() {
                    @Override
                    public void accept(HttpResult<Void> v) throws Exception {
                        LogUtil.d(v.toString());
                        // Reads currentMode when the response arrives, not when the request was
                        // sent, and posts that mode's transform with true for full body.
                        if(currentMode == FULL_BODY_TYPE){
                            EventBus.getDefault().post(new Live2dTransformHolder(fullTransformModel, true));
                        }else {
                            EventBus.getDefault().post(new Live2dTransformHolder(halfTransformModel, false));
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are only logged: no retry, no message to the user, and no event
                        // is posted.
                        LogUtil.d(throwable.getMessage());
                    }
                });
    }

}
