/*
 * Feeds a RecyclerView from a list of LoCalMyFocusModel rows, where each row's own itemType picks
 * both the layout in onCreateViewHolder and the branch in onBindViewHolder. Types 1 and 5 show an
 * author with avatar, name, focus button and intimacy and mentor badges, and type 5 adds a
 * relation icon. Type 2 shows a change button, type 3 is a clickable row and type 0 is a static
 * header. Taps go to one FocusActionListener set through setListener, and are dropped when no
 * listener is set or CommonUtil.isFastClick reports a repeat. The list is kept by reference, so a
 * caller that changes it must notify the adapter itself.
 */
package com.milelia.murdermystery.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.general.widgets.DrawableCenterTextView;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.chat.model.AuthorModel;
import com.milelia.murdermystery.chat.model.LoCalMyFocusModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.List;

/**
 * 我的关注适配器，支持分组显示（作者推荐、我的关注）
 */
public class MyFocusAdater extends RecyclerView.Adapter {
    private Context context;
    /**
     * Shared with the caller and never copied; a null list gives zero rows, and onCreateViewHolder
     * builds holders only for itemType 0, 1, 2, 3 and 5.
     */
    private List<LoCalMyFocusModel> items;
    /**
     * May be null; every click handler checks it before calling back.
     */
    private FocusActionListener listener;


