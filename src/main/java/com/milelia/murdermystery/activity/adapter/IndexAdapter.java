/*
 * Backs a mixed home-screen RecyclerView whose rows are chosen by the class of each object in a
 * caller-supplied list: user card, banners, top images, script recommendations, a middle image, a
 * "more" link, a CP wall ticker and a world game ticker. onCreateViewHolder builds the holder for
 * a row type, and for the two ticker types it also starts network work. That work is a one-shot CP
 * wall request and a world game poll every 30 seconds. Its results land in cpWallList and
 * worldGames on the main thread, and then only the remembered row position is rebound. Taps that
 * leave the adapter go through IndexListener, except the tickers and the "more" row, which start
 * activities directly. The owner is expected to call stopWorldGamePolling() and
 * startCpWallLoading() around pauses, and release() when done, so the subscriptions end.
 */
package com.milelia.murdermystery.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.chat.activity.WorldGameListActivity;
import com.milelia.murdermystery.dialog.PropUserInfoPopupWindow;
import com.milelia.murdermystery.friend.model.IndexActivityModel;
import com.milelia.murdermystery.friend.model.IndexRankModel;
import com.milelia.murdermystery.model.LocalIndexBannerModel;
import com.milelia.murdermystery.model.LocalIndexCPWallModel;
import com.milelia.murdermystery.model.LocalIndexMiddleModel;
import com.milelia.murdermystery.model.LocalIndexMoreModel;
import com.milelia.murdermystery.model.LocalIndexTopModel;
import com.milelia.murdermystery.model.LocalIndexWorldModel;
import com.milelia.murdermystery.model.PropUseInfoModel;
import com.milelia.murdermystery.module.multiroom.activity.NewScriptRepositoryActivity;
import com.milelia.murdermystery.module.multiroom.client.GetPropUseInfoClient;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.BannerListModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptModel;
import com.milelia.murdermystery.module.multiroom.model.UserInfoModel;
import com.milelia.murdermystery.module.multiroom.utils.DoBestUtils;
import com.milelia.murdermystery.module.user.activity.FlutterViewActivity;
import com.milelia.murdermystery.module.user.model.IndexCPWallModel;
import com.milelia.murdermystery.module.user.model.IndexWorldGameModel;
import com.milelia.murdermystery.module.user.model.UserModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SpannableTextUtils;
import com.milelia.murdermystery.view.CusViewFlipper;
import com.milelia.murdermystery.view.IrregularImageView;
import com.milelia.murdermystery.view.convenientbanner.ConvenientBanner;
import com.milelia.murdermystery.view.convenientbanner.holder.LocalImageHolderView;
import com.milelia.murdermystery.view.convenientbanner.holder.ViewHolderCreator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Holds no copy of the data. Every decision in getItemViewType and onBindViewHolder reads the
 * shared items list at the time of the call.
 */
