package com.rensatec.compassBuzz.model.transfers;

import com.rensatec.compassBuzz.model.accounts.CreditCardAutopayDateInfo;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;

import java.util.ArrayList;
import java.util.Date;

/**
 * Accounts sort by display name through compareTo, so Collections.sort or a TreeSet orders them
 * alphabetically; a null display name on either side throws NullPointerException during the sort.
 */
public class BusinessTransferAccount implements Comparable<BusinessTransferAccount> {

    /**
     * Delivery dates are not set by the constructor and stay null until setDateList is called.
     */
    private TransferDeliveryInfoOperation.DeliveryInfoList dateList;

      /**
       * name and bankName are only ever written through their setters; no getter reads them in
       * this class.
       */
      private String name;
      private String bankName;
      
      /** key of the account */
      private String accountKey;
      
      /** technical type of the account */
      private String accountTypeString;
      
      /** display name of the account */
      private String accountDisplayName;
      
      /** consumer type of the account */
      private String accConsumerType;
      
      /** screen type of the account */
      private String screenType;
      
      /** balance of the account */
      private Double balance;
      
      /** credit card info */
      private CreditCardInfo creditCardInfo;
      
      /** Credit Card AutoPay Date info */
      private CreditCardAutopayDateInfo creditCardAutopayDateInfo;
      
      /** mortgage info */
      private MortgageInfo mortgageInfo;
      
      /** maximum monetary transfer amount allowed for the account */
      private int otpLimit;
      
      /** to show the contextual limit screen or not the account */
      private boolean showLimit;
      
      /** minimum amount allowed for the account */
      private Double minimumLimit;
      
      /** Show the otp modal or not for the account */
      private boolean showOtp; 
      
      /** Indicates whether the account is available for transfers from it */
	  private boolean fromAvailable;
	  
	  /** Indicates whether the account is available for transfers to it */
	  private boolean toAvailable;

      /**
       * Initializes a new instance of the <class>BusinessTransferAccount</class> class.
      */
      public BusinessTransferAccount(String accountKey, String accountTypeString, String accountDisplayName, String accConsumerType, String screenType, Double balance, int otpLimit, boolean showLimit, Double minimumLimit, boolean showOtp, boolean fromAvailable, boolean toAvailable)
      {
          this.accountKey = accountKey;
          this.accountTypeString = accountTypeString;
          this.accountDisplayName = accountDisplayName;
          this.accConsumerType = accConsumerType;
          this.screenType = screenType;
          this.balance = balance;
          this.otpLimit = otpLimit;
          this.showLimit = showLimit;
          this.minimumLimit = minimumLimit;
          this.showOtp = showOtp;
          this.fromAvailable = fromAvailable;
          this.toAvailable = toAvailable;
      }
      
      /**
       * Returns consumer type.
       * @return the account consumer
      */
      public String getAccConsumerType()
      {
          return this.accConsumerType;
      }

      /**
       * Returns an account display name.
       * @return the account display name
      */
      public String getAccountDisplayName()
      {
          return this.accountDisplayName;
      }
      
      /**
       * Returns an account key.
       * @return the account key
      */
      public String getAccountKey()
      {
          return this.accountKey;
      }

      /**
       * Returns an account type, it can be
       * <para>CHK - Checking Account</para>
       * <para>SAV - Savings Account</para>
       * <para>CRC - Credit Card Account</para>
       * <para>LOA - Loan Account</para>
       * <para>LOC - Line of Credit Account</para>
       * <para>MMK - MMkt Account</para>
       * <para>MOR - Mortgage Account</para>
       * @return the account type
      */
      public String getAccountTypeString()
      {
          return this.accountTypeString;
      }

      /**
       * Returns the balance for the account.
       * @return the account balance
      */
      public Double getBalance()
      {
          return this.balance;
      }

      /**
       *
       * @return the Credit Card info for the account
      */
      public CreditCardInfo getCreditCardInfo(){
          return this.creditCardInfo;
      }
      
      /**
       *
       * @return the Credit Card AutopayDateInfo
      */
      public CreditCardAutopayDateInfo getCreditCardAutopayDateInfo(){
          return this.creditCardAutopayDateInfo;
      }
      
     
      
      /**
       * This will return an object of Delivery Date List
       * @return the DeliveryDateList Object
       */
      public TransferDeliveryInfoOperation.DeliveryInfoList getDateList() { return this.dateList; }


