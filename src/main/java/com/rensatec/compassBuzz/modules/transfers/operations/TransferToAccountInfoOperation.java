/*
 * Fetches the transfer destinations and limits for one source account and turns the JSON reply
 * into model objects. The two-argument constructor stores the source account and source type.
 * initialize chooses a Version header from whether that account has a routing number, and
 * configureRequest sends the account key and source type. parseResponse runs after the parent has
 * read the body and checked for errors; it fills the association lists, the single account
 * association, the limit objects and the credit-card details, which the getters then return. The
 * parse helpers call one another and share the accountVerificationRequired, sourceAccount and
 * sourceType fields, so one parse can depend on what was parsed just before it.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.commons.tools.Formatters.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount.CompassAccountType;
import com.rensatec.compassBuzz.model.compassaccount.TSYSAccountExtension;
import com.rensatec.compassBuzz.model.compassaccount.TransferAccountAssociation;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContact;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContactToken;
import com.rensatec.compassBuzz.model.transfers.CreditCardMoreInfo;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferLimitsObject;
import com.rensatec.compassBuzz.model.transfers.TransferLimitsObject.TransferLimitType;
import com.rensatec.compassBuzz.model.transfers.TransferPayee;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds both the request inputs and the parsed results as fields; every getter returns the field
 * as the latest parseResponse left it, which is null for any field no parse has assigned yet.
 */
public class TransferToAccountInfoOperation extends ErrorHandlingOperation {

    /**
     * Written only by parseLimitSet and not cleared at the start of parseResponse, so a value from
     * an earlier response survives when a later response has no HELOC limits.
     */
    private TransferLimitsObject helocTransferLimits;
    private TransferLimitsObject cashAdvanceLimit;
    /**
     * Reset to null inside parseCreditCardMoreInfo, but that method runs only when
     * hasRoutingNumber is true; otherwise the field keeps any earlier value.
     */
    private CreditCardMoreInfo creditCardMoreInfo;
    /**
     * Assigned in parseResponse only when the body has a toAccounts object, and never cleared
     * there, so it can keep a value from an earlier response.
     */
    private TransferAccountAssociation accountAssociation;
    private ArrayList<TransferAccountAssociation> ownAccountAssociations;
    private ArrayList<TransferAccountAssociation> externalAssociations;
    private TransferLimitsObject thirdPartyLimit;
    private TransferLimitsObject achTransferLimit;
    private TransferLimitsObject wireTransferLimit;
    private TransferLimitsObject a2aTransferLimit;
    /**
     * Like helocTransferLimits, this is not cleared in parseResponse and keeps an earlier value
     * when the new limit set lacks the pop money entry.
     */
    private TransferLimitsObject popMoneyTransferLimit;
    /**
     * Written by parseCompassAccount for each account it builds, but only when hasRoutingNumber is
     * true. parseTransferAccounts reads it right after each element is parsed, and every
     * CompassAccount receives its current value. It starts as false and is otherwise left as the
     * previous account set it.
     */
    private boolean accountVerificationRequired = false;
    /**
     * Supplies the fromAccountKey sent in the request and is the anchor account for the
     * association built in parseResponse; hasRoutingNumber also reads it.
     */
    private TransferAccount sourceAccount;
    /**
     * Compared case-insensitively with "EXTERNAL". It must be non-null before
     * parseAccountAssociation runs, because that method calls equalsIgnoreCase on it without
     * checking for null first.
     */
    private String sourceType;

    /**
     * Leaves both source fields null, so hasRoutingNumber returns false and the legacy limit keys
     * and Version 3 apply; the two-argument constructor delegates here before setting the source
     * fields.
     */
    public TransferToAccountInfoOperation(BuzzApplication inApp) {

        super(inApp);

    }

    /**
     * Adds four limits (transfer, daily, monthly and one-time PIN) from the keys of the same
     * names. A null input gives an empty TransferLimitsObject rather than null. Unlike
     * parseHelocLimit it has no minimum amount, and unlike parseTransferLimit it has no fee or
     * date.
     */
    private TransferLimitsObject parseCashAdvanceLimit(JSONObject limitsObject) {
        TransferLimitsObject limitsObj = new TransferLimitsObject();
        if (limitsObject != null) {

            String txLimitString = limitsObject.optString("transferLimit");
            Double txLimit = Formatters.FormatUtils.parseAmount(txLimitString);
            limitsObj.addLimit(TransferLimitType.TRANSFER_LIMIT, txLimit);

            String dailyLimitString = limitsObject.optString("dailyLimit");
            Double dailyLimit = Formatters.FormatUtils.parseAmount(dailyLimitString);
            limitsObj.addLimit(TransferLimitType.DAILY_LIMIT, dailyLimit);

            String monthlyLimitString = limitsObject.optString("monthlyLimit");
            Double monthlyLimit = Formatters.FormatUtils.parseAmount(monthlyLimitString);
            limitsObj.addLimit(TransferLimitType.MONTHLY_LIMIT, monthlyLimit);

            String pinLimitString = limitsObject.optString("otpLimit");
            Double pinLimit = Formatters.FormatUtils.parseAmount(pinLimitString);
            limitsObj.addLimit(TransferLimitType.ONE_TIME_PIN_LIMIT, pinLimit);

        }

        return limitsObj;
    }

