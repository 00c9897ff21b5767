/*
 * Lays out timeline image thumbnails in a RecyclerView and opens ShowPictureActivity when one is
 * tapped. onCreateViewHolder sizes each square cell from screen width and image count,
 * onBindViewHolder loads the small image and wires the tap, and startPictureActivity packs every
 * image's original and small paths plus the tapped view's window position and size into the launch
 * bundle. The context saved in onCreateViewHolder is the one later used for loading images and
 * starting the activity.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.circle.model.ContentImg;
import com.milelia.murdermystery.module.multiroom.model.HomeTimeLineModel;
import com.milelia.murdermystery.showpicture.ShowPictureActivity;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.convenientbanner.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class TimeLinePicAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied, so getItemCount reads the caller's list directly.
     */
    private List<HomeTimeLineModel.HomeTimeLineFiles> list;

    private Context context;
    public TimeLinePicAdapter(List<HomeTimeLineModel.HomeTimeLineFiles> list) {
        this.list = list;

    }

    /**
     * Builds the pager data from all images, not only the tapped one, so the viewer can swipe
     * through the whole set; clickposition selects where it starts.
     */
    private void startPictureActivity(List<HomeTimeLineModel.HomeTimeLineFiles> img_urls, int width, int height, ImageView imageView, int clickposition) {
        ArrayList<ContentImg> datas = new ArrayList<>();
        for (int i = 0; i < img_urls.size(); i++) {
            ContentImg contentImg = new ContentImg();
            contentImg.img_url = img_urls.get(i).oriPath;
            contentImg.min_img_url = img_urls.get(i).minPath;
            datas.add(contentImg);
        }
        Intent intent = new Intent(context, ShowPictureActivity.class);
        Bundle bundle = new Bundle();
        //这里传递了4个参数到ShowPictureActivity中，依次为启动图片x，y偏移量，宽，高
        int[] location = new int[2];
        // Window coordinates are read at tap time, so they reflect the current scroll position of
        // the list.
        imageView.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        bundle.putInt("x", x);
        bundle.putInt("y", y);
        bundle.putInt("width", width);
        bundle.putInt("hight", height);
        bundle.putInt("firstpos", 0);
        //这里传递的是图片全屏显示中进行ViewPager滑动的数据源
        bundle.putParcelableArrayList("imgdatas", datas);
        //这里表明是从GridView中取出的图片
        bundle.putBoolean("isgridview", true);
        bundle.putInt("position", clickposition);
        // Two or four images are reported as a 2-column grid and any other count as 3 columns,
        // e.g. 5 images gives column_num 3.
        if(img_urls.size() == 2 || img_urls.size() == 4){
            bundle.putInt("column_num", 2);
        }else{
            bundle.putInt("column_num", 3);
        }
        // Both grid gaps are 2dp, passed to the viewer in pixels.
        bundle.putInt("horizontal_space",CommonUtil.dpToPxWithContext(context,2));
        bundle.putInt("vertical_space",CommonUtil.dpToPxWithContext(context,2));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageLoader.load(context, list.get(position).minPath, ((ItemVh) holder).iv_pic, CommonUtil.dpToPx(4));
        holder.itemView.setOnClickListener(v -> {
            // Width and height come from the position captured at bind, while the start index uses
            // getAdapterPosition read at tap time.
            startPictureActivity(list, list.get(position).width, list.get(position).height,((ItemVh) holder).iv_pic,holder.getAdapterPosition());
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_time_line_pic_item, parent, false);
        ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
        // Cell size depends on the total image count, not on the cell's position.
        int size = list.size();
        // If the screen is 1080px and 135dp converts to 405px, 675px remain; one image then gets
        // 450px plus 5dp, and each of several images gets 225px.
        int width = ScreenUtil.getScreenWidth(context)-CommonUtil.dpToPx(135);
        if (size == 1){
            layoutParams.width = (int) (width * 2f / 3 + CommonUtil.dpToPx(5));
            layoutParams.height = (int)(width * 2f / 3 + CommonUtil.dpToPx(5));
        }else {
            layoutParams.width = (int) (width  *1f/3);
            layoutParams.height = (int)(width  *1f/3);
        }
        ItemVh itemVh = new ItemVh(item);
        return itemVh;
    }

    private static class ItemVh extends RecyclerView.ViewHolder {
        ImageView iv_pic;
        public ItemVh(@NonNull View itemView) {
            super(itemView);
            iv_pic = (ImageView) itemView.findViewById(R.id.iv_pic);
        }

    }

}