    public void setListener(FocusActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the four tap kinds; position is the adapter position captured when the row was
     * bound.
     */
    public interface FocusActionListener {
        void onItemClick(int position, AuthorModel author);

        /**
         * newStatus is the negation of the author's current focus flag, i.e. the requested state;
         * the adapter does not flip author.focus itself, so the button keeps its old label until
         * the caller updates the model and rebinds.
         */
        void onFocusClick(int position, boolean newStatus, AuthorModel author);

        void onChangeClick();

        void onMoreClick();
    }

    public MyFocusAdater(Context context, List<LoCalMyFocusModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 :items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry falls back to the RecyclerView default type 0, which maps to the header
        // layout.
        LoCalMyFocusModel loCalMyFocusModel = items.get(position);
        if (loCalMyFocusModel != null) {
            return loCalMyFocusModel.itemType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder cast in each branch matches because onCreateViewHolder built the holder from
        // this same type.
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            // 作者推荐item
            AuthorRecommendViewHolder authorHolder = (AuthorRecommendViewHolder) holder;
            LoCalMyFocusModel localMyFocusModel = items.get(position);
            AuthorModel author = null;
            if (localMyFocusModel != null) {
                 author = localMyFocusModel.authorModel;
            }
            // Returns before any view is touched, so a recycled holder keeps the contents and
            // click listeners from its previous binding.
            if (author == null) {
                return;
            }

            ImageLoader.loadImage(context, author.avatar, authorHolder.avatar);
            authorHolder.nickname.setText(TextUtils.isEmpty(author.nickName) ? "" : author.nickName);
            // The fan count is formatted through the format_fans_count resource with focusNum as
            // its argument.
            authorHolder.fansCount.setText(StringUtils.getString(R.string.format_fans_count, author.focusNum));
            authorHolder.description.setText(TextUtils.isEmpty(author.introduction) ? "" : author.introduction);
            authorHolder.focusStatus.setText(author.focus ? context.getString(R.string.already_focus) : context.getString(R.string.add_focus));
            // Selection is the inverse of focus, so the button of an author who is not yet
            // followed is drawn selected.
            authorHolder.focusStatus.setSelected(!author.focus);
            // findViewById returns null when the layout has no such view, so both badges are
            // checked before use.
            if (authorHolder.intimate != null) {
                if (author.friend) {
                    authorHolder.intimate.setVisibility(View.VISIBLE);
                    authorHolder.intimate.setText(author.friendship);
                } else {
                    authorHolder.intimate.setVisibility(View.GONE);
                }
            }

            if (authorHolder.friendship != null) {
                // Mentor wins over disciple when both are true; when both are false the badge is
                // hidden.
                if (author.mentor) {
                    authorHolder.friendship.setText(R.string.master);
                    authorHolder.friendship.setVisibility(View.VISIBLE);
                } else if (author.disciple) {
                    authorHolder.friendship.setText(R.string.apprentice);
                    authorHolder.friendship.setVisibility(View.VISIBLE);
                } else {
                    authorHolder.friendship.setVisibility(View.GONE);
                }
            }

            // Lambdas can only capture effectively final locals, and author is assigned twice, so
            // it is copied first.
            AuthorModel finalAuthor = author;
            // The lambda keeps the bind-time position; if rows shift without a rebind, the
            // callback gets the old index.
            authorHolder.focusStatus.setOnClickListener(v -> {
                if (listener != null && !CommonUtil.isFastClick()) {
                    listener.onFocusClick(position, !finalAuthor.focus, finalAuthor);
                }
            });
            AuthorModel finalAuthor1 = author;
            authorHolder.itemView.setOnClickListener(v -> {
                if (listener != null && !CommonUtil.isFastClick()) {
                    listener.onItemClick(position, finalAuthor1);
                }
            });

        } else if (getItemViewType(position) == 2) {
            ChangeRecommendViewHolder changeHolder = (ChangeRecommendViewHolder) holder;
            // Type 2 binds nothing but this button, which asks the listener for a new set of
            // recommendations.
            changeHolder.changeButton.setOnClickListener(v -> {
                if (listener != null && !CommonUtil.isFastClick()) {
                    listener.onChangeClick();
                }
            });
        } else if (getItemViewType(position) == 3) {
            // Type 3 has no inner views to bind; the whole row is the tap target.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null && !CommonUtil.isFastClick()) {
                    listener.onMoreClick();
                }
            });
        } else if (getItemViewType(position) == 5) {
            // 我的关注item
            FocusItemViewHolder focusHolder = (FocusItemViewHolder) holder;
            LoCalMyFocusModel localMyFocusModel = items.get(position);
            AuthorModel author = null;
            if (localMyFocusModel != null) {
                author = localMyFocusModel.authorModel;
            }
            if (author == null) {
                return;
            }
            ImageLoader.loadImage(context, author.avatar, focusHolder.avatar);
            focusHolder.nickname.setText(TextUtils.isEmpty(author.nickName) ? "" : author.nickName);
            focusHolder.focusStatus.setText(author.focus ? context.getString(R.string.already_focus) : context.getString(R.string.add_focus));
            focusHolder.focusStatus.setSelected(!author.focus);
            if (focusHolder.intimate != null) {
                if (author.friend) {
                    focusHolder.intimate.setVisibility(View.VISIBLE);
                    focusHolder.intimate.setText(author.friendship);
                } else {
                    focusHolder.intimate.setVisibility(View.GONE);
                }
            }
            if (focusHolder.friendship != null) {
                if (author.mentor) {
                    focusHolder.friendship.setText(R.string.master);
                    focusHolder.friendship.setVisibility(View.VISIBLE);
                } else if (author.disciple) {
                    focusHolder.friendship.setText(R.string.apprentice);
                    focusHolder.friendship.setVisibility(View.VISIBLE);
                } else {
                    focusHolder.friendship.setVisibility(View.GONE);
                }
            }

            // Relation 0 hides the icon, 1 and 2 pick their own drawables, and any other value,
            // e.g. 3 or -1, falls through to the third drawable.
            if (author.relation == 0) {
                focusHolder.relationIcon.setVisibility(View.GONE);
            } else {
                focusHolder.relationIcon.setVisibility(View.VISIBLE);
                int relationType = 0;
                if (author.relation == 1) {
                    relationType = R.drawable.ic_relationship_cp;
                } else if (author.relation == 2) {
                    relationType = R.drawable.ic_relationship_guimi;
                } else {
                    relationType = R.drawable.ic_relationship_jiyou;
                }
                focusHolder.relationIcon.setImageResource(relationType);
            }


            AuthorModel finalAuthor = author;
            focusHolder.focusStatus.setOnClickListener(v -> {
                if (listener != null && !CommonUtil.isFastClick()) {
                    listener.onFocusClick(position, !finalAuthor.focus, finalAuthor);
                }
            });
            AuthorModel finalAuthor1 = author;
            focusHolder.itemView.setOnClickListener(v -> {
                if (listener != null && !CommonUtil.isFastClick()) {
                    listener.onItemClick(position, finalAuthor1);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 and 3 get a BaseViewHolder because the bind step reads no views from them.
        if (viewType == 0) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_focus_no_author_header, parent, false));
        } else if (viewType == 1) {
            return new AuthorRecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_focus_author_recommend, parent, false));
        } else if (viewType == 2) {
            return new ChangeRecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_focus_no_author_footer, parent, false));
        } else if (viewType == 3) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message_find_more_author_header, parent, false));
        } else if (viewType == 5) {
            // 我的关注viewHolder
            return new FocusItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_focus_author, parent, false));
        } else {
            return null;
        }
    }

    /**
     * Caches the views of a type 1 row; intimate and friendship may be null when the layout lacks
     * them.
     */
    public static class AuthorRecommendViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nickname;
        private TextView fansCount;
        private TextView description;
        private TextView focusStatus;
        private DrawableCenterTextView intimate;
        private DrawableCenterTextView friendship;

        public AuthorRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.tv_nickname);
            fansCount = itemView.findViewById(R.id.tv_fans_num);
            description = itemView.findViewById(R.id.tv_desc);
            focusStatus = itemView.findViewById(R.id.tv_handle_status);
            intimate = itemView.findViewById(R.id.tv_intimate);
            friendship = itemView.findViewById(R.id.tv_friendship);
        }
    }

    /**
     * Holder for type 2 rows; only the change button is looked up.
     */
    public static class ChangeRecommendViewHolder extends RecyclerView.ViewHolder {
        private TextView changeButton;

        public ChangeRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            changeButton = itemView.findViewById(R.id.tv_change);
        }
    }

    /**
     * Caches the views of a type 5 row, which adds the relation icon to the author fields.
     */
    public static class FocusItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView nickname;
        private TextView focusStatus;
        private TextView friendship;
        private DrawableCenterTextView intimate;
        private ImageView relationIcon;

        public FocusItemViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            nickname = itemView.findViewById(R.id.tv_nickname);
            focusStatus = itemView.findViewById(R.id.tv_handle_status);
            intimate = itemView.findViewById(R.id.tv_intimate);
            friendship = itemView.findViewById(R.id.tv_friendship);
            relationIcon = itemView.findViewById(R.id.ivRelationShip);
        }
    }
}
