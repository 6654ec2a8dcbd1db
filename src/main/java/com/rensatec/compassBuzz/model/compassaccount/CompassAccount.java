/*
 * Holds one financial account as a serializable value object: identifiers, type, balances, display
 * text, permission flags and linked detail objects such as debit card lists and loan, deposit,
 * credit or CD info. Several constructors fill different subsets of the fields and setters fill
 * the rest, so which values are present depends on how an instance was built. Identity rests on
 * two strings: equals and hashCode use numberFromRouting when it is present and fall back to
 * keyNumber, while compareTo orders accounts by the text getSummary builds. Derived getters
 * compute display values from the stored fields, such as a balance chosen by account type,
 * star-prefixed last four digits and nickname fallbacks.
 */
package com.rensatec.compassBuzz.model.compassaccount;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.accounts.CDMoreInfo;
import com.rensatec.compassBuzz.model.accounts.CreditCardAutopayDateInfo;
import com.rensatec.compassBuzz.model.accounts.CreditMoreInfo;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.accounts.DepositMoreInfo;
import com.rensatec.compassBuzz.model.accounts.LoanMoreInfo;
import com.rensatec.compassBuzz.model.addresses.RequestNewCardAddress;
import com.rensatec.compassBuzz.model.transfers.CreditCardAutopayDetail;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Each constructor fills its own subset of fields and anything it skips keeps the Java default, so
 * booleans read false, primitive amounts read 0.0, and object fields, including accountType and
 * availableBalanceAmount, stay null until a setter assigns them.
 */
public class CompassAccount implements Comparable<CompassAccount>, Serializable {


    /**
     * Starts false under every constructor; only setDisplayScheduledTransactions changes it.
     */
    private boolean displayScheduledTransactions = false;

    /**
     * Account kinds with fixed integer codes; each code here equals the constant's ordinal,
     * running from UNKNOWN at 0 to EXTERNAL at 15.
     */
    public enum CompassAccountType implements Serializable {


        UNKNOWN(0),
        CHECKING(1),
        SAVINGS(2),
        MONEY_MARKET(3),
        CD(4),
        IRA(5),
        OVERDRAFT_PROTECTION(6),
        LOAN(7),
        LINE_OF_CREDIT(8),
        MORTGAGE(9),
        CREDIT_CARD(10),
        INVESTMENT(11),
        REAL_ESTATE(12),
        REWARDS(13),
        DEBIT_CARD(14),
        EXTERNAL(15);
        ;

        /**
         * Numeric code for the constant, assigned once by the enum constructor below.
         */
        public int value;

        CompassAccountType(int value) {
            this.value = value;
        }
    }


    /**
     * Primary identifier: it decides equals and hashCode when numberFromRouting is null, feeds the
     * masked number in getSummary, and is what geNumberFromRouting returns when numberFromRouting
     * is empty.
     */
    private String keyNumber;
    /**
     * No constructor assigns this; only setExtraInfo does. Once it is non-null it takes over
     * identity in equals and hashCode.
     */
    private String numberFromRouting;
    /**
     * Stays null unless a constructor with a type argument or setAccountType supplies it;
     * isDDAAccount dereferences it, while getCumulativeBalance compares with == and so treats null
     * like any non-deposit type.
     */
    private CompassAccountType accountType;
    private String accountTypeDescription;
    private String subtype;
    private String currency;
    private String description;
    private String nickname;
    /**
     * Primitive, so it reads 0.0 when never set; getCumulativeBalance returns it for every type
     * other than checking, savings and money market.
     */
    private double ledgerBalanceAmount;
    private String ledgerBalanceAmountString;
    private Date ledgerBalanceDate;
    /**
     * Boxed and nullable; getAvailableBalanceAmount unboxes it, so reading it while it is null
     * throws NullPointerException.
     */
    private Double availableBalanceAmount;
    private String availableBalanceAmountString;
    private Double overduePaymentsAmountDue;
    private String availableBalanceDate;
    private Date fastPaymentDate;
    private Double paymentDue;
    /**
     * Filled by three constructors, or by setExtraInfo through its description argument.
     */
    private String routingFromRouting;
    private String bankId;
    private String bankName;
    private boolean canBeTransferOrigin;
    private boolean hasPushActivationManageOption;
    private boolean canBeTransferDestination;
    private boolean canBeBillPaymentAccount;
    private boolean selectedForBillPayment;
    private boolean preferredBillPayment;
    private boolean thirdParty;
    private boolean consumer;
    private boolean external;
    private boolean pictureDepositStatus;
    /**
     * Raw last-four text, written by both setLast4digits and setLastFourDigits; getLastFourDigits
     * and getSummary add the " *" prefix when they show it.
     */
    private String last4digits;
    private String branch;
    /**
     * The three constructors that touch it set it to 0 explicitly, the same value the int default
     * gives.
     */
    private int configuredAlerts;
    private RequestNewCardAddress requestNewCardAddress;
    private double paymentDueMinimunAmount;
    private double popmoneyMinimumLimit;
    private boolean popmoneyAccount;

