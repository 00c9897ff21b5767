// Stand-in for the GridPagerSnapHelper library (not served): pages of two rows.
package com.hhl.gridpagersnaphelper.transform;

public class TwoRowDataTransform<T> extends AbsRowDataTransform<T> {

    public TwoRowDataTransform(int column) {
        super(2, column);
    }
}
