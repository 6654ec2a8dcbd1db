/*
 * Builds the dashboard request and turns its JSON reply into an account list, debit cards, a user
 * profile and optional application state, while pushing several flags into the shared device info
 * and session. configureRequest sends the card-status flag and blackbox string given to the
 * constructor, and initialize sets the notification name, request id and a version header. After
 * the base parse, parseResponse reads user-level fields, then parseAccountList walks each account
 * through parseAccount, which picks a balance block by account type and may attach debit cards, a
 * TSYS extension and credit details. buildUserProfile runs after the account list because it reads
 * fields stored earlier and rewrites the consumer flag that each parsed account resets. Object
 * getters return null until a parse without error fills them, and accountList is cleared on every
 * parse.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.tools.rows.ClientFlags;
import com.rensatec.compassBuzz.commons.tools.rows.OaoState;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.accounts.CreditMoreInfo;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount.CompassAccountType;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.model.compassaccount.TSYSAccountExtension;
import com.rensatec.compassBuzz.model.oao.OaoApplication;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardResponse extends ErrorHandlingOperation {

    private CompassAccountList accountList;
    private String affinity;
    private String aggregateFunctionality;
    /**
     * Replaced by every account that carries a debitCards array, so after parsing it holds only
     * the cards of the last such account, not all cards of the user.
     */
    private ArrayList<DebitCard> debitCards;
    private String marketingImage;
    /**
     * Created only when the reply has an oaoInfo object; otherwise it keeps its earlier value,
     * which is null on the first parse.
     */
    private OaoState oaoState;

    /**
     * Reset to false by each parsed account and set again in buildUserProfile only when the
     * top-level consumer key is present, so a reply without that key ends with false.
     */
    private boolean consumer;
    /**
     * After parsing, holds the value of the last account only: true only if that account was a
     * credit type whose ccInfo allowed balance transfers.
     */
    private boolean allowBalanceTransfers;
    /**
     * Stored here and also pushed to the session at the end of parseResponse.
     */
    private boolean simpleAccountWidget;

    private String userName;
    private String userNickname;
    private boolean yodleeFlag;
    private boolean fiservFlag;
    private String userType;
    /**
     * Defaults to true when the reply's termsAndConditionsFlag is missing or empty.
     */
    private boolean termsAndConditionsFlag;
    private String termsAndConditionsUrl;

    private UserProfile userProfile;

    private String iovationBlackbox;
    private boolean tsysCardEnabled;

    /**
     * Only stores the two values that configureRequest later writes into the request body.
     */
    public DashboardResponse(BuzzApplication application, boolean tsysCardEnabled, String iovationBlackbox) {
        super(application);

        this.tsysCardEnabled = tsysCardEnabled;
        this.iovationBlackbox = iovationBlackbox;
    }

    /**
     * Turns one account object into a CompassAccount: common fields first, then the one info block
     * matching its type, csInfo for checking, savings and money market, cdInfo for CD and IRA,
     * mtInfo for mortgage and loan, ccInfo for line of credit, credit card and overdraft
     * protection. Other types, or a missing block, keep the defaults below. Besides returning the
     * account it overwrites the consumer, allowBalanceTransfers and debitCards fields, and for
     * deposit accounts with csInfo writes the account status to the session.
     */
    private CompassAccount parseAccount(JSONObject accountObject) throws JSONException {
        CompassAccount.CompassAccountType type;

        // Initialize everything to default values
        String balance = null;
        // NaN marks a numeric value the reply did not give, so a missing block can be told apart
        // from a real zero balance.
        double balanceValue = Double.NaN;
        String amountAvailable = null;
        double accountAvailableBalance = Double.NaN;
        double creditLimit = Double.NaN;
        Date nextPaymentDate = null;
        double minPaymentDue = Double.NaN;
        String nextDueDate = "";
        // Boxed so it can stay null when the over-limit text is absent or does not parse, unlike
        // the NaN defaults of the other amounts.
        Double amountOverLimit = null;
        String status = "";
        String coverUrl = null;
        boolean allowEPayment = false;
        boolean allowActivate = false;
        boolean allowAlerts = false;
        boolean allowAutomaticPayment = false;
        boolean showCcForRewards = false;

        boolean allowTravelNotifications = false;
        String cardType = null;
        TSYSAccountExtension tsysExt = null;

        // Resets the response-level field for every account; buildUserProfile, which runs after
        // the account loop, is the only place that sets it from the reply.
        consumer = false;
        // The response-level balance transfer flag is reset too; only a ccInfo block sets it.
        allowBalanceTransfers = false;

        String statusCd = JSONParser.optString(accountObject, "startGraceDate");
        String statusDate = JSONParser.optString(accountObject, "endGraceDate");
        boolean matured = JSONParser.optBoolean(accountObject, "cdSavingsMaturedFlag");

        String accountKey = JSONParser.optString(accountObject, "accountKey");
        String accountLast4 = JSONParser.optString(accountObject, "accountLast4");

        String accountTypeData = JSONParser.optString(accountObject, "accountType");
        // The type chosen here selects which info block below is read; a type matching none of the
        // branches still yields an account, with only the common fields filled.
        type = FormatUtils.toAccountType(accountTypeData);
        String accountTypeDescription = JSONParser.optString(accountObject, "accountTypeDesc");
        String accConsumerType = JSONParser.optString(accountObject, "accConsumerType");

        // Only the exact code "C" counts as consumer, so a missing code leaves this false.
        boolean isConsumerType = false;
        if (accConsumerType != null) {
            isConsumerType = isConsumerType(accConsumerType);
        }
        String branchId = JSONParser.optString(accountObject, "branch");

        String accountSpecialDesc = JSONParser.optString(accountObject, "accountDisplayName");
        // Prefers accountDisplayName and falls back to the nickname when it is empty; for example
        // an empty display name with nickname "Savings" gives "Savings".
        String accountDisplayName = StringUtils.isEmpty(accountSpecialDesc) ? JSONParser.optString(accountObject, "accountNickname") : accountSpecialDesc;
        String nickname = JSONParser.optString(accountObject, "accountNickname");
        String currency = JSONParser.optString(accountObject, "currency");

        String cardlytics = JSONParser.optString(accountObject, "cardlytics");
        boolean isCardlytics = false;
        // parseFlag only runs on a present value, so a missing cardlytics key leaves the flag
        // false; the eligibility flag below follows the same rule.
        if (cardlytics != null) {
            isCardlytics = FormatUtils.parseFlag(cardlytics);
        }

        String cardlyticsEligible = JSONParser.optString(accountObject, "cardlyticsEligible");
        boolean isCardlyticsEligible = false;
        if (cardlyticsEligible != null) {
            isCardlyticsEligible = FormatUtils.parseFlag(cardlyticsEligible);
        }

        String accountStatus = JSONParser.optString(accountObject, "accountStatus");

        if ((type == CompassAccountType.CHECKING) || (type == CompassAccountType.SAVINGS) || (type == CompassAccountType.MONEY_MARKET)) {
            JSONObject csInfo = accountObject.optJSONObject("csInfo");
            if (csInfo != null) {
                amountAvailable = JSONParser.optString(csInfo, "availableBal");
                accountAvailableBalance = FormatUtils.parseDecimal(amountAvailable);
                balance = JSONParser.optString(csInfo, "postedBal");
                balanceValue = FormatUtils.parseDecimal(balance);
                // Written to the shared session for each deposit account that has csInfo, so the
                // session ends with the status of the last such account.
                session.setAccountStatus(accountStatus);
            }

        } else if ((type == CompassAccountType.CD) || (type == CompassAccountType.IRA)) {
            JSONObject cdInfo = accountObject.optJSONObject("cdInfo");
            if (cdInfo != null) {
                balance = JSONParser.optString(cdInfo, "currentBalance");
                balanceValue = FormatUtils.parseDecimal(balance);
            }

        } else if (type == CompassAccountType.MORTGAGE || type == CompassAccountType.LOAN) {
            JSONObject mtInfo = accountObject.optJSONObject("mtInfo");
            if (mtInfo != null) {
                // org.json's optString returns an empty string for a missing key, so balance here
                // is "" rather than null when payOffBalance is absent.
                balance = mtInfo.optString("payOffBalance");
                balanceValue = FormatUtils.parseDecimal(balance);

                nextDueDate = mtInfo.optString("paymentDueDate");
                FormatUtils.normalizeSlashDate(nextDueDate);

                // For mortgages and loans the available-amount arguments carry the current payment
                // due, not an available balance.
                amountAvailable = JSONParser.optString(mtInfo, "currentPaymentDue");
                accountAvailableBalance = FormatUtils.parseDecimal(amountAvailable);
            }

        } else if (type == CompassAccountType.LINE_OF_CREDIT || type == CompassAccountType.CREDIT_CARD || type == CompassAccountType.OVERDRAFT_PROTECTION) {
            JSONObject ccInfo = accountObject.optJSONObject("ccInfo");

            if (ccInfo != null) {
                amountAvailable = JSONParser.optString(ccInfo, "availableCredit");
                accountAvailableBalance = FormatUtils.parseDecimal(amountAvailable);
                balance = JSONParser.optString(ccInfo, "currentBalance");
                balanceValue = FormatUtils.parseDecimal(balance);
                creditLimit = FormatUtils.parseDecimal(JSONParser.optString(ccInfo, "creditLimit"));
                nextPaymentDate = FormatUtils.parseSlashDate(JSONParser.optString(ccInfo, "nextPaymentDate"));

                // The extension reads its values from the account object itself, not from ccInfo,
                // and is built only for credit-type accounts that have a ccInfo block.
                tsysExt = parseTsysExtension(accountObject);

                String amount = ccInfo.optString("amountOverLimit");
                // amountOverLimit stays null unless the text parses as an amount.
                if (amount != null && FormatUtils.parseAmount(amount) != null) {
                    amountOverLimit = FormatUtils.parseAmount(amount);
                }
                Double min = JSONParser.optDouble(ccInfo, "minPaymentDue");
                // A null result from the helper becomes NaN to match the other numeric defaults.
                minPaymentDue = (min != null) ? min : Double.NaN;
                allowEPayment = JSONParser.optBoolean(ccInfo, "points");

                status = JSONParser.optString(ccInfo, "cardStatus");
                allowActivate = ccInfo.optBoolean("allowActivate");
                coverUrl = JSONParser.optString(ccInfo, "coverUrl");
                allowAlerts = ccInfo.optBoolean("allowAlerts");
                allowAutomaticPayment = ccInfo.optBoolean("allowAutoPay");
                // This writes the response-level field, reset for each account above, so deposit
                // and loan accounts pass false into their constructors.
                allowBalanceTransfers = ccInfo.optBoolean("allowBalanceTransfers");
                showCcForRewards = ccInfo.optBoolean("showCcForRewards");

                allowTravelNotifications = ccInfo.optBoolean("allowTravelNotifications");
                // Read with org.json's optString, so a missing cardType becomes "" rather than
                // null.
                cardType = ccInfo.optString("cardType");
            }
        }

        String accountDescription = JSONParser.optString(accountObject, "subtype");
        String externalLogoUrl = accountObject.optString("externalLogoUrl");
        boolean externalMembershipRewards = accountObject.optBoolean("nbaAmex");
        // Parsed values fill the slots below and the rest are fixed literals;
        // accountTypeDescription is passed in two positions.
        CompassAccount account = new CompassAccount(accountKey, type, accountTypeDescription, accountDescription, currency,
                accountTypeDescription, accountDisplayName, true, balanceValue, balance, nextPaymentDate,
                accountAvailableBalance, amountAvailable, nextDueDate, null, null,
                null, amountOverLimit, null, "", "",
                "", true, true, false, false, false,
                false, isConsumerType, false, false, accountLast4, isCardlytics, isCardlyticsEligible,
                branchId, minPaymentDue, false, 0.0, creditLimit, accConsumerType, status, allowActivate, false,
                allowEPayment, allowAlerts, allowBalanceTransfers, allowAutomaticPayment, externalLogoUrl,
                showCcForRewards, allowTravelNotifications, accountStatus, statusCd, statusDate, matured, externalMembershipRewards, nickname);

        // Only credit-type accounts with a ccInfo block get an extension, so other accounts are
        // left without one.
        if (tsysExt != null) {
            account.setTSYSExtensionInformation(tsysExt);
        }

        JSONArray debitCardsArray = accountObject.optJSONArray("debitCards");
        if (debitCardsArray != null) {
            debitCards = parseDebitCards(debitCardsArray, accountKey);
            // An empty array still replaces the debitCards field with an empty list but attaches
            // nothing to the account.
            if (!ListUtils.isEmpty(debitCards)) {
                account.setDebitCardsDashboardList(debitCards);
            }
        }

        // coverUrl stays null unless a ccInfo block was read, so credit details are attached only
        // to credit-type accounts; status and available credit copied here are the same values
        // given to the constructor.
        if (coverUrl != null) {
            account.setCreditMoreInfo(new CreditMoreInfo(coverUrl));
            CreditMoreInfo cmi = account.getCreditMoreInfo();
            cmi.setAllowTravelNotifications(allowTravelNotifications);
            cmi.setCardType(cardType);
            cmi.setCardStatus(status);
            cmi.setAvailableCredit(accountAvailableBalance);
        }

        return account;
    }

    /**
     * Returns null, not an empty list, when the array is null or empty; otherwise one account per
     * element in array order, skipping null results.
     */
    private CompassAccountList parseAccountList(JSONArray accountListObject) throws JSONException {
        CompassAccountList accountList = null;

        if (accountListObject != null && accountListObject.length() > 0) {
            int n = accountListObject.length();
            ArrayList<CompassAccount> list = new ArrayList<>();

            for (int i = 0; i < n; i++) {
                JSONObject accountObject = accountListObject.optJSONObject(i);
                CompassAccount account = parseAccount(accountObject);
                if (account != null) {
                    list.add(account);
                }
            }
            accountList = new CompassAccountList(list);
        }
        return accountList;
    }

    /**
     * Must run after parseResponse has stored userName, userNickname, userType and the flag
     * fields, since it reads them; it also reads more keys straight from jsonBody and sets
     * marketingImage and, when present, consumer as side effects.
     */
    private UserProfile buildUserProfile() {

        String name = userName;
        String userId = userNickname;
        String token = JSONParser.optString(jsonBody, "userIdHash");

        String nbaFlagString = JSONParser.optString(jsonBody, "nbaFlag");
        boolean nbaFlag = FormatUtils.parseFlag(nbaFlagString);
        boolean isEsignStatusVisible = JSONParser.optBoolean(jsonBody, "eSignFlag");
        String pngUrl = JSONParser.optString(jsonBody, "termsAndConditionsPdfUrl");
        String eSignUrl = JSONParser.optString(jsonBody, "eSignUrl");

        String cifId = JSONParser.optString(jsonBody, "cifCustomerID");
        // The customer id is handed to Crashlytics as the user id for crash reports, only when the
        // reply has one.
        if (cifId != null) {
            FirebaseCrashlytics.getInstance().setUserId(cifId);
        }

        marketingImage = JSONParser.optString(jsonBody, "marketingImage");

        // This is the only place consumer is set from the reply; the per-account reset in
        // parseAccount has already run by now.
        String cnsmr = JSONParser.optString(jsonBody, "consumer");
        if (cnsmr != null) {
            consumer = FormatUtils.parseFlag(cnsmr);
        }

        UserProfile u = new UserProfile(userId, null, token, name, userType, null, true, termsAndConditionsFlag,
                isEsignStatusVisible, fiservFlag, false, yodleeFlag, nbaFlag, true, true, true, "", "", "", false, "",
                "", "", false, null, pngUrl, eSignUrl, cifId, marketingImage, consumer);

        // termsAndConditionsUrl, stored by parseResponse, is applied through a setter after
        // construction.
        u.setTermsAndConditionsUrl(termsAndConditionsUrl);
        u.setMarketingImageType(marketingImage);
        u.setConsumer(consumer);
        return u;
    }

    /**
     * Builds one DebitCard per array element, tagging each with the owning account key passed as
     * id. org.json's getJSONObject throws JSONException for an element that is not an object,
     * which ends the whole dashboard parse.
     */
    private ArrayList<DebitCard> parseDebitCards(JSONArray debitCardsList, String id) throws JSONException {
        ArrayList<DebitCard> debitCards = new ArrayList<>();
        DebitCard c;

        for (int i = 0; i < debitCardsList.length(); i++) {
            JSONObject d = debitCardsList.getJSONObject(i);
            if (d != null) {
                // org.json's optString turns each missing text field into "" rather than null.
                String cardNumber = d.optString("cardNumber");
                String debitCardKey = d.optString("cardKey");
                String nickname = d.optString("nickname");
                String holderName = d.optString("holderName");
                String customerNumber = d.optString("customerNumber");
                String ssn = d.optString("ssn");
                String displayStatus;

                boolean allowPinChange = d.optBoolean("allowChangePin");
                boolean allowActivate = d.optBoolean("allowActivate");
                boolean allowLimitUpdate = d.optBoolean("allowStatusUpdate");
                boolean cvv = d.optBoolean("allowCVV2");
                boolean allowNicknameChange = d.optBoolean("allowChangeNickname");
                String displayStatusLabel = d.optString("displayStatus");
                // The same displayStatus text goes into two constructor arguments.
                displayStatus = displayStatusLabel;
                boolean enabled = d.optBoolean("isEnabled");
                String cardDisplayName = d.optString("cardDisplayName");
                String cardLast4 = d.optString("cardLast4");
                boolean allowAlerts = d.optBoolean("allowAlerts");
                boolean allowReplacementCard = d.optBoolean("allowReplacement");
                String coverUrl = d.optString("coverUrl");
                boolean allowLockUnlock;
                allowLockUnlock = d.optBoolean("allowTravelNotifications");

                c = new DebitCard(cardNumber, debitCardKey, id, nickname, holderName, customerNumber, ssn, displayStatus, allowPinChange, allowActivate, allowLimitUpdate, cvv, allowNicknameChange, displayStatusLabel, enabled, cardDisplayName, cardLast4, allowAlerts, allowReplacementCard, coverUrl, allowLockUnlock, false, null);

                debitCards.add(c);
            }
        }
        return debitCards;
    }

    /**
     * Reads its values from the account object rather than ccInfo. creditLimit and pastDueAmount
     * stay null unless their text parses as an amount. The raw texts passed at the end are
     * whatever the reused variables last hold: remainingAmountCCA the minPaymentDue text, amount
     * the pastDueAmount text.
     */
    private TSYSAccountExtension parseTsysExtension(JSONObject accountObject) {

        String remainingAmountCCA = JSONParser.optString(accountObject, "lastPaymentDate");
        // A missing lastPaymentDate gives a null date.
        Date lastPaymentDate = remainingAmountCCA != null ? DateUtils.parseCompactDate(remainingAmountCCA) : null;

        // Falls back to the numeric value when the text can't be parsed as an amount
        remainingAmountCCA = accountObject.optString("minPaymentDue");
        Double minPaymentDue = null;
        if (remainingAmountCCA != null && FormatUtils.parseAmount(remainingAmountCCA) != null) {
            minPaymentDue = FormatUtils.parseAmount(remainingAmountCCA);
        } else {
            // org.json's optDouble returns NaN for a missing or non-numeric value, so in that case
            // minPaymentDue is NaN rather than null.
            minPaymentDue = accountObject.optDouble("minPaymentDue");
        }

        String amount = accountObject.optString("creditLimit");
        Double creditLimit = null;
        if (amount != null && FormatUtils.parseAmount(amount) != null) {
            creditLimit = FormatUtils.parseAmount(amount);
        }

        amount = accountObject.optString("pastDueAmount");
        Double pastDueAmount = null;
        if (amount != null && FormatUtils.parseAmount(amount) != null) {
            pastDueAmount = FormatUtils.parseAmount(amount);
        }

        // The helper's boxed result is passed on as is, so a missing value reaches the extension
        // unchanged.
        Double cashAvailable = JSONParser.optDouble(accountObject, "cashAvailable");

        return new TSYSAccountExtension(null, creditLimit, null, null, null, null, cashAvailable, null, null, minPaymentDue, remainingAmountCCA, pastDueAmount, amount, lastPaymentDate);
    }

    /**
     * Exact, case-sensitive match on "C"; null or any other code gives false.
     */
    public boolean isConsumerType(String consumerType) {
        return (consumerType != null && consumerType.equals("C"));
    }

    public CompassAccountList getAccountList() {
        return accountList;
    }

    public String getAffinity() {
        return affinity;
    }

    public String getAggregateFunctionality() {
        return aggregateFunctionality;
    }

    public ArrayList<DebitCard> getDebitCards() {
        return debitCards;
    }

    public String getMarketingImage() {
        return marketingImage;
    }

    public OaoState getOaoState() {
        return oaoState;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * The body carries the card-status flag and the blackbox string. A JSONException from put is
     * swallowed, leaving only the keys added before it, and with org.json a null blackbox removes
     * that key instead of sending it.
     */
    @Override
    protected void configureRequest() {
        JSONObject bodyJO = new JSONObject();
        try {
            if (tsysCardEnabled) {
                bodyJO.put("tsysCardStatus", true);
            } else {
                bodyJO.put("tsysCardStatus", false);
            }
            bodyJO.put("iovationBlackbox", iovationBlackbox);
        } catch (JSONException je) {
        }

        // The JSON object is turned into a body string and wrapped as the request information the
        // base operation sends.
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(bodyJO);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    /**
     * The base parse runs first and fills jsonBody and the error state; the body is read only when
     * it exists and has no error. Order matters: user fields are stored before buildUserProfile
     * reads them, and parseAccountList runs before buildUserProfile so the top-level consumer flag
     * is applied after the per-account resets.
     */
    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // Cleared up front so an error reply leaves no account list from an earlier parse.
        accountList = null;

        if (jsonBody != null && !hasError()) {

            userName = JSONParser.optString(jsonBody, "userName");
            userNickname = JSONParser.optString(jsonBody, "userNickname");

            FormatUtils.parseSlashDateTime(JSONParser.optString(jsonBody, "lastSignIn"));

            String attr;

            attr = JSONParser.optString(jsonBody, "yodleeFlag");
            yodleeFlag = FormatUtils.parseFlag(attr);

            userType = JSONParser.optString(jsonBody, "userType");

            attr = JSONParser.optString(jsonBody, "fiservFlag");
            fiservFlag = FormatUtils.parseFlag(attr);

            attr = JSONParser.optString(jsonBody, "termsAndConditionsFlag");
            // Missing or empty text keeps the default of true; only a present value is parsed.
            termsAndConditionsFlag = true;
            if (!StringUtils.isEmpty(attr)) {
                termsAndConditionsFlag = FormatUtils.parseFlag(attr);
            }

            termsAndConditionsUrl = JSONParser.optString(jsonBody, "termsAndConditionsUrl");

            affinity = JSONParser.optString(jsonBody, "affinity");

            // The flags and phone numbers below go into the device info held by the application
            // rather than into this response.
            ClientFlags deviceInfo = application.getDeviceInfo();
            attr = JSONParser.optString(jsonBody, "preferredClient");
            deviceInfo.setPreferredClient(FormatUtils.parseFlag(attr));

            attr = JSONParser.optString(jsonBody, "premierBanking");
            deviceInfo.setPremierBanking(FormatUtils.parseFlag(attr));

            // Keep only the part between parentheses
            attr = JSONParser.optString(jsonBody, "premierPhoneNumber");
            // Example: "x (12-34) y" becomes "12 34"; text without both parentheses is stored
            // unchanged, hyphens included.
            if (!StringUtils.isEmpty(attr) && attr.contains("(") && attr.contains(")")) {
                int i = attr.indexOf("(");
                int j = attr.indexOf(")");
                attr = attr.substring(i + 1, j).replace("-", " ");
            }
            deviceInfo.setPremierPhoneNumber(attr);

            attr = JSONParser.optString(jsonBody, "preferredPhoneNumber");
            // Hyphens become spaces, so "12-34" is stored as "12 34"; empty or missing text is
            // stored unchanged.
            if (!StringUtils.isEmpty(attr)) {
                attr = attr.replace("-", " ");
            }
            deviceInfo.setPreferredPhoneNumber(attr);

            JSONArray accountsObject = jsonBody.optJSONArray("accountList");

            accountList = parseAccountList(accountsObject);

            // A missing allowOpinator key enables the session storage, because the default is
            // true.
            boolean allowOpinator = jsonBody.optBoolean("allowOpinator", true);
            application.getSessionStorage().setEnabled(allowOpinator);

            // Runs after the account list so the consumer flag reset by each account is set again
            // from the top-level reply.
            userProfile = buildUserProfile();

            attr = jsonBody.optString("internationalTransfCustomerStatusPersonal");
            // org.json's optString gives "" for a missing key, so the session receives an empty
            // string rather than null; the business status below works the same way.
            session.setInternationalTransferStatusPersonal(attr);

            attr = jsonBody.optString("internationalTransfCustomerStatusBusiness");
            session.setInternationalTransferStatusBusiness(attr);

            aggregateFunctionality = jsonBody.optString("aggregateFunctionality");

            // Optional
            JSONObject oaoInfo = jsonBody.optJSONObject("oaoInfo");
            // Each flag defaults to false when absent; the promo text and action are set only when
            // an oaoPromo object exists.
            if (oaoInfo != null) {
                oaoState = new OaoState();
                oaoState.setAllowOrigination(oaoInfo.optBoolean("allowOrigination", false));
                oaoState.setShowPromo(oaoInfo.optBoolean("showPromo", false));
                oaoState.setShowResume(oaoInfo.optBoolean("showResume", false));

                JSONObject oaoPromo = oaoInfo.optJSONObject("oaoPromo");
                if (oaoPromo != null) {
                    oaoState.setPromoText(oaoPromo.optString("text"));
                    oaoState.setPromoAction(oaoPromo.optString("action"));
                }

                JSONArray applicationList = oaoInfo.optJSONArray("applicationList");

                // Each entry becomes an application carrying its id and product key; the list is
                // set only when the array has entries, otherwise the state keeps no list from this
                // reply.
                if (applicationList != null && applicationList.length() > 0) {
                    ArrayList<OaoApplication> list = new ArrayList<>();
                    OaoApplication app;
                    for (int i = 0; i < applicationList.length(); i++) {
                        JSONObject obj = applicationList.optJSONObject(i);
                        app = new OaoApplication();
                        app.setApplicationId(obj.optString("applicationId"));
                        app.setUpProductAccountTypeKey(obj.optString("productId"));
                        list.add(app);
                    }
                    oaoState.setApplicationList(list);
                }
            }

            // Messages
            attr = JSONParser.optString(jsonBody, "umgFlow");
            boolean isMessage = false;
            // Only the exact value "MESSAGE_DIALOG" turns the message dialog flow on; any other or
            // missing value turns it off.
            if (attr != null) {
                isMessage = attr.equals("MESSAGE_DIALOG");
            }
            session.setMessageDialogFlow(isMessage);

            Boolean smsUpdatesEnable = JSONParser.optBoolean(jsonBody, "mobileNsfFlagV2");
            // A missing mobileNsfFlagV2 value is stored in the session as false.
            if (smsUpdatesEnable == null) {
                session.setMobileNsfFlag(false);
            } else {
                session.setMobileNsfFlag(smsUpdatesEnable);
            }

            attr = JSONParser.optString(jsonBody, "simpleAccountWidgetDisplay");
            simpleAccountWidget = FormatUtils.parseFlag(attr);
            session.setSimpleAccountWidgetDisplay(simpleAccountWidget);
        }
    }

    /**
     * Sets the notification name posted for this operation, the request id looked up by a numeric
     * key, a Version header of "2", and removes Accept-Charset from the headers after the base
     * initialize has run.
     */
    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "DashboardSBAOperation";
        requestId = lookupMessage(37);
        headers.put("Version", "2");

        headers.remove("Accept-Charset");
    }
}
