/*
 * Stores the current voice room as a Gson JSON string, plus a first-use flag for Live2d, in one
 * KeyValueStore shared by all the static methods.
 */
package com.syritec.voice.live2d;

import com.google.gson.Gson;
import com.syritec.general.utils.KeyValueStore;
import com.syritec.voice.model.VoiceRoomInfoModel;

public class VoiceRoomCache {

    private final static String VOICE_ROOM_INFO = "voice_room_info";

    private static KeyValueStore prefs = new KeyValueStore();

    public static VoiceRoomInfoModel getVoiceRoomInfo() {
        String info = prefs.getString(VOICE_ROOM_INFO, null);
        // With no stored string, the default null makes Gson return null, so callers must handle a
        // null room.
        return new Gson().fromJson(info, VoiceRoomInfoModel.class);
    }

    public static boolean isFirstUseLive2d() {
        // Reads true until clearFirstUseLive2d has written false.
        return prefs.getBoolean("FirstUseLive2d", true);
    }

    public static void clearFirstUseLive2d() {
        prefs.putBoolean("FirstUseLive2d", false);
    }

    public static void saveVoiceRoomInfo(VoiceRoomInfoModel model) {
        if (model == null) {
            prefs.putString(VOICE_ROOM_INFO, null);
        } else {
            prefs.putString(VOICE_ROOM_INFO, new Gson().toJson(model));
        }
    }
}
