/*
 * Models a mailing address together with the accounts that use it, and supports deduplication,
 * sorting and passing between Android components. Address text is stored as given and title-cased
 * only when read through the line and city getters. The delivery type of an address comes from its
 * first account. isManageScreen switches equals and hashCode between comparing street, city, state
 * and ZIP5 and comparing that first account's delivery type. The flag of the object whose equals
 * is called decides the mode.
 */
package com.rensatec.compassBuzz.model.addresses;

import android.os.Parcel;
import android.os.Parcelable;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

public class AddressList implements Comparable<AddressList>, Parcelable {

    /**
     * isManageScreen selects the fields that equals and hashCode use. The other flags are plain
     * attributes, and none of them is written to a Parcel.
     */
    private boolean hasReplacementAddresses,
            foreignAddress,
            crcAddress,
            owner,
            addAlternateAddress,
            isManageScreen;

    private InternalConstants.ContactType contactType;
    private String id,
            addressLine1,
            addressLine2,
            city,
            state,
            zipCode5,
            zipCode4,
            country,
            customerID,
            sequenceNumber;

    /**
     * Its first element supplies getAddressType and, in manage-screen mode, the equality key. The
     * constructor and setter store the given list reference itself.
     */
    private ArrayList<AddressAccountsList> accountsList;


    /**
     * Leaves every field null or false; callers fill it in through the setters.
     */
    public AddressList() {
        //Do nothing
    }

    /**
     * Sets only the address text. contactType, accountsList and the flags stay unset, so
     * getAddressType returns UNKNOWN.
     */
    public AddressList(String addressLine1, String addressLine2, String city, String state, String zipCode5, String zipCode4) {
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.city = city;
        this.state = state;
        this.zipCode5 = zipCode5;
        this.zipCode4 = zipCode4;
    }

    public AddressList(String addressLine1, String addressLine2, String city, String state, String zipCode5, String country,
                       InternalConstants.ContactType contactType, String sequenceNumber, ArrayList<AddressAccountsList> accountsList,
                       boolean foreignAddress, boolean crcAddress, boolean owner, String customerID) {
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.city = city;
        this.state = state;
        this.zipCode5 = zipCode5;
        this.country = country;
        this.contactType = contactType;
        this.sequenceNumber = sequenceNumber;
        this.accountsList = accountsList;
        this.foreignAddress = foreignAddress;
        this.crcAddress = crcAddress;
        this.owner = owner;
        this.customerID = customerID;
    }

    /**
     * Title-cases each space-separated word. For example, "123 MAIN st" becomes "123 Main St".
     */
    private String formatAddressString(String sentence) {

        // Empty input is returned unchanged.
        if (sentence.isEmpty()) {
            return sentence;
        }

        String[] sentenceArr = sentence.split(" ");
        String finalValue = "";

        for (int i = 0; i < sentenceArr.length; i++) {

            // A leading space or two spaces in a row give an empty token, and then the input is
            // returned untouched, so "12  MAIN ST" stays as is. Trailing spaces give no tokens, so
            // "MAIN ST " becomes "Main St".
            if(sentenceArr[i].isEmpty()) {
                return sentence;
            }

            String word = sentenceArr[i].toLowerCase();
            // Lower-cases the word, then upper-cases its first character, so "oAK" becomes "Oak".
            finalValue += word.substring(0, 1).toUpperCase() + word.substring(1);
            if (i != sentenceArr.length - 1) {
                finalValue = finalValue + " ";
            }
        }

        return finalValue;
    }

