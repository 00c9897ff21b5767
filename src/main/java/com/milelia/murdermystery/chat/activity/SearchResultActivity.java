/*
 * Runs a search and lists the results in one of two modes chosen by searchType. Type 1 is a paged
 * author search with follow and unfollow. Any other value is a single-reply user search with
 * add-friend. The keyboard's search action and pull-to-refresh both send the query, and load-more
 * asks for the next author page. Replies from ChatPresenter and MultiRoomPresenter all arrive in
 * RequestSuccess, which branches on the result's class. selectedPosition remembers which row a
 * follow, unfollow or add-friend action came from, so the matching reply updates that row.
 */
package com.milelia.murdermystery.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.CustomEmptyView;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseAppCompatActivity;
import com.milelia.murdermystery.chat.adapter.AuthorSearchResultAdapter;
import com.milelia.murdermystery.chat.adapter.FriendsSearchResultAdapter;
import com.milelia.murdermystery.chat.http.ChatPresenter;
import com.milelia.murdermystery.chat.model.ApplyAddFriendModel;
import com.milelia.murdermystery.chat.model.AuthorModel;
import com.milelia.murdermystery.chat.model.FindMoreAuthorModel;
import com.milelia.murdermystery.chat.model.FindUserModel;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.CancelFollowAuthorModel;
import com.milelia.murdermystery.module.multiroom.model.FollowAuthorModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SoftInputUtils;
import com.milelia.murdermystery.view.ClearEditText;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class SearchResultActivity extends BaseAppCompatActivity implements SuccessListener {
    private LinearLayout searchLayout;
    private ClearEditText searchEditText;
    private TextView cancelView;
    private SmartRefreshLayout refreshLayout;
    private ClassicsHeader refreshHeader;
    private int searchType;
    private static final String SEARCH_TYPE_KEY = "searchType";
    /**
     * Results of the user search (any type other than 1). A reply replaces the whole list.
     */
    private List<FindUserModel.DataBean> friendResults = new ArrayList<>();
    private FriendsSearchResultAdapter friendsAdapter;
    private RecyclerView resultList;
    private CustomEmptyView emptyView;
    private ChatPresenter requestManager;
    private int currentPage = 1;

    // 查找更多作者
    private List<AuthorModel> authorResults = new ArrayList<>();
    private AuthorSearchResultAdapter authorsAdapter;
    /**
     * Created on the first follow or unfollow tap and reused afterwards.
     */
    private MultiRoomPresenter presenter;
    /**
     * -1 means no row has been acted on. Every use is bounds-checked against the current list
     * first.
     */
    private int selectedPosition = -1;
    private CommonDialog dialog;
    /**
     * Closes the current confirmation dialog, if any, and forgets it so a new one can be built.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.close();
            dialog = null;
        }
    }
    /**
     * Asks for confirmation before unfollowing. Only the positive button sends cancelFollowAuthor.
     * The dialog is closed when the CancelFollowAuthorModel reply arrives, while the negative
     * button just dismisses it. The presenter is not null here because this is only reached from
     * onFocusClick after it is created.
     */
    private void showCancelFollowDialog(AuthorModel author) {
        dismissDialog();
        dialog = new CommonDialog(mActivity);
        dialog.showTwoButtons(getString(R.string.cancel_follow),
                getString(R.string.sure_cancel_follow),
                StringUtils.getString(R.string.cancel), StringUtils.getString(R.string.sure));
        dialog.setListener(new CommonDialog.OnButtonClickListener() {
            @Override
            public void onClickNegative() {
                dialog.dismiss();
            }

            @Override
            public void onClickPositive() {
                if (author != null) {
                    presenter.cancelFollowAuthor(author.userId + "");
                }
            }
        });
        dialog.show();
    }
    public static void start(Context context, int searchType) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra(SEARCH_TYPE_KEY, searchType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        searchType = getIntent().getIntExtra(SEARCH_TYPE_KEY, 0);
        searchLayout = findViewById(R.id.ll_search);
        searchEditText = findViewById(R.id.et_search);
        searchEditText.setClearDrawable(R.drawable.ic_blacklist_remove);
        searchEditText.setIsNeedShowSearchIcon(true);
        // The author search restarts from page 1. The user search has no paging, so it sends only
        // the keyword.
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keywords = searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(keywords)) {
                    if (searchType == 1) {
                        ToastUtil.showMessageToast(getString(R.string.input_search_author));
                    } else {
                        ToastUtil.showMessageToast(getString(R.string.input_search_user_name));
                    }
                } else {

                    if (searchType == 1) {
                        this.currentPage = 1;
                        requestManager.findMoreAuthors(currentPage, keywords);
                    } else {
                        requestManager.findUser(keywords);
                    }
                    SoftInputUtils.hideSoftInput(this, searchEditText);
                }
                return true;
            }
            return false;
        });

        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh repeats the same query as the search key. An empty box only produces a
        // toast.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            String keywords = searchEditText.getText().toString().trim();
            if (TextUtils.isEmpty(keywords)) {
                if (searchType == 1) {
                    ToastUtil.showMessageToast(getString(R.string.input_search_author));
                } else {
                    ToastUtil.showMessageToast(getString(R.string.input_search_user_name));
                }
            } else {
                if (searchType == 1) {
                    this.currentPage = 1;
                    requestManager.findMoreAuthors(currentPage, keywords);
                } else {
                    requestManager.findUser(keywords);
                }
            }
        });
        searchEditText.requestFocus();
        searchEditText.setFocusable(true);
        // Load-more asks for the page after currentPage with whatever text is in the box. A
        // user-search reply turns load-more off.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            if (requestManager != null) {
                String keywords = searchEditText.getText().toString().trim();
                requestManager.findMoreAuthors((currentPage + 1), keywords);
            }
        });

        Random random = new Random();
        int distanceTime = random.nextInt(7 * 24 * 3600 * 1000);
        refreshHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        refreshHeader.setLastUpdateTime(new java.util.Date(System.currentTimeMillis() - distanceTime));
        refreshHeader.setTimeFormat(new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        refreshHeader.setTimeFormat(new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format)));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Scale);

        resultList = findViewById(R.id.rv_result);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = CommonUtil.dpToPx(20.0F);
                outRect.right = CommonUtil.dpToPx(20.0F);
            }
        });
        // Only the adapter for this searchType is created. The other one stays null.
        if (searchType == 1) {
            authorsAdapter = new AuthorSearchResultAdapter(this, authorResults);
            authorsAdapter.setListener(new AuthorSearchResultAdapter.OnAuthorActionListener() {
                @Override
                public void onItemClick(int position, AuthorModel model) {
                    if (model != null)
                    HomePageActivity.launch(SearchResultActivity.this, model.userId+"");
                }

                @Override
                public void onFocusClick(int position, boolean focus, AuthorModel model) {
                    // The row position is stored before the request so the reply can find it.
                    // focus true sends a follow request directly, and false asks for confirmation
                    // first.
                    selectedPosition = position;
                    if (presenter == null) {
                        presenter = new MultiRoomPresenter(SearchResultActivity.this);
                    }
                    if (model != null) {
                        if (focus) {
                            presenter.followAuthor(model.userId+"");
                        } else {
                            showCancelFollowDialog(model);
                        }
                    }
                }
            });
            resultList.setAdapter(authorsAdapter);
        } else {
            friendsAdapter = new FriendsSearchResultAdapter(this, friendResults);
            friendsAdapter.setListener(new FriendsSearchResultAdapter.OnFriendActionListener() {
                @Override
                public void onItemClick(int position, FindUserModel.DataBean model) {
                    if (model != null)
                    HomePageActivity.launch(SearchResultActivity.this, model.userId+"");
                }

                @Override
                public void onAddFriendClick(int position, FindUserModel.DataBean model) {
                    if (model != null) {
                        // The position is stored only when the model is not null, just before the
                        // add-friend request is sent.
                        selectedPosition = position;
                        requestManager.addFriend(model.userId);
                    }
                }
            });
            resultList.setAdapter(friendsAdapter);
        }

        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(view -> finish());
        emptyView = findViewById(R.id.view_empty);
        // The empty view stays hidden until the first reply decides whether results exist.
        emptyView.setVisibility(View.GONE);
        initData();
    }
    private void finishRefresh() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
    /**
     * The ChatPresenter is created once, with this activity receiving its replies. All searches
     * and add-friend requests go through it.
     */
    private void initData() {
        if (requestManager == null) {
            requestManager = new ChatPresenter(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any open unfollow dialog so it does not outlive the activity.
        super.onDestroy();
        dismissDialog();
    }

    @Override
    public void RequestSuccess(BaseModel result) {
        finishRefresh();
        // 1000 is the success code. Each branch below matches one request type by the result's
        // class.
        if (result.code == 1000) {

            if (result instanceof FindMoreAuthorModel) {
                FindMoreAuthorModel model = (FindMoreAuthorModel) result;
                if (model.data != null) {
                    // Paging follows the server reply. For example, page 2 of 5 keeps load-more
                    // on, and page 5 of 5 turns it off.
                    currentPage = model.data.pageNum;
                    refreshLayout.setEnableLoadMore(currentPage < model.data.pages);
                    if (currentPage == 1) {
                        authorResults.clear();
                    }
                    // An empty page shows the empty view only when no earlier page had results.
                    if (model.data.list == null || model.data.list.isEmpty()) {
                        if (authorResults == null || authorResults.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    } else {
                        authorResults.addAll(model.data.list);
                        emptyView.setVisibility(View.GONE);
                    }
                    authorsAdapter.notifyDataSetChanged();
                }
            } else if (result instanceof FollowAuthorModel) {
                // Marks the remembered row as followed and redraws just that row. The bounds check
                // covers a list that changed size after the tap, for example after a refresh.
                if (authorResults != null && !authorResults.isEmpty()
                && selectedPosition >= 0 && selectedPosition < authorResults.size()) {
                    AuthorModel model = authorResults.get(selectedPosition);
                    if (model != null) {
                        model.focus = true;
                        authorsAdapter.notifyItemChanged(selectedPosition);
                    }
                }
            } else if (result instanceof CancelFollowAuthorModel) {
                // The confirmation dialog is dismissed first, then the remembered row is marked as
                // not followed and redrawn.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (authorResults != null && !authorResults.isEmpty()
                        && selectedPosition >= 0 && selectedPosition < authorResults.size()) {
                    AuthorModel model = authorResults.get(selectedPosition);
                    if (model != null) {
                        model.focus = false;
                        authorsAdapter.notifyItemChanged(selectedPosition);
                    }
                }
            } else if (result instanceof FindUserModel) {
                // The user search answers with one complete list, so load-more is turned off and
                // the previous results are replaced.
                refreshLayout.setEnableLoadMore(false);
                friendResults.clear();
                FindUserModel model = (FindUserModel) result;
                List<FindUserModel.DataBean> searchResults = model.data;
                if (searchResults == null || searchResults.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    friendsAdapter.notifyDataSetChanged();
                } else {
                    friendResults.addAll(model.data);
                    emptyView.setVisibility(View.GONE);
                    friendsAdapter.notifyDataSetChanged();
                }
            } else if (result instanceof ApplyAddFriendModel) {
                ToastUtil.showMessageToast(getString(R.string.toast_send_add_friend_sucess));
                if (friendResults != null && !friendResults.isEmpty()
                        && selectedPosition >= 0 && selectedPosition < friendResults.size()) {
                    FindUserModel.DataBean model = friendResults.get(selectedPosition);
                    // After the add-friend request succeeds, the tapped row's friendStatus becomes
                    // 0 and only that row is redrawn.
                    model.friendStatus = 0;
                    friendsAdapter.notifyItemChanged(selectedPosition);
                }
            }
        } else {
            // A failed author search shows the server message. If currentPage is 1 the results are
            // cleared; for example, a new search (which reset currentPage to 1) that fails empties
            // the list. A failed load-more after pages 1–2 keeps them.
            if (result instanceof FindMoreAuthorModel) {
                ToastUtil.showMessageToast(result.msg);
                if (currentPage == 1) {
                    authorResults.clear();
                    authorsAdapter.notifyDataSetChanged();
                }
                if (authorResults == null || authorResults.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            } else if (result instanceof ApplyAddFriendModel) {
                // A failed add-friend request only shows the server's message. No row changes.
                ToastUtil.showMessageToast(result.msg);
            }
        }
    }
}
