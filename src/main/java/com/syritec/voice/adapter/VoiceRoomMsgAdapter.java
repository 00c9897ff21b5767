/*
 * Renders a voice room's message feed in a RecyclerView by mapping each message model to one of
 * eleven view types: notices, a plain text line, chat bubbles, seat lines, gift lines, turtle-soup
 * asks and reveals with their results, and game start and end banners. getItemViewType picks the
 * type from the model's type and, for soup messages, from its speak type and result flag.
 * onCreateViewHolder builds the matching holder, and onBindViewHolder sends each row to a bind
 * helper. Taps go to two optional listeners that are set through setters. Wheat rows of raw type 4
 * run a ten-second refuse countdown; its Disposable lives in a view tag, so a rebind reuses it and
 * onViewRecycled disposes it.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.api.ProviderRouter;
import com.syritec.common.model.WheatItemModel;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.general.adapter.BaseVh;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.general.utils.TextSpanUtils;
import com.syritec.voice.R;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.widget.LiveGiftNumView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 语音房间消息adapter
 */
public class VoiceRoomMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 公告 **/
    public static final int VIEW_TYPE_DECLARATION = 0;

    /** 纯文本 **/
    public static final int VIEW_TYPE_TEXT = 1;

    /** 房间聊天 **/
    public static final int VIEW_TYPE_CHAT = 2;

    /** 麦上相关 **/
    public static final int VIEW_TYPE_WHEAT = 3;

    /** 礼物 **/
    public static final int VIEW_TYPE_GIFT = 4;

    /** 海龟汤猜问 **/
    public static final int VIEW_TYPE_SOUP_ASK = 5;

    /** 海龟汤揭底 **/
    public static final int VIEW_TYPE_SOUP_REVEAL = 6;

    /** 海龟汤猜问结果 **/
    public static final int VIEW_TYPE_SOUP_ANSWER_ASK = 7;

    /** 海龟汤揭底结果 **/
    public static final int VIEW_TYPE_SOUP_ANSWER_REVEAL = 8;

    /** 海龟汤游戏开始 **/
    public static final int VIEW_TYPE_SOUP_START = 9;

    /** 海龟汤游戏结束 **/
    public static final int VIEW_TYPE_SOUP_END = 10;
    /**
     * Kept exactly as passed in, so the owner changes this list and then notifies the adapter. A
     * null list reports zero items, and RecyclerView then never asks for a position.
     */
    private List<VoiceRoomMsgModel> messages;
    private Context context;
    /**
     * Receives the whole-row taps and the agree and refuse taps. It may be null. Each click lambda
     * reads this field when the tap happens, so a listener set after binding still receives taps.
     */
    private WheatActionListener actionListener;
    /**
     * Looked up once when the adapter is built. If the lookup returns null, onBindViewHolder
     * returns before binding anything. bindWheatItem also calls it to get the current user id.
     */
    private final AppProviderIml appProvider;
    /**
     * May be null and is read when the tap happens, like actionListener. Only the option buttons
     * on soup ask and reveal rows call it.
     */
    private SoupActionListener soupListener;

    /**
     * The context is used for inflating layouts, reading string resources and loading images for
     * the adapter's whole life.
     */
    public VoiceRoomMsgAdapter(Context context, List<VoiceRoomMsgModel> messages) {
        this.context = context;
        this.messages = messages;
        appProvider = ProviderRouter.findProvider(AppProviderIml.class);
    }

    @Override
    public int getItemCount() {
        return null == messages ? 0 : messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Several inputs fall through to super, which returns 0 by default: a null model, a type
        // not listed, a soup message whose speak type is neither ask nor reveal, and a flow
        // message that is neither start nor end. Value 0 equals VIEW_TYPE_DECLARATION, so these
        // rows get the declaration layout.
        VoiceRoomMsgModel model = messages.get(position);
        if (null != model) {
            // Six model types share the declaration layout. bindTextItem tells them apart when it
            // picks the background, icon, typeface and spans.
            if(
                    model.type == VoiceRoomMsgModel.DECLARATION
                        || model.type == VoiceRoomMsgModel.ENTER
                        || model.type == VoiceRoomMsgModel.SETTING_SUER
                        || model.type == VoiceRoomMsgModel.SYSTEM
                        || model.type == VoiceRoomMsgModel.DRAW_CORRECT_NOTICE
                        || model.type == VoiceRoomMsgModel.DRAW_GAME_RIGHT_ANSWER
            ) {
                return VIEW_TYPE_DECLARATION;
            } else if (model.type == VoiceRoomMsgModel.WELCOME) {
                return VIEW_TYPE_TEXT;
            } else if(
                    model.type == VoiceRoomMsgModel.ON_SEAT
                        || model.type == VoiceRoomMsgModel.OFF_SEAT
                        || model.type == VoiceRoomMsgModel.SEAT_APPLY
                        || model.type == VoiceRoomMsgModel.SEAT_AGREE
                        || model.type == VoiceRoomMsgModel.SEAT_REFUSE
                        || model.type == VoiceRoomMsgModel.SET_ADMIN
            ) {
                return VIEW_TYPE_WHEAT;
            } else if (model.type == VoiceRoomMsgModel.SEND_GIFT) {
                return VIEW_TYPE_GIFT;
            } else if (model.type == VoiceRoomMsgModel.MSG) {
                return VIEW_TYPE_CHAT;
            } else if (model.type == VoiceRoomMsgModel.SOUP_MESSAGE) {
                // For example, an ask message with isSoupResult() true maps to 7 (the answered ask
                // layout), and with false it maps to 5 (the ask layout with option buttons).
                if (model.soupSpeakType == VoiceRoomMsgModel.SOUP_TYPE_SPEAK_ASK) {
                    if (model.isSoupResult()) {
                        return VIEW_TYPE_SOUP_ANSWER_ASK;
                    }
                    return VIEW_TYPE_SOUP_ASK;
                } else if (model.soupSpeakType == VoiceRoomMsgModel.SOUP_TYPE_SPEAK_REVEAL) {
                    if (model.isSoupResult()) {
                        return VIEW_TYPE_SOUP_ANSWER_REVEAL;
                    }
                    return VIEW_TYPE_SOUP_REVEAL;
                }
            } else if (model.type == VoiceRoomMsgModel.SOUP_FLOW) {
                if (model.soupSpeakType == VoiceRoomMsgModel.SOUP_TYPE_GAME_START) {
                    return VIEW_TYPE_SOUP_START;
                } else if (model.soupSpeakType == VoiceRoomMsgModel.SOUP_TYPE_GAME_END) {
                    return VIEW_TYPE_SOUP_END;
                }
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The model is read again at bind time, so the row shows whatever the list holds now at
        // this position.
        VoiceRoomMsgModel model = messages.get(position);
        if (null == model) {
            return;
        }
        if(null == appProvider){
            return;
        }
        // The row click listener is replaced on every bind and captures the position and model of
        // this bind. It is set before the type switch, so every bound row reports taps on its
        // whole item view, soup and wheat rows included.
        ClickThrottler.setClickListener(holder.itemView, view -> {
            if(null != actionListener){
                actionListener.onItemClick(position, model);
            }
        });
        // Each case below casts the holder. That cast works only because onCreateViewHolder built
        // the matching class for this same type. A new view type therefore needs matching entries
        // in getItemViewType, onCreateViewHolder and this switch.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case VIEW_TYPE_DECLARATION:
                bindTextItem(holder, model);
                break;
            case VIEW_TYPE_TEXT:
                // For this type onCreateViewHolder wraps a bare TextView as the item view, so the
                // root itself is the text view.
                TextView textView=(TextView)holder.itemView;
                textView.setText(TextUtils.isEmpty(model.msgContent)?"":model.msgContent);
                break;
            case VIEW_TYPE_CHAT:
                ChatViewHolder chatViewHolder = (ChatViewHolder) holder;
                // The default head image is used both as the placeholder and as the error image.
                GlideImageLoader.loadUrl(context, chatViewHolder.avatarView, model.avatar, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                // The trailing space separates the nick from the content. An empty nick gives an
                // empty label instead of a lone space.
                chatViewHolder.nickView.setText(TextUtils.isEmpty(model.nick)? "" : model.nick + " ");
                chatViewHolder.contentView.setText(TextUtils.isEmpty(model.msgContent) ? "" : model.msgContent);
                break;
            case VIEW_TYPE_WHEAT:
                bindWheatItem(holder, position, model);
                break;
            case VIEW_TYPE_GIFT:
                GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
                GlideImageLoader.loadUrl(context, giftViewHolder.avatarView, model.avatar, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
                // Passing 0 for the placeholder and error images leaves the icon without a
                // fallback image.
                GlideImageLoader.loadUrl(context, giftViewHolder.giftIconView, model.gift_icon, 0, 0);
                // The nick is joined directly to the songgei string, with no separator added here.
                giftViewHolder.nickView.setText(model.nick + context.getString(R.string.songgei));
                giftViewHolder.giftNumView.setGiftNum(model.gift_num);
                // 目标用户
                List<VoiceRoomMsgModel.TargetUserModel> target_users = model.target_users;
                if (null != target_users && !target_users.isEmpty()) {
                    // Only one recipient is shown: the one at target_user_index. For example, with
                    // three target users and index 1, the content reads the second user's nick, a
                    // space and the gift name.
                    VoiceRoomMsgModel.TargetUserModel targetUserModel = model.target_users.get(model.target_user_index);
                    if (null != targetUserModel) {
                        giftViewHolder.contentView.setText(targetUserModel.nick + " " + model.gift_name);
                    }
                }
                break;
            case VIEW_TYPE_SOUP_ASK:
            case VIEW_TYPE_SOUP_REVEAL:
            case VIEW_TYPE_SOUP_ANSWER_ASK:
            case VIEW_TYPE_SOUP_ANSWER_REVEAL:
                bindSoupItem(holder, model, itemViewType);
                break;
            case VIEW_TYPE_SOUP_START: {
                // 海龟汤游戏开始
                TextView itemView = (TextView) holder.itemView;
                // The white color is set again on every bind, on top of what onCreateViewHolder
                // set.
                itemView.setTextColor(Color.WHITE);
                itemView.setText(context.getString(R.string.soup_game_start));
                break;
            }
            case VIEW_TYPE_SOUP_END: {
                // 海龟汤游戏结束
                TextView itemView = (TextView) holder.itemView;
                itemView.setTextColor(Color.WHITE);
                itemView.setText(context.getString(R.string.soup_game_end));
                break;
            }
        }
    }

    /**
     * 海龟汤类型
     */
    private void bindSoupItem(RecyclerView.ViewHolder holder, VoiceRoomMsgModel model, int type) {
        // An empty or null message becomes "". The two result types later put the mask_ask_mask
        // string in front of it.
        String content = TextUtils.isEmpty(model.msgContent) ? "" : model.msgContent;
        // Set by exactly one of the four cases. Any other type leaves it null and the method
        // returns after the switch without binding anything.
        ChatViewHolder vh = null;
        switch (type) {
            case VIEW_TYPE_SOUP_ASK: {
                // 猜问，可操作时显示选项
                SoupAskViewHolder soupVh = (SoupAskViewHolder) holder;
                vh = soupVh;
                // The four answer buttons show only in owner mode. Their listeners are attached
                // either way, but a GONE view cannot be tapped, so other users never trigger them.
                if(VoiceRoomManager.isOwnerMode()){
                    soupVh.trueView.setVisibility(View.VISIBLE);
                    soupVh.falseView.setVisibility(View.VISIBLE);
                    soupVh.notMatterView.setVisibility(View.VISIBLE);
                    soupVh.notImportantView.setVisibility(View.VISIBLE);
                } else {
                    soupVh.trueView.setVisibility(View.GONE);
                    soupVh.falseView.setVisibility(View.GONE);
                    soupVh.notMatterView.setVisibility(View.GONE);
                    soupVh.notImportantView.setVisibility(View.GONE);
                }
                // Each button sends the model and its own fixed option code to onSoupAskOption:
                // 11, 12, 13 or 14 in button order. The codes are passed on unchanged, and the
                // listener decides what they mean.
                ClickThrottler.setClickListener(soupVh.trueView, (v)->{
                    if (null != soupListener) {
                        soupListener.onSoupAskOption(model, 11);
                    }
                });
                ClickThrottler.setClickListener(soupVh.falseView, (v)->{
                    if (null != soupListener) {
                        soupListener.onSoupAskOption(model, 12);
                    }
                });
                ClickThrottler.setClickListener(soupVh.notMatterView, (v)->{
                    if (null != soupListener) {
                        soupListener.onSoupAskOption(model, 13);
                    }
                });
                ClickThrottler.setClickListener(soupVh.notImportantView, (v)->{
                    if (null != soupListener) {
                        soupListener.onSoupAskOption(model, 14);
                    }
                });
                break;
            }
            case VIEW_TYPE_SOUP_REVEAL: {
                // 揭底，可操作时显示选项
                SoupRevealViewHolder soupRevealViewHolder = (SoupRevealViewHolder) holder;
                vh = soupRevealViewHolder;
                // Same owner-mode rule as the ask row, with three buttons.
                if(VoiceRoomManager.isOwnerMode()){
                    soupRevealViewHolder.falseView.setVisibility(View.VISIBLE);
                    soupRevealViewHolder.closeToTruthView.setVisibility(View.VISIBLE);
                    soupRevealViewHolder.truthView.setVisibility(View.VISIBLE);
                } else {
                    soupRevealViewHolder.falseView.setVisibility(View.GONE);
                    soupRevealViewHolder.closeToTruthView.setVisibility(View.GONE);
                    soupRevealViewHolder.truthView.setVisibility(View.GONE);
                }
                // The reveal buttons send fixed codes 21, 22 and 23 to onSoupRevealOption, in the
                // same way as the ask buttons.
                ClickThrottler.setClickListener(soupRevealViewHolder.falseView, (v)->{
                    if (null != soupListener) {
                        soupListener.onSoupRevealOption(model, 21);
                    }
                });
                ClickThrottler.setClickListener(soupRevealViewHolder.closeToTruthView, (v)->{
                    if (null != soupListener) {
                        soupListener.onSoupRevealOption(model, 22);
                    }
                });
                ClickThrottler.setClickListener(soupRevealViewHolder.truthView, (v)->{
                    if (null != soupListener) {
                        soupListener.onSoupRevealOption(model, 23);
                    }
                });

                break;
            }
            case VIEW_TYPE_SOUP_ANSWER_ASK: {
                // 猜问的结果
                SoupAnswerAskViewHolder answerAskVh = (SoupAnswerAskViewHolder) holder;
                vh = answerAskVh;
                // The defaults apply when soupRes matches none of the four results. In that case
                // the label reads soup_ask_false and the background is cleared, because
                // setBackgroundResource(0) removes it.
                int resource = 0;
                int text = R.string.soup_ask_false;
                if (model.soupRes == VoiceRoomMsgModel.SOUP_TYPE_RES_ANSWER_ASK_TRUE) {
                    resource = R.drawable.selector_voice_room_msg_soup_answer_ask_true;
                    text = R.string.soup_ask_true;
                } else if (model.soupRes == VoiceRoomMsgModel.SOUP_TYPE_RES_ANSWER_ASK_FALSE) {
                    resource = R.drawable.selector_voice_room_msg_soup_answer_ask_false;
                    text = R.string.soup_ask_false;
                } else if (model.soupRes == VoiceRoomMsgModel.SOUP_TYPE_RES_ANSWER_ASK_NOT_MATTER) {
                    resource = R.drawable.selector_voice_room_msg_soup_answer_ask_not_matter;
                    text = R.string.soup_ask_not_matter;
                } else if (model.soupRes == VoiceRoomMsgModel.SOUP_TYPE_RES_ANSWER_ASK_NOT_IMPORTANT) {
                    resource = R.drawable.selector_voice_room_msg_soup_answer_ask_not_important;
                    text = R.string.soup_ask_not_important;
                }
                answerAskVh.resultView.setBackgroundResource(resource);
                answerAskVh.resultView.setText(text);
                // The mask prefix is put in front of the message. Content "abc" becomes the
                // mask_ask_mask string followed by "abc".
                content = context.getString(R.string.mask_ask_mask) + content;
                break;
            }
            case VIEW_TYPE_SOUP_ANSWER_REVEAL: {
                // 揭底的结果
                SoupAnswerRevealViewHolder answerRevealVh = (SoupAnswerRevealViewHolder) holder;
                vh = answerRevealVh;
                // Same defaults as the ask result: an unrecognized soupRes shows soup_reveal_false
                // with no background.
                int text = R.string.soup_reveal_false;
                int resource = 0;
                if (model.soupRes == VoiceRoomMsgModel.SOUP_TYPE_RES_ANSWER_REVEAL_FALSE) {
                    resource = R.drawable.selector_voice_room_msg_soup_answer_reveal_false;
                    text = R.string.soup_reveal_false;
                } else if (model.soupRes == VoiceRoomMsgModel.SOUP_TYPE_RES_ANSWER_REVEAL_CLOSE_TO_TRUTH) {
                    resource = R.drawable.selector_voice_room_msg_soup_answer_reveal_close_truth;
                    text = R.string.soup_reveal_close_to_truth;
                } else if (model.soupRes == VoiceRoomMsgModel.SOUP_TYPE_RES_ANSWER_REVEAL_TRUTH) {
                    resource = R.drawable.selector_voice_room_msg_soup_answer_reveal_truth;
                    text = R.string.soup_reveal_truth;
                }
                answerRevealVh.resultView.setText(text);
                answerRevealVh.resultView.setBackgroundResource(resource);
                // The reveal result uses the same mask prefix as the ask result.
                content = context.getString(R.string.mask_ask_mask) + content;
                break;
            }
        }
        if (null == vh) {
            return;
        }
        // All four soup holders extend ChatViewHolder, so the avatar, nick and content are bound
        // once here for every case.
        GlideImageLoader.loadUrl(context, vh.avatarView, model.avatar, R.mipmap.ic_default_head, R.mipmap.ic_default_head);
        vh.nickView.setText(TextUtils.isEmpty(model.nick)? "" : model.nick + " ");
        vh.contentView.setText(content);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // VIEW_TYPE_CHAT has no branch here. It reaches the final return, which inflates the chat
        // layout. That return also catches any type value not listed.
        if (viewType == VIEW_TYPE_DECLARATION) {
            return new BaseVh(LayoutInflater.from(context).inflate(R.layout.item_voice_msg_declaration, parent, false));
        } else if (viewType == VIEW_TYPE_TEXT) {
            // The plain text row is built in code, with 6dp padding on every side, 12sp text and
            // the shared message background. BaseVh wraps it so its root can be cast back to
            // TextView.
            TextView textView = new TextView(context);
            textView.setTextColor(ContextCompat.getColor(context,R.color.color_FBE2B4));
            textView.setPadding(DimensionUtils.dpToPxInt(6), DimensionUtils.dpToPxInt(6), DimensionUtils.dpToPxInt(6), DimensionUtils.dpToPxInt(6));
           textView.setBackgroundResource(R.drawable.shape_voice_msg_bg);
            textView.setTextSize(12);
            return new BaseVh(textView);
        } else if (viewType == VIEW_TYPE_WHEAT) {
            return new WheatViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_msg_wheat, parent, false));
        } else if (viewType == VIEW_TYPE_GIFT) {
            return new GiftViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_msg_gift, parent, false));
        } else if (viewType == VIEW_TYPE_SOUP_ASK) {
            return new SoupAskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_msg_soup_ask, parent, false));
        } else if (viewType == VIEW_TYPE_SOUP_REVEAL) {
            return new SoupRevealViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_msg_soup_reveal, parent, false));
        } else if (viewType == VIEW_TYPE_SOUP_ANSWER_ASK) {
            return new SoupAnswerAskViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_msg_soup_answer_ask, parent, false));
        } else if (viewType == VIEW_TYPE_SOUP_ANSWER_REVEAL) {
            return new SoupAnswerRevealViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_msg_soup_answer_reveal, parent, false));
        } else if (viewType == VIEW_TYPE_SOUP_START) {
            // The start and end banners also set their text here. Their padding is 10dp on the
            // sides and 6dp on top and bottom, and each has its own background shape.
            TextView textView = new TextView(context);
            textView.setText(context.getString(R.string.soup_game_start));
            textView.setTextColor(0xffffff);
            textView.setPadding(DimensionUtils.dpToPxInt(10), DimensionUtils.dpToPxInt(6), DimensionUtils.dpToPxInt(10), DimensionUtils.dpToPxInt(6));
            textView.setBackgroundResource(R.drawable.shape_voice_msg_soup_game_start);
            textView.setTextSize(12);
            return new BaseVh(textView);
        } else if (viewType == VIEW_TYPE_SOUP_END) {
            TextView textView = new TextView(context);
            textView.setTextColor(0xffffff);
            textView.setText(context.getString(R.string.soup_game_end));
            textView.setPadding(DimensionUtils.dpToPxInt(10), DimensionUtils.dpToPxInt(6), DimensionUtils.dpToPxInt(10), DimensionUtils.dpToPxInt(6));
            textView.setBackgroundResource(R.drawable.shape_voice_msg_soup_game_end);
            textView.setTextSize(12);
            return new BaseVh(textView);
        }
        // Chat rows, and any type not listed above, use the chat layout with avatar, nick and
        // content.
        return new ChatViewHolder(LayoutInflater.from(context).inflate(R.layout.item_voice_msg_chat, parent, false));
    }

    private void bindTextItem(RecyclerView.ViewHolder holder, VoiceRoomMsgModel model) {
        // The declaration layout must contain tv_content and iv_notify, and tv_content's parent
        // must be a LinearLayout, because its layout params are cast to LinearLayout.LayoutParams.
        // That params object is then changed in place.
        TextView contentView = ((BaseVh) holder).getViews(R.id.tv_content);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        // The background is picked first. DECLARATION and SYSTEM get the declaration shape, and
        // the other types get the common shape. The two draw branches below replace it with the
        // declaration shape again.
        holder.itemView.setBackgroundResource((model.type == VoiceRoomMsgModel.DECLARATION
                || model.type == VoiceRoomMsgModel.SYSTEM) ? R.drawable.shape_voice_msg_declaration_bg : R.drawable.shape_voice_msg_bg);
        // Setting rows hide the notify icon. They show the nick in white and the content in
        // 0xFFfbe2b4, both at 12, with a 4dp left margin.
        if(model.type == VoiceRoomMsgModel.SETTING_SUER) {
            ((BaseVh) holder).getViews(R.id.iv_notify).setVisibility(View.GONE);
            contentView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // The nick keeps a trailing space when present, and an empty nick becomes "", so the
            // content follows directly.
            SpannableStringBuilder builder = TextSpanUtils.buildSpans(
                    new String[]{(TextUtils.isEmpty(model.nick) ? "" : model.nick + " "), model.msgContent},
                    new int[] {0xFFffffff, 0xFFfbe2b4},
                    new int[] {12, 12});
            contentView.setText(builder);
            if (layoutParams != null) {
                layoutParams.leftMargin = DimensionUtils.dpToPxInt(4);
            }
        }
        else if(model.type == VoiceRoomMsgModel.ENTER) {
            ((BaseVh) holder).getViews(R.id.iv_notify).setVisibility(View.GONE);
            // Enter rows are laid out like setting rows, but both spans are white.
            contentView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            SpannableStringBuilder builder = TextSpanUtils.buildSpans(
                    new String[]{(TextUtils.isEmpty(model.nick) ? "" : model.nick + " "), model.msgContent},
                    new int[] {0xFFffffff, 0xFFffffff},
                    new int[] {12, 12});
            contentView.setText(builder);
            if (layoutParams != null) {
                layoutParams.leftMargin = DimensionUtils.dpToPxInt(4);
            }
        }
        else if(model.type == VoiceRoomMsgModel.DRAW_GAME_RIGHT_ANSWER) {
            // The right-answer row hides the icon and shows the bare content. Its typeface is set
            // on the view's paint, not through setTypeface.
            holder.itemView.setBackgroundResource(R.drawable.shape_voice_msg_declaration_bg);
            ((BaseVh) holder).getViews(R.id.iv_notify).setVisibility(View.GONE);
            contentView.getPaint().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            contentView.setText(TextUtils.isEmpty(model.msgContent) ? "" : model.msgContent);
        }
        // 答对加分提示
        else if(model.type == VoiceRoomMsgModel.DRAW_CORRECT_NOTICE) {
            // The correct-answer notice shows the right-answer icon and adds the score after the
            // content. With currentScore 3 the second span reads "+3分" in 0xFFfbe2b4. drawScoreVO
            // must be non-null for this type, since it is read without a check.
            holder.itemView.setBackgroundResource(R.drawable.shape_voice_msg_declaration_bg);
            ((BaseVh) holder).getViews(R.id.iv_notify).setVisibility(View.VISIBLE);
            ((ImageView)((BaseVh) holder).getViews(R.id.iv_notify)).setImageResource(R.mipmap.ic_right_answer);
            SpannableStringBuilder builder = TextSpanUtils.buildSpansWithOffsets(
                    new String[]{
                            (TextUtils.isEmpty(model.msgContent) ? "" : model.msgContent),
                            "+" + model.drawScoreVO.currentScore + "分"},
                    new int[] {0xFFffffff, 0xFFfbe2b4},
                    new int[] {12, 12},
                    new int[] {0, 0});
            contentView.setText(builder);
        }
        else {
            ((BaseVh) holder).getViews(R.id.iv_notify).setVisibility(View.VISIBLE);
            ((ImageView)((BaseVh) holder).getViews(R.id.iv_notify)).setImageResource(R.mipmap.ic_voice_room_notify);
            // DECLARATION, SYSTEM and any other type that lands in the declaration layout get the
            // notify icon, bold text, the plain content and an 8dp left margin.
            contentView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            contentView.setText(TextUtils.isEmpty(model.msgContent) ? "" : model.msgContent);
            if (layoutParams != null) {
                layoutParams.leftMargin = DimensionUtils.dpToPxInt(8);
            }
        }
    }

    /**
     * 麦位相关消息
     */
    private void bindWheatItem(RecyclerView.ViewHolder holder, int position, VoiceRoomMsgModel model) {
        // The seat message model is the data here; only the holder's text, action row and
        // countdown are changed.
        WheatViewHolder vh = (WheatViewHolder) holder;
        WheatItemModel seat = model.seat;
        String nick = model.nick;
        // A message with no nick but a seat borrows the seat's nick plus a space. It writes that
        // back into the model, so later binds, and case 11 which reads model.nick, see the same
        // name.
        if(null != seat && TextUtils.isEmpty(nick)) {
            nick = seat.nick + " ";
            model.nick = nick;
        }
        String content = TextUtils.isEmpty(model.msgContent) ? "" : model.msgContent;
        // The apply result text defaults to "" and is shown only by case 6 and by one branch of
        // case 1.
        String applyRes = TextUtils.isEmpty(model.apply_res) ? "" : model.apply_res;
        // The switch is on raw model type values. Only these five get a row built here.
        switch (model.type) {
            case 1:
                vh.operateLayout.setVisibility(View.GONE);
                // The host id is turned into text by joining it to "", so a host id of 1001 is
                // compared as the string "1001" with the user id.
                String mine_user_id = appProvider.getUserId();
                // 非房主且非模式1时不显示申请结果
                if(!mine_user_id.equals("" + VoiceRoomManager.hostUserId) && VoiceRoomManager.roomMode != 1) {
                    SpannableStringBuilder builder = TextSpanUtils.buildSpans(
                            new String[]{nick, content},
                            new int[] {0xFFffffff, 0xFFfbe2b4},
                            new int[] {12, 12});
                    vh.contentView.setText(builder);
                } else {
                    // The apply result comes after four spaces, in grey 0xFF969ba1 at size 10, so
                    // it reads as a smaller note after the content.
                    SpannableStringBuilder builder = TextSpanUtils.buildSpans(
                            new String[]{nick, content + "    ", applyRes},
                            new int[] {0xFFffffff, 0xFFfbe2b4, 0xFF969ba1},
                            new int[] {12, 12, 10});
                    vh.contentView.setText(builder);
                }
                break;
            case 2:
                vh.operateLayout.setVisibility(View.GONE);
                // An idx of -2 shows only the content, with white set as the view's own text
                // color, and no nick span.
                if(model.idx == -2) {
                    vh.contentView.setText(content);
                    vh.contentView.setTextColor(0xFFffffff);
                } else {
                    SpannableStringBuilder builder = TextSpanUtils.buildSpans(
                            new String[]{nick, content},
                            new int[] {0xFFffffff, 0xFFfbe2b4},
                            new int[] {12, 12});
                    vh.contentView.setText(builder);
                }

                break;
            /** 申请上麦，带同意、拒绝操作和拒绝倒计时 **/
            case 4:
                // The text reads as nick, the apply string in 0xFFfbe2b4, then the content, all at
                // size 12.
                SpannableStringBuilder builderApply = TextSpanUtils.buildSpans(
                        new String[]{nick, context.getString(R.string.apply), content},
                        new int[] {0xFFffffff, 0xFFfbe2b4, 0xFFffffff},
                        new int[] {12, 12, 12});
                vh.contentView.setText(builderApply);

                vh.operateLayout.setVisibility(View.VISIBLE);
                // The timer is read back from the view tag first. A rebind of the same view while
                // its countdown runs then keeps the existing timer instead of starting a second
                // one.
                vh.countdownDisposable = (Disposable) holder.itemView.getTag(R.id.tab_voice_room_refuse_countdown);
                if(null == vh.countdownDisposable) {
                    // interval starts at once and ticks each second on the main thread. take(11)
                    // stops after values 0 to 10, and map turns them into 10 down to 0. The refuse
                    // label shows the format string for 10 down to 1, and at about ten seconds it
                    // shows the plain refuse text. That final tick disposes the timer and clears
                    // both the field and the tag.
                    Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .take(11)
                            .map(aLong -> 10 - aLong)
                            .subscribe(aLong -> {
                                if(aLong > 0) {
                                    vh.refuseView.setText(StringUtils.getString(R.string.format_refuse_seconds, aLong));
                                } else {
                                    vh.refuseView.setText(R.string.refuse);
                                    vh.countdownDisposable.dispose();
                                    vh.countdownDisposable = null;
                                    holder.itemView.setTag(R.id.tab_voice_room_refuse_countdown, null);
                                }
                            });
                    // The holder field and the view tag point to the same Disposable. The tick
                    // lambda uses the field, and onViewRecycled uses the tag.
                    vh.countdownDisposable = disposable;
                    holder.itemView.setTag(R.id.tab_voice_room_refuse_countdown, disposable);
                }
                // Agree and refuse send the position and model of this bind. The countdown changes
                // only the refuse label, so both buttons work while it runs.
                ClickThrottler.setClickListener(vh.agreeView, (v)->{
                    if (null != actionListener) {
                        actionListener.onAgree(position, model);
                    }
                });
                ClickThrottler.setClickListener(vh.refuseView, (v)->{
                    if (null != actionListener) {
                        actionListener.onRefuse(position, model);
                    }
                });
                break;
            case 6:
                vh.operateLayout.setVisibility(View.GONE);
                // The seat number shown is idx + 1, or idx + 2 in a doodle room. For example, idx
                // 2 gives "上3号麦", or "上4号麦" when roomInfo is a doodle room.
                int idx6 = model.idx + 1;
                SpannableStringBuilder builderHead = buildApplyText(nick, applyRes,
                        VoiceRoomManager.roomInfo!=null && VoiceRoomManager.roomInfo.isDoodleRoom()? model.idx + 2 : idx6);
                vh.contentView.setText(builderHead);

                break;
            case 11:
                vh.operateLayout.setVisibility(View.GONE);
                // This case uses model.nick, which may have been filled from the seat above, with
                // a trailing space when present.
                SpannableStringBuilder builderOff = TextSpanUtils.buildSpans(
                        new String[]{!TextUtils.isEmpty(model.nick) ? model.nick + " " : "", content},
                        new int[] {0xFFffffff, 0xFFfbe2b4},
                        new int[] {12, 12});
                vh.contentView.setText(builderOff);
                break;

        }
    }

    /**
     * 拼接申请上麦文本
     * @return nick 申请 上N号麦 msg
     */
    private SpannableStringBuilder buildApplyText(String nick, String msg, int position) {
        // The four spans are colored white, 0xFFfbe2b4, white and grey, and the last one is size
        // 10. For example, nick "A ", position 3 and msg "ok" give "A  申请 上3号麦 ok", with "ok"
        // smaller.
        SpannableStringBuilder builder = TextSpanUtils.buildSpans(
                new String[]{nick, " 申请 ", "上" + position + "号麦 ", msg},
                new int[] {0xFFffffff, 0xFFfbe2b4, 0xFFffffff, 0xFF969ba1},
                new int[] {12, 12, 12, 10});
        return builder;
    }

    public static class WheatViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout operateLayout;
        public TextView refuseView, agreeView, contentView;
        /**
         * Mirrors the view tag while a refuse countdown runs. It is null before the first type-4
         * bind and again after the countdown ends.
         */
        Disposable countdownDisposable;

        public WheatViewHolder(@NonNull View itemView) {
            super(itemView);
            // The wheat layout must contain ll_operate, tv_refuse, tv_agree and tv_content. Only
            // type-4 rows make the operate row visible.
            operateLayout = itemView.findViewById(R.id.ll_operate);
            refuseView = itemView.findViewById(R.id.tv_refuse);
            agreeView = itemView.findViewById(R.id.tv_agree);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Holds the gift row's views. The bind code fills the avatar, gift icon, nick line, count and
     * recipient text.
     */
    public static class GiftViewHolder extends RecyclerView.ViewHolder {
        public TextView nickView, contentView;
        public ImageView avatarView, giftIconView;
        public LiveGiftNumView giftNumView;
        Disposable disposable;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nickView = itemView.findViewById(R.id.tv_nick);
            contentView = itemView.findViewById(R.id.tv_content);
            giftIconView = itemView.findViewById(R.id.iv_gift);
            giftNumView = itemView.findViewById(R.id.view_gift_num);
            // A count is set when the holder is built, and every gift bind replaces it with the
            // model's gift_num.
            giftNumView.setGiftNum(83);
        }
    }
    /**
     * Extends ChatViewHolder, so the ask layout must also contain iv_avatar, tv_nick and
     * tv_content next to its four answer buttons.
     */
    public static class SoupAskViewHolder extends ChatViewHolder {
        private final TextView trueView;
        private final TextView falseView;
        private final TextView notMatterView;
        private final TextView notImportantView;


        public SoupAskViewHolder(@NonNull View itemView) {
            super(itemView);
            trueView = itemView.findViewById(R.id.tv_soup_ask_true);
            falseView = itemView.findViewById(R.id.tv_soup_ask_false);
            notMatterView = itemView.findViewById(R.id.tv_soup_ask_not_matter);
            notImportantView = itemView.findViewById(R.id.tv_soup_ask_not_important);
        }
    }

    /**
     * The reveal layout needs the same chat views plus the three reveal buttons.
     */
    public static class SoupRevealViewHolder extends ChatViewHolder {
        private final TextView truthView;
        private final TextView falseView;
        private final TextView closeToTruthView;

        public SoupRevealViewHolder(@NonNull View itemView) {
            super(itemView);
            truthView = itemView.findViewById(R.id.tv_soup_reveal_truth);
            falseView = itemView.findViewById(R.id.tv_soup_reveal_false);
            closeToTruthView = itemView.findViewById(R.id.tv_soup_reveal_close_to_truth);
        }
    }

    /**
     * resultView shows the judged answer label and its background from bindSoupItem.
     */
    public static class SoupAnswerAskViewHolder extends ChatViewHolder {
        private final TextView resultView;

        public SoupAnswerAskViewHolder(@NonNull View itemView) {
            super(itemView);
            resultView = itemView.findViewById(R.id.tv_soup_answer_ask_result);
        }
    }

    /**
     * Same as the ask result holder, with the reveal result view.
     */
    public static class SoupAnswerRevealViewHolder extends ChatViewHolder {
        private final TextView resultView;

        public SoupAnswerRevealViewHolder(@NonNull View itemView) {
            super(itemView);
            resultView = itemView.findViewById(R.id.tv_soup_answer_reveal_result);
        }
    }
    /**
     * The base holder for chat rows and for all four soup holders. It lets bindSoupItem fill
     * avatar, nick and content without knowing the subclass.
     */
    public static class ChatViewHolder extends RecyclerView.ViewHolder {
        public TextView nickView, contentView;
        public ImageView avatarView;

        public ChatViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nickView = itemView.findViewById(R.id.tv_nick);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Disposing here stops a running countdown from writing into a view that is about to show
        // another row. Clearing the tag makes the next type-4 bind on this view start a fresh
        // ten-second timer.
        Disposable disposable = (Disposable) holder.itemView.getTag(R.id.tab_voice_room_refuse_countdown);
        if(null != disposable) {
            disposable.dispose();
            holder.itemView.setTag(R.id.tab_voice_room_refuse_countdown, null);
        }
    }

    /**
     * Can be called at any time, because clicks read the field when they happen, not when the row
     * was bound.
     */
    public void setActionListener(WheatActionListener actionListener){
        this.actionListener = actionListener;
    }

    /**
     * Same timing rule as setActionListener.
     */
    public void setSoupListener(SoupActionListener listener){
        this.soupListener = listener;
    }

    /**
     * onAgree and onRefuse come only from wheat rows of raw type 4. onItemClick comes from every
     * row that got bound. Each receives the position and model captured at bind time, so the
     * position can be stale if the list changed without a rebind.
     */
    public interface WheatActionListener {
        void onAgree(int position, VoiceRoomMsgModel msg);
        void onRefuse(int position, VoiceRoomMsgModel msg);
        void onItemClick(int position, VoiceRoomMsgModel msg);
    }


    /**
     * Receives the fixed option codes from the soup ask and reveal buttons together with the
     * message they answer. The adapter does not check or change these codes.
     */
    public interface SoupActionListener {

        /**
         * 海龟汤猜问选项
         */
        void onSoupAskOption(VoiceRoomMsgModel msg, int option);

        /**
         * 海龟汤揭底选项
         */
        void onSoupRevealOption(VoiceRoomMsgModel msg, int soup_res);
    }

}
