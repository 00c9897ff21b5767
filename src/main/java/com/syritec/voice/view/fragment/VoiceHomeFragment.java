/*
 * Builds the voice home tab: a toolbar whose throttled search icon opens the join-room dialog, a
 * create-or-random entry, and an RxBus subscription. A SwitchHolder message whose flag is set asks
 * the view model for a room refresh. The subscription is dropped in onDestroy, and reloadRooms
 * lets callers reload the tabs.
 */
package com.syritec.voice.view.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syritec.api.ProviderRouter;
import com.syritec.common.providers.AppProviderIml;
import com.syritec.general.base.BaseFragment;
import com.syritec.general.click.ClickThrottler;
import com.syritec.general.click.RxBus;
import com.syritec.voice.R;
import com.syritec.voice.event.SwitchHolder;
import com.syritec.voice.databinding.FragmentVoiceHomeBinding;
import com.syritec.voice.vm.VoiceHomeVM;

public class VoiceHomeFragment extends BaseFragment<FragmentVoiceHomeBinding, VoiceHomeVM> {
    /**
     * Action codes passed to requestRoomAction; the bus handler sends REFRESH_TYPE.
     */
    public static int REFRESH_TYPE = 1;
    public static int LOAD_MORE_TYPE = 2;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_voice_home;
    }

    @Override
    protected VoiceHomeVM createViewModel() {
        return new VoiceHomeVM(this, binding);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.toolbar.setTitleTextColor(Color.WHITE);
        binding.toolbar.setTitleTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        binding.toolbar.setTitle(getString(R.string.voice_voice_room));
        binding.toolbar.setTitleSize(18f);
        binding.toolbar.setBackIcon(0);
        binding.toolbar.setTitleCentered(true);

        /**
         * 设置 ToolBar 搜索图标
         */
        ImageView search = new ImageView(activity);
        search.setImageResource(R.mipmap.ic_voice_room_search);

        // The throttled listener guards against repeated taps opening the dialog more than once.
        ClickThrottler.setClickListener(search, v -> {
            if (null != viewModel) viewModel.showJoinRoomDialog();
        });

        binding.toolbar.addActionView(search);

        updateCreateEntry(true);

        RxBus.getInstance().register(this, SwitchHolder.class, (rxBusMsg) -> {
            // Only messages with flag set trigger a refresh; others are ignored.
            if (rxBusMsg.flag) {
                if (null != viewModel) {
                    viewModel.requestRoomAction(REFRESH_TYPE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistering before super keeps bus messages from reaching a fragment that is being
        // destroyed.
        RxBus.getInstance().unregister(this);
        super.onDestroy();
    }

    public void reloadRooms() {
        if (null != viewModel) viewModel.loadTabs();
    }

    public void updateCreateEntry(boolean fromStart) {
        // On start, the create entry is swapped for the random entry only when the provider exists
        // and reports a created room; otherwise the layout's own visibility stays. The false
        // branch swaps them unconditionally.
        if (fromStart) {
            AppProviderIml appProviderIml = ProviderRouter.findProvider(AppProviderIml.class);
            if (appProviderIml != null) {
                if (appProviderIml.isCreatedVoiceRoom()) {
                    binding.llCreate.setVisibility(View.GONE);
                    binding.llRandom.setVisibility(View.VISIBLE);
                }
            }
        } else {
            binding.llCreate.setVisibility(View.GONE);
            binding.llRandom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