    /**
     * Returns the same object it stores in the shared field. A null input leaves the field null,
     * so the getter reports no credit-card details.
     */
    private CreditCardMoreInfo parseCreditCardMoreInfo(JSONObject creditCardsMoreInfo) {

        creditCardMoreInfo = null;

        if (creditCardsMoreInfo != null) {

            String primaryCustomerId = creditCardsMoreInfo.optString("primaryCustID");
            String expirationDate = creditCardsMoreInfo.optString("expirationDate");
            String otpValid = creditCardsMoreInfo.optString("otpValidFlag");
            boolean isOTPValid = Formatters.FormatUtils.parseFlag(otpValid);
            String creditLimit = creditCardsMoreInfo.optString("creditLimit");
            String holderName = creditCardsMoreInfo.optString("holderName");
            String pinChange = creditCardsMoreInfo.optString("allowPinChange");
            boolean isPinChangeAllowed = Formatters.FormatUtils.parseFlag(pinChange);
            String prodCode = creditCardsMoreInfo.optString("tsysProdCode");
            String cashApr = creditCardsMoreInfo.optString("crcCashAdvanceApr");
            // The literal text "null", which optString gives for a JSON null, becomes "0.00". A
            // missing key gives an empty string, which passes through unchanged. For example,
            // {"crcCashAdvanceFeeRate": null} yields "0.00", while an object with no such key
            // yields "".
            String cashFeeRate =
                    creditCardsMoreInfo.optString("crcCashAdvanceFeeRate").equals("null") ? "0.00"
                            : creditCardsMoreInfo.optString("crcCashAdvanceFeeRate");
            // Applies the same "null"-to-"0.00" rule to the minimum fee; the test is written the
            // other way round but has the same effect.
            String cashFeeMin =
                    !creditCardsMoreInfo.optString("crcCashAdvanceFeeMin").equals("null") ? creditCardsMoreInfo
                            .optString("crcCashAdvanceFeeMin") : "0.00";
            String cvvAttempts = creditCardsMoreInfo.optString("cvvAttempts");
            String enabled = creditCardsMoreInfo.optString("enabled");
            boolean isValid = Formatters.FormatUtils.parseFlag(creditCardsMoreInfo.optString("valid"));

            creditCardMoreInfo =
                    new CreditCardMoreInfo(primaryCustomerId, expirationDate, isOTPValid, creditLimit,
                            holderName, isPinChangeAllowed, prodCode, cashApr, cashFeeRate, cashFeeMin,
                            cvvAttempts, enabled, isValid);
        }
        return creditCardMoreInfo;
    }

    /**
     * True only when all four hold: sourceType is non-null, the source account is present, it
     * wraps a CompassAccount, and that account's routing-derived number is non-empty. The same
     * test chooses the request Version, the limit key set, whether credit-card details are parsed
     * and whether the verification flag is read. Callers that test this first can therefore call
     * methods on sourceType safely.
     */
    private boolean hasRoutingNumber() {
        if (sourceType != null && sourceAccount != null && sourceAccount.getCompassAccount() != null
                && !StringUtils.isEmpty(sourceAccount.getCompassAccount().geNumberFromRouting())) {
            return true;
        }

        return false;
    }

    /**
     * Limit set used when the source account has a routing number.
     **/
    private void parseLimitSet(JSONObject limitsSet) {

        // Reads the newer key names, which are singular for third-party, ACH, wire and A2A. Each
        // missing sub-object leaves its field as parseResponse left it: null for the fields
        // cleared there, or the earlier value for HELOC and pop money.
        if (limitsSet != null) {

            JSONObject thirdPartyLimits = limitsSet.optJSONObject("thirdPartyLimit");
            if (thirdPartyLimits != null) {

                thirdPartyLimit = parseTransferLimit(thirdPartyLimits);
            }

            JSONObject achLimits = limitsSet.optJSONObject("achTransferLimit");
            if (achLimits != null) {

                achTransferLimit = parseTransferLimit(achLimits);
            }

            JSONObject wireLimits = limitsSet.optJSONObject("wireTransferLimit");
            if (wireLimits != null) {

                wireTransferLimit = parseTransferLimit(wireLimits);
            }

            JSONObject a2aLimits = limitsSet.optJSONObject("a2aTransferLimit");
            if (a2aLimits != null) {

                a2aTransferLimit = parseTransferLimit(a2aLimits);
            }

            // In this set the pop money entry goes through parseTransferLimit, so it reads
            // transferLimit, dailyLimit and monthlyLimit. The legacy set uses parsePopMoneyLimit
            // instead.
            JSONObject popMoneyLimits = limitsSet.optJSONObject("popMoneyTransferLimits");
            if (popMoneyLimits != null) {

                popMoneyTransferLimit = parseTransferLimit(popMoneyLimits);
            }

            JSONObject helocLimits = limitsSet.optJSONObject("helocTransferLimits");
            if (helocLimits != null) {
                helocTransferLimits = parseHelocLimit(helocLimits);
            }

            // Cash advance limits exist only in this routing-number set. On the legacy path the
            // field stays null after the reset in parseResponse.
            JSONObject cashAdvanceLimits = limitsSet.optJSONObject("creditCardCashAdvanceLimit");
            if (cashAdvanceLimits != null) {
                cashAdvanceLimit = parseCashAdvanceLimit(cashAdvanceLimits);
            }
        }
    }

    /**
     * Limit set used when the source account has no routing number.
     **/
    private void parseLegacyLimitSet(JSONObject limitsSet) {

        // Legacy key names are plural, and HELOC and cash-advance limits are not read here at all.
        if (limitsSet != null) {

            JSONObject thirdPartyLimits = limitsSet.optJSONObject("thirdPartyTransferLimits");
            if (thirdPartyLimits != null) {

                thirdPartyLimit = parseTransferLimit(thirdPartyLimits);
            }

            JSONObject achLimits = limitsSet.optJSONObject("achTransferLimits");
            if (achLimits != null) {

                achTransferLimit = parseTransferLimit(achLimits);
            }

            JSONObject wireLimits = limitsSet.optJSONObject("wireTransferLimits");
            if (wireLimits != null) {

                wireTransferLimit = parseTransferLimit(wireLimits);
            }

            JSONObject a2aLimits = limitsSet.optJSONObject("a2aTransferLimits");
            if (a2aLimits != null) {

                a2aTransferLimit = parseTransferLimit(a2aLimits);
            }

            JSONObject popMoneyLimits = limitsSet.optJSONObject("popMoneyTransferLimits");
            if (popMoneyLimits != null) {

                // Reads this entry with parsePopMoneyLimit, which takes three of its limits from a
                // single key.
                popMoneyTransferLimit = parsePopMoneyLimit(popMoneyLimits);
            }
        }
    }

