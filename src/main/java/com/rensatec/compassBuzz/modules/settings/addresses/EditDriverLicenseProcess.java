/*
 * Sends an edited driver's licence to the server and reports the result. updateDriverLicense
 * builds the request from the licence's number and issuing state plus the dates and country code
 * the caller supplies. When the response with the update tag arrives, notificationPosted passes
 * the result string to the listener or shows the error in an alert.
 */
package com.rensatec.compassBuzz.modules.settings.addresses;

import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.user_profile.UserDriverLicenseInfo;
import com.rensatec.compassBuzz.modules.settings.operations.DriverLicenseUpdateOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

public class EditDriverLicenseProcess
	extends BaseProcess
{
	private DriverLicenseEditListener	licenseEditListener;

	public EditDriverLicenseProcess()
	{
		this.setTag( "EditDriverLicenseProcess-" + System.currentTimeMillis() );
	}

	@Override
	protected void injectDependencies( AppComponent2 component )
	{
		component.inject3( this );
	}

	public void setLicenseEditListener( DriverLicenseEditListener listener )
	{
		this.licenseEditListener = listener;
	}

	public void updateDriverLicense( UserDriverLicenseInfo driverLicense, String dr3FormattedDate, String dr5FormattedDate, String savedCountryCode )
	{
		// A null licence sends nothing, so no response and no listener call follow.
		if ( driverLicense != null )
		{
			// The two dates are passed in already formatted, and this method does not convert
			// them.
			DriverLicenseUpdateOperation dlRequest = new DriverLicenseUpdateOperation( app, driverLicense.getDlNumber(), dr3FormattedDate, driverLicense.getDlIssueState(), dr5FormattedDate, savedCountryCode );
			this.executeOperation( dlRequest );
		}
	}

	@Override
	public String notificationPosted( String request, Object results )
	{
		String tag = super.notificationPosted( request, results );
		JSONParser response = JSONParserResponse.getJSONParser( results );

		switch (tag)
		{
			case "DriverLicenseUpdateSBAOperation":
				if ( response instanceof DriverLicenseUpdateOperation )
				{
					DriverLicenseUpdateOperation updateOperation = (DriverLicenseUpdateOperation) response;
					if ( !updateOperation.hasError() )
					{
						// setLicenseEditListener must be called before the response arrives,
						// because the listener is used here without a null check.
						this.licenseEditListener.onLicenseUpdated( updateOperation.getResult() );
					}
					else
					{
						this.alertHelper.showError( updateOperation.getErrorMessage() );
					}
				}
				break;

			default:
				break;
		}

		return tag;
	}

	public interface DriverLicenseEditListener
	{
		void onLicenseUpdated( String result );
	}
}
