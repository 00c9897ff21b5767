/*
 * Shows the end-of-round result of a drawing game: the answer word, how many players guessed it, a
 * countdown that closes the dialog, a read-only replay of the round's strokes, and actions to send
 * gifts, give a praise and save a picture. The constructor passes the round data to bindResult,
 * which fills the texts, starts the timer and wires the click actions, using the view fields
 * assigned in onViewCreate. Gift and praise requests end in chat room messages built by
 * sendGiftMessage or sendPraiseMessage. Received praises add tokens to a queue that playPraiseAnim
 * drains one GIF run at a time, and dismiss releases the doodle view and stops the timer.
 */
package com.syritec.voice.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.syritec.api.ProviderRouter;
import com.syritec.common.callback.GiftPanelListener;
import com.syritec.common.model.SendGiftResultModel;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.utils.ViewBitmapUtils;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.DimensionUtils;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.dialog.BaseDialog;
import com.syritec.voice.R;
import com.syritec.voice.callback.MessageListener;
import com.syritec.voice.http.request.PraiseOther;
import com.syritec.voice.model.DrawStageModel;
import com.syritec.voice.model.VoiceRoomMsgModel;
import com.syritec.voice.support.VoiceRoomManager;
import com.syritec.voice.widget.doodle.DoodleRegistry;
import com.syritec.voice.widget.doodle.DoodleView;
import com.syritec.voice.widget.doodle.PaintType;
import com.syritec.voice.widget.doodle.PathPaint;
import com.syritec.voice.widget.doodle.Transaction;
import com.syritec.voice.widget.doodle.TransactionManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 游戏结果
 */
public class DrawGameResultDialog extends BaseDialog {
    private TextView titleText;
    private TextView timeText;
    private TextView rightNumText;
    private ImageView firstGiftView;
    private ImageView secondGiftView;
    /**
     * Created by bindResult, then cancelled and set to null by dismiss, so a repeated dismiss
     * skips the cancel.
     */
    private CountDownTimer countDownTimer;
    private final DrawStageModel stageModel;
    private DoodleView doodleView;
    MessageListener resultCallback;
    /**
     * Channel key the doodle view is initialised with and into which the round's stored
     * transactions are replayed.
     */
    public static final String RESULT_ID = "resultId";
    /**
     * User whose drawing is shown; 0 makes the gift buttons show a failure toast, and a match with
     * the current user hides the gift and praise actions.
     */
    private long targetUserId;
    /**
     * Latest total taken from a received praise message; 0 hides the praise badge in the saved
     * picture.
     */
    private long praiseCount;
    /**
     * Last loaded praise GIF; while it is running, playPraiseAnim starts no new load.
     */
    private GifDrawable praiseGif;
    /**
     * One token per received praise not yet animated; the objects carry no data, only the queue
     * size matters.
     */
    private Queue<Object> pendingPraises = new LinkedList<>();

    /**
     * 显示赞美的动画
     */
    private ImageView praiseAnimView;

    /**
     * 赞美的文案
     */
    private TextView praiseText;
    private ImageView saveView;
    private TextView praiseNumText;
    /**
     * Filled lazily by getProvider.
     */
    private AppProviderIml appProvider;


    public DrawGameResultDialog(Context context, DrawStageModel stageModel, long targetUserId, MessageListener callback) {
        super(context);
        this.stageModel = stageModel;
        resultCallback = callback;
        this.targetUserId = targetUserId;
        // bindResult reads the view fields, so onViewCreate must have bound them before this call;
        // stageModel is stored first because the delayed replay in onViewCreate reads the field.
        bindResult(stageModel, targetUserId);

    }

