/*
 * Builds and reads a JSON request that changes a debit card's status. The constructor only stores
 * its inputs. configureRequest turns them into the request body, initialize sets the request id,
 * the notification name and a Version header of 3, and parseResponse decides whether the call
 * succeeded and keeps the server's result text for getResult. A reply whose most severe error
 * reaches warning level counts as a failure, so result stays null in that case.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.ServerError;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class DebitCardUpdateStatusOperation extends ErrorHandlingOperation {
    private String debitCardKey;
    private String newStatus;
    private String reason;
    /**
     * Null until a reply parses without error; optString gives an empty string when the reply has
     * no result key.
     */
    private String result;
    private String deliverySpeed;
    private String phoneNumber;

    /**
     * deliverySpeed and phoneNumber go with a block that mails a new card (see configureRequest).
     */
    public DebitCardUpdateStatusOperation(BuzzApplication application, String newStatus, String cardKey, String reason, String deliverySpeed, String phoneNumber) {
        super(application);
        this.debitCardKey = cardKey;
        this.newStatus = newStatus;
        this.reason = reason;
        this.deliverySpeed = deliverySpeed;
        this.phoneNumber = phoneNumber;
    }

    public String getResult() {
        return result;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("debitCardKey", debitCardKey);
            jsonObject.put("newStatus", newStatus);
            // newStatus must be non-null here. The reason is sent only for a permanent block,
            // matched case-insensitively; for any other status the key is still present but set to
            // JSON null.
            if (newStatus.equalsIgnoreCase("PERM_BLOCK")) {
                jsonObject.put("reason", reason);
            } else {
                jsonObject.put("reason", JSONObject.NULL);
            }
            // Delivery details travel only for an expedited request, matched case-insensitively;
            // for a null, empty or other speed, both keys are sent as empty strings.
            if (!StringUtils.isEmpty(deliverySpeed) && deliverySpeed.equalsIgnoreCase("EXPEDITED")) {
                jsonObject.put("deliverySpeed", deliverySpeed);
                jsonObject.put("phoneNumber", phoneNumber);
            } else {
                jsonObject.put("deliverySpeed", "");
                jsonObject.put("phoneNumber", "");
            }

        } catch (JSONException e) {
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonObject);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // Compares the numeric severity values, so a warning counts as a failure, and so does
        // anything ranked above it.
        if (getMostSevereError().getSeverity().getValue() >= ServerError.ServerErrorSeverity.ERROR_SEVERITY_WARNING.getValue()) {
            hasError = true;
        }
        // result is read only when a JSON body exists and no error was flagged, either by the base
        // class or by the severity check above.
        if (jsonBody != null && !hasError()) {
            result = jsonBody.optString("result");
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        notificationToPost = "DebitCardUpdateStatusOperation";
        requestId = lookupMessage(52);
        headers.put("Version", "3");
    }
}
