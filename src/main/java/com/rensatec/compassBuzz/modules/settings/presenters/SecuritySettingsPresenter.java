/*
 * Drives a security settings screen that switches quick view, fingerprint login, transaction
 * notifications and the remembered username, and also opens the phone, address and driver license
 * editors. It creates one process object per feature, registers itself as their listener, and
 * reports every outcome through the SettingsPreferences view. Loading runs as a chain of calls:
 * profile load, notification status, account list, fingerprint state, then quick view token
 * status. Whether a user counts as logged in is read each time from the persisted LastLoggedUser.
 * The flags dialogShowing, skipNextRefresh, pendingAccessSetup and pendingDisableNotifications are
 * shared by the dialogs and callbacks to decide the follow-up step.
 */
package com.rensatec.compassBuzz.modules.settings.presenters;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.model.user_profile.UserDriverLicenseInfo;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.finger_print.activation.FingerPrintActivationProcess;
import com.rensatec.compassBuzz.modules.financialtools.process.FinancialToolsController;
import com.rensatec.compassBuzz.modules.notification.process.TransactionNotificationProcess;
import com.rensatec.compassBuzz.modules.quickview.process.QuickViewActivationProcess;
import com.rensatec.compassBuzz.modules.settings.EditDriverLicenseFragment;
import com.rensatec.compassBuzz.modules.settings.GetAddressInteractor;
import com.rensatec.compassBuzz.modules.settings.GetAddressOptionsInteractor;
import com.rensatec.compassBuzz.modules.settings.ManageAddressFragment;
import com.rensatec.compassBuzz.modules.settings.ProfileActivateAlertsActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneFragment;
import com.rensatec.compassBuzz.modules.settings.RememberUsernameActivity;
import com.rensatec.compassBuzz.modules.settings.addresses.DriverLicenseProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.GoPaperlessSBAProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfileSecurityProcess;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticFormFragment;
import com.rensatec.compassBuzz.modules.widget.WidgetAccounts;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;

/**
 * Each process reports back into this one object, so one override such as onError or onResult
 * answers every implemented interface that declares that signature.
 */
