/*
 * Shows three tabs of accompaniment lists, a shared player bar and an upload-link dialog. Item
 * clicks reach onAccompanySelected through AccompanyItemClickListener, which asks the view model
 * to select the track. The view model's accompanyLiveData then drives updateAccompany, which
 * removes that track from every tab's list and either starts or pauses the player. A pause flag is
 * kept in KeyValueStore under "KEY_MUSIC_PAUSE"; the player callbacks and selection write it, and
 * updateAccompany reads it back when a track is shown. setupViewPager must run before setupTabs,
 * because the tabs come from the pager's adapter and their views read tabTitles.
 */
package com.syritec.voice.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.syritec.common.widgets.dialog.CommonAlertDialog;
import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.general.utils.KeyValueStore;
import com.syritec.general.utils.ToastUtils;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.syritec.general.widgets.CustomViewPagerAdapter;
import com.syritec.voice.R;
import com.syritec.voice.event.CountOrFlagHolder;
import com.syritec.voice.databinding.ActivityAccompanyLibraryBindingImpl;
import com.syritec.voice.model.AccompanyModel;
import com.syritec.voice.model.UploadUrlInfoModel;
import com.syritec.voice.support.RtcVoiceManager;
import com.syritec.voice.view.fragment.AccompanyLibraryFragment;
import com.syritec.voice.vm.AccompanyLibraryActivityVM;
import com.syritec.voice.widget.MusicPlayView;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccompanyLibraryActivity extends BaseAppCompatActivity<ActivityAccompanyLibraryBindingImpl, AccompanyLibraryActivityVM> {
    /**
     * One fragment per tab, in tab order; updateAccompany and the page listener both walk this
     * list.
     */
    private List<AccompanyLibraryFragment> fragments = new ArrayList<>();
    private List<String> tabTitles;

    @Override
    protected int getLayoutResId() {
        // Besides returning the layout, this turns on isShowToolBar, because initView styles
        // getToolBar() and adds an action to it.
        isShowToolBar = true;
        return R.layout.activity_accompany_library;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setupToolBar();
        setupViewPager();
        setupTabs();

        // The next button is hidden, so onNextClick below is left empty.
        cvb.musicPlayView.hideNextButton();
        cvb.musicPlayView.setOnMusicCallback(new MusicPlayView.MusicPlayCallback() {
            @Override
            public void onPlayClick(int position) {
                savePausePreference(false);
            }

            @Override
            public void onPauseClick(int position) {
                savePausePreference(true);
            }

            @Override
            public void onNextClick() {}

            // Closing the player stores the flag as not paused, hides the player and clears the
            // selection in the view model.
            @Override
            public void onCloseClick(int lastAccompanyState) {
                savePausePreference(false);
                cvb.musicPlayView.setVisibility(View.GONE);
                viewModel.clearAccompany();
            }
        });

        viewModel.getErrorMessage().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String error) {
                ToastUtils.show(error);
            }
        });

        viewModel.accompanyLiveData.observe(this, new Observer<AccompanyModel>() {
            @Override
            public void onChanged(AccompanyModel accompanyModel) {
                updateAccompany(accompanyModel);
            }
        });

        // The upload dialog's button leads here: reloadAccompanyList requests the upload url, and
        // each value posted is copied to the clipboard as plain text, followed by a success toast.
        viewModel.uploadUrlLiveData.observe(this, new Observer<UploadUrlInfoModel>() {
            @Override
            public void onChanged(UploadUrlInfoModel uploadUrlInfoModel) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", uploadUrlInfoModel.url);
                clipboard.setPrimaryClip(clip);
                ToastUtils.show(getString(R.string.copy_succeed));
            }
        });
    }

    @Override
    public String setTitleName() {
        return getString(R.string.accompany_library);
    }

    /**
     * Only asks the view model for the upload url; the result arrives through uploadUrlLiveData.
     */
    private void reloadAccompanyList() {
        viewModel.getUploadUrl();
    }

    /**
     * 选择了某伴奏
     */
    public void onAccompanySelected(AccompanyModel model, int selection) {
        // The pause flag is cleared before the track is selected. When updateAccompany handles the
        // new track and the engine is not already playing its url, it then restarts playback
        // instead of showing the track paused.
        savePausePreference(false);
        viewModel.selectAccompany(model);
    }

    private void setupTabs() {
        // Tabs are created from the pager's adapter, and each one then gets a custom view whose
        // title comes from tabTitles at the same index.
        cvb.tabLayout.setupWithViewPager(cvb.viewPager);
        for (int i = 0; i < cvb.tabLayout.getTabCount(); i++) {
            cvb.tabLayout.getTabAt(i).setCustomView(getTabView(i));
        }
    }

    private void setupToolBar() {
        ImageView uploadIcon = new ImageView(mActivity);
        uploadIcon.setImageResource(R.drawable.accompany_upload);
        // The upload icon opens the dialog only once the view model exists.
        ClickThrottler.setClickListener(uploadIcon, v -> {
            if (viewModel != null) {
                showUploadDialog();
            }
        });
        getToolBar().addActionView(uploadIcon);
        getToolBar().setBackIcon(R.mipmap.ic_back);
        StatusBarUtil.setColor(mActivity, ContextCompat.getColor(mActivity, R.color.color_171824));
        getToolBar().setTitleTextColor(Color.WHITE);
        getToolBar().setBackgroundColor(0xFF171824);
        getToolBar().setTitleTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        getToolBar().setTitleSize(18);
        getToolBar().setTopLineHidden(true);
    }

    private void setupViewPager() {
        AccompanyItemClickListener listener = new AccompanyItemClickListener(this);

        // Titles pair by index with the fragments added below, which are created with 1, -1 and 0
        // respectively and share one click listener.
        tabTitles = Arrays.asList(getString(R.string.official_recommend), getString(R.string.collect_banzou), getString(R.string.music_palace));

        fragments.add(new AccompanyLibraryFragment(1, listener));
        fragments.add(new AccompanyLibraryFragment(-1, listener));
        fragments.add(new AccompanyLibraryFragment(0, listener));
        cvb.viewPager.setAdapter(new CustomViewPagerAdapter(mActivity.getSupportFragmentManager(),
                fragments, tabTitles));
        // onPageScrolled fires repeatedly while a page moves. Each call removes the current
        // accompaniment from the fragment at position and reloads that fragment with
        // loadData(true).
        cvb.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                AccompanyLibraryFragment fragment = fragments.get(position);
                fragment.deleteAccompany(viewModel.accompanyLiveData.getValue());
                fragment.loadData(true);
            }
        });
    }

    @Override
    protected AccompanyLibraryActivityVM createViewModel() {
        return new AccompanyLibraryActivityVM(this, cvb);
    }

    private void updateAccompany(AccompanyModel model) {
        for (AccompanyLibraryFragment fragment : fragments) {
            fragment.deleteAccompany(model);
        }
        // deleteAccompany runs for every fragment even when model is null; only after that does a
        // null model stop the update, which leaves the player as it was.
        if (model == null) {
            return;
        }
        cvb.musicPlayView.setVisibility(View.VISIBLE);
        // Posts the player's current volume on RxBus before the new track is bound.
        RxBus.getInstance().post(new CountOrFlagHolder(cvb.musicPlayView.getVolume()));
        cvb.musicPlayView.bind(model.url, model.musicId, model.cover, model.musicName, true);
        // If the voice engine is already playing this exact url, the player shows it as playing
        // and the flag is stored as not paused. For example, selecting the track whose url equals
        // getMusicPath() while it plays keeps it running.
        if (RtcVoiceManager.getInstance().isMusicPlaying() && TextUtils.equals(model.url, RtcVoiceManager.getInstance().getMusicPath())) {
            cvb.musicPlayView.setStatusToPlaying(model.url);
            savePausePreference(false);
        } else {
            KeyValueStore store = new KeyValueStore();
            // When no value is stored the default is true, so a track shown for the first time
            // starts paused; a stored false restarts it from its url.
            boolean isAccompanyPaused = store.getBoolean("KEY_MUSIC_PAUSE", true);
            if (isAccompanyPaused) {
                cvb.musicPlayView.setAccompanyPause(model.url);
            } else {
                cvb.musicPlayView.restartAccompany(model.url);
            }
        }
    }

    /**
     * 缓存伴奏播放暂停状态
     */
    private void savePausePreference(boolean isPause) {
        // Each call opens a new KeyValueStore; the key matches the one read in updateAccompany.
        KeyValueStore store = new KeyValueStore();
        store.putBoolean("KEY_MUSIC_PAUSE", isPause);
    }

    private void showUploadDialog() {
        // Single-button dialog that can be dismissed by tapping outside it; its button requests
        // the upload url and then closes the dialog.
        new CommonAlertDialog.AlertBuilder(this)
                .setTitle(getString(R.string.upload_accompany))
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.color_23272C))
                .setMessage(getString(R.string.upload_accompany_tip))
                .setMessageColor(ContextCompat.getColor(mActivity, R.color.color_4B525F))
                .setButtonMode(CommonAlertDialog.SINGLE_BTN)
                .setCanceledOnTouchOutside(true)
                .setPositiveText2(getString(R.string.copy_link))
                .setPositiveClickListener((alertDialog, viewId) -> {
                    reloadAccompanyList();
                    alertDialog.dismiss();
                })
                .create().show();
    }

    @NotNull
    private View getTabView(int position) {
        // Inflated with tabLayout as the parent but not attached, because setCustomView attaches
        // it; position must be a valid index into tabTitles.
        View tabView = LayoutInflater.from(mActivity).inflate(R.layout.layout_accompany_tab_title,
                cvb.tabLayout, false);
        TextView textView = tabView.findViewById(R.id.tv_fragment_tab);
        // WRAP_CONTENT for both width and height; the text is centered in the tab.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(params);
        textView.setText(tabTitles.get(position));
        return tabView;
    }
}
