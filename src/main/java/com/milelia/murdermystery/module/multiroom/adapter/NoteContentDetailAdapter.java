/*
 * Lists the note items of one group in two layouts and keeps them in step with the multi-room API.
 * getItemViewType picks the "mine" layout for items whose color is 0 and the colored tag layout
 * for every other item. When a note field loses focus and holds text, addNote sends it to be
 * created or updated and copies the server's id and content back into the item. A long press
 * confirmed in a dialog calls delNoteTag, which drops unsaved items locally and deletes saved ones
 * on the server before removing them. When the last item goes, the owner's ItemClearCallback is
 * told. setRoomId should be called before any request, otherwise roomId goes out as 0.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.syritec.common.model.BaseModel;
import com.syritec.common.widgets.dialog.CommonDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.base.BaseVh;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.AddNoteModel;
import com.milelia.murdermystery.module.multiroom.model.NoteListModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 我的笔记
 */
public class NoteContentDetailAdapter extends RecyclerView.Adapter<BaseVh> {

    /**
     * The same list object the caller passed in. Items are removed from it directly, so the
     * caller's list shrinks too.
     */
    private List<NoteListModel.Item> list = new ArrayList<>();

    /**
     * View type for items with a nonzero color. onCreateViewHolder uses it to choose the tag
     * layout; every other type gets the "mine" layout.
     */
    public static int TYPE_COLOR = 1;
    public static int TYPE_MINE = 2;
    /**
     * Taken from the parent in onCreateViewHolder and used to build the delete dialogs, so it is
     * set before any row can be long-pressed.
     */
    private Context context;
    private ItemClearCallback clearCallback;
    /**
     * Sent in every add and delete payload; it stays 0 until setRoomId is called.
     */
    private long roomId;

