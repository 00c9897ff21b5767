/*
 * Each hook that can change visibility calls checkVisibility. It recomputes visibility and acts
 * only on a flip: onVisible plus onVisibleFirst or onVisibleExceptFirst when the fragment appears,
 * and onInvisible when it disappears. After a flip it re-checks child VisibilityFragments, so
 * nested fragments follow their parent.
 */
package com.syritec.general.base.fragmentvisibility;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Fragment that reports "invisible -> visible" and back through FragmentVisibility: it is visible
 * while resumed, not hidden, with the user-visible hint set and its parent visible.
 */
public class VisibilityFragment extends RxFragment implements FragmentVisibility {
    private boolean visible = false;
    private boolean firstVisible = true;

    @Override
    public void onResume() {
        super.onResume();
        checkVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        checkVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisibility();
    }

    @Override
    public boolean isVisibleToUser() {
        return visible;
    }

    private boolean computeVisible() {
        Fragment parent = getParentFragment();
        // A missing parent, or one that is not a VisibilityFragment, counts as visible.
        boolean parentVisible = !(parent instanceof VisibilityFragment) || ((VisibilityFragment) parent).isVisibleToUser();
        return isResumed() && !isHidden() && getUserVisibleHint() && parentVisible;
    }

    private void checkVisibility() {
        boolean now = computeVisible();
        // Hooks that change nothing fire nothing, so each callback runs once per transition.
        if (now == visible) {
            return;
        }
        visible = now;
        if (now) {
            onVisible();
            if (firstVisible) {
                firstVisible = false;
                onVisibleFirst();
            } else {
                onVisibleExceptFirst();
            }
        } else {
            onInvisible();
        }
        // Children are checked only while this fragment is added. They read its updated flag
        // through isVisibleToUser in computeVisible.
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof VisibilityFragment) {
                    ((VisibilityFragment) child).checkVisibility();
                }
            }
        }
    }
}
