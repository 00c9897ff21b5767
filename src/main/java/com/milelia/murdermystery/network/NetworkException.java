package com.milelia.murdermystery.network;

import java.io.IOException;

/**
 * A request that failed because the server could not be reached.
 */
public class NetworkException extends IOException {
    public NetworkException() {
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
