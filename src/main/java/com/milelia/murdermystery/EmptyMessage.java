package com.milelia.murdermystery;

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
 * <pre>
 * 空消息
 * </pre>
 */
public final class EmptyMessage extends
        GeneratedMessageLite<EmptyMessage, EmptyMessage.EmptyMessageBuilder> implements
        EmptyMessageOrBuilder {

    /**
     * Reads a varint length prefix, then exactly that many bytes, so several messages can follow
     * one another on one stream.
     */
    public static EmptyMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static EmptyMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    @Override
    public int getSerializedSize() {
        // -1 marks the size as not yet computed. With no fields, the computed size is always 0.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * No fields, so nothing is written and every EmptyMessage encodes to zero bytes.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
    }

    public static EmptyMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private EmptyMessage() {
    }

    /**
     * Any well-formed input parses, because every field in it is skipped. The result always has
     * the same content as the default instance.
     */
    public static EmptyMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static EmptyMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static EmptyMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EmptyMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static EmptyMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static EmptyMessage parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static EmptyMessageBuilder newBuilder(EmptyMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder()
                .mergeFrom(prototype);
    }

    public static EmptyMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static EmptyMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    /**
     * <pre>
     * 空消息
     * </pre>
     */
    public static final class EmptyMessageBuilder extends
            GeneratedMessageLite.Builder<
                    EmptyMessage, EmptyMessage.EmptyMessageBuilder> implements
            EmptyMessageOrBuilder {
        // Construct using EmptyMessage.newBuilder()
        private EmptyMessageBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }

    public static EmptyMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Dispatch point for the lite runtime; requests not listed throw
     * UnsupportedOperationException.
     */
    @Override
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new EmptyMessage();
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            case NEW_BUILDER: {
                return new EmptyMessageBuilder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = null;
                String info = "\u0000\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked lazy creation; volatile PARSER makes the unlocked read see a
                // finished parser.
                if (PARSER == null) {
                    synchronized (EmptyMessage.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
            }
            return PARSER;
        }
        throw new UnsupportedOperationException();
    }

    private static final EmptyMessage DEFAULT_INSTANCE;
    private int memoizedSerializedSize = -1;

    static {
        // Frozen before any use as the parse and builder prototype.
        DEFAULT_INSTANCE = new EmptyMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private static volatile Parser<EmptyMessage> PARSER;

    public static Parser<EmptyMessage> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
