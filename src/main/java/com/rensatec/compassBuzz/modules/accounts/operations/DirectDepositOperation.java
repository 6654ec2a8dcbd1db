/*
 * Requests a direct-deposit PDF for one account. The request body is an empty JSON object; the
 * account key travels in the request id path instead. parseResponse records the result text and,
 * only when it reads success, the Base64 document.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class DirectDepositOperation extends ErrorHandlingOperation {

  private CompassAccount account;
	private String documentBase64;
	private String result;
	
	public DirectDepositOperation(BuzzApplication app, CompassAccount account) {
	  super(app);
	  this.account = account;
  }


	public String getDocumentBase64() {
  	return documentBase64;
  }
	
	/**
	 * The check is case-insensitive, so SUCCESS or Success also count. A null result, as before
	 * any reply, gives false.
	 */
	public boolean isSuccess() {
		return "success".equalsIgnoreCase( result );
	}

	// Overridden methods
	// ============================================================================================

  @Override
  protected void configureRequest() {

    requestInfo = new JsonHttpOperation.JsonRequestInformation( JsonHttpOperation.JsonRequestInformation.generateBody( new JSONObject()) );
   
  }

  @Override
  protected void parseResponse() throws JSONException {
    
    super.parseResponse();
    
    if( jsonBody != null ) {        
      
      
      jsonBody.optJSONArray("statementsList");
                
      // org.json optString gives an empty string for a missing result, which returns early and
      // leaves documentBase64 null.
      result = jsonBody.optString("result");

      if( StringUtils.isEmpty(result ) ) {
        return;
      }
      if( isSuccess() ) {
        documentBase64 = jsonBody.optString("documentBase64");
      }
    }
  }

	@Override
	public void initialize()
	{
		super.initialize();				
		notificationToPost = "DirectDepositSBAOperation";
    // The path is the looked-up prefix, then dirdep/pdf/, then the key number, so account must be
    // non-null by this point.
    requestId = lookupMessage( 166 ) + "dirdep/pdf/" +  account.getKeyNumber();
    this.headers.put("Content-Type", "application/json");
    this.statusCode = 1;
	}

	
	
	

}
