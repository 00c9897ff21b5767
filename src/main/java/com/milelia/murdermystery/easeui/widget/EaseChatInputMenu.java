package com.milelia.murdermystery.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.easeui.domain.Emojicon;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom of a chat screen: the input row and, under it, the extra actions (gift, camera,
 * album and any big expressions), shown by the input row's "+" button.
 */
public class EaseChatInputMenu extends LinearLayout {
    /** Ids of the extra actions, as the chat fragment's extend menu listener knows them. */
    static final int ITEM_GIFT = 0;
    static final int ITEM_CAMERA = 1;
    static final int ITEM_ALBUM = 2;
    /** Big expressions get the ids from here on, in the order given to init. */
    static final int ITEM_EXPRESSION_BASE = 100;

    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        boolean onPressToSpeakBtnTouch(View v, TextView i, MotionEvent event);

        void onTyping(CharSequence s, int start, int before, int count);

        void onBigExpressionClicked(Emojicon bigExpression);
    }

    private final EaseChatPrimaryMenu primaryMenu;
    private final ChatExtendMenu extendMenu;
    private final List<Emojicon> bigExpressions = new ArrayList<>();
    private ChatExtendMenu.OnMenuItemClickListener extendMenuItemClickListener;
    private ChatInputMenuListener listener;
    private boolean inited;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        primaryMenu = new EaseChatPrimaryMenu(context);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extendMenu = new ChatExtendMenu(context);
        extendMenu.setVisibility(View.GONE);
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        extendMenu.setOnMenuItemClickListener((itemId, clickView) -> {
            if (itemId >= ITEM_EXPRESSION_BASE) {
                if (listener != null) {
                    listener.onBigExpressionClicked(bigExpressions.get(itemId - ITEM_EXPRESSION_BASE));
                }
            } else if (extendMenuItemClickListener != null) {
                extendMenuItemClickListener.onMenuItemClick(itemId, clickView);
            }
        });
        primaryMenu.setListener(new EaseChatPrimaryMenu.Listener() {
            @Override
            public void onSendBtnClicked(String content) {
                if (listener != null && !content.isEmpty()) {
                    listener.onSendMessage(content);
                }
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, TextView text, MotionEvent event) {
                return listener != null && listener.onPressToSpeakBtnTouch(v, text, event);
            }

            @Override
            public void onToggleExtendClicked() {
                extendMenu.setVisibility(extendMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTyping(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTyping(s, start, before, count);
                }
            }
        });
    }

    /**
     * Fills the extra actions once: gift, camera and album, then the given big expressions (none
     * for null).
     */
    public void init(List<Emojicon> expressions) {
        if (inited) {
            return;
        }
        inited = true;
        extendMenu.addItem(getContext().getString(R.string.ease_menu_gift), R.drawable.ease_chat_gift, ITEM_GIFT);
        extendMenu.addItem(getContext().getString(R.string.ease_menu_camera), R.drawable.ease_chat_camera, ITEM_CAMERA);
        extendMenu.addItem(getContext().getString(R.string.ease_menu_album), R.drawable.ease_chat_album, ITEM_ALBUM);
        if (expressions != null) {
            for (Emojicon expression : expressions) {
                extendMenu.addItem(expression.getName(), expression.getIcon(), ITEM_EXPRESSION_BASE + bigExpressions.size());
                bigExpressions.add(expression);
            }
        }
    }

    public void setExtendMenuItemClickListener(ChatExtendMenu.OnMenuItemClickListener listener) {
        this.extendMenuItemClickListener = listener;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public EaseChatPrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(View.GONE);
    }

    /** A plain chat has no extra actions: text and voice only. */
    public void setOnlyChat(boolean onlyChat) {
        primaryMenu.setExtendEnabled(!onlyChat);
        if (onlyChat) {
            hideExtendMenuContainer();
        }
    }

    /** Inserts at the cursor of the text field. */
    public void insertText(String text) {
        primaryMenu.insertText(text);
    }

    /** With the keyboard gone, the text field gives up the focus. */
    public void onKeyboardHidden() {
        primaryMenu.getEditText().clearFocus();
    }
}
