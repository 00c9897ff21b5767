/*
 * Shows one user's mentorship application card in a dialog, reached through a single shared
 * instance. Callers get it from obtain and must call show3 before bindUser, because show3 inflates
 * the layout and looks up every view that bindUser writes to. bindUser then fills the card from a
 * RelationshipPopupModel. The two buttons only forward clicks to the registered
 * OnApplyDialogListener, so the dialog takes no action of its own on them. The static instance is
 * cleared on close, cancel, the dismiss callback or setInstanceNull, so the next obtain builds a
 * fresh dialog.
 */
package com.milelia.murdermystery.mentorship.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.relationship.model.RelationshipPopupModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

/**
 * 拜师/收徒申请信息对话框
 */

public class MentorApplyInfoDialog extends CancelableDialog {
    private Context context;
    private TextView tvDescription;
    private Button btnNegative;
    private Button btnPositive;
    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvLevel;
    private ImageView ivGender;
    private TextView tvMasterPoint;
    private TextView tvNotFinishNum;
    private TextView tvFinishNum;
    private TextView tvFinishScriptNum;
    private TextView tvJumpCarScriptNum;
    private TextView tvSuccessScriptNum;
    private TextView tvLikeNum;
    private TextView tvNowScoreNum;
    private OnApplyDialogListener listener;

    private TextView tvCommonTitle;
    private ImageView ivHeadFrame;
    private RelativeLayout rlAvatar;
    private TextView tvUserId;
    private LinearLayout llTakeApprentice;
    /**
     * Shared dialog handed out by obtain. It is reset to null in close, onCancelCallback,
     * onDismissCallback and setInstanceNull, so a later obtain creates a new one bound to that
     * caller's context.
     */
    private static MentorApplyInfoDialog instance;

