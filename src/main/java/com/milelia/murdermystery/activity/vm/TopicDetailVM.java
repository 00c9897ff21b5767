/*
 * Shows one topic post with a paged list of comments below it and lets the user comment, reply,
 * follow or unfollow the author, report, or delete their own post. Every network response lands on
 * the main thread and changes the shared items list, which the TopicDetailAdapter renders. The
 * list holds the post, then a comment-count entry, then the comments. Page 1 rebuilds the list and
 * later pages append to it. The reply target set by a comment tap shapes the next send, and a
 * keyboard-height listener clears that target when the keyboard closes empty.
 */
package com.milelia.murdermystery.activity.vm;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.syritec.common.utils.RelativeDateFormat;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.base.BaseViewModel;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.KeyboardUtils;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.ActivityTopicDetailBinding;
import com.milelia.murdermystery.api.FriendCircleDetailCall;
import com.milelia.murdermystery.data.LabelCount;
import com.milelia.murdermystery.data.TextHolder;
import com.milelia.murdermystery.model.FriendCircleDetailModel;
import com.milelia.murdermystery.model.LocalFriendCircleCommentNumModel;
import com.milelia.murdermystery.model.req.ReqFriendCircleModel;
import com.milelia.murdermystery.module.circle.adapter.TopicDetailAdapter;
import com.milelia.murdermystery.module.circle.client.CircleApiClient;
import com.milelia.murdermystery.module.circle.model.DynamicListModel;
import com.milelia.murdermystery.module.circle.model.TopicDetailCommentModel;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.activity.ReportActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.DropPopHelper;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import com.blankj.utilcode.util.StringUtils;

/**
 * Expects initView to run before initData, because the load callbacks call
 * adapter.notifyDataSetChanged and the adapter is only created in initView.
 */
public class TopicDetailVM extends BaseViewModel<ActivityTopicDetailBinding> {

    private ClassicsHeader topicHeader;
    /**
     * Shared with the adapter by reference, so callbacks change this list in place and then notify
     * the adapter instead of passing it a new list.
     */
    private List<Object> items = new ArrayList<>();
    private TopicDetailAdapter adapter;
    String dynamicId;
    /**
     * Last measured visible window height in pixels; 0 means no layout has been measured yet.
     */
    int previousVisibleHeight;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private ReqFriendCircleModel reqFriendCircleModel;
    /**
     * User id of the comment being replied to; empty or null means a plain top-level comment.
     */
    private String replyUserId;

    public TopicDetailVM(AppCompatActivity activity, ActivityTopicDetailBinding binding, String dynamicId) {
        super(activity, binding);
        this.dynamicId = dynamicId;
        reqFriendCircleModel = new ReqFriendCircleModel();
    }

