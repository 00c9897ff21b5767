/*
 * Music and ambient sound panel. restoreState loads the dress list through DressListApi, marks the
 * worn entry as selected in the adapter, and either binds it to the MusicPlayView or hides that
 * view. A list item click, or next and close on the player, goes through wearDress, which sends
 * WearDressApi and on success updates the model's wear flag, the adapter selection and the player.
 * The dresses list is shared by the adapter, the item decoration and the player callbacks, and
 * restoreState needs createView to have run first because it uses adapter and musicView.
 */
package com.syritec.voice.widget.dialog.panels;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.common.http.ResultSubscriber;
import com.syritec.common.http.dress.DressListApi;
import com.syritec.common.http.dress.WearDressApi;
import com.syritec.common.model.DressAllModel;
import com.syritec.common.model.DressInfoModel;
import com.syritec.common.model.WearDressModel;
import com.syritec.general.callback.ItemListener;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.voice.R;
import com.syritec.voice.adapter.MusicEnvironmentAdapter;
import com.syritec.voice.event.CountOrFlagHolder;
import com.syritec.voice.model.VoiceRoomInfoModel;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.widget.MusicPlayView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：语聊房音乐 / 环境音效选择
 */
public class MusicTab extends BasePanel {

    private MusicPlayView musicView;
    private RecyclerView recyclerView;
    private MusicEnvironmentAdapter adapter;
    /**
     * Replaced wholesale in restoreState; because the adapter holds this same list,
     * notifyDataSetChanged follows each reload.
     */
    private List<DressInfoModel> dresses = new ArrayList<>();

    /**
     * 穿装扮
     * @param index 列表中的位置
     * @param model 数据模型
     * @param wear 是否穿戴/显示
     */
    private void wearDress(int index, DressInfoModel model, boolean wear) {
        // The local model and selection change only after the request succeeds; on failure the
        // error message is toasted and the UI stays as it was.
        new WearDressApi(model.id, 4, wear)
                .getNetFlowable()
                .subscribe(new ResultSubscriber<WearDressModel>() {
                    @Override
                    public void onFailure(int errCode, Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(WearDressModel wearDressModel) {
                        VoiceRoomInfoModel infoModel = VoiceRoomManager.roomInfo;
                        // Counts as singing when room info exists and its gameType is not "pia";
                        // the flag goes to bindDress and also decides whether the player's volume
                        // is broadcast as a CountOrFlagHolder.
                        boolean singing = null != infoModel && !TextUtils.equals("pia", infoModel.gameType);
                        //广播当前音量
                        if (singing) {
                            RxBus.getInstance().post(new CountOrFlagHolder(musicView.getVolume()));
                        }
                        if (wear) {
                            // Only this dress's flag is set; other entries keep their own wear
                            // flags until the next restoreState reload.
                            model.wear = true;
                            musicView.bindDress(model, singing);
                            adapter.setSelectedPosition(index);
                        } else {
                            model.wear = false;
                            // Unwearing clears the selection to -1, which onNextClick later turns
                            // into index 0.
                            adapter.setSelectedPosition(-1);
                            musicView.hide();
                        }
                    }
                });
    }

    @Override
    public String getTitle() {
        return StringUtils.getString(R.string.banzou);
    }

    @Override
    public int getCloseIconRes() {
        return R.mipmap.ic_dialog_close;
    }

    @Override
    public int getTitleIconRes() {
        return 0;
    }

    @Override
    public void restoreState() {
        new DressListApi(4).getNetFlowable()
                .subscribe(new ResultSubscriber<DressAllModel>() {
                    @Override
                    public void onFailure(int errCode, Throwable e) {
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    public void onSuccess(DressAllModel dressAllModel) {
                        if (null != dressAllModel && null != dressAllModel.dresses) {
                            int total = dressAllModel.dresses.size();
                            // If several entries are worn, the last one wins; if none is, the
                            // adapter keeps the position it already held, which the range check
                            // below tests against the new list.
                            for (int i = 0; i < total; i++) {
                                if (dressAllModel.dresses.get(i).wear) {
                                    adapter.setSelectedPosition(i);
                                }
                            }
                            dresses.clear();
                            dresses.addAll(dressAllModel.dresses);
                            adapter.notifyDataSetChanged();
                            // The range check catches a position left over from an earlier, longer
                            // list; for example, a position of 5 with 3 loaded dresses hides the
                            // player.
                            if (adapter.getSelectedPosition() >= 0
                                    && adapter.getSelectedPosition() < dresses.size()) {
                                // Binds with the engine's current music-playing state, unlike
                                // wearDress, which passes the room-based singing flag.
                                boolean inPlaying = RtcVoiceManager.getInstance().isMusicPlaying();
                                musicView.bindDress(dresses.get(adapter.getSelectedPosition()), inPlaying);
                            } else {
                                musicView.hide();
                            }
                        }
                    }
                });
    }

    @Override
    public View createView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.cell_voice_room_music_environment, null);
        musicView = inflate.findViewById(R.id.view_music);
        musicView.setOnMusicCallback(new MusicPlayView.MusicPlayCallback() {
            @Override
            public void onPlayClick(int action) {

            }

            @Override
            public void onPauseClick(int action) {

            }

            @Override
            public void onNextClick() {
                if (null != dresses && !dresses.isEmpty()) {
                    // Wraps around: with three dresses and position 2 the next index is 3, which
                    // resets to 0; with no selection (-1) it starts at 0.
                    int index = adapter.getSelectedPosition() + 1;
                    if (index < 0 || index >= dresses.size()) {
                        index = 0;
                    }
                    wearDress(index, dresses.get(index), true);
                }
            }

            @Override
            public void onCloseClick(int action) {
                if (null != dresses && !dresses.isEmpty()) {
                    // With no valid selection, the first dress is sent as unworn.
                    int index = adapter.getSelectedPosition();
                    if (index < 0 || index >= dresses.size()) {
                        index = 0;
                    }
                    wearDress(index, dresses.get(index), false);
                }
            }
        });
        recyclerView = inflate.findViewById(R.id.rv_music);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The first item gets 15dp on the left and the others 8dp; the last gets 15dp on
                // the right, so a single item gets 15dp on both sides.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = DimensionUtils.dpToPxInt(15);
                } else {
                    outRect.left = DimensionUtils.dpToPxInt(8);
                }
                if (position == dresses.size() - 1) {
                    outRect.right = DimensionUtils.dpToPxInt(15);
                }
            }
        });
        adapter = new MusicEnvironmentAdapter(context, dresses);
        recyclerView.setAdapter(adapter);
        // Item clicks pass wear as true; within this panel a dress is unworn only through the
        // player's close action.
        adapter.setOnItemClickCallback(new ItemListener() {
            @Override
            public void onBind(Object data, int index) {
                DressInfoModel model = (DressInfoModel) data;
                if (null != model) {
                    wearDress(index, model, true);
                }
            }
        });
        return inflate;
    }
}
