/*
 * Carries one debit card's identity, display text, permission flags and balance, plus an optional
 * DebitCardDetail holding the card's fuller record. Five constructors fill different subsets of
 * the fields, from none up to most of them, and every field a constructor skips stays null, false
 * or 0.0, except isEnrolledMLC, which starts as the string "false". Setters let the detail,
 * several flags, display text, nickname and fee flag be filled in or changed after construction.
 */
package com.rensatec.compassBuzz.model.accounts;

import java.io.Serializable;

public class DebitCard implements Serializable {

    /**
     * Null until setDebitCardDetail is called; no constructor sets it.
     */
    private DebitCardDetail debitCardDetail;
    private String account;
    private String nickname;
    private String holderName;
    private String customerNumber;
    private String ssn;
    private boolean allowChangePin;
    private boolean allowActivate;
    private boolean allowStatusUpdate;
    private boolean allowCVV2;
    private boolean allowChangeNickname;
    private boolean isEnabled;
    private String cardLastFour;
    private String coverURL;
    private boolean allowTravelNotifications;
    private String feeFlag;
    private double availableBalance;
    private boolean allowAlerts;
    private boolean allowReplacement;
    private boolean hasPushActivationManageOption;
    private boolean returnMailFlag;

    /**
     * Display and key fields filled only by some constructors; e.g. accountKey is set only by the
     * five- and three-argument constructors.
     */
    private String accountDisplayName;
    private String cardDisplayName;
    private String displayStatus;
    private String cardKey;
    private String accountKey;
    private String debitCardLastFour;

    private String cardNumber;
    private boolean isPurchaseAlertActivated;
    private boolean isPurchaseAlertEnabled;
    /**
     * Held as a String, not a boolean; it starts as "false" from String.valueOf(false) and is
     * replaced only through setIsEnrolledMLC.
     */
    private String isEnrolledMLC = String.valueOf(false);

    /**
     * Leaves every field at its default apart from isEnrolledMLC; the setters are the only way to
     * fill such an instance.
     */
    public DebitCard() {

    }

    public boolean allowTravelNotifications() {
        return allowTravelNotifications;
    }

    public String getAccount() {
        return account;
    }

    public String getAccountDisplayName() {
        return accountDisplayName;
    }

    public String getAccountKey() {
        return accountKey;
    }

    /**
     * Boolean read with a get prefix; set only by the twenty-three-argument constructor and with
     * no setter, so it stays false for instances built any other way.
     */
    public boolean getAllowAlerts() {
        return allowAlerts;
    }

    /**
     * Returns a primitive, so an unset balance reads as 0.0 and cannot be told apart from a real
     * zero; only the twenty-two-argument constructor sets it.
     */
    public double getAvailableBalance() {
        return availableBalance;
    }

    public String getCardDisplayName() {
        return cardDisplayName;
    }

    public String getCardKey() {
        return cardKey;
    }

