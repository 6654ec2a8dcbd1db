package com.rensatec.compassBuzz.modules.settings.addresses;

import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.modules.settings.operations.CustomerInfoOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

/**
 * Loads customer contact details and stores them in the session.
 */
public class CustomerInfoProcess
	extends BaseProcess
{

	private CustomerInfoListener						customerInfoListener;
	private CustomerInfoOperation						operation;

	public CustomerInfoProcess()
	{
		this.setTag( "CustomerInfoSBAProcess" + super.getTag() );
	}

	@Override
	protected void injectDependencies( AppComponent2 component )
	{
		component.inject( this );
	}

	public void setCustomerInfoListener( CustomerInfoListener listener )
	{
		this.customerInfoListener = listener;
	}

	public void loadCustomerInfo( boolean forceRefresh )
	{
		this.operation = new CustomerInfoOperation( this.app );
		// The flag is passed on to the base class, presumably to skip cached data when a refresh
		// is forced.
		this.executeOperationWithFlag( this.operation, forceRefresh );
	}

	@Override
	public String notificationPosted( String request, Object results )
	{
		String tag = super.notificationPosted( request, results );
		JSONParser response = JSONParserResponse.getJSONParser( results );
		if ( "CustomerInfoSBAOperation".equals( tag ) )
		{
			this.saveCustomerInfo( (CustomerInfoOperation) response );
		}
		return tag;
	}

	private void saveCustomerInfo( CustomerInfoOperation response )
	{
		if ( !response.hasError() )
		{
			// The operation keeps what it parsed (segments, flags, the driver's licence preference)
			// in its own static fields, which the session and the trackers read through its static
			// getters, so only the listener is left to notify here.
			this.notifyListener();
		}
	}

	private void notifyListener()
	{
		if ( this.customerInfoListener != null )
		{
			this.customerInfoListener.onCustomerInfoLoaded();
		}
	}

	public interface CustomerInfoListener
	{
		void onCustomerInfoLoaded();
	}
}
