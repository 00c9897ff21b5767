/*
 * Binds author search results into rows showing avatar, nickname, fan count and a follow button,
 * and passes taps to a listener set through setListener. Both the row tap and the follow tap do
 * nothing while no listener is set or CommonUtil.isFastClick reports a repeat tap. A follow tap
 * passes the opposite of the item's current focus flag, and the list and the redraw are left to
 * the listener.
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

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.chat.model.AuthorModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;

import java.util.List;

public class AuthorSearchResultAdapter extends RecyclerView.Adapter<AuthorSearchResultAdapter.AuthorViewHolder> {

    private Context context;
    /**
     * Held by reference; when it is null, getItemCount reports 0.
     */
    private List<AuthorModel> items;
    private OnAuthorActionListener listener;

    public AuthorSearchResultAdapter(Context context, List<AuthorModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull AuthorViewHolder holder, int position) {
        AuthorModel item = items.get(position);
        // A null entry skips all binding, so its row keeps the views and listeners from its last
        // bind.
        if (item != null) {
            ImageLoader.loadAvatar(context, item.avatar, holder.avatarView);
            holder.nicknameView.setText(TextUtils.isEmpty(item.nickName) ? "" : item.nickName);
            holder.fansView.setText(String.format(context.getString(R.string.format_fans_count), item.focusNum));
            holder.statusView.setText(context.getString(item.focus ? R.string.already_focus : R.string.add_focus));
            // Selected means not yet followed, so the button's selector can style the add state
            // differently from the followed state.
            holder.statusView.setSelected(!item.focus);

            // The position is the one captured at bind time; for example, an item with focus true
            // sends isFocus false, which asks to unfollow.
            holder.statusView.setOnClickListener(v -> {
                if (listener != null && !CommonUtil.isFastClick()) {
                    listener.onFocusClick(position, !item.focus, item);
                }
            });

            holder.itemView.setOnClickListener(v -> {
                if (listener != null && !CommonUtil.isFastClick()) {
                    listener.onItemClick(position, item);
                }
            });
        }
    }

    @NonNull
    @Override
    public AuthorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AuthorViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_author_result, parent, false));
    }

    public void setListener(OnAuthorActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class AuthorViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView nicknameView;
        private TextView fansView;
        private TextView statusView;

        public AuthorViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_avatar);
            nicknameView = itemView.findViewById(R.id.tv_nickname);
            fansView = itemView.findViewById(R.id.tv_fans_num);
            statusView = itemView.findViewById(R.id.tv_handle_status);
        }
    }

    /**
     * isFocus in onFocusClick is the state being requested, not the current one.
     */
    public interface OnAuthorActionListener {
        void onItemClick(int position, AuthorModel author);

        void onFocusClick(int position, boolean isFocus, AuthorModel author);
    }
}
