/*
 * Requests the accounts a transfer can be drawn from and turns the JSON reply into account
 * associations, transfer limits and optional credit-card details. When a source key and a
 * from-account with a routing number are supplied through the second constructor,
 * isToAccountTransfer is true. That flag then selects the Version header, adds a toAccountKey to
 * the request body, picks which limit keys are read and decides whether card details are parsed.
 * The check is repeated in initialize, configureRequest and parseResponse, so fromAccount and
 * sourceKey must be set before any of them runs and must not change in between. Parsed results
 * stay in fields and are read back through the getters.
 */
package com.rensatec.compassBuzz.modules.transfers.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount.CompassAccountType;
import com.rensatec.compassBuzz.model.compassaccount.TSYSAccountExtension;
import com.rensatec.compassBuzz.model.compassaccount.TransferAccountAssociation;
import com.rensatec.compassBuzz.model.transfers.CreditCardMoreInfo;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferLimitsObject;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TransferFromAccountInfoOperation extends ErrorHandlingOperation {
    /**
     * Filled from the "internalAccounts" array of a successful response. It is reset to null at
     * the start of every parse, so it stays null when that array or "fromAccounts" is absent.
     */
    private ArrayList<TransferAccountAssociation> internalAssociations;
    /**
     * Filled from "externalAccounts", but only for customers whose type is "PA". Otherwise it
     * stays null after a parse.
     */
    private ArrayList<TransferAccountAssociation> externalAssociations;
    /**
     * Set only on to-account transfers, and cleared to null by parseCreditCardMoreInfo whenever
     * that method runs.
     */
    private CreditCardMoreInfo creditCardMoreInfo;
    /**
     * Taken from "hasUnverifiedExternalAccts" with org.json's default of false. It is only
     * reassigned when "fromAccounts" is present, so otherwise it keeps its earlier value.
     */
    private boolean hasUnverifiedExternalAccounts;
    /**
     * Passed into every CompassAccount built here. Nothing in this class assigns it after
     * initialisation, so it is false in each of them.
     */
    private boolean enabledFlag = false;
    /**
     * Together with sourceKey, this decides isToAccountTransfer. Both stay null when the
     * single-argument constructor is used.
     */
    private TransferAccount fromAccount;
    private String sourceKey;

    /**
     * Leaves fromAccount and sourceKey null, so this instance always takes the not-to-account
     * path: Version "3", no toAccountKey, and plural limit keys.
     */
    public TransferFromAccountInfoOperation(BuzzApplication app) {
        super(app);
    }

    /**
     * Reads four limits from a cash-advance limit object; unlike parseTransferLimits it reads no
     * fee and no transfer date. A null argument yields an empty TransferLimitsObject rather than
     * null.
     */
    private TransferLimitsObject parseCashAdvanceLimit(JSONObject cashAdvanceLimit){
        TransferLimitsObject limitObject = new TransferLimitsObject();

        if (cashAdvanceLimit != null) {
            Double transferLimit = FormatUtils.parseAmount(cashAdvanceLimit.optString("transferLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.TRANSFER_LIMIT, transferLimit);

            Double dailyLimit = FormatUtils.parseAmount(cashAdvanceLimit.optString("dailyLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.DAILY_LIMIT, dailyLimit);

            Double monthlyLimit = FormatUtils.parseAmount(cashAdvanceLimit.optString("monthlyLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.MONTHLY_LIMIT, monthlyLimit);

            Double pinLimit = FormatUtils.parseAmount(cashAdvanceLimit.optString("otpLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.ONE_TIME_PIN_LIMIT, pinLimit);

        }
        return limitObject;
    }

    /**
     * Builds card details from the "creditCardMoreInfo" object and stores them in the field as
     * well as returning them. The field is cleared first, so a null argument both returns null and
     * erases any earlier value.
     */
    private CreditCardMoreInfo parseCreditCardMoreInfo(JSONObject creditCardMoreInfo){
        this.creditCardMoreInfo = null;

        if (creditCardMoreInfo != null) {

            String primaryCustID = creditCardMoreInfo.optString("primaryCustID");
            String expirationDate = creditCardMoreInfo.optString("expirationDate");
            boolean otpValidFlag = FormatUtils.parseFlag(creditCardMoreInfo.optString("otpValidFlag"));
            String creditLimit = creditCardMoreInfo.optString("creditLimit");
            String holderName = creditCardMoreInfo.optString("holderName");
            boolean allowPinChange = FormatUtils.parseFlag(creditCardMoreInfo.optString("allowPinChange"));
            String tsysProductCode = creditCardMoreInfo.optString("tsysProdCode");
            String crcCashAdvanceApr = creditCardMoreInfo.optString("crcCashAdvanceApr");
            // org.json's optString gives the text "null" for a JSON null, so a null fee rate
            // becomes "0.00". For example {"crcCashAdvanceFeeRate": null} yields "0.00", while
            // "3.5" passes through unchanged.
            String crcCashAdvanceFeeRate = creditCardMoreInfo.optString("crcCashAdvanceFeeRate").equals("null") ? "0.00": creditCardMoreInfo.optString("crcCashAdvanceFeeRate");
            String crcCashAdvanceFeeMin = creditCardMoreInfo.optString("crcCashAdvanceFeeMin").equals("null") ? "0.00": creditCardMoreInfo.optString("crcCashAdvanceFeeMin");
            String cvvAttempts = creditCardMoreInfo.optString("cvvAttempts");
            String enabled = creditCardMoreInfo.optString("enabled");
            boolean valid = FormatUtils.parseFlag(creditCardMoreInfo.optString("valid"));

            this.creditCardMoreInfo = new CreditCardMoreInfo(primaryCustID, expirationDate, otpValidFlag, creditLimit, holderName, allowPinChange,tsysProductCode,
                    crcCashAdvanceApr, crcCashAdvanceFeeRate, crcCashAdvanceFeeMin, cvvAttempts, enabled, valid);
        }
        return this.creditCardMoreInfo;
    }

    /**
     * True only when sourceKey is non-null, fromAccount and its CompassAccount exist, and the
     * account's routing-number value is non-empty. The sourceKey value itself is never sent or
     * inspected beyond the null test.
     */
    private boolean isToAccountTransfer(){
        if(sourceKey !=null && fromAccount !=null && fromAccount.getCompassAccount() !=null && !StringUtils.isEmpty(fromAccount.getCompassAccount().geNumberFromRouting())){
            return true;
        }
        return false;
    }

    /**
     * Reads the singular limit keys used in the to-account response. It also reads HELOC and
     * credit-card cash-advance limits, which the other limit reader never looks at.
     */
    private void parseLimitsForAccount(JSONObject limitsJson) {
        if (limitsJson != null) {

            JSONObject thirdPartyLimit = limitsJson.optJSONObject("thirdPartyLimit");
            if (thirdPartyLimit != null) {
                parseTransferLimits(thirdPartyLimit);
            }

            JSONObject achTransferLimit = limitsJson.optJSONObject("achTransferLimit");
            if (achTransferLimit != null) {
                parseTransferLimits(achTransferLimit);
            }
            JSONObject wireTransferLimit = limitsJson.optJSONObject("wireTransferLimit");
            if (wireTransferLimit != null) {
                parseTransferLimits(wireTransferLimit);
            }
            JSONObject a2aTransferLimit = limitsJson.optJSONObject("a2aTransferLimit");
            if (a2aTransferLimit != null) {
                parseTransferLimits(a2aTransferLimit);
            }
            // In this variant the pop-money block is read with the generic transfer-limit parser,
            // not parsePopMoneyLimits.
            JSONObject popMoneyTransferLimits = limitsJson.optJSONObject("popMoneyTransferLimits");
            if (popMoneyTransferLimits != null) {
                parseTransferLimits(popMoneyTransferLimits);
            }

            JSONObject helocTransferLimits = limitsJson.optJSONObject("helocTransferLimits");
            if (helocTransferLimits != null){
                parseHelocTransferLimits(helocTransferLimits);
            }

            JSONObject creditCardCashAdvanceLimit = limitsJson.optJSONObject("creditCardCashAdvanceLimit");
            if(creditCardCashAdvanceLimit !=null){
                parseCashAdvanceLimit(creditCardCashAdvanceLimit);
            }
        }
    }

    /**
     * Reads the plural limit keys used when no target account is given. Here pop-money limits go
     * through parsePopMoneyLimits instead of the generic parser.
     */
    private void parseLimitsWithoutAccount(JSONObject limitsJson) {
        if (limitsJson != null) {

            JSONObject thirdPartyLimit = limitsJson.optJSONObject("thirdPartyTransferLimits");
            if (thirdPartyLimit != null) {
                parseTransferLimits(thirdPartyLimit);
            }
            JSONObject achTransferLimit = limitsJson.optJSONObject("achTransferLimits");
            if (achTransferLimit != null) {
                parseTransferLimits(achTransferLimit);
            }
            JSONObject wireTransferLimit = limitsJson.optJSONObject("wireTransferLimits");
            if (wireTransferLimit != null) {
                parseTransferLimits(wireTransferLimit);
            }
            JSONObject a2aTransferLimit = limitsJson.optJSONObject("a2aTransferLimits");
            if (a2aTransferLimit != null) {
                parseTransferLimits(a2aTransferLimit);
            }
            JSONObject popMoneyTransferLimits = limitsJson.optJSONObject("popMoneyTransferLimits");
            if (popMoneyTransferLimits != null) {
                parsePopMoneyLimits(popMoneyTransferLimits);
            }
        }
    }


    /**
     * Returns a new list even for a null array, so callers can iterate without a null check.
     * Entries that are not JSON objects, or whose "accountKey" is missing, empty or "null", are
     * skipped, and the rest keep the array order.
     */
    public ArrayList<TransferAccountAssociation> parseAssociations(JSONArray associations, boolean external) {
        ArrayList<TransferAccountAssociation> result = new ArrayList<TransferAccountAssociation>();

        if (associations != null) {
            int arrayLength = associations.length();
            for(int i = 0; i < arrayLength; i++) {
                JSONObject accountJson = associations.optJSONObject(i);
                if (accountJson != null) {
                    TransferAccountAssociation account = parseAccountAssociation(accountJson, external);

                    if (account != null) result.add(account);
                }
            }
        }

        return result;
    }

    /**
     * Returns null unless "accountKey" holds real text. Every other field falls back to a default:
     * for example, a "balance" of "12.50" becomes 12.5, while a missing or non-numeric balance
     * stays 0.00. The many literal arguments to the CompassAccount constructor are fixed values
     * that no response field feeds.
     */
    public CompassAccount parseCompassAccount(JSONObject accountJson) {
        CompassAccount account = null;

        if (accountJson != null) {
            String keyNumber = accountJson.optString("accountKey");

            // optString returns "" for a missing key and "null" for a JSON null, so both are
            // rejected here along with the empty case.
            if ((keyNumber != null) && (keyNumber.length() > 0) && !keyNumber.equals("null")) {

                String accountTypeStr = accountJson.optString("accountType");
                CompassAccountType accountType = FormatUtils.toAccountType(accountTypeStr);
                String displayName = accountJson.optString("accountDisplayName");
                String accountLastFour = accountJson.optString("accountLastFour");
                String cardProvider = accountJson.optString("cardProvider");
                boolean popMoney = FormatUtils.parseFlag(JSONParser.optString(accountJson, "popmoneyAccount"));
                double minPopLimit = FormatUtils.parseDecimal(JSONParser.optString(accountJson, "popmoneyMinimumLimit"));
                double minimumLimit = FormatUtils.parseDecimal(JSONParser.optString(accountJson, "minimumLimit"));
                String accConsumerType = JSONParser.optString(accountJson, "accConsumerType");
                boolean showLimit =  FormatUtils.parseFlag(JSONParser.optString(accountJson, "showLimit"));
                String availableBalance = accountJson.optString("balance");
                double availableBalanceValue = 0.00;
                if (!StringUtils.isEmpty(availableBalance)) {
                    try {
                        availableBalanceValue = Double.parseDouble(availableBalance);
                    } catch (NumberFormatException e) {
                        // do nothing
                    }
                }

                // org.json's optDouble returns NaN for a missing or non-numeric value, and
                // autoboxing means these Doubles are never null.
                Double paymentMin = accountJson.optDouble("paymentDueTotalAmount");
                boolean principalPaymentStatus = accountJson.optBoolean("principalPaymentStatus");
                Double paymentDueMin = accountJson.optDouble("paymentDueMinAmount");

                account = new CompassAccount(keyNumber, accountType, accountTypeStr, null, "USD",
                        null, displayName, true, 0.0, null, null,
                        availableBalanceValue, null, null, paymentMin,
                        0.0, null, 0.0, null,
                        null, null, accConsumerType, true, true,
                        true, true, false, false, true, false, false,
                        null, false, false, null, paymentDueMin, popMoney, minPopLimit, minimumLimit,
                        showLimit, 0.0d, enabledFlag,accountLastFour,cardProvider);

               // The switch only runs for a non-empty screen type. Any value not listed leaves the
               // account as PaymentCategory.UNKNOWN, while an empty value leaves setScreenType
               // uncalled.
               String screenType = accountJson.optString("screenType");
                if (!StringUtils.isEmpty(screenType)) {
                    InternalConstants.PaymentCategory screenTypeEnum = InternalConstants.PaymentCategory.UNKNOWN;
                    switch (screenType) {
                        case "HELOC":
                            screenTypeEnum = InternalConstants.PaymentCategory.CREDIT_CARD_REGULAR;
                            break;
                        case "LOANS":
                            screenTypeEnum = InternalConstants.PaymentCategory.LOANS;
                            break;
                        case "CREDIT_CARD_REGULAR":
                            screenTypeEnum = InternalConstants.PaymentCategory.CREDIT_CARD_REGULAR;
                            break;
                        case "CREDIT_CARD_FAST":
                            screenTypeEnum = InternalConstants.PaymentCategory.CREDIT_CARD_FAST;
                            break;
                        case "REGULAR":
                            screenTypeEnum = InternalConstants.PaymentCategory.REGULAR;
                            break;
                    }

                    account.setScreenType(screenTypeEnum);
                }

                String fastPaymentDate = accountJson.optString("fastPaymentDate");
                account.setFastPaymentDate(FormatUtils.parseSlashDate(fastPaymentDate));

                // Only credit-card accounts get a TSYS extension. It carries the due date,
                // fast-payment date, minimum and total due, and current-balance date taken from
                // the same JSON object.
                if (accountType == CompassAccountType.CREDIT_CARD) {
                    String paymentDueDate = accountJson.optString("paymentDueDate");

                    Date cardPaymentDueDate = (paymentDueDate != null) ? FormatUtils.parseSlashDate(paymentDueDate) : null;

                    String fastDate = accountJson.optString("fastPaymentDate");
                    Date cardfastDate = (fastDate != null) ? FormatUtils.parseSlashDate(fastDate) : null;

                    Double paymentDueMinAmount = accountJson.optDouble("paymentDueMinAmount");

                    String currentBalanceDate = accountJson.optString("currentBalanceDate");
                    Date cardCurrentBalanceDate = (currentBalanceDate != null) ? FormatUtils.parseSlashDate(currentBalanceDate) : null;

                    // When "paymentDueMinAmount" is missing, optDouble gives NaN, so this string
                    // becomes "NaN".
                    String paymentDueMinAmountValue = paymentDueMinAmount.toString();
                    Double paymentDueAmount = accountJson.optDouble("balance");
                    if(paymentDueAmount !=null){
                        paymentDueAmount.toString();
                    }

                    TSYSAccountExtension cardDetails = new TSYSAccountExtension(keyNumber, null,
                            availableBalanceValue, availableBalance, null, null, null,
                    cardPaymentDueDate, cardfastDate, paymentDueMinAmount, paymentDueMinAmountValue,
                            paymentMin , null, null);

                    cardDetails.setCurrentBalanceDate(cardCurrentBalanceDate);

                    account.setTSYSExtensionInformation(cardDetails);
                }
            }
        }

        return account;
    }

    /**
     * Wraps the parsed account with the flag true, or returns null when parseCompassAccount
     * rejects the JSON.
     */
    public TransferAccount parseOwnAccount(JSONObject accountJson) {
        CompassAccount compassAccount = parseCompassAccount(accountJson);
        return (compassAccount != null) ? new TransferAccount(compassAccount, true) : null;
    }

    public ArrayList<TransferAccountAssociation> getExternalAssociations() {
        return externalAssociations;
    }

    public ArrayList<TransferAccountAssociation> getInternalAssociations() {
        return internalAssociations;
    }

    public boolean hasUnverifiedExternalAccounts() {
        return hasUnverifiedExternalAccounts;
    }

    /**
     * Like parseTransferLimits, but it reads a MINIMUM_AMOUNT from "minimumLimit" and reads
     * neither a fee nor a transfer date.
     */
    public TransferLimitsObject parseHelocTransferLimits(JSONObject limitJson) {
        TransferLimitsObject limitObject = new TransferLimitsObject();

        if (limitJson != null) {

            Double transferLimit = FormatUtils.parseAmount(limitJson.optString("transferLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.TRANSFER_LIMIT, transferLimit);

            Double dailyLimit = FormatUtils.parseAmount(limitJson.optString("dailyLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.DAILY_LIMIT, dailyLimit);

            Double monthlyLimit = FormatUtils.parseAmount(limitJson.optString("monthlyLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.MONTHLY_LIMIT, monthlyLimit);

            Double amountLimit = FormatUtils.parseAmount(limitJson.optString("minimumLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.MINIMUM_AMOUNT, amountLimit);

            Double pinLimit = FormatUtils.parseAmount(limitJson.optString("otpLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.ONE_TIME_PIN_LIMIT, pinLimit);

        }

        return limitObject;
    }

    /**
     * Same as parseOwnAccount except that the TransferAccount flag is false.
     */
    public TransferAccount parseExternalAccount(JSONObject accountJson) {
        CompassAccount compassAccount = parseCompassAccount(accountJson);
        return (compassAccount != null) ? new TransferAccount(compassAccount, false) : null;
    }

    /**
     * The transfer, daily and monthly limits are all read from the single "popmoneyMinimumLimit"
     * key, so the three entries hold the same amount. For example, "25.00" is stored under all
     * three.
     */
    public TransferLimitsObject parsePopMoneyLimits(JSONObject limitJson) {
        TransferLimitsObject limitObject = new TransferLimitsObject();

        if (limitJson != null) {

            Double transferLimit = FormatUtils.parseAmount(limitJson.optString("popmoneyMinimumLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.TRANSFER_LIMIT, transferLimit);

            Double dailyLimit = FormatUtils.parseAmount(limitJson.optString("popmoneyMinimumLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.DAILY_LIMIT, dailyLimit);

            Double monthlyLimit = FormatUtils.parseAmount(limitJson.optString("popmoneyMinimumLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.MONTHLY_LIMIT, monthlyLimit);

            Double pinLimit = FormatUtils.parseAmount(limitJson.optString("otpLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.ONE_TIME_PIN_LIMIT, pinLimit);

            Double feeAmount = FormatUtils.parseAmount(limitJson.optString("feeAmount"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.FEE, feeAmount);
        }

        return limitObject;
    }

    /**
     * The boolean picks parseExternalAccount or parseOwnAccount. The association is built around
     * that account alone, with its other six constructor arguments left null.
     */
    public TransferAccountAssociation parseAccountAssociation(JSONObject accountJson, boolean external) {
        TransferAccountAssociation account = null;

        if (accountJson != null) {
            TransferAccount fromAccount = (external) ? parseExternalAccount(accountJson) : parseOwnAccount(accountJson);
            if (fromAccount != null) {
                account = new TransferAccountAssociation(fromAccount, null, null, null, null, null, null);
            }
        }
        return account;
    }

    /**
     * General limit reader for third-party, ACH, wire, account-to-account and some pop-money
     * blocks. It sets the transfer date and adds five limit types, and a null argument yields an
     * empty object.
     */
    public TransferLimitsObject parseTransferLimits(JSONObject limitJson) {
        TransferLimitsObject limitObject = new TransferLimitsObject();

        if (limitJson != null) {
            // optString never returns null, so a missing date reaches parseSlashDate as "".
            String strDate = limitJson.optString("transferDate");
            if (strDate != null)
                limitObject.setTransferDate(FormatUtils.parseSlashDate(strDate));

            Double transferLimit = FormatUtils.parseAmount(limitJson.optString("transferLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.TRANSFER_LIMIT, transferLimit);

            Double dailyLimit = FormatUtils.parseAmount(limitJson.optString("dailyLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.DAILY_LIMIT, dailyLimit);

            Double monthlyLimit = FormatUtils.parseAmount(limitJson.optString("monthlyLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.MONTHLY_LIMIT, monthlyLimit);

            Double pinLimit = FormatUtils.parseAmount(limitJson.optString("otpLimit"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.ONE_TIME_PIN_LIMIT, pinLimit);

            Double feeAmount = FormatUtils.parseAmount(limitJson.optString("feeAmount"));
            limitObject.addLimit(TransferLimitsObject.TransferLimitType.FEE, feeAmount);
        }

        return limitObject;
    }

    /**
     * Builds the JSON body sent with the request. "popmoneyInfo" is always true, and
     * "toAccountKey" is added only on the to-account path, using the from-account's key number.
     */
    @Override
    protected void configureRequest() {

        JSONObject bodyObject = new JSONObject();
        boolean isToAccountTransfer = isToAccountTransfer();

        try {
            if(isToAccountTransfer) {
                bodyObject.put("toAccountKey", fromAccount.getCompassAccount().getKeyNumber());
                bodyObject.put("popmoneyInfo",true);
            }else{
                bodyObject.put("popmoneyInfo",true);
            }
        } catch (JSONException e) {
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(bodyObject);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    /**
     * Resets both association lists before reading, so a response lacking them cannot leave lists
     * from an earlier run. Nothing is parsed when the body is missing or hasError reports an
     * error.
     */
    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        internalAssociations = null;
        externalAssociations = null;

        if (jsonBody != null) {
            if (!hasError()) {
                JSONObject associationJson = jsonBody.optJSONObject("fromAccounts");
                if (associationJson != null) {
                    JSONArray accountJson = associationJson.optJSONArray("internalAccounts");
                    if (accountJson != null) {
                        // Entries from "internalAccounts" are passed with external set to true, so
                        // they are built through parseExternalAccount.
                        internalAssociations = parseAssociations(accountJson, true);
                    }
                    accountJson = associationJson.optJSONArray("externalAccounts");
                    // getCustomer and getCustomerType are dereferenced here without null checks
                    // whenever "externalAccounts" is present. External accounts are read only for
                    // customer type "PA".
                    if ((accountJson != null) && session.getCustomer().getCustomerType().equals("PA")) {
                        externalAssociations = parseAssociations(accountJson, false);
                    }
                    hasUnverifiedExternalAccounts = associationJson.optBoolean("hasUnverifiedExternalAccts");
                }

                // The limits object is read under one name but interpreted with different key sets
                // depending on the to-account test.
                JSONObject atmLimitsjson = jsonBody.optJSONObject("transferLimits");
                if(isToAccountTransfer()) {
                    parseLimitsForAccount(atmLimitsjson);
                }else{
                    parseLimitsWithoutAccount(atmLimitsjson);
                }

                JSONObject creditCardMoreInfo = jsonBody.optJSONObject("creditCardMoreInfo");

                // Card details are read only on the to-account path; otherwise
                // this.creditCardMoreInfo keeps its previous value.
                if(isToAccountTransfer()) {
                    this.creditCardMoreInfo = parseCreditCardMoreInfo(creditCardMoreInfo);
                }
            }
        }
    }

    /**
     * Runs the base setup first, then sets the notification name, request id and Version header.
     * Both branches use the same request id, so only the header value, "2" or "3", depends on the
     * to-account test.
     */
    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "TransferFromAccountInfoSBAOperation";
        if(isToAccountTransfer()) {
            requestId = lookupMessage(78);
            headers.put("Version", "2");
        }else{
            requestId = lookupMessage(78);
            headers.put("Version", "3");
        }
    }

    /**
     * Stores the account and source key after delegating to the basic constructor. Both are needed
     * for isToAccountTransfer to become true, provided the account also has a routing number.
     */
    public TransferFromAccountInfoOperation(BuzzApplication application, TransferAccount fromAccount, String sourceKey){
        this(application);

        this.fromAccount = fromAccount;
        this.sourceKey = sourceKey;
    }
}
