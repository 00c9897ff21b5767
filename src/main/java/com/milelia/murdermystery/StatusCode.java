/*
 * Maps the status field's wire number to a constant: only 0 has a real constant, and asking
 * UNRECOGNIZED for its number throws.
 */
package com.milelia.murdermystery;

import com.google.protobuf.Internal;

/**
 * Proto3 enum of ProtoMessage's status field; numbers not listed read as UNRECOGNIZED.
 */
public enum StatusCode implements Internal.EnumLite {
    CODE(0),
    UNRECOGNIZED(-1);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    @Override
    public int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static StatusCode forNumber(int value) {
        // Any number other than 0 gives null here.
        return value == 0 ? CODE : null;
    }
}
