package com.rensatec.compassBuzz.modules.settings.addresses;

import android.app.Activity;
import android.content.Intent;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.model.AuthenticationStep;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.profilemanagement.ContactPhoneInformation;
import com.rensatec.compassBuzz.model.profilemanagement.CustomerContactsList;
import com.rensatec.compassBuzz.model.user_profile.ProfilePhoneInformation;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.settings.DebitCardVerificationActivity;
import com.rensatec.compassBuzz.modules.settings.DeletePhoneNumberActivity;
import com.rensatec.compassBuzz.modules.settings.ProfileActivateAlertsActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePasswordActivity;
import com.rensatec.compassBuzz.modules.settings.ProfileSecurityCodeActivity;
import com.rensatec.compassBuzz.modules.settings.operations.MaskedValueOperation;
import com.rensatec.compassBuzz.modules.settings.operations.PhonePrefixDropDownOperation;
import com.rensatec.compassBuzz.modules.settings.operations.ProfilePhoneOperation;
import com.rensatec.compassBuzz.modules.settings.operations.OtpRequestOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds and updates phone information for a customer, after executing the necessary flow.
 */
public class ProfilePhoneProcess extends ChallengeProcess implements BaseProcess.ProcessListener{
	
	private InternalConstants.PhoneAction operationType;
	private String debitCardNumber;
	private String cardIdentifier;
	private String cardSecurityCode;
	private String accountReference;
	private OTPRequestChallenge otpChallenge;
	private InternalConstants.PhoneLine phoneCategory;
	private PhoneType phoneType;
	private List<DebitCard> debitCards;
	private List<AuthenticationStep> authSteps;
	private InternalConstants.VerificationType currentStep;
	private PhoneStateListener stateListener;
	private ContactPhoneInformation contactInfo;
	
	public static enum PhoneType{
		PRIMARY_PHONE, ALTERNATE_PHONE
	};
	
	private PhoneProcessListener phoneProcessListener;
	private String phone;
	private String originalPhone;
	private String phoneRole;
	private boolean alertsEnabled;
	private boolean createFlow;
	private String securityMask;
	private String countryCode;
	private String resultMessage;
	private ArrayList<PhonePrefixDropDownOperation.DropDownValue> phonePrefixes;
	private boolean primaryMobile;

	@Override
	protected void injectDependencies(AppComponent2 daggerbuilder) {
		daggerbuilder.inject(this);
	}

	public interface PhoneProcessListener{

		public void onPhoneRefreshed(ProfilePhoneProcess process);

		public void onNextStep(ProfilePhoneProcess process, InternalConstants.VerificationType authenticationStep);
	
		public void onPhoneSucceeded(ProfilePhoneProcess process);
	
		public void onPhoneAdded(ProfilePhoneProcess process);
	
		public void onPhoneReset(ProfilePhoneProcess process);
		
		public void onAuthenticationSteps(ProfilePhoneProcess process, List<AuthenticationStep> steps, boolean isDelete);
		
		public void onPhonePrefixes(ProfilePhoneProcess process, ArrayList<PhonePrefixDropDownOperation.DropDownValue> phonePrefixes);
	}

	public interface PhoneStateListener{
		
		public void onPhoneChanged(ProfilePhoneProcess process);
		
		public void onPhoneReset(ProfilePhoneProcess process);
	}
	
	/**
	 * Establishes the listener that will be used to inform of the results of the process.
	 *
	 * @param phoneProcessListener the process listener to be set.
	 */
	public void setListener(PhoneProcessListener phoneProcessListener){
		this.phoneProcessListener = phoneProcessListener;
	}

	/**
	 * Establishes the listener that will be informed of the phone state changes.
	 *
	 * @param stateListener the state listener to be set.
	 */
	public void setStateListener(PhoneStateListener stateListener){
		this.stateListener = stateListener;
	}

	/**
	 * Initializes the process to execute the update phone number operation
	 */
	public ProfilePhoneProcess(){
		super();

		// A timestamp suffix gives each instance its own tag until a start method replaces it with
		// an action name.
		super.setTag("ProfilePhoneSBAProcess-" + System.currentTimeMillis());
		
	}

	/**
	 * Perform basic initialization required to execute the services
	 */
	public void initialize(InternalConstants.PhoneLine type, PhoneType phoneType){
		// Resumes the parent process before the category and type are set, which decide the
		// request contents and which profile phone is updated.
		super.onResume2();
		this.phoneCategory = type;
		this.phoneType = phoneType;
	}

	/**
	 * Returns the profile phone number
	 */
	public String getPhone(){
		return this.phone;
	}
	
	/**
	 * Returns the alert enablement state
	 */
	public boolean getAlertsEnabled(){
		return this.alertsEnabled;
	}
	
	/**
	 * Checks if the given error indicates a duplicate phone number
	 * @param error The error object returned from the service
	 */
	public boolean isDuplicatePhoneError(ServerError error){
		
		boolean duplicateError = false;
		
		if(error!=null){
	        if("WCAX0040".equals(error.getErrorCode())){
	        	duplicateError = true;
	        }
		}
		
        return duplicateError;
	}
	
	/**
	 * Checks if the given error indicates that the alerts activation is blocked
	 * @param error The error object returned from the service
	 */
	public boolean isActivationBlockedError(ServerError error){
		
		boolean eligibilityError = false;
		
		if(error!=null){
	        if("WSMX0021".equals(error.getErrorCode())){
	        	eligibilityError = true;
	        }
		}
		
        return eligibilityError;
	}
	
	/**
	 * @return The role associated with the updated phone number
	 */
	public String getPhoneRole(){
		return this.phoneRole;
	}
	
	/**
	 * Retrieves the result message to display to the user after a successful operation.
	 */	
	public String getResultMessage(){
		return this.resultMessage;
	}
	
	/**
	 * Sets the result message to display to the user after a successful operation.
	 */
	public void setResultMessage(String resultMessage){
		this.resultMessage = resultMessage;
	}
	
	/**
	 * Persists the update to the profile's phone information in the user profile object.
	 */
	public void updateProfilePhone(){
		
		// The profile is assumed to exist, and nothing is written when the contacts list is
		// missing. The country code is set only when one was chosen, so a null code keeps the
		// stored one.
		UserProfile profile = this.sessionManager.getUserProfile();
		CustomerContactsList contactsList = profile.getCustomerContactsList();
		
		if(contactsList!=null){
			switch(phoneType){
				case PRIMARY_PHONE:
					profile.setPhone(this.phone);
					contactsList.updatePrimaryPhoneWithPhoneNumber(this.phone, this.alertsEnabled, this.securityMask);
					if(this.countryCode!=null){
						contactsList.primaryPhone().setCountryCode(this.countryCode);
					}
					break;
				case ALTERNATE_PHONE:
					profile.setAlternatePhone(this.phone);
					contactsList.updateAlternatePhoneWithPhoneNumber(this.phone, this.alertsEnabled, this.securityMask);
					if(this.countryCode!=null){
						contactsList.alternatePhone().setCountryCode(this.countryCode);
					}
					break;
				default:
					break;
			}
		}
	
	}
	
