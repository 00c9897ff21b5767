/*
 * Shows a scrollable map image at a fixed zoom, with tappable area icons laid over it. loadMap
 * waits until the root is measured, then reads the image size from a cached file. It derives a
 * scale, sizes the overlay container to the scaled width and zooms the view to that scale.
 * updateAreas places one icon per area in that container using per-mille coordinates, and adds a
 * clue-count badge and a lock once each icon image loads. The scroll listener shifts the container
 * so the overlay follows horizontal panning, and icons, badges and locks are tracked by area id so
 * later updates change them in place.
 */
package com.milelia.murdermystery.scene;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.shizhefei.view.largeimage.BlockImageLoader;
import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;
import com.syritec.general.base.BaseScene;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.model.SearchClueModel;
import com.milelia.murdermystery.support.image.ImageLoader;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.CustomLargeView;
import com.milelia.murdermystery.view.convenientbanner.utils.ScreenUtil;

import java.io.File;
import java.util.List;

public class ScriptMapScene extends BaseScene {
    private CustomLargeView largeView;
    private FrameLayout flRoot;
    private FrameLayout container;
    private MapItemClickListener itemClickListener;
    /**
     * An area counts as already drawn only when it has an icon here; keys are area ids cast to
     * int.
     */
    private SparseArray<ImageView> clueIcons = new SparseArray<>();
    private SparseArray<ImageView> lockIcons = new SparseArray<>();
    /**
     * Holds badges only for areas whose icon loaded while clues remained.
     */
    private SparseArray<TextView> clueCounts = new SparseArray<>();
    /**
     * Screen size read at construction; loadMap overwrites screenHeight with the root's measured
     * height.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Pixel size of the map file, used in updateAreas to scale icons relative to the container.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Zoom factor set in loadMap; package-visible because MapScaleHook returns it as both zoom
     * limits.
     */
    float scale;
    private int spareValue;

    private ScriptMapScene(ViewGroup rootContent, int layoutId, Context context) {
        this(rootContent, LayoutInflater.from(context).inflate(layoutId, rootContent, false));
    }

    /**
     * Caches one scene per layout id in a SparseArray stored as a tag on sceneRoot, so repeated
     * calls with the same root and layout return the same instance and its views.
     */
    @NonNull
    public static ScriptMapScene getOrCreate(@NonNull ViewGroup sceneRoot, @LayoutRes int layoutId, @NonNull Context context) {
        SparseArray<ScriptMapScene> scenes = (SparseArray<ScriptMapScene>) sceneRoot.getTag(R.id.transition_scene_layoutid_cache);
        if (scenes == null) {
            scenes = new SparseArray<>();
            sceneRoot.setTag(R.id.transition_scene_layoutid_cache, scenes);
        }
        ScriptMapScene scene = scenes.get(layoutId);
        if (scene != null) {
            return scene;
        }
        scene = new ScriptMapScene(sceneRoot, layoutId, context);
        scenes.put(layoutId, scene);
        return scene;
    }


    public ScriptMapScene(@NonNull ViewGroup sceneRoot, @NonNull View layout) {
        super(sceneRoot, layout);
        this.screenWidth = ScreenUtil.getScreenWidth(sceneRoot.getContext());
        this.screenHeight = ScreenUtil.getScreenHeight(sceneRoot.getContext());
        initViews();

    }

