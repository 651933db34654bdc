/*
 * Filled by Gson from the cart and order endpoints; CheckoutActivity shows each field and removes
 * an item by its id.
 */
package com.solrito.commentsoldkit.entities;

import com.google.gson.annotations.SerializedName;

/**
 * One item of a cart or of a past order.
 */
public class CSOrder {
    /**
     * A string id, passed unchanged to postRemoveItem.
     */
    private String id;
    /**
     * Kept as text and shown through R.string.price without parsing.
     */
    private String price;
    @SerializedName("product_name")
    private String productName;
    private String style;
    private String color;
    private String size;
    private String thumbnail;

    public String getID() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getStyle() {
        return style;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
