/*
 * Holds one product as Gson fills it from the server's JSON, each field bound to the member named
 * in its annotation.
 */
package com.zoho.deskportalsdk.android.network;

import com.google.gson.annotations.SerializedName;

/** A product that a new ticket can be filed against. */
public class DeskProductResponse {
    /**
     * A primitive, so a response without "id" leaves it 0.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("productName")
    private String productName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
