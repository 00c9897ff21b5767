/*
 * Wraps XXPermissions requests for camera, microphone, storage and phone-state permissions behind
 * one static method per feature. Most methods build a fixed permission list, request it, and pass
 * grants straight to the caller's callback; on a permanent denial (doNotAskAgain) they first show
 * a dialog through showDeniedDialog and showPermissionDialog, whose positive button opens the
 * permission settings. requestReadPhoneState, requestScriptCamera, requestSavePicture and
 * requestJoinPiaRoom keep a flag or counter in KeyValueStore under the KEY_ constants. Once its
 * limit is reached, each of the first three reports a denial without prompting, and
 * requestJoinPiaRoom stops showing the settings dialog.
 */
package com.syritec.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.syritec.common.R;
import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.KeyValueStore;
import com.syritec.general.widgets.dialog.BaseDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 权限帮助类
 */
public class PermissionHelper  {
    /**
     * 保存图片dialog弹出次数
     */
    public static final String KEY_SAVE_PICTURE_SHOW_COUNT = "PERMISSIONS_SAVE_PICTURE_SHOW_COUNT";
    /**
     * 拍摄画面dialog弹出次数
     */
    public static final String KEY_SAVE_SCRIPT_CAMERA_SHOW_COUNT = "PERMISSIONS_SAVE_SCRIPT_CAMERA_SHOW_COUNT";
    /**
     * 开启摄像头 dialog弹出次数
     */
    public static final  String KEY_SAVE_PIA_CAMERA_SHOW_COUNT = "PERMISSIONS_SAVE_PIA_CAMERA_SHOW_COUNT";
    /**
     * 读取手机状态和身份权限是否弹出
     */
    public static final String KEY_READ_PHONE_STATE_SHOWN = "PERMISSIONS_READ_PHONE_STATE_IS_SHOW";

