/*
 * Feeds a RecyclerView from one mixed list: entries that are LocalFriendCircleModel carry their
 * own row type (header, topic strip, friend strip), and every other entry is bound as a post
 * through CircleViewHolder. Binding wires taps either to the FriendCircleCallback given by
 * setCallback or to network requests (like, follow, friend request, delete). Those requests return
 * on the main thread, then change the post beans or the shared items list and refresh rows with
 * notifyItemChanged or notifyItemRemoved. Voice posts play from the audio player's cache
 * directory, downloading the file first when it is absent. One adapter-wide AnimationDrawable
 * tracks the playing row, and stopAudio resets it. The more-action popups are shown through
 * DropPopHelper, anchored on the post's more icon.
 */
package com.milelia.murdermystery.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import com.syritec.common.callback.SimpleCallback;
import com.syritec.common.download.DownloadManager;
import com.syritec.common.manager.audio.AudioPlayer;
import com.syritec.common.utils.DateUtil;
import com.syritec.common.widgets.CollapsibleTextView;
import com.syritec.common.widgets.GridSpacingItemDecoration;
import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.general.callback.ItemListener;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.CircleImageView;
import com.syritec.general.widgets.CustomRoundImageView;
import com.syritec.general.widgets.SJCustomRecyclerView;
import com.syritec.general.widgets.ThrottledClickSpan;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.YokaApplication;
import com.milelia.murdermystery.activity.TopicCircleActivity;
import com.milelia.murdermystery.chat.http.ChatApiManager;
import com.milelia.murdermystery.chat.model.MyFriendsModel;
import com.milelia.murdermystery.easeui.ECChatActivity;
import com.milelia.murdermystery.model.FriendCircleTopicModel;
import com.milelia.murdermystery.model.LocalFriendCircleModel;
import com.milelia.murdermystery.module.circle.client.CircleApiClient;
import com.milelia.murdermystery.module.circle.model.DynamicListModel;
import com.milelia.murdermystery.module.multiroom.activity.ReportActivity;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.TimeLineLikeModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.DropPopHelper;
import com.milelia.murdermystery.view.ToastUtil;
import com.milelia.murdermystery.vodplay.SingleFullPlayerActivity;
import com.milelia.murdermystery.vodplay.VideoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over one caller-owned list; positions index straight into items, so any outside change
 * to the list must be followed by the matching notify call or bound positions drift from the data.
 */
