/*
 * Renders a user's timeline of posts as a vertical list. Each row shows a year label and a date
 * only where they differ from the previous row, followed by the post text, a media area chosen by
 * fileType, and capped view, like and comment counters. Tapping a row opens the topic detail
 * screen. Tapping the like area calls likeTimeLine. The more button either deletes the post after
 * a confirmation dialog, when the logged-in user owns the timeline, or passes the post id to the
 * ReportClickListener. Delete and like requests run on the io scheduler and report back on the
 * main thread. Their subscriptions and the dialog are kept in fields so that release can dispose
 * and close them.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.client.engine.CommonEngine;
import com.milelia.murdermystery.client.engine.factory.EngineFactory;
import com.milelia.murdermystery.model.eventbus.user.LoginTokenExpiredNotify;
import com.milelia.murdermystery.module.circle.activity.TopicDetailActivity;
import com.milelia.murdermystery.module.circle.client.CircleApiClient;
import com.milelia.murdermystery.module.circle.model.DeleteTopicModel;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.HomeTimeLineModel;
import com.milelia.murdermystery.module.multiroom.model.TimeLineLikeModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.TextFormatUtils;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.vodplay.SingleFullPlayerActivity;
import com.milelia.murdermystery.vodplay.VideoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeTimeLineAdapter extends BaseAdapter<HomeTimeLineModel.HomeTimeLineItemBean> {
    /**
     * Id of the timeline's owner; convert compares it with CommonUtil.getUserId() to choose
     * between the delete button and the report button.
     */
    private final String userId;
    /**
     * The delete confirmation dialog opened most recently; each tap on a delete button replaces
     * it, and release closes it.
     */
    CommonDialog delDialog;

    public interface ReportClickListener {
        void onReportClick(long dynamicId);
    }

    private CommonEngine commonEngine;
    /**
     * delDisp and likeDisp each hold the subscription of the most recent request of their kind,
     * which release disposes.
     */
    private Disposable delDisp;
    private Disposable likeDisp;
    ReportClickListener mReportClickListener;

    /**
     * A single item decoration, created on the first picture row that is bound and then shared by
     * every picture grid, so that each grid can remove and re-add the same instance.
     */
    private RecyclerView.ItemDecoration app_tag;
    /**
     * Stays null until setMultiRoomPresenter is called; while it is null, taps on the like area
     * send no request.
     */
    private MultiRoomPresenter multiRoomPresenter;

    /**
     * The listener can be replaced later through setReportClickListener.
     */
    public HomeTimeLineAdapter(Context context, List<HomeTimeLineModel.HomeTimeLineItemBean> list, String userId, ReportClickListener listener) {
        super(context, R.layout.layout_home_time_line_item, list);
        this.userId = userId;
        mReportClickListener = listener;
        commonEngine = EngineFactory.getInstance().create(CommonEngine.class);
    }

    /**
     * Asks the server to delete the post. Only a response code of 1000 removes the post locally;
     * any other code shows the response msg, and a failed request shows the exception message.
     */
    @SuppressLint("CheckResult")
    final void delItem(int position, HomeTimeLineModel.HomeTimeLineItemBean data) {
        HashMap<String, String> map = new HashMap<>();
        map.put("dynamic_id", data.dynamicId + "");

        // The request runs on the io scheduler and the callbacks run on the main thread, which is
        // needed because they change items and views.
        delDisp = CircleApiClient.getInstance().getCircleApi().deleteDynamic(String.valueOf(data.dynamicId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeleteTopicModel>() {
                    @Override
                    public void accept(DeleteTopicModel deleteTopicModel) throws Exception {
                        if (deleteTopicModel.code == 1000) {
                            // The post is removed by object rather than by the position captured
                            // at bind time, which can be stale after earlier deletions; the full
                            // refresh that follows recomputes the year and date labels of the row
                            // that moves up.
                            items.remove(data);
                            notifyDataSetChanged();

                        } else {
                            ToastUtil.showMessageToast(deleteTopicModel.msg);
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
     * Sends a like request and applies the like state and count returned by the server to both the
     * bean and the row's views. Taps that CommonUtil.isFastClick reports as too quick are ignored.
     * When the user is not logged in, a LoginTokenExpiredNotify is posted on the default EventBus
     * instead of calling the server.
     */
    @SuppressLint("CheckResult")
    private void likeTimeLine(HomeTimeLineModel.HomeTimeLineItemBean data, BaseVh holder) {
        if (!CommonUtil.isFastClick()) {
            if (CommonUtil.isLoggedIn()) {

                if (multiRoomPresenter != null) {
                    likeDisp = multiRoomPresenter.likeTimeLine(data.dynamicId).subscribeOn(Schedulers
                            .io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<TimeLineLikeModel>() {
                                @Override
                                public void accept(TimeLineLikeModel likeModel) throws Exception {
                                    if (likeModel.code == 1000) {
                                        // Writing the result into the bean keeps it in step with
                                        // the views, so a later rebind of this row shows the same
                                        // state.
                                        data.liked = likeModel.data.like;
                                        data.likeNum = likeModel.data.likeNum;
                                        ((ImageView) holder.getViews(R.id.iv_zan)).setImageResource(data.liked ? R.drawable.ic_new_liked :
                                                R.drawable.ic_new_like);
                                        // Counts above 9999 are shown as "9999+": 12000 becomes
                                        // "9999+", while 9999 stays "9999".
                                        holder.setText(R.id.tv_like_num, String.valueOf(data.likeNum > 9999 ? "9999+" : data.likeNum));
                                    } else {
                                        ToastUtil.showMessageToast(likeModel.msg);
                                    }

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    ToastUtil.showMessageToast(throwable.getMessage());
                                }
                            });
                }
            } else {
                LoginTokenExpiredNotify notify = new LoginTokenExpiredNotify();
                EventBus.getDefault().post(notify);
            }
        }
    }

    /**
     * Closes the delete dialog and disposes the pending delete and like subscriptions, setting
     * each field to null so that a second call does nothing. Responses still in flight afterwards
     * no longer reach their callbacks.
     */
    public void release() {
        if (delDialog != null) {
            delDialog.close();
            delDialog = null;
        }
        if (likeDisp != null) {
            likeDisp.dispose();
            likeDisp = null;
        }
        if (delDisp != null) {
            delDisp.dispose();
            delDisp = null;
        }
    }

    public void setMultiRoomPresenter(MultiRoomPresenter presenter) {
        multiRoomPresenter = presenter;
    }

    public void setReportClickListener(ReportClickListener reportClickListener) {
        mReportClickListener = reportClickListener;
    }

    /**
     * Appends to the current items instead of replacing them, and creates the list if there is
     * none. The full refresh lets the year and date labels be recomputed where the old and new
     * items meet.
     */
    public void updateData(List<HomeTimeLineModel.HomeTimeLineItemBean> data) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseVh baseVh, final int position, final HomeTimeLineModel.HomeTimeLineItemBean data) {
        // The first row never shows a year. Any other row shows one only when its issueYear
        // differs from the previous item's, so years A, A, B show a label only on the third row.
        if (position == 0) {
            baseVh.getViews(R.id.tv_year).setVisibility(View.GONE);
        } else {
            if (items.get(position - 1).issueYear.equals(items.get(position).issueYear)) {
                baseVh.getViews(R.id.tv_year).setVisibility(View.GONE);

            } else {
                baseVh.getViews(R.id.tv_year).setVisibility(View.VISIBLE);
                baseVh.setText(R.id.tv_year, data.issueYear);
            }
        }
        String issueMonthDay = data.issueMonthDay;
        // The today and yesterday labels are shown as they are. Any other value must be non-null
        // and at least two characters long, or substring throws: for "abcd", "ab" is drawn at size
        // 20 and "cd" at size 12, both white.
        if (StringUtils.getString(R.string.today).equals(issueMonthDay) || issueMonthDay.equals(StringUtils.getString(R.string.yesterday))) {
            baseVh.setText(R.id.tv_time, issueMonthDay);
        } else {
            baseVh.setText(R.id.tv_time, TextFormatUtils.buildStyledText(new String[]{issueMonthDay.substring(0, 2),
                            issueMonthDay.substring(2, issueMonthDay.length())},
                    new int[]{Color.WHITE, Color.WHITE},
                    new int[]{20, 12}));
        }

        // A date equal to the previous row's is hidden with INVISIBLE, which keeps its space in
        // the layout; the first row always shows its date.
        if (position > 0) {
            if (items.get(position - 1).issueMonthDay.equals(items.get(position).issueMonthDay)) {
                baseVh.getViews(R.id.tv_time).setVisibility(View.INVISIBLE);
            } else {
                baseVh.getViews(R.id.tv_time).setVisibility(View.VISIBLE);
            }
        } else {
            baseVh.getViews(R.id.tv_time).setVisibility(View.VISIBLE);
        }

        baseVh.setText(R.id.tv_content, data.content);
        RecyclerView recyclerView = (RecyclerView) baseVh.getViews(R.id.rv_pic);
        // fileType 0 is text only, 1 is a picture grid, 2 is a video cover and 3 is the audio
        // group. Each branch sets the visibility of every media view because rows are reused; any
        // other value leaves the views as they were from the last bind.
        if (data.fileType == 0) {
            baseVh.getViews(R.id.iv_video).setVisibility(View.GONE);
            baseVh.getViews(R.id.iv_play).setVisibility(View.GONE);
            baseVh.getViews(R.id.group_audio).setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else if (data.fileType == 1) {
            baseVh.getViews(R.id.iv_video).setVisibility(View.GONE);
            baseVh.getViews(R.id.iv_play).setVisibility(View.GONE);
            baseVh.getViews(R.id.group_audio).setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // A new three-column grid and a new adapter are set on every bind, so the reused inner
            // list always shows this post's files.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(new TimeLinePicAdapter(data.files));

            if (app_tag == null) {
                app_tag = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int pos = parent.getChildAdapterPosition(view);

                        // Adapter positions 3 and up are the second row and below of the
                        // three-column grid; with 5 pictures, items 3 and 4 get a 5dp top offset.
                        if (pos > 2) {
                            outRect.top = CommonUtil.dpToPx(5);
                        }
                    }
                };
            }
            // Removing before adding keeps the shared decoration attached only once to a reused
            // grid.
            recyclerView.removeItemDecoration(app_tag);
            recyclerView.addItemDecoration(app_tag);
            recyclerView.setHasFixedSize(true);

        } else if (data.fileType == 2) {
            baseVh.getViews(R.id.iv_video).setVisibility(View.VISIBLE);
            baseVh.getViews(R.id.iv_play).setVisibility(View.VISIBLE);
            baseVh.getViews(R.id.group_audio).setVisibility(View.GONE);
            // Opens the full-screen player with the first file's minPath as the cover and its
            // oriPath as the video, sized to the screen. Posts of type 2 need at least one file,
            // or get(0) throws.
            baseVh.getViews(R.id.iv_video).setOnClickListener(view -> {
                Intent intent = new Intent(context, SingleFullPlayerActivity.class);
                VideoBean video = new VideoBean();
                video.coverUrl = data.files.get(0).minPath;
                video.videoUrl = data.files.get(0).oriPath;
                video.width = YokaApplication.screenWidth;
                video.height = YokaApplication.screenHeight;
                intent.putExtra("video_bean", video);
                context.startActivity(intent);

            });
            recyclerView.setVisibility(View.GONE);
            ImageLoader.loadRoundedImage(context, data.files.get(0).minPath, (ImageView) baseVh.getViews(R.id.iv_video),
                    CommonUtil.dpToPx(4));


        } else if (data.fileType == 3) {
            baseVh.getViews(R.id.iv_video).setVisibility(View.GONE);
            baseVh.getViews(R.id.iv_play).setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            baseVh.getViews(R.id.group_audio).setVisibility(View.VISIBLE);

        }

        // The views, likes and comments counters all use the same 9999+ cap.
        baseVh.setText(R.id.tv_watch, data.viewNum > 9999 ? "9999+" : data.viewNum + "");
        baseVh.setText(R.id.tv_like_num, String.valueOf(data.likeNum > 9999 ? "9999+" : data.likeNum));
        ((ImageView) baseVh.getViews(R.id.iv_zan)).setImageResource(data.liked ? R.drawable.ic_new_liked : R.drawable.ic_new_like);
        baseVh.setText(R.id.tv_comment_num, String.valueOf(data.commentNum > 9999 ? "9999+" : data.commentNum));

        ImageView mMoreBtn = (ImageView) baseVh.getViews(R.id.iv_edit);
        // A null value from CommonUtil.getUserId() would throw here.
        if (CommonUtil.getUserId().equals(userId)) {
            mMoreBtn.setImageResource(R.drawable.ic_time_line_del);
            mMoreBtn.setOnClickListener(view -> {
                delDialog = new CommonDialog(context);
                delDialog.showTwoButtons(StringUtils.getString(R.string.delete), StringUtils.getString(R.string.are_you_sure_to_delete_the_dongtai), StringUtils.getString(R.string.shou_hua_le), StringUtils.getString(R.string.sure));
                delDialog.show();
                delDialog.setListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClickNegative() {
                        delDialog.close();
                    }

                    @Override
                    public void onClickPositive() {
                        // The dialog is closed before the delete request is sent; delItem then
                        // removes the post only after the server confirms.
                        delDialog.close();
                        delItem(position, data);
                    }
                });
            });
        } else {
            mMoreBtn.setImageResource(R.drawable.ic_time_line_report);
            mMoreBtn.setOnClickListener(view -> {
                // With no listener set, tapping report does nothing.
                if (mReportClickListener != null) {
                    mReportClickListener.onReportClick(data.dynamicId);
                }
            });
        }

        baseVh.getViews(R.id.ll_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                likeTimeLine(data, baseVh);
            }
        });

        // The post id is passed to the topic detail screen as a string.
        baseVh.itemView.setOnClickListener(view -> {
            TopicDetailActivity.start(context, String.valueOf(data.dynamicId));
        });
    }
}
