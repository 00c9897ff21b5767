/*
 * Serializable data holder for one product's price, currency, quantity, token, title and
 * identifiers, with plain getters and setters that do no checks.
 */
package com.telrilin.amazon.purchase;

import java.io.Serializable;

public class ProductInfo implements Serializable {

    /**
     * Price is kept as a string, separately from the display-ready formattedPrice.
     */
    private String price;

    private String currency;

    private String formattedPrice;

    /**
     * Stays 0 until setQuantity is called.
     */
    private int quantity;

    private String token;

    private String title;

    /**
     * SKU and product id are stored independently; neither setter touches the other.
     */
    private String sku;

    private String productId;

    public String getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getToken() {
        return token;
    }

    public String getTitle() {
        return title;
    }

    public String getSku() {
        return sku;
    }

    public String getProductId() {
        return productId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
