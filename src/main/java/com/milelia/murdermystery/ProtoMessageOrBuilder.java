package com.milelia.murdermystery;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by ProtoMessage and its builder.
 */
public interface ProtoMessageOrBuilder extends MessageLiteOrBuilder {

    String getMessage();

    ByteString getMessageBytes();

    int getCount();

    boolean isEnabled();

    int getStatusValue();

    StatusCode getStatus();
}
