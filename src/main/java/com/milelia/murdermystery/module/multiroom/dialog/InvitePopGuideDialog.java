/*
 * A full-screen guide dialog for the invite menu: a tap anywhere on its content dismisses it, and
 * each dismiss through this class stores the invite_pop_guide flag that InviteRoomPopupWindow
 * checks before showing the guide again.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;

public class InvitePopGuideDialog extends CancelableDialog {
    private Context context;

    public InvitePopGuideDialog(@NonNull Context context) {
        super(context, R.style.baseDialog);
        this.context = context;
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void onCancelCallback() {
        close();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here rather than in the constructor and stored in the inherited
        // view field.
        view = LayoutInflater.from(context).inflate(R.layout.layout_invite_room_pop_guide, null);
        setContentView(view);

        // Width and height are both MATCH_PARENT, so the guide covers the screen and any tap lands
        // on the content view's click listener.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        view.setOnClickListener((v -> {
            this.dismiss();
        }));
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // The flag is written after every dismiss that goes through this override, including the
        // content tap.
        super.dismiss();
        AppConfigPreferences.getInstance().putBoolean("invite_pop_guide", true);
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
}
