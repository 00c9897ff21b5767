/*
 * Shows the result of a scanned code and acts on it. create inflates the layout, looks up the
 * views, sets default handlers, binds the ScanResultModel and wraps the window around its content.
 * A script code offers to start a game: confirming sends a createRoom request through
 * MultiRoomClient on an io thread and, on code 1000, opens the wait room on the main thread. Other
 * codes show the received item; for dressType 4, confirming opens MyScriptActivity. The context
 * must be an Activity for the wait-room step.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.NewRoomCreateResultModel;
import com.milelia.murdermystery.module.multiroom.model.ScanResultModel;
import com.milelia.murdermystery.module.room.util.RoomUtils;
import com.milelia.murdermystery.module.user.activity.MyScriptActivity;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 扫描结果返回
 */
public class ScanResultDialog extends CancelableDialog {

    private Context mContext;
    private TextView tv_title;

    private View iv_script_bg;
    private ImageView iv_script_goods;
    private ImageView iv_goods;
    private TextView tv_name;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_tips;

    public ScanResultDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
        this.mContext = context;
    }

    /**
     * Must run before show(). It calls initViews, initListener and bindViewData in that order, so
     * the handlers set in bindViewData replace the defaults.
     */
    public void create(ScanResultModel model) {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_scan_result_dialog, null);

        initViews();

        initListener();

        bindViewData(model);

        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置对话框宽高
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        setCancelable(false,false);
    }

    private void bindViewData(ScanResultModel model) {
        ScanResultModel.ScanResultBean data = model.data;
        // Without a data block nothing is bound and the defaults from initListener stay in place:
        // confirm does nothing and cancel dismisses.
        if (data == null) return;

        tv_title.setText(data.title);
        tv_name.setText(data.name);

        // Every non-zero codeType falls through to the item branch.
        if (model.data.codeType == 0) { // 剧本码
            tv_cancel.setVisibility(View.VISIBLE);
            tv_cancel.setText(R.string.rong_wo_san_si);
            tv_confirm.setText(R.string.li_ji_fa_che);

            iv_script_goods.setVisibility(View.VISIBLE);
            iv_script_bg.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.GONE);
            ImageLoader.loadImage(mContext, data.icon, iv_script_goods);
            // Confirm starts room creation and dismisses at once; the request keeps running after
            // the dialog is gone and reports back through a toast or navigation.
            tv_confirm.setOnClickListener(v -> {
                createRoom(data);
                dismiss();
            });
        } else {
            tv_cancel.setVisibility(View.GONE);
            // dressType 2 and 4 reuse the script image slot. 4 also shows the tip, labels confirm
            // let_me_see and opens MyScriptActivity after dismissing; 2 only says got_it and
            // closes.
            if (data.dressType == 4 || data.dressType == 2) {
                iv_script_goods.setVisibility(View.VISIBLE);
                iv_script_bg.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext, data.icon, iv_script_goods);

                tv_tips.setVisibility(data.dressType == 4 ? View.VISIBLE : View.GONE);
                tv_confirm.setText(data.dressType == 4 ? R.string.let_me_see : R.string.got_it);
                tv_confirm.setOnClickListener(v -> {
                    dismiss();
                    if (data.dressType == 4) {
                        mContext.startActivity(new Intent(mContext, MyScriptActivity.class));
                    }
                });
            } else {
                // Other item types use the separate goods image, resized to 68 × 61 dp converted
                // to pixels.
                iv_goods.setVisibility(View.VISIBLE);
                tv_tips.setVisibility(View.GONE);
                ImageLoader.loadResizedImage(mContext, data.icon, iv_goods, CommonUtil.dpToPx(68), CommonUtil.dpToPx(61));
                tv_confirm.setText(R.string.got_it);
                tv_confirm.setOnClickListener(v -> {
                    dismiss();
                });
            }
        }
    }

    /**
     * The Disposable returned by subscribe is not stored; the CheckResult lint suppression covers
     * this.
     */
    @SuppressLint("CheckResult")
    private void createRoom(ScanResultModel.ScanResultBean bean) {
        // The request body uses the scanned dressId as the script id, with fixed settings: default
        // room name, roomType 1, no time limit, empty password and no random roles.
        JsonObject object = new JsonObject();
        object.addProperty("scriptId", Long.valueOf(bean.dressId));
        object.addProperty("roomName", StringUtils.getString(R.string.room_default_name));
        object.addProperty("roomType", 1);
        object.addProperty("noTimeLimit", true);
        object.addProperty("roomPassword", "");
        object.addProperty("randomRole", false);

        // The request runs on the io scheduler and both callbacks on the main thread, so they can
        // dismiss the dialog, show toasts and start activities.
        MultiRoomClient.getInstance().getMultiRoomApi().createRoom(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewRoomCreateResultModel>() {
                    @Override
                    public void accept(NewRoomCreateResultModel model) throws Exception {
                        // 1000 is the only code treated as success; any other code shows the
                        // server's msg in a toast.
                        if (model.code == 1000) {
                            dismiss();
                            // Uses the room id and type returned by the server, not the roomType 1
                            // that was requested.
                            startDynamicWaitRoomActivity(model.data.roomId, model.data.roomType);
                        } else {
                            ToastUtil.showMessageToast(model.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing failures show the throwable's message.
                        ToastUtil.showMessageToast(throwable.getMessage());
                    }
                });
    }

    private void initListener() {
        // Default confirm handler that does nothing; bindViewData replaces it whenever data is
        // present.
        tv_confirm.setOnClickListener(v -> {

        });
        // Cancel only dismisses; the item branch hides this button.
        tv_cancel.setOnClickListener(v -> dismiss());
    }

    private void initViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_script_bg = findViewById(R.id.iv_script);
        iv_script_goods = (ImageView) findViewById(R.id.iv_script_goods);
        iv_goods = (ImageView) findViewById(R.id.iv_goods);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
    }

    /**
     * Casts mContext to Activity, so a non-Activity context fails here, after the server has
     * already created the room.
     */
    private void startDynamicWaitRoomActivity(int roomId, int roomType) {
        RoomUtils.gotoDynamicWaitRoomActivity((Activity) mContext, roomId, roomType, null);
    }

    @Override
    public void onDismissCallback() {
    }

    @Override
    public void onCancelCallback() {
    }

}
