/*
 * Static Live2D refresh entry point whose empty body leaves callers unaffected.
 */
package com.syritec.voice.scenes;

import java.util.List;

public final class LiveSceneHelper {
    public static void refreshLive2d(VoiceRoomLive2dScene.AudienceListener listener,
                                     List items) {
    }
}
