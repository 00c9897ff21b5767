package com.milelia.murdermystery.module.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.model.UserInfoAboutModel;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.activity.WebViewActivity;
import com.milelia.murdermystery.module.user.activity.SettingAndHelpActivity;
import com.milelia.murdermystery.module.user.fragment.MineViewHelper;
import com.milelia.murdermystery.module.user.model.LocalMineItemModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.convenientbanner.utils.ScreenUtil;

import java.util.List;

/**
 * Builds a single scrolling page from a list that mixes model objects: a UserInfoAboutModel
 * becomes the profile header, a LocalMineItemModel becomes a menu row, and any other element
 * becomes a 10 dp spacer. getItemViewType picks the row kind from each element's class,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder asks for the type again
 * before casting both holder and item, so the two methods must keep the same mapping. Profile taps
 * and the scan button are passed to an optional MineActionListener. The settings and level-rule
 * buttons start their screens directly from the constructor's Context, and each menu row runs the
 * action stored in its own model.
 */
public class MineAdapter extends RecyclerView.Adapter {

    /**
     * Row kinds; TYPE_SPACER is also the fallback for any element that is neither model class.
     */
    public static final int TYPE_PERSONAL_INFO = 0;      // 个人信息
    public static final int TYPE_SPACER = 1;             // 分割线
    public static final int TYPE_MINE_ITEM = 2;          // 列表

    private Context context;
    /**
     * Kept as given, not copied, so the caller's later changes show once RecyclerView is told of
     * them.
     */
    private List<Object> items;
    private MineActionListener actionListener;


    /**
     * This Context, not the parent's, is used for inflating rows, loading images and starting
     * activities.
     */
    public MineAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

