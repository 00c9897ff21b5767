/*
 * Shows note groups. Each row holds a title and a nested list driven by a new
 * NoteContentDetailAdapter built over that group's notes. addNote appends an empty item to the
 * group whose flowId is 0, creating that group with the localized note title when it is missing.
 * When a nested adapter reports that its list is empty, the group is removed from this adapter's
 * items.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseAdapter;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.model.NoteListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 我的笔记
 */
public class NoteTitleAdapter extends BaseAdapter<NoteListModel.Data> {

    private long roomId;

    public NoteTitleAdapter(Context context, List<NoteListModel.Data> items) {
        super(context, R.layout.item_note_title, items);
    }

    public void addNote(){

        NoteListModel.Data  data = null;
        // The loop does not stop at the first match, so if several groups have flowId 0, the last
        // one wins.
        for (NoteListModel.Data data1:items){
            if(data1.flowId==0){//flowId==0为我的笔记
                data= data1;
            }
        }

        if (data == null) {
            data = new NoteListModel.Data();
            data.title =StringUtils.getString(R.string.title_note);
            // Falls back to a new list when the group has no notes list yet.
            List<NoteListModel.Item> list = data.notes == null ? new ArrayList<>() : data.notes;
            list.add(new NoteListModel.Item());
            data.notes = list;

            items.add(data);
            // If the new group is the only item, the whole list is refreshed; otherwise only the
            // new last row is announced as inserted.
            if(items.size()-1>0){
                notifyItemInserted( items.size() - 1);
            }else{
                notifyDataSetChanged();
            }

        } else {
            data.notes.add(new NoteListModel.Item());
            // Only the matched group's row is refreshed here.
            notifyItemChanged(items.lastIndexOf(data));
        }
    }

    /**
     * 设置房间id
     * @param roomId
     */
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public void convert(BaseVh vh, int position, NoteListModel.Data item) {
        RecyclerView recyclerView = (RecyclerView) vh.getViews(R.id.rv_note);
        // Each bind builds a new layout manager and a new nested adapter. roomId is copied into
        // the nested adapter at bind time, so setRoomId must be called before rows bind for their
        // requests to carry it.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        NoteContentDetailAdapter adapter = new NoteContentDetailAdapter(item.notes);
        adapter.setClearCallback(new NoteContentDetailAdapter.ItemClearCallback() {
            @Override
            public void clear() {
                if (items.contains(item)) {
                    items.remove(item);
                    notifyDataSetChanged();
                }
            }
        });
        adapter.setRoomId(roomId);
        recyclerView.setAdapter(adapter);
        vh.setText(R.id.tv_title, item.title);
    }
}
