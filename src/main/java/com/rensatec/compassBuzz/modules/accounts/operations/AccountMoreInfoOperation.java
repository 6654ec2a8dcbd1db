/*
 * Fetches the extended details of one account. configureRequest builds a JSON body keyed by the
 * account's key number. parseResponse fills the result fields and passes each optional section of
 * the reply (csInfo, ccInfo, cdInfo, mtInfo, address) to its own private parser. The
 * CompassAccount given to the constructor is shared state: parsing writes its nickname, status and
 * scheduled-transactions flag back into it. Callers should read the getters only after
 * parseResponse has run; before that, or after an error reply, the four optional info objects are
 * null.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.accounts.CDMoreInfo;
import com.rensatec.compassBuzz.model.accounts.CreditMoreInfo;
import com.rensatec.compassBuzz.model.accounts.DepositMoreInfo;
import com.rensatec.compassBuzz.model.accounts.LoanMoreInfo;
import com.rensatec.compassBuzz.model.addresses.RequestNewCardAddress;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides initialize, configureRequest and parseResponse of ErrorHandlingOperation.
 * parseResponse relies on the base version to set jsonBody and the error state it checks.
 */
public class AccountMoreInfoOperation extends ErrorHandlingOperation {

	/**
	 * Sent as accountKey. It is copied from the account at construction, so a later change to the
	 * account's key number is not seen by this operation.
	 */
	private String keyNumber;
	private CompassAccount compassAccount;
	/**
	 * Stays null unless the three-argument constructor is used; when null, configureRequest leaves
	 * the classification key out of the body.
	 */
	private String classification;

	// result fields
	private String routingNumber;
	private String accountNumber;
	private String accountDisplayName;
	/**
	 * Read from the top level of the reply and passed into parseDepositInfo, so the deposit info
	 * carries the provider even though csInfo itself is not read for it.
	 */
	private String provider;
	private boolean statementsEnabled;
	private boolean showPaperStatement;
	private boolean displayPendingTransactions;
	private boolean displayPostedTransactions;
	private boolean displayScheduledTransactions;
	private boolean allowNewDebitCard;
	private boolean irb;
	/**
	 * Set only when the reply holds a non-null address object.
	 */
	private RequestNewCardAddress address;

	// optional fields
	private DepositMoreInfo depositMoreInfo;
	private CreditMoreInfo creditMoreInfo;
	private CDMoreInfo cdMoreInfo;
	private LoanMoreInfo loanMoreInfo;


	/**
	 * Reads the key number from the account at once, so compassAccount must be non-null here;
	 * classification stays null.
	 */
	public AccountMoreInfoOperation(final BuzzApplication app, final CompassAccount compassAccount) {
		super(app);

		this.keyNumber = compassAccount.getKeyNumber();
		this.compassAccount = compassAccount;
	}

	/**
	 * Same as the two-argument form, but also sets the classification that configureRequest adds
	 * to the body.
	 */
	public AccountMoreInfoOperation(final BuzzApplication app, final CompassAccount compassAccount, String classification) {
		super(app);

		this.compassAccount = compassAccount;
		this.keyNumber = compassAccount.getKeyNumber();
		this.classification = classification;
	}


	/**
	 * Chooses the RequestNewCardAddress constructor by whether addressLine2 is null: a value
	 * selects the five-argument form, and null selects the four-argument form that has no second
	 * line.
	 */
	private RequestNewCardAddress parseAddress( JSONObject jsonObject ) {

		String addressLine1 = JSONParser.optString( jsonObject, "addressLine1" );
		String addressLine2 = JSONParser.optString( jsonObject, "addressLine2" );
		String city = JSONParser.optString( jsonObject, "city" );
		String state = JSONParser.optString( jsonObject, "state" );
		String zipCode = JSONParser.optString( jsonObject, "zipCode" );

		RequestNewCardAddress address;
		if( addressLine2 != null ) {
			address = new RequestNewCardAddress( addressLine1, addressLine2, city, state, zipCode );

		} else {
			address = new RequestNewCardAddress( addressLine1, city, state, zipCode );
		}

		return address;
	}

