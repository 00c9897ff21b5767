/*
 * Shows a list of images from the intent extras as full-screen pages you can swipe, one
 * ImageFragment per page, in a ViewPager that fills a transparent root. initData reads the extras
 * and has to run before initWidgets, which builds the adapter and jumps to startPosition. Each
 * page gets the screen position of its own thumbnail. That is the tapped thumbnail's position as
 * passed in, shifted by whole grid cells when the pictures come from a grid. The activity tracks
 * the selected page, passes back presses to the current page, and holds firstShow and closing
 * flags behind public accessors.
 */
package com.milelia.murdermystery.showpicture;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.milelia.murdermystery.module.circle.model.ContentImg;

import java.util.ArrayList;

/**
 * Full-screen pictures to swipe through, opened from a grid of thumbnails. Each page grows out of
 * its thumbnail: the tapped one's place ("x", "y", "width", "hight") and the grid ("column_num",
 * "horizontal_space", "vertical_space") give the others' places.
 */
public class ShowPictureActivity extends BasePictureActivity {

    /**
     * Filled once in initData. The adapter's count and its pages both read directly from this
     * list.
     */
    private final ArrayList<ContentImg> images = new ArrayList<>();
    private ViewPager viewPager;
    private int startPosition;
    private int currentPosition;
    /**
     * Starts true. Nothing in this class reads it; it is only exposed through isFirstShow and
     * setFirstShow.
     */
    private boolean firstShow = true;
    private boolean closing;
    private boolean gridView;
    private int startX;
    private int startY;
    private int thumbWidth;
    private int thumbHeight;
    private int columnNum = 3;
    private int horizontalSpace;
    private int verticalSpace;

    @Override
    protected void initBeforeView() {
        topMarginApplied = true;
        skipTransition = true;
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.TRANSPARENT);
        viewPager = new ViewPager(this);
        // FragmentStatePagerAdapter adds page fragments into the container with the pager's id, so
        // the pager needs an id before it gets an adapter.
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        contentView = root;
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        ArrayList<ContentImg> data = extras.getParcelableArrayList("imgdatas");
        if (data != null) {
            images.addAll(data);
        }
        // Clamped into the list's index range. With 5 images a passed position of 9 becomes 4, and
        // with no images any position becomes 0.
        startPosition = Math.max(0, Math.min(extras.getInt("position", 0), Math.max(0, images.size() - 1)));
        currentPosition = startPosition;
        gridView = extras.getBoolean("isgridview", false);
        startX = extras.getInt("x", 0);
        startY = extras.getInt("y", 0);
        thumbWidth = extras.getInt("width", 0);
        thumbHeight = extras.getInt("hight", 0);
        // Kept at 1 or more, because getItem divides by it and takes the remainder.
        columnNum = Math.max(1, extras.getInt("column_num", 3));
        horizontalSpace = extras.getInt("horizontal_space", 0);
        verticalSpace = extras.getInt("vertical_space", 0);
    }

    @Override
    protected void initWidgets() {
        // Under this behaviour only the selected page's fragment is resumed. onBackPressed depends
        // on that to find the current page.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                ContentImg image = images.get(position);
                int x = startX;
                int y = startY;
                if (gridView) {
                    // Moves by whole cells from the tapped thumbnail. With 3 columns,
                    // startPosition 4 (row 1, column 1) and page 2 (row 0, column 2), and
                    // thumbnails 100 wide and 100 high with spaces of 10, x grows by 110 and y
                    // shrinks by 110.
                    x += (position % columnNum - startPosition % columnNum) * (thumbWidth + horizontalSpace);
                    y += (position / columnNum - startPosition / columnNum) * (thumbHeight + verticalSpace);
                }
                return ImageFragment.create(image.img_url, image.min_img_url, thumbWidth, thumbHeight, position, x, y);
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        // Passing false jumps there without a scroll animation, so the first page shown is the
        // tapped one.
        viewPager.setCurrentItem(startPosition, false);
    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only follows the selection; setting it here does not change the page.
                currentPosition = position;
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        // The resumed ImageFragment is the selected page, and a back press is handled by it as a
        // tap. The activity closes itself only when no such page is found.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ImageFragment && fragment.isResumed()) {
                ((ImageFragment) fragment).onImageTap();
                return;
            }
        }
        closePicture();
    }

    public int getStartPosition() {
        return startPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean isFirstShow() {
        return firstShow;
    }

    public void setFirstShow(boolean firstShow) {
        this.firstShow = firstShow;
    }

    public boolean isClosing() {
        return closing;
    }

    public void setClosing(boolean closing) {
        this.closing = closing;
    }

    /** Pages of a grid know where their thumbnails are, so each can shrink back to its own. */
    public boolean shouldAnimateExit() {
        return gridView;
    }

    public void closePicture() {
        finish();
        // Passing 0 and 0 right after finish turns off the window animation the system would
        // otherwise play for this close.
        overridePendingTransition(0, 0);
    }
}
