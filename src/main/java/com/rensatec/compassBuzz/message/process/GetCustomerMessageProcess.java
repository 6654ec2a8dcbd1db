/*
 * Runs a GetCustomerMessageOperation and, when its completion notification arrives, saves the
 * parsed notification into the session manager and tells the registered listener. The caller sets
 * a listener and then calls execute2; notificationPosted receives the result and filters it by the
 * operation's name.
 */
package com.rensatec.compassBuzz.message.process;

import com.rensatec.compassBuzz.message.operation.GetCustomerMessageOperation;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.UMGNotification;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class GetCustomerMessageProcess extends BaseProcess
{
	
	public interface MessageListener 
	{
		void onMessageProcessed();
	}
	
	private MessageListener listener6;
	
	@Override
	protected void injectDependencies(AppComponent2 component2)
	{
		component2.inject2(this);
	}
	
	public GetCustomerMessageProcess() 
	{
		super();
		// The time suffix gives each instance its own tag.
		super.setTag("UMGGetCustomerMessageProcess-" + System.currentTimeMillis());
	}
	
	public void setListener(MessageListener listener) 
	{
		this.listener6 = listener;
	}
	
	public void execute2(boolean submitConsent) 
	{
		GetCustomerMessageOperation pOp= new GetCustomerMessageOperation(app);
		// The flag is handed on unchanged to executeOperationWithFlag.
		executeOperationWithFlag(pOp, submitConsent);
	}
	
	@Override
	public String notificationPosted(String notification, Object data)
	{
		notification = super.notificationPosted(notification, data);	
		
		JSONParser parser = JSONParserResponse.getJSONParser(data);
		
		// Must equal the notificationToPost value set in GetCustomerMessageOperation.initialize.
		if(notification.equals("UMGGetCustomerMessageOperation"))
		{
			if(parser instanceof GetCustomerMessageOperation)
			{
				GetCustomerMessageOperation operation = (GetCustomerMessageOperation)parser;
				// On error the stored notification is left as it was, but the listener below is
				// still called, so setListener must run before execute2 or the null listener
				// throws.
				if(!operation.hasError())
				{
					operation.setNotification(operation.getNotification());	
					UMGNotification umgNotification = operation.getNotification();
					sessionManager.setNotification(umgNotification);
				}				
				listener6.onMessageProcessed(); 			
			}
		}			
		
		return notification;
	}
}
