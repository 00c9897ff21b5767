// Stand-in for BGAPhotoPicker's nine-photo grid (not served): photos with a delete mark, an add
// cell while below the maximum, long-press drag to reorder; the delegate gets each action.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class BGASortableNinePhotoLayout extends RecyclerView {
    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout layout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout layout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    private static final int COLUMNS = 3;
    private final ArrayList<String> data = new ArrayList<>();
    private final PhotoAdapter adapter = new PhotoAdapter();
    private Delegate delegate;
    private int maxItemCount = 9;

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
        setAdapter(adapter);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView rv, @NonNull ViewHolder holder) {
                return holder.getAdapterPosition() < data.size() ? super.getMovementFlags(rv, holder) : 0;
            }

            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull ViewHolder from, @NonNull ViewHolder to) {
                int a = from.getAdapterPosition();
                int b = to.getAdapterPosition();
                if (a >= data.size() || b >= data.size()) {
                    return false;
                }
                Collections.swap(data, a, b);
                adapter.notifyItemMoved(a, b);
                if (delegate != null) {
                    delegate.onNinePhotoItemExchanged(BGASortableNinePhotoLayout.this, a, b, getData());
                }
                return true;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder holder, int direction) {
                // swiping is off
            }
        }).attachToRecyclerView(this);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        adapter.notifyDataSetChanged();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public ArrayList<String> getData() {
        return new ArrayList<>(data);
    }

    public void setData(ArrayList<String> photos) {
        data.clear();
        if (photos != null) {
            data.addAll(photos);
        }
        adapter.notifyDataSetChanged();
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            data.addAll(photos);
            adapter.notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        data.remove(position);
        adapter.notifyDataSetChanged();
    }

    public int getItemCount() {
        return data.size();
    }

    private class PhotoAdapter extends Adapter<PhotoHolder> {
        @NonNull
        @Override
        public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PhotoHolder(parent.getContext(), parent.getMeasuredWidth() > 0
                    ? parent.getMeasuredWidth() / COLUMNS : parent.getResources().getDisplayMetrics().widthPixels / COLUMNS);
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
            if (position >= data.size()) {
                holder.image.setImageDrawable(null);
                holder.image.setBackgroundColor(0xFFE6E6E6);
                holder.label.setText("+");
                holder.delete.setVisibility(GONE);
                holder.itemView.setOnClickListener(v -> {
                    if (delegate != null) {
                        delegate.onClickAddNinePhotoItem(BGASortableNinePhotoLayout.this, v, holder.getAdapterPosition(), getData());
                    }
                });
                return;
            }
            String model = data.get(position);
            holder.label.setText("");
            holder.image.setBackgroundColor(0xFFCCCCCC);
            Glide.with(holder.image).load(model.startsWith("http") ? model : new File(model)).into(holder.image);
            holder.delete.setVisibility(VISIBLE);
            holder.delete.setOnClickListener(v -> {
                if (delegate != null) {
                    int at = holder.getAdapterPosition();
                    delegate.onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout.this, v, at, data.get(at), getData());
                }
            });
            holder.itemView.setOnClickListener(v -> {
                if (delegate != null) {
                    int at = holder.getAdapterPosition();
                    delegate.onClickNinePhotoItem(BGASortableNinePhotoLayout.this, v, at, data.get(at), getData());
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size() < maxItemCount ? data.size() + 1 : data.size();
        }
    }

    private static class PhotoHolder extends ViewHolder {
        final ImageView image;
        final TextView label;
        final TextView delete;

        PhotoHolder(Context context, int side) {
            super(new FrameLayout(context));
            FrameLayout cell = (FrameLayout) itemView;
            cell.setLayoutParams(new LayoutParams(side, side));
            int gap = side / 20;
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams fill = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fill.setMargins(gap, gap, gap, gap);
            cell.addView(image, fill);
            label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.DKGRAY);
            label.setTextSize(28);
            cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            delete = new TextView(context);
            delete.setText("×");
            delete.setGravity(Gravity.CENTER);
            delete.setTextColor(Color.WHITE);
            delete.setBackgroundColor(0xCCD32F2F);
            int mark = side / 5;
            cell.addView(delete, new FrameLayout.LayoutParams(mark, mark, Gravity.TOP | Gravity.END));
        }
    }
}
