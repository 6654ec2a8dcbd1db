/*
 * Carries the data of a one-time-password challenge. The session and transaction ids are fixed at
 * construction; the delivery method and the masked and unmasked email and SMS contacts are set
 * afterwards.
 */
package com.rensatec.compassBuzz.model;

public class OTPRequestChallenge 
{
	/**
	 * These five fields stay null until their setters are called; the constructor sets only
	 * sessionId and transactionId.
	 */
	private String deliveryMethod;
	private String emailAddressMasked;
	private String smsNumberMasked;
	/**
	 * No setters exist for these two, so they cannot change after construction.
	 */
	private String sessionId;
	private String transactionId;
	private String smsNumber;
	private String emailAddress;
	
			
	public OTPRequestChallenge(String sessionId, String transactionId) {
		this.sessionId = sessionId;
		this.transactionId = transactionId;
	}
	
	public String getDeliveryMethod() {
		return deliveryMethod;
	}
	

	public String getEmailAddress() {
		return emailAddress;
	}
	
	public String getEmailAddressMasked() {
		return emailAddressMasked;
	}
	
	public String getSessionId() {
		return sessionId;
	}
	public String getSmsNumber() {
		return smsNumber;
	}
	public String getSmsNumberMasked() {
		return smsNumberMasked;
	}
	
	public String getTransactionId() {
		return transactionId;
	}
	
	public void setDeliveryMethod(String deliveryMethod) {
		this.deliveryMethod = deliveryMethod;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	public void setEmailAddressMasked(String emailAddressMasked) {
		this.emailAddressMasked = emailAddressMasked;
	}
	public void setSmsNumber(String smsNumber) {
		this.smsNumber = smsNumber;
	}
	public void setSmsNumberMasked(String smsNumberMasked) {
		this.smsNumberMasked = smsNumberMasked;
	}

}
