/*
 * Wraps a single transfer destination that can be one of several entity kinds, and records its
 * kind in accountType. The five-argument constructor, which most other constructors delegate to,
 * checks which entities were supplied and derives accountType from them. getBalance,
 * getInternalAccountNumber and getSummary then switch on accountType to read the matching field.
 * destinationType is separate from accountType, is set only through setAccountDestinationType, and
 * drives isExternalAccount, isInternalAccount and isPopMoneyAccount. equals compares accountType
 * plus the five entity fields, hashCode uses accountType alone, and compareTo orders destinations
 * of the same kind by their upper-cased display text.
 */
package com.rensatec.compassBuzz.model.transfers;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferRecipient;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContactToken;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * Depending on the destination type, our application can be connected to several kind of entities like
 * a CompassAccount, TransferPayee, InternationalTransferRecipient, FiservPayee or PopMoneyContactToken.
 *
 */
public class TransferAccount implements Comparable<TransferAccount>, Serializable {

    private FiservEBill billPaymentPayee; // Only for Bill Pay

    private BusinessInfoForTransferAccount businessInfoForTransferAccount;  //creditCardInfo,mortgageInfo,dateList

    // Used to store the destination type (Internal or External) and if it's PopMoney
    private TransferDestinationSubprocess.DestinationType destinationType;

    private CompassAccount compassAccount;   // Used in case of a internal or external account

    private TransferPayee transferPayee;     //Used in case of an ACH, domestic wire transfer, etc.

    private InternationalTransferRecipient internationalTransferRecipient;  // Only for international transfers

    private FiservPayee fiservPayee; // Only for Bill Pay

    // Stores the recipient type (among the enum defined values)
    private InternalConstants.TransferRecipientType accountType;

    private PopMoneyContactToken popMoneyContactToken;   // Only for PopMoney.

    /**
     * Leaves every field null, including accountType, so getSummary returns an empty string and
     * getInternalAccountNumber returns null until setters fill the object in.
     */
    public TransferAccount() {
        super();
    }

