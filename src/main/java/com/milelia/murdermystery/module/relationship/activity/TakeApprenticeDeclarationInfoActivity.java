/*
 * Shows the user's recruiting declaration, or an empty state when there is none, lets them publish
 * or edit it through an InputDialog, and opens the apprentice search. recruitDesc starts from the
 * "recruit_desc" intent extra. Text entered in the dialog is kept in pendingRecruitDesc and sent
 * with setDeclaration. Only a successful SetDeclarationModel reply copies it into recruitDesc,
 * refreshes the view, closes the dialog and posts an UpdateRecruitDescNotify on the default
 * EventBus.
 */
package com.milelia.murdermystery.module.relationship.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.mentorship.dialog.InputDialog;
import com.milelia.murdermystery.mentorship.presenter.MentorshipPresenter;
import com.milelia.murdermystery.model.eventbus.relationship.UpdateRecruitDescNotify;
import com.milelia.murdermystery.module.relationship.model.SetDeclarationModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class TakeApprenticeDeclarationInfoActivity extends BaseActivity implements SuccessListener,
        View.OnClickListener {
    private ConstraintLayout emptyLayout;
    private RelativeLayout declarationLayout;
    private TextView wantTeacherView;
    private TextView declarationDesc;
    private TextView changeDeclarationView;
    private InputDialog dialog;

    private MentorshipPresenter presenter;

    private TitleBar titleBar;

    private LinearLayout searchLayout;

    /**
     * The confirmed declaration; null or empty selects the empty layout.
     */
    private String recruitDesc;

    /**
     * Text that has been sent but not yet confirmed; it becomes recruitDesc only after a success
     * reply.
     */
    private String pendingRecruitDesc;

    private void dismissDialog() {
        if (dialog != null) {
            // 关闭dialog
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * word is the prefilled text: empty when publishing, the current declaration when editing.
     */
    private void showDeclarationDialog(String title, String word) {
        dismissDialog();
        dialog = new InputDialog(this);
        dialog.setCancelable(true, true);
        dialog.show();
        dialog.create(title, word, getString(R.string.hint_publish_make_apprentice_declaration));
        dialog.setInputCallback(new InputDialog.InputCallback() {
            @Override
            public void onClickNegative() {
                dismissDialog();
            }

            @Override
            public void onClickPositive(String word) {
                if (TextUtils.isEmpty(word.trim())) {
                    ToastUtil.showMessageToast(getString(R.string.please_input_take_apprentice_declaration));
                } else {
                    // The dialog is not closed here; it stays open until a success reply, so on
                    // failure the user can edit and resend.
                    pendingRecruitDesc = word;
                    presenter.setDeclaration(word);
                }
            }
        });
    }


    /**
     * Switches between the two layouts so exactly one is visible, based on whether recruitDesc is
     * empty.
     */
    private void refreshDeclarationView() {

        if (TextUtils.isEmpty(recruitDesc)) {
            emptyLayout.setVisibility(View.VISIBLE);
            declarationLayout.setVisibility(View.GONE);
        } else {
            declarationLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            declarationDesc.setText(recruitDesc);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_apprentice_declaration_info);
        // A missing extra gives null, which shows the empty layout.
        recruitDesc = getIntent().getStringExtra("recruit_desc");
        initView();
        refreshDeclarationView();

        presenter = new MentorshipPresenter(this);
    }

    private void initView() {
        emptyLayout = findViewById(R.id.cl_empty_view);
        declarationLayout = findViewById(R.id.rl_show_declaration);
        wantTeacherView = findViewById(R.id.tv_want_a_teacher);
        declarationDesc = findViewById(R.id.tv_declaration_desc);
        changeDeclarationView = findViewById(R.id.tv_change_declaration);
        titleBar = findViewById(R.id.title_bar);
        searchLayout = findViewById(R.id.ll_search);

        titleBar.setTitle(getString(R.string.become_teacher));
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        wantTeacherView.setOnClickListener(this);
        changeDeclarationView.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
    }


    @Override
    public void RequestSuccess(BaseModel response) {

        // Only code 1000 is success; on failure the server message is shown and recruitDesc and
        // the dialog stay as they were.
        if (response.code == 1000) {
            if (response instanceof SetDeclarationModel) {
                ToastUtil.showMessageToast(getString(R.string.publish_success));
                dismissDialog();
                // Copies the text from the last submission, for example "Looking for apprentices"
                // typed in the dialog becomes the shown declaration.
                recruitDesc = pendingRecruitDesc;
                declarationDesc.setText(recruitDesc);
                refreshDeclarationView();
                UpdateRecruitDescNotify notify = new UpdateRecruitDescNotify(recruitDesc);
                // Sends the new declaration text to EventBus subscribers.
                EventBus.getDefault().post(notify);
            }
        } else {
            ToastUtil.showMessageToast(response.msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog before the activity's own teardown in super.onDestroy.
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeated taps for all three clickable views.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_want_a_teacher:
                showDeclarationDialog(getString(R.string.send_take_apprentice_declaration), "");
                break;
            case R.id.tv_change_declaration:
                // The change button is reachable only in the non-empty layout, so the dialog opens
                // prefilled with the current text.
                showDeclarationDialog(getString(R.string.update_take_apprentice_declaration), recruitDesc);
                break;
            case R.id.ll_search:
                startActivity(new Intent(TakeApprenticeDeclarationInfoActivity.this, SearchApprenticeActivity.class));
                break;
        }
    }

}
