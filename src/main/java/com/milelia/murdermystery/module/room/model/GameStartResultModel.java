package com.milelia.murdermystery.module.room.model;

import com.syritec.common.model.BaseModel;

/**
 * Reply to starting a game from the wait room; only the code and message are read.
 */
public class GameStartResultModel extends BaseModel {
}
