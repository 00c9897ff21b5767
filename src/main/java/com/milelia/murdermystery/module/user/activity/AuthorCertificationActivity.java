/*
 * Shows the user's author-certification state and lets them apply. onCreate binds the views, wires
 * the click handlers and then asks the presenter for the current application status. Replies from
 * the presenter come back through RequestSuccess, which switches between three views: the apply
 * layout, the "already committed" image and the congratulations image. The certification popup
 * sends the applicant's name, ID card, phone and WeChat number to the presenter, and a successful
 * submission moves the screen to the committed state. The other taps open the author web page or
 * the personal-info editor.
 */
package com.milelia.murdermystery.module.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.syritec.common.model.BaseModel;
import com.syritec.common.utils.ApiUrls;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.user.model.ApplyAuthorModel;
import com.milelia.murdermystery.module.user.model.ApplyAuthorStatusModel;
import com.milelia.murdermystery.popup.CertificationPopup;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;

public class AuthorCertificationActivity extends BaseActivity implements SuccessListener {

    private RelativeLayout alreadyAuthorLayout;
    private RelativeLayout wantAuthorLayout;
    private LinearLayout rootLayout;
    private LinearLayout applyLayout;
    private MultiRoomPresenter presenter;
    /**
     * Status from the server. -1 or 2 shows the apply layout, 0 shows the committed image and 1
     * shows the congratulations image; any other value leaves the visibility as it was.
     */
    private int applyStatus;
    private ApplyAuthorStatusModel applyStatusModel;
    private ImageView congratsImage;
    private ImageView committedImage;


    private void openPersonalInfo() {
        Intent intent = new Intent(this, UpdatePersonalActivity.class);
        // Called only from the congratulations image's click handler.
        startActivityAnim(intent);
    }

    private void openAuthorWebPage() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The page address is the API host with "/author/index.html" appended, passed under the
        // "web_url" extra.
        intent.putExtra("web_url", ApiUrls.HOST_URL + "/author/index.html");
        startActivity(intent);
    }


    @Override
    public void RequestSuccess(BaseModel baseModel) {

        // Code 1000 counts as success for both requests; any other code just shows the server's
        // message, whichever model arrived.
        if (baseModel.code == 1000) {
            // The status query and the application share this one callback, so the model's type
            // tells which reply this is.
            if (baseModel instanceof ApplyAuthorModel) {
                ToastUtil.showToastWithDuration(R.string.commit_success, Toast.LENGTH_SHORT);
                committedImage.setVisibility(View.VISIBLE);
                congratsImage.setVisibility(View.GONE);
                applyLayout.setVisibility(View.GONE);
            } else if(baseModel instanceof ApplyAuthorStatusModel){
                applyStatusModel = (ApplyAuthorStatusModel) baseModel;
                applyStatus = applyStatusModel.data.applyStatus;
                // -1 and 2 are treated the same: the user may apply, so only the apply layout is
                // shown.
                if(applyStatus == -1 || applyStatus == 2){
                    applyLayout.setVisibility(View.VISIBLE);
                    committedImage.setVisibility(View.GONE);
                    congratsImage.setVisibility(View.GONE);
                } else if(applyStatus == 0){//申请等待审核中
                    committedImage.setVisibility(View.VISIBLE);
                    congratsImage.setVisibility(View.GONE);
                    applyLayout.setVisibility(View.GONE);
                } else if(applyStatus == 1){//申请已通过
                    congratsImage.setVisibility(View.VISIBLE);
                    committedImage.setVisibility(View.GONE);
                    applyLayout.setVisibility(View.GONE);
                }
            }

        } else {
            ToastUtil.showMessageToastWithDuration(baseModel.msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_author_certification);
        // Created before any listener or the status request can use it, because those callbacks
        // call into it.
        presenter = new MultiRoomPresenter(this);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle(R.string.become_author);
        rootLayout = (LinearLayout) findViewById(R.id.ll_layout);
        alreadyAuthorLayout = (RelativeLayout) findViewById(R.id.rl_already_is_author);
        wantAuthorLayout = (RelativeLayout) findViewById(R.id.rl_want_become_author);
        applyLayout = findViewById(R.id.ll_apply_layout);
        congratsImage = findViewById(R.id.iv_congratulations_you_already_become_a_author);
        committedImage = findViewById(R.id.iv_your_already_commited_author_info);
        alreadyAuthorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick filters out rapid repeat taps, so only one popup opens per burst.
                if (!CommonUtil.isFastClick()) {
                    CertificationPopup certificationPopup = new CertificationPopup(AuthorCertificationActivity.this, new CertificationPopup.CertificationListener() {
                        @Override
                        public void onSubmit(String name, String idCard, String phone, String weixinNum) {
                            // The form values are passed through unchanged; the outcome returns as
                            // an ApplyAuthorModel in RequestSuccess.
                            presenter.applyAuthor(name,idCard,phone,weixinNum);
                        }
                    });

                    // Anchored to the root layout so the popup slides up from the bottom of the
                    // screen.
                    certificationPopup.showAtLocation(rootLayout,
                            Gravity.BOTTOM, 0, 0);
                }
            }
        });

        wantAuthorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    openAuthorWebPage();
                }
            }
        });
        congratsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    openPersonalInfo();
                }
            }
        });

        // Requested last so every view field is bound before RequestSuccess can change its
        // visibility.
        presenter.applyAuthorStatus();
    }
}
