/*
 * Declares the getters of a user record; each string field also has a Bytes getter returning its
 * UTF-8 form, as protobuf does for string fields.
 */
package com.milelia.murdermystery;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by UserProfile and its builder.
 */
public interface UserProfileOrBuilder extends MessageLiteOrBuilder {

    int getUserId();

    int getLevel();

    String getNickname();

    ByteString getNicknameBytes();

    String getAvatarUrl();

    ByteString getAvatarUrlBytes();

    String getToken();

    ByteString getTokenBytes();

    boolean isOnline();
}
