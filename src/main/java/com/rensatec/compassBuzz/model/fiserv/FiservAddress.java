/*
 * Serializable postal address with two address lines, city, state and three ZIP parts. Every field
 * can come from the full constructor, but setters exist only for the address lines, city, state
 * and five-digit ZIP, so the four- and two-digit parts stay null after the no-argument
 * constructor.
 */
package com.rensatec.compassBuzz.model.fiserv;

import java.io.Serializable;

public class FiservAddress implements Serializable {
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String fiveDigitZIP;
    private String fourDigitZIP;
    private String twoDigitZIP;

    public FiservAddress() {
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCity() {
        return city;
    }

    public String getFiveDigitZIP() {
        return fiveDigitZIP;
    }

    public String getFourDigitZIP() {
        return fourDigitZIP;
    }

    public String getState() {
        return state;
    }

    public String getTwoDigitZIP() {
        return twoDigitZIP;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFiveDigitZIP(String fiveDigitZIP) {
        this.fiveDigitZIP = fiveDigitZIP;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Builds two lines, address1 then city, state and five-digit ZIP, so A1, C, S and Z give
        // "A1", a newline, then "C, S Z"; address2 and the other ZIP parts are left out, and a
        // null field prints as "null".
        return getAddress1() + "\n" + getCity() + ", " + getState() + " " + getFiveDigitZIP();
    }

    public FiservAddress(String address1, String address2, String city, String state, String fiveDigitZIP, String fourDigitZIP, String twoDigitZIP) {
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.fiveDigitZIP = fiveDigitZIP;
        this.fourDigitZIP = fourDigitZIP;
        this.twoDigitZIP = twoDigitZIP;
    }
}
