/*
 * Runs room matchmaking in a dialog. startMatch starts a one-second timer that shows the elapsed
 * seconds and, on every fifth tick, posts a match request. The request carries the script id, an
 * optional room type and the number of responses received so far. Each response does one of three
 * things. It may keep matching, listing candidate rooms under a centred cancel button. It may end
 * in failure, showing the failure text and moving cancel left beside a create-room button. Or it
 * ends in a match, which is handed to RoomActionListener as a join or a restore. The timer
 * disposable, the retry count and the rooms list behind the adapter are shared by the timer, the
 * response handlers and the buttons.
 */
package com.milelia.murdermystery.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syritec.common.utils.ScriptLog;
import com.syritec.general.callback.ItemListener;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.widgets.dialog.BaseDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.model.GameMatchRoomModel;
import com.milelia.murdermystery.module.multiroom.adapter.GameMatchRoomAdapter;
import com.milelia.murdermystery.module.multiroom.client.MultiRoomClient;
import com.milelia.murdermystery.module.multiroom.model.MatchRoomModel;
import com.milelia.murdermystery.utils.SpannableTextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MatchRoomDialog extends BaseDialog {

    private TextView tvCountdown;
    private TextView tvMatch;
    private RecyclerView rvRoom;
    private TextView tvHint;
    private TextView tvCancel;
    private TextView tvSure;
    private GameMatchRoomAdapter roomAdapter;
    /**
     * The same list instance is handed to the adapter. Responses update the screen by clearing and
     * refilling it and then calling notifyDataSetChanged, so swapping in a new list object here
     * would leave the adapter showing the old one.
     */
    private List<GameMatchRoomModel> rooms;
    /**
     * Holds the polling timer; disposing it stops further ticks and therefore further match
     * requests.
     */
    private Disposable matchDisposable;
    private RoomActionListener actionListener;
    private ConstraintLayout rootLayout;
    /**
     * Number of match responses received in the current run. It is sent to the server as "times"
     * and reset by startMatch.
     */
    int retryTimes = 0;

    public MatchRoomDialog(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_game_match;
    }

    /**
     * Does nothing when no timer has started or it is already disposed, so the buttons and
     * startMatch can call it at any point.
     */
    private void disposeTimer() {
        if (matchDisposable != null && !matchDisposable.isDisposed()) {
            matchDisposable.dispose();
        }
    }

    @Override
    public void onViewCreate() {
        // Outside taps do not close the dialog, which leaves ending a run to the buttons or a
        // result.
        setCanceledOnTouchOutside(false);

        tvCountdown = (TextView) mRootView.findViewById(R.id.tv_countdown);
        tvMatch = (TextView) mRootView.findViewById(R.id.tv_match);
        rvRoom = (RecyclerView) mRootView.findViewById(R.id.rv_room);
        tvHint = (TextView) mRootView.findViewById(R.id.tv_hint);
        tvCancel = (TextView)mRootView.findViewById(R.id.tv_cancel);
        tvSure = (TextView)mRootView.findViewById(R.id.tv_sure);
        rootLayout = (ConstraintLayout)mRootView.findViewById(R.id.root);
        rooms = new ArrayList<>();
        rvRoom.setLayoutManager(new LinearLayoutManager(mContext));
        roomAdapter = new GameMatchRoomAdapter(mContext, rooms);
        rvRoom.setAdapter(roomAdapter);
        rvRoom.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

                // The first row gets a 10 dp gap above it and every later row gets 4 dp.
                int adapterPosition = parent.getChildAdapterPosition(view);
                if(adapterPosition == 0){
                    outRect.top = DimensionUtils.dpToPxInt(10) ;
                }else {
                    outRect.top = DimensionUtils.dpToPxInt(4) ;
                }

            }
        });

        // The adapter reports a room tap through onBind, and the tapped room's id goes to
        // joinRoom. A null item or a missing listener is ignored.
        roomAdapter.setOnItemClickCallback(new ItemListener<GameMatchRoomModel>() {
            @Override
            public void onBind(GameMatchRoomModel data, int pos) {

                if(data != null && actionListener != null){
                    actionListener.joinRoom(data.roomId);
                }

            }
        });

        SpannableStringBuilder spannableStringBuilder = SpannableTextUtils.buildLowMatchHint();
        tvHint.setText(spannableStringBuilder);


        // The timer is disposed before the cancel request, so no new match request goes out after
        // cancelling. The cancel call's result and error are both ignored, and the dialog closes
        // without waiting for it.
        ClickThrottler.setClickListener(tvCancel, view -> {
            //终止匹配请求
            disposeTimer();
            MultiRoomClient.getInstance().getMultiRoomApi().cancelRoomMatch()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultModel->{

                    },error->{

                    });
            dismiss();
        });

        // Stops polling, asks the listener to create a room, then closes.
        ClickThrottler.setClickListener(tvSure, view -> {
            //创建房间
            disposeTimer();
            if(actionListener != null){
                actionListener.createRoom();
            }
            dismiss();
        });

    }

    public void setActionListener(RoomActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Calling this again restarts the run: the old timer is disposed and the count goes back to 0.
     * A roomType of -1 leaves the room type out of the request.
     */
    public void startMatch(long scriptId, int roomType) {
        disposeTimer();
        retryTimes = 0;
        // interval(0, 1, SECONDS) emits 0 at once and then 1, 2, ... each second. The handler runs
        // on the main thread because it updates views.
        matchDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Tick values start at 0, so the first tick shows "1s" and tick 59 shows
                        // "60s".
                        tvCountdown.setText((aLong + 1) + "s");

                        // Requests go out on ticks 0, 5, 10, ..., when the label reads 1s, 6s,
                        // 11s. Requests are not chained, so one may still be pending when the next
                        // is sent.
                        if(aLong % 5 ==0) {
                            // 每5秒重新请求一次服务器
                            HashMap<String, Object> map = new HashMap<>();

                            if (roomType != -1) {
                                map.put("roomType", roomType);
                            }

                            map.put("scriptId", scriptId);
                            // The count only rises when a response arrives, so after an error the
                            // next request repeats the same "times" value. Example: if the first
                            // two responses arrive and the third request fails, the requests carry
                            // 0, 1, 2 and then 2 again.
                            map.put("times", retryTimes);
                            MultiRoomClient.getInstance().getMultiRoomApi().roomMatch(map)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(resultModel -> {

                                        // 服务器相应之后 次数在增加
                                        retryTimes++;
                                        ScriptLog.getInstance().info(MatchRoomDialog.class, "time=" + retryTimes);
                                        // A response without data changes nothing, and polling
                                        // goes on.
                                        if (resultModel.data != null) {

                                            if (resultModel.data.continueMatch) {
                                                tvCountdown.setVisibility(View.VISIBLE);

                                                tvMatch.setText(R.string.is_matching);
                                                tvMatch.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_game_matching, 0, 0);

                                                // Rooms are replaced only when the response lists
                                                // some. An empty list just shows the hint in place
                                                // of the list and keeps the old items in the
                                                // adapter.
                                                if (resultModel.data.rooms != null && !resultModel.data.rooms.isEmpty()) {
                                                    rooms.clear();
                                                    rooms.addAll(resultModel.data.rooms);
                                                    roomAdapter.notifyDataSetChanged();
                                                    tvHint.setVisibility(View.GONE);
                                                    rvRoom.setVisibility(View.VISIBLE);
                                                } else {
                                                    tvHint.setVisibility(View.VISIBLE);
                                                    rvRoom.setVisibility(View.GONE);
                                                }

                                                tvCancel.setSelected(true);

                                                // Cancel is centred: its constraints are cleared, it
                                                // is tied to both parent sides 30 dp above the
                                                // bottom, and it is fixed at 44x120 dp. This is
                                                // applied again on every continuing response, with
                                                // the same result each time.
                                                ConstraintSet cloneConstraintSet = new ConstraintSet();
                                                cloneConstraintSet.clone(rootLayout);
                                                cloneConstraintSet.clear(tvCancel.getId());
                                                cloneConstraintSet.connect(tvCancel.getId(),ConstraintSet.START, ConstraintSet.PARENT_ID,ConstraintSet.START, 0);
                                                cloneConstraintSet.connect(tvCancel.getId(),ConstraintSet.END, ConstraintSet.PARENT_ID,ConstraintSet.END, 0);
                                                cloneConstraintSet.connect(tvCancel.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,ConstraintSet.BOTTOM, DimensionUtils.dpToPxInt(30));
                                                cloneConstraintSet.constrainHeight(tvCancel.getId(), DimensionUtils.dpToPxInt(44));
                                                cloneConstraintSet.constrainWidth(tvCancel.getId(), DimensionUtils.dpToPxInt(120));
                                                cloneConstraintSet.applyTo(rootLayout);

                                                tvCancel.setVisibility(View.VISIBLE);
                                                // The create-room button stays hidden while matching
                                                // continues.
                                                tvSure.setVisibility(View.GONE);

                                            } else {
                                                //匹配结束
                                                matchDisposable.dispose();

                                                // Disposing the timer just above stops further
                                                // requests and countdown updates for this run. With
                                                // matching over, a roomId of 0 or below counts as
                                                // failure.
                                                if (!(resultModel.data.roomId > 0)) {
                                                    //匹配失败了一直没有匹配到房间 匹配结束
                                                    tvCountdown.setVisibility(View.GONE);

                                                    tvMatch.setText(R.string.matching_failure);
                                                    tvMatch.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_game_match_empty, 0, 0);

                                                    if (resultModel.data.rooms != null && !resultModel.data.rooms.isEmpty()) {
                                                        rooms.clear();
                                                        rooms.addAll(resultModel.data.rooms);
                                                        roomAdapter.notifyDataSetChanged();
                                                        tvHint.setVisibility(View.GONE);
                                                        rvRoom.setVisibility(View.VISIBLE);
                                                    } else {
                                                        tvHint.setVisibility(View.VISIBLE);
                                                        rvRoom.setVisibility(View.GONE);
                                                    }

                                                    tvCancel.setSelected(false);

                                                    ConstraintSet cloneConstraintSet = new ConstraintSet();
                                                    cloneConstraintSet.clone(rootLayout);
                                                    cloneConstraintSet.clear(tvCancel.getId());
                                                    // Cancel is now pinned 20 dp from the left instead
                                                    // of centred, leaving space for the create-room
                                                    // button that becomes visible below.
                                                    cloneConstraintSet.connect(tvCancel.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, DimensionUtils.dpToPxInt(20));
                                                    cloneConstraintSet.connect(tvCancel.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DimensionUtils.dpToPxInt(30));
                                                    cloneConstraintSet.constrainHeight(tvCancel.getId(), DimensionUtils.dpToPxInt(44));
                                                    cloneConstraintSet.constrainWidth(tvCancel.getId(), DimensionUtils.dpToPxInt(120));
                                                    cloneConstraintSet.applyTo(rootLayout);

                                                    tvCancel.setVisibility(View.VISIBLE);
                                                    tvSure.setSelected(true);
                                                    tvSure.setVisibility(View.VISIBLE);

                                                } else {
                                                    //匹配成功
                                                    if (actionListener != null) {

                                                        // This success branch neither dismisses the dialog
                                                        // nor changes its views, and with no listener set
                                                        // nothing happens. A recoverable room goes to
                                                        // restoreRoom with flowType as the modeType
                                                        // argument; otherwise joinRoom gets the matched id.
                                                        if(resultModel.data.recovery){
                                                            //如果可以恢复
                                                            actionListener.restoreRoom(resultModel.data.roomId,resultModel.data.flowType,resultModel.data.roomType);
                                                        }else {
                                                            actionListener.joinRoom(resultModel.data.roomId);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }, error -> {
                                        // Request errors are only logged; retryTimes is unchanged
                                        // and the timer keeps polling.
                                        ScriptLog.getInstance().info(MatchRoomDialog.class, error.getMessage());
                                    });



                        }

                    }
                }, error -> {

                });
    }

    /**
     * createRoom is called from the create-room button. joinRoom is called from a room tap or a
     * plain match. restoreRoom is called when the server marks the match as recoverable.
     */
    public interface RoomActionListener {
        void createRoom();

        void joinRoom(long roomId);

        void restoreRoom(long roomId,int modeType,int roomType);
    }
}
