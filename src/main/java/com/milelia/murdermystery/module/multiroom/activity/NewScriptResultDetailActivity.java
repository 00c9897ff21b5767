/*
 * Shows the settlement details of one played script. It requests the play detail and the look-back
 * data for the script id passed in the intent. Both presenters report to RequestSuccess, which
 * branches on the reply's model type to fill the header, tags, own result, task list and other
 * players' scores. The look-back reply picks the first role and first chapter, asks for that page
 * and binds the avatar and chapter lists. Page replies feed one reused web-view fragment shown in
 * an overlay group. Rating the script posts an update event and shows an award popup, and Back
 * closes the overlay before it leaves.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syritec.common.utils.DeviceInfo;
import com.syritec.common.model.BaseModel;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragmentActivity;
import com.milelia.murdermystery.chat.model.ApplyAddFriendModel;
import com.milelia.murdermystery.friend.presenter.FriendApplyPresenter;
import com.milelia.murdermystery.popup.CheckInAwardPopup;
import com.milelia.murdermystery.model.eventbus.user.UserInfoUpdateNotify;
import com.milelia.murdermystery.module.multiroom.adapter.LookAvatarAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.LookCtrlAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NewGameResultDetailAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NewGameSettleResultListAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.ScriptTagAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.multiroom.fragment.NewReadWebViewFragment;
import com.milelia.murdermystery.module.multiroom.model.LookBackReadModel;
import com.milelia.murdermystery.module.multiroom.model.NewEvaluationScriptModel;
import com.milelia.murdermystery.module.multiroom.model.NewLookBackModel;
import com.milelia.murdermystery.module.multiroom.model.OtherUserScoreBean;
import com.milelia.murdermystery.module.multiroom.model.ScriptPlayedDetailModel;
import com.milelia.murdermystery.module.multiroom.model.TaskListBean;
import com.milelia.murdermystery.module.multiroom.presenter.NewScriptConfig;
import com.milelia.murdermystery.module.multiroom.view.NewGiveScriptScorePopupWindow;
import com.milelia.murdermystery.module.user.model.CheckInAwardModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Both presenters are built with this activity, so every reply, whatever its model type, comes
 * back through the single RequestSuccess method below.
 */
public class NewScriptResultDetailActivity extends BaseFragmentActivity implements View.OnClickListener, SuccessListener {

