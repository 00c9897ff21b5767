package com.milelia.murdermystery.view;

import com.syritec.common.model.BaseModel;

/**
 * A screen that receives the presenter's results and its failures.
 */
public interface IBaseView extends SuccessListener, ErrorListener {
}
