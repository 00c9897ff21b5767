/*
 * Builds a user's profile page as a vertical list of sections, where each HomeFileModel carries a
 * type code, a payload in data, an optional title and a moreAction click listener. setList swaps
 * in the list and the viewed user's id, then asks for a full rebind. onCreateViewHolder picks a
 * layout and holder for the type code and keeps the parent's Context, which binding and every
 * click handler later use. onBindViewHolder casts data to the payload that type expects and fills
 * the holder, often by giving a nested horizontal RecyclerView a new child adapter. Owner-only
 * controls compare the logged-in user id with the stored userId.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.model.MyNewScriptModel;
import com.milelia.murdermystery.module.multiroom.activity.CallRankListActivity;
import com.milelia.murdermystery.module.multiroom.activity.HomePageActivity;
import com.milelia.murdermystery.module.multiroom.model.GiftModel;
import com.milelia.murdermystery.module.multiroom.model.HomeFileModel;
import com.milelia.murdermystery.module.multiroom.model.HomeFileNetModel;
import com.milelia.murdermystery.module.multiroom.model.HomePageBaseInfoModel;
import com.milelia.murdermystery.module.script.activity.AuthorPublishScriptListActivity;
import com.milelia.murdermystery.module.script.activity.MyAuthorScriptListActivity;
import com.milelia.murdermystery.module.user.activity.FansListActivity;
import com.milelia.murdermystery.module.user.activity.HotBoardPageActivity;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeFileAdapter extends RecyclerView.Adapter {
    /**
     * Section type codes: the same value in HomeFileModel.type picks the holder in
     * onCreateViewHolder and the branch in onBindViewHolder, so a new type needs a case in both.
     * TYPE_USER_EMPTY gets a holder but no bind branch, so its layout is shown as inflated.
     */
    public static final int TYPE_AUTHOR_BASE = 0;
    public static final int TYPE_AUTHOR_STYLE = 1;
    public static final int TYPE_SCRIPT = 2;
    public static final int TYPE_REC_GIFT = 3;
    public static final int TYPE_SUCCESS = 4;
    public static final int TYPE_USER_BASE = 5;
    public static final int TYPE_USER_EMPTY = 6;
    public static final int TYPE_MENTOR = 7;
    public static final int TYPE_RELATIONSHIP = 8;
    public static final int TYPE_RELATIONSHIP_CP_HOME = 9;

    /**
     * Starts empty so getItemCount is 0 before setList; setList later stores the caller's list by
     * reference rather than a copy.
     */
    private List<HomeFileModel> list = new ArrayList<>();
    /**
     * Id of the profile being shown; null until setList, and compared with the logged-in id to
     * decide owner-only controls and navigation.
     */
    private String userId;
    /**
     * Assigned in onCreateViewHolder, so it is null until the first holder is created; binding
     * always runs after creation, so bind code can rely on it.
     */
    private Context context;

    /**
     * True only when the logged-in id string equals the stored userId; a null userId compares
     * unequal.
     */
    private boolean isSelf(){
        return CommonUtil.getUserId().equals(userId);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type field drives both holder creation and binding for this row.
        return list.size() == 0 ? TYPE_USER_EMPTY : list.get(position).type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeFileModel model = list.get(position);
        // Reading the type the same way as onCreateViewHolder keeps each cast below matched to the
        // holder that was created for this row.
        int type = getItemViewType(position);
        if (type == TYPE_AUTHOR_BASE){
            // The payload for this type must be a HomePageBaseInfoModel.DataBean, otherwise the
            // cast throws ClassCastException.
            HomePageBaseInfoModel.DataBean bean = (HomePageBaseInfoModel.DataBean) model.data;
            AuthorBaseViewHolder vh = (AuthorBaseViewHolder) holder;
            // String.valueOf keeps setText on its text overload; passing a bare int would be read
            // as a string resource id.
            vh.fansNum.setText(String.valueOf(bean.fansNum));
            vh.produceNum.setText(String.valueOf(bean.scriptNum));
            vh.foodsNum.setText(String.valueOf(bean.calledNum));
            vh.hotNum.setText(String.valueOf(bean.popNum));

            //跳转到粉丝列表
            vh.fansNum.setOnClickListener(v->{
                // Listeners are reassigned on every bind, so a recycled holder always opens the
                // list for the current userId, passed as the "user_id" extra.
                Intent intent = new Intent(context, FansListActivity.class);
                intent.putExtra("user_id", userId);
                context.startActivity(intent);
            });
            //跳转到作品列表
            ClickThrottler.setClickListener(vh.produceNum, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The owner opens their own script list, everyone else the author's published
                    // list; TextUtils.equals also tolerates null on either side.
                    if (TextUtils.equals(CommonUtil.getUserId(),userId)) {
                        MyAuthorScriptListActivity.launch(context, userId);
                    }else{
                        AuthorPublishScriptListActivity.launch(context, userId);
                    }
                }
            });

            //跳转到热搜上榜
            vh.hotNum.setOnClickListener(v -> {
                // Opens the hot board for the viewed user with the same "user_id" extra as the fan
                // list.
                Intent intent = new Intent(context, HotBoardPageActivity.class);
                intent.putExtra("user_id", userId);
                context.startActivity(intent);
            });
            //跳转到点菜榜
            vh.foodsNum.setOnClickListener(v -> {
                // Tapping the count opens the call rank list for the viewed user.
                CallRankListActivity.launch(context, userId);
            });
        }else if (type == TYPE_AUTHOR_STYLE){
            HomePageBaseInfoModel.DataBean bean = (HomePageBaseInfoModel.DataBean) model.data;
            AuthorStyleViewHolder vh = (AuthorStyleViewHolder) holder;
            // The add-tag action comes from the model, so whoever builds the list decides what
            // happens.
            vh.addTags.setOnClickListener(model.moreAction);
            // A new layout manager and tag adapter are built on every bind, replacing whatever a
            // recycled holder showed.
            vh.tags.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            vh.tags.setAdapter(new HomeAuthorViewTagAdapter(context, bean.scriptStyle));

            // The empty hint covers both a null and an empty style list; the adapter above is
            // still set with that list.
            if (bean.scriptStyle == null || bean.scriptStyle.size() == 0){
                vh.empty.setVisibility(View.VISIBLE);
            }else{
                vh.empty.setVisibility(View.GONE);
            }

            // The owner sees the add button and a tip prompting them to add styles, while visitors
            // see only the no-tags text.
            vh.addTags.setVisibility(isSelf() ?  View.VISIBLE : View.GONE);
            vh.empty.setText(isSelf() ? R.string.default_no_zuopin_style_tip : R.string.no_tags);
        }else if (type == TYPE_SCRIPT){
            ScriptViewHolder vh = (ScriptViewHolder) holder;
            List<MyNewScriptModel> scripts = (List<MyNewScriptModel>) model.data;
            vh.moreScripts.setOnClickListener(model.moreAction);
            vh.title.setText(model.title);
            // Which script section this is gets decided by comparing the title with the
            // my_played_script string, so a changed title text changes the behaviour. The value
            // goes to HomeScriptAdapter inverted: for the owner's played section self is true and
            // isPro false, so items open the result detail page.
            boolean isSelfPro = StringUtils.getString(R.string.my_played_script).equals(model.title);
            if (scripts == null || scripts.size() == 0) {
                // Clearing the adapter removes items a recycled holder still showed; the previous
                // layout manager is left in place.
                vh.scripts.setAdapter(null);
                vh.empty.setVisibility(View.VISIBLE);
            }else{
                vh.scripts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                vh.scripts.setAdapter(new HomeScriptAdapter(context, scripts, isSelf(), !isSelfPro));

                vh.empty.setVisibility(View.GONE);
            }

            // In the played-scripts section only the owner sees the more link; every other script
            // section always shows it.
            if(isSelfPro){
                //该列表的更多入口仅本人可见，其余列表都可见
                if (isSelf()) {
                    vh.moreScripts.setVisibility(View.VISIBLE);
                }else{
                    vh.moreScripts.setVisibility(View.GONE);
                }
            }else{
                vh.moreScripts.setVisibility(View.VISIBLE);
            }
        }else if (type == TYPE_REC_GIFT){
            // This local list shadows the adapter's list field inside this branch only.
            List<GiftModel> list = (List<GiftModel>) model.data;
            RecGiftViewHolder vh = (RecGiftViewHolder) holder;
            vh.gifts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            vh.gifts.setAdapter(new HomeRecGiftAdapter(context, list));
        }else if (type == TYPE_SUCCESS){
            SuccessViewHolder vh = (SuccessViewHolder) holder;
            // Passed to HomeSuccessAdapter as a raw List, so its element type is not checked here.
            List success = (List) model.data;
            vh.successes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            vh.successes.setAdapter(new HomeSuccessAdapter(context, success));
            vh.tvTitle.setText(R.string.achievement);
            // Only the owner sees the more link for achievements, though its listener is set
            // either way.
            vh.moreSuccess.setVisibility(isSelf() ? View.VISIBLE : View.GONE );
            vh.moreSuccess.setOnClickListener(model.moreAction);
        }else if (type == TYPE_RELATIONSHIP){
            // Relationships reuse the achievement holder and layout, with a different adapter and
            // title.
            SuccessViewHolder vh = (SuccessViewHolder) holder;
            List<HomeFileNetModel.RelationShipBean> success = (List<HomeFileNetModel.RelationShipBean>) model.data;
            HomeRelationShipAdapter homeRelationShipAdapter = new HomeRelationShipAdapter(context, success);
            // Tapping a related user opens their home page, with the numeric userId turned into a
            // string.
            homeRelationShipAdapter.setItemClickListener(relationShipBean -> {
                HomePageActivity.launch(context, String.valueOf(relationShipBean.userId));
            });
            vh.successes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            vh.successes.setAdapter(homeRelationShipAdapter);
            //重新绑定时不重复添加间距
            if (vh.successes.getItemDecorationCount() == 0) {
                vh.successes.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        if (parent.getChildLayoutPosition(view) == 0) {
                            outRect.left = DimensionUtils.dpToPxInt(0);
                        } else {
                            outRect.left= DimensionUtils.dpToPxInt(2.5f);
                        }
                        outRect.right = DimensionUtils.dpToPxInt(2.5f);
                    }
                });
            }
            vh.tvTitle.setText(R.string.relation);
            // Unlike the achievement section, the relationship more link is shown to visitors too.
            vh.moreSuccess.setVisibility( View.VISIBLE);
            vh.moreSuccess.setOnClickListener(model.moreAction);
        }else if (type == TYPE_RELATIONSHIP_CP_HOME){
            RelationShipCpHomeVh vh = (RelationShipCpHomeVh) holder;
            // This type carries a single RelationShipBean, not a list.
            HomeFileNetModel.RelationShipBean relationShipBean = (HomeFileNetModel.RelationShipBean) model.data;
            // The partner's avatar goes on the left and the user's on the right, both
            // circle-cropped.
            Glide.with(vh.ivAvatarLeft).load(relationShipBean.cpAvatar).apply(new RequestOptions().circleCrop()).into(vh.ivAvatarLeft);
            Glide.with(vh.ivAvatarRight).load(relationShipBean.userAvatar).apply(new RequestOptions().circleCrop()).into(vh.ivAvatarRight);
            // Concatenating with an empty string makes text of the value, avoiding the resource-id
            // overload of setText.
            vh.tvCpValue.setText(""+relationShipBean.relationship);
            vh.itemView.setOnClickListener(model.moreAction);
            // 0 means no badge: relationLv 1 and 2 get their own drawables, any value above 2
            // shares the third, and 0 or less hides the badge and its text. For example relationLv
            // 5 shows ic_cp_level_03 with "Lv.5".
            int level = 0;
            if (relationShipBean.relationLv == 1) {
                level = R.drawable.ic_cp_level_01;
            } else if (relationShipBean.relationLv == 2) {
                level = R.drawable.ic_cp_level_02;
            } else if (relationShipBean.relationLv > 2) {
                level = R.drawable.ic_cp_level_03;
            }
            // Visibility is set in both directions because a recycled holder may still show a
            // badge from its earlier bean.
            if (level != 0) {
                vh.ivCpLevel.setImageResource(level);
                vh.tvCpLevelValue.setText("Lv."+relationShipBean.relationLv);
                vh.ivCpLevel.setVisibility(View.VISIBLE);
                vh.tvCpLevelValue.setVisibility(View.VISIBLE);
            }else {
                vh.ivCpLevel.setVisibility(View.GONE);
                vh.tvCpLevelValue.setVisibility(View.GONE);
            }
        }else if (type == TYPE_USER_BASE){
            UserBaseViewHolder vh = (UserBaseViewHolder) holder;
            HomePageBaseInfoModel.DataBean bean = (HomePageBaseInfoModel.DataBean) model.data;
            // Each count is wrapped with String.valueOf for the same reason as in the author
            // section.
            vh.finishNum.setText(String.valueOf(bean.completeNum));
            vh.jumpNum.setText(String.valueOf(bean.escapeNum));
            vh.likeNum.setText(String.valueOf(bean.likeNum));
            vh.scoreNum.setText(String.valueOf(bean.score));
            vh.successNum.setText(String.valueOf(bean.successNum));
        }else if (type == TYPE_MENTOR){
            MentorVh vh = (MentorVh) holder;
            HomeFileNetModel.MentorBean mentor = (HomeFileNetModel.MentorBean) model.data;
            // Identity 2 shows only the master's avatar and tag; any other identity shows the
            // title icon, progress, disciple counts and an optional master link. Every view's
            // visibility is set in both paths so a recycled holder carries nothing over.
            if (mentor.identity == 2) {
                //徒弟
                vh.iv_icon.setVisibility(View.GONE);
                vh.tv_master.setVisibility(View.GONE);
                vh.tv_des.setVisibility(View.GONE);
                vh.tv_pro.setVisibility(View.GONE);
                vh.iv_master.setVisibility(View.VISIBLE);
                vh.tv_tag.setVisibility(View.VISIBLE);

                //设置师父头像
                ImageLoader.loadAvatar(context, mentor.masterAvatar, vh.iv_master);
                // masterUserId is turned into a string by concatenation before launching the
                // master's home page.
                vh.iv_master.setOnClickListener(v -> {
                    HomePageActivity.launch(context, mentor.masterUserId + "");
                });
            } else {
                //师门
                vh.iv_icon.setVisibility(View.VISIBLE);
                vh.tv_master.setVisibility(View.VISIBLE);
                vh.tv_des.setVisibility(View.VISIBLE);
                vh.tv_pro.setVisibility(View.VISIBLE);
                vh.iv_master.setVisibility(View.GONE);
                vh.tv_tag.setVisibility(View.GONE);

                ImageLoader.loadIcon(context, mentor.titleIcon, vh.iv_icon);
                // Progress is two spans in different colours, both 16 with the dp flag set:
                // currentPoint 3 and targetPoint 10 give "3/10".
                SpanUtils.with(vh.tv_pro)
                        .append(String.valueOf(mentor.currentPoint))
                        .setForegroundColor(0xFF638EFF)
                        .setFontSize(16, true)
                        .append("/" + mentor.targetPoint)
                        .setForegroundColor(0xFFFFFFFF)
                        .setFontSize(16, true)
                        .create();

                // The format arguments go in order: disciple count for noBornDiscipleNum first,
                // then bornDiscipleNum.
                vh.tv_des.setText(StringUtils.getString(R.string.my_all_apprentice, mentor.noBornDiscipleNum, mentor.bornDiscipleNum));
                //设置了师父
                if(TextUtils.isEmpty(mentor.masterNick)) {
                    vh.tv_master.setVisibility(View.GONE);
                }else{
                    // The line is the prefix text followed by the nickname with ">" appended, each
                    // span styled separately.
                    String master = StringUtils.getString(R.string.my_master_with_mask);
                    SpanUtils.with(vh.tv_master)
                            .append(master)
                            .setForegroundColor(0xFF6D7481)
                            .setFontSize(12, true)
                            .append(mentor.masterNick + ">")
                            .setForegroundColor(0xFFFBE2B4)
                            .setFontSize(12, true)
                            .create();
                    vh.tv_master.setVisibility(View.VISIBLE);
                    vh.tv_master.setOnClickListener(v -> {
                        HomePageActivity.launch(context, mentor.masterUserId + "");
                    });
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Keeps the parent's Context for binding and for the activity launches in click handlers.
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType){
            case TYPE_AUTHOR_BASE: return new AuthorBaseViewHolder(inflater.inflate(R.layout.layout_home_author_base_view, parent, false));
            case TYPE_AUTHOR_STYLE: return new AuthorStyleViewHolder(inflater.inflate(R.layout.layout_home_author_style, parent, false));
            case TYPE_SCRIPT: return new ScriptViewHolder(inflater.inflate(R.layout.layout_home_script, parent, false));
            case TYPE_REC_GIFT: return new RecGiftViewHolder(inflater.inflate(R.layout.layout_home_rec_gift_view, parent, false));
            // Achievements and relationships share one holder class and layout; only binding tells
            // them apart.
            case TYPE_SUCCESS:
            case TYPE_RELATIONSHIP:
                return new SuccessViewHolder(inflater.inflate(R.layout.layout_home_success_view, parent, false));
            case TYPE_USER_BASE : return new UserBaseViewHolder(inflater.inflate(R.layout.layout_home_user_base_view, parent, false));
            case TYPE_USER_EMPTY: return new UserEmptyViewHolder(inflater.inflate(R.layout.layout_home_user_emtpy_view, parent, false));
            case TYPE_MENTOR: return new MentorVh(inflater.inflate(R.layout.layout_home_mentor, parent, false));
            case TYPE_RELATIONSHIP_CP_HOME: return new RelationShipCpHomeVh(inflater.inflate(R.layout.layout_home_cp_home, parent, false));
            // An unknown type code gets the user base layout wrapped in an empty holder, and
            // binding has no branch for it, so it stays as inflated.
            default:return new UserEmptyViewHolder(inflater.inflate(R.layout.layout_home_user_base_view, parent, false));
        }
    }



    /**
     * The list is kept by reference, so changing it outside without another notify leaves the view
     * out of step. userId is stored before notifying so the rebinding rows see the new owner
     * check.
     */
    public void setList(List<HomeFileModel> list, String userId){
        this.list = list;
        this.userId = userId;
        notifyDataSetChanged();
    }

    /**
     * Each holder looks up its child views once here, so binding can set them without searching
     * the layout again.
     */
    public class AuthorBaseViewHolder extends RecyclerView.ViewHolder {
        private TextView fansNum;
        private TextView produceNum;
        private TextView foodsNum;
        private TextView hotNum;

        public AuthorBaseViewHolder(@NonNull View itemView) {
            super(itemView);
            fansNum = itemView.findViewById(R.id.tv_fans_num);
            produceNum = itemView.findViewById(R.id.tv_pro_num);
            foodsNum = itemView.findViewById(R.id.tv_foods_num);
            hotNum = itemView.findViewById(R.id.tv_hot_num);
        }
    }

    public class AuthorStyleViewHolder extends RecyclerView.ViewHolder{
        private TextView addTags;
        private RecyclerView tags;
        private TextView empty;

        public AuthorStyleViewHolder(@NonNull View itemView) {
            super(itemView);
            addTags = itemView.findViewById(R.id.tv_add_tag);
            tags = itemView.findViewById(R.id.rv_tags);
            empty = itemView.findViewById(R.id.tv_empty);
        }
    }

    public class ScriptViewHolder extends RecyclerView.ViewHolder{
        private TextView moreScripts;
        private TextView title;
        private RecyclerView scripts;
        private TextView empty;

        public ScriptViewHolder(@NonNull View itemView) {
            super(itemView);
            moreScripts = itemView.findViewById(R.id.tv_more_script);
            title = itemView.findViewById(R.id.tv_title);
            scripts = itemView.findViewById(R.id.rv_scripts);
            empty = itemView.findViewById(R.id.tv_empty);
        }
    }

    public class RecGiftViewHolder extends RecyclerView.ViewHolder{
        private RecyclerView gifts;

        public RecGiftViewHolder(@NonNull View itemView) {
            super(itemView);
            gifts = itemView.findViewById(R.id.rv_gift);
        }
    }

    /**
     * Shared by TYPE_SUCCESS and TYPE_RELATIONSHIP; the title is set during binding for that
     * reason.
     */
    public class SuccessViewHolder extends RecyclerView.ViewHolder{
        private TextView moreSuccess;
        private RecyclerView successes;
        private TextView tvTitle;

        public SuccessViewHolder(@NonNull View itemView) {
            super(itemView);
            moreSuccess = itemView.findViewById(R.id.tv_more_success);
            successes = itemView.findViewById(R.id.rv_success);
            tvTitle = itemView.findViewById(R.id.tv_success_title);
        }
    }

    public class UserBaseViewHolder extends RecyclerView.ViewHolder{
        private TextView finishNum;
        private TextView jumpNum;
        private TextView successNum;
        private TextView likeNum;
        private TextView scoreNum;

        public UserBaseViewHolder(@NonNull View itemView) {
            super(itemView);
            finishNum = itemView.findViewById(R.id.tv_finish_num);
            jumpNum = itemView.findViewById(R.id.tv_jump_num);
            successNum = itemView.findViewById(R.id.tv_success_num);
            likeNum = itemView.findViewById(R.id.tv_like_num);
            scoreNum = itemView.findViewById(R.id.tv_score_num);
        }
    }

    /**
     * Has no fields because nothing is bound into this layout.
     */
    public class UserEmptyViewHolder extends RecyclerView.ViewHolder{
        public UserEmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds both sets of mentor views; binding shows one set and hides the other according to
     * identity.
     */
    public class MentorVh extends RecyclerView.ViewHolder {
        private ImageView iv_icon;
        private TextView tv_pro;
        private TextView tv_des;
        private TextView tv_master;
        private ImageView iv_master;
        private TextView tv_tag;

        public MentorVh(@NonNull View itemView) {
            super(itemView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_pro = itemView.findViewById(R.id.tv_pro);
            tv_des = itemView.findViewById(R.id.tv_des);
            tv_master = itemView.findViewById(R.id.tv_master);
            iv_master = itemView.findViewById(R.id.iv_master);
            tv_tag = itemView.findViewById(R.id.tv_tag);
        }
    }

    /**
     * Two avatars, the relationship value and the level badge for the CP card.
     */
    public class RelationShipCpHomeVh extends RecyclerView.ViewHolder {
        private ImageView ivAvatarLeft;
        private ImageView ivAvatarRight;
        private ImageView ivCpLevel;
        private TextView tvCpValue;
        private TextView tvCpLevelValue;

        public RelationShipCpHomeVh(@NonNull View itemView) {
            super(itemView);
            ivAvatarLeft = itemView.findViewById(R.id.ivAvatarLeft);
            ivAvatarRight = itemView.findViewById(R.id.ivAvatarRight);
            ivCpLevel = itemView.findViewById(R.id.ivCpLevel);
            tvCpValue = itemView.findViewById(R.id.tvCpValue);
            tvCpLevelValue = itemView.findViewById(R.id.tvCpLevelValue);
        }
    }
}