	/**
	 * Informs the listeners that a phone number has been added.
	 */
	public void notifyPhoneAdded(){
		if(this.phoneProcessListener!=null){
			this.phoneProcessListener.onPhoneAdded(this);
		}
		if(this.stateListener!=null){
			this.stateListener.onPhoneChanged(this);
		}
	}
	
	
	/**
	 * Informs the listener that the process succeeded when updating a phone number.
	 */
	public void notifyPhoneSucceeded(){
		if(this.phoneProcessListener!=null){
			this.phoneProcessListener.onPhoneSucceeded(this);
		}
		if(this.stateListener!=null){
			this.stateListener.onPhoneReset(this);
		}
	}
	
	/**
	 * Informs the listener that the phone information has been reset.
	 */
	public void notifyPhoneReset(){
		if(this.phoneProcessListener!=null){
			this.phoneProcessListener.onPhoneReset(this);
		}
		if(this.stateListener!=null){
			this.stateListener.onPhoneReset(this);
		}
	}

	/**
	 * Informs the listener that the phone information has been refreshed.
	 */
	public void notifyPhoneRefreshed(){
		if(this.phoneProcessListener!=null){
			this.phoneProcessListener.onPhoneRefreshed(this);
		}
		if(this.stateListener!=null){
			this.stateListener.onPhoneReset(this);
		}
	}
	
	/**
	 * Informs the listener that the process advanced to the next task in the flow.
	 * @param step the authentication step to be executed in the next flow step.
	 */
	public void notifyNextStep(InternalConstants.VerificationType step){
		if(this.phoneProcessListener!=null){
			this.phoneProcessListener.onNextStep(this, step);
		}
	}

	/**
	 * Informs the listener of the authentication steps that can be chosen to continue the process.
	 * @param authenticationSteps the available authentication steps.
	 * @param isDelete whether the steps belong to a delete operation.
	 */
	public void notifyAuthenticationSteps(List<AuthenticationStep> authenticationSteps, boolean isDelete){
		if(this.phoneProcessListener!=null){
			this.phoneProcessListener.onAuthenticationSteps(this, authenticationSteps, isDelete);
		}
	}
	
	/**
	 * Informs the listener that the process has completed the requesting of phone prefixes.
	 * @param phonePrefixes the list of phone prefixes.
	 */
	private void notifyPhonePrefixes(ArrayList<PhonePrefixDropDownOperation.DropDownValue> phonePrefixes){
		if(this.phoneProcessListener!=null){
			this.phoneProcessListener.onPhonePrefixes(this, phonePrefixes);
		}
	}
	
	/**
	 * Retrieves the phone information related to the customer's primary phone if possible.
	 * If no primary phone information has been retrieved, null will be returned.
	 */
	public ProfilePhoneInformation getPrimaryPhoneInformation(){
		
		ProfilePhoneInformation phone = null;
		
		UserProfile profile = this.sessionManager.getUserProfile();
		
		if(profile!=null){
			String phoneNumber = profile.getPhone();
			if(phoneNumber!=null){
				boolean alertsEnabled = false;
				String countryCode = null;
				String securityMask = null;
				String type = "";
				if(profile.getCustomerContactsList()!=null){
					if(profile.getCustomerContactsList().primaryPhone()!=null){
						ContactPhoneInformation location = profile.getCustomerContactsList().primaryPhone();
						if(location!=null){
							alertsEnabled = location.isAlertsEnabled();
							countryCode = location.getCountryCode();
							securityMask = location.getDisplayMaskedPhoneNumber();
						}
					}
				}
				
				phone = new ProfilePhoneInformation(phoneNumber, alertsEnabled, countryCode, type, securityMask);
			}
		}
		
		return phone;
		
	}

	/**
	 * Retrieves the phone information related to the customer's alternate phone if possible.
	 * If no user profile has been retrieved, null will be returned.
	 */
	public ProfilePhoneInformation getAlternatePhoneInformation(){

		ProfilePhoneInformation phone = null;
		
		UserProfile profile = this.sessionManager.getUserProfile();
		
		if(profile!=null){
			String phoneNumber = null;
			if(profile.getAlternatePhone()!=null){
				phoneNumber = profile.getAlternatePhone();
			}

			boolean alertsEnabled = false;
			String countryCode = null;
			String securityMask = null;
			String type = "";
			if(profile.getCustomerContactsList()!=null){
				if(profile.getCustomerContactsList().alternatePhone()!=null){
					ContactPhoneInformation location = profile.getCustomerContactsList().alternatePhone();
					if(location!=null){
						alertsEnabled = location.isAlertsEnabled();
						countryCode = location.getCountryCode();
						securityMask = location.getDisplayMaskedPhoneNumber();
					}
				}
			}
			
			phone = new ProfilePhoneInformation(phoneNumber, alertsEnabled, countryCode, type, securityMask);
		}
		
		return phone;
		
	}
	
	/**
	 * Checks the phone information retrieved from service for the current phone number
	 * to know if its alerts are enabled.
	 */
	public boolean isContactAlertsEnabled(){
		boolean enabled = false;
		
		if(this.contactInfo!=null){
			enabled = this.contactInfo.isAlertsEnabled();
		}
		
		return enabled;
	}
	
	/**
	 * This method loads the phone prefix options
	 */
	public void loadPhonePrefixes(){
		
		if(this.phonePrefixes==null){
			this.loadingIndicator.show();
			// Prefixes are requested only once per process. Later calls get the cached list
			// without a network call.
			this.executeOperation(new PhonePrefixDropDownOperation(this.app, "PHONE_NUMBER_PREFIX"));
		}
		else{
			this.notifyPhonePrefixes(this.phonePrefixes);
		}
		
	}

	/**
	 * Reverts to the original number in case of a new phone number entry failing.
	 */
	public void revertPhoneEdit(){
		// Restores the original number; the alerts state comes from contactInfo and is false when
		// no contact info was set.
		this.phone = this.originalPhone;
		this.alertsEnabled = this.isContactAlertsEnabled();
	}

	/**
	 * Retrieves the operation that has been currently performed
	 */
	public InternalConstants.PhoneAction getOperationType(){
		
		InternalConstants.PhoneAction operation = null;
		
		if(this.operationType!=null){
			operation = this.operationType;
		}
		
		return operation;
	}

	/**
	 * Sets the operation type performed by the process.
	 */
	public void setOperationType(InternalConstants.PhoneAction operationType) {
		this.operationType = operationType;
	}
	
	/**
	 * Returns the OTP challenge obtained for the operation, if any.
	 */
	@Override
	public OTPRequestChallenge buildChallenge(){
		OTPRequestChallenge challenge = null;
		
		if(this.otpChallenge!=null){
			challenge = this.otpChallenge;
		}
		
		return challenge;
	}	
	
	public void setAlertsEnabled(boolean alertsEnabled) {
		this.alertsEnabled = alertsEnabled;
	}
	
