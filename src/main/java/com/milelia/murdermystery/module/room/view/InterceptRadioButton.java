/*
 * A radio button that swallows touches and shows a short toast instead of reacting when its room
 * number is set to 1. With any other value it behaves as a plain radio button. The check runs in
 * dispatchTouchEvent, before the button's own touch handling.
 */
package com.milelia.murdermystery.module.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.view.ToastUtil;

public class InterceptRadioButton  extends AppCompatRadioButton {
    public InterceptRadioButton(Context context) {
        super(context);
    }

    public InterceptRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Defaults to 0, so touches pass through until setRoom_num is given 1.
     */
    private int room_num = 0;
    public void setRoom_num(int room_num) {
        this.room_num = room_num;
    }
    private void showToast(){
        ToastUtil.showToastWithDuration(R.string.single_script_no_need_video, Toast.LENGTH_SHORT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When CommonUtil.isFastClick reports true, the event is passed on normally, without the
        // room check or the toast.
        if (CommonUtil.isFastClick()) {
            return super.dispatchTouchEvent(event);
        }
        // Returning true marks the event as handled without calling super, so the button never
        // sees it and its checked state does not change. Every dispatched event that reaches this
        // test shows the toast, not just the first event of a gesture.
        if (room_num==1){
            showToast();
            return true;
        }else {
            return super.dispatchTouchEvent(event);
        }


    }
}
