/*
 * Requests the dashboard account list and turns the reply into a CompassAccountList. initialize
 * sets the notification name, request id and headers; configureRequest builds the JSON body from
 * the internal and external flags; parseResponse runs the base parsing and then hands the
 * "accountList" array to parseAccountList. parseAccountList calls parseAccount for each entry, and
 * parseAccount calls parseTsysExtension for card-type accounts and parseDebitCards when a
 * "debitCards" array exists. The four permission flag fields are shared scratch state:
 * parseAccount resets them for every account and copies them into that account, so their values
 * after parsing describe only the last account. Callers read the result through getAccountList
 * once the response is parsed.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.model.compassaccount.TSYSAccountExtension;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class gets the accounts shown in the dashboard.
 */

public class DashboardAccountListOperation extends ErrorHandlingOperation {

    // The account list returned from the service
    private CompassAccountList accountList;

    /** whether account allows a new debit card */
    private boolean hasNewDebitCard;
    /** whether account is allowed for alerts */
    private boolean allowAlerts;
    /** whether account is allowed for balance transfers */
    private boolean allowBalanceTransfers;
    /** whether account is allowed for auto pay */
    private boolean allowAutoPay;
    /**
     * When true, configureRequest asks for internal accounts and also sets the "tsys" and
     * "tsysCardStatus" request fields to the same value.
     */
    private boolean internal;
    /**
     * When true, configureRequest asks for external accounts and also sets "refreshExternalAcc" to
     * the same value.
     */
    private boolean external;

    /**
     * Creates a new DashboardAccountListOperation.
     *
     * @param app         the application
     */
    public DashboardAccountListOperation(BuzzApplication app, boolean internal, boolean external ) {
        super(app);
        this.internal = internal;
        this.external = external;
    }

    // The third flag is not used
    public DashboardAccountListOperation(BuzzApplication app, boolean internal, boolean external, boolean flag) {
        // Sets up the same state as the two-flag constructor, so both constructors produce
        // identical requests.
        super(app);
        this.internal = internal;
        this.external = external;
    }

