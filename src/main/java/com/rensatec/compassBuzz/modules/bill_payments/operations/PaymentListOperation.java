/*
 * Fetches bill payments, pending or posted, over a date window with optional account, payee and
 * paging filters, and turns the response into FiservPayment objects. configureRequest fills in
 * default dates when none were given and stores them back into the fields. parseResponse reads the
 * paymentList object, runs each entry through parsePayment, and records the total and a paging
 * marker. parsePayment maps status strings and account type codes to enums and matches the paying
 * account against the application's accounts, building a new CompassAccount from the response when
 * none matches.
 */
package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.fiserv.FiservPayment;
import com.rensatec.compassBuzz.model.fiserv.FiservPaymentPayee;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentListOperation extends ErrorHandlingOperation {
    private String payeeId;

    private String accountKey;
    /**
     * Null selects the default window. configureRequest then overwrites these fields with the
     * computed dates, so a repeated call reuses the same window.
     */
    private String fromDate;
    private String toDate;
    private ArrayList<FiservPayment> payments;
    /**
     * Read from the response, while the constructor's lastTransaction is what the request sends
     * under the same "lastTransaction" key.
     */
    private String lastTransactionId;
    private String lastTransaction;
    /**
     * Comes from optDouble, so it is NaN when paymentList has no totalAmount, and 0.0 before any
     * response.
     */
    private double totalAmount;
    /**
     * True asks for posted payments (status ALL_POSTED, option GENERIC), and false asks for
     * pending ones (status PENDING, option ALL).
     */
    private boolean postedOnly;
    public PaymentListOperation(BuzzApplication application, String fromDate, String toDate, String lastTransaction, String accountKey, String payeeId, boolean postedOnly) {
        super(application);
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.lastTransaction = lastTransaction;
        this.accountKey = accountKey;
        this.payeeId = payeeId;
        this.postedOnly =  postedOnly;
    }

    /**
     * Maps the three-letter code by exact, case-sensitive match, so "CHK" yields CHECKING but
     * "chk" yields UNKNOWN. Null, empty or unlisted codes also give UNKNOWN.
     */
    private CompassAccount.CompassAccountType parseAccountType(String subproduct) {
        CompassAccount.CompassAccountType type = CompassAccount.CompassAccountType.UNKNOWN;
        if ("CHK".equals(subproduct)) {
            type = CompassAccount.CompassAccountType.CHECKING;
        } else if ("SAV".equals(subproduct)) {
            type = CompassAccount.CompassAccountType.SAVINGS;
        } else if ("MMK".equals(subproduct)) {
            type = CompassAccount.CompassAccountType.MONEY_MARKET;
        } else if ("CDS".equals(subproduct)) {
            type = CompassAccount.CompassAccountType.CD;
        } else if ("IRA".equals(subproduct)) {
            type = CompassAccount.CompassAccountType.IRA;
        } else if ("ODP".equals(subproduct)) {
            type = CompassAccount.CompassAccountType.OVERDRAFT_PROTECTION;
        } else if ("LOA".equals(subproduct)) {
            type = CompassAccount.CompassAccountType.LOAN;
        } else if ("LOC".equals(subproduct)) {
            type = CompassAccount.CompassAccountType.LINE_OF_CREDIT;
        } else if ("MOR".equals(subproduct)) {
            type = CompassAccount.CompassAccountType.MORTGAGE;
        } else if ("CRC".equals(subproduct)) {
            type = CompassAccount.CompassAccountType.CREDIT_CARD;
        } else if ("INV".equals(subproduct)) {
            type = CompassAccount.CompassAccountType.INVESTMENT;
        } else if ("RES".equals(subproduct)) {
            type = CompassAccount.CompassAccountType.REAL_ESTATE;
        } else if ("REW".equals(subproduct)) {
            type = CompassAccount.CompassAccountType.REWARDS;
        }
        return type;
    }

    /**
     * Never returns null. Missing keys fall back to org.json defaults (empty string, false, NaN),
     * so an empty payment object still yields a FiservPayment with UNKNOWN status, null payee and
     * null account.
     */
    private FiservPayment parsePayment(JSONObject payment) {
        String status = payment.optString("status");
        boolean automaticPayment = payment.optBoolean("automaticPayment");
        String automaticPaymentType = payment.optString("automaticPaymentType");
        InternalConstants.TransactionStatus tStatus = InternalConstants.TransactionStatus.UNKNOWN;
        // Matching ignores case, and "Processed" maps to RECENT. A missing status arrives from
        // optString as an empty string and stays UNKNOWN.
        if (status != null) {
            if ("Pending".equalsIgnoreCase(status)) {
                tStatus = InternalConstants.TransactionStatus.PENDING;
            } else if ("InProcess".equalsIgnoreCase(status)) {
                tStatus = InternalConstants.TransactionStatus.INPROCESS;
            } else if ("Processed".equalsIgnoreCase(status)) {
                tStatus = InternalConstants.TransactionStatus.RECENT;
            } else if ("Cancelled".equalsIgnoreCase(status)) {
                tStatus = InternalConstants.TransactionStatus.CANCELLED;
            }else if ("Failed".equalsIgnoreCase(status)) {
                tStatus = InternalConstants.TransactionStatus.FAILED;
            } else if ("Filed".equalsIgnoreCase(status)) {
                tStatus = InternalConstants.TransactionStatus.FILED;
            }
        }
        JSONObject mObject = payment.optJSONObject("payee");
        FiservPaymentPayee payee = null;
        // payeeDisplayName is passed as the last constructor argument, separately from the
        // nickname key.
        if (mObject != null) {
            String mName = mObject.optString("name");
            String mNickname = mObject.optString("nickname");
            String mId = mObject.optString("payeeId");
            String mAccount = mObject.optString("accountLast4");
            String nickname = mObject.optString("payeeDisplayName");
            payee = new FiservPaymentPayee(mId, mName, mNickname, mAccount, nickname);
        }
        CompassAccount account = null;
        String accountDisplayName = null;
        JSONObject jAccount = payment.optJSONObject("bankAccount");
        if (jAccount != null) {
            String accountNumber = jAccount.optString("accountKey");
            accountDisplayName = jAccount.optString("accountDisplayName");
            String accountTypeCode = jAccount.optString("accountType");
            CompassAccount.CompassAccountType aType = parseAccountType(accountTypeCode);
            // The lookup matches on both the account number and the parsed type.
            account = application.getCardsSource().getAccountList().getAccountForAccountNumberAndType(accountNumber, aType);
            if(account == null) {
                // Account is not among the user's known accounts: build one from the response data
                String routing = jAccount.optString("routingNr");
                String accountLast4 = jAccount.optString("accountLast4");
                String description = jAccount.optString("accountNickname");
                String nickname = jAccount.optString("accountNickname");

                // The fallback account uses "USD", the accountNickname value as both description
                // and nickname, and the response's routing number and last four digits, with
                // defaults for everything else.
                account = new CompassAccount( accountNumber, aType, accountTypeCode, null, "USD", null, description, false, 0,
                        null, null, 0.0, null, null, 0.0, 0.0, null, 0.0,
                        null, routing, null, null, false, false, false, false,
                        false, false, false, false, false, accountLast4, false, false, null, 0,
                        false, 0,0, null, "", false, false, false, false, false, false,
                        null, false, false, "",null, null,false, false, nickname);
            }
        }
        String id = payment.optString("transactionId");
        // optDouble gives NaN for a missing amount, and that NaN is kept; only the fee below is
        // turned into null.
        Double amount = payment.optDouble("amount");
        String paymentDateString = payment.optString("paymentDt");
        // Both the parsed Date and the raw string are passed to FiservPayment.
        Date date = FormatUtils.parseSlashDate(paymentDateString);
        String n = payment.optString("referenceNr");
        Double paymentFee = payment.optDouble("paymentFee");
        // A missing or non-numeric fee reads as NaN, and converting it to null lets FiservPayment
        // receive no fee rather than a NaN value.
        if (Double.isNaN(paymentFee)) {
            paymentFee = null;
        }
        String ebillId = payment.optString("eBillId");
        String internalTransactionId = payment.optString("internalTransactionId");
        FiservPayment p = new FiservPayment(tStatus, payee, account, id, amount, date, paymentDateString, n, paymentFee, ebillId, internalTransactionId);
        p.setAutomaticPayment(automaticPayment);
        p.setAutomaticPaymentType(automaticPaymentType);
        p.setAccountDisplayName(accountDisplayName);
        return p;
    }

    public String getLastTransactionId() {
        return lastTransactionId;
    }

    public ArrayList<FiservPayment> getPayments() {
        return payments;
    }

    public boolean getPostedOnly(){
        return postedOnly;
    }

    /**
     * Returns an empty string for posted-only lists and "PENDING" otherwise, which differs from
     * the "ALL_POSTED" value the request sends.
     */
    public String getStatus(){
        return postedOnly ? "": "PENDING" ;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    @Override protected void configureRequest() {
        JSONObject req = new JSONObject();
        try {
            // accountKey and payeeId are added only when non-null, so leaving them unset omits the
            // keys instead of sending JSON null.
            if (accountKey != null) {
                BaseJsonOperation.putStringIfPresent(req, "accountKey", accountKey, true);
            }
            if (postedOnly) {
                BaseJsonOperation.putStringIfPresent(req, "status", "ALL_POSTED", true);
                BaseJsonOperation.putStringIfPresent(req, "viewPaymentsOption", "GENERIC", true);
            }
            else {
                BaseJsonOperation.putStringIfPresent(req, "status", "PENDING", true);
                BaseJsonOperation.putStringIfPresent(req, "viewPaymentsOption", "ALL", true);
            }

            if (fromDate != null) {
                BaseJsonOperation.putStringIfPresent(req, "fromDate", fromDate, true);
            } else {
                // Without a from date the window starts 75 days before now. Together with the
                // 75-day default end below, an unset range spans 150 days around the current date,
                // and each computed string is stored back in its field.
                int daysToLook = -75;
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_MONTH, daysToLook);
                fromDate = FormatUtils.formatLocalDate(cal.getTime());
                req.put("fromDate", fromDate);
            }

            if (toDate != null) {
                BaseJsonOperation.putStringIfPresent(req, "toDate", toDate, true);
            } else {
                int daysToLook = 75;
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_MONTH, daysToLook);
                toDate = FormatUtils.formatLocalDate(cal.getTime());
                req.put("toDate", toDate);
            }

            if(payeeId != null) {
                 req.put("payeeId", payeeId);
            }

            // An empty or null marker is sent as explicit JSON null, so the key is always present.
            if (!StringUtils.isEmpty(lastTransaction)) {
                req.put("lastTransaction", lastTransaction);
            } else {
                req.put("lastTransaction", JSONObject.NULL);
            }


        } catch (JSONException ignored) {}
        // The body is built even after a swallowed JSONException, holding only the keys added
        // before it.
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(req);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override protected void parseResponse() throws JSONException {
        super.parseResponse();
        if (jsonBody != null && !hasError()) {
                // payments is replaced with a new empty list on each successful parse, even when
                // paymentList is absent, so callers then see an empty list rather than null.
                payments = new ArrayList<>();
                JSONObject paymentList = jsonBody.optJSONObject("paymentList");

                if (paymentList != null) {
                    totalAmount = paymentList.optDouble("totalAmount");

                    paymentList.optString("subscriberStatus");
                    JSONArray paymentArray = paymentList.optJSONArray("payments");
                    if (paymentArray != null) {
                        for (int i = 0; i < paymentArray.length(); i++) {
                            // getJSONObject throws JSONException for a non-object entry, ending
                            // parsing with only the earlier payments in the list.
                            JSONObject payment = paymentArray.getJSONObject(i);
                            FiservPayment op = parsePayment(payment);
                            if (op != null) {
                                payments.add(op);
                            }
                        }
                    }
                    // Read from the top level of jsonBody, not from paymentList, yet only when
                    // paymentList exists; otherwise lastTransactionId keeps its previous value. An
                    // empty value or the text "null" in any case becomes a null lastTransactionId.
                    String lasttransactionId = jsonBody.optString("lastTransaction");
                    if (!StringUtils.isEmpty(lasttransactionId) && !lasttransactionId.equalsIgnoreCase("null")) {
                        lastTransactionId = lasttransactionId;
                    } else {
                        lastTransactionId = null;
                    }
                }
            }
        }

    @Override public void initialize() {
        super.initialize();
        notificationToPost = "PaymentListSBAOperation";
        // Unlike the add and cancel operations, no version header is added to this request.
        requestId = lookupMessage(68);
    }
}
