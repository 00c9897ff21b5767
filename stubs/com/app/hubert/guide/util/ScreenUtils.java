// Stand-in (NewbieGuide is not served): its ScreenUtils under the obfuscated name; d = screen width.
package com.app.hubert.guide.f;

import android.content.Context;

public class b {
    private b() {
    }

    public static int d(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
