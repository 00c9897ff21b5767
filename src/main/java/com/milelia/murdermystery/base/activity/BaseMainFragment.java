/*
 * Provides a fragment base that runs the subclass's one-time data load at the right point of the
 * visible-hint lifecycle and forwards refresh-finish calls to an outside view. onCreateView marks
 * the fragment initialised, builds and binds views through the two abstract hooks, then asks
 * isCanLoadData whether to load; setUserVisibleHint asks the same question later. The isInit and
 * isFirst flags are shared by both paths and reset in onDestroy. Finish calls go to a
 * RefreshLoadView set through setiRefreshEndListener, and the fragment stays registered with the
 * default EventBus from onStart until onDestroy.
 */
package com.milelia.murdermystery.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.milelia.murdermystery.dialog.LoadingDialogHelper;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.view.ErrorListener;
import com.milelia.murdermystery.view.RefreshLoadView;
import com.milelia.murdermystery.view.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment that loads its data once per lifetime, when the view is created while the
 * user-visible hint is true, or when the hint turns true after the view was created.
 */
public abstract class BaseMainFragment extends BaseVisibleStatusFragment implements ErrorListener {


    /**
     * Set true only when onCreateView starts; before that, a visible hint cannot trigger a load.
     */
    protected boolean isInit = false;
    /**
     * Cleared on the first load so initDataFragment runs once per lifetime until onDestroy sets it
     * back.
     */
    private boolean isFirst = true;

    /**
     * Optional receiver of finish and load-more calls; each forwarding method below does nothing
     * while it is null.
     */
    public RefreshLoadView refreshEndListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before the views are built so the isCanLoadData call below is allowed to load.
        isInit = true;
        View view = initView(inflater, container);
        initFindViewById(view);
        // Example: a fragment already visible when its view is created loads here; a hidden one
        // waits for setUserVisibleHint(true).
        isCanLoadData(getUserVisibleHint());
        return view;
    }

    protected abstract void initFindViewById(View view);

    public abstract View initView(LayoutInflater inflater, ViewGroup container);

    public abstract void initDataFragment();


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before super, whose visibility callbacks (onVisibleFirst) use what initDataFragment sets up.
        isCanLoadData(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * If the hint is false when the view is created, nothing is loaded until it turns true.
     */
    private synchronized void isCanLoadData(boolean visible) {

        // When called from setUserVisibleHint, getUserVisibleHint still returns the old hint
        // because super has not run yet; the visible argument carries the new one.
        LogUtil.log("BaseFragment","classname = " + getClass().getSimpleName() + ",isInit = " + isInit +
        ",getUserVisibleHint() =" +  getUserVisibleHint() + ",isFirst = " + isFirst);

        if (!isInit) {
            return;
        }

        if(visible && isFirst) {
            isFirst = false;
            LogUtil.log("BaseFragment","classname = " + getClass().getSimpleName() + "    initDataFragment");
            initDataFragment();
        }

    }




    /**
     * Any open loading dialog is dismissed first so only one shows; exceptions are printed, not
     * thrown.
     */
    public void showProgress() {
        try {
            HideProgress();
            LoadingDialogHelper.getInstance().show(getContext(), true).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from dismissing is ignored, so callers never see a failure here.
     */
    public void HideProgress() {
        try {
            LoadingDialogHelper.getInstance().dismissLoading();
        } catch (Exception ex) {
        }
    }

    /**
     * MoveToTop, onRefresh and onLoadMore are empty hooks that subclasses may override.
     */
    public void MoveToTop() {
    }

    public void onRefresh() {

    }

    public void onLoadMore() {

    }

    /**
     * Network errors are ignored here; only request errors show a toast.
     */
    @Override
    public void NetWorkError() {

    }

    @Override
    public void RequestError(Throwable e) {
        ToastUtil.showNetError();
    }


    public void finishRefresh()
    {
        if(refreshEndListener != null)
            refreshEndListener.finishRefresh();
    }

    public void finishLoadMore()
    {
        if(refreshEndListener != null)
            refreshEndListener.finishLoadMore();
    }

    /**
     * Starts the activity through the host activity, so the fragment must be attached when this is
     * called.
     */
    public void startActivityAnim(Intent intent) {
        getActivity().startActivity(intent);
    }

    public void startActivityForResultAnim(Intent intent, int requestCode) {
        getActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.log("BaseFragment","classname = " + getClass().getSimpleName() + "  onActivityCreated");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.log("BaseFragment","classname = " + getClass().getSimpleName() + "   onViewCreated");
    }

    public void setEnableLoadMore(boolean enable)
    {
        if(refreshEndListener != null)
            refreshEndListener.setEnableLoadMore(enable);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void setiRefreshEndListener(RefreshLoadView refreshEndListener)
    {
        this.refreshEndListener = refreshEndListener;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any loading dialog and unregisters, then resets both flags so that a later view
        // creation loads again.
        HideProgress();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        isInit = false;
        isFirst = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Gives the class a subscribed method, which EventBus needs before register in onStart can
     * succeed; subclasses may override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msg) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times per instance, so the check keeps it from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}
