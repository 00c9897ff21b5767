/*
 * Lets a visitor account set a username and password. The update button reads both fields and
 * checks that each is non-empty and matches the allowed pattern. It then sends them with
 * VisitorInfoRequest, and the handler receives the reply. On success the entered values are saved
 * through LoginModel and UserAccountStore and the screen closes with a confirmation toast; on
 * failure the server message is shown.
 */
package com.calmevia.paysdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.StringUtils;
import com.calmevia.paysdk.utils.UserAccountStore;

import app.pay.core.ToastHelper;
import game.payment.model.GameOrder;
import app.model.LoginModel;
import app.model.SessionManager;
import app.pay.sdk.net.request.VisitorInfoRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YKHWVisitorUpdateInfo extends YKHWBaseActivity {

    private static final String logTag = "YKHWVisitorUpdateInfo";
    /**
     * Written by submitVisitorInfo and read by handleUpdateResponse, so they must still hold the
     * submitted values when the reply arrives.
     */
    String userName, password;
    private EditText usernameInput, passwordInput;
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 83: update succeeded, 84: failure message
            switch (msg.what) {
                case 83:
                    // The success toast is issued after handleUpdateResponse has already called
                    // finish.
                    handleUpdateResponse((String) msg.obj);
                    ToastHelper.showMessageOnUi(YKHWVisitorUpdateInfo.this, String.format(getString(ResourceUtils.getResourceId(YKHWVisitorUpdateInfo.this, "string", "XG_SetAccount_Hint_2"))));
                    break;
                case 84:
                    // The failure payload is shown to the user as it is and also logged.
                    ToastHelper.showMessageOnUi(YKHWVisitorUpdateInfo.this, msg.obj.toString());
                    Logger.e(logTag, "error:" + msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    private void handleUpdateResponse(String response) {
        Logger.i(logTag, "Update res:"+ response);
        // The entered username, the password and the current user ID are packed into a GameOrder.
        // It is marked unpaid and passed to saveUserInfoToPrefs with both flags true.
        GameOrder order = new GameOrder();
        order.setRemark(userName);
        order.setGameId(password);
        order.setCreateTime(SessionManager.getInstance().getUserId());
        order.setPaid(false);
        LoginModel.getInstance().saveUserInfoToPrefs(true, true, order);
        // Also records the account as "ykaccount" with an empty second value in UserAccountStore.
        UserAccountStore.saveUserInfo("ykaccount", "", YKHWVisitorUpdateInfo.this);
        finish();
    }
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };

    private void initViews() {
        TextView titleText = (TextView) findViewById(getIdRes("tv_mch_header_title"));
        titleText.setGravity(Gravity.CENTER);
        titleText.setText(String.format(getString(ResourceUtils.getResourceId(this, "string", "XG_PersonalCenter_Set_Account"))));
        ImageView backButton = (ImageView) findViewById(getIdRes("iv_mch_header_back"));
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(backClickListener);
        usernameInput = (EditText) findViewById(getIdRes("et_mch_visitor_username"));
        passwordInput = (EditText) findViewById(getIdRes("et_mch_visitor_pwd"));
        Button updateButton = (Button) findViewById(getIdRes("btn_mch_update_visitorinfo"));
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVisitorInfo();
            }
        });
    }
    private void submitVisitorInfo() {
        // Both inputs are trimmed, so leading and trailing spaces never reach the pattern check or
        // the request.
        userName = usernameInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();

        if(StringUtils.isEmptyOrNullString(userName) || StringUtils.isEmptyOrNullString(password)) {
            Logger.i(logTag, "userName:"+userName);
            ToastHelper.showMessageOnUi(YKHWVisitorUpdateInfo.this, String.format(getString(ResourceUtils.getResourceId(YKHWVisitorUpdateInfo.this, "string", "XG_SetAccount_Hint_1"))));

        } else {
            // Allows 6 to 15 letters, digits or underscores, and the same rule applies to both
            // fields. For example, "abc_12" passes, "abc12" fails on length and "abc-123" fails on
            // the hyphen.
            Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]{6,15}$");

            Matcher pwMatcher = pattern.matcher(password);
            Matcher emailMatcher = pattern.matcher(userName);
            boolean emaildate=pwMatcher.matches();
            boolean psdate= emailMatcher.matches();

            // The request is sent only when both fields match; otherwise one hint toast covers
            // either failure.
            if(psdate &&emaildate ) {
                VisitorInfoRequest request = new VisitorInfoRequest();
                request.setUsername(userName);
                request.setPassword(password);
                request.send(messageHandler);
            }  else {
                ToastHelper.showMessageOnUi(YKHWVisitorUpdateInfo.this, String.format(getString(ResourceUtils.getResourceId(YKHWVisitorUpdateInfo.this, "string", "XG_SetAccount_Hint_4"))));

            }

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes("activity_ykhw_new_personal_info_setuser"));
        initViews();
        // Reset after the views are set up, so both fields start empty before any submit.
        userName = "";
        password = "";
    }


}
