/*
 * Renders a group chat from NewMMessage rows of two kinds: gift messages (type 3) and normal text
 * bubbles. Normal rows find the sender through the NewMemberPresenter singleton and put the
 * message on the right for the current user and on the left for others and NPCs. Gift rows parse
 * the message JSON once, cache the built text in the message's sb field, and load any image token
 * it holds asynchronously, splicing the picture in. The adapter keeps its own list, changed
 * through updateData and updateAddMessage.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.GlideImageLoader;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.NewGroupMemberModel;
import com.milelia.murdermystery.module.multiroom.model.NewMMessage;
import com.milelia.murdermystery.module.multiroom.presenter.NewMemberPresenter;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.SpannableTextUtils;
import com.milelia.murdermystery.view.CenteredImageSpan;
import com.milelia.murdermystery.view.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewWaitGroupChatAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * The adapter's own list: the constructor and updateData copy elements into it. It is never
     * reassigned, so it is never null.
     */
    private List<NewMMessage> mData = new ArrayList<>();
    /**
     * Set in onCreateViewHolder and used when loading avatars during binding.
     */
    private Context mContext;
    public class NormalViewHolder extends BaseViewHolder {

        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;

        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;

        public ProgressBar sending; // 正在发送
        public ImageView error; // 发送失败
        public TextView rightDesc;

        //用户头像
        public ImageView leftAvatar;
        public ImageView rightAvatar;

        public TextView tv_receive_message;
        public TextView tv_send_message;
        public TextView tv_left_sender;

        public NormalViewHolder(View view) {
            super(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Passes the adapter position, which can be RecyclerView.NO_POSITION while
                        // an update is pending.
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
            leftMessage = (RelativeLayout) view.findViewById(R.id.leftMessage);
            rightMessage = (RelativeLayout) view.findViewById(R.id.rightMessage);

            leftPanel = (RelativeLayout) view.findViewById(R.id.leftPanel);
            rightPanel = (RelativeLayout) view.findViewById(R.id.rightPanel);

            sending = (ProgressBar) view.findViewById(R.id.sending);
            error = (ImageView) view.findViewById(R.id.sendError);
            rightDesc = (TextView) view.findViewById(R.id.rightDesc);

            leftAvatar = (ImageView) view.findViewById(R.id.leftAvatar);
            rightAvatar = (ImageView) view.findViewById(R.id.rightAvatar);

            tv_receive_message = (TextView) view.findViewById(R.id.tv_receive_message);
            tv_send_message = (TextView) view.findViewById(R.id.tv_send_message);
            tv_left_sender = (TextView) view.findViewById(R.id.tv_left_sender);
        }
    }

    public class GiftViewHolder extends BaseViewHolder {

        public TextView tvGiftContent;

        public GiftViewHolder(View itemView) {
            super(itemView);
            tvGiftContent = (TextView) itemView.findViewById(R.id.tv_gift_content);
        }
    }

    /**
     * The only type told apart. Every other message type gets the default view type 0 and the
     * normal layout.
     */
    public static final int TYPE_GIFT = 3;

    private OnItemClickListener itemClickListener;
    private NewMemberPresenter memberPresenter;

    public NewWaitGroupChatAdapter(List<NewMMessage> list) {
        // Copies the elements rather than keeping the caller's list. A null list throws here.
        mData.addAll(list);
        // Senders are resolved through this singleton at bind time, so a member added later shows
        // once their rows rebind.
        memberPresenter = NewMemberPresenter.getInstance();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if(viewType == TYPE_GIFT){
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_message_group_chat_gift, parent, false);
            return new GiftViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_message_group_chat_normal_new, parent, false);
            return new NormalViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {

        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry falls through to the default view type.
        NewMMessage newMMessage = mData.get(position);
        if(newMMessage != null){
            if(newMMessage.type == TYPE_GIFT){
                return TYPE_GIFT;
            }
        }
        return super.getItemViewType(position);
    }

    public void setClickCallBack(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void updateAddMessage(NewMMessage message) {
        mData.add(message);
        // Only the new last index is notified, so existing rows are not rebound.
        notifyItemInserted(mData.size() - 1);
    }

    public void updateData(List<NewMMessage> list) {
        // Clearing and refilling keeps mData as the same list object.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        NewMMessage itemModel = mData.get(position);
        if(getItemViewType(position) == TYPE_GIFT){
            showGiftContent(itemModel, ((GiftViewHolder)holder));
        }else{
            showNormalView(itemModel, ((NormalViewHolder)holder));
        }
    }

    /**
     * 普通消息
     */
    private void showNormalView(NewMMessage itemModel, NormalViewHolder holder){
        // 如果是npc消息
        if (itemModel.npc) {
            // NPC rows always go on the left, using the message's own avatar and nick instead of a
            // member lookup.
            ImageLoader.loadAvatar(mContext, itemModel.npcAvatar, holder.leftAvatar);
            holder.leftPanel.setVisibility(View.VISIBLE);
            holder.rightPanel.setVisibility(View.GONE);
            holder.tv_receive_message.setText(itemModel.message);
            holder.tv_left_sender.setText(itemModel.npcNick);
        } else {
            // 如果是真实用户消息
            NewGroupMemberModel memberModel = memberPresenter.getGroupMember(itemModel.userId);
            if (memberModel != null) {
                // The current user's messages go on the right without a sender name. Everyone
                // else's go on the left with the member's name.
                if (CommonUtil.getCurrentUserId().equals(itemModel.userId)) {
                    ImageLoader.loadAvatar(mContext, memberModel.headurl, holder.rightAvatar);
                    holder.leftPanel.setVisibility(View.GONE);
                    holder.rightPanel.setVisibility(View.VISIBLE);
                    holder.tv_send_message.setText(itemModel.message);
                } else {
                    ImageLoader.loadAvatar(mContext, memberModel.headurl, holder.leftAvatar);
                    holder.leftPanel.setVisibility(View.VISIBLE);
                    holder.rightPanel.setVisibility(View.GONE);
                    holder.tv_receive_message.setText(itemModel.message);
                    holder.tv_left_sender.setText(memberModel.name);
                }
            }else{
                // A sender the presenter doesn't know leaves the row with both panels hidden, so
                // no bubble shows.
                holder.leftPanel.setVisibility(View.GONE);
                holder.rightPanel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 送礼消息
     */
    private void showGiftContent(NewMMessage itemModel, GiftViewHolder holder){
        if(itemModel != null){
            // Tags the view with the message it now shows. The image callbacks compare this tag so
            // they skip a view that has been recycled for another message.
            holder.tvGiftContent.setTag(R.id.tv_gift_content, itemModel);
            // A non-empty cached sb from an earlier bind is shown as it is, so the parsing and
            // image loading below run only while sb is still empty.
            if(!TextUtils.isEmpty(itemModel.sb)){
                //直接显示
                holder.tvGiftContent.setText(itemModel.sb);
            }else{
                holder.tvGiftContent.setText("");
                // If the message parses to null or has no target users, the text is cleared and sb
                // stays empty, so the next bind parses again.
                VoiceRoomMsgModel msgModel = new Gson().fromJson(itemModel.message, VoiceRoomMsgModel.class);
                if(msgModel != null){
                    List<VoiceRoomMsgModel.TargetUserModel> listTarget = msgModel.target_users;
                    if(listTarget != null && !listTarget.isEmpty()){
                        StringBuilder builtTargetUser = new StringBuilder();
                        //处理接收礼物的人
                        for (VoiceRoomMsgModel.TargetUserModel targetUser : msgModel.target_users) {
                            if(targetUser != null){
                                if(!TextUtils.isEmpty(targetUser.nick)){
                                    // Nicks are joined with commas, skipping null targets and
                                    // empty nicks. For example, targets a, (empty), b give "a,b".
                                    if(!TextUtils.isEmpty(builtTargetUser)){
                                        builtTargetUser.append(",");
                                    }
                                    builtTargetUser.append(targetUser.nick);
                                }
                            }
                        }
                        // Stored on the message so later binds reuse it. The callbacks below
                        // change this same object, so an image that arrives after the view is
                        // recycled still lands in the cached text.
                        itemModel.sb = SpannableTextUtils.buildGiftMessage(msgModel.nick, msgModel.gift_name, msgModel.gift_icon, msgModel.gift_num, builtTargetUser);
                        holder.tvGiftContent.setText(itemModel.sb);
                        // Finds the first token made of "[(", then characters other than "]", then
                        // "]". For "[(X)]", substring(2, length - 2) below strips the two leading
                        // and two trailing characters to leave X as the image address.
                        Pattern pattern = Pattern.compile("\\[\\([^\\]]+\\]");
                        Matcher matcher = pattern.matcher(itemModel.sb);
                        if(matcher.find()){
                            final String icon = matcher.group();
                            // Tokens containing no "http" are not loaded and are removed from the
                            // text at once.
                            if(icon.contains("http") || icon.contains("https")){
                                //加载图片
                                GlideImageLoader.loadDrawable(holder.tvGiftContent.getContext().getApplicationContext(), icon.substring(2, icon.length() - 2), new CustomTarget<Drawable>() {
                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        //默认显示该消息，不显示图片
                                        if(itemModel.sb.length() >= matcher.end()){
                                            itemModel.sb.replace(matcher.start(), matcher.end(), "");
                                        }
                                        // Same-object check: only a view still tagged with this
                                        // message is refreshed. A recycled view keeps its new
                                        // content, and the cached sb carries the change to the
                                        // next bind.
                                        if(holder.tvGiftContent.getTag(R.id.tv_gift_content) == itemModel){
                                            holder.tvGiftContent.setText(itemModel.sb);
                                            holder.tvGiftContent.setMovementMethod(LinkMovementMethod.getInstance());
                                        }
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        if(itemModel.sb.length() >= matcher.end()){
                                            // The drawable is sized to 24dp square and attached as
                                            // a span over the token's characters, changing the
                                            // cached text in place.
                                            resource.setBounds(0,0, DimensionUtils.dpToPxInt(24), DimensionUtils.dpToPxInt(24));
                                            CenteredImageSpan centerdImageSpan = new CenteredImageSpan(resource, -1000);
                                            itemModel.sb.setSpan(centerdImageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                        if(holder.tvGiftContent.getTag(R.id.tv_gift_content) == itemModel){
                                            holder.tvGiftContent.setText(itemModel.sb);
                                            // LinkMovementMethod passes taps on the text to any
                                            // clickable spans it carries.
                                            holder.tvGiftContent.setMovementMethod(LinkMovementMethod.getInstance());
                                        }
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                            }else{
                                //默认显示该消息，不显示图片
                                if(itemModel.sb.length() >= matcher.end()){
                                    // With no loadable address, the token is deleted from the
                                    // cached text, so later binds show the message without it.
                                    itemModel.sb.replace(matcher.start(), matcher.end(), "");
                                }
                                holder.tvGiftContent.setText(itemModel.sb);
                                holder.tvGiftContent.setMovementMethod(LinkMovementMethod.getInstance());
                            }
                        }
                    }
                }
            }
        }
    }
}