    public String getCardLastFour() {
        return cardLastFour;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public DebitCardDetail getDebitCardDetail() {
        return debitCardDetail;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public String getFeeFlag() {
        return feeFlag;
    }

    public String getHolderName() {
        return holderName;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean hasPushActivationManageOption() {
        return hasPushActivationManageOption;
    }

    public boolean isAllowActivate() {
        return allowActivate;
    }

    public boolean isAllowCCV2() {
        return allowCVV2;
    }

    public boolean isAllowChangeNickname() {
        return allowChangeNickname;
    }

    public boolean isAllowChangePin() {
        return allowChangePin;
    }

    public boolean isAllowReplacement() {
        return allowReplacement;
    }

    public boolean isAllowStatusUpdate() {
        return allowStatusUpdate;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Returns the stored String as is, so callers must compare text such as "false" rather than
     * test a boolean; it is null if null was set.
     */
    public String isEnrolledMLC() {
        return isEnrolledMLC;
    }

    public boolean isPurchaseAlertActivated() {
        return isPurchaseAlertActivated;
    }

    public boolean isPurchaseAlertEnabled() {
        return isPurchaseAlertEnabled;
    }

    public boolean isReturnMailFlag() {
        return returnMailFlag;
    }


    public void setAccount(final String account) {
        this.account = account;
    }

    public void setAllowActivate(boolean allowActivate) {
        this.allowActivate = allowActivate;
    }

    public void setAllowChangePin(boolean allowChangePin) {
        this.allowChangePin = allowChangePin;
    }

    public void setAllowStatusUpdate(boolean allowStatusUpdate) {
        this.allowStatusUpdate = allowStatusUpdate;
    }

    public void setCardDisplayName(final String cardDisplayName) {
        this.cardDisplayName = cardDisplayName;
    }

    public void setDebitCardDetail(DebitCardDetail debitCardDetail) {
        this.debitCardDetail = debitCardDetail;
    }

    public void setDisplayStatus(final String displayStatus) {
        this.displayStatus = displayStatus;
    }

    public void setEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    public void setFeeFlag(String feeFlag) {
        this.feeFlag = feeFlag;
    }

    public void setHasPushActivationManageOption(boolean hasPushActivationManageOption) {
        this.hasPushActivationManageOption = hasPushActivationManageOption;
    }

    /**
     * Writes allowReplacement, the field read by isAllowReplacement; only this setter and the
     * twenty-three-argument constructor set it.
     */
    public void setIsAllowReplacement(boolean allowReplacement) {
        this.allowReplacement = allowReplacement;
    }


    public void setIsEnrolledMLC(String isEnrolledMLC) {
        this.isEnrolledMLC = isEnrolledMLC;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPurchaseAlertActivated(boolean isPurchaseAlertActivated) {
        this.isPurchaseAlertActivated = isPurchaseAlertActivated;
    }

    public void setPurchaseAlertEnabled(boolean isPurchaseAlertEnabled) {
        this.isPurchaseAlertEnabled = isPurchaseAlertEnabled;
    }

    public void setReturnMailFlag(boolean returnMailFlag) {
        this.returnMailFlag = returnMailFlag;
    }

    /**
     * Fills the card's identity, flags and display values positionally with no checks; adjacent
     * runs of booleans and Strings mean a swapped pair still compiles. It sets allowAlerts,
     * allowReplacement and returnMailFlag but leaves accountDisplayName null and availableBalance
     * at 0.0.
     */
    public DebitCard(String cardNumber, String cardKey, String account, String nickname, String holderName,
                     String customerNumber, String ssn, String virtualCardExpirationDate, boolean allowChangePin,
                     boolean allowActivate,
                     boolean allowStatusUpdate, boolean allowCVV2, boolean allowChangeNickname, String displayStatus,
                     boolean isEnabled, String cardDisplayName, String cardLastFour, boolean allowAlerts,
                     boolean allowReplacement, String coverURL, boolean allowTravelNotifications,
                     boolean returnMailFlag, String feeFlag) {
        super();
        this.cardNumber = cardNumber;
        this.cardKey = cardKey;
        this.account = account;
        this.nickname = nickname;
        this.holderName = holderName;
        this.customerNumber = customerNumber;
        this.ssn = ssn;
        this.allowChangePin = allowChangePin;
        this.allowActivate = allowActivate;
        this.allowStatusUpdate = allowStatusUpdate;
        this.allowCVV2 = allowCVV2;
        this.allowChangeNickname = allowChangeNickname;
        this.displayStatus = displayStatus;
        this.isEnabled = isEnabled;
        this.cardDisplayName = cardDisplayName;
        this.cardLastFour = cardLastFour;
        this.allowAlerts = allowAlerts;
        this.allowReplacement = allowReplacement;
        this.coverURL = coverURL;
        this.allowTravelNotifications = allowTravelNotifications;
        this.returnMailFlag = returnMailFlag;
        this.feeFlag = feeFlag;
    }

    /**
     * Unlike the twenty-three-argument constructor, this one sets accountDisplayName and
     * availableBalance but leaves allowAlerts, allowReplacement and returnMailFlag false;
     * setIsAllowReplacement and setReturnMailFlag can set two of those afterwards.
     */
    public DebitCard(final String cardNumber, final String cardKey, final String account, final String nickname,
                     final String holderName, final String customerNumber, final String ssn,
                     final String virtualCardExpirationDate, final boolean allowChangePin,
                     final boolean allowActivate, final boolean allowStatusUpdate, final boolean allowCVV2,
                     final boolean allowChangeNickname, final String displayStatus, final boolean isEnabled,
                     final String cardDisplayName, final String cardLastFour, final String coverURL,
                     final boolean allowTravelNotifications, final String feeFlag, final String accountDisplayName,
                     final double availableBalance) {
        super();
        this.cardNumber = cardNumber;
        this.cardKey = cardKey;
        this.account = account;
        this.nickname = nickname;
        this.holderName = holderName;
        this.customerNumber = customerNumber;
        this.ssn = ssn;
        this.allowChangePin = allowChangePin;
        this.allowActivate = allowActivate;
        this.allowStatusUpdate = allowStatusUpdate;
        this.allowCVV2 = allowCVV2;
        this.allowChangeNickname = allowChangeNickname;
        this.displayStatus = displayStatus;
        this.isEnabled = isEnabled;
        this.cardDisplayName = cardDisplayName;
        this.cardLastFour = cardLastFour;
        this.coverURL = coverURL;
        this.allowTravelNotifications = allowTravelNotifications;
        this.feeFlag = feeFlag;
        this.accountDisplayName = accountDisplayName;
        this.availableBalance = availableBalance;
    }

    /**
     * Builds an entry from keys and display names: cardName is stored as the nickname, and
     * debitCardLastFour goes to its own field, not cardLastFour, so getCardLastFour returns null
     * for this instance.
     */
    public DebitCard(final String cardKey, final String accountDisplayName, final String accountKey,
                     final String debitCardLastFour, final String cardName) {
        this.cardKey = cardKey;
        this.accountDisplayName = accountDisplayName;
        this.accountKey = accountKey;
        this.nickname = cardName;
        this.debitCardLastFour = debitCardLastFour;
    }

    /**
     * Sets only accountKey, displayStatus and cardDisplayName; here cardName becomes the card
     * display name, while the five-argument constructor puts its cardName into nickname, so
     * getNickname and getCardDisplayName differ by constructor.
     */
    public DebitCard(final String accountKey, final String displayStatus, final String cardName) {
        this.accountKey = accountKey;
        this.displayStatus = displayStatus;
        this.cardDisplayName = cardName;
    }

}
