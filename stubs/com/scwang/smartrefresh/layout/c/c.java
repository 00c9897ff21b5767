// Stand-in: SmartRefreshLayout 1.x's SpinnerStyle under the obfuscated name callers use; b is Scale.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class c extends SpinnerStyle {
    public static final c b = new c(false);

    protected c(boolean translatesWithContent) {
        super(translatesWithContent);
    }
}