    /**
     * Parses an account from a JSON
     *
     * @param accountInfo a JSON with the information of the account
     *
     * @return a CompassAccount with the data found in the service
     * 
     * @throws JSONException
     */
    private CompassAccount parseAccount(JSONObject accountInfo) throws JSONException {

        // Variable for the dashboard information
        String currency;
        // Stays null when the account type has no info block or no balance, and a null balance
        // also stops nextPaymentDate from being parsed for card-type accounts.
        String balance = null;
        double typedBalance = 0;
        double availableCredit = 0;
        String availableBalance = null;
        Date nextPaymentDate = null;
        Double amountOverLimit = null;
        String paymentDueDate = "";
        double minPaymentDue = 0;
        double creditLimit = 0;
        String startGraceDateStr = "";
        String endGraceDateStr = "";
        boolean cdSavingsMatured = false;
        // Variable for the account information        
        CompassAccount.CompassAccountType type;
        String name;
        String structure;        
        boolean isConsumer = false;
        String branch = null;
        String nickname;  
        boolean isFIN = false;
        TSYSAccountExtension tsysAccExt = null;
        
        String cardStatus = "";
        boolean allowActivate = false;
        boolean isPointsEnabled = false;
        boolean hasCCforRewards = false;

        // These are instance fields reset per account. The
        // allowAlerts, allowBalanceTransfers and allowAutoPay flags are set only for card-type
        // accounts with ccInfo, and stay false for other accounts.
        hasNewDebitCard = false;
        allowAlerts = false;
        allowBalanceTransfers = false;
        allowAutoPay = false;
        
        // category of the account
        String catKey;
        
        // The grace dates and the matured flag are read for every account, whatever its type.
        startGraceDateStr = JSONParser.optString(accountInfo, "startGraceDate");
        endGraceDateStr = JSONParser.optString(accountInfo, "endGraceDate");
        cdSavingsMatured = JSONParser.optBoolean(accountInfo, "cdSavingsMaturedFlag");

        // Get the info from the json
        nickname = JSONParser.optString(accountInfo, "accountKey");
        // The field name "accountKey" is read into nickname, which becomes the account's first
        // constructor argument and the owning account id given to each debit card.
        String accountNumber = JSONParser.optString(accountInfo, "accountLast4");
        structure = JSONParser.optString(accountInfo, "accountType");
        // The derived type picks which info block (csInfo, cdInfo, mtInfo, ccInfo or invInfo) the
        // branch chain below reads balances from.
        type = FormatUtils.toAccountType(structure);
        catKey = JSONParser.optString(accountInfo, "accountTypeDesc");

        String conType = JSONParser.optString(accountInfo, "accConsumerType");
        // conType is passed to the account constructor even when it is null; only the consumer
        // check is skipped in that case.
        if (conType != null){
            isConsumer = isConsumerTypeC(conType);
        }
        
        branch = JSONParser.optString(accountInfo, "branch");
        name = JSONParser.optString(accountInfo, "accountDisplayName");
        // Falls back to "accountNickname" only when "accountDisplayName" is empty, so a non-empty
        // display name always wins.
        name = StringUtils.isEmpty(name) ? JSONParser.optString(accountInfo, "accountNickname") : name;

        currency = JSONParser.optString(accountInfo, "currency");
        // A missing currency defaults to "USD".
        currency = currency == null ? "USD" : currency;
        
        String hasNewDebitCardStr = JSONParser.optString(accountInfo,"allowNewDebitCard");
        if(hasNewDebitCardStr != null){
        	hasNewDebitCard = FormatUtils.parseFlag(hasNewDebitCardStr);
        }

        String cardlyticsStr = JSONParser.optString(accountInfo, "cardlytics");
        // Both flags are false unless the service sends a value, and a sent value is interpreted
        // by FormatUtils.parseFlag.
        boolean isCardlitics = cardlyticsStr != null ? FormatUtils.parseFlag(cardlyticsStr) : false;
        String cardlyticsEligibleStr = JSONParser.optString(accountInfo, "cardlyticsEligible");
        boolean cardlyticsEligible = cardlyticsEligibleStr != null ? FormatUtils.parseFlag(cardlyticsEligibleStr) : false;
        
        String provider = JSONParser.optString(accountInfo, "provider");
        // Only the exact, case-sensitive value "E" sets isFIN, which also enables the blank-type
        // fallback further down.
        if (provider != null && provider.equals("E")) {
            isFIN = true;
        }

        // Process info according to the account type
        // Deposit account type service return csInfo also for savings & money market 
        if (type == CompassAccount.CompassAccountType.CHECKING || type == CompassAccount.CompassAccountType.SAVINGS || type == CompassAccount.CompassAccountType.MONEY_MARKET) {
            JSONObject csInfo = accountInfo.optJSONObject("csInfo");
            if (csInfo != null){
                availableBalance = JSONParser.optString(csInfo, "availableBal");
                // For deposit accounts availableCredit holds the parsed available balance, not a
                // credit amount; the same variable carries the current payment due for mortgages
                // and loans.
                availableCredit = FormatUtils.parseDecimal(availableBalance);
                balance = JSONParser.optString(csInfo, "postedBal");
                typedBalance = FormatUtils.parseDecimal(balance);
            }else{
            	typedBalance = 0;
            	balance = null;
            }
        } 
        // CD saving service return cdInfo
        else if (type == CompassAccount.CompassAccountType.CD || type == CompassAccount.CompassAccountType.IRA) {
            JSONObject cdInfo = accountInfo.optJSONObject("cdInfo");
            if (cdInfo!= null){
                balance = JSONParser.optString(cdInfo, "currentBalance");
                typedBalance = FormatUtils.parseDecimal(balance);
            }else{
            	typedBalance = 0;
            	balance = null;
            }
        }
         // Mortgage & Loan service return mtInfo        
        else if (type == CompassAccount.CompassAccountType.MORTGAGE || type == CompassAccount.CompassAccountType.LOAN) {
            JSONObject mtInfo = accountInfo.optJSONObject("mtInfo");
            if (mtInfo != null){
                // org.json optString returns an empty string for a missing key, so here balance is
                // "" rather than null when "payOffBalance" is absent, unlike the JSONParser reads
                // in the other branches.
                balance = mtInfo.optString("payOffBalance");
                typedBalance = FormatUtils.parseDecimal(balance);
                paymentDueDate = mtInfo.optString("paymentDueDate");
                // A due date that arrives as the literal text "null" is shown as "--" instead.
                if(paymentDueDate != null && paymentDueDate.equals("null")){
                	paymentDueDate= "--";
                }
                availableBalance = JSONParser.optString(mtInfo, "currentPaymentDue");
                availableCredit = FormatUtils.parseDecimal(availableBalance);
            }else{
            	typedBalance = 0;
            	balance = null;
            }
        } 
        //Line Of Credit, Credit Card and Overdraft Protection service return ccInfo    
        else if (type == CompassAccount.CompassAccountType.LINE_OF_CREDIT
                || type == CompassAccount.CompassAccountType.CREDIT_CARD
                || type == CompassAccount.CompassAccountType.OVERDRAFT_PROTECTION) {
        	
            // When ccInfo is missing, the card-type branch leaves every value at its default: no
            // balance, no extension, and all permission flags false.
            JSONObject ccInfo = accountInfo.optJSONObject("ccInfo");
            if (ccInfo != null) {
            	availableBalance = JSONParser.optString(ccInfo, "availableCredit");
            	availableCredit = FormatUtils.parseDecimal(availableBalance);
                
                balance = JSONParser.optString(ccInfo, "currentBalance");
                typedBalance = FormatUtils.parseDecimal(balance);
                
                String cc = JSONParser.optString(ccInfo, "creditLimit");
                creditLimit = FormatUtils.parseDecimal(cc);
                
                String date = JSONParser.optString(ccInfo, "nextPaymentDate");
                // The date is parsed only when a current balance was read; a null balance leaves
                // nextPaymentDate null.
                nextPaymentDate = balance != null ? FormatUtils.parseSlashDate(date) : null;
                
            	// The extension is built from the whole account object, not from ccInfo, so its
            	// minimum due and credit limit come from account-level keys and can differ from
            	// the ccInfo values read here.
            	tsysAccExt = parseTsysExtension(accountInfo);
            	
                String amountOver = ccInfo.optString("amountOverLimit");
                // parseAmount is called twice; a value it cannot parse leaves amountOverLimit null
                // instead of zero.
                amountOverLimit = amountOver != null
                    && FormatUtils.parseAmount(amountOver) != null
                    ? FormatUtils.parseAmount(amountOver) : null;
                    
                String minPayment = JSONParser.optString(ccInfo, "minPaymentDue");
                minPaymentDue = FormatUtils.parseDecimal(minPayment);
                
                cardStatus = JSONParser.optString(ccInfo, "cardStatus");
                // allowActivate defaults to false when the key is absent.
                allowActivate = JSONParser.optBoolean(ccInfo, "allowActivate", false);
                isPointsEnabled = JSONParser.optBoolean(ccInfo, "points");
	            allowAlerts = ccInfo.optBoolean("allowAlerts");
	            allowBalanceTransfers = ccInfo.optBoolean("allowBalanceTransfers");
	            allowAutoPay = ccInfo.optBoolean("allowAutoPay");
	            hasCCforRewards = ccInfo.optBoolean("showCcForRewards");
            }
            
        } 
        
        else if (type == CompassAccount.CompassAccountType.INVESTMENT) {
            JSONObject invInfo = accountInfo.optJSONObject("invInfo");
            if (invInfo != null) {
                balance = JSONParser.optString(invInfo, "currentBalance");
                typedBalance = FormatUtils.parseDecimal(balance);
            }else{
            	typedBalance = 0;
            	balance = null;
            }
        }
       	 // Accounts from provider "E" with a blank type are read as checking accounts from csInfo
        else if (StringUtils.isEmpty(structure) && isFIN == true)
        {
        	// Example: accountType "" with provider "E" reaches this branch, becomes a checking
        	// account read from csInfo, and gets category "Checking" whether or not csInfo exists.
        	type = FormatUtils.toAccountType("CHK");
            JSONObject csInfo = accountInfo.optJSONObject("csInfo");
            	if (csInfo != null){
                availableBalance = JSONParser.optString(csInfo, "availableBal");
                availableCredit = FormatUtils.parseDecimal(availableBalance);
                balance = JSONParser.optString(csInfo, "postedBal");
                typedBalance = FormatUtils.parseDecimal(balance);
                catKey = "Checking";
            	}else{
                typedBalance = 0;
                balance = null;
                catKey = "Checking";
            	}
        }
        // Any other account type has no balance
        else{
            typedBalance = 0;
            balance = null;
        }
        
        String subType = JSONParser.optString(accountInfo, "subtype");
        String externalBankName = JSONParser.optString(accountInfo, "bankName");
        // Read with org.json optString, so a missing logo URL gives an empty string rather than
        // null.
        String externalLogoURL = accountInfo.optString("externalLogoUrl");
        boolean hasNBAAMEXLink = accountInfo.optBoolean("nbaAmex");
        String accountNickName = JSONParser.optString(accountInfo, "accountNickname");
        String status = JSONParser.optString(accountInfo, "accountStatus");
        
        CompassAccount account;
        // catKey fills two constructor positions, and most remaining flags are fixed literals
        // rather than service values.
        account = new CompassAccount(nickname, type, catKey, subType,
                currency, catKey, name, true, typedBalance, balance,
                nextPaymentDate, availableCredit, availableBalance, paymentDueDate, 
                 null, null, null, amountOverLimit, null, "",
                "", externalBankName, true, true, false, false, false, false, isConsumer, isFIN,
                false, accountNumber, isCardlitics, cardlyticsEligible, branch, minPaymentDue, false, 0.0,
                creditLimit, conType, cardStatus, allowActivate, hasNewDebitCard, isPointsEnabled,allowAlerts,allowBalanceTransfers,allowAutoPay,
                externalLogoURL, hasCCforRewards, false, status, startGraceDateStr, endGraceDateStr, cdSavingsMatured, hasNBAAMEXLink, accountNickName);

        // Only card-type accounts that had a ccInfo block carry the extension.
        if (tsysAccExt != null) {
        	account.setTSYSExtensionInformation(tsysAccExt);
        }
        
        JSONArray debitCardsInfo = accountInfo.optJSONArray("debitCards");

        if (debitCardsInfo != null) {
            List<DebitCard> debitCards = parseDebitCards(debitCardsInfo, nickname);

            // The debit card list is attached only when at least one card was parsed; an empty
            // array leaves the account without one.
            if (!ListUtils.isEmpty(debitCards)) {
                account.setDebitCardsDashboardList(debitCards);
            }

        }

        return account;
    }

