/*
 * Shows a room's notes in a vertical list, with a dropdown filter for all notes, the user's own
 * notes or one of four colours. Construction inflates the layout, wires the click handlers,
 * creates the title adapter and builds the six filter entries. setIds then stores the room and
 * script ids and loads the unfiltered list. Each filter pick and each updateDate call requests
 * notes from the multi-room API on an IO thread and passes the result to the title adapter on the
 * main thread. The add-note button shows only while the chosen filter has no colour swatch.
 */
package com.milelia.murdermystery.module.multiroom.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.general.utils.KeyboardUtils;
import com.syritec.general.utils.ToastUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.multiroom.adapter.NoteFilterAdapter;
import com.milelia.murdermystery.module.multiroom.adapter.NoteTitleAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.NoteFilterItemModel;
import com.milelia.murdermystery.module.multiroom.model.NoteListModel;
import com.milelia.murdermystery.utils.SoftInputUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoteBookView extends LinearLayout {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private List<NoteListModel.Data> notes = new ArrayList<>();
    private NoteTitleAdapter titleAdapter;
    private RecyclerView filterView;
    private NoteFilterAdapter adapter;
    private TextView tvFilter;
    private View colorView;
    private View arrow;
    private View addNote;
    private ImageView iv_close;
    private long roomId;
    private long scriptId;

    private OnCloseListener OnCloseListener;

    /**
     * The delegated constructor builds the adapter first, so titleAdapter already exists when
     * setIds passes it the room id; the other constructors leave roomId and scriptId at 0 until
     * setIds is called.
     */
    public NoteBookView(Context context, long roomId, long scriptId) {
        this(context, null);
        setIds(roomId, scriptId);
    }

    public NoteBookView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoteBookView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @SuppressLint("CheckResult")
    private void getNotes(int color) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("color", color);
        map.put("roomId", roomId);
        map.put("scriptId", scriptId);
        MultiRoomClient.getInstance().getMultiRoomApi().getNotes(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<NoteListModel>() {
            @Override
            public void accept(NoteListModel model) throws Exception {
                if (model.code == 1000) {
                    if (model.data != null && titleAdapter != null) {
                        titleAdapter.setData(model.data);
                    }
                } else {
                    ToastUtils.show(model.msg);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {

            }
        });
    }

    private void initData() {
        // The adapter starts on the empty notes list; getNotes later swaps its contents through
        // setData.
        titleAdapter = new NoteTitleAdapter(mContext, notes);
        titleAdapter.setNeedEmpty(true);
        mRecyclerView.setAdapter(titleAdapter);
    }

    private void initRecycleView() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Inflating with this view as root attaches the layout to it, so view is this layout and
        // the lookups below search its children.
        View view = View.inflate(context, R.layout.layout_note_book_view, this);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        filterView = view.findViewById(R.id.rv_fitter);
        tvFilter = view.findViewById(R.id.tv_fitter);
        colorView = view.findViewById(R.id.color_view);
        addNote = view.findViewById(R.id.iv_add_note);
        arrow = view.findViewById(R.id.arrow);
        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != OnCloseListener) {
                    OnCloseListener.close();
                }
                // The keyboard is hidden after the close callback runs, whether or not a listener
                // is set.
                SoftInputUtils.hideSoftInput(context, view);
            }
        });
        //新增笔记
        addNote.setOnClickListener(v -> {
            if (null != titleAdapter) {
                titleAdapter.addNote();
            }
        });
        initRecycleView();
        initData();
        // Each entry holds a label, a swatch drawable (0 for none) and the id sent as color;
        // picking the blue entry, for example, calls getNotes(2).
        List<NoteFilterItemModel> list = new ArrayList<>();
        list.add(new NoteFilterItemModel(StringUtils.getString(R.string.all_note_content), 0, -1));
        list.add(new NoteFilterItemModel(StringUtils.getString(R.string.my_note), 0, 0));
        list.add(new NoteFilterItemModel(StringUtils.getString(R.string.yellow_note), R.drawable.shape_ffffe100_circle, 1));
        list.add(new NoteFilterItemModel(StringUtils.getString(R.string.blue_note), R.drawable.shape_ffa9c1ff_circle, 2));
        list.add(new NoteFilterItemModel(StringUtils.getString(R.string.green_note), R.drawable.shape_ff44d7b6_circle, 3));
        list.add(new NoteFilterItemModel(StringUtils.getString(R.string.orange_note), R.drawable.shape_ffff9640_circle, 4));
        filterView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new NoteFilterAdapter(mContext, list);
        adapter.setOnItemClick(new NoteFilterAdapter.OnItemClick() {
            @Override
            public void click(NoteFilterItemModel model) {
                tvFilter.setText(model.value);
                // The two entries without a swatch (all and own notes) hide the swatch and show
                // add-note; the four colour entries show their swatch and hide add-note.
                colorView.setVisibility(model.color != 0 ? VISIBLE : GONE);
                if (model.color != 0) {
                    colorView.setBackgroundResource(model.color);
                    addNote.setVisibility(GONE);
                } else {
                    addNote.setVisibility(VISIBLE);
                }
                // Items can only be clicked while the filter list is open, so this click runs the
                // toggle listener, which closes the list and turns the arrow back.
                tvFilter.performClick();
                getNotes(model.id);
            }
        });
        filterView.setAdapter(adapter);
        // Shared by the arrow and the label. It hides the keyboard when the context is an
        // Activity, then toggles the filter list; the arrow turns 180 degrees when the list is
        // open and 360 degrees (the same as 0) when it is closed.
        OnClickListener listener = v -> {
            if (mContext instanceof Activity) {
                KeyboardUtils.hideKeyboard((Activity) context);
            }
            if (filterView.getVisibility() == View.VISIBLE) {
                filterView.setVisibility(GONE);
                arrow.setRotation(360);
            } else {
                arrow.setRotation(180);
                filterView.setVisibility(VISIBLE);
            }
        };
        arrow.setOnClickListener(listener);
        tvFilter.setOnClickListener(listener);
    }

    public View getCloseViewForGuide() {
        return iv_close;
    }

    /**
     * Also loads all notes at once with the new ids. Unlike updateDate, it does not reset the
     * filter label or the swatch.
     */
    public void setIds(long roomId, long scriptId) {
        this.roomId = roomId;
        this.scriptId = scriptId;
        if (null != titleAdapter) {
            titleAdapter.setRoomId(roomId);
        }
        getNotes(-1);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.OnCloseListener = listener;
    }

    public interface OnCloseListener {
        void close();
    }

    /**
     * Puts the filter controls back into the all-notes state and reloads with -1; the filter
     * list's visibility is left as it is.
     */
    public void updateDate() {
        //刷新笔记列表（重置为全部笔记）
        tvFilter.setText(R.string.all_note_content);
        colorView.setVisibility(GONE);
        addNote.setVisibility(VISIBLE);
        getNotes(-1);
    }
}
