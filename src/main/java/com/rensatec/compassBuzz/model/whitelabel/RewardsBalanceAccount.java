/*
 * Read-only snapshot of one rewards account's balance: points, dollar amount, status, summary,
 * redeem link and session. It is filled by a single constructor and exposed only through getters.
 */
package com.rensatec.compassBuzz.model.whitelabel;

public class RewardsBalanceAccount {
	private String accountStatus, accountSummary, date, redeemURL, rewardProgram,sessionID,last4Digits;
	private boolean getPointsUrl;
	/**
	 * Primitive, unlike the boxed dollarAmount, so it can never hold null once the object exists.
	 */
	private double pointsAvailable;
	private Double dollarAmount;

	
	public RewardsBalanceAccount(String last4Digits, boolean getPointsUrl, String accountSummary, Double pointsAvailable, String date, String accountStatus, String redeemURL,
			String sessionID, String rewardProgram, Double dollarAmount){
		this.last4Digits=last4Digits;
		this.getPointsUrl=getPointsUrl;
		// Unboxes the Double argument, so passing null here throws NullPointerException. A null
		// dollarAmount, by contrast, is stored as given.
		this.pointsAvailable=pointsAvailable;
		this.date=date;
		this.accountStatus=accountStatus;
		this.redeemURL=redeemURL;
		this.sessionID=sessionID;
		this.rewardProgram=rewardProgram;
		this.accountSummary=accountSummary;
		this.dollarAmount=dollarAmount;
	}

	/**
	 * @return the accountStatus
	 */
	public String getAccountStatus() {
		return accountStatus;
	}


	/**
	 * @return the accountSummary
	 */
	public String getAccountSummary() {
		return accountSummary;
	}

	
	/**
	 * @return the date
	 */
	public String getDate() {
		return date;
	}
	
	/**
	 * @return the dollarAmount
	 */
	public Double getDollarAmount() {
		return dollarAmount;
	}


	/**
	 * @return the last4Digits
	 */
	public String getLast4Digits() {
		return last4Digits;
	}


	/**
	 * @return the pointsAvailable
	 */
	public Double getPointsAvailable() {
		// Boxes the primitive field back into a Double, so this never returns null, although
		// getDollarAmount may.
		return pointsAvailable;
	}


	/**
	 * @return the redeemURL
	 */
	public String getRedeemURL() {
		return redeemURL;
	}


	/**
	 * @return the rewardProgram
	 */
	public String getRewardProgram() {
		return rewardProgram;
	}


	/**
	 * @return the sessionID
	 */
	public String getSessionID() {
		return sessionID;
	}


	/**
	 * @return the getPointsUrl
	 */
	public boolean isGetPointsUrl() {
		return getPointsUrl;
	}
	
	
}
