package com.milelia.murdermystery.module.multiroom.utils;

/**
 * Game stage codes, numbered 0 to 6 in listed order.
 */
public interface NewRoomConstant {
	//游戏阶段
	int STAGE_READ = 0; //阅读剧本
	int STAGE_INTRODUCE = 1;//自我介绍
	int STAGE_SEARCH = 2; //搜证环节
	int STAGE_VOTE = 3; //投票环节
	int STAGE_DESK_TALK = 4; //复盘环节
	int STAGE_FIND_KEY = 5; //找出凶手
	int STAGE_SETTLE = 6; //结算环节

}
