/*
 * Shows a bottom popup where the user rates a script with stars, writes a comment of up to 500
 * characters and marks it as a spoiler or not, then passes the mark, text and spoiler flag to an
 * OnPostClickListener. The constructor inflates the layout and wires every listener. The rating,
 * radio and text-watcher callbacks keep mMark, isSpoiler and the length counter in fields, and the
 * commit button reads those fields. A score given earlier locks the stars and turns the commit
 * into a notice instead of a post. While the popup is showing, a half-transparent black layer dims
 * the activity, and the dismiss listener removes it again.
 */
package com.milelia.murdermystery.module.multiroom.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.room.view.ratingbar.BaseRatingBar;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.view.ToastUtil;

/**
 * Needs an Activity context, since the constructor casts to it and dims that activity's window.
 */
public class NewGiveScriptScorePopupWindow extends PopupWindow {

    private Activity activity;
    private View mMenuView;
    private BaseRatingBar starView;
    /**
     * Whole stars last chosen on the rating bar, cut down from the float rating. It stays 0 until
     * the rating listener fires, and the commit checks treat 0 as no mark.
     */
    private int mMark;
    private Button btn_commit_and_quit;
    private String reason = "";
    private EditText et_comment_script;
    /**
     * Spoiler flag sent with the post: 0 for the left radio button, 1 for the right one.
     */
    private int isSpoiler = 0;
    private TextView tv_content_limit;
    private RadioGroup rg_group;
    private TextView tv_title;
    /**
     * Governs both ways a touch outside the card can dismiss the popup: the content touch listener
     * and the touch interceptor.
     */
    private boolean outsideTouchable;

