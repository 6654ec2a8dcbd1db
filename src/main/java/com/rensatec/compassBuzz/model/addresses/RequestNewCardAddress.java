package com.rensatec.compassBuzz.model.addresses;

import java.io.Serializable;

/**
 * Mailing address a new card is sent to; addressLine2 is null when the address has no second line.
 */
public class RequestNewCardAddress implements Serializable {

    private String addressLine1;
    private String addressLine2;
    private String city;
    private String state;
    private String zipCode;

    /**
     * All five values are kept as given, without trimming or checks.
     */
    public RequestNewCardAddress(String addressLine1, String addressLine2, String city, String state, String zipCode) {
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
    }

    /**
     * For an address with no second line; getAddressLine2 then returns null, so check it before
     * showing or sending it.
     */
    public RequestNewCardAddress(String addressLine1, String city, String state, String zipCode) {
        this(addressLine1, null, city, state, zipCode);
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }
}
