// Stand-in for the BGA photo picker's nine-photo grid: a RecyclerView of photo paths with an add cell and delete, click and move callbacks.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public class BGASortableNinePhotoLayout extends RecyclerView {
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private final ArrayList<String> data = new ArrayList<>();
    private Delegate delegate;
    private int maxItemCount = 9;
    private boolean plusEnable = true;
    private final PhotoAdapter adapter = new PhotoAdapter();

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new GridLayoutManager(context, 3));
        setAdapter(adapter);
    }

    public void setDelegate(Delegate delegate) { this.delegate = delegate; }
    public void setMaxItemCount(int maxItemCount) { this.maxItemCount = maxItemCount; }
    public int getMaxItemCount() { return maxItemCount; }
    public void setPlusEnable(boolean plusEnable) { this.plusEnable = plusEnable; adapter.notifyDataSetChanged(); }
    public int getItemCount() { return data.size(); }
    public ArrayList<String> getData() { return data; }

    public void setData(ArrayList<String> photos) {
        if (photos != data) {
            data.clear();
            if (photos != null) {
                data.addAll(photos);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            data.addAll(photos);
            adapter.notifyDataSetChanged();
        }
    }

    public void addLastItem(String photo) {
        data.add(photo);
        adapter.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /** Moves a photo, as a drag would, and tells the delegate. */
    public void moveItem(int from, int to) {
        if (from < 0 || to < 0 || from >= data.size() || to >= data.size()) {
            return;
        }
        Collections.swap(data, from, to);
        adapter.notifyItemMoved(from, to);
        if (delegate != null) {
            delegate.onNinePhotoItemExchanged(this, from, to, data);
        }
    }

    private boolean showsPlus() {
        return plusEnable && data.size() < maxItemCount;
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView view = new ImageView(parent.getContext());
            int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
            view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView view = (ImageView) holder.itemView;
            if (position >= data.size()) {
                view.setImageResource(android.R.drawable.ic_input_add);
                view.setOnClickListener(v -> {
                    if (delegate != null) {
                        delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, holder.getAdapterPosition(), data);
                    }
                });
                view.setOnLongClickListener(null);
                return;
            }
            String path = data.get(position);
            view.setImageBitmap(BitmapFactory.decodeFile(path));
            view.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (delegate != null && p >= 0 && p < data.size()) {
                    delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, p, data.get(p), data);
                }
            });
            // A long press stands for the delete badge of the grid cell.
            view.setOnLongClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (delegate != null && p >= 0 && p < data.size()) {
                    delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, p, data.get(p), data);
                }
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return data.size() + (showsPlus() ? 1 : 0);
        }
    }
}
