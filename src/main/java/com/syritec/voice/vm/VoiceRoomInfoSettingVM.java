/*
 * Drives the room settings screen: initView fetches the current room details to fill name, cover,
 * category and password, then wires each control to a ModifyRoomInfo request that changes one
 * field on the server. A name change is also written into VoiceRoomManager.roomInfo and posted as
 * a StringHolder on RxBus, and unregisterEventBus drops this object's RxBus registration when the
 * owner calls it. The password is edited in place: the checkbox reveals the input, a completed
 * entry selects the confirm button, and only a selected button sends the new value.
 */
package com.syritec.voice.vm;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.syritec.api.ProviderRouter;
import com.syritec.common.callback.StringCallback;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.http.dress.UploadImageApi;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.KeyboardUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.PasswordEditText;
import com.syritec.voice.R;
import com.syritec.voice.event.StringHolder;
import com.syritec.voice.databinding.ActivityVoiceRoomSettingBinding;
import com.syritec.voice.http.request.ModifyRoomInfo;
import com.syritec.voice.http.request.VoiceRoomInfoRequest;
import com.syritec.voice.model.VoiceRoomExtendModel;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.view.ModifyNoticeOrWelcomeActivity;
import com.syritec.voice.widget.dialog.EditRoomNameDialog;
import com.syritec.voice.widget.dialog.TabPopup;
import com.syritec.voice.widget.dialog.panels.RoomTypePage;

import java.text.DecimalFormat;

public class VoiceRoomInfoSettingVM extends BaseViewModel<ActivityVoiceRoomSettingBinding> {

    /**
     * Built lazily by showCategoryDialog and reused on later calls.
     */
    private TabPopup categoryDialog;
    /**
     * Pads the stored number to at least four digits, so 7 is shown as 0007 and 1234 stays 1234.
     */
    private DecimalFormat passwordFormat = new DecimalFormat("0000");

    public VoiceRoomInfoSettingVM(AppCompatActivity appCompatActivity, ActivityVoiceRoomSettingBinding binding) {
        super(appCompatActivity, binding);
    }

    @Override
    protected void initData() {
    }

    /**
     * Removes this object from the RxBus singleton; the owner decides when to call it.
     */
    public void unregisterEventBus() {
        RxBus.getInstance().unregister(this);
    }

