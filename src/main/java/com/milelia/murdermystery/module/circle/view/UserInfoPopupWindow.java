/*
 * Shows a 265dp-wide, full-height panel with another user's profile, trophy counts and an
 * achievement list. The caller constructs it, then calls loadUser, which stores the id and fetches
 * the profile through CircleApiClient on the io scheduler. The result is bound on the main thread.
 * Pulling the refresh header repeats the fetch for the stored id. The bound profile decides
 * whether the add-friend button or the chat button shows. While the panel is open, the activity is
 * dimmed through the decor view overlay, which the dismiss listener clears.
 */
package com.milelia.murdermystery.module.circle.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.syritec.common.utils.RelativeDateFormat;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.chat.model.ApplyAddFriendModel;
import com.milelia.murdermystery.client.engine.CommonEngine;
import com.milelia.murdermystery.client.engine.callback.ResponseCallback;
import com.milelia.murdermystery.client.engine.factory.EngineFactory;
import com.milelia.murdermystery.easeui.ECChatActivity;
import com.milelia.murdermystery.module.circle.adapter.MysteryPersonAdapter;
import com.milelia.murdermystery.module.circle.client.CircleApiClient;
import com.milelia.murdermystery.module.circle.model.ReasoningUserInfoModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 用户信息弹窗
 */
public class UserInfoPopupWindow extends PopupWindow {
    private Activity activity;
    private View contentView;

    //用户信息
    private ImageView themeImage;
    private ImageView avatarImage;
    private ImageView avatarFrameImage;
    private TextView nicknameText;
    private TextView userIdText;
    private TextView ageText;
    private TextView sexText;
    private TextView constellationText;
    private TextView totalTrophyText;
    private TextView monthTrophyText;
    private TextView todayTrophyText;
    private RecyclerView recyclerView;
    private MysteryPersonAdapter adapter;
    private Button addFriendButton;
    private ImageView chatButton;

    private RefreshLayout refreshLayout;
    private ClassicsHeader refreshHeader;

    /**
     * Profile from the last successful fetch. It is null until then, and both button handlers
     * return early while it is null.
     */
    private ReasoningUserInfoModel.DataBean userInfo;
    /**
     * Starts empty so the adapter has a list before any data arrives; bindData replaces it with
     * the server's list.
     */
    private List<ReasoningUserInfoModel.DataBean.AchievementBean> achievements = new ArrayList<>();
    /**
     * Id of the profile to show, set by loadUser and reused by every pull-to-refresh.
     */
    private int userId;

    private CommonEngine engine;

    /**
     * The context must be an Activity, because it is cast to reach its window. initViews runs
     * after the content view is set and looks up its views in that same inflated layout.
     */
    public UserInfoPopupWindow(Context context) {
        super(context);
        activity = (Activity) context;

        //填充视图
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_window_person, null);
        //设置视图
        this.setContentView(contentView);

        this.setWidth(CommonUtil.dpToPx(265));//设置宽度
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置高度

        this.setFocusable(true);//设置是否能获取焦点
        this.setAnimationStyle(R.style.popwindow_right_style); // 设置PopupWindow的弹出和消失效果
        this.setOutsideTouchable(true);
        this.setTouchable(true);

        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView()
                .getRootView();
        // Dim layer: black at alpha 127 of 255, about half opaque, bounded to the root size as
        // measured at construction.
        ColorDrawable dw = new ColorDrawable(0xff000000);
        dw.setBounds(0, 0, root.getWidth(), root.getHeight());
        dw.setAlpha(127);

        initViews(this.contentView);

