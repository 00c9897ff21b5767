// Stand-in for the GridPagerSnapHelper library (not served): reorders data for a paged horizontal grid.
package com.hhl.gridpagersnaphelper.transform;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal grid lays items out column by column. To read row by row within a page, each page
 * of row x column items is transposed; the last page is filled up with nulls.
 */
public abstract class AbsRowDataTransform<T> {

    private final int row;
    private final int column;

    protected AbsRowDataTransform(int row, int column) {
        this.row = Math.max(1, row);
        this.column = Math.max(1, column);
    }

    public List<T> transform(List<T> data) {
        List<T> result = new ArrayList<>();
        if (data == null || data.isEmpty()) {
            return result;
        }
        int pageSize = row * column;
        int pages = (data.size() + pageSize - 1) / pageSize;
        for (int page = 0; page < pages; page++) {
            int start = page * pageSize;
            for (int c = 0; c < column; c++) {
                for (int r = 0; r < row; r++) {
                    int index = start + r * column + c;
                    result.add(index < data.size() ? data.get(index) : null);
                }
            }
        }
        return result;
    }
}
