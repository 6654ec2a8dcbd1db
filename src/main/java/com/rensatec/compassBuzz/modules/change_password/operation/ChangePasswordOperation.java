/*
 * A network request that sends the current and new password as a JSON body, optionally with an
 * Iovation blackbox, and reads the reset result from the reply. initialize and configureRequest
 * both branch on useIovation: the first chooses the request id, the second decides whether the
 * blackbox goes into the body.
 */
package com.rensatec.compassBuzz.modules.change_password.operation;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.modules.transfers.AccountTransactionsQuery;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordOperation extends ErrorHandlingOperation implements AccountTransactionsQuery {

  private String currentPassword;

  private String newPassword;

  private boolean useIovation;

  private String iovationBlackbox;

  public ChangePasswordOperation(BuzzApplication application, String currentPassword, String newPassword, boolean useIovation,
      String iovationBlackbox) {
    super(application);
    this.currentPassword = currentPassword;
    this.newPassword = newPassword;
    this.useIovation = useIovation;
    this.iovationBlackbox = iovationBlackbox;
  }

  @Override
  public void initialize() {
    super.initialize();
    notificationToPost = "SessionPinSBAOperation";
    if(useIovation){
      // The message id looked up depends only on useIovation; both branches post the same
      // notification.
      requestId = lookupMessage(213);
    }else {
      requestId = lookupMessage(6);
    }
  }

  @Override
  protected void configureRequest() {
    JSONObject parametersJson = new JSONObject();
    try {
      parametersJson.put("currentPwd", currentPassword);
      parametersJson.put("newPwd", newPassword);
      if(useIovation) {
        parametersJson.put("iovationBlackbox",iovationBlackbox);
      }
    } catch (Exception e) {
      // do nothing
    }
    String body = JsonHttpOperation.JsonRequestInformation.generateBody(parametersJson);
    this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
  }

  @Override
  protected void parseResponse() throws JSONException {
    super.parseResponse();
    // Nothing is read when the body or its resetPasswordResult object is absent; a missing
    // lastAuthenticateDate reaches the date parser as the empty string that optString returns.
    if (jsonBody != null) {
      JSONObject response = jsonBody.optJSONObject("resetPasswordResult");
      if (response != null) {
        FormatUtils.parseCompactDate(response.optString("lastAuthenticateDate"));
      }
    }
  }

}