    /**
     * 数据
     *
     * @param stageModel
     */
    @SuppressLint("CheckResult")
    private void bindResult(DrawStageModel stageModel, long targetUserId) {
        // A null model leaves every text, the timer and all click actions unset.
        if (stageModel == null) {
            return;
        }
        // Without a word the title keeps the text it already has.
        if (stageModel.wordVO != null)
            titleText.setText(String.format("%s%s", StringUtils.getString(R.string.answer_with_mask), stageModel.wordVO.word));
        rightNumText.setText(StringUtils.getString(R.string.people_s_answer_is_correct, stageModel.correctNum));

        // Runs for stageTime plus one second and the tick shows whole seconds rounded down, e.g.
        // stageTime 10 gives an 11000 ms timer whose first tick near 10990 ms shows 10s rather
        // than 9s; when it ends the dialog closes itself.
        countDownTimer = new CountDownTimer((stageModel.stageTime + 1L) * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                timeText.setText(seconds + "s");
            }

            @Override
            public void onFinish() {
                if (isShowing()) {
                    dismiss();
                }
            }
        };
        countDownTimer.start();

        if (stageModel.gifts != null) {
            // Only the first two gifts get buttons: index 0 wires firstGiftView and index 1
            // secondGiftView; with one gift the second button gets no listener, and with none
            // neither does.
            for (int i = 0; i < Math.min(2, stageModel.gifts.size()); i++) {
                DrawStageModel.GiftModel giftModel = stageModel.gifts.get(i);
                if (i == 0) {

                    firstGiftView.setOnClickListener(view -> {
                        // A target id of 0 means there is no receiver, so a toast is shown and no
                        // request is made.
                        if (targetUserId == 0) {
                            ToastUtils.showToast(StringUtils.getString(R.string.give_away_gift_is_failed_with_people_leaving_voice_room));
                        } else {

                            AppProviderIml provider = getProvider();
                            if (provider != null) {
                                provider.sendGiftApi(giftModel.giftId, targetUserId, new GiftPanelListener() {
                                    @Override
                                    public void openEditNumPannel() {

                                    }

                                    @Override
                                    public void toRecharge() {

                                    }

                                    @Override
                                    public void toExchangeMBi() {

                                    }

                                    @Override
                                    public void sendFinish(SendGiftResultModel resultModel) {
                                        // A missing response part or no current room drops the
                                        // result without sending any message.
                                        if (resultModel == null || VoiceRoomManager.roomInfo == null || resultModel.data == null || resultModel.data.easeModMsgVoList == null) {
                                            return;
                                        }
                                        List<EMMessage> messages = new ArrayList<>();
                                        for (SendGiftResultModel.EaseMsgModel msgModel : resultModel.data.easeModMsgVoList) {
                                            // Each returned entry is sent to the room's chat id at
                                            // once and also collected, and the whole list is then
                                            // handed to the listener.
                                            messages.add(sendGiftMessage(msgModel, VoiceRoomManager.roomInfo.chatRoomId));

                                        }
                                        if (resultCallback != null) {
                                            resultCallback.onMessagesReceived(messages);
                                        }

                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Same flow as the first button, using the second gift's id.
                    secondGiftView.setOnClickListener(view -> {
                        if (targetUserId == 0) {
                            ToastUtils.showToast(StringUtils.getString(R.string.give_away_gift_is_failed_with_people_leaving_voice_room));
                        } else {


                            AppProviderIml provider = getProvider();
                            if (provider != null) {
                                provider.sendGiftApi(giftModel.giftId, targetUserId, new GiftPanelListener() {
                                    @Override
                                    public void openEditNumPannel() {

                                    }

                                    @Override
                                    public void toRecharge() {

                                    }

                                    @Override
                                    public void toExchangeMBi() {

                                    }

                                    @Override
                                    public void sendFinish(SendGiftResultModel resultModel) {
                                        if (resultModel == null || VoiceRoomManager.roomInfo == null || resultModel.data == null || resultModel.data.easeModMsgVoList == null) {
                                            return;
                                        }
                                        List<EMMessage> messages = new ArrayList<>();
                                        for (SendGiftResultModel.EaseMsgModel msgModel : resultModel.data.easeModMsgVoList) {
                                            messages.add(sendGiftMessage(msgModel, VoiceRoomManager.roomInfo.chatRoomId));

                                        }

                                        if (resultCallback != null) {
                                            resultCallback.onMessagesReceived(messages);
                                        }
                                    }
                                });
                            }
                        }
                    });

                }

            }
        }


        // The current user id is compared with targetUserId turned into text; on the drawer's own
        // result the gift and praise actions are hidden, otherwise all three are shown, even if
        // fewer than two gifts were wired.
        if (getProvider().getUserId().equals(targetUserId + "")) {//自己的画不能送礼物 和赞美
            firstGiftView.setVisibility(View.GONE);
            secondGiftView.setVisibility(View.GONE);
            praiseText.setVisibility(View.GONE);
        } else {
            firstGiftView.setVisibility(View.VISIBLE);
            secondGiftView.setVisibility(View.VISIBLE);
            praiseText.setVisibility(View.VISIBLE);
        }


        ClickThrottler.setClickAction(saveView, () -> {
            // Saving runs only through the permission callback, and saveResultImage itself checks
            // that all permissions were granted.
            PermissionHelper.requestSavePicture(mContext, (permissions, all) -> saveResultImage(stageModel, permissions, all));
        });

        ClickThrottler.setClickAction(praiseText, () -> {
            if (VoiceRoomManager.roomInfo != null) {

                // The request is scoped to the current room; with no room info the click does
                // nothing.
                PraiseOther praise = new PraiseOther(VoiceRoomManager.roomInfo.roomId);
                praise.getNetFlowable().observeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((result) -> {
                            // Any code other than 1000 is shown as a toast with the server
                            // message; on 1000 the first returned entry is broadcast, its thumb_up
                            // total becomes the praise text, and one animation plays without
                            // adding a queue token.
                            if (result.code != 1000) {
                                ToastUtils.showToast(result.msg);
                            } else {
                                if (resultCallback != null) {
                                    sendPraiseMessage(result.data.easeModMsgVoList.get(0), VoiceRoomManager.roomInfo.chatRoomId);
                                }
                                praiseText.setText(result.data.easeModMsgVoList.get(0).ext.thumb_up + "");
                                playPraiseAnim();
                            }
                        }, throwable -> {
                            ToastUtils.showToast(throwable.getMessage());
                        });
            }
        });
    }


    /**
     * 保存结果到本地相册
     *
     * @param permissions 当前权限列表
     * @param all         是否获取所有权限
     */
    public void saveResultImage(DrawStageModel stageModel, List permissions, boolean all) {
        // Does nothing unless every permission was granted and the dialog is still showing, since
        // the bitmap is taken from the live doodle view.
        if (all && isShowing()) {
            Bitmap bitmap = doodleView.getCurBitmap();
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            // A separate layout is inflated without a parent and filled with the same data, so the
            // saved picture is composed apart from the dialog's own views.
            View resultView = layoutInflater.inflate(R.layout.layout_doodle_game_result, null, false);
            TextView titleText = resultView.findViewById(R.id.tv_title);
            TextView numText = resultView.findViewById(R.id.tv_right_num);
            ImageView resultImg = resultView.findViewById(R.id.result);
            TextView praiseTepmText = resultView.findViewById(R.id.tvTempPraise);
            // A total of 0 hides the praise badge; otherwise it shows the icon and text such as
            // +3.
            if (praiseCount == 0) {
                praiseTepmText.setVisibility(View.GONE);
            } else {
                praiseTepmText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_praise, 0, 0, 0);
                praiseTepmText.setText("+" + praiseCount);
                praiseTepmText.setVisibility(View.VISIBLE);

            }
            if (stageModel.wordVO != null)
                titleText.setText(StringUtils.getString(R.string.answer_with_mask) + stageModel.wordVO.word);
            numText.setText(StringUtils.getString(R.string.people_s_answer_is_correct, stageModel.correctNum));
            resultImg.setImageBitmap(bitmap);


            // Rendered at a fixed 300 x 320 dp; a null bitmap or a failed album save ends
            // silently, and only a success shows a toast.
            Bitmap resultBitmap = ViewBitmapUtils.viewToBitmap(resultView, DimensionUtils.dpToPxInt(300), DimensionUtils.dpToPxInt(320));

            if (resultBitmap != null) {
                if (ImageUtils.save2Album(resultBitmap, Bitmap.CompressFormat.PNG) != null) {
                    ToastUtils.showSuccessToast(StringUtils.getString(R.string.save_succeed));

                }
            }


        }
    }

    /**
     * 收到赞美的时候
     */
    public void onPraiseReceived(VoiceRoomMsgModel msgModel) {
        // The token is queued before playing so a running animation replays when it ends; e.g.
        // three praises arriving within one run give three runs in total: the first consumes its
        // token at once, and the other two are consumed one per end callback.
        pendingPraises.offer(new Object());
        // thumb_up is the running total, not an increment, so praiseCount is overwritten.
        praiseCount = msgModel.thumb_up;
        // Only the drawer sees the +N badge, while everyone sees the total in praiseText.
        if (getProvider().getUserId().equals(targetUserId + "")) {//显示赞美加多少
            praiseNumText.setVisibility(View.VISIBLE);
        } else {//只显示总数
            praiseNumText.setVisibility(View.GONE);
        }
        praiseNumText.setText("+" + praiseCount);
        praiseText.setText(praiseCount + "");

        playPraiseAnim();
    }

    /**
     * 播放赞美的动画
     */
    private void playPraiseAnim() {
        // Nothing plays once the dialog is hidden, and any queued tokens stay in the queue.
        if (isShowing()) {


            // A load starts only when no GIF is running; a call during a run just leaves its token
            // queued for the end callback.
            if (praiseGif == null || !praiseGif.isRunning()) {
                Glide.with(mContext).asGif().load(R.drawable.ic_praise_anim)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                // Returning false leaves failure handling to Glide; no token is
                                // consumed, so the queue keeps its count.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                praiseGif = resource;
                                // One loop per praise, so the end callback fires once for each
                                // run.
                                resource.setLoopCount(1);
                                praiseAnimView.setVisibility(View.VISIBLE);
                                // Consumes one token as the run starts; polling an empty queue, as
                                // after a praise click, returns null and changes nothing.
                                pendingPraises.poll();
                                resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                    @Override
                                    public void onAnimationEnd(Drawable drawable) {
                                        super.onAnimationEnd(drawable);
                                        if (!isShowing()) {
                                            return;
                                        }
                                        // Remaining tokens trigger another load through the same
                                        // path, and the last run hides the view.
                                        if (pendingPraises.size() > 0) {
                                            playPraiseAnim();
                                        } else {
                                            praiseAnimView.setVisibility(View.GONE);
                                        }
                                    }

                                    @Override
                                    public void onAnimationStart(Drawable drawable) {
                                        super.onAnimationStart(drawable);
                                    }
                                });

                                // Returning false lets Glide still place the drawable into
                                // praiseAnimView.
                                return false;
                            }
                        }).into(praiseAnimView);
            }

        }
    }

