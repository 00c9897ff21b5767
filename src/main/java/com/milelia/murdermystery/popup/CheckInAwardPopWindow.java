/*
 * Shows a full-window reward popup: an award image and caption over a background image that
 * rotates continuously. One of three show methods fills the views and starts the rotation. The
 * first takes a drawable resource, the second a list of awards stepped through by the OK button,
 * and the third a single check-in award with a success background and an optional description. The
 * OK button and cancelAnimationAndDismiss both stop the rotation before dismissing. Dismissal
 * clears every overlay drawable on the activity's root view.
 */
package com.milelia.murdermystery.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.user.model.CheckInAwardModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.List;

public class CheckInAwardPopWindow extends PopupWindow {

    private Activity activity;
    private View contentView;
    private Button okButton;

    private ImageView sunAroundBg;
    private ImageView awardImage;
    private TextView awardContent;

    private RelativeLayout rootLayout;

    private Animation sunAroundAnimation;

    private ImageView checkInAwardBg;

    private TextView validTimeText;

    private List<CheckInAwardModel> awardList;
    private int currentIndex = 0;

    public CheckInAwardPopWindow(Context context) {
        super(context);

        // The context must be an Activity, because the cast throws ClassCastException for any
        // other context.
        activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.layout_check_sign_pop_window, null);

        okButton = contentView.findViewById(R.id.btn_ok);
        sunAroundBg = contentView.findViewById(R.id.iv_get_award_sun_around_bg);
        awardImage = contentView.findViewById(R.id.iv_get_award);
        awardContent = contentView.findViewById(R.id.tv_get_award_content);
        rootLayout = contentView.findViewById(R.id.rl_layout);
        checkInAwardBg = contentView.findViewById(R.id.iv_check_inaward_bg);
        validTimeText = contentView.findViewById(R.id.tv_get_award_validTime);

        // The listener only logs, but registering it makes the full-window root layout clickable,
        // so taps on empty areas are consumed here.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //屏蔽下层执行动作
                LogUtil.log("Kai", "rl_layout click");
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // awardList is set only by showAwardList, so windows shown with showAward or
                // showCheckInAward close on the first press.
                if (awardList != null) {
                    if (awardList.size() == 1) {
                        cancelAnimationAndDismiss();
                    } else {
                        // With three awards, item 0 is shown by showAwardList, presses show items
                        // 1 and 2, and the third press makes the index 3, which equals the size
                        // and dismisses.
                        currentIndex++;
                        if (currentIndex == awardList.size()) {
                            cancelAnimationAndDismiss();
                        } else {
                            // Later items are loaded with a 60 dp size converted to pixels, while
                            // the first item comes from displayImage in showAwardList.
                            ImageLoader.loadImage(activity, awardList.get(currentIndex).url, awardImage,
                                    CommonUtil.dpToPxWithContext(activity, 60.0F), false);
                            awardContent.setText(awardList.get(currentIndex).text);
                        }
                    }
                } else {
                    cancelAnimationAndDismiss();
                }
            }
        });

        setContentView(contentView);
        //设置弹框的宽度和高度
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        //设置弹框可获得焦点
        setFocusable(true);
        setAnimationStyle(R.style.popwindow_anim_style);
        // Touches outside do not close the popup, so the OK button is the on-screen way to close
        // it.
        setOutsideTouchable(false);
        setTouchable(true);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // This removes every drawable in the root view's overlay, including ones this
                // class did not add.
                clearOverlay((ViewGroup) activity.getWindow().getDecorView().getRootView());
            }
        });
    }

    private void clearOverlay(ViewGroup parent) {
        // ViewOverlay exists only from API 18, so on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            parent.getOverlay().clear();
        }
    }

    /**
     * Any earlier rotation is cancelled first, so repeated show calls restart one animation rather
     * than leaving a stale one. The linear interpolator keeps the spin speed constant.
     */
    private void startSunAroundAnimation() {
        if (sunAroundAnimation != null) {
            sunAroundAnimation.cancel();
            sunAroundAnimation = null;
        }
        sunAroundAnimation = AnimationUtils.loadAnimation(activity, R.anim.get_award_sun_around_rotate_anim);
        LinearInterpolator interpolator = new LinearInterpolator();
        sunAroundAnimation.setInterpolator(interpolator);
        sunAroundBg.startAnimation(sunAroundAnimation);
    }

    /**
     * The animation is cancelled and cleared before dismiss so the rotation does not keep running
     * after the window closes.
     */
    public void cancelAnimationAndDismiss() {
        if (sunAroundAnimation != null) {
            sunAroundAnimation.cancel();
            sunAroundAnimation = null;
        }
        dismiss();
    }

    /**
     * id is a drawable resource id. awardList and currentIndex are left unchanged.
     */
    public void showAward(int id, String content) {
        startSunAroundAnimation();
        awardImage.setImageResource(id);
        awardContent.setText(content);
    }

    /**
     * The list must hold at least one item: an empty list throws IndexOutOfBoundsException and
     * null throws NullPointerException. The index is reset so a reused window starts from the
     * first award.
     */
    public void showAwardList(List<CheckInAwardModel> list) {
        this.awardList = list;
        this.currentIndex = 0;
        startSunAroundAnimation();
        ImageLoader.displayImage(activity, list.get(0).url, awardImage, false);
        awardContent.setText(list.get(0).text);
    }

    public void showCheckInAward(CheckInAwardModel checkInAwardModel) {
        startSunAroundAnimation();
        ImageLoader.displayImage(activity, checkInAwardModel.url, awardImage, false);
        awardContent.setText(checkInAwardModel.text);
        // The background is swapped for the success image. When desc is empty, validTimeText keeps
        // whatever text it already had.
        checkInAwardBg.setImageResource(R.mipmap.sign_success_tip);
        if (!TextUtils.isEmpty(checkInAwardModel.desc)) {
            validTimeText.setText(checkInAwardModel.desc);
        }
    }
}
