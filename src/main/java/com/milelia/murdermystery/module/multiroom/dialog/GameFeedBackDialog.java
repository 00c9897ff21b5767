/*
 * Feedback dialog for a running script game. It shows the script, stage and role names, collects
 * feedback text and optional contact info, and posts them with the role, script and flow ids to
 * the MultiRoomApi feedback endpoint. One instance is shared through getInstance and registered
 * with NewRoomDialogUtils on construction. close clears the shared instance, so the next
 * getInstance builds a fresh dialog. create must run before the confirm button exists, and setIds
 * fills the ids that feedback sends.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomApi;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.utils.NewRoomDialogUtils;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.convenientbanner.utils.ScreenUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class GameFeedBackDialog extends CancelableDialog {

    private TextView tvName;
    private TextView tvStage;
    private TextView tvRoleName;
    private TextView tvCancel;
    private EditText et_feed;
    private EditText et_connect;
    private TextView tvConfirm;
    private Context context;
    private long roleId;
    private long scriptId;
    private long flowId;
    /**
     * Shared instance returned by getInstance; close resets it to null.
     */
    private static GameFeedBackDialog instance;

    public GameFeedBackDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        NewRoomDialogUtils.getInstance(context).addDialog(this);
    }

    /**
     * Double-checked creation: the context from the first call is kept until close resets the
     * field, so later calls get the same dialog whatever context they pass.
     */
    public static GameFeedBackDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (GameFeedBackDialog.class) {
                if (instance == null) {
                    instance = new GameFeedBackDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCancelCallback() {
        close();
    }

    @Override
    public void onDismissCallback() {

    }


    /**
     * Inflates a new layout on each call, so calling it again rebinds the fields and click
     * listeners to the fresh views before they are set as content.
     */
    public void create(String scriptName, String stageName, String scirptRoleName) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_game_feed_back_dialog, null);
        initViews(view);
        initListener();
        tvName.setText(StringUtils.getString(R.string.format_feedback_scirpt_name, scriptName));
        tvRoleName.setText(StringUtils.getString(R.string.format_feedback_scirpt_role, scirptRoleName));
        tvStage.setText(StringUtils.getString(R.string.format_feedback_scirpt_flow, stageName));
        setContentView(view);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is the screen width minus 96dp, which leaves 48dp on each side when centered.
        // For example, if 96dp converts to 288px, a 1080px-wide screen gives 792px.
        layoutParams.width = ScreenUtil.getScreenWidth(context) - CommonUtil.dpToPx(96.0F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        // A failure to apply the window attributes is only logged, and the dialog keeps its
        // default size.
        try {
            getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the base close and clears the shared instance. The cancel button, onCancelCallback and
     * a successful submit all end here.
     */
    @Override
    public void close() {
        super.close();
        instance = null;
    }

    private void initViews(View view) {
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvStage = view.findViewById(R.id.tv_stage);
        tvRoleName = view.findViewById(R.id.tv_user);
        tvName = view.findViewById(R.id.tv_name);
        et_feed = view.findViewById(R.id.et_feed);
        et_connect = view.findViewById(R.id.et_connect);
    }

    private void initListener() {
        tvCancel.setOnClickListener(view -> close());
        tvConfirm.setOnClickListener(view -> feedback());
    }

    @SuppressLint("CheckResult")
    private void feedback() {
        String feedBack = et_feed.getText().toString().trim();
        String contact = et_connect.getText().toString().trim();
        // Only the feedback text is required; an empty contact is sent as an empty string.
        if (TextUtils.isEmpty(feedBack)) {
            ToastUtil.showToast(R.string.feedback_content);
            return;
        }
        MultiRoomApi multiRoomApi = MultiRoomClient.getInstance().getMultiRoomApi();
        JsonObject params = new JsonObject();
        params.addProperty("contactInfo", contact);
        params.addProperty("feedback", feedBack);
        params.addProperty("roleId", roleId);
        params.addProperty("flowId", flowId);
        params.addProperty("scriptId", scriptId);
        // type is always sent as 0 from this dialog.
        params.addProperty("type", 0);

        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the toasts and close run on the UI thread.
        multiRoomApi.feedback(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel r) throws Exception {
                        // A response code of 1000 counts as success and closes the dialog. Any
                        // other code, like a transport error, shows the network error toast and
                        // leaves the dialog open for another try.
                        if (r.code == 1000) {
                            ToastUtil.showToast(R.string.thank_you_for_your_feed_back);
                            GameFeedBackDialog.this.close();
                        } else {
                            ToastUtil.showToast(R.string.net_error);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast(R.string.net_error);
                    }
                });
    }

    /**
     * Stores the ids sent with the next feedback; until this is called they are 0.
     */
    public void setIds(long roleId, long scriptId, long flowId) {
        this.roleId = roleId;
        this.scriptId = scriptId;
        this.flowId = flowId;
    }
}
