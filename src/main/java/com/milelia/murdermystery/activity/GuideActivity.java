/*
 * Shows a swipeable guide of ten image pages, each with a caption, plus a row of dots that tracks
 * the current page. init reads the views, drawable ids and caption array, then builds the pages
 * and hands them to a GuidePageAdapter before building one dot per page. The activity is also the
 * page-change listener, and onPageSelected moves the focused dot using the shared indicators
 * array.
 */
package com.milelia.murdermystery.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.syritec.common.utils.DeviceInfo;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.adapter.GuidePageAdapter;
import com.milelia.murdermystery.base.activity.BaseActivity;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导说明界面
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    /**
     * Drawable ids in page order; the length of this array sets both the page count and the dot
     * count.
     */
    private int[] guidePageIds;
    private List<View> pageViews;
    private LinearLayout pointLayout;
    private ImageView[] indicators;
    /**
     * Captions are matched to pages by index, so the array must have at least as many entries as
     * guidePageIds, or initPages throws ArrayIndexOutOfBoundsException.
     */
    private String[] pageDetails;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        init();
    }

    private void init() {
        viewPager = findViewById(R.id.viewpager);
        pointLayout = findViewById(R.id.ll_point);
        backButton = findViewById(R.id.iv_back);


        guidePageIds = new int[]{R.drawable.ic_guide_page1, R.drawable.ic_guide_page2,
                R.drawable.ic_guide_page3, R.drawable.ic_guide_page4,
                R.drawable.ic_guide_page5, R.drawable.ic_guide_page6,
                R.drawable.ic_guide_page7, R.drawable.ic_guide_page8,
                R.drawable.ic_guide_page9, R.drawable.ic_guide_page10};
        pageDetails = getResources().getStringArray(R.array.guide_details_page);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //初始化图片资源
        initPages();
        //初始化指示器
        initIndicators();
    }

    /**
     * 初始化指示器
     */
    private void initIndicators() {
        indicators = new ImageView[guidePageIds.length];
        for (int i = 0; i < guidePageIds.length; i++) {
            ImageView imgView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (0 == i) {
                //默认选中的是第一张图片，则第一个点是选中状态的
                imgView.setBackgroundResource(R.drawable.ic_page_indicator_focused);
            } else {
                //为了点点之间有间隔
                params.leftMargin = 20;
                imgView.setBackgroundResource(R.drawable.ic_page_indicator);
            }
            imgView.setLayoutParams(params);
            // Dots are stored in page order so onPageSelected can address each one by position.
            indicators[i] = imgView;
            pointLayout.addView(imgView);
        }
    }

    /**
     * 初始化图片资源
     */
    private void initPages() {
        pageViews = new ArrayList<View>();
        //绑定布局文件
        for (int i = 0; i < guidePageIds.length; i++) {
            // Inflating with viewPager as the parent but not attaching gives the page proper
            // layout params without adding it to the pager here.
            View view = LayoutInflater.from(this).inflate(R.layout.guide_sub_view, viewPager, false);
            ImageView itemView = view.findViewById(R.id.iv_guide_page);
            TextView detailsView = view.findViewById(R.id.tv_guide_page);
            Bitmap bitmap = ImageUtils.decodeRawResource(this, guidePageIds[i]);

            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            // The image width is the screen width less 60 dp, and the height is scaled by 1226/953
            // in integer math, multiplying before dividing. On a 1080 px wide screen at density 3,
            // where 60 dp is 180 px, the width is 900 and the height is 900 * 1226 / 953 = 1157.
            params.width = DeviceInfo.getScreenWidth(this) - CommonUtil.dpToPx(60.0F);
            params.height = (DeviceInfo.getScreenWidth(this) - CommonUtil.dpToPx(60.0F)) * 1226 / 953;
            itemView.setLayoutParams(params);

            itemView.setImageBitmap(bitmap);
            detailsView.setText(pageDetails[i]);
            pageViews.add(view);
        }
        //设置适配器
        GuidePageAdapter guidePageAdapter = new GuidePageAdapter(pageViews);
        viewPager.setAdapter(guidePageAdapter);
        //设置监听
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Scroll offsets and scroll state are not used; only page selection changes the dots.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //选中当前的滚动位置（位置是从0开始）
        for (int i = 0, length = guidePageIds.length; i < length; i++) {
            // Every dot is first reset to the plain drawable, and only the dot at position is then
            // switched to focused, so exactly one dot is focused after each selection. For
            // example, selecting page 3 leaves dot 3 focused and the other nine plain.
            indicators[i].setBackgroundResource(R.drawable.ic_page_indicator);
            if (position == i) {
                //更改焦点图片
                indicators[i].setBackgroundResource(R.drawable.ic_page_indicator_focused);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
