/*
 * Shows a full-width dialog with a character image chosen from the stored user sex, and sends a
 * selectLiveModel request with dressSkuId 1. initView() must be called to build the content. It
 * inflates the layout, sizes and dims the window, picks the image, wires the confirm button to
 * close(), then sends the request. Success is ignored and a failure shows its message as a toast.
 * Unlike the other dialogs here, it keeps no static instance.
 */
package com.milelia.murdermystery.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.dialog.CancelableDialog;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.utils.preferences.UserInfoPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import org.jetbrains.annotations.NotNull;

/**
 * 虚拟形象弹窗
 */
public class VirtualPeopleDialog extends CancelableDialog {

    private Context context;

    private ImageView avatarImage;

    public VirtualPeopleDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @SuppressLint("CheckResult")
    private void selectVirtualPeople() {
        JsonObject object = new JsonObject();
        object.addProperty("dressSkuId", 1);
        MultiRoomClient.getInstance().getMultiRoomApi().selectLiveModel(object).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel baseModel) {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.show(throwable.getMessage());
                    }
                });
    }

    public void initView() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_send_virtual_people, null);
        setContentView(view);

        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        // Full screen width, with the height taken from the content.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wlp);

        getWindow().setDimAmount(0.85f);//设置黑黑度

        avatarImage = view.findViewById(R.id.ivVirtualPeople);
        setCancelable(false, false);

        // Sex 1 picks the boy image. Any other value, including the default 0 when nothing is
        // stored, picks the girl image.
        if(UserInfoPreferences.getInstance().getInt("sex", 0) == 1) {
            avatarImage.setImageResource(R.drawable.ic_virtual_people_boy);
        } else {
            avatarImage.setImageResource(R.drawable.ic_virtual_people_girl);
        }


        // The confirm button closes through the base class close().
        view.findViewById(R.id.ivSure).setOnClickListener(v -> {
            close();
        });

        // Sent when the view is built, not when the button is pressed, so the request goes out
        // even if the user never confirms.
        selectVirtualPeople();
    }

    @Override
    public void onCancelCallback() {

    }

    @Override
    public void onDismissCallback() {

    }

}
