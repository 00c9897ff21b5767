/*
 * Dialog for quick room matching: the user ticks audio, text or both, then confirms. create
 * inflates the layout, sizes the window to 300 by 253 dp and wires the confirm button, which turns
 * the two boxes into one voice type and passes it to the listener. Cancelling closes the dialog,
 * and close drops the listener so later callbacks go nowhere.
 */
package com.milelia.murdermystery.module.multiroom.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;

public class NewQuickSelectRoomDialog extends CancelableDialog {

    private AppCompatCheckBox cb_audio;
    private AppCompatCheckBox cb_text;
    private Button btn_sure;
    private Context context;
    private OnDialogClickListener clickListener;

    public NewQuickSelectRoomDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
        this.context = context;
    }


    @Override
    public void close() {
        // The listener is cleared after the parent closes, so the dialog no longer holds the
        // caller's listener.
        super.close();
        clickListener = null;
    }


    @Override
    public void create() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_quick_select_room_new, null);
        cb_audio = view.findViewById(R.id.cb_audio);
        cb_text = view.findViewById(R.id.cb_text);
        btn_sure = view.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one box must be ticked; otherwise only a toast shows.
                if (!cb_audio.isChecked() && !cb_text.isChecked()) {
                    ToastUtils.showToast(R.string.must_select_room_voice_type);
                    return;
                }

                // Audio only gives 0 and text only gives 1; with both ticked it stays -1.
                int voiceType = -1;
                if (cb_audio.isChecked() && !cb_text.isChecked()) {
                    voiceType = 0;
                } else if (!cb_audio.isChecked() && cb_text.isChecked()) {
                    voiceType = 1;
                }

                if (clickListener != null) {
                    // Sex and age are always sent as -1 from here, and this button does not close
                    // the dialog itself.
                    clickListener.onClickSure(voiceType, -1, -1);
                }
            }
        });


        setContentView(view);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Size is fixed in dp and converted to pixels for the window attributes.
        attributes.width = CommonUtil.dpToPx(300.0F);
        attributes.height = CommonUtil.dpToPx(253.0F);
        getWindow().setAttributes(attributes);

    }

    @Override
    public void onCancelCallback() {
        // A cancel also drops the listener through close.
        close();
    }

    @Override
    public void onDismissCallback() {

    }

    public void setClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnDialogClickListener {
        void onClickSure(int voiceType, int sex, int age);
    }
}