    /**
     * Looks the provider up on first use and caches it; a null result is not cached, so the next
     * call looks again.
     */
    private AppProviderIml getProvider() {
        if (appProvider == null) {
            appProvider = ProviderRouter.findProvider(AppProviderIml.class);
        }
        return appProvider;
    }

    @Override
    public void dismiss() {
        // The doodle view is released before the window closes; the timer is cancelled afterwards
        // and cleared, so a later dismiss skips it.
        if (doodleView != null) {
            doodleView.release();
        }
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();

            countDownTimer = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_draw_game_result;
    }


    /**
     * Builds a chat room text message from one server-returned entry, sends it through the chat
     * SDK and returns it for the caller's list. An empty msg becomes a single space, the ext
     * fields are copied as attributes under the same keys, and target_users is serialised to a
     * JSON string; msgModel.ext must be non-null.
     */
    public EMMessage sendGiftMessage(SendGiftResultModel.EaseMsgModel msgModel, String roomId) {
        EMMessage message = EMMessage.createTxtSendMessage(TextUtils.isEmpty(msgModel.msg) ? " " : msgModel.msg, roomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute("avatar_frame", msgModel.ext.avatar_frame);
        message.setAttribute("nick", msgModel.ext.nick);
        message.setAttribute("gift_num", msgModel.ext.gift_num);
        message.setAttribute("gift_icon", msgModel.ext.gift_icon);
        message.setAttribute("gift_effect", msgModel.ext.gift_effect);
        message.setAttribute("gift_name", msgModel.ext.gift_name);
        message.setAttribute("avatar", msgModel.ext.avatar);
        message.setAttribute("type", msgModel.ext.type);
        message.setAttribute("gift_sound", msgModel.ext.gift_sound);
        message.setAttribute("target_users", new Gson().toJson(msgModel.ext.target_users));

        EMClient.getInstance().chatManager().sendMessage(message);
        return message;
    }

    /**
     * Like sendGiftMessage but copies only thumb_up and type, so the message carries the new
     * praise total.
     */
    public EMMessage sendPraiseMessage(SendGiftResultModel.EaseMsgModel msgModel, String chatRoomId) {
        EMMessage message = EMMessage.createTxtSendMessage(TextUtils.isEmpty(msgModel.msg) ? " " : msgModel.msg, chatRoomId);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute("thumb_up", msgModel.ext.thumb_up);
        message.setAttribute("type", msgModel.ext.type);

        EMClient.getInstance().chatManager().sendMessage(message);
        return message;
    }


    @Override
    public void onViewCreate() {
        doodleView = mRootView.findViewById(R.id.result);

        titleText = mRootView.findViewById(R.id.tv_title);
        timeText = mRootView.findViewById(R.id.tv_time);
        rightNumText = mRootView.findViewById(R.id.tv_right_num);
        firstGiftView = mRootView.findViewById(R.id.tv_gift2);
        secondGiftView = mRootView.findViewById(R.id.tv_gift1);
        praiseText = mRootView.findViewById(R.id.tvPraise);
        praiseAnimView = mRootView.findViewById(R.id.ivPraiseAnim);
        saveView = mRootView.findViewById(R.id.ivSaveToLocal);
        praiseNumText = mRootView.findViewById(R.id.tvPraiseNum);
        // Back presses and outside taps cannot close it, so it closes through dismiss, e.g. when
        // the timer ends.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Drawable selectPraiseDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_praise);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to 25 dp square
        // first.
        selectPraiseDrawable.setBounds(0, 0, DimensionUtils.dpToPxInt(25), DimensionUtils.dpToPxInt(25));
        praiseNumText.setCompoundDrawables(selectPraiseDrawable, null, null, null);

        // The path paint type must be registered before init and setPaintType refer to it.
        DoodleRegistry.getInstance().register(PaintType.Path.getValue(), PathPaint.class);
        doodleView.init(RESULT_ID, DoodleView.Mode.BOTH, -1, mContext);
        doodleView.setPaintSize(6);
        doodleView.setPaintType(PaintType.Path.getValue());
        // Waits one second so the view has been laid out before its position is read; the offset
        // uses the view's left edge within its parent and its y position on screen.
        new Handler(mContext.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                int[] location = new int[2];
                doodleView.getLocationOnScreen(location);
                doodleView.setOffset(((float) doodleView.getLeft()), (float) location[1]);
                // Each trace id names a stored list of transactions that is replayed into
                // RESULT_ID in order; the first id with no stored list ends the whole replay, so
                // later ids stay undrawn.
                for (String tranId : stageModel.trace) {
                    List<Transaction> trans = TransactionManager.getInstance().getTransactions(tranId);
                    if (trans == null) {
                        return;
                    }
                    TransactionManager.getInstance().postTransactions(RESULT_ID, trans);
                }

            }
        }, 1000);

        // Transparent paint and disabled drawing make the view display-only; both take effect at
        // once, before the delayed replay runs.
        doodleView.setPaintColor(Color.TRANSPARENT);
        doodleView.setEnableDraw(false);

    }
}
