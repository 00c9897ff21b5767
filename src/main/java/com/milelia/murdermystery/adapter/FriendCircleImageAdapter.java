/*
 * Shows a post's image thumbnails in a grid and opens the full picture viewer when one is tapped.
 * Binding loads each thumbnail from minPath. A tap builds the list of every image in this adapter
 * and starts ShowPictureActivity. It passes the tapped view's on-screen position, the image's
 * stored size, the tapped index and the grid layout.
 */
package com.milelia.murdermystery.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.general.adapter.BaseVh;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.GlideImageLoader;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.circle.model.ContentImg;
import com.milelia.murdermystery.module.circle.model.DynamicListModel;
import com.milelia.murdermystery.showpicture.ShowPictureActivity;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleImageAdapter extends RecyclerView.Adapter<BaseVh> {

    private Context context;
    private List<DynamicListModel.DataBean.ListBean.FilesBean> images;

    public FriendCircleImageAdapter(Context context, List<DynamicListModel.DataBean.ListBean.FilesBean> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseVh holder, int position) {
        // A null entry gets no image and no click listener.
        DynamicListModel.DataBean.ListBean.FilesBean data = images.get(position);
        if (data != null) {
            GlideImageLoader.loadUrl(context, holder.getImageView(R.id.iv_image), data.minPath, R.mipmap.ic_rect_img_small_default, R.mipmap.ic_rect_img_small_default);
            ClickThrottler.setClickListener(holder.itemView, view -> {
                // images.size() is read when the tap happens, while position is the one captured
                // at this bind.
                openPictureViewer(images.size(), holder.getImageView(R.id.iv_image), data.width, data.height, position);
            });
        }
    }

    @NonNull
    @Override
    public BaseVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseVh(LayoutInflater.from(context).inflate(R.layout.item_friend_circle_image, parent, false));
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    /**
     * itemSize must not exceed images.size(), because every index below it is read from images.
     */
    private void openPictureViewer(int itemSize, View view, int width, int high, int itemposition) {
        ArrayList<ContentImg> mContentImgs = new ArrayList<>();
        for (int i = 0; i < itemSize; i++) {
            ContentImg contentImg = new ContentImg();
            contentImg.img_url = images.get(i).oriPath;
            contentImg.min_img_url = images.get(i).minPath;
            mContentImgs.add(contentImg);
        }

        Intent intent = new Intent(context, ShowPictureActivity.class);
        Bundle bundle = new Bundle();
        int[] location = new int[2];
        // The tapped thumbnail's window location gives the viewer its start point; width and high
        // come from the image data, not from the view's measured size.
        view.getLocationInWindow(location);
        int startx = location[0];
        int starty = location[1];
        bundle.putInt("x", startx);
        bundle.putInt("y", starty);
        bundle.putInt("width", width);
        bundle.putInt("hight", high);
        bundle.putInt("firstpos", 0);
        bundle.putParcelableArrayList("imgdatas", mContentImgs);
        bundle.putBoolean("isgridview", true);
        bundle.putInt("position", itemposition);
        // The column count follows the image count: 2 or 4 images give 2 columns, while 1, 3 or 5
        // images give 3.
        if (itemSize == 2 || itemSize == 4) {
            bundle.putInt("column_num", 2);
        } else {
            bundle.putInt("column_num", 3);
        }
        // Both spacings are 2dp converted to pixels for the current screen density.
        bundle.putInt("horizontal_space", DimensionUtils.dpToPxInt(2));
        bundle.putInt("vertical_space", DimensionUtils.dpToPxInt(2));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
