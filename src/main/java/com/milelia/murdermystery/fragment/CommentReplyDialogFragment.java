/*
 * A bottom-anchored comment dialog whose unsent text is kept as a draft by the host activity,
 * which must implement TextHolder. onAttach rejects any other host. onCreateDialog reads the reply
 * arguments, sets the hint, restores the draft into the input, opens the keyboard and wires the
 * send button. Sending posts a TopicDetailSendCommentNotify on the default EventBus when the reply
 * type is 1, then dismisses. Every dismissal writes the current input back to the holder.
 */
package com.milelia.murdermystery.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.model.eventbus.circle.TopicDetailSendCommentNotify;
import com.milelia.murdermystery.utils.TextHolder;
import com.milelia.murdermystery.view.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class CommentReplyDialogFragment extends DialogFragment implements View.OnClickListener {

    private EditText commentInput;
    private TextView sendButton;
    private InputMethodManager inputMethodManager;
    /**
     * The host activity, cast to TextHolder. It keeps the draft between separate openings of the
     * dialog.
     */
    private TextHolder callback;
    /**
     * Read from the REPLY_TYPE argument. Only the value 1 makes a send post an event.
     */
    private int replyType;
    private String commentId;
    private String contentId;

    /**
     * Argument keys. A non-empty REPLY_PREFIX is formatted into the reply hint; an empty or
     * missing one falls back to the generic comment hint.
     */
    public static final String REPLY_TYPE = "reply_type";
    public static final String COMMENT_ID = "comment_id";
    public static final String CONTENT_ID = "content_id";
    public static final String REPLY_PREFIX = "reply_prefix";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog commentDialog = new Dialog(getActivity(), R.style.BottomDialog);
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        commentDialog.setContentView(R.layout.dialog_fragment_comment_layout);
        commentDialog.setCanceledOnTouchOutside(true);
        //调整dialog背景大小
        Window dialogWindow = commentDialog.getWindow();
        // The window may be null, so the layout change is skipped then. Otherwise the dialog spans
        // the full width and sits at the bottom edge.
        if (null != dialogWindow) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
        }
        commentInput = (EditText) commentDialog.findViewById(R.id.et_comment);
        sendButton = (TextView) commentDialog.findViewById(R.id.tv_send_comment);

        Bundle extra = getArguments();
        replyType = extra.getInt(REPLY_TYPE);
        commentId = extra.getString(COMMENT_ID);
        contentId = extra.getString(CONTENT_ID);
        String prefix = extra.getString(REPLY_PREFIX);
        if (TextUtils.isEmpty(prefix))
            commentInput.setHint(getString(R.string.hint_comment_edit));
        else
            commentInput.setHint(StringUtils.getString(R.string.reply_comment_format, prefix));

        // Has to run after both views are looked up, because it writes into commentInput and may
        // disable sendButton.
        restoreInputFromCallback();
        showKeyboard();
        sendButton.setOnClickListener(this);
        return commentDialog;
    }

    /**
     * Both branches store the visible text, so an empty box replaces any earlier draft with an
     * empty string.
     */
    private void saveInputToCallback() {
        String input = commentInput.getText().toString();
        if (!TextUtils.isEmpty(input)) {
            callback.setText(input);
        } else {
            callback.setText("");
        }
    }

    private void restoreInputFromCallback() {
        // The cast cannot fail here, because onAttach has already thrown for a host that is not a
        // TextHolder.
        callback = (TextHolder) getActivity();
        if (!TextUtils.isEmpty(callback.getText())) {
            commentInput.setText(callback.getText());
            // Puts the cursor after the restored draft, so typing continues at its end.
            commentInput.setSelection(callback.getText().length());
            if (callback.getText().length() == 0) {
                sendButton.setEnabled(false);
            }
        } else {
            commentInput.setText("");
            commentInput.setSelection(0);
        }
    }

    private void showKeyboard() {
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        // showSoftInput can return false before the dialog window is laid out. The listener
        // therefore retries on each layout pass and removes itself only once the keyboard request
        // succeeds.
        commentInput.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null && inputMethodManager.showSoftInput(commentInput, 0))
                            commentInput.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        // The check runs before super.onAttach, so a host without TextHolder fails before the
        // fragment is attached.
        if (!(getActivity() instanceof TextHolder))
            throw new IllegalStateException("DialogFragment 所在的 activity 必须实现 DialogFragmentDataCallback 接口");
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_send_comment) {
            // Input that is empty or only whitespace shows a toast and keeps the dialog open. The
            // content sent below is the untrimmed text.
            if (TextUtils.isEmpty(commentInput.getText().toString().trim())) {
                ToastUtil.showToastWithDuration(R.string.tip_comment_is_null, Toast.LENGTH_SHORT);
                return;
            }
            String content = commentInput.getText().toString();
            // Clearing the box before dismiss() means onDismiss saves an empty draft, so a sent
            // comment is not restored the next time the dialog opens.
            commentInput.setText("");
            commentInput.setHint(getString(R.string.hint_comment_edit));
            // Any other reply type just closes the dialog without posting.
            if (replyType == 1)
                EventBus.getDefault().post(new TopicDetailSendCommentNotify(content, commentId));
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for a send, a back press or a touch outside alike, so the draft is saved on every
        // way out.
        saveInputToCallback();
        super.onDismiss(dialog);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }
}
