/*
 * Sends an edit request for one balance transfer, carrying the offer, account, transfer index,
 * amount and external account number as a JSON body. configureRequest assembles that body from the
 * constructor values, and initialize sets the notification name and request id. parseResponse
 * walks the reply's details array, but because parseDetails yields null, the details list ends
 * with one null entry for each element.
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

public class BalanceTransferEditOperation extends ErrorHandlingOperation {


  private String accountKey;
  private double amount;
  private String externalAccountNumber;
  private String transferIndex;
  private String offerNumber;

  private ArrayList<BalanceTransferDetails> details;

  /**
   * Parameters come in the order accountKey, transferIndex, offerNumber, then amount and
   * externalAccountNumber; the delete operation takes offerNumber before transferIndex.
   */
  public BalanceTransferEditOperation(
      BuzzApplication application,
      String accountKey,
      String transferIndex,
      String offerNumber,
      double amount,
      String externalAccountNumber) {
    super(application);

    this.accountKey          = accountKey;
    this.transferIndex = transferIndex;
    this.offerNumber   = offerNumber;
    this.amount = amount;
    this.externalAccountNumber = externalAccountNumber;
  }

  // Reads the fields but builds no details object; always returns null
  private BalanceTransferDetails parseDetails(JSONObject details) {
    BalanceTransferDetails balanceTransferDetails = null;

    if (details != null) {
      String operationCode       = details.optString("operationCd");
      String customerType        = details.optString("custType");
      // custNr is read as a number, so a value that cannot be converted comes back as NaN.
      double customerNumber      = details.optDouble("custNr");
      String reference           = details.optString("refNr");
      double creditLimit         = details.optDouble("creditLimit");
      double totalTransferred    = details.optDouble("totalTransferred");
      double availCredit         = details.optDouble("availCredit");
      double totalTransferFee    = details.optDouble("totalTransferFee");
      String issuerNumber        = details.optString("issuerNr");
      String issuerName     = details.optString("issuerDesc");
      String transferCardNumber          = details.optString("transferCardNr");
      double transferAmount         = details.optDouble("transferAmt");
      double transferFee         = details.optDouble("transferFee");
      String transferNumber      = details.optString("transferSeq");
      String operationType = details.optString("transferStatus");
      String offerDescription    = details.optString("offerDesc");
      String offerNumber         = details.optString("offerNr");
      String offerClientType = details.optString("sourceId");
    }

    return balanceTransferDetails;
  }

  @Override
  protected void configureRequest() {
    JSONObject body = new JSONObject();

    // A JSONException partway through leaves the body holding only the keys added before it.
    try {
      BaseJsonOperation.putStringIfPresent(body, "offerNumber", this.offerNumber, true);
      BaseJsonOperation.putStringIfPresent(body, "accountKey", this.accountKey, true);
      BaseJsonOperation.putStringIfPresent(body, "transferIndex", this.transferIndex, true);
      // amount is a primitive double, so unlike the strings it can never be null when handed to
      // putDoubleIfPresent.
      BaseJsonOperation.putDoubleIfPresent(body, "amount", this.amount, true);
      BaseJsonOperation.putStringIfPresent(body, "externalAccountNumber", this.externalAccountNumber, true);
    }
    catch (JSONException e) {
    }

    String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
    this.requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
  }


  @Override
  protected void parseResponse() throws JSONException {
    super.parseResponse();

    // Rebuilt on every parse, and it stays empty when jsonBody is null or hasError() reports an
    // error.
    details = new ArrayList<>();

    if (jsonBody != null && !hasError()) {
      // optJSONArray returns null when the details key is missing or is not an array, and the list
      // then stays empty.
      JSONArray accounts = jsonBody.optJSONArray("details");
      if (accounts != null) {
        for (int i = 0; i < accounts.length(); i++) {
          BalanceTransferDetails details = parseDetails(accounts.getJSONObject(i));
          // this.details was just assigned, so this check always passes and each element adds an
          // entry; a details array of three objects yields a list of three nulls.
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

    notificationToPost = "BalanceTransferEditOperation";
    requestId = lookupMessage(181);
  }

}
