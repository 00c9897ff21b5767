package com.syritec.voice.event;

import com.syritec.voice.model.SoupScriptListModel;

/**
 * Event carrying the soup script just chosen.
 */
public class SoupScriptHolder {
    public final SoupScriptListModel.SoupScript script;

    public SoupScriptHolder(SoupScriptListModel.SoupScript script) {
        this.script = script;
    }
}
