/*
 * Binds list rows from maps keyed "image", "title" and "info", reusing row views through a
 * ViewHolder kept in each view's tag. Tapping a row title opens an InfoReader, reads an InfoData
 * and closes the reader. If the row position is inside the read result's items, a dialog then
 * shows that entry's title and message. The row position therefore indexes both the map list and
 * the freshly read result, and the dialog text comes from the reader, not from the map.
 */
package com.calmevia.paysdk.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmevia.paysdk.utils.ResourceUtils;

import java.util.List;
import java.util.Map;

import app.sdk.pay.data.info.InfoData;
import app.sdk.pay.data.info.InfoReader;

public class InfoListAdapter extends BaseAdapter {
    /**
     * Shared across getView calls; it is valid only for the row currently being bound.
     */
    ViewHolder holder = null;
    private List<Map<String, Object>> items;
    private LayoutInflater inflater;

    private Context context;

    public InfoListAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Reads the result field set by the title click handler. idx must be within result.items,
     * which the caller checks first.
     */
    public void showDetail(int idx) {

        new AlertDialog.Builder(this.context).setTitle(result.items.get(idx).title)
                .setMessage(result.items.get(idx).message)
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {

                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Replaced on every title tap and read by showDetail.
     */
    InfoData result;

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and its views are stored in the tag. A recycled row takes its
        // holder back from the tag, skipping the lookups.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = inflater.inflate(ResourceUtils.getLayoutId(context, "list"), null);
            holder.icon = convertView.findViewById(ResourceUtils.getId(context, "image"));
            holder.title = convertView.findViewById(ResourceUtils.getId(context, "title"));
            holder.button = convertView.findViewById(ResourceUtils.getId(context, "view"));
            holder.info = convertView.findViewById(ResourceUtils.getId(context, "info"));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // "image" must map to an Integer resource id and "title" and "info" to Strings. A wrong
        // type throws ClassCastException, and a missing image entry unboxes null.
        holder.icon.setBackgroundResource((Integer) items.get(position).get("image"));
        holder.title.setText((String) items.get(position).get("title"));
        holder.info.setText((String) items.get(position).get("info"));
        // The info text is set and then hidden on every bind, so recycled rows never show stale
        // info.
        holder.info.setVisibility(View.GONE);

        // A new listener on each bind replaces the previous one, so it captures this row's current
        // position.
        holder.title.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                InfoReader logic = new InfoReader();
                logic.open();

                result = new InfoData();

                // read() may return null, which is handled by the check below.
                result = logic.read();

                logic.close();

                // Showing the dialog only for an in-range position keeps showDetail from indexing
                // past the read items.
                if (result != null && position >= 0 && position < result.items.size()) {
                    showDetail(position);
                }
            }
        });
        return convertView;
    }

    public final class ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView info;
        public Button button;
    }

}
