// Stand-in for the NewbieGuide library (not served): told when a guide shows or removes a page.
package com.app.hubert.guide.listener;

/**
 * Override the calls of interest; both do nothing by default.
 */
public abstract class OnPageChangedListener {

    public void onPageChanged(int page) {
    }

    public void onPageRemoved(int page) {
    }
}
