/*
 * Recomputes the fragment's visibility on every lifecycle or hint change and fires callbacks only
 * when the computed value flips. After a flip it re-evaluates its child fragments of the same
 * kind, since a child's visibility depends on this one's.
 */
package com.milelia.murdermystery.base.activity;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syritec.general.base.fragmentvisibility.FragmentVisibility;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Fragment base that tracks whether the user sees it: resumed, not hidden, hinted visible and in
 * a parent that is visible too. onVisible and onInvisible alternate; onVisibleFirst comes with the
 * first onVisible only, onVisibleExceptFirst with every later one.
 */
public abstract class BaseVisibleStatusFragment extends RxFragment implements FragmentVisibility {

    private boolean visible;
    /**
     * Set on the first visible flip and never cleared, so onVisibleFirst runs once per instance.
     */
    private boolean shownOnce;

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Context getHostContext() {
        return getContext();
    }

    /** The activity while the fragment is added to it, null otherwise. */
    public FragmentActivity getAttachedActivity() {
        return isAdded() ? getActivity() : null;
    }

    @Override
    public boolean isVisibleToUser() {
        return visible;
    }

    private boolean computeVisible() {
        if (!isResumed() || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        // A parent of this kind answers with its own tracked flag, so a hidden ancestor anywhere
        // up the chain hides this fragment.
        if (parent instanceof BaseVisibleStatusFragment) {
            return ((BaseVisibleStatusFragment) parent).isVisibleToUser();
        }
        // Other parents are checked directly: resumed, not hidden and hinted visible.
        return parent == null || (parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint());
    }

    private void updateVisibility() {
        boolean now = computeVisible();
        if (now == visible) {
            return;
        }
        // Updated before the children loop, so children asking isVisibleToUser get the new value.
        visible = now;
        if (now) {
            onVisible();
            if (shownOnce) {
                onVisibleExceptFirst();
            } else {
                shownOnce = true;
                onVisibleFirst();
            }
        } else {
            onInvisible();
        }
        // getChildFragmentManager needs the fragment attached, so a hint set before attaching
        // skips the children.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseVisibleStatusFragment) {
                    ((BaseVisibleStatusFragment) child).updateVisibility();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after super so isResumed already reflects the new state.
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }
}
