/*
 * Fetches payment details for one destination account, identified by its account key.
 * configureRequest sends the key. parseResponse then fills either a credit-card result or a
 * mortgage result, whichever block the response carries. Callers read the outcome through the two
 * getters after the operation completes, and at most one of them is non-null for a single parse.
 * initialize sets the notification name, the request id and a version header, which the request
 * relies on.
 */
package com.rensatec.compassBuzz.modules.business.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.Formatters;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoRequest extends ErrorHandlingOperation {

    /**
     * The account whose payment information is requested; it is sent unchanged as "toAccountKey".
     */
    private String toAccountKey;
    private BusinessTransferAccount.CreditCardInfo creditCardInfo;
    private BusinessTransferAccount.MortgageInfo mortgageInfo;

    /**
     * Constructor.
     *
     * @param application BuzzApplication instance.
     */
    public AccountInfoRequest(BuzzApplication application, String accountKey) {
        super(application);

        toAccountKey = accountKey;
    }

    /**
     * Null unless the last response carried a "ccInfo" object without errors.
     */
    public BusinessTransferAccount.CreditCardInfo getCreditCardInfo() {
        return creditCardInfo;
    }

    /**
     * Null unless the last response had no "ccInfo" but did have an "mtInfo" object without
     * errors.
     */
    public BusinessTransferAccount.MortgageInfo getMortgageInfo() {
        return mortgageInfo;
    }

    @Override
    protected void configureRequest() {
        JSONObject params = new JSONObject();
        try {
            // A failure while putting the key is swallowed, so the body is still generated from
            // whatever params holds.
            params.put("toAccountKey", toAccountKey);
        } catch (JSONException e) {
            //ignore
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(params);
        // set the body
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        // The superclass parse fills jsonBody and the error state that hasError checks below.
        super.parseResponse();

        if (jsonBody != null) {
            // Check whether we had any major error in the request.
            if (!hasError()) {
                // Extract the children objects.
                JSONObject ccInfo = jsonBody.optJSONObject("ccInfo");
                JSONObject mtInfo = jsonBody.optJSONObject("mtInfo");
                // Get the parameters from the JSONObject
                if (ccInfo != null) {

                    double minPaymentAmount;
                    double totalStatementAmount;
                    double currentBalance;
                    Date currentBalanceDate;
                    Date fastPaymentDate;
                    Date paymentDueDate;
                    String paymentDueDateText;
                    String screenType;

                    // optDouble yields NaN for a missing or non-numeric amount, so the credit-card
                    // amounts never make the parse fail.
                    minPaymentAmount = ccInfo.optDouble("minPaymentAmount");
                    totalStatementAmount = ccInfo.optDouble("totalStatementAmount");
                    currentBalance = ccInfo.optDouble("currentBalance");
                    currentBalanceDate =
                            Formatters.FormatUtils.parseSlashDate
                                    (JSONParser.optString(ccInfo, "currentBalanceDate"));
                    fastPaymentDate =
                            Formatters.FormatUtils.parseSlashDate(JSONParser.optString(ccInfo,
                                    "fastPaymentDate"));
                    paymentDueDateText = JSONParser.optString(ccInfo,
                            "paymentDueDate");
                    screenType = ccInfo.optString("screenType");

                    paymentDueDate =
                            Formatters.FormatUtils.parseSlashDate(paymentDueDateText);

                    // Every autopay flag stays false unless the response includes an
                    // "autoPayOptions" object.
                    boolean autoPayEnable = false;
                    boolean disableMinimumPaymentOption = false;
                    boolean disableTotalPaymentOption = false;
                    boolean disableFixedPaymentOption = false;
                    boolean disableOtherDateOption = false;
                    boolean enableManageAutopayLink = false;
                    boolean isSettingAutoPay = false;

                    JSONObject autoPayOptions = ccInfo.optJSONObject("autoPayOptions");
                    if (autoPayOptions != null) {

                        autoPayEnable = autoPayOptions.optBoolean("autoPayEnabled");
                        disableMinimumPaymentOption = autoPayOptions.optBoolean("disableMinimumPaymentOption");
                        disableTotalPaymentOption = autoPayOptions.optBoolean("disableTotalPaymentOption");
                        disableFixedPaymentOption = autoPayOptions.optBoolean("disableFixedPaymentOption");
                        disableOtherDateOption = autoPayOptions.optBoolean("disableOtherDateOption");
                        enableManageAutopayLink = autoPayOptions.optBoolean("enableManageAutopayLink");
                        // Marks that autopay options were actually supplied, which tells them
                        // apart from options that are present but all false.
                        isSettingAutoPay = true;
                    }

                    creditCardInfo =
                            new BusinessTransferAccount.CreditCardInfo(minPaymentAmount,
                                    totalStatementAmount, currentBalance,
                                    currentBalanceDate, fastPaymentDate,
                                    paymentDueDate, screenType, autoPayEnable, disableMinimumPaymentOption,
                                    disableTotalPaymentOption, disableFixedPaymentOption, disableOtherDateOption,
                                    enableManageAutopayLink, isSettingAutoPay);
                } else if (mtInfo != null) {

                    double currentPaymentDue;
                    Date nextPaymentDueDate;
                    boolean regularPaymentStatus;
                    double prinacipal;
                    double payoffamount;
                    Date payoffdate;
                    boolean escrowFlag;
                    double escrowBalance;
                    boolean unPaidLateChargeFlag;
                    double unPaidLateChargeAmount;
                    String screenType;

                    // getDouble throws a JSONException, raised out of parseResponse, when one of
                    // these mortgage amounts is missing or not numeric. The opt calls instead fall
                    // back to false or an empty string.
                    currentPaymentDue = mtInfo.getDouble("currentPaymentDue");
                    nextPaymentDueDate = Formatters.FormatUtils.parseSlashDate(mtInfo.optString("paymentDueDate"));
                    regularPaymentStatus = mtInfo.optBoolean("regularPaymentStatus");
                    prinacipal = mtInfo.getDouble("principalBalanceAmount");
                    payoffamount = mtInfo.getDouble("payOffAmount");
                    payoffdate = Formatters.FormatUtils.parseSlashDate(mtInfo.optString("payOffDate"));
                    escrowFlag = mtInfo.optBoolean("escrowFlag");
                    escrowBalance = mtInfo.getDouble("escrowBalanceAmount");
                    unPaidLateChargeFlag = mtInfo.optBoolean("unPaidLateChargeFlag");
                    unPaidLateChargeAmount = mtInfo.getDouble("unPaidLateChargeAmount");
                    screenType = mtInfo.optString("screenType");

                    // Past-due entries are optional; when the array is absent or empty, both lists
                    // stay null.
                    JSONArray childrens = mtInfo.optJSONArray("pastDueList");

                    int arrayLength = 0;
                    if (childrens != null) {
                        arrayLength = childrens.length();
                    }

                    ArrayList<Date> pastDuesDates = null;
                    ArrayList<Double> pastDuesAmount = null;

                    if (childrens != null && childrens.length() > 0) {

                        JSONObject obj;
                        // The loop keeps only the entry with the earliest date, together with its
                        // amount. For example, dates 03/10, 03/05 and 03/08 give 03/10 first;
                        // 03/05 replaces it, and 03/08 is later, so it is skipped. The result is
                        // 03/05.
                        for (int i = 0; i < arrayLength; i++) {
                            //Create a new array list
                            if (pastDuesDates == null) {
                                pastDuesDates = new ArrayList<>();
                            }
                            if (pastDuesAmount == null) {
                                pastDuesAmount = new ArrayList<>();
                            }
                            //Take the object from the array
                            obj = childrens.getJSONObject(i);
                            // The first entry is always taken, which gives later dates something
                            // to compare against.
                            if (pastDuesDates.size() == 0) {
                                pastDuesDates.add(Formatters.FormatUtils.parseSlashDate(obj.optString("pastDueDate")));
                                pastDuesAmount.add(obj.optDouble("pastDueAmount"));
                            } else {
                                Date next = pastDuesDates.get(0);
                                Date nextDate = Formatters.FormatUtils.parseSlashDate(obj.optString("pastDueDate"));
                                // A date equal to the kept one also replaces it, so among ties the
                                // last entry in the array wins.
                                if (nextDate.compareTo(next) <= 0) {
                                    // Dates and amounts are removed and added together, so the two
                                    // lists stay index-aligned with at most one element each.
                                    pastDuesDates.remove(0);
                                    pastDuesAmount.remove(0);

                                    pastDuesDates.add(Formatters.FormatUtils.parseSlashDate(obj.optString("pastDueDate")));
                                    pastDuesAmount.add(obj.optDouble("pastDueAmount"));
                                }
                            }
                        }
                    }

                    boolean autoDebitFlag = mtInfo.optBoolean("autoDebitFlag");

                    mortgageInfo =
                            new BusinessTransferAccount.MortgageInfo(currentPaymentDue, nextPaymentDueDate,
                                    regularPaymentStatus, prinacipal, escrowFlag, escrowBalance,
                                    payoffamount, payoffdate, (payoffamount > 0), unPaidLateChargeFlag,
                                    unPaidLateChargeAmount, screenType, pastDuesDates, pastDuesAmount, autoDebitFlag);
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();

        // The notification name that listeners receive when this operation finishes.
        notificationToPost = "BusinessInternalSBAAccountInfoOperation";
        requestId = lookupMessage(93);

        // Requests version 2 of the service for this call.
        headers.put("Version", "2");
    }
}