      /**
       * Returns the minimum amount allowed for the account.
       * @return the minimum amount allowed
      */
      public Double getMinimumLimit(){
          return this.minimumLimit;
      }
      
      /**
       *
       * @return the Mortgage info for the account
      */
      public MortgageInfo getMortgageInfo(){
          return this.mortgageInfo;
      }
      
      /**
       * Returns the maximum monetary transfer amount allowed for the account.
       * @return the maximum monetary transfer amount allowed
      */
      public int getOtpLimit()
      {
          return this.otpLimit;
      }

      /**
       * Returns a value indicating whether a CHK, MMK or SAV.
       * @return value indicating whether a CHK, MMK or SAV
      */
      public boolean isCheckinSavingsMoneyMarket()
      {
          // The null check comes first so an account built without a type string returns false
          // instead of throwing; the codes are matched case-sensitively, so "chk" does not count.
          return accountTypeString != null && (accountTypeString.equals("CHK") || accountTypeString.equals("SAV") || accountTypeString.equals("MMK"));
      }

      /**
       * Returns a value indicating whether if consumber type is C.
       * @return the consumer flag
      */
      public boolean isConsumer()
      {
          // No null check here: an account built with a null consumer type throws
          // NullPointerException. The comparison ignores case, so "c" and "C" both count as
          // consumer.
          return accConsumerType.equalsIgnoreCase("C");
      }
      
      /**
       * Returns a value indicating whether a CRC.
       * @return value indicating whether a CRC
      */
      public boolean isCreditAccount(){
         return accountTypeString != null && accountTypeString.equals("CRC");
      }
      
      /**
       * Returns a value indicating whether a LOC Heloc.
       * @return value indicating whether a LOC Heloc
      */
      public boolean isHelocAccount(){
    	  // A HELOC is a LOC account whose screen type is CRC. The type is null-checked but
    	  // screenType is not, so a LOC account with a null screen type throws
    	  // NullPointerException.
    	  return accountTypeString != null && accountTypeString.equals("LOC") && screenType.equals("CRC");
      }
      
      /**
       * Returns a value indicating whether a MOR, LOA or LOC.
       * @return value indicating whether a MOR, LOA or LOC
      */
      public boolean isLoanAccount(){
          // LOC counts as a loan here even when isHelocAccount is also true, so the two checks can
          // both hold for the same account.
          return accountTypeString != null && (accountTypeString.equals("MOR") || accountTypeString.equals("LOA") || accountTypeString.equals("LOC"));
      }

      /**
       * Returns to show the contextual limit screen or not the account.
       * @return value indicating to show the contextual limit screen
      */
      public boolean isShowLimit()
      {
          return this.showLimit;
      }

      /**
       * Returns the Show the otp modal or not for the account.
       * @return value indicating show the otp modal
      */
      public boolean isShowOtp()
      {
          return this.showOtp;
      }
          
      /**
       * Returns a value indicating if Credit Card Request extra info was done or not.
       * @return value indicating if Credit Card Request was done or not
      */
      public boolean needsCreditInfo(){
          // Neither the type nor the screen type is null-checked, so either being null throws
          // NullPointerException. Unlike needsRequestExtraInfo, a non-CRC account whose screen
          // type is CRC also asks for credit card info.
          return (getAccountTypeString().equals("CRC") || this.screenType.equals("CRC")) && creditCardInfo == null;
      }
      
      /**
       * Returns a value indicating if Request extra info was done or not.
       * @return value indicating if Request extra account info was done or not
      */
      public boolean needsRequestExtraInfo(){
          // A null type means no extra info is requested, and it also keeps the string switch
          // below from throwing NullPointerException.
          if(getAccountTypeString() == null){
              return false;
          }

          boolean needsExtraInfo = false;
          // MOR, LOC and LOA all depend on mortgageInfo and CRC on creditCardInfo; every other
          // type never needs extra info. Once the matching info is set, the result turns false.
          switch (getAccountTypeString()) {
              case "MOR":
                  needsExtraInfo = (mortgageInfo == null);
                  break;
              case "LOC":
                  needsExtraInfo = (mortgageInfo == null);
                  break;
              case "LOA":
                  needsExtraInfo = (mortgageInfo == null);
                  break;
              case "CRC":
                  needsExtraInfo = (creditCardInfo == null);
                  break;
              default:
                  break;
          }
          
          return needsExtraInfo;
      }
      
