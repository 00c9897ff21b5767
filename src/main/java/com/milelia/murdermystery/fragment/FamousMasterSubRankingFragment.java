/*
 * Shows one ranking tab as a three-slot podium header plus a scrolling list of everyone ranked
 * fourth or lower. Loading starts in onVisibleFirst, which calls refreshData to ask the presenter
 * for the ranking using the type read from the arguments. The result comes back through the
 * SuccessListener callbacks RequestSuccess or RequestError, which fill the views or show the empty
 * placeholder. On success, the ranking's header image URL and this fragment's position are also
 * passed to an optional RankImageListener. Podium slots and list rows open the user's home page,
 * with a fast-click guard. The presenter and views must exist before the first request, since the
 * callbacks touch both.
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

import androidx.annotation.NonNull;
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

/**
 * 人气大神 子fragment
 */
public class FamousMasterSubRankingFragment extends BaseFragment implements SuccessListener {
    /**
     * Holds only the entries ranked fourth and below. The same instance is cleared and refilled on
     * every success and handed back to the adapter through updateData.
     */
    private List<AuthorRankModel.AuthorBean> rankList = new ArrayList<>();
    private MultiRoomPresenter presenter;

    private RecyclerView recyclerView;
    private AuthorRankingAdapter adapter;

    private View headerView;

    private ImageView firstIcon;
    private ImageView secondIcon;
    private ImageView thirdIcon;

    private TextView firstName;
    private TextView secondName;
    private TextView thirdName;

    private TextView firstScore;
    private TextView secondScore;
    private TextView thirdScore;

    private TextView firstLevel;
    private TextView secondLevel;
    private TextView thirdLevel;

    private ImageView firstHeadFrame;
    private ImageView secondHeadFrame;
    private ImageView thirdHeadFrame;

    /**
     * Remember which entry each podium slot shows so that its click handler can open that user. A
     * slot's bean stays null until a result fills it, so clicking an empty slot does nothing.
     */
    private AuthorRankModel.AuthorBean firstBean;
    private AuthorRankModel.AuthorBean secondBean;
    private AuthorRankModel.AuthorBean thirdBean;

    private View firstClick;
    private View secondClick;
    private View thirdClick;

    /**
     * Sent to the presenter as the ranking type. It defaults to 1 and is replaced by the
     * "is_thirty" argument in initDataFragment.
     */
    private int rankType = 1;


    private FrameLayout emptyLayout;

    /**
     * This fragment's index in its host, echoed back in onRankImageReady so the host can tell
     * which tab an image belongs to.
     */
    private int rankPosition;
    private RankImageListener rankImageListener;

    @Override
    public void onVisibleFirst() {
        refreshData();

    }

    public void setRankImageListener(RankImageListener listener) {
        this.rankImageListener = listener;
    }

