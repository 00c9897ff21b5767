// Stand-in (GridPagerSnapHelper is not served): the two-row data transform under its obfuscated
// name; reorders a list so a two-row horizontal grid shows each page row by row.
package com.hhl.gridpagersnaphelper.d;

import java.util.ArrayList;
import java.util.List;

public class d<T> {
    private static final int ROWS = 2;
    private final int column;

    public d(int column) {
        this.column = column;
    }

    /**
     * A horizontal grid fills column by column; position p of a page holds the item of row p % 2,
     * column p / 2. The last page is filled up with nulls.
     */
    public List<T> transform(List<T> data) {
        int pageSize = ROWS * column;
        int pages = (data.size() + pageSize - 1) / pageSize;
        List<T> out = new ArrayList<>(pages * pageSize);
        for (int page = 0; page < pages; page++) {
            for (int p = 0; p < pageSize; p++) {
                int index = page * pageSize + (p % ROWS) * column + p / ROWS;
                out.add(index < data.size() ? data.get(index) : null);
            }
        }
        return out;
    }
}
