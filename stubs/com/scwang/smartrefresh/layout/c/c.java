// Stand-in: SmartRefreshLayout 1.x's SpinnerStyle under the obfuscated name callers use.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class c extends SpinnerStyle {
    protected c(boolean translatesWithContent) {
        super(translatesWithContent);
    }
}
