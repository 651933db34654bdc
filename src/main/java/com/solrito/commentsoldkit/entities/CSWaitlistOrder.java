package com.solrito.commentsoldkit.entities;

public class CSWaitlistOrder {
    private String color;
    private String size;
    private String productName;
    private String price;
    private String thumbnail;
    private int waitlistID;

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public String getProductName() {
        return productName;
    }

    public String getPriceString() {
        return price;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getWaitlistID() {
        return waitlistID;
    }
}
