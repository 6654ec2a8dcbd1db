/*
 * Uploads a deposit: the account key, the amount and the front and back images, each image encoded
 * as JPEG Base64, go in the JSON body. parseResponse builds a Deposit from the server's reply and
 * records whether the item is a treasury check. It turns each depositOptions entry into a
 * DepositOption whose last constructor argument depends on the transitEnabled and transitFeeMode
 * flags. The reply's depositInternalTrxId is the key DepositConfirmOperation later sends.
 */
package com.rensatec.compassBuzz.modules.deposits.operations;

import android.graphics.Bitmap;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.deposits.Deposit;
import com.rensatec.compassBuzz.model.deposits.DepositOption;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DepositSubmitOperation extends ErrorHandlingOperation {

    private Bitmap frontImage;
    private Bitmap backImage;
    private CompassAccount account;
    private Deposit deposit;
    private ArrayList<DepositOption> depositOptions;
    /**
     * Holds the option created last in the parse loop. After parsing it is the final entry of
     * depositOptions, or it stays null if no options came back.
     */
    private DepositOption depositOption;
    private boolean treasuryCheck;
    private double amount;
    private boolean transitFeeMode;
    private final boolean transitEnabled;
    /**
     * softHold is only returned by getSoftHold. It is not put in the request body.
     */
    private boolean softHold;

    public DepositSubmitOperation(BuzzApplication app,
                                  CompassAccount account,
                                  double amount,
                                  Bitmap frontImage,
                                  Bitmap backImage,
                                  boolean softHold,
                                  boolean transitEnabled,
                                  boolean transitFeeMode)
    {
        super(app);
        this.account = account;
        this.amount = amount;
        this.frontImage = frontImage;
        this.backImage = backImage;
        this.softHold = softHold;
        this.transitEnabled = transitEnabled;
        this.transitFeeMode = transitFeeMode;
    }

    public Deposit getDeposit()
    {
        return this.deposit;
    }

    public ArrayList<DepositOption> getDepositOptions()
    {
        return this.depositOptions;
    }

    public Boolean getSoftHold()
    {
        return this.softHold;
    }

    public boolean isTreasuryCheck()
    {
        return this.treasuryCheck;
    }

    @Override
    protected void configureRequest()
    {
        JSONObject body = new JSONObject();
        try {
            // The catch swallows any put that throws, and the keys after it are then left out. A
            // NaN or infinite amount throws at this put.
            body.put("depositAccountKey", this.account.getKeyNumber());
            body.put("depositAmount", this.amount);
            body.put("frontImageBase64", BitmapUtils.encodeJpegBase64(this.frontImage));
            body.put("backImageBase64", BitmapUtils.encodeJpegBase64(this.backImage));
        } catch (JSONException ignored) {}

        String jsonString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonString);
    }

    @Override
    protected void parseResponse() throws JSONException
    {
        super.parseResponse();

        if (this.jsonBody != null) {
            // The funds-available date is read once as text and parsed below with the slash-date
            // parser. Missing keys fall back to org.json defaults: NaN for recognizedAmt, false
            // for ewsSoftHitPresent and treasuryCheck, and 0 for softHitDays.
            String fundsAvailableDate = this.jsonBody.optString("fundsAvailableDate");
            String holds = this.jsonBody.optString("holds");
            String depositInternalTrxId = this.jsonBody.optString("depositInternalTrxId");
            String checkNumber = this.jsonBody.optString("checkNr");
            String description = this.jsonBody.optString("description");
            Date submissionDate = FormatUtils.parseSlashDate(this.jsonBody.optString("submissionDt"));
            double recognizedAmount = this.jsonBody.optDouble("recognizedAmt");
            Date fundsAvailableDateDate = FormatUtils.parseSlashDate(fundsAvailableDate);
            String accountName = this.jsonBody.optString("accountDisplayName");
            boolean softHit = this.jsonBody.optBoolean("ewsSoftHitPresent");
            int softHitDays = this.jsonBody.optInt("softHitDays");

            this.treasuryCheck = this.jsonBody.optBoolean("treasuryCheck");

            this.deposit = new Deposit(depositInternalTrxId,
                                       description,
                                       submissionDate,
                                       recognizedAmount,
                                       fundsAvailableDateDate,
                                       accountName,
                                       holds,
                                       softHit,
                                       softHitDays);

            // Each parse that has a body replaces the list, so an absent or empty depositOptions
            // array yields an empty list, not null.
            this.depositOptions = new ArrayList<>();
            JSONArray deposits = this.jsonBody.optJSONArray("depositOptions");
            if (deposits != null) {
                int count = deposits.length();
                for (int i = 0; i < count; i++) {
                    // getJSONObject throws JSONException for an entry that is not an object. That
                    // ends parseResponse with deposit already set and the earlier options already
                    // in the list.
                    JSONObject depositObject = deposits.getJSONObject(i);
                    String type = depositObject.optString("type");
                    double feeAmount = depositObject.optDouble("feeAmount");
                    int numHolds = depositObject.optInt("holds");
                    Date fundsAvailable = FormatUtils.parseSlashDate(depositObject.optString("fundsAvailableDate"));
                    // The last argument is false for every option when transitEnabled is false.
                    // Otherwise it is true only for type TRANSIT_FEE in fee mode, or TRANSIT
                    // outside it. For example, with fee mode off, options TRANSIT and TRANSIT_FEE
                    // get true and false. A missing type reads as an empty string, so equals never
                    // sees null.
                    if (this.transitEnabled) {
                        if (this.transitFeeMode) {
                            this.depositOption = new DepositOption(type, feeAmount, numHolds, fundsAvailable, type.equals("TRANSIT_FEE"));
                        } else {
                            this.depositOption = new DepositOption(type, feeAmount, numHolds, fundsAvailable, type.equals("TRANSIT"));
                        }
                    } else {
                        this.depositOption = new DepositOption(type, feeAmount, numHolds, fundsAvailable, false);
                    }
                    this.depositOptions.add(this.depositOption);
                }
            }
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();

        notificationToPost = "DepositSubmitOperation";
        requestId = lookupMessage(65);

        // Removes the "version" key after the inherited setup, so no value stored under that exact
        // key is sent with this request.
        headers.remove("version");
    }
}
