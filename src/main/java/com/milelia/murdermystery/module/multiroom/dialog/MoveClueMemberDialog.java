/*
 * Offers a single shared dialog for choosing the room member who should receive a moved clue.
 * create() takes the role list from the NewRoleGroupPresenter singleton and removes DM-script
 * users and the current user. The remaining members fill a four-column grid adapter. The confirm
 * button passes the adapter's selection to OnMemberSelect and then dismisses. close() and
 * dismissal clear the static instance, so the next getInstance call builds a fresh dialog with
 * current data.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.adapter.MoveClueMemberAdapter;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.utils.NewRoomDialogUtils;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.DmScriptChecker;

import java.util.ArrayList;
import java.util.List;

public class MoveClueMemberDialog extends CancelableDialog {private RecyclerView rv_member;

    private TextView confirmBtn;

    private List<NewRoleGroupModel> roleGroupModels;

    private MoveClueMemberAdapter adapter;

    private Context context;

    private NewRoleGroupPresenter roleGroupPresenter;

    /**
     * Holds the one live dialog, and with it its Context, until close() or onDismissCallback sets
     * it back to null.
     */
    private static MoveClueMemberDialog instance;

    public OnMemberSelect onMemberSelect;


    private MoveClueMemberDialog(@NonNull Context context, int style) {
        super(context, style);
        this.context = context;

        // Each new dialog registers itself with NewRoomDialogUtils when it is built.
        NewRoomDialogUtils.getInstance(context).addDialog(this);
    }


    /**
     * The context is used only when no instance exists. Later calls return the existing dialog and
     * ignore their argument.
     */
    public static MoveClueMemberDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (MoveClueMemberDialog.class) {
                if (instance == null) {
                    instance = new MoveClueMemberDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }



    private void initViews() {


        rv_member = view.findViewById(R.id.rv_member);
        rv_member.setLayoutManager(new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false));
        confirmBtn = view.findViewById(R.id.textView2);
        // Needs roleGroupPresenter, which create() assigns just before calling this method.
        roleGroupModels = roleGroupPresenter.getRoleGroupModels();
        List<NewRoleGroupModel> tempList = new ArrayList<>();
        for (NewRoleGroupModel model : roleGroupModels) {
            // Each model's userid must be non-null, since equals is called on it.
            if (!DmScriptChecker.isUserDmScript(model.userid) && !model.userid.equals(CommonUtil.getUserId())) {
                tempList.add(model);
            }
        }
        adapter = new MoveClueMemberAdapter(context, tempList);
        rv_member.setAdapter(adapter);

        confirmBtn.setOnClickListener(v -> {
            if (onMemberSelect != null) {
                onMemberSelect.select(adapter.getSelectData());
            }
            // Dismisses whether or not a listener is set, so a confirm tap always closes the
            // dialog.
            dismiss();
        });
    }



    private void initListener() {

    }

    public void setOnMemberSelect(OnMemberSelect onMemberSelect) {
        this.onMemberSelect = onMemberSelect;
    }

    public interface OnMemberSelect {
        void select(NewRoleGroupModel model);
    }

    @Override
    public void close() {
        super.close();

        // Clearing the static reference lets getInstance build a new dialog next time.
        instance = null;
    }

    @Override
    public void create() {
        // The presenter must be fetched before initViews reads its role list.
        roleGroupPresenter = NewRoleGroupPresenter.getInstance();

        view = LayoutInflater.from(context).inflate(R.layout.layout_move_clue_member_dialog, null);
        initViews();
        initListener();
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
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
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