    /**
     * Reads in writeToParcel's order. id, country, customerID, contactType and all flags are not
     * carried, so they come back null or false.
     */
    public AddressList(Parcel in) {
        addressLine1 = in.readString();
        addressLine2 = in.readString();
        city = in.readString();
        state = in.readString();
        zipCode5 = in.readString();
        zipCode4 = in.readString();
        sequenceNumber = in.readString();
        // The class loader of AddressAccountsList lets each list element be rebuilt through its
        // CREATOR.
        accountsList     = in.readArrayList(AddressAccountsList.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (!isManageScreen) {
            if (o instanceof AddressList) {
                AddressList addressList = (AddressList) o;
                return addressLine1.equalsIgnoreCase(addressList.addressLine1)
                        && city.equalsIgnoreCase(addressList.city)
                        && state.equalsIgnoreCase(addressList.state)
                        && zipCode5.equalsIgnoreCase(addressList.zipCode5);
            }
        } else {
            if (o instanceof AddressList) {
                AddressList addressList = (AddressList) o;
                // Both objects need at least one account; only the first account's delivery type
                // is compared.
                return accountsList.get(0).getAddressType().equals(addressList.accountsList.get(0).getAddressType());
            }
        }

        return false;
    }

    public ArrayList<AddressAccountsList> getAccountsList() {
        return accountsList;
    }

    public String getAddressLine1() {
        // Formatting runs on every read. The stored value keeps its original case, and toString
        // and writeToParcel use that stored value.
        return addressLine1 == null ? null : formatAddressString(addressLine1);
    }

    public String getAddressLine2() {
        return addressLine2 == null ? null : formatAddressString(addressLine2);
    }

    public InternalConstants.DeliveryType getAddressType(){
        // A null or empty list gives UNKNOWN instead of failing, so compareTo can call this on
        // addresses without accounts.
        if(accountsList == null){
            return InternalConstants.DeliveryType.UNKNOWN;
        } else if(accountsList.size() == 0){
            return InternalConstants.DeliveryType.UNKNOWN;
        } else {
            return accountsList.get(0).getAddressType();
        }
    }

    public String getCity() {
        return city == null ? null : formatAddressString(city);
    }

    /**
     * Return type of contact.
     *
     * @return The contact type
     */
    public InternalConstants.ContactType getContactType() {
        return contactType;
    }

    public String getCountry() {
        return country;
    }

    public String getCustomerID() {
        return customerID;
    }

    public String getId() {
        return id;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode5;
    }

    public String getZipCode4() {
        return zipCode4;
    }

    public boolean hasReplacementAddresses() {
        return hasReplacementAddresses;
    }

    /**
     * Mirrors equals for each mode so equal objects hash alike. It hashes lower-cased strings
     * since equals ignores case, so "Main" and "MAIN" hash alike.
     */
    @Override
    public int hashCode() {
        if (!isManageScreen) {
            return addressLine1.toLowerCase(Locale.ROOT).hashCode() + city.toLowerCase(Locale.ROOT).hashCode()
                    + state.toLowerCase(Locale.ROOT).hashCode() + zipCode5.toLowerCase(Locale.ROOT).hashCode();
        } else {
            return accountsList.get(0).getAddressType().hashCode();
        }
    }

    public boolean isAddAlternateAddress() {
        return addAlternateAddress;
    }

    public boolean isCrcAddress() {
        return crcAddress;
    }

    public boolean isForeignAddress() {
        return foreignAddress;
    }

    public boolean isHomeAddress() {
        // Type P counts as the home address; compareTo also sorts this type first.
        return InternalConstants.ContactType.P == contactType;
    }

    public boolean isManageScreen() {
        return isManageScreen;
    }

    public boolean isOwner() {
        return owner;
    }

    public void setAccountsList(ArrayList<AddressAccountsList> accountsList) {
        this.accountsList = accountsList;
    }

    public void setAddAlternateAddress(boolean addAlternateAddress) {
        this.addAlternateAddress = addAlternateAddress;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactType(InternalConstants.ContactType contactType) {
        this.contactType = contactType;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setHasReplacementAddresses(boolean hasReplacementAddresses) {
        this.hasReplacementAddresses = hasReplacementAddresses;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Changing this flag changes equals and hashCode, so it should not change while the object
     * sits in a hash-based collection.
     */
    public void setManageScreen(boolean manageScreen) {
        isManageScreen = manageScreen;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZipCode(String zipCode) {
        this.zipCode5 = zipCode;
    }


    public void setZipCode4(String zipCode4) {
        this.zipCode4 = zipCode4;
    }


    @Override
    public String toString() {
        return "AddressList{" +
                "addressLine1='" + addressLine1 + '\'' +
                ", addressLine2='" + addressLine2 + '\'' +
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
     * The order must match the Parcel constructor. writeList parcels each AddressAccountsList
     * through its own writeToParcel, so every account needs a non-null addressType.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(addressLine1);
        parcel.writeString(addressLine2);
        parcel.writeString(city);
        parcel.writeString(state);
        parcel.writeString(zipCode5);
        parcel.writeString(zipCode4);
        parcel.writeString(sequenceNumber);
        parcel.writeList(accountsList);
    }

    /**
     * Android reads this static field to rebuild AddressList instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public AddressList createFromParcel(Parcel in) {
            return new AddressList(in);
        }

        @Override
        public AddressList[] newArray(int size) {
            return new AddressList[size];
        }
    };

    /**
     * Two CRC addresses sort by id first, then type P sorts first, then CRC before non-CRC among non-M
     * types, then by DeliveryType order. Throws if either id is null when both have crcAddress set.
     */
    @Override
    public int compareTo(AddressList two) {

        if(crcAddress && two.crcAddress){
            return getId().compareTo(two.getId());
        }

        // Once past the both-CRC case, type P (home) sorts ahead of any other address.
        if(contactType == InternalConstants.ContactType.P) return -1;
        if(two.contactType == InternalConstants.ContactType.P) return 1;

        // This branch is taken when each side is either non-M or CRC, and within it a CRC address
        // sorts first. Example: a CRC address of type M against a non-CRC address of another type
        // returns -1. When either side is a non-CRC M address, only DeliveryType order decides.
        if((!getAddressType().equals(InternalConstants.DeliveryType.M) || isCrcAddress())
                && (!two.getAddressType().equals(InternalConstants.DeliveryType.M) || two.isCrcAddress())){
            if(isCrcAddress() && two.isCrcAddress()){
                return 0;
            } else if(isCrcAddress()){
                return -1;
            } else if(two.isCrcAddress()) {
                return 1;
            } else {
                return getAddressType().compareTo(two.getAddressType());
            }
        } else {
            return getAddressType().compareTo(two.getAddressType());
        }
    }

    /**
     * Adapts the natural ordering for APIs that take a Comparator.
     */
    public static class AddressComparator implements Comparator<AddressList> {

        @Override
        public int compare(AddressList one, AddressList two) {
            return one.compareTo(two);
        }
    }
}