    /**
     * Parses a list of <code>TransferAccountAssociation</code> objects from a given
     * <code>JSONArray</code>.
     *
     * @param jsonsAccounts The <code>JSONArray</code> where the source data will be coming from.
     * @return A list of newly created <code>TransferAccountAssociation</code> objects.
     */
    public ArrayList<TransferAccountAssociation> parseAssociations(
            JSONArray jsonsAccounts, boolean isInternal) {

        // Builds one association for each element that is an object with a usable accountKey.
        // Other elements are skipped, and a null array gives an empty list. For example,
        // [{"accountKey":"A1"}, 5, {"accountKey":""}] yields one association. No verification
        // filtering happens here, unlike parseTransferAccounts.
        ArrayList<TransferAccountAssociation> accountAssociations =
                new ArrayList<TransferAccountAssociation>();

        if (jsonsAccounts != null) {

            int jsonsAmount = jsonsAccounts.length();
            for (int index = 0; index < jsonsAmount; index += 1) {

                JSONObject jsonAccount = jsonsAccounts.optJSONObject(index);
                if (jsonAccount != null) {

                    TransferAccountAssociation oneAssoc =
                            parseAssociation(jsonAccount, isInternal);
                    if (oneAssoc != null) {

                        accountAssociations.add(oneAssoc);
                    }
                }
            }
        }

        return accountAssociations;
    }

    /**
     * Parses a <code>CompassAccount</code> object from a given <code>JSONObject</code>.
     *
     * @param jsonAccount The <code>JSONObject</code> where the source data will be coming from.
     * @return A newly created <code>CompassAccount</code> object.
     */
    public CompassAccount parseCompassAccount(JSONObject jsonAccount) {

        // Returns null for a null input or for an accountKey that is empty or the literal text
        // "null". Otherwise it builds a CompassAccount in which most fields are fixed defaults and
        // only the listed keys come from the JSON.
        CompassAccount convertedAccount = null;

        if (jsonAccount != null) {

            String keyNumber = jsonAccount.optString("accountKey");
            if ((keyNumber != null) && (keyNumber.length() > 0) && (!keyNumber.equals("null"))) {

                String accountType = jsonAccount.optString("accountType");
                CompassAccountType accType = FormatUtils.toAccountType(accountType);
                String accountName = jsonAccount.optString("accountDisplayName");
                String last4Digits = jsonAccount.optString("accountLast4");
                String cardProvider = jsonAccount.optString("cardProvider");
                String popMoneyAccountString = JSONParser.optString(jsonAccount, "popmoneyAccount");
                boolean popMoneyAccount = FormatUtils.parseFlag(popMoneyAccountString);
                String minLimitString =
                        JSONParser.optString(jsonAccount, "popmoneyMinimumLimit");
                double minLimit = FormatUtils.parseDecimal(minLimitString);
                String minLimitString2 = JSONParser.optString(jsonAccount, "minimumLimit");
                double minLimit2 = FormatUtils.parseDecimal(minLimitString2);
                String showLimitString = JSONParser.optString(jsonAccount, "showLimit");
                boolean showLimit = FormatUtils.parseFlag(showLimitString);

                // Falls back to 0.0 when the balance is empty or not a number. For example,
                // "12.50" gives 12.5, and "N/A" gives 0.0 after the NumberFormatException is
                // caught.
                double balanceValue = 0.0;
                String balance = jsonAccount.optString("balance");
                if (!StringUtils.isEmpty(balance)) {

                    try {
                        balanceValue = Double.parseDouble(balance);
                    } catch (NumberFormatException ex) {
                        // nothing
                    }
                }

                // Only with a routing number does the response set this flag; otherwise it keeps
                // the value from the previous account (initially false), and that value is passed
                // into this account.
                if (hasRoutingNumber()) {
                    accountVerificationRequired =
                            JSONParser.optBoolean(jsonAccount, "fromAccVerificationRequired");
                }

                jsonAccount.optBoolean("principalPaymentStatus");

                // totalAmountDue and installmentBalanceTotalValue come from optDouble, which gives
                // NaN when the key is missing or not numeric, so those values can be NaN.
                convertedAccount =
                        new CompassAccount(
                                keyNumber, // accountKey
                                accType, // accountTypeFlag
                                accountType, // accountName
                                null, // installments
                                "USD", // currencyCode
                                null, // productCode
                                accountName, // displayName
                                true, // accountSelectable
                                0.0, // displayBalance
                                null, // displayBalanceLabel
                                null, // displayBalanceValues
                                Double.valueOf(balanceValue), // currentBalance
                                null, // availableCredit
                                null, // isBalanceOwing
                                jsonAccount.optDouble("paymentDueTotalAmount"), // totalAmountDue
                                Double.valueOf(0.0), // currentBalanceTotal
                                null, // interestRate
                                Double.valueOf(0.0), // overdraftLimit
                                null, // transactionsHeaderKey
                                null, // paymentsHeaderKey
                                null, // compassAccountDetails
                                JSONParser.optString(jsonAccount, "accConsumerType"),
                                true, // areStatementsAvailable
                                true, // isSenderOfficerEligible
                                true, // isPostFlagEnabled
                                true, // isPaymentsArchivesAvailable
                                false, // isPendingUI
                                false, // hasLimitExceeded
                                true, // canTransferFrom
                                false, // isTransferHoldFlag
                                false, // isNewCheckHold
                                null, // restCardType
                                false, // hasPreAuthHold
                                false, // hasSpecialInterestRate
                                null, // displaySeparateBalanceLabel
                                jsonAccount.optDouble("paymentDueMinAmount"), // installmentBalanceTotalValue
                                popMoneyAccount, // popMoneyEnabledFlag
                                minLimit, // popMoneyMinimumTransferLimit
                                minLimit2,
                                showLimit,
                                0.0, // accountTotalOverdraftLimit
                                accountVerificationRequired, last4Digits, cardProvider);

                // The screen type is set only when the text is non-empty. Unrecognised values stay
                // UNKNOWN, and "HELOC" is grouped with CREDIT_CARD_REGULAR.
                String paymentScreenType = jsonAccount.optString("screenType");
                if (!StringUtils.isEmpty(paymentScreenType)) {

                    InternalConstants.PaymentCategory screenType =
                            InternalConstants.PaymentCategory.UNKNOWN;

                    switch (paymentScreenType) {

                        case "REGULAR":
                            screenType = InternalConstants.PaymentCategory.REGULAR;
                            break;

                        case "CREDIT_CARD_REGULAR":
                            screenType = InternalConstants.PaymentCategory.CREDIT_CARD_REGULAR;
                            break;

                        case "CREDIT_CARD_FAST":
                            screenType = InternalConstants.PaymentCategory.CREDIT_CARD_FAST;
                            break;

                        case "HELOC":
                            screenType = InternalConstants.PaymentCategory.CREDIT_CARD_REGULAR;
                            break;

                        case "LOANS":
                            screenType = InternalConstants.PaymentCategory.LOANS;
                            break;

                        default:
                            break;
                    }

                    convertedAccount.setScreenType(screenType);
                }
                // Always called, even with an empty string; the stored date is whatever
                // parseSlashDate returns for that text.
                convertedAccount.setFastPaymentDate(FormatUtils.parseSlashDate(jsonAccount
                        .optString("fastPaymentDate")));

                // Credit card specific data
                if (accType == CompassAccountType.CREDIT_CARD) {
                    // optString returns an empty string rather than null for a missing key, so
                    // these null checks always pass and parseSlashDate decides what an absent date
                    // becomes.
                    String paymentDueTempo = jsonAccount.optString("paymentDueDate");
                    Date paymentDueDate =
                            (paymentDueTempo != null) ? FormatUtils.parseSlashDate(paymentDueTempo)
                                    : null;

                    String fastPaymentDateTempo = jsonAccount.optString("fastPaymentDate");
                    Date fastPaymentDate =
                            (fastPaymentDateTempo != null) ? FormatUtils
                                    .parseSlashDate(fastPaymentDateTempo) : null;

                    Double dueTotalAmount = jsonAccount.optDouble("paymentDueMinAmount");
                    String currentBalanceDateTempo = jsonAccount.optString("currentBalanceDate");
                    Date currentBalanceDate =
                            (currentBalanceDateTempo != null) ? FormatUtils
                                    .parseSlashDate(currentBalanceDateTempo) : null;
                    // If paymentDueMinAmount is missing, dueTotalAmount is NaN and this string
                    // becomes "NaN".
                    String amountDueString = dueTotalAmount.toString();
                    Double currentBalance = jsonAccount.optDouble("balance");
                    if (currentBalance != null) {

                        currentBalance.toString();
                    }

                    // The TSYS extension carries the parsed balance together with its raw text,
                    // the due dates, and the minimum due both as a number and as text.
                    TSYSAccountExtension tsysData =
                            new TSYSAccountExtension(keyNumber, null, balanceValue, balance,
                                    null, null, null, paymentDueDate, fastPaymentDate,
                                    dueTotalAmount, amountDueString, jsonAccount.optDouble("paymentDueTotalAmount"), null, null);
                    tsysData.setCurrentBalanceDate(currentBalanceDate);
                    convertedAccount.setTSYSExtensionInformation(tsysData);
                }
            }
        }

        return convertedAccount;
    }

