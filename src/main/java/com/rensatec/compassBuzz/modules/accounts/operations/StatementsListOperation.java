/*
 * Fetches the list of monthly statements for an account and turns each entry into an
 * AccountStatement. configureRequest sends the account key with a MONTHLY statement type, and
 * initialize sets a Version header of "2". parseResponse builds the list that getStatements
 * returns.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.accounts.AccountStatement;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StatementsListOperation extends ErrorHandlingOperation
{
    /**
     * Null until a reply containing statementsList is parsed.
     */
    private ArrayList<AccountStatement> statements;
    private CompassAccount account;

    public StatementsListOperation(BuzzApplication application, CompassAccount compassAccount)
    {
        super(application);

        this.account = compassAccount;
    }

    public ArrayList<AccountStatement> getStatements()
    {
        return statements;
    }

    @Override
    protected void configureRequest()
    {
        JSONObject tServiceBody = new JSONObject();

        try
        {
            // account must be non-null here, and its key number is the only account data sent.
            tServiceBody.put("accountKey",account.getKeyNumber());
            tServiceBody.put("statementType","MONTHLY");
        }
        catch (JSONException e)
        {
        }

        String body = JsonHttpOperation.JsonRequestInformation.generateBody(tServiceBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException
    {
        super.parseResponse();

        // A body without statementsList leaves statements null, while an empty array gives an
        // empty list.
        if (jsonBody != null)
        {
            AccountStatement statement = null;

            JSONArray statementsList = jsonBody.optJSONArray("statementsList");
            if (statementsList != null)
            {
                statements = new ArrayList<>();
                JSONObject item;

                String description;
                String statementId;
                String reportId;
                String versionId;
                String sectionCode;

                boolean hasImage;

                for (int i = 0; i < statementsList.length(); i++)
                {
                    statement = null;
                    // A non-object element makes getJSONObject throw, which ends the parse with
                    // statements holding only the earlier entries.
                    item = statementsList.getJSONObject(i);
                    description = item.optString("description");
                    hasImage = item.optBoolean("hasImage");
                    JSONObject tsysStatement = item.optJSONObject("tsysStatement");
                    JSONObject internalStatement = item.optJSONObject("internalStatement");
                    // tsysStatement wins when both nested objects are present and gives a
                    // statement with only a description and statementId. internalStatement gives
                    // report, version and section codes with a null statement id. Entries with
                    // neither are skipped.
                    if (tsysStatement != null)
                    {
                        statementId = tsysStatement.optString("statementId");
                        statement = new AccountStatement(null, null, null, description, statementId);
                    }
                    else if(internalStatement != null)
                    {
                        reportId = internalStatement.optString("reportId");
                        versionId = internalStatement.optString("versionId");
                        sectionCode = internalStatement.optString("sectionCode");
                        statement = new AccountStatement(reportId, versionId, sectionCode, description, null);
                    }

                    if(statement != null)
                    {
                        statements.add(statement);
                    }
                }
            }
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();

        notificationToPost = "StatementsListSBAOperation";
        requestId = lookupMessage(41);
        headers.put("Version", "2");
    }
}
