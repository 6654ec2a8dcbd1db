/*
 * Carries a user's profile: identifiers, email and phone contacts, bill-pay and transfer-payee
 * permissions, terms and ECA acceptance flags, a contacts list and a marketing image key. All
 * values arrive through one long positional constructor. Identity fields such as userId,
 * userIDHash, username, customerType, billPaymentId, cifCustomerID and eSignUrl have no setters,
 * so they keep their constructor values. Contact details, the terms link, bill-pay, consumer
 * status, the contacts list and the marketing image can be replaced later. The marketing image
 * getter never returns null.
 */
package com.rensatec.compassBuzz.model.user_profile;

import com.rensatec.compassBuzz.model.profilemanagement.CustomerContactsList;

public class UserProfile {

	/**
	 * Among these strings, only email, phone, their alternates, termsAndConditionsUrl and
	 * marketingImage can be reassigned after construction.
	 */
	private String userId, userIDHash, username, customerType, alternateEmail,email,phone,alternatePhone,termsAndConditionsUrl,
					billPaymentId, eSignUrl,cifCustomerID, marketingImage;
	/**
	 * Of these flags, only hasBillpay and isConsumer have setters; the rest keep the values passed
	 * to the constructor.
	 */
	private boolean hasBillpay, canManageTransferPayees,acceptedTermsStatus, acceptedECAStatus,changedPhoneNumberInLast24Hours, isConsumer;
	private CustomerContactsList customerContactsList;



	/**
	 * Arguments are positional, and many adjacent ones share a type, such as long runs of booleans
	 * and Strings. A swapped pair therefore compiles without error and lands in the wrong field,
	 * so callers must follow this exact order.
	 */
	public UserProfile(String userId, String termsAndConditionsUrl, String userIDHash, String username, String customerType, String roleName,boolean mobileDeposit,
					   boolean acceptedTermsStatus,boolean acceptedECAStatus,boolean hasBillpay,boolean isCstButton,
					   boolean isFingerprintEnrolled,boolean hasEmail,boolean hasPhone,boolean checkDocRetrieve, boolean canManageTransferPayees, String billPaymentId,
					   String email,String alternateEmail,boolean hasAuthorizedThirdPartyCaC,String phone,String alternatePhone,String socialSecurityNumber,
					   boolean changedPhoneNumberInLast24Hours,CustomerContactsList customerContactsList,String additionalInfo,String eSignUrl,String cifCustomerID, String marketingImage, boolean isConsumer) {
		this.userId = userId;
		this.termsAndConditionsUrl = termsAndConditionsUrl;
		this.userIDHash = userIDHash;
		this.username = username;
		this.customerType = customerType;

		this.hasBillpay = hasBillpay;
		this.canManageTransferPayees = canManageTransferPayees;
		this.billPaymentId = billPaymentId;
		this.email = email;
		this.alternateEmail = alternateEmail;
		this.phone = phone;
		this.alternatePhone = alternatePhone;
		this.customerContactsList=customerContactsList;
		this.acceptedTermsStatus = acceptedTermsStatus;
		this.acceptedECAStatus = acceptedECAStatus;
		this.changedPhoneNumberInLast24Hours = changedPhoneNumberInLast24Hours;
		this.eSignUrl=eSignUrl;
		this.cifCustomerID=cifCustomerID;
		this.marketingImage = marketingImage;
		this.isConsumer = isConsumer;

	}

	/**
	 * @return the alternateEmail
	 */
	public String getAlternateEmail() {
		return alternateEmail;
	}

	public String getAlternatePhone() {
		return alternatePhone;
	}

	/**
	 * @return the billPaymentId
	 */
	public String getBillPaymentId() {
		return billPaymentId;
	}

	/**
	 * @return the cifCustomerID
	 */
	public String getCifCustomerID() {
		return cifCustomerID;
	}

	/**
	 * @return the customerContactsList
	 */
	public CustomerContactsList getCustomerContactsList() {
		return customerContactsList;
	}

	/**
	 * @return the customerType
	 */
	public String getCustomerType() {
		return customerType;
	}

	/**
	 * @return the eSignUrl
	 */
	public String getESignUrl() {
		return eSignUrl;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * Maps a null marketingImage to an empty string so callers need no null check. For example,
	 * after setMarketingImageType(null) this returns "", and after setMarketingImageType("promo")
	 * it returns "promo".
	 */
	public String getMarketingImageType() {
		if (this.marketingImage == null) {
			return "";
		}
		return this.marketingImage;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * @return the termsAndConditionsUrl
	 */
	public String getTermsAndConditionsUrl() {
		return termsAndConditionsUrl;
	}

	/**
	 * @return the userIDHash
	 */
	public String getUserIDHash() {
		return userIDHash;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @return the acceptedECAStatus
	 */
	public boolean isAcceptedECAStatus() {
		return acceptedECAStatus;
	}
	/**
	 * @return the acceptedTermsStatus
	 */
	public boolean isAcceptedTermsStatus() {
		return acceptedTermsStatus;
	}
	/**
	 * @return the canManageTransferPayees
	 */
	public boolean isCanManageTransferPayees() {
		return canManageTransferPayees;
	}
	/**
	 * @return the changedPhoneNumberInLast24Hours
	 */
	public boolean isChangedPhoneNumberInLast24Hours() {
		return changedPhoneNumberInLast24Hours;
	}

	public boolean isConsumer(){
		return isConsumer;
	}

	/**
	 * @return the hasBillpay
	 */
	public boolean isHasBillpay() {
		return hasBillpay;
	}

	/**
	 * @param alternateEmail the alternateEmail to set
	 */
	public void setAlternateEmail(String alternateEmail) {
		this.alternateEmail = alternateEmail;
	}

	public void setAlternatePhone(String alternatePhone) {
		this.alternatePhone = alternatePhone;
	}

    public void setConsumer(boolean isConsumer) {
        this.isConsumer = isConsumer;
    }

	/**
	 * @param customerContactsList the customerContactsList to set
	 */
	public void setCustomerContactsList(CustomerContactsList customerContactsList) {
		this.customerContactsList = customerContactsList;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @param hasBillpay
	 *            the hasBillpay to set
	 */
	public void setHasBillpay(boolean hasBillpay) {
		this.hasBillpay = hasBillpay;
	}

	/**
	 * Writes the same field that getMarketingImageType reads. Null is accepted here and is read
	 * back later as an empty string.
	 */
	public void setMarketingImageType(final String marketingImage) {
		this.marketingImage = marketingImage;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * @param termsAndConditionsUrl
	 *            the termsAndConditionsUrl to set
	 */
	public void setTermsAndConditionsUrl(String termsAndConditionsUrl) {
		this.termsAndConditionsUrl = termsAndConditionsUrl;
	}

}
