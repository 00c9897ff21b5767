package com.calmevia.paysdk.googlepay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 清单
 * Represents an inventory of SKU details and purchase details
 * 商品清单及其购买详情
 */

public class Inventory {
    /**
     * Both maps are keyed by SKU, so adding a second detail or purchase for the same SKU replaces
     * the first.
     */
    Map<String, SkuDetails> skuDetailsMap = new HashMap<String, SkuDetails>();
    Map<String, PayPurchase> purchaseMap = new HashMap<String, PayPurchase>();

    Inventory() {
    }

    /**
     * Returns the listing details for an in-app product.
     * 返回应用内商品的列表详情
     */
    public SkuDetails getSkuDetails(String sku) {
        return skuDetailsMap.get(sku);
    }

    /**
     * Returns purchase information for a given product, or null if there is no purchase.
     * 返回给定产品的购买信息，如果没有购买则返回null
     */
    public PayPurchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }


    /**
     * Returns whether or not there exists a purchase of the given product.
     * 返回是否存在给定产品的购买
     */
    public boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }


    /**
     * Return whether or not details about the given product are available.
     * 返回是否有关于给定产品的详细信息
     */
    public boolean hasSkuDetails(String sku) {
        return skuDetailsMap.containsKey(sku);
    }


    /**
     * Erase a purchase (locally) from the inventory, given its product ID. This just
     * modifies the Inventory object locally and has no effect on the server!
     * 从库存中擦除购买（本地），给定其产品ID。 这只是
     * 在本地修改Inventory对象，对服务器无效！
     */
    public void erasePurchase(String sku) {
        // An unknown SKU leaves the map unchanged.
        if (purchaseMap.containsKey(sku)) purchaseMap.remove(sku);
    }

    /**
     * Returns a list of all owned product IDs.
     * 返回所有拥有产品ID的列表
     */
    List<String> getAllOwnedSkus() {
        // Returns a new list; changing it does not alter the inventory.
        return new ArrayList<String>(purchaseMap.keySet());
    }

    /**
     * Returns a list of all owned product IDs of a given type
     * 返回给定类型的所有拥有产品ID的列表
     */
    List<String> getPurchaseSkus(String itemType) {
        List<String> result = new ArrayList<String>();
        for (PayPurchase p : purchaseMap.values()) {
            // getItemType() is dereferenced, so a purchase with a null item type throws
            // NullPointerException.
            if (p.getItemType().equals(itemType)) result.add(p.getSku());
        }
        return result;
    }

    /**
     * Returns a list of all owned purchases.
     * 返回所有已购买商品的列表
     */
    List<PayPurchase> getAllPurchases() {
        // Order follows HashMap iteration and is not specified.
        return new ArrayList<PayPurchase>(purchaseMap.values());
    }


    void addSkuDetails(SkuDetails d) {
        skuDetailsMap.put(d.getSku(), d);
    }


    void addPurchase(PayPurchase p) {
        purchaseMap.put(p.getSku(), p);
    }
}