	/**
	 * Turns cdInfo into CDMoreInfo. Balances go through parseDecimal and rates and interest
	 * figures through parseAmount. Opening and maturity dates become Date values via
	 * parseSlashDate, the market-link string becomes a boolean via parseFlag, and term is kept as
	 * the raw string.
	 */
	private CDMoreInfo parseCdInfo( JSONObject jsonObject ) {
		final Double currentBalance = FormatUtils.parseDecimal(JSONParser.optString(jsonObject, "currentBalance"));
		final Double originalBalance = FormatUtils.parseDecimal(JSONParser.optString(jsonObject, "originalBalance"));
		final String term = JSONParser.optString(jsonObject, "term");
		final Date openingDate = FormatUtils.parseSlashDate(JSONParser.optString(jsonObject, "openingDate"));
		final Double interestRate = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "interestRate"));
		final Double interestYTD = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "interestYTD"));
		final Double lastYearInterest = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "lastYearInterest"));
		final Date maturityDate = FormatUtils.parseSlashDate(JSONParser.optString(jsonObject, "maturityDate"));
		final boolean isMarketLinkCDString = FormatUtils.parseFlag(JSONParser.optString(jsonObject, "marketLinkCDString"));
		final boolean returnMail = JSONParser.optBoolean( jsonObject, "returnMail");
		final boolean cdSavingsMaturedFlag = JSONParser.optBoolean( jsonObject, "cdSavingsMaturedFlag");

		final CDMoreInfo out = new CDMoreInfo(currentBalance, originalBalance, term, openingDate, interestRate, interestYTD,
				lastYearInterest, maturityDate, isMarketLinkCDString, returnMail, cdSavingsMaturedFlag);
		return out;
	}

	/**
	 * Turns ccInfo into CreditMoreInfo. allowBalanceTransfers is the top-level flag from the reply
	 * and is ORed with the ccInfo flag of the same name. A JSONException from reading
	 * authorizedUsers, such as an element that is not a JSON object, propagates out of
	 * parseResponse.
	 */
	private CreditMoreInfo parseCreditInfo(final JSONObject jsonObject, boolean allowBalanceTransfers) throws JSONException {
		final Double currentBalance = FormatUtils.parseDecimal(JSONParser.optString(jsonObject, "currentBalance"));
		final Double availableCredit = FormatUtils.parseDecimal(JSONParser.optString(jsonObject,
				"availableCredit"));
		// Payment and statement dates stay as strings here, unlike the CD parser, which turns its
		// dates into Date values.
		final String nextPaymentDate = JSONParser.optString(jsonObject, "nextPaymentDate");
		final Double minPaymentDue = FormatUtils.parseAmount(JSONParser.optString(jsonObject,
				"minPaymentDue"));
		final Double paymentDue = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "paymentDue"));
		Double creditLimit = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "creditLimit"));
		Double cashAvailable = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "cashAvailable"));
		Double amountOverLimit = FormatUtils.parseAmount(JSONParser.optString(jsonObject,
				"amountOverLimit"));
		String lastPaymentDate = JSONParser.optString(jsonObject, "lastPaymentDate");
		String lastStatementDate = JSONParser.optString(jsonObject, "lastStatementDate");
		Double lastPaymentAmount = FormatUtils.parseAmount(JSONParser.optString(jsonObject,
				"lastPaymentAmount"));
		Double pastDueAmount = FormatUtils.parseAmount( JSONParser.optString( jsonObject, "pastDueAmount"));
		String paymentDueDate = JSONParser.optString( jsonObject, "paymentDueDate" );
		boolean isWells = JSONParser.optBoolean( jsonObject, "isPoint");
		boolean isNBA = JSONParser.optBoolean( jsonObject, "isNbaAmex" );
		String expirationDate = JSONParser.optString( jsonObject, "expirationDate" );
		String holderName = JSONParser.optString( jsonObject, "holderName" );
		String coverPhotoUrl = JSONParser.optString( jsonObject, "coverUrl" );
		// Each JSONParser.optBoolean result is checked for null and falls back to false, so a
		// missing permission flag reads as false. The lookup runs twice per key.
		boolean allowPinDigitMgmt = JSONParser.optBoolean( jsonObject, "allowPinChange" ) != null ? JSONParser.optBoolean( jsonObject, "allowPinChange" ) : false;
		boolean allowBlockUnblock = JSONParser.optBoolean( jsonObject, "allowStatusUpdate" ) != null ? JSONParser.optBoolean( jsonObject, "allowStatusUpdate" ) : false;
		// A missing card status becomes the literal UNKNOWN rather than null.
		String cardStatus = JSONParser.optString( jsonObject, "cardStatus" ) != null ? JSONParser.optString( jsonObject, "cardStatus" ) : "UNKNOWN";
		boolean allowActivation = JSONParser.optBoolean( jsonObject, "allowActivate" ) != null ? JSONParser.optBoolean( jsonObject, "allowActivate" ) : false;
		boolean allowAutoPay = JSONParser.optBoolean( jsonObject, "allowAutoPay" ) != null ? JSONParser.optBoolean( jsonObject, "allowAutoPay" ) : false;
		Double interestRate = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "interestRate"));
  		// Stays null, not an empty list, when authorizedUsers is missing or empty, and
  		// CreditMoreInfo receives that null.
  		ArrayList<CreditMoreInfo.AuthorizedUser> authUsersList = null;
		JSONArray authUsers = jsonObject.optJSONArray( "authorizedUsers" );
		if( authUsers != null && authUsers.length() > 0 ) {
			authUsersList = new ArrayList<CreditMoreInfo.AuthorizedUser>();
			for ( int i = 0; i < authUsers.length(); i++ ) {
				JSONObject userObject = authUsers.getJSONObject( i );
				if( userObject == null ) {
					continue;
				}

				// org.json optString returns an empty string for a missing name or custID, so such
				// an entry is still added, with empty text, rather than skipped.
				String userName = userObject.optString("name");
				String custID = userObject.optString("custID");

				CreditMoreInfo.AuthorizedUser authorizedUser = new CreditMoreInfo.AuthorizedUser( userName, custID );
				authUsersList.add( authorizedUser );
			}
		}
		boolean allowReplacementCard = JSONParser.optBoolean( jsonObject, "allowReplacement" ) != null ? JSONParser.optBoolean( jsonObject, "allowReplacement" ) : false;
		// Example: a top-level allowBalanceTransfers of true with no ccInfo flag gives true. Both
		// false or missing gives false, since org.json optBoolean defaults to false.
		boolean allowBalanceTransfersFinal = ( allowBalanceTransfers || jsonObject.optBoolean( "allowBalanceTransfers" ) );
		boolean allowCashAdvance = JSONParser.optBoolean( jsonObject, "allowCashAdvance" ) != null ? JSONParser.optBoolean( jsonObject, "allowCashAdvance" ) : false;

		boolean allowTravelNotification = JSONParser.optBoolean( jsonObject,
				"allowTravelNotifications" ) != null ? JSONParser.optBoolean( jsonObject,
				"allowTravelNotifications" ) : false;
		String cardType = JSONParser.optString( jsonObject,"cardType" ) != null ? JSONParser.optString( jsonObject,"cardType" ) : null;
		boolean isReturnMailFlag = JSONParser.optBoolean( jsonObject,"returnMailFlag" ) != null ? JSONParser.optBoolean( jsonObject,"returnMailFlag" ) : false;
		boolean showCvvInfo = JSONParser.optBoolean( jsonObject,"allowCVV" ) != null ? JSONParser.optBoolean( jsonObject,
                "allowCVV" ) : false;

		// The positional arguments must match CreditMoreInfo's constructor order; the fixed false
		// sits between allowAutoPay and showCvvInfo.
		final CreditMoreInfo out = new CreditMoreInfo(currentBalance, availableCredit, nextPaymentDate, minPaymentDue, paymentDue, creditLimit, cashAvailable, amountOverLimit, lastPaymentDate, lastStatementDate, lastPaymentAmount, pastDueAmount, paymentDueDate, isWells, isNBA, expirationDate, holderName, allowPinDigitMgmt, allowBlockUnblock, cardStatus, allowActivation, interestRate, allowReplacementCard, allowBalanceTransfersFinal, authUsersList, coverPhotoUrl, allowCashAdvance, allowTravelNotification, cardType, isReturnMailFlag, allowAutoPay, false, showCvvInfo);
		return out;
	}

	/**
	 * Turns csInfo into DepositMoreInfo and adds the provider read from the top level of the
	 * reply. Available and posted balances use parseDecimal; the other figures use parseAmount.
	 */
	private DepositMoreInfo parseDepositInfo(final JSONObject jsonObject, String provider) {
		final Double availableBalance = FormatUtils.parseDecimal(JSONParser.optString(jsonObject,
				"availableBal"));
		final Double postedBalance = FormatUtils.parseDecimal(JSONParser.optString(jsonObject,
				"postedBal"));
		final Double priorPostedBalance = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "priorPostedBal"));
		final Double interestRate = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "interestRate"));
		final Double interestYTD = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "interestYTD"));
		final Double lastYearInterest = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "lastYearInterest"));
		final Double totalHolds = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "totalHolds"));
		
		
		
		final DepositMoreInfo out = new DepositMoreInfo(availableBalance, postedBalance, priorPostedBalance, interestRate, interestYTD,
				lastYearInterest, provider,totalHolds);
		
		return out;
	}

	/**
	 * Turns mtInfo into LoanMoreInfo. Dates pass through normalizeSlashDate and stay strings. The
	 * C-suffixed keys form a set of six figures and the P-suffixed keys a set of five, which has
	 * no current escrow balance.
	 */
	private LoanMoreInfo parseLoanInfo(final JSONObject jsonObject) {

		Double payOffBalance = FormatUtils.parseDecimal(JSONParser.optString(jsonObject,
				"payOffBalance"));
		String payoffDate = FormatUtils.normalizeSlashDate(JSONParser.optString(jsonObject, "payOffDate"));
		final Double originalLoanAmount = FormatUtils.parseDecimal(JSONParser.optString(jsonObject,
				"originalLoanAmount"));
		String loanOriginatedDate = FormatUtils.normalizeSlashDate(JSONParser.optString(jsonObject, "originationDate"));
		final Double interestRate = FormatUtils.parseDecimal(JSONParser.optString(jsonObject,
				"interestRate"));
		String maturityDate = FormatUtils.normalizeSlashDate(JSONParser.optString(jsonObject, "maturityDate"));
		Double escrowAmount = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "escrowBalance"));
		Double principalAmount = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "principalBalance"));
		// The local names differ from the JSON keys: principalPaymentAmount feeds
		// principalAndInterestAmount, escrowPaymentAmount feeds totalEscrowAmount, and
		// interestPaymentAmount feeds monthlyPaymentAmount. Keep this mapping when editing.
		Double principalAndInterestAmount = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "principalPaymentAmount"));
		Double totalEscrowAmount = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "escrowPaymentAmount"));
		Double unpaidLateCharge = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "unpaidLateCharges"));
		Double monthlyPaymentAmount = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "interestPaymentAmount"));
		Double pastDueAmount = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "pastDueAmount"));
		Double initPrincipaBalanceC = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "initPrincipalBalanceC"));
		Double interestPaidC = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "interestPaidC"));
		Double lateChargesPaidC = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "lateChargesPaidC"));
		Double initEscrowBalanceC = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "initEscrowBalanceC"));
		Double currentEscrowBalanceC = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "currentEscrowBalanceC"));
		Double taxesPaidC = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "taxesPaidC"));
		Double initPrincipaBalanceP = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "initPrincipalBalanceP"));
		Double interestPaidP = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "interestPaidP"));
		Double lateChargesPaidP = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "lateChargesPaidP"));
		Double initEscrowBalanceP = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "initEscrowBalanceP"));
		Double taxesPaidP = FormatUtils.parseAmount(JSONParser.optString(jsonObject, "taxesPaidP"));

		// The argument order must follow LoanMoreInfo's constructor, with the whole C set before
		// the P set.
		LoanMoreInfo out = new LoanMoreInfo(payOffBalance, payoffDate, originalLoanAmount, loanOriginatedDate, interestRate, maturityDate, escrowAmount, principalAmount, principalAndInterestAmount,
				totalEscrowAmount, unpaidLateCharge, monthlyPaymentAmount, pastDueAmount, initPrincipaBalanceC, interestPaidC, lateChargesPaidC, initEscrowBalanceC,
				currentEscrowBalanceC, taxesPaidC, initPrincipaBalanceP, interestPaidP, lateChargesPaidP, initEscrowBalanceP, taxesPaidP);
		return out;
	}
	
	public CompassAccount getCompassAccount() {
		return compassAccount;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	/**
	 * Each of the four info getters returns null until parseResponse fills the matching section,
	 * and again after any later reply that lacks it or carries an error.
	 */
	public CDMoreInfo getCdMoreInfo() {
		return cdMoreInfo;
	}

	public CreditMoreInfo getCreditMoreInfo() {
		return creditMoreInfo;
	}

	public DepositMoreInfo getDepositMoreInfo() {
		return depositMoreInfo;
	}

	public LoanMoreInfo getLoanMoreInfo() {
		return loanMoreInfo;
	}
	
	public RequestNewCardAddress getAddress() {
		return address;
	}

	public String getRoutingNumber() {
		return routingNumber;
	}

	public boolean getAllowNewDebitCard() {
		return allowNewDebitCard;
	}

	public boolean getDisplayPendingTransactions() {
		return displayPendingTransactions;
	}

	public boolean getDisplayPostedTransactions() {
		return displayPostedTransactions;
	}

	public boolean getIrb() {
		return irb;
	}

	public boolean getShowPaperStatement() {
		return showPaperStatement;
	}

	public boolean getStatementsEnabled() {
		return statementsEnabled;
	}

	/**
	 * Builds the JSON body: accountKey always, moreInfo set to true only for credit-card accounts,
	 * and classification only when set. A JSONException while filling the body is swallowed, so
	 * the request still goes out with whatever keys were added before it.
	 */
	@Override
	protected void configureRequest() {

		JSONObject body = new JSONObject();

		try {
			BaseJsonOperation.putStringIfPresent(body, "accountKey", keyNumber, true);

			// For any account type other than CREDIT_CARD, the moreInfo key is absent from the
			// body.
			if ( compassAccount != null && compassAccount.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD ) {
				JSONParser.putBoolean( body, "moreInfo", true );
			}

			if( classification != null ) {
				JSONParser.putString( body, "classification", classification );
			}

		} catch (JSONException ex) {
			// ignored
		}

		// The serialized body is stored in requestInfo for the base operation to send.
		final String json = JsonHttpOperation.JsonRequestInformation.generateBody( body );
		requestInfo = new JsonHttpOperation.JsonRequestInformation( json );
	}

	@Override
	protected void parseResponse() throws JSONException {

		// Base parsing runs first and sets jsonBody and the error state checked below.
		super.parseResponse();

		// Cleared before the error check, so a failed or empty reply does not leave sections from
		// an earlier run visible through the getters.
		this.depositMoreInfo = null;
		this.creditMoreInfo = null;
		this.cdMoreInfo = null;
		this.loanMoreInfo = null;

		// On a missing body or an error reply, the other result fields keep their previous values
		// and the account is not modified.
		if (this.jsonBody == null || hasError()) {
			return;
		}

		routingNumber = jsonBody.optString("routingNumber");
		accountNumber = jsonBody.optString("accountNumber");

		// The nickname takes precedence. The display name is read, and copied onto the account,
		// only when accountNickName is empty. Example: nickname "Bills" keeps accountDisplayName
		// as "Bills" and leaves the account untouched; an empty nickname with display name
		// "Checking" sets both to "Checking".
		accountDisplayName = jsonBody.optString("accountNickName");

		if (StringUtils.isEmpty( accountDisplayName )) {
			accountDisplayName = jsonBody.optString("accountDisplayName");
			compassAccount.setNickname( accountDisplayName );
		}

		String accountStatus = jsonBody.optString("accountStatus");
		// Status and the scheduled-transactions flag are written into the shared CompassAccount,
		// so every holder of that object sees them.
		compassAccount.setAccoutStatus(accountStatus);

		// getBoolean makes these five keys required. A missing key or a non-boolean value throws
		// JSONException; the optional sections then stay null, while the account's nickname and
		// status are already updated.
		statementsEnabled = jsonBody.getBoolean("isStatements");
		showPaperStatement = jsonBody.getBoolean("showPaperStatement");
		displayPendingTransactions = jsonBody.getBoolean("displayPendingTransactions");
		displayPostedTransactions = jsonBody.getBoolean("displayPostedTransactions");
		displayScheduledTransactions = jsonBody.getBoolean("displayScheduledTransactions");

		compassAccount.setDisplayScheduledTransactions( displayScheduledTransactions );

		// org.json optBoolean and optString default to false and an empty string for missing keys.
		// allowBalanceTransfers is kept only to pass into parseCreditInfo.
		boolean allowBalanceTransfers = jsonBody.optBoolean("allowBalanceTransfers");
		allowNewDebitCard = jsonBody.optBoolean("allowNewDebitCard");
		irb = jsonBody.optBoolean("isIRB");
		provider = jsonBody.optString("provider");

		// Each section is parsed only when its key exists and is not JSON null; getJSONObject
		// still throws JSONException if the value has another type. The sections are independent,
		// so one reply may fill several of them.
		if ( jsonBody.has("csInfo") && !jsonBody.isNull("csInfo") ) {
			final JSONObject csInfo = jsonBody.getJSONObject("csInfo");
			if (csInfo != null) {
				depositMoreInfo = parseDepositInfo(csInfo, provider );
			}
		}

		if ( jsonBody.has("ccInfo") && !jsonBody.isNull("ccInfo") ) {
			final JSONObject ccInfo = jsonBody.getJSONObject("ccInfo");
			if (ccInfo != null) {
				creditMoreInfo = parseCreditInfo(ccInfo, allowBalanceTransfers);
			}
		}

		if( jsonBody.has("cdInfo") && !jsonBody.isNull("cdInfo") ) {
        	final JSONObject cdInfo = jsonBody.getJSONObject( "cdInfo" );
            if( cdInfo != null ) {
				cdMoreInfo = parseCdInfo(cdInfo);
        	}
        }

		if( jsonBody.has("mtInfo") && !jsonBody.isNull("mtInfo") ) {
			final JSONObject loanInfo = jsonBody.getJSONObject( "mtInfo" );
            if( loanInfo != null ) {
				loanMoreInfo = parseLoanInfo(loanInfo);
        	}
        }

		// Parsed the same way as the info sections; when the reply has no address object, the
		// field is left as it was.
		if( jsonBody.has("address") && !jsonBody.isNull("address") ) {
			final JSONObject addressObject = jsonBody.getJSONObject( "address" );
            if( addressObject != null ) {
				address = parseAddress( addressObject );
        	}
        }


	}

	/**
	 * Sets the notification name and looks up the request id through lookupMessage; both are set
	 * after super.initialize returns.
	 */
	@Override
	public void initialize() {

		super.initialize();

		notificationToPost = "AccountMoreInfoSBAOperation";

		this.requestId = lookupMessage(46);
	}

}
