/*
 * Loads one deposit's details by id, including its front and back images. initialize calls
 * buildUrl, which appends the id to the base path from lookupMessage(64) unless the app runs in
 * simulated mode, and the request body is an empty JSON object. When a body arrives without error,
 * parseResponse reformats the submission date and reads the amount, with -1.0 standing for
 * unknown. It also decodes and scales both Base64 images and packs everything into a Deposit that
 * getDeposit returns.
 */
package com.rensatec.compassBuzz.modules.deposits.operations;

import android.graphics.Bitmap;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AppEnvironment;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.model.deposits.Deposit;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositStatusOperation extends ErrorHandlingOperation {

    private Deposit deposit;
    private String depositId;

    public DepositStatusOperation(BuzzApplication app, String depositId)
    {
        super(app);
        this.depositId = depositId;
    }

    /**
     * Writes the path into requestId. With a depositId of "D1" the result is the base path plus
     * "/D1". In simulated mode the result is the bare base path, so every id maps to the same
     * request. This method reads depositId, so the constructor must have stored it before
     * initialize runs.
     */
    private void buildUrl()
    {
        StringBuilder url = new StringBuilder();
        url.append(lookupMessage(64));

        if (!AppEnvironment.isSimulated()) {
            url.append("/");
            url.append(this.depositId);
        }

        requestId = url.toString();
    }

    public Deposit getDeposit()
    {
        return this.deposit;
    }

    @Override
    protected void configureRequest()
    {
        JSONObject body = new JSONObject();

        String jsonString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonString);
    }

    @Override
    protected void parseResponse() throws JSONException
    {
        super.parseResponse();

        if ((this.jsonBody != null) && !hasError()) {

            String transactionId = this.jsonBody.optString("transactionId");
            // The submission date is kept as a reformatted string here, whereas the confirm and
            // submit operations parse it into a Date.
            String submissionDate = FormatUtils.reformatToTimestamp(this.jsonBody.optString("submissionDt"));
            String recognizedAmountString = this.jsonBody.optString("recognizedAmt");
            double recognizedAmount;
            // org.json's optString returns an empty string, not null, for a missing key, so an
            // empty amount is also treated as unknown.
            if (recognizedAmountString != null && !recognizedAmountString.isEmpty()) {
                recognizedAmount = FormatUtils.parseDecimal(recognizedAmountString);
            } else {
                recognizedAmount = -1.0; // UNKNOWN amount
            }
            String status = this.jsonBody.optString("depositStatus");

            String frontImageBase64 = this.jsonBody.optString("frontBinImage");
            Bitmap frontImage;
            if (frontImageBase64 != null) {
                // Both images go through BitmapUtils.scaleBase64Bitmap with the factor 0.66.
                // Change both calls together to keep the front and back images at the same scale.
                frontImage = BitmapUtils.scaleBase64Bitmap(frontImageBase64, 0.66);
            } else {
                frontImage = null;
            }

            String backImageBase64 = this.jsonBody.optString("backBinImage");
            Bitmap backImage;
            if (backImageBase64 != null) {
                backImage = BitmapUtils.scaleBase64Bitmap(backImageBase64, 0.66);
            } else {
                backImage = null;
            }

            String accountName = this.jsonBody.optString("accountDisplayName");

            this.deposit = new Deposit(transactionId,
                                       accountName,
                                       submissionDate,
                                       recognizedAmount,
                                       status,
                                       true,
                                       frontImage,
                                       backImage,
                                       false);
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();

        notificationToPost = "DepositStatusSBAOperation";
        // buildUrl runs after super.initialize(), so the requestId it writes replaces any value
        // set during the inherited setup.
        buildUrl();
        statusCode = 1;
        headers.put("image-type", "JPEG");
        headers.put("Content-Type", "application/json");
    }
}
