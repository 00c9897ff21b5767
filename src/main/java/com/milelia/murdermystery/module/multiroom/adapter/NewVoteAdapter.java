/*
 * Lists vote questions and their answers as two row kinds, chosen by each item's itemType: title
 * rows show the question text, and answer rows toggle a selection mark on tap. Selections live in
 * selectMap, keyed by questionId, with a list of the chosen answerIds. Each accepted tap rewrites
 * that map, passes it to the VoteItemClick callback and rebinds all rows so the marks follow the
 * map. setHadVote(true) blocks taps. In the local new-player guide for the set scriptId, only the
 * last row counts as correct, and isNewGuideSelectWrong reports this.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.model.VoteResultModel;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;
import com.milelia.murdermystery.view.toast.FloatingToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewVoteAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<VoteResultModel.VoteResultBean.VoteListBean.VoteItemBean> listRoleInfo;
    /**
     * Shared by reference through getSelectMap and setSelectMap, so changes made outside alter
     * what the next bind shows.
     */
    private HashMap<Long, ArrayList<Long>> selectMap = new HashMap<>();

    private boolean hadVote;

    private VoteItemClick voteItemClick;

    /**
     * These must match the itemType values in the data. Any type other than TYPE_TITLE is inflated
     * and bound as an answer row.
     */
    static final int TYPE_ITEM = 0;
    static final int TYPE_TITLE = 1;

    private int scriptId = 0;

    /**
     * Holds the current guide wrong-answer toast so the next tap can hide it before showing
     * another.
     */
    FloatingToast floatingToast;
    private boolean isNewGuideSelectWrong = false;

    public void setScriptId(int scriptId) {
        this.scriptId = scriptId;
    }

    public void setVoteItemClick(VoteItemClick voteItemClick) {
        this.voteItemClick = voteItemClick;
    }

    public interface VoteItemClick {
        void voteClick(HashMap<Long, ArrayList<Long>> map);

        void hadVote();
    }


    public NewVoteAdapter(List<VoteResultModel.VoteResultBean.VoteListBean.VoteItemBean> listRoleInfo) {
        this.listRoleInfo = listRoleInfo;
    }


    @Override
    public int getItemCount() {

        if (listRoleInfo == null) {
            return 0;
        }
        return listRoleInfo.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from each item's itemType. With a null list, the default
        // type 0 (equal to TYPE_ITEM) is returned.
        if (listRoleInfo != null) {
            VoteResultModel.VoteResultBean.VoteListBean.VoteItemBean itemModel = listRoleInfo.get(position);
            return itemModel.itemType;
        }
        return super.getItemViewType(position);
    }

    public HashMap<Long, ArrayList<Long>> getSelectMap() {
        return selectMap;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final VoteResultModel.VoteResultBean.VoteListBean.VoteItemBean questionsBean = listRoleInfo.get(position);
        if (getItemViewType(position) == TYPE_TITLE) {
            VoteTitleVh voteTitleVh = (VoteTitleVh) holder;
            voteTitleVh.tv_name.setText(questionsBean.answerContent);
        } else {
            final VoteInfoViewHolder viewHolder = (VoteInfoViewHolder) holder;
            viewHolder.name.setText(questionsBean.answerContent);
            // The listener captures this bind's position and bean. The notifyDataSetChanged after
            // each tap rebinds the row and replaces the listener.
            holder.itemView.setOnClickListener(view -> {
                // hadVote is read at tap time, so setting it later also blocks rows already on
                // screen.
                if (hadVote) {
                    return;
                }

                // A wrong guide choice is still stored in selectMap below. Only the flag and the
                // toast mark it as wrong.
                if (NewGuideUtils.isLocalGuideStart(context, scriptId)) {
                    if (floatingToast != null) {
                        floatingToast.hide();
                        floatingToast = null;
                    }
                    //新手指导，最后一项是正确答案，其它的是错误答案
                    if (position != listRoleInfo.size() - 1) {
                        //选择的不是最后一项
                        isNewGuideSelectWrong = true;
                        floatingToast = FloatingToast.make(view, R.string.guide_wrong_answer, 500);
                        floatingToast.show();
                    } else {
                        isNewGuideSelectWrong = false;
                    }
                } else {
                    isNewGuideSelectWrong = false;
                }


                ArrayList<Long> ids;
                // questionType 0 is single choice. Whether or not the question already had an
                // answer, its list is replaced by a new one holding only this answerId, so tapping
                // the chosen answer again keeps it selected.
                if (questionsBean.questionType == 0) {
                    ids = new ArrayList<>();
                    //单选功能
                    if (!selectMap.containsKey(questionsBean.questionId)) {
                        ids.add(questionsBean.answerId);
                        selectMap.put(questionsBean.questionId, ids);
                        if (voteItemClick != null) {
                            voteItemClick.voteClick(selectMap);
                        }

                        notifyDataSetChanged();
                    } else {
                        ids.add(questionsBean.answerId);
                        selectMap.put(questionsBean.questionId, ids);
                        if (voteItemClick != null) {
                            voteItemClick.voteClick(selectMap);
                        }
                        notifyDataSetChanged();
                    }
                } else if (questionsBean.questionType == 1) {
                    // questionType 1 is multiple choice. Any other questionType leaves the map
                    // unchanged and sends no callback.
                    ids = new ArrayList<>();
                    //多选功能
                    if (!selectMap.containsKey(questionsBean.questionId)) {
                        ids.add(questionsBean.answerId);
                        selectMap.put(questionsBean.questionId, ids);
                        if (voteItemClick != null) {
                            voteItemClick.voteClick(selectMap);

                        }

                        notifyDataSetChanged();
                    } else {
                        // A tapped answer already in the list is removed; otherwise it is added.
                        // For example, the list [5, 7] with a tap on 7 becomes [5]. An emptied
                        // list stays in the map under its key, so bind shows no mark for that
                        // question.
                        ArrayList<Long> ids_more = selectMap.get(questionsBean.questionId);
                        if (ids_more == null) {
                            ids_more = new ArrayList<Long>();
                        }
                        if (ids_more.contains(questionsBean.answerId)) {
                            ids_more.remove(questionsBean.answerId);
                        } else {
                            ids_more.add(questionsBean.answerId);
                        }
                        selectMap.put(questionsBean.questionId, ids_more);
                        if (voteItemClick != null) {
                            voteItemClick.voteClick(selectMap);
                        }
                        notifyDataSetChanged();

                    }
                }
            });


            // A row is marked only when its answerId is in its question's list. Either branch
            // overrides the INVISIBLE state set in the view holder.
            if (selectMap.get(questionsBean.questionId) != null) {
                ArrayList<Long> ids_more = selectMap.get(questionsBean.questionId);
                viewHolder.select.setVisibility(ids_more.contains(questionsBean.answerId) ? View.VISIBLE : View.GONE);
            } else {
                viewHolder.select.setVisibility(View.GONE);
            }
        }


    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured here and read later by the click listener's guide check.
        context = parent.getContext();
        if (viewType == TYPE_TITLE) {
            return new VoteTitleVh(LayoutInflater.from(context)
                    .inflate(R.layout.item_new_vote_task_group, parent, false));
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_vote_other_child_view, parent, false);
            return new VoteInfoViewHolder(view);
        }
    }

    private static class VoteInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView select;

        public VoteInfoViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            select = (ImageView) view.findViewById(R.id.iv_vote_child_sel);
            select.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 标题item
     */
    private static class VoteTitleVh extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public VoteTitleVh(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Replaces the map by reference without notifying, so the marks on screen change only at the
     * next bind.
     */
    public void setSelectMap(HashMap<Long, ArrayList<Long>> selectMap) {
        this.selectMap = selectMap;
    }

    /**
     * 设置是否已投票
     */
    public void setHadVote(boolean hadVote) {
        this.hadVote = hadVote;
    }

    /**
     * True only after the latest accepted tap chose a row other than the last in guide mode. Taps
     * outside guide mode reset it, and taps blocked by hadVote leave it unchanged.
     */
    public boolean isNewGuideSelectWrong() {
        return isNewGuideSelectWrong;
    }
}
