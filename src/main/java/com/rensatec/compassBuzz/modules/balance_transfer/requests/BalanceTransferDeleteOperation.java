/*
 * Sends a request naming an offer, an account and a transfer index, and turns the reply's details
 * array into BalanceTransferDetails objects. configureRequest builds the JSON body from the three
 * constructor strings, parseResponse rebuilds the details list after the base class has parsed the
 * reply, and initialize sets the notification name and request id. getDetails returns null until a
 * response is parsed and a list afterwards, which is empty when the reply is missing or flagged as
 * an error.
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

public class BalanceTransferDeleteOperation extends ErrorHandlingOperation {

  private String accountKey;
  private String transferIndex;
  private String offerNumber;

  private ArrayList<BalanceTransferDetails> details;

  /**
   * Takes offerNumber before transferIndex, the reverse of the edit operation's constructor, so
   * callers must match this order.
   */
  public BalanceTransferDeleteOperation(
      BuzzApplication application,
      String accountKey,
      String offerNumber,
      String transferIndex) {
    super(application);

    this.accountKey          = accountKey;
    this.transferIndex = transferIndex;
    this.offerNumber   = offerNumber;
  }

  /**
   * Missing numeric keys come back as NaN and missing string keys as empty strings, following
   * org.json's opt methods, and a null input gives null. The detail is built with the constructor
   * overload that takes no transfer date.
   */
  private BalanceTransferDetails parseDetails(JSONObject details) {
    BalanceTransferDetails balanceTransferDetails = null;

    if (details != null) {
      double creditLimit         = details.optDouble("creditLimit");
      double totalTransferred    = details.optDouble("totalTransferred");
      double totalTransferFee    = details.optDouble("totalTransferFee");
      double availCredit         = details.optDouble("availCredit");
      double transferAmt         = details.optDouble("transferAmt");
      double transferFee         = details.optDouble("transferFee");

      // Several JSON keys feed differently named fields: issuerNr feeds creditLimitAccount,
      // issuerDesc feeds creditLimitCard and accountDesc feeds creditLimitLink.
      String creditLimitAccount  = details.optString("issuerNr");
      String creditLimitCard     = details.optString("issuerDesc");
      String creditLimitLink     = details.optString("accountDesc");
      String accountKey          = details.optString("accountKey");
      String cardNumber          = details.optString("transferCardNr");
      String transferNumber      = details.optString("transferSeq");
      String balanceTransferType = details.optString("transferStatus");
      String offerDescription    = details.optString("offerDesc");
      String offerNumber         = details.optString("offerNr");
      String idType              = details.optString("sourceId");

      balanceTransferDetails = new BalanceTransferDetails(
          creditLimit, totalTransferred, availCredit, totalTransferFee, transferAmt, transferFee,
          creditLimitAccount, creditLimitCard, creditLimitLink, accountKey, cardNumber,
          transferNumber, balanceTransferType, offerDescription, offerNumber, idType);
    }

    return balanceTransferDetails;
  }

  public ArrayList<BalanceTransferDetails> getDetails() {
    return details;
  }

  @Override
  protected void configureRequest() {
    JSONObject body = new JSONObject();

    try {
      // A JSONException partway through leaves the body with only the keys put before it, and the
      // request info is still built from that body.
      BaseJsonOperation.putStringIfPresent(body, "offerNumber", this.offerNumber, true);
      BaseJsonOperation.putStringIfPresent(body, "accountKey", this.accountKey, true);
      BaseJsonOperation.putStringIfPresent(body, "transferIndex", this.transferIndex, true);
    }
    catch (JSONException e) {
    }

    String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
    this.requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
  }

  @Override
  protected void parseResponse() throws JSONException {
    super.parseResponse();

    // Reset on every parse, so a reused operation never keeps details from an earlier reply.
    details = new ArrayList<>();

    if (jsonBody != null && !hasError()) {
      JSONArray accounts = jsonBody.optJSONArray("details");
      if (accounts != null) {
        for (int i = 0; i < accounts.length(); i++) {
          // getJSONObject throws a JSONException when an element is not an object, which ends
          // parsing with the list holding only the earlier entries.
          BalanceTransferDetails details = parseDetails(accounts.getJSONObject(i));
          if (null != this.details) {
            this.details.add(details);
          }
        }
      }

      String resultMessage;
      JSONObject result = jsonBody.optJSONObject("result");
      if (result != null) {
        resultMessage = result.optString("result");
      }
    }
  }

  @Override
  public void initialize() {
    super.initialize();

    notificationToPost = "BalanceTransferDeleteOperation";
    requestId = lookupMessage(182);
  }

}