    /**
     * Parses a list of <code>TransferAccount</code> objects from a given <code>JSONArray</code>.
     *
     * @param jsonsAccounts The <code>JSONArray</code> where the source data will be coming from.
     * @param isInternal    True if the source <code>JSONArray</code> contains "internal" transfer
     *                      accounts; false if it contains "external" ones.
     * @return A list of newly created <code>TransferAccount</code> objects.
     */
    public ArrayList<TransferAccount> parseTransferAccounts(
            JSONArray jsonsAccounts, boolean isInternal) {

        // The flag only chooses the builder: true calls parseExternalAccount and false calls
        // parseInternalAccount, and the two differ only in the boolean passed to TransferAccount.
        // A null array gives an empty list.
        ArrayList<TransferAccount> accountsList = new ArrayList<TransferAccount>();

        if (jsonsAccounts != null) {

            int jsonsAmount = jsonsAccounts.length();
            for (int index = 0; index < jsonsAmount; index += 1) {

                JSONObject jsonAccount = jsonsAccounts.optJSONObject(index);
                if (jsonAccount != null) {

                    TransferAccount oneAccount =
                            (isInternal) ? parseExternalAccount(jsonAccount) : parseInternalAccount(jsonAccount);
                    if (oneAccount != null) {

                        // When the source has a routing number and sourceType is "EXTERNAL" in any
                        // letter case, an account is kept only if the verification flag that
                        // parseCompassAccount just set for this same element is false. This relies
                        // on the flag being written immediately before the check. Otherwise every
                        // parsed account is kept.
                        if (hasRoutingNumber() && sourceType.equalsIgnoreCase("EXTERNAL")) {
                            if (!accountVerificationRequired) {

                                accountsList.add(oneAccount);
                            }
                        } else {

                            accountsList.add(oneAccount);
                        }
                    }
                }
            }
        }

        return accountsList;
    }

