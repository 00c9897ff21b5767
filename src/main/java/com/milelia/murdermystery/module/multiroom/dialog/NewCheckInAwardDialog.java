/*
 * Shows a full-screen, single shared dialog that steps through a list of check-in rewards one at a
 * time behind a rotating glow. Callers use getInstance, then createDialog to inflate and bind the
 * views, then setData to start the rotation and show entry 0. Each OK tap advances index and shows
 * the next reward's image and text, and the dialog closes after the last one. closeDialog cancels
 * the animation before dismissing. close() also clears the static instance.
 */
package com.milelia.murdermystery.module.multiroom.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.module.user.model.CheckInAwardModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.List;

public class NewCheckInAwardDialog extends CancelableDialog {

    private static NewCheckInAwardDialog instance;

    private Context context;
    private RelativeLayout btn_ok;
    private ImageView iv_get_award_sun_around_bg;
    private ImageView iv_get_award;
    private TextView tv_get_award_content;
    private RelativeLayout rl_layout;
    private ImageView iv_check_inaward_bg;

    private List<CheckInAwardModel> signBonusList;
    /**
     * Position in signBonusList of the reward on screen. It is advanced by the OK button and reset
     * by setData.
     */
    private int index = 0;
    /**
     * The rotation currently playing on the glow image. It is kept so it can be cancelled before a
     * restart or on close.
     */
    private Animation operatingAnim;

    private NewCheckInAwardDialog(@NonNull Context context, int style) {
        super(context, style);
        this.context = context;
    }

    public static NewCheckInAwardDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (NewCheckInAwardDialog.class) {
                if (instance == null) {
                    instance = new NewCheckInAwardDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }


    @Override
    public void onDismissCallback() {

    }

    @Override
    public void onCancelCallback() {

    }

    /**
     * Cancels any earlier rotation first, so repeated setData calls restart it instead of stacking
     * animations.
     */
    private void showAnimationbg() {
        if (operatingAnim != null) {
            operatingAnim.cancel();
            operatingAnim = null;
        }

        operatingAnim = AnimationUtils.loadAnimation(context, R.anim.get_award_sun_around_rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator turns the glow at a constant speed rather than easing in and out.
        operatingAnim.setInterpolator(lin);
        iv_get_award_sun_around_bg.startAnimation(operatingAnim);
    }

    public void closeDialog() {
        // The animation is stopped before dismissing so it does not keep running on a hidden view.
        if (operatingAnim != null) {
            operatingAnim.cancel();
            operatingAnim = null;
        }
        dismiss();
    }

    @Override
    public void close() {
        super.close();
        instance = null;
    }

    public void createDialog() {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_new_check_in_award, null);
        btn_ok = view.findViewById(R.id.btn_ok);
        iv_get_award_sun_around_bg = view.findViewById(R.id.iv_get_award_sun_around_bg);
        iv_get_award = view.findViewById(R.id.iv_get_award);
        tv_get_award_content = view.findViewById(R.id.tv_get_award_content);
        rl_layout = view.findViewById(R.id.rl_layout);
        iv_check_inaward_bg = view.findViewById(R.id.iv_check_inaward_bg);

        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = YokaApplication.screenWidth;
        params.height = YokaApplication.screenHeight;
        getWindow().setAttributes(params);
        // setCancelable is called with both flags true.
        setCancelable(true, true);
        // An empty listener makes the layout clickable, so taps on it are consumed and do not
        // reach anything underneath.
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signBonusList != null) {
                    // Trace for size 3: entry 0 is shown, tap one shows 1, tap two shows 2, and
                    // tap three makes index 3, which equals the size and closes. A single-entry
                    // list closes on the first tap.
                    if (signBonusList.size() == 1) {
                        closeDialog();
                    } else {
                        index++;
                        if (index == signBonusList.size()) {
                            closeDialog();
                        } else {
                            // Later rewards load at a fixed 60dp size, while setData loads entry 0
                            // with displayImage without a size.
                            ImageLoader.displayImageWithSize(context, signBonusList.get(index).url, iv_get_award, CommonUtil.dpToPxWithContext(context, 60), false);
                            tv_get_award_content.setText(signBonusList.get(index).text);
                        }
                    }
                } else {
                    closeDialog();
                }
            }
        });
    }

    /**
     * The list must be non-empty, since entry 0 is read without a check. index is reset to 0 here,
     * so each new list starts from its first entry.
     */
    public void setData(List<CheckInAwardModel> signBonusList) {
        this.signBonusList = signBonusList;
        index = 0;
        // Needs createDialog to have run first, because the glow and award views are only bound
        // there.
        showAnimationbg();
        ImageLoader.displayImage(context, signBonusList.get(0).url, iv_get_award, false);
        tv_get_award_content.setText(signBonusList.get(0).text);
    }


}
