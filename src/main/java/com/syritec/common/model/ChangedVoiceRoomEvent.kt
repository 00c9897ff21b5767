package com.syritec.common.model

/**
 * 当前房间发生变更事件
 */
class ChangedVoiceRoomEvent(val voiceRoomId: Int)