public class SecuritySettingsPresenter extends BasePresenter implements TransactionNotificationProcess.DeviceStatusListener,
        TransactionNotificationProcess.RegistrationListener, TransactionNotificationProcess.DisableSuccessListener,
        TransactionNotificationProcess.ErrorListener, FingerPrintActivationProcess.ResultListener,
        FingerPrintActivationProcess.StateListener, QuickViewActivationProcess.TokenStatusListener,
        QuickViewActivationProcess.ActivationStateListener, QuickViewActivationProcess.ActivationResultListener,
        QuickViewActivationProcess.ActivationErrorListener, ProfileSecurityProcess.CompletionListener,
        ChallengeProcess.ChallengeCompletionListener, GetAddressInteractor.OnAddressSavedListener,
        GetAddressOptionsInteractor.OnOptionsFinishedListener, GoPaperlessSBAProcess.GoPaperlessListCallback, FinancialToolsController.FinancialToolsListener,
        ProfilePhoneProcess.PhoneStateListener, DriverLicenseProcess.DriverLicenseListener {

    /**
     * These four fields are not assigned anywhere in this class, yet callbacks such as
     * onActivationResult and onTokenRequested dereference them, so they must be set before any
     * callback arrives.
     */
    NotificationTokens notificationTokens;
    AccountListPresenter fingerprintSettings;
    QuickViewPreferences quickViewSettings;
    PreferencesStore preferencesStore;
    /**
     * The controllers are created once in the constructor; only touchIdController can later be set
     * to null, by cancelTouchIdSetup.
     */
    private QuickViewActivationProcess quickViewController;
    private FingerPrintActivationProcess touchIdController;
    private TransactionNotificationProcess notificationController;
    private DriverLicenseProcess driverLicenseController;
    /**
     * Holds the last license from onLicenseLoaded and stays null until one arrives.
     */
    private UserDriverLicenseInfo driverLicenseInfo;
    /**
     * One flag is shared by all four dialog kinds, so at most one requirement or reset dialog is
     * up at a time; each dismiss listener clears it.
     */
    private boolean dialogShowing;
    private SettingsPreferences settingsPreferences;
    /**
     * Created lazily on the first openRememberUsername and reused afterwards.
     */
    private ProfileSecurityProcess rememberUsernameModel;
    /**
     * Created lazily on the first loadAccounts that finds no cached accounts, then reused.
     */
    private GoPaperlessSBAProcess accountsLoader;

    /**
     * Each process is built and has onResume2 called before any request goes out; loadUserProfile
     * comes last so every controller exists when the refresh chain runs.
     */
    public SecuritySettingsPresenter(ActivityComponent activityComponent, SettingsPreferences settingsPreferences) {
        super(activityComponent, settingsPreferences);
        this.settingsPreferences = settingsPreferences;

        dialogShowing = false;

        quickViewController = new QuickViewActivationProcess();
        quickViewController.onResume2();
        quickViewController.setActivationErrorListener(this);

        touchIdController = new FingerPrintActivationProcess();
        touchIdController.onResume2();

        notificationController = new TransactionNotificationProcess();
        notificationController.onResume2();
        notificationController.setErrorListener(this);

        driverLicenseController = new DriverLicenseProcess(this);
        driverLicenseController.onResume2();

        // The license is fetched only after the agreement was shown; otherwise driverLicenseInfo
        // stays null and editDriverLicense passes null to its fragment.
        if (sessionManager.getAgreementShown()) {
            driverLicenseController.loadDriverLicense();
        }

        loadUserProfile();
    }

    public void loadUserProfile() {
        // Success and failure run the same two steps, so the screen still refreshes its toggles
        // when the profile fetch fails; the loaded profile itself is not read here.
        new UserProfileInteractor().loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
            @Override
            public void onProfileLoaded(UserProfile profile) {
                resetSettingsState();
                updateNotificationState();
            }

            @Override
            public void onError(String message) {
                resetSettingsState();
                updateNotificationState();
            }
        }, true);
    }

    private void resetSettingsState() {
        // The view refreshes first and then resets its preferences, before updateNotificationState
        // starts the status chain.
        settingsPreferences.refresh();
        settingsPreferences.resetPreferences();
    }

    public void updateNotificationState() {
        // Both branches reach loadAccounts: the logged-in path goes through the device status
        // check and onDeviceStatus, and the other path calls it directly after turning
        // notifications off.
        if (isUserLoggedIn()) {
            notificationController.setStatusListener(this);
            notificationController.checkStatus(true);
        } else {
            settingsPreferences.setTransactionNotificationsActive(false);
            loadAccounts();
        }
    }

    public boolean isUserLoggedIn() {
        // The value is read from persistence on every call, so removing the stored user in
        // disableRememberUsername takes effect at once for all later checks.
        LastLoggedUser lastLoggedUser = LastLoggedUser.loadFromPersistence(application);
        String hash = lastLoggedUser.getUserNickname();
        Date date = lastLoggedUser.getLastLoginDate();
        // All three values must be present, for example a stored user name and nickname with a
        // null login date still counts as logged out.
        if (!StringUtils.isEmpty(lastLoggedUser.getUserName()) && !StringUtils.isEmpty(hash) && date != null) {
            return true;
        }
        return false;
    }

    public void updateQuickViewState() {
        // This is the last step of the refresh chain; the token status request is sent only when
        // quick view is on in the stored settings and a user is remembered, and the answer lands
        // in onTokenStatus.
        if (quickViewSettings.isQuickViewEnabled() && isUserLoggedIn()) {
            if (null != quickViewController) {
                quickViewController.setTokenStatusListener(this);
                quickViewController.requestTokenStatus();
            }
        } else {
            // Without both conditions, quick view is forced off in the view without contacting the
            // server.
            settingsPreferences.setQuickViewActive(false);
            settingsPreferences.refreshQuickViewState();
        }
    }

    public void enableTouchIdIfEligible() {
        // Fingerprint setup asks for the primary phone only when the session's OTP functionality
        // list has no CONSUMER entry and the remote OTP status is present and active. A CONSUMER
        // entry, a missing status or an inactive status requests the token at once. Otherwise a
        // missing contact list or phone sets primary phone alerts to true, a phone with alerts off
        // sets them to false, and a phone with alerts on requests the token.
        ArrayList<OTPFunctionalityList> otpFunctionalityList = sessionManager.getOtpFunctionalities();
        boolean hasConsumerNotification = false;

        if (otpFunctionalityList != null) {
            for (OTPFunctionalityList current : otpFunctionalityList) {
                // The enum value is compared through toString; the first match ends the loop and a
                // null list counts as no match.
                if (current.functionality.toString().equals("CONSUMER")) {
                    hasConsumerNotification = true;
                    break;
                }
            }
        }

        if (!hasConsumerNotification && remoteConfig.getOtpStatus() != null && remoteConfig.getOtpStatus().isActive()) {
            if (sessionManager.getUserProfile().getCustomerContactsList() != null && sessionManager.getUserProfile().getCustomerContactsList().primaryPhone() != null) {
                if (sessionManager.getUserProfile().getCustomerContactsList() != null && sessionManager.getUserProfile().getCustomerContactsList().primaryPhone() != null &&
                        sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
                    if (touchIdController != null) {
                        matTracker.trackEvent("touchidsetactivation");
                        touchIdController.setResultListener(this);
                        touchIdController.setStateListener(this);
                        // The result comes back through the fingerprint result and state listeners
                        // registered just before.
                        touchIdController.requestToken();
                    }
                } else {
                    settingsPreferences.setPrimaryPhoneAlerts(false);
                }
            } else {
                settingsPreferences.setPrimaryPhoneAlerts(true);
            }
        } else {
            if (touchIdController != null) {
                matTracker.trackEvent("touchidsetactivation");
                touchIdController.setResultListener(this);
                touchIdController.setStateListener(this);
                touchIdController.requestToken();
            }
        }
    }

    public void loadAddresses() {
        // The interactor reports saves to onSaved, and the load callback also calls onSaved on
        // success and on error, so the view shows addresses whichever way the fetch ends.
        GetAddressInteractor addressInteractor = new GetAddressInteractor();
        addressInteractor.setSaveListener(this);
        addressInteractor.fetchAddress(new GetAddressInteractor.OnAddressLoadedListener() {
            @Override
            public void onAddressLoaded(AddressList addressList) {
                onSaved();
            }

            @Override
            public void onError(String errorMessage) {
                onSaved();
            }
        }, true);
    }

    @Override
    public void onSaved() {
        this.settingsPreferences.showAddresses();
    }

    public void loadAccountSettings() {
        // The block reason from the options fetch is not used; success and error both move on to
        // loadAddresses, and onOptionsFinished does too.
        GetAddressOptionsInteractor interactor = new GetAddressOptionsInteractor();
        interactor.setOptionsFinishedListener(this);
        interactor.fetchAddressOptions(new GetAddressOptionsInteractor.OnOptionsLoadedListener() {
            @Override
            public void onOptionsLoaded(InternalConstants.EnrollmentBlockReason blockReason) {
                loadAddresses();
            }

            @Override
            public void onError(String errorMessage) {
                loadAddresses();
            }
        }, true);
    }

    public void openNotificationSettings() {
        // From API 26 the app's own notification settings page opens; older releases fall back to
        // the app details page.
        String settingsActivity = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Settings.ACTION_APP_NOTIFICATION_SETTINGS
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

        Intent settings = new Intent(settingsActivity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The extras are set under the plain key names and under Settings.EXTRA_APP_PACKAGE,
            // so the package is present under both kinds of key.
            settings.putExtra("app_package", application.getPackageName());
            settings.putExtra("app_uid", application.getApplicationInfo().uid);
            settings.putExtra(Settings.EXTRA_APP_PACKAGE, application.getPackageName());
        } else {
            // Before API 26 the details screen is chosen by a package URI instead of extras.
            settings.setData(Uri.parse("package:" + application.getPackageName()));
        }

        navigator.startActivityForResult(settings, 0);
    }

    public void setTouchIdEnabled(boolean isEnabled) {
        // Enabling or disabling needs a remembered user; otherwise the requirement dialog offers
        // to remember the user first.
        if (isUserLoggedIn()) {
            if (isEnabled) {
                enableTouchIdIfEligible();
            } else {
                if (touchIdController != null) {
                    matTracker.trackEvent("touchidsetdeactivation");
                    touchIdController.setResultListener(this);
                    touchIdController.revokeToken();
                }
            }
        } else {
            showTouchIdRequirement();
        }
    }

    @Override
    public void onRegistered(InternalConstants.EnrollmentStatus status) {
        if (status.equals(InternalConstants.EnrollmentStatus.ACTIVE))
            settingsPreferences.setTransactionNotificationsActive(true);
    }

    @Override
    public void onDeviceStatus(InternalConstants.EnrollmentStatus status) {
        if (status.equals(InternalConstants.EnrollmentStatus.ACTIVE))
            settingsPreferences.setTransactionNotificationsActive(true);
        else
            settingsPreferences.setTransactionNotificationsActive(false);
        loadAccounts();
    }

    @Override
    public void onDisabled() {
        settingsPreferences.setTransactionNotificationsActive(false);
    }

    public void enableTransactionNotifications(String token) {
        // Timed events for both outcomes start before registration, so the event for whichever
        // outcome occurs is already running; the result is reported to onRegistered.
        if (null != notificationController) {
            matTracker.startTimedEvent("enableTransactionNotificationsSuccess");
            matTracker.startTimedEvent("enableTransactionNotificationsError");

            notificationController.setRegistrationListener(this);
            notificationController.registerWithToken(token);
        }
    }

    public void disableTransactionNotifications() {
        if (null != notificationController) {
            matTracker.startTimedEvent("disableTransactionNotificationsSuccess");
            matTracker.startTimedEvent("disableTransactionNotificationsError");

            notificationController.setDeleteListener(this);
            // The outcome is reported to onDisabled or onError.
            notificationController.startDeletion();
        }
    }

    public void enableQuickView() {
        if (quickViewController != null) {
            quickViewController.setActivationStateListener(this);
            // The activation result is reported through the state listener registered on the line
            // before, not through onActivationResult.
            quickViewController.requestTokenRequest();
        }
    }

    public void disableQuickView() {
        if (quickViewController != null) {
            // Deactivation goes through requestActivation with the result listener, so the outcome
            // lands in onActivationResult.
            matTracker.startTimedEvent("quickviewsetdeactivation");
            quickViewController.setActivationResultListener(this);
            quickViewController.requestActivation();
        }
    }

    public void cancelTouchIdSetup() {
        if (touchIdController != null) {
            // After the controller is paused and cleared, every null-checked fingerprint action in
            // this presenter does nothing; no code here creates a new one.
            touchIdController.onPause();
            touchIdController = null;
        }
    }

    public void disableTouchIdSetup() {
        if (touchIdController != null) {
            // Revocation reports to the result listener only; no state listener is registered for
            // it.
            touchIdController.setResultListener(this);
            touchIdController.revokeToken();
        }
    }

    public void editPrimaryPhone() {
        matTracker.trackEvent("phone");
        ProfilePhoneProcess process;
        // Three cases: no contacts or no primary phone opens the phone fragment, and so does a
        // primary phone with alerts on; a primary phone with alerts off starts the alert
        // activation screen instead.
        if (sessionManager.getUserProfile().getCustomerContactsList() != null && sessionManager.getUserProfile().getCustomerContactsList().primaryPhone() != null) {
            if (sessionManager.getUserProfile().getCustomerContactsList() != null && sessionManager.getUserProfile().getCustomerContactsList().primaryPhone() != null &&
                    sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
                ProfilePhoneFragment phoneFragment = ProfilePhoneFragment.newInstance(true, false);
                fragmentNavigator.showFragment(phoneFragment);
            } else {
                // A fresh process is reverted and initialised for the primary line before its tag
                // and phone details go into the intent, so the activity finds the process by that
                // tag.
                process = new ProfilePhoneProcess();
                process.revertPhoneEdit();
                process.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE, ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
                Intent alertPhoneIntent = new Intent(application.getCurrentActivity(), ProfileActivateAlertsActivity.class);
                alertPhoneIntent.putExtra("ProfileActivateAlertsActivity", process.getTag());
                alertPhoneIntent.putExtra("isPrimary", true);
                alertPhoneIntent.putExtra("countryCode", process.getPrimaryPhoneInformation().getCountryCode());
                alertPhoneIntent.putExtra("mobileNumber", process.getPrimaryPhoneInformation().getPhoneNumber());
                alertPhoneIntent.putExtra("maskedNumber", process.getPrimaryPhoneInformation().getDisplayMaskedPhoneNumber());
                navigator.startActivityForResult(alertPhoneIntent, 731);
            }
        } else {
            ProfilePhoneFragment phoneFragment = ProfilePhoneFragment.newInstance(true, false);
            fragmentNavigator.showFragment(phoneFragment);
        }
    }

    public void openManageAddresses() {
        // Nothing happens unless the session has an environment value and a primary address; the
        // environment value is then passed to the fragment as its pageStep.
        if (sessionManager != null && sessionManager.getEnvironment() != null && sessionManager.getPrimaryAddress() != null) {
            InternalConstants.EnrollmentBlockReason step = sessionManager.getEnvironment();
            if (sessionManager.getUserProfile().getCustomerContactsList() != null && sessionManager.getUserProfile().getCustomerContactsList().primaryPhone() != null) {
                // The address screen opens only when primary phone alerts are on; otherwise the
                // view gets the alerts state (false with a phone, true without one) instead.
                if (sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
                    ManageAddressFragment fragment = ManageAddressFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pageStep", step);
                    fragment.setArguments(bundle);
                    fragmentNavigator.showFragment(fragment);
                } else {
                    settingsPreferences.setPrimaryPhoneAlerts(false);
                }
            } else {
                settingsPreferences.setPrimaryPhoneAlerts(true);
            }
        }
    }

    public void clearLoginPreferences() {
        settingsPreferences.resetLoginPreferences();
    }

    public void openRememberUsername() {
        // The process keeps its state across calls, so the listener and visibility settings are
        // applied again on each call.
        if (rememberUsernameModel == null) {
            rememberUsernameModel = new ProfileSecurityProcess();
            rememberUsernameModel.onResume2();
        }

        rememberUsernameModel.setListener(this);
        // OTP requirement follows the quick view toggle, email visibility follows fingerprint and
        // phone visibility follows notifications.
        rememberUsernameModel.setOtpRequired(settingsPreferences.isQuickViewEnabled());
        rememberUsernameModel.setEmailVisible(settingsPreferences.isTouchIdEnabled());
        rememberUsernameModel.setPhoneVisible(settingsPreferences.isTransactionNotificationsEnabled());

        // With none of the three features on there is nothing to confirm, so remember username is
        // turned off at once without opening the activity.
        if (!settingsPreferences.isQuickViewEnabled() && !settingsPreferences.isTouchIdEnabled() && !settingsPreferences.isTransactionNotificationsEnabled()) {
            disableRememberUsername();
        } else {
            Intent tokenChallengeIntent = new Intent(activity, RememberUsernameActivity.class);
            tokenChallengeIntent.putExtra("RememberUsernameActivity", rememberUsernameModel.getTag());
            navigator.startActivityForResult(tokenChallengeIntent, 345);
        }
    }

    public void disableDeviceAccess() {
        // The flag makes the next handleRefreshDone only clear itself, so this reset does not also
        // trigger the pending notification disable.
        skipNextRefresh = true;
        matTracker.trackEvent("disableDeviceAccess");
        quickViewController.setActivationResultListener(this);
        // The outcome arrives in onActivationResult, or in onActivationError on failure.
        quickViewController.startResetSecurityAccess();
    }

    @Override
    public void onCompleted() {
        // The loading indicator is hidden first, and then remember username is turned off along
        // with the features that depend on it.
        progressIndicatorHelper.hideLoading();
        disableRememberUsername();
    }

    @Override
    public void onResult(String url) {
        // A null or empty url shows nothing. Otherwise the bundled HTML asset is read, its fixed
        // placeholder address is replaced by url, and the page is shown as web content under the
        // outside-account title.
        if (!StringUtils.isEmpty(url)) {
            String stringFromFile = "";
            AssetManager assetManager = application.getAssets();
            InputStream inputStreamHtm = null;
            try {
                inputStreamHtm = assetManager.open("Compass.html", AssetManager.ACCESS_BUFFER);
                stringFromFile = readStream(inputStreamHtm);
                stringFromFile = stringFromFile.replace("http://www.marca.com", url);
                inputStreamHtm.close();
                fragmentNavigator.showWebContent(getStringRes(R.string.SECURITY_SETTINGS_ADD_OUTSIDE_ACCOUNT), stringFromFile);
            } catch (IOException e1) {
                // On a read failure only the stack trace is printed and no page is shown; the
                // stream is left open in that case.
                e1.printStackTrace();
            }
        }
    }

    public String readStream(InputStream is) throws IOException {
        // The stream is decoded as UTF-8 in 1024-char chunks until read returns -1; a null stream
        // yields an empty string. The stream is not closed here; onResult closes it.
        if (is != null) {
            Writer writer = new StringWriter();

            char[] buffer = new char[1024];
            Reader reader = new BufferedReader(
                    new InputStreamReader(is, "UTF-8"));
            int n;
            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }
            return writer.toString();
        } else {
            return "";
        }
    }

    /**
     * TOUCH ID SETTINGS
     **/

    public void activateTouchId() {
        // This is the same request as the last branch of enableTouchIdIfEligible, without the
        // eligibility checks or the activation tracking event.
        if (touchIdController != null) {
            touchIdController.setResultListener(this);
            touchIdController.setStateListener(this);
            touchIdController.requestToken();
        }
    }

    public void setQuickViewEnabled(boolean isEnabled) {
        // Same gate as setTouchIdEnabled: without a remembered user the requirement dialog opens
        // instead of any quick view request.
        if (isUserLoggedIn()) {
            if (isEnabled) {
                if (quickViewController != null) {
                    quickViewController.setActivationStateListener(this);
                    quickViewController.requestTokenRequest();
                }
            } else {
                if (quickViewController != null) {
                    quickViewController.setActivationResultListener(this);
                    quickViewController.requestActivation();
                }
            }
        } else {
            showQuickViewRequirement();
        }
    }

    /**
     * skipNextRefresh makes one handleRefreshDone do nothing but clear the flag.
     * pendingAccessSetup makes a quick view result go on to fingerprint setup, and a fingerprint
     * state change go on to quick view. pendingDisableNotifications asks handleRefreshDone to turn
     * off transaction notifications.
     */
    private boolean skipNextRefresh = false;
    private boolean pendingAccessSetup = false;
    private boolean pendingDisableNotifications = false;

    @Override
    public void onComplete2() {
        // The controller's tag is stored as the fingerprint token; nothing is saved if the
        // controller was cleared.
        if (touchIdController != null) {
            settingsPreferences.setTouchIdToken(touchIdController.getTag());
        }
    }

    @Override
    public void onRejected() {
        // Marks fingerprint active, clears the device token and stores false under the touch-id
        // widget key.
        settingsPreferences.setTouchIdActive(true);
        sessionManager.setShowSecurityPrompt(false);
        fingerprintSettings.setDeviceToken("");
        application.getPreferencesStore().putBoolean("com.rensatec.compass.storage.showTouchIdWidget", false);
    }

    @Override
    public void onActivationResult(boolean result, String activationErrorMessage) {
        // A true result with no message clears quick view, fingerprint and notification state and
        // their tokens. A true result with a message clears only quick view, runs a follow-up and
        // handleRefreshDone. Both true paths broadcast the widget-disabled action. A false result
        // only runs handleRefreshDone.
        if (result) {
            analyticsTracker.trackAction("quick View off", "settings");

            if (null == activationErrorMessage) {
                settingsPreferences.setQuickViewActive(false);
                quickViewSettings.setQuickViewToken("");
                settingsPreferences.setTouchIdActive(false);
                fingerprintSettings.setFingerprintToken("");
                settingsPreferences.setTransactionNotificationsActive(false);
                notificationTokens.clear();
            } else {
                settingsPreferences.setQuickViewActive(false);
                quickViewSettings.setQuickViewToken("");
                // Fingerprint revocation here is only for the case where fingerprint is still on
                // but no user is remembered any more.
                if (pendingAccessSetup) {
                    pendingAccessSetup = false;
                    activateTouchId();
                } else if (settingsPreferences.isTouchIdEnabled() && !isUserLoggedIn() && touchIdController != null) {
                    disableTouchIdSetup();
                }
                // The no-message path above does not reach this call, so a skipNextRefresh set by
                // disableDeviceAccess stays set until a later handleRefreshDone.
                handleRefreshDone();
            }

            // An explicit intent to WidgetAccounts carries the disabled action as its broadcast.
            Intent intentWidget = new Intent(application, WidgetAccounts.class);
            intentWidget.setAction("com.rensatec.compassBuzz.ACTION_DISABLED_WIDGET");
            application.sendBroadcast(intentWidget);
        } else {
            handleRefreshDone();
        }
    }

    @Override
    public void onActivationError(String errorMessage) {
        // The error is shown, and then handleRefreshDone runs as if the step had ended.
        alertHelper.showError(errorMessage);
        handleRefreshDone();
    }

    private void handleRefreshDone() {
        // Worked case: disableRememberUsername sets pendingDisableNotifications and calls this.
        // With skipNextRefresh false and notifications on, the pending flag clears and
        // disableTransactionNotifications runs. With skipNextRefresh true, only that flag clears
        // and the pending request waits for the next call.
        if (skipNextRefresh) {
            skipNextRefresh = false;
        } else if (pendingDisableNotifications && settingsPreferences.isTransactionNotificationsEnabled()) {
            pendingDisableNotifications = false;
            disableTransactionNotifications();
        }
    }

    @Override
    public void onError(String errorMessage) {
        // After a notification error the chain still moves on to loadAccounts, so the fingerprint
        // and quick view states are updated anyway.
        alertHelper.showError(errorMessage);
        loadAccounts();
    }

    public void loadAccounts() {
        // Cached accounts are used at once; otherwise they are fetched and the result comes back
        // through onListLoaded or onListError, which both go on to updateFingerprintState.
        if (application.getAccountsCache().getAccounts() != null) {
            onListLoaded(application.getAccountsCache().getAccounts());
        } else {
            if (accountsLoader == null) {
                accountsLoader = new GoPaperlessSBAProcess();
            }
            accountsLoader.setListCallback(this);
            accountsLoader.startPaperlessList();
        }
    }

    @Override
    public void onOptionsFinished() {
        progressIndicatorHelper.hideLoading();
        loadAddresses();
    }

    @Override
    public void onListLoaded(ArrayList<CompassAccount> list) {
        // A null or empty list skips the paperless check; one account that is both eligible and
        // displayable is enough to mark paperless as seen.
        if (list != null && list.size() > 0) {
            boolean isEnabled = false;

            for (CompassAccount account : list) {
                if (account.isElegibleForGoPaperLess() && account.isCanDisplay()) {
                    isEnabled = true;
                }
            }

            if (isEnabled) {
                settingsPreferences.markPaperLessSeen();
            }
        }
        updateFingerprintState();
    }

    @Override
    public void onListError() {
        updateFingerprintState();
    }

    public void updateFingerprintState() {
        // The view shows fingerprint as active only when it is enabled in stored settings and a
        // user is remembered; the chain then goes on to quick view.
        if (fingerprintSettings.isFingerprintEnabled() && isUserLoggedIn()) {
            settingsPreferences.setTouchIdActive(true);
        } else {
            settingsPreferences.setTouchIdActive(false);
        }
        updateQuickViewState();
    }

    @Override
    public void onTokenRequested() {
        // Reached after quick view activation succeeds; it turns the toggle on, hides the security
        // prompt and logs the activation.
        settingsPreferences.setQuickViewActive(true);
        sessionManager.setShowSecurityPrompt(false);
        matTracker.trackEvent("quickviewsetactivation");
        analyticsTracker.trackAction("quick View on", "settings");

        // The widget refresh is broadcast only when the widget-active preference is true; it
        // defaults to false when absent.
        if (preferencesStore.getBoolean("com.rensatec.compass.storage.widgetActive", false)) {
            Intent intent = new Intent(application, WidgetAccounts.class);
            intent.setAction("com.rensatec.compassBuzz.ACTION_REFRESH_WIDGET");
            application.sendBroadcast(intent);
        }
    }

    @Override
    public void onTokenStatus(InternalConstants.EnrollmentStatus status) {
        // Any status other than ACTIVE also clears the stored quick view token, and the view
        // re-reads its quick view state after either branch.
        if (status.equals(InternalConstants.EnrollmentStatus.ACTIVE)) {
            settingsPreferences.setQuickViewActive(true);
        } else {
            settingsPreferences.setQuickViewActive(false);
            quickViewSettings.setQuickViewToken("");
        }
        settingsPreferences.refreshQuickViewState();
    }

    @Override
    public void onStateChanged(boolean isOk) {
        // On success fingerprint is marked inactive, today's date is stored as MM/dd/yyyy under
        // the last-shown widget key and the security prompt is turned back on. A pending access
        // setup then goes on to quick view instead of ending the refresh step.
        if (isOk) {
            settingsPreferences.setTouchIdActive(false);
            preferencesStore.putString("com.rensatec.compass.storage.lastDateShowedTouchIdWidget", DateUtils.formatNow("MM/dd/yyyy"));
            sessionManager.setShowSecurityPrompt(true);

            if (pendingAccessSetup) {
                pendingAccessSetup = false;
                enableQuickView();
            } else {
                handleRefreshDone();
            }
        } else {
            handleRefreshDone();
        }
    }

    public void showQuickViewRequirement() {
        // A dialog already showing means the call does nothing; the message names fingerprint only
        // when the device reports fingerprint as available.
        if (!dialogShowing) {
            String messageStr;
            if (fingerprintSettings.isFingerprintAvailable()) {
                messageStr = getStringRes(R.string.SECURITY_SETTINGS_MUST_BE_ENABLED_QUICKVIEW_FINGERPRINT);
            } else {
                messageStr = getStringRes(R.string.SECURITY_SETTINGS_MUST_BE_ENABLED_QUICKVIEW);
            }

            String titleStr = application.getString(R.string.INFORMATION);
            String positiveButtonStr = application.getString(R.string.ENABLE);
            String negativeButtonStr = application.getString(R.string.CANCEL);

            try {
                BuzzAlertDialogFragment dialogFragment = BuzzAlertDialogFragment.newInstance(
                        titleStr,
                        messageStr,
                        positiveButtonStr,
                        negativeButtonStr,
                        (dialog, which, tag) -> onQuickViewDialogResult(dialog, which, tag)
                );
                dialogFragment.showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
                dialogFragment.setDismissListener(dialog -> onQuickViewDialogDismissed(dialog));
                // If creating or showing the dialog throws, the exception is ignored and this flag
                // stays false, so the next call tries again.
                dialogShowing = true;
            } catch (Exception e) {
            }
        }
    }

    private void onQuickViewDialogResult(BaseBuzzDialogFragment dialog, int which, View view) {
        // which is 2 for the positive button and 1 for the negative; any other value only
        // dismisses the dialog.
        dialog.dismissDialog();
        // 2 = positive button, 1 = negative button
        if (which == 2) {
            // Saving the user first makes isUserLoggedIn true, so later refreshes keep quick view
            // on.
            saveLastLoggedUser();
            quickViewController.setActivationStateListener(this);
            quickViewController.requestTokenRequest();
        } else if (which == 1) {
            dialog.dismissDialog();
            settingsPreferences.setQuickViewActive(false);
        }
    }

    private void onQuickViewDialogDismissed(DialogInterface dialog) {
        // Clearing the flag on dismissal lets the next requirement dialog show.
        dialogShowing = false;
    }

    public void showTouchIdRequirement() {
        // The message uses the same quick view strings as showQuickViewRequirement and is built
        // even when a dialog is already up and nothing will be shown.
        String messageStr;
        if (fingerprintSettings.isFingerprintAvailable()) {
            messageStr = getStringRes(R.string.SECURITY_SETTINGS_MUST_BE_ENABLED_QUICKVIEW_FINGERPRINT);
        } else {
            messageStr = getStringRes(R.string.SECURITY_SETTINGS_MUST_BE_ENABLED_QUICKVIEW);
        }

        if (!dialogShowing) {
            String titleStr = application.getString(R.string.INFORMATION);
            String positiveButtonStr = application.getString(R.string.ENABLE);
            String negativeButtonStr = application.getString(R.string.CANCEL);

            try {
                BuzzAlertDialogFragment dialogFragment = BuzzAlertDialogFragment.newInstance(
                        titleStr,
                        messageStr,
                        positiveButtonStr,
                        negativeButtonStr,
                        (dialog, which, tag) -> onTouchIdDialogResult(dialog, which, tag)
                );
                dialogFragment.showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
                dialogFragment.setDismissListener(dialog -> onTouchIdDialogDismissed(dialog));
                dialogShowing = true;
            } catch (Exception e) {
            }
        }
    }

    private void onTouchIdDialogResult(BaseBuzzDialogFragment dialog, int which, View view) {
        dialog.dismissDialog();
        if (which == 2) {
            // As with quick view, the user is remembered before the fingerprint token is requested
            // with both listeners set.
            saveLastLoggedUser();
            touchIdController.setResultListener(this);
            touchIdController.setStateListener(this);
            touchIdController.requestToken();
        } else if (which == 1) {
            dialog.dismissDialog();
            // Declining only turns the fingerprint toggle off in the view.
            settingsPreferences.setTouchIdActive(false);
        }
    }

    private void onTouchIdDialogDismissed(DialogInterface dialog) {
        dialogShowing = false;
    }

    public void disableRememberUsername() {
        // The pending flag is set before the disables start, so whichever of their callbacks or
        // the direct handleRefreshDone below runs first can also turn off notifications.
        pendingDisableNotifications = true;
        // From here on isUserLoggedIn is false, which the refresh steps use to force the features
        // off.
        LastLoggedUser.removeLastLoggedUserFromPersistence(application);

        if (settingsPreferences.isQuickViewEnabled() && quickViewController != null) {
            disableQuickView();
        }

        if (settingsPreferences.isTouchIdEnabled() && touchIdController != null) {
            disableTouchIdSetup();
        }

        // Disables notifications at once when nothing set skipNextRefresh, without waiting for the
        // other callbacks.
        handleRefreshDone();
        sessionManager.setShowSecurityPrompt(true);
        settingsPreferences.setRememberUsernameEnabled(false);

        matTracker.trackEvent("disableRememberUsernameSuccess");
    }

    public void toggleExternalAccounts(boolean show) {
        // Clearing the loaded flag and the data cache makes accounts load again from the chosen
        // source; both stored booleans take the new value.
        sessionManager.setAccountsLoaded(false);
        application.getDataCache().clear();
        preferencesStore.putBoolean("com.rensatec.compass.storage.showExternalAccounts", show);
        preferencesStore.putBoolean("com.rensatec.compass.storage.showExternalAccountsActionBar", show);

        if (show) {
            matTracker.trackEvent("mxShowExtAccounts");
            // The source string is EXTERNAL when shown and INTERNAL when hidden, together with the
            // two matching session flags.
            sessionManager.setAccountsSource("EXTERNAL");
            sessionManager.setShowExternalAccounts(true);
            sessionManager.setShowExternalAccountsActionBar(true);
        } else {
            matTracker.trackEvent("mxHideExtAccounts");
            sessionManager.setAccountsSource("INTERNAL");
            sessionManager.setShowExternalAccounts(false);
            sessionManager.setShowExternalAccountsActionBar(false);
        }
    }

    /**
     * The view contract: the presenter reads the feature toggles back from the view through the is
     * methods and keeps no copy of its own.
     */
    public interface SettingsPreferences extends PresenterView {

        void setQuickViewActive(boolean active);

        void setTouchIdActive(boolean active);

        void setTouchIdToken(String token);

        void setTransactionNotificationsActive(boolean active);

        void setRememberUsernameEnabled(boolean enabled);

        boolean isTransactionNotificationsEnabled();

        boolean isQuickViewEnabled();

        boolean isTouchIdEnabled();

        void refreshQuickViewState();

        void resetPreferences();

        void resetLoginPreferences();

        void showAddresses();

        void saveDriverLicense(UserDriverLicenseInfo licenseInfo);

        void markPaperLessSeen();

        void setPrimaryPhoneAlerts(boolean isEnabled);
    }

    public void saveLastLoggedUser() {
        // The user is built empty and then filled with the current date, the profile user name and
        // the user id as nickname; with both non-empty, isUserLoggedIn becomes true.
        LastLoggedUser lastLoggedUser = new LastLoggedUser(null, null, null, null, null);
        lastLoggedUser.setLastLoginDate(new Date());
        UserProfile profile = sessionManager.getUserProfile();
        lastLoggedUser.setUserName(profile != null ? profile.getUsername() : null);
        lastLoggedUser.setUserNickName(sessionManager != null ? sessionManager.getUserProfile().getUserId() : null);
        lastLoggedUser.storeIntoPersistence(application);

        // The view's remember-username toggle is turned on after the user is stored.
        settingsPreferences.setRememberUsernameEnabled(true);
    }

    /**
     * The accounts refresh flag is raised and the outside-accounts flag (read as getUnreadMessages) is set,
     * so the terms and the widget are those of managing outside accounts. If MainActivity is in front, its
     * financial tools state is also reset immediately.
     */
    public void onRememberUsernameEnabled() {
        // Only two session flags change here, the refresh-needed flag and the unread-messages
        // flag; the cast below runs only when the current activity is a MainActivity.
        sessionManager.setAccountsRefreshNeeded(true);
        sessionManager.setUnreadMessages(true);

        if (null != application.getCurrentActivity() && application.getCurrentActivity() instanceof MainActivity) {
            ((MainActivity) application.getCurrentActivity()).resetFinancialToolsState();
        }
    }

    public void showRememberUsernameDialog() {
        // Opens the shared requirement dialog with the transaction-notification message.
        showRequirementDialog(102);
    }

    // 101 = quick view requirement, 102 = remember username for transaction notifications
    private void showRequirementDialog(int id) {
        // An id other than 101 or 102 leaves the message null.
        String messageStr = null;
        if (id == 101) {
            if (fingerprintSettings.isFingerprintAvailable()) {
                messageStr = getStringRes(R.string.SECURITY_SETTINGS_MUST_BE_ENABLED_QUICKVIEW_FINGERPRINT);
            } else {
                messageStr = getStringRes(R.string.SECURITY_SETTINGS_MUST_BE_ENABLED_QUICKVIEW);
            }
        } else if (id == 102) {
            messageStr = getStringRes(R.string.SECURITY_SETTINGS_REMEMBER_USERNAME_TRANSACTION);
        }

        if (!dialogShowing) {
            String titleStr = application.getString(R.string.INFORMATION);
            String positiveButtonStr = application.getString(R.string.ENABLE);
            String negativeButtonStr = application.getString(R.string.CANCEL);

            try {
                BuzzAlertDialogFragment dialogFragment = BuzzAlertDialogFragment.newInstance(
                        titleStr,
                        messageStr,
                        positiveButtonStr,
                        negativeButtonStr,
                        (dialog, which, tag) -> onRememberUsernameDialogResult(id, dialog, which, tag)
                );
                dialogFragment.showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
                dialogFragment.setDismissListener(dialog -> onRememberUsernameDialogDismissed(dialog));
                dialogShowing = true;
            } catch (Exception e) {
            }
        }
    }

    /**
     * The id passed in picks what to enable once the user is saved: 101 requests the quick view
     * token, 102 registers for notifications with the stored push token.
     */
    private void onRememberUsernameDialogResult(int id, BaseBuzzDialogFragment dialog, int which, View view) {
        dialog.dismissDialog();
        if (which == 2) {
            saveLastLoggedUser();
            if (id == 101) {
                quickViewController.setActivationStateListener(this);
                quickViewController.requestTokenRequest();
            } else if (id == 102) {
                String pushToken = notificationTokens.getPushToken();
                // With no stored push token the user is still remembered, but no registration and
                // no tracking event happen.
                if (!StringUtils.isEmpty(pushToken)) {
                    notificationController.setRegistrationListener(this);
                    notificationController.registerWithToken(pushToken);
                    matTracker.trackEvent("enableTransactionNotificationsRememberUsername");
                }
            }
        } else if (which == 1) {
            // Declining only logs the event; nothing is stored.
            matTracker.trackEvent("enableTransactionNotificationsDeclineRememberUsername");
            dialog.dismissDialog();
        }
    }

    private void onRememberUsernameDialogDismissed(DialogInterface dialog) {
        dialogShowing = false;
    }

    public void showResetSecureAccessDialog() {
        try {
            // The message is the description followed by the notification sentence, which has the
            // notifications label formatted into it; the dialog has no title.
            StringBuilder messageStr = new StringBuilder(getStringRes(R.string.SECURITY_SETTINGS_RESET_SECURE_ACCESS_DIALOG_DESCRIPTION));

            if (!dialogShowing) {
                messageStr = messageStr.append(String.format(getStringRes(R.string.SECURITY_SETTINGS_RESET_SECURE_ACCESS_NOTIFICATION),getStringRes(R.string.SECURITY_SETTINGS_NOTIFICATIONS)));
                String titleStr = null;
                String positiveButtonStr = application.getString(R.string.SECURITY_SETTINGS_RESET_SECURE_ACCESS);
                String negativeButtonStr = application.getString(R.string.CANCEL);

                BuzzAlertDialogFragment dialogFragment = BuzzAlertDialogFragment.newInstance(
                        titleStr,
                        messageStr.toString(),
                        positiveButtonStr,
                        negativeButtonStr,
                        (dialog, which, tag) -> onResetAccessDialogResult(dialog, which, tag)
                );
                dialogFragment.showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
                // Styling is applied after showing and names the settings screen and popup for
                // analytics.
                dialogFragment.applyLayoutStyle(analyticsTracker, "settings", "disable devices info popup");
                dialogFragment.setDismissListener(dialog -> onResetAccessDialogDismissed(dialog));
                // Any exception from building or showing the dialog is ignored, and dialogShowing
                // keeps its previous value.
                dialogShowing = true;
            }
        } catch (Exception e) {
        }
    }

    private void onResetAccessDialogResult(BaseBuzzDialogFragment dialog, int which, View view) {
        dialog.dismissDialog();
        // Only the positive button starts the reset; any other button value is treated as cancel.
        if (which == 2) {
            analyticsTracker.trackAction("disable d access button", "settings:disable devices info popup");
            disableDeviceAccess();
        } else {
            analyticsTracker.trackAction("cancel button", "settings:disable devices info popup");
            dialog.dismissDialog();
        }
    }

    private void onResetAccessDialogDismissed(DialogInterface dialog) {
        dialogShowing = false;
    }

    public void editDriverLicense() {
        // The last license from onLicenseLoaded is passed, or null if none arrived.
        EditDriverLicenseFragment editDriverLicenseFragment = EditDriverLicenseFragment.newInstance(driverLicenseInfo);
        fragmentNavigator.showFragment(editDriverLicenseFragment);
    }

    @Override
    public void onPhoneChanged(ProfilePhoneProcess process) {
        // A null process is ignored; otherwise its step becomes verification code before the OTP
        // activity opens with the process tag and the session's masked primary number.
        if (process != null) {
            process.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);
            Intent intent = new Intent(activity, ProfilePhoneEditionOTPActivity.class);
            intent.putExtra("ProfilePhoneEditionOTPActivity", process.getTag());
            intent.putExtra("maskedNumber", sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber());
            navigator.startActivityForResult(intent, 721);
        }
    }

    @Override
    public void onPhoneReset(ProfilePhoneProcess process) {
        // Only a result message ends the flow, and only when the current activity is the OTP edit
        // activity: it is finished with RESULT_OK and the message as extra.
        if (process.getResultMessage() != null) {
            Intent data = new Intent();
            data.putExtra("resultMessage", process.getResultMessage());

            if (activity instanceof ProfilePhoneEditionOTPActivity) {
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    }

    @Override
    public void onLicenseLoaded(UserDriverLicenseInfo licenseInfo) {
        // The license is kept for editDriverLicense and handed to the view.
        driverLicenseInfo = licenseInfo;
        settingsPreferences.saveDriverLicense(licenseInfo);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        // Passes this presenter to the visitor for injection.
        visitor.visit(this);
    }

    @Override
    public void onResetRequired() {
    }

    /**
     * Each resume reloads account settings, which ends in showAddresses. When biometrics are
     * enabled and the password was changed, it also shows the password-changed message once and
     * clears both related flags.
     */
    @Override
    public void onResume() {
        loadAccountSettings();

        if (sessionManager.getBiometricEnabled() && sessionManager.isPasswordChanged()) {
            alertHelper.showMessage(getStringRes(R.string.CHANGE_PASSWORD_PROCESS_PASSWORD_CHANGED));
            sessionManager.setPasswordChanged(false);
            sessionManager.setShowPasswordChangedMessage(false);
        }
    }

    @Override
    public void onSuccess() {
    }
}