    /**
     * Fetches whichever page reqFriendCircleModel.pageNum points at. Callers set pageNum first:
     * refreshComments resets it to 1 and load-more increments it. Both callbacks finish the
     * refresh and load-more spinners so neither stays stuck.
     */
    private void loadComments() {
        new FriendCircleDetailCall(dynamicId, reqFriendCircleModel)
                .bind((RxAppCompatActivity) mActivity)
                .getNetFlowable()
                .subscribe(new ResultSubscriber<FriendCircleDetailModel>() {

                    @Override
                    public void onFailure(int code, Throwable throwable) {
                        // A failed first page empties the list. A failed later page undoes the
                        // load-more increment: pageNum 3 drops back to 2, so the next pull asks
                        // for page 3 again.
                        if (reqFriendCircleModel.pageNum == 1) {
                            items.clear();
                        } else {
                            reqFriendCircleModel.pageNum--;
                        }
                        adapter.notifyDataSetChanged();
                        // The empty view only appears when no items remain, so a failed load-more
                        // keeps the loaded comments on screen.
                        mBinding.viewEmpty.setVisibility(items != null && !items.isEmpty() ? View.GONE : View.VISIBLE);
                        mBinding.viewEmpty.setDescText(throwable.getMessage());

                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(FriendCircleDetailModel dataBean) {

                        // Cleared here rather than before the request, so the old content stays
                        // visible while a refresh is in flight.
                        if (reqFriendCircleModel.pageNum == 1) {
                            items.clear();
                        }

                        if (dataBean != null) {
                            // The post and its comment count go only at the front of page 1. This
                            // keeps the post at index 0, which showMoreMenu relies on.
                            if (reqFriendCircleModel.pageNum == 1 && dataBean.dynamic != null) {
                                items.add(dataBean.dynamic);
                                items.add(new LocalFriendCircleCommentNumModel(dataBean.total));
                            }

                            List<TopicDetailCommentModel.DataBean> list = dataBean.comments;
                            if (list != null && !list.isEmpty()) {
                                items.addAll(dataBean.comments);
                                // A full page means more may follow. With pageSize 10, a page of
                                // 10 keeps load-more on and a page of 7 turns it off.
                                mBinding.refreshLayout.setEnableLoadMore(dataBean.comments.size() >= reqFriendCircleModel.pageSize);
                            } else {
                                // An empty later page rolls pageNum back so the counter matches
                                // the last page that had data.
                                if (reqFriendCircleModel.pageNum > 1) {
                                    reqFriendCircleModel.pageNum--;
                                }
                                mBinding.refreshLayout.setEnableLoadMore(false);
                            }
                        }
                        adapter.notifyDataSetChanged();

                        // Hidden on every success, even when the page brings no items.
                        mBinding.viewEmpty.setVisibility(View.GONE);
                        mBinding.refreshLayout.finishRefresh();
                        mBinding.refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Sends the input text as a comment on this post, or as a reply when replyUserId is set. Empty
     * input is stopped before any request is made.
     */
    @SuppressLint("CheckResult")
    private void sendComment() {

        if (TextUtils.isEmpty(mBinding.etComment.getText())) {
            ToastUtil.showMessageToast(mActivity.getString(R.string.toast_comment_cant_be_null));
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dynamicId", dynamicId);
        jsonObject.addProperty("content", mBinding.etComment.getText().toString().trim());
        // With no reply target the request carries "0" as fatherUserId.
        jsonObject.addProperty("fatherUserId", TextUtils.isEmpty(replyUserId) ? "0" : replyUserId);
        MultiRoomClient.getInstance().getMultiRoomApi().sendCommentForTopic(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rspCommentForTopicModel -> {
                    // Only a response code of 1000 counts as success; any other code shows the
                    // server's msg and keeps the typed text.
                    if (rspCommentForTopicModel.code == 1000) {
                        // Captured before replyUserId is cleared on the next line, so the toast
                        // can still tell a reply from a comment.
                        boolean isReply = !TextUtils.isEmpty(replyUserId);
                        replyUserId = "";
                        mBinding.etComment.setText("");
                        mBinding.etComment.setHint(mActivity.getString(R.string.hint_script_comment_edit));
                        KeyboardUtils.hideKeyboard(mBinding.etComment, mActivity);
                        if (!isReply) {
                            ToastUtil.showMessageToastWithDuration(mActivity.getString(R.string.comment_success), Toast.LENGTH_SHORT);
                        } else {
                            ToastUtil.showMessageToastWithDuration(mActivity.getString(R.string.reply_success), Toast.LENGTH_SHORT);
                        }
                        // Reloads from page 1 so the new comment and the updated count show up.
                        refreshComments();
                    } else {
                        ToastUtil.showMessageToast(rspCommentForTopicModel.msg);
                    }
                }, throwable -> {
                    ToastUtil.showNetError();
                });
    }

    /**
     * Builds the author drop-down. The focus entry toggles between follow and unfollow based on
     * listBean.focus, where 1 means already followed.
     */
    @SuppressLint("CheckResult")
    private void showAuthorMorePopup(DynamicListModel.DataBean.ListBean listBean, View view) {
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.pop_author_circle_more_two_item, null);
        DropPopHelper.getInstance().showAsDropDownAt(mActivity, popView, view, 33, 5);
        TextView tvFocus = popView.findViewById(R.id.tv_focus);
        RelativeLayout rlFocus = popView.findViewById(R.id.rl_focus);
        RelativeLayout rlReport = popView.findViewById(R.id.rl_report);

        if (listBean.focus == 1) {
            tvFocus.setText(R.string.already_focus);
        } else {
            tvFocus.setText(R.string.add_focus);
        }

        rlFocus.setOnClickListener(v -> {
            DropPopHelper.getInstance().dismissPopup();
            // The branch is picked from listBean.focus when the entry is tapped, not when the
            // popup opens.
            if (listBean.focus == 1) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("authorUserId", listBean.userId);
                MultiRoomClient.getInstance().getMultiRoomApi().cancelFollowAuthor(jsonObject)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(rspBaseModel -> {
                            if (rspBaseModel.code == 1000) {

                                // Posts the new follow state (0 = unfollowed) on RxBus for other
                                // subscribers keyed by this user id.
                                RxBus.getInstance().post(new LabelCount(listBean.userId, 0));

                                if (items != null && !items.isEmpty()) {
                                    int size = items.size();
                                    // Every ListBean in the list by the same author gets the new
                                    // focus value, and only those positions are redrawn.
                                    for (int i = 0; i < size; i++) {
                                        if (!(items.get(i) instanceof DynamicListModel.DataBean.ListBean)) {
                                            continue;
                                        }
                                        DynamicListModel.DataBean.ListBean circleModel = (DynamicListModel.DataBean.ListBean) items.get(i);
                                        if (circleModel == null) {
                                            continue;
                                        }

                                        if (TextUtils.equals(circleModel.userId, listBean.userId)) {
                                            circleModel.focus = 0;
                                            adapter.notifyItemChanged(i);
                                        }
                                    }
                                }

                                ToastUtil.showToastWithDuration(R.string.already_cancel_focus, Toast.LENGTH_SHORT);
                            } else {
                                ToastUtil.showMessageToast(rspBaseModel.msg);
                            }
                        }, throwable -> ToastUtil.showNetError());
            } else {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("authorUserId", listBean.userId);
                MultiRoomClient.getInstance().getMultiRoomApi().followAuthor(jsonObject)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(rspBaseModel -> {
                            if (rspBaseModel.code == 1000) {

                                // Same as the unfollow path, with focus set to 1.
                                RxBus.getInstance().post(new LabelCount(listBean.userId, 1));

                                if (items != null && !items.isEmpty()) {
                                    int size = items.size();
                                    for (int i = 0; i < size; i++) {
                                        if (!(items.get(i) instanceof DynamicListModel.DataBean.ListBean)) {
                                            continue;
                                        }
                                        DynamicListModel.DataBean.ListBean circleModel = (DynamicListModel.DataBean.ListBean) items.get(i);
                                        if (circleModel == null) {
                                            continue;
                                        }

                                        if (TextUtils.equals(circleModel.userId, listBean.userId)) {
                                            circleModel.focus = 1;
                                            adapter.notifyItemChanged(i);
                                        }
                                    }
                                }

                                ToastUtil.showToastWithDuration(R.string.already_focus_author, Toast.LENGTH_SHORT);
                            } else {
                                ToastUtil.showMessageToast(rspBaseModel.msg);
                            }
                        }, throwable -> ToastUtil.showNetError());
            }
        });
        rlReport.setOnClickListener(v -> {
            // Report type 2 is passed with this post's id.
            ReportActivity.launch(mActivity, 2, listBean.nick, listBean.dynamicId, 0L);
            DropPopHelper.getInstance().dismissPopup();
        });
    }

    /**
     * Offers deletion of the user's own post. On success it posts the deleted id on RxBus and
     * closes the screen.
     */
    @SuppressLint("CheckResult")
    private void showOwnDynamicMorePopup(DynamicListModel.DataBean.ListBean listBean, View view) {
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.pop_item_more, null);
        DropPopHelper.getInstance().showAsDropDownAt(mActivity, popView, view, 33, 5);
        RelativeLayout rlFunction = popView.findViewById(R.id.rl_function);
        TextView tvFunction = popView.findViewById(R.id.tv_function);
        tvFunction.setText(mActivity.getString(R.string.delete));
        rlFunction.setOnClickListener(v -> {
            DropPopHelper.getInstance().dismissPopup();
            CircleApiClient.getInstance().getCircleApi().deleteDynamic(listBean.dynamicId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rspDeleteTopicModel -> {
                        if (rspDeleteTopicModel.code == 1000) {

                            // Sent before finish so listening screens can drop this post from
                            // their lists.
                            RxBus.getInstance().post(new TextHolder(listBean.dynamicId));

                            // The activity closes right away; the success toast is still shown
                            // after this call.
                            mActivity.finish();

                            ToastUtils.showToast(StringUtils.getString(R.string.delete_success));
                        } else {
                            ToastUtils.showToast(rspDeleteTopicModel.msg);
                        }
                    }, throwable -> {
                        ToastUtil.showNetError();
                    });
        });
    }

    /**
     * Offers only a report entry for someone else's post. ClickThrottler guards against repeated
     * taps opening several report screens.
     */
    private void showOtherDynamicMorePopup(DynamicListModel.DataBean.ListBean item, View view) {
        View popView = LayoutInflater.from(mActivity).inflate(R.layout.pop_item_more, null);
        DropPopHelper.getInstance().showAsDropDownAt(mActivity, popView, view, 33, 5);
        RelativeLayout rlFunction = popView.findViewById(R.id.rl_function);
        TextView tvFunction = popView.findViewById(R.id.tv_function);
        tvFunction.setText(mActivity.getString(R.string.report));
        ClickThrottler.setClickListener(rlFunction, v -> {
            ReportActivity.launch(mActivity, 2, item.nick, item.dynamicId, 0L);
            DropPopHelper.getInstance().dismissPopup();
        });
    }

    /**
     * The first load starts from page 1.
     */
    @Override
    protected void initData() {
        refreshComments();
    }

    @Override
    protected void initView() {
        // The bound is 1000 × 60 × 10080 = 604,800,000 ms, so the header's last-update time falls
        // at a random point up to seven days back.
        int rand = new Random().nextInt(1000 * 60 * 10080);
        topicHeader = (ClassicsHeader) mBinding.refreshLayout.getRefreshHeader();
        topicHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - rand));
        topicHeader.setTimeFormat(new SimpleDateFormat(mActivity.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        topicHeader.setTimeFormat(new RelativeDateFormat(mActivity.getString(R.string.update_in_time_string_format)));
        topicHeader.setSpinnerStyle(SpinnerStyle.Scale);
        mBinding.rvList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets the same items list that the load callbacks change.
        mBinding.rvList.setAdapter(adapter = new TopicDetailAdapter(mActivity, items));
        mBinding.rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // getChildAdapterPosition returns a negative value when the view has no adapter
                // position, and such views get no offset.
                int position = parent.getChildAdapterPosition(view);
                if (position < 0) {
                    return;
                }

                int type = adapter.getItemViewType(position);
                // Only items of view type 1 get a 15 dp right inset; other types keep zero
                // offsets.
                if (type == 1) {
                    outRect.right = DimensionUtils.dpToPxInt(15);
                }
            }
        });
        adapter.setOnItemClickListener(new TopicDetailAdapter.OnTopicItemListener() {

            @Override
            public void onUserClick(String userId) {
                // Stops adapter playback before leaving for the user's home page.
                resetAdapter();
                HomePageActivity.launch(mActivity, userId);
            }

            @Override
            public void onCommentClick(String replyUserId, String nick) {
                mBinding.etComment.requestFocus();
                KeyboardUtils.showKeyboard(mBinding.etComment, mActivity);
                // Stored on the outer field so the next sendComment sends a reply; an empty id or
                // nick falls back to the plain comment hint.
                TopicDetailVM.this.replyUserId = replyUserId;
                if (TextUtils.isEmpty(replyUserId) || TextUtils.isEmpty(nick)) {
                    mBinding.etComment.setHint(StringUtils.getString(R.string.hint_comment_edit));
                } else {
                    mBinding.etComment.setHint(StringUtils.getString(R.string.reply_comment_format, nick));
                }
            }
        });
        // Pull-to-refresh starts over at page 1, and load-more asks for the next page.
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> refreshComments());
        mBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented before the request; loadComments rolls it back if the page fails or
            // comes back empty.
            reqFriendCircleModel.pageNum++;
            loadComments();
        });
        ClickThrottler.setClickListener(mBinding.ivSend, v -> sendComment());
        // Track visible height to detect the soft keyboard opening and closing
        mBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener = () -> {
            // Compares the visible window height across layouts. The keyboard takes height away
            // when it opens and gives it back when it closes.
            Rect r = new Rect();
            mBinding.getRoot().getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first layout only records a baseline, so there is nothing to compare yet.
            if (previousVisibleHeight == 0) {
                previousVisibleHeight = visibleHeight;
                return;
            }

            // Changes of 200 px or less are ignored. A drop from 2000 to 1200 is taken as the
            // keyboard opening, and the new height is stored as the baseline.
            if (previousVisibleHeight - visibleHeight > 200) {
                previousVisibleHeight = visibleHeight;
            } else if (visibleHeight - previousVisibleHeight > 200) {
                // Keyboard closed with no text: drop the reply target
                previousVisibleHeight = visibleHeight;
                // Text already typed keeps its reply target, so closing the keyboard mid-reply
                // does not turn the reply into a plain comment.
                if (TextUtils.isEmpty(mBinding.etComment.getText())) {
                    replyUserId = "";
                    mBinding.etComment.setHint(mActivity.getString(R.string.hint_script_comment_edit));
                }
            }
        });
    }

    /**
     * Stops adapter playback; used before leaving the screen and on destroy.
     */
    private void resetAdapter() {
        if (adapter != null) {
            adapter.stopPlayback();
        }
    }

    /**
     * Has to be called by the owning screen. Otherwise the global layout listener stays on the
     * root view's tree observer and keeps using this object.
     */
    public void onDestroy() {
        resetAdapter();

        if (layoutListener != null) {
            mBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * Resets paging to page 1, so the success callback clears the list and rebuilds it with the
     * post, the count and the first page.
     */
    public void refreshComments() {
        reqFriendCircleModel.pageNum = 1;
        loadComments();
    }

    /**
     * Does nothing until the first successful load has filled the list.
     */
    public void showMoreMenu(View view) {
        if (items == null || items.isEmpty()) {
            return;
        }

        // Index 0 is the post itself, and its author decides which menu opens: the signed-in
        // user's own post gets delete, any other post gets report.
        if (items.get(0) instanceof DynamicListModel.DataBean.ListBean) {
            DynamicListModel.DataBean.ListBean listBean = (DynamicListModel.DataBean.ListBean) items.get(0);
            if (TextUtils.equals(listBean.userId, CommonUtil.getUserId())) {
                showOwnDynamicMorePopup(listBean, view);
            } else {
                showOtherDynamicMorePopup(listBean, view);
            }
        }
    }
}
