/*
 * Edits the user's introduction text, limited to 30 characters. A text watcher keeps the
 * remaining-character counter current and trims input that goes past the limit. Saving resends the
 * other profile fields from the UserInfoModel passed in the intent, so only the introduction
 * changes. On a success reply the text is stored under "content", a UserInfoUpdateNotify event is
 * posted and the screen closes. The editor is prefilled from that same "content" preference.
 */
package com.milelia.murdermystery.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import com.syritec.common.model.BaseModel;
import com.syritec.common.model.UserInfoAboutModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.ModifyInfoModel;
import com.milelia.murdermystery.module.multiroom.model.UserInfoModel;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

public class ChangeContentActivity extends BaseActivity implements SuccessListener {

    private EditText contentEdit;
    private TextView countText;
    /**
     * The limit used by both the watcher and the save check.
     */
    private static final int maxLength = 30;
    private LinearLayout rootLayout;
    private MultiRoomPresenter presenter;
    private UserInfoModel userInfo;

    /**
     * The user info travels as a Serializable extra under "userInfo", which onCreate reads back.
     */
    public static void start(Context context, UserInfoModel userInfo, long roomId) {
        Intent intent = new Intent(context, ChangeContentActivity.class);
        intent.putExtra("userInfo", userInfo);
        context.startActivity(intent);
    }

    TextWatcher textWatcher = new TextWatcher(){
        private CharSequence lastText;

        private int selectionStart,selectionEnd;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Records the current text. It is the same CharSequence afterTextChanged then
            // measures, because onTextChanged always runs before it.
            lastText = s;

        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = contentEdit.getSelectionStart();
            selectionEnd = contentEdit.getSelectionEnd();
            //字数剩余数量
            countText.setText(String.valueOf(maxLength - lastText.length()));
            if (lastText.length() > maxLength) {
                // With the cursor at position 0 there is no character before it to remove, so the
                // text is left as it is.
                if(selectionStart == 0 && selectionEnd == 0){
                    return;
                }else{
                    // Removes the character just before the cursor, plus any selected span. For a
                    // collapsed cursor at 31 this deletes index 30, the last typed character.
                    s.delete(selectionStart -1 , selectionEnd);
                    int tempSelection = selectionStart; //这个位置是你想让光标显示的地方

                    // setText moves the cursor, so it is put back at the position captured before
                    // the deletion.
                    contentEdit.setText(s);
                    contentEdit.setSelection(tempSelection);
                }
            }
        }

    };
    @Override
    public void RequestSuccess(BaseModel baseModel) {

        if(baseModel.code == 1000){
            if(baseModel instanceof ModifyInfoModel){
                // Stored locally so that reopening this screen, which prefills from "content",
                // shows the new text.
                UserInfoPreferences.getInstance().setString("content",contentEdit.getText().toString());
                // ChangeNameActivity posts the same event type with 1 for a nickname change; this
                // screen uses 2.
                UserInfoUpdateNotify notify = new UserInfoUpdateNotify(contentEdit.getText().toString(),2);
                EventBus.getDefault().post(notify);
                ToastUtil.showToastWithDuration(R.string.change_success, Toast.LENGTH_SHORT);
                finish();
            }
        }else{
            ToastUtil.showMessageToastWithDuration(baseModel.msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_content);
        rootLayout = (LinearLayout)findViewById(R.id.ll_layout);
        contentEdit = (EditText)findViewById(R.id.et_content);
        countText = (TextView)findViewById(R.id.tx_count);
        contentEdit.addTextChangedListener(textWatcher);
        presenter = new MultiRoomPresenter(this);
        userInfo = (UserInfoModel) getIntent().getSerializableExtra("userInfo");

        TitleBar titleBar = (TitleBar)findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.private_content));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextResource(getString(R.string.save));
        titleBar.setRightLayoutClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // 保存修改的个人信息
                String content = contentEdit.getText().toString().trim();
                // The check runs on the trimmed text, and an empty introduction is allowed
                // through.
                if (!TextUtils.isEmpty(content) && content.length() > maxLength) {
                    ToastUtil.showToastWithDuration(R.string.toast_content_is_over_twenty, Toast.LENGTH_SHORT);
                    return;
                }
                // Without the passed user info the other profile fields cannot be resent, so the
                // screen just closes.
                if (userInfo == null) {
                    finish();
                    return;
                }
                UserInfoAboutModel ut = userInfo.data;
                if (ut == null) {
                    finish();
                    return;
                }
                // Birthday, city, nick and sex are resent from the passed model. 0 goes in the
                // slot where ChangeNameActivity passes its propId.
                presenter.modify(ut.birthday,ut.city,contentEdit.getText().toString()
                        ,ut.userNick,ut.sex,0);
            }
        });

        // Prefills the saved introduction with the cursor at the end, ready for editing.
        String content = UserInfoPreferences.getInstance().getString("content", "");
        if (!TextUtils.isEmpty(content)) {
            contentEdit.setText(content);
            contentEdit.setSelection(content.length());
            contentEdit.requestFocus();
        }
        // Tapping the background hides the soft keyboard.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtils.hideSoftInput(ChangeContentActivity.this, rootLayout);
            }
        });
    }


}
