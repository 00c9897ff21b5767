// Stand-in: SmartRefreshLayout 1.x's OnRefreshLoadMoreListener under the obfuscated name callers use.
package com.scwang.smartrefresh.layout.e;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.b.j_2;

public interface e_2 extends d {
    void onLoadMore(@NonNull j_2 refreshLayout);
}
