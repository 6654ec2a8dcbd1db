/*
 * Fetches the customer's driver's licence details from the server and passes them to the listener
 * given at construction, or shows the server's error in an alert. loadDriverLicense sends the
 * request with the flag set to true. notificationPosted picks out the matching response by its
 * tag.
 */
package com.rensatec.compassBuzz.modules.settings.addresses;

import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.user_profile.UserDriverLicenseInfo;
import com.rensatec.compassBuzz.modules.settings.operations.DriverLicenseInfoOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class DriverLicenseProcess
	extends BaseProcess
{
	private DriverLicenseListener	licenseListener;

	public DriverLicenseProcess( DriverLicenseListener listener )
	{
		// The current time in milliseconds makes the tag differ between instances created at
		// different moments.
		super.setTag( "DriverLicenseSBAProcess-" + System.currentTimeMillis() );
		this.licenseListener = listener;
	}

	@Override
	protected void injectDependencies( AppComponent2 component )
	{
		component.inject2( this );
	}

	public void loadDriverLicense()
	{
		DriverLicenseInfoOperation info = new DriverLicenseInfoOperation( app );
		this.executeOperationWithFlag( info, true );
	}

	@Override
	public String notificationPosted( String request, Object results )
	{
		String tag = super.notificationPosted( request, results );
		JSONParser response = JSONParserResponse.getJSONParser( results );

		switch (tag)
		{
			case "DriverLicenseInfoSBAOperation":
				response = JSONParserResponse.getJSONParser( results );
				// A response of any other type under this tag is ignored.
				if ( response instanceof DriverLicenseInfoOperation )
				{
					DriverLicenseInfoOperation driverLicenseOperation = (DriverLicenseInfoOperation) response;
					if ( !driverLicenseOperation.hasError() )
					{
						// The listener is called without a null check, so the constructor must
						// receive a non-null listener.
						this.licenseListener.onLicenseLoaded( driverLicenseOperation.getDriverLicense() );
					}
					else
					{
						this.alertHelper.showError( driverLicenseOperation.getErrorMessage() );
					}
				}
				break;

			default:
				break;
		}

		return tag;
	}

	public interface DriverLicenseListener
	{
		void onLicenseLoaded( UserDriverLicenseInfo driverLicense );
	}

}
