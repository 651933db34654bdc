/*
 * A waitlist entry as Gson reads it from waitlist and waitlist/order; FeedFragment shows it and
 * opens its product with both ids.
 */
package com.solrito.commentsoldkit.entities;

import com.google.gson.annotations.SerializedName;

/**
 * An item on the shopper's waitlist.
 */
public class CSWaitlistOrder {
    @SerializedName("waitlist_id")
    private int waitlistID;
    @SerializedName("product_id")
    private int productID;
    @SerializedName("product_name")
    private String productName;
    private String color;
    private String size;
    private String price;
    private String thumbnail;
    /**
     * Read from "preauthorized"; FeedFragment passes it on through CSTransitionHolderSingleton
     * when the row is tapped.
     */
    private boolean preauthorized;

    public int getWaitlistID() {
        return waitlistID;
    }

    public int getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    /**
     * The price comes as text and is shown as is.
     */
    public String getPriceString() {
        return price;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public boolean isPreauthorized() {
        return preauthorized;
    }
}
