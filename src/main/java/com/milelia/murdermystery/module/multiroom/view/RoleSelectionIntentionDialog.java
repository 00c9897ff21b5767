/*
 * A full-screen dialog, kept as one shared instance, that lists role types with a 30-second
 * countdown label. Callers get the instance, then call createDialog with the room id and role
 * types; this inflates the content, starts the timer and fills the adapter. Closing or dismissing
 * clears the shared instance, so the next getInstance builds a new dialog. Cancelling is passed on
 * to the click listener.
 */
package com.milelia.murdermystery.module.multiroom.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.module.multiroom.adapter.RoleSelectionIntentionAdapter;
import com.milelia.murdermystery.module.multiroom.model.RoleSelectionIntentionModel;

import java.util.ArrayList;
import java.util.List;

public class RoleSelectionIntentionDialog extends CancelableDialog {

    private Context context;
    public RecyclerView recyclerView;
    private RoleSelectionIntentionAdapter roleSelectionIntentionAdapter;
    private OnDialogClickListener clickListener;
    private List<RoleSelectionIntentionModel> mData = new ArrayList<>();
    /**
     * Shared dialog; it keeps the context given when it was created until close or dismissal
     * clears it.
     */
    private static RoleSelectionIntentionDialog instance;
    private int roomId;
    private TextView tv_count_down;
    private CountDownTimer mTimer;

    /**
     * Returns the existing dialog and ignores context if one exists; otherwise creates one with
     * the baseDialog style.
     */
    public static RoleSelectionIntentionDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (RoleSelectionIntentionDialog.class){
                if (instance == null) {
                    instance = new RoleSelectionIntentionDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }

    private RoleSelectionIntentionDialog(@NonNull Context context, int style) {
        super(context, style);
        this.context = context;
    }

    private void initAdapter(){
        // Created once per dialog and reused on later calls, keeping the room id it was built
        // with.
        if (null == roleSelectionIntentionAdapter){
            roleSelectionIntentionAdapter = new RoleSelectionIntentionAdapter(mData,roomId);
        }
        recyclerView.setAdapter(roleSelectionIntentionAdapter);

    }
    public void setClickListener(OnDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void cancelTimer(){
        if (null != mTimer){
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Must be called before showing. The window is sized to the stored screen dimensions, and each
     * call appends one model per role type to mData without clearing it, so entries from earlier
     * calls remain.
     */
    public void createDialog(int roomId,List<Integer> roleType) {
        this.roomId = roomId;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_role_selection_intention, null);
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = YokaApplication.screenWidth;
        params.height = YokaApplication.screenHeight;
        recyclerView = view.findViewById(R.id.recyclerview);
        tv_count_down = view.findViewById(R.id.tv_count_down);
        initTimer();
        for (int i = 0; i < roleType.size(); i++) {
            RoleSelectionIntentionModel roleSelectionIntentionModel = new RoleSelectionIntentionModel();
            roleSelectionIntentionModel.roleType = roleType.get(i);
            mData.add(roleSelectionIntentionModel);
        }
        initAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void initTimer() {
        cancelTimer();
        // Counts down 30 s in 1 s ticks and puts the remaining seconds in place of "*" in the
        // label; a tick at 29,400 ms shows 29.
        mTimer = new CountDownTimer(30 * 1000, 1 * 1000) {
            @Override
            public void onTick(long time) {
                int second = (int) time / 1000 % 60;
                tv_count_down.setText(context.getString(R.string.thirty_seconds_later_the_game_starts).replace("*", String.valueOf(second)));
            }

            @Override
            public void onFinish() {
                // The last tick may not show 0, so the label is set to 0 here before the timer is
                // dropped.
                tv_count_down.setText(context.getString(R.string.thirty_seconds_later_the_game_starts).replace("*", "0"));
                cancelTimer();
            }
        };
        mTimer.start();
    }

    @Override
    public void close() {
        super.close();
        cancelTimer();
        instance = null;
    }

    @Override
    public void onCancelCallback() {
        if (null != clickListener) {
            clickListener.onClickCancel();
        }
    }

    @Override
    public void onDismissCallback() {
        instance = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public interface OnDialogClickListener {
        void onClickCancel();
    }

}
