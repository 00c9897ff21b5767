/*
 * Binds a list of order records to rows of the item_ykhw_money_record layout and shows five text
 * fields per row: product name, amount, pay type, pay time and pay status. Layout and view ids are
 * looked up by name through ResourceUtils, so the row layout must hold a TextView for each id used
 * below.
 */
package com.calmevia.paysdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calmevia.paysdk.utils.ResourceUtils;

import game.payment.model.OrderRecord;

import java.util.List;

/**
 * One row per spend record: product, amount, pay way, time and state.
 */
public class MoneyRecordAdapter extends BaseAdapter {
    /**
     * The list is kept as given, not copied, so a change the caller makes to it shows up after
     * notifyDataSetChanged.
     */
    private final Context context;
    private final List<OrderRecord> records;

    public MoneyRecordAdapter(Context context, List<OrderRecord> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old texts until every field is set again below, so each field
        // must be rewritten on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    ResourceUtils.getLayoutId(context, "item_ykhw_money_record"), parent, false);
        }
        OrderRecord record = records.get(position);
        text(convertView, "txt_mch_record_name", record.getProductName());
        text(convertView, "txt_mch_record_amount", record.getAmount());
        text(convertView, "txt_mch_record_way", record.getPayType());
        text(convertView, "txt_mch_record_time", record.getPayTime());
        text(convertView, "txt_mch_record_status", record.getPayStatus());
        return convertView;
    }

    /**
     * Resolves the id by name on each call, then casts the view to TextView; a missing id or a
     * view of another type fails here.
     */
    private void text(View row, String id, String value) {
        ((TextView) row.findViewById(ResourceUtils.getId(context, id))).setText(value);
    }
}
