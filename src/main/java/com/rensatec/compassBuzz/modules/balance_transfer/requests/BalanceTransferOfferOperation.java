/*
 * Fetches the balance transfer offers available to one account and parses them into
 * BalanceTransferOffer objects along with a result message. configureRequest sends only
 * accountKey. parseResponse fills offers from the balanceTransferOffers array and reads the result
 * message, and initialize sets the notification name and request id.
 */
package com.rensatec.compassBuzz.modules.balance_transfer.requests;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.BaseJsonOperation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferOffer;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceTransferOfferOperation extends ErrorHandlingOperation {

  private String accountKey;

  private ArrayList<BalanceTransferOffer> offers;
  private String resultMessage;

  public BalanceTransferOfferOperation(
      BuzzApplication application,
      String accountKey) {
    super(application);

    this.accountKey = accountKey;
  }

  /**
   * Every field is read as a string, so numeric rates and amounts reach BalanceTransferOffer
   * unparsed. The feeRate key is stored as promoFeeRate and passed after promoApr and promoTerm.
   */
  private BalanceTransferOffer parseOffer(JSONObject offer) {
    BalanceTransferOffer balanceTransferOffer = null;

    if (offer != null) {
      String offerNumber  = offer.optString("offerNumber");
      String offerDescription = offer.optString("offerDescription");
      String promoFeeRate = offer.optString("feeRate");
      String promoApr = offer.optString("promoApr");
      String promoTerm = offer.optString("promoTerm");
      String maxFee = offer.optString("maxFee");
      String minTransferAmt = offer.optString("minTransferAmt");
      String maxTransferAmt = offer.optString("maxTransferAmt");
      String sourceId = offer.optString("sourceId");
      String gotoApr = offer.optString("gotoApr");
      String feeOption = offer.optString("feeOption");

      balanceTransferOffer = new BalanceTransferOffer(
          offerNumber, offerDescription, promoApr, promoTerm, promoFeeRate, maxFee,
              minTransferAmt, maxTransferAmt, sourceId, gotoApr, feeOption);
    }

    return balanceTransferOffer;
  }

  public ArrayList<BalanceTransferOffer> getOffers() {
    return offers;
  }

  public String getResultMessage() {
    return resultMessage;
  }

  /**
   * True as soon as a response has been parsed, even when the list is empty or the reply was an
   * error, because parseResponse always assigns a new list; false only before parsing.
   */
  public boolean hasOffers() {
    return offers != null;
  }

  @Override
  protected void configureRequest() {
    JSONObject body = new JSONObject();

    try {
      BaseJsonOperation.putStringIfPresent(body, "accountKey", this.accountKey, true);
    }
    catch (JSONException e) {
    }

    String bodyString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
    this.requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyString);
  }

  @Override
  protected void parseResponse() throws JSONException {
    super.parseResponse();

    // Assigned before the error check, which is what makes hasOffers true after any parse.
    offers = new ArrayList<>();

    if (jsonBody != null && !hasError()) {
      JSONArray accounts = jsonBody.optJSONArray("balanceTransferOffers");
      if (accounts != null) {
        for (int i = 0; i < accounts.length(); i++) {
          BalanceTransferOffer offer = parseOffer(accounts.getJSONObject(i));
          // Null offers are skipped here, unlike in the details operations, though parseOffer
          // returns null only for a null object.
          if (null != offer) {
            this.offers.add(offer);
          }
        }
      }
      JSONObject result = jsonBody.optJSONObject("result");
      if (result != null) {
        String resultCode = result.optString("result");
        // resultMessage stays null when no result object is present.
        resultMessage = result.optString("resultMessage");
      }
    }
  }

  @Override
  public void initialize() {
    super.initialize();

    notificationToPost = "BalanceTransferOfferOperation";
    requestId = lookupMessage(176);
  }

}