	/**
	 * Performs the pending operation once the authentication data, such as a card PIN
	 * or a password, has been provided.
	 */
	@Override
	public void onResult(String cardPin) {
		// The tag set by the matching start method chooses which request the authentication value
		// is sent with. A tag not listed here does nothing.
		switch(this.getTag()){
		case "ADD_PHONE":
			sendCreatePhone(cardPin);
			break;
		case "UPDATE_PHONE":
			sendUpdatePhoneRequest(cardPin);
			break;
		case "VERIFICATION_CODE":
			sendVerificationCode(cardPin);
			break;
		case "DELETE_PHONE":
			sendDeletePhone(cardPin);
			break;
		case "ACTIVATE_ALERTS":
			activateAlerts(cardPin);
			break;
		}
	}

	/**
	 * <p>
	 * Starts the challenge flow for updating the phone number.
	 * </p>
	 */
	public void startUpdatePhoneFlow() {
		super.setTag("UPDATE_PHONE");
		// Each start method makes this object the challenge listener, so onResult gets the value
		// and sends it using the tag.
		super.setListener(this);
		this.clearCacheAsync();		
	}	 

	/**
	 * <p>
	 * Starts the challenge flow for sending the verification code.
	 * </p>
	 */
	public void startVerificationCode() {
		super.setTag("VERIFICATION_CODE");
		super.setListener(this);
		this.clearCacheAsync();
	}

	/**
	 * Receives the validation code entered by the user and validates it.
	 */
	@Override
	public void showMessage(String message) {
		// The incoming text is treated as the code the user entered and validated straight away.
		this.message = message;
		this.validateOtp();
	}
	
	/**
	 * Sets the value of the updated phone.
	 */
	public void setPhone(String phone){
		this.phone = phone;
	}
	
	/**
	 * Sets phone prefixes
	 */
	public void setPhonePrefixes(ArrayList<PhonePrefixDropDownOperation.DropDownValue> phonePrefixes){
		this.phonePrefixes = phonePrefixes;
	}
	/**
	 * Retrieves the currently retrieved phone prefixes if possible
	 */
	public ArrayList<PhonePrefixDropDownOperation.DropDownValue> getPhonePrefixes(){
		return this.phonePrefixes;
	}
	
	/**
	 * Sets the original value of the phone number before modifying it.
	 * @param originalPhone The value to be set.
	 */
	public void setOriginalPhone(String originalPhone){
		this.originalPhone = originalPhone;
	}
	
	/**
	 * Retrieves the original phone number of the customer.
	 */
	public String getOriginalPhone(){
		return this.originalPhone;
	}	
	
	/**
	 * Sets the PIN for a given debit card and the debit card selected for authentication.
	 *
	 * @param debitCard the debit card to be assigned to the operation.
	 * @param cardPin the PIN of the debit card.
	 */
	public void setDebitCardData(String debitCard, String cardPin) {
		this.cardIdentifier = debitCard;
		this.cardSecurityCode = cardPin;
	}
	
	/**
	 * Sets the masked phone number based on the obtained response.
	 * @param securityMask The masked versin of the phone number being updated.
	 */
	public void setSecurityMask(String securityMask){
		this.securityMask = securityMask;
	}
	
	/**
	 * Sets the phone number's role.
	 * @param phoneRole The role of the phone number being updated.
	 */
	public void setPhoneRole(String phoneRole){
		this.phoneRole = phoneRole;
	}
	
	/**
	 * Gets the masked phone number based on the obtained response.
	 */
	public String getSecurityMask(){
		return this.securityMask;
	}
	
	/**
	 * Retrieves the current step associated with the profile phone number.
	 */
	public InternalConstants.VerificationType getCurrentStep(){
		
		InternalConstants.VerificationType step = null;
		
		if(this.currentStep!=null){
			step = this.currentStep;
		}
		
		return step;
		
	}	
	
	/**
	 * Sets a new step to be checked to determine the flow operation
	 * during the next parsed response.
	 */
	public void setCurrentStep(InternalConstants.VerificationType step){
		this.currentStep = step;
	}
	
	/**
	 * Secures that the country code requested on the next country code operation
	 * is properly set.
	 * 
	 * @param code The country code to be set.
	 */
	public void setCountryCode2(String code){
		this.countryCode = code;
	}
	
	public String getCountryCode(){
		// The default is resolved lazily and then cached in the field, so later calls, including
		// request building, use the same code.
		if(this.countryCode==null){
			this.countryCode = this.getString(R.string.US);
		}
		
		return this.countryCode;
	}

	/**
	 * Retrieves the debit card selected for the operation
	 */
	public String getDebitCardNumber(){
		
		String debitCard = null;
		
		if(this.debitCardNumber!=null){
			
			debitCard = this.debitCardNumber;
		}
		
		return debitCard;
	}
	
	/**
	 * Sets the effective debit card related to the operation.
	 *
	 * @param debitCardNumber the debit card to be assigned to the operation.
	 */
	public void setDebitCardNumber(String debitCardNumber) {
		this.debitCardNumber = debitCardNumber;
	}
	
	/**
	 * Retrieves the debit card selected for the operation
	 */
	public String getCardIdentifier(){
		
		String debitCard = null;
		
		if(this.cardIdentifier!=null){
			
			debitCard = this.cardIdentifier;
		}
		
		return debitCard;
	}	
	
	/**
	 * Retrieves the PIN selected for the operation
	 */
	public String getCardSecurityCode(){
		
		String cardPin = null;
		
		if(this.cardSecurityCode!=null){
			
			cardPin = this.cardSecurityCode;
		}
		
		return cardPin;
	}
	
	/**
	 * @return the list of debit cards set for this operation.
	 */
	public List<DebitCard> getDebitCards(){
		return debitCards;
	}
	
	/**
	 * Validates if the given phone number is valid.
	 */
	public boolean isValidPhoneNumber(String phoneNumber, boolean validate, String countryCode){
		boolean phoneIsValid = false;
		
		if(validate){
			
			int minDigits = 10;
			
			if(countryCode.equalsIgnoreCase(getString(R.string.ES))){
				minDigits = 9;
			}
							
			if(countryCode.equalsIgnoreCase(getString(R.string.MX))){				
				minDigits = 10;
			}
			
			if(phoneNumber.length()>=minDigits){
				phoneIsValid = true;
			}
		}
		else{
			if(phoneNumber.length()<=16){
				phoneIsValid = true;
			}
		}
		
		if(phoneIsValid){
			phoneIsValid = StringUtils.isNumericWithMaxLength(phoneNumber, "0123456789", 16);
		}
		
		return phoneIsValid;
	}
	
