/*
 * Shows the real-name certification screen, with a header holding a centred title and a back
 * button above a pager of three fragments. The page shown first is chosen from the intent's type
 * extra.
 */
package com.calmevia.paysdk.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calmevia.paysdk.activity.fragments.ToCertificateFragment;
import com.calmevia.paysdk.activity.fragments.ToCertificateNoFragment;
import com.calmevia.paysdk.activity.fragments.ToCertificateOKFragment;
import com.calmevia.paysdk.adapter.CertificateVpAdapter;
import com.calmevia.paysdk.utils.ResourceUtils;
import com.calmevia.paysdk.utils.Logger;
import com.calmevia.paysdk.view.util.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 实名认证界面
 */
public class ToCertificateActivity extends YKHWBaseFragmentActivity {

    private static final String TAG = "ToCertificateActivity";
    private NoScrollViewPager viewPager;
    /**
     * Filled in onCreate in a fixed order, ToCertificateNoFragment, ToCertificateOKFragment and
     * ToCertificateFragment, which become pager positions 0, 1 and 2.
     */
    private List<Fragment> fragments;
    int currentTab = 0;
    private Context context;

    private void initViews() {
        Logger.debug(TAG, "fun#initView");

        // Views and strings are looked up by resource name through ResourceUtils.
        TextView titleTv = findViewById(ResourceUtils.getId(this, "tv_mch_header_title"));
        titleTv.setText(ResourceUtils.getIdentifier(this, "string", "XG_PersonalCenter_Authentication"));
        titleTv.setGravity(Gravity.CENTER);
        ImageView backIv = findViewById(ResourceUtils.getId(this, "iv_mch_header_back"));
        backIv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(backClickListener);

        // Type "0" selects position 0 and "2" selects position 2. A missing or other value keeps
        // the initial 0, and no type value selects position 1, which only a direct showFragment(1)
        // call reaches.
        String type = getIntent().getStringExtra("type");
        if ("0".equals(type)) {
            currentTab = 0;
        } else if("2".equals(type)){
            currentTab = 2;
        }


        viewPager = (NoScrollViewPager) findViewById(ResourceUtils.getId(this, "mch_certificate_vp"));
        // The adapter takes the list built in onCreate, so fragments must be filled before
        // initViews runs.
        CertificateVpAdapter certificateVpAdapter = new CertificateVpAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(certificateVpAdapter);
        showFragment(currentTab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayout(this, "activity_ykhw_new_certificate"));
        context = ToCertificateActivity.this;
        fragments = new ArrayList<Fragment>();
        fragments.add(new ToCertificateNoFragment());
        fragments.add(new ToCertificateOKFragment());
        fragments.add(new ToCertificateFragment());

        initViews();
    }

    View.OnClickListener backClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    public void showFragment(int position){
        viewPager.setCurrentItem(position);
    }
}
