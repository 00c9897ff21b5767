// Stand-in for the Amazon Appstore in-app purchasing service (the served SDK jar does not load on a JVM): nothing is bought unless a test sets the next purchase.
package com.amazon.device.iap.model;

public enum ProductType {
    CONSUMABLE, ENTITLED, SUBSCRIPTION
}