    private void initViews() {
        flRoot = rootView.findViewById(R.id.fl_root);
        flRoot.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        largeView = rootView.findViewById(R.id.script_map);
        largeView.setOnDoubleClickListener((view, point) -> {
            //禁止双击放大
            return true;
        });
        // Mirrors only the horizontal scroll: the container's left margin becomes the negative
        // scroll offset, so an icon at x=500 shows at screen x=200 after scrolling 300.
        largeView.setOnScollChangeListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
            layoutParams.leftMargin = -scrollX;
            container.requestLayout();
        });
        largeView.setOnImageLoadListener(new BlockImageLoader.OnImageLoadListener() {
            @Override
            public void onLoadFail(Exception exception) {

            }

            @Override
            public void onLoadImageSize(int width, int height) {

            }

            @Override
            public void onBlockImageLoadFinished() {

            }
        });

        // The scroll listener reads this field only when it fires, so assigning it after
        // registering the listener works.
        container = rootView.findViewById(R.id.fl_container);
    }

    /**
     * Forgets every tracked view and empties the overlay; Glide results still pending for removed
     * icons are dropped by the identity check in updateAreas.
     */
    public void clearAll() {
        clueIcons.clear();
        lockIcons.clear();
        clueCounts.clear();
        if (container != null) {
            container.removeAllViews();
            container.requestLayout();
        }
    }

    /**
     * With no area it falls back to the icon with the smallest area id, because SparseArray orders
     * by key; it returns null when no icons exist or the id is unknown.
     */
    public View getAreaView(SearchClueModel.SearchBean.AreaModel areaModel) {
        if (areaModel == null) {
            if (clueIcons.size() > 0) {
                return clueIcons.valueAt(0);
            }
            return null;
        }
        return clueIcons.get((int) areaModel.areaId);
    }

    /**
     * Posting defers the work until after the root's layout pass, so its measured height is
     * available; a missing file leaves the map and scale unchanged, and any exception is printed
     * and swallowed.
     */
    public void loadMap(String path) {
        flRoot.post(() -> {
            try {
                screenHeight = flRoot.getMeasuredHeight();
                File file = new File(CachePaths.basePath + File.separator + path);
                if (file.exists()) {
                    BitmapDecoderFactory source = new FileBitmapDecoderFactory(file);
                    int[] bounds = source.getImageInfo();
                    imageWidth = bounds[0];
                    imageHeight = bounds[1];
                    // The first two branches compute the same ratio, root height over the image
                    // height once fitted to the screen width. With a 1080x2000 root: 4000x2000
                    // gives 2000/(0.5*1080)≈3.70, 1000x1500 gives 2000*1000/1500/1080≈1.23, and
                    // 1000x3000 takes the last branch, giving 3000/2000=1.5.
                    if (imageWidth > imageHeight) {
                        scale = screenHeight / ((float) imageHeight / imageWidth * screenWidth);
                    } else if (imageHeight < screenHeight) {
                        scale = (float) (screenHeight * imageWidth) / imageHeight / (float) screenWidth;
                    } else {
                        scale = (float) imageHeight / screenHeight;
                    }
                    // The hook is installed after scale is set so that both zoom limits equal it.
                    largeView.setCriticalScaleValueHook(new MapScaleHook(this));
                    // The container is as wide as the scaled screen width, e.g. 1080*3.70≈4000,
                    // and as tall as the root, which sets the frame for the per-mille icon
                    // positions.
                    int width = (int) ((float) screenWidth * scale);
                    container.getLayoutParams().width = width;
                    container.getLayoutParams().height = screenHeight;
                    int midY = screenHeight / 2;
                    largeView.setImage(source);
                    largeView.setEnabled(true);
                    // Zooms around the screen centre to the computed scale.
                    largeView.smoothScale(scale, screenWidth / 2, midY);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        });
    }


    public void setItemClickListener(MapItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * index is passed back unchanged to the click listener; a null map or an empty area list
     * leaves the overlay as it is.
     */
    public void updateAreas(int index, SearchClueModel.MapModel map) {
        if (map == null) {
            return;
        }
        List<SearchClueModel.SearchBean.AreaModel> areas = map.areas;
        if (areas == null || areas.isEmpty()) {
            return;
        }


        // If any incoming area has no icon yet, everything is cleared so the loop below rebuilds
        // the whole list instead of mixing old and new views.
        for (SearchClueModel.SearchBean.AreaModel area : areas) {
            if (clueIcons.get((int) area.areaId) == null) {
                clearAll();
                break;
            }
        }

        int len = areas.size();
        for (int i = 0; i < len; i++) {
            SearchClueModel.SearchBean.AreaModel area = areas.get(i);
            // Known areas are updated in place: badge text or visibility, lock removal once
            // released, and a new click listener capturing this update's area and index.
            if (clueIcons.get((int) area.areaId) != null) {
                TextView textView = clueCounts.get((int) area.areaId);
                // This is null when the area had no clues left when its icon loaded, and no badge
                // is added for it later.
                if (textView != null) {
                    if (area.remainClueNum > 0) {
                        textView.setText(String.valueOf(area.remainClueNum));
                        textView.setVisibility(View.VISIBLE);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                }

                if (area.releaseLock) {
                    if (lockIcons.get((int) area.areaId) != null) {
                        lockIcons.get((int) area.areaId).setVisibility(View.GONE);
                    }
                }

                clueIcons.get((int) area.areaId).setOnClickListener(view -> {
                    // A click is ignored when CommonUtil.isClickWithinInterval(300) returns true.
                    if (CommonUtil.isClickWithinInterval(300)) return;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(index, area);
                    }
                });
                continue;
            }
            ImageView icon = new ImageView(rootView.getContext());
            icon.setOnClickListener(view -> {
                if (CommonUtil.isClickWithinInterval(300)) return;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(index, area);
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // axisX and axisY are per-mille of the container size: axisX 250 in a container 4000
            // pixels wide gives a left margin of 1000.
            params.leftMargin = (int) (container.getLayoutParams().width * (area.axisX / 1000.f));
            params.topMargin = (int) (container.getLayoutParams().height * (area.axisY / 1000.f));
            container.addView(icon, params);
            // The icon is registered before its image loads so the load callback can check it is
            // still the current icon for the area.
            clueIcons.put((int) area.areaId, icon);
            Glide.with(rootView.getContext()).load(area.icon).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Drops results for icons that clearAll removed or a rebuild replaced.
                    if (clueIcons.get((int) area.areaId) != icon) return;
                    int width = resource.getIntrinsicWidth();
                    int height = resource.getIntrinsicHeight();
                    ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
                    // Icon width is the drawable's intrinsic width scaled by container width over
                    // map width: a 200-pixel drawable on a 4000-pixel map in a 2000-pixel
                    // container becomes 100. The height keeps the drawable's aspect ratio.
                    layoutParams.width = (int) (container.getWidth() / ((float) imageWidth / (float) width));
                    layoutParams.height = (int) (layoutParams.width / ((float) width / (float) height));
                    icon.setImageDrawable(resource);

                    TextView num = new TextView(rootView.getContext());
                    num.setTextSize(14);
                    num.setTextColor(0xFF4F3A2D);
                    num.setText(String.valueOf(area.remainClueNum));
                    num.setGravity(Gravity.CENTER);
                    num.setPadding(0, 0, 0, CommonUtil.dpToPx(5));
                    num.setTypeface(Typeface.DEFAULT_BOLD);
                    num.setBackgroundResource(R.drawable.ic_map_clue_num);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The badge's left edge sits 20dp left of the icon's horizontal centre, and
                    // its top sits 36dp above the icon's top.
                    lp.leftMargin = params.leftMargin + (layoutParams.width / 2 - CommonUtil.dpToPx(20));
                    lp.topMargin = (int) (container.getLayoutParams().height * (area.axisY / 1000.f)) - CommonUtil.dpToPx(36);
                    // Only areas with clues left get a badge.
                    if (area.remainClueNum > 0) {
                        container.addView(num, lp);
                        clueCounts.put((int) area.areaId, num);
                    }


                    // A still-locked area gets a lock 27dp above the icon's top and 38dp right of
                    // the badge position, which is computed even when no badge was added.
                    if (!area.releaseLock) {
                        ImageView lock = new ImageView(rootView.getContext());
                        lock.setImageResource(R.drawable.ic_map_clue_lock);
                        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams1.topMargin = (int) (container.getLayoutParams().height * (area.axisY / 1000.f)) - CommonUtil.dpToPx(27);
                        layoutParams1.leftMargin = lp.leftMargin + CommonUtil.dpToPx(38);
                        container.addView(lock, layoutParams1);
                        lockIcons.put((int) area.areaId, lock);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        }
    }

    public interface MapItemClickListener {
        void onItemClick(int index, SearchClueModel.SearchBean.AreaModel area);
    }
}
