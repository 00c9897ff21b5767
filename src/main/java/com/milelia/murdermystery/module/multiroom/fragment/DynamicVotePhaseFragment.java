/*
 * Shows a vote phase as one flat list. It requests the vote list for the current user's role in
 * this flow, flattens each question and its answers into rows for NewVoteAdapter, and refills
 * earlier choices from the server's chooseAnswers. RequestSuccess drives the build, reports time
 * and title through the stage callback, and tells the vote item listener whether a vote was
 * already cast. vote() later reads the adapter's selections and submits them only when every
 * question has one. A protocol failure opens a refresh dialog whose confirm button repeats the
 * request.
 */
package com.milelia.murdermystery.module.multiroom.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.model.BaseModel;
import com.syritec.general.utils.AppContext;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.dialog.RefreshDialog;
import com.milelia.murdermystery.exception.ProtocolFailureException;
import com.milelia.murdermystery.module.multiroom.adapter.NewVoteAdapter;
import com.milelia.murdermystery.module.multiroom.client.GetStageInfoPresenter;
import com.milelia.murdermystery.module.multiroom.model.VoteResultModel;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoomPlayDataPresenter;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.multiroom.utils.StageTitleViewCallback;
import com.milelia.murdermystery.module.room.fragment.BasePhaseFragment;
import com.milelia.murdermystery.module.room.util.NewGuideUtils;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 动态投票阶段
 * 1.从服务器获取数据
 * 2.构建 adapter
 */
public class DynamicVotePhaseFragment extends BasePhaseFragment implements SuccessListener {
    /**
     * Flattened rows: for each question, one header row built here followed by that question's
     * answer rows. The list is cleared before each build.
     */
    private List<VoteResultModel.VoteResultBean.VoteListBean.VoteItemBean> voteItemBeanList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private NewVoteAdapter voteAdapter;
    private long flowId;
    private int scriptId;
    private RefreshDialog commonRefreshDialog;
    private NewRoleGroupPresenter roleGroupPresenter;
    private NewRoomPlayDataPresenter roomPlayDataPresenter;
    private GetStageInfoPresenter getStageInfoPresenter;
    private NewVoteAdapter.VoteItemClick voteItemClick;
    private StageTitleViewCallback callback;
    /**
     * 已投票
     */
    private boolean hadVote;
    /**
     * Counted while building rows. It stays 0 until the first successful response is built, and
     * while it is 0, vote() returns null.
     */
    private int totalQuestionCount;//一共有几道题需要投票

    /**
     * Only the flow and script ids travel in the arguments bundle. The stage callback and item
     * listener are stored on the instance directly.
     */
    public static DynamicVotePhaseFragment newInstance(long flow_id, int scriptId, StageTitleViewCallback callback, NewVoteAdapter.VoteItemClick itemClick) {
        Bundle bundle = new Bundle();
        bundle.putLong("flow_id", flow_id);
        bundle.putInt("script_id", scriptId);
        DynamicVotePhaseFragment fragment = new DynamicVotePhaseFragment();
        fragment.setArguments(bundle);
        fragment.setVoteItemClick(itemClick);
        fragment.setCallback(callback);
        return fragment;
    }

    public void setVoteItemClick(NewVoteAdapter.VoteItemClick voteItemClick) {
        this.voteItemClick = voteItemClick;
    }

    public boolean hadVote() {
        return hadVote;
    }

    /**
     * Stored for the next build and pushed to an existing adapter right away. Before the adapter
     * exists, buildRecyclerViewData applies it.
     */
    public void setHadVote(boolean hadVote) {
        this.hadVote = hadVote;
        if (voteAdapter != null) {
            voteAdapter.setHadVote(hadVote);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.layout_dynamic_vote_phase_fagment, container, false);
    }

    @Override
    public void onDestroy() {
        // Closed before super so a refresh dialog that is still showing is dismissed along with
        // the fragment.
        closeRefreshDialog();
        super.onDestroy();
    }

    @Override
    public void initDataFragment() {
        // Without arguments, flowId and scriptId keep their default of 0.
        if (getArguments() != null) {
            flowId = getArguments().getLong("flow_id");
            scriptId = getArguments().getInt("script_id");
        }
        roomPlayDataPresenter = NewRoomPlayDataPresenter.getInstance();
        roleGroupPresenter = NewRoleGroupPresenter.getInstance();
        // Created with this fragment before getVoteList runs, because getVoteList calls it.
        getStageInfoPresenter = new GetStageInfoPresenter(this);
        getVoteList();
    }