    /**
     * Parses an account list from a JSON
     *
     * @param accountListInfo an array of accounts to be parsed
     *
     * @return a CompassAccountList with the accounts parsed
     * 
     * @throws JSONException
     */
    private CompassAccountList parseAccountList(JSONArray accountListInfo) throws JSONException {

        // A missing or empty array gives a null list rather than an empty one, so callers of
        // getAccountList must handle null.
        if (accountListInfo != null && accountListInfo.length() > 0) {

            // Parse the account list
            ArrayList<CompassAccount> accounts = new ArrayList<CompassAccount>();
            int length = accountListInfo.length();
            // Accounts keep the order the service sent them in.
            for (int i = 0; i < length; i++) {
                // Get the account at index i and parse it, if the parsing was successful add the account
                CompassAccount account = parseAccount(accountListInfo.optJSONObject(i));
                if (account != null) {
                    accounts.add(account);
                }
            }
            return new CompassAccountList(accounts);
        }
            return null;
        }


    /**
     * Matches only the exact, case-sensitive code "C"; any other value, including null, means not
     * a consumer account.
     */
    private boolean isConsumerTypeC (String types) {
    	return (types != null && types.equals("C"));
	}            
    
    /**
     * Gets the debit cards information and creates a list of {@link DebitCard} with all cards found.
     *
     * @param array Json Array with debit cards information.
     * @return a list of {@link DebitCard}
     */
    private List<DebitCard> parseDebitCards(JSONArray array, String sAccountId) throws JSONException {

        List<DebitCard> cards = new ArrayList<DebitCard>();
        JSONObject jsCard;
        String nickname;
        String cardActivate, statusDesc;
        
        for (int i = 0; i < array.length(); i++) {

            // getJSONObject throws when an element is not an object, which aborts the whole
            // account list parse through parseResponse.
            jsCard = array.getJSONObject(i);

            if (jsCard != null) {
            	String cardNumber = jsCard.optString("cardNumber");
            	String cardKey = jsCard.optString("cardKey");
            		
            	nickname = jsCard.optString("nickname");
                String holderName = jsCard.optString("holderName");
                String customerNumber = jsCard.optString("customerNumber");
                String ssn = jsCard.optString("ssn");
                boolean allowChangePin = jsCard.optBoolean("allowChangePin");
                boolean allowActivate = jsCard.optBoolean("allowActivate");
                boolean allowStatusUpdate = jsCard.optBoolean("allowStatusUpdate");
                boolean allowCVV2 = jsCard.optBoolean("allowCVV2");
                boolean allowChangeNickname= jsCard.optBoolean("allowChangeNickname");
                
                cardActivate = jsCard.optString("displayStatus");
                // The card's status description is the same displayStatus text as its activation
                // status.
                statusDesc = cardActivate;
                
                boolean isEnabled = jsCard.optBoolean("isEnabled");
                String cardDisplayName = jsCard.optString("cardDisplayName");
                String cardLast4 = jsCard.optString("cardLast4");
                boolean allowAlerts = jsCard.optBoolean("allowAlerts");
                boolean allowReplacement = jsCard.optBoolean("allowReplacement");
                String coverUrl = jsCard.optString("coverUrl");
                boolean allowTravelNotifications = jsCard.optBoolean("allowTravelNotifications");
                // Every card gets the owning account key passed in, with a fixed false and null
                // for the last two constructor values.
                cards.add(new DebitCard(cardNumber,cardKey,sAccountId,nickname,holderName,customerNumber,ssn,cardActivate,allowChangePin,allowActivate,allowStatusUpdate,allowCVV2,allowChangeNickname, statusDesc, isEnabled, cardDisplayName, cardLast4, allowAlerts, allowReplacement, coverUrl, allowTravelNotifications, false, null));
            }
        }

        return cards;
    }




