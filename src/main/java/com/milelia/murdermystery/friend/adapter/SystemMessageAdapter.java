/*
 * A RecyclerView adapter that lists system messages. Each row shows a title, content, send date
 * and a validity label. A row with gifts shows up to three gift entries and a claim button. A row
 * without gifts gets an icon chosen by read state and type, plus a "see" link for types 3 and 4.
 * Taps are reported through OnMessageActionListener, and the handlers also set the item's read,
 * is_open and get flags so the next bind of that item matches. The context captured in
 * onCreateViewHolder is shared by binding, the click handlers and openStoryCollection. addData
 * appends rows and updateData replaces them.
 */
package com.milelia.murdermystery.friend.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.utils.DateUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.model.eventbus.circle.JumpToMysteryMasterNotify;
import com.milelia.murdermystery.model.eventbus.circle.JumpToReasoningAgencyNotify;
import com.milelia.murdermystery.module.circle.activity.StoryCollectionActivity;
import com.milelia.murdermystery.module.circle.client.CircleApiClient;
import com.milelia.murdermystery.module.circle.model.DynamicThemeIsEndModel;
import com.milelia.murdermystery.module.user.model.MessageListModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows are recycled, so every bind sets each visibility, text and icon it uses in both branches;
 * otherwise state from an earlier row would show through.
 */