    /**
     * 请求摄像头
     */
    public static void requestCamera(Context context, OnPermissionCallback callback){
        // The caller's callback is wrapped so the settings dialog can be inserted before the
        // denial is forwarded.
        List<String> list = Collections.singletonList(Manifest.permission.CAMERA);
        XXPermissions.with(context).permission(list).request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                callback.onGranted(permissions, allGranted);
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                if (doNotAskAgain){
                    // The dialog gets no callback, so its buttons report nothing; the caller's
                    // onDenied below runs right away and does not wait for the user's choice in
                    // the dialog.
                    showDeniedDialog(permissions,context.getString(R.string.permissions_take_picture),context);
                }
                // Forwarded for both temporary and permanent denials, with the doNotAskAgain flag
                // unchanged.
                callback.onDenied(permissions, doNotAskAgain);
            }
        });
    }

    /**
     * 请求麦克风和摄像头权限
     */
    public static void requestTakePicture(Context context, OnPermissionCallback callback) {
        // Requests CAMERA and RECORD_AUDIO together; the denial dialog reuses the take-picture
        // message, as requestCamera does.
        List<String> permissions = Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        callback.onGranted(permissions, allGranted);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Only a permanent denial brings up the settings dialog; a temporary one
                        // is just forwarded, so the caller can ask again later.
                        if (doNotAskAgain) {
                            showDeniedDialog(permissions, context.getString(R.string.permissions_take_picture), context);
                        }
                        callback.onDenied(permissions, doNotAskAgain);
                    }
                });
    }

    /**
     * 请求摄像头和麦克风权限
     */
    public static void requestCameraWithAudio(Context context, OnPermissionCallback callback) {
        // Same two permissions, same order and same message key as requestTakePicture, so both
        // methods behave identically.
        List<String> permissions = Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        callback.onGranted(permissions, allGranted);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            showDeniedDialog(permissions, context.getString(R.string.permissions_take_picture), context);
                        }
                        callback.onDenied(permissions, doNotAskAgain);
                    }
                });
    }

    /**
     * 请求读取手机状态权限, 弹窗一次有效
     */
    public static void requestReadPhoneState(Context context, OnPermissionCallback callback) {

        // The prompt for this permission is allowed only once across calls, tracked by a stored
        // boolean.
        List<String> permissions = Collections.singletonList(Manifest.permission.READ_PHONE_STATE);

        // A new KeyValueStore is built per call; the flag itself is kept under
        // KEY_READ_PHONE_STATE_SHOWN.
        KeyValueStore storeUtil = new KeyValueStore();

        if (XXPermissions.isGranted(context, permissions)) {
            // An already granted permission is reported at once with allGranted true and no
            // prompt.
            callback.onGranted(permissions, true);
        } else if (!storeUtil.getBoolean(KEY_READ_PHONE_STATE_SHOWN, false)) {
            // The caller's callback is passed straight through, so no settings dialog follows a
            // permanent denial here.
            XXPermissions.with(context)
                    .permission(permissions)
                    .request(callback);
        } else {
            // 非首次弹窗，故直接拒绝
            callback.onDenied(permissions, false);
        }
        // The flag is set on every call, whichever branch ran and before any async result arrives.
        // Example: the first call prompts and the user denies; every later call with the
        // permission still missing reports onDenied(permissions, false) without prompting.
        storeUtil.putBoolean(KEY_READ_PHONE_STATE_SHOWN, true);
    }

    /**
     * 请求摄像头和麦克风, 最多弹窗一次
     */
    public static void requestScriptCamera(Context context, OnPermissionCallback callback) {
        List<String> permissions = Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        if (XXPermissions.isGranted(context, permissions)) {
            // Granted permissions skip the counter entirely, so the count does not grow for users
            // who already allowed access.
            callback.onGranted(permissions, true);
        } else {
            KeyValueStore storeUtil = new KeyValueStore();
            // Counts how many times the prompt has been launched; the limit of 1 makes this a
            // one-time request.
            int requestCount = storeUtil.getInt(KEY_SAVE_SCRIPT_CAMERA_SHOW_COUNT, 0);
            if (requestCount < 1){
                // Incremented before the request starts, so the prompt counts as used even if no
                // result ever comes back.
                storeUtil.putInt(KEY_SAVE_SCRIPT_CAMERA_SHOW_COUNT, requestCount + 1);
                // The wrapper only forwards results; no settings dialog is shown here on a
                // permanent denial.
                XXPermissions.with(context)
                        .permission(permissions)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                // Later calls past the limit report onDenied(permissions, true)
                                // directly, the same shape as a permanent denial from the system.
                                callback.onDenied(permissions, doNotAskAgain);
                            }

                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                callback.onGranted(permissions, allGranted);
                            }
                        });
            }else{
                // 不再请求, 故直接拒绝
                callback.onDenied(permissions,true);
            }
        }
    }

    /**
     * 请求录制的麦克风和摄像头权限
     */
    public static void requestRecordVirtual(Context context, OnPermissionCallback callback) {
        // Same flow as requestCamera, with audio listed first and the record-virtual message in
        // the dialog.
        List<String> permissions = Arrays.asList(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        callback.onGranted(permissions, allGranted);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            showDeniedDialog(permissions, context.getString(R.string.permissions_recore_virtual), context);
                        }
                        callback.onDenied(permissions, doNotAskAgain);
                    }
                });
    }

    /**
     * 请求读取图库
     */
    public static void requestReadPicture(Context context, OnPermissionCallback callback) {
        // Asks for read and write storage together; on a permanent denial the dialog shows the
        // read-picture message.
        List<String> permissions = Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        callback.onGranted(permissions, allGranted);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            showDeniedDialog(permissions, context.getString(R.string.permissions_read_picture), context);
                        }
                        callback.onDenied(permissions, doNotAskAgain);
                    }
                });
    }


    /**
     * 请求发布音频的麦克风权限
     */
    public static void requestPublishAudio(Context context, OnPermissionCallback callback) {
        // Microphone only; the dialog text is the publish-audio message.
        List<String> permissions = Collections.singletonList(Manifest.permission.RECORD_AUDIO);
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        callback.onGranted(permissions, allGranted);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            showDeniedDialog(permissions, context.getString(R.string.permissions_publish_audio), context);
                        }
                        callback.onDenied(permissions, doNotAskAgain);
                    }
                });
    }


    /**
     * 请求游戏语音的麦克风权限
     */
    public static void requestGameAudio(Context context, OnPermissionCallback callback) {
        // Microphone only; same flow as requestPublishAudio but with the game-audio message.
        List<String> permissions = Collections.singletonList(Manifest.permission.RECORD_AUDIO);
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        callback.onGranted(permissions, allGranted);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            showDeniedDialog(permissions, context.getString(R.string.permissions_game_audio), context);
                        }
                        callback.onDenied(permissions, doNotAskAgain);
                    }
                });
    }


    /**
     * Requests RECORD_AUDIO alone, with the join-room message on a permanent denial.
     */
    public static void requestJoinRoom(Context context, OnPermissionCallback callback) {
        List<String> permissions = Collections.singletonList(Manifest.permission.RECORD_AUDIO);
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        callback.onGranted(permissions, allGranted);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            showDeniedDialog(permissions, context.getString(R.string.permissions_join_room), context);
                        }
                        callback.onDenied(permissions, doNotAskAgain);
                    }
                });
    }


    /**
     * Requests CAMERA and RECORD_AUDIO, with the live2d join-room message on a permanent denial.
     */
    public static void requestJoinLive2dRoom(Context context, OnPermissionCallback callback) {
        List<String> permissions = Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        callback.onGranted(permissions, allGranted);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            showDeniedDialog(permissions, context.getString(R.string.permissions_join_live2d_room), context);
                        }
                        callback.onDenied(permissions, doNotAskAgain);
                    }
                });
    }

    public static void requestCreateRoom(Context context, OnPermissionCallback callback) {
        List<String> permissions = Arrays.asList(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA);
        // Unlike most wrappers here, it checks isGranted first and answers onGranted(permissions,
        // true) synchronously, before any XXPermissions request is built.
        if (XXPermissions.isGranted(context, permissions)) {
            callback.onGranted(permissions, true);
        } else {
            XXPermissions.with(context)
                    .permission(permissions)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            callback.onGranted(permissions, allGranted);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            if (doNotAskAgain) {
                                // The dialog text is the create-room message; permission order is
                                // audio then camera.
                                showDeniedDialog(permissions, context.getString(R.string.permissions_create_room), context);
                            }
                            callback.onDenied(permissions, doNotAskAgain);
                        }
                    });
        }
    }


    /**
     * 保存图片的权限
     */
    public static void requestSavePicture(Context context, OnPermissionCallback callback) {

        List<String> permissions = Collections.singletonList(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (XXPermissions.isGranted(context, permissions)) {
            // Already granted storage is reported at once and the denial counter is neither read
            // nor changed.
            callback.onGranted(permissions, true);
        } else {
            KeyValueStore storeUtil = new KeyValueStore();
            // The stored value counts denials, not prompts, because it is written only in
            // onDenied.
            int requestCount = storeUtil.getInt(KEY_SAVE_PICTURE_SHOW_COUNT, 0);
            // Example: count 0 prompts and a denial stores 1; count 1 prompts and a denial stores
            // 2; count 2 skips the prompt and reports onDenied(permissions, true) at once. A grant
            // never resets the count.
            if (requestCount < 2){
                XXPermissions.with(context)
                        .permission(permissions)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                // No settings dialog in this method; the caller alone handles the
                                // denial.
                                callback.onDenied(permissions, doNotAskAgain);
                                // requestCount is the value captured when the call began, so two
                                // overlapping calls that are both denied store the same number.
                                storeUtil.putInt(KEY_SAVE_PICTURE_SHOW_COUNT, requestCount + 1);
                            }

                            @Override
                            public void onGranted(List<String> permissions, boolean allGranted) {
                                callback.onGranted(permissions, allGranted);
                            }
                        });

            }else{
                // 不再请求, 故直接拒绝
                callback.onDenied(permissions, true);
            }

        }
    }

    /**
     * 请求加入pia房间的摄像头和麦克风权限, 被拒绝后最多提示两次
     */
    public static void requestJoinPiaRoom(Context context, OnPermissionCallback callback) {
        KeyValueStore storeUtil = new KeyValueStore();
        // Read once before the request and captured by the callback below.
        int i = storeUtil.getInt(KEY_SAVE_PIA_CAMERA_SHOW_COUNT, 0);
        List<String> permissions = Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        // Always prompts; the counter limits only the settings dialog, not the system request.
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        callback.onGranted(permissions, allGranted);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        // Every denial, temporary or permanent, stores i + 1.
                        storeUtil.putInt(KEY_SAVE_PIA_CAMERA_SHOW_COUNT, i + 1);
                        // Example: the dialog appears on a permanent denial while the count read
                        // before the call was 0 or 1; from the third denied call on (i = 2), only
                        // the caller's onDenied runs.
                        if (doNotAskAgain && i < 2) {
                            showDeniedDialog(permissions, context.getString(R.string.permissions_join_pia_room), context);
                        }
                        callback.onDenied(permissions, doNotAskAgain);
                    }
                });
    }


    /**
     * Passes a null callback, so the dialog's negative button reports nothing, and the caller's
     * own onDenied remains the only denial report.
     */
    private static void showDeniedDialog(List<String> brokenPermissions, String message, Context context) {
        showPermissionDialog(brokenPermissions, message, context, null);
    }

    /**
     * The negative button reports onDenied(brokenPermissions, true) only when callback is
     * non-null. The positive button opens the settings page for brokenPermissions, and no result
     * is forwarded when the user returns. The blank view is a spacer 28dp high with width
     * MATCH_PARENT. The back key can cancel the dialog, but a touch outside cannot.
     */
    public static void showPermissionDialog(List<String> brokenPermissions, String message, Context context, OnPermissionCallback callback) {
        // A new dialog is built on every call, with the message given by the requesting method and
        // the go-open-permission label passed through setPositiveText2.
        BaseDialog negDialog = new CommonAlertDialog.AlertBuilder(context)
                .setTitleVisible(true)
                .setTitle(context.getString(R.string.str_permission_tip))
                .setMessage(message)
                .setButtonMode(CommonAlertDialog.DOUBLE_BTN)
                .setCustomView(new View(context), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPxInt(28)))
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setPositiveText2(context.getString(R.string.go_open_permission))
                .setNegativeClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onDenied(brokenPermissions, true);
                        }
                    }
                })
                .setPositiveClickListener((dialog, which) ->
                        XXPermissions.startPermissionActivity(context, brokenPermissions)
                )
                .create();
        if (!negDialog.isShowing()) {
            negDialog.show();
        }

    }

}
