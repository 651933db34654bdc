package com.solrito.commentsoldkit.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The shopper's saved card; the API keeps only its brand and last four digits.
 */
public class CSCard {
    private String brand;
    @SerializedName("last4")
    private String lastFour;

    public String getFormattedCard() {
        return brand + " ending in " + lastFour;
    }
}