    /**
     * Builds the extension from account-level keys, keeping both the raw minimum due and past due
     * strings and their parsed amounts; unparsable amounts become null.
     */
    private TSYSAccountExtension parseTsysExtension(JSONObject jsonBody) {
    	String latestPaymentStr = JSONParser.optString(jsonBody, "lastPaymentDate");
    	String minDueStr;
    	String creditLimitStr;
    	String pastDueStr;
    	// A missing last payment date gives a null date instead of a parse attempt.
    	Date latestPayment = latestPaymentStr != null ? DateUtils.parseCompactDate(latestPaymentStr) : null;
    	Double minDue = (minDueStr = jsonBody.optString("minPaymentDue")) != null && FormatUtils.parseAmount(minDueStr) != null ? FormatUtils.parseAmount(minDueStr) : null;
    	Double creditLimit= (creditLimitStr = jsonBody.optString("creditLimit")) != null && FormatUtils.parseAmount(creditLimitStr) != null ? FormatUtils.parseAmount(creditLimitStr) : null;
    	Double pastDue = (pastDueStr = jsonBody.optString("pastDueAmount")) != null && FormatUtils.parseAmount(pastDueStr) != null ? FormatUtils.parseAmount(pastDueStr) : null;
    	// cashAvailable is read as a boxed Double, so the constructor receives whatever
    	// JSONParser.optDouble returns for a missing key.
    	Double cashAvailable = JSONParser.optDouble(jsonBody, "cashAvailable"); 
    	return new TSYSAccountExtension(null, creditLimit, null, null, null, null, cashAvailable, null, null, minDue, minDueStr, pastDue, pastDueStr, latestPayment);
	}