public class FriendCircleAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and popups, resolve strings and start screens; the private-chat branch
     * casts it to Activity, so that tap needs an Activity context.
     */
    private Context context;
    /**
     * Mixed list: LocalFriendCircleModel entries supply their own view type, and every other entry
     * is cast to ListBean when bound. The delete handler removes from this same list object.
     */
    private List<Object> items;
    /**
     * Animation of the holder whose voice clip was last started; playAudio sets it, the callback
     * given to the player clears it, and stopAudio acts only while it is non-null.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Optional receiver for navigation taps; every call site checks it for null, so those taps do
     * nothing until setCallback has been called.
     */
    private FriendCircleCallback listener;
    /**
     * Compared with LocalFriendCircleModel.type in getItemViewType, onCreateViewHolder and
     * onBindViewHolder; posts get the base adapter's default type 0 and fall through to the post
     * branches.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_FRIEND = 3;

    /**
     * SOURCE retention means it is discarded after compilation; it declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FriendCircleAnnotation {
    }

    /**
     * Taps the adapter does not handle itself. onTopicClick, onReasoningClick and onSpyClick have
     * default bodies that pass the callback to FriendCircleAdapterHelper, so an implementer must
     * supply only the other three.
     */
    public interface FriendCircleCallback {
        /**
         * Gets the author id from a post avatar, or a friend's id turned into text from the friend
         * strip.
         */
        void onUserClick(String userId);

        default void onTopicClick(FriendCircleTopicModel item) {
            FriendCircleAdapterHelper.bindTopicArea(this, item);
        }

        void onMoreFriendsClick();

        default void onReasoningClick() {
            FriendCircleAdapterHelper.bindNameArea(this);
        }

        default void onSpyClick() {
            FriendCircleAdapterHelper.bindActionArea(this);
        }

        /**
         * Called only while the tapped holder still has an adapter position; taps on a holder
         * reporting NO_POSITION are dropped.
         */
        void onItemClick(int position, DynamicListModel.DataBean.ListBean item);
    }

    /**
     * Keeps the given list by reference rather than copying it, so the caller's later edits are
     * seen on the next bind.
     */
    public FriendCircleAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The click lambdas read the listener field when tapped, not when bound, so setting it after
     * rows are bound still takes effect.
     */
    public void setCallback(FriendCircleCallback callback) {
        this.listener = callback;
    }

    /**
     * Sends a like request for the post, then takes the liked flag and count from the reply
     * instead of toggling them locally. Only a reply with code 1000 and non-null data updates the
     * bean and the counter. Any other reply shows its msg, and a stream error shows the exception
     * message.
     */
    @SuppressLint("CheckResult")
    private void likeDynamic(DynamicListModel.DataBean.ListBean item, FriendCircleAdapter.CircleViewHolder holder) {
        if (item == null) {
            return;
        }
        // The request body is a single dynamicId property.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("dynamicId", item.dynamicId);
        // The request runs on the IO scheduler and is observed on the main thread, which the
        // subscriber needs because it writes to views.
        MultiRoomClient.getInstance().getMultiRoomApi()
                .timeLineLike(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    if (model.code == 1000) {
                        TimeLineLikeModel.DataBean data = model.data;
                        if (data != null) {
                            // Maps the reply's boolean onto the 1/0 int that the bind code tests.
                            item.liked = data.like ? 1 : 0;
                            item.likeNum = data.likeNum;
                            // Counts above 999 are capped for display: 1000 shows "999+", 999
                            // shows "999".
                            String like = item.likeNum > 999 ? "999+" : item.likeNum + "";
                            // Writes straight to the holder passed in rather than rebinding the
                            // row through notifyItemChanged.
                            holder.likeNum.setText(like);
                            if (item.liked == 1) {
                                // Same icon and colour pairs as the bind path, so a later rebind
                                // of this row shows the same look.
                                holder.likeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_friend_circle_like_selected, 0, 0, 0);
                                holder.likeNum.setTextColor(0xFFFBE2B4);
                            } else {
                                holder.likeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_friend_circle_like_normal, 0, 0, 0);
                                holder.likeNum.setTextColor(0xFFBCC0C5);
                            }
                            // Returning here skips the toast below, which therefore covers both a
                            // non-1000 code and a null data object.
                            return;
                        }
                    }
                    ToastUtil.showMessageToast(model.msg);
                }, e -> ToastUtil.showMessageToast(e.getMessage()));
    }

    /**
     * Popup with a follow toggle and a report entry under the post's more icon. Both the toggle's
     * label and the request it sends depend on item.focus (1 means followed), read when the popup
     * is built and again when the entry is tapped.
     */
    @SuppressLint("CheckResult")
    private void showAuthorMenu(DynamicListModel.DataBean.ListBean item, FriendCircleAdapter.CircleViewHolder holder) {
        // Inflated with a null parent because the view becomes the popup's root, not a child of
        // the list.
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_author_circle_more_two_item, null);
        // Anchored to holder.more with offsets 33 and 5; the delete and report menus pass the same
        // values.
        DropPopHelper.getInstance().showAsDropDownAt(context, contentView, holder.more, 33, 5);
        TextView tvFocus = contentView.findViewById(R.id.tv_focus);
        RelativeLayout rlFocus = contentView.findViewById(R.id.rl_focus);
        RelativeLayout rlReport = contentView.findViewById(R.id.rl_report);
        // A focus of 1 shows the already-followed label; any other value shows the follow prompt.
        if (item.focus == 1) {
            tvFocus.setText(R.string.already_focus);
        } else {
            tvFocus.setText(R.string.add_focus);
        }
        rlFocus.setOnClickListener(v -> {
            // Dismissed before the request is sent, so the menu closes whether or not the request
            // succeeds.
            DropPopHelper.getInstance().dismissPopup();
            if (item.focus == 1) {
                // The request body carries only the author's user id.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("authorUserId", item.userId);
                MultiRoomClient.getInstance().getMultiRoomApi()
                        .cancelFollowAuthor(jsonObject)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(model -> {
                            // Every post by the same author is updated, not only the tapped one,
                            // so all of that author's rows show the new follow state; three posts
                            // by one user lead to three notifyItemChanged calls.
                            if (items != null && !items.isEmpty()) {
                                int size = items.size();
                                for (int i = 0; i < size; i++) {
                                    if (items.get(i) instanceof DynamicListModel.DataBean.ListBean) {
                                        DynamicListModel.DataBean.ListBean bean =
                                                (DynamicListModel.DataBean.ListBean) items.get(i);
                                        if (bean != null && TextUtils.equals(bean.userId, item.userId)) {
                                            bean.focus = 0;
                                            notifyItemChanged(i);
                                        }
                                    }
                                }
                            }
                            // This toast runs whenever the stream emits a reply; only a stream
                            // error leads to the network-error toast.
                            ToastUtil.showToastWithDuration(R.string.already_cancel_focus, Toast.LENGTH_SHORT);
                        }, e -> ToastUtil.showNetError());
            } else {
                // The follow branch mirrors the cancel branch, setting focus to 1 on each matching
                // post.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("authorUserId", item.userId);

                MultiRoomClient.getInstance().getMultiRoomApi()
                        .followAuthor(jsonObject)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(model -> {
                            if (items != null && !items.isEmpty()) {
                                int size = items.size();
                                for (int i = 0; i < size; i++) {
                                    if (items.get(i) instanceof DynamicListModel.DataBean.ListBean) {
                                        DynamicListModel.DataBean.ListBean bean =
                                                (DynamicListModel.DataBean.ListBean) items.get(i);
                                        if (bean != null && TextUtils.equals(bean.userId, item.userId)) {
                                            bean.focus = 1;
                                            notifyItemChanged(i);
                                        }
                                    }
                                }
                            }
                            ToastUtil.showToastWithDuration(R.string.already_focus_author, Toast.LENGTH_SHORT);
                        }, e -> ToastUtil.showNetError());
            }
        });
        // Opens ReportActivity with the same arguments as showReportMenu, then closes the popup.
        rlReport.setOnClickListener(v -> {
            // 跳转至举报页面
            ReportActivity.launch(context, 2, item.nick, item.dynamicId, 0L);
            DropPopHelper.getInstance().dismissPopup();
        });
    }

    /**
     * Single-entry popup for the viewer's own posts. position is the holder's adapter position
     * when the more icon was tapped. It is only a hint, because the delete reply can arrive after
     * the list has changed.
     */
    @SuppressLint("CheckResult")
    private void showDeleteMenu(final int position, DynamicListModel.DataBean.ListBean item, FriendCircleAdapter.CircleViewHolder holder) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_item_more, null);
        DropPopHelper.getInstance().showAsDropDownAt(context, contentView, holder.more, 33, 5);
        RelativeLayout rlFunction = (RelativeLayout) contentView.findViewById(R.id.rl_function);
        TextView tvFunction = (TextView) contentView.findViewById(R.id.tv_function);
        // Reuses the generic pop_item_more layout and relabels its one entry; showReportMenu does
        // the same with the report label.
        tvFunction.setText(context.getString(R.string.delete));
        rlFunction.setOnClickListener(v -> {
            DropPopHelper.getInstance().dismissPopup();
            // Deletes by post id; the list changes only after the server replies with code 1000,
            // otherwise the reply's msg is shown.
            CircleApiClient.getInstance().getCircleApi().deleteDynamic(item.dynamicId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(model -> {
                        if (model.code == 1000) {
                            if (items != null && !items.isEmpty()) {
                                // Keeps the passed position when it is in range and still holds
                                // this exact object by reference; otherwise searches with indexOf.
                                // Example: tapped at 5, then an earlier row is removed, so index 5
                                // now holds another post and indexOf finds the item at 4.
                                int index = position >= 0 && position < items.size() && items.get(position) == item
                                        ? position : items.indexOf(item);
                                // When the post is no longer in the list, nothing is removed and
                                // no success toast appears.
                                if (index >= 0) {
                                    items.remove(index);
                                    // Calling notifyItemRemoved right after remove keeps
                                    // RecyclerView's positions in step with items.
                                    notifyItemRemoved(index);

                                    ToastUtils.show(StringUtils.getString(R.string.delete_success));
                                }
                            }
                        } else {
                            ToastUtils.show(model.msg);
                        }
                    }, e -> ToastUtil.showNetError());
        });
    }

    /**
     * Popup for other users' posts with one report entry, wired through ClickThrottler like the
     * other post taps.
     */
    private void showReportMenu(DynamicListModel.DataBean.ListBean item, FriendCircleAdapter.CircleViewHolder holder) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_item_more, null);
        DropPopHelper.getInstance().showAsDropDownAt(context, contentView, holder.more, 33, 5);
        RelativeLayout rlFunction = (RelativeLayout) contentView.findViewById(R.id.rl_function);
        TextView tvFunction = (TextView) contentView.findViewById(R.id.tv_function);
        tvFunction.setText(context.getString(R.string.report));
        ClickThrottler.setClickListener(rlFunction, v -> {
            ReportActivity.launch(context, 2, item.nick, item.dynamicId, 0L);
            DropPopHelper.getInstance().dismissPopup();
        });
    }

    /**
     * Plays a local file path, not a URL, and starts the holder's play-icon animation. The
     * callback given to play stops audio and then clears animationDrawable, so a later stopAudio
     * call does nothing.
     */
    private void playAudio(String item, FriendCircleAdapter.CircleViewHolder holder) {
        AudioPlayer.getInstance().play(item, player -> {
            stopAudio();
            animationDrawable = null;
        });
        // start is called only after play has received the path and the callback.
        AudioPlayer.getInstance().start();
        // The cast needs the play icon's drawable to be an AnimationDrawable; a null drawable
        // simply skips the animation.
        animationDrawable = (AnimationDrawable) holder.audioPlay.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    /**
     * Public entry for voice playback. It first stops whatever is playing, then plays the cache
     * file named after the last segment of the given address, downloading it first when the file
     * is absent. Null or empty input does nothing.
     */
    public void downloadAndPlayAudio(String item, FriendCircleAdapter.CircleViewHolder holder) {
        if (TextUtils.isEmpty(item)) {
            return;
        }
        // Stopping first resets the previous row's animation before animationDrawable is
        // overwritten with the new holder's.
        stopAudio();
        // Keeps the text after the last separator ('/' on Android), so "/voice/a1.aac" gives
        // "a1.aac"; with no separator lastIndexOf returns -1 and the whole string is kept.
        String fileName = item.substring(item.lastIndexOf(File.separatorChar) + 1);
        // Two addresses that end in the same file name map to the same cache file.
        String loaclPath = AudioPlayer.getInstance().getCachePath() + "/" + fileName;
        File file = new File(loaclPath);
        // An existing file is played as it is; its size and completeness are not checked.
        if (file.exists()) {
            playAudio(loaclPath, holder);
        } else {
            // Downloads into the cache path; only success and failure are handled, while start,
            // progress and cancel are ignored.
            DownloadManager.create()
                    .url(item)
                    .filePath(loaclPath)
                    .enqueue(new SimpleCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(long bytesRead, long contentLength, boolean done) {
                        }

                        @Override
                        public void onSuccess(final String filePath) {
                            // Plays the local path computed above rather than the filePath
                            // argument, using the holder captured when the tap happened.
                            playAudio(loaclPath, holder);
                        }

                        @Override
                        public void onCancle() {
                        }

                        @Override
                        public void onFailed(String error) {
                            // A failed download is only logged; nothing plays and the user sees no
                            // message.
                            LogUtil.log("DownLoadResourceUtils", error);

                        }
                    });
        }
    }

    /**
     * Resets the tracked animation to its first frame, stops it, then stops and releases the
     * player. Everything sits behind the animationDrawable check, so while it is null neither the
     * animation nor the player is touched.
     */
    public void stopAudio() {
        if (animationDrawable != null) {
            // 停止播放动画，恢复静态图片
            animationDrawable.selectDrawable(0);
            animationDrawable.stop();
            AudioPlayer.getInstance().stop();
            AudioPlayer.getInstance().release();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A position outside the list returns -1, which matches none of the TYPE constants.
        if (position < 0 || position >= items.size()) {
            return -1;
        }
        Object item = items.get(position);
        if (item instanceof LocalFriendCircleModel) {
            // Local models carry their row type in their own type field, which is then compared
            // with the TYPE constants.
            return ((LocalFriendCircleModel)item).type;
        }
        // Every other entry gets the base adapter's default type 0, which both onCreateViewHolder
        // and onBindViewHolder treat as a post.
        return super.getItemViewType(position);
    }

    /**
     * Dispatches on getItemViewType, and each branch casts the holder, so the types here must
     * match the holder classes created in onCreateViewHolder. Listeners are set again on every
     * bind and read listener only when tapped.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        // The header row carries no data; binding only wires its two image views to the callback.
        if (getItemViewType(position) == TYPE_HEADER) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            ClickThrottler.setClickListener(holder.reasoningView, view -> {
                if (listener != null) {
                    listener.onReasoningClick();
                }
            });
            ClickThrottler.setClickListener(holder.spyView, view -> {
                if (listener != null) {
                    listener.onSpyClick();
                }
            });
        } else if (getItemViewType(position) == TYPE_TOPIC) {
            // Topic strip: a horizontal list rebuilt on each bind, with a new layout manager and a
            // new adapter over a copy of the model's topics.
            SJCustomRecyclerView recyclerView = ((BaseVh)viewHolder).getViews(R.id.rv_topic);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            List topicItems = new ArrayList<FriendCircleTopicModel>();
            // A decoration is added only when none exists, so rebinding a recycled strip does not
            // stack offsets.
            if (recyclerView.getItemDecorationCount() <= 0) {
                RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        int pos = parent.getChildAdapterPosition(view);
                        // The first chip gets 15dp on the left and later chips 7dp; the last also
                        // gets 15dp on the right. Three topics give left offsets 15, 7 and 7 and a
                        // right offset of 15 on the third; a single topic gets 15dp on both sides.
                        outRect.left = DimensionUtils.dpToPxInt(pos == 0 ? 15 : 7);
                        if (pos == state.getItemCount() - 1) {
                            outRect.right = DimensionUtils.dpToPxInt(15);
                        }
                        // Every chip gets 10dp above and 15dp below.
                        outRect.top = DimensionUtils.dpToPxInt(10);
                        outRect.bottom = DimensionUtils.dpToPxInt(15);
                    }
                };
                recyclerView.addItemDecoration(itemDecoration);
            }
            // The cast holds because only LocalFriendCircleModel entries can report TYPE_TOPIC.
            LocalFriendCircleModel localModel = (LocalFriendCircleModel)items.get(position);
            if (localModel != null) {
                // A null or empty topicList leaves the strip with an empty adapter.
                if (localModel.topicList != null && !localModel.topicList.isEmpty()) {
                    topicItems.addAll(localModel.topicList);
                }
            }
            // A new adapter on each bind, so a recycled strip never shows another row's topics.
            BaseAdapter<FriendCircleTopicModel> adapter = new FriendCircleTopicAdapter(context, topicItems);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickCallback(new ItemListener<FriendCircleTopicModel>() {
                @Override
                public void onBind(FriendCircleTopicModel item, int position) {

                }

                @Override
                public void onChildClick(View view, int position, Object data) {
                    FriendCircleTopicModel item = (FriendCircleTopicModel) data;
                    if (listener != null) {
                        listener.onTopicClick(item);
                    }
                }

                @Override
                public void onEvent(String type, int position) {
                    ItemListener.super.onEvent(type, position);
                }
            });
        } else if (getItemViewType(position) == TYPE_FRIEND) {
            // 好友列表
            BaseVh holder = (BaseVh)viewHolder;
            // The more link hands off to the callback, which opens the full friend list.
            ClickThrottler.setClickListener(holder.getViews(R.id.tv_more), v -> {
                if (listener != null) {
                    listener.onMoreFriendsClick();
                }
            });
            // Friend strip: built the same way as the topic strip, over a copy of the model's
            // friends.
            RecyclerView recyclerView = holder.getViews(R.id.rv_friend);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            List friendItems = new ArrayList<MyFriendsModel.FriendModel>();
            if (recyclerView.getItemDecorationCount() <= 0) {
                RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // Friend avatars sit 30dp apart with 15dp at both ends and 15dp above; no
                        // bottom offset is set.
                        int pos = parent.getChildAdapterPosition(view);
                        // 左右间距
                        outRect.left = DimensionUtils.dpToPxInt(pos == 0 ? 15 : 30);
                        if (pos == state.getItemCount() - 1) {
                            outRect.right = DimensionUtils.dpToPxInt(15);
                        }
                        // 上下间距
                        outRect.top = DimensionUtils.dpToPxInt(15);
                    }
                };
                recyclerView.addItemDecoration(itemDecoration);
            }
            LocalFriendCircleModel localModel = (LocalFriendCircleModel)items.get(position);
            if (localModel != null) {
                if (localModel.friends != null && !localModel.friends.isEmpty()) {
                    friendItems.addAll(localModel.friends);
                }
            }
            // The empty-state text shows when nothing was copied, that is when friends is null or
            // empty.
            holder.getViews(R.id.tv_no_friend).setVisibility(friendItems.isEmpty() ? View.VISIBLE : View.GONE);
            BaseAdapter<MyFriendsModel.FriendModel> adapter = new FriendCircleFriendItemAdapter(context, friendItems);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickCallback(new ItemListener<MyFriendsModel.FriendModel>() {
                @Override
                public void onBind(MyFriendsModel.FriendModel item, int position) {

                }

                @Override
                public void onChildClick(View view, int position, Object data) {
                    MyFriendsModel.FriendModel item = (MyFriendsModel.FriendModel) data;
                    if (listener != null && item != null) {
                        // userId is joined to an empty string to turn it into the String that
                        // onUserClick takes; a null item is ignored.
                        listener.onUserClick(item.userId + "");
                    }
                }
            });
        } else {
            // friend circle item
            CircleViewHolder holder = (CircleViewHolder)viewHolder;
            // Post rows reach this branch with type 0; a null element skips all binding.
            DynamicListModel.DataBean.ListBean item = (DynamicListModel.DataBean.ListBean)items.get(position);

            if (item != null) {
                // 头像
                GlideImageLoader.loadUrl(context, holder.avatar, item.avatar, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                // 头像框
                if (!TextUtils.isEmpty(item.avatarFrame)) {
                    // With no frame URL a transparent drawable is set, so a recycled holder does
                    // not keep the previous post's frame.
                    ImageLoader.load(context, item.avatarFrame, holder.avatarFrame);
                } else {
                    holder.avatarFrame.setImageResource(R.drawable.tran);
                }
                // 用户
                ClickThrottler.setClickListener(holder.avatar, v -> {
                    if (listener != null) {
                        listener.onUserClick(item.userId);
                    }
                });
                holder.nick.setText(item.nick);
                holder.time.setText(DateUtil.formatSmartTime(item.issTime));
                // The top marker shows only when excellent is 1.
                holder.top.setVisibility(item.excellent == 1 ? View.VISIBLE : View.GONE);
                // 官方标志>作者
                if (item.official == 1) {
                    // Official takes precedence over author: a post with both official and author
                    // set to 1 shows only the official badge.
                    holder.badge.setVisibility(View.VISIBLE);
                    holder.badge.setImageResource(R.drawable.ic_friend_circle_v);
                } else if (item.author == 1) {
                    holder.badge.setVisibility(View.VISIBLE);
                    holder.badge.setImageResource(R.drawable.ic_message_find_more_author);
                } else {
                    holder.badge.setVisibility(View.GONE);
                }
                // 操作
                if (TextUtils.equals(item.userId, CommonUtil.getUserId())) {
                    // Hidden on the viewer's own posts, compared by user id text with the current
                    // user's id.
                    holder.handleStatus.setVisibility(View.GONE);
                } else {
                    holder.handleStatus.setVisibility(View.VISIBLE);
                        // friendStatus -1 shows the add-friend prompt, 0 the pending state and 1
                        // the private-message button; text, colour and background change together.
                        if (item.friendStatus == -1) {
                            holder.handleStatus.setText(context.getString(R.string.apply_add_friend));
                            holder.handleStatus.setTextColor(0xFF4F3A2D);
                            holder.handleStatus.setBackgroundResource(R.drawable.shape_friend_circle_add_friend);
                        } else if (item.friendStatus == 0) {
                            holder.handleStatus.setText(context.getString(R.string.applying));
                            holder.handleStatus.setTextColor(0xFF969BA1);
                            holder.handleStatus.setBackgroundResource(R.drawable.shape_friend_circle_add_friend_applying);
                        } else if (item.friendStatus == 1) {
                            holder.handleStatus.setText(context.getString(R.string.private_letter));
                            holder.handleStatus.setTextColor(0xFFA2BBFF);
                            holder.handleStatus.setBackgroundResource(R.drawable.shape_friend_circle_friend_chat);
                        }
                        // The tap reads friendStatus at click time. After a successful request
                        // sets it to 0, a further tap does nothing; a status of 1 opens chat.
                        ClickThrottler.setClickListener(holder.handleStatus, v -> {
                            // 申请好友，申请中，发起对话
                            if (item.friendStatus == -1) {
                                JsonObject jsonObject = new JsonObject();
                                // The friend request sends the author's id as fid.
                                jsonObject.addProperty("fid", item.userId);

                                ChatApiManager.getInstance().getChatApi()
                                        .applyAddFriend(jsonObject)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(model -> {
                                            if (model.code == 1000) {
                                                // Every post by this author is set to pending and
                                                // rebound, as the follow handler does for focus.
                                                if (items != null && !items.isEmpty()) {
                                                    int size = items.size();
                                                    for (int i = 0; i < size; i++) {
                                                        if (items.get(i) instanceof DynamicListModel.DataBean.ListBean) {
                                                            DynamicListModel.DataBean.ListBean bean = (DynamicListModel.DataBean.ListBean)items.get(i);
                                                            if (bean != null && TextUtils.equals(item.userId, bean.userId)) {
                                                                bean.friendStatus = 0;
                                                                notifyItemChanged(i);
                                                            }
                                                        }
                                                    }
                                                }
                                                ToastUtils.show(StringUtils.getString(R.string.apply_add_friend_tip));
                                            } else {
                                                ToastUtils.show(model.msg);
                                            }

                                        }, e -> ToastUtil.showNetError());
                            } else if (item.friendStatus == 1) {
                                // 好友对话
                                ECChatActivity.start((Activity)context, item.userId);
                            }
                        });
                }
                // 更多
                ClickThrottler.setClickListener(holder.more, v -> {
                    // Own posts get the delete menu and others the report menu; the adapter
                    // position is read at tap time as delete's index hint.
                    if (TextUtils.equals(item.userId, CommonUtil.getUserId())) {
                        showDeleteMenu(holder.getAdapterPosition(), item, holder);
                    } else {
                        showReportMenu(item, holder);
                    }
                });
                // 话题
                if (item.topics != null && !item.topics.isEmpty()) {
                    // Joins all topics into one text: the first as "#title" and later ones with
                    // two leading spaces, so titles A and B give "#A  #B". Each segment, spaces
                    // included, is its own click span.
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    int size = item.topics.size();
                    for (int i = 0; i < size; i++) {
                        SpannableString ss;
                        final String topicTitle = item.topics.get(i).topicTitle;
                        // topicId is turned into text for TopicCircleActivity.start.
                        final String topicId = item.topics.get(i).topicId + "";
                        if (i > 0) {
                            ss = new SpannableString("  #" + topicTitle);
                        } else {
                            ss = new SpannableString("#" + topicTitle);
                        }
                        // Tapping a topic stops any voice playback before the topic screen opens.
                        ss.setSpan(new ThrottledClickSpan(0xFF7A9DF7, text -> {
                            // 停止播放
                            stopAudio();
                            TopicCircleActivity.start(context, topicId, topicTitle);
                        }), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(ss);
                    }
                    holder.topic.setText(spannableString);
                    // LinkMovementMethod routes touches on the text to the click spans; without it
                    // the topic segments would not respond.
                    holder.topic.setMovementMethod(LinkMovementMethod.getInstance());
                    holder.topic.setVisibility(View.VISIBLE);
                } else {
                    holder.topic.setVisibility(View.GONE);
                }
                // 内容
                holder.content.setFullString(item.content);
                // Each handled file type shows at most one of the image grid, video group and
                // audio group and hides the other two.
                if (item.fileType == 0) { // 0:纯文本,1:纯图,2:纯视频,3:纯语音
                    holder.images.setVisibility(View.GONE);
                    holder.videoGroup.setVisibility(View.GONE);
                    holder.audioGroup.setVisibility(View.GONE);
                } else if (item.fileType == 1) {
                    holder.videoGroup.setVisibility(View.GONE);
                    holder.audioGroup.setVisibility(View.GONE);
                    // 图片
                    if (item.files != null && !item.files.isEmpty()) {
                        holder.images.setVisibility(View.VISIBLE);
                        // Files are copied into a new list before they go to the image adapter.
                        final List<DynamicListModel.DataBean.ListBean.FilesBean> images = new ArrayList<>();
                        images.addAll(item.files);
                        // 1、2、4 张图为 2 列，其他为 3 列
                        int columns = 3;
                        // One, two or four images use two columns (four forms a 2x2 grid); any
                        // other count uses three. Three images fill one row, five fill rows of
                        // three and two.
                        if (images.size() == 1 || images.size() == 2 || images.size() == 4) {
                            columns = 2;
                        }
                        holder.images.setLayoutManager(new GridLayoutManager(context, columns));
                        // The previous decoration is kept in a view tag so it can be removed
                        // before one with the new column count is added; otherwise spacing would
                        // pile up on recycled holders.
                        GridSpacingItemDecoration itemDecoration = (GridSpacingItemDecoration) holder.images.getTag(R.id.friend_circle_decoration);
                        if (itemDecoration != null) {
                            holder.images.removeItemDecoration(itemDecoration);
                        }
                        itemDecoration = new GridSpacingItemDecoration(columns, DimensionUtils.dpToPxInt(8), false);
                        holder.images.addItemDecoration(itemDecoration);
                        FriendCircleImageAdapter adapter = new FriendCircleImageAdapter(context, images);
                        holder.images.setAdapter(adapter);
                        // Saves the new decoration so the next bind can remove it.
                        holder.images.setTag(R.id.friend_circle_decoration, itemDecoration);
                    } else {
                        holder.images.setVisibility(View.GONE);
                    }
                } else if (item.fileType == 2) {
                    holder.images.setVisibility(View.GONE);
                    holder.audioGroup.setVisibility(View.GONE);
                    // 视频
                    if (item.files != null && !item.files.isEmpty()) {
                        // Only the first file is used: its minPath as the cover and its oriPath as
                        // the video source.
                        holder.videoGroup.setVisibility(View.VISIBLE);
                        ClickThrottler.setClickListener(holder.videoCover, v -> {
                            Intent intent = new Intent(context, SingleFullPlayerActivity.class);
                            VideoBean videoBean = new VideoBean();
                            videoBean.coverUrl = item.files.get(0).minPath;
                            videoBean.videoUrl = item.files.get(0).oriPath;
                            // The player screen gets the device screen size as the video
                            // dimensions, not the file's own size.
                            videoBean.width = YokaApplication.screenWidth;
                            videoBean.height = YokaApplication.screenHeight;
                            // Passed as the "video_bean" extra; this putExtra overload needs
                            // VideoBean to be Serializable or Parcelable.
                            intent.putExtra("video_bean", videoBean);
                            context.startActivity(intent);
                        });
                        GlideImageLoader.loadUrl(context, holder.videoCover, item.files.get(0).minPath,
                                R.mipmap.ic_img_default, R.mipmap.ic_img_default);
                    } else {
                        holder.videoGroup.setVisibility(View.GONE);
                    }
                } else if (item.fileType == 3) {
                    holder.images.setVisibility(View.GONE);
                    holder.videoGroup.setVisibility(View.GONE);
                    // 语音
                    if (item.files != null && !item.files.isEmpty()) {
                        holder.audioGroup.setVisibility(View.VISIBLE);
                        // The duration label is the first file's width value with an "s" suffix,
                        // so 12 shows "12s".
                        holder.audioDuration.setText(item.files.get(0).width + "s");
                        // Tapping plays the first file's oriPath through downloadAndPlayAudio,
                        // which downloads it when needed.
                        ClickThrottler.setClickListener(holder.audioView, v -> {
                            // 语音播放
                            downloadAndPlayAudio(item.files.get(0).oriPath, holder);
                        });
                    } else {
                        holder.audioGroup.setVisibility(View.GONE);
                    }
                }
                // 浏览
                holder.viewNum.setText(item.viewNum > 999 ? "999+" : item.viewNum+"");
                // 评论
                holder.commentNum.setText(item.commentNum > 999 ? "999+" : item.commentNum+"");
                // 点赞
                holder.likeNum.setText(item.likeNum > 999 ? "999+" : item.likeNum+"");
                // The like icon and colour follow liked == 1; likeDynamic applies the same pair
                // after a server reply.
                if (item.liked == 1) {
                    holder.likeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_friend_circle_like_selected, 0, 0, 0);
                    holder.likeNum.setTextColor(0xFFFBE2B4);
                } else {
                    holder.likeNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_friend_circle_like_normal, 0, 0, 0);
                    holder.likeNum.setTextColor(0xFFBCC0C5);
                }
                // A plain listener rather than ClickThrottler, so each tap sends its own like
                // request.
                holder.likeNum.setOnClickListener(v -> {
                    likeDynamic(item, holder);
                });
                // item
                View.OnClickListener onClickListener = view -> {
                    // This passes the holder's current adapter position at click time.
                    int clickPosition = holder.getAdapterPosition();
                    if (listener != null && clickPosition != RecyclerView.NO_POSITION) {
                        listener.onItemClick(clickPosition, item);
                    }
                };
                // One listener covers the content, the image grid and the whole row, so a tap on
                // any of them opens the post.
                ClickThrottler.setClickListener(holder.content, onClickListener);
                ClickThrottler.setClickListener(holder.images, onClickListener);
                ClickThrottler.setClickListener(holder.itemView, onClickListener);
            }
        }
    }

    /**
     * Header and post rows get dedicated holders that look up their views once; the topic and
     * friend strips use BaseVh, and their views are fetched with getViews at bind time. Any view
     * type other than the three constants creates a post holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FriendCircleAdapter.TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_water_friend_circle_header, parent, false));
        } else if (viewType == TYPE_TOPIC) {
            return new BaseVh(LayoutInflater.from(context).inflate(R.layout.item_friend_circle_topic_list, parent, false));
        } else if (viewType == TYPE_FRIEND) {
            return new BaseVh(LayoutInflater.from(context).inflate(R.layout.item_friend_circle_friend_list, parent, false));
        } else {
            return new CircleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_friend_circle, parent, false));
        }
    }

    /**
     * Holds the two header image views that onBindViewHolder wires to the callback.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        ImageView reasoningView;
        ImageView spyView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            reasoningView = (ImageView) itemView.findViewById(R.id.view_reasoning);
            spyView = (ImageView) itemView.findViewById(R.id.view_spy);
        }
    }

    /**
     * Views are looked up once per created holder and reused across binds, so each bind sets
     * visibility and content for every part it may have changed before.
     */
    public static class CircleViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;
        public ImageView avatarFrame;
        public TextView nick;
        public TextView time;
        public ImageView badge;
        public ImageView top;
        public ImageView more;
        public TextView handleStatus;
        public TextView topic;
        public CollapsibleTextView content;
        /**
         * Image grid; its current spacing decoration is kept under the friend_circle_decoration
         * tag.
         */
        public SJCustomRecyclerView images;
        public Group videoGroup;
        public CustomRoundImageView videoCover;
        public Group audioGroup;
        public View audioView;
        /**
         * Its drawable is cast to AnimationDrawable and animated while voice plays.
         */
        public ImageView audioPlay;
        public TextView audioDuration;
        public TextView viewNum;
        public TextView commentNum;
        public TextView likeNum;

        public CircleViewHolder(@NonNull View itemView) {
            super(itemView);

            avatar = (CircleImageView) itemView.findViewById(R.id.iv_avatar);
            avatarFrame = (ImageView) itemView.findViewById(R.id.iv_head_frame);
            nick = (TextView) itemView.findViewById(R.id.tv_nick);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            badge = (ImageView) itemView.findViewById(R.id.iv_tag); // 徽标
            top = (ImageView) itemView.findViewById(R.id.iv_top);
            more = (ImageView) itemView.findViewById(R.id.iv_more);
            handleStatus = (TextView) itemView.findViewById(R.id.tv_handle_status);
            topic = (TextView) itemView.findViewById(R.id.tv_topic);
            content = (CollapsibleTextView) itemView.findViewById(R.id.tv_content);
            images = (SJCustomRecyclerView) itemView.findViewById(R.id.rv_images);
            videoGroup = (Group) itemView.findViewById(R.id.group_video);
            videoCover = (CustomRoundImageView) itemView.findViewById(R.id.iv_video_cover);
            audioGroup = (Group) itemView.findViewById(R.id.group_audio);
            audioView = itemView.findViewById(R.id.view_audio);
            // 语音
            audioPlay = (ImageView) itemView.findViewById(R.id.iv_audio_play);
            audioDuration = (TextView) itemView.findViewById(R.id.tv_audio_duration);
            // 浏览
            viewNum = (TextView) itemView.findViewById(R.id.tv_view_num);
            // 评论
            commentNum = (TextView) itemView.findViewById(R.id.tv_comment_num);
            // 点赞
            likeNum = (TextView) itemView.findViewById(R.id.tv_like_num);
        }
    }
}
