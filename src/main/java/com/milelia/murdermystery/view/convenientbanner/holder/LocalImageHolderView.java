/*
 * Shows one image per page: initView, called from Holder's constructor, finds the first ImageView
 * in the item view, and updateUI chooses how to load that image from the type of the data it gets.
 */
package com.milelia.murdermystery.view.convenientbanner.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.module.multiroom.model.BannerListModel;

/**
 * A banner page that is one picture: a banner's picture, an image address or a drawable id.
 */
public class LocalImageHolderView<T> extends Holder<T> {

    private final Context context;
    private ImageView imageView;

    public LocalImageHolderView(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = findImage(itemView);
    }

    /**
     * Depth-first search in child order, returning the view itself if it is an ImageView. If there
     * is none it returns null, and updateUI then does nothing.
     */
    private static ImageView findImage(View view) {
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findImage(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void updateUI(T data) {
        if (imageView == null || data == null) {
            return;
        }
        // An Integer is treated as a drawable resource id, a ListBean loads its bannerUrl through
        // ImageLoader, and any other value is turned into a string and passed to ImageLoader as
        // the image address.
        if (data instanceof Integer) {
            imageView.setImageResource((Integer) data);
        } else if (data instanceof BannerListModel.DataBean.ListBean) {
            ImageLoader.loadImage(context, ((BannerListModel.DataBean.ListBean) data).bannerUrl, imageView);
        } else {
            ImageLoader.loadImage(context, String.valueOf(data), imageView);
        }
    }
}