    /**
     * Parses a list of <code>TransferAccount</code> objects from a given <code>JSONArray</code>.
     *
     * @param jsonsAccounts The <code>JSONArray</code> where the source data will be coming from.
     * @param payeeType     The type of payee created for the transfer account
     * @return A list of newly created <code>TransferAccount</code> objects.
     */
    public ArrayList<TransferAccount> parseAccountsByPayeeType(
            JSONArray jsonsAccounts, InternalConstants.TransferMethod payeeType,
            ArrayList<TransferAccount> existingAccounts) {

        // Returns a new list that starts as a copy of existingAccounts, so the caller's list is
        // never changed. It then appends each element whose payeeType exactly matches
        // payeeType.toString() and that parses into a payee account.
        ArrayList<TransferAccount> accountsList = new ArrayList<TransferAccount>();

        if (existingAccounts != null && !existingAccounts.isEmpty()) {
            accountsList.addAll(existingAccounts);
        }
        if (jsonsAccounts != null) {

            int jsonsAmount = jsonsAccounts.length();
            for (int index = 0; index < jsonsAmount; index += 1) {

                TransferAccount oneAccount = null;
                JSONObject jsonAccount = jsonsAccounts.optJSONObject(index);
                if (jsonAccount != null) {

                    String currPayeeType = jsonAccount.optString("payeeType");
                    // The comparison is case-sensitive, so an element whose payeeType differs from
                    // the enum's text only in letter case is skipped.
                    if (currPayeeType.equals(payeeType.toString())) {

                        oneAccount = parsePayeeAccount(jsonAccount, payeeType);
                    }

                    if (oneAccount != null) {

                        accountsList.add(oneAccount);
                    }
                }
            }
        }

        return accountsList;
    }

    /**
     * Parses a single <code>TransferAccount</code> object from a given <code>JSONObject</code>.
     *
     * @param jsonAccount The <code>JSONObject</code> where the source data will be coming from.
     * @param payeeType   The type of payee created for the transfer account
     * @return A newly created <code>TransferAccount</code> object.
     */
    public TransferAccount parsePayeeAccount(JSONObject jsonAccount,
                                             InternalConstants.TransferMethod payeeType) {

        // Requires a payeeId that is non-empty and not the text "null" in any letter case;
        // otherwise it returns null.
        TransferAccount convertedAccount = null;

        if (jsonAccount != null) {

            String payeeId = jsonAccount.optString("payeeId");
            // The type text is captured before the WIRE-to-DOMESTIC_WIRE swap below. A wire payee
            // therefore keeps the original type text but carries DOMESTIC_WIRE as its method.
            String payeeType_String = payeeType.toString();
            if ((!StringUtils.isEmpty(payeeId)) && (!payeeId.equalsIgnoreCase("null"))) {
                if (!StringUtils.isEmpty(payeeType.toString()) && !payeeType_String.equals("null")) {

                    final String payeeNumberDisplayed = jsonAccount.optString("payeeDisplayName");
                    payeeType =
                            payeeType.equals(InternalConstants.TransferMethod.WIRE) ? InternalConstants.TransferMethod.DOMESTIC_WIRE
                                    : payeeType;

                    // The payee id is passed as both of the first two arguments, unlike
                    // parseThirdPartyAccount, which passes null first and the account key second.
                    final TransferPayee payee =
                            new TransferPayee(payeeId, payeeId, payeeType_String, null,
                                    payeeNumberDisplayed, payeeType);
                    convertedAccount = new TransferAccount(payee);
                }
            }
        }

        return convertedAccount;
    }

    /**
     * Wraps the parsed CompassAccount with the flag set to true, and returns null whenever
     * parseCompassAccount does.
     */
    public TransferAccount parseInternalAccount(JSONObject jsonAccount) {

        TransferAccount convertedAccount = null;

        CompassAccount compassAccount = parseCompassAccount(jsonAccount);
        if (compassAccount != null) {

            convertedAccount = new TransferAccount(compassAccount, true);
        }

        return convertedAccount;
    }

    public TransferLimitsObject getA2aTransferLimit() {
        return a2aTransferLimit;
    }

    public TransferLimitsObject getAchTransferLimit() {
        return achTransferLimit;
    }

    public TransferLimitsObject getCashAdvanceLimit() {
        return cashAdvanceLimit;
    }

    public CreditCardMoreInfo getCreditCardMoreInfo() {
        return creditCardMoreInfo;
    }

    public TransferLimitsObject getWireTransferLimit() {
        return wireTransferLimit;
    }

    public ArrayList<TransferAccountAssociation> getExternalAssociations() {
        return externalAssociations;
    }

    public TransferLimitsObject getHelocTransferLimit() {
        return helocTransferLimits;
    }

    public ArrayList<TransferAccountAssociation> getOwnAccountAssociations() {
        return ownAccountAssociations;
    }

    public TransferLimitsObject getPopMoneyTransferLimit() {
        return popMoneyTransferLimit;
    }

    public TransferLimitsObject getThirdPartyLimit() {
        return thirdPartyLimit;
    }

    public TransferAccountAssociation getAccountAssociation() {
        return accountAssociation;
    }

    /**
     * Adds five limits: transfer, daily, monthly, minimum amount from "minimumLimit", and one-time
     * PIN. It reads no date and no fee. A null input gives an empty limits object.
     */
    public TransferLimitsObject parseHelocLimit(JSONObject limitsObject) {

        TransferLimitsObject limitsObj = new TransferLimitsObject();
        if (limitsObject != null) {

            String txLimitString = limitsObject.optString("transferLimit");
            Double txLimit = Formatters.FormatUtils.parseAmount(txLimitString);
            limitsObj.addLimit(TransferLimitType.TRANSFER_LIMIT, txLimit);

            String dailyLimitString = limitsObject.optString("dailyLimit");
            Double dailyLimit = Formatters.FormatUtils.parseAmount(dailyLimitString);
            limitsObj.addLimit(TransferLimitType.DAILY_LIMIT, dailyLimit);

            String monthlyLimitString = limitsObject.optString("monthlyLimit");
            Double monthlyLimit = Formatters.FormatUtils.parseAmount(monthlyLimitString);
            limitsObj.addLimit(TransferLimitType.MONTHLY_LIMIT, monthlyLimit);

            String minLimitString = limitsObject.optString("minimumLimit");
            Double minLimit = Formatters.FormatUtils.parseAmount(minLimitString);
            limitsObj.addLimit(TransferLimitType.MINIMUM_AMOUNT, minLimit);

            String pinLimitString = limitsObject.optString("otpLimit");
            Double pinLimit = Formatters.FormatUtils.parseAmount(pinLimitString);
            limitsObj.addLimit(TransferLimitType.ONE_TIME_PIN_LIMIT, pinLimit);

        }

        return limitsObj;
    }

