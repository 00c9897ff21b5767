/*
 * Request body that ties an answer map to a room and a flow. The constructor stores the given map
 * itself, not a copy, so later changes to that map show here.
 */
package com.milelia.murdermystery.module.multiroom.model;

import java.util.ArrayList;
import java.util.HashMap;

public class VoteRequestBody {

    public HashMap<Long, ArrayList<Long>> answerMap;
    public int roomId;
    public long flowId;

    public VoteRequestBody(HashMap<Long, ArrayList<Long>> answerMap, int roomId, long flowId) {
        this.answerMap = answerMap;
        this.roomId = roomId;
        this.flowId = flowId;
    }
}