      /**
       * Sets a name of the bank if available.
       * @param bankName name of the bank if available
      */
      public void setBankName(String bankName){
          this.bankName = bankName;
      }
      
      /**
       *
       * @param otp the credit card autopay date info for the account
      */
      public void setCreditCardAutopayDateInfo(CreditCardAutopayDateInfo otp){
        this.creditCardAutopayDateInfo = otp;
      }
      
      /**
       *
       * @param ccd the credit card info for a CRC
      */
      public void setCreditCardInfo(CreditCardInfo ccd){
        this.creditCardInfo = ccd;
      }
      
       /**
       *
       * @param deliveryDateList the DeliveryDateList info of the list of dates
      */
      public void setDateList(TransferDeliveryInfoOperation.DeliveryInfoList deliveryDateList){
        this.dateList = deliveryDateList;
      }


      /**
       *
       * @param mtg the info for a mortgage
      */
      public void setMortgageInfo(MortgageInfo mtg){
        this.mortgageInfo = mtg;
      }
      
      /**
       * Assigns the name of the account.
       * @param name the name of the account
      */
      public void setName(String name)
      {
          this.name = name;
      }
      
      @Override
      public int compareTo(BusinessTransferAccount bva) {
          // Comparison uses String.compareTo, which is case-sensitive, so "Zeta" sorts before
          // "alpha".
          return getAccountDisplayName().compareTo(bva.getAccountDisplayName());
      }

  /**
   * Holds the statement figures and autopay option flags for a credit card; the int constants are
   * option codes kept on this class.
   */
  public static class CreditCardInfo {
      /**
       * Codes 1 to 4 pick an amount option and 10 to 12 pick a date option, so the two groups do
       * not overlap.
       */
      public static final int MIN_PAYMENT_AMOUNT = 1;
      public static final int TOTAL_STATEMENT_BALANCE = 2;
      public static final int CURRENT_BALANCE = 3;
      public static final int OTHER_AMOUNT = 4;
      public static final int FAST_PAYMENT = 10;
      public static final int PAYMENT_DUE_DATE = 11;
      public static final int OTHER_DATE = 12;

      private double minPaymentamount;
      private double totalStatementAmount;
      private double currentBalance;
      private Date currrentBalanceDate;
      private Date fastPaymentDate;
      private Date paymentDuedate;
      private String screenType;

      /** AutoPay Options Info */
      boolean autoPayOptionsAutoPayEnabled;
      boolean autoPayOptionsDisableMinimumPaymentOption;
      boolean autoPayOptionsDisableTotalPaymentOption;
      boolean autoPayOptionsDisabledisableFixedPaymentOption;
      boolean autoPayOptionsDisableOtherDateOption;
      boolean autoPayOptionsEnableManageAutopayLink;
      boolean hasAutopayOptions;

      /**
       * Initializes a new instance of the <class>CreditCardInfo</class> class.
      */
      public CreditCardInfo(double minPaymentamount, double totalStatementAmount, double currentBalance, Date currrentBalanceDate, Date fastPaymentDate, Date paymentDuedate, String screenType, boolean autoPayOptionsAutoPayEnabled, boolean autoPayOptionsDisableMinimumPaymentOption, boolean autoPayOptionsDisableTotalPaymentOption, boolean autoPayOptionsDisabledisableFixedPaymentOption, boolean autoPayOptionsDisableOtherDateOption, boolean autoPayOptionsEnableManageAutopayLink, boolean hasAutopayOptions)
      {
          this.minPaymentamount = minPaymentamount;
          this.totalStatementAmount = totalStatementAmount;
          this.currentBalance = currentBalance;
          this.currrentBalanceDate = currrentBalanceDate;
          this.fastPaymentDate = fastPaymentDate;
          this.paymentDuedate = paymentDuedate;
          this.screenType = screenType;
          this.autoPayOptionsAutoPayEnabled = autoPayOptionsAutoPayEnabled;
          this.autoPayOptionsDisableMinimumPaymentOption = autoPayOptionsDisableMinimumPaymentOption;
          this.autoPayOptionsDisableTotalPaymentOption = autoPayOptionsDisableTotalPaymentOption;
          this.autoPayOptionsDisabledisableFixedPaymentOption = autoPayOptionsDisabledisableFixedPaymentOption;
          this.autoPayOptionsDisableOtherDateOption = autoPayOptionsDisableOtherDateOption;
          this.autoPayOptionsEnableManageAutopayLink = autoPayOptionsEnableManageAutopayLink;
          this.hasAutopayOptions = hasAutopayOptions;
      }

