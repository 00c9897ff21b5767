/*
 * Small dialog that inflates one of two layouts and exposes its title and button views for callers
 * to fill. showWithType() must run first: it inflates the layout for TYPE_NULL_RESULT or
 * TYPE_LOGIN and binds views by id. After that, setTexts() and the click-listener setters work.
 * Before it, those views are null: setTexts skips them and the setters only log an error.
 * showWithType() sets content but does not show the dialog.
 */
package com.milelia.murdermystery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.support.log.LogUtil;

public class MessageDialog2 extends Dialog {
    private static final String TAG = MessageDialog2.class.getName();
    public static final int TYPE_LOGIN = 1;
    public static final int TYPE_NULL_RESULT = 2;


    public TextView titleView;
    public TextView leftView;
    public TextView rightView;

    public View contentView;


    public MessageDialog2(@NonNull Context context) {
        super(context);
    }


    private void bindLeftView(int id) {
        leftView = contentView.findViewById(id);
    }

    private void bindRightView(int id) {
        rightView = contentView.findViewById(id);
    }

    private void bindTitleView(int id) {
        titleView = contentView.findViewById(id);
    }


    /**
     * Null or empty strings keep the layout's own text, and views that were never bound are
     * skipped.
     */
    public void setTexts(String title, String leftButtonText, String rightButtonText) {
        if (!TextUtils.isEmpty(title) && null != titleView) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(leftButtonText) && null != leftView) {
            leftView.setText(leftButtonText);
        }
        if (!TextUtils.isEmpty(rightButtonText) && null != rightView) {
            rightView.setText(rightButtonText);
        }

    }

    public void showWithType(int type, boolean isSurface, String title) {
        // requestWindowFeature has to be called before setContentView, which is why it comes first
        // here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(isSurface);
        // The null-result layout binds both buttons and no title. The login layout binds the title
        // and the left button only, so setRightClickListener on it just logs.
        if (type == TYPE_NULL_RESULT) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_search_club_null_result, null);
            bindViews(0, R.id.dialog_search_club_left,
                    R.id.dialog_search_club_right);
        } else if (type == TYPE_LOGIN) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_login, null);
            bindViews(R.id.tv_title, R.id.dialog_search_club_left, 0);
            setTexts(title, null, null);
        }

        setContentView(contentView);
    }


    /**
     * An id of 0 skips that view, leaving any earlier binding of it in place. Without contentView,
     * nothing is bound and an error is logged.
     */
    public void bindViews(int title, int left, int right) {
        if (contentView == null) {
            LogUtil.e(TAG, "please init parent view");
            return;
        }
        if (title != 0) {
            bindTitleView(title);
        }

        if (left != 0) {
            bindLeftView(left);
        }
        if (right != 0) {
            bindRightView(right);
        }
    }


    public void dismiss() {
        super.dismiss();
    }


    public void setLeftClickListener(View.OnClickListener onClickListener) {
        if (leftView != null) {
            leftView.setOnClickListener(onClickListener);
        } else {
            LogUtil.e(TAG, "please init left view");
        }
    }


    public void setRightClickListener(View.OnClickListener onClickListener) {
        if (rightView != null) {
            rightView.setOnClickListener(onClickListener);
        } else {
            LogUtil.e(TAG, "please init right view");
        }
    }

}
