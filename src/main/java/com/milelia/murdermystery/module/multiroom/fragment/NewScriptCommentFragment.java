/*
 * Loads a script's comments page by page through MultiRoomPresenter and shows them in a vertical
 * RecyclerView, reporting progress back to the host NewScriptInfoActivity. The fragment arguments
 * choose the list (all comments or not), the script and whether the viewer is the author.
 * refreshData restarts at page 1 and loadMore asks for the next page; RequestSuccess or
 * RequestError merges the reply into mList, toggles load-more on the host and ends its refresh
 * layout. Likes go straight to the presenter and patch one row plus the host's like state, while
 * report, detail and profile taps open other activities. Wherever the host activity is used it is
 * cast to NewScriptInfoActivity, so the fragment relies on being placed in that activity.
 */
package com.milelia.murdermystery.module.multiroom.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragment;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.activity.NewCommentDetailActivity;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptInfoActivity;
import com.milelia.murdermystery.module.multiroom.activity.ReportActivity;
import com.milelia.murdermystery.module.multiroom.adapter.NewCommentScriptAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.dialog.NewReportDetailPopupWindow;
import com.milelia.murdermystery.module.multiroom.model.NewScriptCommentModel;
import com.milelia.murdermystery.module.script.model.CommentReportModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.view.SuccessListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewScriptCommentFragment extends BaseFragment implements SuccessListener {

    private NewReportDetailPopupWindow detailPopupWindow;

    private RecyclerView recycle_view;
    private NewCommentScriptAdapter mAdapter;
    /**
     * Read from the "is_all_comment" argument; it selects which list the presenter loads and
     * whether like changes are reported to the host as 1 or 0.
     */
    private boolean isAllComment;
    private boolean author;

    /**
     * Last page requested, counted from 1: refreshData sets it to 1, loadMore pre-increments it,
     * and RequestError steps it back. Example: on page 2, loadMore requests 3; if that fails, page
     * returns to 2 and the next loadMore asks for 3 again.
     */
    private int page;
    private MultiRoomPresenter presenter;
    private long script_id;
    /**
     * Backing list handed to the adapter; a page-1 reply replaces it with the response list, and
     * later pages append to it.
     */
    private List<NewScriptCommentModel.CommentBean> mList = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_new_script_comment, null);
    }

    @Override
    public void initDataFragment() {
        // All three values come from the arguments Bundle, so the fragment must be created with
        // one.
        isAllComment = getArguments().getBoolean("is_all_comment");
        script_id = getArguments().getLong("script_id");
        author = getArguments().getBoolean("isAuthor");
        // The presenter exists only after this runs, so refreshData and loadMore do nothing if
        // called earlier.
        presenter = new MultiRoomPresenter(this);
    }

    @Override
    protected void initFindViewById(View view) {
        recycle_view = (RecyclerView) view.findViewById(R.id.recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(linearLayoutManager);
    }

    private void closeReportPopupWindow() {}

    private void closeDetailPopupWindow() {
        if (detailPopupWindow != null) {
            detailPopupWindow.dismiss();
            detailPopupWindow = null;
        }
    }

    /**
     * Ends the host's refresh or load-more animation; it runs after every reply, whether success,
     * error code or failure.
     */
    private void finishLayout() {
        if (getHostActivity() != null) {
            ((NewScriptInfoActivity) getHostActivity()).finishLayout();
        }
    }

    /**
     * The first reply builds the adapter and its click listener; later replies only hand the
     * current mList to the existing adapter, which keeps it pointed at the new list after page 1
     * swaps mList.
     */
    private void updateRecycler() {
        if (mAdapter == null) {
            mAdapter = new NewCommentScriptAdapter(mList, isAllComment, author);
            recycle_view.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new NewCommentScriptAdapter.OnItemClickListener() {
                @Override
                public void onClickMore(NewScriptCommentModel.CommentBean info, int position) {
                    // userId is compared as text with the logged-in user id, so the user gets a
                    // toast instead of the report screen for their own comment.
                    if(CommonUtil.getUserId().equals(info.userId + "")){
                        ToastUtil.showToast(R.string.can_not_report_self);
                    }else {
                        showReportDetailPopWindow(info);
                    }
                }

                @Override
                public void onClickZan(NewScriptCommentModel.CommentBean data, int position) {
                    // An already-liked comment only shows a toast; no request is sent.
                    if (!data.liked) {
                        presenter.likeComment(data.id).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseModel>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {

                            }

                            @Override
                            public void onNext(BaseModel baseModel) {
                                // On success the row is patched locally (liked, count plus one)
                                // instead of reloading, and the host is told which list changed, 1
                                // for all comments and 0 otherwise, at the same position.
                                if (baseModel.code == 1000) {
                                    data.liked = true;
                                    data.likes += 1;
                                    mAdapter.updateSingleData(data, position);
                                    if (isAllComment && getHostActivity() != null) {
                                        ((NewScriptInfoActivity) getHostActivity()).updateLikeStatus(1, position);
                                    } else if(!isAllComment && getHostActivity() != null) {
                                        ((NewScriptInfoActivity) getHostActivity()).updateLikeStatus(0, position);
                                    }
                                } else {
                                    ToastUtil.showMessageToast(baseModel.msg);
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                    } else {
                        ToastUtil.showToast(R.string.already_liked);
                    }
                }

                @Override
                public void onItemDetailClick(NewScriptCommentModel.CommentBean bean, int position) {
                    // isFastClick drops rapid repeat taps so the detail screen is not opened
                    // twice.
                    if (!CommonUtil.isFastClick()) {
                        startCommentDetailActivity(bean);
                    }
                }

                @Override
                public void onItemUserClick(NewScriptCommentModel.CommentBean bean, int position) {
                    HomePageActivity.launch(getContext(), String.valueOf(bean.userId));
                }
            });
        } else {
            mAdapter.updateData(mList);
        }
    }


    /**
     * Closes any detail popup first, then opens the report screen for the comment's id and nick;
     * once the view is gone nothing opens.
     */
    private void showReportDetailPopWindow(NewScriptCommentModel.CommentBean info) {
        closeDetailPopupWindow();
        if (recycle_view == null) {
            return;
        }
        ReportActivity.launch(recycle_view.getContext(), 5, info.nick, info.id + "",0);
    }

    private void startCommentDetailActivity(NewScriptCommentModel.CommentBean info) {
        NewCommentDetailActivity.launch(getHostActivity(), info);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeReportPopupWindow();
        closeDetailPopupWindow();
    }

    @Override
    public void onVisibleFirst() {
        refreshData();
    }

    public void refreshData() {
        if (presenter != null) {
            // Resetting page before the request makes RequestSuccess treat the reply as page 1 and
            // replace the list.
            page = 1;
            presenter.getNewScriptCommentList(isAllComment, page, script_id);
        }
    }

    public void loadMore() {
        if (presenter != null) {
            presenter.getNewScriptCommentList(isAllComment, ++page, script_id);
        }
    }

    @Override
    public void RequestError(Throwable throwable) {
        super.RequestError(throwable);
        // Only pages after the first are rolled back, so page never drops below 1.
        if (page > 1) {
            page--;
        }
        finishLayout();
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        if (baseModel.code == 1000) {
            if (baseModel instanceof NewScriptCommentModel) {
                NewScriptCommentModel commentModel = (NewScriptCommentModel) baseModel;
                // A null or empty page disables load-more; on page 1 it also empties the list, so
                // a refresh that finds no comments clears the old rows.
                if (commentModel.data == null || commentModel.data.size() <= 0) {
                    if (page == 1) {
                        mList.clear();
                    }
                    setEnableLoadMore(false);
                } else {
                    if (page == 1) {
                        mList = commentModel.data;
                    } else {
                        mList.addAll(commentModel.data);
                    }
                    setEnableLoadMore(true);
                }
                // Runs for both branches, so the adapter is created even when the first page is
                // empty.
                updateRecycler();
            } else if (baseModel instanceof CommentReportModel) {
                ToastUtil.showToast(R.string.tip_report_success);
            }
        } else {
            ToastUtil.showMessageToast(baseModel.msg);
        }
        finishLayout();
    }

    @Override
    public void setEnableLoadMore(boolean isEnable) {
        if (getHostActivity() != null) {
            ((NewScriptInfoActivity) getHostActivity()).setEnableloadMore(isEnable);
        }
    }

    /**
     * Called by the host to mirror a like made in the other list; position must be valid in mList,
     * and only the liked flag changes, not the count.
     */
    public void updateLikeStatus(int position) {
        mList.get(position).liked = true;
        mAdapter.updateSingleData(mList.get(position), position);
    }
}
