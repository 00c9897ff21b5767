/*
 * Runs one permission request described by the intent extras "permission", "key", "showTip" and
 * "tip". onCreate reads the extras, and onResume either grants at once when all permissions are
 * held or asks the system for them. onRequestPermissionsResult then grants, shows a settings
 * dialog, or denies. Each outcome is reported to the callback PermissionHelper.getCallback returns
 * for the key, and the activity then finishes. checkOnResume alternates so that the resume after
 * the system dialog does not ask again, while the return from settings checks once more.
 */
package com.calmevia.paysdk.grantor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import java.io.Serializable;

/**
 * 权限申请页面
 */
public class PermissionActivity extends Activity {

    /**
     * Request code checked in onRequestPermissionsResult; a result carrying any other code counts
     * as not granted.
     */
    private final static int REQUEST_PERMISSIONS = 64;
    private String[] permissions;
    private String key;
    private boolean showTip;
    private PermissionHelper.PermissionTip tip;

    /**
     * Defaults used when no tip extra is given, or when a field of the given tip is empty.
     */
    private final String titleText = "帮助";
    private final String messageText = "当前应用缺少必要权限。\n \n 请点击 \"设置\"-\"权限\"-打开所需权限。";
    private final String cancelText = "取消";
    private final String settingsText = "设置";

    /**
     * 拒绝权限
     */
    private void denyPermissions() {

        // A missing callback for the key still finishes the activity, so the outcome is just
        // dropped.
        PermissionCallback callback = PermissionHelper.getCallback(key);
        if (callback != null) {
            callback.onPermissionsDenied(permissions);
        }
        finish();
    }

    /**
     * 允许权限
     */
    private void grantPermissions() {
        PermissionCallback callback = PermissionHelper.getCallback(key);
        if (callback != null) {
            callback.onPermissionsGranted(permissions);
        }
        finish();
    }

    /**
     * 动态申请权限
     */
    private void requestPermissions(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions,
                REQUEST_PERMISSIONS);
    }

    /**
     * 显示提示对话框
     */
    private void showTipDialog() {

        //弹窗
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // Each tip field falls back on its own, so a tip that sets only the message keeps the
        // default title and buttons.
        dialog.setTitle(TextUtils.isEmpty(tip.title) ? titleText : tip.title);
        dialog.setMessage(TextUtils.isEmpty(tip.message) ? messageText : tip.message);
        dialog.setNegativeButton(TextUtils.isEmpty(tip.cancel) ? cancelText : tip.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                denyPermissions();
            }
        });
        dialog.setPositiveButton(TextUtils.isEmpty(tip.settings) ? settingsText : tip.settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Leaves the activity open; the resume on return from settings checks the
                // permissions again and grants or asks again.
                PermissionHelper.openSettings(PermissionActivity.this);
            }
        });
        // Not cancelable, so the user must choose settings or cancel.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the permission extra, nothing is requested and no callback is called.
        if (getIntent() == null || !getIntent().hasExtra("permission")) {
            //没有权限参数
            finish();
            return;
        }

        //有权限参数，继续执行
        checkOnResume = true;
        permissions = getIntent().getStringArrayExtra("permission");
        key = getIntent().getStringExtra("key");
        // A missing showTip extra means the dialog is shown after a refusal.
        showTip = getIntent().getBooleanExtra("showTip", true);
        Serializable serializable = getIntent().getSerializableExtra("tip");
        if (serializable == null) {
            tip = new PermissionHelper.PermissionTip(titleText, messageText, cancelText, settingsText);
        } else {
            tip = (PermissionHelper.PermissionTip) serializable;
        }

    }

    @Override
    protected void onDestroy() {
        PermissionHelper.getCallback(key);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Granted only when the request code matches, the grant results pass, and the permissions
        // are actually held now; any other outcome shows the tip dialog when enabled, else denies.
        if (requestCode == REQUEST_PERMISSIONS && PermissionHelper.verifyGrantResults(grantResults) && PermissionHelper.hasPermissions(this, permissions)) {
            //允许
            grantPermissions();
        } else {

            //不允许,拒绝权限
            if (showTip) {
                // The dialog stays open until the user chooses, so no callback is made yet.
                showTipDialog();
            } else {
                denyPermissions();
            }

        }
    }

    private boolean checkOnResume;

    @Override
    protected void onResume() {
        super.onResume();
        if (checkOnResume) {
            if (PermissionHelper.hasPermissions(this, permissions)) {
                //允许
                grantPermissions();

            } else {//不允许，申请权限

                requestPermissions(permissions);

                // Cleared so the resume that follows the system permission dialog skips the check;
                // that resume sets the flag to true again, so a later resume, such as the return
                // from settings, checks again.
                checkOnResume = false;
            }
        } else {
            checkOnResume = true;
        }
    }
}
