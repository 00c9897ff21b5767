package com.milelia.murdermystery.chat.fragment;

import android.content.Intent;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMConversationListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.model.BaseModel;
import com.syritec.general.widgets.guide.GuideOverlayManager;
import com.syritec.general.widgets.guide.SjGuideView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.activity.MainActivity;
import com.milelia.murdermystery.base.activity.BaseMainFragment;
import com.milelia.murdermystery.im.cache.FriendCache;
import com.milelia.murdermystery.chat.activity.InteractActivity;
import com.milelia.murdermystery.chat.activity.InviteActivity;
import com.milelia.murdermystery.chat.activity.MyFocusListActivity;
import com.milelia.murdermystery.chat.activity.MyFriendsActivity;
import com.milelia.murdermystery.chat.adapter.MessageAdapter;
import com.milelia.murdermystery.chat.http.ChatPresenter;
import com.milelia.murdermystery.chat.model.HomeMsgModel;
import com.milelia.murdermystery.chat.model.LocalMsgTypeModel;
import com.milelia.murdermystery.chat.model.MyFriendsModel;
import com.milelia.murdermystery.easeui.ECChatActivity;
import com.milelia.murdermystery.friend.activity.SystemMessageActivity;
import com.milelia.murdermystery.model.eventbus.friend.NewChatMessageUpdateNotify;
import com.milelia.murdermystery.model.eventbus.user.RefreshSystemMessageUnreadNotify;
import com.milelia.murdermystery.module.user.activity.FlutterViewActivity;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;
import com.milelia.murdermystery.view.DropPopHelper;
import com.milelia.murdermystery.view.RefreshLoadView;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseMainFragment implements SuccessListener, RefreshLoadView {

    private ClassicsHeader header;
    private RefreshLayout refreshLayout;
    private RecyclerView messageList;
    private List<Object> items = new ArrayList<>();
    private MessageAdapter adapter;
    private HomeMsgModel homeMsg;
    private int unreadCount = 0;
    private ChatPresenter httpHelper;
    private List<MyFriendsModel.FriendModel> friends = new ArrayList<>();

    private boolean loaded;

    protected boolean hidden;
    protected boolean connectionLost;

    @Override
    public void initDataFragment() {
        if (httpHelper == null) {
            httpHelper = new ChatPresenter(this);
        }
        // Removed again in onDestroy.
        EMClient.getInstance().chatManager().addConversationListener(conversationListener);
        EMClient.getInstance().addConnectionListener(connectionListener);
        httpHelper.getHomeMessage();
        httpHelper.loadMyFriends(1);
    }

    @Override
    protected void initFindViewById(View view) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        Random random = new Random();
        long oneWeek = 24 * 60 * 60 * 1000 * 7;
        int randomTime = random.nextInt((int) oneWeek);
        header = (ClassicsHeader) refreshLayout.getRefreshHeader();
        header.setLastUpdateTime(new Date(System.currentTimeMillis() - randomTime));//设置最后一次刷新的时间
        SimpleDateFormat is = new SimpleDateFormat(StringUtils.getString(R.string.update_in_time_date_format), Locale.getDefault());
        header.setTimeFormat(is);//设置时间的显示格式
        header.setTimeFormat(new RelativeDateFormat(StringUtils.getString(R.string.update_in_time_string_format)));

        header.setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> refreshMessages());

        messageList = view.findViewById(R.id.rv_message);
        messageList.setLayoutManager(new LinearLayoutManager(getHostActivity()));

        adapter = new MessageAdapter(getHostActivity(), items, true);

        adapter.setActionListener(new MessageAdapter.OnMessageActionListener() {
            @Override
            public void onInviteClick() {
                startActivity(new Intent(getContext(), InviteActivity.class));

            }

            @Override
            public void onScriptClick() {
                startActivity(new Intent(getContext(), SystemMessageActivity.class));
            }

            @Override
            public void onInteractClick() {
                startActivity(new Intent(getContext(), InteractActivity.class));
            }

            @Override
            public void onPushSettingClick() {
                CommonUtil.openAppSettings(requireContext());
            }

            @Override
            public void onFriendsClick() {
                openMyFriends();
            }

            @Override
            public void onConversationClick(String userid) {
                ECChatActivity.start(getHostActivity(), userid);
            }

            @Override
            public void onConversationLongClick(View view, EMConversation conversation) {
                View contentView = LayoutInflater.from(getHostActivity()).inflate(R.layout.pop_item_more, null);
                int popupWidth = -230;
                int yOffset = 5;
                DropPopHelper.getInstance().showAsDropDownAt(getHostActivity(), contentView, view, popupWidth, yOffset);

                TextView tv = contentView.findViewById(R.id.tv_function);
                RelativeLayout rl = contentView.findViewById(R.id.rl_function);
                if (getHostActivity() != null) {
                    tv.setText(getHostActivity().getString(R.string.delete_conversation));
                }
                rl.setOnClickListener(v -> {
                    DropPopHelper.getInstance().dismissPopup();
                    items.remove(conversation);
                    adapter.notifyDataSetChanged();
                    EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
                });
            }

            @Override
            public void onFocusClick() {
                startActivity(new Intent(getContext(), MyFocusListActivity.class));
            }

            @Override
            public void onCpClick() {
                ToastUtil.showMessageToast(getString(R.string.coming_soon));
            }

            @Override
            public void onMastersClick() {
                startActivity(new Intent(getContext(), FlutterViewActivity.class));
            }
        });
        messageList.setAdapter(adapter);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_message, null);
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }


    public void openMyFriends() {
        startActivity(new Intent(getContext(), MyFriendsActivity.class));
    }

    public void refreshMessages() {
        if (httpHelper != null) {
            httpHelper.getHomeMessage();
        }
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        finishRefresh();
        if (baseModel.code == 1000) {
            if (baseModel instanceof HomeMsgModel) {
                items.clear();
                homeMsg = (HomeMsgModel) baseModel;
                final HomeMsgModel.DataBean model = homeMsg.data;
                unreadCount = 0;
                if (model != null) {
                    unreadCount = model.sysMsgCount + model.dynamicCount + model.inviteCount;
                    items.add(0, new LocalMsgTypeModel(1, homeMsg.data));
                    items.add(1, new LocalMsgTypeModel(2, homeMsg.data));
                    items.add(2, new LocalMsgTypeModel(3, homeMsg.data));
                    items.add(3, new LocalMsgTypeModel(4000, homeMsg.data));
                }

                items.addAll(getConversations());

                unreadCount += EMClient.getInstance().chatManager().getUnreadMessageCount();

                if (getHostActivity() instanceof MainActivity) {
                    ((MainActivity) getHostActivity()).updateUnreadBadge(unreadCount);
                }
                adapter.notifyDataSetChanged();
                loaded = true;

            } else if (baseModel instanceof MyFriendsModel) {
                    final MyFriendsModel modelTemp = (MyFriendsModel) baseModel;
                    if (modelTemp.data == null) return;
                    final List<MyFriendsModel.FriendModel> list = modelTemp.data.list;
                    if (list == null || list.isEmpty()) return;

                    if (FriendCache.friendMap == null) {
                        FriendCache.friendMap = new HashMap<>();
                    }
                    for (int i = 0, n = modelTemp.data.list.size(); i < n; i++) {
                        MyFriendsModel.FriendModel item = modelTemp.data.list.get(i);
                        if (item != null) FriendCache.friendMap.put(item.userId, item);
                    }
            }

        } else {
            ToastUtil.showMessageToastWithDuration(baseModel.msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void RequestError(Throwable throwable) {
        finishRefresh();
        ToastUtil.showNetError();
    }

    private void sortConversations(List<Pair<Long, EMConversation>> pairs) {
        Collections.sort(pairs, new Comparator<Pair<Long, EMConversation>>() {

            @Override
            public int compare(Pair<Long, EMConversation> o1, Pair<Long, EMConversation> o2) {
                if (o1.first.equals(o2.first)) {
                    return 0;
                }
                return o2.first > o1.first ? 1 : -1;
            }
        });
    }

    protected List<EMConversation> getConversations() {
        Map<String, EMConversation> conversationMap = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        synchronized (conversationMap) {
            for (EMConversation conversation : conversationMap.values()) {
                if (conversation.getType() == EMConversation.EMConversationType.Chat && conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        try {
            // newest conversation first
            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    @Override
    public void onVisible() {
        updateNotificationStatus();
    }

    private void updateNotificationStatus() {
        if (adapter == null) return;

        boolean areNotificationsEnabled = NotificationManagerCompat
                .from(requireContext())
                .areNotificationsEnabled();

        adapter.setPushSettingHidden(areNotificationsEnabled);
    }

    @Override
    public void onVisibleExceptFirst() {
        refreshMessages();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && loaded && !AppConfigPreferences.getInstance().getBoolean("message_world_game_guide", false)
                && adapter != null && adapter.getCurrentItemView() != null) {
            messageList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GuideOverlayManager guideOverlayManager = new GuideOverlayManager(getHostActivity());
                    SjGuideView guideWorldTab = new SjGuideView(getHostActivity());
                    guideWorldTab.showForView(adapter.getCurrentItemView(), 2, 0, 4);
                    guideWorldTab.addImageBesideView(R.drawable.ic_message_world_guide, adapter.getCurrentItemView(), 0, -20, Gravity.TOP);
                    guideOverlayManager.attachGuide(guideWorldTab);
                    guideWorldTab.setOnClickListener(v -> {
                        guideOverlayManager.removeGuide(guideWorldTab);
                        AppConfigPreferences.getInstance().putBoolean("message_world_game_guide", true);
                    });
                }
            }, 800);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    /**
     * set conversation list change listener.
     */
    protected com.hyphenate.EMConversationListener conversationListener = new com.hyphenate.EMConversationListener() {
        @Override
        public void onCoversationUpdate() {
            refreshMessages();
        }

        @Override
        public void onConversationRead(String from, String to) {
        }
    };

    /**
     * connection listener
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int error) {
            if (error == 207 || error == 206 || error == 305 || error == 216 || error == 217) {
                connectionLost = true;
            }
        }
    };

    /**
     * on destroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // remove conversation listener
        EMClient.getInstance().chatManager().removeConversationListener(conversationListener);
        EMClient.getInstance().removeConnectionListener(connectionListener);
        connectionListener = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewChatMessageUpdateNotify event) {
        refreshMessages();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshSystemMessageUnreadNotify event) {
        if (this.items != null && !this.items.isEmpty()) {
            Object item = this.items.get(0);
            if (item instanceof LocalMsgTypeModel) {
                LocalMsgTypeModel localMsgTypeModel = (LocalMsgTypeModel) item;
                if (localMsgTypeModel != null) {
                    if (localMsgTypeModel.homeMsgType == 1) {
                        if (localMsgTypeModel.msgModel != null) {
                            localMsgTypeModel.msgModel.dynamicCount++;
                            adapter.notifyItemChanged(0);
                        }
                    }
                }
            }

        }
    }
}
