package com.rensatec.compassBuzz.modules.bill_payments.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * EbillEnroll operation
 *
 */
public class EbillEnrollOperation extends ErrorHandlingOperation {

    private String billerId;
    private String billerLogoUrl;
    private String billerThumbnailUrl;
    private String billerName;
    private String billerMoreInfoUrl;
    private boolean serviceAddressRequired;
    private String restrictionText;

    private ArrayList<PreAuthToken> preAuthTokens = new ArrayList<PreAuthToken>();
    private ArrayList<PaperSuppressionOption> paperSuppressionOptions = new ArrayList<PaperSuppressionOption>();


    /**
     * Constructor
     *
     * @param app
     * @param billerId
     */
    public EbillEnrollOperation(BuzzApplication app, String billerId){
        super(app);
        this.billerId = billerId;
    }

    /**
     * PreAuthToken class
     *
     * Model for pre auth tokens
     */
    public class PreAuthToken {

        private String name;
        private String regularExpression;

        /**
         * Only name and regexp are kept; text and trialDays are dropped.
         */
        public PreAuthToken(String name, String regexp, String text, boolean trialDays){
            this.name = name;
            this.regularExpression = regexp;
        }


        public String getName(){
            return this.name;
        }


        /**
         * Recompiles the pattern on every call. An invalid pattern throws PatternSyntaxException,
         * and an empty pattern matches any input because find succeeds on an empty match. Since
         * find searches for a match rather than requiring a full match, the pattern must be
         * anchored to restrict the whole card number.
         */
        public boolean matchesRegex(String cardNum){
            boolean matches = false;
            Pattern p = Pattern.compile(this.regularExpression);
            Matcher m = p.matcher(cardNum);
            matches = m.find();

            return matches;
        }
    }


    public class PaperSuppressionOption {

        private boolean embedded;
        private String optionIndex;
        private String text;
        private String url;


        public PaperSuppressionOption(boolean embedded, String optionIndex, String text, String url) {
            this.embedded = embedded;
            this.optionIndex = optionIndex;
            this.text = text;
            this.url = url;
        }


        public String getOptionIndex() {
            return this.optionIndex;
        }


        public String getText() {
            return this.text;
        }


        public String getUrl() {
            return this.url;
        }


        public boolean isEmbedded() {
            return this.embedded;
        }

    }

    /**
     *
     * Parse pre-auth tokens
     *
     * @param json
     * @return PreAuthToken, or null when json is null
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
     * Get the Biller logo URL
     *
     * @return billerLogoUrl
     */
    public String getBillerLogoUrl(){
        return this.billerLogoUrl;
    }


    /**
     * Get the Biller information page URL
     *
     * @return billerMoreInfoUrl
     */
    public String getBillerMoreInfoUrl(){
        return this.billerMoreInfoUrl;
    }


    /**
     * Get biller name
     *
     * @return billerName
     */
    public String getBillerName(){
        return this.billerName;
    }


    /**
     * Get biller thumbnail URL
     *
     * @return billerThumbnailUrl
     */
    public String getBillerThumbnailUrl(){
        return this.billerThumbnailUrl;
    }


    /**
     * Get pre-auth tokens
     *
     * @return PreAuthToken array
     */
    public ArrayList<PreAuthToken> getPreAuthTokens(){
        // Returns the live list, not a copy; it is empty when the response had no tokens.
        return this.preAuthTokens;
    }


    /**
     * Get paper suppression options
     *
     * @return PaperSuppressionOption objects
     */
    public ArrayList<PaperSuppressionOption> getPaperSuppressionOptions(){
        return this.paperSuppressionOptions;
    }


    /**
     * Get the biller id
     *
     * @return billerId
     */
    public String getBillerId(){
        return this.billerId;
    }


    /**
     * Get the restriction text for the ebill
     *
     * @return restrictionText
     */
    public String getRestrictionText(){
        // optString gives "" rather than null when the key is absent.
        return this.restrictionText;
    }


    /**
     * Indicates if this biller has service address
     *
     * @return serviceAddressRequired
     */
    public boolean isServiceAddressRequired(){
        return this.serviceAddressRequired;
    }


    /**
     * Configures the body of the post method
     *
     * {}
     */
    @Override
    protected void configureRequest() {
        JSONObject json = new JSONObject();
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

         //if payee requires service address
         "serviceAddressRequired":true
        }

     *
     * @throws JSONException
     */
    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();
        if(jsonBody != null && !hasError()){
            this.billerLogoUrl = jsonBody.optString("billerLogoURL");
            this.billerThumbnailUrl = jsonBody.optString("billerThumbnailImageURL");
            this.billerName = jsonBody.optString("billerName");
            this.billerMoreInfoUrl = jsonBody.optString("billerMoreInfoURL");
            //A literal "null" value means there is no info URL
            if(!StringUtils.isEmpty(this.billerMoreInfoUrl) && this.billerMoreInfoUrl.equalsIgnoreCase("null")){
                this.billerMoreInfoUrl = null;
            }
            //If address required parse to indicate
            this.serviceAddressRequired = jsonBody.optBoolean("serviceAddressRequired");

            //Restriction text, when available for the ebill
            this.restrictionText = jsonBody.optString("restrictionText");

            //PreAuth tokens
            JSONArray authTokens = jsonBody.optJSONArray("preAuthTokens");
            if (authTokens != null) {
                for (int i = 0; i < authTokens.length(); i++) {
                    // A null element in the array would throw inside getJSONObject, so
                    // parsePreAuthToken never receives null from here.
                    PreAuthToken preAuthToken = parsePreAuthToken(authTokens.getJSONObject(i));
                    this.preAuthTokens.add(preAuthToken);
                }
            }

            //Paper Suppression options
            JSONArray paperSuppOpts = jsonBody.optJSONArray("paperSuppressionOptions");
            if(paperSuppOpts != null && paperSuppOpts.length() > 0){
                for(int i = 0; i < paperSuppOpts.length(); i++){
                    JSONObject jsonObj = paperSuppOpts.getJSONObject(i);
                    boolean isEmbedded = jsonObj.optBoolean("isEmbedded");
                    String optionIndex = jsonObj.optString("optionIndex");
                    // "papersuppression" is recognised but gets no special handling, so every
                    // option is stored alike.
                    if(!StringUtils.isEmpty(optionIndex)){
                        if(optionIndex.equalsIgnoreCase("papersuppression")){
                            //no special handling for this option
                        }
                    }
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
        this.notificationToPost = "EbillEnrollSBAOperation";
        // Sets a status code of 1 in addition to the base initialisation.
        this.statusCode = 1;
        this.headers.put("Content-Type", "application/json");

        // The biller id goes into the path; a null id produces the literal ".../null".
        this.requestId = lookupMessage(196) + "/" + this.billerId;
    }
}
