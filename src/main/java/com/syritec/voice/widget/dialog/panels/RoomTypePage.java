/*
 * Builds the room-type panel: a five-column grid of categories loaded from the server, a second
 * grid with three fixed game entries, and a confirm button. Item clicks reach onTypeSelected or
 * onGameTypeSelected through the two listener adapters, and each one clears the other grid's
 * selection. Confirm takes the selected item, returns early when it matches the current room, and
 * otherwise sends a ModifyRoomInfo request handled by TabSelectCallback. restoreState fetches the
 * category list once and preselects the current room's category; it uses the adapter built in
 * createView, so it must follow createView.
 */
package com.syritec.voice.widget.dialog.panels;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.widgets.GridSpacingItemDecoration;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ScreenUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.VoiceRoomSortAdapter;
import com.syritec.voice.http.request.ModifyRoomInfo;
import com.syritec.voice.http.request.VoiceRoomTypeListRequest;
import com.syritec.voice.model.VoiceTabItemModel;
import com.syritec.voice.support.VoiceRoomManager;

import java.util.ArrayList;
import java.util.List;

public class RoomTypePage  extends BasePanel {

    /**
     * Both lists are the ones handed to the adapters and are changed only in place: classifyItems
     * by restoreState, gameItems in createView.
     */
    private final List<VoiceTabItemModel> classifyItems = new ArrayList<>();//分类页面
    private final List<VoiceTabItemModel> gameItems = new ArrayList<>();//游戏页面

    RoomTypeCallback callback2;
    private VoiceRoomSortAdapter classifyAdapter;
    private VoiceRoomSortAdapter gameAdapter;
    private RecyclerView classifyRecycler;
    private RecyclerView gameRecycler;
    TextView confirmView;

    public RoomTypePage(RoomTypeCallback callback2) {
        this.callback2 = callback2;
    }

