package com.syritec.voice.model;

import java.util.List;

public class VoiceRoomModel {
    public List<VoiceBannerItemModel> banners;
    public List<VoiceRoomItemModel> voiceRooms;
}
