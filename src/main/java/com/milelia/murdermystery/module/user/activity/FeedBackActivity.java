/*
 * Collects free-text feedback and optional contact details, and posts them as a JSON body through
 * MultiRoomApi.feedback. The request runs on the io scheduler and its results are handled on the
 * main thread. A server code of 1000 thanks the user and closes the screen; any other code, or a
 * thrown error, shows the failure toast. Two underlined contact labels each put a plain-text clip
 * on the clipboard when tapped.
 */
package com.milelia.murdermystery.module.user.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomApi;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FeedBackActivity extends BaseActivity implements SuccessListener {

    private EditText contentEdit;
    private EditText contactEdit;
    private Button commitButton;

    /**
     * Treats code 0 as success; the feedback request sent from onCreate handles its own reply in
     * the subscriber below, which checks for 1000.
     */
    @Override
    public void RequestSuccess(BaseModel baseModel) {
        if (baseModel.code == 0) {
            ToastUtil.showToastWithDuration(R.string.thank_you_for_your_feed_back, Toast.LENGTH_SHORT);
            finish();
        } else {
            ToastUtil.showToastWithDuration(R.string.tip_your_suggest_is_commit_error, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        // Fetched once and captured by the click listener, so every submit reuses this api
        // instance.
        MultiRoomApi multiRoomApi = MultiRoomClient.getInstance().getMultiRoomApi();
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.feed_back));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentEdit = (EditText) findViewById(R.id.et_content);
        contactEdit = (EditText) findViewById(R.id.et_contact);
        commitButton = (Button) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEdit.getText().toString();
                String contact = contactEdit.getText().toString();

                // The blank check uses the trimmed text, but the untrimmed content and contact are
                // sent, so surrounding spaces reach the server.
                if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    ToastUtil.showToastWithDuration(R.string.tip_your_suggest_is_null, Toast.LENGTH_SHORT);
                    return;
                }

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("contactInfo", contact);
                jsonObject.addProperty("feedback", content);
                // Fixed values for feedback from this screen: roleId, flowId and scriptId are 0,
                // and type is 1.
                jsonObject.addProperty("roleId", 0);
                jsonObject.addProperty("flowId", 0);
                jsonObject.addProperty("scriptId", 0);
                jsonObject.addProperty("type", 1);

                // Network work runs on Schedulers.io and both consumers run on the main thread,
                // where the toasts and finish are called.
                multiRoomApi.feedback(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel baseModel) throws Exception {
                        if (baseModel.code == 1000) {
                            ToastUtil.showToastWithDuration(R.string.thank_you_for_your_feed_back, Toast.LENGTH_SHORT);
                            finish();
                        } else {
                            ToastUtil.showToastWithDuration(R.string.tip_your_suggest_is_commit_error, Toast.LENGTH_SHORT);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing failure gets the same toast as a non-1000 reply,
                        // and the screen stays open so the user can retry.
                        ToastUtil.showToastWithDuration(R.string.tip_your_suggest_is_commit_error, Toast.LENGTH_SHORT);
                    }
                });
            }
        });
        // Selected from the start regardless of input, because the empty-content check happens on
        // click instead.
        commitButton.setSelected(true);

        // Shows the toast, then sets a plain-text clip labelled "Label" as the primary clip; the
        // email label below does the same.
        findViewById(R.id.qq).setOnClickListener(v -> {
            ToastUtil.showToast(R.string.copy_to_clipboard);
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", "");
            clipboardManager.setPrimaryClip(clipData);
        });

        TextView qqView = findViewById(R.id.qq);
        // setFlags replaces the paint's whole flag set with only the underline flag.
        qqView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        TextView emailView = findViewById(R.id.email);
        emailView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        findViewById(R.id.email).setOnClickListener(v -> {
            ToastUtil.showToast(R.string.copy_to_clipboard);
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", "");
            clipboardManager.setPrimaryClip(clipData);
        });
    }
}
