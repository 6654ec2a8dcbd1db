/*
 * Requests the balance transfer history of one account, optionally including draft transfers, and
 * parses the reply into a list of BalanceTransferDetails plus a result message. configureRequest
 * sends accountKey and returnDraftTransfers as the JSON body. parseResponse fills details and
 * resultMessage once the base class has parsed the reply, and initialize sets the notification
 * name and request id. Both getters return null before a response is parsed.
 */
package com.rensatec.compassBuzz.modules.balance_transfer.requests;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferDetails;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceTransferHistoryOperation extends ErrorHandlingOperation {

  private String accountKey;
  private boolean returnDraftTransfers;

  private ArrayList<BalanceTransferDetails> details;
  private String resultMessage;

  public BalanceTransferHistoryOperation(
      BuzzApplication application,
      String accountKey,
      boolean returnDraftTransfers) {
    super(application);

    this.accountKey        = accountKey;
    this.returnDraftTransfers = returnDraftTransfers;
  }

  private BalanceTransferDetails parseDetails(JSONObject details) {
    BalanceTransferDetails balanceTransferDetails = null;

    if (details != null) {
      // The credit limit is read from creditLmt here, while the delete operation reads
      // creditLimit, so the two replies are parsed with different keys.
      double creditLimit         = details.optDouble("creditLmt");
      double totalTransferred    = details.optDouble("totalTransferred");
      double totalTransferFee    = details.optDouble("totalTransferFee");
      double availCredit         = details.optDouble("availCredit");
      double transferAmt         = details.optDouble("transferAmt");
      double transferFee         = details.optDouble("transferFee");
      String issuerNr            = details.optString("issuerNr");
      String issuerDesc          = details.optString("issuerDesc");
      String accountDesc         = details.optString("accountDesc");
      String accountKey          = details.optString("accountKey");
      String cardNumber          = details.optString("transferCardNr");
      String transferNumber      = details.optString("transferSeq");
      // The transfer date stays a raw string and is passed to the constructor overload that takes
      // a date.
      String transferDt          = details.optString("transferDate");
      String balanceTransferType = details.optString("transferStatus");
      String offerDescription    = details.optString("offerDesc");
      String offerNumber         = details.optString("offerNr");
      String idType              = details.optString("sourceId");

      balanceTransferDetails = new BalanceTransferDetails(
              creditLimit, totalTransferred, totalTransferFee, availCredit, transferAmt, transferFee, issuerNr, issuerDesc,
              accountDesc, accountKey, cardNumber, transferNumber, transferDt, balanceTransferType,
              offerDescription, offerNumber, idType);
    }

    return balanceTransferDetails;
  }

  public ArrayList<BalanceTransferDetails> getDetails() {
    return details;
  }

  public String getResultMessage() {
    return resultMessage;
  }

  @Override
  protected void configureRequest() {
    JSONObject body = new JSONObject();

    // A JSONException here leaves the body with only the keys put before it.
    try {
      BaseJsonOperation.putStringIfPresent(body, "accountKey", this.accountKey, true);
      BaseJsonOperation.putBooleanIfPresent(body, "returnDraftTransfers", this.returnDraftTransfers, true);
    }
    catch (JSONException e) {
    }

    String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
    this.requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
  }

  @Override
  protected void parseResponse() throws JSONException {
    super.parseResponse();

    // Reset on each parse, so after an error reply or a missing body getDetails returns an empty
    // list rather than null.
    details = new ArrayList<>();

    if (jsonBody != null && !hasError()) {
      JSONArray accounts = jsonBody.optJSONArray("details");
      if (accounts != null) {
        for (int i = 0; i < accounts.length(); i++) {
          // parseDetails returns null only for a null object, and getJSONObject throws first on
          // any non-object element, so each entry added is a built detail.
          BalanceTransferDetails details = parseDetails(accounts.getJSONObject(i));
          if (null != this.details) {
            this.details.add(details);
          }
        }
      }

      JSONObject result = jsonBody.optJSONObject("result");
      if (result != null) {
        // Read from result.resultMessage. It stays null when the reply has no result object and
        // becomes an empty string when that object lacks the key.
        resultMessage = result.optString("resultMessage");
      }
    }
  }

  @Override
  public void initialize() {
    super.initialize();

    notificationToPost = "BalanceTransferHistoryOperation";
    requestId = lookupMessage(177);
  }

}
