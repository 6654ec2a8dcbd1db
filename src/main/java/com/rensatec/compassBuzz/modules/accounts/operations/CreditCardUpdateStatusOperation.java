package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Updates the status of a credit card account.
 */

public class CreditCardUpdateStatusOperation extends ErrorHandlingOperation{

    private String accountKey;
    private String newStatus;
    private String result;
    private String reason;
    /**
     * Creates a new Credit Card Update Status Operation.
     *
     * @param app         the application
     */
    public CreditCardUpdateStatusOperation(BuzzApplication app, String sStatus, String accountKey, String reason ) {
        super(app);
        this.accountKey = accountKey;
        this.newStatus = sStatus;
        this.reason = reason;
    }
    
    public String getResult(){
    	return result;
    }
    
    @Override
    protected void configureRequest(){
    	JSONObject jsRequestBody = new JSONObject();
    	try {
    		jsRequestBody.put("accountKey",accountKey);
    		jsRequestBody.put("newStatus", newStatus);
    		// Throws NullPointerException if the status passed in is null. A reason is sent only
    		// for PERM_BLOCK, matched case-insensitively; any other status drops it.
    		if(newStatus.equalsIgnoreCase("PERM_BLOCK"))
    			jsRequestBody.put("reason", reason);		
        } catch (JSONException ignored) {
        }
    	
    	//encode and set the request body
    	String sRequestBody = JsonHttpOperation.JsonRequestInformation.generateBody(jsRequestBody);
    	requestInfo = new JsonHttpOperation.JsonRequestInformation(sRequestBody);
    }
    
    @Override
    protected void parseResponse() throws JSONException{
    	super.parseResponse();
    	
    	// The result is read only when the base parse found no error, so after a failure it keeps
    	// its previous value, null on a fresh operation.
    	if(jsonBody != null && !hasError()){
    		result = jsonBody.optString("result");
    	}
    }
    
    @Override
    public void initialize() {
        super.initialize();

        // Set the notification to post when the request is processed
        notificationToPost = "CreditCardUpdateStatusOperation";
        // Set the request id
        requestId = lookupMessage(55);
        
    }
}
