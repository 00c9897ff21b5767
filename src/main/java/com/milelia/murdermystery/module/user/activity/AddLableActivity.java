/*
 * Lets the user type a tag of at most MAX_TAG_LENGTH characters and submit it through the
 * presenter. A TextWatcher keeps a remaining-character counter current and trims input that grows
 * past the limit. The title bar's right button checks the trimmed text again, keeps it in tagText
 * and calls addTag. On success, the new tag's server id and that kept text are posted on EventBus
 * as an AddAuthorLableNotify, and the screen closes.
 */
package com.milelia.murdermystery.module.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.model.eventbus.user.AddAuthorLableNotify;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.AddTagModel;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class AddLableActivity extends BaseActivity implements SuccessListener {

    private LinearLayout layout;
    private TextView countText;
    private EditText contentEdit;
    /**
     * One limit is shared by the counter, the watcher's trimming and the submit check. With 4,
     * typing "ab" shows 2 remaining.
     */
    private static final int MAX_TAG_LENGTH = 4;
    private MultiRoomPresenter presenter;
    private String tagText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lable);
        layout = findViewById(R.id.ll_layout);
        contentEdit = findViewById(R.id.et_content);
        // setMaxEms limits the field's width in ems, not its character count; the watcher and the
        // submit check hold the length limit.
        contentEdit.setMaxEms(MAX_TAG_LENGTH);
        contentEdit.setHint(R.string.input_you_tag);
        countText = findViewById(R.id.tx_count);
        countText.setText(String.valueOf(MAX_TAG_LENGTH));
        contentEdit.addTextChangedListener(textWatcher);

        presenter = new MultiRoomPresenter(this);

        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightTextViewVisibility(View.VISIBLE);
        titleBar.setRightTextResource(getString(R.string.button_add));
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // The length check runs on trimmed text, so surrounding spaces do not count.
                    // Longer text is refused with a toast and nothing is sent.
                    if (content.length() > MAX_TAG_LENGTH) {
                        ToastUtil.showToastWithDuration(R.string.toast_lable_is_over_four, Toast.LENGTH_SHORT);

                        return;
                    }
                    // Kept for RequestSuccess, which pairs it with the id in the reply.
                    tagText = content;
                    presenter.addTag(content);
                } else {
                    ToastUtil.showToastWithDuration(R.string.toast_lable_is_empty, Toast.LENGTH_SHORT);
                }
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtils.hideSoftInput(AddLableActivity.this, layout);
            }
        });
    }

    /**
     * Its fields record the latest text and the selection so afterTextChanged can measure it and
     * trim it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        private CharSequence lastText;
        private int selStart;
        private int selEnd;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            selStart = contentEdit.getSelectionStart();
            selEnd = contentEdit.getSelectionEnd();
            // Remaining count is the limit minus the current length, e.g. 3 characters show 1. It
            // is updated before any trimming.
            countText.setText(String.valueOf(MAX_TAG_LENGTH - lastText.length()));
            if (lastText.length() > MAX_TAG_LENGTH) {
                // With the cursor at the very start there is no character before it to remove, so
                // over-long text is left as it is.
                if (selStart == 0 && selEnd == 0) {
                    return;
                }
                // Removes from just before the cursor through the selection end, which drops the
                // character just typed there. The text is then set back on the field and the
                // cursor moved to the position recorded before the deletion.
                s.delete(selStart - 1, selEnd);
                int tempSelection = selStart;
                contentEdit.setText(s);
                contentEdit.setSelection(tempSelection);
            }
        }
    };

    @Override
    public void RequestSuccess(BaseModel model) {
        // Only an AddTagModel reply posts the notification and finishes the screen. Other models
        // with code 1000 are ignored; any other code shows the server message.
        if (model.code == 1000) {
            if (model instanceof AddTagModel) {
                AddTagModel addTagModel = (AddTagModel)model;
                AddAuthorLableNotify notifyContent = new AddAuthorLableNotify(String.valueOf(addTagModel.data.id), tagText);
                EventBus.getDefault().post(notifyContent);
                ToastUtil.showToastWithDuration(R.string.add_success, Toast.LENGTH_SHORT);
                finish();
            }
        } else {
            ToastUtil.showMessageToastWithDuration(model.msg, Toast.LENGTH_SHORT);
        }
    }
}