    /**
     * Two destinations are equal when accountType matches by identity and each of compassAccount,
     * transferPayee, internationalTransferRecipient, fiservPayee and popMoneyContactToken is
     * either null on both sides or equal by its own equals. destinationType, billPaymentPayee and
     * the business info are not compared. The nested ifs stop at the first mismatch and leave
     * sameSame false.
     */
    @Override
    public boolean equals(Object compareObject) {
        boolean sameSame = false;
        if (compareObject instanceof TransferAccount) {
            TransferAccount thisTransferAccount = (TransferAccount) compareObject;

            if (this.accountType == thisTransferAccount.getAccountType()) {
                CompassAccount thisAccount = thisTransferAccount.getCompassAccount();
                if ((this.compassAccount == null && thisAccount == null) || ((this.compassAccount != null) && this.compassAccount.equals(thisAccount))) {
                    TransferPayee thisPayee = thisTransferAccount.getTransferPayee();
                    if ((this.transferPayee == null && thisPayee == null) || (this.transferPayee != null && this.transferPayee.equals(thisPayee))) {
                        InternationalTransferRecipient thisRecipient = thisTransferAccount.getInternationalTransferRecipient();
                        if ((this.internationalTransferRecipient == null && thisRecipient == null) || (this.internationalTransferRecipient != null && this.internationalTransferRecipient.equals(thisRecipient))) {
                            FiservPayee thisPaymentPayee = thisTransferAccount.getPaymentPayee();
                            if ((this.fiservPayee == null && thisPaymentPayee == null) || (this.fiservPayee != null && this.fiservPayee.equals(thisPaymentPayee))) {
                                PopMoneyContactToken thisPopMoneyContactToken = thisTransferAccount.getPopMoneyContactToken();
                                if ((this.popMoneyContactToken == null && thisPopMoneyContactToken == null) || (this.popMoneyContactToken != null && this.popMoneyContactToken.equals(thisPopMoneyContactToken))) {
                                    sameSame = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return sameSame;
    }

    public InternalConstants.TransferRecipientType getAccountType() {
        return accountType;
    }

    /**
     * Returns 0 when there is no compassAccount. When compassAccount is set, accountType must be
     * non-null, because switching on a null enum throws NullPointerException. For the customer's
     * own accounts the product type picks the figure; for every other type the first positive of
     * available and ledger is used.
     */
    public double getBalance() {
        double balance = 0;
        if (this.compassAccount != null) {
            switch (accountType) {
                case TRANSFER_CUSTOMER_ACCOUNT:
                    switch (this.compassAccount.getAccountType()) {
                        // Deposit-style products report the available balance as it is, even when
                        // it is zero or negative.
                        case CHECKING:
                        case SAVINGS:
                        case MONEY_MARKET:
                            balance = this.compassAccount.getAvailableBalanceAmount();
                            break;
                        // These products prefer the ledger balance and fall back to available only
                        // when ledger is exactly 0.0. For example, a loan with ledger 0.0 and
                        // available 150.0 yields 150.0. Product types not listed in either group
                        // leave the balance at 0.
                        case CD:
                        case OVERDRAFT_PROTECTION:
                        case LOAN:
                        case MORTGAGE:
                        case CREDIT_CARD:
                        case IRA:
                        case LINE_OF_CREDIT:
                            double ledgerBalance = this.compassAccount.getLedgerBalanceAmount();
                            balance = ledgerBalance == 0.0 ? this.compassAccount.getAvailableBalanceAmount() : ledgerBalance;
                            break;
                    }
                    break;
                case TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT:
                // External accounts and any other recipient type take available if it is positive,
                // else ledger if it is positive, else 0. For example, available -20.0 and ledger
                // 35.0 gives 35.0, and both non-positive gives 0.
                default:
                    if (this.compassAccount.getAvailableBalanceAmount() > 0.0) {
                        balance = this.compassAccount.getAvailableBalanceAmount();
                    } else if (this.compassAccount.getLedgerBalanceAmount() > 0.0) {
                        balance = this.compassAccount.getLedgerBalanceAmount();
                    }
                    break;
            }
        }
        return balance;
    }

    public FiservEBill getBillPaymentPayee() {
        return this.billPaymentPayee;
    }

    public BusinessInfoForTransferAccount getBusinessInfoForTransferAccount() {
        return businessInfoForTransferAccount;
    }

    public CompassAccount getCompassAccount() {
        return this.compassAccount;
    }

    /**
     * This method returns the account number of the customer account or the payee, if any.
     */
    public String getInternalAccountNumber() {
        String rtnString = null;
        if (accountType == null) {
            return rtnString;
        }

        // Customer account types read the key number of compassAccount, and payee transfer types
        // read the payee's account number, so the matching field must be non-null for those types.
        // International, bill payment, PopMoney and unlisted types yield null.
        switch (accountType) {
            case TRANSFER_CUSTOMER_ACCOUNT:
            case TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT:
                rtnString = compassAccount.getKeyNumber();
                break;
            case TRANSFER_THIRD_PARTY:
            case TRANSFER_ACH:
            case TRANSFER_DOMESTIC_WIRE:
            case TRANSFER_ACH_WIRE:
                rtnString = transferPayee.getAccountNumber();
                break;
            case GENERIC_INTERNATIONAL_RECEIPT:
            case GENERIC_BILL_PAYMENT_PAYEE:
            case GENERIC_POPMONEY_CONTACT_TOKEN:
            default:
                break;
        }
        return rtnString;
    }

    public InternationalTransferRecipient getInternationalTransferRecipient() {
        return internationalTransferRecipient;
    }

    public FiservPayee getPaymentPayee() {
        return this.fiservPayee;
    }

    public PopMoneyContactToken getPopMoneyContactToken() {
        return this.popMoneyContactToken;
    }

    public String getSummary() {
        // Starts empty, so a null accountType produces an empty summary. Each branch dereferences
        // the entity for its type without a null check, so that entity must be present.
        String rtnString = "";
        if (accountType != null) {
            switch (accountType) {
                case TRANSFER_CUSTOMER_ACCOUNT:
                case TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT:
                    rtnString = compassAccount.getSummary();
                    break;
                case TRANSFER_THIRD_PARTY:
                case TRANSFER_ACH:
                case TRANSFER_DOMESTIC_WIRE:
                case TRANSFER_ACH_WIRE:
                    rtnString = transferPayee.getSummary();
                    break;
                case GENERIC_INTERNATIONAL_RECEIPT:
                    // International recipients render as full name, a space, the last four value,
                    // a dash surrounded by spaces, then the destination bank description.
                    rtnString = internationalTransferRecipient.getRecipientFullName()
                            + " "
                            + internationalTransferRecipient.getLastFour()
                            + " - "
                            + internationalTransferRecipient
                            .getDestinationBankDescription();

                    break;
                case GENERIC_BILL_PAYMENT_PAYEE:
                    // Bill payment payees show their nickname, or their name when the nickname is
                    // empty. The nickname must be non-null because equalsIgnoreCase is called on
                    // it.
                    rtnString = getPaymentPayee().getNickName().equalsIgnoreCase("") ? getPaymentPayee().getName()
                            : getPaymentPayee().getNickName();
                    break;
                case GENERIC_POPMONEY_CONTACT_TOKEN:
                    // PopMoney tokens show the associated contact's full name, falling back to the
                    // raw token value when there is no contact or its full name is null.
                    rtnString = (getPopMoneyContactToken().getAssociatedContact() == null)
                            || getPopMoneyContactToken().getAssociatedContact().fullName() == null ? getPopMoneyContactToken()
                            .getTokenValue() : getPopMoneyContactToken().getAssociatedContact().fullName();
                    break;
            }
        }
        return rtnString;
    }

    public TransferPayee getTransferPayee() {
        return transferPayee;
    }

    /**
     * Hashes only accountType, which keeps it consistent with equals because equal objects always
     * share accountType. All destinations of one kind share a hash value; a null type hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(accountType);
    }

    /**
     * Returns false when there is no compassAccount; otherwise it checks the product type
     * regardless of accountType.
     */
    public boolean isCreditCard() {
        boolean isCreditCard = false;
        if (this.compassAccount != null) {
            isCreditCard = CompassAccount.CompassAccountType.CREDIT_CARD.equals(this.compassAccount.getAccountType());
        }
        return isCreditCard;
    }

    /**
     * Reads destinationType, not accountType, so a TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT destination
     * still reports false here until setAccountDestinationType is called with the external value.
     */
    public boolean isExternalAccount() {
        return (this.destinationType != null && TransferDestinationSubprocess.DestinationType.destinationType_External
                .equals(destinationType));
    }

    public boolean isInternalAccount() {
        return (this.destinationType != null && TransferDestinationSubprocess.DestinationType.destinationType_Internal
                .equals(destinationType));
    }

    /**
     * isLineOfCredit, isLoan and isMortgage call compassAccount directly, so unlike isCreditCard
     * they require it to be non-null.
     */
    public boolean isLineOfCredit() {
        return CompassAccount.CompassAccountType.LINE_OF_CREDIT.equals(compassAccount.getAccountType());
    }

    public boolean isLoan() {
        return CompassAccount.CompassAccountType.LOAN.equals(compassAccount.getAccountType());
    }

    public boolean isMortgage() {
        return CompassAccount.CompassAccountType.MORTGAGE.equals(compassAccount.getAccountType());
    }

    public boolean isPopMoneyAccount() {
        return (this.destinationType != null && TransferDestinationSubprocess.DestinationType.destinationType_Popmoney
                .equals(destinationType));
    }

    /**
     * This is the only writer of destinationType in the class; no constructor sets it.
     */
    public void setAccountDestinationType(TransferDestinationSubprocess.DestinationType destinationType) {
        this.destinationType = destinationType;
    }

    public void setAccountType(InternalConstants.TransferRecipientType accountType) {
        this.accountType = accountType;
    }

    public void setBusinessInfoForTransferAccount(BusinessInfoForTransferAccount businessInfo) {
        businessInfoForTransferAccount = businessInfo;
    }

    /**
     * If the method receives a compassAccount, it assumes a customer account transfer with a CompassAccount
     * as a destination. If the method receives a transferPayee, it assumes a third party transfer, an ACH
     * transfer, a domestic wire transfer or an ACH/Wire transfer depending on the type of the payee. The
     * forceExternal flag makes a customer account be treated as an external account.
     */
    public TransferAccount(CompassAccount compassAccount, TransferPayee transferPayee, InternationalTransferRecipient internationalTransferRecipient, FiservPayee fiservPayee, boolean forceExternal) {
        super();

        this.compassAccount = compassAccount;
        this.transferPayee = transferPayee;
        this.internationalTransferRecipient = internationalTransferRecipient;
        this.fiservPayee = fiservPayee;

        // Exactly one of compassAccount, transferPayee and internationalTransferRecipient may be
        // supplied. With none, or with two or more, all three are cleared and accountType stays
        // null unless a fiservPayee sets it below. fiservPayee itself is kept in every case.
        if ((compassAccount == null && transferPayee == null && internationalTransferRecipient == null) || (compassAccount != null && transferPayee != null) || (compassAccount != null && internationalTransferRecipient != null) || (transferPayee != null && internationalTransferRecipient != null)) {
            this.compassAccount = null;
            this.transferPayee = null;
            this.internationalTransferRecipient = null;
        } else if (compassAccount != null) {  //then it's a customer account transfer
            this.compassAccount = compassAccount;

            // An account flagged external by itself, or forced external by the caller, becomes
            // TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT; otherwise it becomes TRANSFER_CUSTOMER_ACCOUNT.
            if (compassAccount.isExternal() || forceExternal) {
                this.accountType = InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT;
            } else {
                this.accountType = InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT;
            }
        } else if (transferPayee != null) {  //then it's a third party, ACH, domestic wire or ACH/Wire transfer
            InternalConstants.TransferMethod transferMethod = transferPayee.getPayeeType();
            this.transferPayee = transferPayee;
            // Each payee transfer method maps one-to-one onto a recipient type. The method must be
            // non-null, because switching on a null enum throws NullPointerException.
            switch (transferMethod) {
                case THIRD_PARTY:
                    this.accountType = InternalConstants.TransferRecipientType.TRANSFER_THIRD_PARTY;
                    break;
                case ACH:
                    this.accountType = InternalConstants.TransferRecipientType.TRANSFER_ACH;
                    break;
                case DOMESTIC_WIRE:
                    this.accountType = InternalConstants.TransferRecipientType.TRANSFER_DOMESTIC_WIRE;
                    break;
                case ACH_WIRE:
                    this.accountType = InternalConstants.TransferRecipientType.TRANSFER_ACH_WIRE;
                    break;
                // An UNKNOWN method discards the payee and leaves accountType null.
                case UNKNOWN:

                    this.compassAccount = null;
                    this.transferPayee = null;
                    break;
            }
        } else { //then it's an International Transfer

            this.internationalTransferRecipient = internationalTransferRecipient;
            this.accountType = InternalConstants.TransferRecipientType.GENERIC_INTERNATIONAL_RECEIPT;
        }
        // A fiservPayee overrides whatever type was derived above. Passing a compassAccount
        // together with a fiservPayee therefore yields GENERIC_BILL_PAYMENT_PAYEE while still
        // keeping the compassAccount.
        if (fiservPayee != null) {
            this.accountType = InternalConstants.TransferRecipientType.GENERIC_BILL_PAYMENT_PAYEE;
        }
    }

    /**
     * Compares by the first entity kind both sides hold, checked in this order: transfer payee
     * summary, Fiserv payee display name, then Compass account summary. Each text is upper-cased
     * with the default locale, so letter case does not affect order. Destinations that share no
     * such kind compare as 0, for example an international recipient against a PopMoney token.
     */
    @Override
    public int compareTo(TransferAccount another) {
        if (this.transferPayee != null && another.getTransferPayee() != null) {
            String myPayeeSummary = this.transferPayee.getSummary();
            String anotherPayeeSummary = another.getTransferPayee().getSummary();

            return myPayeeSummary.toUpperCase(Locale.getDefault()).compareTo(
                    anotherPayeeSummary.toUpperCase(Locale.getDefault()));
        } else if (this.fiservPayee != null && another.getPaymentPayee() != null) {
            String myPaymentPayee = this.fiservPayee.displayName();
            String anotherPaymentPayee = another.getPaymentPayee().displayName();
            return myPaymentPayee.toUpperCase(Locale.getDefault()).compareTo(
                    anotherPaymentPayee.toUpperCase(Locale.getDefault()));
        } else if (this.compassAccount != null && another.getCompassAccount() != null) {
            String myAccountSummary = this.compassAccount.getSummary();
            String anotherAccountSummary = another.getCompassAccount().getSummary();

            return myAccountSummary.toUpperCase(Locale.getDefault()).compareTo(
                    anotherAccountSummary.toUpperCase(Locale.getDefault()));
        } else {
            return 0;
        }
    }

    /**
     * Determines whether a customer's account of the given recipient type is a credit card.
     */
    public boolean isCreditCard(InternalConstants.TransferRecipientType accountType) {
        // Tests the passed type rather than this object's accountType. The result is true only
        // when that argument is TRANSFER_CUSTOMER_ACCOUNT and the wrapped account's product type
        // is a credit card.
        return InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT.equals(accountType) && isCreditCard();
    }

    public TransferAccount(CompassAccount compassAccount) {
        // Passing forceExternal as false means the type depends on compassAccount.isExternal
        // alone.
        this(compassAccount, null, null, null, false);
    }

    public TransferAccount(TransferPayee transferPayee) {
        this(null, transferPayee, null, null, false);
    }

    public TransferAccount(PopMoneyContactToken contactToken) {
        // Bypasses the five-argument constructor, so every other entity field stays null and the
        // type is always GENERIC_POPMONEY_CONTACT_TOKEN.
        super();
        this.popMoneyContactToken = contactToken;
        this.accountType = InternalConstants.TransferRecipientType.GENERIC_POPMONEY_CONTACT_TOKEN;
    }

    public TransferAccount(InternationalTransferRecipient iTransferRecipient) {
        this(null, null, iTransferRecipient, null, false);
    }

    public TransferAccount(FiservPayee acct) {
        // Goes through the five-argument constructor's empty case, which the fiservPayee check
        // then turns into GENERIC_BILL_PAYMENT_PAYEE.
        this(null, null, null, acct, false);
    }

    public TransferAccount(CompassAccount compassAccount, boolean forceExternal) {
        this(compassAccount, null, null, null, forceExternal);
    }

    /**
     * Optional business details for a destination, each set independently. As a static nested
     * class it holds no reference to an enclosing TransferAccount.
     */
    public static class BusinessInfoForTransferAccount {
        private BusinessTransferAccount.CreditCardInfo creditCardInfo;
        private BusinessTransferAccount.MortgageInfo mortgageInfo;
        private TransferDeliveryInfoOperation.DeliveryInfoList dateList;

        public BusinessTransferAccount.CreditCardInfo getCreditCardInfo() {
            return creditCardInfo;
        }

        public TransferDeliveryInfoOperation.DeliveryInfoList getDateList() {
            return dateList;
        }

        public BusinessTransferAccount.MortgageInfo getMortgageInfo() {
            return mortgageInfo;
        }

        public void setCreditCardInfo(BusinessTransferAccount.CreditCardInfo creditCardInfo) {
            this.creditCardInfo = creditCardInfo;
        }

        public void setDateList(TransferDeliveryInfoOperation.DeliveryInfoList dateList) {
            this.dateList = dateList;
        }

        public void setMortgageInfo(BusinessTransferAccount.MortgageInfo mortgageInfo) {
            this.mortgageInfo = mortgageInfo;
        }
    }
}
