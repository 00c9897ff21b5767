/*
 * Callback for a waiting screen to handle a script-change notification.
 */
package com.milelia.murdermystery.module.room.presenter;

import com.milelia.murdermystery.ChangeScriptNtf;

public interface ISoundWaitProtoInterface {
    void changeScriptNtf(ChangeScriptNtf msg);
}