    private RecyclerView recycler_task, recycler_desc;
    private MultiRoomPresenter mPresenter;
    private ImageView iv_theme, iv_back, iv_result_pic, iv_head, iv_expand;
    private TextView tv_title, tv_script_score, tv_task_score, tv_teach, tv_task_title, tv_play_two, tv_tip_game, tv_name, tv_result,
            tv_score, tv_vote_desc;
    private RecyclerView rv_tag;
    private ImageView iv_mvp;
    private LinearLayout ll_comment, ll_look_back;
    /**
     * Read from the intent extra, with 0 when it is absent; it is used for the detail, look-back
     * and evaluation requests.
     */
    private long scriptId;
    /**
     * Copied from the detail reply; showCommentView opens the rating popup only while this is
     * false.
     */
    private boolean evaluated;
    private List<TaskListBean> task_detail = new ArrayList<>();
    private NewGameSettleResultListAdapter gameSettleResultListAdapter;
    private NewGameResultDetailAdapter newGameResultDetailAdapter;
    /**
     * Starts as true, so the first tap on the task header collapses the list rather than expanding
     * it.
     */
    private boolean isExpand = true;//标记任务流程是否展开
    private View rl_task_top, view_divider;
    private ViewGroup root_layout;
    /**
     * Set together with mAddFriendPos before a friend request is sent, so the ApplyAddFriendModel
     * reply can find the matching bean and refresh that row.
     */
    private long addUserId;
    private FriendApplyPresenter friendPresenter;
    private TextView tv_exp, tv_level;
    private ProgressBar pb_level;
    /**
     * Stored from the detail reply and read later by the task-header click and by the friend-apply
     * reply.
     */
    private ScriptPlayedDetailModel scriptPlayedDetailModel;
    /**
     * Its visibility stands for whether the look-back overlay is open; onBackPressed, onClick and
     * the page reply all check it.
     */
    private Group result_page_group;
    private RecyclerView rv_avatar, rv_ctrl;
    private ImageView iv_mine;
    private TextView tv_mine;
    private ImageView iv_back_avatar;
    /**
     * Set to the first role of the look-back reply and reused for every chapter page request.
     */
    private long roleId;//当前选中角色id
    /**
     * Null until the first page reply arrives; after that the same instance is reused.
     */
    private NewReadWebViewFragment readFragment;
    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place while the base class
        // runs its own onCreate.
        isUseTranslucent = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_script_result_detail);
        // Views and click listeners are bound before initData starts any request that could reply
        // into them.
        initView();
        initData();
    }

    private void initData() {
        scriptId = getIntent().getLongExtra("script_id", 0);
        mPresenter = new MultiRoomPresenter(this);
        friendPresenter = new FriendApplyPresenter(this);
        // The two requests are independent, so their replies can arrive in either order; each is
        // handled by its own branch in RequestSuccess.
        mPresenter.getScriptPlayDetail(scriptId);
        mPresenter.lookBack(scriptId);
    }

    private void initView() {
        iv_theme = findViewById(R.id.iv_theme);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        rv_tag = findViewById(R.id.rv_tag);
        // A horizontal strip that holds the script's tag chips.
        rv_tag.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rv_tag.setHasFixedSize(true);

        tv_script_score = findViewById(R.id.tv_script_score);
        tv_task_score = findViewById(R.id.tv_task_score);
        tv_score = findViewById(R.id.tv_score);
        ll_comment = findViewById(R.id.ll_comment);
        ll_look_back = findViewById(R.id.ll_look_back);
        iv_result_pic = findViewById(R.id.iv_result_pic);
        iv_head = findViewById(R.id.iv_head);
        iv_expand = findViewById(R.id.iv_expand);
        iv_mvp = findViewById(R.id.iv_mvp);
        tv_teach = findViewById(R.id.tv_teach);
        tv_task_title = findViewById(R.id.tv_task_title);
        tv_play_two = findViewById(R.id.tv_play_two);
        tv_tip_game = findViewById(R.id.tv_tip_game);
        tv_name = findViewById(R.id.tv_name);
        tv_result = findViewById(R.id.tv_result);
        recycler_task = findViewById(R.id.recycler_task);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_task.setLayoutManager(manager);
        recycler_desc = findViewById(R.id.recycler_desc);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_desc.setLayoutManager(manager1);
        tv_vote_desc = findViewById(R.id.tv_vote_desc);
        rl_task_top = findViewById(R.id.rl_task_top);
        view_divider = findViewById(R.id.view_divider);
        root_layout = findViewById(R.id.root_layout);
        tv_exp = findViewById(R.id.tv_exp);
        tv_level = findViewById(R.id.tv_level);
        pb_level = findViewById(R.id.pb_level);
        result_page_group = findViewById(R.id.result_page_group);
        rv_avatar = findViewById(R.id.rv_avatar);
        iv_mine = findViewById(R.id.iv_mine);
        tv_mine = findViewById(R.id.tv_mine);
        iv_back_avatar = findViewById(R.id.iv_back_avatar);
        container = findViewById(R.id.container);
        rv_ctrl = findViewById(R.id.rv_ctrl);
        // All seven clickable views share onClick, which dispatches on the view id.
        iv_back_avatar.setOnClickListener(this);
        ll_comment.setOnClickListener(this);
        ll_look_back.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        rl_task_top.setOnClickListener(this);
        root_layout.setOnClickListener(this);
        iv_head.setOnClickListener(this);
    }

    @Override
    public void RequestSuccess(BaseModel result) {
        // Only replies with code 1000 reach the typed branches; any other code shows the reply's
        // msg as a toast and leaves the screen unchanged.
        if (result.code == 1000) {
            if (result instanceof ScriptPlayedDetailModel) {
                scriptPlayedDetailModel = (ScriptPlayedDetailModel) result;
                // A detail reply without data returns before any view is touched, although the
                // model has already been stored in the field.
                if (scriptPlayedDetailModel.data == null) {
                    return;
                }
                evaluated = scriptPlayedDetailModel.data.evaluated;
                // 已经评分，消失
                if (evaluated) {
                    ll_comment.setVisibility(View.GONE);
                    view_divider.setVisibility(View.GONE);
                } else {
                    ll_comment.setVisibility(View.VISIBLE);
                    view_divider.setVisibility(View.VISIBLE);
                }
                int width = DeviceInfo.getScreenWidth(this);
                // Keeps the cover at a 375:210 ratio using integer math; for example, a width of
                // 1080 gives 1080*210/375 = 604.8, truncated to 604.
                int height = width * 210 / 375;
                ImageLoader.loadResizedImage(this, scriptPlayedDetailModel.data.cover, iv_theme, width, height);
                tv_title.setText(scriptPlayedDetailModel.data.scriptName);
                tv_script_score.setText(scriptPlayedDetailModel.data.rate);
                List<String> tagNames = new ArrayList<>();
                // The player-count tag always comes first. Subject, series, play way and
                // difficulty are added only when their text is non-empty, and the last two lookups
                // run twice, once to test and once to add.
                tagNames.add(scriptPlayedDetailModel.data.roleNum + getString(R.string.person));
                if (!TextUtils.isEmpty(scriptPlayedDetailModel.data.subjectName))
                    tagNames.add(scriptPlayedDetailModel.data.subjectName);
                if (!TextUtils.isEmpty(scriptPlayedDetailModel.data.seriesName))
                    tagNames.add(scriptPlayedDetailModel.data.seriesName);
                if (!TextUtils.isEmpty(NewScriptConfig.getInstance().getPlayWay(scriptPlayedDetailModel.data.playWay)))
                    tagNames.add(NewScriptConfig.getInstance().getPlayWay(scriptPlayedDetailModel.data.playWay));
                if (!TextUtils.isEmpty(CommonUtil.getLevelName(this, scriptPlayedDetailModel.data.difficulty)))
                    tagNames.add(CommonUtil.getLevelName(this, scriptPlayedDetailModel.data.difficulty));
                ScriptTagAdapter tagAdapter = new ScriptTagAdapter(this, tagNames);
                rv_tag.setAdapter(tagAdapter);
                iv_result_pic.setVisibility(View.VISIBLE);
                // From here on, settlementResp is read without a null check.
                iv_result_pic.setImageResource(scriptPlayedDetailModel.data.settlementResp.completed ? R.drawable.ic_game_result_success : R.drawable.ic_game_result_fail);
                ImageLoader.loadImage(this, scriptPlayedDetailModel.data.settlementResp.avatar, iv_head);
                iv_mvp.setVisibility(scriptPlayedDetailModel.data.settlementResp.mvp ? View.VISIBLE : View.GONE);
                // When masterExpInc is empty the view is hidden, but its text is still set, to a
                // lone "+".
                tv_teach.setVisibility(TextUtils.isEmpty(scriptPlayedDetailModel.data.settlementResp.masterExpInc) ? View.GONE : View.VISIBLE);
                tv_teach.setText("+" + scriptPlayedDetailModel.data.settlementResp.masterExpInc);
                tv_name.setText(scriptPlayedDetailModel.data.settlementResp.roleName);
                if (scriptPlayedDetailModel.data.settlementResp.completed) {
                    tv_result.setText(getString(R.string.success));
                } else {
                    tv_result.setText(getString(R.string.fail));
                }
                // This is the only place tv_exp is changed; when showExp is false it keeps
                // whatever visibility the layout gave it.
                if (scriptPlayedDetailModel.data.showExp) {
                    tv_exp.setVisibility(View.VISIBLE);
                    tv_exp.setText("x" + scriptPlayedDetailModel.data.settlementResp.experience);
                }
                tv_level.setText(scriptPlayedDetailModel.data.settlementResp.levelValueName);
                pb_level.setProgress(scriptPlayedDetailModel.data.settlementResp.percent);
                // Loads the level background as a bitmap, with shape_user_level as both the
                // placeholder and the error drawable. When the bitmap is ready it replaces the
                // label's background, and onLoadCleared leaves that background in place.
                GlideImageLoader.loadBitmap(this, scriptPlayedDetailModel.data.settlementResp.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        tv_level.setBackground(new BitmapDrawable(getResources(), resource));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
                tv_score.setText(String.valueOf(scriptPlayedDetailModel.data.settlementResp.score));
                if (!TextUtils.isEmpty(scriptPlayedDetailModel.data.settlementResp.content)) {
                    tv_vote_desc.setVisibility(View.VISIBLE);
                    tv_vote_desc.setText(scriptPlayedDetailModel.data.settlementResp.content);
                } else {
                    tv_vote_desc.setVisibility(View.GONE);
                }
                // For a replay, the task score is made INVISIBLE, which keeps its space. The task
                // count is shown only if there are tasks; otherwise the title is hidden. For a
                // first play, the count is set when tasks exist, the score is shown and the replay
                // label is hidden.
                if (scriptPlayedDetailModel.data.settlementResp.played) {
                    tv_play_two.setVisibility(View.VISIBLE);
                    tv_task_score.setVisibility(View.INVISIBLE);
                    if (scriptPlayedDetailModel.data.settlementResp.taskList != null && scriptPlayedDetailModel.data.settlementResp.taskList.size() > 0) {
                        tv_task_title.setText(String.valueOf(scriptPlayedDetailModel.data.settlementResp.completeTaskNum));
                    } else {
                        tv_task_title.setVisibility(View.GONE);
                    }
                } else {
                    if (scriptPlayedDetailModel.data.settlementResp.taskList != null && scriptPlayedDetailModel.data.settlementResp.taskList.size() > 0) {
                        tv_task_title.setText(String.valueOf(scriptPlayedDetailModel.data.settlementResp.completeTaskNum));
                    }
                    tv_task_score.setText(String.valueOf(scriptPlayedDetailModel.data.settlementResp.score));
                    tv_play_two.setVisibility(View.GONE);
                }
                tv_tip_game.setText(scriptPlayedDetailModel.data.settlementResp.condition);
                // Replaces the initial empty list with the server's list, which may be null, and
                // hands it to the adapter together with the played flag.
                task_detail = scriptPlayedDetailModel.data.settlementResp.taskList;
                gameSettleResultListAdapter = new NewGameSettleResultListAdapter(task_detail, scriptPlayedDetailModel.data.settlementResp.played);
                recycler_task.setAdapter(gameSettleResultListAdapter);
                // The other-players adapter is created only for a non-empty list; otherwise
                // newGameResultDetailAdapter stays null.
                if (scriptPlayedDetailModel.data.settlementResp.otherUserScore != null && scriptPlayedDetailModel.data.settlementResp.otherUserScore.size() > 0) {
                    // The script id is narrowed to int for this adapter.
                    newGameResultDetailAdapter = new NewGameResultDetailAdapter(scriptPlayedDetailModel.data.settlementResp.otherUserScore, (int) scriptId, false);
                    recycler_desc.setAdapter(newGameResultDetailAdapter);
                    newGameResultDetailAdapter.setResultClickListener(new NewGameResultDetailAdapter.ResultClickListener() {
                        @Override
                        public void addFriend(long userId, int pos) {
                            // The position and id are stored before the request goes out, so the
                            // reply handler knows which row to update.
                            mAddFriendPos = pos;
                            addUserId = userId;
                            friendPresenter.addFriend(String.valueOf(addUserId));
                        }

                        @Override
                        public void onClickHeader(long userId) {
                            HomePageActivity.launch(NewScriptResultDetailActivity.this, String.valueOf(userId));
                        }

                        @Override
                        public void onLikeClick(long userId) {

                        }
                    });
                    newGameResultDetailAdapter.setShowExp(scriptPlayedDetailModel.data.showExp);
                }
                // The expand arrow appears only when there are tasks to collapse.
                if (scriptPlayedDetailModel.data.settlementResp.taskList != null && scriptPlayedDetailModel.data.settlementResp.taskList.size() > 0) {
                    iv_expand.setVisibility(View.VISIBLE);
                } else {
                    iv_expand.setVisibility(View.GONE);
                }
                // For a single-role script the arrow is hidden and the list is forced visible; the
                // header click returns early for these scripts, so the list cannot be collapsed.
                if (scriptPlayedDetailModel.data.roleNum == 1) {
                    iv_expand.setVisibility(View.GONE);
                    recycler_task.setVisibility(View.VISIBLE);
                }
            } else if (result instanceof NewEvaluationScriptModel) {
                // A successful rating posts a UserInfoUpdateNotify built with an empty string and
                // 5 on the default EventBus, then shows the award popup.
                UserInfoUpdateNotify userModel = new UserInfoUpdateNotify("", 5);
                EventBus.getDefault().post(userModel);
                showReceiveCoinPopupWindow();
            } else if (result instanceof NewLookBackModel) {
                NewLookBackModel model = (NewLookBackModel) result;
                List<NewLookBackModel.NewLookBackBean.FollowBean> chapter = model.data.flowList;
                List<NewLookBackModel.NewLookBackBean.GameUserBean> players = model.data.roles;
                // The first page is requested only when both chapters and roles are non-empty,
                // using the first of each. roleId must be read here, before bindResultPage removes
                // that first role from the same list.
                if (chapter != null && chapter.size() > 0 && players != null && players.size() > 0) {
                    roleId = players.get(0).roleId;
                    mPresenter.lookBackPage(chapter.get(0).flowId, roleId);
                }
                //绑定界面
                bindResultPage(model.data);
            } else if (result instanceof LookBackReadModel) {
                // The fragment is created on the first reply and reused after that. It is attached
                // when the look-back view is opened, or at once if that view is already open, so
                // later replies just update its content.
                if (readFragment == null) {
                    readFragment = NewReadWebViewFragment.newInstance(((LookBackReadModel) result).data.readContent);
                    if (result_page_group.getVisibility() == View.VISIBLE) {
                        // commitAllowingStateLoss lets the attach go through even if the reply
                        // arrives after the activity's state has been saved.
                        getSupportFragmentManager().beginTransaction().replace(R.id.container, readFragment).commitAllowingStateLoss();
                    }
                } else {
                    readFragment.setContent(((LookBackReadModel) result).data.readContent);
                }
            } else if (result instanceof ApplyAddFriendModel) {
                // Matches the stored id against each player by comparing their string forms. On
                // the first match it sets friendStatus to 0, refreshes the stored row, shows a
                // toast and stops.
                for (int i = 0; i < scriptPlayedDetailModel.data.settlementResp.otherUserScore.size(); i++) {
                    OtherUserScoreBean bean = scriptPlayedDetailModel.data.settlementResp.otherUserScore.get(i);
                    if (String.valueOf(bean.userId).equals(String.valueOf(addUserId))) {
                        bean.friendStatus = 0;
                        newGameResultDetailAdapter.notifyItemChanged(mAddFriendPos);
                        ToastUtil.showMessageToast(getString(R.string.already_commit_apply_friend));
                        return;
                    }
                }
            }
        } else {
            ToastUtil.showMessageToast(result.msg);
        }

    }

    /**
     * Stays -1 until the first friend request stores a row position.
     */
    private int mAddFriendPos = -1;

    //显示评价框
    private void showCommentView() {
        // While evaluated is true, the popup never opens.
        if (!evaluated) {
            NewGiveScriptScorePopupWindow scorePopupWindow = new NewGiveScriptScorePopupWindow(this, false, 0, true, new NewGiveScriptScorePopupWindow.OnPostClickListener() {
                @Override
                public void onCommitClick(String content, int score, int anonymous) {
                    // The popup's score is doubled before it is sent, so a score of 4 goes out as
                    // 8; only an anonymous value of 1 counts as true.
                    mPresenter.evaluate(content, scriptId, 2 * score, anonymous == 1);
                }
            });
            scorePopupWindow.showAtLocation(root_layout, Gravity.BOTTOM, 0, 0);
        }
    }

    //评分奖励弹框
    private void showReceiveCoinPopupWindow() {
        // The award list holds a single entry with a fixed image and the text "+10".
        List<CheckInAwardModel> list = new ArrayList<>();
        CheckInAwardModel model1 = new CheckInAwardModel();
        model1.url = "http://assets.example/1i8x1brvv8fnpx0gjwe2.png";
        model1.text = "+10";
        list.add(model1);
        CheckInAwardPopup checkInAwardPopupWindow = new CheckInAwardPopup(this);
        checkInAwardPopupWindow.showAwardList(list);
        checkInAwardPopupWindow.showAtLocation(root_layout, Gravity.CENTER_VERTICAL, 0, 0);
        // When the popup is dismissed, the comment entry and its divider are hidden, so the rating
        // entry disappears from the screen.
        checkInAwardPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                checkInAwardPopupWindow.dismiss();
                ll_comment.setVisibility(View.GONE);
                view_divider.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open look-back overlay and leaves the activity only when the
        // overlay is already hidden.
        if (result_page_group.getVisibility() == View.VISIBLE) {
            result_page_group.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeated clicks are dropped before any dispatch.
        if (CommonUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_comment:
                showCommentView();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_task_top:
                // Taps on the header are ignored until a detail reply with data has arrived.
                if (scriptPlayedDetailModel != null && scriptPlayedDetailModel.data != null) {
                    if (scriptPlayedDetailModel.data.roleNum == 1) { // 单人本
                        return;
                    }
                    // Toggles the task list and swaps the arrow icon, keeping isExpand in step
                    // with what is shown.
                    if (!isExpand) {
                        recycler_task.setVisibility(View.VISIBLE);
                        iv_expand.setImageResource(R.drawable.ic_result_down_new);
                        isExpand = true;
                    } else {
                        recycler_task.setVisibility(View.GONE);
                        iv_expand.setImageResource(R.drawable.ic_result_up_new);
                        isExpand = false;
                    }
                }
                break;
            case R.id.iv_head:
                // Opens the current user's own home page, using the stored user id rather than the
                // reply data.
                HomePageActivity.launch(this, CommonUtil.getUserId());
                break;
            case R.id.ll_look_back:
                // The overlay is shown even before the read content has arrived. In that case the
                // container is filled when the content arrives.
                result_page_group.setVisibility(View.VISIBLE);
                if (readFragment != null) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, readFragment).commitAllowingStateLoss();
                }
                break;
            case R.id.iv_back_avatar:
                // Closing the overlay only hides the group; the fragment stays in place, and
                // reopening replaces the container with the same instance.
                result_page_group.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Treats the first role as the current user: it fills the "mine" views and then removes that
     * role from the list in place, so the avatar strip shows only the other players. This also
     * changes the reply's own roles list.
     */
    private void bindResultPage(NewLookBackModel.NewLookBackBean data) {
        // 游戏角色信息
        List<NewLookBackModel.NewLookBackBean.GameUserBean> players = data.roles;
        if (players != null && players.size() > 0) {
            // 处理我的数据
            NewLookBackModel.NewLookBackBean.GameUserBean meBean = players.get(0);
            players.remove(0);
            ImageLoader.loadImage(this, meBean.avatar, iv_mine);
            tv_mine.setText(meBean.roleName);
            rv_avatar.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            rv_avatar.setAdapter(new LookAvatarAdapter(this, players));
        }
        // 游戏章节信息
        List<NewLookBackModel.NewLookBackBean.FollowBean> chapter = data.flowList;
        if (chapter != null && chapter.size() > 0) {
            // Tapping a chapter requests its page for the roleId chosen from the first look-back
            // reply.
            rv_ctrl.setLayoutManager(new LinearLayoutManager(this));
            rv_ctrl.setAdapter(new LookCtrlAdapter(this, chapter, new LookCtrlAdapter.OnItemClick() {
                @Override
                public void click(NewLookBackModel.NewLookBackBean.FollowBean bean) {
                    mPresenter.lookBackPage(bean.flowId, roleId);
                }
            }));
        }
    }
}
