package com.rensatec.compassBuzz.model.transfers;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * International transfer recipient. It implements Serializable, so RecipientAccountInfo, the
 * element type of its list, must be serializable too.
 */
public class InternationalRecipient implements Serializable{
	
	/**
	 * Public, static and not final, so any caller can change this shared default for every user.
	 */
	public static String DEFAULT_RECIPIENT_TYPE = "PERSON";
	
	private String recipientId;
	private String fullName;
	private String firstName;
	private String lastName;
	private String companyName;
	private String mail;
	private String mailMasked;
	private ArrayList <RecipientAccountInfo> recipientAccountInfos;
	private String street;
	private String city;
	private String zipCode;
	private String address;
	private String stateCode;
	private String stateDescription;
	private String countryCode;
	private String countryDescription;
	private String phone1;
	private String phone2;
	private boolean hasLegalAddress;
	private String bicNr;
	private String recipientType;
	private String wireRecipientId;

	public InternationalRecipient (String recipientId, String fullName, String firstName, 
			String lastName, String companyName, String mail, String mailMasked,
			ArrayList <RecipientAccountInfo> recipientAccountInfos, String street,
			String city, String zipCode, String address, String stateCode,
			String stateDescription, String countryCode, String countryDescription,
			String phone1, String phone2, boolean hasLegalAddress, String bicNr,
			String recipientType, String wireRecipientId){
		super();
		this.recipientId = recipientId;
		this.fullName = fullName;
		this.firstName = firstName;
		this.lastName = lastName;
		this.companyName = companyName;
		this.mail = mail;
		this.mailMasked = mailMasked;
		this.recipientAccountInfos = recipientAccountInfos;
		this.street = street;
		this.city = city;
		this.zipCode = zipCode;
		this.address = address;
		this.stateCode = stateCode;
		this.stateDescription = stateDescription;
		this.countryCode = countryCode;
		this.countryDescription = countryDescription;
		this.phone1 = phone1;
		this.phone2 = phone2;
		this.hasLegalAddress = hasLegalAddress;
		this.bicNr = bicNr;
		this.recipientType = recipientType;
		this.wireRecipientId = wireRecipientId;
	}
	
	/** Compara la descripci&oacute;n del concepto */
	public int compareForConceptAscending (InternationalRecipient object){
		int value = 1, result = -1;
		// This check is false only when the argument is null. In that case the method returns 1,
		// so a null argument sorts before this recipient.
		if (object instanceof InternationalRecipient){
			String object1 = this.getFullName();
			String object2 = object.getFullName();
			// Null full names follow the same rules as the other comparators: both null gives 0,
			// only this one null gives -1, only the other null gives 1. Non-null names compare
			// case-insensitively.
			if (object1 == null && object2 == null){
				value = 0;
			}else if (object1 != null && object2 != null){
				value = object1.compareToIgnoreCase(object2);
			}else if (object1 == null){
				value = result;
			}
		}
		return value;
	}
	
	public String getAddress() {
		return address;
	}


	public String getBicNr() {
		return bicNr;
	}


	public String getCity() {
		return city;
	}


	public String getCompanyName() {
		return companyName;
	}


	public String getCountryCode() {
		return countryCode;
	}


	public String getCountryDescription() {
		return countryDescription;
	}


	public String getFirstName() {
		return firstName;
	}


	public String getFullName() {
		return fullName;
	}


	public String getLastName() {
		return lastName;
	}


	public String getMail() {
		return mail;
	}


	public String getMailMasked() {
		return mailMasked;
	}


	public String getPhone1() {
		return phone1;
	}


	public String getPhone2() {
		return phone2;
	}


	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show up inside
	 * this object.
	 */
	public ArrayList<RecipientAccountInfo> getRecipientAccountInfos() {
		return recipientAccountInfos;
	}


	public String getRecipientId() {
		return recipientId;
	}


	public String getRecipientType() {
		return recipientType;
	}


	public String getStateCode() {
		return stateCode;
	}


	public String getStateDescription() {
		return stateDescription;
	}


	public String getStreet() {
		return street;
	}


	public String getWireRecipientId() {
		return wireRecipientId;
	}


	public String getZipCode() {
		return zipCode;
	}


	public boolean isHasLegalAddress() {
		return hasLegalAddress;
	}


	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}



	/**
	 * @param countryCode the countryCode to set
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}



	/**
	 * @param countryDescription the countryDescription to set
	 */
	public void setCountryDescription(String countryDescription) {
		this.countryDescription = countryDescription;
	}


	/**
	 * @param firstName the firstName to set
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}


	/**
	 * @param fullName the fullName to set
	 */
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}


	/**
	 * @param lastName the lastName to set
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}


	/**
	 * @param mail the mail to set
	 */
	public void setMail(String mail) {
		this.mail = mail;
	}


	/**
	 * @param phone1 the phone1 to set
	 */
	public void setPhone1(String phone1) {
		this.phone1 = phone1;
	}


	/**
	 * @param phone2 the phone2 to set
	 */
	public void setPhone2(String phone2) {
		this.phone2 = phone2;
	}

	/**
	 * @param recipientAccountInfos the recipientAccountInfos to set
	 */
	public void setRecipientAccountInfos(
			ArrayList<RecipientAccountInfo> recipientAccountInfos) {
		this.recipientAccountInfos = recipientAccountInfos;
	}
	
	/**
	 * @param recipientId the recipientId to set
	 */
	public void setRecipientId(String recipientId) {
		this.recipientId = recipientId;
	}	

	/**
	 * @param stateCode the stateCode to set
	 */
	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	/**
	 * @param stateDescription the stateDescription to set
	 */
	public void setStateDescription(String stateDescription) {
		this.stateDescription = stateDescription;
	}

	/**
	 * @param street the street to set
	 */
	public void setStreet(String street) {
		this.street = street;
	}


	/**
	 * @param zipCode the zipCode to set
	 */
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
	
	
}
