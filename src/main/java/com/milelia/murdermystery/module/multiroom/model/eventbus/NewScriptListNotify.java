/*
 * Holds no fields, so the event's type alone is the signal.
 */
package com.milelia.murdermystery.module.multiroom.model.eventbus;

/**
 * 新剧本列表通知
 */
public class NewScriptListNotify {

    public NewScriptListNotify() {
    }
}
