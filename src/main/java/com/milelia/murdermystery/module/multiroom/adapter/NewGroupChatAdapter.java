/*
 * Shows group-chat messages in a RecyclerView, using one of four row layouts picked by each
 * message's type field: plain chat, a private clue card, a system notice or a gift line. Rows go
 * on the right when the sender id equals the current user's id, and on the left otherwise. Sender
 * names and avatars come from the shared NewRoleGroupPresenter instance, looked up by user id or
 * role id. Gift text is built once from the message JSON, kept on the message, and changed in
 * place when its icon finishes loading through Glide. Callers feed rows through updateAddMessage
 * or updateData and get taps through OnChatItemClickListener.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.ClueListModel;
import com.milelia.murdermystery.module.multiroom.model.NewMMessage;
import com.milelia.murdermystery.module.multiroom.model.NewRoleGroupModel;
import com.milelia.murdermystery.module.multiroom.model.NewScriptDetailModel;
import com.milelia.murdermystery.module.multiroom.presenter.NewRoleGroupPresenter;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SpannableTextUtils;
import com.milelia.murdermystery.view.CenteredImageSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each of the four type constants maps to one layout and holder class in onCreateViewHolder, and
 * onBindViewHolder casts the holder by the same value, so the two switches must stay in step.
 */
public class NewGroupChatAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * 普通消息
     */
    public static final int TYPE_NORMAL = 0;
    /**
     * 投放私密线索
     */
    public static final int TYPE_PRIVATE_CLUE = 1;
    /**
     * 系统消息
     */
    public static final int TYPE_SYSTEM = 2;
    /**
     * 送礼物
     */
    public static final int TYPE_GIFT = 3;

    /**
     * The adapter's own list. Callers change it only through the update methods, which also send
     * the matching notify call.
     */
    private List<NewMMessage> mData = new ArrayList<>();
    /**
     * Taken from the parent in onCreateViewHolder and used by every show method for resources and
     * image loading, so binding relies on a holder having been created first.
     */
    private Context mContext;
    private OnChatItemClickListener itemClickListener;
    /**
     * The shared singleton that turns sender and target ids into member or role models for names
     * and avatars.
     */
    private NewRoleGroupPresenter roleGroupPresenter;

    /**
     * The constructor copies the given items into the internal list, so later changes to the
     * caller's list are not seen here.
     */
    public NewGroupChatAdapter(List<NewMMessage> data) {
        mData.addAll(data);
        roleGroupPresenter = NewRoleGroupPresenter.getInstance();
    }

    /**
     * onChatWith fires when the left avatar of a known member's plain message is tapped.
     * onItemClick fires when a plain, clue or system row is tapped, and gets that row's adapter
     * position.
     */
    public interface OnChatItemClickListener {
        void onChatWith(String userid, String nickname);

        void onItemClick(int position);
    }

    public void setClickCallBack(OnChatItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns the message's own type value. A null entry is treated as a plain message.
     */
    @Override
    public int getItemViewType(int position) {
        NewMMessage mMessage = mData.get(position);
        if (mMessage != null) {
            return mMessage.type;
        }
        return TYPE_NORMAL;
    }

    /**
     * Appends a single message and reports only the new last position, so rows already on screen
     * are not rebound.
     */
    public void updateAddMessage(NewMMessage model) {
        mData.add(model);
        notifyItemInserted(mData.size() - 1);
    }

    /**
     * Replaces every message and redraws the whole list.
     */
    public void updateData(List<NewMMessage> datas) {
        mData.clear();
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Dispatches on the message type and casts the holder to the class that onCreateViewHolder
     * built for that type.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        NewMMessage mMessage = mData.get(position);

        switch (mMessage.type) {
            case TYPE_NORMAL:
                showNormalView(mMessage, (NormalViewHolder) holder);
                break;
            case TYPE_PRIVATE_CLUE:
                showPrivateClueView(mMessage, (ClueViewHolder) holder);
                break;
            case TYPE_SYSTEM:
                showSystemView(mMessage, (SystemViewHolder) holder);
                break;
            case TYPE_GIFT:
                showGiftContent(mMessage, (GiftViewHolder) holder);
                break;
        }
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cached so the bind methods can reach resources without going through a holder's view.
        mContext = parent.getContext();

        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_NORMAL:
                View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_group_chat_normal_new, parent, false);
                holder = new NormalViewHolder(normalView);
                break;
            case TYPE_PRIVATE_CLUE:
                View clueView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_group_chat_private_clue_new, parent, false);
                holder = new ClueViewHolder(clueView);
                break;
            case TYPE_SYSTEM:
                View systemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_system, parent, false);
                holder = new SystemViewHolder(systemView);
                break;
            case TYPE_GIFT:
                View giftView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_group_chat_gift, parent, false);
                holder = new GiftViewHolder(giftView);
                break;
        }
        return holder;
    }

    /**
     * Gift rows have no click listener, unlike the other three holders.
     */
    public class GiftViewHolder extends BaseViewHolder {
        public TextView tvGiftContent;


        public GiftViewHolder(View itemView) {
            super(itemView);
            tvGiftContent = itemView.findViewById(R.id.tv_gift_content);
        }
    }

    /**
     * Holds both the left (received) and right (sent) layouts of one plain row. Each bind shows
     * one panel and hides the other, because the view may be recycled from a row on the opposite
     * side.
     */
    public class NormalViewHolder extends BaseViewHolder {
        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;

        public TextView rightDesc;
        public RelativeLayout rightPanel;
        public RelativeLayout leftPanel;
        public ImageView leftAvatar;
        public ImageView rightAvatar;
        public ProgressBar sending;
        public ImageView error;
        public TextView tv_receive_message;
        public TextView tv_send_message;
        public TextView tv_left_sender;
        /**
         * The send text's colors as defined in the layout. They are kept so a recycled view that
         * was turned into a private-message color can be set back for a normal sent message.
         */
        public ColorStateList sendTextColors;

        public NormalViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

            leftMessage = (RelativeLayout) itemView.findViewById(R.id.leftMessage);
            rightMessage = (RelativeLayout) itemView.findViewById(R.id.rightMessage);

            leftPanel = (RelativeLayout) itemView.findViewById(R.id.leftPanel);
            rightPanel = (RelativeLayout) itemView.findViewById(R.id.rightPanel);

            sending = (ProgressBar) itemView.findViewById(R.id.sending);
            error = (ImageView) itemView.findViewById(R.id.sendError);

            rightDesc = (TextView) itemView.findViewById(R.id.rightDesc);

            leftAvatar = (ImageView) itemView.findViewById(R.id.leftAvatar);
            rightAvatar = (ImageView) itemView.findViewById(R.id.rightAvatar);
            tv_receive_message = (TextView) itemView.findViewById(R.id.tv_receive_message);
            tv_send_message = (TextView) itemView.findViewById(R.id.tv_send_message);
            // Read here, before any bind can change the color, so the value is the layout default.
            sendTextColors = tv_send_message.getTextColors();
            tv_left_sender = itemView.findViewById(R.id.tv_left_sender);
        }
    }

    /**
     * A clue row shows a left or right header with avatar and names, plus a container that gets
     * one freshly inflated clue card on each bind.
     */
    public class ClueViewHolder extends BaseViewHolder {
        public TextView sender;
        public LinearLayout ll_clue_container;
        public ImageView leftAvatar;
        public ImageView rightAvatar;
        public RelativeLayout rl_left_panel;
        public RelativeLayout rl_right_panel;
        public TextView tv_target_name;

        public TextView tvLeftMsg;

        public ClueViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });

            sender = (TextView) itemView.findViewById(R.id.sender);
            ll_clue_container = (LinearLayout) itemView.findViewById(R.id.ll_clue_container);
            leftAvatar = (ImageView) itemView.findViewById(R.id.leftAvatar);
            rightAvatar = (ImageView) itemView.findViewById(R.id.rightAvatar);
            rl_left_panel = (RelativeLayout) itemView.findViewById(R.id.rl_left_panel);
            rl_right_panel = (RelativeLayout) itemView.findViewById(R.id.rl_right_panel);
            tv_target_name = itemView.findViewById(R.id.tv_target_name);
            tvLeftMsg = itemView.findViewById(R.id.tvLeftMsg);
        }
    }

    /**
     * A system row is one text view. Its colored part is applied in showSystemView.
     */
    public class SystemViewHolder extends BaseViewHolder {
        public TextView tv_system;

        public SystemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
            tv_system = itemView.findViewById(R.id.tv_system);
        }
    }


    /**
     * Shows a gift line. The formatted text is cached in msg.sb, so only the first bind parses the
     * message JSON and starts an icon load, and later binds set the cached text directly.
     */
    private void showGiftContent(NewMMessage msg, GiftViewHolder holder) {
        if (msg != null) {
            // Tags the view with the message it is now bound to. The async icon callbacks compare
            // this tag so they do not write into a view that has since been recycled for another
            // message.
            holder.tvGiftContent.setTag(R.id.tv_gift_content, msg);
            //已经格式化好数据了
            if (!TextUtils.isEmpty(msg.sb)) {
                holder.tvGiftContent.setText(msg.sb);
            } else {
                // Clears text left over from a recycled row before formatting starts.
                holder.tvGiftContent.setText("");
                //需要格式化数据
                VoiceRoomMsgModel model = new Gson().fromJson(msg.message, VoiceRoomMsgModel.class);
                // With no parsed model or no target users, msg.sb stays empty and the row stays
                // blank, so the next bind tries the parse again.
                if (model != null && model.target_users != null && !model.target_users.isEmpty()) {
                    StringBuilder targetName = new StringBuilder();
                    // Joins the non-empty target nicks with commas and skips null entries. Nicks
                    // "A", "" and "B" give "A,B".
                    for (VoiceRoomMsgModel.TargetUserModel item : model.target_users) {
                        if (item != null && !TextUtils.isEmpty(item.nick)) {
                            if (!TextUtils.isEmpty(targetName)) {
                                targetName.append(",");
                            }
                            targetName.append(item.nick);
                        }
                    }

                    // Stored on the message before any icon work, so a rebind during the image
                    // load shows this text at once.
                    msg.sb = SpannableTextUtils.buildGiftMessage(model.nick, model.gift_name,
                            model.gift_icon, model.gift_num, targetName);
                    holder.tvGiftContent.setText(msg.sb);

                    // Matches the first marker that starts with "[(" and runs up to the next "]".
                    // For example, "[(icon)]" inside the text is the match, and substring(2,
                    // length - 2) then leaves "icon".
                    String regex = "\\[\\([^\\]]+\\]";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(msg.sb);

                    // Without a marker, the text set above stays as it is.
                    if (matcher.find()) {
                        String group = matcher.group();
                        // A marker that holds a web address is loaded as an image. Any other
                        // marker is just removed from the text.
                        if (group.contains("http") || group.contains("https")) {
                            //如果包含字符串 http or https
                            GlideImageLoader.loadDrawable(holder.tvGiftContent.getContext().getApplicationContext(), group.substring(2, group.length() - 2), new CustomTarget<Drawable>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    // The matcher's start and end refer to msg.sb as it was when
                                    // matched. The length check keeps the replace inside the
                                    // text's bounds if the text has since become shorter.
                                    if (msg.sb.length() >= matcher.end()) {
                                        msg.sb.replace(matcher.start(), matcher.end(), "");
                                    }

                                    // Only redraws when the view still carries this message's tag.
                                    // Otherwise the cached msg.sb is updated anyway and the next
                                    // bind shows it.
                                    if (holder.tvGiftContent.getTag(R.id.tv_gift_content) == msg) {
                                        holder.tvGiftContent.setText(msg.sb);
                                        holder.tvGiftContent.setMovementMethod(LinkMovementMethod.getInstance());
                                    }
                                }

                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                    // Sizes the icon to 24 dp square and lays it as an image span
                                    // over the marker characters, so the marker text is drawn as
                                    // the icon and not as raw text.
                                    if (msg.sb.length() >= matcher.end()) {
                                        resource.setBounds(0, 0, DimensionUtils.dpToPxInt(24), DimensionUtils.dpToPxInt(24));
                                        CenteredImageSpan imageSpan = new CenteredImageSpan(resource, -1000);
                                        msg.sb.setSpan(imageSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }

                                    if (holder.tvGiftContent.getTag(R.id.tv_gift_content) == msg) {
                                        // The LinkMovementMethod lets clickable spans that the
                                        // gift text may carry respond to touches.
                                        holder.tvGiftContent.setText(msg.sb);
                                        holder.tvGiftContent.setMovementMethod(LinkMovementMethod.getInstance());
                                    }
                                }

                                // Nothing is held from this target, so there is nothing to release
                                // when it is cleared.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });


                        } else {
                            // Same bounds guard as in the callbacks. The marker is removed at once
                            // here, because no image is loaded for it.
                            if (msg.sb.length() >= matcher.end()) {
                                msg.sb.replace(matcher.start(), matcher.end(), "");
                            }

                            holder.tvGiftContent.setText(msg.sb);
                            holder.tvGiftContent.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }
            }
        }
    }

    /**
     * 显示系统消息
     */
    private void showSystemView(NewMMessage msg, SystemViewHolder holder) {
        // Colors the characters at indexes 6 and 7 of the system text. setSpan needs the text to
        // reach index 8, and a shorter message makes it throw.
        SpannableString ss = new SpannableString(msg.message);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F6C05B")), 6, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_system.setText(ss);
    }

    /**
     * Picks one of four looks for a plain message: an NPC line, the current user's own line, a
     * known member's line, or a fallback line for an unknown sender. Each branch sets both panels'
     * visibility and the text color, because recycled views keep their old state.
     */
    private void showNormalView(NewMMessage msg, NormalViewHolder holder) {
        // NPC lines always sit on the left and show the NPC's own avatar and nick, not data from
        // the presenter.
        if (msg.npc) {//npc消息
            ImageLoader.loadImage(mContext, msg.npcAvatar, holder.leftAvatar);
            holder.leftPanel.setVisibility(View.VISIBLE);
            holder.rightPanel.setVisibility(View.GONE);

            holder.tv_receive_message.setText(msg.message);
            holder.tv_receive_message.setTextColor(mContext.getResources().getColor(R.color.text_color_normal_4));

            holder.tv_left_sender.setText(msg.npcNick);
            // Clears any chat listener a recycled view may carry, so tapping an NPC avatar does
            // nothing.
            holder.leftAvatar.setOnClickListener(null);
        } else {
            // The member model is looked up by sender id. A null result means the sender is not a
            // known group member.
            NewRoleGroupModel model = roleGroupPresenter.getGroupMemberModel(msg.userId);

            if (model != null) {
                // The sender is the current user, so the message goes in the right-hand bubble.
                if (CommonUtil.getUserId().equals(msg.userId)) {
                    ImageLoader.loadImage(mContext, model.role_avatar, holder.rightAvatar);
                    holder.leftPanel.setVisibility(View.GONE);
                    holder.rightPanel.setVisibility(View.VISIBLE);
                    holder.tv_send_message.setText(msg.message);
                    // Sets the layout's default colors back. This text and color stay in place if
                    // the target lookup below finds no member.
                    holder.tv_send_message.setTextColor(holder.sendTextColors);

                    // A target user id of 0 means the message went to the whole group.
                    if (msg.targetUserId == 0L) {
                        holder.tv_send_message.setText(msg.message);
                    } else {
                        // For a private message, the target's role name replaces "%s" in the
                        // template, and the message is added after it, then shown in the private
                        // color.
                        NewRoleGroupModel targetNewRole = roleGroupPresenter.getGroupMemberModel(String.valueOf(msg.targetUserId));
                        if (targetNewRole != null) {
                            String s = mContext.getResources().getString(R.string.chat_normal_right_text);
                            s = s.replace("%s", targetNewRole.role_name);
                            String showStr = s + msg.message;
                            holder.tv_send_message.setText(showStr);
                            holder.tv_send_message.setTextColor(mContext.getResources().getColor(R.color.chat_normal_private_color));
                        }
                    }
                } else {
                    // Another member's message sits on the left under that member's role name.
                    ImageLoader.loadImage(mContext, model.role_avatar, holder.leftAvatar);
                    holder.leftPanel.setVisibility(View.VISIBLE);
                    holder.rightPanel.setVisibility(View.GONE);
                    holder.tv_left_sender.setText(model.role_name);

                    // Any nonzero target on someone else's message is shown as whispered to the
                    // current user, in the private left-hand color.
                    if (msg.targetUserId != 0L) {
                        String showMessage = mContext.getResources().getString(R.string.whispering_to_you) + msg.message;
                        holder.tv_receive_message.setText(showMessage);
                        holder.tv_receive_message.setTextColor(mContext.getResources().getColor(R.color.chat_normal_private_left));
                    } else {
                        holder.tv_receive_message.setText(msg.message);
                        holder.tv_receive_message.setTextColor(mContext.getResources().getColor(R.color.text_color_normal_4));
                    }
                }

            } else {
                // Fallback for an unknown sender. The avatar comes from the script's role list
                // when the message has a nonzero role id, and the sender name is left blank.
                long roleId = msg.roleId;
                if (roleId != 0L) {
                    NewScriptDetailModel.DataBean.ScriptRolesBean rolesByRoleid = roleGroupPresenter.getRolesByRoleid(roleId);
                    if (rolesByRoleid != null) {
                        ImageLoader.loadRoundImage(mContext, rolesByRoleid.roleAvatar, holder.leftAvatar, CommonUtil.dpToPx(5.0F));
                    }
                }

                holder.leftPanel.setVisibility(View.VISIBLE);
                holder.rightPanel.setVisibility(View.GONE);
                holder.tv_left_sender.setText("");

                holder.tv_receive_message.setText(msg.message);
                holder.tv_receive_message.setTextColor(mContext.getResources().getColor(R.color.text_color_normal_4));

            }


            // Set for every non-NPC row. The tap only reaches onChatWith when a member model was
            // found, so tapping the avatar of an unknown sender does nothing.
            holder.leftAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null && model != null) {
                        itemClickListener.onChatWith(model.userid, model.role_name);
                    }
                }
            });
        }
    }

    /**
     * Builds a clue row: a header naming who sent the clue and, for the current user's own clues,
     * who got it, plus one clue card parsed from the message JSON. A message that is not valid
     * JSON ends in the JSONException handler, and no clue card is added.
     */
    private void showPrivateClueView(NewMMessage msg, ClueViewHolder holder) {
        try {
            NewRoleGroupModel model = roleGroupPresenter.getGroupMemberModel(msg.userId);
            if (model != null) {
                String clueType;
                // The clue type label comes from the message's "clueTypeStr" field when present.
                // Otherwise a generic clue string is used.
                if (new JSONObject(msg.message).has("clueTypeStr")) {
                    clueType = new JSONObject(msg.message).getString("clueTypeStr");
                } else {
                    clueType = StringUtils.getString(R.string.clue);
                }

                // Own clues go on the right, with an optional line naming the target role and the
                // clue type.
                if (CommonUtil.getUserId().equals(msg.userId)) {
                    ImageLoader.loadRoundImage(mContext, model.role_avatar, holder.rightAvatar, CommonUtil.dpToPx(5.0F));
                    holder.rl_left_panel.setVisibility(View.GONE);
                    holder.rl_right_panel.setVisibility(View.VISIBLE);

                    // That line is shown only when there is a nonzero target that resolves to a
                    // member. In every other case it is hidden, so a recycled row does not keep an
                    // old target line.
                    if (msg.targetUserId != 0L) {
                        NewRoleGroupModel targetRoleModel = roleGroupPresenter.getGroupMemberModel(String.valueOf(msg.targetUserId));
                        if (targetRoleModel != null) {
                            holder.tv_target_name.setVisibility(View.VISIBLE);
                            // The template takes two arguments in order: the target's role name,
                            // then the clue type.
                            String showContent =String.format(mContext.getResources().getString(R.string.chat_clue_right_text),targetRoleModel.role_name,clueType);
                            holder.tv_target_name.setText(showContent);
                        } else {
                            holder.tv_target_name.setVisibility(View.GONE);
                        }
                    } else {
                        holder.tv_target_name.setVisibility(View.GONE);
                    }
                } else {
                    // Clues from another member go on the left, with that member's role name and a
                    // line built from the clue type.
                    ImageLoader.loadRoundImage(mContext, model.role_avatar, holder.leftAvatar, CommonUtil.dpToPx(5.0F));
                    holder.rl_left_panel.setVisibility(View.VISIBLE);
                    holder.rl_right_panel.setVisibility(View.GONE);

                    holder.sender.setText(model.role_name);

                    String showLeftClue = String.format(mContext.getResources().getString(R.string.chat_clue_left_text),clueType);
                    holder.tvLeftMsg.setText(showLeftClue);
                }

            } else {
                // Unknown senders get the right panel without any avatar or target update.
                holder.rl_left_panel.setVisibility(View.GONE);
                holder.rl_right_panel.setVisibility(View.VISIBLE);
            }

            // An empty message gets no card, so a recycled row may keep the card it showed before.
            if (!TextUtils.isEmpty(msg.message)) {
                // Clears the card from the row's earlier bind, so each row holds exactly one card.
                holder.ll_clue_container.removeAllViews();
                // The same message JSON is parsed again by Gson, this time into the clue item
                // model that supplies the card's fields.
                ClueListModel.ClueListBean.ClueListItemBean clueListItemBean = new Gson().fromJson(msg.message, ClueListModel.ClueListBean.ClueListItemBean.class);
                View clueItemView = LayoutInflater.from(mContext).inflate(R.layout.chat_layout_clue_item_new, holder.ll_clue_container, false);
                TextView tvFromName = clueItemView.findViewById(R.id.tv_from_name);
                TextView tvDetail = clueItemView.findViewById(R.id.tv_detail);
                TextView tvName = clueItemView.findViewById(R.id.tv_name);
                ImageView ivHeadIcon = clueItemView.findViewById(R.id.iv_head_icon);

                // If Gson returns null, the card is still added, but its texts and image are not
                // filled in.
                if (clueListItemBean != null) {
                    ImageLoader.loadCornerImage(mContext, clueListItemBean.clueImage, ivHeadIcon, CommonUtil.dpToPx(4.0F), false);

                    tvName.setText(clueListItemBean.clueName);

                    String fromText = mContext.getResources().getString(R.string.manager_clue_tab_clue_item_from);
                    // Every "%" character in the template is replaced with the area name, not just
                    // the first.
                    tvFromName.setText(fromText.replace("%", clueListItemBean.areaName));

                    tvDetail.setText(clueListItemBean.clueContent);
                }

                holder.ll_clue_container.addView(clueItemView);
            }

        } catch (JSONException e) {
            // Printing the trace is all this handler does. The parts of the row already set before
            // the failure stay as they are.
            e.printStackTrace();
        }

    }

}
