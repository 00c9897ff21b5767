// Stand-in (GridPagerSnapHelper is not served): GridPagerUtils under its obfuscated name;
// a() is transformAndFillEmptyData.
package com.hhl.gridpagersnaphelper;

import com.hhl.gridpagersnaphelper.d.d;

import java.util.List;

public class b {
    private b() {
    }

    public static <T> List<T> a(d<T> transform, List<T> data) {
        return transform.transform(data);
    }
}
