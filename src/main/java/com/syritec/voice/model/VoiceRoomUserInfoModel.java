package com.syritec.voice.model;

import com.syritec.common.model.UserInfoAboutModel;

/**
 * <p>
 * 房间用户信息
 */
public class VoiceRoomUserInfoModel extends UserInfoAboutModel {
    public boolean banMike;//是否被禁麦  true-是
    public boolean banChat;//是否被禁言  true-是
    public boolean admin;//是否管理员  true-是
    public long num;//亲密号
    public String live2dBackground;//live2d背景
    public String rank;//	等级名称
    /**
     * An unset value is 0, which matches none of the listed codes.
     */
    public int relation;//	与此人的关系(1:无关系 2:朋友 3:已关注)
}
