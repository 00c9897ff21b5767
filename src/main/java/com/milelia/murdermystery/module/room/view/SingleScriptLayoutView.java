/*
 * A LinearLayout that hosts a tabbed script reader: a TabLayout bound to a ViewPager, plus a close
 * button. The constructors only keep the context. initData() must be called before
 * showSingleScenceView() or any click, because it inflates the layout into this view, looks up the
 * children, and wires the tabs and the close listener. The close button forwards to the
 * ScriptInterface given to setScriptInterface(), and does nothing while none is set.
 */
package com.milelia.murdermystery.module.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milelia.murdermystery.R;

public class SingleScriptLayoutView extends LinearLayout {
    private Context mContext;
    private TabLayout mScriptTab;
    private ViewPager mScriptVP;
    private RelativeLayout mScriptCloseIv;
    private String[] title;
    /**
     * May be null; the click handler checks it at click time, so it can be set before or after
     * initData().
     */
    private ScriptInterface scriptInterface;

    public SingleScriptLayoutView(Context context) {
        this(context,null);
    }

    public SingleScriptLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Every constructor ends here, and no children exist yet; inflation waits for initData().
     */
    public SingleScriptLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initListener(){
        mScriptCloseIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scriptInterface != null){
                    scriptInterface.close();
                }
            }
        });
    }

    private void initView(Context context) {
        mContext = context;
    }

    public void initData(){
        // Inflates with this view as the root, so the layout's children become children of this
        // view; each call adds another copy, so it belongs once per instance.
        View inflate = View.inflate(mContext, R.layout.layout_read_script_view, this);
        mScriptTab = inflate.findViewById(R.id.script_fragment_tab);
        mScriptVP = inflate.findViewById(R.id.script_fragment_vp);
        mScriptCloseIv = inflate.findViewById(R.id.script_fragment_title_iv);
        // The title count sets the offscreen limit: with three titles, setOffscreenPageLimit(3)
        // keeps every page alive while swiping instead of recreating it.
        title = getResources().getStringArray(R.array.script_tab);
        mScriptVP.setOffscreenPageLimit(title.length);
        mScriptTab.setupWithViewPager(mScriptVP);
        // The first color is for unselected tabs and the second for the selected tab.
        mScriptTab.setTabTextColors(getResources().getColor(R.color.choose_script_item_background_color),getResources().getColor(R.color.manager_clue_fragment_item_unable_click_color));
        initListener();
    }

    public void setScriptInterface(ScriptInterface initIV) {
        scriptInterface = initIV;
    }

    /**
     * Jumps back to the first page; before initData() mScriptVP is null and this throws.
     */
    public void showSingleScenceView(){
        mScriptVP.setCurrentItem(0);
    }

    public interface ScriptInterface{
        void close();
    }
}
