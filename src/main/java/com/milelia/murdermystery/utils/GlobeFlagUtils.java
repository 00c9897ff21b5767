package com.milelia.murdermystery.utils;

/**
 * Flags of the room the user is in: whether the microphone permission was granted and whether
 * the microphone is on.
 */
public class GlobeFlagUtils {
    public static boolean isGrantedVoice = false;
    public static boolean isMicOpen = true;
}
