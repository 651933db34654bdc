/*
 * A product as Gson reads it from the products and product endpoints; FeedFragment lists it by
 * name, max retail price and thumbnail and opens it by productID.
 */
package com.solrito.commentsoldkit.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CSProduct {
    @SerializedName("product_id")
    private int productID;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("max_retail")
    private String maxRetail;
    private String thumbnail;
    private String description;
    /**
     * The list fields start empty, and Gson builds the object through its no-argument constructor,
     * so a reply without these keys leaves empty lists rather than null.
     */
    private List<String> photos = new ArrayList<>();
    private List<String> colors = new ArrayList<>();
    private List<String> sizes = new ArrayList<>();
    @SerializedName("video_url")
    private String videoURL;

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

    public String getDescription() {
        return description;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public List<String> getColors() {
        return colors;
    }

    public List<String> getSizes() {
        return sizes;
    }

    public String getVideoURL() {
        return videoURL;
    }
}
