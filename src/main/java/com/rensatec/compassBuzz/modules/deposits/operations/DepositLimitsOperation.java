/*
 * Fetches the user's deposit eligibility and limits with an empty JSON request. Only when a body
 * is present and hasError() is false, parseResponse reads three eligibility flags. Through
 * parseLimits it also builds one DepositLimits for the small-business section and one for the
 * consumer section, which the getters then expose. Until such a parse, the limits getters return
 * null and the flags return false. initialize sets the notification name, request id, status code
 * and the Version and Content-Type headers.
 */
package com.rensatec.compassBuzz.modules.deposits.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.model.deposits.DepositLimits;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositLimitsOperation extends ErrorHandlingOperation {

    private DepositLimits consumerLimits;
    private DepositLimits smallBusinessLimits;
    private boolean consumerEligible;
    private boolean smallBusinessEligible;
    private boolean eligible;

    public DepositLimitsOperation(BuzzApplication app)
    {
        super(app);
    }

    /**
     * Converts one limits section. The three amounts go through FormatUtils.parseDecimal on their
     * string form, while the holds and funds-available dates are kept as raw strings. Both the
     * consumer and small-business sections use it, so they must share these keys.
     */
    private static DepositLimits parseLimits(JSONObject jsonBody)
    {
        Double perDepositLimit = FormatUtils.parseDecimal(JSONParser.optString(jsonBody, "perDepositLimit"));
        Double monthlyLimit = FormatUtils.parseDecimal(JSONParser.optString(jsonBody, "monthlyLimit"));
        Double aggregate30DayTotal = FormatUtils.parseDecimal(JSONParser.optString(jsonBody, "aggregate30DayTotal"));
        String onUsHolds = JSONParser.optString(jsonBody, "onUsHolds");
        String transitHolds = JSONParser.optString(jsonBody, "transitHolds");
        String transitPlusHolds = JSONParser.optString(jsonBody, "transitHoldsPlus");
        String onUsFundsAvailableDate = JSONParser.optString(jsonBody, "onUsFundsAvailableDate");
        String transitFundsAvailableDate = JSONParser.optString(jsonBody, "transitFundsAvailableDate");
        String transitPlusFundsAvailableDate = JSONParser.optString(jsonBody, "transitPlusFundsAvailableDate");

        // Holds are passed in the order transit, transit-plus, on-us, which differs from the order
        // they are read in above. The argument position, not the local name, decides which
        // DepositLimits slot receives each value.
        return new DepositLimits(perDepositLimit,
                                 monthlyLimit,
                                 aggregate30DayTotal,
                                 transitHolds,
                                 transitPlusHolds,
                                 onUsHolds,
                                 onUsFundsAvailableDate,
                                 transitFundsAvailableDate,
                                 transitPlusFundsAvailableDate);
    }

    public DepositLimits getConsumerLimits()
    {
        return this.consumerLimits;
    }

    public DepositLimits getSmallBusinessLimits()
    {
        return this.smallBusinessLimits;
    }

    public boolean isConsumerEligible()
    {
        return this.consumerEligible;
    }

    public boolean isEligible()
    {
        return this.eligible;
    }

    public boolean isSmallBusinessEligible()
    {
        return this.smallBusinessEligible;
    }

    @Override
    protected void configureRequest()
    {
        // The request carries no parameters, but an empty object is still serialized as the body.
        JSONObject body = new JSONObject();

        String jsonString = JsonHttpOperation.JsonRequestInformation.generateBody(body);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(jsonString);
    }

    @Override
    protected void parseResponse() throws JSONException
    {
        super.parseResponse();

        // A response flagged as an error leaves every result at its default, even if it carries a
        // body.
        if ((this.jsonBody != null) && !hasError()) {
            String cutOffTime = JSONParser.optString(this.jsonBody, "cutoffTime");
            String feeFundsAvailableDate = JSONParser.optString(this.jsonBody, "feeFundsAvailableDate");

            // optJSONObject returns null when a section is missing or is not an object, so each
            // section is optional. A missing eligibility block leaves all three flags false, and a
            // missing limits block leaves that getter returning null.
            JSONObject depositEligibilityJson = this.jsonBody.optJSONObject("depositEligibilityInformation");
            if (depositEligibilityJson != null) {
                this.eligible = JSONParser.optBoolean(depositEligibilityJson, "eligible");
                this.smallBusinessEligible = JSONParser.optBoolean(depositEligibilityJson, "smallBusinessEligible");
                this.consumerEligible = JSONParser.optBoolean(depositEligibilityJson, "consumerEligible");
            }

            JSONObject smallBusinessLimitsJson = this.jsonBody.optJSONObject("smallBusinessLimitsInformation");
            if (smallBusinessLimitsJson != null) {
                this.smallBusinessLimits = parseLimits(smallBusinessLimitsJson);
            }

            JSONObject consumerLimitsJson = this.jsonBody.optJSONObject("consumerLimitsInformation");
            if (consumerLimitsJson != null) {
                this.consumerLimits = parseLimits(consumerLimitsJson);
            }
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();

        notificationToPost = "DepositLimitsSBAOperation";
        requestId = lookupMessage(62);
        statusCode = 1;
        headers.put("Version", "2");
        headers.put("Content-Type", "application/json");
    }
}
