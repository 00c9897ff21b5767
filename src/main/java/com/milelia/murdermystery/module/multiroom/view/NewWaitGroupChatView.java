/*
 * Chat panel for a waiting room: a message list backed by the shared NewChatRoomPresenter, a text
 * input and a send button. initData must run before any message update, because it builds the
 * adapter that updateChatList, updateAddChatMessage and sending all use. Sending builds a message,
 * stores it in the presenter, adds it to the list and then hands it to the GroupChatInterface.
 * Incoming messages arrive through updateAddChatMessage. It scrolls to them when the keyboard is
 * up or the list is already at the bottom. Otherwise it shows a new-message tip, which is hidden
 * by scrolling to the end or by scrollToBottom. Keyboard visibility comes from focus, taps and the
 * layout's keyboard listener, and is reported to the interface.
 */
package com.milelia.murdermystery.module.multiroom.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.adapter.NewWaitGroupChatAdapter;
import com.milelia.murdermystery.module.multiroom.model.NewGroupMemberModel;
import com.milelia.murdermystery.module.multiroom.model.NewMMessage;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.view.AdjustSizeLinearLayout;
import com.milelia.murdermystery.view.OnItemClickListener;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class NewWaitGroupChatView extends AdjustSizeLinearLayout {
    private Context mContext;
    /**
     * Host callbacks. Every use is null-checked, so the view works before one is set, just without
     * closing, keyboard reports or outgoing messages.
     */
    private GroupChatInterface groupChatInterface;
    /**
     * Starts as an empty list handed to the adapter, then points at the presenter's list after
     * each refresh.
     */
    private List<NewMMessage> mMessageList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private EditText et_input;
    private Button btn_send_comment;
    private String mCommentText;
    private TextView tv_role_sel;
    private LinearLayout ll_role_talk;
    private TextView tv_left_sel;
    private TextView tv_right_sel;
    private ImageView iv_chat_tip;
    private LinearLayout ll_role_sel_container;
    private NewChatRoomPresenter chatRoomPresenter;
    private NewWaitGroupChatAdapter groupChatAdapter;
    private ImageView iv_close;
    private RelativeLayout rl_layout;
    private RelativeLayout rl_receive_message_tip;
    private TextView tv_receive_message_tip;
    private List<NewGroupMemberModel> groupMemberModels = new ArrayList<>();
    /**
     * Target of each outgoing message. Nothing in this class changes it, so messages go out with
     * target 0.
     */
    private int target_user_id = 0;
    /**
     * True while the input is taken to have the keyboard up; new messages then always scroll into
     * view instead of showing the tip.
     */
    private boolean keyBoardVisable = false;


    public NewWaitGroupChatView(Context context) {
        this(context, null);
    }

    public NewWaitGroupChatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewWaitGroupChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only inflates and finds the views; listeners and the list are set up later in initData.
        initView(context);
    }

    private void closeView() {
        if (groupChatInterface != null) {
            groupChatInterface.close();
        }
    }

    private void initRecycleView() {
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        groupChatAdapter = new NewWaitGroupChatAdapter(mMessageList);
        // Tapping a message hides the keyboard.
        groupChatAdapter.setClickCallBack(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SoftInputUtils.hideSoftInput(mContext, et_input);
            }
        });
        mRecyclerView.setAdapter(groupChatAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When a scroll leaves the list unable to move further down, the newest message is
                // in view, so the tip goes away.
                if (!recyclerView.canScrollVertically(1)) {
                    rl_receive_message_tip.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

    }

    private void initView(Context context) {
        mContext = context;
        View view = View.inflate(context, R.layout.layout_wait_group_chat_view_new, this);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        et_input = view.findViewById(R.id.et_input);
        iv_close = view.findViewById(R.id.iv_close);
        btn_send_comment = view.findViewById(R.id.btn_send_comment);
        tv_role_sel = view.findViewById(R.id.tv_role_sel);
        ll_role_talk = view.findViewById(R.id.ll_role_talk);
        tv_left_sel = view.findViewById(R.id.tv_left_sel);
        tv_right_sel = view.findViewById(R.id.tv_right_sel);
        iv_chat_tip = view.findViewById(R.id.iv_chat_tip);
        ll_role_sel_container = view.findViewById(R.id.ll_role_sel_container);
        rl_layout = view.findViewById(R.id.rl_layout);
        rl_receive_message_tip = view.findViewById(R.id.rl_receive_message_tip);
        tv_receive_message_tip = view.findViewById(R.id.tv_receive_message_tip);
        // Messages live in the shared presenter instance rather than in this view.
        chatRoomPresenter = NewChatRoomPresenter.getInstance();
        iv_chat_tip.setVisibility(GONE);
    }


    /**
     * Order matters. The input is cleared first. The message then goes into the presenter, so the
     * list refresh below finds it as the last entry. Only after that is it handed to the host for
     * delivery.
     */
    private void sendText(String content) {
        NewMMessage newMMessage = new NewMMessage();
        newMMessage.message = content;
        newMMessage.targetUserId = target_user_id;
        newMMessage.userId = CommonUtil.getUserId();
        newMMessage.type = 0;
        et_input.setText("");
        chatRoomPresenter.addMMessage(newMMessage);
        updateAddChatMessage();

        if (groupChatInterface != null) {
            groupChatInterface.sendMessage(newMMessage);
        }
    }

    /**
     * Reloads the presenter list but adds only its last entry to the adapter, so each call covers
     * exactly one new message, then scrolls to it. An empty list does nothing.
     */
    private void updateAddChatList() {
        mMessageList = chatRoomPresenter.getMessageList();
        if (mMessageList.size() > 0) {
            groupChatAdapter.updateAddMessage(mMessageList.get(mMessageList.size() - 1));
            mRecyclerView.scrollToPosition(mMessageList.size() - 1);
        }
    }

    public void initData(List<NewGroupMemberModel> models) {
        groupMemberModels = models;
        // The adapter must exist before updateChatList fills it.
        initRecycleView();
        updateChatList();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftInputUtils.hideSoftInput(mContext, et_input);
                closeView();
            }
        });

        btn_send_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentText = et_input.getText().toString();
                // Input that is empty or only whitespace is refused with a toast; otherwise the
                // untrimmed text is sent.
                if (mCommentText.trim().equals("")) {
                    ToastUtil.showMessageToastWithDuration(mContext.getString(R.string.toast_chat_cant_be_null), 0);
                    return;
                }
                sendChatMessage(mCommentText);
            }
        });
        // Only the hide event is handled here; the shown state comes from the input's click and
        // focus listeners.
        setSoftKeyBoardListener(new SoftKeyBoardListener() {
            @Override
            public void keyBoardInvisable(int height) {
                LogUtil.log("Mira", "keyBoardInvisable");
                keyBoardVisable = false;
                if (groupChatInterface != null) {
                    groupChatInterface.keyBoardVisable(false);
                }
            }
        });

        et_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeat taps are ignored.
                if (!CommonUtil.isFastClick()) {
                    keyBoardVisable = true;
                    if (groupChatInterface != null) {
                        groupChatInterface.keyBoardVisable(true);
                        // Waits 500 ms before scrolling to the last message, giving the keyboard
                        // time to open first.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (mMessageList.size() > 0) {
                                    mRecyclerView.scrollToPosition(mMessageList.size() - 1);
                                }
                            }
                        }, 500);
                    }
                }
            }
        });

        et_input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Without a host, a focus change leaves keyBoardVisable untouched.
                if (groupChatInterface != null) {
                    if (hasFocus) {
                        keyBoardVisable = true;
                        groupChatInterface.keyBoardVisable(true);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (mMessageList.size() > 0) {
                                    mRecyclerView.scrollToPosition(mMessageList.size() - 1);
                                }
                            }
                        }, 500);
                    } else {
                        keyBoardVisable = false;
                        groupChatInterface.keyBoardVisable(false);
                    }
                }
            }
        });

        // Tapping the panel background hides the keyboard.
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoftInputUtils.hideSoftInput(mContext, et_input);
            }
        });
    }

    public void scrollToBottom() {
        rl_receive_message_tip.setVisibility(View.GONE);
        // Hides the tip and jumps to the last message in the list already held.
        mRecyclerView.scrollToPosition(mMessageList.size() - 1);
    }

    public void sendChatMessage(String content) {
        sendText(content);
    }

    public void setGroupChatInterface(GroupChatInterface groupChatInterface) {
        this.groupChatInterface = groupChatInterface;
    }

    public void updateAddChatMessage() {
        // With the keyboard up or the list already at the bottom, the tip is hidden and the new
        // message is reloaded and scrolled to.
        if (keyBoardVisable) {
            rl_receive_message_tip.setVisibility(View.GONE);
            updateAddChatList();
        } else {
            if (CommonUtil.isScrolledToBottom(mRecyclerView)) {
                rl_receive_message_tip.setVisibility(View.GONE);
                updateAddChatList();
            } else {
                // Otherwise the message is still added but the scroll position is kept, and the
                // tip shows that new messages wait below.
                rl_receive_message_tip.setVisibility(View.VISIBLE);
                tv_receive_message_tip.setText(R.string.have_new_message);
                if (mMessageList.size() > 0) {
                    // Uses the list already held rather than reloading it from the presenter.
                    groupChatAdapter.updateAddMessage(mMessageList.get(mMessageList.size() - 1));
                }
            }
        }
    }

    /**
     * Replaces all adapter data with the presenter list and scrolls to the end; with an empty
     * presenter list the adapter keeps what it had.
     */
    public void updateChatList() {
        mMessageList = chatRoomPresenter.getMessageList();
        if (mMessageList.size() > 0) {
            groupChatAdapter.updateData(mMessageList);
            mRecyclerView.scrollToPosition(mMessageList.size() - 1);
        }
    }


    public interface GroupChatInterface {
        void close();

        /**
         * Called with true when the input is tapped or gains focus, and with false when it loses
         * focus or the keyboard hides.
         */
        void keyBoardVisable(boolean isVisable);

        void sendMessage(NewMMessage newMMessage);
    }


}
