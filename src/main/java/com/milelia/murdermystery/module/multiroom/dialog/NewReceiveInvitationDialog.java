/*
 * Shows an incoming game invitation and reports the user's answer. createDialog inflates the
 * layout, wires the agree and refuse buttons and fixes the window at 305 × 300 dp. It then fills
 * in the inviter's avatar, nickname and ID, plus the script's cover, name, heat, score, tag list
 * and purchase badge, all from one InvitePopModel.DataBean. Button taps go to the
 * OnDialogClickListener given to setClickListener; with no listener set, taps do nothing.
 * createDialog must run before the dialog is shown, because the views, and the view field that
 * initButton reads, exist only after it has inflated them.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.adapter.ScriptTagAdapter;
import com.milelia.murdermystery.module.multiroom.model.InvitePopModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

//接受邀请对话框
public class NewReceiveInvitationDialog extends CancelableDialog {

    private Context mContext;

    private Button btnAgree;
    private Button btnRefuse;

    private OnDialogClickListener mClickListener;
    private ImageView ivUserIcon;
    private TextView tvName;
    private TextView tvUserId;
    private TextView tv_name;
    private TextView tv_score;
    private TextView tv_score_def;
    private TextView tv_hot;
    private RecyclerView rv_tag;
    private ImageView iv_cover;
    private ImageView iv_script_status;


    public NewReceiveInvitationDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
        this.mContext = context;
    }

    @Override
    public void close() {
        super.close();
    }

    /**
     * Builds the whole content view on each call, so it must run before show(); calling it again
     * inflates a new layout and binds it to the new bean.
     */
    public void createDialog(final InvitePopModel.DataBean bean) {
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_receive_invitation_new, null);
        setContentView(view);
        LogUtil.log("Alex", "ReceiveInvitationDialog----->start");
        // initButton looks its buttons up in the inherited view field, so it has to come after the
        // inflate and the assignment above.
        initButton();
        // The size is given in dp and turned into pixels, so the dialog keeps the same physical
        // size on screens of any density.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置对话框框的大小
        params.width = CommonUtil.dpToPx(305);
        params.height = CommonUtil.dpToPx(300);
        getWindow().setAttributes(params);

        ivUserIcon = view.findViewById(R.id.iv_header);
        tvName = view.findViewById(R.id.tv_invite_name);
        tvUserId = view.findViewById(R.id.tv_userid);

        tv_name = view.findViewById(R.id.tv_name);
        tv_score = view.findViewById(R.id.tv_score);
        iv_cover = view.findViewById(R.id.iv_cover);
        tv_hot = view.findViewById(R.id.tv_hot);
        // Looked up through the dialog rather than through view; this works because setContentView
        // above has already attached the inflated layout.
        rv_tag = findViewById(R.id.rv_tag);
        rv_tag.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_tag.setHasFixedSize(true);
        iv_script_status = findViewById(R.id.iv_script_status);
        tv_score_def = findViewById(R.id.tv_score_def);

        ImageLoader.loadAvatar(mContext, bean.avatar, ivUserIcon);
        tvName.setText(bean.nickName);
        // The raw id gets a fixed "ID " prefix, e.g. userId 1234 is shown as "ID 1234".
        tvUserId.setText("ID " + bean.userId);

        ImageLoader.loadCoverImage(mContext, bean.scriptCover, iv_cover, false);
        tv_name.setText(bean.scriptName);
        tv_hot.setText(bean.hotScore);

        // A new script has no rating yet, so the score caption is hidden and the score slot shows
        // the put_new text instead of bean.rate.
        if (bean.newScript) {
            tv_score_def.setVisibility(View.GONE);
            tv_score.setText(R.string.put_new);
        } else {
            tv_score_def.setVisibility(View.VISIBLE);
            tv_score.setText(bean.rate);
        }

        // Tags appear in this order: player count, difficulty name, subject. The player count is
        // always added and the other two are skipped when empty, so the list holds one to three
        // entries.
        List<String> list = new ArrayList<>();
        // The count is joined directly to the localized person word, e.g. roleNum 6 gives "6"
        // followed by that string.
        list.add(bean.roleNum + mContext.getString(R.string.person));
        // getLevelName is called twice with the same arguments: once to test the result for
        // emptiness and once to add it.
        if (!TextUtils.isEmpty(CommonUtil.getLevelName(mContext, bean.difficulty))) {
            list.add(CommonUtil.getLevelName(mContext, bean.difficulty));
        }
        if (!TextUtils.isEmpty(bean.subject)) {
            list.add(bean.subject);
        }

        ScriptTagAdapter tagAdapter = new ScriptTagAdapter(mContext, list);
        rv_tag.setAdapter(tagAdapter);

        //剧本状态
        if (bean.haveScript) {//已经拥有剧本
            // An owned script bought with coins (1) or diamonds (2) shows the already-bought
            // badge; an owned script with channel 0 goes on to the per-channel checks and shows
            // the free badge.
            if (bean.buyChannel == 1 || bean.buyChannel == 2) {//已购买
                iv_script_status.setImageResource(R.drawable.already_buy);
            } else {
                if (bean.buyChannel == 0) {//免费
                    iv_script_status.setImageResource(R.drawable.script_free);
                } else if (bean.buyChannel == 1) {//金币
                    iv_script_status.setImageResource(R.drawable.coin_sign);
                } else if (bean.buyChannel == 2) {//钻石
                    iv_script_status.setImageResource(R.drawable.diamond_sign);
                }
            }
        } else {
            // For a script not yet owned, the badge depends only on the channel: 0 free, 1 coin, 2
            // diamond. Any other value leaves the image as the layout defines it.
            if (bean.buyChannel == 0) {//免费
                iv_script_status.setImageResource(R.drawable.script_free);
            } else if (bean.buyChannel == 1) {//金币
                iv_script_status.setImageResource(R.drawable.coin_sign);
            } else if (bean.buyChannel == 2) {//钻石
                iv_script_status.setImageResource(R.drawable.diamond_sign);
            }
        }
    }

    /**
     * Public, but it finds the buttons through the view field, so it only works once createDialog
     * has inflated the layout.
     */
    public void initButton() {
        btnAgree = view.findViewById(R.id.btn_receive_invitation_agree);
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setClickListener may be called before or
                // after createDialog.
                if (mClickListener != null) {
                    mClickListener.onClickAgree();
                }
            }
        });
        btnRefuse = view.findViewById(R.id.btn_receive_invitation_refuse);
        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onClickRefuse();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onDismissCallback() {
    }

    @Override
    public void onCancelCallback() {
        // A cancel just closes the dialog; the listener is not told of a refusal.
        close();
    }

    /**
     * 接受邀请和拒绝邀请的接口
     */
    public interface OnDialogClickListener {
        void onClickAgree();

        void onClickRefuse();
    }

    /**
     * Replaces any earlier listener; passing null makes both buttons do nothing.
     */
    public void setClickListener(OnDialogClickListener clickListener) {
        mClickListener = clickListener;
    }
}