    public void setActionListener(MineActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element fails both instanceof tests and so also becomes a spacer; the emptiness
        // check only guards the get call.
        if (this.items != null && !this.items.isEmpty()) {
            Object item = items.get(position);
            if (item instanceof UserInfoAboutModel) {
                return TYPE_PERSONAL_INFO;
            } else if (item instanceof LocalMineItemModel) {
                return TYPE_MINE_ITEM;
            }
        }
        return TYPE_SPACER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Profile and menu rows inflate layouts, while anything else gets a plain View built in
        // code.
        if (viewType == TYPE_PERSONAL_INFO) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_mine_personal_info, parent, false);
            return new PersonalInfoViewHolder(view);
        }
        if (viewType == TYPE_MINE_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_mine_item, parent, false);
            return new MenuItemViewHolder(view);
        }
        View view = new View(context);
        // The spacer spans the screen width and is 10 dp tall after conversion to pixels, e.g. 30
        // px at a density of 3.
        ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ScreenUtil.getScreenWidth(context), ScreenUtil.dip2px(context, 10));
        view.setLayoutParams(layoutParam);
        return new SpacerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the same element, so the cast matches the holder that
        // onCreateViewHolder made for it.
        if (getItemViewType(position) == TYPE_PERSONAL_INFO) {
            PersonalInfoViewHolder personalInfoViewHolder = (PersonalInfoViewHolder) holder;
            final UserInfoAboutModel item = (UserInfoAboutModel) items.get(position);
            if (item == null) return;
            bindPersonalInfo(personalInfoViewHolder, item);
        } else if (getItemViewType(position) == TYPE_MINE_ITEM) {
            MenuItemViewHolder menuViewHolder = (MenuItemViewHolder) holder;
            final LocalMineItemModel item = (LocalMineItemModel) items.get(position);
            if (item == null) return;
            bindMenuItem(menuViewHolder, item);
        } else {
            // Spacers hold no data and are only painted, with an opaque ARGB color whose alpha
            // byte is ff.
            holder.itemView.setBackgroundColor(0xff13141e);
        }
    }

    /**
     * Fills a menu row from its model; an empty title or description shows as blank text, and the
     * description color comes from desColor.
     */
    private void bindMenuItem(MenuItemViewHolder holder, final LocalMineItemModel item) {
        holder.icon.setImageResource(item.res);
        holder.name.setText(TextUtils.isEmpty(item.title) ? "" : item.title);
        holder.describe.setTextColor(item.desColor);
        holder.describe.setText(TextUtils.isEmpty(item.describe) ? "" : item.describe);
        // The red dot takes the arrow's place rather than adding to it, and both visibilities are
        // set on every bind because holders are reused.
        if (item.isShowRedPoint) {
            holder.nextArrow.setVisibility(View.GONE);
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.nextArrow.setVisibility(View.VISIBLE);
            holder.redDot.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> {
            // Taps that CommonUtil.isFastClick reports are dropped; a model with no action leaves
            // the row doing nothing on tap.
            if (CommonUtil.isFastClick()) return;
            if (item.action != null) {
                item.action.onClick(view);
            }
        });
    }

    /**
     * Fills the profile header with the avatar and frame, nickname, id, optional age, sex badge,
     * optional level badge, script statistics, level progress, theme background and the header's
     * buttons.
     */
    private void bindPersonalInfo(PersonalInfoViewHolder holder, final UserInfoAboutModel item) {
        ImageLoader.loadAvatar(context, item.userAvatar, holder.avatar);
        ImageLoader.loadImageWithDefault(context, item.userAvatarFrame, holder.avatarFrame, R.drawable.tran);
        holder.nickText.setText(TextUtils.isEmpty(item.userNick) ? "" : item.userNick);
        // The id line is the id string resource followed directly by userId, with nothing in
        // between.
        holder.idText.setText(context.getString(R.string.id) + item.userId);
        if (!TextUtils.isEmpty(item.age)) {
            holder.ageText.setText(item.age);
            holder.ageText.setVisibility(View.VISIBLE);
        } else {
            holder.ageText.setVisibility(View.GONE);
        }
        // A sex of 1 gets the male icon and background; every other value gets the female ones.
        if (1 == item.sex) {
            holder.sexIcon.setImageResource(R.drawable.ic_sex_male);
            holder.sexLayout.setBackgroundResource(R.drawable.shape_sex_bg);
        } else {
            holder.sexIcon.setImageResource(R.drawable.ic_sex_famel);
            holder.sexLayout.setBackgroundResource(R.drawable.shape_sex_famle_bg);
        }
        // The badge's visibility depends on userLevelName, while its text is the number userLv.
        if (TextUtils.isEmpty(item.userLevelName)) {
            holder.levelText.setVisibility(View.GONE);
        } else {
            holder.levelText.setVisibility(View.VISIBLE);
            holder.levelText.setText("" + item.userLv);
            // The level background arrives as a bitmap from levelBg and is set on the badge when
            // it is ready.
            GlideImageLoader.loadBitmap(context, item.levelBg, R.drawable.shape_user_level, R.drawable.shape_user_level, new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    holder.levelText.setBackground(new BitmapDrawable(context.getResources(), resource));
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });
        }
        // A tap anywhere on the header goes to onProfileClick, with the same fast-click filter as
        // menu rows; the scan, settings and rule buttons below have no such filter.
        holder.itemView.setOnClickListener(view -> {
            if (CommonUtil.isFastClick()) return;
            if (actionListener != null) {
                actionListener.onProfileClick();
            }
        });
        holder.finishScriptNum.setText(String.valueOf(item.completeNum));
        holder.successScriptNum.setText(String.valueOf(item.successNum));
        holder.jumpScriptNum.setText(String.valueOf(item.escapeNum));
        holder.scoreNum.setText(String.valueOf(item.score));
        holder.likeNum.setText(String.valueOf(item.likeNum));
        // Progress is the current level exp over the level maximum as a percentage, computed in
        // doubles and then cut to an int, e.g. 45 of 120 exp gives 37.5 and the bar shows 37.
        holder.levelProgress.setProgress((int)(item.getCurrentLevelExp() * 1.0 / (item.getCurrentMaxExp() * 1.0) * 100));
        // Shows both exp values as strings the model formats, placed in the format_exp resource.
        holder.levelExpText.setText(StringUtils.getString(R.string.format_exp, item.getCurrentLevelExpString(), item.getCurrentMaxExpString()));
        holder.levelRuleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewActivity.launchLevelExpRule(context);
            }
        });
        // An empty background URL sets the default image directly, without starting a load.
        if (!TextUtils.isEmpty(item.background)) {
            ImageLoader.loadImageWithDefault(context, item.background, holder.themeBackground, R.drawable.ic_default_user_bg);
        } else {
            holder.themeBackground.setImageResource(R.drawable.ic_default_user_bg);
        }
        holder.scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onScanClick();
                }
            }
        });
        // Settings opens SettingAndHelpActivity straight from the Context, without going through
        // the listener.
        holder.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, SettingAndHelpActivity.class));
            }
        });
    }

    /**
     * Header views looked up once per holder so binding only sets values.
     */
    static class PersonalInfoViewHolder extends RecyclerView.ViewHolder {
        ImageView themeBackground;  // 个人主页背景
        ImageView avatar;           // 头像
        ImageView avatarFrame;      // 头像框
        TextView nickText;          // 昵称文本
        View sexLayout;             // 性别布局
        ImageView sexIcon;          // 性别图标
        TextView ageText;           // 年龄文本
        ImageView arrow;            // 箭头
        TextView levelText;         // 等级文本
        ProgressBar levelProgress;  // 等级比例
        TextView levelExpText;      // 等级经验
        ImageView levelRuleButton;    // 等级规则
        TextView idText;            // ID文本
        TextView finishScriptNum;   // 完成剧本数目
        TextView successScriptNum;  // 成功逃脱
        TextView jumpScriptNum;     // 跳车数量
        TextView scoreNum;          // 角色评分
        TextView likeNum;           // 被点赞
        View settingButton;
        View scanButton;
        public PersonalInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_mine_avatar);
            themeBackground = itemView.findViewById(R.id.iv_theme);
            nickText = itemView.findViewById(R.id.tv_mine_nick);
            levelProgress = itemView.findViewById(R.id.pb_level);
            levelRuleButton = itemView.findViewById(R.id.iv_level_rule);
            levelExpText = itemView.findViewById(R.id.tv_level_exp);
            sexLayout = itemView.findViewById(R.id.ll_sex);
            idText = itemView.findViewById(R.id.tv_mine_ids);
            ageText = itemView.findViewById(R.id.tv_mine_age);
            sexIcon = itemView.findViewById(R.id.iv_sex);
            arrow = itemView.findViewById(R.id.iv_arrow);
            avatarFrame = itemView.findViewById(R.id.iv_head_frame);
            finishScriptNum = itemView.findViewById(R.id.tv_finish_script_num);
            jumpScriptNum = itemView.findViewById(R.id.tv_jump_car_script_num);
            successScriptNum = itemView.findViewById(R.id.tv_success_script_num);
            scoreNum = itemView.findViewById(R.id.tv_now_score_num);
            likeNum = itemView.findViewById(R.id.tv_like_num);
            levelText = itemView.findViewById(R.id.tv_level);
            settingButton = itemView.findViewById(R.id.iv_setting);
            scanButton = itemView.findViewById(R.id.iv_scan);
            // MineViewHelper.hideLevelRuleView is given the inflated header once per created
            // holder, not on each bind.
            MineViewHelper.hideLevelRuleView(itemView);
        }
    }

    static class SpacerViewHolder extends RecyclerView.ViewHolder {
        public SpacerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Menu row views looked up once per holder and filled by bindMenuItem.
     */
    static class MenuItemViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView  name;
        TextView  describe;
        ImageView nextArrow;
        View redDot;

        public MenuItemViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_mine_item_icon);
            name = itemView.findViewById(R.id.tv_mine_item_name);
            describe = itemView.findViewById(R.id.tv_mine_item_describe);
            nextArrow = itemView.findViewById(R.id.iv_mine_item_next);
            redDot = itemView.findViewById(R.id.red_dot);
        }
    }

    /**
     * Implemented by the page host: onProfileClick for header taps and onScanClick for the scan
     * button.
     */
    public interface MineActionListener {
        void onProfileClick();

        void onScanClick();
    }
}
