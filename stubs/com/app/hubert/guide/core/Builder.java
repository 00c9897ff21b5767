// Stand-in for the NewbieGuide library (not served): collects the pages and options of a guide.
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    final Activity activity;
    String label;
    OnPageChangedListener onPageChangedListener;
    OnGuideChangedListener onGuideChangedListener;
    final List<GuidePage> guidePages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The guide shows once per label, unless shown with alwaysShow.
     */
    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder setOnPageChangedListener(OnPageChangedListener listener) {
        this.onPageChangedListener = listener;
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    /**
     * Shows the guide now, unless its label was shown before and alwaysShow is false.
     */
    public Controller show(boolean alwaysShow) {
        Controller controller = new Controller(this, alwaysShow);
        controller.show();
        return controller;
    }
}
