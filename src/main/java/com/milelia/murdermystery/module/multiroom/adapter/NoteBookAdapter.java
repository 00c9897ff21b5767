/*
 * Shows the notebook rows held by the NewGamePlayModePresenter singleton as pairs of editable text
 * fields and writes edits back to that presenter. The list is fetched from the presenter when the
 * adapter is built and again in updateData, while updateSingleData replaces one row in place. Each
 * bound row gets focus listeners that copy the typed text into its NoteBookModel when a field
 * loses focus. They then pass the model and its position to updateNodeBook, so the presenter
 * receives changes on blur rather than on each keystroke.
 */
package com.milelia.murdermystery.module.multiroom.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.base.viewholder.BaseViewHolder;
import com.milelia.murdermystery.module.multiroom.model.NoteBookModel;
import com.milelia.murdermystery.module.multiroom.presenter.NewGamePlayModePresenter;

import java.util.ArrayList;
import java.util.List;

public class NoteBookAdapter extends RecyclerView.Adapter<NoteBookAdapter.ViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder and used only to inflate rows.
     */
    private Context mContext;

    private List<NoteBookModel> mData = new ArrayList<>();

    /**
     * One filter array shared by every right-hand field. The first filter replaces an insertion
     * that is exactly one newline with an empty string, so pressing Enter adds nothing. Returning
     * null accepts any other input, so pasted text that contains a newline among other characters
     * passes. The second filter caps the field at 250 characters.
     */
    private InputFilter[] filter = new InputFilter[]{
            new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    if (source.toString().contentEquals("\n"))
                        return "";
                    return null;
                }
            },
            new InputFilter.LengthFilter(250)};
    private NewGamePlayModePresenter newGamePlayModePresenter = NewGamePlayModePresenter.getInstance();

    public NoteBookAdapter() {
        mData = newGamePlayModePresenter.getNoteBookList();
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the presenter handed back no list.
        if (mData == null) return 0;
        return mData.size();
    }

    public void updateData() {
        mData = newGamePlayModePresenter.getNoteBookList();
        notifyDataSetChanged();
    }

    public void updateSingleData(int position, NoteBookModel noteBookModel) {
        // Out-of-range positions are ignored. For example, position 5 on a five-item list returns
        // without changing anything or notifying.
        if (position < 0 || position >= mData.size()) return;
        mData.set(position, noteBookModel);
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NoteBookModel noteBookModel = mData.get(position);
        holder.et_left_desc.setText(noteBookModel.leftDesc);
        holder.et_right_desc.setText(noteBookModel.rightDesc);
        // Only the right field gets the newline and length filters; the left field accepts any
        // text.
        holder.et_right_desc.setFilters(filter);
        holder.et_right_desc.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean b) {
                // Saves the right field when focus is lost, using the position captured at bind time.
                if (!b) {
                    noteBookModel.rightDesc = holder.et_right_desc.getText().toString();
                    newGamePlayModePresenter.updateNodeBook(noteBookModel, position);
                }
            }
        });
        holder.et_left_desc.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean b) {
                // The left field is saved only when it is non-empty on blur, so clearing it leaves
                // the model's previous leftDesc in place. The right field is saved even when it is
                // empty.
                if (!b && !TextUtils.isEmpty(holder.et_left_desc.getText().toString())) {
                    noteBookModel.leftDesc = holder.et_left_desc.getText().toString();
                    newGamePlayModePresenter.updateNodeBook(noteBookModel, position);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Overwritten each time a holder is created; every parent gives the context of the same
        // list.
        mContext = parent.getContext();
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_note_book_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    public class ViewHolder extends BaseViewHolder {
        EditText et_left_desc;
        EditText et_right_desc;

        public ViewHolder(View view) {
            super(view);
            et_left_desc = (EditText) view.findViewById(R.id.et_left_desc);
            et_right_desc = (EditText) view.findViewById(R.id.et_right_desc);
        }
    }
}
