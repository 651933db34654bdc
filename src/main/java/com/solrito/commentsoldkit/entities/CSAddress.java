/*
 * The JSON body for postAddress and postPreAuth, filled through setters only.
 */
package com.solrito.commentsoldkit.entities;

import com.google.gson.annotations.SerializedName;

/**
 * The shipping address as the API takes it.
 */
public class CSAddress {
    /**
     * Sent as "apt"; the other fields keep their own names. Fields left unset stay null and Gson's
     * default configuration leaves them out of the JSON.
     */
    @SerializedName("apt")
    private String apartment;
    private String street;
    private String city;
    private String state;
    private String zip;
    private String email;

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
