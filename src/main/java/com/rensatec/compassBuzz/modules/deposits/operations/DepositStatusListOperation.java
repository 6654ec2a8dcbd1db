/*
 * Retrieves the deposit status lists for consumer and small-business accounts with an empty JSON
 * request. parseResponse turns the whole response body back into text and lets JsonUtils.fromJson
 * map it onto DepositStatusInformation. It then takes the status detail list from each group that
 * is present. Either getter returns null until a body has been parsed, or when its group is absent
 * from the response.
 */
package com.rensatec.compassBuzz.modules.deposits.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.view.JsonUtils;
import com.rensatec.compassBuzz.model.deposits.DepositStatus;
import com.rensatec.compassBuzz.model.deposits.DepositStatusInformation;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositStatusListOperation extends ErrorHandlingOperation {

    private DepositStatusInformation statusInformation;
    private ArrayList<DepositStatus> consumerDeposits;
    private ArrayList<DepositStatus> smallBusinessDeposits;

    public DepositStatusListOperation(BuzzApplication app)
    {
        super(app);
    }

    public ArrayList<DepositStatus> getConsumerDeposits()
    {
        return this.consumerDeposits;
    }

    public ArrayList<DepositStatus> getSmallBusinessDeposits()
    {
        return this.smallBusinessDeposits;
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

        if (this.jsonBody != null) {
            // The body is rendered back to text so that JsonUtils.fromJson can bind it to
            // DepositStatusInformation in one step. The individual keys are not read here.
            this.statusInformation = JsonUtils.fromJson(this.jsonBody.toString(), DepositStatusInformation.class);
            // Each group is checked on its own. A missing group leaves its list null rather than
            // empty, so callers must handle null.
            if (this.statusInformation.getConsumerDeposits() != null) {
                this.consumerDeposits = this.statusInformation.getConsumerDeposits().getStatusDetail();
            }
            if (this.statusInformation.getSmallBusinessDeposits() != null) {
                this.smallBusinessDeposits = this.statusInformation.getSmallBusinessDeposits().getStatusDetail();
            }
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();

        notificationToPost = "DepositStatusListSBAOperation";
        requestId = lookupMessage(63);
        statusCode = 1;
        headers.put("Content-Type", "application/json");
    }
}
