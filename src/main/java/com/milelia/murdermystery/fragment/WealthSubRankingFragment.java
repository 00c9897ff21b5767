/*
 * Shows one wealth ranking, seven-day or all-time according to the is_seven argument. The first
 * three entries fill a podium header and the rest fill a RecyclerView. The first visible showing,
 * or refreshData, calls MultiRoomPresenter.rankRich. The result comes back through RequestSuccess
 * or RequestError, and each first calls finishRefresh. A successful response passes its header
 * image URL to the OnRankImageListener along with this fragment's position. An empty or failed
 * response shows the empty layout. Tapping a podium slot or a list row opens that user's home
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
import com.milelia.murdermystery.module.user.model.RankRichModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.SuccessListener;
import com.milelia.murdermystery.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WealthSubRankingFragment extends BaseFragment implements SuccessListener {

    private FrameLayout emptyLayout;
    private View headerView;
    private ImageView firstFrame, secondFrame, thirdFrame;
    private ImageView firstIcon, secondIcon, thirdIcon;
    private TextView firstName, secondName, thirdName;
    private TextView firstLevel, secondLevel, thirdLevel;
    private TextView firstScore, secondScore, thirdScore;
    private View firstClickView, secondClickView, thirdClickView;
    private RecyclerView recyclerView;
    private AuthorRankingAdapter adapter;
    /**
     * Holds the entries ranked fourth and below; the adapter is built over this list in initViews.
     */
    private List<AuthorRankModel.AuthorBean> rankList = new ArrayList<>();
    private MultiRoomPresenter presenter;
    /**
     * Passed to rankRich: 1 for the seven-day ranking and 0 for all-time. The default applies when
     * the argument is missing.
     */
    private int isSevenDay = 1;
    /**
     * Sent back with the rank image so the parent can cache it under the right tab.
     */
    private int position = 0;

    /**
     * The entries on the podium. A slot's bean is null when the list was too short for it, and the
     * click handlers then ignore taps on that slot.
     */
    private AuthorRankModel.AuthorBean firstBean, secondBean, thirdBean;
    private OnRankImageListener rankImageListener;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_author_ranking, container, false);
    }

    @Override
    public void initDataFragment() {
        rankList = new ArrayList<>();
        presenter = new MultiRoomPresenter(this);
        isSevenDay = getArguments().getInt("is_seven", 1);
        position = getArguments().getInt("position", 0);
    }

    @Override
    protected void initFindViewById(View rootView) {
        initViews(rootView);
    }

    private void initViews(View rootView) {
        emptyLayout = rootView.findViewById(R.id.fl_empty);
        headerView = rootView.findViewById(R.id.view_header);
        firstClickView = rootView.findViewById(R.id.click_first);
        secondClickView = rootView.findViewById(R.id.click_sec);
        thirdClickView = rootView.findViewById(R.id.click_third);

        firstFrame = rootView.findViewById(R.id.iv_first_head_frame);
        secondFrame = rootView.findViewById(R.id.iv_sec_head_frame);
        thirdFrame = rootView.findViewById(R.id.iv_third_head_frame);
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
        // Puts the wealth icon at the start of each podium score.
        firstScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wealth, 0, 0, 0);
        secondScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wealth, 0, 0, 0);
        thirdScore.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wealth, 0, 0, 0);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setFocusable(false);

        adapter = new AuthorRankingAdapter(rankList, 1);
        recyclerView.setAdapter(adapter);
        adapter.setOnAuthorClickListener(new AuthorRankingAdapter.AuthorClickListener() {

            @Override
            public void onAuthorClick(AuthorRankModel.AuthorBean rankInfo) {
                // Quick repeat taps and null rows are ignored.
                if (CommonUtil.isFastClick() || rankInfo == null) {
                    return;
                }
                openUserHome(rankInfo.userId, rankInfo.userNick);
            }
        });

        firstClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick() || firstBean == null) {
                    return;
                }
                openUserHome(firstBean.userId, firstBean.userNick);
            }
        });

        secondClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick() || secondBean == null) {
                    return;
                }
                openUserHome(secondBean.userId, secondBean.userNick);
            }
        });

        thirdClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isFastClick() || thirdBean == null) {
                    return;
                }
                openUserHome(thirdBean.userId, thirdBean.userNick);
            }
        });
    }

    /**
     * Hides the podium header and shows the empty layout.
     */
    private void showEmptyView() {
        headerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fills at most three podium slots from the first three entries. A shorter list fills only the
     * leading slots and clears the rest, and an empty list changes nothing.
     */
    private void bindTopThree(List<AuthorRankModel.AuthorBean> beans) {
        if (beans.size() > 0) {
            // For example, a list of two entries clears the third slot and its bean, then binds
            // entries 0 and 1.
            if (beans.size() < 2) {
                secondBean = null;
                clearSlot(secondName, secondIcon, secondLevel, secondScore, secondFrame);
            }
            if (beans.size() < 3) {
                thirdBean = null;
                clearSlot(thirdName, thirdIcon, thirdLevel, thirdScore, thirdFrame);
            }
            // The index picks the slot; entries past index 2 are not used here.
            for (int i = 0; i < beans.size(); i++) {
                AuthorRankModel.AuthorBean temp = beans.get(i);
                if (i == 0) {
                    firstBean = temp;
                    // An empty nickname leaves the name view's current text as it is.
                    if (!TextUtils.isEmpty(temp.userNick)) {
                        firstName.setText(temp.userNick);
                    }
                    ImageLoader.loadAvatar(getHostActivity(), temp.userAvatar, firstIcon);
                    firstScore.setText(String.valueOf(temp.callNum));
                    // The level text and its background are set only when userLevelName is
                    // present, and the text shown is userLv.
                    if (!TextUtils.isEmpty(temp.userLevelName)) {
                        firstLevel.setText(temp.userLv + "");
                        // Loads the level background bitmap asynchronously, using shape_user_level
                        // both while loading and on failure. A ready bitmap becomes the level
                        // view's background.
                        GlideImageLoader.loadBitmap(getContext(), temp.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                firstLevel.setBackground(new BitmapDrawable(getContext().getResources(), resource));
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
                    }
                    // Made visible in every case, which undoes the INVISIBLE set by clearSlot for
                    // a slot that is filled again.
                    firstLevel.setVisibility(View.VISIBLE);
                    // With no avatar frame, the transparent drawable replaces any frame from an
                    // earlier load.
                    if (!TextUtils.isEmpty(temp.userAvatarFrame)) {
                        ImageLoader.loadImageWithPlaceholder(getHostActivity(), temp.userAvatarFrame, firstFrame, R.drawable.tran);
                    } else {
                        firstFrame.setImageResource(R.drawable.tran);
                    }
                } else if (i == 1) {
                    secondBean = temp;
                    if (!TextUtils.isEmpty(temp.userNick)) {
                        secondName.setText(temp.userNick);
                    }
                    ImageLoader.loadAvatar(getHostActivity(), temp.userAvatar, secondIcon);
                    secondScore.setText(String.valueOf(temp.callNum));
                    if (!TextUtils.isEmpty(temp.userLevelName)) {
                        secondLevel.setText(temp.userLv + "");
                        GlideImageLoader.loadBitmap(getContext(), temp.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                secondLevel.setBackground(new BitmapDrawable(getContext().getResources(), resource));
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
                    }
                    secondLevel.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(temp.userAvatarFrame)) {
                        ImageLoader.loadImageWithPlaceholder(getHostActivity(), temp.userAvatarFrame, secondFrame, R.drawable.tran);
                    } else {
                        secondFrame.setImageResource(R.drawable.tran);
                    }
                } else if (i == 2) {
                    thirdBean = temp;
                    if (!TextUtils.isEmpty(temp.userNick)) {
                        thirdName.setText(temp.userNick);
                    }
                    ImageLoader.loadAvatar(getHostActivity(), temp.userAvatar, thirdIcon);
                    thirdScore.setText(String.valueOf(temp.callNum));
                    if (!TextUtils.isEmpty(temp.userLevelName)) {
                        thirdLevel.setText(temp.userLv + "");
                        GlideImageLoader.loadBitmap(getContext(), temp.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                thirdLevel.setBackground(new BitmapDrawable(getContext().getResources(), resource));
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });
                    }
                    thirdLevel.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(temp.userAvatarFrame)) {
                        ImageLoader.loadImageWithPlaceholder(getHostActivity(), temp.userAvatarFrame, thirdFrame, R.drawable.tran);
                    } else {
                        thirdFrame.setImageResource(R.drawable.tran);
                    }
                }
            }
        }
    }

    /**
     * The level view is made INVISIBLE rather than GONE, so the podium keeps its spacing for an
     * empty slot.
     */
    private void clearSlot(TextView name, ImageView icon, TextView level, TextView score, ImageView frame) {
        name.setText("");
        icon.setImageDrawable(null);
        level.setVisibility(View.INVISIBLE);
        score.setText("");
        frame.setImageResource(R.drawable.tran);
    }

    private void openUserHome(String userId, String userNick) {
        // Only userId is passed to HomePageActivity.
        HomePageActivity.launch(getHostActivity(), userId);
    }

    @Override
    public void onVisibleFirst() {
        // The first load waits until this child is first shown.
        refreshData();
    }

    /**
     * Also called by WealthRankFragment on pull-to-refresh.
     */
    public void refreshData() {
        presenter.rankRich(isSevenDay);
    }

    @Override
    public void RequestError(Throwable ex) {
        super.RequestError(ex);
        // finishRefresh runs before the view changes on both outcomes, so the refresh ends whether
        // or not the request worked.
        finishRefresh();
        showEmptyView();
    }

    @Override
    public void RequestSuccess(BaseModel result) {
        finishRefresh();
        // Only code 1000 counts as success. Any other code shows the empty view and toasts the
        // server's msg.
        if (result.code == 1000) {
            // A success carrying any other model type changes nothing on screen.
            if (result instanceof RankRichModel) {
                RankRichModel model = (RankRichModel) result;
                // The image is reported whenever data exists, even when its rank list is empty.
                if (rankImageListener != null && model.data != null)
                    rankImageListener.onRankImage(position, model.data.rankImg);
                if (model.data != null && model.data.rankList.size() > 0) {
                    headerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    // Cleared before refilling so rows from a previous load do not pile up.
                    rankList.clear();
                    // With fewer than three entries, all of them go to the podium and the list
                    // is emptied.
                    if (model.data.rankList.size() < 3) {
                        bindTopThree(model.data.rankList);
                        adapter.updateData(rankList);
                    } else {
                        // With 10 entries, indices 3 to 9 give 7 list rows, and indices 0 to 2 go
                        // to the podium through the subList below.
                        for (int i = 0; i < model.data.rankList.size(); i++) {
                            AuthorRankModel.AuthorBean temp = model.data.rankList.get(i);
                            if (i > 2) {
                                rankList.add(temp);
                            }
                        }

                        // subList is a view over the response list, and bindTopThree only reads
                        // it.
                        List<AuthorRankModel.AuthorBean> authorBeans = model.data.rankList.subList(0, 3);
                        bindTopThree(authorBeans);

                        adapter.updateData(rankList);
                    }
                } else {
                    showEmptyView();
                }
            }
        } else {
            showEmptyView();
            ToastUtil.showMessageToastWithDuration(result.msg, Toast.LENGTH_SHORT);
        }
    }

    public void setRankImageListener(OnRankImageListener listener) {
        rankImageListener = listener;
    }

    /**
     * Implemented by WealthRankFragment. The position is this child's index, and imageUrl is the
     * response's rankImg.
     */
    public interface OnRankImageListener {
        void onRankImage(int position, String imageUrl);
    }
}
