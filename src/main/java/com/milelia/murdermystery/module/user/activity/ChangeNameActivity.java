/*
 * Edits the user's nickname. start passes the UserInfoModel and a propId, and onCreate prefills
 * the field with the current nick. Saving rejects an unchanged name. If
 * MineViewHelper.isFeatureOpen() returns true, the change is sent to the presenter straight away.
 * Otherwise a confirmation dialog appears, worded by the "is_modify_nickname" flag, and its
 * negative callback validates and then sends. RequestSuccess stores the name and sets the flag on
 * code 1000. On code 16 it shows UnusedTokenDialog and afterwards restarts at the login screen;
 * any other code shows the server's message.
 */
package com.milelia.murdermystery.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.model.BaseModel;
import com.syritec.common.model.UserInfoAboutModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.dialog.CommonDialog;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.ModifyInfoModel;
import com.milelia.murdermystery.module.multiroom.model.UserInfoModel;
import com.milelia.murdermystery.module.user.fragment.MineViewHelper;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.utils.SpannableTextUtils;
import com.milelia.murdermystery.utils.UnusedTokenDialog;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

public class ChangeNameActivity extends BaseActivity implements SuccessListener {

    private EditText nameEdit;
    private LinearLayout rootLayout;
    /**
     * Read from the "is_modify_nickname" preference, defaulting to true. true selects the
     * prop-based dialog text; false selects the free-chance text.
     */
    private boolean isModified;
    private MultiRoomPresenter presenter;
    private UserInfoModel userInfo;
    private TextView tipText;
    private String nickname;
    /**
     * Forwarded as the last argument of every modify call.
     */
    private long propId;


    public static void start(Context context, UserInfoModel userInfo, long propId) {
        // Nothing launches without user info, since saving needs its fields.
        if (userInfo == null) return;
        Intent intent = new Intent(context, ChangeNameActivity.class);
        intent.putExtra("userInfo", userInfo);
        intent.putExtra("propId", propId);
        context.startActivity(intent);
    }

    private void startLoginActivity() {
        Intent intent = new Intent(getApplicationContext(), ChooseLoginActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back cannot return to
        // screens of the old session. NEW_TASK is also needed because the application context
        // starts the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {

        if (baseModel.code == 1000) {
            if (baseModel instanceof ModifyInfoModel) {
                UserInfoPreferences.getInstance().setString("nickname", nameEdit.getText().toString());
                // After any successful change the flag is true, so later confirmations use the
                // prop-based message.
                UserInfoPreferences.getInstance().setBoolean("is_modify_nickname", true);
                UserInfoUpdateNotify notify = new UserInfoUpdateNotify(nameEdit.getText().toString(), 1);
                EventBus.getDefault().post(notify);
                ToastUtil.showToastWithDuration(R.string.change_success, Toast.LENGTH_SHORT);
                UserInfoPreferences.getInstance().putBoolean("is_modify_nickname", true);
                finish();
            }
        } else if (baseModel.code == 16) {
            new UnusedTokenDialog(this, new UnusedTokenDialog.DismissListener() {
                @Override
                public void onDismiss() {
                    startLoginActivity();
                }
            }).show();
        } else {
            ToastUtil.showMessageToastWithDuration(baseModel.msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        rootLayout = (LinearLayout) findViewById(R.id.ll_layout);
        nameEdit = (EditText) findViewById(R.id.et_name);
        tipText =  findViewById(R.id.tv_tip_update_name);
        presenter = new MultiRoomPresenter(this);
        userInfo = (UserInfoModel) getIntent().getSerializableExtra("userInfo");
        // Defaults to 0 when the launcher sent no propId.
        propId = getIntent().getLongExtra("propId", 0);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.nickname));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextResource(getString(R.string.save));
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    String modifyNickName = nameEdit.getText().toString();
                    // Compared with the nick loaded in onCreate. Example: leaving "Tom" as "Tom"
                    // only shows the toast. If no nick was loaded, nickname is null and any text
                    // passes.
                    if (modifyNickName.equals(nickname)) {
                        ToastUtil.showToast(R.string.nickname_not_change);
                        return;
                    }

                    // With the feature open, no dialog is shown and no isValidNickname check runs;
                    // the name is sent as typed.
                    if (MineViewHelper.isFeatureOpen()) {
                        UserInfoAboutModel ut = userInfo.data;
                        if (ut == null) {
                            finish();
                            return;
                        }
                        presenter.modify(ut.birthday, ut.city, ut.introduction
                                , modifyNickName, ut.sex, propId);
                        return;
                    }
                    try {
                        CommonDialog dialog = new CommonDialog(ChangeNameActivity.this);
                        String message = "";
                        if (isModified) {
                            // The message embeds the new nickname. The two branches differ only in
                            // the string resource used.
                            message = StringUtils.getString(R.string.format_change_nickname_with_prop, modifyNickName);
                            dialog.showTwoButtons(message, "", ChangeNameActivity.this.getString(R.string.dialog_ok), ChangeNameActivity.this.getString(R.string.cancel));
                        } else {
                            message = StringUtils.getString(R.string.format_change_nickname_with_free_chance, modifyNickName);
                            dialog.showTwoButtons(message, "", ChangeNameActivity.this.getString(R.string.dialog_ok), ChangeNameActivity.this.getString(R.string.cancel));

                        }
                        dialog.setCancelable(false, false);
                        dialog.show();
                        // The listener is attached after show(); the dialog stays open until a
                        // callback closes it.
                        dialog.setListener(new CommonDialog.CommonDialogListener() {
                            @Override
                            public void onClickNegative() {
                                dialog.close();
                                // The name is sent only if isValidNickname accepts it; otherwise
                                // nothing is requested.
                                if (CommonUtil.isValidNickname(ChangeNameActivity.this, modifyNickName)) {
                                    if (userInfo == null) {
                                        finish();
                                        return;
                                    }
                                    UserInfoAboutModel ut = userInfo.data;
                                    if (ut == null) {
                                        finish();
                                        return;
                                    }
                                    presenter.modify(ut.birthday, ut.city, ut.introduction, modifyNickName,
                                            ut.sex, propId);
                                }
                            }

                            @Override
                            public void onClickPositive() {
                                dialog.close();
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // A missing preference counts as true, so the prop-based message is the default.
        isModified = UserInfoPreferences.getInstance().getBoolean("is_modify_nickname", true);
        if (userInfo != null && userInfo.data != null) {
            nickname = userInfo.data.userNick;
        }
        // A null or empty nick leaves the field blank and unfocused.
        if (!TextUtils.isEmpty(nickname)) {
            nameEdit.setText(nickname);
            nameEdit.setSelection(nickname.length());
            nameEdit.requestFocus();
        }

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtils.hideSoftInput(ChangeNameActivity.this, rootLayout);
            }
        });

        // The tip text is built from the same flag that picks the dialog wording.
        tipText.setText(SpannableTextUtils.buildEmptySpan(isModified));
    }


}
