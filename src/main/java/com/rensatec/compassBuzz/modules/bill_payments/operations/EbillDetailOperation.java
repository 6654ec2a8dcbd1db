/*
 * Fetches the details of one ebill by its id and writes them onto the ebill object passed to the
 * constructor, which getEbill returns. The caller's object is changed in place rather than
 * replaced. configureRequest reads the id from that object, and parseResponse passes the reply to
 * applyDetails only when it has a body and no error. On an error the ebill keeps its earlier
 * values and is not marked as having details.
 */
package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.fiserv.FiservEBill;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * EbillDetail operation
 *
 */
public class EbillDetailOperation extends ErrorHandlingOperation {

    /**
     * Shared with the caller. It must be non-null before configureRequest runs, because its id is
     * read there.
     */
    private FiservEBill ebill;

    /**
     * Constructor
     *
     * @param app, application
     * @param ebill, the ebill
     */
    public EbillDetailOperation(BuzzApplication app, FiservEBill ebill){
        super(app);
        this.ebill = ebill;
    }

    /**
     *
     * Apply details to ebill
     *
     * @param json
     * @return always null; the details are applied to the ebill in place

     {
         "payeeLogoUrl":"payeeLogoUrl",
         "viewBillUrl":"viewBillUrl",
         "iframeSupported":true,
         "allowsAutoPayOfAmountDue":true,
         "allowsAutoPayOfBalanceAmount":true,
         "allowsAutoPayOfMinimumAmountDue":true,
         "allowsAutoPay":true
     }
     */
    private FiservEBill applyDetails(JSONObject json) {
        // Each key missing from the reply becomes "" from optString or false from optBoolean.
        // Those defaults overwrite the ebill, so a missing "allowsAutoPay" turns auto pay off
        // rather than keeping the old value.
        if(json != null) {

            String payeeLogoUrl = json.optString("payeeLogoUrl");
            String viewBillUrl = json.optString("viewBillUrl");
            boolean iframeSupported = json.optBoolean("iframeSupported");
            boolean allowsAutoPayOfAmountDue = json.optBoolean("allowsAutoPayOfAmountDue");
            boolean allowsAutoPayOfBalanceAmount = json.optBoolean("allowsAutoPayOfBalanceAmount");
            boolean allowsAutoPayOfMinimumAmountDue = json.optBoolean("allowsAutoPayOfMinimumAmountDue");
            boolean allowsAutoPay = json.optBoolean("allowsAutoPay");

            this.ebill.setPayeeLogoUrl(payeeLogoUrl);
            this.ebill.setViewBillUrl(viewBillUrl);
            // The "iframeSupported" flag is what decides whether the bill is shown in a web view.
            this.ebill.setDisplayInWebiview(iframeSupported);
            this.ebill.setAllowsAutoPayOfAmountDue(allowsAutoPayOfAmountDue);
            this.ebill.setAllowsAutoPayOfBalanceAmount(allowsAutoPayOfBalanceAmount);
            this.ebill.setAllowsAutoPayOfMinimumAmountDue(allowsAutoPayOfMinimumAmountDue);

            // This is set whenever a non-null body is applied, even when none of the keys above
            // were present.
            this.ebill.setHasDetails(true);
            this.ebill.setAutoPayAllowed(allowsAutoPay);
        }

        return null;
    }

    /**
     * Get ebill
     *
     * @return FiservEBill, the ebill
     */
    public FiservEBill getEbill(){
        return this.ebill;
    }

    /**
     * Configures the body of the post method
     *
     * {"ebillId":"ebillId"}
     */
    @Override
    protected void configureRequest() {
        JSONObject json = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so an ebill without an id sends
            // {}.
            json.put("ebillId", this.ebill.geteBillId());
        }catch(JSONException e){
            //do nothing
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(json);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    /**
     * Parses the data returned from the post

       {
         "payeeLogoUrl":"payeeLogoUrl",
         "viewBillUrl":"viewBillUrl",
         "iframeSupported":true,
         "allowsAutoPayOfAmountDue":true,
         "allowsAutoPayOfBalanceAmount":true,
         "allowsAutoPayOfMinimumAmountDue":true,
         "allowsAutoPay":true
       }
     *
     * @throws JSONException
     */
    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        // Both guards must hold before the ebill is touched, so a failed request leaves it
        // unchanged.
        if(jsonBody != null && !hasError()){
            applyDetails(jsonBody);
        }
    }


    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "EbillDetailSBAOperation";
        this.requestId = lookupMessage(193);
    }
}
