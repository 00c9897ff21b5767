/*
 * Shows one reasoning theme from the presenter and, below it, a paged list of reply comments. A
 * theme of type 0 is a single story whose text block can collapse, and a theme of type 1 is a
 * story chain with a list of parts and a row of part tabs. initDataFragment creates the presenter
 * and asks for the theme, and RequestSuccess then branches on the model class: a theme fills the
 * header and starts the first comment request, a comment list replaces or extends the rows, and a
 * delete result removes a row. Refresh, load-more, tab clicks, reply events and errors all share
 * pageNo, loadingMore and currentPart. Block heights are measured in posted runnables after
 * layout, and toggleExpand switches the visible block between that height and maxCollapsedHeight.
 */
package com.milelia.murdermystery.module.circle.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.model.BaseModel;
import com.syritec.common.utils.DateUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragment;
import com.milelia.murdermystery.circle.presenter.DiscoveryPresenter;
import com.milelia.murdermystery.dialog.LoadingDialogHelper;
import com.milelia.murdermystery.dialog.RuleDialog;
import com.milelia.murdermystery.model.eventbus.circle.SendReasoningReplyNotify;
import com.milelia.murdermystery.model.eventbus.circle.TopicDetailLikeNotify;
import com.milelia.murdermystery.module.circle.activity.PublishReasoningReplyActivity;
import com.milelia.murdermystery.module.circle.activity.StoryCollectionActivity;
import com.milelia.murdermystery.module.circle.activity.TopicDetailActivity;
import com.milelia.murdermystery.module.circle.adapter.ReasoningAgencyCommentAdapter;
import com.milelia.murdermystery.module.circle.adapter.StoryPartAdapter;
import com.milelia.murdermystery.module.circle.model.DeleteTopicModel;
import com.milelia.murdermystery.module.circle.model.DynamicListModel;
import com.milelia.murdermystery.module.circle.model.StoryThemeDetailModel;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.shop.adapter.StoryChainTabAdapter;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.OnItemClickListener;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 推理编辑部
 */
public class ReasoningAgencyFragment extends BaseFragment implements SuccessListener, ReasoningAgencyCommentAdapter.AgencyDeleteListener {

    private LinearLayout containerLayout;
    private LinearLayout taskLayout;
    private LinearLayout storyDescLayout;
    private LinearLayout expandLayout;
    private LinearLayout titleBgLayout; //标题后面背景根据story/ 故事链 显示不同背景
    private RecyclerView storyChainRecycler;
    private RecyclerView commentRecycler;
    private RecyclerView chainTabRecycler;
    private View chainTabLine;
    private TextView expandableText;
    private TextView truthPublishText;
    private TextView expandDescText;
    private TextView storyTitleText;
    private TextView endTimeText;

    private LinearLayout expandableLayout;
    private ImageView expandIcon;
    private ImageView helpRuleIcon;

    private View mask1View; //遮罩1
    private View mask2View; //遮罩2

    private TextView partSortText; //第一二三部分
    private TextView partContentText; //第一二三部分描述

    /**
     * Full pixel height of the story block, measured after layout in showExpandableStory;
     * toggleExpand restores it when it un-collapses a type 0 theme.
     */
    private int expandableHeight;
    /**
     * Pixel height of the parts list minus 50dp, measured in measureChainLater; toggleExpand
     * restores it when it un-collapses a type 1 theme.
     */
    private int storyChainHeight;

    private ReasoningAgencyCommentAdapter commentAdapter;
    private StoryPartAdapter storyPartAdapter;
    private StoryChainTabAdapter chainTabAdapter;
    private DiscoveryPresenter presenter;

    private TextView noCommentText; //无评论

    private StoryThemeDetailModel themeDetail;
    private List<DynamicListModel.DataBean.ListBean> commentList;
    private List<StoryThemeDetailModel.DataBean.PartsBean> partList;

