/*
 * Receives the BaseModel result of a successful request.
 */
package com.milelia.murdermystery.view;

import com.syritec.common.model.BaseModel;

public interface SuccessListener {
    void RequestSuccess(BaseModel model);
}
