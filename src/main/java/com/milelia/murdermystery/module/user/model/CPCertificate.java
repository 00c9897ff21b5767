/*
 * Plain holder for a relation state code, a topic id, a countdown time string and a linked
 * FriendCircleTopicModel.
 */
package com.milelia.murdermystery.module.user.model;

import com.milelia.murdermystery.model.FriendCircleTopicModel;

public class CPCertificate {
    public int relation;//1:暂无关系  2:匹配中  3:关系双方确认  4:关系已绑定  5:关系已解绑
    public long topicId;
    public String relationTime="";//relation=3,需要该字段的时候有倒计时  //年-月-日   时-分-秒  
    public FriendCircleTopicModel dynamicTopicVo;

    /**
     * Starts at relation 1 with an empty relationTime, so a new instance reads as the no-relation
     * state.
     */
    public CPCertificate() {
        this.relation = 1;
        this.relationTime = "";
    }
    
}