    @Override
    protected void initFindViewById(View view) {
        mRecyclerView = view.findViewById(R.id.vote_phase_recyclerview);
        // Adds a 2dp gap above every row except the first; see SpaceItemDecoration.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(CommonUtil.dpToPx(2.0F)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    private void buildRecyclerViewData(VoteResultModel.VoteResultBean datas) {
        // Once an adapter exists, a later response only reattaches it. The new questions, refilled
        // choices and hadVote value are not applied to it.
        if (voteAdapter != null) {
            mRecyclerView.setAdapter(voteAdapter);
        } else {
            voteItemBeanList.clear();
            totalQuestionCount = 0;
            HashMap<Long, ArrayList<Long>> answerMap = new HashMap<>();
            // Example: two questions with 3 and 2 answers give 7 rows (header, 3 answers, header,
            // 2 answers) and a totalQuestionCount of 2.
            for (VoteResultModel.VoteResultBean.VoteListBean vote : datas.questions) {
                totalQuestionCount++;
                VoteResultModel.VoteResultBean.VoteListBean.VoteItemBean item1 = new VoteResultModel.VoteResultBean.VoteListBean.VoteItemBean();
                // The header row reuses answerContent and answerId for the question text and id,
                // and is marked with itemType 1. Answer rows get no itemType here.
                item1.itemType = 1;
                item1.answerContent = vote.questionContent;
                item1.answerId = vote.questionId;
                item1.questionType = vote.type;
                voteItemBeanList.add(item1);
                for (VoteResultModel.VoteResultBean.VoteListBean.VoteItemBean item : vote.answers) {
                    // Answer rows are tagged with their question's id and type, which the refill
                    // below matches against.
                    item.questionId = vote.questionId;
                    item.questionType = vote.type;
                    voteItemBeanList.add(item);
                }
            }
            //重连 回填之前选的数据
            Map<String, Object> chooseAnswerMap = datas.chooseAnswers;
            // Keys are question ids as strings, and each row whose questionId string equals a key
            // takes that question's stored choice. All answer rows of one question build the same
            // list, so the repeated puts only replace equal entries.
            if (chooseAnswerMap != null && chooseAnswerMap.size() > 0) {
                for (int i = 0; i < voteItemBeanList.size(); i++) {
                    VoteResultModel.VoteResultBean.VoteListBean.VoteItemBean item = voteItemBeanList.get(i);
                    Set<Map.Entry<String, Object>> set = chooseAnswerMap.entrySet();
                    for (Map.Entry<String, Object> en : set) {
                        if (en.getKey().equals(item.questionId + "")) {
                            if (en.getValue() != null) {
                                // Type 0 expects a single Number, which is wrapped into a
                                // one-element list. Type 1 expects an ArrayList of Numbers, each
                                // converted to Long. Other question types are skipped, and a value
                                // of any other class makes the cast throw ClassCastException.
                                if (item.questionType == 0) {
                                    SINGLE:
                                    {
                                        // Example: entry "12" with value 5.0 gives answerMap 12 ->
                                        // [5]; longValue drops any fraction.
                                        Number obj = (Number) en.getValue();
                                        ArrayList<Long> sindleArr = new ArrayList<>();
                                        sindleArr.add(Long.valueOf(obj.longValue()));
                                        answerMap.put(item.questionId, sindleArr);
                                        break SINGLE;
                                    }
                                } else if (item.questionType == 1) {
                                    MUTI:
                                    {
                                        if (en.getValue() == null) {
                                            break MUTI;
                                        }
                                        ArrayList<Number> obj = (ArrayList<Number>) en.getValue();
                                        ArrayList<Long> mutilArr = new ArrayList<>();
                                        Iterator<Number> iterator = obj.iterator();
                                        while (iterator.hasNext()) {
                                            Number number = iterator.next();
                                            mutilArr.add(Long.valueOf(number.longValue()));
                                        }
                                        answerMap.put(item.questionId, mutilArr);
                                        break MUTI;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            voteAdapter = new NewVoteAdapter(voteItemBeanList);
            // The select map is set only when something was refilled, so a first visit leaves it
            // unset here.
            if (answerMap.size() > 0) {
                voteAdapter.setSelectMap(answerMap);
            }
            // The adapter's voted state is true when either hadVote or the inherited overStage
            // flag is true.
            voteAdapter.setHadVote(hadVote || overStage);
            voteAdapter.setVoteItemClick(voteItemClick);
            voteAdapter.setScriptId(scriptId);
            mRecyclerView.setAdapter(voteAdapter);
        }
    }

    public Observable<BaseModel> vote() {
        // Returns null without a toast when no questions were built. A count above zero also
        // guarantees that voteAdapter exists.
        if (totalQuestionCount == 0) return null;
        HashMap<Long, ArrayList<Long>> votes = voteAdapter.getSelectMap();
        //要保证每道题都选了才能提交
        if (totalQuestionCount != votes.size()) {
            String format = StringUtils.getString(R.string.format_some_vote_not_select, totalQuestionCount - votes.size());
            ToastUtil.showMessageToast(format);
            return null;
        } else {
            // During the local new-player guide, the click is recorded first, and a wrong guide
            // answer blocks submission with a toast.
            if (NewGuideUtils.isLocalGuideStart(AppContext.getContext(), scriptId)) {
                DoBestUtils.newBieGuestRecord("neweight2_click", "玩家进入第8步时，点击投票按钮");
                if (voteAdapter.isNewGuideSelectWrong()) {//新手引导需要选择的题目没选对
                    ToastUtils.showToast(R.string.guide_wrong_answer);
                    return null;
                }
            }
            // Callers get the submit request as an Observable. A null return on any path above
            // means nothing is submitted.
            return getStageInfoPresenter.voteGame(votes, roomPlayDataPresenter.room_id, flowId);
        }
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        closeRefreshDialog();
        if (baseModel.code == 1000 && baseModel instanceof VoteResultModel) {
            VoteResultModel model = (VoteResultModel) baseModel;
            hadVote = model.data.chose;
            buildRecyclerViewData(((VoteResultModel) baseModel).data);
            if (callback != null) {
                // The stage title is stored in the inherited mStageTitleModel only when a stage
                // callback is set.
                callback.timeCallback(model.data.flowTime);
                mStageTitleModel = model.data.flowLabelInfo;
                callback.rightCallback(mStageTitleModel);
            }
            //外层有些按钮想知道 是否已经投票过 这里返回大佬们选的答案。回放。
            if (voteItemClick != null) {
                // A vote already cast reports hadVote(). Otherwise the listener gets the refilled
                // selections, or an empty map when there are none.
                if (model.data.chose) {
                    voteItemClick.hadVote();
                } else {
                    if (voteAdapter != null && voteAdapter.getSelectMap().size() > 0) {
                        voteItemClick.voteClick(voteAdapter.getSelectMap());
                    } else {
                        voteItemClick.voteClick(new HashMap<>());
                    }
                }
            }
        }
    }

    @Override
    public void RequestError(Throwable e) {
        super.RequestError(e);
        // Only protocol failures offer the refresh dialog, and only while a host context is
        // available. Other errors get only the base class handling.
        if (e instanceof ProtocolFailureException) {
            if (getHostContext() != null) {
                showRefreshDialog();
            }
        }
    }

    private void getVoteList() {
        // No request is sent when the current user has no group member entry. The list then stays
        // empty and no callback fires.
        if (roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()) != null)
            getStageInfoPresenter.getVoteList(roomPlayDataPresenter.room_id, flowId, roleGroupPresenter.getGroupMemberModel(CommonUtil.getUserId()).roleid, new ProtocolFailureException());
    }

    public void setCallback(StageTitleViewCallback callback) {
        this.callback = callback;
    }

    public void showRefreshDialog() {
        // Each call builds a fresh dialog and overwrites the field, so closeRefreshDialog reaches
        // only the latest one.
        commonRefreshDialog = new RefreshDialog(getHostContext());
        commonRefreshDialog.create();
        commonRefreshDialog.show();
        commonRefreshDialog.setListener(new RefreshDialog.RefreshListener() {
            @Override
            public void onClickPositive() {
                // Repeats the same request, then closes this dialog. If the retry fails again,
                // RequestError can show a new one.
                getVoteList();
                closeRefreshDialog();
            }
        });
    }

    public void closeRefreshDialog() {
        if (commonRefreshDialog != null && commonRefreshDialog.isShowing()) {
            commonRefreshDialog.close();
        }
        // Cleared even when the dialog was already hidden, so the next showRefreshDialog starts
        // from null.
        commonRefreshDialog = null;
    }

    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Position 0 gets no top offset, so each later row sits space pixels (2dp converted to
            // px here) below the row above it.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = space;
            }
        }
    }

    /**
     * Zero until the first vote list response has been built.
     */
    public int getTotalQuestionCount() {
        return totalQuestionCount;
    }
}
