/*
 * Holds one address search result in one of two forms. The summary form keeps an id, address
 * lines, preformatted address text and a combined city-state-zip line. The split form keeps an id,
 * address lines and separate city, state, ZIP5 and ZIP+4. Instances pass between Android
 * components as Parcelables and can also go through Java serialization. The Parcel constructor and
 * writeToParcel must agree on field order.
 */
package com.rensatec.compassBuzz.model.addresses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class USPSSearchResults implements Serializable, Parcelable {

    private String id;
    private String addressText;
    private String addressLine2;
    private String addressLine1;
    private String city;
    private String state;
    private String zipCode5;
    private String zipCode4;
    private String cityStateZip;


    public USPSSearchResults(Parcel in) {
        id = in.readString();
        addressText = in.readString();
        addressLine2 = in.readString();
        addressLine1 = in.readString();
        city = in.readString();
        state = in.readString();
        zipCode5 = in.readString();
        zipCode4 = in.readString();
    }

    /**
     * Summary form: city, state and both ZIP fields stay null.
     */
    public USPSSearchResults(String id, String addressLine1, String addressLine2, String cityStateZip, String addressText) {
        this.id          = id;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.cityStateZip = cityStateZip;
        this.addressText = addressText;
    }

    /**
     * Split form: addressText and cityStateZip stay null.
     */
    public USPSSearchResults(String id, String addressLine1, String addressLine2, String city, String state, String zipCode5, String zipCode4) {
        this.id = id;
        this.addressLine1 = addressLine1;
        this.addressLine2  = addressLine2;
        this.city          = city;
        this.state         = state;
        this.zipCode5      = zipCode5;
        this.zipCode4      = zipCode4;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressText() {
        return addressText;
    }

    public String getCity() {
        return city;
    }

    public String getCityStateZip() { return this.cityStateZip; }

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }

    public String getZipCode4() {
        return zipCode4;
    }

    public String getZipCode5() {
        return zipCode5;
    }

    @Override
    public String toString() {
        return "USPSSearchResults{" +
                "id='" + id + '\'' +
                ", addressText='" + addressText + '\'' +
                ", addressLine2='" + addressLine2 + '\'' +
                ", addressLine1='" + addressLine1 + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", zipCode5='" + zipCode5 + '\'' +
                ", zipCode4='" + zipCode4 + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each value must be written at the same position the Parcel constructor reads it; if the two
     * orders diverge, values land in the wrong fields without any error.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(addressText);
        parcel.writeString(addressLine2);
        parcel.writeString(addressLine1);
        parcel.writeString(city);
        parcel.writeString(state);
        parcel.writeString(zipCode5);
        parcel.writeString(zipCode4);
    }

    /**
     * Android reads this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public USPSSearchResults createFromParcel(Parcel in) {
            return new USPSSearchResults(in);
        }

        @Override
        public USPSSearchResults[] newArray(int size) {
            return new USPSSearchResults[size];
        }
    };
}
