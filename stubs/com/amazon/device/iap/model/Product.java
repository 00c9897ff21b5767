// Stand-in for the Amazon Appstore in-app purchasing service (the served SDK jar does not load on a JVM): nothing is bought unless a test sets the next purchase.
package com.amazon.device.iap.model;

public final class Product {
    private final String sku;

    public Product(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public ProductType getProductType() {
        return ProductType.CONSUMABLE;
    }

    @Override
    public String toString() {
        return "Product{sku=" + sku + "}";
    }
}
