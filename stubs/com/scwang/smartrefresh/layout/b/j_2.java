// Stand-in: SmartRefreshLayout 1.x's RefreshLayout under the obfuscated name callers use.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface j_2 extends RefreshLayout {
}
