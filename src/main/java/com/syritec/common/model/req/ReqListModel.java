/*
 * Paged list request: page 1, 20 rows, optional keyword filter.
 */
package com.syritec.common.model.req;

public class ReqListModel {
    public int pageNum = 1;
    public int pageSize = 20;

    public String keyWords;
}
