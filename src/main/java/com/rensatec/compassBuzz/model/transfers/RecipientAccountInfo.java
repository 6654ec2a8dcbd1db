package com.rensatec.compassBuzz.model.transfers;

import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CustomerVerifyOperation;

import java.io.Serializable;

/**
 * Account data for an international recipient. It is serializable, so the CustomerVerifyOperation
 * Country and State types held here must be serializable as well.
 */
public class RecipientAccountInfo implements Serializable {

	/**
	 * The address fields, name parts, mail, phones and recipientId are not set by the constructor.
	 * They stay null until their setters are called.
	 */
	private CustomerVerifyOperation.Country addressCountry;
	private CustomerVerifyOperation.State addressState;
	private String city;
	private String firstName;
	private String lastName;
	private String lastName2;
	private String mail;
	private String middleName;
	private String phoneNumber1;
	private String phoneNumber2;
	private String recipientId;
	private String street;
	private String zipCode;
	private String nickName;
	private String fullName;
	private String recipientPaymentId;
	private String accountNr;
	private String accountTypeNr;
	private String countryCode;
	private String countryDescription;
	private String destinationBankCode;
	private String destinationBankDescription;
	private String destinationCurrencyCode;
	private String destinationCurrencyDescription;
	private String destinationCountryCode;
	private String destinationCountryDescription;
	
	/**
	 * Sets only the account, bank, currency and country data. Address and personal data are filled
	 * in later through the setters.
	 */
	public RecipientAccountInfo(String nickName, String fullName,
			String recipientPaymentId, String accountNr, String accountTypeNr,
			String countryCode, String countryDescription,
			String destinationBankCode, String destinationBankDescription,
			String destinationCurrencyCode,
			String destinationCurrencyDescription,
			String destinationCountryCode,
			String destinationCountryDescription) {
		super();
		this.nickName = nickName;
		this.fullName = fullName;
		this.recipientPaymentId = recipientPaymentId;
		this.accountNr = accountNr;
		this.accountTypeNr = accountTypeNr;
		this.countryCode = countryCode;
		this.countryDescription = countryDescription;
		this.destinationBankCode = destinationBankCode;
		this.destinationBankDescription = destinationBankDescription;
		this.destinationCurrencyCode = destinationCurrencyCode;
		this.destinationCurrencyDescription = destinationCurrencyDescription;
		this.destinationCountryCode = destinationCountryCode;
		this.destinationCountryDescription = destinationCountryDescription;
	}

	/** Compara usando el nombre completo */	
	public int compareForConceptAscending (RecipientAccountInfo object){
		// A null argument returns 1, so null sorts before this entry.
		int value = 1, result = -1;
		if (object != null){
			String object1 = this.getFullName();
			String object2 = object.getFullName();
			// Two null full names compare as equal.
			if (object1 == null && object2 == null){
				value = 0;
			}else if (object1 != null && object2 != null){
				// Full names compare case-insensitively, so names differing only in case compare
				// as 0.
				value = object1.compareToIgnoreCase(object2);
			}else if (object1 == null){
				value = result;
			}
		}
		return value;
	}
	
	/** retorna el n&uacute;mero de la cuenta destino */
	public String getAccountNr() {
		return accountNr;
	}

	/** retorna el tipo de cuenta, como un n&uacute;mero */
	public String getAccountTypeNr() {
		return accountTypeNr;
	}

	/**
	 * 
	 * @return the addressCountry
	 */
	public CustomerVerifyOperation.Country getAddressCountry() {
		return addressCountry;
	}

	/**
	 * @return the addressState
	 */
	public CustomerVerifyOperation.State getAddressState() {
		return addressState;
	}

	/**
	 * 
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * 
	 * @return the countryCode
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * 
	 * @return the countryDescription
	 */
	public String getCountryDescription() {
		return countryDescription;
	}

	/**
	 *  Retorna el c&oacute;digo del banco destino
	 * @return the destinationBankCode
	 */
	public String getDestinationBankCode() {
		return destinationBankCode;
	}

	/** 
	 * 	Retorna la descripci&oacute;n del banco destino
	 * @return the destinationBankDescription
	 */
	public String getDestinationBankDescription() {
		return destinationBankDescription;
	}

	/** 
	 * 	Retorna el c&oacute;digo del pa&iacute;s destino
	 * @return the destinationCountryCode
	 */
	public String getDestinationCountryCode() {
		return destinationCountryCode;
	}

