package com.milelia.murdermystery.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * TabHost as Android runs it: Robolectric's own TabHost shadow looks its tabs up in the activity,
 * before they are attached (a fragment's tab host then has no tab widget), and its TabSpec shadow
 * keeps the indicator from TabHost. These leave both to the framework's code.
 */
@Implements(TabHost.class)
public class ShadowAppTabHost extends ShadowViewGroup {

    /** A tab's spec as Android runs it. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