      /**
       * Returns the current balance.
       * @return the current balance
      */
      public double getCurrentBalance() {
          return currentBalance;
      }

      /**
       * Returns the Current balance date.
       * @return the Current balance date
      */
      public Date getCurrrentBalanceDate() {
          return currrentBalanceDate;
      }

      /**
       * Returns the date when the fast payment will be done.
       * @return the date when the fast payment will be done
      */
      public Date getFastPaymentDate() {
          return fastPaymentDate;
      }

      /**
       * Returns the minimum payment amount.
       * @return the minimum payment amount
      */
      public double getMinPaymentamount() {
          return minPaymentamount;
      }

      /**
       * Returns the day the current balance is due.
       * @return the day the current balance is due.
      */
      public Date getPaymentDuedate() {
          return paymentDuedate;
      }

      /**
       * Returns the total amount of the statement.
       * @return the total amount of the statement
      */
      public double getTotalStatementAmount() {
          return totalStatementAmount;
      }

      /**
       * Returns a boolean indicating if customer has any of the existing autpay options.
       * @return the flag indicating if any autopay option exists
      */
      public boolean hasAutopayOptions() {
          return hasAutopayOptions;
      }
      /**
       * Returns a boolean indicating if autopay is enabled.
       * @return the flag indicating if autpay is enabled
      */
      public boolean isAutoPayOptionsAutoPayEnabled() {
          return autoPayOptionsAutoPayEnabled;
      }
      /**
       * Returns a boolean indicating if minimum payment option is disabled.
       * @return the flag indicating if minimum payment option is disabled
      */
      public boolean isAutoPayOptionsDisableMinimumPaymentOption() {
          return autoPayOptionsDisableMinimumPaymentOption;
      }
      /**
       * Returns a boolean indicating if other date option is disabled.
       * @return the flag indicating if other date option is disabled
      */
      public boolean isAutoPayOptionsDisableOtherDateOption() {
          return autoPayOptionsDisableOtherDateOption;
      }
      /**
       * Returns a boolean indicating if total payment option is disabled.
       * @return the flag indicating if total payment option is disabled
      */
      public boolean isAutoPayOptionsDisableTotalPaymentOption() {
          return autoPayOptionsDisableTotalPaymentOption;
      }
      /**
       * Returns a boolean indicating if fixed payment option is disabled.
       * @return the flag indicating if fixed payment option is disabled
      */
      public boolean isAutoPayOptionsDisabledisableFixedPaymentOption() {
          return autoPayOptionsDisabledisableFixedPaymentOption;
      }
      /**
       * Returns a boolean indicating if manage autopay link option is enabled.
       * @return the flag indicating if manage autopay link option is enabled
      */
      public boolean isAutoPayOptionsEnableManageAutopayLink() {
          return autoPayOptionsEnableManageAutopayLink;
      }
      /**
       *
       * @param autoPayOptionsAutoPayEnabledValue a boolean indicating if autopay is enabled
      */
      public void setIsAutoPayOptionsAutoPayEnabled(boolean autoPayOptionsAutoPayEnabledValue) {
        this.autoPayOptionsAutoPayEnabled = autoPayOptionsAutoPayEnabledValue;
      }
  }

  /**
   * Holds payment, escrow, late charge and payoff data for MOR, LOA and LOC accounts;
   * needsRequestExtraInfo treats a null instance as not yet loaded.
   */
  public static class MortgageInfo {
      /**
       * The codes skip 3, so do not assume the payment options are numbered without gaps.
       */
      public static final int REGULAR_PAYMENT = 1;
      public static final int ADDITIONAL_PRINCIPAL_PAYMENT = 2;
      public static final int ADDITIONAL_ESCROW_PAYMENT = 4;
      public static final int PAST_DUE = 5;
      public static final int PAY_OFF = 6;

      double currentPaymentDue;
      Date paymentDueDate;
      boolean regularPaymentSent;
      double principalBalanceAmount;
      private boolean principalPaymentStatus;
      private double availableBalanceAmount;
      boolean escrowFlag;
      double escrowBalanceAmount;
      private double overduePaymentsAmountDue;
      boolean unPaidLateChargeFlag;
      double unPaidLateChargeAmount;
      String screenType;
      /**
       * The past-due dates and amounts are kept as two parallel lists; the constructor and setters
       * store the given lists as they are, without checking that the sizes match.
       */
      ArrayList<Date> pastDueList;
      ArrayList<Double> pastDueAmountList;
      boolean autoDebitFlag;
      double payOffAmount;
      Date payOffDueDate;
      boolean isPayOffAvailable;

