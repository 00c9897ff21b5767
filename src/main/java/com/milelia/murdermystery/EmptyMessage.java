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
        return (EmptyMessageBuilder) DEFAULT_INSTANCE.toBuilder();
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
        return (EmptyMessageBuilder) DEFAULT_INSTANCE.toBuilder()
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
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new EmptyMessageBuilder();
            }
            case VISIT: {
                // With no fields, visiting or merging changes nothing and returns this.
                Visitor visitor = (Visitor) arg0;
                EmptyMessage other = (EmptyMessage) arg1;
                if (visitor == GeneratedMessageLite.MergeFromVisitor
                        .INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Every nonzero tag lands here and is dropped. skipField returns
                                // false on an end-group tag, which also ends the message.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Checked exceptions cannot leave dynamicMethod, so they are wrapped, with
                        // the partial message attached to the InvalidProtocolBufferException.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
            }
            // Also reached by fall-through once the MERGE_FROM_STREAM loop ends.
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
