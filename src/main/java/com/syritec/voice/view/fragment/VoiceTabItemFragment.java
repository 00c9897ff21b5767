/*
 * Shows one category tab of the voice room list. The category id travels in the fragment arguments
 * and is read in createViewModel. loadPage and refreshList delegate to VoiceTabItemVM and do
 * nothing before the view model exists.
 */
package com.syritec.voice.view.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.syritec.general.base.BaseFragment;
import com.syritec.voice.R;
import com.syritec.voice.databinding.FragmentVoiceTabItemBinding;
import com.syritec.voice.vm.VoiceTabItemVM;

/**
 * 语音房间item fragment
 */
public class VoiceTabItemFragment extends BaseFragment<FragmentVoiceTabItemBinding, VoiceTabItemVM> {
    private int categoryId;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_voice_tab_item;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    /**
     * The argument bundle survives fragment recreation, unlike a constructor field.
     */
    public static Fragment newInstance(int categoryId) {
        Fragment fragment = new VoiceTabItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected VoiceTabItemVM createViewModel() {
        if (getArguments() != null) {
            // Without arguments, categoryId stays 0.
            categoryId = getArguments().getInt("category_id");
        }
        return new VoiceTabItemVM(this, binding, categoryId);
    }

    /**
     * 对外提供，外部通知我加载数据
     *
     * @param categoryId 分类id
     */
    public void loadPage(int categoryId) {
        if (null != viewModel) {
            // An empty string is passed along with the category id.
            viewModel.enterRoom(categoryId, "");
        }
    }

    public void refreshList() {
        if (null != viewModel) {
            // Always passes 1 to loadRooms.
            viewModel.loadRooms(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
