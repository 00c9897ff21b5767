// Stand-in (NewbieGuide is not served): OnPageChangedListener under the obfuscated name.
package com.app.hubert.guide.d;

public abstract class e_2 {
    /** A page is shown (0 for the first). */
    public void onPageChanged(int page) {
    }

    /** A page was tapped away or removed. */
    public void onPageRemoved(int page) {
    }
}