    /**
     * Gets the account list returned from the dashboard account service
     * 
     * @return the accounts found
     */
    public CompassAccountList getAccountList() {
        return accountList;
    }

    @Override
    protected void configureRequest() {
    	// The body sets six fields, or seven when internal is false: the internal value drives
    	// three of them and the external value two.
    	JSONObject jsRequestBody = new JSONObject();
       	try {
    		jsRequestBody.put("internal", this.internal);
       		jsRequestBody.put("tsys", this.internal);
       		jsRequestBody.put("tsysCardStatus", this.internal);
       		jsRequestBody.put("external", this.external);
       		// "bcis" is sent, as false, only when internal accounts are not requested; otherwise
       		// the key is left out.
       		if(!this.internal)
       			jsRequestBody.put("bcis", false);
       		jsRequestBody.put("refreshExternalAcc", this.external);

        } catch (JSONException ignored) {
        }
    	
    	//encode and set the request body
    	String sRequestBody = JsonHttpOperation.JsonRequestInformation.generateBody(jsRequestBody);
    	// requestInfo carries the encoded body that the base operation sends.
    	requestInfo = new JsonHttpOperation.JsonRequestInformation(sRequestBody);
    }

    @Override
    protected void parseResponse() throws JSONException {
        // The base parsing must run first because it fills jsonBody and the error state checked
        // below.
        super.parseResponse();

        // Set the result
        accountList = null;

        // On an error response or an empty body, accountList stays null, so a stale list from an
        // earlier parse is never returned.
        if (jsonBody != null  && !hasError())
        {
            // Parse the list
            accountList = parseAccountList(jsonBody.optJSONArray("accountList"));
        }
    }

    @Override
    public void initialize() {
        // The base initialization runs first so the values set below override its defaults.
        super.initialize();

        // Set the notification to post when the request is processed
        notificationToPost = "DashboardAccountListSBAOperation";
        // Set the request id
        requestId = lookupMessage(51);
        // The service call uses version 2 of the request format.
        headers.put("Version", "2");
        // Removes any Accept-Charset header left in headers by the base initialization.
        headers.remove("Accept-Charset");
    }
}
