// Stand-in: SmartRefreshLayout 1.x's OnRefreshListener under the obfuscated name callers use.
package com.scwang.smartrefresh.layout.e;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.b.j_2;

public interface d {
    void onRefresh(@NonNull j_2 refreshLayout);
}
