/*
 * Creates a transaction category under a parent category and returns it as a TransactionCategory.
 * configureRequest sends the parent id and name, and parseResponse builds the category from the
 * reply. initialize fixes the Version header at "1".
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.model.accounts.TransactionCategory;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCategoryOperation extends ErrorHandlingOperation
{
    private String parentCategoryId;
    private String categoryName;
    private TransactionCategory category;

    public AddCategoryOperation(BuzzApplication application,
                                String parentCategoryId,
                                String categoryName)
    {
        super(application);

        this.parentCategoryId = parentCategoryId;
        this.categoryName = categoryName;
    }

    public TransactionCategory getCategory()
    {
        return category;
    }

    @Override
    protected void configureRequest()
    {
        JSONObject tServiceBody = new JSONObject();
        try
        {
            tServiceBody.put("parentCategoryId",parentCategoryId);
            tServiceBody.put("categoryName", categoryName);
        }
        catch (JSONException e){
        }
        String body = JsonHttpOperation.JsonRequestInformation.generateBody(tServiceBody);
        requestInfo = new JsonHttpOperation.JsonRequestInformation(body);
    }

    @Override
    protected void parseResponse() throws JSONException {
        super.parseResponse();

        // Only a body without error produces a category; otherwise getCategory stays null.
        if (jsonBody != null && !hasError())
        {
            String categoryId = jsonBody.optString("categoryId");
            String categoryName = jsonBody.optString("categoryName");
            String parentCategoryId2 = jsonBody.optString("parentCategoryId");

            // The category is built from the reply's id and name only, with false and null for the
            // remaining arguments.
            category = new TransactionCategory(categoryId,  categoryName,false,null);
        }
        else
        {
            // if there is no response or we have an error we ensure we trigger one
            hasError = true;
        }
    }

    @Override
    public void initialize()
    {
        super.initialize();

        notificationToPost = "AddCategorySBAOperation";
        requestId = lookupMessage(224);

        headers.put("Version", "1");

        // Set after super.initialize(), so this is the statusCode left once initialize returns.
        statusCode = 2;
    }
}
