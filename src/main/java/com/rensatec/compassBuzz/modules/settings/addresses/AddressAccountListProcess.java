/*
 * Loads the customer's address accounts and the state dropdown through two server operations, and
 * stores what comes back in the session. loadAccountList starts the account request. When its
 * response arrives, notificationPosted hands it to handleAccountList, which reverses the accounts,
 * saves them as the alternate or the regular list and tells the listener. It then requests the
 * states if the session holds none. A states response, recognised by its own tag, is saved to the
 * session when it carries no error.
 */
package com.rensatec.compassBuzz.modules.settings.addresses;

import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.modules.settings.operations.AddressAccountListOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Collections;

public class AddressAccountListProcess
	extends BaseProcess
{

	private AddressAccountListListener						accountListListener;
	private AddressAccountListOperation						accountListOperation;
	private GenericDropdownOperation						dropdownOperation;

	public AddressAccountListProcess()
	{
		this.setTag( "AddressAccountListSBAProcess" + super.getTag() );
	}

	@Override
	protected void injectDependencies( AppComponent2 component )
	{
		component.inject16( this );
	}

	public void setAccountListListener( AddressAccountListListener listener )
	{
		this.accountListListener = listener;
	}

	public void loadAccountList( String addressType, boolean isSwapping, boolean reverse )
	{
		// A new operation is built on each call and gets isSwapping and reverse. Later, the
		// response's isAlternate flag, not isSwapping, decides which session list receives the
		// accounts.
		this.accountListOperation = new AddressAccountListOperation( this.app, addressType, isSwapping, reverse );
		this.executeOperation( this.accountListOperation );
	}

	public void loadStates()
	{
		this.dropdownOperation = new GenericDropdownOperation( this.app, "US_STATES_MIL" );
		this.executeOperation( this.dropdownOperation );
	}

	@Override
	public String notificationPosted( String request, Object results )
	{
		String tag = super.notificationPosted( request, results );
		JSONParser response = JSONParserResponse.getJSONParser( results );
		// Each response is routed by the tag the base class returns. The two tags are checked one
		// after the other, so a tag matching neither goes straight to the final base call.
		if ( "AddressAccountListOperation".equals( tag ) )
		{
			this.handleAccountList( (AddressAccountListOperation) response );
		}

		if ( "GenericDropdownSBAOperation".equals( tag ) )
		{
			this.dropdownOperation = (GenericDropdownOperation) response;
			if ( !this.dropdownOperation.hasError() )
			{
				this.sessionManager.setStatesList( this.dropdownOperation.getDropdownValues() );
			}
		}

		return super.notificationPosted( tag, results );
	}

	private void handleAccountList( AddressAccountListOperation response )
	{
		if ( !response.hasError() )
		{
			// Reverses the returned account list in place before it is stored or passed on.
			Collections.reverse( response.getAccounts() );
			boolean swapping = response.isAlternate();
			if ( swapping )
			{
				this.sessionManager.setAlternateAddressAccounts( response.getAccounts() );
			}
			else
			{
				this.sessionManager.setAddressAccounts( response.getAccounts() );
			}

			this.notifyListener( swapping, response.getAccounts() );
		}

		// Loads the state list when none is stored yet
		if ( this.sessionManager.getStates() == null || this.sessionManager.getStates().size() == 0 )
		{
			// This check runs after error responses too, so a failed account load still triggers
			// the states request while the session's list is null or empty.
			this.loadStates();
		}
	}

	private void notifyListener( boolean swapping, ArrayList<AddressAccountsList> accounts )
	{
		if ( this.accountListListener != null )
		{
			this.accountListListener.onAddressAccountsLoaded( swapping, accounts );
		}
	}

	public interface AddressAccountListListener
	{
		void onAddressAccountsLoaded( boolean swapping, ArrayList<AddressAccountsList> accounts );
	}
}