    /**
     * minimumLimit and showLimit are filled only by the constructor that also takes cardProvider.
     */
    private double minimumLimit;
    private boolean showLimit;
    private boolean isPurchaseAlertEnabled;
    private boolean canDisplay;
    private boolean isStatements;
    private boolean isShowPaperStatement;
    private double creditLimit;

    /**
     * Filled by three constructors; there is no setter, so an instance built another way keeps
     * null.
     */
    private String accConsumerTypeString;
    private String cardStatus;
    private boolean allowActivate;
    private boolean allowOrigination;
    private boolean points;
    private boolean allowAlerts;
    private boolean allowBalanceTransfer ;
    private boolean allowAutopay;
    private String externalLogoURl;
    private boolean showCcForRewards;
    private boolean allowTravelNotifications;
    private boolean allowNewDebitCard;
    private String accoutStatus;
    private boolean isPurchaseAlertActivated;


    private String startGraceDate;
    private String endGraceDate;
    private boolean cdSavingsMaturedFlag;
    private CDMoreInfo cdMoreInfo;
    private boolean isIRB;
    private InternalConstants.PaymentCategory screenType;
    private CreditCardAutopayDetail creditAutopayDetail;
    private CreditCardAutopayDateInfo creditCardAutopayDateInfo;
    private boolean nbaAmex;
    /**
     * Only the longest constructor fills it; getMoreInfoNickname falls back to nickname when it is
     * null or empty.
     */
    private String moreInfoNickname;
    private String accountLastFour;
    private String cardProvider;
    /**
     * No constructor fills it; setTSYSExtensionInformation is its only writer.
     */
    private TSYSAccountExtension tsysAccountExtensionInformation;


    /*** GoPaperLess fields. */
    private boolean elegibleForGoPaperLess;
    /**
     * Set by the first constructor or by setGoPaperLessOn; the other constructors leave both
     * paperless flags false.
     */
    private boolean goPaperLessOn;

    private LoanMoreInfo loanMoreInfo;
    private DepositMoreInfo depositMoreInfo;
    private CreditMoreInfo creditMoreInfo;

    /**
     * Filled from the accountVerification argument of the constructor that takes cardProvider.
     */
    private boolean fromAccVerificationRequired;

    /**
     * Builds a display-oriented account with the paperless flags; accountType and
     * availableBalanceAmount remain null, so isDDAAccount and getAvailableBalanceAmount throw on
     * this instance until those values are set.
     */
    public CompassAccount(String keyNumber, String nickname, String accountTypeDescription,boolean elegibleForGoPaperLess,
            boolean goPaperLessOn,boolean canDisplay,boolean isConsumer) {
        super();
        this.keyNumber = keyNumber;
        this.nickname = nickname;
        this.accountTypeDescription = accountTypeDescription;
        this.elegibleForGoPaperLess = elegibleForGoPaperLess;
        this.goPaperLessOn = goPaperLessOn;
        this.canDisplay = canDisplay;
        this.consumer = isConsumer;

    }

    public RequestNewCardAddress getRequestNewCardAddress() {
        return requestNewCardAddress;
    }

    public void setRequestNewCardAddress(RequestNewCardAddress requestNewCardAddress) {
        this.requestNewCardAddress = requestNewCardAddress;
    }

    /**
     * For both list fields, the setter stores the caller's list reference and the getter returns
     * it unchanged, so changes made through either side are shared with the caller.
     */
    private List<DebitCard> debitCardsList;

    private List<DebitCard> debitCardsDashboardList;

    public List<DebitCard> getDebitCardsDashboardList() {
        return debitCardsDashboardList;
    }

    public void setDebitCardsDashboardList(List<DebitCard> debitCardsDashboardList) {
        this.debitCardsDashboardList = debitCardsDashboardList;
    }

    public List<DebitCard> getDebitCardsList() {
        return debitCardsList;
    }

    public void setDebitCardsList(List<DebitCard> debitCardsList) {
        this.debitCardsList = debitCardsList;
    }

    /**
     * Two CompassAccounts are equal when numberFromRouting matches, whenever either side has one;
     * keyNumber decides only when both sides lack it. Any object of another type is unequal.
     */
    @Override public boolean equals(Object o) {
        // Object.equals is a reference check, so the same instance returns true without any field
        // being read.
        boolean isEquals = super.equals(o);
        if (!isEquals  && o instanceof CompassAccount){
            CompassAccount account = (CompassAccount) o;
            String numberFromRouting = this.numberFromRouting;
            String numberFromRoutingParameter = account.numberFromRouting;
            String keyNumber1 = this.keyNumber;
            String keyNumber2 = account.keyNumber;
            // Both routing numbers are null, so key numbers decide, and two null keys count as
            // equal; keys "A1" and "A1" match, while "A1" and null do not.
            if (numberFromRouting == null && numberFromRoutingParameter == null){
                if ( ( keyNumber1 == null && keyNumber2 == null) || ( keyNumber1 != null && keyNumber1.equals(keyNumber2) ) ){
                    isEquals = true;
                }
            } else {
                // At least one routing number is set, so only a non-null match counts; routing
                // "R9" against null is unequal even when both key numbers are "A1", whichever side
                // holds the "R9".
                if(numberFromRouting != null && numberFromRouting.equals(numberFromRoutingParameter)){
                    isEquals = true;
                }
            }
        }
        return isEquals;
    }

