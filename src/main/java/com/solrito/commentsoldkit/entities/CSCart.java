/*
 * Holds a shopping cart as Gson reads it from JSON: the shipping address, money totals, coupon,
 * line items and pickup locations. Annotated fields take their JSON key from @SerializedName, and
 * the others use the field name. Derived getters compute the amount due, format money, check and
 * render the address, and choose between shipping and local pickup, while getAddress copies the
 * address fields into a CSAddress. Only street, city, state, zip and email have setters, so the
 * address can be edited in place while totals, products and locations stay as received.
 */
package com.solrito.commentsoldkit.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CSCart {
    @SerializedName("apt")
    private String apartment;
    @SerializedName("is_local")
    private boolean isLocal;
    private String city;
    private String state;
    private String zip;
    private String email;
    @SerializedName("ship_charged")
    private Double shippingCharged;
    @SerializedName("subtotal")
    private Double subTotal;
    @SerializedName("tax_total")
    private Double taxTotal;
    private String coupon;
    @SerializedName("coupon_discount")
    private Double couponDiscount;
    @SerializedName("deduced_balance")
    private Double deducedBalance;
    private String street;
    private List<CSOrder> products = null;
    @SerializedName("local_pickup_enabled")
    private boolean localPickupEnabled;
    @SerializedName("local_pickup")
    private boolean localPickup;
    @SerializedName("location_id")
    private String locationID;
    private List<CSLocation> locations = null;
    @SerializedName("facebook_id")
    private String facebookID;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("prompt_for_email")
    private boolean promptForEmail;
    @SerializedName("state_tax")
    private Double stateTax;
    @SerializedName("municipal_tax")
    private Double municipalTax;
    @SerializedName("county_tax")
    private Double countyTax;


    public String getApartment() {
        return apartment;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getEmail() {
        return email;
    }

    public Double getShippingCharged() {
        return shippingCharged;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public Double getTaxTotal() {
        return taxTotal;
    }

    public String getCouponString() { return this.coupon; }

    public Double getCouponDiscount() {
        return couponDiscount;
    }

    public Double getDeducedBalance() {
        return deducedBalance;
    }

    public String getStreet() {
        return street;
    }

    public String getLocationID() {
        return locationID;
    }

    public boolean isLocalPickupEnabled() { return this.localPickupEnabled; }

    /**
     * Returns a new ArrayList holding the same CSOrder references, so adding or removing entries
     * on the result leaves the cart's own list unchanged.
     */
    public ArrayList<CSOrder> getProducts() {
        return new ArrayList<>(this.products);
    }

    public ArrayList<CSLocation> getLocations() { return new ArrayList<>(this.locations); }

    /**
     * Adds subtotal, tax and shipping, then subtracts the coupon discount and the deduced balance;
     * for example 50.00 + 4.00 + 6.00 - 5.00 - 10.00 gives 45.00. All five boxed values are
     * unboxed for the arithmetic.
     */
    public Double getFinalAmount() {
        return this.subTotal + this.taxTotal + this.shippingCharged - this.couponDiscount - this.deducedBalance;
    }

    /**
     * Formats a dollar amount with two decimals in the US locale; a true flag wraps a nonzero
     * value as a deduction, so 5.5 becomes "-($5.50)", and 5.5 without the flag becomes "$5.50".
     * Zero gives "$0.00" in both cases, so a zero discount is shown without the minus sign.
     */
    public String getFormattedCurrency(Double value, boolean couponDiscount) {
        if (couponDiscount) {
            if (value == 0d) {
                return "$0.00";
            } else {
                return String.format(Locale.US, "-($%.2f)", value);
            }
        }
        else {
            if (value == 0d) {
                return "$0.00";
            } else {
                return String.format(Locale.US, "$%.2f", value);
            }
        }
    }

    /**
     * True only when street, city, state and zip are all non-null and non-empty; apartment and
     * email are not checked.
     */
    public boolean isAddressSet() {
        if (this.street == null || this.city == null || this.state == null || this.zip == null)
            return false;
        return !(this.street.equals("") || this.city.equals("") || this.state.equals("") || this.zip.equals(""));
    }

    /**
     * Builds a two-line address; a non-null apartment goes before the street on the first line, as
     * in "4B 12 Main St\nSpringfield, IL 62701".
     */
    public String getAddressString() {
        if (this.apartment != null) {
            return this.apartment + " " + this.street + "\n" + this.city + ", " + this.state + " " + this.zip;
        }
        return this.street + "\n" + this.city + ", " + this.state + " " + this.zip;
    }

    /**
     * Pickup applies when either the is_local or the local_pickup flag is set.
     */
    public boolean localPickupFinal() {
        return this.isLocal || this.localPickup;
    }

    /**
     * Looks up a pickup location by ID in a copy of the locations list and returns its display
     * address, falling back to a generic text when no ID matches.
     */
    public String localPickupString(String locID) {
        for (CSLocation location : getLocations()) {
            if (location.getID().equals(locID)) {
                return location.getDisplayAddress();
            }
        }
        return "Pickup at store.";
    }
    /**
     * Copies the address and email into a new CSAddress, so later setter calls on either object
     * leave the other's fields as they were.
     */
    public CSAddress getAddress() {
        CSAddress address = new CSAddress();
        address.setApartment(getApartment());
        address.setStreet(getStreet());
        address.setCity(getCity());
        address.setState(getState());
        address.setZip(getZip());
        address.setEmail(getEmail());
        return address;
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