	/** retorna la descripci&oacute;n del pa&iacute;s destino
	 * @return the destinationCountryDescription
	 */
	public String getDestinationCountryDescription() {
		return destinationCountryDescription;
	}

	/** 
	 * 	retorna el c&oacute;digo de la moneda destino
	 * @return the destinationCurrencyCode
	 */
	public String getDestinationCurrencyCode() {
		return destinationCurrencyCode;
	}

	/** 
	 * 	retorna la descripci&oacute;n de la moneda destino
	 * @return the destinationCurrencyDescription
	 */
	public String getDestinationCurrencyDescription() {
		return destinationCurrencyDescription;
	}

	/**
	 * 
	 * @return the firstName
	 */
	public String getFirstName() {
		return firstName;
	}

	/**
	 * Retorna el nombre completo de la cuenta del destinatario
	 * @return the fullName
	 */
	public String getFullName() {
		return fullName;
	}

	/**
	 * 
	 * @return the lastName
	 */
	public String getLastName() {
		return lastName;
	}

	/**
	 * 
	 * @return the lastName2
	 */
	public String getLastName2() {
		return lastName2;
	}
	
				/** Retorna el correo del destinatario */
				public String getMail() {
					return mail;
				}
				
	/** Middle name */			
	public String getMiddleName() {
		return middleName;
	}
	
	/**<p>
	 *  nombre corto o informativo que el usuario puede asignarle. 
	 *</p> 
	 */
	public String getNickName() {
		return nickName;
	}

				/** Retorna el tel&eacute;fono primario. */
				public String getPhoneNumber1() {
					return phoneNumber1;
				}

				/** Retorna el tel&eacute;fono alterno. */
				public String getPhoneNumber2() {
					return phoneNumber2;
				}

	/**
	 * 
	 * @return the recipientId
	 */
	public String getRecipientId() {
		return recipientId;
	}

				/**
				 * retorna el identificador de la cuenta destino 
				 */
				public String getRecipientPaymentId() {
					return recipientPaymentId;
				}

				/** Retorna la calle de la direcci&oacute;n del destinatario */
				public String getStreet() {
					return street;
				}

				/** Retorna el c&oacute;digo postal de la direcci&oacute;n del destinatario */	
				public String getZipCode() {
					return zipCode;
				}
				
	/** 
	 * 	asigna el pa&iacute;s de la direcci&oacute;n del destinatario (addressCountry)
	 * @param addressCountry the addressCountry to set
	 */
	public void setAddressCountry(CustomerVerifyOperation.Country addressCountry) {
		this.addressCountry = addressCountry;
	}

	/**
	 * 	asigna el estado de la direcci&oacute;n del destinatario (addressState)
	 * @param addressState the addressState to set
	 */
	public void setAddressState(CustomerVerifyOperation.State addressState) {
		this.addressState = addressState;
	}

	/**
	 *  asigna la ciudad de la direcci&oacute;n del destinatario (city)
	 * @param city the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 *  asigna el nombre del destinatario (firstName)
	 * @param firstName the firstName to set
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	/**
	 *  asigna el apellido del destinatario (lastName)
	 * @param lastName the lastName to set
	 */
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 *  asigna el apellido adicional del destinatario (lastName2)
	 * @param lastName2 the lastName2 to set
	 */
	public void setLastName2(String lastName2) {
		this.lastName2 = lastName2;
	}

	/**
	 *  asigna el correo del destinatario (mail)
	 * @param mail the mail to set
	 */
	public void setMail(String mail) {
		this.mail = mail;
	}

	/**
	 *  asigna el segundo nombre del destinatario (middleName)
	 * @param middleName the middleName to set
	 */
	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	/**  Tel&eacute;fono primario.
	 * @param phoneNumber1 the phoneNumber1 to set
	 */
	public void setPhoneNumber1(String phoneNumber1) {
		this.phoneNumber1 = phoneNumber1;
	}

	/**  Tel&eacute;fono alterno.
	 * @param phoneNumber2 the phoneNumber2 to set
	 */
	public void setPhoneNumber2(String phoneNumber2) {
		this.phoneNumber2 = phoneNumber2;
	}

	/** 
	 * 	asigna el identificador de este destinatario
	 * @param recipientId the recipientId to set
	 */
	public void setRecipientId(String recipientId) {
		this.recipientId = recipientId;
	}

	/** asigna la calle de la direcci&oacute;n del destinatario (street) */	
	public void setStreet(String street) {
		this.street = street;
	}

	/** asigna el c&oacute;digo postal (zipCode) */	
	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

}
