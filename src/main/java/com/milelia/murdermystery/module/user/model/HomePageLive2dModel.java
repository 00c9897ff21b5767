/*
 * Extends MyLive2dModel with two flags, a default dress list and a list of Live2dVideoModel
 * entries.
 */
package com.milelia.murdermystery.module.user.model;

import com.syritec.common.model.MyLive2dModel;
import com.syritec.common.model.PersonalDressModel;

import java.util.List;

public class HomePageLive2dModel extends MyLive2dModel {
    public boolean live2dGuide;//是否显示live2d引导页
    public boolean jumpBackpack;//跳转到背包页
    /**
     * Reuses the dress type from PersonalDressModel rather than declaring its own.
     */
    public List<PersonalDressModel.DataBean.DressesBean> live2dDefault;

    public List<Live2dVideoModel> live2dDataVO;
}