        // Overlays exist from API 18 on, so older devices fall back to a tinted window background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            //设置透明背景色
            this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            root.getOverlay().add(dw);
        } else {
            this.setBackgroundDrawable(new ColorDrawable(Integer.MIN_VALUE));
        }

        this.setTouchInterceptor(new View.OnTouchListener() {
            // 响应点击事件,达到点击外围,即可销毁窗口
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_OUTSIDE is consumed; every other event returns false so the panel's
                // own views still receive it.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });


        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                clearOverlay((ViewGroup) activity.getWindow().getDecorView()
                        .getRootView());

            }
        });
    }

    /**
     * Empties the whole root overlay, which also drops any drawables other code may have added
     * there.
     */
    private void clearOverlay(ViewGroup root) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            root.getOverlay().clear();
        }
    }

    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // can touch views. Both outcomes end the refresh animation. On error, the panel keeps
        // whatever it showed before.
        CircleApiClient.getInstance().getCircleApi().reasoningUserInfo(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReasoningUserInfoModel>() {
                    @Override
                    public void accept(ReasoningUserInfoModel model) throws Exception {
                        // Returns without binding, and without finishing the refresh, when no
                        // activity is held.
                        if (activity == null) {
                            return;
                        }
                        bindData(model.data);
                        refreshLayout.finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshLayout.finishRefresh();
                    }
                });
    }

    private void initViews(View view) {
        // Engine used by the add-friend button to send the friend request.
        engine = EngineFactory.getInstance().create(CommonEngine.class);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        Random random = new Random();
        refreshHeader = (ClassicsHeader) refreshLayout.getRefreshHeader();
        // Seeds the header's last update time with a random moment up to seven days back.
        // 7*24*60*60*1000 is 604,800,000 ms, which fits within an int for nextInt.
        refreshHeader.setLastUpdateTime(new Date(System.currentTimeMillis() - random.nextInt(7 * 24 * 60 * 60 * 1000)));
        refreshHeader.setTimeFormat(new SimpleDateFormat(StringUtils.getString(R.string.update_in_time_date_format), Locale.getDefault()));
        refreshHeader.setTimeFormat(new RelativeDateFormat(StringUtils.getString(R.string.update_in_time_string_format)));
        refreshHeader.setSpinnerStyle(SpinnerStyle.Scale);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadUserInfo();
            }
        });
        // Loading more is turned off, so only the pull gesture triggers a fetch.
        refreshLayout.setEnableLoadMore(false);

        themeImage = view.findViewById(R.id.iv_theme);
        avatarImage = view.findViewById(R.id.iv_header);
        avatarFrameImage = view.findViewById(R.id.iv_head_frame);
        nicknameText = view.findViewById(R.id.tv_nickname);
        userIdText = view.findViewById(R.id.tv_user_id);
        ageText = view.findViewById(R.id.tv_age);
        sexText = view.findViewById(R.id.tv_sex);
        constellationText = view.findViewById(R.id.xingzuo);

        chatButton = view.findViewById(R.id.iv_chat);

        totalTrophyText = view.findViewById(R.id.tv_total_trophy);
        monthTrophyText = view.findViewById(R.id.tv_month_trophy);
        todayTrophyText = view.findViewById(R.id.tv_today_trophy);

        addFriendButton = view.findViewById(R.id.btn_add_friend);

        recyclerView = view.findViewById(R.id.recycle_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the initial empty list; later data reaches it through updateData in
        // bindData.
        adapter = new MysteryPersonAdapter(achievements);
        recyclerView.setAdapter(adapter);

        addFriendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing before a profile has loaded, or when the two users are already
                // friends.
                if (userInfo == null) {
                    return;
                }
                if (userInfo.friend) {
                    return;
                }
                engine.applyAddFriend(userInfo.userId, new ResponseCallback<ApplyAddFriendModel>() {
                    @Override
                    public void onResponse(ApplyAddFriendModel data) {
                        // Code 1000 counts as success: the button is made unclickable and
                        // relabelled, so the request cannot be sent again from it. Any other code
                        // shows the server's message.
                        if (data.code == 1000) {
                            addFriendButton.setClickable(false);
                            addFriendButton.setText(R.string.already_apply_friend);
                        } else {
                            ToastUtil.showMessageToastWithDuration(data.msg, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = e.getMessage();
                        // Falls back to the exception's toString when it carries no message.
                        ToastUtil.showMessageToastWithDuration(TextUtils.isEmpty(msg) ? e.toString() : msg, 0);
                    }
                });
            }
        });
        chatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfo == null) {
                    return;
                }
                // Chat opens only for friends. The window closes first, then the chat screen
                // starts with the user id converted to a string.
                if (!userInfo.friend) {
                    return;
                }
                dismiss();
                ECChatActivity.start(activity, userInfo.userId + "");
            }
        });
    }

    /**
     * Stores the profile, sets the buttons from it and fills the views. Frame and background
     * images load only when their URLs are non-empty, so an empty value leaves the current image
     * in place. Sex 1 shows male and any other value shows female; for example, 0 and 2 both show
     * female.
     */
    private void bindData(ReasoningUserInfoModel.DataBean model) {
        userInfo = model;

        updateButtons();
        ImageLoader.loadAvatar(activity, userInfo.userAvatar, avatarImage);
        if (!TextUtils.isEmpty(userInfo.userAvatarFrame)) {
            ImageLoader.loadImage(activity, userInfo.userAvatarFrame, avatarFrameImage);
        }
        if (!TextUtils.isEmpty(userInfo.background)) {
            ImageLoader.loadImage(activity, userInfo.background, themeImage);
        }
        nicknameText.setText(userInfo.userNick);
        userIdText.setText(String.valueOf(userInfo.userId));
        ageText.setText(String.valueOf(userInfo.age));
        if (userInfo.sex == 1) {
            sexText.setText(activity.getResources().getString(R.string.male));
        } else {
            sexText.setText(activity.getResources().getString(R.string.female));
        }
        constellationText.setText(userInfo.constellation);

        totalTrophyText.setText(String.valueOf(userInfo.totalTrophy));
        monthTrophyText.setText(String.valueOf(userInfo.monthTrophy));
        todayTrophyText.setText(String.valueOf(userInfo.dayTrophy));

        // The server's list replaces the local one and is handed to the adapter, so the
        // achievement rows follow the latest fetch.
        achievements = userInfo.achievement;
        adapter.updateData(achievements);

    }

    /**
     * Needs userInfo to be set first. The profile id is compared as a string with the signed-in
     * user's id. For one's own profile, or a user flagged black, both buttons hide. For a friend,
     * only chat shows. For anyone else, chat hides and the add-friend label is set without
     * changing its visibility.
     */
    private void updateButtons() {
        if (String.valueOf(userInfo.userId).equals(CommonUtil.getUserId())) {
            //自己
            chatButton.setVisibility(View.GONE);
            addFriendButton.setVisibility(View.GONE);
        } else {
            if (userInfo.black) {
                //被拉黑
                addFriendButton.setVisibility(View.GONE);
                chatButton.setVisibility(View.GONE);
            } else {
                //非自己
                if (!userInfo.friend) {
                    //非朋友
                    addFriendButton.setText(R.string.add_friend);
                    chatButton.setVisibility(View.GONE);
                } else {
                    //朋友
                    addFriendButton.setVisibility(View.GONE);
                    chatButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Entry point after construction: stores the id and starts the fetch. Until the response is
     * bound, the panel shows its layout defaults.
     */
    public void loadUser(int userId) {
        this.userId = userId;
        loadUserInfo();
    }
}