    /**
     * One-based comment page. Refresh, tab clicks and reply events reset it to 1, onLoadMore
     * increments it, and a failed load-more takes it back.
     */
    private int pageNo = 1;
    private boolean loadingMore; // a load-more request is out
    /**
     * Set to true after toggleExpand has cut the block down to maxCollapsedHeight, and to false
     * after it has restored the measured height. onRefresh clears it, so the next over-height
     * check collapses the block.
     */
    private boolean isExpand;
    /**
     * Part number sent with story-chain comment requests. onLoadMore reuses it so further pages
     * stay on the same part.
     */
    private int currentPart; // 用于记录当前加载到的部分

    /**
     * Converted with CommonUtil.dpToPx at each use; at a density of 3 it becomes 681px.
     */
    private int maxCollapsedHeight = 227;   // 折叠时的最大高度(dp)

    /**
     * Id passed to the last onDelete call, read when the delete response arrives.
     */
    private String dynamicId;

    /**
     * The three cached values below record what was last measured. A response with the same
     * content (and, for a chain, the same part count) reuses the stored height and is not measured
     * again.
     */
    private String lastExpandableContent = ""; // 用于存储上一次的expandableContent
    private String lastPartContent = "";
    private int lastPartCount = 0; // 用于存储上一次的部分数量

    /**
     * Copy of partList in reverse order that backs the tab row; index 0 is the tab that is
     * selected by default.
     */
    private ArrayList<StoryThemeDetailModel.DataBean.PartsBean> reversedParts;

    /**
     * The lists are created here so initRecycleView can give them to adapters before any response
     * arrives.
     */
    public ReasoningAgencyFragment() {
        // Required empty public constructor
        isExpand = false;
        pageNo = 1;
        commentList = new ArrayList<>();
        partList = new ArrayList<>();
        reversedParts = new ArrayList<>();
    }

