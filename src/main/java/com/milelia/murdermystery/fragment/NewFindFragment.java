/*
 * Hosts a data-bound page whose behaviour lives in NewFindVM. The view model is built from this
 * fragment and its binding, selectPage forwards page changes to it, and onDestroy asks it to hide
 * its fragments through releaseViewModel.
 */
package com.milelia.murdermystery.fragment;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.syritec.general.base.BaseFragment;
import com.syritec.general.base.BaseViewModel;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.databinding.FragmentNewFindBinding;
import com.milelia.murdermystery.fragment.vm.NewFindVM;

public class NewFindFragment extends BaseFragment<FragmentNewFindBinding, NewFindVM> {


    @Override
    protected NewFindVM createViewModel() {
        return new NewFindVM(this, binding);
    }

    @Override
    protected
    @LayoutRes
    int getLayoutResId() {
        return R.layout.fragment_new_find;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {

    }
    public void selectPage(int position) {
        viewModel.selectPage(position);
    }

    /**
     * Skips the call when no view model has been created.
     */
    public void releaseViewModel() {
        BaseViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ((NewFindVM) viewModel).hideFragments();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseViewModel();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