    /**
     * Wraps the parsed CompassAccount with the flag set to false, and returns null whenever
     * parseCompassAccount does.
     */
    public TransferAccount parseExternalAccount(JSONObject jsonAccount) {

        TransferAccount convertedAccount = null;

        CompassAccount compassAccount = parseCompassAccount(jsonAccount);
        if (compassAccount != null) {

            convertedAccount = new TransferAccount(compassAccount, false);
        }

        return convertedAccount;
    }

    /**
     * Keeps only elements that are objects and yield a contact, so records with neither a phone
     * number nor an email are dropped. A null array gives an empty list.
     */
    public ArrayList<PopMoneyContact> parsePopMoneyContacts(JSONArray jsonsPopMoneyAccounts) {

        ArrayList<PopMoneyContact> popMoneyContactsList = new ArrayList<PopMoneyContact>();

        if (jsonsPopMoneyAccounts != null) {

            int jsonsAmount = jsonsPopMoneyAccounts.length();
            for (int index = 0; index < jsonsAmount; index += 1) {

                JSONObject jsonPopMoneyAccount = jsonsPopMoneyAccounts.optJSONObject(index);
                if (jsonPopMoneyAccount != null) {

                    PopMoneyContact oneContact = parsePopMoneyContact(jsonPopMoneyAccount);
                    if (oneContact != null) {

                        popMoneyContactsList.add(oneContact);
                    }
                }
            }
        }

        return popMoneyContactsList;
    }

    public PopMoneyContact parsePopMoneyContact(JSONObject jsonAccount) {

        PopMoneyContact convertedContact = null;

        if (jsonAccount != null) {

            // getLong throws when payeeId is missing or not numeric; that exception is caught and
            // the id stays 0.
            long payeeId = 0;
            try {
                payeeId = jsonAccount.getLong("payeeId");
            } catch (Exception ex) {
                // nothing
            }

            String accountName = jsonAccount.optString("payeeDisplayName");
            ArrayList<PopMoneyContactToken> tokensList = new ArrayList<PopMoneyContactToken>();

            // The phone token is added before the email token, so a contact with both lists the
            // phone first.
            String phoneNumber = jsonAccount.optString("phoneNumber");
            if (!StringUtils.isEmpty(phoneNumber)) {

                PopMoneyContactToken oneToken =
                        new PopMoneyContactToken(null,
                                phoneNumber,
                                PopMoneyContact.PopMoneyContactTokenType.popMoneyContactTokenType_Phone);

                tokensList.add(oneToken);
            }

            String emailAddress = jsonAccount.optString("email");
            if (!StringUtils.isEmpty(emailAddress)) {

                PopMoneyContactToken oneToken =
                        new PopMoneyContactToken(null,
                                emailAddress,
                                PopMoneyContact.PopMoneyContactTokenType.popMoneyContactTokenType_Email);

                tokensList.add(oneToken);
            }

            // A contact is built only when at least one token exists. For example, a record with
            // only an email gives a contact with one email token, and a record with neither gives
            // null.
            if (!Formatters.ListUtils.isEmpty(tokensList)) {

                convertedContact =
                        new PopMoneyContact(false, // isRequest
                                payeeId, accountName, tokensList);
            }
        }

        return convertedContact;
    }

    /**
     * The transfer, daily and monthly limits all read "popmoneyMinimumLimit", so those three
     * always hold the same parsed value. The one-time PIN limit comes from "otpLimit" and the fee
     * from "feeAmount". A null input gives an empty object.
     */
    public TransferLimitsObject parsePopMoneyLimit(JSONObject limitsObject) {

        TransferLimitsObject limitsObj = new TransferLimitsObject();
        if (limitsObject != null) {

            String txLimitString = limitsObject.optString("popmoneyMinimumLimit");
            Double txLimit = Formatters.FormatUtils.parseAmount(txLimitString);
            limitsObj.addLimit(TransferLimitType.TRANSFER_LIMIT, txLimit);

            String dailyLimitString = limitsObject.optString("popmoneyMinimumLimit");
            Double dailyLimit = Formatters.FormatUtils.parseAmount(dailyLimitString);
            limitsObj.addLimit(TransferLimitType.DAILY_LIMIT, dailyLimit);

            String monthlyLimitString = limitsObject.optString("popmoneyMinimumLimit");
            Double monthlyLimit = Formatters.FormatUtils.parseAmount(monthlyLimitString);
            limitsObj.addLimit(TransferLimitType.MONTHLY_LIMIT, monthlyLimit);

            String pinLimitString = limitsObject.optString("otpLimit");
            Double pinLimit = Formatters.FormatUtils.parseAmount(pinLimitString);
            limitsObj.addLimit(TransferLimitType.ONE_TIME_PIN_LIMIT, pinLimit);

            String feeString = limitsObject.optString("feeAmount");
            Double feeLimit = Formatters.FormatUtils.parseAmount(feeString);
            limitsObj.addLimit(TransferLimitType.FEE, feeLimit);
        }

        return limitsObj;
    }

    @Override
    protected void configureRequest() {

        // fromAccountKey is added only when the source account wraps a CompassAccount. org.json's
        // put with a null value removes the key, so a null sourceType leaves it out of the body. A
        // JSONException is swallowed, and whatever had already been put is still sent.
        JSONObject jsonContents = new JSONObject();
        try {

            if (sourceAccount != null && sourceAccount.getCompassAccount() != null) {

                jsonContents.put("fromAccountKey", sourceAccount.getCompassAccount().getKeyNumber());
            }

            jsonContents.put("sourceType", sourceType);

        } catch (JSONException ex) {
        }

        String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(jsonContents);
        // The parent operation sends this inherited requestInfo as the request.
        requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
    }

