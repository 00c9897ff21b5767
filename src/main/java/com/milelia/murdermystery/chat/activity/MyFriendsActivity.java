/*
 * Shows the friend list with pull-to-refresh, paged loading and a local nickname filter. onCreate
 * wires the views, and initData asks a ChatPresenter for page 1. RequestSuccess handles each
 * reply: it appends the page to both friendItems and allFriends and records every friend in
 * FriendCache.friendMap. Filtering only searches allFriends, so typing never sends a request, and
 * load-more is off while a keyword is present. currentPage follows the page number in the server's
 * reply, while requestedPage records what was last asked for, so a failed reply can tell whether
 * page 1 was requested.
 */
package com.milelia.murdermystery.chat.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.CustomEmptyView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.chat.adapter.MyFriendsAdapter;
import com.milelia.murdermystery.chat.http.ChatPresenter;
import com.milelia.murdermystery.chat.model.MyFriendsModel;
import com.milelia.murdermystery.im.cache.FriendCache;
import com.milelia.murdermystery.easeui.ECChatActivity;
import com.milelia.murdermystery.friend.activity.BlackListActivity;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.TitleBar;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MyFriendsActivity extends BaseAppCompatActivity implements SuccessListener {

    private TitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeader;
    private RecyclerView recyclerView;
    private MyFriendsAdapter adapter;
    /**
     * Paged list the adapter shows when no keyword is typed. Each successful page is appended to
     * it, and a page-1 reply clears it first.
     */
    private ArrayList<MyFriendsModel.FriendModel> friendItems = new ArrayList<>();
    private ChatPresenter requestManager;
    /**
     * currentPage is only updated from a reply's pageNum, so it always names the last page
     * actually loaded.
     */
    private int currentPage = 1;
    /**
     * requestedPage is set by refresh and load-more before sending. Only its value 1 is checked,
     * in the failure path.
     */
    private int requestedPage = 1;

    private ClearEditText searchEditText;
    /**
     * Holds every loaded friend. filterFriends reads it and gives the adapter a new list, so
     * filtering never shrinks this source.
     */
    private List<MyFriendsModel.FriendModel> allFriends = new ArrayList<>();
    private CustomEmptyView emptyView;

    /**
     * Sets up the search box so typing filters on each keystroke, the clear button restores the
     * full list, and the keyboard's search action filters and hides the keyboard.
     */
    private void initSearchView() {
        searchEditText = findViewById(R.id.etSearch);
        searchEditText.setClearDrawable(R.drawable.ic_blacklist_remove);
        searchEditText.setIsNeedShowSearchIcon(true);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A keyword shows only a local subset of allFriends, so load-more is turned off
                // until the box is empty again.
                String keywords = searchEditText.getText().toString().trim();
                filterFriends(keywords);
                refreshLayout.setEnableLoadMore(keywords.isEmpty());
                refreshLayout.setEnableLoadMore(keywords.isEmpty());
            }


            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The clear button resets the adapter to the full list and shows the header row again.
        searchEditText.setOnClearListener(() -> {
            filterFriends("");
        });

        // Only the IME search action is consumed (returns true). Other actions return false so the
        // default handling still runs. An empty keyword only shows a toast.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keywords = searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(keywords)) {
                    ToastUtil.showMessageToast(getString(R.string.input_search_user_name));
                } else {
                    filterFriends(keywords);
                    SoftInputUtils.hideSoftInput(this, searchEditText);
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Rebuilds what the adapter shows from allFriends. An empty keyword gives a copy of all
     * friends with the header row. Any other keyword hides the header and keeps friends whose
     * nickName contains it. The match is case-sensitive, so "an" matches "Brian" but not "Anna",
     * and null nicknames are skipped.
     */
    private void filterFriends(String keywords) {
        if (keywords.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            adapter.setFriends(new ArrayList<>(allFriends));
            adapter.setShowHeader(true);
        } else {
            adapter.setShowHeader(false);
            ArrayList<MyFriendsModel.FriendModel> filteredList = new ArrayList<>();
            for (MyFriendsModel.FriendModel friend : allFriends) {
                if (friend.nickName != null && friend.nickName.contains(keywords)) {
                    filteredList.add(friend);
                }
            }

            // The "not found" message and image appear only when the keyword matches nobody.
            if (filteredList.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setDescText(getString(R.string.dont_found_friend));
                emptyView.setEmptyImageRescource(R.drawable.ic_common_empty);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            adapter.setFriends(filteredList);
        }
        // The whole list may have been replaced, so a full data-set change is signalled rather
        // than item updates.
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_interact);

        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.my_friend));
        titleBar.setLeftLayoutClickListener(view -> finish());
        titleBar.setTitleBackgroudColor(0xFF171824);
        titleBar.setRightImageView(R.drawable.ic_add_friends);
        // The right icon opens SearchActivity with type 0, which titles it for adding friends.
        titleBar.setRightLayoutClickListener(view -> SearchActivity.start(this, 0));

        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh resets both counters to 1, so a failed reply counts as a page-1 failure
        // and clears the list.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            if (requestManager != null) {
                currentPage = 1;
                requestedPage = 1;
                requestManager.refreshMyFriends(currentPage);
            }
        });
        // Load-more asks for the page after the last loaded one. For example, with page 2 loaded
        // it requests 3, and currentPage stays 2 until the reply arrives.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (requestManager != null) {
                requestedPage = currentPage + 1;
                requestManager.refreshMyFriends(requestedPage);
            }
        });

        // The header's last-update time is set to a random moment within the past 7 days. That is
        // 604,800,000 ms, which still fits in an int.
        Random random = new Random();
        int distanceTime = random.nextInt(7 * 24 * 3600 * 1000);
        refreshHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new java.util.Date(System.currentTimeMillis() - distanceTime));
        refreshHeader.setTimeFormat(new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        refreshHeader.setTimeFormat(new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format)));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Scale);

        recyclerView = findViewById(R.id.rv_interact);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Every row gets a 20 dp inset on the left and right.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = CommonUtil.dpToPx(20.0F);
                outRect.right = CommonUtil.dpToPx(20.0F);
            }
        });
        // The adapter starts on friendItems. filterFriends swaps in other lists, and
        // RequestSuccess swaps friendItems back when no keyword is typed.
        adapter = new MyFriendsAdapter(this, friendItems);
        // The header row opens the blacklist screen. Chat and row clicks pass the friend's userId
        // as a string and ignore a null model.
        adapter.setListener(new MyFriendsAdapter.FriendActionListener() {
            @Override
            public void onHeaderClick() {
                startActivity(new Intent(MyFriendsActivity.this, BlackListActivity.class));
            }

            @Override
            public void onChatClick(int position, MyFriendsModel.FriendModel model) {
                if (model != null) {
                    ECChatActivity.start(MyFriendsActivity.this, model.userId + "");
                }
            }

            @Override
            public void onItemClick(int position, MyFriendsModel.FriendModel model) {
                if (model != null)
                    HomePageActivity.launch(MyFriendsActivity.this, model.userId + "");
            }
        });
        // Order matters here: initData runs last, so the first request goes out only after the
        // adapter, the search box and the empty view exist. RequestSuccess uses all three.
        recyclerView.setAdapter(adapter);
        initSearchView();
        emptyView = findViewById(R.id.view_empty);
        initData();
    }

    /**
     * A reply may answer either a refresh or a load-more, so both spinners are stopped.
     */
    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Creates the presenter with this activity as its listener. The refresh and load-more handlers
     * check requestManager for null because it only exists from this point.
     */
    private void initData() {
        requestManager = new ChatPresenter(this);
        currentPage = 1;
        requestManager.refreshMyFriends(currentPage);
    }

    @Override
    public void RequestSuccess(BaseModel result) {
        finishRefresh();
        // 1000 is the success code. Any other code goes to the failure branch at the end.
        if (result.code == 1000) {
            if (result instanceof MyFriendsModel) {
                MyFriendsModel model = (MyFriendsModel) result;
                if (model.data != null) {
                    // The server's pageNum becomes the current page. Load-more stays enabled while
                    // no keyword is typed and pageNum < pages, e.g. page 2 of 3 keeps it on and
                    // page 3 of 3 turns it off.
                    currentPage = model.data.pageNum;
                    String keywords = searchEditText.getText().toString().trim();
                    refreshLayout.setEnableLoadMore(keywords.isEmpty() && currentPage < model.data.pages);
                    // Page 1 means a fresh load, so both lists are cleared and the page replaces
                    // the old data instead of being appended.
                    if (currentPage == 1) {
                        friendItems.clear();
                        allFriends.clear();
                    }
                    // An empty page shows the empty view only if nothing was loaded before. For
                    // example, an empty page 3 after two full pages keeps those pages visible.
                    if (model.data.list == null || model.data.list.isEmpty()) {
                        emptyView.setVisibility(friendItems.isEmpty() ? View.VISIBLE : View.GONE);
                        emptyView.setDescText(getString(R.string.friend_empty));
                        emptyView.setEmptyImageRescource(R.drawable.ic_data_focus_empty);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        friendItems.addAll(model.data.list);
                        allFriends.addAll(model.data.list);
                        // The shared cache map is created on first use. Entries are keyed by
                        // userId, so a friend seen again overwrites its earlier entry, and null
                        // entries in the page are skipped.
                        if (FriendCache.friendMap == null) {
                            FriendCache.friendMap = new HashMap<>();
                        }
                        for (int i = 0, len = model.data.list.size(); i < len; i++) {
                            MyFriendsModel.FriendModel temp = model.data.list.get(i);
                            if (temp != null) {
                                FriendCache.friendMap.put(temp.userId, model.data.list.get(i));
                            }
                        }
                    }

                    // With no keyword, rebinds the adapter to friendItems; otherwise reapplies
                    // the filter to the updated list.
                    if (keywords.isEmpty()) {
                        adapter.setFriends(friendItems);
                        adapter.notifyDataSetChanged();
                    } else {
                        filterFriends(keywords);
                    }
                }
            }
        } else {
            // A result code other than 1000 clears the lists only when page 1 was requested. A
            // failure on a later page keeps what was already loaded.
            if (requestedPage == 1) {
                friendItems.clear();
                allFriends.clear();
                adapter.setFriends(friendItems);
                adapter.notifyDataSetChanged();
            }
            if (friendItems == null || friendItems.isEmpty()) {
                emptyView.setDescText(getString(R.string.friend_empty));
                emptyView.setEmptyImageRescource(R.drawable.ic_data_focus_empty);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
