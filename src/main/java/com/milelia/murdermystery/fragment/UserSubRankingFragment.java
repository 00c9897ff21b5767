/*
 * Shows one ranking board: a header with the top three entries and a RecyclerView for everyone
 * after them. initDataFragment reads the "is_seven" and "position" arguments and creates the
 * presenter with this fragment as its listener, and initFindViewById wires the views. A request
 * starts from onVisibleFirst and from refreshData. Results come back through RequestSuccess and
 * RequestError. A successful UserRankModel reports its rank image to the parent by position,
 * splits the list between the header slots and the adapter, and switches between the header and
 * the empty layout. refreshData needs initDataFragment to have run first, because that is where
 * the presenter is created.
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
import com.milelia.murdermystery.module.user.model.UserRankModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class UserSubRankingFragment extends BaseFragment implements SuccessListener {
    public interface UserRankImageListener {
        void onRankImage(int position, String rankImage);
    }

    private RecyclerView recyclerView;
    private AuthorRankingAdapter adapter;
    /**
     * With three or more entries this holds only rank four onward; the top three go to the header
     * views.
     */
    private List<AuthorRankModel.AuthorBean> rankList = new ArrayList<>();
    /**
     * Built in initDataFragment with this fragment as its SuccessListener, so its results arrive
     * in RequestSuccess or RequestError.
     */
    private MultiRoomPresenter presenter;
    private FrameLayout emptyLayout;

    private TextView firstName;
    private TextView firstScore;
    private ImageView firstIcon;

    private TextView secondName;
    private TextView secondScore;
    private ImageView secondIcon;

    private TextView thirdName;
    private TextView thirdScore;
    private ImageView thirdIcon;

    private TextView firstLevel;
    private TextView secondLevel;
    private TextView thirdLevel;

    private View headerView;

    private ImageView firstFrame;
    private ImageView secondFrame;
    private ImageView thirdFrame;

    private View firstClick;
    private View secondClick;
    private View thirdClick;
    /**
     * Overwritten in initDataFragment from the "is_seven" argument, and sent as-is to
     * presenter.userRank.
     */
    private int rankType = 1;
    /**
     * These stay null until bindTopThree fills them, so taps on a header slot before data arrives
     * do nothing.
     */
    private AuthorRankModel.AuthorBean firstBean;
    private AuthorRankModel.AuthorBean secondBean;
    private AuthorRankModel.AuthorBean thirdBean;
    /**
     * This board's index in the parent, read from the "position" argument. It goes back with the
     * rank image so the parent can store the image under the right tab.
     */
    private int position;
    /**
     * Set by the parent and may be null. RequestSuccess checks it before reporting the image.
     */
    private AuthorSubRankingFragment.RankImageListener rankImageListener;

    private void initViews(@NonNull View view) {
        emptyLayout = view.findViewById(R.id.fl_empty);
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

        secondName = (TextView) view.findViewById(R.id.tv_second_name);
        secondScore = (TextView) view.findViewById(R.id.tv_second_score);
        firstName = (TextView) view.findViewById(R.id.tv_first_name);
        firstScore = (TextView) view.findViewById(R.id.tv_first_score);
        thirdName = (TextView) view.findViewById(R.id.tv_third_name);
        thirdScore = (TextView) view.findViewById(R.id.tv_third_score);

        // All three score views get the same icon, and it is set only once here. bindTopThree
        // changes only their text, so the icon stays across refreshes.
        firstScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rank_gold, 0, 0, 0);
        secondScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rank_gold, 0, 0, 0);
        thirdScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_rank_gold, 0, 0, 0);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setFocusable(false);
        // The adapter gets the rankList instance that exists at this moment. New data always
        // reaches it through updateData in RequestSuccess.
        adapter = new AuthorRankingAdapter(rankList,7);
        recyclerView.setAdapter(adapter);
        // With three or more entries, adapter rows start at rank four, so this listener only ever
        // sees entries past the header.
        adapter.setOnAuthorClickListener(new AuthorRankingAdapter.AuthorClickListener() {
            @Override
            public void onAuthorClick(AuthorRankModel.AuthorBean author) {
                // Repeated quick taps are dropped so the home page is not launched twice.
                if (!CommonUtil.isFastClick()) {
                    if (author != null) {
                        openUserHome(author.userId, author.userNick);
                    }
                }
            }
        });
        // Each header handler reads its bean field when the tap happens, so it always follows the
        // most recent bindTopThree.
        firstClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    if (firstBean != null) {
                        openUserHome(firstBean.userId, firstBean.userNick);
                    }
                }
            }
        });
        secondClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    if (secondBean != null) {
                        openUserHome(secondBean.userId, secondBean.userNick);
                    }
                }
            }
        });
        thirdClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isFastClick()) {
                    if (thirdBean != null) {
                        openUserHome(thirdBean.userId, thirdBean.userNick);
                    }
                }
            }
        });
    }

    /**
     * Only swaps visibility. The list and the header views keep whatever they last showed.
     */
    private void showEmpty() {
        headerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the three header slots from indices 0 to 2; any further entries are ignored. An empty
     * list changes nothing, and fewer than three entries leave the unused slots as they were.
     */
    private void bindTopThree(List<AuthorRankModel.AuthorBean> authors) {
        if (authors.size() > 0) {
            for (int i = 0; i < authors.size(); i++) {
                AuthorRankModel.AuthorBean authorBean = authors.get(i);
                // The loop index picks the slot. For example, a two-entry list fills only the
                // first and second slots, and nothing at index 2 is touched.
                if (i == 0) {
                    firstBean = authorBean;
                    // An empty nickname leaves the previous text in place.
                    if (!TextUtils.isEmpty(authorBean.userNick)) {
                        firstName.setText(authorBean.userNick);
                    }
                    // The avatar is loaded even when the URL is empty. What the loader does with
                    // that is up to ImageLoader.
                    ImageLoader.loadAvatar(getHostContext(), authorBean.userAvatar, firstIcon);
                    // String.valueOf is needed because TextView.setText(int) treats an int as a
                    // string resource id.
                    firstScore.setText(String.valueOf(authorBean.callNum));
                    if (!TextUtils.isEmpty(authorBean.userLevelName)) {
                        // Appending "" makes a String for the same reason. The level view is made
                        // visible even when no level name is set.
                        firstLevel.setText(authorBean.userLv + "");
                        // The level badge background loads asynchronously. The bitmap is applied
                        // only in onResourceReady, and onLoadCleared does nothing, so the badge
                        // keeps its last background until a new bitmap arrives.
                        GlideImageLoader.loadBitmap(getContext(), authorBean.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level,
                                new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // getContext() is read when the bitmap is delivered, not
                                        // when the request was made.
                                        firstLevel.setBackground(new BitmapDrawable(getContext().getResources(), resource));
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                    }
                    firstLevel.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(authorBean.userAvatarFrame)) {
                        ImageLoader.loadImageWithPlaceholder(getHostContext(), authorBean.userAvatarFrame, firstFrame, R.drawable.tran);
                    } else {
                        // Clears any frame left from an earlier binding when this entry has none.
                        firstFrame.setImageResource(R.drawable.tran);
                    }
                } else if (i == 1) {
                    // The second slot follows the same rules as the first: nickname only if
                    // non-empty, and the frame is reset to the transparent drawable when there is
                    // none.
                    secondBean = authorBean;
                    if (!TextUtils.isEmpty(authorBean.userNick)) {
                        secondName.setText(authorBean.userNick);
                    }
                    ImageLoader.loadAvatar(getHostContext(), authorBean.userAvatar, secondIcon);
                    secondScore.setText(String.valueOf(authorBean.callNum));
                    if (!TextUtils.isEmpty(authorBean.userLevelName)) {
                        secondLevel.setText(authorBean.userLv + "");
                        GlideImageLoader.loadBitmap(getContext(), authorBean.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level,
                                new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        secondLevel.setBackground(new BitmapDrawable(getContext().getResources(), resource));
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                    }
                    secondLevel.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(authorBean.userAvatarFrame)) {
                        ImageLoader.loadImageWithPlaceholder(getHostContext(), authorBean.userAvatarFrame, secondFrame, R.drawable.tran);
                    } else {
                        secondFrame.setImageResource(R.drawable.tran);
                    }
                } else if (i == 2) {
                    // The third slot uses the same rules as the first and second.
                    thirdBean = authorBean;
                    if (!TextUtils.isEmpty(authorBean.userNick)) {
                        thirdName.setText(authorBean.userNick);
                    }
                    ImageLoader.loadAvatar(getHostContext(), authorBean.userAvatar, thirdIcon);
                    thirdScore.setText(String.valueOf(authorBean.callNum));
                    if (!TextUtils.isEmpty(authorBean.userLevelName)) {
                        thirdLevel.setText(authorBean.userLv + "");
                        GlideImageLoader.loadBitmap(getContext(), authorBean.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level,
                                new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        thirdLevel.setBackground(new BitmapDrawable(getContext().getResources(), resource));
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                    }
                                });
                    }
                    thirdLevel.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(authorBean.userAvatarFrame)) {
                        ImageLoader.loadImageWithPlaceholder(getHostContext(), authorBean.userAvatarFrame, thirdFrame, R.drawable.tran);
                    } else {
                        thirdFrame.setImageResource(R.drawable.tran);
                    }
                }
            }
        }
    }

    private void openUserHome(String userId, String userNick) {
        // Only the user id is passed to the home page. The nickname argument is not used here.
        HomePageActivity.launch(getHostContext(), userId);
    }

    /**
     * Stop the spinner first so it never stays open after a failure.
     */
    @Override
    public void RequestError(Throwable throwable) {
        // The base class handles the error first. After that the spinner stops and the board
        // switches to the empty layout.
        super.RequestError(throwable);
        finishRefresh();
        showEmpty();
    }

    @Override
    public void RequestSuccess(BaseModel result) {
        // Called before any branch so the spinner stops on every outcome, including an unexpected
        // model type.
        finishRefresh();
        // Any other code shows the empty layout and puts result.msg in a toast.
        if (result.code == 1000) {
            // A code-1000 result of any other model type changes nothing on screen. finishRefresh
            // has already run.
            if (result instanceof UserRankModel) {
                UserRankModel resultData = (UserRankModel) result;
                // The image is reported even when the list is empty, so the parent header still
                // updates.
                if (rankImageListener != null && resultData.data != null) {
                    // rankImg is passed on exactly as received, so the parent may get a null or
                    // empty URL.
                    rankImageListener.onRankImageReady(position, resultData.data.rankImg);
                }
                // Assumes rankList is non-null whenever data is non-null; a null list would throw
                // here.
                if (resultData.data != null && resultData.data.rankList.size() > 0) {
                    // The header and the empty layout are swapped back here, so a board that was
                    // showing the empty layout comes back as soon as data returns.
                    headerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    // The list is cleared before refilling, so each refresh replaces the earlier
                    // entries instead of appending to them.
                    rankList.clear();
                    // With fewer than three entries every entry goes to the header, and the
                    // adapter is given the emptied list.
                    if (resultData.data.rankList.size() < 3) {
                        bindTopThree(resultData.data.rankList);
                        // Example: two entries go to the first and second header slots, and the
                        // adapter shows no rows.
                        adapter.updateData(rankList);
                    } else {
                        for (int i = 0; i < resultData.data.rankList.size(); i++) {
                            AuthorRankModel.AuthorBean author = resultData.data.rankList.get(i);
                            // Example: five entries put indices 0 to 2 in the header and 3 and 4
                            // in the list.
                            if (i > 2) {
                                rankList.add(author);
                            }
                        }
                        // subList(0, 3) is safe because this branch has at least three entries.
                        bindTopThree(resultData.data.rankList.subList(0, 3));
                        // Example: ten entries leave seven entries in rankList, indices 3 to 9,
                        // for the adapter to show.
                        adapter.updateData(rankList);
                    }

                } else {
                    // This branch covers a null data object or an empty list. The rank image, if
                    // data was present, has already been reported above.
                    showEmpty();
                }
            }
        } else {
            showEmpty();
            // The server's message is shown as it is, with a short duration.
            ToastUtil.showMessageToastWithDuration(result.msg, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_author_ranking, container, false);
    }

    @Override
    public void initDataFragment() {
        // rankList is replaced by a new list here. It gets filled only in RequestSuccess.
        rankList = new ArrayList<>();
        presenter = new MultiRoomPresenter(this);
        // Fallbacks are rank type 1 and position 0, the seven-day board's values.
        rankType = getArguments().getInt("is_seven", 1);
        position = getArguments().getInt("position", 0);
    }

    @Override
    protected void initFindViewById(@NonNull View contentView) {
        initViews(contentView);
    }

    /**
     * The parent calls this in setupFragments, before the child is added. It is read only when a
     * successful result arrives.
     */
    public void setRankImageListener(AuthorSubRankingFragment.RankImageListener rankImageListener) {
        this.rankImageListener = rankImageListener;
    }

    @Override
    public void onVisibleFirst() {
        // The first request is made here, not in initDataFragment, so a board fetches data only
        // once it is first shown.
        refreshData();
    }

    /**
     * Also called by the parent on pull-to-refresh. presenter is created in initDataFragment,
     * which must have run first.
     */
    public void refreshData() {
        // rankType is 1 or 0, taken from the "is_seven" argument, and is passed to the presenter
        // unchanged.
        presenter.userRank(rankType);
    }
}
