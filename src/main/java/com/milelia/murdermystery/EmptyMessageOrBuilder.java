package com.milelia.murdermystery;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read side shared by EmptyMessage and its builder; the message has no fields.
 */
public interface EmptyMessageOrBuilder extends MessageLiteOrBuilder {
}