    /**
     * Wraps one parsed account in an association with no destination lists. It maps the flag to a
     * builder the same way parseTransferAccounts does, but applies no verification filter. It
     * returns null for a null input or an unusable accountKey.
     */
    public TransferAccountAssociation parseAssociation(JSONObject jsonAccount,
                                                       boolean isInternal) {

        TransferAccountAssociation convertedAssociation = null;

        if (jsonAccount != null) {

            TransferAccount oneAccount =
                    (isInternal) ? parseExternalAccount(jsonAccount) : parseInternalAccount(jsonAccount);
            if (oneAccount != null) {

                convertedAssociation =
                        new TransferAccountAssociation(oneAccount, // account
                                null, // internalOpAccounts
                                null, // thirdPartyAccounts
                                null, // achAccounts
                                null, // wireAccounts
                                null, // popMoneyAccounts
                                null); // thirdPartyLimit
            }
        }

        return convertedAssociation;
    }

    /**
     * Builds the destination set for the source account from the whole toAccounts object. It
     * returns null when toAccounts is null or when every destination list comes out empty.
     */
    public TransferAccountAssociation parseAccountAssociation(JSONObject toAccounts,
                                                              TransferAccount bankAccount) {

        TransferAccountAssociation associationObject = null;

        if (toAccounts != null) {

            ArrayList<TransferAccount> internalOpAccounts = null;
            ArrayList<TransferAccount> thirdPartyAccounts = null;
            JSONArray otherAccounts = null;

            JSONObject jsonInternalAccounts = toAccounts.optJSONObject("internalAccounts");
            if (jsonInternalAccounts != null) {

                // Own accounts pass through parseTransferAccounts, so for an EXTERNAL source with
                // a routing number any account flagged for verification is dropped.
                internalOpAccounts =
                        parseTransferAccounts(jsonInternalAccounts.optJSONArray("ownAccounts"), true);

                JSONArray thirdPartyJson = jsonInternalAccounts.optJSONArray("thirdPartyAcc");
                // An EXTERNAL source gets no third-party list; other source types get third-party
                // payees keyed by accountKey.
                if (sourceType.equalsIgnoreCase("EXTERNAL")) {

                    thirdPartyAccounts = null;
                } else {

                    thirdPartyAccounts =
                            parseThirdPartyAccounts(thirdPartyJson, InternalConstants.TransferMethod.THIRD_PARTY);
                }
            }

            // Only customer type "PA" reads otherAccounts and popMoneyAccounts. For other types
            // both arrays stay null and every list parsed from them is empty.
            if(session.getUserProfile().getCustomerType().equals("PA")) {
                otherAccounts = toAccounts.optJSONArray("otherAccounts");
            }

            // wireAndAch is the base list, and ach and wire each start as a copy of it, so an
            // ACH_WIRE payee appears in both. For example, payees P1 (ACH_WIRE), P2 (ACH) and P3
            // (WIRE) give ach [P1, P2] and wire [P1, P3]. wireAndAch itself is not passed to the
            // association.
            ArrayList<TransferAccount> wireAndAch =
                    parseAccountsByPayeeType(otherAccounts, InternalConstants.TransferMethod.ACH_WIRE,
                            null);
            ArrayList<TransferAccount> ach =
                    parseAccountsByPayeeType(otherAccounts, InternalConstants.TransferMethod.ACH,
                            wireAndAch);
            ArrayList<TransferAccount> wire =
                    parseAccountsByPayeeType(otherAccounts, InternalConstants.TransferMethod.WIRE,
                            wireAndAch);

            JSONArray payeeContacts = null;
            if(session.getUserProfile().getCustomerType().equals("PA")) {
                payeeContacts = toAccounts.optJSONArray("popMoneyAccounts");
            }
            ArrayList<PopMoneyContact> popMoneyContacts =
                    parsePopMoneyContacts(payeeContacts);

            // internalOpAccounts and thirdPartyAccounts may be null and are checked for that. ach,
            // wire and popMoneyContacts are always lists, so only their sizes are tested.
            boolean hasObject =
                    ((internalOpAccounts != null) && (internalOpAccounts.size() > 0))
                            || (thirdPartyAccounts != null && thirdPartyAccounts.size() > 0)
                            || (ach.size() > 0) || (wire.size() > 0) || (popMoneyContacts.size() > 0);

            if (hasObject) {

                associationObject =
                        new TransferAccountAssociation(bankAccount, // account
                                internalOpAccounts,
                                thirdPartyAccounts, ach, wire,
                                popMoneyContacts);
            }
        }

        return associationObject;
    }

    /**
     * The fullest limit parser: it sets the transfer date plus transfer, daily, monthly, one-time
     * PIN and fee limits. Because optString never returns null, the date text is always passed to
     * parseSlashDate, even when empty.
     */
    public TransferLimitsObject parseTransferLimit(JSONObject limitsObject) {

        TransferLimitsObject limitsObj = new TransferLimitsObject();
        if (limitsObject != null) {

            String txDate = limitsObject.optString("transferDate");
            if (txDate != null) {

                limitsObj.setTransferDate(FormatUtils.parseSlashDate(txDate));
            }

            String txLimitString = limitsObject.optString("transferLimit");
            Double txLimit = Formatters.FormatUtils.parseAmount(txLimitString);
            limitsObj.addLimit(TransferLimitType.TRANSFER_LIMIT, txLimit);

            String dailyLimitString = limitsObject.optString("dailyLimit");
            Double dailyLimit = Formatters.FormatUtils.parseAmount(dailyLimitString);
            limitsObj.addLimit(TransferLimitType.DAILY_LIMIT, dailyLimit);

            String monthlyLimitString = limitsObject.optString("monthlyLimit");
            Double monthlyLimit = Formatters.FormatUtils.parseAmount(monthlyLimitString);
            limitsObj.addLimit(TransferLimitType.MONTHLY_LIMIT, monthlyLimit);

            String pinLimitString = limitsObject.optString("otpLimit");
            Double pinLimit = Formatters.FormatUtils.parseAmount(pinLimitString);
            limitsObj.addLimit(TransferLimitType.ONE_TIME_PIN_LIMIT, pinLimit);

            String feeString = limitsObject.optString("feeAmount");
            Double feeLimit = Formatters.FormatUtils.parseAmount(feeString);
            limitsObj.addLimit(TransferLimitType.FEE, feeLimit);
        }

        return limitsObj;
    }

