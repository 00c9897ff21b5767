package com.syritec.voice.event;

import com.syritec.voice.model.VoiceTabItemModel;

/**
 * Event carrying the room's new category.
 */
public class TabItemHolder {
    public final VoiceTabItemModel tabItem;

    public TabItemHolder(VoiceTabItemModel tabItem) {
        this.tabItem = tabItem;
    }
}
