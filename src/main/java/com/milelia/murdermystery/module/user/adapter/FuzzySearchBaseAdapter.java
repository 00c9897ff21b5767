package com.milelia.murdermystery.module.user.adapter;

import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.HanziToPinyin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A list that its filter narrows to the items whose name contains the typed text, or whose name
 * in pinyin does (letters match without regard to case).
 * An empty text shows every item. Subclasses bind the rows of {@code data}, the shown items.
 */
public abstract class FuzzySearchBaseAdapter<T extends FuzzySearchBaseAdapter.FuzzySearchable, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements Filterable {

    /** What an item is searched by. */
    public interface FuzzySearchable {
        String getRegion();

        String getRegionPinYin();

        String getSourceKey();

        ArrayList<HanziToPinyin.Token> getFuzzyKey();
    }

    private final List<T> source;
    protected List<T> data;
    private Filter filter;

    public FuzzySearchBaseAdapter(List<T> source) {
        this.source = source == null ? new ArrayList<>() : new ArrayList<>(source);
        this.data = new ArrayList<>(this.source);
    }

    /** Called when the shown items turn empty or stop being empty. */
    public abstract void onEmptyChanged(boolean empty);

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<T> matches = new ArrayList<>();
                    String text = constraint == null ? "" : constraint.toString().trim();
                    for (T item : source) {
                        if (matches(item, text)) {
                            matches.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    boolean wasEmpty = data.isEmpty();
                    data = (List<T>) results.values;
                    notifyDataSetChanged();
                    if (wasEmpty != data.isEmpty()) {
                        onEmptyChanged(data.isEmpty());
                    }
                }
            };
        }
        return filter;
    }

    static boolean matches(FuzzySearchable item, String text) {
        if (text.isEmpty()) {
            return true;
        }
        String name = item.getRegion();
        if (name != null && name.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
            return true;
        }
        String pinyin = item.getRegionPinYin();
        return pinyin != null && pinyin.toUpperCase(Locale.ROOT)
                .contains(text.replace(" ", "").toUpperCase(Locale.ROOT));
    }
}
