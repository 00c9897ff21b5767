/*
 * Shows a tip with four choice buttons, a close area and a checkbox whose state is saved to
 * AppConfigPreferences. create inflates the layout and sets it as content; then initViews finds
 * the views, colours part of the tip text and watches the checkbox, and initListeners routes every
 * clickable view to this class's onClick. Each choice button calls the matching PlayingTipListener
 * method and then closes the dialog, while the close area and a cancel only close it. The object
 * is shared through getInstance and cleared from the static field on close and on dismissal.
 */
package com.milelia.murdermystery.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syritec.common.widgets.dialog.CancelableDialog;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.utils.preferences.AppConfigPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayingTipDialog extends CancelableDialog implements View.OnClickListener{
    private Context context;
    private Button continueWaitButton;
    private Button singleButton;
    private Button tuiliButton;
    private Button datiButton;
    private RelativeLayout closeLayout;
    private PlayingTipListener listener;
    private CheckBox notTipCheckBox;


    private static PlayingTipDialog instance = null;

    private PlayingTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public static PlayingTipDialog getInstance(Context context) {
        if (instance == null) {
            synchronized (PlayingTipDialog.class) {
                if (instance == null) {
                    instance = new PlayingTipDialog(context, R.style.baseDialog);
                }
            }
        }
        return instance;
    }
    private void initViews(View view){
        continueWaitButton = view.findViewById(R.id.btn_contine_wait);
        singleButton = view.findViewById(R.id.btn_to_single);
        tuiliButton = view.findViewById(R.id.btn_to_tuili);
        datiButton = view.findViewById(R.id.btn_to_dati);
        notTipCheckBox = view.findViewById(R.id.rbtn_not_tip_today);
        closeLayout = view.findViewById(R.id.rl_close);

        TextView tipDesc=view.findViewById(R.id.tv_tip_desc);
        String tip=context.getString(R.string.tip_desc);
        SpannableString spannableString = new SpannableString(tip);
        // Colours red the characters from index 4 up to, but not including, index 15 of tip_desc;
        // the string resource must be at least 15 characters long, or setSpan throws.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF0000"));
        spannableString.setSpan(colorSpan, 4,15,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipDesc.setText(spannableString);
        notTipCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the box stores the current date as yyyy-MM-dd, in the device's default
                // time zone, under "not_tip_date"; unchecking it stores the empty string under the
                // same key. The button drawable is swapped to match.
                if(b){
                    notTipCheckBox.setButtonDrawable(R.drawable.btn_room_level_select);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String text = format.format(new Date(System.currentTimeMillis()));
                    AppConfigPreferences.getInstance().putString("not_tip_date",text);
                }else {
                    notTipCheckBox.setButtonDrawable(R.drawable.btn_room_level_unselect);
                    AppConfigPreferences.getInstance().putString("not_tip_date","");
                }

            }
        });
    }

    private void initListeners(){
        // All five views share this class's onClick, which dispatches on the view id.
        continueWaitButton.setOnClickListener(this);
        singleButton.setOnClickListener(this);
        tuiliButton.setOnClickListener(this);
        datiButton.setOnClickListener(this);;
        closeLayout.setOnClickListener(this);
    }

    @Override
    public void close() {
        super.close();
        instance = null;
    }

    @Override
    public void create() {
        // initViews runs after setContentView and before initListeners, since initListeners
        // attaches to the fields that initViews assigns.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_playing_tip, null);
        setContentView(view);
        initViews(view);
        initListeners();
    }

    public void setListener(PlayingTipListener listener) {
        this.listener=listener;
    }

    @Override
    public void onCancelCallback() {
        close();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_close:
                close();
                break;
            case R.id.btn_contine_wait:
                listener.onClickContinueWait();
                close();
                break;
            case R.id.btn_to_single:
                listener.onClickSingle();
                close();
                break;
            case R.id.btn_to_tuili:
                listener.onClickTuili();
                close();
                break;
            case R.id.btn_to_dati:
                listener.onClickDati();
                close();
                break;
        }
    }

    @Override
    public void onDismissCallback() {
        instance = null;
    }

    public interface PlayingTipListener{
        void onClickTuili();
        void onClickContinueWait();
        void onClickSingle();
        void onClickDati();
    }
}
