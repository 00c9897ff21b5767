/*
 * Shows whether teen mode is on and offers one button to switch it, rereading the stored flag on
 * every resume so the screen is refreshed when the user comes back from the screen it opens.
 * onCreate only binds the views and the back action. onResume picks the icon, status text, button
 * label and the mode value passed on.
 */
package com.milelia.murdermystery.module.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.view.TitleBar;

public class TeenagerTipsActivity extends BaseActivity {

    private ImageView iconView;
    private TextView statusText;
    private Button actionButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teenager_tips);

        TitleBar mTitleBar = findViewById(R.id.titlebar);
        mTitleBar.setTitle(R.string.teen_mode);
        mTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iconView = findViewById(R.id.iv_icon);
        statusText = findViewById(R.id.tv_status);
        actionButton = findViewById(R.id.btn);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Read here rather than in onCreate so that each return to this screen re-evaluates it; a
        // missing key counts as off.
        boolean isTeenagerStatus = AppConfigPreferences.getInstance().getBoolean("teenager_status", false);
        iconView.setImageResource(isTeenagerStatus ? R.drawable.ic_teenager_close_tips : R.drawable.ic_teenager_open_tips);
        statusText.setText(isTeenagerStatus ? R.string.teen_model_activated : R.string.teen_mode_not_open);
        actionButton.setText(isTeenagerStatus ? R.string.close_teen_model : R.string.open_teen_mode);
        actionButton.setOnClickListener(v -> {
            // Passes 2 when teen mode is on and 0 when it is off. The lambda keeps the value read
            // on this resume and is replaced on the next one.
            TeenagerPwdActivity.start(mActivity, isTeenagerStatus ? 2 : 0, null);
        });
    }
}