    /**
     * Requires an accountKey that is non-empty and not "null", and a payee type whose text is
     * non-empty. The account key becomes the payee's second argument and the display name comes
     * from accountDisplayName.
     */
    public TransferAccount parseThirdPartyAccount(JSONObject jsonAccount,
                                                  InternalConstants.TransferMethod payeeType) {

        TransferAccount convertedAccount = null;

        if (jsonAccount != null) {

            String keyNumber = jsonAccount.optString("accountKey");
            if ((keyNumber != null) && (keyNumber.length() > 0) && (!keyNumber.equals("null"))) {
                String payeeType_String = payeeType.toString();
                if ((payeeType_String != null) && (payeeType_String.length() > 0)
                        && (!payeeType_String.equals("null"))) {
                    final String payeeNumberDisplayed = jsonAccount.optString("accountDisplayName");
                    final TransferPayee payee =
                            new TransferPayee(null, keyNumber, payeeType.toString(), null,
                                    payeeNumberDisplayed, payeeType);
                    convertedAccount = new TransferAccount(payee);
                }
            }
        }

        return convertedAccount;
    }

    /**
     * Skips non-object elements and elements that do not yield an account; a null array gives an
     * empty list.
     */
    public ArrayList<TransferAccount> parseThirdPartyAccounts(JSONArray jsonsAccounts,
                                                              InternalConstants.TransferMethod payeeType) {

        ArrayList<TransferAccount> accountsList = new ArrayList<TransferAccount>();

        if (jsonsAccounts != null) {

            int jsonsAmount = jsonsAccounts.length();
            for (int index = 0; index < jsonsAmount; index += 1) {

                TransferAccount oneAccount = null;
                JSONObject jsonAccount = jsonsAccounts.optJSONObject(index);
                if (jsonAccount != null) {

                    oneAccount = parseThirdPartyAccount(jsonAccount, payeeType);
                }

                if (oneAccount != null) {

                    accountsList.add(oneAccount);
                }
            }
        }

        return accountsList;
    }

    @Override
    protected void parseResponse() throws JSONException {

        // The parent call must come first, because it sets jsonBody and the error state that the
        // check below reads.
        super.parseResponse();

        // Only these seven fields are cleared. HELOC limits, pop money limits, accountAssociation
        // and creditCardMoreInfo keep earlier values unless they are reassigned below.
        ownAccountAssociations = null;
        externalAssociations = null;
        thirdPartyLimit = null;
        achTransferLimit = null;
        wireTransferLimit = null;
        a2aTransferLimit = null;
        cashAdvanceLimit = null;
        // With no body or an error reply, nothing is parsed and the cleared fields stay null.
        if (jsonBody != null && !hasError()) {

            JSONObject jsonAccounts = jsonBody.optJSONObject("toAccounts");
            if (jsonAccounts != null) {

                JSONObject internalAccounts = jsonAccounts.optJSONObject("internalAccounts");
                // The has() check means a missing ownAccounts array leaves the field null rather
                // than an empty list.
                if (internalAccounts != null && internalAccounts.has("ownAccounts")) {

                    ownAccountAssociations =
                            parseAssociations(internalAccounts.optJSONArray("ownAccounts"), true);
                }

                JSONObject externalAccounts = jsonAccounts.optJSONObject("externalAccounts");
                // External own accounts are parsed only for customer type "PA" and use the false
                // flag, so they go through parseInternalAccount.
                if (externalAccounts != null && externalAccounts.has("ownAccounts") && session.getUserProfile().getCustomerType().equals("PA")) {

                    externalAssociations =
                            parseAssociations(externalAccounts.optJSONArray("ownAccounts"), false);
                }

            }

            if (jsonAccounts != null) {
                accountAssociation = parseAccountAssociation(jsonAccounts, sourceAccount);
            }

            JSONObject transferLimits = jsonBody.optJSONObject("transferLimits");

            // The limit key set is chosen with the same routing-number test that set the Version
            // header in initialize, so the keys read match the version that was requested.
            if (hasRoutingNumber()) {
                parseLimitSet(transferLimits);
            } else {
                parseLegacyLimitSet(transferLimits);
            }

            JSONObject creditCardsMoreInfo = jsonBody.optJSONObject("creditCardMoreInfo");
            // Credit-card details are read only on the routing-number path; the legacy path leaves
            // the field untouched.
            if (hasRoutingNumber()) {

                creditCardMoreInfo = parseCreditCardMoreInfo(creditCardsMoreInfo);
            }
        }
    }

    @Override
    public void initialize() {

        super.initialize();

        // Both branches set the same requestId; only the Version header differs, with 2 when there
        // is a routing number and 3 when there is not. Because hasRoutingNumber reads the source
        // fields, they must be set before this runs.
        notificationToPost = ("TransferToAccountInfoSBAOperation");
        if (hasRoutingNumber()) {

            requestId = lookupMessage(83);
            headers.put("Version", "2");

        } else {

            requestId = lookupMessage(83);
            headers.put("Version", "3");
        }
    }

    /**
     * Delegates to the single-argument constructor first and then stores the source fields that
     * hasRoutingNumber, configureRequest and the parse methods read.
     */
    public TransferToAccountInfoOperation(BuzzApplication inApp,
            TransferAccount sourceAccount, String sourceType) {

        this(inApp);

        this.sourceAccount = sourceAccount;
        this.sourceType = sourceType;
    }
}
