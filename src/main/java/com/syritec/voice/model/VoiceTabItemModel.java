/*
 * Describes one tab by category id, display name and game type, and predefines three game tabs.
 */
package com.syritec.voice.model;

import com.syritec.common.constants.CommonConstants;

public class VoiceTabItemModel {
    /**
     * All three presets use category 99 with gameType "draw", "pia" or "sp", the values
     * VoiceRoomInfoModel checks in its drawing, script and soup room tests.
     */
    public static final VoiceTabItemModel VOICE_GAME_DOODLE_TAB_MODEL = new VoiceTabItemModel(99, CommonConstants.DrawGame.NAME, "draw");
    public static final VoiceTabItemModel VOICE_GAME_PIA_TAB_MODEL = new VoiceTabItemModel(99, CommonConstants.PiaGame.NAME, "pia");
    public static final VoiceTabItemModel VOICE_GAME_SOUP_TAB_MODEL = new VoiceTabItemModel(99, CommonConstants.SoupGame.NAME, "sp");
    public int categoryId;//	分类ID
    public String gameType;//	游戏类型
    public String categoryName;//	分类名称

    /**
     * Takes the name before the game type, the reverse of the field order.
     */
    public VoiceTabItemModel(int categoryId, String categoryName, String gameType) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.gameType = gameType;
    }

}
