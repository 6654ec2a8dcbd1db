/*
 * Holds one postal address for the international transfer flow as seven strings, stored once by
 * the constructor; each state and country is kept both as a code and as a display description.
 */
package com.rensatec.compassBuzz.model.internationals;

public class InternationalTransferAddress {

    private String address;
    private String city;
    private String zipCode;
    private String stateCode;
    private String stateDescription;
    private String countryCode;
    private String countryDescription;

    public InternationalTransferAddress(String address, String city, String zipCode, String stateCode, String stateDescription, String countryCode, String countryDescription) {
        this.address=address;
        this.city=city;
        this.zipCode=zipCode;
        this.stateCode=stateCode;
        this.stateDescription=stateDescription;
        this.countryCode=countryCode;
        this.countryDescription=countryDescription;
    }



}
