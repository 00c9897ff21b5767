/*
 * Lists script evaluations as EvaluateListModel.CommentBean rows through BaseAdapter.convert,
 * showing cover, name, a tag strip, text, reply and like counts, stars and time. The userId given
 * at construction is compared with CommonUtil.getUserId() to tell whether viewers are seeing their
 * own history. In that case the report button is hidden and cover taps open
 * NewScriptResultDetailActivity instead of NewScriptInfoActivity. setDataBean and
 * setMultiRoomPresenter need to be called before the comment body, report button or like button
 * are tapped, because those handlers read the fields they set. updateData appends pages, and
 * likeComment updates the item in place and rebinds its row.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.model.BaseModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.module.multiroom.activity.NewCommentDetailActivity;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptInfoActivity;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptResultDetailActivity;
import com.milelia.murdermystery.module.multiroom.activity.ReportActivity;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.model.EvaluateListModel;
import com.milelia.murdermystery.module.multiroom.model.HomePageBaseInfoModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptCommentModel;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.MyRatingBar;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeCommentHistoryAdapter extends BaseAdapter<EvaluateListModel.CommentBean> {

    /**
     * Holds the profile owner's avatar and nick, which are used when opening comment details and
     * reports.
     */
    private HomePageBaseInfoModel.DataBean dataBean;
    private MultiRoomPresenter multiRoomPresenter;
    /**
     * Id of the user whose history is shown, compared against the logged-in user id.
     */
    private final String userId;

    public HomeCommentHistoryAdapter(Context context, List<EvaluateListModel.CommentBean> items,String id) {
        super(context, R.layout.layout_home_comment_history_item, items);
        userId = id;
    }

    public void setDataBean(HomePageBaseInfoModel.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public void setMultiRoomPresenter(MultiRoomPresenter multiRoomPresenter) {
        this.multiRoomPresenter = multiRoomPresenter;
    }

    /**
     * Appends rather than replaces, creating the list first if it is null, then rebinds all rows.
     */
    public void updateData(List<EvaluateListModel.CommentBean> items) {
        if (this.items == null)
            this.items = new ArrayList<>();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseVh holder, int position, EvaluateListModel.CommentBean item) {
        ImageLoader.loadRoundImage(context, item.cover,
                holder.getViews(R.id.iv_icon),
                CommonUtil.dpToPx(4));
        holder.setText(R.id.tv_name, item.scriptName);

        // Tags are the role count, then the subject and difficulty label only when they are
        // non-empty, so a row has one to three tags.
        List<String> customTag = new ArrayList<>();
        customTag.add(item.roleNum + context.getString(R.string.person));
        if (!TextUtils.isEmpty(item.subjectName)) {
            customTag.add(item.subjectName);
        }
        if (!TextUtils.isEmpty(CommonUtil.getLevelName(context, item.difficulty))) {
            customTag.add(CommonUtil.getLevelName(context, item.difficulty));
        }
        RecyclerView rvTag = holder.getViews(R.id.rv_style);
        // A new layout manager and tag adapter are created on every bind, so a recycled row never
        // keeps the previous item's tags.
        rvTag.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvTag.setHasFixedSize(true);
        ScriptTagAdapter scriptTagAdapter = new ScriptTagAdapter(context, customTag);
        rvTag.setAdapter(scriptTagAdapter);

        holder.setText(R.id.tv_des, item.evaluation);
        holder.getViews(R.id.tv_des).setVisibility(TextUtils.isEmpty(item.evaluation) ? View.GONE : View.VISIBLE);
        holder.setText(R.id.tv_comment, "" + item.replyNum);
        holder.setText(R.id.tv_zan, "" + item.likes);
        MyRatingBar myRatingBar = holder.getViews(R.id.my_rating_bar);
        // The star bar gets half the score, for example a score of 7 shows 3.5 stars.
        myRatingBar.setStarRating(item.scriptScore / 2f);
        holder.setText(R.id.tv_time, item.createdTime);

        // Without evaluation text, the reply count, like control and more button are all hidden.
        // With text, the more button appears only when viewing someone else's history.
        if (TextUtils.isEmpty(item.evaluation)) {
            holder.getViews(R.id.tv_comment).setVisibility(View.GONE);
            holder.getViews(R.id.ll_zan).setVisibility(View.GONE);
            holder.getViews(R.id.iv_more).setVisibility(View.GONE);
        } else {
            holder.getViews(R.id.tv_comment).setVisibility(View.VISIBLE);
            holder.getViews(R.id.ll_zan).setVisibility(View.VISIBLE);
            holder.getViews(R.id.iv_more).setVisibility(CommonUtil.getUserId().equals(userId)?View.GONE:View.VISIBLE);

        }

        ((ImageView) holder.getViews(R.id.iv_zan)).setImageResource(item.liked ? R.drawable.ic_new_liked : R.drawable.ic_new_like);

        holder.getViews(R.id.ll_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already-liked comment only shows a toast, so a second like request is never
                // sent.
                if (!item.liked)
                    likeComment(item, position);
                else
                    ToastUtil.showToast(R.string.already_liked);
            }
        });

        holder.getViews(R.id.top_view).setOnClickListener(v -> {
            if (CommonUtil.getUserId().equals(userId)){
                Intent intent = new Intent(context, NewScriptResultDetailActivity.class);
                intent.putExtra("script_id", item.scriptId);
                context.startActivity(intent);
            }else {
                NewScriptInfoActivity.launch(context, item.scriptId);
            }
        });

        holder.getViews(R.id.bottom_view).setOnClickListener(v -> {
            // Items not marked as played do not open details.
            if (!item.played) {
                return;
            }
            // Builds a detail-screen comment from this item plus the profile owner's avatar and
            // nick. Note that createdAt, not createdTime, fills createdTime.
            NewScriptCommentModel.CommentBean commentBean = new NewScriptCommentModel.CommentBean();
            commentBean.id = item.id;
            commentBean.avatar = dataBean.userAvatar;
            commentBean.nick = dataBean.userNick;
            commentBean.scriptScore = item.scriptScore;
            commentBean.createdTime = item.createdAt;
            commentBean.evaluation = item.evaluation;
            NewCommentDetailActivity.launch(context, commentBean);
        });
        holder.getViews(R.id.iv_more).setOnClickListener(v -> {
            // The comment id is passed to ReportActivity as a string.
            ReportActivity.launch(context, 1, dataBean.userNick, item.id + "",0L);
        });
    }

    @NotNull
    private Disposable likeComment(EvaluateListModel.CommentBean data, final int position) {
        // The request runs on the io scheduler and results are observed on the main thread, so
        // notifyItemChanged runs on the UI thread.
        return multiRoomPresenter.likeComment(data.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel model) throws Exception {
                        // Only code 1000 counts as success: the item is then marked liked, its
                        // count goes up by one (4 becomes 5), and its row is rebound to show both.
                        if (model.code == 1000) {
                            data.liked = true;
                            data.likes +=1;
                            notifyItemChanged(position);
                        } else {
                            // Any other code shows the message returned by the server, and the
                            // item is left unchanged.
                            ToastUtil.showMessageToast(model.msg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On error the item and its row stay as they were.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
}