public class IndexAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The list object is the caller's own, assigned as given. Changes the caller makes to it reach
     * the screen only after one of RecyclerView's notify calls.
     */
    private List<Object> items;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. Both banner codes lead to the same BannerHolder.
     */
    public static final int TYPE_USER_INFO = 0;
    public static final int TYPE_BANNER = 1;
    public static final int TYPE_BANNER_SECONDARY = 2;
    public static final int TYPE_SCRIPT = 4;
    public static final int TYPE_MIDDLE = 5;
    public static final int TYPE_WORLD_GAME = 6;
    public static final int TYPE_TOP = 7;
    public static final int TYPE_MORE = 8;
    public static final int TYPE_CP_WALL = 9;

    private IndexListener listener;
    /**
     * Remembered so that a later bind of the user card or of the indexType 8 top item shows the
     * same red-dot state.
     */
    private boolean redPointVisible;
    /**
     * Stays null until setActivityContent receives non-empty text. Once set, the indexType 1 top
     * item shows its news marker.
     */
    private String activityContent;
    /**
     * The world game polling is held here, the CP wall request in cpWallDisposable. release()
     * disposes of both, stopWorldGamePolling() of the polling.
     */
    private Disposable disposable;
    private Disposable cpWallDisposable;
    /**
     * Set on every bind of either the CP wall row or the world game row, so it holds whichever of
     * the two was bound last. It stays null before either one is bound.
     */
    private View cpWallView;
    /**
     * Captured while binding the top items with indexType 8 and 7. Until those rows are bound,
     * setRedPointVisible and setTopDotVisible have no view to toggle.
     */
    private View newsDotView;
    private View topDotView;
    /**
     * Written only by the network callbacks, which run on the main thread via observeOn, and read
     * during bind. Clearing and refilling them therefore cannot interleave with a bind.
     */
    private List<IndexWorldGameModel.DataBean> worldGames = new ArrayList<>();
    private List<IndexCPWallModel> cpWallList = new ArrayList<>();
    /**
     * Both stay -1 until their row is bound. The network callbacks refresh a row only while the
     * stored value is above zero.
     */
    private int worldGamePosition = -1;
    private int cpWallPosition = -1;
    private List<IndexRankModel.Data> rankList;
    /**
     * Compared against the adapter position of each script row. The default of 0 means no script
     * row shows the group header until a caller sets a position.
     */
    private int highlightedPosition;

    public IndexAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Runs the CP wall request on the io scheduler and handles the result on the main thread. The
     * handle is kept in cpWallDisposable, so release() can dispose of it. Each call replaces the
     * stored handle with the new request's handle.
     */
    private void loadCpWallList() {
        cpWallDisposable = MultiRoomClient.getInstance().getMultiRoomApi().getIndexCPWallList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The list is cleared before the code check. A response with any code other
                    // than 1000 therefore empties the wall, and the row shows its empty tip. A
                    // thrown error leaves the old list untouched.
                    cpWallList.clear();
                    if (result.code == 1000) {
                        cpWallList.addAll(result.data);
                    }
                    // Only the CP wall row is rebound, not the whole list. If the row was never
                    // bound, nothing is refreshed, and the next bind reads the new list anyway.
                    if (cpWallPosition > 0)
                        notifyItemChanged(cpWallPosition);
                }, error -> {

                });
    }

    /**
     * Called on every bind of the user card, so each rebind issues a fresh request. The card
     * icon's visibility and click are driven only by that request's outcome.
     */
    private void loadPropUseInfo(UserInfoHolder holder) {
        new GetPropUseInfoClient().getNetFlowable().subscribe(new ResultSubscriber<List<PropUseInfoModel>>() {
            @Override
            public void onFailure(int code, Throwable e) {
                // A failed request hides the icon, even if an earlier request had shown it.
                holder.cardIcon.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<PropUseInfoModel> list) {
                // An empty or null list hides the icon. For example, two entries show it, and a
                // tap opens the popup with those two entries, 6dp below the icon.
                holder.cardIcon.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
                holder.cardIcon.setOnClickListener(v -> new PropUserInfoPopupWindow(context, list).showAsDropDown(holder.cardIcon, 0, DimensionUtils.dpToPxInt(6)));
            }
        });

    }

    private void startWorldGamePolling() {
        // Polling does not start while it is held, so creating a second world game holder does not
        // start a second poll.
        if (disposable != null) return;
        // An initial delay of 0 makes the first fetch happen right away, then every 30 seconds: at
        // 0 s, 30 s, 60 s and so on.
        disposable = Observable.interval(0, 30, TimeUnit.SECONDS)
                .takeWhile(new Predicate<Long>() {
                    @Override
                    public boolean test(@io.reactivex.annotations.NonNull Long aLong) throws Exception {
                        return disposable != null;
                    }
                })
                .flatMap(aLong -> {
                    // A failed fetch becomes an empty result instead of an error. One bad request
                    // skips that tick and does not end the 30-second interval.
                    return MultiRoomClient.getInstance().getMultiRoomApi().getIndexWorldList().onErrorResumeNext(Observable.empty());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IndexWorldGameModel>() {
                    @Override
                    public void accept(IndexWorldGameModel result) throws Exception {
                        // Unlike the CP wall, a poll that fails the check keeps the previous list
                        // on screen instead of clearing it.
                        if (result.code == 1000 && result.data != null) {
                            worldGames.clear();
                            worldGames.addAll(result.data);
                            // Only the world game row is refreshed, and only after it has been
                            // bound at a position above zero.
                            if (worldGamePosition > 0)
                                notifyItemChanged(worldGamePosition);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {

                    }


                });
    }

    /**
     * Turns the text rate into a number for the rating bar. For example, "8.6" gives 8.6, while a
     * null or non-numeric rate is caught and gives 0.
     */
    private float parseRate(NewScriptModel model) {
        try {
            return Float.parseFloat(model.rate);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Stores the list and rebinds every row.
     */
    public void setRankList(List<IndexRankModel.Data> list) {
        this.rankList = list;
        notifyDataSetChanged();
    }

    /**
     * The indexType 8 dot updates at once if it has been bound. The user card's red point takes
     * the new value only on its next bind, since no notify call is made here.
     */
    public void setRedPointVisible(boolean visible) {
        this.redPointVisible = visible;
        if (newsDotView != null) {
            newsDotView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * No notify call is made, so the header moves only when the affected script rows are bound
     * again.
     */
    public void setHighlightedPosition(int position){
        this.highlightedPosition = position;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, with no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items != null) {
            // Types are matched by class in this order. A banner model with location 0 is the
            // primary banner, and any other location is the secondary one.
            Object object = items.get(position);
            if (object instanceof UserModel) {
                return TYPE_USER_INFO;
            } else if (object instanceof LocalIndexBannerModel) {
                return ((LocalIndexBannerModel) object).location == 0 ? TYPE_BANNER : TYPE_BANNER_SECONDARY;
            } else if (object instanceof LocalIndexTopModel) {
                return TYPE_TOP;
            } else if (object instanceof LocalIndexCPWallModel) {
                return TYPE_CP_WALL;
            } else if (object instanceof LocalIndexMiddleModel) {
                return TYPE_MIDDLE;
            } else if (object instanceof NewScriptModel) {
                return TYPE_SCRIPT;
            } else if (object instanceof LocalIndexWorldModel) {
                return TYPE_WORLD_GAME;
            } else if (object instanceof LocalIndexMoreModel) {
                return TYPE_MORE;
            }
        }
        // An object of any other class gets the base adapter's default of 0, which equals
        // TYPE_USER_INFO.
        return super.getItemViewType(position);
    }

    /**
     * Returns the item view of whichever ticker row was bound last, or null before any was.
     */
    public View getCpWallView() {
        return cpWallView;
    }

    /**
     * Does nothing until a top item with indexType 7 has been bound and registered its dot.
     */
    public void setTopDotVisible(boolean value) {
        if (topDotView != null) {
            topDotView.setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int location) {
        // Reads the holder's current adapter position instead of the passed index. The lookups and
        // the stored row positions below all use that value.
        int position = holder.getAdapterPosition();
        if (getItemViewType(position) == TYPE_USER_INFO) {
            UserInfoHolder userInfoHolder = (UserInfoHolder) holder;
            // The card is skipped entirely when the model or its data is missing, so a recycled
            // holder keeps its earlier contents.
            UserInfoModel userInfoModel = (UserInfoModel) items.get(position);

            if (userInfoModel == null || userInfoModel.data == null) {
                return;
            }

            ImageLoader.loadAvatar(context, userInfoModel.data.userAvatar, userInfoHolder.avatarView);
            // The transparent drawable is the fallback when the frame image is missing or fails.
            ImageLoader.loadImage(context, userInfoModel.data.userAvatarFrame, userInfoHolder.headFrameView, R.drawable.tran);
            userInfoHolder.nameText.setText(TextUtils.isEmpty(userInfoModel.data.userNick) ? "" : userInfoModel.data.userNick);
            // Concatenating with an empty string passes a String to setText. The int overload
            // would treat the level as a resource id.
            userInfoHolder.levelText.setText(userInfoModel.data.userLv + "");
            // The rounded level shape serves as both placeholder and error image. A loaded bitmap
            // then replaces the text view's background.
            GlideImageLoader.loadBitmap(context, userInfoModel.data.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    userInfoHolder.levelText.setBackground(new BitmapDrawable(context.getResources(), resource));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
            userInfoHolder.idText.setText(context.getString(R.string.id) + CommonUtil.getUserId());
            userInfoHolder.redPointView.setVisibility(redPointVisible ? View.VISIBLE : View.GONE);
            // Each tap passes through isFastClick, which drops rapid repeats. Nothing happens
            // while no listener is set.
            userInfoHolder.scanIcon.setOnClickListener(v -> {
                if (!CommonUtil.isFastClick()) {
                    if (listener != null) {
                        listener.onScanClick();
                    }
                }
            });
            userInfoHolder.signIcon.setOnClickListener(v -> {
                if (!CommonUtil.isFastClick()) {
                    if (listener != null) {
                        listener.onSignClick();
                    }
                }
            });
            userInfoHolder.userInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CommonUtil.isFastClick()) {
                        if (listener != null) {
                            listener.onUserCardClick();
                        }
                    }
                }
            });
            // Run after the card fields are filled, so the card icon's visibility follows the
            // latest request.
            loadPropUseInfo(userInfoHolder);
        } else if (getItemViewType(position) == TYPE_BANNER || getItemViewType(position) == TYPE_BANNER_SECONDARY) {
            BannerHolder bannerHolder = (BannerHolder) holder;
            LocalIndexBannerModel localModel = (LocalIndexBannerModel) items.get(position);
            if (localModel != null) {
                // Pages are rebuilt on every bind. A null banner list becomes an empty list, so
                // the banner view always gets a non-null source.
                bannerHolder.banner.setPages(new ViewHolderCreator() {
                            @Override
                            public LocalImageHolderView createHolder(View itemView) {
                                return new LocalImageHolderView<>(context, itemView);
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.item_localimage;
                            }
                        }, localModel.banners == null ? new ArrayList<>() : localModel.banners).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        .setOnItemClickListener(position1 -> {
                            if (listener != null) {
                                // The page index from the banner is used to look up the same
                                // banners list that was handed to setPages.
                                listener.onBannerClick(position1, localModel.banners.get(position1));
                            }
                        }).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

                // With exactly one banner, looping and the dot indicator are turned off. For
                // example, three banners loop with dots. A null list also takes the looping
                // branch, because it is not size 1.
                if (localModel.banners != null && localModel.banners.size() == 1) {
                    bannerHolder.banner.setCanLoop(false);
                    bannerHolder.banner.setPointViewVisible(false);
                } else {
                    bannerHolder.banner.setCanLoop(true);
                    bannerHolder.banner.setPointViewVisible(true);
                    // Stopping before starting means each rebind restarts auto-turning from a
                    // stopped state.
                    bannerHolder.banner.stopTurning();
                    bannerHolder.banner.startTurning();
                }
            }
        } else if (getItemViewType(position) == TYPE_SCRIPT) {
            ScriptHolder scriptHolder = ((ScriptHolder) holder);
            NewScriptModel model = (NewScriptModel) items.get(position);
            if (model != null) {
                // The appended query asks the OSS image service for a 300-pixel-wide resize, and
                // the corners are rounded by 5dp.
                ImageLoader.loadRoundImage(context, model.cover + "?x-oss-process=image/resize,w_300", scriptHolder.scriptIcon, CommonUtil.dpToPx(5.0F));
                scriptHolder.scriptName.setText(model.scriptName);
                scriptHolder.roleNumText.setText(model.roleNum + context.getString(R.string.person));
                scriptHolder.difficultyText.setText(CommonUtil.getLevelName(context, model.difficulty));
                scriptHolder.subjectText.setText(TextUtils.isEmpty(model.subjectName) ? "" : model.subjectName);
                // Only the script row whose position equals highlightedPosition shows the group
                // title bar, so the header marks where a group begins.
                scriptHolder.titleLayout.setVisibility(highlightedPosition == position ? View.VISIBLE : View.GONE);
                scriptHolder.titleText.setText(model.groupName);
                ClickThrottler.setClickListener(scriptHolder.guideText, v -> {
                    if (listener != null) {
                        listener.onMoreScriptClick();
                    }
                });
                // The score text is built with bold styling from the raw rate string. The star bar
                // below uses the parsed number instead.
                SpannableStringBuilder buildScoreBoldText = SpannableTextUtils.buildScoreBoldText(model.rate);
                scriptHolder.scoreText.setText(buildScoreBoldText);
                scriptHolder.huoText.setText(String.format(context.getString(R.string.format_user_score), model.scoreNum));
                // The rate is halved to fit a five-star bar. For example, 8.6 becomes 4.3 stars
                // and an unparsable rate becomes 0.
                scriptHolder.ratingBar.setRating(parseRate(model) / 2);
                // Conditions 0, 1 and 3 show the free tag. Conditions 2 and 4 show their own paid
                // tag, or the already-bought tag when scriptHave is true. Any other value sets no
                // image, so a recycled row keeps its previous tag.
                switch (model.getCondition) {
                    case 0:
                    case 1:
                    case 3:
                        scriptHolder.tagIcon.setImageResource(R.drawable.ic_free_tag);
                        break;
                    case 2:
                        scriptHolder.tagIcon.setImageResource(!model.scriptHave ? R.drawable.ic_m_tag : R.drawable.ic_already_buy);
                        break;
                    case 4:
                        scriptHolder.tagIcon.setImageResource(!model.scriptHave ? R.drawable.ic_zuan_tag : R.drawable.ic_already_buy);
                        break;
                    default:
                        break;

                }

                // The title field holds an image URL. The recommendation badge is shown only when
                // that URL is non-empty.
                if (TextUtils.isEmpty(model.title)) {
                    scriptHolder.recIcon.setVisibility(View.GONE);
                } else {
                    scriptHolder.recIcon.setVisibility(View.VISIBLE);
                    ImageLoader.loadImage(context, model.title, scriptHolder.recIcon, R.drawable.tran);
                }
                // The position is read when the tap happens, not when the row is bound. The
                // recommendation click is recorded only when a listener exists.
                scriptHolder.itemView.setOnClickListener(v -> {
                    if (!CommonUtil.isFastClick()) {
                        if (listener != null) {
                            DoBestUtils.clickRecommendScript(model.scriptId, model.scriptName);
                            listener.onScriptClick(holder.getAdapterPosition());
                        }
                    }
                });
            }
        } else if (getItemViewType(position) == TYPE_MIDDLE) {
            // the middle item wires its clicks in MiddleHolder
        } else if (getItemViewType(position) == TYPE_MORE) {
            // The "more" row starts the script repository screen directly, without going through
            // the listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, NewScriptRepositoryActivity.class));
                }
            });
        } else if (getItemViewType(position) == TYPE_CP_WALL) {
            CpWallHolder cpWallHolder = (CpWallHolder) holder;
            // Recording the position lets loadCpWallList rebind just this row when its data
            // arrives.
            cpWallPosition = position;
            cpWallView = cpWallHolder.itemView;
            cpWallHolder.itemView.setOnClickListener(v -> {
                FlutterViewActivity.launchLoveWall(context);
            });
            // Child views are rebuilt from the list on every bind. Stopping and clearing first
            // keeps earlier entries from piling up. For example, three couples give three flipper
            // pages.
            if (cpWallList.size() > 0) {
                if (cpWallHolder.flipper.getChildCount() > 0) {
                    cpWallHolder.flipper.stopFlipping();
                    cpWallHolder.flipper.removeAllViews();
                }
                for (int i = 0; i < cpWallList.size(); i++) {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_cp_wall_tips_view, cpWallHolder.flipper, false);
                    TextView fromTv = v.findViewById(R.id.tv_cp_from);
                    fromTv.setText(cpWallList.get(i).userNick);
                    TextView toTv = v.findViewById(R.id.tv_cp_to);
                    toTv.setText(cpWallList.get(i).targetUserNick);
                    toTv.setVisibility(View.VISIBLE);
                    cpWallHolder.flipper.addView(v);
                }
                // Flipping starts only if it is not already running.
                if (!cpWallHolder.flipper.isFlipping()) {
                    cpWallHolder.flipper.startFlipping();
                }
            } else {
                // With no entries, the flipper shows a single white 14sp line, vertically
                // centered, with the empty-wall tip.
                cpWallHolder.flipper.stopFlipping();
                cpWallHolder.flipper.removeAllViews();
                TextView text = new TextView(context);
                text.setGravity(Gravity.CENTER_VERTICAL);
                text.setText(R.string.empty_cp_wall_tip);
                text.setTextSize(14f);
                text.setTextColor(Color.WHITE);
                cpWallHolder.flipper.addView(text);
            }
        } else if (getItemViewType(position) == TYPE_WORLD_GAME) {
            WorldGameHolder worldGameHolder = (WorldGameHolder) holder;
            // Recording the position lets each poll result rebind just this row.
            worldGamePosition = position;
            cpWallView = worldGameHolder.itemView;
            worldGameHolder.itemView.setOnClickListener(v -> {
                context.startActivity(new Intent(context, WorldGameListActivity.class));
            });
            if (worldGames.size() > 0) {
                // Same rebuild pattern as the CP wall: stop, clear, then add one page per game.
                if (worldGameHolder.flipper.getChildCount() > 0) {
                    worldGameHolder.flipper.stopFlipping();
                    worldGameHolder.flipper.removeAllViews();
                }
                for (int i = 0; i < worldGames.size(); i++) {
                    View v = LayoutInflater.from(context).inflate(R.layout.item_world_game_tips_view, worldGameHolder.flipper, false);
                    TextView fromTv = v.findViewById(R.id.tv_value);
                    fromTv.setText(worldGames.get(i).content);
                    TextView toTv = v.findViewById(R.id.tv_num);
                    toTv.setVisibility(View.VISIBLE);
                    // The count reads like "3/6" only when both member and role numbers are
                    // positive. Otherwise the count view stays visible with whatever text the
                    // inflated layout holds.
                    if (worldGames.get(i).memberNum > 0 && worldGames.get(i).roleNum > 0)
                        toTv.setText(String.format(Locale.getDefault(), "%d/%d", worldGames.get(i).memberNum, worldGames.get(i).roleNum));
                    worldGameHolder.flipper.addView(v);
                }
                if (!worldGameHolder.flipper.isFlipping()) {
                    worldGameHolder.flipper.startFlipping();
                }
            } else {
                // With no games, one page shows the empty-group text and hides the count view.
                worldGameHolder.flipper.stopFlipping();
                worldGameHolder.flipper.removeAllViews();
                View v = LayoutInflater.from(context).inflate(R.layout.item_world_game_tips_view, worldGameHolder.flipper, false);
                TextView fromTv = v.findViewById(R.id.tv_value);
                fromTv.setText(R.string.str_empty_word_game_group);
                TextView toTv = v.findViewById(R.id.tv_num);
                toTv.setVisibility(View.GONE);
                worldGameHolder.flipper.addView(v);
            }
        } else if (getItemViewType(position) == TYPE_TOP) {
            // Each top item carries its own drawable in sourceRes and a type code in indexType.
            // The type code decides the dot handling, the click callback and the news marker.
            LocalIndexTopModel model = (LocalIndexTopModel) items.get(position);
            TopImageHolder imageHolder = (TopImageHolder) holder;
            // Items with indexType 7 and 8 register their dot views so setTopDotVisible() and
            // setRedPointVisible() can toggle them later; the indexType 8 dot follows
            // redPointVisible on every bind. Every other top item hides its dot.
            if (model.indexType == 7) {
                topDotView = imageHolder.dotView;
            } else if (model.indexType == 8) {
                newsDotView = imageHolder.dotView;
                newsDotView.setVisibility(redPointVisible ? View.VISIBLE : View.GONE);
            } else {
                imageHolder.dotView.setVisibility(View.GONE);
            }
            imageHolder.imageView.setImageResource(model.sourceRes);
            // keep the 237:270 aspect ratio of the top image
            ViewGroup.LayoutParams layoutParams = imageHolder.imageView.getLayoutParams();
            // The width is known only after layout, so the height is set in a posted runnable. For
            // example, a width of 474 px gives 474 / 237 × 270 = 540 px.
            imageHolder.itemView.post(() -> {
                layoutParams.height = (int) (imageHolder.itemView.getWidth() / 237.0 * 270);
                imageHolder.imageView.setLayoutParams(layoutParams);
            });
            imageHolder.itemView.setOnClickListener(v -> {
                if (!CommonUtil.isFastClick()) {
                    if (listener != null) {
                        // indexType 0, 1 and 7 have their own callbacks, and 8 reuses onSignClick,
                        // as the user card's sign icon does. Other types fire nothing.
                        switch (model.indexType) {
                            case 0:
                                listener.onTopFirstClick();
                                break;
                            case 1:
                                listener.onTopSecondClick();
                                break;
                            case 7:
                                listener.onTopSeventhClick();
                                break;
                            case 8:
                                listener.onSignClick();
                                break;
                        }
                    }
                }
            });
            // The marker is hidden first so a recycled holder cannot carry it over. It is then
            // shown only for indexType 1 when activity content exists.
            imageHolder.newsView.setVisibility(View.GONE);
            if (model.indexType == 1) {
                if (!TextUtils.isEmpty(activityContent)) {
                    imageHolder.newsView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_USER_INFO) {
            return new UserInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_index_user_info, parent, false));
        } else if (viewType == TYPE_BANNER || viewType == TYPE_BANNER_SECONDARY) {
            // The banner height keeps a 69:20 ratio of the screen width minus 30dp. Multiplying
            // before dividing keeps integer precision. For example, with width 1080 and 30dp as 90
            // px: 990 × 20 / 69 = 286.
            int height = (YokaApplication.screenWidth - CommonUtil.dpToPx(30.0F)) * 20 / 69;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            View view = LayoutInflater.from(context).inflate(R.layout.item_index_banner, parent, false);
            view.setLayoutParams(layoutParams);
            return new BannerHolder(view);
        } else if (viewType == TYPE_SCRIPT) {
            return new ScriptHolder(LayoutInflater.from(context).inflate(R.layout.item_index_script_recommend, parent, false));
        } else if (viewType == TYPE_MIDDLE) {
            return new MiddleHolder(LayoutInflater.from(context).inflate(R.layout.layout_index_middle_item, parent, false));
        } else if (viewType == TYPE_WORLD_GAME) {
            // Polling starts before the holder exists. The guard in startWorldGamePolling keeps a
            // second world game holder from starting another poll.
            startWorldGamePolling();
            return new WorldGameHolder(LayoutInflater.from(context).inflate(R.layout.item_world_game_tips, parent, false));
        } else if (viewType == TYPE_TOP) {
            return new TopImageHolder(LayoutInflater.from(context).inflate(R.layout.item_index_top_image, parent, false));
        } else if (viewType == TYPE_MORE) {
            // "More" rows reuse ScriptHolder only as a plain holder, and binding sets just the
            // item click.
            return new ScriptHolder(LayoutInflater.from(context).inflate(R.layout.item_index_script_recommend_more, parent, false));
        } else if (viewType == TYPE_CP_WALL) {
            // Each new CP wall holder triggers a fresh request, and its result rebinds the row
            // once it is bound.
            loadCpWallList();
            return new CpWallHolder(LayoutInflater.from(context).inflate(R.layout.item_cp_wall_tips, parent, false));
        }
        return new ScriptHolder(LayoutInflater.from(context).inflate(R.layout.item_index_script_recommend_more, parent, false));
    }

    /**
     * Clearing the polling handle lets startCpWallLoading start polling again. The CP wall handle
     * is disposed but left in place.
     */
    public void release() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (cpWallDisposable != null)
            cpWallDisposable.dispose();
    }

    /**
     * This disposes the world game polling; startCpWallLoading() starts it again.
     */
    public void stopWorldGamePolling() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * This does nothing while world game polling is running. Otherwise it loads the CP wall and,
     * once the world game row has been bound, starts the polling that a pause stopped.
     */
    public void startCpWallLoading() {
        // The guard ties CP wall reloading to polling being stopped. A resume after
        // stopWorldGamePolling reloads the wall, while a call made during polling does nothing.
        if (disposable == null) {
            loadCpWallList();
            if (worldGamePosition > 0)
                startWorldGamePolling();
        }
    }

    /**
     * Null or empty content is ignored, so earlier text cannot be cleared through this method.
     * Accepted text rebinds every row so the news marker can appear.
     */
    public void setActivityContent(IndexActivityModel.Data data) {
        if (data == null || TextUtils.isEmpty(data.content)) return;
        this.activityContent = data.content;
        notifyDataSetChanged();
    }

    /**
     * Every click handler reads this field when the tap happens, so a listener set after binding
     * still receives taps.
     */
    public void setListener(IndexListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the card's child views once, when the holder is created, so binding only fills
     * them.
     */
    static class UserInfoHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameText;
        TextView idText;
        ImageView signIcon;
        ImageView scanIcon;
        ImageView headFrameView;
        ImageView redPointView;
        View userInfoView;
        TextView levelText;
        ImageView cardIcon;

        public UserInfoHolder(@NonNull View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_avatar);
            nameText = itemView.findViewById(R.id.tv_user_name);
            idText = itemView.findViewById(R.id.tv_user_id);
            signIcon = itemView.findViewById(R.id.iv_sign);
            scanIcon = itemView.findViewById(R.id.iv_scan);
            headFrameView = itemView.findViewById(R.id.iv_head_frame);
            redPointView = itemView.findViewById(R.id.iv_red_point);
            userInfoView = itemView.findViewById(R.id.view_user_info);
            levelText = itemView.findViewById(R.id.tv_level);
            cardIcon = itemView.findViewById(R.id.iv_card);
        }
    }

    /**
     * Shared by script rows and "more" rows. Only script rows read these fields during bind.
     */
    static class ScriptHolder extends RecyclerView.ViewHolder {
        ImageView scriptIcon;
        ImageView tagIcon;
        ImageView recIcon;
        TextView scriptName;
        TextView scoreText;
        TextView huoText;
        TextView roleNumText;
        TextView difficultyText;
        TextView subjectText;
        TextView titleText;
        TextView guideText;
        LinearLayout titleLayout;
        RatingBar ratingBar;

        public ScriptHolder(@NonNull View itemView) {
            super(itemView);
            titleLayout = itemView.findViewById(R.id.ll_title);
            recIcon = itemView.findViewById(R.id.iv_rec);
            scriptIcon = itemView.findViewById(R.id.iv_script_icon);
            scriptName = itemView.findViewById(R.id.tv_script_name);
            tagIcon = itemView.findViewById(R.id.iv_tag);
            scoreText = itemView.findViewById(R.id.tv_score);
            huoText = itemView.findViewById(R.id.tv_huo);
            roleNumText = itemView.findViewById(R.id.tv_script_role_num);
            subjectText = itemView.findViewById(R.id.tv_script_subject);
            difficultyText = itemView.findViewById(R.id.tv_script_diffculty);
            titleText = itemView.findViewById(R.id.title);
            guideText = itemView.findViewById(R.id.tv_guide);
            ratingBar = itemView.findViewById(R.id.my_rating_bar);
        }
    }

    /**
     * Looks up the image, find-room image and dot views by id when constructed.
     */
    static class ImageRoomHolder extends RecyclerView.ViewHolder {
        ImageView imageView, findRoomView;
        View dotView;

        public ImageRoomHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            findRoomView = itemView.findViewById(R.id.iv_find_room);
            dotView = itemView.findViewById(R.id.iv_dot);
        }
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        ConvenientBanner banner;

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.convenientBanner);
        }
    }

    /**
     * Holds the top image, its red dot and its news marker, which onBindViewHolder switches by
     * indexType.
     */
    static class TopImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        View dotView;
        View newsView;

        public TopImageHolder(@NonNull View itemView) {
            super(itemView);
            dotView = itemView.findViewById(R.id.iv_dot);
            newsView = itemView.findViewById(R.id.iv_news);
            imageView = itemView.findViewById(R.id.iv_image);
        }
    }

    /**
     * Both ticker holders wrap a CusViewFlipper whose pages are rebuilt on each bind.
     */
    private static class WorldGameHolder extends RecyclerView.ViewHolder {
        private CusViewFlipper flipper;
        private TextView numText;

        public WorldGameHolder(@NonNull View itemView) {
            super(itemView);
            flipper = itemView.findViewById(R.id.vf_msg);
            numText = itemView.findViewById(R.id.tv_num);
        }
    }

    private static class CpWallHolder extends RecyclerView.ViewHolder {
        private CusViewFlipper flipper;

        public CpWallHolder(@NonNull View itemView) {
            super(itemView);
            flipper = itemView.findViewById(R.id.vf_cp_wall_msg);
        }
    }

    /**
     * Not static, so the region callbacks can read the adapter's listener. The click wiring is set
     * once here, which is why binding the middle item does nothing.
     */
    class MiddleHolder extends RecyclerView.ViewHolder {
        IrregularImageView gameCenterView;

        public MiddleHolder(@NonNull View itemView) {
            super(itemView);
            gameCenterView = itemView.findViewById(R.id.iivGameCenter);
            // Each of the four regions of the irregular image maps to its own listener callback,
            // checked for null when the tap happens.
            gameCenterView.setIrregularClickListener(new IrregularImageView.OnIrregularClickListener() {
                @Override
                public void onTopLeftRegion() {
                    if (listener != null) {
                        listener.onIrregularHelpClick();
                    }
                }

                @Override
                public void onTopRightRegion() {
                    if (listener != null) {
                        listener.onIrregularCenterClick();
                    }
                }

                @Override
                public void onBottomLeftRegion() {
                    if (listener != null) {
                        listener.onIrregularXClick();
                    }
                }

                @Override
                public void onBottomRightRegion() {
                    if (listener != null) {
                        listener.onIrregularYClick();
                    }
                }
            });
        }
    }

    /**
     * Callbacks through which the adapter hands taps to its owner. Each call made in this adapter
     * comes from a view click handler.
     */
    public interface IndexListener {
        void onUserCardClick();

        void onBannerClick(int position, BannerListModel.DataBean.ListBean bean);

        void onTopFirstClick();

        void onTopSecondClick();

        void onIrregularHelpClick();

        void onIrregularCenterClick();

        void onIrregularXClick();

        void onIrregularYClick();

        void onTopSeventhClick();

        void onScriptClick(int position);

        void onMoreScriptClick();

        void onSignClick();

        void onScanClick();

        void onFlipperClick();
    }
}
