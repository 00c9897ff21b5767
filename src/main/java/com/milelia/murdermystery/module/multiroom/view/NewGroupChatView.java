/*
 * A chat panel for a multi-room game that shows the shared message list held by the
 * NewChatRoomPresenter singleton and lets the user send text or hand selected clues to one chosen
 * player. The constructor inflates and binds the layout, then initData wires every listener and
 * requests the user's own clue list. Sending goes through the same steps each time: the message is
 * added to the presenter, updateAddMessage pulls the newest entry into the adapter, and the host
 * is told through GroupChatInterface. The field target_user_id picks the recipient for both text
 * and clue moves, with 0 meaning everyone. The send button and chat-item taps call the host
 * interface without a null check, so setGroupChatInterface must be called before the user can
 * interact.
 */
package com.milelia.murdermystery.module.multiroom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.adapter.NewChatClueListAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NewGroupChatAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomApi;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.ClueListModel;
import com.milelia.murdermystery.module.multiroom.model.NewMMessage;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.presenter.NewChatRoomPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomPlayDataPresenter;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.DmScriptChecker;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.view.AdjustSizeLinearLayout;
import com.milelia.murdermystery.view.NoContentView;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.WrapContentLinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Switches in place between two modes. Chat mode shows the message list, title bar and input row.
 * Clue-select mode hides those and shows the clue grid. isShowClueView records which mode is
 * active.
 */
public class NewGroupChatView extends AdjustSizeLinearLayout {
    private static final String TAG = "GroupChatView";
    private ImageView iv_close;
    private RelativeLayout rl_layout;
    private RecyclerView mRecyclerView;
    private EditText et_input;
    private Button btn_send_comment;
    private TextView tv_role_sel;
    private LinearLayout ll_role_talk;
    private TextView btn_sel_clue;

    private RecyclerView clue_recycler;
    private RelativeLayout rl_clue_bg;
    private TextView tv_send_clue;
    private TextView tv_cancel;

    private RelativeLayout ll_title;
    private LinearLayout ll_role_sel_container;
    private LinearLayout ll_edit_text_include;
    private NewGroupChatAdapter groupChatAdapter;
    /**
     * This field is replaced by whatever chatRoomPresenter.getMessageList() returns on every
     * update. Its size drives each scroll-to-last call, so scrolling follows the presenter's count
     * rather than the adapter's.
     */
    private List<NewMMessage> mMessageList = new ArrayList<>();
    /**
     * Read once in initData and never refreshed here. showRoleView does nothing while this list is
     * empty.
     */
    private List<NewRoleGroupModel> mRoleGroupModelList = new ArrayList<>();

    private Context mContext;
    private GroupChatInterface groupChatInterface;
    private String mCommentText;

    private NewChatRoomPresenter chatRoomPresenter;
    private RelativeLayout rl_receive_message_tip;
    private TextView tv_receive_message_tip;

    private boolean isShowRoleView = false;

    /**
     * 0 is the "all" entry, because showRoleView's first row passes "0" with the chat_all label.
     * Any non-zero value shows the clue button. The value is stamped on every outgoing text and
     * clue message.
     */
    private int target_user_id = 0;  //私聊对象的userid

    private NewRoomPlayDataPresenter roomPlayDataPresenter;
    private NewChatClueListAdapter clueListAdapter;
    /**
     * The same list object is given to clueListAdapter and is only changed in place (clear,
     * addAll, remove), never reassigned. This keeps the adapter and the send-clue handler working
     * on the same entries.
     */
    private List<ClueListModel.ClueListBean.ClueListItemBean> mClueList = new ArrayList<>();
    private boolean isShowClueView = false;
    /**
     * Only showView and hideView change this flag, and neither one changes any view's visibility.
     */
    private boolean isShowView = true;
    /**
     * Set true when the input gains focus and cleared on focus loss, on send and on a chat item
     * tap. updateAddMessage reads it to decide whether a new message scrolls the list.
     */
    private boolean keyBoardVisable = false;

    private ImageView iv_chat_tip;

    private NoContentView ncv;

    public NewGroupChatView(Context context) {
        this(context, null);
    }

