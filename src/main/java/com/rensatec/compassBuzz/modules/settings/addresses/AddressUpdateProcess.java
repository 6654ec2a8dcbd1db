/*
 * Submits an address change to the server and handles the security steps the server may ask for.
 * init stores the address details and calls start, which sets the tag to the update operation's
 * name and registers this object as its own listener; onResult then sends the update with the
 * given code. When the response asks for a one-time code, an OTP request is sent and its challenge
 * is kept for the next submission. When it asks for a password, the current password screen or the
 * listener is told. A completed update clears the account and profile caches and reports the
 * updated accounts; errors go to an alert or to the callback and listener.
 */
package com.rensatec.compassBuzz.modules.settings.addresses;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.addresses.AddressAccountsList;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.modules.settings.operations.AddressUpdateOperation;
import com.rensatec.compassBuzz.modules.transfers.PasswordAuthActivity;
import com.rensatec.compassBuzz.modules.transfers.operations.OTPRequestOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class AddressUpdateProcess
	extends ChallengeProcess
	implements BaseProcess.ProcessListener
{
	private AddressUpdateListener						updateListener;

	private ArrayList<AddressAccountsList>				updatedAccounts;

	/**
	 * The challenge from the last OTP response that succeeded. submitUpdate reads its transaction
	 * and session ids whenever message is set, so it must be filled before then.
	 */
	private OTPRequestChallenge							challenge;

	private EditAddressSBAProcess.AddressKind			addressListener;
	private InternalConstants.DeliveryType				category;
	private InternalConstants.ContactType				operationType;
	private AddressList									addressList;
	/**
	 * Accounts as they were before the update. Their address types are copied onto returned
	 * accounts that have no sequence number.
	 */
	private ArrayList<AddressAccountsList>				accounts;
	private String										addressSource;

	private String										errorMessage;
	private String										errorCode;
	/**
	 * Sent with the update only when message is null, because a set message takes precedence over
	 * it.
	 */
	private String										pendingCode;
	private AddressUpdateCallback						callback;

	public AddressUpdateProcess()
	{
		this.setTag( "AddressUpdateSBAProcess" + super.getTag() );
	}

	@Override
	protected void injectDependencies( AppComponent2 component )
	{
		component.inject3( this );
	}

	@Override
	public OTPRequestChallenge buildChallenge()
	{
		return this.challenge;
	}

	@Override
	public void onResult( String authenticationCode )
	{
		// Only acts when the tag is the update operation's name, which start sets, so a result
		// arriving before start has run is ignored.
		switch (getTag())
		{
			case "AddressUpdateSBAOperation":
				this.submitUpdate( authenticationCode );
				break;
		}
	}

	@Override
	public void showMessage( String message )
	{
		this.message = message;
		this.validateSecurityCode();
	}

	private void validateSecurityCode()
	{
		// An empty code prompts again through the challenge listener with the empty-code text. A
		// non-empty code restarts the flow through start.
		if ( StringUtils.isEmpty( this.message ) )
		{
			this.challengeListener.onMessage( this.getString( R.string.APPROVAL_DIALOG_SECURITY_CODE_EMPTY ) );
		}
		else
		{
			this.start();
		}
	}

	private void notifyFailure()
	{
		if ( this.updateListener != null )
		{
			this.updateListener.onUpdateError( this.updatedAccounts, this.errorMessage, this.errorCode );
		}
	}

	private void notifySuccess( boolean failed )
	{
		if ( this.updateListener != null )
		{
			this.updateListener.onUpdateSuccess( this.updatedAccounts, this.errorMessage, this.errorCode, failed );
		}
	}

	public void setUpdateListener( AddressUpdateListener listener )
	{
		this.updateListener = listener;
	}

	public void setCallback( AddressUpdateCallback callback )
	{
		this.callback = callback;
	}

	public void setPendingCode( String pendingCode )
	{
		this.pendingCode = pendingCode;
	}

	@Override
	public String notificationPosted( String request, Object results )
	{
		/* Handles Security Flow Logic */
		String tag = super.notificationPosted( request, results );
		JSONParser response;
		switch (tag)
		{
			case "OTPRequestSBAOperation":

				response = JSONParserResponse.getJSONParser( results );
				if ( response instanceof OTPRequestOperation )
				{
					OTPRequestOperation otpRequest = (OTPRequestOperation) response;

					// A null most severe error counts as success. A success that carries no
					// challenge does nothing further.
					if ( otpRequest.getMostSevereError() == null )
					{
						if ( otpRequest.getChallenge() != null )
						{
							this.challenge = otpRequest.getChallenge();
							this.completionListener.onComplete2();
						}
					}
					else
					{
						this.alertHelper.showError( otpRequest.getMostSevereError().getCustomerDescription() );
						this.challengeListener.onMessage( this.errorMessage );
					}
				}
				break;

			case "AddressUpdateSBAOperation":

				response = JSONParserResponse.getJSONParser( results );
				if ( response instanceof AddressUpdateOperation )
				{
					AddressUpdateOperation update = (AddressUpdateOperation) response;
					if ( update.getMostSevereError() == null )
					{
						// The checks run in a fixed order: an OTP demand wins over a password
						// demand, and only a response that needs neither counts as a completed
						// update.
						if ( update.isOtpRequired() )
						{
							this.requestChallenge();
						}
						else if ( update.isPasswordRequired() )
						{
							// If the password screen is already in front, that screen shows its
							// password error; otherwise the listener is asked to handle
							// authentication.
							if ( this.app.getCurrentActivity() instanceof PasswordAuthActivity )
							{
								( (PasswordAuthActivity) this.app.getCurrentActivity() ).showPasswordError();
							}
							else
							{
								updateListener.onAuthRequired();
							}
						}
						else
						{
							app.getAccountCache().clearAccountList();
							app.getProfileCache().clear();
							if ( this.callback != null )
							{
								this.callback.onAccountAdded();
							}
							this.errorMessage = null;
							this.updatedAccounts = update.getUpdatedAccounts();
							// With a null account list the listener is never told of success,
							// though the caches were already cleared and the callback already
							// called.
							if ( this.updatedAccounts != null )
							{
								// Accounts returned without a sequence number keep the address type they had before
								for ( AddressAccountsList oldAccount : this.accounts )
								{
									for ( AddressAccountsList newAccount : update.getUpdatedAccounts() )
									{
										// Example: an old account with key "abc" and type X gives
										// type X to a returned account keyed "ABC" that has no
										// sequence number. Returned accounts that have a sequence
										// number keep their own type.
										if ( newAccount.getSequenceNumber() == null )
										{
											if ( newAccount.getAccountKey().equalsIgnoreCase( oldAccount.getAccountKey() ) )
											{
												newAccount.setAddressType( oldAccount.getAddressType() );
											}
										}
									}
								}
								// The operation's failed flag is passed on, so a completed
								// response can still carry a failed flag to the listener.
								this.notifySuccess( update.isFailed() );
							}
						}
					}
					else
					{
						this.errorMessage = update.getErrorMessage();
						this.errorCode = update.getErrorCode();

						// These codes and errors below alert severity are only shown in a dialog
						if ( "IL_IOV_278".equalsIgnoreCase( update.getErrorCode() ) ||
							"IL_INT_233".equalsIgnoreCase( update.getErrorCode() ) ||
							"IL_INT_308".equalsIgnoreCase( update.getErrorCode() ) ||
							update.getMostSevereError().getSeverity().getValue() < ServerError.ServerErrorSeverity.ERROR_SEVERITY_ALERT.getValue() )
						{
							this.alertHelper.showError( this.errorMessage );

						}
						else
						{
							if ( this.callback != null )
							{
								this.callback.onError( update.getErrorCode() );
							}
							this.notifyFailure();
						}
					}
				}
				break;
		}
		return tag;
	}

	public void init( EditAddressSBAProcess.AddressKind addressDetail, InternalConstants.DeliveryType type, InternalConstants.ContactType operationType,
						AddressList addressList, ArrayList<AddressAccountsList> accounts, String addressSource )
	{
		this.addressListener = addressDetail;
		this.category = type;
		this.operationType = operationType;
		this.addressList = addressList;
		this.accounts = accounts;
		this.addressSource = addressSource;

		this.start();
	}

	public void start()
	{
		setTag("AddressUpdateSBAOperation");
		super.setListener( this );
		this.clearCacheAsync();
	}

	public void submitUpdate( String securityCode )
	{
		AddressUpdateOperation updateOperation;
		// There are three request shapes. With a message, the challenge's transaction and session
		// ids go along; otherwise a pending code is sent if one was set; otherwise neither is
		// sent. The security code is sent in all three.
		if ( message != null )
		{
			updateOperation = new AddressUpdateOperation( this.app, this.addressListener, this.addressList, this.accounts, this.addressSource, this.category, this.operationType, this.message,
				this.challenge.getTransactionId(), this.challenge.getSessionId(), null, securityCode );
		}
		else if ( this.pendingCode != null )
		{
			updateOperation = new AddressUpdateOperation( this.app, this.addressListener, this.addressList, this.accounts, this.addressSource, this.category, this.operationType, null,
				null, null, this.pendingCode, securityCode );
		}
		else
		{
			updateOperation = new AddressUpdateOperation( this.app, this.addressListener, this.addressList, this.accounts, this.addressSource, this.category, this.operationType, null,
				null, null, null, securityCode );
		}
		this.executeOperation( updateOperation );
	}

	/**
	 * The challenge screen finished; the completion listener is told.
	 */
	public void onChallengeCompleted()
	{
		if ( this.completionListener != null )
			this.completionListener.onComplete2();
	}

	public void requestChallenge()
	{
		this.executeOperation( new OTPRequestOperation( this.app ) );
	}

	public interface AddressUpdateListener
	{
		/**
		 * Called only for a completed update with a non-null account list. errorMessage is null
		 * here, while errorCode still holds any value left from an earlier error.
		 */
		void onUpdateSuccess( ArrayList<AddressAccountsList> updatedAccounts, String errorMessage, String errorCode, boolean isFailed );

		void onUpdateError( ArrayList<AddressAccountsList> updatedAccounts, String errorMessage, String errorCode );

		void onAuthRequired();
	}

	public interface AddressUpdateCallback
	{
		void onAccountAdded();

		void onError( String errorCode );
	}
}
