package com.milelia.murdermystery;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lite proto3 message for one user's profile. A built instance is never changed: mutation goes
 * only through UserProfileBuilder, which calls copyOnWrite first. Every field defaults to zero,
 * empty or false, and defaults are never written to the wire.
 */
public final class UserProfile extends
        GeneratedMessageLite<UserProfile, UserProfile.UserProfileBuilder> implements UserProfileOrBuilder {
    /**
     * Strings start as "" and the setters throw on null, so no string field is ever null; writeTo
     * and getSerializedSize rely on this when they call isEmpty().
     */
    private UserProfile() {
        avatarUrl_ = "";
        token_ = "";
        nickname_ = "";
    }

    /**
     * Field numbers are the wire identity of each field. Renumbering makes this class incompatible
     * with data encoded under the old numbers. The tag for field 1 is 1 << 3 | 0 = 8.
     */
    public static final int USER_ID_FIELD_NUMBER = 1;
    private int userId_;

    /**
     * <pre>
     * 用户id
     * </pre>
     *
     * <code>int32 user_id = 1;</code>
     */
    @Override
    public int getUserId() {
        return userId_;
    }

    /**
     * <pre>
     * 用户id
     * </pre>
     *
     * <code>int32 user_id = 1;</code>
     */
    private void setUserId(int value) {

        userId_ = value;
    }

    /**
     * <pre>
     * 用户id
     * </pre>
     *
     * <code>int32 user_id = 1;</code>
     */
    private void clearUserId() {

        userId_ = 0;
    }

    public static final int LEVEL_FIELD_NUMBER = 2;
    private int level_;

    /**
     * <code>int32 level = 2;</code>
     */
    @Override
    public int getLevel() {
        return level_;
    }

    /**
     * <code>int32 level = 2;</code>
     */
    private void setLevel(int value) {

        level_ = value;
    }

    /**
     * <code>int32 level = 2;</code>
     */
    private void clearLevel() {

        level_ = 0;
    }

    public static final int NICKNAME_FIELD_NUMBER = 3;
    private String nickname_;

    /**
     * <code>string nickname = 3;</code>
     */
    @Override
    public String getNickname() {
        return nickname_;
    }

    /**
     * <code>string nickname = 3;</code>
     */
    @Override
    public ByteString
    getNicknameBytes() {
        // Encodes afresh on every call, so a caller needing the bytes repeatedly should keep the
        // result.
        return ByteString.copyFromUtf8(nickname_);
    }

    /**
     * <code>string nickname = 3;</code>
     */
    private void setNickname(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        nickname_ = value;
    }

    /**
     * <code>string nickname = 3;</code>
     */
    private void clearNickname() {

        // Resets to the default instance's value, the empty string, which writeTo then leaves out.
        nickname_ = getDefaultInstance().getNickname();
    }

    /**
     * <code>string nickname = 3;</code>
     */
    private void setNicknameBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Malformed UTF-8 is rejected before anything is stored, so a failed call leaves the field
        // unchanged.
        AbstractMessageLite.checkByteStringIsUtf8(value);

        nickname_ = value.toStringUtf8();
    }

    public static final int AVATAR_URL_FIELD_NUMBER = 4;
    private String avatarUrl_;

    /**
     * <code>string avatar_url = 4;</code>
     */
    @Override
    public String getAvatarUrl() {
        return avatarUrl_;
    }

    /**
     * <code>string avatar_url = 4;</code>
     */
    @Override
    public ByteString
    getAvatarUrlBytes() {
        return ByteString.copyFromUtf8(avatarUrl_);
    }

    /**
     * <code>string avatar_url = 4;</code>
     */
    private void setAvatarUrl(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        avatarUrl_ = value;
    }

    /**
     * <code>string avatar_url = 4;</code>
     */
    private void clearAvatarUrl() {

        avatarUrl_ = getDefaultInstance().getAvatarUrl();
    }

    /**
     * <code>string avatar_url = 4;</code>
     */
    private void setAvatarUrlBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        AbstractMessageLite.checkByteStringIsUtf8(value);

        avatarUrl_ = value.toStringUtf8();
    }

    public static final int TOKEN_FIELD_NUMBER = 5;
    private String token_;

    /**
     * <code>string token = 5;</code>
     */
    @Override
    public String getToken() {
        return token_;
    }

    /**
     * <code>string token = 5;</code>
     */
    @Override
    public ByteString
    getTokenBytes() {
        return ByteString.copyFromUtf8(token_);
    }

    /**
     * <code>string token = 5;</code>
     */
    private void setToken(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }

        token_ = value;
    }

    /**
     * <code>string token = 5;</code>
     */
    private void clearToken() {

        token_ = getDefaultInstance().getToken();
    }

    /**
     * <code>string token = 5;</code>
     */
    private void setTokenBytes(
            ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        AbstractMessageLite.checkByteStringIsUtf8(value);

        token_ = value.toStringUtf8();
    }

    public static final int ONLINE_FIELD_NUMBER = 6;
    private boolean online_;

    /**
     * <code>bool online = 6;</code>
     */
    @Override
    public boolean isOnline() {
        return online_;
    }

    /**
     * <code>bool online = 6;</code>
     */
    private void setOnline(boolean value) {

        online_ = value;
    }

    /**
     * <code>bool online = 6;</code>
     */
    private void clearOnline() {

        online_ = false;
    }

    /**
     * Writes fields in ascending number order and skips any at its default, so an all-default
     * message encodes to zero bytes. The conditions must match getSerializedSize exactly, or the
     * size reported before writing will differ from the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (userId_ != 0) {
            // int32 is a varint, and negative values are sign-extended to ten bytes: userId -1
            // takes 11 bytes with its tag.
            output.writeInt32(1, userId_);
        }
        if (level_ != 0) {
            output.writeInt32(2, level_);
        }
        if (!nickname_.isEmpty()) {
            output.writeString(3, getNickname());
        }
        if (!avatarUrl_.isEmpty()) {
            output.writeString(4, getAvatarUrl());
        }
        if (!token_.isEmpty()) {
            output.writeString(5, getToken());
        }
        if (online_) {
            // Only true is written, as two bytes: tag 48, then 1.
            output.writeBool(6, online_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed. Caching is sound only because a built message never changes.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // Example: userId 5 and nickname "ab", everything else default, gives 2 bytes for field 1
        // plus 1 tag + 1 length + 2 data for field 3, 6 bytes in total.
        size = 0;
        if (userId_ != 0) {
            size += CodedOutputStream.computeInt32Size(1, userId_);
        }
        if (level_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, level_);
        }
        if (!nickname_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, getNickname());
        }
        if (!avatarUrl_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, getAvatarUrl());
        }
        if (!token_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, getToken());
        }
        if (online_) {
            size += CodedOutputStream.computeBoolSize(6, online_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parse entry point uses DEFAULT_INSTANCE as the prototype, so fields missing from the
     * input keep their defaults.
     */
    public static UserProfile
    parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserProfile
    parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserProfile
    parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static UserProfile
    parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static UserProfile parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UserProfile parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes, so several messages can follow
     * one another on one stream.
     */
    public static UserProfile parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static UserProfile parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserProfile parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static UserProfile parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static UserProfileBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts from the defaults and merges the prototype in, which copies only its non-default
     * fields.
     */
    public static UserProfileBuilder newBuilder(UserProfile prototype) {
        return DEFAULT_INSTANCE.toBuilder()
                .mergeFrom(prototype);
    }

    public static final class UserProfileBuilder extends
            GeneratedMessageLite.Builder<
                    UserProfile, UserProfile.UserProfileBuilder> implements
            UserProfileOrBuilder {
        // Construct using UserProfile.newBuilder()
        private UserProfileBuilder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>int32 user_id = 1;</code>
         */
        @Override
        public int getUserId() {
            return instance.getUserId();
        }

        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>int32 user_id = 1;</code>
         */
        public UserProfileBuilder setUserId(int value) {
            copyOnWrite();
            instance.setUserId(value);
            return this;
        }

        /**
         * <pre>
         * 用户id
         * </pre>
         *
         * <code>int32 user_id = 1;</code>
         */
        public UserProfileBuilder clearUserId() {
            copyOnWrite();
            instance.clearUserId();
            return this;
        }

        /**
         * <code>int32 level = 2;</code>
         */
        @Override
        public int getLevel() {
            return instance.getLevel();
        }

        /**
         * <code>int32 level = 2;</code>
         */
        public UserProfileBuilder setLevel(int value) {
            copyOnWrite();
            instance.setLevel(value);
            return this;
        }

        /**
         * <code>int32 level = 2;</code>
         */
        public UserProfileBuilder clearLevel() {
            copyOnWrite();
            instance.clearLevel();
            return this;
        }

        /**
         * <code>string nickname = 3;</code>
         */
        @Override
        public String getNickname() {
            return instance.getNickname();
        }

        /**
         * <code>string nickname = 3;</code>
         */
        @Override
        public ByteString
        getNicknameBytes() {
            return instance.getNicknameBytes();
        }

        /**
         * <code>string nickname = 3;</code>
         */
        public UserProfileBuilder setNickname(
                String value) {
            copyOnWrite();
            instance.setNickname(value);
            return this;
        }

        /**
         * <code>string nickname = 3;</code>
         */
        public UserProfileBuilder clearNickname() {
            copyOnWrite();
            instance.clearNickname();
            return this;
        }

        /**
         * <code>string nickname = 3;</code>
         */
        public UserProfileBuilder setNicknameBytes(
                ByteString value) {
            copyOnWrite();
            instance.setNicknameBytes(value);
            return this;
        }

        /**
         * <code>string avatar_url = 4;</code>
         */
        @Override
        public String getAvatarUrl() {
            return instance.getAvatarUrl();
        }

        /**
         * <code>string avatar_url = 4;</code>
         */
        @Override
        public ByteString
        getAvatarUrlBytes() {
            return instance.getAvatarUrlBytes();
        }

        /**
         * <code>string avatar_url = 4;</code>
         */
        public UserProfileBuilder setAvatarUrl(
                String value) {
            copyOnWrite();
            instance.setAvatarUrl(value);
            return this;
        }

        /**
         * <code>string avatar_url = 4;</code>
         */
        public UserProfileBuilder clearAvatarUrl() {
            copyOnWrite();
            instance.clearAvatarUrl();
            return this;
        }

        /**
         * <code>string avatar_url = 4;</code>
         */
        public UserProfileBuilder setAvatarUrlBytes(
                ByteString value) {
            copyOnWrite();
            instance.setAvatarUrlBytes(value);
            return this;
        }

        /**
         * <code>string token = 5;</code>
         */
        @Override
        public String getToken() {
            return instance.getToken();
        }

        /**
         * <code>string token = 5;</code>
         */
        @Override
        public ByteString
        getTokenBytes() {
            return instance.getTokenBytes();
        }

        /**
         * <code>string token = 5;</code>
         */
        public UserProfileBuilder setToken(
                String value) {
            copyOnWrite();
            instance.setToken(value);
            return this;
        }

        /**
         * <code>string token = 5;</code>
         */
        public UserProfileBuilder clearToken() {
            copyOnWrite();
            instance.clearToken();
            return this;
        }

        /**
         * <code>string token = 5;</code>
         */
        public UserProfileBuilder setTokenBytes(
                ByteString value) {
            copyOnWrite();
            instance.setTokenBytes(value);
            return this;
        }

        /**
         * <code>bool online = 6;</code>
         */
        @Override
        public boolean isOnline() {
            return instance.isOnline();
        }

        /**
         * <code>bool online = 6;</code>
         */
        public UserProfileBuilder setOnline(boolean value) {
            copyOnWrite();
            instance.setOnline(value);
            return this;
        }

        /**
         * <code>bool online = 6;</code>
         */
        public UserProfileBuilder clearOnline() {
            copyOnWrite();
            instance.clearOnline();
            return this;
        }
    }

    /**
     * Single dispatch point the lite runtime calls for creation, merging, parsing and parser
     * lookup; any request not listed throws UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new UserProfile();
            }
            // 1 reports the message as initialized; there are no required fields to check.
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                // Nothing to record: with no required fields the answer is always 1.
                return null;
            }
            case NEW_BUILDER: {
                return new UserProfileBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = {"userId_", "level_", "nickname_", "avatarUrl_", "token_", "online_"};
                String info = "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u0004\u0002\u0004"
                        + "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0007";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Created lazily, once. PARSER is volatile, so the unlocked check sees a fully
                // built parser, and the second check inside the lock keeps two threads from both
                // creating one.
                if (PARSER == null) {
                    synchronized (UserProfile.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
            }
            // Only GET_PARSER reaches this line; every other listed case returns earlier.
            return PARSER;
        }
        throw new UnsupportedOperationException();
    }


    private static final UserProfile DEFAULT_INSTANCE;
    private int memoizedSerializedSize = -1;

    static {
        // Built and frozen in the static initializer, before any parse, builder or clear call can
        // use it as the prototype.
        DEFAULT_INSTANCE = new UserProfile();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<UserProfile> PARSER;

    public static Parser<UserProfile> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static UserProfile getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
