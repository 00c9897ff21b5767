// Stand-in for the Amazon Appstore in-app purchasing service (the served SDK jar does not load on a JVM): nothing is bought unless a test sets the next purchase.
package com.amazon.device.iap.model;

import java.util.UUID;

public final class RequestId {
    private final String id = UUID.randomUUID().toString();

    @Override
    public String toString() {
        return id;
    }
}
