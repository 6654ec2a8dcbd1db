/*
 * Holds one payee search result: merchant number, name, phone and address, plus flags telling
 * whether an address is already on file and whether the merchant needs a ZIP code. Every field is
 * set once in the constructor, and only getters follow.
 */
package com.rensatec.compassBuzz.model.fiserv;

public class FiservPayeeFound {
    private String          merchantNumber;
    private String          name;
    private String          phoneNumber;
    private FiservAddress   address;
    private boolean         addressOnFile;
    private boolean         merchantZIPRequired;

    public FiservPayeeFound(String merchantNumber,
            String name,
            String phoneNumber,
            FiservAddress address,
            boolean addressOnFile,
            boolean merchantZIPRequired) {
        this.merchantNumber = merchantNumber;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.addressOnFile = addressOnFile;
        this.merchantZIPRequired = merchantZIPRequired;
    }

    public FiservAddress getAddress() {
        return address;
    }

    public String getMerchantNumber() {
        return merchantNumber;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isAddressOnFile() {
        return addressOnFile;
    }

    public boolean isMerchantZIPRequired() {
        return merchantZIPRequired;
    }
}
