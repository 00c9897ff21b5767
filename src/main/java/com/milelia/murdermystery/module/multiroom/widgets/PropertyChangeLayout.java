/*
 * A banner that plays queued game-property changes one at a time, each showing an icon plus a name
 * and signed value. Each banner slides in from the left, holds, then slides back out.
 * addPropertyChange appends to a LinkedList and starts playback only when no animation set is
 * running. Each set's end listener then pulls the next item, so the queue drains in arrival order.
 * clear hides the view, empties the queue and cancels the current set. The child views are looked
 * up only in onFinishInflate, so the layout must be inflated from XML before items are added.
 */
package com.milelia.murdermystery.module.multiroom.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.syritec.general.utils.DimensionUtils;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.module.user.model.GamePropertyModel;
import com.milelia.murdermystery.support.image.ImageLoader;

import java.util.LinkedList;

public class PropertyChangeLayout extends LinearLayout {
    private ViewGroup root;
    private TextView tv_value;
    private ImageView iv_icon;
    private Context context;
    /**
     * Pending changes in FIFO order. start removes the head, so the item on screen is no longer in
     * the list.
     */
    private LinkedList<GamePropertyModel.Data> properties = new LinkedList<>();
    /**
     * The current animation chain. It is null before the first item and after clear, and
     * addPropertyChange checks it to decide whether to start.
     */
    private AnimatorSet set;

    public PropertyChangeLayout(Context context) {
        this(context, null);
    }

    public PropertyChangeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropertyChangeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public synchronized void addPropertyChange(GamePropertyModel.Data data) {
        properties.add(data);
        setVisibility(View.VISIBLE);
        if (set == null || !set.isRunning()) {
            start();
        }
    }

    public void clear() {
        setVisibility(GONE);
        // The queue is emptied before cancel because AnimatorSet.cancel also fires onAnimationEnd.
        // That callback would otherwise start the next item.
        properties.clear();
        if (set != null) {
            set.cancel();
            set = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LayoutInflater.from(getContext()).inflate(R.layout.layout_fans_enter, this);

        root = findViewById(R.id.root);
        tv_value = findViewById(R.id.tv_value);
        iv_icon = findViewById(R.id.iv_icon);
    }

    public synchronized void start() {
        // Expects a non-empty queue. It is called only right after an add or when size() > 0.
        GamePropertyModel.Data data = properties.pollFirst();
        ImageLoader.load(context, data.variableIcon, iv_icon);
        // Positive values get an explicit plus. Name Coins with 5 shows Coins+5, with -3 shows
        // Coins-3, and with 0 shows Coins0.
        tv_value.setText(data.variableName + (data.variableValue > 0 ? "+" + data.variableValue : data.variableValue));

        // Slides root from 110 dp left of its resting place to 0 over 600 ms. Adding the 1000 ms
        // hold and the 300 ms exit below, each item takes 1.9 s.
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(root, View.TRANSLATION_X, -DimensionUtils.dpToPxInt(110), 0);
        showAnimator.setDuration(600);

        // Animating from 0 to 0 keeps root still, which acts as a 1000 ms pause in the sequence.
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(root, View.TRANSLATION_X, 0, 0);
        hideAnimator.setDuration(1000);

        ObjectAnimator outAnimator = ObjectAnimator.ofFloat(root, View.TRANSLATION_X, 0, -DimensionUtils.dpToPxInt(110));
        outAnimator.setDuration(300);
        set = new AnimatorSet();
        set.playSequentially(showAnimator, hideAnimator, outAnimator);
        set.start();
        // The end callback comes only after the whole chain finishes, so registering it after
        // start still catches it. It re-enters start while items remain, so three quick adds play
        // three banners back to back.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (properties.size() > 0)
                    start();
            }
        });
    }
}