    @Override
    public void initDataFragment() {
        // Creates the presenter with this fragment as listener, so RequestSuccess and RequestError
        // receive its results. getArguments() must not be null here.
        rankList = new ArrayList<>();
        presenter = new MultiRoomPresenter(this);
        rankType = getArguments().getInt("is_thirty", 1);
        rankPosition = getArguments().getInt("position", 0);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_author_ranking, container, false);
    }

    @Override
    protected void initFindViewById(View view) {
        bindViews(view);
    }

    private void bindViews(View view) {
        emptyLayout = view.findViewById(R.id.fl_empty);
        headerView = view.findViewById(R.id.view_header);
        firstClick = view.findViewById(R.id.click_first);
        secondClick = view.findViewById(R.id.click_sec);
        thirdClick = view.findViewById(R.id.click_third);

        firstHeadFrame = view.findViewById(R.id.iv_first_head_frame);
        secondHeadFrame = view.findViewById(R.id.iv_sec_head_frame);
        thirdHeadFrame = view.findViewById(R.id.iv_third_head_frame);

        secondIcon = view.findViewById(R.id.iv_second_icon);
        firstIcon =  view.findViewById(R.id.iv_first_icon);
        thirdIcon = view.findViewById(R.id.iv_third_icon);

        firstLevel = view.findViewById(R.id.tv_first_level);
        secondLevel = view.findViewById(R.id.tv_sec_level);
        thirdLevel = view.findViewById(R.id.tv_third_level);

        secondName = view.findViewById(R.id.tv_second_name);
        secondScore = view.findViewById(R.id.tv_second_score);
        firstName = view.findViewById(R.id.tv_first_name);
        firstScore = view.findViewById(R.id.tv_first_score);
        thirdName = view.findViewById(R.id.tv_third_name);
        thirdScore = view.findViewById(R.id.tv_third_score);
        // Every score label gets the same leading icon once, at bind time, rather than on each
        // refresh.
        firstScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_famous_master, 0, 0, 0);
        secondScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_famous_master, 0, 0, 0);
        thirdScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_famous_master, 0, 0, 0);
        recyclerView = view.findViewById(R.id.recyclerview);

        LinearLayoutManager lManager = new LinearLayoutManager(getContext());
        lManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lManager);
        recyclerView.setFocusable(false);
        adapter = new AuthorRankingAdapter(rankList, 4);
        recyclerView.setAdapter(adapter);
        // Row clicks come from the adapter with the clicked bean and go through the same
        // fast-click and null checks as the podium slots.
        adapter.setOnAuthorClickListener(new AuthorRankingAdapter.AuthorClickListener() {
            @Override
            public void onAuthorClick(AuthorRankModel.AuthorBean bean) {
                // The fast-click check stops a burst of taps from launching the home page several
                // times.
                if (!CommonUtil.isFastClick() && bean != null) {
                    openHomePage(bean.userId, bean.userNick);
                }
            }
        });

        firstClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick() && firstBean != null) {
                    openHomePage(firstBean.userId, firstBean.userNick);
                }
            }
        });

        secondClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick() && secondBean != null) {
                    openHomePage(secondBean.userId, secondBean.userNick);
                }
            }
        });

        thirdClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick() && thirdBean != null) {
                    openHomePage(thirdBean.userId, thirdBean.userNick);
                }
            }
        });
    }

    /**
     * Hides the podium and shows the placeholder; used for an empty ranking, a non-1000 code and a
     * request error.
     */
    private void showEmptyState() {
        headerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }
    /**
     * Fills slot i from entry i, for i from 0 to 2. A shorter list leaves the remaining slots as
     * they were; for example, two entries fill only the first and second slots. Callers never pass
     * more than three entries.
     */
    private void showTopThree(List<AuthorRankModel.AuthorBean> topThreeBeanList) {
        if (topThreeBeanList.size() > 0) {
            for (int i = 0; i < topThreeBeanList.size(); i++) {

                AuthorRankModel.AuthorBean authorBean = topThreeBeanList.get(i);
                if (i == 0) {
                    firstBean = authorBean;
                    // An empty nickname keeps whatever text the slot already shows.
                    if (!TextUtils.isEmpty(authorBean.userNick)) {
                        firstName.setText(authorBean.userNick);
                    }
                    ImageLoader.loadAvatar(getHostActivity(), authorBean.userAvatar, firstIcon);
                    firstScore.setText(String.valueOf(authorBean.callNum));
                    // The badge shows the numeric userLv, but only when userLevelName is
                    // non-empty. Its background is downloaded from levelBg, with shape_user_level
                    // used both as the placeholder and on error. The badge is made visible in
                    // every case.
                    if (!TextUtils.isEmpty(authorBean.userLevelName)) {
                        firstLevel.setText(authorBean.userLv + "");
                        GlideImageLoader.loadBitmap(getContext(), authorBean.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Replaces the placeholder background with the downloaded bitmap
                                // once Glide delivers it, which may happen after this method has
                                // returned.
                                firstLevel.setBackground(new BitmapDrawable(getContext().getResources(), resource));


                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                        });
                    }
                    firstLevel.setVisibility(View.VISIBLE);
                    // With no frame URL, the slot is set to R.drawable.tran so a frame from an
                    // earlier result does not stay on screen.
                    if (!TextUtils.isEmpty(authorBean.userAvatarFrame)) {
                        ImageLoader.loadImageWithDefault(getHostActivity(), authorBean.userAvatarFrame, firstHeadFrame, R.drawable.tran);
                    } else {
                        firstHeadFrame.setImageResource(R.drawable.tran);

                    }


                } else if (i == 1) {
                    secondBean = authorBean;
                    if (!TextUtils.isEmpty(authorBean.userNick)) {
                        secondName.setText(authorBean.userNick);
                    }
                    ImageLoader.loadAvatar(getHostActivity(), authorBean.userAvatar, secondIcon);
                    secondScore.setText(String.valueOf(authorBean.callNum));

                    if (!TextUtils.isEmpty(authorBean.userLevelName)) {
                        // Same badge logic as the first slot, applied to the second slot's views.
                        secondLevel.setText(authorBean.userLv + "");
                        GlideImageLoader.loadBitmap(getContext(), authorBean.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                secondLevel.setBackground(new BitmapDrawable(getContext().getResources(), resource));


                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                        });

                    }
                    secondLevel.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(authorBean.userAvatarFrame)) {
                        ImageLoader.loadImageWithDefault(getHostActivity(), authorBean.userAvatarFrame, secondHeadFrame,  R.drawable.tran);


                    } else {
                        secondHeadFrame.setImageResource( R.drawable.tran);

                    }

                } else if (i == 2) {
                    thirdBean = authorBean;
                    if (!TextUtils.isEmpty(authorBean.userNick)) {
                        thirdName.setText(authorBean.userNick);
                    }
                    ImageLoader.loadAvatar(getHostActivity(), authorBean.userAvatar, thirdIcon);
                    thirdScore.setText(String.valueOf(authorBean.callNum));

                    if (!TextUtils.isEmpty(authorBean.userLevelName)) {
                        // Same badge logic as the first slot, applied to the third slot's views.
                        thirdLevel.setText(authorBean.userLv + "");
                        GlideImageLoader.loadBitmap(getContext(), authorBean.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                thirdLevel.setBackground(new BitmapDrawable(getContext().getResources(), resource));


                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                        });

                    }

                    thirdLevel.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(authorBean.userAvatarFrame)) {
                        ImageLoader.loadImageWithDefault(getHostActivity(), authorBean.userAvatarFrame, thirdHeadFrame, R.drawable.tran);

                    } else {
                        thirdHeadFrame.setImageResource( R.drawable.tran);

                    }

                }
            }


        }
    }

    /**
     * Launches the home page with only the user id.
     */
    private void openHomePage(String userId, String nickname) {
        HomePageActivity.launch(getHostActivity(), userId);
    }

    @Override
    public void RequestError(Throwable throwable) {
        // Ends the pull-to-refresh animation and shows the empty placeholder after a failed
        // request.
        super.RequestError(throwable);
        finishRefresh();
        showEmptyState();
    }

    @Override
    public void RequestSuccess(BaseModel info) {
        // Ends the refresh animation first, for every response code and model type. A success body
        // that is not a RankCharmModel changes nothing else.
        finishRefresh();
        if (info.code == 1000) {
            if (info instanceof RankCharmModel) {
                RankCharmModel rankCharmModel = (RankCharmModel) info;
                // The header image is reported before the list is checked, so the host gets it
                // even when the ranking is empty.
                if (rankImageListener != null && rankCharmModel.data != null) {
                    rankImageListener.onRankImageReady(rankPosition, rankCharmModel.data.rankImg);
                }
                // When data is non-null, rankList is assumed to be non-null.
                if (rankCharmModel.data != null && rankCharmModel.data.rankList.size() > 0) {
                    headerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    // Clears the shared list before refilling it, so rows from the previous result
                    // do not remain.
                    rankList.clear();
                    RankCharmModel authorModel = rankCharmModel;

                    // With one or two entries, everything fits on the podium and the list below is
                    // left empty.
                    if (authorModel.data.rankList.size() < 3) {
                        showTopThree(authorModel.data.rankList);
                        // Passes the just-cleared list, so rows from an earlier, longer result
                        // disappear.
                        adapter.updateData(rankList);
                    } else {

                        // Copies indices 3 and up into the list. For 10 entries, indices 0 to 2 go
                        // to the podium and 3 to 9 become the 7 list rows.
                        for (int i = 0; i < authorModel.data.rankList.size(); i++) {
                            AuthorRankModel.AuthorBean rankBean = authorModel.data.rankList.get(i);
                            if (i > 2) {
                                rankList.add(rankBean);
                            }

                        }
                        showTopThree(authorModel.data.rankList.subList(0, 3));
                        adapter.updateData(rankList);
                    }

                } else {
                    showEmptyState();
                }
            }
        } else {
            showEmptyState();
            // Shows the server's message as a toast, with 0 passed as the duration argument.
            ToastUtil.showMessageToastWithDuration(info.msg, 0);
        }
    }


    /**
     * Results arrive asynchronously through RequestSuccess or RequestError, not as a return value.
     */
    public void refreshData() {
        presenter.rankFamousMaster(rankType);

    }

    /**
     * Lets a host receive each tab's header image URL along with the position it was given in the
     * "position" argument.
     */
    public interface RankImageListener {
        void onRankImageReady(int position, String imageUrl);
    }
}