public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder, so it is null until the first holder is created.
     * The handlers for types 3 and 4 cast it to Activity, so the list must sit inside an Activity
     * context.
     */
    private Context mContext;
    /**
     * The adapter keeps its own list. The constructor and addData copy elements into it rather
     * than keeping the caller's list, so later changes to the caller's list show only through
     * addData or updateData.
     */
    private List<MessageListModel.DataBean> items = new ArrayList<>();
    /**
     * Optional. While it is null, tapping an unread row only hides the unread dot, and the claim
     * button does nothing at all.
     */
    private OnMessageActionListener listener;

    /**
     * ArrayList.addAll throws NullPointerException on a null list, so callers pass an empty list
     * rather than null.
     */
    public SystemMessageAdapter(List<MessageListModel.DataBean> items) {
        this.items.addAll(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is stored here instead of in the constructor because the adapter has no
        // context until RecyclerView asks for a view.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_system_message_list_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final MessageListModel.DataBean item = items.get(position);

        holder.contentView.setText(item.content);
        // sendAt is parsed into a Date only so that the date part can be shown; the time of day is
        // dropped.
        Date sendTime = DateUtil.parseDateTime(item.sendAt);
        holder.timeView.setText(DateUtil.formatDate(sendTime, "yyyy-MM-dd"));
        holder.titleView.setText(item.title);

        // today is parsed with the same "yyyy-MM-dd HH:mm:ss" pattern as validTime. If
        // formatDayStart returns another format, the ParseException path leaves the label blank.
        String today = DateUtil.formatDayStart();
        String validTime = item.validTime;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (!TextUtils.isEmpty(validTime)) {
            // The label is cleared first so that a recycled holder does not keep the previous
            // row's validity text when no branch below sets one.
            holder.validTimeView.setText("");
            try {
                Date date = sf.parse(validTime);
                Date todayDate = sf.parse(today);
                // The day count runs from the start of today to validTime, and the branches below
                // turn it into the label.
                int day = DateUtil.daysBetween(todayDate, date);
                // The shown count is day + 1, so today counts as one. For example, a validTime two
                // days ahead gives day 2 and shows 3. A negative count and a ParseException leave
                // the text empty.
                if (day > 0 && day < 365) {
                    // day 1 shows 2, which is the same value day + 1 gives in the else branch.
                    if (day == 1) {
                        holder.validTimeView.setText(StringUtils.getString(R.string.format_validity_day, 2));
                    } else {
                        holder.validTimeView.setText(StringUtils.getString(R.string.format_validity_day, day+1));
                    }
                } else {
                    // A count of 365 or more shows the "more than one year" text. A count of 0
                    // shows "today", so something valid until later today reads as today rather
                    // than 1.
                    if (day >= 365) {
                        holder.validTimeView.setText(StringUtils.getString(R.string.format_validity_tiem_string, StringUtils.getString(R.string.more_then_one_year)));
                    } else if (day == 0){
                        holder.validTimeView.setText(StringUtils.getString(R.string.format_validity_tiem_string, StringUtils.getString(R.string.today)));
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }else {
            // No validTime, whether null or empty, means the message never expires.
            holder.validTimeView.setText(StringUtils.getString(R.string.format_validity_tiem_string, StringUtils.getString(R.string.forever)));
        }
        List<MessageListModel.DataBean.JsonBean> json = item.json;
        // A non-empty gift list puts the row in gift mode. The type-based icons and the see link
        // apply only to rows without gifts.
        if (json != null && json.size() > 0) {
            // item.get holds the claimed state. It is set locally by the claim handler, so
            // rebinding a claimed row keeps the claimed look.
            if (item.get) {
                // Resource id 0 removes the button background, so the claimed state appears as
                // plain text.
                holder.getGiftButton.setBackgroundResource(0);
                holder.getGiftButton.setTextColor(mContext.getResources().getColor(R.color.already_get_gift_text_color));
                holder.getGiftButton.setText(R.string.already_get_gift);
                holder.icon.setImageResource(R.drawable.ic_system_gift_open);
            } else {
                holder.getGiftButton.setBackgroundResource(R.drawable.shape_system_get_gift_bg);
                holder.getGiftButton.setTextColor(mContext.getResources().getColor(R.color.get_gift_text_color));
                holder.getGiftButton.setText(R.string.get_gift);
                holder.icon.setImageResource(R.drawable.ic_system_gift);
            }
            holder.getGiftButton.setVisibility(View.VISIBLE);
            // Each size branch sets all three gift layouts. When value contains "_", the part
            // after the first underscore is shown as a count: value "a_3" with desc "Coin" gives
            // "Coinx3".
            if (item.json.size() == 1) {
                holder.giftOneLayout.setVisibility(View.VISIBLE);
                holder.giftTwoLayout.setVisibility(View.GONE);
                holder.giftThreeLayout.setVisibility(View.GONE);
                ImageLoader.loadImage(mContext, item.json.get(0).imgUrl, holder.giftOneIcon, CommonUtil.dpToPxWithContext(mContext, 50.0F), false);
                if (item.json.get(0).value.contains("_")) {
                    String numString = item.json.get(0).value.split("_")[1];
                    holder.giftOneIntro.setText(item.json.get(0).desc + "x" + numString);
                } else {
                    holder.giftOneIntro.setText(item.json.get(0).desc);
                }
            } else if (item.json.size() == 2) {
                holder.giftTwoLayout.setVisibility(View.VISIBLE);
                holder.giftOneLayout.setVisibility(View.VISIBLE);
                holder.giftThreeLayout.setVisibility(View.GONE);
                ImageLoader.loadImage(mContext, item.json.get(0).imgUrl, holder.giftOneIcon, CommonUtil.dpToPxWithContext(mContext, 50.0F), false);
                if (item.json.get(0).value.contains("_")) {
                    String numString = item.json.get(0).value.split("_")[1];
                    holder.giftOneIntro.setText(item.json.get(0).desc + "x" + numString);
                } else {
                    holder.giftOneIntro.setText(item.json.get(0).desc);
                }
                ImageLoader.loadImage(mContext, item.json.get(1).imgUrl, holder.giftTwoIcon, CommonUtil.dpToPxWithContext(mContext, 50.0F), false);
                if (item.json.get(1).value.contains("_")) {
                    String numString = item.json.get(1).value.split("_")[1];
                    holder.giftTwoIntro.setText(item.json.get(1).desc + "x" + numString);
                } else {
                    holder.giftTwoIntro.setText(item.json.get(1).desc);
                }
            } else if (item.json.size() >= 3) {
                holder.giftThreeLayout.setVisibility(View.VISIBLE);
                holder.giftOneLayout.setVisibility(View.VISIBLE);
                holder.giftTwoLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext, item.json.get(0).imgUrl, holder.giftOneIcon, CommonUtil.dpToPxWithContext(mContext, 50.0F), false);
                if (item.json.get(0).value.contains("_")) {
                    String numString = item.json.get(0).value.split("_")[1];
                    holder.giftOneIntro.setText(item.json.get(0).desc + "x" + numString);
                } else {
                    holder.giftOneIntro.setText(item.json.get(0).desc);
                }
                ImageLoader.loadImage(mContext, item.json.get(1).imgUrl, holder.giftTwoIcon, CommonUtil.dpToPxWithContext(mContext, 50.0F), false);
                if (item.json.get(1).value.contains("_")) {
                    String numString = item.json.get(1).value.split("_")[1];
                    holder.giftTwoIntro.setText(item.json.get(1).desc + "x" + numString);
                } else {
                    holder.giftTwoIntro.setText(item.json.get(1).desc);
                }
                ImageLoader.loadImage(mContext, item.json.get(2).imgUrl, holder.giftThreeIcon, CommonUtil.dpToPxWithContext(mContext, 50.0F), false);
                if (item.json.get(2).value.contains("_")) {
                    String numString = item.json.get(2).value.split("_")[1];
                    holder.giftThreeIntro.setText(item.json.get(2).desc + "x" + numString);
                } else {
                    holder.giftThreeIntro.setText(item.json.get(2).desc);
                }
            }
            // Gift rows never offer the see link, even for types 3 and 4.
            holder.seeLayout.setVisibility(View.GONE);
        } else {
            holder.giftOneLayout.setVisibility(View.GONE);
            holder.giftTwoLayout.setVisibility(View.GONE);
            holder.giftThreeLayout.setVisibility(View.GONE);
            holder.getGiftButton.setVisibility(View.GONE);
            // Type 2 uses the tip icons and every other type uses the system icons, each in a read
            // and an unread variant.
            if (item.read) {
                if (item.type == 2) {
                    holder.icon.setImageResource(R.drawable.ic_tip_message_read);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_system_message_read);
                }
            } else {
                if (item.type == 2) {
                    holder.icon.setImageResource(R.drawable.ic_tip_message);
                } else {
                    holder.icon.setImageResource(R.drawable.ic_system_message);
                }
            }
            // Only types 3 and 4 get the see link, and its click handler below acts only for these
            // two types.
            if (item.type == 3) {
                holder.seeLayout.setVisibility(View.VISIBLE);
            } else if (item.type == 4) {
                holder.seeLayout.setVisibility(View.VISIBLE);
            } else {
                holder.seeLayout.setVisibility(View.GONE);
            }
        }
        // Read rows hide the unread dot and use the read text colour. Unread rows use opaque
        // white.
        if (item.read) {
            holder.unreadIcon.setVisibility(View.GONE);
            // The arrow is picked from item.is_open, which also sets the body visibility further
            // down.
            if (!item.is_open) {
                holder.expandIcon.setImageResource(R.drawable.ic_down_new);
            } else {
                holder.expandIcon.setImageResource(R.drawable.ic_up_new);
            }
            holder.titleView.setTextColor(mContext.getResources().getColor(R.color.system_message_color_readed));
            holder.timeView.setTextColor(mContext.getResources().getColor(R.color.system_message_color_readed));
            holder.validTimeView.setTextColor(mContext.getResources().getColor(R.color.system_message_color_readed));
        } else {
            holder.unreadIcon.setVisibility(View.VISIBLE);
            if (!item.is_open) {
                holder.expandIcon.setImageResource(R.drawable.ic_down_new);
            } else {
                holder.expandIcon.setImageResource(R.drawable.ic_up_new);
            }
            // 0xffffffff is ARGB with full alpha, which is opaque white.
            holder.titleView.setTextColor(0xffffffff);
            holder.timeView.setTextColor(0xffffffff);
            holder.validTimeView.setTextColor(0xffffffff);
        }

        // Body visibility comes from the stored flag, so a row rebound after scrolling opens or
        // closes according to item.is_open.
        if (item.is_open) {
            holder.expandLayout.setVisibility(View.VISIBLE);
        } else {
            holder.expandLayout.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so they capture this position's item and holder
        // rather than a recycled one's.
        holder.seeLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                // For type 3, the server is asked whether the theme has ended. The request runs on
                // the io scheduler and the result is handled on the main thread, because the
                // result touches views and starts activities.
                if (item.type == 3) {
                    CircleApiClient.getInstance().getCircleApi().getDynamicThemeIsEnd(item.themeId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<DynamicThemeIsEndModel>() {
                                @Override
                                public void accept(DynamicThemeIsEndModel dynamicThemeIsEndModel) throws Exception {
                                    // With no data, a toast is shown. An ended theme opens the
                                    // story collection. Otherwise the current activity is finished
                                    // and a notify event is posted for whoever handles the jump.
                                    if (dynamicThemeIsEndModel.data != null) {
                                         if (dynamicThemeIsEndModel.data.end) {
                                            openStoryCollection();
                                        }
                                         else {
                                            ((Activity)mContext).finish();
                                            // finish only asks for the activity to close, so the
                                            // event post that follows still runs.
                                            JumpToReasoningAgencyNotify notify = new JumpToReasoningAgencyNotify();
                                            org.greenrobot.eventbus.EventBus.getDefault().post(notify);
                                        }
                                    } else {
                                        ToastUtil.showToastWithDuration(R.string.event_is_not_have, 0);
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                // A failed request is dropped here; the user gets no message.
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                } else if (item.type == 4) {
                    ((Activity)mContext).finish();
                    // Type 4 needs no server check. It finishes the activity and posts the event
                    // for the mystery master screen.
                    JumpToMysteryMasterNotify notify = new JumpToMysteryMasterNotify();
                    org.greenrobot.eventbus.EventBus.getDefault().post(notify);
                }
            }
        });

        // The toggle reads the holder's current body visibility, not item.is_open. For a row that
        // is already read, the flag is not updated, so a rebind brings back the stored open state.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.read) {
                    if (holder.expandLayout.getVisibility() == View.GONE) {
                        holder.expandLayout.setVisibility(View.VISIBLE);
                        holder.expandIcon.setImageResource(R.drawable.ic_up_new);
                    } else {
                        holder.expandLayout.setVisibility(View.GONE);
                        holder.expandIcon.setImageResource(R.drawable.ic_down_new);
                    }
                } else {
                    // For an unread row, the body is toggled the same way and the unread dot is
                    // hidden whether or not a listener is set.
                    if (holder.expandLayout.getVisibility() == View.GONE) {
                        holder.expandLayout.setVisibility(View.VISIBLE);
                        holder.expandIcon.setImageResource(R.drawable.ic_up_new);
                    } else {
                        holder.expandLayout.setVisibility(View.GONE);
                        holder.expandIcon.setImageResource(R.drawable.ic_down_new);
                    }
                    holder.unreadIcon.setVisibility(View.GONE);
                    if (listener != null) {
                        // The report happens only on the first tap of an unread row. Once
                        // item.read is set, later taps go through the read branch and never call
                        // onMessageOpened again.
                        listener.onMessageOpened(item.id, item.json);
                        // The flags are stored on the item so that the next bind shows this row as
                        // read and expanded.
                        item.read = true;
                        item.is_open = true;
                        holder.titleView.setTextColor(mContext.getResources().getColor(R.color.system_message_color_readed));
                        holder.timeView.setTextColor(mContext.getResources().getColor(R.color.system_message_color_readed));
                        holder.validTimeView.setTextColor(mContext.getResources().getColor(R.color.system_message_color_readed));
                        // The icon is switched to the read variant by the same type-2 rule used in
                        // onBindViewHolder.
                        if (item.type == 2) {
                            holder.icon.setImageResource(R.drawable.ic_tip_message_read);
                        } else {
                            holder.icon.setImageResource(R.drawable.ic_system_message_read);
                        }
                    }
                }
            }
        });


        // The claim is marked locally as soon as onGetGift is called; nothing here waits for or
        // checks the outcome of that call.
        holder.getGiftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The button text decides whether the gift is still unclaimed. Once the text
                    // changes to the claimed string, further taps do nothing, so onGetGift runs at
                    // most once per bound row.
                    if (holder.getGiftButton.getText().equals(mContext.getResources().getString(R.string.get_gift))) {
                        listener.onGetGift(item.id);
                        item.get = true;
                        // The claimed look is applied directly so the row updates without
                        // rebinding, matching what onBindViewHolder draws when item.get is true.
                        holder.getGiftButton.setBackgroundResource(R.color.transparent);
                        holder.getGiftButton.setTextColor(mContext.getResources().getColor(R.color.already_get_gift_text_color));
                        holder.getGiftButton.setText(R.string.already_get_gift);
                        holder.icon.setImageResource(R.drawable.ic_system_gift_open);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * The listener can be set or replaced at any time. Click handlers read the field when they
     * fire, not when the row was bound.
     */
    public void setListener(SystemMessageAdapter.OnMessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up each child view once per inflated row so that binding does not search the view tree
     * again.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView timeView;
        public TextView contentView;
        public TextView titleView;
        public TextView validTimeView;

        public ImageView expandIcon;

        public LinearLayout giftOneLayout;
        public ImageView giftOneIcon;
        public TextView giftOneIntro;

        public LinearLayout giftTwoLayout;
        public ImageView giftTwoIcon;
        public TextView giftTwoIntro;

        public LinearLayout giftThreeLayout;
        public ImageView giftThreeIcon;
        public TextView giftThreeIntro;

        public Button getGiftButton;

        public LinearLayout expandLayout;

        public ImageView icon;
        public ImageView unreadIcon;
        public LinearLayout itemLayout;

        public LinearLayout seeLayout;

        /**
         * The ids must exist in layout_system_message_list_adapter_item; the casts assume each
         * id's view type in that layout.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            validTimeView = (TextView) itemView.findViewById(R.id.tv_valid_time);
            expandIcon = (ImageView) itemView.findViewById(R.id.iv_expand);

            giftOneLayout = (LinearLayout) itemView.findViewById(R.id.ll_gift_one);
            giftOneIcon = (ImageView) itemView.findViewById(R.id.iv_gift_one);
            giftOneIntro = (TextView) itemView.findViewById(R.id.tv_gift_one_intro);

            giftTwoLayout = (LinearLayout) itemView.findViewById(R.id.ll_gift_two);
            giftTwoIcon = (ImageView) itemView.findViewById(R.id.iv_gift_two);
            giftTwoIntro = (TextView) itemView.findViewById(R.id.tv_gift_two_intro);

            giftThreeLayout = (LinearLayout) itemView.findViewById(R.id.ll_gift_three);
            giftThreeIcon = (ImageView) itemView.findViewById(R.id.iv_gift_three);
            giftThreeIntro = (TextView) itemView.findViewById(R.id.tv_gift_three_intro);

            getGiftButton = (Button) itemView.findViewById(R.id.btn_get_gift);
            expandLayout = (LinearLayout) itemView.findViewById(R.id.ll_expand);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            unreadIcon = (ImageView) itemView.findViewById(R.id.iv_message_unread);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            seeLayout = (LinearLayout) itemView.findViewById(R.id.ll_to_see);
        }
    }

    /**
     * The host implements this to act on the server side. onMessageOpened receives the message id
     * and its gift list the first time an unread row is tapped, and onGetGift receives the id when
     * an unclaimed gift is claimed.
     */
    public interface OnMessageActionListener {
        void onMessageOpened(int id, List<MessageListModel.DataBean.JsonBean> json);
        void onGetGift(int id);
    }

    /**
     * Called only from the type-3 handler, when the theme has ended. It starts the activity from
     * the context the adapter saved.
     */
    private void openStoryCollection() {
        Intent subjectDesc = new Intent(mContext, StoryCollectionActivity.class);
        mContext.startActivity(subjectDesc);
    }

    /**
     * Appends rows, as for the next page. notifyDataSetChanged rebinds every visible row rather
     * than only the new ones.
     */
    public void addData(List<MessageListModel.DataBean> datas) {
        items.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Replaces every row. Clearing and refilling the adapter's own list keeps it independent of
     * the caller's list.
     */
    public void updateData(List<MessageListModel.DataBean> datas) {
        items.clear();
        items.addAll(datas);
        notifyDataSetChanged();
    }
}
