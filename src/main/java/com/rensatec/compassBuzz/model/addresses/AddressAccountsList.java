/*
 * Describes one account tied to an address: its key, display name, sequence number and delivery
 * type, plus an optional id, account type and success flag. Instances pass between Android
 * components as Parcelables. They sort through compareTo, directly or through
 * AccountListComparator, and the two constructors fill different subsets of the fields.
 */
package com.rensatec.compassBuzz.model.addresses;

import android.os.Parcel;
import android.os.Parcelable;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;

import java.util.Comparator;

public class AddressAccountsList implements Comparable<AddressAccountsList>, Parcelable{

    private boolean isAccountAddress;
    private boolean success;
    private String id;
    private String accountKey;
    private String accountDisplayName;
    private String sequenceNumber;
    private String accountType;
    private InternalConstants.DeliveryType addressType;

    /**
     * Leaves success false and id and accountType null until the setters are called.
     */
    public AddressAccountsList(String accountKey, String accountDisplayName, String sequenceNumber, InternalConstants.DeliveryType addressType, boolean isAccountAddress){
        this.accountKey = accountKey;
        this.accountDisplayName = accountDisplayName;
        this.sequenceNumber = sequenceNumber;
        this.addressType = addressType;
        this.isAccountAddress = isAccountAddress;
    }

    /**
     * Leaves addressType null, so setAddressType must be called before such an instance is
     * parceled or ordered by type.
     */
    public AddressAccountsList(String accountKey, String accountDisplayName, boolean success, String sequenceNumber){
        this.accountKey = accountKey;
        this.accountDisplayName = accountDisplayName;
        this.success = success;
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Reads fields in the same order writeToParcel writes them. id, accountType and success are
     * not carried, so they come back as null, null and false. valueOf turns the stored enum name
     * back into its constant.
     */
    public AddressAccountsList(Parcel in){
        accountKey = in.readString();
        accountDisplayName = in.readString();
        sequenceNumber = in.readString();
        addressType = InternalConstants.DeliveryType.valueOf(in.readString());
        isAccountAddress = in.readByte() != 0;
    }

    public String getAccountDisplayName(){ return accountDisplayName; }

    public String getAccountKey(){ return accountKey; }

    public String getAccountType(){ return accountType; }

    public InternalConstants.DeliveryType getAddressType(){ return addressType; }

    public String getId(){ return id; }

    public String getSequenceNumber(){ return sequenceNumber; }


    public boolean isAccountAddress() { return isAccountAddress; }

    public boolean isSuccess() { return success; }

    public void setAccountType(String accountType){ this.accountType = accountType; }

    public void setAddressType(InternalConstants.DeliveryType type){ this.addressType = type; }

    public void setId(String id){ this.id = id; }

    @Override
    public String toString() {
        return "AddressAccountList{" +
                "accountKey='" + accountKey + '\'' +
                ", accountDisplayName='" + accountDisplayName + '\'' +
                ", sequenceNumber='" + sequenceNumber + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor. addressType.name() needs a non-null
     * addressType. The boolean goes out as one byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(accountKey);
        parcel.writeString(accountDisplayName);
        parcel.writeString(sequenceNumber);
        parcel.writeString(addressType.name());
        parcel.writeByte((byte) (isAccountAddress ? 1 : 0));
    }

    /**
     * Android reads this static field to rebuild instances, including the elements of a parceled
     * AddressList accounts list.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public AddressAccountsList createFromParcel(Parcel in) {
            return new AddressAccountsList(in);
        }

        @Override
        public AddressAccountsList[] newArray(int size) {
            return new AddressAccountsList[size];
        }
    };

    /**
     * Adapts the natural ordering for APIs that take a Comparator.
     */
    public static class AccountListComparator implements Comparator<AddressAccountsList> {

        @Override
        public int compare(AddressAccountsList one, AddressAccountsList two) {
            return one.compareTo(two);
        }
    }

    /**
     * Orders by id only when either entry's sequenceNumber starts with "C" and both ids are
     * set; otherwise by DeliveryType declaration order. Throws if a sequenceNumber or
     * either addressType is null.
     */
    @Override
    public int compareTo(AddressAccountsList two) {

        // Example: sequence numbers "C12" and "007" with ids "b" and "a" compare by id and give a
        // positive result; if either id is null they fall back to addressType.
        if((sequenceNumber.startsWith("C") || two.sequenceNumber.startsWith("C")) && getId() != null && two.getId() != null)
            return getId().compareTo(two.getId());
        return getAddressType().compareTo(two.getAddressType());
    }
}