	/**
	 * Modifies and validates the phone number in the process.
	 */
	public void submitPhoneChange(){
		
		boolean phoneIsValid = true;
		
		String primaryPhoneNumber = null;
		String alternatePhoneNumber = null;

		String currentPhone = this.originalPhone;
		
		UserProfile profile = this.sessionManager.getUserProfile();
		
		if(profile!=null){
			primaryPhoneNumber = profile.getPhone();
			alternatePhoneNumber = profile.getAlternatePhone();
		}
		
		boolean isEmpty = StringUtils.isEmpty(this.phone);
				
		// The phone counts as unmodified when both values are null or the new value equals the
		// original. An empty string against a null original counts as a change and goes on to the
		// add or update flow.
		if(((this.phone==null) && (currentPhone==null)) || ((this.phone!=null) && (this.phone.equals(currentPhone)))){
			this.alertHelper.showWarning(this.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_PHONE_NOT_MODIFIED_ERROR));
			phoneIsValid = false;
		}
		else{
			// Format checks are skipped for an empty phone, so clearing the number passes
			// validation.
			if ((!isEmpty) && (!this.isValidPhoneNumber(this.phone, true, this.getCountryCode()))){
				this.alertHelper.showError(this.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_PHONE_INVALID_ERROR));
				phoneIsValid = false;
			}
			else if((!isEmpty) && ((this.phone.equals(primaryPhoneNumber)) || (this.phone.equals(alternatePhoneNumber)))){
				this.alertHelper.showWarning(this.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_EQUAL_PHONES_ERROR));
				phoneIsValid = false;
			}
		}

		
		if(phoneIsValid){
			// With no original number this is an add; otherwise it is an update. A pending
			// verification-code step sends the code again instead of starting a new update.
			if(StringUtils.isEmpty(currentPhone)){
				super.setTag("ADD_PHONE");
				super.setListener(this);
				this.clearCacheAsync();
			}
			else{

				InternalConstants.VerificationType step = this.getCurrentStep();
				if((step!=null) && (step.equals(InternalConstants.VerificationType.VERIFICATION_CODE))){
					this.startVerificationCode();
				}
				else{
					this.startUpdatePhoneFlow();
				}
			}
		}
	}

	/**
	 * Sends a request to add a phone number to the customer.
	 *
	 * @param password the authentication value provided by the user.
	 */
	public void sendCreatePhone(String password){
		InternalConstants.PhoneLine phoneCategory = this.phoneCategory;
		this.loadingIndicator.show();
		this.executeOperation(new ProfilePhoneOperation(this.app,InternalConstants.PhoneAction.CREATE_PHONE, this.phone, phoneCategory,this.getCurrentStep(),this.getDebitCardNumber(), 
				this.message,this.buildChallenge(),this.getCardIdentifier(),this.getCardSecurityCode(), this.accountReference, this.getCountryCode(), password));				

	}	

	/**
	 * <p>
	 * Starts the challenge flow for deleting the phone number.
	 * </p>
	 */
	public void startDeletePhone() {
		super.setTag("DELETE_PHONE");
		super.setListener(this);
		this.clearCacheAsync();		
	}	 

	/**
	 * Sends a request to delete a phone number of the customer.
	 */
	public void sendDeletePhone(String password){
		InternalConstants.PhoneLine phoneCategory = this.phoneCategory;
		this.loadingIndicator.show();
		this.executeOperation(new ProfilePhoneOperation(this.app,InternalConstants.PhoneAction.DELETE_PHONE, this.getPhone(),phoneCategory,this.getCurrentStep(),this.getDebitCardNumber(), 
				this.message,this.buildChallenge(),this.getCardIdentifier(),this.getCardSecurityCode(), this.accountReference, this.getCountryCode(), password));
	}	
	
	/**
	 * Retrieves the security mask displayed for a given phone number.
	 * @param source
	 * @param identifier
	 */
	public void sendSecurityMaskRequest(InternalConstants.ContactMethod source, String identifier, String countryCode){
		this.loadingIndicator.show();
		this.executeOperation(new MaskedValueOperation(this.app, source, identifier, countryCode));
	}
	
	/**
	 * Requests an OTP for the given phone category.
	 */
	public void sendOtpRequest(InternalConstants.PhoneLine category){
		this.executeOperation(new OtpRequestOperation(this.app, category));
	}
	
	/**
	 * <p>
	 * Delegates the execution of the profile phone operation with the present
	 * parameters requested by the activity
	 * </p>
	 * @param password the authentication value provided by the user.
	 */
	public void sendUpdatePhoneRequest(String password){
		InternalConstants.PhoneLine phoneCategory = this.phoneCategory;
		this.loadingIndicator.show();
		this.executeOperation(new ProfilePhoneOperation(this.app,InternalConstants.PhoneAction.MODIFY_PHONE, this.phone, phoneCategory, this.getCurrentStep(), this.getDebitCardNumber(),
				this.message, this.buildChallenge(),this.getCardIdentifier(),this.getCardSecurityCode(), this.accountReference, this.getCountryCode(), password));
	}
	
	/**
	 * Sends the verification code entered by the user to the service.
	 * @param password the authentication value provided by the user.
	 */
	public void sendVerificationCode(String password){
		
		// The entered code is sent in the account-reference position, and the message slot is left
		// null.
		String validationCode = this.message;
		InternalConstants.PhoneLine phoneCategory = this.phoneCategory;
		
		this.loadingIndicator.show();
		this.executeOperation(new ProfilePhoneOperation(this.app, InternalConstants.PhoneAction.VALIDATE_OPERATION, this.phone, phoneCategory,
				InternalConstants.VerificationType.VERIFICATION_CODE, this.getDebitCardNumber(), null, this.buildChallenge(),this.getCardIdentifier(),this.getCardSecurityCode(),
				validationCode, this.getCountryCode(), password));
	}

	/**
	 * Performs the required validations before decoding and parsing the current
	 * response.
	 */
	@Override
	public String notificationPosted(String notificationID, Object decodedPostedObject) {

		String classSBAID = super.notificationPosted(notificationID, decodedPostedObject);

        JSONParser parser = JSONParserResponse.getJSONParser(decodedPostedObject);

		// The switch keys on the identifier returned by the parent class. Each branch fetches the
		// parser again from the same posted object and acts only when it has the expected
		// operation type, so any other notification passes through unchanged and is returned to
		// the caller.
		switch(classSBAID){
		case "ProfilePhoneSBAOperation":

			if(parser instanceof ProfilePhoneOperation){
				ProfilePhoneOperation phoneDAO = (ProfilePhoneOperation) parser;
				
				this.loadingIndicator.hide();

				if(phoneDAO.hasError()){
					this.alertHelper.showError(phoneDAO.getErrorMessage());
				}
				else{
					InternalConstants.PhoneAction operation = phoneDAO.getAction();
					
					switch(operation){
						case MODIFY_PHONE:
							this.handleUpdateResponse(phoneDAO, false);
							this.setOperationType(phoneDAO.getAction());
							this.setPhoneRole(this.phoneRole = phoneDAO.getMobileTypeCode());
							break;
						case DELETE_PHONE:
							this.handleDeleteResponse(phoneDAO);
							break;
						case ACTIVATE_ALERTS:
							this.handleActivateAlertsResponse(phoneDAO);
							break;
						case CREATE_PHONE:
							this.handleUpdateResponse(phoneDAO, true);
							this.setOperationType(phoneDAO.getAction());
							this.setPhoneRole(this.phoneRole = phoneDAO.getMobileTypeCode());
							break;
						case VALIDATE_OPERATION:
							this.handleValidateResponse(phoneDAO);
							break;
						default:
							break;	
					}

				}

			}
			
			break;
			
		case "SecurityMaskSBAOperation":
			parser = JSONParserResponse.getJSONParser(decodedPostedObject);

			if(parser instanceof MaskedValueOperation){
				
				MaskedValueOperation maskOp = (MaskedValueOperation) parser;
				
				this.loadingIndicator.hide();
				
				if(maskOp.hasError()){
					this.alertHelper.showError(maskOp.getErrorMessage());
				}
				else{
					
					// The mask arrives here only after a create or update has succeeded, either
					// directly or with a single verification-code step. The step decides whether
					// the number is stored as not yet verified (finishPhoneUpdate) or as added
					// with alerts on (finishPhoneAdd).
					this.setSecurityMask(this.securityMask = maskOp.getDisplayValueMasked());
					if(InternalConstants.VerificationType.VERIFICATION_CODE.equals(this.getCurrentStep())) {
						if(this.app.getCurrentActivity() instanceof ProfileSecurityCodeActivity) {
							Intent data = new Intent();						
							data.putExtra("resultMessage", this.getString(R.string.SETTINGS_PHONE_SUCCESS));
							data.putExtra("isPrimaryMobileNumber",this.primaryMobile);
							this.app.getCurrentActivity().setResult(Activity.RESULT_OK, data);
							this.app.getCurrentActivity().finish();					

							if(operationType.equals(InternalConstants.PhoneAction.MODIFY_PHONE)) {
								if(this.getPhoneRole().equals("PRIMARY")) {
									if(this.getCurrentStep().equals(InternalConstants.VerificationType.OTP_EXISTING_ALT_MOB)) {
										this.matTracker.track("EditPrimaryNumberAltNumber");
									}else if(this.getCurrentStep().equals(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB)){
										this.matTracker.track("EditPrimaryNumberOTP");
									}
								}else {
									if(this.getCurrentStep().equals(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB)) {
										this.matTracker.track("EditAltNumberOTPPrimary");
									}
								}
							}else if(this.getPhoneRole().equals("ALTERNATE")
									&& this.getCurrentStep().equals(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB)) {
								this.matTracker.track("AddAltNumberOTPPrimary");
							}

							if(this.getCountryCode().equalsIgnoreCase(this.getString(R.string.US))){
								this.matTracker.track("phoneUpdateOTPUS");
							}
							else{
								this.matTracker.track("phoneUpdateOTPIntl");
							}
						}
						
						if(this.app.getCurrentActivity() instanceof DebitCardVerificationActivity) {
							Intent data = new Intent();						
							data.putExtra("resultMessage", this.getString(R.string.SETTINGS_PHONE_SUCCESS));
							data.putExtra("isPrimaryMobileNumber",this.primaryMobile);
							this.app.getCurrentActivity().setResult(Activity.RESULT_OK, data);
							this.app.getCurrentActivity().finish();					

							if(operationType.equals(InternalConstants.PhoneAction.MODIFY_PHONE)) {
									this.matTracker.track("EditPrimaryNumberDebitCardPin");
							}else {
								this.matTracker.track("AddPrimaryNumberDebitCardPin");
							}
							if(this.getCountryCode().equalsIgnoreCase(this.getString(R.string.US))){
								this.matTracker.track("phoneUpdateDebitCardUS");
							}
							else{
								this.matTracker.track("phoneUpdateDebitCardIntl");
							}

						}
						
						// Called after the security code and debit card screens may already have
						// been finished. The password screen is checked afterwards, so listeners
						// are told about the update before that screen is closed.
						this.finishPhoneUpdate(this.createFlow);
						
						if(this.app.getCurrentActivity() instanceof ProfilePasswordActivity) {
							Intent data = new Intent();						
							data.putExtra("resultMessage", this.getString(R.string.SETTINGS_PHONE_SUCCESS));
							data.putExtra("isPrimaryMobileNumber",this.primaryMobile);
							this.app.getCurrentActivity().setResult(Activity.RESULT_OK, data);
							this.app.getCurrentActivity().finish();					

							if(operationType.equals(InternalConstants.PhoneAction.MODIFY_PHONE)) {
								if(this.getPhoneRole().equals("PRIMARY")) {
									this.matTracker.track("EditPrimaryNumberPasswordAuthentication");
								}else {
									this.matTracker.track("EditAltNumberPasswordAuthentication");
								}
							}else {
								if(this.getPhoneRole().equals("PRIMARY")) {
									this.matTracker.track("AddPrimaryNumberPasswordAuthentication");
								}else {
									this.matTracker.track("AddAltNumberPasswordAuthentication");
								}
							}

							if(this.getCountryCode().equalsIgnoreCase(this.getString(R.string.US))){
								this.matTracker.track("phoneUpdatePasswordUS");
							}
							else{
								this.matTracker.track("phoneUpdatePasswordIntl");
							}

						}
						
						if(this.getCountryCode().equalsIgnoreCase(this.getString(R.string.MX))){
							this.matTracker.track("mexNumberAddSuccess");
						}
						else if(this.getCountryCode().equalsIgnoreCase(this.getString(R.string.ES))){
							this.matTracker.track("espNumberAddSuccess");
						}
						
					}else {
					// Direct-success branch: the new number is saved to the session profile first,
					// so the result message and analytics below read the updated state before the
					// screen closes.
					this.updateProfilePhone();
					
					if(this.app.getCurrentActivity() instanceof ProfileSecurityCodeActivity) {
						Intent data = new Intent();						
						data.putExtra("resultMessage", this.resultMessage);
						this.app.getCurrentActivity().setResult(Activity.RESULT_OK, data);
						this.app.getCurrentActivity().finish();					

						if(operationType.equals(InternalConstants.PhoneAction.MODIFY_PHONE)) {
							this.matTracker.track("EditPrimaryNumberOTP");
						}
						if(this.getCountryCode().equalsIgnoreCase(this.getString(R.string.US))){
							this.matTracker.track("phoneUpdateOTPUS");
						}
						else{
							this.matTracker.track("phoneUpdateOTPIntl");
						}
					}
					
					this.setResultMessage(this.resultMessage);
					
					if(this.app.getCurrentActivity() instanceof DebitCardVerificationActivity) {
						Intent data = new Intent();						
						data.putExtra("resultMessage", this.resultMessage);
						this.app.getCurrentActivity().setResult(Activity.RESULT_OK, data);
						this.app.getCurrentActivity().finish();					

						if(operationType.equals(InternalConstants.PhoneAction.MODIFY_PHONE)) {
							this.matTracker.track("EditPrimaryNumberDebitCardPin");
						}else {
							this.matTracker.track("AddPrimaryNumberDebitCardPin");
						}
						if(this.getCountryCode().equalsIgnoreCase(this.getString(R.string.US))){
							this.matTracker.track("phoneUpdateDebitCardUS");
						}
						else{
							this.matTracker.track("phoneUpdateDebitCardIntl");
						}
					}
					
					if(this.app.getCurrentActivity() instanceof ProfilePasswordActivity) {
						Intent data = new Intent();						
						data.putExtra("resultMessage", this.resultMessage);
						this.app.getCurrentActivity().setResult(Activity.RESULT_OK, data);
						this.app.getCurrentActivity().finish();					

						if(operationType.equals(InternalConstants.PhoneAction.MODIFY_PHONE)) {
							this.matTracker.track("EditPrimaryNumberPasswordAuthentication");
						}else {
							this.matTracker.track("AddPrimaryNumberPasswordAuthentication");
						}
						if(this.getCountryCode().equalsIgnoreCase(this.getString(R.string.US))){
							this.matTracker.track("phoneUpdatePasswordUS");
						}
						else{
							this.matTracker.track("phoneUpdatePasswordIntl");
						}
					}
					
					if(this.getCountryCode().equalsIgnoreCase(this.getString(R.string.MX))){
						this.matTracker.track("mexNumberAddSuccess");
					}
					else if(this.getCountryCode().equalsIgnoreCase(this.getString(R.string.ES))){
						this.matTracker.track("espNumberAddSuccess");
					}
					
					// The final step of the direct-success path. It makes the new number the
					// original and turns alerts on, so a later revertPhoneEdit keeps this number.
					this.finishPhoneAdd(this.createFlow);
					
				}
				}
				
			}
			
			break;
			
		case "PhonePrefixDropDownSBAOperation":
			parser = JSONParserResponse.getJSONParser(decodedPostedObject);
	
			if(parser instanceof PhonePrefixDropDownOperation){
				
				PhonePrefixDropDownOperation prefixOp = (PhonePrefixDropDownOperation) parser;
				
				this.loadingIndicator.hide();
				
				if(prefixOp.hasError()){
					this.alertHelper.showError(prefixOp.getErrorMessage());
				}
				else{
					// Only the phone-prefix drop-down fills the cache; responses for other
					// drop-down IDs are ignored.
					if(("PHONE_NUMBER_PREFIX".equals(prefixOp.getDropDownId()))){
						
						ArrayList<PhonePrefixDropDownOperation.DropDownValue> prefixes = prefixOp.getValidValues();
						this.setPhonePrefixes(this.phonePrefixes = prefixes);
						this.notifyPhonePrefixes(prefixes);
						
					}
				}
			}
			
			break;
		case "SecurityOtpSBAOperation":
			parser = JSONParserResponse.getJSONParser(decodedPostedObject);
	
			if(parser instanceof OtpRequestOperation){
				
				OtpRequestOperation otpOp = (OtpRequestOperation) parser;
				
				// The loading indicator is hidden only on error; on success the flow that follows
				// keeps it showing.
				if(otpOp.getMostSevereError()!=null){
					this.loadingIndicator.hide();
					this.alertHelper.showError(otpOp.getErrorMessage());
				}
				else{
					// The challenge is stored before the completion callback, so the next request
					// built from buildChallenge includes it.
					this.setOtpChallenge(this.otpChallenge = otpOp.getChallenge());
					if (this.completionListener != null){
						this.completionListener.onComplete2();
					}
				}
				
			}
			
			break;
		}
		
		return classSBAID;
		
	}
	
	/**
	 * Sets the object used to build the processing challenge, in this case an OTPRequestChallenge.
	 * @param otpChallenge The challenge obtained as an intermediate step.
	 */
	public void setOtpChallenge(OTPRequestChallenge otpChallenge){
		this.otpChallenge = otpChallenge;
	}
	
	/**
	 * Handles the response from the create or update operation.
	 * @param phoneResponse The obtained phone response.
	 */
	public void handleUpdateResponse(ProfilePhoneOperation phoneResponse, boolean createOperation){
		
		if(!phoneResponse.hasError()){
			this.app.getDialogs().dismissAlert();
			// A non-empty list of required steps means the server needs more authentication. With
			// several steps the user is asked to choose, and the debit cards are kept for that
			// choice. With one step the flow either goes straight to the mask request
			// (verification code) or tells the listener which step comes next.
			if((phoneResponse.getRequiredSteps()!=null) && (phoneResponse.getRequiredSteps().size()!=0)){
				this.createFlow = createOperation;
				this.setPhoneRole(this.phoneRole = phoneResponse.getMobileTypeCode());
				this.authSteps = phoneResponse.getRequiredSteps();
				// Only the multi-step path stores the debit cards, so getDebitCards can return
				// values from an earlier response.
				if(this.authSteps.size()>1){
					this.debitCards = phoneResponse.getDebitCards();
					this.notifyAuthenticationSteps(this.authSteps,false);
				}
				else{
					InternalConstants.VerificationType requiredStep = authSteps.get(0).getStepRequired();
					if(requiredStep.equals(InternalConstants.VerificationType.VERIFICATION_CODE)){
						this.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);
						this.matTracker.record("phoneupdated");
						this.sendSecurityMaskRequest(InternalConstants.ContactMethod.PHONE_NUMBER, this.phone, this.countryCode);
					}
					else if(authSteps.get(0).getStepRequired()!=null){
						this.notifyNextStep(authSteps.get(0).getStepRequired());
					}
				}
			}
			else if(phoneResponse.getSuccessMessage()!=null){
				this.resultMessage = phoneResponse.getSuccessMessage();
				this.matTracker.record("phoneupdated");
				this.sendSecurityMaskRequest(InternalConstants.ContactMethod.PHONE_NUMBER, this.phone, this.countryCode);
			}
			else if(this.getCurrentStep().equals(InternalConstants.VerificationType.DEBIT_CARD_PIN)){
				this.matTracker.track("phoneUpdateDebitCardErr");
			}
		}
		else{
			
			// In the OTP steps, the error goes both to the challenge listener and to the error
			// display. A fatal severity is also tracked as a lockout.
			if((this.challengeListener!=null) && ((InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB.equals(this.getCurrentStep()) || (InternalConstants.VerificationType.OTP_EXISTING_ALT_MOB.equals(this.getCurrentStep()))))){
				this.challengeListener.onMessage(phoneResponse.getErrorMessage());
				if(phoneResponse.getMostSevereError().getSeverity()==ServerError.ServerErrorSeverity.ERROR_SEVERITY_FATAL){
					this.matTracker.track("phoneUpdateOTPLockedOut");
				} 	


				this.alertHelper.showError(phoneResponse.getErrorMessage());
			}
			else if((this.getCurrentStep()!=null) && (this.getCurrentStep().equals(InternalConstants.VerificationType.PASSWORD))){
				if(phoneResponse.getMostSevereError().getSeverity()==ServerError.ServerErrorSeverity.ERROR_SEVERITY_FATAL){
					this.matTracker.track("phoneUpdatePasswordLockedOut");
				}
				this.alertHelper.showError(phoneResponse.getErrorMessage());
			}
			else if((this.getCurrentStep()!=null) && (this.getCurrentStep().equals(InternalConstants.VerificationType.DEBIT_CARD_PIN))){
				this.matTracker.track("phoneUpdateDebitCardErr");
				this.alertHelper.showError(phoneResponse.getErrorMessage());
			}
			else{
				this.alertHelper.showError(phoneResponse.getErrorMessage());
			}

			if(this.getCountryCode().equalsIgnoreCase(this.getString(R.string.MX))){
				this.matTracker.track("mexNumberAddError");
			}
			else if(this.getCountryCode().equalsIgnoreCase(this.getString(R.string.ES))){
				this.matTracker.track("espNumberAddError");
			}

			// Every error in a create or update restores the original number and the alerts state
			// from contactInfo.
			this.revertPhoneEdit();
			
		}
		
	}
	
	/**
	 * Handles the response from the delete operation
	 * @param phoneResponse The object received from the service.
	 */
	private void handleDeleteResponse(ProfilePhoneOperation phoneResponse){
		this.sessionManager.getUserProfile().getCustomerContactsList();
		this.setPhoneRole(this.phoneRole = phoneResponse.getMobileTypeCode());
		if(!phoneResponse.hasError()){
			this.app.getDialogs().dismissAlert();
			// A delete that still needs authentication first closes the delete confirmation screen
			// so the authentication screen can take its place.
			if((phoneResponse.getRequiredSteps()!=null) && (phoneResponse.getRequiredSteps().size()!=0)){
				this.authSteps = phoneResponse.getRequiredSteps();
				
				if(this.app.getCurrentActivity() instanceof DeletePhoneNumberActivity) {
					Intent data = new Intent();						
					this.app.getCurrentActivity().setResult(Activity.RESULT_OK, data);
					this.app.getCurrentActivity().finish();					
				}
				
				if(this.authSteps.size()>1){
					this.debitCards = phoneResponse.getDebitCards();
					this.notifyAuthenticationSteps(this.authSteps,true);
				}
				else{
					// A single OTP step on the existing primary mobile resets the phone state at
					// once, before any code is entered.
					if(this.authSteps.get(0).getStepRequired().equals(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB)){
						this.resetPhoneFlow();
					}
					else if(this.authSteps.get(0).getStepRequired()!=null){
						this.notifyNextStep(this.authSteps.get(0).getStepRequired());
					}
					
				}
			}
			else if(phoneResponse.getSuccessMessage()!=null){
				this.matTracker.track("phoneDeleted");
				this.resultMessage = phoneResponse.getSuccessMessage();
				
				if(this.app.getCurrentActivity() instanceof DebitCardVerificationActivity) {
					this.matTracker.track("DeletePrimaryNumberDebitCardPin");
					Intent data = new Intent();						
					data.putExtra("resultMessage", this.resultMessage);
					this.app.getCurrentActivity().setResult(Activity.RESULT_OK, data);
					this.app.getCurrentActivity().finish();					
				}
				if(this.app.getCurrentActivity() instanceof ProfileSecurityCodeActivity) {
					if(this.getPhoneRole().equals("ALTERNATE")) {
						this.matTracker.track("DeleteAltNumberOTPPrimary");
					}else {
						this.matTracker.track("DeletePrimaryNumberOTP");
					}
					Intent data = new Intent();						
					data.putExtra("resultMessage", this.resultMessage);
					this.app.getCurrentActivity().setResult(Activity.RESULT_OK, data);
					this.app.getCurrentActivity().finish();					
				}
				
				if(this.app.getCurrentActivity() instanceof ProfilePasswordActivity) {
					if(this.phoneCategory.equals(InternalConstants.PhoneLine.PRIMARY_PHONE)) {
						this.matTracker.track("DeletePrimaryNumberPassword");
					}else {
						this.matTracker.track("DeleteAltNumberPasswordAuthentication");
					}
					Intent data = new Intent();						
					data.putExtra("resultMessage", this.resultMessage);
					this.app.getCurrentActivity().setResult(Activity.RESULT_OK, data);
					this.app.getCurrentActivity().finish();					
				}
				
				this.setResultMessage(this.resultMessage);
				// After a successful delete, the stored number, mask, country and alerts are
				// cleared, the profile is updated and listeners are told about the reset.
				this.resetPhoneFlow();
			}
		}
		else{
			this.matTracker.track("phoneDeleteErr");
			if((this.challengeListener!=null) && ((InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB.equals(this.getCurrentStep()) || (InternalConstants.VerificationType.OTP_EXISTING_ALT_MOB.equals(this.getCurrentStep()))))){
				this.challengeListener.onMessage(phoneResponse.getErrorMessage());
				phoneResponse.getMostSevereError().getSeverity();
				this.alertHelper.showError(phoneResponse.getErrorMessage());
			} else if (InternalConstants.VerificationType.PASSWORD.equals(this.getCurrentStep())){
				phoneResponse.getMostSevereError().getSeverity();
				this.alertHelper.showError(phoneResponse.getErrorMessage());
			} else if (InternalConstants.VerificationType.DEBIT_CARD_PIN.equals(this.getCurrentStep())){
							
				this.alertHelper.showError(phoneResponse.getErrorMessage());
			} else {
		
					this.alertHelper.showError(phoneResponse.getErrorMessage());
			}
			
			this.revertPhoneEdit();
			
		}
	}
	
	/**
	 * Handles the response from the validation operation.
	 * @param phoneResponse The object produced by the service.
	 */
	private void handleValidateResponse(ProfilePhoneOperation phoneResponse){
		// The entered code is cleared before the response is handled, so a retry needs a new code.
		this.message = null;
		if(!phoneResponse.hasError()){
			this.app.getDialogs().dismissAlert();
			// Required steps in a validation response mean the number is kept but not verified.
			// Alerts stay off and the profile is still updated.
			if((phoneResponse.getRequiredSteps()!=null) && (phoneResponse.getRequiredSteps().size()!=0)){
				this.alertsEnabled = false;
				this.challengeListener.onMessage(this.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_VERIFICATION_ERROR));
				this.updateProfilePhone();
				this.notifyPhoneSucceeded();
			}
			else if(phoneResponse.getSuccessMessage()!=null){
				this.setResultMessage(this.resultMessage = phoneResponse.getSuccessMessage());
				this.matTracker.track("phoneNumberActivated");
				if(this.phoneType == PhoneType.ALTERNATE_PHONE){
					this.matTracker.track("AltNumberEnabledMessages");
				}
				else{
					this.matTracker.track("PrimaryNumberEnabledMessages");
				}
				if(this.getCountryCode().equalsIgnoreCase(this.getString(R.string.MX))){
					this.matTracker.track("mexNumberActivated");
				}
				else if(this.getCountryCode().equalsIgnoreCase(this.getString(R.string.ES))){
					this.matTracker.track("espNumberActivated");
				}
				this.setAlertsEnabled(true);
				this.securityMask = this.getSecurityMask();
				this.challengeListener.onCancel();
				this.updateProfilePhone();
				this.notifyPhoneSucceeded();
				this.notifyPhoneRefreshed();
			}
		}
		else{
			this.alertsEnabled = false;
			this.updateProfilePhone();
			// A blocked-activation error is not passed to the challenge listener, but it is still
			// shown through alertHelper below.
			if(!isActivationBlockedError(phoneResponse.getMostSevereError())){
				this.challengeListener.onMessage(phoneResponse.getErrorMessage());
			}
			if(this.getCountryCode().equalsIgnoreCase(this.getString(R.string.MX))){
				this.matTracker.track("mexNumberActivationNotCompleted");
			}
			else if(this.getCountryCode().equalsIgnoreCase(this.getString(R.string.ES))){
				this.matTracker.track("espNumberActivationNotCompleted");
			}
			this.alertHelper.showError(phoneResponse.getErrorMessage());
		}
	}
	
	/**
	 * Resets the profile phone information, by removing the values of the phone
	 */
	private void resetPhoneFlow(){
		this.phone = null;
		this.alertsEnabled = false;
		this.securityMask = null;
		this.countryCode = null;
		
		this.updateProfilePhone();
		this.notifyPhoneReset();
	}
	
	/**
	 * Handles the response from the activate alert operation.
	 * @param phoneResponse The object produced by the service.
	 */
	private void handleActivateAlertsResponse(ProfilePhoneOperation phoneResponse){
		
		if(!phoneResponse.hasError()){
			this.app.getDialogs().dismissAlert();
			if((phoneResponse.getRequiredSteps()!=null) && (phoneResponse.getRequiredSteps().size()!=0)){
				this.notifyPhoneAdded();
			}
			else if(phoneResponse.getSuccessMessage()!=null){
				this.setAlertsEnabled(true);
				this.securityMask = this.getSecurityMask();
				this.updateProfilePhone();
				this.notifyPhoneRefreshed();
				if(this.app.getCurrentActivity() instanceof ProfileActivateAlertsActivity) {
					Intent data = new Intent();						
					data.putExtra("resultMessage", phoneResponse.getSuccessMessage());
					this.app.getCurrentActivity().setResult(Activity.RESULT_OK, data);
					this.app.getCurrentActivity().finish();					
				}

			}
		}
		else{
			this.alertsEnabled = false;
			this.updateProfilePhone();
			// A duplicate-number error keeps the number that was entered; any other error restores
			// the original.
			if(!isDuplicatePhoneError(phoneResponse.getMostSevereError())){
				this.revertPhoneEdit();		
			}
			this.alertHelper.showError(phoneResponse.getErrorMessage());
		}	
		
	}
	
	/**
	 * Validates if a text field is valid.
	 */
	private boolean isFieldValid(String fieldText, boolean checkEmpty){
		boolean isValid = true;
		if(checkEmpty){
			isValid = !StringUtils.isEmpty(fieldText); 
		}
		
		return isValid;
	}	
	
	/**
	 * Validates the given message and continues the flow of the current
	 * operation if possible.
	 */
	public void validateOtp(){
		// Both checks reject an empty code, so the second error message is never shown.
		if(StringUtils.isEmpty(this.message)){
			this.challengeListener.onMessage(this.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_OTP_EMPTY));
		}
		else if(!this.isFieldValid(this.message, true)){
			this.challengeListener.onMessage(this.getString(R.string.PROFILE_PHONE_MANAGEMENT_PROCESS_MAX_ERROR_ATTEMPTS));
		}
		else{
			InternalConstants.VerificationType step = this.getCurrentStep();
			// After an OTP on an existing mobile, the pending operation type decides whether to go
			// on with the change or the delete. The current step must not be null here.
			if(step.equals(InternalConstants.VerificationType.OTP_EXISTING_PRIM_MOB) || step.equals(InternalConstants.VerificationType.OTP_EXISTING_ALT_MOB)){
				this.buildChallenge();
				if(this.getOperationType()==InternalConstants.PhoneAction.MODIFY_PHONE || this.getOperationType()==InternalConstants.PhoneAction.CREATE_PHONE){
					this.submitPhoneChange();
				}
				else if(this.getOperationType()==InternalConstants.PhoneAction.DELETE_PHONE){
					this.startDeletePhone();
				}
			}				
			else if(step.equals(InternalConstants.VerificationType.VERIFICATION_CODE)){
				this.startVerificationCode();
			}
		}
	}


	/**
	 * Sets whether the phone is tagged as the Primary Mobile
	 * @param isPrimaryMobile, flag indicating the status
	 */
	public void setPrimaryMobile(boolean isPrimaryMobile) {
		this.primaryMobile = isPrimaryMobile;
	}

	/**
	 * Returns whether the phone is tagged as the Primary Mobile
	 * @return, boolean indicating the status
	 */
	public boolean isPrimaryMobile() {
		return this.primaryMobile;
	}


	/**
	 * Starts the challenge flow for activating the alerts.
	 */
	public void startActivateAlerts(){
		super.setTag("ACTIVATE_ALERTS");
		super.setListener(this);
		this.clearCacheAsync();
	}
	
	/**
	 * <p>
	 * Delegates the execution of the activate alerts operation with the present
	 * parameters requested by the activity
	 * </p>
	 * @param cardPin the authentication value provided by the user.
	 * @return whether the operation has been started.
	 */
	public boolean activateAlerts(String cardPin){
		boolean startedOperation = false;
		
		// Alerts are marked enabled before the request is sent. If the request fails,
		// handleActivateAlertsResponse sets them back to false.
		if(this.canActivateAlerts() && !this.alertsEnabled){
			this.alertsEnabled = true;
			InternalConstants.PhoneLine phoneCategory = this.phoneCategory;
			this.loadingIndicator.show();
			this.executeOperation(new ProfilePhoneOperation(this.app, InternalConstants.PhoneAction.ACTIVATE_ALERTS, this.getPhone(), phoneCategory,
							this.getCurrentStep(), this.getDebitCardNumber(), this.message, this.buildChallenge(),this.getCardIdentifier(),
							this.getCardSecurityCode(), this.accountReference, this.getCountryCode(), cardPin));
			
			startedOperation = true;
		}
		
		return startedOperation;
	}
	
	/**
	 * Checks if the contact alerts can be activated at present
	 */
	public boolean canActivateAlerts(){
		boolean canActivate = true;
		
		return canActivate;
	}
	
	/**
	 * Finishes the phone adding process.
	 * @param createOperation The flag indicating if the add operation has been carried out.
	 */
	private void finishPhoneAdd(boolean createOperation){
		this.originalPhone = this.phone;
		// A completed add leaves alerts on; finishPhoneUpdate below leaves them off.
		this.alertsEnabled = true;
		this.updateProfilePhone();
		if(createOperation){
			this.notifyPhoneSucceeded();
		}
		else{
			this.notifyPhoneRefreshed();
		}
	}	
	
	/**
	 * Finishes the phone update process.
	 * @param createOperation The flag indicating if the add operation has been carried out.
	 */
	private void finishPhoneUpdate(boolean createOperation){
		// The number is stored with alerts off. Listeners hear about both the success or refresh
		// and the change, in that order.
		this.originalPhone = this.phone;
		this.alertsEnabled = false;
		this.updateProfilePhone();
		if(createOperation){
			this.notifyPhoneSucceeded();
		}
		else{
			this.notifyPhoneRefreshed();
		}
		// This runs on both the create and the update path, after the success or refresh notice.
		this.notifyPhoneAdded();
	}
	
	/**
	 * Sets the contact information of the current phone number.
	 * @param contactInfo The contact information obtained from the service.
	 */
	public void setContactInfo(ContactPhoneInformation contactInfo){
		this.contactInfo = contactInfo;
	}

}
