/*
 * Lets the user edit either the voice room's notice or its welcome message, with `mode` choosing
 * which one. `initView` sets up the length limit, hint and counter, and fills the field from the
 * shared `VoiceRoomManager.roomInfo`. A text watcher keeps the confirm button's selected state in
 * step with the input, and that state acts as the button's enabled flag. On confirm, the trimmed
 * text is sent through `ModifyRoomInfo`; on success it is copied back into `roomInfo` and the
 * activity closes.
 */
package com.syritec.voice.vm;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.databinding.ActivityModifyNoticeAndWelcomeBinding;
import com.syritec.voice.http.request.ModifyRoomInfo;
import com.syritec.voice.support.VoiceRoomManager;

public class ModifyNoticeOrWelcomeVM extends BaseViewModel<ActivityModifyNoticeAndWelcomeBinding> {

    /**
     * Only 0 picks the notice; every other value is handled as the welcome message, both in setup
     * and in submission.
     */
    private final int mode;//0:公告  1:欢迎信息

    public ModifyNoticeOrWelcomeVM(AppCompatActivity activity, ActivityModifyNoticeAndWelcomeBinding binding, int mode) {
        super(activity, binding);
        this.mode = mode;
    }

    @Override
    protected void initView() {

        // The notice is capped at 50 characters with a visible counter; the welcome message is
        // capped at 10000 characters and its counter is hidden.
        if (mode == 0) {
            mBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
            mBinding.etContent.setHint(R.string.voice_room_notice_hint);
            if (VoiceRoomManager.roomInfo != null) {
                mBinding.etContent.setText(TextUtils.isEmpty(VoiceRoomManager.roomInfo.roomNotice) ? "" : VoiceRoomManager.roomInfo.roomNotice);
                // The counter shows the prefilled length, e.g. a notice of "Hello" gives "5/50";
                // an empty or null notice gives "0/50".
                mBinding.tvLength.setText(TextUtils.isEmpty(VoiceRoomManager.roomInfo.roomNotice)?"0/50":VoiceRoomManager.roomInfo.roomNotice.length() + "/50");
            }
            mBinding.tvLength.setVisibility(View.VISIBLE);
        } else {
            mBinding.etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10000)});
            mBinding.etContent.setHint(R.string.voice_room_welcome_hint);
            mBinding.tvLength.setVisibility(View.GONE);
            if (VoiceRoomManager.roomInfo != null) {
                mBinding.etContent.setText(TextUtils.isEmpty(VoiceRoomManager.roomInfo.welcomeMsg) ? "" : VoiceRoomManager.roomInfo.welcomeMsg);
            }
        }

        // The listener is added after the prefill, so prefilled text alone does not select the
        // confirm button; it becomes selected only after the first edit.
        mBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // This always writes an "/50" counter, but in welcome mode the counter view is
                // GONE, so it only shows for the notice.
                mBinding.tvLength.setText(editable.length() + "/50");
                // Any non-empty text selects the button, including whitespace only; the click
                // handler rejects that case after trimming, e.g. "   " selects the button but then
                // shows a toast.
                mBinding.btnSure.setSelected(!TextUtils.isEmpty(editable));
            }
        });

        ClickThrottler.setClickListener(mBinding.btnSure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing while the button is unselected, that is, while the field is
                // empty or has not been edited yet.
                if (mBinding.btnSure.isSelected()) {
                    String content = mBinding.etContent.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.show(StringUtils.getString(R.string.please_input_effective_data));
                        return;
                    }
                    ModifyRoomInfo modifyRoomInfo = new ModifyRoomInfo();
                    ResultSubscriber subscriber = new ResultSubscriber<Void>() {

                        @Override
                        public void onFailure(int code, Throwable e) {
                            ToastUtils.show(e.getMessage());
                        }

                        // The shared room info is updated only after the server accepts the
                        // change, and only if it is still loaded, so other screens read the new
                        // text without refetching.
                        @Override
                        public void onSuccess(Void unused) {
                            if (VoiceRoomManager.roomInfo != null) {
                                if (mode == 0) {
                                    VoiceRoomManager.roomInfo.roomNotice = content;
                                } else {
                                    VoiceRoomManager.roomInfo.welcomeMsg = content;
                                }
                            }
                            ToastUtils.show(StringUtils.getString(R.string.change_succeed));
                            mActivity.finish();
                        }
                    };
                    // Sets either the notice or the welcome field on the same request object,
                    // matching the branch used in setup.
                    if (mode == 0) {
                        modifyRoomInfo.setNotice(content)
                                .getNetFlowable()
                                .subscribe(subscriber);
                    } else {
                        modifyRoomInfo.setWelcome(content)
                                .getNetFlowable()
                                .subscribe(subscriber);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {


    }
}
