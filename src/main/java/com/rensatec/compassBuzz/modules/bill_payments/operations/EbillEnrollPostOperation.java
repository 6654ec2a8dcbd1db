package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * EbillEnrollPost operation
 *
 */
public class EbillEnrollPostOperation extends ErrorHandlingOperation {

    private String billerId;
    private ArrayList<String> formFields;
    private ArrayList<String> serviceAddressFields;

    private String billerName;

    /**
     * Filled only by parseResponse; both lists start empty and grow if the same instance parses
     * twice.
     */
    private ArrayList<PreAuthToken> preAuthTokens = new ArrayList<PreAuthToken>();
    private ArrayList<PaperSuppressionOption> paperSuppressionOptions = new ArrayList<PaperSuppressionOption>();


    /**
     * Constructor
     *
     * @param app, application
     * @param billerId, the ebill's payee id
     * @param formFields, alternating keys and values of the request body
     * @param servAddressFields, alternating keys and values of the service address
     */
    public EbillEnrollPostOperation(BuzzApplication app, String billerId, ArrayList<String> formFields,
                           ArrayList<String> servAddressFields){
        super(app);
        this.billerId = billerId;
        this.formFields = formFields;
        this.serviceAddressFields = servAddressFields;
    }

    /**
     * PreAuthToken class
     * <p/>
     * Model for pre auth tokens
     */
    public class PreAuthToken {
        /**
         * The constructor keeps none of its arguments, so the tokens hold no data.
         */
        public PreAuthToken(String name, String regexp, String text, boolean trialDays) {

        }
    }


    public class PaperSuppressionOption {
        /**
         * Likewise stores nothing; the options only count how many were returned.
         */
        public PaperSuppressionOption(boolean embedded, String optionIndex, String text, String url) {
            //do nothing
        }
    }


    /**
     *
     * Parse pre-auth tokens
     *
     * @param json
     * @return PreAuthToken
     */
    private PreAuthToken parsePreAuthToken(JSONObject json) {
        // This list is never read.
        ArrayList<String> regexpArray = new ArrayList<String>();
        PreAuthToken preAuthToken = null;
        if(json != null) {

            String name = json.optString("name");
            String regularExpression = json.optString("regularExpression");
            String restrictionText = json.optString("restrictionText");
            boolean trialPeriodDays = json.optBoolean("trialPeriodDays");

            preAuthToken = new PreAuthToken(name, regularExpression, restrictionText, trialPeriodDays);
        }

        return preAuthToken;
    }


    /**
     * Get biller name
     *
     * @return String, the biller's name
     */
    public String getBillerName(){
        return this.billerName;
    }


    /**
     * Configures the body of the post method from the form fields,
     * with the service address fields nested under "serviceAddress"
     */
    @Override
    protected void configureRequest() {
        // Keys and values alternate: ["accountNumber","123","zip","35203"] gives
        // {"accountNumber":"123","zip":"35203"}. formFields must be non-null and of even length,
        // or get(i + 1) throws IndexOutOfBoundsException.
        JSONObject json = new JSONObject();
        try {

            for (int i = 0; i < formFields.size(); i+=2) {
                json.put(formFields.get(i), formFields.get(i + 1));
            }

            // "serviceAddress" is sent only when address fields exist; an odd-length address list
            // throws like formFields does.
            if (serviceAddressFields != null && serviceAddressFields.size() > 0) {
                JSONObject addr = new JSONObject();
                for (int i = 0; i < serviceAddressFields.size(); i += 2) {
                    addr.put(serviceAddressFields.get(i), serviceAddressFields.get(i + 1));
                }

                json.put("serviceAddress", addr);
            }

        }catch(JSONException e){
            //do nothing
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(json);
        this.requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    /**
     * Parses the data returned from the post

        {
         "billerLogoURL":"billerLogoURL",
         "billerThumbnailImageURL":"billerThumbnailImageURL",
         "billerName":"billerName",
         "billerMoreInfoURL":"billerMoreInfoURL"

          //if payee has preAuthTokens
         "preAuthTokens": [{
             "name": "name",
             "regularExpression": "regularExpression",
             "restrictionText": "restrictionText",
             "trialPeriodDays": "trialPeriodDays"
             }]

         //if payee has paperSuppressionOptions
         "paperSuppressionOptions": [{
             "isEmbedded":true,
             "optionIndex":"optionIndex",
             "text":"text",
             "url":"url"
         }],
         "serviceAddressRequired":true
        }

     *
     * @throws JSONException
     */
    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if(jsonBody != null && !hasError()){
            // Only billerName is kept; the other reads have no effect.
            jsonBody.optString("billerLogoURL");
            jsonBody.optString("billerThumbnailImageURL");
            this.billerName = jsonBody.optString("billerName");
            jsonBody.optString("billerMoreInfoURL");

            jsonBody.optBoolean("serviceAddressRequired");

            //PreAuth tokens
            JSONArray authTokens = jsonBody.optJSONArray("preAuthTokens");
            // Each element must be an object, or getJSONObject throws.
            if (authTokens != null) {
                for (int i = 0; i < authTokens.length(); i++) {
                    PreAuthToken preAuthToken = parsePreAuthToken(authTokens.getJSONObject(i));
                    this.preAuthTokens.add(preAuthToken);
                }
            } else{
                //Create a dummy PreAuthToken so it will always have a length > 0
                this.preAuthTokens.add(new PreAuthToken("name","","",true));
            }

            //Paper Suppression options
            JSONArray paperSuppOpts = jsonBody.optJSONArray("paperSuppressionOptions");
            if(paperSuppOpts != null && paperSuppOpts.length() > 0){
                for(int i = 0; i < paperSuppOpts.length(); i++){
                    JSONObject jsonObj = paperSuppOpts.getJSONObject(i);
                    boolean isEmbedded = jsonObj.optBoolean("isEmbedded");
                    String optionIndex = jsonObj.optString("optionIndex");
                    String text = jsonObj.optString("text");
                    String url = jsonObj.optString("url");

                    PaperSuppressionOption paperSuppOption = new PaperSuppressionOption(isEmbedded,optionIndex,text,url);

                    this.paperSuppressionOptions.add(paperSuppOption);
                }
            }
        }
    }


    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "EbillEnrollPostSBAOperation";
        this.headers.put("Content-Type", "application/json");
        // The same endpoint as EbillEnrollOperation, with the biller id appended as a path
        // segment, e.g. ".../biller42".
        this.requestId = lookupMessage(196) + "/" + this.billerId;
    }
}
