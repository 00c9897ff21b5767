/*
 * Shows local emoji with their names and sends a chosen one through OnEmojiSendListener with a
 * random frame index. One clickable flag and one RxJava interval timer are shared by all rows, so
 * a single send locks every emoji for the cooldown. Detaching the adapter stops the timer and
 * unlocks the rows.
 */
package com.syritec.voice.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.syritec.general.adapter.BaseAdapter;
import com.syritec.general.adapter.BaseVh;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.widgets.CircleImageView;
import com.syritec.voice.R;
import com.syritec.voice.model.LocalEmojiModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * 表情适配器
 */
public class EmojiAdapter extends BaseAdapter<LocalEmojiModel> {

    private OnEmojiSendListener listener;
    /**
     * Shared by all rows; it is false while the cooldown runs.
     */
    private boolean clickable = true;
    private Disposable timerDisposable;

    public EmojiAdapter(Context context, List<LocalEmojiModel> data) {
        super(context, R.layout.item_emoji, data);
    }

    private void startCooldown() {
        if (timerDisposable != null && timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
        // interval emits 0, 1, 2 and so on, one value per second starting now. clickable stays
        // false until count reaches 8, about eight seconds after the tap, and the timer then
        // disposes itself. Errors are ignored.
        timerDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribe(count -> {
                    clickable = count >= 8L;
                    if (clickable) {
                        timerDisposable.dispose();
                    }
                }, throwable -> {

                });
    }

    @Override
    public void convert(BaseVh vh, int position, LocalEmojiModel item) {
        super.convert(vh, position, item);
        ((TextView) vh.getViews(R.id.tv_name)).setText(item.name);
        CircleImageView emojiView = (CircleImageView) vh.getViews(R.id.iv_emoji);
        emojiView.setImageResource(item.resId);
        ClickThrottler.setClickListener(vh.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickable) {
                    ToastUtils.show(StringUtils.getString(R.string.please_donot_click_too_often));
                    return;
                }
                // The lock and the timer start even when the drawable is not an AnimationDrawable
                // and nothing is sent.
                clickable = false;
                startCooldown();
                if (emojiView.getDrawable() instanceof AnimationDrawable) {
                    if (listener != null) {
                        // Picks a value from 1 to frames / 3. With 12 frames, nextInt(4) + 1 gives
                        // 1 to 4. With fewer than 3 frames the bound is 0, which Random.nextInt
                        // rejects with an exception.
                        int randomFrameIndex = new Random().nextInt(((AnimationDrawable) emojiView.getDrawable()).getNumberOfFrames() / 3) + 1;
                        listener.onEmojiSend(position, item, randomFrameIndex);
                    }
                }
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Detaching the adapter disposes the shared cooldown timer.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // Resetting the flag lets a reattached adapter accept a tap at once.
        clickable = true;
    }

    public void setListener(OnEmojiSendListener listener) {
        this.listener = listener;
    }

    public interface OnEmojiSendListener {
        void onEmojiSend(int position, LocalEmojiModel emoji, int frameIndex);
    }

}
