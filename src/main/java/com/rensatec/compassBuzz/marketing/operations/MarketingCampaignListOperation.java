/*
 * Fetches marketing campaigns with an empty JSON request and turns the response's "campaigns"
 * array into MarketingCampaign objects. initialize sets the notification name, request id and a
 * version header, and configureRequest builds the body. parseResponse passes each campaign entry
 * to parseCampaign, which maps every entry of that campaign's "locationList" through parseLocation
 * into a CampaignList. The result is stored in a static field, so getCampaigns returns the list
 * from the most recent successful parse by any instance.
 */
package com.rensatec.compassBuzz.marketing.operations;

import static com.rensatec.compassBuzz.commons.tools.InternalConstants.DashboardScreen.*;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.DashboardScreen;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.ServiceCode;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.marketing.CampaignList;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketingCampaignListOperation extends ErrorHandlingOperation {

    /**
     * Shared by all instances and null until the first successful parse; each successful parse
     * replaces it with a new list.
     */
    private static ArrayList<MarketingCampaign> campaigns;
    /**
     * Reassigned to a new list for each campaign, so every MarketingCampaign gets its own location
     * list rather than one shared across campaigns.
     */
    private ArrayList<CampaignList> locationLists;

    public MarketingCampaignListOperation(BuzzApplication app) {
        super(app);

    }

    /**
     * Returns null for a null entry, which the caller skips; otherwise both fields fall back to
     * UNKNOWN when absent or unrecognised.
     */
    private CampaignList parseLocation(JSONObject location) {
        CampaignList campaignList = null;

        if (location != null) {

            DashboardScreen dp = UNKNOWN;

            // A missing key gives an empty string, which matches no constant and leaves dp as
            // UNKNOWN; matching ignores case, so "bill_pay" maps to BILL_PAY.
            String screen = location.optString("tbirdLocation");

            if (ACCOUNT_SUMMARY.name().equalsIgnoreCase(screen)) {
                dp = ACCOUNT_SUMMARY;
            } else if (BILL_PAY.name().equalsIgnoreCase(screen)) {
                dp = BILL_PAY;
            } else if (PT_PPT.name().equalsIgnoreCase(screen)) {
                dp = PT_PPT;
            } else if (CHK_SAV_DASHBOARD.name().equalsIgnoreCase(screen)) {
                dp = CHK_SAV_DASHBOARD;
            } else if (CREDIT_PRODUCTS_DASHBOARD.name().equalsIgnoreCase(screen)) {
                dp = CREDIT_PRODUCTS_DASHBOARD;
            } else if (CD_RETIREMENT_DASHBOARD.name().equalsIgnoreCase(screen)) {
                dp = CD_RETIREMENT_DASHBOARD;
            } else if (LOANS_DASHBOARD.name().equalsIgnoreCase(screen)) {
                dp = LOANS_DASHBOARD;
            } else if (ALERTS_SCREEN.name().equalsIgnoreCase(screen)) {
                dp = ALERTS_SCREEN;
            } else if (DEPOSITS_SCREEN.name().equalsIgnoreCase(screen)) {
                dp = DEPOSITS_SCREEN;
            }

            ServiceCode code = ServiceCode.UNKNOWN;
            // Resolved the same way as the screen, by case-insensitive match against the
            // ServiceCode constant names, for example "acsu" to ACSU.
            String screenCode = location.optString("adLocation");

            if (ServiceCode.ACSU.name().equalsIgnoreCase(screenCode)) {
                code = ServiceCode.ACSU;
            } else if (ServiceCode.PTBP.name().equalsIgnoreCase(screenCode)) {
                code = ServiceCode.PTBP;
            } else if (ServiceCode.PTEP.name().equalsIgnoreCase(screenCode)) {
                code = ServiceCode.PTEP;
            } else if (ServiceCode.ACSM.name().equalsIgnoreCase(screenCode)) {
                code = ServiceCode.ACSM;
            } else if (ServiceCode.ACP.name().equalsIgnoreCase(screenCode)) {
                code = ServiceCode.ACP;
            } else if (ServiceCode.ACDR.name().equalsIgnoreCase(screenCode)) {
                code = ServiceCode.ACDR;
            } else if (ServiceCode.ALOA.name().equalsIgnoreCase(screenCode)) {
                code = ServiceCode.ALOA;
            } else if (ServiceCode.ADSH.name().equalsIgnoreCase(screenCode)) {
                code = ServiceCode.ADSH;
            } else if (ServiceCode.AMOB.name().equalsIgnoreCase(screenCode)) {
                code = ServiceCode.AMOB;
            }

            campaignList = new CampaignList(dp, code);
        }
        return campaignList;
    }

    /**
     * Returns null only for a null entry; missing fields fall back to the org.json defaults of 0,
     * false or an empty string.
     */
    private MarketingCampaign parseCampaign(JSONObject campaign) {
        MarketingCampaign mc = null;

        if (campaign != null) {
            // A missing or non-numeric id becomes the text "0" rather than an empty string, and
            // the same holds for campaignCode and leadCode.
            String contentId = String.valueOf(campaign.optInt("contentId"));
            String campaignCode = String.valueOf(campaign.optInt("campaignCode"));
            String campaignName = campaign.optString("campaignName");
            String leadCode = String.valueOf(campaign.optInt("leadCode"));
            int subchannelCode = campaign.optInt("subchannelCode");
            // opt returns null for a missing key, so a missing date reaches the parser as the text
            // "null".
            Date date = FormatUtils.parseSlashDateTime(String.valueOf(campaign.opt("expiryDate")));
            // The int cast drops any fractional part, so a parsed 2.7 gives a sequence number of
            // 2.
            int sequenceNumber = (int)FormatUtils.parseAmount(campaign.optString("sequenceNumber")).doubleValue();
            int leadPriority = campaign.optInt("leadPriority");
            String actionUrl = campaign.optString("actionURLMobile");
            String accountType = campaign.optString("accountType");
            String reservationCode = campaign.optString("reservationCode");
            boolean dplCampaign = campaign.optBoolean("dplCampaign");
            boolean balanceTransfer = campaign.optBoolean("balanceTransfer");
            String accountKey = campaign.optString("accountKey");
            // Point preview links at the production host
            if(actionUrl.contains("http://preview.bank.example")){
                actionUrl = actionUrl.replace("http://preview.bank.example", "http://bank.example");
            }
            String imageUrl = campaign.optString("imageURL");
            if(imageUrl.contains("http://preview.bank.example")){
                imageUrl = imageUrl.replace("http://preview.bank.example", "http://bank.example");
            }

            String cif = campaign.optString("cif");
            Boolean expired = campaign.optBoolean("expired");
            JSONArray arr = campaign.optJSONArray("locationList");
            // Entries that are not JSON objects yield null from optJSONObject and are dropped, so
            // the list can be shorter than the array.
            locationLists = new ArrayList<>();

            if (arr != null){
                CampaignList campaignList;
                int size = arr.length();

                for (int i = 0; i < size; i++) {
                    campaignList = parseLocation(arr.optJSONObject(i));
                    if (campaignList != null){
                        locationLists.add(campaignList);
                    }
                }
            }
            Boolean isSA = campaign.optBoolean("signatureExpress");

            mc = new MarketingCampaign(contentId, campaignCode, campaignName, leadCode, subchannelCode, date, sequenceNumber, leadPriority, actionUrl, imageUrl,locationLists, cif, expired, isSA, application, accountType, balanceTransfer, accountKey, dplCampaign, reservationCode);
        }

        return mc;
    }

    /**
     * Gives callers the campaigns from the last successful parse; null if no parse has succeeded
     * yet.
     */
    public static ArrayList<MarketingCampaign> getCampaigns() {
        return campaigns;
    }

    @Override
    protected void configureRequest() {
        JSONObject jsonobject = new JSONObject();
        // The request carries no parameters, only an empty JSON object.
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(jsonobject);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        // The base parse runs first so jsonBody and the error state are set before they are
        // checked.
        super.parseResponse();
        if (jsonBody != null && !hasError()) {
            MarketingCampaign tmpCampaign;
            // Replaced only when a body is present without error; on failure the previous list
            // stays in place, and a response without "campaigns" yields an empty list.
            campaigns = new ArrayList<>();
            JSONArray arr = jsonBody.optJSONArray("campaigns");

            if (null != arr) {
                int size = arr.length();

                for (int i = 0; i < size; i++) {
                    tmpCampaign = parseCampaign(arr.optJSONObject(i));

                    if (null != tmpCampaign) {
                        campaigns.add(tmpCampaign);
                    }
                }
            }
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        this.notificationToPost = "MarketingListSBAOperation";
        this.requestId = lookupMessage(10);
        // Every request from this operation carries the header version=2.
        headers.put("version", "2");
    }
}
