/*
 * Collects four typed values in a popup form, checks that the first three are filled in and hands
 * the trimmed values to a CertificationListener. The constructor does all the work: it inflates
 * the layout, finds the fields and their notice layouts, wires the clicks, then sets the window's
 * size, focus, animation and touch dismissal. On API 18 and above a half-transparent black
 * drawable is added to the activity root's overlay for as long as the popup is open, and the
 * dismiss listener clears that overlay again. The context passed in has to be an Activity.
 */
package com.milelia.murdermystery.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.ToastUtil;

public class CertificationPopup extends PopupWindow {
    private Activity activity;
    private View contentView;
    private Button commitButton;
    private EditText scriptNameEdit;
    private EditText phoneEdit;
    private EditText trueNameEdit;
    private EditText idCardEdit;
    private RelativeLayout scriptNameLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout trueNameLayout;
    private RelativeLayout idCardLayout;

    public interface CertificationListener {
        void onSubmit(String scriptName, String phone, String name, String idCard);
    }

    public CertificationPopup(final Context context, final CertificationListener listener) {
        super(context);
        // The cast needs an Activity, because the root view is read from its window both here and
        // on dismiss; any other Context throws ClassCastException at this point.
        this.activity = (Activity) context;
        contentView = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_author_certification_pop_window, null);
        // ADJUST_RESIZE lets the window shrink when the soft keyboard opens, so the lower fields
        // and the commit button can still be reached.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        commitButton = contentView.findViewById(R.id.btn_commit);
        scriptNameEdit = contentView.findViewById(R.id.et_script_name);
        phoneEdit = contentView.findViewById(R.id.et_phone_number);
        trueNameEdit = contentView.findViewById(R.id.et_truely_name);
        idCardEdit = contentView.findViewById(R.id.et_id_card_number);

        // These layouts are per-field notices. The commit check makes one of them visible when its
        // field is empty, and tapping a notice hides it again.
        scriptNameLayout = contentView.findViewById(R.id.rl_script_name);
        phoneLayout = contentView.findViewById(R.id.rl_phone_number);
        trueNameLayout = contentView.findViewById(R.id.rl_truely_name);
        idCardLayout = contentView.findViewById(R.id.rl_id_card_number);

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole submit is skipped whenever CommonUtil.isFastClick() returns true for
                // this tap.
                if (!CommonUtil.isFastClick()) {
                    String scriptName = scriptNameEdit.getText().toString().trim();
                    String phone = phoneEdit.getText().toString().trim();
                    String name = trueNameEdit.getText().toString().trim();
                    String idCard = idCardEdit.getText().toString().trim();

                    // The checks run in order: script name, then phone, then real name. The first
                    // empty one shows its notice and a toast and stops, so only one error shows
                    // per tap. For example, a script name of "   " trims to empty and gets flagged
                    // even if the phone is empty too.
                    if (TextUtils.isEmpty(scriptName)) {
                        scriptNameLayout.setVisibility(View.VISIBLE);
                        ToastUtil.showToastWithDuration(R.string.please_script_name, Toast.LENGTH_SHORT);
                        return;
                    }

                    if (TextUtils.isEmpty(phone)) {
                        phoneLayout.setVisibility(View.VISIBLE);
                        ToastUtil.showToastWithDuration(R.string.please_input_phone_number, Toast.LENGTH_SHORT);
                        return;
                    }

                    if (TextUtils.isEmpty(name)) {
                        trueNameLayout.setVisibility(View.VISIBLE);
                        ToastUtil.showToastWithDuration(R.string.please_input_truely_name, Toast.LENGTH_SHORT);
                        return;
                    }

                    // The ID-card value is passed as typed, an empty string included. With a null
                    // listener a valid submit does nothing and the popup stays open. Dismissing
                    // first means the overlay is already cleared when onSubmit runs.
                    if (listener != null) {
                        dismiss();
                        listener.onSubmit(scriptName, phone, name, idCard);
                    }
                }
            }
        });
        scriptNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scriptNameLayout.setVisibility(View.GONE);
            }
        });
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneLayout.setVisibility(View.GONE);
            }
        });
        trueNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trueNameLayout.setVisibility(View.GONE);
            }
        });
        // Nothing in this class makes this notice visible; its click only hides it.
        idCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                idCardLayout.setVisibility(View.GONE);
            }
        });
        //设置弹出窗体的View
        setContentView(contentView);
        //设置弹出窗体的宽
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获取焦点
        setFocusable(true);
        //设置弹出窗体动画效果
        setAnimationStyle(R.style.popwindow_anim_style);
        //设置外部可点击
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // The shade's bounds come from the root view's width and height at the moment the popup is
        // constructed.
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        // 半透明黑色遮罩
        ColorDrawable dw = new ColorDrawable(0xFF000000);
        dw.setBounds(0, 0, rootView.getWidth(), rootView.getHeight());
        // An alpha of 127 out of 255 turns the opaque black into a shade that is about half
        // transparent.
        dw.setAlpha(127);
        // ViewOverlay exists from API 18. There the popup itself is transparent and the shade is
        // drawn over the activity root. On older versions the popup's own background is a
        // translucent black (0x80000000) instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            rootView.getOverlay().add(dw);
        } else {
            setBackgroundDrawable(new ColorDrawable(0x80000000));
        }

        // 点击弹窗布局上方的区域时关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An ACTION_UP whose y is above the top of pop_layout dismisses the popup. For
                // example, with a top of 400, a release at y 250 closes it and a release at y 500
                // does not. The listener returns true for every event it receives, so it consumes
                // them.
                if (contentView.findViewById(R.id.pop_layout) != null) {
                    int height = contentView.findViewById(R.id.pop_layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                }
                return true;
            }
        });

        // Because outside touches are enabled, touches beyond the popup window arrive as
        // ACTION_OUTSIDE. These dismiss the popup and are consumed; every other event returns
        // false so the popup handles it as usual.
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // This clears the root overlay as a whole, so any other drawable added to it is
                // removed as well.
                clearOverlay((ViewGroup) activity.getWindow().getDecorView().getRootView());
            }
        });
    }

    /**
     * Below API 18 this does nothing, which matches the constructor, since no drawable was added
     * to an overlay there.
     */
    private void clearOverlay(ViewGroup rootView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            rootView.getOverlay().clear();
        }
    }
}