    public NoteContentDetailAdapter(List<NoteListModel.Item> list) {
        this.list = list;
    }
    @SuppressLint("CheckResult")
    private void addNote(String tagContent,NoteListModel.Item item){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", Long.valueOf(item.id < 0L ? -1L : item.id));//没有id就是新增
        jsonObject.addProperty("noteContent",tagContent);
        jsonObject.addProperty("roomId", Long.valueOf(roomId));

        MultiRoomClient.getInstance().getMultiRoomApi()
                .addNote(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddNoteModel>() {
                    @Override
                    public void accept(AddNoteModel addNoteModel) throws Exception {
                        if(addNoteModel.code == 1000){
                            item.id = addNoteModel.data.id;//没有id则赋值
                            item.noteContent = addNoteModel.data.noteContent;//内容赋值，id赋值
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.getLocalizedMessage());
                    }
                });
    }
    @SuppressLint("CheckResult")
    private void delNoteTag(EditText et_note, long id,int  position){
       // No request is made for id -1: the field is emptied and the item is removed locally.
       if(id==-1){//无id删除就是清空数据

            et_note.setText("");
            removeItem(position);//移除
            return;
        }
        // The server delete needs only the note id and the room.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("roomId", roomId);

        MultiRoomClient.getInstance().getMultiRoomApi()
                .delNoteTag(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseModel>() {
                    @Override
                    public void accept(BaseModel baseModel) throws Exception {
                        if(baseModel.code == 1000){
                           // The index is looked up again by id because the list may have changed
                           // while the request was pending. If the id is no longer present,
                           // indexOfId gives -1 and removeItem does nothing.
                           removeItem(indexOfId(id));
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Delete failures are not reported, and the item stays in the list.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }
    /**
     * Out-of-range positions are ignored, and a removal refreshes the whole list. When the list
     * becomes empty, the clear callback lets the owning group remove itself.
     */
    private void removeItem(int position) {
        if (position < 0 || position >= list.size()) return;
        list.remove(position);
        notifyDataSetChanged();
        if(list.size()==0){
            if(clearCallback!=null) {
                clearCallback.clear();
            }
        }
    }

    /**
     * Linear scan that returns the first index whose id matches, or -1 when none does.
     */
    private int indexOfId(long id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id == id) return i;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    @Override
    public int getItemViewType(int position) {
        NoteListModel.Item item=list.get(position);
        // Color 0 maps to TYPE_MINE; any other value, including -1, maps to TYPE_COLOR.
        return item.color==0? TYPE_MINE: TYPE_COLOR;
    }

    public void setClearCallback(ItemClearCallback clearCallback) {
        this.clearCallback = clearCallback;
    }

    /**
     * 设置房间id
     * @param roomId
     */
    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseVh holder, int position) {
        // The listeners created below all capture this item, so they read and write this item's
        // fields when they fire.
        NoteListModel.Item data = list.get(holder.getAdapterPosition());
        int type = getItemViewType(position);
        // Confirms before deleting, then passes the bound position to delNoteTag. Returning false
        // means the long press is not reported as consumed.
        View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final CommonDialog dialog = new CommonDialog(context);
                dialog.showTwoButtons(StringUtils.getString(R.string.dialog_default_tip),
                        StringUtils.getString(R.string.delete_note_warn),
                        StringUtils.getString(R.string.cancel),
                        StringUtils.getString(R.string.ok));
                dialog.setListener(new CommonDialog.OnButtonClickListener() {
                    @Override
                    public void onClickNegative() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickPositive() {
                        dialog.dismiss();
                        if (data != null)
                            delNoteTag((EditText) holder.getViews(R.id.et_note), data.id,position);
                    }
                });
                dialog.show();
                return false;
            }
        };
        if (type == TYPE_COLOR) {
            // A color of -1 hides the swatch. Any other value is applied as a background resource
            // id.
            holder.getViews(R.id.color_view).setVisibility(data.getColor() == -1 ? View.GONE : View.VISIBLE);
            if (data.getColor() != -1) {
                holder.getViews(R.id.color_view).setBackgroundResource(data.getColor());
            }
            // Title, tag text and note text are only filled in when a color name is present.
            // Otherwise the views are cleared.
            if (!TextUtils.isEmpty(data.getColorName())) {
                holder.setText(R.id.tv_title, data.getColorName());
                holder.getTextView(R.id.tv_title).setTextColor(data.getTextColor());
                holder.setText(R.id.tv_content, data.tagContent);
                holder.setText(R.id.et_note, data.noteContent);
            } else {
                holder.setText(R.id.tv_title, "");
                holder.setText(R.id.tv_content, "");
                holder.setText(R.id.et_note, "");
            }
            // Colored rows respond to a long press anywhere on the row, while "mine" rows respond
            // only on the note field below.
            holder.itemView.setOnLongClickListener(onLongClickListener);

        } else {
            EditText noteView = (EditText) holder.getViews(R.id.et_note);
            // The watcher from an earlier bind is stored as a tag on the field and removed first.
            // Without this, a recycled field would keep writing into the earlier item. Removing it
            // before setText also keeps the text set below from reaching any watcher.
            Object oldWatcher = noteView.getTag(R.id.et_note);
            if (oldWatcher instanceof TextWatcher) {
                noteView.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            if (!TextUtils.isEmpty(data.noteContent)) {
                holder.setText(R.id.et_note, data.noteContent);
            } else{
                holder.setText(R.id.et_note, "");
            }
            EditText et_note = (EditText) holder.getViews(R.id.et_note);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit stores the trimmed text in the item, so the model is current even
                    // before focus is lost.
                    data.noteContent= et_note.getText().toString().trim();
                }
            };
            et_note.addTextChangedListener(watcher);
            et_note.setTag(R.id.et_note, watcher);

            holder.getViews(R.id.et_note).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The delete dialog is offered only when the field holds text; an empty field
                    // ignores the long press.
                    if(!TextUtils.isEmpty(holder.getTextView(R.id.et_note).getText().toString())){
                        final CommonDialog dialog = new CommonDialog(context);
                        dialog.showTwoButtons(StringUtils.getString(R.string.dialog_default_tip),
                                StringUtils.getString(R.string.delete_note_warn),
                                StringUtils.getString(R.string.cancel),
                                StringUtils.getString(R.string.ok));
                        dialog.setListener(new CommonDialog.OnButtonClickListener() {
                            @Override
                            public void onClickNegative() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onClickPositive() {
                                dialog.dismiss();
                                if (data != null)
                                    delNoteTag((EditText) holder.getViews(R.id.et_note), data.id,position);
                            }
                        });
                        dialog.show();
                    }

                    return false;
                }
            });
        }
        // Attached for both row types. Losing focus with non-empty text sends it through addNote,
        // and an empty field sends nothing.
        holder.getViews(R.id.et_note).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                //false为失去焦点
                if (!b && !TextUtils.isEmpty(holder.getTextView(R.id.et_note).getText())) {
                    String tagContent = holder.getTextView(R.id.et_note).getText().toString();
                    addNote(tagContent,data);
                }
            }
        });
    }

    @NonNull
    @Override
    public BaseVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = null;
        // Any viewType other than TYPE_COLOR gets the "mine" layout.
        if (viewType == TYPE_COLOR) {
            view = LayoutInflater.from(context).inflate(R.layout.item_note_content_detail, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note_content_mine, parent, false);
        }
        return new BaseVh(view);
    }

    /**
     * Fired by removeItem when a removal leaves the list empty.
     */
    public interface ItemClearCallback {
        void clear();
    }
}
