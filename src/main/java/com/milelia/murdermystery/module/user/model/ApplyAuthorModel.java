/*
 * Adds no fields to BaseModel; it gives the author-application response its own type.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

public class ApplyAuthorModel extends BaseModel {

    /**
     * status : success
     */

}
