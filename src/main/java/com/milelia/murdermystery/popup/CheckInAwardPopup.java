/*
 * Shows a full-screen award popup: a rotating sunburst behind an award image and its caption. It
 * can show one award or step through a list, one per tap on OK. Callers fill the content with
 * showAward, showCheckInAward or showAwardList; each of these restarts the rotation, and none of
 * them displays the window itself. The OK button moves currentIndex through awardList and, after
 * the last item, stops the animation and dismisses. Outside touches do not close the popup, and on
 * dismiss the activity root's overlay is cleared on API 18 and above.
 */
package com.milelia.murdermystery.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.user.model.CheckInAwardModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.List;

public class CheckInAwardPopup extends PopupWindow {
    private Activity activity;
    private View contentView;

    private RelativeLayout rootLayout;

    private RelativeLayout okButton;
    private ImageView sunAroundBg;
    private ImageView awardImage;
    private TextView awardContent;

    /**
     * 动画
     */
    private Animation sunAroundAnimation;
    /**
     * This stays null until showAwardList is called. While it is null, OK dismisses straight away.
     */
    private List<CheckInAwardModel> awardList;
    /**
     * Index in awardList of the award currently on screen. showAwardList resets it to 0 and OK
     * advances it.
     */
    private int currentIndex = 0;

    private ImageView checkInAwardBg;

    public CheckInAwardPopup(final Context context) {
        super(context);
        this.activity = (Activity) context;
        contentView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_check_in_award_pop_window, null);

        okButton = (RelativeLayout) contentView.findViewById(R.id.btn_ok);

        sunAroundBg = (ImageView) contentView.findViewById(R.id.iv_get_award_sun_around_bg);
        awardImage = (ImageView) contentView.findViewById(R.id.iv_get_award);
        awardContent = (TextView) contentView.findViewById(R.id.tv_get_award_content);

        rootLayout = (RelativeLayout) contentView.findViewById(R.id.rl_layout);

        checkInAwardBg = (ImageView) contentView.findViewById(R.id.iv_check_inaward_bg);

        // Giving the layout a click listener makes it clickable, so taps on its background are
        // consumed by it (and only logged) instead of passing through.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.log("Mira", "rl_layout click");
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (awardList != null) {
                    // A one-item list closes on the first tap. Longer lists step forward before
                    // checking the end. With 3 awards, item 0 shows first; tapping gives 1, then
                    // 2, and the third tap makes currentIndex 3, which equals the size, so the
                    // popup dismisses.
                    if (awardList.size() == 1) {
                        cancelAnimationAndDismiss();
                    } else {
                        currentIndex += 1;
                        if (currentIndex == awardList.size()) {
                            cancelAnimationAndDismiss();
                            return;
                        }
                        // Items after the first are loaded through loadWithSize at 60 dp converted
                        // to pixels. The first item, shown by showAwardList, goes through
                        // displayImage instead.
                        ImageLoader.loadWithSize(activity, awardList.get(currentIndex).url,
                                awardImage, CommonUtil.dpToPxWithContext(activity, 60), false);
                        awardContent.setText(awardList.get(currentIndex).text);
                    }
                } else {
                    cancelAnimationAndDismiss();
                }

            }
        });
        //设置弹出窗体的View
        setContentView(contentView);
        //设置弹出窗体的宽
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        setFocusable(true);
        //设置弹出窗体动画效果
        setAnimationStyle(R.style.popwindow_anim_style);
        //设置外部不可点击
        this.setOutsideTouchable(false);
        this.setTouchable(true);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // This empties the whole root overlay on API 18 and above, even though this class
                // adds nothing to it.
                clearOverlay((ViewGroup) activity.getWindow().getDecorView().getRootView());
            }
        });
    }

    private void clearOverlay(ViewGroup rootView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            rootView.getOverlay().clear();
        }
    }

    /**
     * Any running rotation is cancelled first, so repeated show calls don't leave an old Animation
     * attached. The linear interpolator overrides any interpolator in the resource, so the
     * rotation turns at a constant speed.
     */
    private void startSunAroundAnimation() {
        if (sunAroundAnimation != null) {
            sunAroundAnimation.cancel();
            sunAroundAnimation = null;
        }

        sunAroundAnimation = AnimationUtils.loadAnimation(activity, R.anim.get_award_sun_around_rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        sunAroundAnimation.setInterpolator(lin);
        sunAroundBg.startAnimation(sunAroundAnimation);
    }

    /**
     * Clearing the field here means the next startSunAroundAnimation has no stale animation to
     * cancel. This is also the path OK takes to close the popup.
     */
    public void cancelAnimationAndDismiss() {
        if (sunAroundAnimation != null) {
            sunAroundAnimation.cancel();
            sunAroundAnimation = null;
        }
        dismiss();
    }

    /**
     * awardList and currentIndex keep their earlier values here, so the OK button still follows
     * any list set before.
     */
    public void showAward(int resultId, String content) {
        startSunAroundAnimation();
        awardImage.setImageResource(resultId);
        awardContent.setText(content);
    }

    public void showCheckInAward(CheckInAwardModel model) {
        startSunAroundAnimation();
        ImageLoader.displayImage(activity, model.url, awardImage, false);
        awardContent.setText(model.text);
    }

    /**
     * awardList.get(0) below needs the list to hold at least one item. The index is reset so that
     * OK starts stepping from the first award.
     */
    public void showAwardList(List<CheckInAwardModel> list) {
        awardList = list;
        currentIndex = 0;
        startSunAroundAnimation();

        ImageLoader.displayImage(activity, awardList.get(0).url, awardImage, false);
        awardContent.setText(awardList.get(0).text);
    }
}