    @Override
    public void restoreState() {
        // The request is made only while no categories are loaded, so after a non-empty reply
        // later calls do nothing; a null or empty reply leaves the list empty and the next call
        // tries again.
        if(classifyItems == null || classifyItems.isEmpty()){
            VoiceRoomTypeListRequest request = new VoiceRoomTypeListRequest();
            request.getNetFlowable().subscribe(new ResultSubscriber<List<VoiceTabItemModel>>() {
                @Override
                public void onFailure(int code, Throwable t) {
                    ToastUtils.show(t.getMessage());
                }

                @Override
                public void onSuccess(List<VoiceTabItemModel> data) {
                    if (data != null && !data.isEmpty()) {
                        classifyItems.clear();
                        classifyItems.addAll(data);
                        if (VoiceRoomManager.roomInfo != null) {
                            // The loop does not stop at the first match, so if two categories had
                            // the room's categoryId the later one would stay selected; without
                            // room info nothing is preselected.
                            for (int i = 0, size = classifyItems.size(); i < size; i++) {
                                VoiceTabItemModel itemModel = classifyItems.get(i);
                                if(itemModel.categoryId == VoiceRoomManager.roomInfo.categoryId){
                                    classifyAdapter.setSelectPosition(i);
                                }
                            }
                        }
                        classifyAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public String getTitle() {
        return StringUtils.getString(R.string.switch_room_type);
    }

    @Override
    public int getTitleIconRes() {
        return 0;
    }

    @Override
    public int getCloseIconRes() {
        return R.mipmap.ic_dialog_close;
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_voice_room_classify, null);
        confirmView = view.findViewById(R.id.tv_sure);
        int itemWidth = 48;
        int columnCount = 5;
        // The gap between columns is the screen width minus five 48 dp items and 24 dp of padding
        // on each side, split over four gaps; on a 1080 px screen at 3 px per dp this is (1080 -
        // 720 - 144) / 4 = 54 px, with any remainder dropped.
        int spaceWidth = (ScreenUtils.getScreenWidth(context) - DimensionUtils.dpToPxInt(itemWidth) * columnCount - DimensionUtils.dpToPxInt(24) * 2) / (columnCount - 1);
        classifyRecycler = view.findViewById(R.id.rv_classify);
        classifyRecycler.setLayoutManager(new GridLayoutManager(context, columnCount));
        classifyRecycler.addItemDecoration(new GridSpacingItemDecoration(columnCount, spaceWidth, false));
        classifyAdapter = new VoiceRoomSortAdapter(context, classifyItems);
        classifyAdapter.setOnItemClickCallback(new TypeItemClickListener(this));
        classifyRecycler.setAdapter(classifyAdapter);

        gameRecycler = view.findViewById(R.id.rv_game);
        gameRecycler.setLayoutManager(new GridLayoutManager(context, columnCount));
        gameRecycler.addItemDecoration(new GridSpacingItemDecoration(columnCount, spaceWidth, false));
        // Cleared first so a repeated createView does not add the three game entries twice.
        gameItems.clear();
        gameItems.add(VoiceTabItemModel.VOICE_GAME_DOODLE_TAB_MODEL);
        gameItems.add(VoiceTabItemModel.VOICE_GAME_PIA_TAB_MODEL);
        gameItems.add(VoiceTabItemModel.VOICE_GAME_SOUP_TAB_MODEL);
        gameAdapter = new VoiceRoomSortAdapter(context, gameItems);
        gameAdapter.setOnItemClickCallback(new GameItemClickListener(this));
        gameRecycler.setAdapter(gameAdapter);

        ClickThrottler.setClickListener(confirmView, v -> {
            // With no valid selection in either grid the toast is shown; the lookup below then
            // finds no item and the handler returns before sending anything.
            if((classifyAdapter.getSelectPosition() < 0 || classifyAdapter.getSelectPosition() >= classifyItems.size()) &&
                    (gameAdapter.getSelectPosition() < 0 || gameAdapter.getSelectPosition() >= gameItems.size())){
                ToastUtils.show(StringUtils.getString(R.string.please_choose_type_of_voice_room_first));
            }
            // Without current room info there is nothing to compare against, so nothing is sent.
            if(VoiceRoomManager.roomInfo == null) {
                return;
            }
            VoiceTabItemModel tabItemModel = null;
            // If both grids somehow held a valid selection, the category one would be used.
            if (classifyAdapter.getSelectPosition() >= 0 && classifyAdapter.getSelectPosition() < classifyAdapter.getItemCount()) {
                tabItemModel = classifyItems.get(classifyAdapter.getSelectPosition());
            } else if (gameAdapter.getSelectPosition() >= 0 && gameAdapter.getSelectPosition() < gameAdapter.getItemCount()) {
                tabItemModel = gameItems.get(gameAdapter.getSelectPosition());
            }
            if(tabItemModel == null) {
                return;
            }
            // For entries with categoryId 99 the check compares gameType, otherwise categoryId; a
            // match with the current room sends no request.
            if (tabItemModel.categoryId == 99) {
                if(TextUtils.equals(VoiceRoomManager.roomInfo.gameType, tabItemModel.gameType)) {
                    return;
                }
            } else {
                if(VoiceRoomManager.roomInfo.categoryId == tabItemModel.categoryId){
                    return;
                }
            }
            new ModifyRoomInfo().setCategory(tabItemModel).getNetFlowable().subscribe(new TabSelectCallback(this, tabItemModel));
        });
        return view;
    }

    public interface RoomTypeCallback{
        void onTypeChosen(VoiceTabItemModel tabModel2);
    }

    /**
     * Selects the category at position and clears the game grid with -1; confirm is highlighted
     * only when room info exists and the category differs, so in a room with category 3, tapping 5
     * highlights it and tapping 3 does not.
     */
    public void onTypeSelected(Object item, int position) {
        VoiceTabItemModel tabModel = (VoiceTabItemModel) item;
        if (tabModel != null) {
            gameAdapter.setSelectPosition(-1);
            classifyAdapter.setSelectPosition(position);
            confirmView.setSelected(VoiceRoomManager.roomInfo != null && tabModel.categoryId != VoiceRoomManager.roomInfo.categoryId);
        }
    }

    public void onGameTypeSelected(Object item, int position) {
        VoiceTabItemModel tabModel = (VoiceTabItemModel) item;
        if (tabModel != null) {
            classifyAdapter.setSelectPosition(-1);
            gameAdapter.setSelectPosition(position);
            // Confirm is highlighted when either the game type or the category differs from the
            // current room; with no room info both flags are false, so it stays unselected.
            boolean b = VoiceRoomManager.roomInfo != null && !tabModel.gameType.equals(VoiceRoomManager.roomInfo.gameType);
            boolean b2 = VoiceRoomManager.roomInfo != null && tabModel.categoryId != VoiceRoomManager.roomInfo.categoryId;
            confirmView.setSelected(b || b2);
        }
    }
}
