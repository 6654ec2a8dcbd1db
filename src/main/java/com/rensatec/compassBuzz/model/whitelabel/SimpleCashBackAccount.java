package com.rensatec.compassBuzz.model.whitelabel;

import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.util.ArrayList;

/**
 * Built with only the account link; offers, counts and the information object are filled in later
 * through setters.
 */
public class SimpleCashBackAccount {

	private CompassAccount compassAccount;

	private String cardlyticsAccountNumber;

	private String accountLocation;

	private boolean allInformationUpdated;

	/**
	 * Null until setCardlyticsInformation is called.
	 */
	private SimpleCashBackCardlyticsInformation cardlyticsInformation;

	/**
	 * Both offer lists stay null until their setters run, so callers must check before iterating.
	 * The setters store the given list itself, so later changes to that list show here.
	 */
	private ArrayList<SimpleCashBackOffer> currentOffersList;

	private ArrayList<SimpleCashBackOffer> activeOffersList;

	/**
	 * Counts start at zero and are set separately; nothing here keeps them in step with the list
	 * sizes.
	 */
	private int activeOfferCount = 0, newOfferCount = 0;


	public SimpleCashBackAccount(CompassAccount compassAccount, String cardlyticsAccountNumber, String accountLocation) {
		this.compassAccount = compassAccount;
		this.cardlyticsAccountNumber = cardlyticsAccountNumber;
		this.accountLocation = accountLocation;
	}

	/**
	 * @return the activeOfferCount
	 */
	public int getActiveOfferCount() {
		return activeOfferCount;
	}

	/**
	 * @return the activeOffersList
	 */
	public ArrayList<SimpleCashBackOffer> getActiveOffersList() {
		return activeOffersList;
	}

	/**
	 * @return the cardlyticsAccountNumber
	 */
	public String getCardlyticsAccountNumber() {
		return cardlyticsAccountNumber;
	}

	/**
	 * @return the cardlyticsInformation
	 */
	public SimpleCashBackCardlyticsInformation getCardlyticsInformation() {
		return cardlyticsInformation;
	}

	/**
	 * @return the compassAccount
	 */
	public CompassAccount getCompassAccount() {
		return compassAccount;
	}

	/**
	 * @return the currentOffersList
	 */
	public ArrayList<SimpleCashBackOffer> getCurrentOffersList() {
		return currentOffersList;
	}

	/**
	 * @return the newOfferCount
	 */
	public int getNewOfferCount() {
		return newOfferCount;
	}

	/**
	 * @param activeOfferCount the activeOfferCount to set
	 */
	public void setActiveOfferCount(int activeOfferCount) {
		this.activeOfferCount = activeOfferCount;
	}

	/**
	 * @param activeOffersList the activeOffersList to set
	 */
	public void setActiveOffersList(ArrayList<SimpleCashBackOffer> activeOffersList) {
		this.activeOffersList = activeOffersList;
	}

	/**
	 * @param allInformationUpdated the allInformationUpdated to set
	 */
	public void setAllInformationUpdated(boolean allInformationUpdated) {
		this.allInformationUpdated = allInformationUpdated;
	}

	/**
	 * @param cardlyticsInformation the cardlyticsInformation to set
	 */
	public void setCardlyticsInformation(SimpleCashBackCardlyticsInformation cardlyticsInformation) {
		this.cardlyticsInformation = cardlyticsInformation;
	}

	/**
	 * @param currentOffersList the currentOffersList to set
	 */
	public void setCurrentOffersList(ArrayList<SimpleCashBackOffer> currentOffersList) {
		this.currentOffersList = currentOffersList;
	}

	/**
	 * @param newOfferCount the newOfferCount to set
	 */
	public void setNewOfferCount(int newOfferCount) {
		this.newOfferCount = newOfferCount;
	}
}
