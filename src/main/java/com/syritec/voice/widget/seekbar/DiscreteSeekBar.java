/*
 * Extends the platform SeekBar and relays its change callbacks to a listener that receives this
 * bar typed as DiscreteSeekBar. Progress and fromUser are passed on unchanged.
 */
package com.syritec.voice.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar that reports its progress through OnProgressChangeListener.
 */
public class DiscreteSeekBar extends SeekBar {

    /**
     * Mirrors the three SeekBar.OnSeekBarChangeListener callbacks, each taking a DiscreteSeekBar
     * instead of a SeekBar.
     */
    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    public DiscreteSeekBar(Context context) {
        super(context);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call installs a new wrapper through setOnSeekBarChangeListener, replacing whatever
     * listener was set before.
     */
    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        // Null clears the platform listener instead of wrapping null, which would throw on the
        // first callback.
        if (listener == null) {
            setOnSeekBarChangeListener(null);
            return;
        }
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }
}