    /**
     * usetScore is a score given earlier (0 means not yet rated), halved to get the star count.
     * inRoom allows an empty post to be sent from inside a room. The context must be an Activity,
     * or the cast below throws ClassCastException.
     */
    public NewGiveScriptScorePopupWindow(Context context, final boolean inRoom, final int usetScore, boolean outsideTouchable, final OnPostClickListener onPostClick) {
        super(context);
        activity = (Activity) context;
        this.outsideTouchable = outsideTouchable;


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater comes back, the popup stays empty and none of the views or listeners are
        // set up.
        if (inflater != null) {
            mMenuView = inflater.inflate(R.layout.dialog_new_give_script_score, null);
            btn_commit_and_quit = mMenuView.findViewById(R.id.btn_commit_and_quit);
            et_comment_script = mMenuView.findViewById(R.id.et_comment_script);
            et_comment_script.addTextChangedListener(mTextWatcher);
            tv_title = mMenuView.findViewById(R.id.tv_title);
            starView = mMenuView.findViewById(R.id.starview);
            tv_content_limit = mMenuView.findViewById(R.id.tv_content_limit);
            // Stars are half the score, so a score of 7 shows 3.5 stars.
            starView.setRating(usetScore / 2.0f);
            if (usetScore > 0) {
                tv_title.setText(context.getString(R.string.my_comment));
            } else {
                tv_title.setText(context.getString(R.string.result_how_is_script));
            }
            // 设置PopupWindow的View
            setContentView(mMenuView);
            // 设置PopupWindow弹出窗体的宽
            setWidth(WindowManager.LayoutParams.FILL_PARENT);
            // 设置PopupWindow弹出窗体的高
            setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            // 设置PopupWindow弹出窗体可点击

            setFocusable(true);
            setAnimationStyle(R.style.popwindow_anim_style);
            // 点外面隐藏窗体逻辑处理
            setOutsideTouchable(outsideTouchable);
            this.setTouchable(true);
            // Only a fresh rating can be edited; with an earlier score the stars are for display
            // only.
            if (usetScore == 0) {
                starView.setClickable(true);
            } else {
                starView.setClickable(false);
            }
            starView.setOnRatingChangeListener(new BaseRatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(BaseRatingBar ratingBar, float RatingCount) {
                    // The cast drops a half star, so a rating of 3.5 becomes mark 3.
                    mMark = (int) RatingCount;
                    LogUtil.log("Mira", "starView--->" + String.valueOf(mMark));
                }
            });
            rg_group = mMenuView.findViewById(R.id.rg_group);
            rg_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    switch (group.getCheckedRadioButtonId()) {
                        case R.id.rb_left:
                            isSpoiler = 0;
                            break;
                        case R.id.rb_right:
                            isSpoiler = 1;
                            break;
                        default:
                            break;
                    }
                }
            });
            btn_commit_and_quit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the button does nothing, not even dismiss.
                    if (onPostClick != null) {

                        if (inRoom) {
                            String comment_str = et_comment_script.getText().toString();
                            // Inside a room, a blank comment with no stars is posted as it is,
                            // with mark 0 and spoiler 0, and closes the popup without reaching the
                            // checks below.
                            if (TextUtils.isEmpty(comment_str.trim()) && mMark == 0) {
                                onPostClick.onCommitClick(comment_str, mMark, 0);
                                dismiss();
                                return;
                            }
                        }


                        String input = et_comment_script.getText().toString();
                        // Outside that case a new rating needs at least one star; with usetScore 0
                        // and mMark 0 only a toast is shown and the popup stays open.
                        if (usetScore == 0 && mMark == 0) {
                            ToastUtil.showMessageToast(context.getString(R.string.please_input_score));
                            return;
                        }
                        // An earlier score blocks a second post, so any positive usetScore stops
                        // here with a notice.
                        if (usetScore > 0) {
                            ToastUtil.showMessageToast(context.getString(R.string.script_is_already_evaluate));
                            return;
                        }
                        // Dismiss runs before the callback here, so the dismiss listener has
                        // already cleared the dim layer when the listener is called.
                        dismiss();
                        onPostClick.onCommitClick(input, mMark, isSpoiler);
                    }
                }
            });
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
            final Drawable background = new ColorDrawable(Color.BLACK);
            // Bounds come from the root view's size at construction time; an alpha of 127 out of
            // 255 gives about half opacity.
            background.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
            background.setAlpha(127);

            // ViewOverlay exists from API 18, so newer versions dim the whole activity through the
            // root overlay and keep the popup background clear. Older versions tint only the
            // popup's own background with half-transparent black.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                rootView.getOverlay().add(background);
            } else {
                setBackgroundDrawable(new ColorDrawable(0x80000000));
            }


            // On finger-up, a tap above the top of pop_layout (the area over the card inside the
            // full-width content) closes the popup when outsideTouchable is set. All touches are
            // consumed either way.
            mMenuView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    if (null != mMenuView.findViewById(R.id.pop_layout)) {
                        int height = mMenuView.findViewById(R.id.pop_layout)
                                .getTop();
                        int y = (int) event.getY();
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            if (y < height && outsideTouchable) {
                                dismiss();
                            }
                        }
                    }
                    return true;
                }
            });

            // Touches outside the window are swallowed whether or not they dismiss; every other
            // event goes on to normal handling.
            setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        if (outsideTouchable) {
                            dismiss();
                        }

                        return true;
                    } else {
                        return false;
                    }
                }
            });

            this.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clears the whole overlay of the root view, which removes the dim drawable
                    // added in the constructor.
                    clearDim((ViewGroup) activity.getWindow().getDecorView().getRootView());
                }
            });
        }
    }

    /**
     * Does nothing below API 18, where no overlay was added.
     */
    private void clearDim(ViewGroup container) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            container.getOverlay().clear();
        }
    }

    /**
     * Relies on the button found in the constructor.
     */
    public void setButtonText(String text) {
        btn_commit_and_quit.setText(text);
    }

    public interface OnPostClickListener {
        /**
         * Receives the raw comment text, the whole stars and the spoiler flag (0 or 1).
         */
        void onCommitClick(String input, int mark, int spoiler);
    }

    /**
     * Shows the running length as n/500 and trims the text back when it goes over 500.
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        // The whole text after the change. It is set in onTextChanged, which runs before
        // afterTextChanged reads it.
        private CharSequence temp;
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //s:变化后的所有字符

            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            //s:变化后的所有字符
            editStart = et_comment_script.getSelectionStart();
            editEnd = et_comment_script.getSelectionEnd();
            tv_content_limit.setText(temp.length() + "/500");
            // One pass deletes the excess characters before the cursor plus any selection, at
            // least one character, so the length drops to 500 at once.
            if (temp.length() > 500) {
                // With the cursor at the very start there is nothing before it to remove, so the
                // text is left as it is.
                if (editStart == 0 && editEnd == 0) return;
                // For a 503-character text with the cursor at 10: min(9, 10 - 3) = 7, so
                // characters 7 to 10 are removed and 500 remain.
                int from = Math.max(0, Math.min(editStart - 1, editEnd - (temp.length() - 500)));
                s.delete(from, editEnd);
                // setText re-enters this watcher and overwrites editStart, so keep a copy
                int tempSelection = from;
                et_comment_script.setText(s);
                // Puts the cursor where the deleted run began.
                et_comment_script.setSelection(tempSelection);
            }

        }
    };
}
