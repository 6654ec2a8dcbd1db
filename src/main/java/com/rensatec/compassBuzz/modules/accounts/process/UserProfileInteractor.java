/*
 * Fetches the user's profile settings and contact details, then updates the shared profile in the
 * session and the payment repository. loadUserProfile either reuses the repository's profile or
 * clears the repository and runs UserInfoOperation. The operation's result comes back through
 * notificationPosted to applySettings, which marks the repository loaded, stores the Elara flag
 * and hands the four contact records to updateProfileContacts. That method rewrites the session
 * profile and reports it through the callback.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.profilemanagement.ContactEmailInformation;
import com.rensatec.compassBuzz.model.profilemanagement.ContactPhoneInformation;
import com.rensatec.compassBuzz.model.profilemanagement.CustomerContact;
import com.rensatec.compassBuzz.model.profilemanagement.CustomerContactsList;
import com.rensatec.compassBuzz.model.user_profile.ProfileEmailInformation;
import com.rensatec.compassBuzz.model.user_profile.ProfilePhoneInformation;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.settings.operations.UserInfoOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

public class UserProfileInteractor extends BaseProcess {

    private UserProfileCallback callback;

    public UserProfileInteractor() {
        super.setTag("GetUserProfileInteractor-"+System.currentTimeMillis());
    }

    /**
     * Marks the repository loaded before the profile is written. So if updateProfileContacts finds
     * no session profile, the repository is flagged loaded with its profile still null, and the
     * next loadUserProfile call fetches again.
     */
    private void applySettings(UserInfoOperation user_info) {
            if(user_info != null){
                app.getPaymentRepository().setLoaded(true);
                app.getPaymentRepository().setElaraFlag(user_info.isElaraFlag());
                updateProfileContacts(user_info.getPrimaryPhone(),user_info.getAlternatePhone(),
                        user_info.getPrimaryEmail(),user_info.getAlternateEmail());
            }
    }

    /**
     * Like notifyError, this drops the event silently when no callback has been set.
     */
    private void notifyProfileLoaded(UserProfile profile) {
        if (this.callback != null) {
            this.callback.onProfileLoaded(profile);
        }
    }

    private void notifyError(String errorMessage) {
        if (this.callback != null) {
            this.callback.onError(errorMessage);
        }
    }

    /**
     * Builds the contact list in a fixed order: primary phone, alternate phone, primary email,
     * alternate email, skipping null entries. For example, only a primary email gives a one-item
     * list. Each non-null entry also overwrites the matching field on the session profile.
     */
    private void updateProfileContacts(ProfilePhoneInformation primaryPhone, ProfilePhoneInformation alternatePhone,
                                       ProfileEmailInformation primaryEmail, ProfileEmailInformation alternateEmail) {

        // The profile is the one already in the session, not one built from the response. If it is
        // null, the contact list is built but discarded, and the callback gets neither
        // onProfileLoaded nor onError.
        UserProfile profile = sessionManager.getUserProfile();
        ArrayList<CustomerContact> contacs = new ArrayList<>();

        if(primaryPhone != null) {
            if(profile != null){
                profile.setPhone(primaryPhone.getPhoneNumber());
            }
            boolean flag = primaryPhone.isAlertsEnabled();
            ContactPhoneInformation contact = new ContactPhoneInformation(primaryPhone.getPhoneNumber(), CustomerContact.CustomerContactType.customerContactType_primaryPhone, primaryPhone.isAlertsEnabled(), primaryPhone.getCountryCode(), primaryPhone.getDisplayPhoneNumber(), primaryPhone.getDisplayMaskedPhoneNumber());
            contacs.add(contact);
        }

        if(alternatePhone != null) {
            if(profile!= null) {
                profile.setAlternatePhone(alternatePhone.getPhoneNumber());
            }
            boolean flag = alternatePhone.isAlertsEnabled();
            ContactPhoneInformation contact = new ContactPhoneInformation(alternatePhone.getPhoneNumber(), CustomerContact.CustomerContactType.customerContactType_alternatePhone, alternatePhone.isAlertsEnabled(), alternatePhone.getCountryCode(), alternatePhone.getDisplayPhoneNumber(), alternatePhone.getDisplayMaskedPhoneNumber());
            contacs.add(contact);
        }

        if(primaryEmail != null) {
            if(profile!= null) {
                profile.setEmail(primaryEmail.getEmail());
            }
            ContactEmailInformation contact = new ContactEmailInformation(CustomerContact.CustomerContactType.customerContactType_primaryEmail, primaryEmail.getEmail(), primaryEmail.getDisplayMaskedEmail());
            contacs.add(contact);
        }

        if(alternateEmail != null) {
            if(profile != null) {
                profile.setAlternateEmail(alternateEmail.getEmail());
            }
            ContactEmailInformation contact = new ContactEmailInformation(CustomerContact.CustomerContactType.customerContactType_alternateEmail, alternateEmail.getEmail(), alternateEmail.getDisplayMaskedEmail());
            contacs.add(contact);
        }

        // The list replaces the profile's previous contacts entirely, so a contact missing from
        // this response is removed rather than kept.
        CustomerContactsList contacList = new  CustomerContactsList(contacs);
        if(profile != null) {
            profile.setCustomerContactsList(contacList);
        }

        // The same profile object goes to both the repository and the session before the callback,
        // so a later loadUserProfile with matching isPrimary can return it from the repository.
        if(profile != null){
            app.getPaymentRepository().setUserProfile(profile);
            sessionManager.setUserProfile(profile);
            notifyProfileLoaded(profile);
        }
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject(this);
    }

    /**
     * It fetches again when there is no profile, the repository is not marked loaded, or the
     * cached profile was loaded with a different isPrimary value. Otherwise the cached profile is
     * delivered synchronously.
     */
    public void loadUserProfile(UserProfileCallback cbk, boolean isPrimary) {
        setCallback(cbk);
        if(app.getPaymentRepository().getUserProfile() == null || !app.getPaymentRepository().isLoaded() || app.getPaymentRepository().isPrimary() != isPrimary) {
            app.getPaymentRepository().clear();
            executeOperationWithFlag(new UserInfoOperation(app,isPrimary), true);
        } else {
            notifyProfileLoaded(app.getPaymentRepository().getUserProfile());
        }
    }

    public void setCallback(UserProfileCallback callback) {
        this.callback = callback;
    }

    @Override
    public String notificationPosted(String state, Object data) {
        String tag = super.notificationPosted(state, data);
        JSONParser parser = JSONParserResponse.getJSONParser(data);
        // Results from other operations are ignored here apart from the superclass's handling,
        // whose tag is returned unchanged.
        if (parser instanceof UserInfoOperation) {
            UserInfoOperation operation = (UserInfoOperation) parser;
            if (!operation.hasError()) {
                applySettings(operation);
            } else {
                notifyError(operation.getErrorMessage());
            }
        }
        return tag;
    }

    public interface UserProfileCallback {
        void onProfileLoaded(UserProfile profile);
        void onError(String errorMessage);
    }
}