    public NewGroupChatView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here. initView must run before initData, because initData
     * uses the bound views and the presenter that initView fetches.
     */
    public NewGroupChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
        initData();
    }


    private void initView(Context context, AttributeSet attrs) {
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.layout_group_chat_view_new, this);
        mRecyclerView = findViewById(R.id.recyclerview);
        et_input = findViewById(R.id.et_input);
        iv_close = findViewById(R.id.iv_close);
        rl_layout = findViewById(R.id.rl_layout);
        btn_send_comment = findViewById(R.id.btn_send_comment);
        tv_role_sel = findViewById(R.id.tv_role_sel);
        ll_role_talk = findViewById(R.id.ll_role_talk);
        btn_sel_clue = findViewById(R.id.btn_sel_clue);

        clue_recycler = findViewById(R.id.clue_recycler);
        rl_clue_bg = findViewById(R.id.rl_clue_bg);
        tv_send_clue = findViewById(R.id.tv_send_clue);
        tv_cancel = findViewById(R.id.tv_cancel);

        tv_left_sel = findViewById(R.id.tv_left_sel);
        tv_right_sel = findViewById(R.id.tv_right_sel);

        iv_chat_tip = findViewById(R.id.iv_chat_tip);
        ll_title = findViewById(R.id.ll_title);
        ll_role_sel_container = findViewById(R.id.ll_role_sel_container);
        ll_edit_text_include = findViewById(R.id.ll_edit_text_include);

        rl_receive_message_tip = findViewById(R.id.rl_receive_message_tip);
        tv_receive_message_tip = findViewById(R.id.tv_receive_message_tip);
        ncv = findViewById(R.id.ncv);


        // Fetched here, before initData, because initData's updateRecycleList reads the message
        // list from this presenter.
        chatRoomPresenter = NewChatRoomPresenter.getInstance();
    }

    private TextView tv_left_sel;
    private TextView tv_right_sel;

    private NewRoleGroupPresenter roleGroupPresenter;

    /**
     * The two RecyclerViews are built before setSendClueText and updateRecycleList, which use
     * tv_send_clue and groupChatAdapter. updateRecycleList ends in getMineClue, and getMineClue is
     * called again at the bottom, so construction starts two clue requests.
     */
    public void initData() {
        roleGroupPresenter = NewRoleGroupPresenter.getInstance();
        mRoleGroupModelList = roleGroupPresenter.getRoleGroupModels();
        roomPlayDataPresenter = NewRoomPlayDataPresenter.getInstance();

        initRecycleView();
        initClueRecycleView();
        setSendClueText(0);
        updateRecycleList();

        // A tap on the background hides the keyboard, but only once a host interface has been
        // attached.
        rl_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupChatInterface != null) {
                    SoftInputUtils.hideSoftInput(mContext, et_input);
                }
            }
        });


        tv_send_clue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CommonUtil.isFastClick() guard returns early so a double tap does not start
                // the moves twice.
                if (CommonUtil.isFastClick()) {
                    return;
                }

                // With no clues loaded the tap does nothing, not even a toast.
                if (mClueList.size() > 0) {
                    // If DmScriptChecker flags the current recipient, a toast is shown and nothing
                    // is moved.
                    if (DmScriptChecker.isUserDmScript(String.valueOf(target_user_id))) {
                        ToastUtil.showToastWithDuration(R.string.cannot_move_clue_to_dm_and_please_re_choose, Toast.LENGTH_SHORT);
                        return;
                    }
                    //代表需要发送
                    List<ClueListModel.ClueListBean.ClueListItemBean> list = new ArrayList<>();
                    // Selected entries are copied out before hideClueSelectView runs, because that
                    // method clears every selection through clueListAdapter.clearSelect().
                    for (int i = 0; i < mClueList.size(); i++) {
                        ClueListModel.ClueListBean.ClueListItemBean clueListItemBean = mClueList.get(i);
                        if (clueListItemBean.isSelected) {
                            list.add(clueListItemBean);
                        }
                    }

                    // The select view closes right away without waiting for the move requests.
                    // Each result arrives later in moveClue's callbacks.
                    if (list.size() > 0) {
                        NewGroupChatView.this.sendClueChatMessage(list);
                        hideClueSelectView();
                    } else {
                        ToastUtil.showToastWithDuration(R.string.please_select_atleast_one_clue, Toast.LENGTH_SHORT);
                    }
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideClueSelectView();
            }
        });

        // Closes the role dropdown first so the two overlays are never open together, then toggles
        // clue-select mode.
        btn_sel_clue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRoleView();
                if (!isShowClueView) {
                    showClueSelectView();
                } else {
                    hideClueSelectView();
                }
            }
        });

        ll_role_sel_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Returns early when CommonUtil.isClickWithinInterval(200) reports true, before
                // the dropdown toggle.
                if (CommonUtil.isClickWithinInterval(200)) {
                    return;
                }

                if (!isShowRoleView) {
                    showRoleView();
                } else {
                    hideRoleView();
                }
            }
        });

        // Hides the keyboard, then asks the host to hide the panel (closeView) and then to run
        // selfCloseView. Both calls are skipped when no interface is set.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoftInputUtils.hideSoftInput(mContext, et_input);
                closeView();

                if (groupChatInterface != null) {
                    groupChatInterface.selfCloseView();
                }
            }
        });
        // Text that is empty or only whitespace is rejected with a toast. Otherwise the keyboard
        // flag is cleared before sending, so updateAddMessage does not take its keyboard-up branch
        // for this message.
        btn_send_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideRoleView();
                mCommentText = et_input.getText().toString();
                if (mCommentText.trim().equals("")) {
                    ToastUtil.showMessageToastWithDuration(
                            mContext.getString(R.string.toast_chat_cant_be_null),
                            Toast.LENGTH_SHORT
                    );
                    return;
                }
                keyBoardVisable = false;
                SoftInputUtils.hideSoftInput(mContext, et_input);
                groupChatInterface.keyBoardVisable(false);
                sendChatMessage(mCommentText);
            }
        });

        // Gaining focus marks the keyboard as shown and hides the new-message tip. Losing focus
        // hides the keyboard. In both cases the list scrolls to its last message 500 ms later, and
        // the size check avoids scrolling to position -1 on an empty list.
        et_input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (groupChatInterface != null) {
                    if (hasFocus) {
                        keyBoardVisable = true;
                        groupChatInterface.keyBoardVisable(true);
                        rl_receive_message_tip.setVisibility(GONE);
                    } else {
                        keyBoardVisable = false;
                        SoftInputUtils.hideSoftInput(mContext, et_input);
                        groupChatInterface.keyBoardVisable(false);
                    }

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mMessageList.size() > 0) {
                                mRecyclerView.scrollToPosition(mMessageList.size() - 1);
                            }
                        }
                    }, 500);

                }
            }
        });


        //先获取自己的线索
        getMineClue();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogUtil.log("protocol", "mRecyclerView onDetachedFromWindow");
    }

    /**
     * The clue grid has 4 columns. GridLayoutManager extends LinearLayoutManager, so
     * setOrientation applies. The adapter reports the selected count through setClueNum, which
     * rewrites the send button label.
     */
    private void initClueRecycleView() {
        LinearLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        //布局管理器设置添加
        clue_recycler.setLayoutManager(layoutManager);
        //适配器的创建
        clueListAdapter = new NewChatClueListAdapter(mClueList);

        clueListAdapter.setClickCallBack(new NewChatClueListAdapter.ChatClueInterface() {
            @Override
            public void setClueNum(int num) {
                setSendClueText(num);
            }
        });
        clue_recycler.setAdapter(clueListAdapter);
    }

    /**
     * The message list callbacks work like this: onChatWith switches the recipient through
     * chatWithUser, and onItemClick dismisses the keyboard and tells the host.
     */
    private void initRecycleView() {
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        //布局管理器设置添加
        mRecyclerView.setLayoutManager(layoutManager);
        //适配器的创建
        groupChatAdapter = new NewGroupChatAdapter(mMessageList);

        mRecyclerView.setAdapter(groupChatAdapter);

        groupChatAdapter.setClickCallBack(new NewGroupChatAdapter.OnChatItemClickListener() {
            @Override
            public void onChatWith(String userId, String userName) {
                chatWithUser(userId, userName);
            }

            @Override
            public void onItemClick(int pos) {
                keyBoardVisable = false;
                SoftInputUtils.hideSoftInput(mContext, et_input);
                groupChatInterface.keyBoardVisable(false);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 已滚动到底部时隐藏新消息提示
                if (!recyclerView.canScrollVertically(1)) {
                    rl_receive_message_tip.setVisibility(GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * A userId of "0" selects everyone and uses the default colors. Any other id uses the pressed
     * colors. For example, ("0", label) sets target 0 and hides the clue button, while ("15",
     * name) sets target 15 and shows it. A non-numeric id throws NumberFormatException from
     * parseInt.
     */
    public void chatWithUser(String userId, String userName) {
        hideRoleView();

        if (userId.equals("0")) {
            tv_left_sel.setTextColor(getResources().getColor(R.color.chat_btn_def_color));
            tv_role_sel.setTextColor(getResources().getColor(R.color.chat_btn_def_color));
            tv_right_sel.setTextColor(getResources().getColor(R.color.chat_btn_def_color));
        } else {
            tv_left_sel.setTextColor(getResources().getColor(R.color.chat_btn_press_color));
            tv_role_sel.setTextColor(getResources().getColor(R.color.chat_btn_press_color));
            tv_right_sel.setTextColor(getResources().getColor(R.color.chat_btn_press_color));
        }

        tv_role_sel.setText(userName);

        target_user_id = Integer.parseInt(userId);
        if (target_user_id == 0) {
            btn_sel_clue.setVisibility(GONE);
        } else {
            btn_sel_clue.setVisibility(VISIBLE);
        }
    }

    public void showView() {
        isShowView = true;
    }

    public void hideView() {
        isShowView = false;
    }

    public boolean isShowView() {
        return isShowView;
    }

    public void hideCloseView() {
        iv_close.setVisibility(GONE);
    }

    /**
     * Asks the host to hide the panel. Nothing happens when no interface is attached.
     */
    private void closeView() {
        if (groupChatInterface != null) {
            groupChatInterface.hideGroupChatView();
        }
    }


    /**
     * Callbacks the host supplies. This view calls them after local state has already changed, for
     * example sendChatMessage runs after the message was added to the presenter.
     */
    public interface GroupChatInterface {
        void selfCloseView();

        void hideGroupChatView();

        void sendChatMessage(NewMMessage mMessage);

        void sendClueChatMessage(NewMMessage mMessage);

        void getMySelfClueList();

        void keyBoardVisable(boolean isVisable);

        void setUnReadMessageTipVisable(boolean show);
    }

    public void setGroupChatInterface(GroupChatInterface groupChatInterface) {
        this.groupChatInterface = groupChatInterface;
    }

    /**
     * Only the last entry of the refreshed list is passed to updateAddMessage. This assumes
     * exactly one message was added since the previous update. After that the list scrolls to it
     * and the tip is hidden.
     */
    private void updateAddChatList() {
        mMessageList = chatRoomPresenter.getMessageList();
        if (mMessageList.size() > 0) {
            groupChatAdapter.updateAddMessage(mMessageList.get(mMessageList.size() - 1));
            mRecyclerView.scrollToPosition(mMessageList.size() - 1);
            rl_receive_message_tip.setVisibility(GONE);
        }
    }

    /**
     * There are three cases. With the keyboard up, or with the list already at the bottom, the new
     * message is appended and scrolled to. Otherwise it is appended without scrolling, and the
     * "new message" tip is shown so the reader's position is kept. The method is synchronized on
     * this view.
     */
    public synchronized void updateAddMessage() {
        if (keyBoardVisable) {
            rl_receive_message_tip.setVisibility(GONE);
            updateAddChatList();
        } else {
            if (CommonUtil.isScrolledToBottom(mRecyclerView)) {
                rl_receive_message_tip.setVisibility(GONE);
                updateAddChatList();
            } else {
                rl_receive_message_tip.setVisibility(VISIBLE);
                tv_receive_message_tip.setText(R.string.have_new_message);
                mMessageList = chatRoomPresenter.getMessageList();
                if (mMessageList.size() > 0) {
                    groupChatAdapter.updateAddMessage(mMessageList.get(mMessageList.size() - 1));
                }
            }
        }
    }

    /**
     * A full reload that delegates to updateChatList, which also requests the clue list again.
     */
    public synchronized void updateRecycleList() {
        updateChatList();
    }

    public RecyclerView getChatRecyclerView() {
        return mRecyclerView;
    }

    public void sendChatMessage(String mCommentText) {
        sendText(mCommentText);
    }

    /**
     * Type 0 marks a text message, while moveClue uses type 1 for clues. The message is added to
     * the presenter before updateAddMessage, because that method reads the presenter's last entry.
     * The final scrollToBottom scrolls and hides the tip even when updateAddMessage chose not to.
     */
    private void sendText(String text) {
        NewMMessage mMessage = new NewMMessage();
        mMessage.message = text;

        mMessage.targetUserId = target_user_id;
        mMessage.userId = CommonUtil.getUserId();
        mMessage.type = 0;
        chatRoomPresenter.addMMessage(mMessage);
        et_input.setText("");
        updateAddMessage();
        if (groupChatInterface != null) {
            groupChatInterface.sendChatMessage(mMessage);
        }

        scrollToBottom();
    }

    /**
     * Returns quietly if either presenter is missing or the current user has no group member
     * entry. The request asks for page 1 with up to 500 items and tabId -2. Only a response code
     * of 1000 replaces the list, and other codes and errors leave it unchanged.
     */
    private void getMineClue() {
        if (roleGroupPresenter == null) {
            return;
        }

        NewRoleGroupModel myRoleModel = roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId());
        if (myRoleModel == null) {
            return;
        }

        if (roomPlayDataPresenter == null) {
            return;
        }
        //获取自己的线索
        MultiRoomApi multiRoomApi = MultiRoomClient.getInstance().getMultiRoomApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 500);
        map.put("roleId", myRoleModel.roleid);
        map.put("roomId", roomPlayDataPresenter.room_id);
        map.put("scriptId", roomPlayDataPresenter.script_id);
        map.put("tabId", -2);
        multiRoomApi.getClueList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ClueListModel>() {
                    @Override
                    public void accept(ClueListModel clueListModel) throws Exception {
                        if (clueListModel.code == 1000) {
                            mClueList.clear();
                            mClueList.addAll(clueListModel.data.list);
                            clueListAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    /**
     * The rows are rebuilt on every open. The first row is "all" with id "0", followed by every
     * member except the current user. addRoleTalkView then drops whoever is the current recipient.
     * For example, with members me, B and C and target B, the rows are "all" and C.
     */
    public void showRoleView() {
        if (mRoleGroupModelList.size() <= 0) {
            return;
        }

        ll_role_talk.removeAllViews();
        addRoleTalkView(getResources().getString(R.string.chat_all), "0");
        for (int i = 0; i < mRoleGroupModelList.size(); i++) {
            NewRoleGroupModel roleGroupModel = mRoleGroupModelList.get(i);
            if (CommonUtil.getUserId().equals(roleGroupModel.userid)) {
                continue;
            }
            addRoleTalkView(roleGroupModel.role_name, roleGroupModel.userid);
        }

        ll_role_talk.setVisibility(VISIBLE);
        isShowRoleView = true;
        iv_chat_tip.setImageResource(R.drawable.ic_chat_down);
    }

    /**
     * Builds one "[name]" row, with the name on a single line cut to 53 dp with an ellipsis. A row
     * whose id equals target_user_id is skipped, so the current recipient never appears as a
     * choice.
     */
    private void addRoleTalkView(String role_name, String userId) {
        int id = Integer.parseInt(userId);
        if (target_user_id == id) {
            return;
        }
        LinearLayout childView = new LinearLayout(getContext());
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        childView.setPadding(10, 15, 10, 15);
        childView.setLayoutParams(viewParams);
        childView.setOrientation(LinearLayout.HORIZONTAL);

        TextView tv_bracket = new TextView(getContext());
        LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        tv_bracket.setLayoutParams(tvParams);
        tv_bracket.setTextColor(getResources().getColor(R.color.text_color2));
        tv_bracket.setGravity(Gravity.CENTER);
        tv_bracket.setText("[");
        tv_bracket.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        childView.addView(tv_bracket);


        TextView tvTxt = new TextView(getContext());
        LinearLayout.LayoutParams _tvParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        tvTxt.setLayoutParams(_tvParams);
        tvTxt.setTextColor(getResources().getColor(R.color.text_color2));
        tvTxt.setGravity(Gravity.CENTER);
        tvTxt.setSingleLine(true);
        tvTxt.setMaxWidth(CommonUtil.dpToPx(53.0F));
        tvTxt.setEllipsize(TextUtils.TruncateAt.END);
        tvTxt.setText(role_name);
        tvTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        childView.addView(tvTxt);


        TextView tv_right_bracket = new TextView(getContext());
        LinearLayout.LayoutParams _tv_right_bracketParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        tv_right_bracket.setLayoutParams(_tv_right_bracketParams);
        tv_right_bracket.setTextColor(getResources().getColor(R.color.text_color2));
        tv_right_bracket.setGravity(Gravity.CENTER);
        tv_right_bracket.setText("]");
        tv_right_bracket.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        childView.addView(tv_right_bracket);

        ll_role_talk.addView(childView);

        // Press recolors the name and release selects the recipient. Returning true consumes every
        // touch event, so this listener alone handles the row.
        childView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LogUtil.log("ttt", "onTouch event.getAction() = " + event.getAction());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tvTxt.setTextColor(getResources().getColor(R.color.chat_role_press_color));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    tvTxt.setTextColor(getResources().getColor(R.color.chat_role_default_color));
                    chatWithUser(userId, role_name);
                }

                return true;
            }
        });
    }

    /**
     * Resets the arrow icon together with the flag, so the icon always matches the dropdown's
     * state.
     */
    public void hideRoleView() {
        ll_role_talk.setVisibility(GONE);
        isShowRoleView = false;
        iv_chat_tip.setImageResource(R.drawable.ic_chat_up);
    }

    public interface SingleGroupChatInterface {
        void hideGroupChatView();
    }

    /**
     * Sends one independent moveClue request per selected clue. Each one succeeds or fails on its
     * own, and each success posts its own chat message.
     */
    private void sendClueChatMessage(List<ClueListModel.ClueListBean.ClueListItemBean> list) {
        for (int i = 0; i < list.size(); i++) {
            ClueListModel.ClueListBean.ClueListItemBean itemBean = list.get(i);
            moveClue(itemBean);
        }


    }

    /**
     * The request names the receiver by target_user_id and its role id looked up in the group, and
     * names the sender by the current user's role. On code 1000 the clue is removed from
     * mClueList, and a type 1 message holding the clue serialized to JSON by Gson is added and
     * sent to the host. Any other code shows the server's msg, and a thrown error shows its
     * message.
     */
    @SuppressLint("CheckResult")
    private void moveClue(ClueListModel.ClueListBean.ClueListItemBean itemBean) {
        MultiRoomApi multiRoomApi = MultiRoomClient.getInstance().getMultiRoomApi();
        HashMap<String, Object> map = new HashMap<>();
        map.put("acceptRoleId", roleGroupPresenter.getGroupMemberModel(String.valueOf(target_user_id)).roleid);
        map.put("acceptUserId", target_user_id);
        map.put("myClueId", itemBean.myClueId);
        map.put("roleId", roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()).roleid);
        map.put("roomId", roomPlayDataPresenter.room_id);
        map.put("scriptId", roomPlayDataPresenter.script_id);

        multiRoomApi.moveClue(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel baseModel) throws Exception {
                        if (baseModel.code == 1000) {
                            //移除已经转运完成的线索
                            mClueList.remove(itemBean);

                            //发送消息
                            NewMMessage mMessage = new NewMMessage();
                            mMessage.message = new Gson().toJson(itemBean);
                            mMessage.userId = CommonUtil.getUserId();
                            mMessage.targetUserId = target_user_id;
                            mMessage.type = 1;
                            chatRoomPresenter.addMMessage(mMessage);

                            updateAddMessage();

                            if (groupChatInterface != null) {
                                groupChatInterface.sendClueChatMessage(mMessage);
                            }

                            mRecyclerView.scrollToPosition(mMessageList.size() - 1);
                            rl_receive_message_tip.setVisibility(GONE);
                        } else {
                            ToastUtil.showMessageToast(baseModel.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showMessageToast(throwable.getMessage());
                    }
                });
    }

    /**
     * Every literal "%s" in the resource string is replaced by the count with String.replace
     * rather than formatted. For example, num 3 puts "3" wherever "%s" appears.
     */
    public void setSendClueText(int num) {
        String text = getResources().getString(R.string.send_num_clue);
        text = text.replace("%s", String.valueOf(num));
        tv_send_clue.setText(text);
    }

    /**
     * Resets the count label to 0 and asks the host to refresh the clue list before swapping
     * views. The title bar is made INVISIBLE rather than GONE, so it keeps its space.
     */
    private void showClueSelectView() {
        setSendClueText(0);
        if (groupChatInterface != null) {
            groupChatInterface.getMySelfClueList();
        }
        rl_clue_bg.setVisibility(VISIBLE);
        mRecyclerView.setVisibility(GONE);
        ll_title.setVisibility(INVISIBLE);
        isShowClueView = true;

        ll_edit_text_include.setVisibility(GONE);
        clueListAdapter.notifyDataSetChanged();
    }

    /**
     * Undoes showClueSelectView's visibility changes and clears every selection. The null check
     * allows this to run before the clue adapter exists.
     */
    public void hideClueSelectView() {
        isShowClueView = false;
        rl_clue_bg.setVisibility(GONE);
        mRecyclerView.setVisibility(VISIBLE);
        ll_title.setVisibility(VISIBLE);
        ll_edit_text_include.setVisibility(VISIBLE);

        if (clueListAdapter != null) {
            clueListAdapter.clearSelect();
        }
    }

    /**
     * Same rule as chatWithUser: the clue button is shown only for a specific recipient, never for
     * everyone (0).
     */
    public void updateBtnSelClue() {
        if (target_user_id == 0) {
            btn_sel_clue.setVisibility(GONE);
        } else {
            btn_sel_clue.setVisibility(VISIBLE);
        }
    }

    public static int chatIndex = 0;

    /**
     * Unlike updateAddMessage, this hands the whole list to the adapter, then scrolls to the end
     * and hides the tip. It also requests the clue list again.
     */
    public void updateChatList() {
        LogUtil.log("devlog", "show updateChatList " + chatRoomPresenter.getMessageList().size());
        mMessageList = chatRoomPresenter.getMessageList();

        if (mMessageList.size() > 0) {
            groupChatAdapter.updateData(mMessageList);
            mRecyclerView.scrollToPosition(mMessageList.size() - 1);
            rl_receive_message_tip.setVisibility(GONE);
        }

        getMineClue();
    }

    /**
     * Changes only the recipient and the clue button. The label and colors are set separately by
     * updateRoleSelView.
     */
    public void setTargetUserId(int target_user_id) {
        this.target_user_id = target_user_id;
        updateBtnSelClue();
    }

    /**
     * The first argument becomes the label text, and userId only chooses the color: "0" gives the
     * default color, any other value the pressed color.
     */
    public void updateRoleSelView(String roleId, String userId) {
        if (userId.equals("0")) {
            tv_left_sel.setTextColor(getResources().getColor(R.color.chat_btn_def_color));
            tv_role_sel.setTextColor(getResources().getColor(R.color.chat_btn_def_color));
            tv_right_sel.setTextColor(getResources().getColor(R.color.chat_btn_def_color));
        } else {
            tv_left_sel.setTextColor(getResources().getColor(R.color.chat_btn_press_color));
            tv_role_sel.setTextColor(getResources().getColor(R.color.chat_btn_press_color));
            tv_right_sel.setTextColor(getResources().getColor(R.color.chat_btn_press_color));
        }

        tv_role_sel.setText(roleId);
    }

    /**
     * Hides the tip and jumps to the last entry of the current message list.
     */
    public void scrollToBottom() {
        rl_receive_message_tip.setVisibility(GONE);
        mRecyclerView.scrollToPosition(mMessageList.size() - 1);
    }
}