      /**
       * With the no-argument constructor the numbers are 0, the flags false and the dates, lists
       * and screen type null until set.
       */
      public MortgageInfo() {}

      /**
       * Initializes a new instance of the <class>MortgageInfo</class> class.
       * @param currentPaymentDue the current payment due amount
       * @param paymentDueDate the current payment due date
       * @param autoDebitFlag a flag indicating if auto debit is enabled
      */
      public MortgageInfo(double currentPaymentDue, Date paymentDueDate, boolean regularPaymentSent, double principalBalanceAmount, boolean escrowFlag, double escrowBalanceAmount, double payOffAmount, Date payOffDueDate, boolean isPayOffAvailable, boolean unPaidLateChargeFlag, double unPaidLateChargeAmount, String screenType, ArrayList<Date> pastDueList, ArrayList<Double> pastDueAmountList, boolean autoDebitFlag)
      {
          this.currentPaymentDue = currentPaymentDue;
          this.paymentDueDate = paymentDueDate;
          this.regularPaymentSent = regularPaymentSent;
          this.principalBalanceAmount = principalBalanceAmount;
          this.escrowFlag = escrowFlag;
          this.escrowBalanceAmount = escrowBalanceAmount;
          this.unPaidLateChargeFlag = unPaidLateChargeFlag;
          this.unPaidLateChargeAmount = unPaidLateChargeAmount;
          this.screenType = screenType;
          this.pastDueList = pastDueList;
          this.pastDueAmountList = pastDueAmountList;
          this.autoDebitFlag = autoDebitFlag;
          this.payOffAmount = payOffAmount;
          this.payOffDueDate = payOffDueDate;
          this.isPayOffAvailable = isPayOffAvailable;
      }
      /**
       * @return a flag indicating if auto debit is enable
      */
      public boolean getAutoDebitFlag() { return this.autoDebitFlag; }
      /**
       * @return the current payment due amount
      */
      public double getCurrentPaymentDue() { return this.currentPaymentDue; }
      /**
       * @return Escrow Balance amount
      */
      public double getEscrowBalanceAmount() { return this.escrowBalanceAmount; }
      /**
       * @return a List of Double with the amounts of the past due payments
      */
      public ArrayList<Double> getPastDueAmountList(){ return this.pastDueAmountList; }
      /**
       * @return a List of Date with the dates of the past due payments
      */
      public ArrayList<Date> getPastDueList(){ return this.pastDueList; }
      /**
       * @return the pay off amount
      */
      public double getPayOffAmount() { return this.payOffAmount; }
      /**
       * @return the pay off due date
      */
      public Date getPayOffDueDate() { return this.payOffDueDate; }
      /**
       * @return the payment due date
      */
      public Date getPaymentDueDate() { return this.paymentDueDate; }
      /**
       * @return the Principal Balance amount
      */
      public double getPrincipalBalanceAmount() { return this.principalBalanceAmount; }
      /**
       * @return the specific screen type
      */
      public String getScreenType() { return this.screenType; }
      /**
       * @return the escrow could be enable or not
      */
      public boolean isEscrowEnable() { return this.escrowFlag; }
      /**
       * @return the pay off is available or not
      */
      public boolean isPayOffAvailable(){ return this.isPayOffAvailable; }
      /**
       * @param pastDueAmountListValue a List of Double with the amounts of the past due payments
      */
      public void setPastDueAmountList(ArrayList<Double> pastDueAmountListValue){ this.pastDueAmountList = pastDueAmountListValue; }
      /**
       * @param pastDueListValue a List of Date with the dates of the past due payments
      */
      public void setPastDueList(ArrayList<Date> pastDueListValue){ this.pastDueList = pastDueListValue; }
      /**
       * @param isPayOffAvailableValue indicating if the pay off option is available or not
      */
      public void setPayOffAvailable(boolean isPayOffAvailableValue){ this.isPayOffAvailable = isPayOffAvailableValue; }
      /**
       * @param screenTypeValue indicating the specific screen type
      */
      public void setScreenType(String screenTypeValue) { this.screenType = screenTypeValue; }
  }
}
