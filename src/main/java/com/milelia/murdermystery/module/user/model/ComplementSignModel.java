package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.BaseModel;

/**
 * @Description: 补签
 */
public class ComplementSignModel extends BaseModel {


    /**
     * code : 200
     * msg : 补签成功
     * data : []
     */

}
