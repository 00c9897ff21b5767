/*
 * Edits and publishes a reply to a reasoning theme, identified by the theme_id and optional
 * theme_parts extras. The title bar's right button sends the untrimmed text through
 * MultiRoomPresenter, guarded by a click interval check and the isSubmitting flag. RequestSuccess
 * clears the flag, posts a SendReasoningReplyNotify on the EventBus either way, and closes the
 * screen only on success. A TextWatcher keeps the counter up to date and trims input past 500
 * characters.
 */
package com.milelia.murdermystery.module.circle.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.model.eventbus.circle.SendReasoningReplyNotify;
import com.milelia.murdermystery.module.circle.model.DynamicSendModel;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class PublishReasoningReplyActivity extends BaseActivity implements SuccessListener {
    private EditText contentEdit;
    private TitleBar titleBar;
    private TextView limitView;
    private String themeId;
    private int themeParts;
    private MultiRoomPresenter presenter;
    /**
     * Set after a request is sent and cleared by any reply, so a second tap while waiting is
     * ignored.
     */
    public boolean isSubmitting = false;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_reasoning_reply);

        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextResource(getString(R.string.publish_1));

        contentEdit = (EditText) findViewById(R.id.et_content);
        limitView = (TextView) findViewById(R.id.tv_content_limit);

        contentEdit.addTextChangedListener(contentWatcher);
        themeId = getIntent().getStringExtra("theme_id");
        
        // Without the extra, themeParts keeps its default of 0.
        if (getIntent().hasExtra("theme_parts")) {
            themeParts = getIntent().getIntExtra("theme_parts", 0);
        }
        presenter = new MultiRoomPresenter(this);

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap goes ahead only when isClickWithinInterval(1500) returns false and no
                // submit is pending.
                if (!CommonUtil.isClickWithinInterval(1500)) {
                    if (isSubmitting) return;
                    // The worker thread only posts back to the main-thread handler, so submitReply
                    // still runs on the UI thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    submitReply();
                                }
                            });
                        }
                    }).start();
                }
            }
        });
    }

    private void submitReply() {
        String content = contentEdit.getText().toString().trim();
        String contentOri = contentEdit.getText().toString();
        // A text of only whitespace is rejected, yet the untrimmed original is what gets sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToastWithDuration(R.string.publish_content_is_empty, Toast.LENGTH_SHORT);
            return;
        }

        if (!TextUtils.isEmpty(contentOri)) {
            presenter.sendReasoningReply(contentOri, themeId, themeParts);
        }

        // The flag is set even when the empty-content check returned early, since that path exits
        // before reaching this line.
        isSubmitting = true;
    }

    @Override
    public void RequestSuccess(BaseModel data) {
        if (data.code == 1000) {
            if (data instanceof DynamicSendModel) {
                ToastUtil.showToastWithDuration(R.string.publish_success, Toast.LENGTH_SHORT);
                isSubmitting = false;
                SendReasoningReplyNotify notify = new SendReasoningReplyNotify();
                EventBus.getDefault().post(notify);
                finish();
            }

        } else {
            // On failure the flag is cleared so the user can retry, and the notification is still
            // posted, but the screen stays open.
            isSubmitting = false;
            ToastUtil.showMessageToastWithDuration(data.msg, Toast.LENGTH_SHORT);
            SendReasoningReplyNotify notify = new SendReasoningReplyNotify();
            EventBus.getDefault().post(notify);
        }
    }
    
    TextWatcher contentWatcher = new TextWatcher() {
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The text is recorded here so afterTextChanged can measure its length.
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
            editStart = contentEdit.getSelectionStart();
            editEnd = contentEdit.getSelectionEnd();
            
            // With 120 characters typed, the counter reads "120/500".
            limitView.setText(String.valueOf(temp.length()) + "/500");

            if (temp.length() > 500) {
                // With the cursor at position 0 there is no character before it to remove, so the
                // text is left as is.
                if (editStart == 0 && editEnd == 0) {
                    return;
                }
                // Removes the character just before the cursor, through the end of any selection,
                // then writes the text back and restores the cursor.
                s.delete(editStart - 1, editEnd);
                int selection = editStart;
                contentEdit.setText(s);
                contentEdit.setSelection(selection);
            }

        }
    };
}
