// Stand-in for NewbieGuide's builder (not served), with the obfuscated method names callers use
// (h = setLabel, j = setOnPageChangedListener, i = setOnGuideChangedListener, a = addGuidePage,
// l = alwaysShow + show, f = clear, g = remove the current page).
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.c.b;
import com.app.hubert.guide.d.e_2;
import com.app.hubert.guide.e.a;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    private final Activity activity;
    private final List<a> pages = new ArrayList<>();
    private String label;
    private e_2 pageListener;
    private com.app.hubert.guide.d.b guideListener;
    private b controller;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder h(String label) {
        this.label = label;
        return this;
    }

    public Builder j(e_2 listener) {
        pageListener = listener;
        return this;
    }

    public Builder i(com.app.hubert.guide.d.b listener) {
        guideListener = listener;
        return this;
    }

    public Builder a(a page) {
        pages.add(page);
        return this;
    }

    /**
     * Shows the pages, unless the label was shown before and alwaysShow is false; the label then
     * counts as shown.
     */
    public b l(boolean alwaysShow) {
        controller = new b(activity, pages, pageListener, guideListener);
        if (alwaysShow || label == null || !com.app.hubert.guide.b.a(activity, label)) {
            if (label != null) {
                com.app.hubert.guide.b.h(activity, label, true);
            }
            controller.show();
        }
        return controller;
    }

    /** Closes the guide and drops its pages. */
    public void f() {
        if (controller != null) {
            controller.p();
            controller = null;
        }
        pages.clear();
    }

    public void g() {
        if (controller != null) {
            controller.showNextPage();
        }
    }
}