    /**
     * @return the number from routing, or the key number when it is empty
     */
    public String geNumberFromRouting(){
        // Uses StringUtils.isEmpty, while equals and hashCode test numberFromRouting only for
        // null, so a value this check rejects can still govern identity.
        if(!StringUtils.isEmpty(numberFromRouting)){
            return  numberFromRouting;
        } else {
            return keyNumber;
        }
    }

    public String getAccConsumerTypeString() {
        return accConsumerTypeString;
    }

    public String getAccountLastFour() {
        return accountLastFour;
    }

    public CompassAccountType getAccountType() {
        return accountType;
    }

    public String getAccountTypeDescription() {
        return accountTypeDescription;
    }

    /**
     * Auto-unboxes the Double field, so a null available balance throws NullPointerException here
     * instead of returning 0.
     */
    public double getAvailableBalanceAmount() {
        return availableBalanceAmount;
    }

    public String getAvailableBalanceAmountString() {
        return availableBalanceAmountString;
    }

    public String getAvailableBalanceDate() {
        return availableBalanceDate;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardProvider() {
        return cardProvider;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public CDMoreInfo getCdMoreInfo() {
        return cdMoreInfo;
    }

    public int getConfiguredAlerts() {
        return configuredAlerts;
    }

    public CreditCardAutopayDetail getCreditAutopayDetail() {
        return creditAutopayDetail;
    }

    public CreditCardAutopayDateInfo getCreditCardAutopayDateInfo() {
        return creditCardAutopayDateInfo;
    }

    public double getCreditLimit() {
        return creditLimit;
    }

    public CreditMoreInfo getCreditMoreInfo() {
        return creditMoreInfo;
    }

    /**
     * Returns the corresponding cumulative balance depending on the account types.
     */
    public double getCumulativeBalance() {
        double cumulativeBalance = 0;
        // Deposit types report the available balance; everything else, including UNKNOWN and a
        // null type, reports the ledger balance. For example, CHECKING with available 120.50 and
        // ledger 100.00 returns 120.50, while LOAN with the same numbers returns 100.00.
        if(accountType == CompassAccountType.CHECKING ||
                accountType == CompassAccountType.SAVINGS ||
                accountType == CompassAccountType.MONEY_MARKET) {
            // Unboxing here throws NullPointerException when a checking, savings or money market
            // account has no available balance.
            cumulativeBalance = availableBalanceAmount;
        } else {
            cumulativeBalance = ledgerBalanceAmount;
        }
        return cumulativeBalance;
    }

    public String getCurrency() {
        return currency;
    }

    public DepositMoreInfo getDepositMoreInfo() {
        return depositMoreInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getEndGraceDate() {
        return endGraceDate;
    }

    public String getExternalLogoURl() {
        return externalLogoURl;
    }

    /**
     * Exposes the points flag, which only the longest constructor sets; there is no setter.
     */
    public boolean getHasPoints(){
        return points;
    }

    public String getKeyNumber() {
        return keyNumber;
    }


    public String getLast4digits() {
        return last4digits;
    }

    public String getLastFourDigits() {
        StringBuilder lastFourDigits = new StringBuilder();
        // Empty last four digits give an empty string; otherwise the result is a space and a star
        // in front of them, so "1234" becomes " *1234".
        if(StringUtils.isEmpty(last4digits)){
            return lastFourDigits.toString();
        } else {
            lastFourDigits.append(" *").append(last4digits);
            return lastFourDigits.toString();
        }
    }

    public double getLedgerBalanceAmount() {
        return ledgerBalanceAmount;
    }

    public String getLedgerBalanceAmountString() {
        return ledgerBalanceAmountString;
    }

    public Date getLedgerBalanceDate() {
        return ledgerBalanceDate;
    }

    public LoanMoreInfo getLoanMoreInfo() {
        return loanMoreInfo;
    }

    public double getMinimumLimit(){
        return minimumLimit;
    }

    public String getMoreInfoNickname() {

        String finalName ="";
        // Prefers moreInfoNickname when it is non-null and non-empty; otherwise it returns
        // getNickname(), which can itself be null.
        if(moreInfoNickname!=null&&!moreInfoNickname.isEmpty()){
            finalName = moreInfoNickname;
        }
        else{
            finalName = getNickname();
        }
        return finalName;
    }

    public String getNickname() {
        return nickname;
    }

    public Double getOverduePaymentsAmountDue() {
        return overduePaymentsAmountDue;
    }

    public double getPaymentDueMinimunAmount() {
        return paymentDueMinimunAmount;
    }

    public  double getPopmoneyMinimumLimit(){
        return popmoneyMinimumLimit;
    }


    public String getRoutingFromRouting() {
        return routingFromRouting;
    }

    public InternalConstants.PaymentCategory getScreenType() {
        return screenType;
    }

    public String getStartGraceDate() {
        return startGraceDate;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getSummary() {
        // Builds the label that compareTo sorts by: a name, then either the star-prefixed last
        // four digits or the masked key number. The result is never null, though it can be empty.
        StringBuilder summaryText = new StringBuilder();
        // Masked form of keyNumber from StringUtils.maskLastFourChars; only the branch without
        // last four digits appends it.
        String parsedNumber = StringUtils.maskLastFourChars(keyNumber);

        // Nickname first, with description as the fallback; if both are empty, the summary starts
        // blank.
        String shortNickName=nickname;
        if(StringUtils.isEmpty(shortNickName)){
            shortNickName=description;
        }
        if (!StringUtils.isEmpty(shortNickName)) {
            summaryText.append(shortNickName);
        }

        if (!StringUtils.isEmpty(last4digits)) {
            String data = summaryText.toString();
            // Skips the suffix when the name already carries it: nickname "Checking *1234" with
            // last four "1234" stays as is, while "Checking" becomes "Checking *1234".
            if (!data.contains(" *" + last4digits)) {
                summaryText.append(" *");
                summaryText.append(last4digits);
            }
        } else {
            String data = summaryText.toString();
            // With no last four digits, a name whose last star comes after its first character and
            // is followed by at least four characters is returned unchanged. For "Savings *9876"
            // the star is at index 8 and the length is 13, and 13 > 12, so the name comes back as
            // is.
            int pos = summaryText.lastIndexOf("*");
            if (data.contains("*") && pos > 0) {
                if (summaryText.length() > pos + 4) {
                    return summaryText.toString();
                }
            }

            // Otherwise a space and the masked key number are appended, provided that number is
            // not empty.
            if (!StringUtils.isEmpty(parsedNumber) && !summaryText.toString().contains(" *"+last4digits)) {
                summaryText.append(" ");
                summaryText.append(parsedNumber);
            }

        }
        return summaryText.toString();
    }

    public TSYSAccountExtension getTsysAccountExtensionInformation() {
        return tsysAccountExtensionInformation;
    }

    public boolean hasPushActivationManageOption() {
        return hasPushActivationManageOption;
    }

    /**
     * Derived from the same field that equals compares: numberFromRouting when set, else keyNumber.
     */
    @Override public int hashCode() {
        // Accounts equal through a shared routing number or key number get the same hash.
        // setExtraInfo and setKeyNumber can change it, so set them before the account goes into a
        // hash-based collection.
        if (numberFromRouting != null) {
            return numberFromRouting.hashCode();
        }
        return keyNumber != null ? keyNumber.hashCode() : 0;
    }

    public String isAccoutStatus() {
        return accoutStatus;
    }

    public boolean isAllowActivate() {
        return allowActivate;
    }

    public boolean isAllowAlerts() {
        return allowAlerts;
    }

    public boolean isAllowBalanceTransfer() {
        return allowBalanceTransfer;
    }
    public boolean isAllowNewDebitCard() {
        return allowNewDebitCard;
    }

    public boolean isAllowOrigination() {
        return allowOrigination;
    }

    public boolean isAllowTravelNotifications() {
        return allowTravelNotifications ;
    }
    public boolean isAutopayAllowed() {
        return allowAutopay;
    }

    public boolean isCanBeBillPaymentAccount() {
        return canBeBillPaymentAccount;
    }

    public boolean isCanDisplay() {
        return canDisplay;
    }

    public boolean isCdSavingsMaturedFlag() {
        return cdSavingsMaturedFlag;
    }

    public boolean isConsumer() {
        return consumer;
    }

    /**
     * Method will return true if is CHECKING, SAVINGS or MONEY_MARKET account types.
     */
    public boolean isDDAAccount(){
        // Calls equals on accountType, so a null type throws NullPointerException instead of
        // returning false.
        return     accountType.equals(CompassAccountType.CHECKING) ||
                accountType.equals(CompassAccountType.SAVINGS) ||
                accountType.equals(CompassAccountType.MONEY_MARKET);
    }

    public boolean isDisplayScheduledTransactions() {
        return displayScheduledTransactions;
    }

    public boolean isElegibleForGoPaperLess() {
        return elegibleForGoPaperLess;
    }

    public boolean isExternal() {
        return external;
    }

    public boolean isGoPaperLessOn() {
        return goPaperLessOn;
    }

    public boolean isIRB() {
        return isIRB;
    }

    public boolean isNbaAmex(){
        return nbaAmex;
    }

    public boolean isPopmoneyAccount() {
        return popmoneyAccount;
    }

    public boolean isPreferredBillPayment() {
        return preferredBillPayment;
    }

    public boolean isPurchaseAlertActivated() {
        return isPurchaseAlertActivated;
    }

    public boolean isPurchaseAlertEnabled() {
        return isPurchaseAlertEnabled;
    }

    public boolean isSelectedForBillPayment() {
        return selectedForBillPayment;
    }

    public boolean isShowCcForRewards() {
        return showCcForRewards;
    }

    public boolean isShowLimit(){
        return showLimit;
    }

    public boolean isShowPaperStatement() {
        return isShowPaperStatement;
    }

    public boolean isStatements() {
        return isStatements;
    }

    public boolean isThirdParty() {
        return thirdParty;
    }

    public void setAccountType(CompassAccountType accountType) {
        this.accountType = accountType;
    }

    public void setAccoutStatus(String accoutStatus) {
        this.accoutStatus = accoutStatus;
    }

    public void setAllowActivate(boolean allowActivate) {
        this.allowActivate = allowActivate;
    }

    public void setAllowBalanceTransfer(boolean allowBalanceTransfer) {
        this.allowBalanceTransfer = allowBalanceTransfer;
    }

    public void setAllowOrigination(boolean allowOrigination) {
        this.allowOrigination = allowOrigination;
    }

    /**
     * Accepts null, which makes getAvailableBalanceAmount and the deposit-type branch of
     * getCumulativeBalance throw.
     */
    public void setAvailableBalanceAmount(Double availableBalanceAmount) {
        this.availableBalanceAmount = availableBalanceAmount;
    }

    public void setAvailableBalanceAmountString(String availableBalanceAmountString){
        this.availableBalanceAmountString=availableBalanceAmountString;
    }

    public void setAvailableBalanceDate(String availableBalanceDate) {
        this.availableBalanceDate = availableBalanceDate;
    }

    public void setCanBeBillPaymentAccount(boolean canBeBillPaymentAccount) {
        this.canBeBillPaymentAccount = canBeBillPaymentAccount;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setCdMoreInfo(CDMoreInfo cdMoreInfo) {
        this.cdMoreInfo = cdMoreInfo;
    }

    public void setCdSavingsMaturedFlag(boolean cdSavingsMaturedFlag) {
        this.cdSavingsMaturedFlag = cdSavingsMaturedFlag;
    }

    public void setConfiguredAlerts(int configuredAlerts) {
        this.configuredAlerts = configuredAlerts;
    }

    public void setConsumer(boolean consumer) {
        this.consumer = consumer;
    }

    public void setCreditCardAutopayDateInfo(CreditCardAutopayDateInfo creditCardAutopayDateInfo) {
        this.creditCardAutopayDateInfo = creditCardAutopayDateInfo;
    }

    /**
     * Writes creditAutopayDetail, the field getCreditAutopayDetail returns, even though the two
     * method names differ.
     */
    public void setCreditCardAutopayDetail(CreditCardAutopayDetail creditAutopayDetail) {
        this.creditAutopayDetail = creditAutopayDetail;
    }

    public void setCreditLimit(double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setCreditMoreInfo(CreditMoreInfo creditMoreInfo) {
        this.creditMoreInfo = creditMoreInfo;
    }


    public void setDepositMoreInfo(DepositMoreInfo depositMoreInfo) {
        this.depositMoreInfo = depositMoreInfo;
    }

    public void setDisplayScheduledTransactions(boolean displayScheduledTransactions) {
        this.displayScheduledTransactions = displayScheduledTransactions;
    }

    public void setElegibleForGoPaperLess(boolean elegibleForGoPaperLess) {
        this.elegibleForGoPaperLess = elegibleForGoPaperLess;
    }

    public void setEndGraceDate(String endGraceDate) {
        this.endGraceDate = endGraceDate;
    }

    public void setExternal(boolean external) {
        this.external = external;
    }

    public void setExtraInfo(String keyNumber, String description){
        // The keyNumber argument is stored as numberFromRouting and description as
        // routingFromRouting. Once numberFromRouting is non-null, equals and hashCode no longer
        // look at the stored keyNumber.
        this.numberFromRouting = keyNumber;
        this.routingFromRouting = description;

    }

    public void setFastPaymentDate(Date fastPaymentDate) {
        this.fastPaymentDate = fastPaymentDate;
    }

    public void setGoPaperLessOn(boolean goPaperLessOn) {
        this.goPaperLessOn = goPaperLessOn;
    }

    public void setHasPushActivationManageOption(boolean hasActivationInfo) {
        this.hasPushActivationManageOption = hasActivationInfo;
    }

    public void setIRB(boolean IRB) {
        isIRB = IRB;
    }

    public void setIsShowPaperStatement(boolean showPaperStatement) {
        isShowPaperStatement = showPaperStatement;
    }
    public void setIsStatements(boolean isStatements){
        this.isStatements = isStatements;
    }

    /**
     * While numberFromRouting is null this changes identity, so the hash code changes with it.
     */
    public void setKeyNumber(String keyNumber){
        this.keyNumber= keyNumber;
    }

    public void setLast4digits(String last4digits) {
        this.last4digits = last4digits;
    }

    /**
     * Writes the same last4digits field as setLast4digits; getLast4digits returns this raw value,
     * while getLastFourDigits returns the " *" form.
     */
    public void setLastFourDigits(String lastFourDigits) {
        this.last4digits = lastFourDigits;
    }

    public void setLedgerBalanceAmount(double ledgerBalanceAmount) {
        this.ledgerBalanceAmount = ledgerBalanceAmount;
    }

    public void setLedgerBalanceAmountString(String ledgerBalanceAmountString){
        this.ledgerBalanceAmountString=ledgerBalanceAmountString;
    }

    public void setLedgerBalanceDate(Date ledgerBalanceDate) {
        this.ledgerBalanceDate = ledgerBalanceDate;
    }

    public void setLoanMoreInfo(LoanMoreInfo loanMoreInfo) {
        this.loanMoreInfo = loanMoreInfo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOverduePaymentsAmountDue(Double overduePaymentsAmountDue) {
        this.overduePaymentsAmountDue = overduePaymentsAmountDue;
    }

    public void setPaymentDueMinimunAmount(double paymentMinimumDueAmount) {
        this.paymentDueMinimunAmount = paymentMinimumDueAmount;
    }

    public void setPictureDepositStatus(boolean pictureDepositStatus) {
        this.pictureDepositStatus = pictureDepositStatus;
    }

    public void setPreferredBillPayment(boolean preferredBillPayment) {
        this.preferredBillPayment = preferredBillPayment;
    }

    public void setPurchaseAlertActivated(boolean purchaseAlertActivated) {
        isPurchaseAlertActivated = purchaseAlertActivated;
    }

    public void setPurchaseAlertEnabled(boolean purchaseAlertEnabled) {
        isPurchaseAlertEnabled = purchaseAlertEnabled;
    }

    public void setScreenType(InternalConstants.PaymentCategory screenType) {
        this.screenType = screenType;
    }

    public void setSelectedForBillPayment(boolean selectedForBillPayment) {
        this.selectedForBillPayment = selectedForBillPayment;
    }

    public void setStartGraceDate(String startGraceDate) {
        this.startGraceDate = startGraceDate;
    }

    public void setTSYSExtensionInformation(
            TSYSAccountExtension tsysAccountExtensionInformation) {
        this.tsysAccountExtensionInformation = tsysAccountExtensionInformation;
    }

    /**
     * The only writer of allowNewDebitCard; no constructor assigns it.
     */
    public void setallowNewDebitCard(boolean param) {
        this.allowNewDebitCard = param;
    }

    @Override public String toString() {
        // Prints the type, card provider, the unmasked keyNumber and numberFromRouting, and two
        // flags; balances and names are left out.
        return "CompassAccount{"
                + "accountType='" + accountType + '\''
                + ", cardProvider='" + cardProvider + '\''
                + ", keyNumber='" + keyNumber + '\''
                + ", numberFromRouting='" + numberFromRouting + '\''
                + ", selectedForBillPayment=" + selectedForBillPayment
                + ", canDisplay=" + canDisplay
                + '}';
    }

    @Override public int compareTo(CompassAccount o) {
        // Orders by getSummary uppercased in the default locale, so the order ignores letter case
        // and can vary with locale. Two accounts can compare as 0 while equals, which looks at
        // routing or key numbers, returns false. A null argument throws NullPointerException.
        return getSummary().toUpperCase(Locale.getDefault()).compareTo(o.getSummary().toUpperCase(Locale.getDefault()));

    }

    /**
     * Constructor with the account data and extended attributes.
     * The minimum amount due, due date, fast payment date, joint and primary arguments are not stored.
     */
    public CompassAccount(String keyNumber, CompassAccountType accountType,
            String accountTypeDescription, String subtype, String currency, String description,
            String nickname, boolean canDisplay, double ledgerBalanceAmount, String ledgerBalanceAmountString,
            Date ledgerBalanceDate, Double availableBalanceAmount,String availableBalanceAmountString,
            String availableBalanceDate, Double paymentDue, Double minimumAmountDue,
            Date dueDate, Double overduePaymentsAmountDue, Date fastPaymentDate,
            String routingFromRouting, String bankId, String bankName,
            boolean canBeTransferOrigin, boolean canBeTransferDestination,
            boolean canBeBillPaymentAccount,
            boolean selectedForBillPayment, boolean preferredBillPayment,
            boolean isThirdParty, boolean isConsumer, boolean isExternal, boolean pictureDepositStatus,
            String last4digits, boolean isJoint, boolean isPrimary,
            String branch, double paymentMinimumDueAmount, boolean popmoneyAccount,double popmoneyMinimumLimit,
            double creditLimit,String accConsumerTypeString, String cardStatus, boolean allowActivate,
            boolean allowOrigination, boolean points, boolean allowAlerts,
            boolean allowBalanceTransfer,boolean allowAutopay, String externalLogoURl,
            boolean showCcForRewards,boolean allowTravelNotifications, String accoutStatus,
            String startGraceDate, String endGraceDate, boolean cdSavingsMaturedFlag, boolean nbaAmex, String moreInfoNickname) {
        // This constructor stores bankName, the permission and rewards flags, the grace dates and
        // moreInfoNickname. It leaves minimumLimit, showLimit, accountLastFour, cardProvider and
        // fromAccVerificationRequired at their defaults.
        super();

        this.keyNumber = keyNumber;
        this.accountType = accountType;
        this.accountTypeDescription = accountTypeDescription;
        this.subtype = subtype;
        this.currency = currency;
        this.description = description;
        this.nickname = nickname;
        this.canDisplay = canDisplay;
        this.ledgerBalanceAmount = ledgerBalanceAmount;
        this.ledgerBalanceAmountString = ledgerBalanceAmountString;
        this.ledgerBalanceDate = ledgerBalanceDate;
        // A null availableBalanceAmount argument is kept as null, so getAvailableBalanceAmount
        // throws on this instance.
        this.availableBalanceAmount = availableBalanceAmount;
        this.availableBalanceAmountString = availableBalanceAmountString;
        this.availableBalanceDate = availableBalanceDate;
        this.paymentDue = paymentDue;
        this.overduePaymentsAmountDue = overduePaymentsAmountDue;
        this.routingFromRouting = routingFromRouting;
        this.bankId = bankId;
        this.bankName = bankName;
        this.canBeTransferOrigin = canBeTransferOrigin;
        this.canBeTransferDestination = canBeTransferDestination;
        this.canBeBillPaymentAccount = canBeBillPaymentAccount;
        this.selectedForBillPayment = selectedForBillPayment;
        this.preferredBillPayment = preferredBillPayment;
        this.thirdParty = isThirdParty;
        this.consumer = isConsumer;
        this.external = isExternal;
        this.pictureDepositStatus = pictureDepositStatus;
        this.last4digits = last4digits;
        this.branch = branch;
        this.configuredAlerts = 0;
        this.paymentDueMinimunAmount=paymentMinimumDueAmount;
        this.popmoneyMinimumLimit=popmoneyMinimumLimit;
        this.popmoneyAccount=popmoneyAccount;
        this.creditLimit=creditLimit;
        this.accConsumerTypeString = accConsumerTypeString;
        this.cardStatus = cardStatus;
        this.allowActivate = allowActivate;
        this.allowOrigination = allowOrigination;
        this.points = points;
        this.allowAlerts = allowAlerts;
        this.allowBalanceTransfer = allowBalanceTransfer;
        this.allowAutopay = allowAutopay;
        this.externalLogoURl = externalLogoURl;
        this.showCcForRewards= showCcForRewards;
        this.allowTravelNotifications = allowTravelNotifications;
        this.accoutStatus = accoutStatus;
        this.startGraceDate = startGraceDate;
        this.endGraceDate = endGraceDate;
        this.cdSavingsMaturedFlag = cdSavingsMaturedFlag;
        this.nbaAmex = nbaAmex;
        this.moreInfoNickname=moreInfoNickname;
    }

    /**
     * Constructor with part of the member variables
     */
    public CompassAccount(String keyNumber, CompassAccountType accountType,
            String accountTypeDescription, String subtype, String currency, String description,
            String nickname, boolean canDisplay, double ledgerBalanceAmount, String ledgerBalanceAmountString,
            Date ledgerBalanceDate, Double availableBalanceAmount, String availableBalanceAmountString,
            String availableBalanceDate, Double paymentDue, Double minimumAmountDue,
            Date dueDate, Double overduePaymentsAmountDue, Date fastPaymentDate,
            String routingFromRouting, String bankId,String accConsumerTypeString, boolean canBeTransferOrigin,
            boolean canBeTransferDestination, boolean canBeBillPaymentAccount,
            boolean selectedForBillPayment, boolean preferredBillPayment,
            boolean isThirdParty, boolean isConsumer, boolean isExternal, boolean pictureDepositStatus,
            String last4digits, boolean isJoint, boolean isPrimary,
            String branch, double paymentMinimumDueAmount, boolean popmoneyAccount,double popmoneyMinimumLimit,
            double minimumLimit,boolean showLimit,
            double creditLimit, boolean accountVerification, String accountLastFour, String cardProvider) {
        // Takes accConsumerTypeString where the previous constructor takes bankName. It ignores
        // minimumAmountDue, dueDate, fastPaymentDate, isJoint and isPrimary, and leaves bankName,
        // moreInfoNickname and the allow flags at their defaults.
        super();

        this.keyNumber = keyNumber;
        this.accountType = accountType;
        this.accountTypeDescription = accountTypeDescription;
        this.subtype = subtype;
        this.currency = currency;
        this.description = description;
        this.nickname = nickname;
        this.canDisplay = canDisplay;
        this.ledgerBalanceAmount = ledgerBalanceAmount;
        this.ledgerBalanceAmountString = ledgerBalanceAmountString;
        this.ledgerBalanceDate = ledgerBalanceDate;
        this.availableBalanceAmount = availableBalanceAmount;
        this.availableBalanceAmountString = availableBalanceAmountString;
        this.availableBalanceDate = availableBalanceDate;
        this.paymentDue = paymentDue;
        this.overduePaymentsAmountDue = overduePaymentsAmountDue;
        this.routingFromRouting = routingFromRouting;
        this.bankId = bankId;
        this.accConsumerTypeString=accConsumerTypeString;
        this.canBeTransferOrigin = canBeTransferOrigin;
        this.canBeTransferDestination = canBeTransferDestination;
        this.canBeBillPaymentAccount = canBeBillPaymentAccount;
        this.selectedForBillPayment = selectedForBillPayment;
        this.preferredBillPayment = preferredBillPayment;
        this.thirdParty = isThirdParty;
        this.consumer = isConsumer;
        this.external = isExternal;
        this.pictureDepositStatus = pictureDepositStatus;
        this.last4digits = last4digits;
        this.branch = branch;
        this.configuredAlerts = 0;
        this.paymentDueMinimunAmount=paymentMinimumDueAmount;
        this.popmoneyMinimumLimit=popmoneyMinimumLimit;
        this.minimumLimit=minimumLimit;
        this.showLimit = showLimit;
        this.popmoneyAccount=popmoneyAccount;
        this.creditLimit=creditLimit;
        this.fromAccVerificationRequired=accountVerification;
        this.accountLastFour=accountLastFour;
        this.cardProvider = cardProvider;
    }

    public CompassAccount(String keyNumber, CompassAccountType accountType,
            String accountTypeDescription, String nickname,
            String routingFromRouting, boolean canBeBillPaymentAccount, boolean preferredBillPayment, boolean isExternal) {
        // Minimal constructor built around bill payment: balances stay 0.0 or null, the transfer
        // flags stay false, and numberFromRouting stays null, so keyNumber decides identity.
        super();

        this.keyNumber = keyNumber;
        this.accountType = accountType;
        this.accountTypeDescription = accountTypeDescription;
        this.nickname = nickname;
        this.routingFromRouting = routingFromRouting;
        this.canBeBillPaymentAccount = canBeBillPaymentAccount;
        this.preferredBillPayment = preferredBillPayment;
        this.external = isExternal;
        this.configuredAlerts = 0;
    }

    public CompassAccount(String keyNumber, CompassAccountType accountType, String nickname,
            double availableBalance, boolean consumer, boolean external) {
        // The double balance is autoboxed into availableBalanceAmount, so it is never null here;
        // configuredAlerts keeps its 0 default without being assigned.
        this.keyNumber = keyNumber;
        this.accountType = accountType;
        this.nickname = nickname;
        this.availableBalanceAmount = availableBalance;
        this.consumer = consumer;
        this.external = external;
    }

    public CompassAccount(String keyNumber, String nickname, boolean external) {
        // Sets only the key number, nickname and external flag; accountType stays null, so
        // isDDAAccount throws until setAccountType is called.
        this.keyNumber = keyNumber;
        this.nickname = nickname;
        this.external = external;
    }

    /**
     * Constructor with part of the member variables
     */
    public CompassAccount(String keyNumber,
            String last4digits, CompassAccountType accountType,
            String accountTypeDescription, String nickname,
            Double availableBalanceAmount, String availableBalanceAmountString,
            String accConsumerTypeString) {
        super();

        // availableBalanceAmount may be null here. No ledger balance is taken, so
        // getCumulativeBalance returns 0.0 for non-deposit types.
        this.keyNumber = keyNumber;
        this.last4digits = last4digits;
        this.accountType = accountType;
        this.accountTypeDescription = accountTypeDescription;
        this.nickname = nickname;
        this.availableBalanceAmount = availableBalanceAmount;
        this.availableBalanceAmountString = availableBalanceAmountString;
        this.accConsumerTypeString = accConsumerTypeString;
    }

    /**
     * Every field keeps its Java default, so keyNumber and numberFromRouting are both null. Two
     * such instances are equal under equals and share hash code 0, and their summary is empty
     * unless setters run first.
     */
    public CompassAccount() {
    }

}
