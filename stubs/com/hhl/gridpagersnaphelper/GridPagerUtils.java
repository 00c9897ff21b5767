// Stand-in for the GridPagerSnapHelper library (not served): orders grid data page by page.
package com.hhl.gridpagersnaphelper;

import com.hhl.gridpagersnaphelper.transform.AbsRowDataTransform;

import java.util.List;

public class GridPagerUtils {

    private GridPagerUtils() {
    }

    /**
     * The data in the order a horizontal grid shows row by row on each page, the last page filled
     * up with nulls.
     */
    public static <T> List<T> transformAndFillEmptyData(AbsRowDataTransform<T> transform, List<T> data) {
        return transform.transform(data);
    }
}
