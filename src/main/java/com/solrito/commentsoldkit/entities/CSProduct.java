package com.solrito.commentsoldkit.entities;

import com.google.gson.annotations.SerializedName;

public class CSProduct {
    @SerializedName("product_id")
    private int productID;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("max_retail")
    private String maxRetail;
    private String thumbnail;

    public int getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getMaxRetail() {
        return maxRetail;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
