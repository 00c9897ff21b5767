/*
 * Shows a confirmation prompt with a person's avatar, nickname and gender icon, plus a checkbox
 * that records today's date in AppConfigPreferences. getInstance() keeps one shared dialog.
 * show2() must be called to inflate the layout and bind the views before the dialog has any
 * content. The positive button runs the callback and then closes; the negative button only closes.
 * close() and onDismissCallback() release the shared instance.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 赠送作者礼物提示弹窗
 */
public class GiftTipDialog extends CancelableDialog implements View.OnClickListener {
    /**
     * Shared instance. close() and onDismissCallback() reset it to null.
     */
    private static GiftTipDialog instance;

    private Context context;
    private ImageView avatarView; // 头像
    private ImageView genderView; // 性别
    private TextView nicknameView;
    private CheckBox notTipCheckBox;
    private Button negativeButton;
    private Button positiveButton;

    private GiftTipCallback callback;

    /**
     * Private, so instances come only from getInstance().
     */
    private GiftTipDialog(@NonNull Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Looks up views in the layout just inflated and sends both buttons to this class's
     * onClick(View).
     */
    private void bindViews(View view) {
        notTipCheckBox = (CheckBox) view.findViewById(R.id.rbtn_not_tip_today);
        avatarView = (ImageView) view.findViewById(R.id.iv_header);
        nicknameView = (TextView) view.findViewById(R.id.tv_nickname);
        genderView = (ImageView) view.findViewById(R.id.iv_gender);
        negativeButton = (Button) view.findViewById(R.id.btn_common_negative);
        positiveButton = (Button) view.findViewById(R.id.btn_common_positive);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    private void bindCheckListener() {
        // The checkbox drawable is swapped by hand on each change. Checking stores the current day
        // as a yyyy-MM-dd string in the device's default time zone. Unchecking writes an empty
        // string under the same key, replacing that date.
        notTipCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    notTipCheckBox.setButtonDrawable(R.drawable.btn_room_level_select);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String today = format.format(new Date(System.currentTimeMillis()));
                    AppConfigPreferences.getInstance().putString("not_tip_date_by_send_gift_author", today);
                } else {
                    notTipCheckBox.setButtonDrawable(R.drawable.btn_room_level_unselect);
                    AppConfigPreferences.getInstance().putString("not_tip_date_by_send_gift_author", "");
                }
            }
        });
    }

    /**
     * Double-checked lazy creation. The context from the first call is kept until close() or a
     * dismissal clears the instance.
     */
    public static GiftTipDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (GiftTipDialog.class) {
                if (instance == null) {
                    instance = new GiftTipDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    /**
     * Inflates a new layout on every call and rebinds all views and the checkbox listener, so the
     * fields always point at the latest layout. It only sets content; showing the dialog is left
     * to the caller.
     */
    public void show2(String nickName, String avatar, int gender) {

        view = LayoutInflater.from(context).inflate(R.layout.dialog_send_gift_to_author_tip, null);
        setContentView(view);
        bindViews(view);
        bindCheckListener();
        nicknameView.setText(nickName);
        ImageLoader.loadImage(context, avatar, avatarView, 6);
        // Gender 1 selects the male icon. Every other value, including 0, selects the female icon.
        if (gender == 1) {
            genderView.setImageResource(R.drawable.ic_author_man);
        } else {
            genderView.setImageResource(R.drawable.ic_author_female);
        }
    }

    @Override
    public void close() {
        super.close();
        // Clearing the static reference makes the next getInstance() build a new dialog.
        instance = null;
    }

    public void setCallback(GiftTipCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancelCallback() {
        close();
    }

    @Override
    public void onDismissCallback() {
        instance = null;
    }

    @Override
    public void onClick(View v) {
        // Confirm runs the callback before close(), so the callback runs while the dialog is still
        // open. Any other view id is ignored.
        switch (v.getId()) {
            case R.id.btn_common_negative:
                close();
                break;
            case R.id.btn_common_positive:
                if (callback != null) {
                    callback.onConfirm();
                }
                close();
                break;
            default:
                break;
        }
    }

    public interface GiftTipCallback {
        void onConfirm();
    }
}
