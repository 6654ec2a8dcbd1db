/*
 * Uploads a photographed bill as a base64 image and turns the fields recognized in the reply into
 * a PictureBillPaymentExtractedInfo. configureRequest puts only the image into the JSON body, and
 * initialize marks it as jpeg through a header. parseResponse passes
 * transactionDetail.extractedFieldList to extractFields, which keeps the values of known field
 * names and stops once all needed ones are found. The result is read through getExtractedInfo and
 * is null after a reply with an error or no body.
 */
package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.billpayments.PictureBillPaymentExtractedInfo;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * User has taken a picture of a bill, send it as #base64Image and extract the payee and
 * payment information returned in the response.
 */
public class PictureTransactionOperation extends ErrorHandlingOperation {

    private String base64Image;
    /**
     * Cleared at each parse and replaced only when the reply has a body and no error.
     */
    private PictureBillPaymentExtractedInfo extractedInfo;

    public String getImage() {
        return base64Image;
    }

    public PictureBillPaymentExtractedInfo getExtractedInfo() {
        return extractedInfo;
    }

    public PictureTransactionOperation(BuzzApplication application, String base64Image) {
        super(application);
        this.base64Image = base64Image;
    }

    /**
     * Scans entries in order, skipping non-objects and unknown field names; a later entry with the
     * same name overwrites an earlier one unless the loop has already stopped.
     */
    private void extractFields(JSONArray extractedFieldList) {

        int extractedFieldListSize = extractedFieldList.length();

        String payeeName = null;
        String payeeAddress = null;
        String payeeCity = null;
        String payeeState = null;
        String fiveDigitZIP = null;
        String fourDigitZIP = null;
        String payeePhone = null;
        String accountNumber = null;
        Double check_amount = null;

        for (int i = 0; i < extractedFieldListSize; i++) {
            JSONObject extractedField = extractedFieldList.optJSONObject(i);
            if (extractedField != null) {
                String extractedFieldNum = extractedField.optString("extractedFieldNum");
                String valueBest = extractedField.optString("valueBest");
                switch (extractedFieldNum) {
                    case "Payee Name(0)":
                        payeeName = valueBest;
                        break;
                    case "Payee Address1(0)":
                        payeeAddress = valueBest;
                        break;
                    case "Payee City(0)":
                        payeeCity = valueBest;
                        break;
                    case "Payee State(0)":
                        payeeState = valueBest;
                        break;
                    case "Payee ZIP(0)":
                        // a ZIP+4 value comes as "12345-6789"
                        int index = valueBest.indexOf("-");
                        // Without a hyphen the whole value is the five-digit part and any earlier
                        // four-digit part is cleared, e.g. "12345" gives 12345 and null.
                        if (index != -1) {
                            fiveDigitZIP = valueBest.substring(0, index);
                            fourDigitZIP = valueBest.substring(index+1);
                        } else {
                            fiveDigitZIP = valueBest;
                            fourDigitZIP = null;
                        }
                        break;
                    case "Phone Number(0)":
                        payeePhone = valueBest;
                        break;
                    case "Account Number(0)":
                        accountNumber = valueBest;
                        break;
                    case "Amount Due(0)":
                        check_amount = parseAmount(valueBest);
                        break;
                    }

                // Stops as soon as every field except the four-digit ZIP is set, so later entries,
                // even a ZIP+4 that would add it, are not read.
                if (payeeName != null && payeeAddress != null && payeeCity != null && payeeState != null
                        && fiveDigitZIP != null && payeePhone != null && accountNumber != null && check_amount != null) {
                    break;
                }
            }
        }

        // Any field never found stays null in the result.
        extractedInfo = new PictureBillPaymentExtractedInfo(payeeName, payeeAddress, payeeCity, payeeState,
                    fiveDigitZIP, fourDigitZIP, payeePhone, accountNumber, check_amount);

    }

    /**
     * Divides FormatUtils.parseAmount's result by 100, treating it as hundredths, e.g. a parsed
     * 12345 becomes 123.45; a null parse stays null.
     */
    private Double parseAmount(String amount) {

        Double result = FormatUtils.parseAmount(amount);
        if (result != null) {
            result = result / 100;
        }

        return result;
    }

    @Override
    protected void configureRequest() {

        JSONObject json;
        json = new JSONObject();
        try {
            json.put("base64Image", base64Image);

        } catch (JSONException ee) {
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(json);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    /**
     * Clears the previous result first, so a failed reply leaves getExtractedInfo returning null.
     */
    @Override
    protected void parseResponse() throws JSONException {

        super.parseResponse();

        extractedInfo = null;
        if (jsonBody != null && !hasError()) {

            JSONObject transactionDetail = jsonBody.optJSONObject("transactionDetail");
            JSONArray extractedFieldList = transactionDetail.optJSONArray("extractedFieldList");

            extractFields(extractedFieldList);
        }
    }

    /**
     * Besides the notification name and request id, tells the server through the image-type header
     * that the image is jpeg.
     */
    @Override
    public void initialize() {
        super.initialize();

        notificationToPost = "PictureTransactionSBAOperation";
        requestId = lookupMessage(67);
        headers.put("image-type", "jpeg");
    }

}
