/*
 * Shows one author ranking, either seven-day or all as chosen by is_seven in its arguments, with
 * the first three authors in a header of three fixed slots and the rest in a RecyclerView.
 * refreshData asks MultiRoomPresenter for the ranking, and the presenter was built with this
 * fragment as its SuccessListener. Replies are handled in RequestSuccess or RequestError. A
 * successful reply first passes the rank image and this fragment's position to the parent's
 * RankImageListener, then splits the list between bindTopThree and the adapter. Failures and empty
 * lists hide the header and show the empty view.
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
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AuthorSubRankingFragment extends BaseFragment implements SuccessListener {
    /**
     * Parent callback for the header image; while it is null, the rank image from a reply is
     * dropped.
     */
    private RankImageListener rankListener;
    private View headerView, firstClick, secondClick, thirdClick;
    private RecyclerView recyclerView;
    private ImageView firstFrame, secondFrame, thirdFrame;
    private ImageView firstIcon, secondIcon, thirdIcon;
    private TextView firstName, secondName, thirdName;
    private TextView firstScore, secondScore, thirdScore;
    private TextView firstLevel, secondLevel, thirdLevel;
    private MultiRoomPresenter presenter;
    private FrameLayout emptyView;
    /**
     * Holds the ranking entries from index 3 onward, which are passed to the adapter through
     * updateData after each load.
     */
    private List<AuthorRankModel.AuthorBean> beans = new ArrayList<>();
    private AuthorRankingAdapter adapter;
    /**
     * 1 requests the seven-day ranking and 0 the all ranking; the value is read from the arguments
     * in initDataFragment.
     */
    private int isSevenDays = 1;
    /**
     * These are the authors bound to the header slots and are read by the slot click listeners; a
     * null value means the slot has no author and a tap does nothing.
     */
    private AuthorRankModel.AuthorBean firstBean, secondBean, thirdBean;
    /**
     * This fragment's index in the parent, sent back with the rank image so the parent can tell
     * which tab the image belongs to.
     */
    private int rankPosition;

    private void initViews(View view) {
        emptyView = view.findViewById(R.id.fl_empty);

        headerView = view.findViewById(R.id.view_header);
        firstClick = view.findViewById(R.id.click_first);
        secondClick = view.findViewById(R.id.click_sec);
        thirdClick = view.findViewById(R.id.click_third);
        firstFrame = view.findViewById(R.id.iv_first_head_frame);
        secondFrame = view.findViewById(R.id.iv_sec_head_frame);
        thirdFrame = view.findViewById(R.id.iv_third_head_frame);
        secondIcon = view.findViewById(R.id.iv_second_icon);
        firstIcon = view.findViewById(R.id.iv_first_icon);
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

        firstScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rank_gold, 0, 0, 0);
        secondScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rank_gold, 0, 0, 0);
        thirdScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rank_gold, 0, 0, 0);

        recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        adapter = new AuthorRankingAdapter(beans, 6);
        recyclerView.setAdapter(adapter);

        adapter.setOnAuthorClickListener(new AuthorRankingAdapter.AuthorClickListener() {
            @Override
            public void onAuthorClick(AuthorRankModel.AuthorBean bean) {
                if (CommonUtil.isFastClick()) return;
                // Null rows are skipped instead of opening a home page with no id.
                if (bean != null) {
                    openHomePage(bean.userId, bean.userNick);
                }
            }
        });

        firstClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.isFastClick()) return;
                // firstBean is null until the first successful load binds the header.
                if (firstBean != null) {
                    openHomePage(firstBean.userId, firstBean.userNick);
                }
            }
        });

        secondClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.isFastClick()) return;
                // secondBean stays null when the ranking has fewer than two entries, so a tap on
                // the cleared slot does nothing.
                if (secondBean != null) {
                    openHomePage(secondBean.userId, secondBean.userNick);
                }
            }
        });

        thirdClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtil.isFastClick()) return;
                // thirdBean stays null when the ranking has fewer than three entries.
                if (thirdBean != null) {
                    openHomePage(thirdBean.userId, thirdBean.userNick);
                }
            }
        });
    }

    /**
     * Used for request errors, non-1000 codes and empty lists; only the header and the empty view
     * are toggled.
     */
    private void showEmpty() {
        headerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Blanks one header slot. The level is made INVISIBLE rather than GONE so the slot keeps its
     * layout space, and the frame falls back to R.drawable.tran, the same image used when an
     * author has no frame.
     */
    private void clearSlot(TextView name, TextView score, TextView level, ImageView icon, ImageView frame) {
        name.setText("");
        icon.setImageDrawable(null);
        score.setText("");
        level.setVisibility(View.INVISIBLE);
        frame.setImageResource(R.drawable.tran);
    }

    /**
     * Only indices 0 to 2 are bound; any further entries are looped over and ignored. With fewer
     * than three entries, the unused slots are cleared.
     */
    private void bindTopThree(List<AuthorRankModel.AuthorBean> beans) {
        // All three are reset first so that a slot this list does not fill cannot keep a click
        // target from an earlier load.
        firstBean = null;
        secondBean = null;
        thirdBean = null;
        // Example: a list of 2 clears only the third slot, and a list of 1 clears the second and
        // third. The first slot is never cleared here because every caller passes at least one
        // entry.
        if (beans.size() < 2) {
            clearSlot(secondName, secondScore, secondLevel, secondIcon, secondFrame);
        }
        if (beans.size() < 3) {
            clearSlot(thirdName, thirdScore, thirdLevel, thirdIcon, thirdFrame);
        }
        if (beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                AuthorRankModel.AuthorBean bean = beans.get(i);
                if (i == 0) {
                    firstBean = bean;
                    if (!TextUtils.isEmpty(bean.userNick)) {
                        firstName.setText(bean.userNick);
                    }

                    ImageLoader.loadAvatar(getHostContext(), bean.userAvatar, firstIcon);
                    firstScore.setText(String.valueOf(bean.callNum));

                    // The level badge shows userLv only when userLevelName is non-empty. Its
                    // background is levelBg fetched as a bitmap, with R.drawable.shape_user_level
                    // passed for both fallback arguments.
                    if (!TextUtils.isEmpty(bean.userLevelName)) {
                        firstLevel.setText("" + bean.userLv);
                        GlideImageLoader.loadBitmap(getContext(), bean.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                firstLevel.setBackground(new BitmapDrawable(getContext().getResources(), resource));
                            }

                            // Nothing is undone when the load is cleared, so the badge keeps its
                            // last background.
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    }
                    firstLevel.setVisibility(View.VISIBLE);

                    // A frame URL loads with R.drawable.tran as its placeholder, and no URL sets
                    // tran directly, so a frame from an earlier load does not stay on the slot.
                    if (!TextUtils.isEmpty(bean.userAvatarFrame)) {
                        ImageLoader.loadImageWithPlaceholder(getHostContext(), bean.userAvatarFrame, firstFrame, R.drawable.tran);
                    } else {
                        firstFrame.setImageResource(R.drawable.tran);
                    }
                } else if (i == 1) {
                    // Slot two follows the same steps as slot one, using its own views.
                    secondBean = bean;
                    if (!TextUtils.isEmpty(bean.userNick)) {
                        secondName.setText(bean.userNick);
                    }

                    ImageLoader.loadAvatar(getHostContext(), bean.userAvatar, secondIcon);
                    secondScore.setText(String.valueOf(bean.callNum));

                    if (!TextUtils.isEmpty(bean.userLevelName)) {
                        secondLevel.setText("" + bean.userLv);
                        GlideImageLoader.loadBitmap(getContext(), bean.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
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
                    if (!TextUtils.isEmpty(bean.userAvatarFrame)) {
                        ImageLoader.loadImageWithPlaceholder(getHostContext(), bean.userAvatarFrame, secondFrame, R.drawable.tran);
                    } else {
                        secondFrame.setImageResource(R.drawable.tran);
                    }
                } else if (i == 2) {
                    thirdBean = bean;
                    if (!TextUtils.isEmpty(bean.userNick)) {
                        thirdName.setText(bean.userNick);
                    }

                    ImageLoader.loadAvatar(getHostContext(), bean.userAvatar, thirdIcon);
                    thirdScore.setText(String.valueOf(bean.callNum));

                    if (!TextUtils.isEmpty(bean.userLevelName)) {
                        thirdLevel.setText("" + bean.userLv);
                        GlideImageLoader.loadBitmap(getContext(), bean.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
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
                    if (!TextUtils.isEmpty(bean.userAvatarFrame)) {
                        ImageLoader.loadImageWithPlaceholder(getHostContext(), bean.userAvatarFrame, thirdFrame, R.drawable.tran);
                    } else {
                        thirdFrame.setImageResource(R.drawable.tran);
                    }
                }
            }
        }
    }

    /**
     * The three header slots and the list rows all route here, so the destination is set in one
     * place.
     */
    private void openHomePage(String userId, String userName) {
        HomePageActivity.launch(getHostContext(), userId);
    }

    /**
     * Stops the pull spinner first so a failed load does not leave it running, then shows the
     * empty state.
     */
    @Override
    public void RequestError(Throwable e) {
        super.RequestError(e);
        finishRefresh();
        showEmpty();
    }

    @Override
    public void RequestSuccess(BaseModel baseModel) {
        // The spinner is stopped before any checks, so every reply ends it whatever its code or
        // type.
        finishRefresh();
        // Any code other than 1000 shows the empty state and toasts the server's msg. A 1000 reply
        // of another model type changes nothing apart from stopping the spinner.
        if (baseModel.code == 1000) {
            if (baseModel instanceof AuthorRankModel) {
                AuthorRankModel model = (AuthorRankModel) baseModel;
                // The rank image goes to the parent even when rankList turns out empty, so the
                // header image can update while this tab shows its empty view.
                if (rankListener != null && model.data != null) {
                    rankListener.onRankImageReady(rankPosition, model.data.rankImg);
                }

                if (model.data != null && model.data.rankList.size() > 0) {
                    headerView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);

                    // beans is cleared in both branches, so entries from a previous load never
                    // stay in the list.
                    beans.clear();
                    // With fewer than three entries, only the header is bound and the list is
                    // emptied.
                    if (model.data.rankList.size() < 3) {
                        bindTopThree(model.data.rankList);
                        adapter.updateData(beans);
                    } else {
                        // the first three are shown in the header, the rest in the list
                        for (int i = 0; i < model.data.rankList.size(); i++) {
                            AuthorRankModel.AuthorBean bean = model.data.rankList.get(i);
                            // Example: with 10 entries, indices 3 to 9, seven authors, go into
                            // beans and indices 0 to 2 go to the header; exactly 3 entries leave
                            // beans empty.
                            if (i > 2) {
                                beans.add(bean);
                            }
                        }

                        // subList is a view backed by rankList, not a copy; bindTopThree only
                        // reads it.
                        List<AuthorRankModel.AuthorBean> tops = model.data.rankList.subList(0, 3);
                        bindTopThree(tops);
                        adapter.updateData(beans);
                    }


                } else {
                    showEmpty();
                }
            }

        } else {
            showEmpty();
            ToastUtil.showMessageToastWithDuration(baseModel.msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void initDataFragment() {
        // This reads the arguments set by the parent, so it relies on a bundle being present, as
        // AuthorRankFragment always supplies; the defaults are 1 for seven-day and position 0.
        beans = new ArrayList<>();
        presenter = new MultiRoomPresenter(this);
        isSevenDays = getArguments().getInt("is_seven", 1);
        rankPosition = getArguments().getInt("position", 0);
    }

    @Override
    protected void initFindViewById(View view) {
        initViews(view);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_author_ranking, container, false);
    }

    public void setRankListener(RankImageListener listener) {
        rankListener = listener;
    }

    /**
     * Loads the ranking the first time this fragment is reported visible; later reloads come
     * through refreshData from the parent's pull refresh.
     */
    @Override
    public void onVisibleFirst() {
        refreshData();
    }

    /**
     * Public so the parent's pull-to-refresh can start a reload; isSevenDays picks which ranking
     * is requested.
     */
    public void refreshData() {
        presenter.authorRank(isSevenDays);
    }

    /**
     * Implemented by the parent; position carries the sender's rankPosition.
     */
    public interface RankImageListener {
        public void onRankImageReady(int position, String rankImage);
    }
}
