/*
 * Receives the outcome of a purchase: true if the item was paid for and applied.
 */
package com.talraria.shop;

public interface PurchaseListener {
    void onResult(boolean wasBought);
}
