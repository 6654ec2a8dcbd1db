/*
 * Holds a cash-back account number together with its opt-in flag. The number is fixed at
 * construction, while the opt-in flag can be changed later through its setter.
 */
package com.rensatec.compassBuzz.model.whitelabel;

public class SimpleCashBackCardlyticsInformation {

	private String cardlyticsAccountNumber;


	/**
	 * Starts at the constructor's value and changes only through setAccountOptedIn.
	 */
	private boolean accountOptedIn;


	public SimpleCashBackCardlyticsInformation(String cardlyticsAccountNumber,boolean accountOptedIn){
		this.cardlyticsAccountNumber=cardlyticsAccountNumber;
		this.accountOptedIn=accountOptedIn;
	}

	/**
	 * @return the cardlyticsAccountNumber
	 */

	public String getCardlyticsAccountNumber() {
		return cardlyticsAccountNumber;
	}


	/**
	 * @return the accountOptedIn
	 */
	public boolean isAccountOptedIn() {
		return accountOptedIn;
	}


	/**
	 * @param accountOptedIn the accountOptedIn to set
	 */
	public void setAccountOptedIn(boolean accountOptedIn) {
		this.accountOptedIn = accountOptedIn;
	}
}