    @Override
    protected void initView() {
        // The request is bound to the activity's lifecycle, so the cast requires the hosting
        // activity to be an RxAppCompatActivity.
        VoiceRoomInfoRequest voiceRoomInfoRequest = new VoiceRoomInfoRequest();
        voiceRoomInfoRequest.bind((RxAppCompatActivity) mActivity).getNetFlowable().subscribe(new ResultSubscriber<VoiceRoomExtendModel>() {
            @Override
            public void onSuccess(VoiceRoomExtendModel model) {
                if (model != null) {
                    // A null or empty name shows as empty text, and the cover uses the default
                    // image both as placeholder and on error.
                    mBinding.textViewFirst.setText(TextUtils.isEmpty(model.roomName) ? "" : model.roomName);
                    GlideImageLoader.loadUrl(mActivity, mBinding.imageView, model.roomCover, R.mipmap.ic_voice_cover_default, R.mipmap.ic_voice_cover_default);
                    mBinding.textViewSecond.setText(VoiceRoomManager.getCategoryName(model.categoryId));
                    // A negative roomPwd is treated as no password, hiding the input and
                    // unchecking the box. Otherwise the padded value is shown and the confirm
                    // button stays hidden until the input is tapped or completed.
                    if (model.roomPwd < 0) {
                        //没有密码
                        mBinding.constraintLayout.setVisibility(View.GONE);
                        mBinding.checkBox.setChecked(false);
                    } else {
                        mBinding.checkBox.setChecked(true);
                        //限定四位数字
                        mBinding.passwordEditText.setText(passwordFormat.format(model.roomPwd));
                        mBinding.btnButton.setVisibility(View.GONE);
                        mBinding.constraintLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int code, Throwable throwable) {
                ToastUtils.showToast(throwable.getMessage());
            }
        });

        // Both rows open the same editing screen, differing only in the 0 or 1 argument.
        ClickThrottler.setClickListener(mBinding.linearLayoutSecond, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModifyNoticeOrWelcomeActivity.start(mActivity, 0);
            }
        });

        ClickThrottler.setClickListener(mBinding.linearLayoutFifth, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModifyNoticeOrWelcomeActivity.start(mActivity, 1);
            }
        });

        ClickThrottler.setClickListener(mBinding.linearLayoutThird, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCategoryDialog();
            }
        });

        ClickThrottler.setClickListener(mBinding.imageView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);
                if (appProviderIml != null) {
                    // The local image is shown at once and then uploaded. Only a response code of
                    // 1000 leads to a ModifyRoomInfo call carrying the server path, whose result
                    // goes to RoomCoverUploadCallback; any other code shows the response message,
                    // and a stream error shows its message.
                    appProviderIml.openAlbum(mActivity, new StringCallback() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void onResult(String s) {
                            GlideImageLoader.loadUrl(mActivity, mBinding.imageView, s, R.mipmap.ic_voice_cover_default, R.mipmap.ic_voice_cover_default);
                            UploadImageApi uploadImageApi = new UploadImageApi(mActivity, s, "background");
                            uploadImageApi.getNetFlowable().subscribe(uploadImageModelHttpResult -> {
                                if (uploadImageModelHttpResult.code == 1000) {
                                    ModifyRoomInfo modifyRoomInfo = new ModifyRoomInfo();
                                    modifyRoomInfo.setCover(uploadImageModelHttpResult.data.path).getNetFlowable().subscribe(new RoomCoverUploadCallback(this, uploadImageModelHttpResult));
                                } else {
                                    ToastUtils.showToast(uploadImageModelHttpResult.msg);
                                }
                            }, throwable -> ToastUtils.showToast(throwable.getMessage()));
                        }
                    });
                }
            }
        });

        mBinding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box only reveals the input. Nothing is sent until the confirm
                // button is pressed. Unchecking immediately sends an empty password; if that
                // fails, the message is shown and the box is checked again.
                if (b) {
                    mBinding.constraintLayout.setVisibility(View.VISIBLE);
                } else {
                    KeyboardUtils.hideKeyboard(mBinding.passwordEditText, mActivity);
                    mBinding.constraintLayout.setVisibility(View.GONE);
                    ModifyRoomInfo modifyRoomInfo = new ModifyRoomInfo();
                    // Clearing is sent as an empty string; success needs no UI change because the
                    // input is already hidden.
                    modifyRoomInfo.setPwd("").getNetFlowable().subscribe(new ResultSubscriber<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                        }

                        @Override
                        public void onFailure(int code, Throwable throwable) {
                            ToastUtils.showToast(throwable.getMessage());
                            mBinding.checkBox.setChecked(true);
                        }
                    });
                }
            }
        });

        ClickThrottler.setClickListener(mBinding.textViewFirst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog arguments limit the name to 15 characters.
                EditRoomNameDialog.newInstance(StringUtils.getString(R.string.please_input_room_name_max_length_15), 15,
                        StringUtils.getString(R.string.please_input_room_name),
                        new EditRoomNameDialog.NameValidator() {
                            @Override
                            public boolean validate(String name) {
                                ModifyRoomInfo modifyRoomInfo = new ModifyRoomInfo();
                                modifyRoomInfo.setName(name).getNetFlowable().subscribe(new ResultSubscriber<Void>() {
                                    @Override
                                    public void onSuccess(Void unused) {
                                        ToastUtils.showToast(StringUtils.getString(R.string.change_room_settting_success));
                                        VoiceRoomInfoModel voiceRoomInfo = VoiceRoomManager.roomInfo;
                                        if (voiceRoomInfo != null) {
                                            voiceRoomInfo.roomName = name;
                                        }
                                        RxBus.getInstance().post(new StringHolder(name));
                                        mBinding.textViewFirst.setText(name);
                                    }

                                    @Override
                                    public void onFailure(int code, Throwable throwable) {
                                        ToastUtils.showToast(throwable.getMessage());
                                    }
                                });
                                return true;
                            }
                        }).show(mActivity.getSupportFragmentManager());
            }
        });

        mBinding.passwordEditText.setOnTextChangeListener(new PasswordEditText.TextChangeListener() {
            @Override
            public void onTextChanged(String text, boolean completed) {
                // The confirm button is selected only while the entry is complete; an incomplete
                // entry deselects it but leaves it visible.
                mBinding.btnButton.setSelected(completed);
                if (completed) {
                    mBinding.btnButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // Tapping the input shows the confirm button, which stays unselected and inert until the
        // entry is complete.
        mBinding.passwordEditText.setOnClickListener(view -> {
            mBinding.btnButton.setVisibility(View.VISIBLE);
        });

        ClickThrottler.setClickListener(mBinding.btnButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the trimmed text only when selected. On success the keyboard closes and
                // the button hides again; on failure the entry stays for another try.
                if (mBinding.btnButton.isSelected()) {
                    ModifyRoomInfo modifyRoomInfo = new ModifyRoomInfo();
                    modifyRoomInfo.setPwd(mBinding.passwordEditText.getText().toString().trim()).getNetFlowable()
                            .subscribe(new ResultSubscriber<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    ToastUtils.showToast(mActivity.getString(R.string.set_succeed));
                                    KeyboardUtils.hideKeyboard(mBinding.passwordEditText, mActivity);
                                    mBinding.btnButton.setVisibility(View.GONE);
                                }

                                @Override
                                public void onFailure(int code, Throwable throwable) {
                                    ToastUtils.showToast(throwable.getMessage());
                                }
                            });
                }
            }
        });
    }

    /**
     * The popup opens at the bottom, anchored to the category row; choosing a non-null category
     * puts its name on the label and closes the popup.
     */
    private void showCategoryDialog() {
        if (categoryDialog == null) {
            categoryDialog = new TabPopup(mActivity);
            categoryDialog.setTab(new RoomTypePage(model -> {
                if (model != null) {
                    mBinding.textViewSecond.setText(model.categoryName);
                    categoryDialog.dismiss();
                }
            }));
        }
        categoryDialog.showAtLocation(mBinding.linearLayoutThird, Gravity.BOTTOM, 0, 0);
    }
}
