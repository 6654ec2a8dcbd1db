/*
 * Starts a new-card request for one account. The key number goes into the request id path, the
 * body is an empty JSON object, and parseResponse keeps only the reply's result text for
 * getResult.
 */
package com.rensatec.compassBuzz.modules.accounts.operations;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCardOriginationOperation extends ErrorHandlingOperation {

	private String keyNumber;
	private String result;
	
	public NewCardOriginationOperation(
	    BuzzApplication app, CompassAccount account ) {
	  super(app);
	  // Only the key number is kept; the account object itself is not stored.
	  this.keyNumber = account.getKeyNumber();
  }

	private void buildUrl() {
  	// Example: a key number K gives the looked-up prefix, then a slash, then K.
  	requestId = lookupMessage( 200 ) + "/" + keyNumber;
  }

	public String getResult() {
  	return result;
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
      // yields an empty string when the card digits are missing
      jsonBody.optString("cardLast4" );       
      // This runs whether or not cardLast4 is present, so the result is set from the reply.
      result = jsonBody.optString("result" );
    }
  }

	@Override
	public void initialize()
	{
		super.initialize();				
		notificationToPost = "NewCardOriginationOperation";
		// The URL is built after super.initialize, from the key number stored by the constructor.
		buildUrl();
    statusCode = 3;
	}

}
