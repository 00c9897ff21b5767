/*
 * Base for data-binding fragments: onCreateView inflates the subclass layout, binds its view model
 * and runs initView, then the view model's onViewCreate. It also derives one visibility state from
 * three inputs, which are resumed state, the user-visible hint and hidden state. Changes to that
 * state become paired onFragmentResume and onFragmentPause calls, and hint and hidden changes are
 * pushed down to child BaseFragments. Top-level fragments report those transitions to the
 * analytics provider when one is registered. Launching activities for results is blocked with a
 * toast while the network is unavailable.
 */
package com.syritec.general.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syritec.api.ProviderRouter;
import com.syritec.general.BR;
import com.syritec.general.R;
import com.syritec.general.base.fragmentvisibility.VisibilityFragment;
import com.syritec.general.provider.AnalyticsProvider;
import com.syritec.general.utils.NetworkUtils;
import com.syritec.general.utils.ToastUtils;

import java.util.List;

public abstract class BaseFragment<CVB extends ViewDataBinding, VM extends BaseViewModel>
    extends VisibilityFragment {
  protected CVB binding;
  protected VM viewModel;
  protected FragmentActivity activity;
  protected boolean isVisibleToUser;

  /**
   * True between an onFragmentResume and its matching onFragmentPause; it keeps the two callbacks
   * strictly alternating.
   */
  private boolean isVisibilityProcessed = false;
  private boolean isHiddenClient = false;
  /**
   * Passed to onFragmentResume and cleared after the first call, so only the first visible
   * transition sees true.
   */
  private boolean isFirstVisible = true;
  private boolean isResumed = false;
  /**
   * Set in onDestroyView and cleared only in onCreate, so a fragment whose view was rebuilt
   * reports true on its next resume callback.
   */
  private boolean isViewDestroyed = false;

  private boolean isResuming() {
    return isResumed;
  }

  public boolean isFragmentVisible() {
    // All three must hold: a resumed pager page whose hint is false, or a fragment hidden by a
    // transaction, counts as not visible.
    return isResuming() && getUserVisibleHint() && !isHiddenClient;
  }

  private void setUserVisibleHintClient(boolean isVisibleToUser) {
    tryToChangeVisibility(isVisibleToUser);
    if (!isAdded()) {
      return;
    }
    // Children are only reachable while attached; each child BaseFragment receives the parent's
    // hint, which drives its own visibility check.
    List<Fragment> fragments = getChildFragmentManager().getFragments();
    if (fragments == null) {
      return;
    }
    for (Fragment fragment : fragments) {
      if (fragment instanceof BaseFragment) {
        ((BaseFragment) fragment).setUserVisibleHintClient(isVisibleToUser);
      }
    }
  }

  private void tryToChangeVisibility(boolean isVisibilityChanged) {
    // Example: a pager page resumes with hint false, so nothing fires. setUserVisibleHint(true)
    // then finds it unprocessed and visible, calls onFragmentResume(true, false) and marks it
    // processed. A later hide calls this with false, finds it no longer visible and calls
    // onFragmentPause.
    if (isVisibilityProcessed) {
      if (isVisibilityChanged) {
        return;
      }
      // 防止 在 onFragmentPause 回调内 调用  show 接口后者  setUserVisibleHint(true) 接口
      if (isFragmentVisible()) {
        return;
      }
      onFragmentPause();
      isVisibilityProcessed = false;
    } else {
      if (!isVisibilityChanged) {
        return;
      }
      // 防止 在 onFragmentResume 回调内 调用 hide 接口后者  setUserVisibleHint(false) 接口
      if (!isFragmentVisible()) {
        return;
      }
      onFragmentResume(isFirstVisible, isViewDestroyed);
      isVisibilityProcessed = true;
      isFirstVisible = false;
    }
  }

  protected abstract void initView(@Nullable Bundle savedInstanceState);

  /** 仅 setUserVisibleHint(boolean) 能激活该回调 */
  protected void onFragmentVisible() {}
  /** 仅 setUserVisibleHint(boolean) 能激活该回调 */
  protected void onFragmentInvisible() {}

  protected void onFragmentResume(boolean isFirstVisible, boolean isViewDestroyed) {
    AnalyticsProvider analysisProvider = ProviderRouter.findProvider(AnalyticsProvider.class);
    if (analysisProvider == null) {
      return;
    }
    // Only fragments without a parent report, so nested fragments send no event of their own.
    if (getParentFragment() == null) {
      analysisProvider.onAnalysisFragmentResume(activity, this.getClass().getSimpleName());
    }
  }

  protected void onFragmentPause() {
    AnalyticsProvider analysisProvider = ProviderRouter.findProvider(AnalyticsProvider.class);
    if (analysisProvider == null) {
      return;
    }
    if (getParentFragment() == null) {
      analysisProvider.onAnalysisFragmentPause(activity, this.getClass().getSimpleName());
    }
  }

  public void onHiddenChangedClient(boolean hidden) {
    // Stored before the check because isFragmentVisible reads isHiddenClient.
    isHiddenClient = hidden;
    tryToChangeVisibility(!hidden);

    if (!isAdded()) {
      return;
    }
    List<Fragment> fragments = getChildFragmentManager().getFragments();
    if (fragments == null) {
      return;
    }
    for (Fragment fragment : fragments) {
      if (fragment instanceof BaseFragment) {
        ((BaseFragment) fragment).onHiddenChangedClient(hidden || fragment.isHidden());
      }
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    onHiddenChangedClient(hidden);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Resetting here makes an instance start again from an unprocessed, first-visible state.
    activity = getActivity();
    isVisibilityProcessed = false;
    isHiddenClient = false;
    isFirstVisible = true;
    isViewDestroyed = false;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    int layoutId = getLayoutResId();
    if (layoutId <= 0) {
      throw new IllegalArgumentException(
          "You must return a right contentView layout resource Id!");
    }
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    binding = DataBindingUtil.inflate(inflater, layoutId, container, false);
    viewModel = createViewModel();
    binding.setVariable(BR.viewModel, viewModel);
    initView(savedInstanceState);
    if (viewModel != null) {
      viewModel.onViewCreate();
    }
    return binding.getRoot();
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    isViewDestroyed = true;
  }

  /** 重写此方法获取相应的 viewModel */
  protected abstract VM createViewModel();

  /** 重写此方法用于配置一个 contentViewId */
  protected abstract int getLayoutResId();

  @Override
  public void onPause() {
    super.onPause();
    // isResumed is updated before the check so isFragmentVisible sees the new state; onResume
    // below follows the same order.
    isResumed = false;
    tryToChangeVisibility(false);
  }

  @Override
  public void onResume() {
    super.onResume();
    isResumed = true;
    tryToChangeVisibility(true);
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    // With no network both overloads show a toast and drop the launch, so no result comes back for
    // that request code.
    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
      ToastUtils.showToast(getString(R.string.no_can_use_network));
      return;
    }
    super.startActivityForResult(intent, requestCode);
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
      ToastUtils.showToast(getString(R.string.no_can_use_network));
      return;
    }
    super.startActivityForResult(intent, requestCode, options);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // The stored flag and the matching hook follow the hint, and then the change reaches the
    // visibility logic and the children.
    if (this.getUserVisibleHint()) {
      this.isVisibleToUser = true;
      onFragmentVisible();
    } else {
      this.isVisibleToUser = false;
      onFragmentInvisible();
    }

    setUserVisibleHintClient(isVisibleToUser);
  }

}
