/*
 * Shows one charm ranking page and loads it once, when the fragment first becomes visible, by
 * calling MultiRoomPresenter.rankCharm with rankType. The presenter is built with this fragment as
 * its SuccessListener, so the reply comes back to RequestSuccess or RequestError. A successful
 * reply with entries puts the first three on the podium header and the rest into the RecyclerView
 * list. A failed reply, a non-success code or an empty list hides the header and shows the empty
 * layout instead. The reply's rank image URL is passed with rankPosition to a registered
 * LovelinessRankImageListener, and tapping a podium slot or a list row opens that user's home
 * page.
 */
package com.milelia.murdermystery.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syritec.common.model.BaseModel;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.activity.BaseFragment;
import com.milelia.murdermystery.friend.adapter.AuthorRankingAdapter;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomPresenter;
import com.milelia.murdermystery.module.user.model.AuthorRankModel;
import com.milelia.murdermystery.module.user.model.RankCharmModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LovelinessSubRankingFragment extends BaseFragment  implements SuccessListener {
    private MultiRoomPresenter presenter;
    private AuthorRankingAdapter rankingAdapter;
    private RecyclerView recyclerView; // 排行榜
    /**
     * Ranking period read from the "is_seven" argument (default 1) and sent unchanged to rankCharm
     * on every refresh.
     */
    private int rankType = 1;
    /**
     * Entries ranked fourth and below; the three podium entries are never put in it. This is the
     * list handed to the adapter through updateData.
     */
    private List<AuthorRankModel.AuthorBean> rankList = new ArrayList<>();
    private LovelinessRankImageListener rankImageListener;

    /**
     * Page index reported back through onRankImageReady, read from the "position" argument
     * (default 0).
     */
    private int rankPosition;

    private FrameLayout emptyLayout;
    private View headerView;
    private View firstClick, secondClick, thirdClick;
    private ImageView firstHeadFrame, secondHeadFrame, thirdHeadFrame, secondIcon, firstIcon, thirdIcon;
    private TextView  firstLevel, secondLevel, thirdLevel, secondName, secondScore, firstName, firstScore, thirdName, thirdScore;
    /**
     * Entries currently shown on the podium. Each one is null while its slot is empty, and the
     * slot's click handler then does nothing.
     */
    private AuthorRankModel.AuthorBean  firstBean, secondBean, thirdBean;


    /**
     * Receives the rank image URL of a loaded ranking together with the page index it belongs to.
     */
    public interface LovelinessRankImageListener {
        void onRankImageReady(int position, String imageUrl);
    }

    /**
     * Looks up every view of the layout and wires the click handlers. The podium handlers read
     * firstBean, secondBean and thirdBean at tap time, so they follow whatever fillTopThree stored
     * last.
     */
    private void bindViews(View rootView){
        emptyLayout = rootView.findViewById(R.id.fl_empty);
        headerView = rootView.findViewById(R.id.view_header);
        firstClick = rootView.findViewById(R.id.click_first);
        secondClick = rootView.findViewById(R.id.click_sec);
        thirdClick = rootView.findViewById(R.id.click_third);
        firstHeadFrame = rootView.findViewById(R.id.iv_first_head_frame);
        secondHeadFrame = rootView.findViewById(R.id.iv_sec_head_frame);
        thirdHeadFrame =  rootView.findViewById(R.id.iv_third_head_frame);
        secondIcon = rootView.findViewById(R.id.iv_second_icon);
        firstIcon = rootView.findViewById(R.id.iv_first_icon);
        thirdIcon = rootView.findViewById(R.id.iv_third_icon);
        firstLevel = rootView.findViewById(R.id.tv_first_level);
        secondLevel = rootView.findViewById(R.id.tv_sec_level);
        thirdLevel = rootView.findViewById(R.id.tv_third_level);
        secondName = rootView.findViewById(R.id.tv_second_name);
        secondScore = rootView.findViewById(R.id.tv_second_score);
        firstName = rootView.findViewById(R.id.tv_first_name);
        firstScore = rootView.findViewById(R.id.tv_first_score);
        thirdName = rootView.findViewById(R.id.tv_third_name);
        thirdScore = rootView.findViewById(R.id.tv_third_score);
        // Puts the loveliness icon at the left of each podium score.
        firstScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.loveliness, 0, 0, 0);
        secondScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.loveliness, 0, 0, 0);
        thirdScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.loveliness, 0, 0, 0);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setFocusable(false);
        // The adapter is built on the list held in rankList at this moment; RequestSuccess later
        // passes the field to it again through updateData.
        rankingAdapter = new AuthorRankingAdapter(rankList,0);
        recyclerView.setAdapter(rankingAdapter);
        rankingAdapter.setOnAuthorClickListener(new AuthorRankingAdapter.AuthorClickListener() {
            @Override
            public void onAuthorClick(AuthorRankModel.AuthorBean authorBean) {
                // Taps for which CommonUtil.isFastClick reports true are dropped, as are rows with
                // no entry.
                if (!CommonUtil.isFastClick()&&authorBean!=null){
                    openUserHome(authorBean.userId,authorBean.userNick);
                }
            }
        });
        firstClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()&&firstBean!=null){
                    openUserHome(firstBean.userId,firstBean.userNick);
                }
            }
        });
        secondClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()&&secondBean!=null){
                    openUserHome(secondBean.userId,secondBean.userNick);
                }
            }
        });
        thirdClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()&&thirdBean!=null){
                    openUserHome(thirdBean.userId,thirdBean.userNick);
                }
            }
        });
    }

    /**
     * Opens the home page using the user id only.
     */
    private void openUserHome(String userId, String userNick) {
        HomePageActivity.launch(getHostContext(),userId);
    }

    @Override
    public void initDataFragment() {
        rankList = new ArrayList<>();
        presenter = new MultiRoomPresenter(this);
        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments Bundle. Missing keys fall back to 1 and 0.
        rankType = getArguments().getInt("is_seven", 1);
        rankPosition = getArguments().getInt("position", 0);
    }

    @Override
    protected void initFindViewById(View view) {
        bindViews(view);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_author_ranking, container, false);
        return rootView;
    }

    public void setRankImageListener(LovelinessRankImageListener listener) {
        this.rankImageListener = listener;
    }

    @Override
    public void onVisibleFirst() {
        // Loads the ranking once on first visibility; any later reload goes through refreshData.
        refreshData();
    }

    /**
     * Public so a host can reload this page. The reply arrives later in RequestSuccess or
     * RequestError.
     */
    public void refreshData() {
        presenter.rankCharm(rankType);
    }
    /**
     * Used on errors, on non-success codes and on empty lists. rankList and the adapter are left
     * untouched here.
     */
    private void showEmptyState(){
        headerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Fills podium slots from the first three entries; any further entries are ignored here. Slots
     * beyond the list size are cleared, so they keep no bean or views from an earlier load.
     */
    private void fillTopThree(List<AuthorRankModel.AuthorBean> bean) {
        // Only the second and third slots are cleared, because both callers pass a non-empty list
        // and the loop always refills the first slot. With two entries, for example, the third
        // slot stays cleared and thirdBean stays null.
        firstBean = secondBean = thirdBean = null;
        clearSlot(secondName, secondScore, secondLevel, secondIcon, secondHeadFrame);
        clearSlot(thirdName, thirdScore, thirdLevel, thirdIcon, thirdHeadFrame);
        if (bean.size() > 0) {
            // Only indexes 0 to 2 do anything. Callers pass at most three entries, so the loop
            // runs at most three times.
            for (int i = 0; i < bean.size(); i++) {
                AuthorRankModel.AuthorBean authorBean = bean.get(i);
                if (i == 0){
                    firstBean = authorBean;
                    if (!TextUtils.isEmpty(authorBean.userNick)) {
                        firstName.setText(authorBean.userNick);
                    }
                    ImageLoader.loadAvatar(getHostContext(), authorBean.userAvatar, firstIcon);
                    firstScore.setText(String.valueOf(authorBean.callNum));
                    // The level number is set only when a level name is present. The background is
                    // fetched from levelBg as a bitmap, with shape_user_level used as both the
                    // placeholder and the error image.
                    if (!TextUtils.isEmpty(authorBean.userLevelName)){
                        firstLevel.setText(authorBean.userLv+"");
                        GlideImageLoader.loadBitmap(getContext(), authorBean.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Wraps the loaded bitmap as the level view's background.
                                // onLoadCleared does nothing, so the last background stays in
                                // place.
                                firstLevel.setBackground(new BitmapDrawable(getContext().getResources(),resource));
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                    // Undoes the INVISIBLE state that clearSlot may have set.
                    firstLevel.setVisibility(View.VISIBLE);
                    // With no frame URL the transparent drawable is shown, so a frame from an
                    // earlier load does not linger.
                    if (!TextUtils.isEmpty(authorBean.userAvatarFrame)) {
                        ImageLoader.loadImageWithPlaceholder(getHostContext(), authorBean.userAvatarFrame, firstHeadFrame,R.drawable.tran);
                    } else {
                        firstHeadFrame.setImageResource(R.drawable.tran);
                    }
                }else if (i == 1){
                    // Same steps as the first slot, applied to the second-place views.
                    secondBean = authorBean;
                    if (!TextUtils.isEmpty(authorBean.userNick)) {
                        secondName.setText(authorBean.userNick);
                    }
                    ImageLoader.loadAvatar(getHostContext(), authorBean.userAvatar, secondIcon);
                    secondScore.setText(String.valueOf(authorBean.callNum));
                    if (!TextUtils.isEmpty(authorBean.userLevelName)){
                        secondLevel.setText(authorBean.userLv+"");
                        GlideImageLoader.loadBitmap(getContext(), authorBean.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                secondLevel.setBackground(new BitmapDrawable(getContext().getResources(),resource));
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                    secondLevel.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(authorBean.userAvatarFrame)) {
                        ImageLoader.loadImageWithPlaceholder(getHostContext(), authorBean.userAvatarFrame, secondHeadFrame,R.drawable.tran);
                    } else {
                        secondHeadFrame.setImageResource(R.drawable.tran);
                    }
                }else if (i==2){
                    // Same steps again, applied to the third-place views.
                    thirdBean = authorBean;
                    if (!TextUtils.isEmpty(authorBean.userNick)) {
                        thirdName.setText(authorBean.userNick);
                    }
                    ImageLoader.loadAvatar(getHostContext(), authorBean.userAvatar, thirdIcon);
                    thirdScore.setText(String.valueOf(authorBean.callNum));
                    if (!TextUtils.isEmpty(authorBean.userLevelName)){
                        thirdLevel.setText(authorBean.userLv+"");
                        GlideImageLoader.loadBitmap(getContext(), authorBean.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                thirdLevel.setBackground(new BitmapDrawable(getContext().getResources(),resource));
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                    thirdLevel.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(authorBean.userAvatarFrame)) {
                        ImageLoader.loadImageWithPlaceholder(getHostContext(), authorBean.userAvatarFrame, thirdHeadFrame,R.drawable.tran);
                    } else {
                        thirdHeadFrame.setImageResource(R.drawable.tran);
                    }
                }
            }
        }
    }
    /**
     * Resets one podium slot. The level view is made INVISIBLE rather than GONE, so it keeps its
     * space in the layout.
     */
    private void clearSlot(TextView name, TextView score, TextView level, ImageView icon, ImageView frame) {
        name.setText("");
        score.setText("");
        level.setVisibility(View.INVISIBLE);
        icon.setImageDrawable(null);
        frame.setImageResource(R.drawable.tran);
    }
    /**
     * A failed request ends the refresh and shows the empty state; rankList keeps whatever it held
     * before.
     */
    @Override
    public void RequestError(Throwable e) {
        super.RequestError(e);
        finishRefresh();
        showEmptyState();
    }

    @Override
    public void RequestSuccess(BaseModel model) {
        // finishRefresh runs before any check, so it is reached for every reply.
        finishRefresh();
        // A code of 1000 marks success. Any other code shows the empty state and model.msg as a
        // short toast.
        if (model.code == 1000){
            // A success whose model is not a RankCharmModel changes nothing on screen.
            if (model instanceof RankCharmModel) {
                RankCharmModel rankCharmModel = (RankCharmModel) model;

                // The rank image is reported before the list is checked, so the host receives it
                // even for an empty ranking.
                if (rankImageListener != null && rankCharmModel.data != null) {
                    rankImageListener.onRankImageReady(rankPosition, rankCharmModel.data.rankImg);
                }

                if (rankCharmModel.data != null && rankCharmModel.data.rankList.size() > 0) {
                    headerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    // rankList is emptied first, so with fewer than three entries the list below
                    // the podium ends up empty.
                    rankList.clear();
                    // For example, two entries fill the first two podium slots and leave the list
                    // empty. Five entries put indexes 0 to 2 on the podium and indexes 3 and 4 in
                    // the list.
                    if (rankCharmModel.data.rankList.size() < 3){
                        fillTopThree(rankCharmModel.data.rankList);
                        rankingAdapter.updateData(rankList);
                    }else {
                        for (int i = 0; i < rankCharmModel.data.rankList.size(); i++) {
                            AuthorRankModel.AuthorBean charmRankItem = rankCharmModel.data.rankList.get(i);
                            // Indexes 0 to 2 are skipped here because subList(0, 3) below sends
                            // them to the podium.
                            if (i > 2) {
                                rankList.add(charmRankItem);
                            }
                        }
                        fillTopThree(rankCharmModel.data.rankList.subList(0, 3));
                        rankingAdapter.updateData(rankList);
                    }
                } else {
                    showEmptyState();
                }
            }
        }else {
            showEmptyState();
            ToastUtil.showMessageToastWithDuration(model.msg,Toast.LENGTH_SHORT);
        }

    }

}
