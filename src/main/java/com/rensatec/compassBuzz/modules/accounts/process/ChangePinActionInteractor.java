/*
 * Leads a PIN change for a debit card or a Compass account through eligibility checks, then hands
 * off to a ChangePinProcess. startPinChangeFlow opens a MoreInfoProcess for the item. Its
 * callback, onCardUpdated for cards or onAccountTypeChanged for accounts, continues only if the
 * item allows a PIN change. The user profile is then loaded and the contact requirement checked,
 * and startPinChange creates the PIN process and gives its tag to the ChangePinView. setView must
 * be called before the flow reaches the view.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.profilemanagement.CustomerContactsList;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;

import java.util.ArrayList;

public class ChangePinActionInteractor extends BaseProcess implements DebitCardProcess.DebitCardCallback, MoreInfoProcess.AccountTypeListener {

    private ChangePinView view;
    private MoreInfoProcess pinFlow;
    private UserProfileInteractor profileLoader;
    private ChangePinProcess pinInteractor;

    public ChangePinActionInteractor() {
        super.setTag("ChangePinActionInteractor-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject4(this);
    }

    @Override
    public void onPause() {
        // Removing the profile loader from the session manager and dropping its callback keeps a
        // profile reply that arrives after pausing from starting a PIN change.
        if (profileLoader != null) {
            sessionManager.removeProcess(profileLoader);
            profileLoader.setCallback(null);
        }

        if (pinFlow != null) {
            pinFlow.onPause();
        }
        super.onPause();
    }

    public void startPinChangeFlow(Object data) {
        pinFlow = new MoreInfoProcess();

        // Cards register this as the alerts listener and answer through onCardUpdated. Any other
        // object is cast to CompassAccount and answers through onAccountTypeChanged.
        if (data instanceof DebitCard) {
            pinFlow.setAlertsListener(this);
            pinFlow.openCardEditor((DebitCard) data);
        } else {
            pinFlow.setAccountTypeListener(this);
            pinFlow.showAccountInfo((CompassAccount) data);
        }
    }

    public void setView(ChangePinView view) {
        this.view = view;
    }

    private void startPinChange(Object data) {
        pinInteractor = new ChangePinProcess();
        // The process is resumed and given its card or account before the view receives its tag.
        pinInteractor.onResume2();

        if (data instanceof DebitCard) {
            pinInteractor.setDebitCard((DebitCard) data);
        } else {
            pinInteractor.setAccount((CompassAccount) data);
        }
        view.showPinChangeUrl(pinInteractor.getTag());
    }

    private void loadProfileAndStart(final Object data) {
        profileLoader = new UserProfileInteractor();
        profileLoader.loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
            @Override
            public void onProfileLoaded(UserProfile profile) {
                // The loaded profile itself is not used; the contact check reads the profile
                // stored in the session manager.
                checkContactsAndStart(data);
            }

            @Override
            public void onError(String message) {
                alertHelper.showErrorMessage(message);
            }
        }, true);
    }

    private void checkContactsAndStart(Object data) {
        ArrayList<OTPFunctionalityList> otpFunctionalities = sessionManager.getOtpFunctionalities();
        boolean soloTxWithoutEmailAndPush = false;

        if (otpFunctionalities != null) {
            // One CONSUMER entry is enough to skip the contact check.
            for (OTPFunctionalityList functionality : otpFunctionalities) {
                if (functionality.functionality.toString().equals("CONSUMER")) {
                    soloTxWithoutEmailAndPush = true;
                    break;
                }
            }
        }

        // The contact check runs only when no CONSUMER entry was found and remoteConfig has an
        // active session. For example, with an active session and a primary phone whose alerts are
        // off, showContactsMissing is called instead of starting.
        if (!soloTxWithoutEmailAndPush && remoteConfig.getSession() != null &&
                remoteConfig.getSession().isActive()) {
            CustomerContactsList customerContactsList = sessionManager.getUserProfile().getCustomerContactsList();

            if (customerContactsList == null || customerContactsList.primaryPhone() == null
                    || !customerContactsList.primaryPhone().isAlertsEnabled()) {
                view.showContactsMissing();
            } else {
                startPinChange(data);
            }
        } else {
            startPinChange(data);
        }
    }

    @Override
    public void onCardError() {

    }

    @Override
    public void onRequestStarted() {
        /* Do nothing. */
    }

    @Override
    public void onMlcStatusLoaded(boolean fine, boolean didAlertsExpire, boolean didPinExpire) {
        /* Do nothing. */
    }

    @Override
    public void onCardListLoaded(boolean didLockKeysExpire) {
        /* Do nothing. */
    }

    @Override
    public void onAccountTypeChanged(CompassAccount.CompassAccountType newType) {
        // Eligibility is read from the account pinFlow holds, not from newType.
        if (pinFlow.getAccount().getCreditMoreInfo().isAllowPinChange()) {
            loadProfileAndStart(pinFlow.getAccount());
        }
    }

    @Override
    public void onAccountTypeChangedWithFlag(CompassAccount.CompassAccountType newType, Boolean title) {
        /* Do nothing. */
    }

    @Override
    public void onCardUpdated(DebitCard card) {
        // A card without PIN change permission ends the flow with no message.
        if (card.isAllowChangePin()) {
            loadProfileAndStart(card);
        }
    }

    public interface ChangePinView {
        void showPinChangeUrl(String tag);
        void showContactsMissing();
    }
}
