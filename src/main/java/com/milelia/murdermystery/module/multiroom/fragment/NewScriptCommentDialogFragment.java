/*
 * Bottom-anchored dialog for writing a script comment or a reply to a named user, which passes the
 * trimmed text to the host activity through CommentCallback. onAttach rejects any activity that
 * does not implement that interface. onCreateDialog builds the full-width window, sets the hint,
 * clears the field and opens the keyboard once layout allows it. onDestroyView removes the layout
 * listener, the click listener and the callback.
 */
package com.milelia.murdermystery.module.multiroom.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.view.ToastUtil;

public class NewScriptCommentDialogFragment extends DialogFragment implements View.OnClickListener{
    private EditText commentEditText;
    private TextView sendButton;

    private ViewTreeObserver.OnGlobalLayoutListener listener;
    private InputMethodManager inputMethodManager;
    private CommentCallback dataCallback;

    /**
     * Read from the arguments, 0 when the key is absent, and passed back unchanged with the text.
     */
    private long comment_id;

    @Override
    public void onAttach(Context context) {
        // Tests getActivity rather than the given context, and does so before super.onAttach runs.
        if (!(getActivity() instanceof CommentCallback)) {
            throw new IllegalStateException("DialogFragment 所在的 activity 必须实现 DialogFragmentDataCallback 接口");
        }
        super.onAttach(context);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_new_script_comment);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null){
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }

        commentEditText = dialog.findViewById(R.id.et_comment);
        sendButton = dialog.findViewById(R.id.tv_send_comment);
        Bundle bundle = getArguments();
        String userName = bundle.getString("user_name");
        comment_id = bundle.getLong("comment_id");
        // No user name means a new comment; with a name, the hint uses the reply format with that
        // name.
        if (TextUtils.isEmpty(userName)) {
            commentEditText.setHint(getString(R.string.hint_script_comment_edit));
        } else {
            commentEditText.setHint(StringUtils.getString(R.string.reply_comment_format, userName));
        }
        fillEditText();
        setSoftKeyboard();

        sendButton.setOnClickListener(this);
        return dialog;
    }

    private void fillEditText() {
        // onAttach has already checked that the activity implements CommentCallback, so this cast
        // holds.
        dataCallback = (CommentCallback) getActivity();
        commentEditText.setText("");
        commentEditText.setSelection(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_send_comment:
                sendComment();
                break;
        }
    }

    /**
     * 发送剧本评论
     */
    private void sendComment() {
        // The trimmed text must be non-empty and at most 50 characters. For example, "  hi  " is
        // sent as "hi", while 51 characters after trimming only shows the length toast. Sending
        // does not close the dialog here.
        String commentContent = commentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtil.showToast(R.string.tip_comment_is_null);
            return;
        }
        if (commentContent.length() > 50) {
            ToastUtil.showToast(R.string.content_atmost_50);
            return;
        }
        dataCallback.sendComment(comment_id, commentContent);
    }

    /**
     * 设置输入键盘
     */
    private void setSoftKeyboard() {
        commentEditText.setFocusable(true);
        commentEditText.setFocusableInTouchMode(true);
        commentEditText.requestFocus();

        // Requests the keyboard on each layout pass until showSoftInput returns true, since the
        // request can fail before the field is shown; the listener then removes itself.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && inputMethodManager.showSoftInput(commentEditText, 0)) {
                    commentEditText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        };

        commentEditText.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also removes the listener in case the keyboard never opened.
        if (listener != null){
            commentEditText.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            listener = null;
        }
        sendButton.setOnClickListener(null);
        dataCallback = null;
    }

    public interface CommentCallback {
        void sendComment(long comment_id, String content);
    }
}