    /**
     * Private so that instances come only from obtain. The stored context is used to inflate the
     * layout, load images and launch the profile page.
     */
    private MentorApplyInfoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Checks twice, once outside and once inside the class lock, before creating the shared dialog
     * with the baseDialog style. When an instance already exists the context argument is ignored,
     * so the returned dialog keeps the context it was first built with.
     */
    public static MentorApplyInfoDialog obtain(Context context){
        if (instance == null) {
            synchronized (MentorApplyInfoDialog.class) {
                if (instance == null) {
                    instance = new MentorApplyInfoDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    @Override
    public void close(){
        super.close();
        // Cleared after the parent close so that the next obtain does not return this closed
        // dialog.
        instance = null;
    }

    /**
     * type 为 0 时拜师，否则收徒
     */
    public void show3(int type) {
        // Inflates a fresh layout on every call and replaces every view reference held in the
        // fields. Until this has run once, each view field is null, which is why bindUser must
        // come after it.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_take_apprentice_apply_info, null);
        tvDescription = (TextView) view.findViewById(R.id.tv_description);

        btnNegative = (Button) view.findViewById(R.id.btn_common_negative);
        btnPositive = (Button) view.findViewById(R.id.btn_common_positive);

        ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        tvNickname = (TextView) view.findViewById(R.id.tv_nickname);
        tvLevel = (TextView) view.findViewById(R.id.tv_level);
        ivGender = (ImageView) view.findViewById(R.id.iv_gender);
        tvMasterPoint = (TextView) view.findViewById(R.id.tv_master_point);
        tvNotFinishNum = (TextView) view.findViewById(R.id.tv_not_finish_num);
        tvFinishNum = (TextView) view.findViewById(R.id.tv_finish_num);
        tvFinishScriptNum = (TextView) view.findViewById(R.id.tv_finish_script_num);
        tvJumpCarScriptNum = (TextView) view.findViewById(R.id.tv_jump_car_script_num);
        tvSuccessScriptNum = (TextView) view.findViewById(R.id.tv_success_script_num);
        tvLikeNum = (TextView) view.findViewById(R.id.tv_like_num);
        tvNowScoreNum = (TextView) view.findViewById(R.id.tv_now_score_num);
        tvCommonTitle = (TextView) view.findViewById(R.id.tv_common_title);
        ivHeadFrame = (ImageView) view.findViewById(R.id.iv_head_frame);
        rlAvatar = (RelativeLayout) view.findViewById(R.id.rl_avatar);
        tvUserId = (TextView) view.findViewById(R.id.tv_user_id);
        llTakeApprentice = (LinearLayout) view.findViewById(R.id.ll_take_apprentice);

        // type 0 is the request to take a master: it shows the user ID row and hides the
        // take-apprentice block. Any other value, for example 1, does the reverse and uses the
        // apprentice title.
        if (type == 0) {
            tvCommonTitle.setText(R.string.apply_master);
            tvUserId.setVisibility(View.VISIBLE);
            llTakeApprentice.setVisibility(View.GONE);
        } else {
            tvCommonTitle.setText(R.string.apply_apprentice);
            llTakeApprentice.setVisibility(View.VISIBLE);
            tvUserId.setVisibility(View.GONE);
        }

        // Both buttons only report the click. With no listener set they do nothing, and the dialog
        // stays open because nothing here dismisses it.
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickNegative();
                }
            }
        });

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickPositive();
                }
            }
        });

        setContentView(view);
        // The window is sized after setContentView to a fixed 300 by 380 dp, converted to pixels
        // by CommonUtil.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = CommonUtil.dpToPx(300);
        lp.height = CommonUtil.dpToPx(380);
        getWindow().setAttributes(lp);
    }

    /**
     * Can be set before or after show3, since the click handlers read this field at click time
     * rather than when they are attached.
     */
    public void setListener(OnApplyDialogListener listener) {
        this.listener = listener;
    }

    public interface OnApplyDialogListener {
        void onClickNegative();

        void onClickPositive();
    }

    /**
     * 界面UI绑定
     */
    public void bindUser(RelationshipPopupModel dataBean) {
        // The avatar frame uses the tran drawable as its placeholder while it loads.
        ImageLoader.loadImage(context, dataBean.userAvatar, ivAvatar);
        ImageLoader.loadImageWithPlaceholder(context, dataBean.userAvatarFrame, ivHeadFrame, R.drawable.tran);

        tvNickname.setText(dataBean.userNick);
        // Only sex 1 gets the male icon; every other value, including 0, shows the female icon.
        if (dataBean.sex == 1) {
            ivGender.setImageResource(R.drawable.ic_male);
        } else {
            ivGender.setImageResource(R.drawable.ic_female);
        }
        tvUserId.setText("ID：" + dataBean.userId);
        tvLevel.setText(dataBean.userLevelName);
        tvLevel.setText("" + dataBean.userLv);

        // The level badge background is loaded as a bitmap and arrives later; tvLevel keeps its
        // current background until onResourceReady sets the new one.
        GlideImageLoader.loadBitmap(getContext(),
                dataBean.levelBg,
                R.drawable.shape_user_level,
                R.drawable.shape_user_level,
                new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        tvLevel.setBackground(new BitmapDrawable(getContext().getResources(), resource));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });

        // Each statistic is written to its view as the model delivers it, with no formatting or
        // default.
        tvMasterPoint.setText(dataBean.masterPoint);
        tvNotFinishNum.setText(dataBean.notFinishNum);
        tvFinishNum.setText(dataBean.finishNum);
        tvFinishScriptNum.setText(dataBean.completeNum);
        tvJumpCarScriptNum.setText(dataBean.escapeNum);
        tvSuccessScriptNum.setText(dataBean.successNum);
        tvLikeNum.setText(dataBean.likeNum);
        tvNowScoreNum.setText(dataBean.score);

        tvDescription.setText(dataBean.remark);

        // Tapping the avatar opens that user's home page by userId. The listener captures this
        // dataBean, so a later bindUser call replaces it with the new user.
        rlAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomePageActivity.launch(context, dataBean.userId);
            }
        });
    }


    /**
     * A cancel dismisses the dialog and clears the shared instance through setInstanceNull.
     */
    @Override
    public void onCancelCallback() {
        setInstanceNull();
    }

    @Override
    public void onDismissCallback() {
        instance = null;
    }

    /**
     * Passes key events straight to the dialog's default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Dismisses first, then drops the shared reference, so obtain builds a new dialog next time.
     */
    public void setInstanceNull() {
        dismiss();
        instance = null;
    }
}