    /**
     * Called from showStoryChain on each type 1 theme response. It rebuilds reversedParts,
     * attaches a new horizontal tab adapter and selects the first tab.
     */
    private void setupChainTab() {
        reverseParts();
        LinearLayoutManager llm = new LinearLayoutManager(getHostActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        chainTabRecycler.setLayoutManager(llm);
        chainTabAdapter = new StoryChainTabAdapter(reversedParts);
        chainTabRecycler.setAdapter(chainTabAdapter);

        if (reversedParts != null && reversedParts.size() > 0) {
            reversedParts.get(0).isClickTab = true;
        }

        chainTabAdapter.notifyDataSetChanged();

        chainTabAdapter.setClickCallBack(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps that isFastClick reports are ignored, so quick repeated taps do not send
                // duplicate requests.
                if (!CommonUtil.isFastClick()) {
                    pageNo = 1;
                    if (reversedParts.size() > 0) {
                        // The tapped part's own number is kept, so onLoadMore asks for further
                        // pages of this part. The comments restart at page 1.
                        currentPart = reversedParts.get(position).currentPart;
                        presenter.loadDynamicListByThemePart(pageNo, themeDetail.data.id, themeDetail.data.type,
                                reversedParts.get(position).currentPart);

                        // Exactly one tab is marked, the one at the tapped position.
                        for (int i = 0; i < reversedParts.size(); i++) {
                            if (i == position) {
                                reversedParts.get(i).isClickTab = true;
                            } else {
                                reversedParts.get(i).isClickTab = false;
                            }
                        }

                        chainTabAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Finds the header views. bindListeners finds the rest, and both must run before
     * initRecycleView, which uses commentRecycler and storyChainRecycler.
     */
    private void bindViews(View view) {
        commentRecycler = view.findViewById(R.id.recyclerview);
        containerLayout = view.findViewById(R.id.ll_container);
        storyTitleText = view.findViewById(R.id.tv_story_title);
        helpRuleIcon = view.findViewById(R.id.iv_help_rule);
        titleBgLayout = view.findViewById(R.id.ll_story_title_bg);
        endTimeText = view.findViewById(R.id.tv_story_endtime);
    }

    /**
     * height is in pixels, as produced by getHeight or CommonUtil.dpToPx.
     */
    private void setViewHeight(View view, int height) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Header for a type 0 theme: shows the story text and the truth date, hides the parts list,
     * then decides whether the block needs the collapse control.
     */
    private void showExpandableStory() {
        partSortText.setVisibility(View.GONE);
        expandableLayout.setVisibility(View.VISIBLE);
        taskLayout.setVisibility(View.VISIBLE);
        expandableText.setText(themeDetail.data.content);

        // The first "X" in the story_truth_publish string is replaced by endAt formatted as
        // yyyy-MM-dd; when endAt is empty the text is left as it was.
        if (!TextUtils.isEmpty(themeDetail.data.endAt)) {
            Date date = DateUtil.parseDateTime(themeDetail.data.endAt);
            truthPublishText.setText(getString(R.string.story_truth_publish).
                    replace("X",
                            DateUtil.formatDate(date, "yyyy-MM-dd")));
        }

        titleBgLayout.setBackgroundResource(R.drawable.ic_story_title_bg);
        storyChainRecycler.setVisibility(View.GONE);

        // 重置高度，以便重新计算
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) expandableLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        expandableLayout.setLayoutParams(layoutParams);

        // 检查themeDetail.data.content是否与上次不同
        if (themeDetail.data.content.equals(lastExpandableContent)) {
            checkExpandable();
        } else {
            // 重新测量并获取高度
            expandableLayout.post(new Runnable() {
                @Override
                public void run() {
                    expandableHeight = expandableLayout.getHeight();
                    checkExpandable();
                    // 更新lastExpandableContent
                    lastExpandableContent = themeDetail.data.content;
                }
            });
        }
    }

    /**
     * Blocks up to the limit hide the expand bar and the mask. Taller blocks show the bar and flip
     * the state once; for example at density 3 a 900px block exceeds 681px, and with isExpand
     * false it is collapsed.
     */
    private void checkExpandable() {
        if (expandableHeight <= CommonUtil.dpToPx(maxCollapsedHeight)) { // 内容不超过折叠高度 不需要展开
            expandLayout.setVisibility(View.GONE);
            mask1View.setVisibility(View.GONE);
        } else {
            expandLayout.setVisibility(View.VISIBLE);
            toggleExpand();
        }
    }

    /**
     * Shows the rule text in the dialog that RuleDialog.getInstance returns for the host activity.
     */
    private void showRuleDialog(String content) {
        RuleDialog ruleDialog = RuleDialog.getInstance(getHostActivity());
        ruleDialog.create(content);
        ruleDialog.show();
    }


    /**
     * Header for a type 1 theme: shows the parts list, rebuilds the tabs from data.parts, measures
     * the list, then loads the comments of the newest part.
     */
    private void showStoryChain() {
        partSortText.setVisibility(View.VISIBLE);
        expandableLayout.setVisibility(View.GONE);
        taskLayout.setVisibility(View.GONE);

        titleBgLayout.setBackgroundResource(R.drawable.ic_story_chain_title_bg);
        storyChainRecycler.setVisibility(View.VISIBLE);

        // partList now refers to the response's parts list, which reverseParts copies for the
        // tabs.
        partList = themeDetail.data.parts;
        storyPartAdapter.updateData(partList);
        storyPartAdapter.notifyDataSetChanged();
        partContentText.setText(themeDetail.data.content);

        setupChainTab();

        // 重置高度，以便重新计算
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) storyChainRecycler.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        storyChainRecycler.setLayoutParams(layoutParams);

        // The list is measured again unless both the content text and the part count match the
        // values stored by the last measurement.
        if (themeDetail.data.content.equals(lastPartContent)) {
            if (lastPartCount == partList.size()) {
                checkChainExpandable();
            } else {
                measureChainLater();
            }
        } else {
            measureChainLater();
        }

        // The requested part is one past the part count; with 3 parts, part 4 is loaded. With no
        // parts no comment request is made and only the refresh indicator is stopped.
        if (reversedParts.size() > 0) {
            currentPart = reversedParts.size() + 1;
            presenter.loadDynamicListByThemePart(pageNo, themeDetail.data.id, themeDetail.data.type,
                    reversedParts.size() + 1);
        } else {
            finishRefresh();
        }
    }

    /**
     * Same check as checkExpandable, but on the chain height and the second mask.
     */
    private void checkChainExpandable() {
        if (storyChainHeight <= CommonUtil.dpToPx(maxCollapsedHeight)) { // 内容不超过折叠高度 不需要展开
            expandLayout.setVisibility(View.GONE);
            mask2View.setVisibility(View.GONE);
        } else {
            expandLayout.setVisibility(View.VISIBLE);
            toggleExpand();
        }
    }

    /**
     * Only acts once a theme has loaded. A story chain also passes theme_parts, the same
     * count-plus-one number used to load comments, so the reply targets that part.
     */
    private void openPublishReply() {
        if (themeDetail != null && themeDetail.data != null) {
            // The refresh and load-more indicators are stopped before leaving, here and in the
            // other open methods.
            resetRefreshState();
            Intent intent = new Intent(getHostActivity(), PublishReasoningReplyActivity.class);
            intent.putExtra("theme_id", themeDetail.data.id);
            if (themeDetail.data.type == 1 /*故事链*/) {
                intent.putExtra("theme_parts", reversedParts.size() + 1);
            }
            startActivityAnim(intent);
        }
    }

    private void openStoryCollection() {
        resetRefreshState();
        Intent intent = new Intent(getHostActivity(), StoryCollectionActivity.class);
        startActivityAnim(intent);
    }


    private void openTopicDetail(String dynamicId) {
        resetRefreshState();
        TopicDetailActivity.start(getContext(), dynamicId);
    }

    /**
     * With isExpand true, the block goes back to its measured height and the mask is hidden.
     * Otherwise it is cut to maxCollapsedHeight and the mask is shown. The type picks which block
     * and mask change, and the comment list jumps to its top in both cases.
     */
    private void toggleExpand() {
        if (isExpand) {
            isExpand = false;
            expandIcon.setImageResource(R.drawable.ic_up);
            expandDescText.setText(R.string.pack_up);
            commentRecycler.scrollToPosition(0);

            if (themeDetail != null && themeDetail.data != null) {
                if (themeDetail.data.type == 0 /*故事*/) {
                    mask1View.setVisibility(View.GONE);
                    setViewHeight(expandableLayout, expandableHeight);
                } else {
                    mask2View.setVisibility(View.GONE);
                    setViewHeight(storyChainRecycler, storyChainHeight);
                }
            }

        } else {
            isExpand = true;
            expandIcon.setImageResource(R.drawable.ic_down);
            expandDescText.setText(getString(R.string.expand_more));
            commentRecycler.scrollToPosition(0);

            if (themeDetail != null && themeDetail.data != null) {
                if (themeDetail.data.type == 0 /*故事*/) {
                    mask1View.setVisibility(View.VISIBLE);
                    setViewHeight(expandableLayout, CommonUtil.dpToPx(maxCollapsedHeight));
                } else {
                    mask2View.setVisibility(View.VISIBLE);
                    setViewHeight(storyChainRecycler, CommonUtil.dpToPx(maxCollapsedHeight));
                }
            }
        }
    }

    /**
     * Sets up the comment list over commentList, with this fragment as delete listener so row
     * deletes reach onDelete. Taps on rows and avatars are filtered by isFastClick.
     */
    private void initRecycleView() {
        LinearLayoutManager llm = new LinearLayoutManager(getHostActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecycler.setLayoutManager(llm);
        commentAdapter = new ReasoningAgencyCommentAdapter(getHostActivity(), commentList);
        commentRecycler.setAdapter(commentAdapter);

        commentAdapter.setDeleteListener(this);
        commentAdapter.setCommentListener(new ReasoningAgencyCommentAdapter.AgencyCommentListener() {
            @Override
            public void onDynamicClick(String dynamicId) {
                if (!CommonUtil.isFastClick()) {
                    openTopicDetail(dynamicId);
                }
            }

            @Override
            public void onAvatarClick(String userId, String userName, int isTopic) {
                if (!CommonUtil.isFastClick()) {
                    HomePageActivity.launch(getHostActivity(), userId);
                }
            }
        });

        // The parts adapter starts on the empty initial partList; showStoryChain later passes it
        // the theme's parts through updateData.
        storyPartAdapter = new StoryPartAdapter(partList);
        storyChainRecycler.setAdapter(storyPartAdapter);
    }

    /**
     * Stops both the pull-to-refresh and load-more indicators of the base fragment.
     */
    private void resetRefreshState() {
        finishRefresh();
        finishLoadMore();
    }

    /**
     * Posted to storyDescLayout so it runs after layout. For example, a 1200px list at density 3
     * gives 1200 minus 150, so 1050px. The content and part count are stored only after measuring,
     * and a later identical response reuses this height.
     */
    private void measureChainLater() {
        // 重新测量并获取高度
        storyDescLayout.post(new Runnable() {
            @Override
            public void run() {
                storyChainHeight = storyChainRecycler.getHeight() - CommonUtil.dpToPx(50.0F);
                checkChainExpandable();
                lastPartContent = themeDetail.data.content;
                lastPartCount = partList.size();
            }
        });
    }

    /**
     * Finds the rest of the views, gives the parts list a vertical layout manager, and wires the
     * expand bar and the rule icon.
     */
    private void bindListeners(View view) {

        taskLayout = view.findViewById(R.id.ll_task);

        expandableText = view.findViewById(R.id.tv_expandale);
        expandDescText = view.findViewById(R.id.tv_expand_desc);
        expandIcon = view.findViewById(R.id.iv_details);
        expandLayout = view.findViewById(R.id.ll_expand_layout);

        storyChainRecycler = view.findViewById(R.id.recyclerview_story_chain);

        storyDescLayout = view.findViewById(R.id.ll_story_desc);
        truthPublishText = view.findViewById(R.id.tv_truth_publish);

        expandableLayout = view.findViewById(R.id.ll_expandale);

        noCommentText = view.findViewById(R.id.tv_no_comment);

        mask1View = view.findViewById(R.id.view_mask_1);
        mask2View = view.findViewById(R.id.view_mask_2);

        chainTabRecycler = view.findViewById(R.id.rv_story_chain_tab);
        chainTabLine = view.findViewById(R.id.view_line_story_chain_tab);
        partSortText = view.findViewById(R.id.tv_part_sort);
        partContentText = view.findViewById(R.id.tv_part_content);

        LinearLayoutManager llm2 = new LinearLayoutManager(getHostActivity());
        llm2.setOrientation(LinearLayoutManager.VERTICAL);
        storyChainRecycler.setLayoutManager(llm2);


        expandLayout.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                toggleExpand();
                                            }
                                        }
        );
        helpRuleIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRuleDialog(getString(R.string.reasonging_agency_rule));
            }
        });
    }

    /**
     * False when no theme data arrived, and otherwise true unless status is 2. It reads
     * themeDetail.data directly, so it may only be called after the first theme response.
     */
    public boolean isThemeOpen() {
        if (themeDetail.data == null) {
            return false;
        } else {
            return themeDetail.data.status != 2; //2：已结束
        }
    }

    /**
     * For example [p1, p2, p3] becomes [p3, p2, p1]. A null or empty partList leaves reversedParts
     * empty, so the tab row is empty too.
     */
    public void reverseParts() {
        reversedParts.clear();

        // 复制partList中的元素到reversedParts中
        if (partList != null && partList.size() > 0) {
            reversedParts.addAll(partList);
            // 反转reversedParts中的元素
            Collections.reverse(reversedParts);
        }
    }

    @Override
    public void MoveToTop() {
        if (commentRecycler != null) {
            commentRecycler.scrollToPosition(0);
        }
    }

    /**
     * loadingMore is cleared so a later error from another request does not roll pageNo back. For
     * example, if loading page 3 fails, pageNo returns to 2 and the next onLoadMore asks for page
     * 3 again.
     */
    @Override
    public void RequestError(Throwable throwable) {
        super.RequestError(throwable);
        // Only a failed load-more takes its page back; a failed delete keeps the page reached.
        if (loadingMore && pageNo > 1) {
            pageNo--;
        }
        loadingMore = false;
        resetRefreshState();
    }

    /**
     * Code 1000 is handled as success and split by model class; any other code stops the
     * indicators and shows the server's msg in a toast.
     */
    @Override
    public void RequestSuccess(BaseModel model) {
        if (model.code == 1000){
            if (model instanceof StoryThemeDetailModel) {

                // themeDetail is null only before the first theme response, so clickTsl runs once
                // for each fragment instance.
                if (themeDetail == null ) { //第一次请求
                    DoBestUtils.clickTsl(((StoryThemeDetailModel) model).data.id);
                }

                themeDetail = (StoryThemeDetailModel) model;
                finishRefresh();

                if (themeDetail.data != null) {

                    // Status 1 shows the end time as MM-dd HH:mm. Any other status shows the
                    // event-ended text. The colour is set only while a host activity is attached.
                    if (themeDetail.data.status == 1) {
                        if (!TextUtils.isEmpty(themeDetail.data.endAt)) {
                            Date date = DateUtil.parseDateTime(themeDetail.data.endAt);
                            endTimeText.setText(StringUtils.getString(R.string.format_activity_end_time, DateUtil.formatDate(date, "MM-dd HH:mm")));
                            if (getHostActivity() != null) {
                                endTimeText.setTextColor(getHostActivity().getResources().getColor(R.color.reasoning_agency_activity_time_text_color_normal));
                            }
                        }

                    } else {
                        endTimeText.setText(R.string.this_event_is_end_new_event_is_coming);
                        if (getHostActivity() != null) {
                            endTimeText.setTextColor(getHostActivity().getResources().getColor(R.color.reasoning_agency_activity_end_time_text_color));
                        }
                    }

                    // 0：故事， 1：故事链
                    if (themeDetail.data.type == 0 /*故事*/) {
                        chainTabRecycler.setVisibility(View.GONE);
                        chainTabLine.setVisibility(View.GONE);
                        storyTitleText.setText(getString(R.string.mystery_master) + "-" + themeDetail.data.title);

                        showExpandableStory();

                        // A type 0 theme asks for its comments here; for type 1 the request is
                        // made inside showStoryChain.
                        presenter.loadDynamicListByTheme(pageNo, themeDetail.data.id, themeDetail.data.type);

                    } else if (themeDetail.data.type == 1 /*故事链*/) {
                        chainTabRecycler.setVisibility(View.VISIBLE);
                        chainTabLine.setVisibility(View.VISIBLE);
                        storyTitleText.setText(getString(R.string.story_chain) + "-" + themeDetail.data.title);

                        showStoryChain();
                    }
                }

            } else if (model instanceof DynamicListModel) {

                // Any list response ends the pending load-more, so a later error does not roll
                // pageNo back.
                loadingMore = false;
                DynamicListModel temp = (DynamicListModel) model;

                if (temp.data != null && temp.data.list.size() > 0) {
                    setEnableLoadMore(true);
                    noCommentText.setVisibility(View.GONE);

                    // Page 1 replaces commentList with the response's own list, and later pages
                    // append to that list, so refresh and load-more share one list.
                    if (pageNo == 1) {
                        commentList = temp.data.list;
                        commentAdapter.updateData(commentList);
                        finishRefresh();
                        LoadingDialogHelper.getInstance().dismissLoading();

                    } else {
                        commentRecycler.stopScroll();
                        commentList.addAll(temp.data.list);
                        if (commentRecycler != null) {
                            finishLoadMore();
                            commentAdapter.updateData(commentList);
                        }
                    }


                } else {
                    // An empty page 1 clears the rows and shows the no-comment text, while an
                    // empty later page only ends load-more. Load-more is disabled in both cases
                    // until a page with rows arrives.
                    if (pageNo == 1) {
                        commentList.clear();
                        commentAdapter.updateData(commentList);
                        finishRefresh();
                        noCommentText.setVisibility(View.VISIBLE);
                        LoadingDialogHelper.getInstance().dismissLoading();
                    } else {
                        finishLoadMore();
                        noCommentText.setVisibility(View.GONE);
                    }
                    setEnableLoadMore(false);
                }
            } else if (model instanceof DeleteTopicModel){
                DeleteTopicModel temp = (DeleteTopicModel) model;
                LogUtil.log("Rowan","话题删除成功");
                // Only the first entry whose id matches the last id passed to onDelete is
                // removed. A second delete started before this response overwrites that id.
                for ( int i=0 ;i<commentList.size() ;i++){
                    if (commentList.get(i).dynamicId.equals(dynamicId)){
                        commentAdapter.removeItem(i);
                        return;
                    }
                }
            }
        } else {
            resetRefreshState();
            ToastUtil.showMessageToastWithDuration(model.msg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * The id is stored before the request goes out, because the delete response handled in
     * RequestSuccess looks the row up by it.
     */
    @Override
    public void onDelete(String dynamicId) {
        this.dynamicId = dynamicId;
        presenter.deleteDynamic(dynamicId);

    }

    /**
     * The presenter is created here and every other request path uses it, so this must run before
     * refresh, load-more, tab clicks or events.
     */
    @Override
    public void initDataFragment() {
        presenter = new DiscoveryPresenter(this);
        presenter.loadDynamicThemeData();
    }

    /**
     * The views are bound first because initRecycleView attaches adapters to views they find.
     */
    @Override
    protected void initFindViewById(View view) {
        bindViews(view);
        bindListeners(view);
        initRecycleView();
    }

    /**
     * Inflated without a parent view, so the root's layout params come from the fragment's
     * container code, not from this layout.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_reasoning_agency, null);
    }

    /**
     * After a reply is published, page 1 is loaded again. A story chain goes back to its newest
     * part; a chain with no parts sends no request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendReasoningReplyNotify event) {
        pageNo = 1;

        if (themeDetail != null && themeDetail.data != null) {

            if (themeDetail.data.type == 0 /*故事*/) {
                presenter.loadDynamicListByTheme(1, themeDetail.data.id, themeDetail.data.type);

            } else if (themeDetail.data.type == 1 /*故事链*/){
                if (reversedParts.size() > 0) {
                    currentPart = reversedParts.size() + 1;
                    presenter.loadDynamicListByThemePart(pageNo, themeDetail.data.id, themeDetail.data.type,
                            reversedParts.size() + 1);
                }
            }

            // The first tab is marked selected to match the newest part that was just loaded; for
            // a story the tab list is empty.
            for (int i = 0; i < reversedParts.size(); i++) {
                if (i == 0) {
                    reversedParts.get(i).isClickTab = true;
                } else {
                    reversedParts.get(i).isClickTab = false;
                }
            }
            // 故事类型没有创建标签适配器
            if (chainTabAdapter != null) {
                chainTabAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * pageNo is incremented before the request, and loadingMore lets RequestError undo that step
     * if the request fails. A chain keeps the part chosen last by a tab or a reload.
     */
    @Override
    public void onLoadMore() {
        pageNo++;
        loadingMore = true;
        if (themeDetail != null && themeDetail.data != null) {

            if (themeDetail.data.type == 0 /*故事*/) {
                presenter.loadDynamicListByTheme(pageNo, themeDetail.data.id, themeDetail.data.type);

            } else if (themeDetail.data.type == 1 /*故事链*/ && reversedParts.size() > 0) {
                presenter.loadDynamicListByThemePart(pageNo, themeDetail.data.id, themeDetail.data.type,
                        currentPart);
            }
        }
    }

    /**
     * Reloads the theme; its response triggers the page 1 comment request, and clearing isExpand
     * makes the header collapse again when it is too tall.
     */
    @Override
    public void onRefresh() {
        pageNo = 1;
        isExpand = false;
        presenter.loadDynamicThemeData();
    }

    /**
     * Public entry for the host to open the story collection screen.
     */
    public void onCollectionClick() {
        openStoryCollection();
    }

    /**
     * Public entry for the host to open the reply editor; it does nothing until a theme has
     * loaded.
     */
    public void onPublishClick() {
        openPublishReply();
    }

    /**
     * A like on any topic shown in this list triggers one full refresh; break stops after the
     * first matching row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicDetailLikeNotify event) {
        for(int i = 0; i<commentList.size();i++){
            if (commentList.get(i).dynamicId.equals(event.getTopicId())){
                onRefresh();
                break;
            }
        }
    }
}
