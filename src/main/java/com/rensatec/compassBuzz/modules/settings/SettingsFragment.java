/*
 * Fills a settings screen from the session's user profile: emails, phones, username, language,
 * home address, driver's license and outside accounts. It turns row clicks, switch flips and
 * deep-link path segments into navigation or presenter calls. A SecuritySettingsPresenter created
 * in onViewCreated does the work behind the switches, and it calls back through setters here such
 * as setQuickViewActive or setTouchIdActive to move them. Per-switch ignore flags let those
 * callbacks move a switch without it being read as a user action. Activities started from here
 * report back through onActivityResult, which refreshes the rows and shows a success message, and
 * phone processes report back through onPhoneReset and onPhoneChanged.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuView;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.model.ProfileWelcomeNamePreference;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.model.menu.MainMenu;
import com.rensatec.compassBuzz.model.user_profile.UserDriverLicenseInfo;
import com.rensatec.compassBuzz.modules.change_password.ChangePasswordFragment;
import com.rensatec.compassBuzz.modules.change_password.process.ChangePasswordController;
import com.rensatec.compassBuzz.modules.finger_print.FingerPrintOTPActivity;
import com.rensatec.compassBuzz.modules.notification.RegistrationIntentService;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.settings.presenters.SecuritySettingsPresenter;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticFormFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the fragment for security settings display
 */
public class SettingsFragment extends BaseFragment implements SecuritySettingsPresenter.SettingsPreferences, ProfilePhoneProcess.PhoneStateListener, ActionBarMenuView.TriggerListener
{
    /**
     * Moved by setRememberUsernameEnabled, which onResume calls with the presenter's logged-in
     * state; user flips are handled in onRememberMeCheckedChanged.
     */
    @BindView(R.id.rememberMeSwitch)
    protected Switch rememberMe;
    /**
     * Read through isQuickViewEnabled; a user flip is reverted in onQuickViewCheckedChanged and
     * only sticks once the presenter calls setQuickViewActive.
     */
    @BindView(R.id.quickViewSwitch)
    protected Switch quickViewSwitch;
    @BindView(R.id.quickViewLayout)
    LinearLayout quickViewLayout;
    /**
     * Counts as enabled in isTransactionNotificationsEnabled only while it is also visible.
     */
    @BindView(R.id.notificationSwitch)
    protected Switch notificationSwitch;
    @BindView(R.id.notificationLayout)
    LinearLayout notificationLayout;
    /**
     * A user flip is reverted and passed to the presenter; the switch moves only when
     * setTouchIdActive is called back.
     */
    @BindView(R.id.fingerPrintSwitch)
    protected Switch fingerPrintSwitch;
    /**
     * Shown in onResume only when isFingerprintAvailable returns true; otherwise hidden along with
     * the fingerprint wording of the informational message.
     */
    @BindView(R.id.fingerPrintLayout)
    LinearLayout fingerPrintLayout;

    /**
     * Made visible by refreshQuickViewState; nothing in this class hides it again.
     */
    @BindView(R.id.linearLayout)
    protected LinearLayout linearLayout;
    /**
     * Holds the user id, masked by refresh and switched between masked and plain text by
     * onEyeUsernameClick.
     */
    @BindView(R.id.tvUsernameData)
    TextView tvUsernameData;
    /**
     * Eye icon that onEyeUsernameClick swaps between the visible and hidden drawables as the user
     * id is masked or revealed.
     */
    @BindView(R.id.arrowViewUserName)
    ImageView arrowViewUserName;
    @BindView(R.id.arrowView003)
    ImageView arrowView003;


    @BindView(R.id.welcomeNameLayout)
    RelativeLayout welcomeNameLayout;
    @BindView(R.id.languageLayout)
    RelativeLayout languageLayout;
    /**
     * Primary email row; refresh decides whether it shows the masked address or the add-new label.
     */
    @BindView(R.id.emailSettingView)
    RelativeLayout emailSettingView;
    @BindView(R.id.mobileView)
    RelativeLayout mobileView;
    /**
     * Hidden by refresh unless the alternate phone or the primary phone has a non-empty masked
     * display number.
     */
    @BindView(R.id.alternateMobileView)
    RelativeLayout alternateMobileView;
    /**
     * Hidden by refresh unless the alternate email or the primary email has a non-empty masked
     * display address.
     */
    @BindView(R.id.alternateEmailView)
    RelativeLayout alternateEmailView;


    @BindView(R.id.goPaperlessLayout)
    RelativeLayout goPaperlessLayout;
    /**
     * Only ever made visible, in resetPreferences, when the settings menu offers the
     * change-home-address option; otherwise it keeps its layout visibility.
     */
    @BindView(R.id.addressLayout)
    RelativeLayout addressLayout;
    @BindView(R.id.changePasswordLayout)
    RelativeLayout changePasswordLayout;
    /**
     * Shown by refresh when the outside accounts configuration allows managing; refresh never
     * hides it.
     */
    @BindView(R.id.addManageOutsideAccountsLayout)
    RelativeLayout addManageOutsideAccountsLayout;
    /**
     * Hidden together with rlManageEntitledUsersButton in resetPreferences, so the divider never
     * shows without the button.
     */
    @BindView(R.id.dividerEntitledUsers)
    protected View dividerEntitledUsers;
    @BindView(R.id.rlManageEntitledUsersButton)
    protected RelativeLayout rlManageEntitledUsersButton;
    @BindView(R.id.arrowView4)
    ImageView emailArrowView;
    @BindView(R.id.arrowView5)
    ImageView alternateEmailArrowView;
    @BindView(R.id.arrowView6)
    ImageView mobileArrowView;
    @BindView(R.id.arrowView7)
    ImageView alternateMobileArrowView;
    //Notification
    NotificationTokens pushTokenProvider;


    /**
     * Supplies the menu tree that resetPreferences searches for the settings entry and its
     * children.
     */
    LateralMenuController lateralMenuController;

    @BindView(R.id.emailAddNewTextView)
    TextView emailAddNewTextView;
    @BindView(R.id.emailDetailDataView)
    TextView emailDetailDataView;
    @BindView(R.id.emailDetailTextView)
    TextView emailDetailTextView;

    @BindView(R.id.alternateAddNewTextView)
    TextView alternateAddNewTextView;
    @BindView(R.id.alternateDetailDataView)
    TextView alternateDetailDataView;
    @BindView(R.id.alternateDetailTextView)
    TextView alternateDetailTextView;


    @BindView(R.id.mobileAddNewTextView)
    TextView mobileAddNewTextView;
    @BindView(R.id.mobileDetailDataView)
    TextView mobileDetailDataView;
    @BindView(R.id.mobileDetailTextView)
    TextView mobileDetailTextView;

    @BindView(R.id.alternateMobileDetailDataView)
    TextView alternateMobileDetailDataView;
    @BindView(R.id.alternateMobileDetailTextView)
    TextView alternateMobileDetailTextView;
    @BindView(R.id.alternativeMobileAddNewTextView)
    TextView alternativeMobileAddNewTextView;

    @BindView(R.id.driverLicenseView)
    protected RelativeLayout driverLicenseLayout;
    @BindView(R.id.driverLicenseField)
    protected TextView driverLicenseField;
    @BindView(R.id.driverLicenseStatus)
    protected TextView driverLicenseStatus;
    /**
     * Informational text under the quick view option; onResume picks a version with or without the
     * fingerprint mention.
     */
    @BindView(R.id.tvQuickViewAlert2)
    protected TextView messageTextView;
    @BindView(R.id.scrollView1)
    protected ScrollView scrollView;
    @BindView(R.id.alertsPhoneTV)
    TextView alertsPhoneTV;
    @BindView(R.id.alertsAltPhoneTV)
    TextView alertsAltPhoneTV;
    @BindView(R.id.textView05)
    TextView textView05;

    @BindView(R.id.textView002)
    TextView addressLine1;
    @BindView(R.id.textView3)
    TextView addressLine2;

    @BindView(R.id.textView07)
    TextView textView07;
    /**
     * Hidden when the session has no external accounts type, shown for the EXTERNAL,
     * EXTERNAL_NO_CATEGORIES and INTERNAL types.
     */
    @BindView(R.id.showOutsideAccountLayout)
    LinearLayout showOutsideAccountLayout;
    /**
     * Stays hidden until showDeviceInformation runs, either because the showDeviceInfo preference
     * is already set or when the toolbar trigger fires.
     */
    @BindView(R.id.deviceInformationSection)
    LinearLayout deviceInformationSection;
    /**
     * Filled once per view creation by displayDeviceId with the value
     * DeviceUtils.getDeviceFingerprint returns.
     */
    @BindView(R.id.deviceIdValue)
    protected TextView deviceIdValue;
    /**
     * Set by setShowOutsideAccounts during refresh; user flips are forwarded to the presenter's
     * toggleExternalAccounts.
     */
    @BindView(R.id.outsideAccsSwitch)
    Switch showOutsideAccountSwitch;
    /**
     * Asked in onResume whether a fingerprint is available, which decides the fingerprint row and
     * the message text.
     */
    AccountListPresenter fingerprintAvailability;
    /**
     * Holds the showDeviceInfo flag read in onResume and written in onTriggered, and the
     * rememberMeSwitch value written on user flips.
     */
    PreferencesStore preferenceStore;
    // States vars
    private boolean addressEnabled;
    /**
     * Each ignore flag guards one switch and, despite its name, true means the next listener call
     * is handled as a user flip. A setter sets the flag to false only when the switch is about to
     * change, so the listener fired by setChecked sees false, swallows that one change and sets
     * the flag back to true. Example: quick view is off and setQuickViewActive(true) runs; the
     * flag becomes false, setChecked(true) fires onQuickViewCheckedChanged, which only resets the
     * flag. When the state already matches, setChecked fires nothing and the flag stays true.
     */
    private boolean ignoreNotificationChange = true;
    private boolean ignoreRememberMeChange = true;
    private boolean ignoreQuickViewChange = true;
    /**
     * Starts true but onViewCreated sets it to false, so the first fingerprint switch change after
     * view creation is swallowed instead of reaching the presenter.
     */
    private boolean ignoreFingerPrintChange = true;
    private boolean ignoreOutsideAccountChange = true;
    /**
     * True while the plain user id is displayed; onEyeUsernameClick flips it on each tap.
     */
    private boolean usernameVisible = false;
    //Presenter
    private SecuritySettingsPresenter presenter;

    /**
     * Registered for the local registrationComplete broadcast only when the notification switch is
     * turned on with no push token at hand, and unregistered in onPause. A token extra enables
     * transaction notifications through the presenter; a missing token shows the general download
     * error message instead.
     */
    private BroadcastReceiver tokenReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String token = intent.getStringExtra("token");
            if(token != null)
            {
                presenter.enableTransactionNotifications(token);
            }
            else
            {
                alertHelper.showErrorMessage(application.getString(R.string.GENERAL_ERROR_DOWNLOADING_INFORMATION));
            }
        }
    };
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.titleTextView1)
    TextView titleTextView1;
    @BindView(R.id.titleTextView2)
    TextView titleTextView2;

    /**
     * Presenter callback that logs the accessManageEntitledUsers event and pushes a
     * ManageEntitledUsersFragment through the fragment navigator.
     */
    @Override
    public void resetLoginPreferences()
    {
        matTracker.trackEvent("accessManageEntitledUsers");
        ManageEntitledUsersFragment manageEntitledUsersFragment = ManageEntitledUsersFragment.newInstance();
        fragmentNavigator.navigateTo(manageEntitledUsersFragment);
    }

    /**
     * Rebuilds every contact row from the session's user profile; onActivityResult runs it again
     * after each returning edit screen. A row counts as filled only when the profile, its contacts
     * list, the contact and its masked display value are all non-null and the value is non-empty;
     * otherwise the row falls back to its add-new label.
     */
    @Override
    public void refresh()
    {
        languageManager.markAsHeading(titleTextView);
        languageManager.markAsHeading(titleTextView1);
        languageManager.markAsHeading(titleTextView2);

        // A filled primary email shows the masked address as text while its content description
        // carries the full address from getEmail.
        if(sessionManager.getUserProfile() != null
                && sessionManager.getUserProfile()
                .getCustomerContactsList() != null && sessionManager.getUserProfile()
                .getCustomerContactsList()
                .primaryEMail() != null && sessionManager.getUserProfile()
                .getCustomerContactsList()
                .primaryEMail()
                .getDisplayMaskedEmail() != null && !sessionManager.getUserProfile()
                .getCustomerContactsList()
                .primaryEMail()
                .getDisplayMaskedEmail()
                .isEmpty())
        {
            emailDetailTextView.setVisibility(View.VISIBLE);
            emailDetailDataView.setVisibility(View.VISIBLE);
            emailDetailDataView.setContentDescription(sessionManager.getUserProfile()
                    .getCustomerContactsList()
                    .primaryEMail()
                    .getEmail());
            emailDetailDataView.setText(sessionManager.getUserProfile()
                    .getCustomerContactsList()
                    .primaryEMail()
                    .getDisplayMaskedEmail());
            emailArrowView.setVisibility(View.VISIBLE);
            emailAddNewTextView.setVisibility(View.GONE);
        }
        else
        {
            emailDetailTextView.setVisibility(View.GONE);
            emailDetailDataView.setVisibility(View.GONE);
            emailArrowView.setVisibility(View.VISIBLE);
            emailAddNewTextView.setVisibility(View.VISIBLE);
        }
        // Three cases for the alternate email row: with an alternate address it shows the masked
        // value; with only a primary address it stays visible but offers add-new; with no primary
        // email either, the whole row is hidden.
        if(sessionManager.getUserProfile() != null
                && sessionManager.getUserProfile().getCustomerContactsList() != null
                && sessionManager.getUserProfile().getCustomerContactsList().alternateEMail() != null
                && sessionManager.getUserProfile().getCustomerContactsList().alternateEMail().getDisplayMaskedEmail() != null
                && !sessionManager.getUserProfile()
                .getCustomerContactsList()
                .alternateEMail()
                .getDisplayMaskedEmail()
                .isEmpty())
        {
            alternateEmailView.setVisibility(View.VISIBLE);
            alternateDetailTextView.setVisibility(View.VISIBLE);
            alternateDetailDataView.setVisibility(View.VISIBLE);
            alternateDetailDataView.setText(sessionManager.getUserProfile()
                    .getCustomerContactsList()
                    .alternateEMail()
                    .getDisplayMaskedEmail());
            alternateEmailArrowView.setVisibility(View.VISIBLE);
            alternateAddNewTextView.setVisibility(View.GONE);
        }
        else if(sessionManager.getUserProfile() != null
                && sessionManager.getUserProfile().getCustomerContactsList() != null
                && sessionManager.getUserProfile().getCustomerContactsList().primaryEMail() != null
                && sessionManager.getUserProfile().getCustomerContactsList().primaryEMail().getDisplayMaskedEmail() != null
                && !sessionManager.getUserProfile()
                .getCustomerContactsList()
                .primaryEMail()
                .getDisplayMaskedEmail()
                .isEmpty())
        {
            alternateEmailView.setVisibility(View.VISIBLE);
            alternateDetailTextView.setVisibility(View.GONE);
            alternateDetailDataView.setVisibility(View.GONE);
            alternateEmailArrowView.setVisibility(View.VISIBLE);
            alternateAddNewTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            alternateEmailView.setVisibility(View.GONE);
        }

        // The header name comes from the stored welcome name and falls back to the last logged-in
        // user's name when that is empty.
        String userNameHeader = ProfileWelcomeNamePreference.loadWelcomeName(application);

        if(StringUtils.isEmpty(userNameHeader))
        {
            LastLoggedUser lastLoggedUser = LastLoggedUser.loadFromPersistence(application);
            userNameHeader = lastLoggedUser.getUserName();
        }

        textView05.setText(userNameHeader);

        // The user id always starts masked here; with no profile or an empty id, the text view
        // keeps whatever it showed before.
        if(sessionManager.getUserProfile() != null && !StringUtils.isEmpty(sessionManager.getUserProfile().getUserId()))
        {
            tvUsernameData.setText(StringUtils.maskAllChars(sessionManager.getUserProfile().getUserId()));
        }

        // Shows the English label when the language manager reports English, and the Spanish label
        // in every other case.
        String language = application.getLanguageManager().isEnglish()?
                application.getString(R.string.LANGUAGE_VIEW_ENGLISH_LANGUAGE):
                application.getString(R.string.LANGUAGE_VIEW_SPANISH_LANGUAGE);

        textView07.setText(language);

        // Same filled test as the email rows, applied to the primary phone's masked display
        // number.
        if(sessionManager.getUserProfile() != null
                && sessionManager.getUserProfile().getCustomerContactsList() != null
                && sessionManager.getUserProfile().getCustomerContactsList().primaryPhone() != null
                && sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber() != null
                && !sessionManager.getUserProfile()
                .getCustomerContactsList()
                .primaryPhone()
                .getDisplayMaskedPhoneNumber()
                .isEmpty())
        {
            mobileDetailTextView.setVisibility(View.VISIBLE);
            mobileDetailDataView.setVisibility(View.VISIBLE);
            // String.replace with an empty target inserts the replacement before every character
            // and at the end, so a number such as 5551234 becomes " 5 5 5 1 2 3 4 " for the
            // content description.
            mobileDetailDataView.setContentDescription(sessionManager.getUserProfile().getCustomerContactsList()
                    .primaryPhone()
                    .getPhoneNumber()
                    .replace("", " "));

            String maskedPrimPhoneNum = sessionManager.getUserProfile().getCustomerContactsList()
                    .primaryPhone()
                    .getDisplayMaskedPhoneNumber();

            mobileDetailDataView.setText(maskedPrimPhoneNum);
            alertsPhoneTV.setVisibility(View.VISIBLE);
            mobileArrowView.setVisibility(View.VISIBLE);
            mobileAddNewTextView.setVisibility(View.GONE);
            // The alerts label is green with the activated text when the primary phone has alerts
            // enabled, red with the deactivated text otherwise.
            if(sessionManager.getUserProfile().getCustomerContactsList()
                    .primaryPhone()
                    .isAlertsEnabled())
            {
                alertsPhoneTV.setText(application.getString(R.string.ALERTS_ACTIVATED));
                alertsPhoneTV.setTextColor(ContextCompat.getColor(getContext(), R.color.gm1));
            }
            else
            {
                alertsPhoneTV.setText(application.getString(R.string.ALERTS_DEACTIVATED));
                alertsPhoneTV.setTextColor(ContextCompat.getColor(getContext(), R.color.rm1));
            }
        }
        else
        {
            mobileDetailTextView.setVisibility(View.GONE);
            mobileDetailDataView.setVisibility(View.GONE);
            alertsPhoneTV.setVisibility(View.GONE);
            mobileArrowView.setVisibility(View.VISIBLE);
            mobileAddNewTextView.setVisibility(View.VISIBLE);
        }
        // The alternate phone row follows the email pattern: masked number and alert status when
        // an alternate exists, add-new when only a primary exists, hidden otherwise.
        if(sessionManager.getUserProfile() != null
                && sessionManager.getUserProfile().getCustomerContactsList() != null
                && sessionManager.getUserProfile().getCustomerContactsList().alternatePhone() != null
                && sessionManager.getUserProfile().getCustomerContactsList().alternatePhone().getDisplayMaskedPhoneNumber() != null
                && !sessionManager.getUserProfile()
                .getCustomerContactsList()
                .alternatePhone()
                .getDisplayMaskedPhoneNumber()
                .isEmpty())
        {
            alternateMobileView.setVisibility(View.VISIBLE);
            alternateMobileDetailTextView.setVisibility(View.VISIBLE);
            String maskedAlternatePhoneDisplay = sessionManager.getUserProfile()
                    .getCustomerContactsList()
                    .alternatePhone()
                    .getDisplayMaskedPhoneNumber();

            alternateMobileDetailDataView.setVisibility(View.VISIBLE);
            alternateMobileDetailDataView.setText(maskedAlternatePhoneDisplay);
            alertsAltPhoneTV.setVisibility(View.VISIBLE);
            alternateMobileArrowView.setVisibility(View.VISIBLE);
            alternativeMobileAddNewTextView.setVisibility(View.GONE);
            if(sessionManager.getUserProfile().getCustomerContactsList()
                    .alternatePhone()
                    .isAlertsEnabled())
            {
                alertsAltPhoneTV.setText(application.getString(R.string.ALERTS_ACTIVATED));
                alertsAltPhoneTV.setTextColor(ContextCompat.getColor(getContext(), R.color.gm1));
            }
            else
            {
                alertsAltPhoneTV.setText(application.getString(R.string.ALERTS_DEACTIVATED));
                alertsAltPhoneTV.setTextColor(ContextCompat.getColor(getContext(), R.color.rm1));
            }
        }
        else if(sessionManager.getUserProfile() != null
                && sessionManager.getUserProfile().getCustomerContactsList() != null
                && sessionManager.getUserProfile().getCustomerContactsList().primaryPhone() != null
                && sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber() != null
                && !sessionManager.getUserProfile()
                .getCustomerContactsList()
                .primaryPhone()
                .getDisplayMaskedPhoneNumber()
                .isEmpty())
        {
            alternateMobileView.setVisibility(View.VISIBLE);
            alternateMobileDetailTextView.setVisibility(View.GONE);
            alternateMobileDetailDataView.setVisibility(View.GONE);
            alternateMobileArrowView.setVisibility(View.VISIBLE);
            alertsAltPhoneTV.setVisibility(View.GONE);
            alternativeMobileAddNewTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            // Reached only when neither phone has a masked display number; besides hiding the
            // alternate row, the primary row's arrow is hidden, leaving just its add-new label.
            mobileArrowView.setVisibility(View.GONE);
            alternateMobileView.setVisibility(View.GONE);
        }

        // A null type hides the outside-accounts row. EXTERNAL and EXTERNAL_NO_CATEGORIES show it
        // and turn the switch on when the stored showExternalAccounts flag (default true) holds
        // and the accounts manager returns a non-null list. INTERNAL shows the row and
        // additionally requires the session's outside accounts to be enabled. Any other value
        // leaves the row's visibility unchanged.
        if(sessionManager.getExternalAccountsType() != null)
        {
            String accountsList = sessionManager.getExternalAccountsType();
            if(accountsList.equals("EXTERNAL")
                    || accountsList.equals("EXTERNAL_NO_CATEGORIES"))
            {
                if(!StringUtils.isEmpty(accountsList))
                {
                    showOutsideAccountLayout.setVisibility(View.VISIBLE);

                    if(application.getStorage()
                            .getBoolean("com.rensatec.compass.storage.showExternalAccounts", true)
                            && application.getMxAccountsManager().getAccounts() != null)
                    {
                        // Goes through setShowOutsideAccounts so the switch listener swallows the
                        // change instead of calling the presenter again.
                        setShowOutsideAccounts(true);
                    }
                    else
                    {
                        setShowOutsideAccounts(false);
                    }
                }
            }
            else if(accountsList.equals("INTERNAL"))
            {
                showOutsideAccountLayout.setVisibility(View.VISIBLE);
                {

                    if(sessionManager.isOutsideAccountsEnabled())
                    {
                        if(application.getStorage()
                                .getBoolean("com.rensatec.compass.storage.showExternalAccounts", true)
                                && application.getMxAccountsManager().getAccounts() != null)
                        {
                            setShowOutsideAccounts(true);
                        }
                        else
                        {
                            setShowOutsideAccounts(false);
                        }
                    }
                    else
                    {
                        setShowOutsideAccounts(false);
                    }

                }
            }
        }
        else
        {
            showOutsideAccountLayout.setVisibility(View.GONE);
        }
        // Only made visible here; when managing is unavailable the row keeps its current
        // visibility.
        if(application.getOutsideAccountsConfig().isManageAvailable())
        {
            addManageOutsideAccountsLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Plain factory with no arguments; the screen gets all its state from the session and the
     * presenter.
     */
    public static SettingsFragment newInstance()
    {
        return new SettingsFragment();
    }

    /**
     * Displays User Session Device Id.
     * While also labeling it technically as Device Fingerprint.
     */
    private void displayDeviceId()
    {
        // Filled once from onViewCreated; the value is not recomputed on resume.
        deviceIdValue.setText(DeviceUtils.getDeviceFingerprint(getContext()));
    }

    /**
     * Shows the Device information section, executed on toolbar menu select.
     */
    private void showDeviceInformation()
    {
        // Once shown, nothing in this class hides the section again while the view exists.
        deviceInformationSection.setVisibility(View.VISIBLE);
    }

    /**
     * Starts alert activation for the primary phone. The process is set up for the primary line
     * with the profile's phone, copies its own country code into the second country-code field,
     * and has this fragment as state listener, so its results come back through onPhoneReset and
     * onPhoneChanged.
     */
    private final void startPhoneActivation()
    {
        ProfilePhoneProcess process = new ProfilePhoneProcess();
        process.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE, ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
        process.setPhone(sessionManager.getUserProfile().getPhone());
        process.setCountryCode2(process.getCountryCode());
        process.setStateListener(this);
        process.setOperationType(InternalConstants.PhoneAction.ACTIVATE_ALERTS);
        process.startActivateAlerts();
    }

    //Inicio: Eventos

    /**
     * Callback to be invoked when the menu item is clicked.
     *

     * @return true if this callback fully consumed the menu item selection
     * false if you want other listeners to possibly be notified of clicks
     */

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item)
    {
        // NOSONAR
        if(item.getLabelResId() == MenuItemGroups.IconType.BACK.getCode())
        {

            // Only the back item is passed to the base handler; the method returns false for every
            // item, including back, so other listeners still see the selection.
            super.onMenuItemSelected(item);
        }
        return false;
    }

    /**
     * Presenter callback that derives row visibility from the lateral menu. It keeps the last menu
     * entry whose link type is SETTINGS, because the loop does not stop at the first match, then
     * scans that entry's children. With no menu or no settings entry, both options stay false.
     */
    @Override
    public void resetPreferences()
    {
        // Cleared first so a value from an earlier call does not survive a menu that no longer
        // offers the address option; openPendingAction reads this flag before opening addresses.
        addressEnabled = false;

        List<MainMenu> menuItems = lateralMenuController.getMenuItems();
        MainMenu options = null;
        if(menuItems != null)
        {
            for(MainMenu item : menuItems)
            {
                if(item.getLinkItemType()
                        .equals(InternalConstants.FeatureScreen.SETTINGS))
                {
                    options = item;
                }
            }
        }

        boolean EUOption = false;
        if(options != null && options.getChildrens() != null)
        {
            for(MainMenu option : options.getChildrens())
            {
                switch(option.getLinkItemType())
                {
                    case CHANGE_HOME_ADDRESS:
                        addressEnabled = true;
                        break;
                    case MANAGE_ENTITLED_USERS:
                        EUOption = true;
                        break;
                    default:
                        break;
                }
            }
        }

        if(addressEnabled)
        {
            addressLayout.setVisibility(View.VISIBLE);
        }

        // The entitled-users button and divider are hidden when the option is missing, or when the
        // customer type is EU even if the option is present.
        if(!EUOption || sessionManager.getUserProfile().getCustomerType().equals("EU"))
        {
            dividerEntitledUsers.setVisibility(View.GONE);
            rlManageEntitledUsersButton.setVisibility(View.GONE);
        }


    }

    /**
     * Reports the switch position, which only changes after the presenter confirms through
     * setTouchIdActive.
     */
    @Override
    public boolean isTouchIdEnabled()
    {
        return fingerPrintSwitch.isChecked();
    }

    /**
     * Uses the ignore-flag pattern so moving the switch here does not run the user-flip logic, and
     * logs a remember username on or off event on every call, including each one from onResume.
     */
    @Override
    public void setRememberUsernameEnabled(boolean enabled)
    {
        ignoreRememberMeChange = rememberMe.isChecked() == enabled;
        rememberMe.setChecked(enabled);

        if(enabled)
        {
            analyticsTracker.trackInternalLink("remember username on", "settings");
        }
        else
        {
            analyticsTracker.trackInternalLink("remember username off", "settings");
        }

    }

    /**
     * Asks with a yes or not-now dialog before touching primary phone alerts; the chosen button
     * goes to onOtpResult together with the enable value captured by the lambda. Any exception
     * while creating or showing the dialog is caught and dropped, and the call then does nothing.
     */
    @Override
    public void setPrimaryPhoneAlerts(boolean enable)
    {
        String otpMessage = application.getString(R.string.ENABLE_OTP_DIALOG_MESSAGE);
        String otpPositive = application.getString(R.string.YES);
        String otpNegative = application.getString(R.string.NOT_NOW);
        try
        {
            BuzzAlertDialogFragment.newInstance("", otpMessage, otpPositive, otpNegative, (fragment, whichButton, view)
                    -> this.onOtpResult(enable, fragment, whichButton, view))
                    .showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        }
        catch(Exception ignored)
        {

        }
    }

    @Override
    public Section getSection()
    {
        // Identifies this screen as the settings section to the base fragment.
        return Section.SETTINGS;
    }

    /**
     * Registers the deep link path segments handled by this screen.
     */
    @Override
    public void setupViews()
    {
        // Each key here has a matching case in openPendingAction, and showAddresses only calls
        // that method when the current path segment is in this list, so a new deep-link target
        // needs an entry in both places.
        historyKeys = new ArrayList<>();
        historyKeys.add("gopaperless");
        historyKeys.add("language");
        historyKeys.add("changeaddress");
        historyKeys.add("primarymobile");
        historyKeys.add("changepassword");
        historyKeys.add("entitledusers");
        historyKeys.add("welcomename");
        historyKeys.add("alternatemobile");
        historyKeys.add("primaryemail");
        historyKeys.add("alternateemail");
        historyKeys.add("driverslicense");


    }

    @Override
    public boolean isQuickViewEnabled()
    {
        return quickViewSwitch.isChecked();
    }

    @Override
    public boolean isTransactionNotificationsEnabled()
    {
        // A checked but hidden switch counts as disabled.
        return notificationSwitch.isChecked() && notificationSwitch.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setQuickViewActive(boolean isToEnable)
    {
        // The flag is false only when the switch will actually move, so the one listener call that
        // setChecked triggers is swallowed.
        ignoreQuickViewChange = quickViewSwitch.isChecked() == isToEnable;
        quickViewSwitch.setChecked(isToEnable);
    }

    /**
     * Called from refresh rather than by the presenter; it uses the ignore-flag pattern and logs a
     * show outside accts event each time, so every refresh of an outside-accounts row logs one.
     */
    public void setShowOutsideAccounts(boolean isToEnable)
    {
        ignoreOutsideAccountChange = showOutsideAccountSwitch.isChecked() == isToEnable;
        showOutsideAccountSwitch.setChecked(isToEnable);

        if(isToEnable)
        {
            analyticsTracker.trackInternalLink("show outside accts on", "settings");
        }
        else
        {
            analyticsTracker.trackInternalLink("show outside accts off", "settings");
        }

    }

    @Override
    public void setTransactionNotificationsActive(boolean isToEnable)
    {
        // Same ignore-flag pattern as the other setters, followed by a push notification on or off
        // analytics event.
        ignoreNotificationChange = notificationSwitch.isChecked() == isToEnable;
        notificationSwitch.setChecked(isToEnable);
        if(isToEnable)
        {
            analyticsTracker.trackInternalLink("push notification on", "settings");
        }
        else
        {
            analyticsTracker.trackInternalLink("push notification off", "settings");
        }
    }

    @Override
    public void refreshQuickViewState()
    {
        // Makes the block bound as linearLayout visible; no other state changes here.
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 709 is the one setTouchIdToken starts; a successful return from that fingerprint
        // OTP screen leads to the activation dialog.
        if(requestCode == 709
                && resultCode == Activity.RESULT_OK)
        {
            showFingerPrintActivationDialog();
        }
        else if(((requestCode == 731
                || requestCode == 736
                || requestCode == 733
                || requestCode == 734
                || requestCode == 737)
                && resultCode == Activity.RESULT_OK))
        {
            // For the five edit request codes with RESULT_OK, the rows are refreshed before the
            // message is shown. The resultMessage extra is displayed and also compared with the
            // phone and email success strings to choose the analytics section, where
            // isPrimaryMobileNumber and isPrimaryEmail default to true when absent.
            this.refresh();
            final String resultMessage = data.getStringExtra("resultMessage");
            alertHelper.showSuccessMessage(resultMessage);
            if(resultMessage.equals(getString(R.string.SETTINGS_PHONE_SUCCESS)))
            {
                boolean isPrimaryMobilePhone =
                        data.getBooleanExtra("isPrimaryMobileNumber",
                                true);

                if(isPrimaryMobilePhone)
                {
                    analyticsTracker.addSection("settings", "update mobile", "end");
                    analyticsTracker.trackInformation(scrollView);
                }
                else
                {
                    analyticsTracker.addSection("settings", "update alternate mobile", "end");
                    analyticsTracker.trackInformation(scrollView);
                }
            }
            if(resultMessage.equals(getString(R.string.SETTINGS_EMAIL_SUCCESS)))
            {
                boolean isPrimaryEmail = data.getBooleanExtra("isPrimaryEmail", true);
                if(isPrimaryEmail)
                {
                    analyticsTracker.addSection("settings", "update email", "end");
                    analyticsTracker.trackInformation(scrollView);
                }
                else
                {
                    analyticsTracker.addSection("settings", "update alternate email", "end");
                    analyticsTracker.trackInformation(scrollView);
                }
            }


            //User came from otp screen
        }
        else if(((requestCode == 731
                || requestCode == 736
                || requestCode == 733
                || requestCode == 734
                || requestCode == 737)
                && resultCode == Activity.RESULT_CANCELED))
        {
            // A cancelled edit still refreshes the rows but shows no message.
            this.refresh();
        }
        else if(requestCode == 731 && resultCode == 765)
        {
            // Result code 765 from the activation screen that onAlternateMobileNumberClick starts
            // with request 731 replaces this screen with the phone edit fragment, using the
            // isPrimary extra (default false). This branch is checked after the RESULT_OK and
            // RESULT_CANCELED branches for 731.
            boolean isPrimary = data.getBooleanExtra("isPrimary", false);
            ProfilePhoneFragment phoneFragment = ProfilePhoneFragment.newInstance(isPrimary, false);
            fragmentNavigator.replaceWith(phoneFragment);
        }
        else if(requestCode == MakeDomesticFormFragment.PROFILE_PHONE_OTP_REQUEST_CODE
                && resultCode == Activity.RESULT_OK)
        {
            // Reached only when none of the earlier code checks matched; it shows the phone
            // success message and logs the update mobile section without refreshing the rows.
            alertHelper.showSuccessMessage(application.getString(R.string.SETTINGS_PHONE_SUCCESS));
            analyticsTracker.addSection("settings", "update mobile", "end");

            analyticsTracker.trackInformation(scrollView);
        }

    }

    @Override
    public void onPhoneReset(ProfilePhoneProcess phoneProcess)
    {
        // Acts only when the process carries a result message and the host activity is
        // ProfilePhoneEditionOTPActivity: it returns RESULT_OK with the message under
        // resultMessage, the extra onActivityResult reads, and finishes that activity. In any
        // other host nothing happens.
        if(phoneProcess.getResultMessage() != null)
        {
            final Intent returnIntent = new Intent();
            returnIntent.putExtra("resultMessage", phoneProcess.getResultMessage());
            if(this.activity instanceof ProfilePhoneEditionOTPActivity)
            {
                ((ProfilePhoneEditionOTPActivity) this.activity).setResult(
                        Activity.RESULT_OK,
                        returnIntent);
                ((ProfilePhoneEditionOTPActivity) this.activity).finish();
            }
        }
    }

    @Override
    public void onPhoneChanged(ProfilePhoneProcess phoneProcess)
    {
        if(phoneProcess != null)
        {
            // Moves the process to the verification-code step before opening the OTP edition
            // activity, which receives the process tag and the primary phone's masked number, with
            // request code 721. A null process does nothing.
            phoneProcess.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);
            final Intent intent = new Intent(activity,
                    ProfilePhoneEditionOTPActivity.class);
            intent.putExtra("ProfilePhoneEditionOTPActivity", phoneProcess.getTag());
            intent.putExtra("maskedNumber",
                    sessionManager.getUserProfile()
                            .getCustomerContactsList()
                            .primaryPhone()
                            .getDisplayMaskedPhoneNumber());
            navigator.startForResult(intent, 721);
        }

    }

    @OnClick(R.id.rlManageEntitledUsersButton)
    protected void onManageEntitledUserClick()
    {
        // Only calls the presenter; navigation to entitled users happens when the presenter calls
        // back resetLoginPreferences.
        presenter.clearLoginPreferences();
    }

    @OnClick(R.id.mobileView)
    protected void onMobileNumberClick()
    {
        // The presenter decides how the primary phone is edited; setPrimaryPhoneAlerts and
        // onOtpResult also lead here.
        presenter.editPrimaryPhone();
    }

    @OnClick(R.id.alternateMobileView)
    protected void onAlternateMobileNumberClick()
    {
        matTracker.trackEvent("phone");
        // With no alternate phone, or one whose alerts are already enabled, the user goes to the
        // phone edit fragment for the alternate line.
        if(sessionManager.getUserProfile().getCustomerContactsList().alternatePhone() == null || (sessionManager.getUserProfile()
                .getCustomerContactsList()
                .alternatePhone() != null && sessionManager.getUserProfile()
                .getCustomerContactsList()
                .alternatePhone()
                .isAlertsEnabled()))
        {
            ProfilePhoneFragment phoneFragment = ProfilePhoneFragment.newInstance(false, false);
            fragmentNavigator.navigateTo(phoneFragment);
        }
        else
        {
            // Otherwise an alternate phone exists with alerts off: a process is reverted and
            // initialized for the alternate line, and its alternate phone details fill the
            // activation screen, started with request 731 so a 765 result comes back through
            // onActivityResult.
            ProfilePhoneProcess phoneProcess = new ProfilePhoneProcess();
            phoneProcess.revertPhoneEdit();
            phoneProcess.initialize(InternalConstants.PhoneLine.ALTERNATE_PHONE, ProfilePhoneProcess.PhoneType.ALTERNATE_PHONE);
            final Intent intent = new Intent(application.getCurrentActivity(), ProfileActivateAlertsActivity.class);
            intent.putExtra("ProfileActivateAlertsActivity", phoneProcess.getTag());
            intent.putExtra("isPrimary", false);
            intent.putExtra("countryCode", phoneProcess.getAlternatePhoneInformation().getCountryCode());
            intent.putExtra("mobileNumber", phoneProcess.getAlternatePhoneInformation().getPhoneNumber());
            intent.putExtra("maskedNumber", phoneProcess.getAlternatePhoneInformation().getDisplayMaskedPhoneNumber());
            navigator.startForResult(intent, 731);
        }
    }

    @OnClick(R.id.changePasswordLayout)
    protected void onChangePasswordClick()
    {
        // A fresh password controller is resumed and its tag saved into the fragment arguments so
        // the fragment can find that process; the session flag and the isFromSettings argument
        // both mark the change as started from settings.
        BaseProcess baseProcess = new ChangePasswordController();
        baseProcess.onResume2();
        sessionManager.setPasswordChangeFromSettings(true);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromSettings", true);
        ChangePasswordFragment changePasswordFragment = ChangePasswordFragment.newInstance();
        changePasswordFragment.saveScreenId(bundle, baseProcess.getTag());
        changePasswordFragment.setArguments(bundle);
        fragmentNavigator.navigateTo(changePasswordFragment);
    }

    @Override
    public void onDestroyView()
    {
        // Any fingerprint setup in progress is cancelled before the base class releases the view.
        presenter.cancelTouchIdSetup();
        super.onDestroyView();
    }

    @OnClick(R.id.driverLicenseView)
    protected void onDriverLicenseClick()
    {
        // Delegates to the presenter; driver's license data arrives later through
        // saveDriverLicense.
        presenter.editDriverLicense();
    }

    @OnClick(R.id.emailSettingView)
    protected void onEmailClick()
    {
        matTracker.trackEvent("email");
        // True opens the primary email editor; onAlternateEmailClick passes false for the
        // alternate one.
        ProfileEmailFragment emailFragment = ProfileEmailFragment.newInstance(true);
        fragmentNavigator.navigateTo(emailFragment);
    }

    @OnClick(R.id.alternateEmailView)
    protected void onAlternateEmailClick()
    {
        matTracker.trackEvent("email");
        ProfileEmailFragment emailFragment = ProfileEmailFragment.newInstance(false);
        fragmentNavigator.navigateTo(emailFragment);
    }


    @OnCheckedChanged(R.id.fingerPrintSwitch)
    protected void onFingerPrintSwitchCheckedChanged(boolean isOn)
    {
        // A user flip is reverted immediately and sent to the presenter, which moves the switch
        // later through setTouchIdActive; a swallowed programmatic change only resets the flag.
        if(ignoreFingerPrintChange)
        {
            fingerPrintSwitch.setChecked(!isOn);
            presenter.setTouchIdEnabled(isOn);
        }
        else
        {
            ignoreFingerPrintChange = true;
        }
    }

    @OnClick(R.id.goPaperlessLayout)
    protected void onGoPaperlessClick()
    {
        // Opened from a click or from the gopaperless deep-link segment in openPendingAction.
        GoPaperLessFragment goPaperLessFragment = GoPaperLessFragment.newInstance();
        fragmentNavigator.navigateTo(goPaperLessFragment);
    }

    @OnClick(R.id.languageLayout)
    protected void onLanguageClick()
    {
        LanguageFragment languageFragment = LanguageFragment.newInstance();
        fragmentNavigator.navigateTo(languageFragment);
    }

    @OnCheckedChanged(R.id.notificationSwitch)
    protected void onNotificationSwitchCheckedChanged(boolean isOn)
    {
        // Same ignore-flag logic as the other switches, written as an early return: a false flag
        // marks a programmatic change, which is swallowed.
        if(!ignoreNotificationChange)
        {
            ignoreNotificationChange = true;
            return;
        }

        // Reverted before any branch, so the switch only changes once the presenter calls
        // setTransactionNotificationsActive.
        notificationSwitch.setChecked(!isOn);

        if(presenter.isUserLoggedIn())
        {
            if(!isOn)
            {
                // Turning off asks for confirmation first; onDisablePushResult disables on yes.
                showDisablePushDialog();
            }
            else
            {
                // Turning on with notifications blocked for the app shows a dialog that can open
                // the notification settings instead of enabling anything.
                if(!NotificationManagerCompat.from(getContext()).areNotificationsEnabled())
                {
                    showNotificationDialog();
                }
                else
                {
                    // With a stored token notifications are enabled at once; otherwise the
                    // receiver is registered, a loading indicator is shown and the registration
                    // service is started, and the token arrives through tokenReceiver.
                    String token = pushTokenProvider.getPushToken();

                    if(token != null && !token.isEmpty())
                    {
                        presenter.enableTransactionNotifications(token);
                    }
                    else
                    {
                        LocalBroadcastManager.getInstance(getContext())
                                .registerReceiver(tokenReceiver, new IntentFilter("registrationComplete"));

                        progressIndicatorHelper.showLoading();
                        Intent intent = new Intent(activity, RegistrationIntentService.class);
                        activity.startService(intent);
                    }

                }

            }
        }
        else
        {
            // When no user is logged in, turning the switch on leads to the remember username
            // dialog instead, and turning it off does nothing beyond the revert.
            if(isOn)
            {
                presenter.showRememberUsernameDialog();
            }
        }
    }

    @Override
    public void onPause()
    {
        // LocalBroadcastManager simply ignores a receiver that was never registered, so this runs
        // on every pause whether or not a token request was started.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(tokenReceiver);
        super.onPause();
    }

    @OnCheckedChanged(R.id.quickViewSwitch)
    protected void onQuickViewCheckedChanged(boolean isOn)
    {
        if(ignoreQuickViewChange)
        {
            // A user flip is reverted and passed to the presenter, which confirms through
            // setQuickViewActive.
            quickViewSwitch.setChecked(!isOn);
            presenter.setQuickViewEnabled(isOn);
        }
        else
        {
            ignoreQuickViewChange = true;
        }
    }

    @OnClick(R.id.welcomeNameLayout)
    protected void onWelcomeNameClick()
    {
        ProfileWelcomeNameFragment profileWelcomeNameFragment = ProfileWelcomeNameFragment.newInstance();
        // Also reached from the welcomename deep-link segment.
        fragmentNavigator.navigateTo(profileWelcomeNameFragment);
    }

    @OnClick(R.id.addressLayout)
    protected void onAddressClick()
    {
        // The presenter opens address management; showAddresses also calls this when the session
        // has an address update pending.
        presenter.openManageAddresses();
    }

    /**
     * Displays message notifying end user of not being able to enable
     * Transaction Notifications while on Push Permission is denied
     */
    public void showNotificationDialog()
    {
        // Yes sends the user to the notification settings through onDeviceNotificationResult; no
        // hides any loading indicator and closes the dialog.
        String title = application.getString(R.string.WARNING);
        String message = application.getString(R.string.ENABLE_DEVICE_NOTIFICATIONS_MESSAGE);
        String positive = application.getString(R.string.YES);
        String negative = application.getString(R.string.NO);
        try
        {
            BuzzAlertDialogFragment.newInstance(title, message, positive, negative, (dialog1, which, view)
                    -> onDeviceNotificationResult(dialog1, which, view))
                    .showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        }
        catch(Exception ignored)
        { // NOSONAR
        }
    }

    /**
     * Displays message notifying end user of disabling push notification rescription setting
     */
    public void showDisablePushDialog()
    {
        // Yes disables transaction notifications through the presenter in onDisablePushResult; the
        // switch itself only moves when the presenter calls back.
        String title = application.getString(R.string.WARNING);
        String message = application.getString(R.string.DISABLE_PUSH_SEC_SETTINGS);
        String positive = application.getString(R.string.YES);
        String negative = application.getString(R.string.NO);
        try
        {
            BuzzAlertDialogFragment.newInstance(title, message, positive, negative, (dialog1, which, view)
                    -> onDisablePushResult(dialog1, which, view))
                    .showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        }
        catch(Exception ignored)
        { // NOSONAR
        }

    }

    /**
     * Displays message allowing end user to enable the use of User's fingerprint
     * instead of typing in password to access the application
     */
    public void showFingerPrintActivationDialog()
    {
        // The dialog has a single OK button, passed as button code 2 to
        // onFingerPrintActivationResult.
        String title = application.getString(R.string.FINGERPRINT_ACTIVATION_DIALOG_TITLE);
        String message = application.getString(R.string.FINGERPRINT_ACTIVATION_DIALOG_MESSAGE);
        String positive = application.getString(R.string.OK);
        try
        {
            BuzzAlertDialogFragment.newInstance(title, message, positive, null, (dialog1, which, view)
                    -> onFingerPrintActivationResult(dialog1, which, view))
                    .showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        }
        catch(Exception ignored)
        { // NOSONAR
        }
    }

    @Override
    public void setTouchIdActive(boolean isOn)
    {
        // Same ignore-flag pattern; the fingerprint switch listener swallows the change this
        // setter causes.
        ignoreFingerPrintChange = fingerPrintSwitch.isChecked() == isOn;
        fingerPrintSwitch.setChecked(isOn);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Fingerprint availability is checked on every resume, so the row appears or disappears if
        // availability changes while the screen is in the background.
        if(fingerprintAvailability.isFingerprintAvailable())
        {
            fingerPrintLayout.setVisibility(View.VISIBLE);
            messageTextView.setText(application.getString(R.string.SECURITY_SETTINGS_TOUCH_ID_QUICK_VIEW_INFORMATIONAL));
            messageTextView.setVisibility(View.VISIBLE);
        }
        else
        {
            fingerPrintLayout.setVisibility(View.GONE);
            messageTextView.setText(application.getString(R.string.SECURITY_SETTINGS_QUICK_VIEW_ONLY_INFORMATIONAL));
            messageTextView.setVisibility(View.VISIBLE);
        }
        // The remember-username switch follows the presenter's logged-in state on each resume.
        setRememberUsernameEnabled(presenter.isUserLoggedIn());

        // Once onTriggered has stored the flag, the device section shows on every later resume and
        // the toolbar trigger is no longer registered.
        if(preferenceStore.getBoolean("showDeviceInfo", false))
        {
            showDeviceInformation();
        }
        else
        {
            toolbarController.setTriggerListener(this);
        }

    }

    @OnCheckedChanged(R.id.outsideAccsSwitch)
    protected void onShowOutsideAccountCheckedChanged(boolean isOn)
    {
        // A user flip keeps its new position here, is logged, and goes to the presenter; the null
        // check covers changes before onViewCreated has created the presenter.
        if(ignoreOutsideAccountChange)
        {
            showOutsideAccountSwitch.setChecked(isOn);
            if(isOn)
            {
                analyticsTracker.trackInternalLink("show outside accts on", "settings");
            }
            else
            {
                analyticsTracker.trackInternalLink("show outside accts off", "settings");
            }
            if(presenter != null)
            {
                presenter.toggleExternalAccounts(isOn);
            }
        }
        else
        {
            // Swallows the change made by setShowOutsideAccounts during refresh.
            ignoreOutsideAccountChange = true;
        }

    }

    @Override
    public void setTouchIdToken(String token)
    {
        // The token is passed under the activity's own name as key; request 709 brings the result
        // back to onActivityResult, which then shows the activation dialog.
        Intent intent = new Intent(activity, FingerPrintOTPActivity.class);
        intent.putExtra("FingerPrintOTPActivity", token);
        navigator.startForResult(intent, 709);
    }

    @OnClick(R.id.addManageOutsideAccountsLayout)
    protected void onAddManageOutsideAccountsClick()
    {
        // Logs the add/manage link and calls the presenter's onRememberUsernameEnabled, which
        // drives whatever follows the click.
        analyticsTracker.trackInternalLink("add/manage outside accts", "settings");
        presenter.onRememberUsernameEnabled();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created here, so every click handler and callback that uses it depends
        // on the view having been created; setLifecycleCallbacks passes the fragment's lifecycle
        // on to it.
        presenter = new SecuritySettingsPresenter(getActivityModel(), this);
        setLifecycleCallbacks(presenter);
        // Makes the first fingerprint switch change after view creation a swallowed programmatic
        // change.
        ignoreFingerPrintChange = false;
        analyticsTracker.addSection("settings");
        analyticsTracker.trackInformation(scrollView);
        displayDeviceId();

    }

    @OnCheckedChanged(R.id.rememberMeSwitch)
    protected void onRememberMeCheckedChanged(boolean isOn)
    {
        // On a user flip, turning on saves the last logged-in user and keeps the switch on;
        // turning off reverts the switch and opens the remember-username flow. In both cases the
        // requested value, not the reverted one, is written to the rememberMeSwitch preference.
        if(ignoreRememberMeChange)
        {
            if(isOn)
            {
                presenter.saveLastLoggedUser();
            }
            else
            {
                rememberMe.setChecked(!isOn);
                presenter.openRememberUsername();
            }
            preferenceStore.putBoolean("rememberMeSwitch", isOn);
        }
        else
        {
            // A programmatic change to on logs an analytics event before the flag is reset; a
            // change to off only resets the flag.
            if(isOn)
            {
                analyticsTracker.trackInternalLink("remember username on", "settings");
            }
            ignoreRememberMeChange = true;
        }


    }

    @OnClick(2131364029)
    protected void onResetRememberMeClick()
    {
        // Logs the event and lets the presenter show the reset dialog; nothing changes until the
        // user answers it.
        analyticsTracker.trackInternalLink("disable devices access", "settings");
        presenter.showResetSecureAccessDialog();
    }

    @Override
    public void onTriggered()
    {
        // The flag is stored before the listener is removed, so later resumes show the device
        // section directly without waiting for the trigger.
        preferenceStore.putBoolean("showDeviceInfo", true);
        toolbarController.setTriggerListener(null);
        showDeviceInformation();
    }

    @Override
    public String getNavigationKey()
    {
        // The localized settings title doubles as this screen's navigation key.
        return application.getString(R.string.SETTINGS_TITLE);
    }

    @Override
    public String getSavedStateKey()
    {
        return "SettingsFragment";
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups)
    {
        // Returns the groups unchanged, so this screen filters nothing from the menu.
        return menuItemGroups;
    }

    // Button code 2 confirms the dialog, 1 declines it
    private void onFingerPrintActivationResult(BaseBuzzDialogFragment dialogFragment, int whichButton, View view)
    {
        if(whichButton == 2)
        {
            dialogFragment.dismissDialog();
            // onResume is called directly to recompute the fingerprint row and message after
            // activation.
            onResume();
        }
    }

    private void onDisablePushResult(BaseBuzzDialogFragment dialogFragment, int whichButton, View view)
    {
        if(whichButton == 2)
        {
            dialogFragment.dismissDialog();
            // Yes disables transaction notifications; no hides any loading indicator and closes
            // the dialog, leaving the switch as it was.
            presenter.disableTransactionNotifications();
        }
        else if(whichButton == 1)
        {
            progressIndicatorHelper.hideLoading();
            dialogFragment.dismissDialog();

        }
    }

    private void onDeviceNotificationResult(BaseBuzzDialogFragment dialogFragment, int whichButton, View view)
    {
        if(whichButton == 2)
        {
            dialogFragment.dismissDialog();
            // Yes asks the presenter to open the device notification settings; no hides the
            // loading indicator and closes the dialog.
            presenter.openNotificationSettings();
        }
        else if(whichButton == 1)
        {
            progressIndicatorHelper.hideLoading();
            dialogFragment.dismissDialog();
        }
    }

    private void onOtpResult(boolean enabled, BaseBuzzDialogFragment dialogFragment, int whichButton, View view)
    {
        // The dialog is dismissed first whatever the button; on yes, a true value edits the
        // primary phone and a false value starts primary alert activation.
        dialogFragment.dismissDialog();
        if(whichButton == 2)
        {
            dialogFragment.dismissDialog();
            if(enabled)
                presenter.editPrimaryPhone();
            else
                this.startPhoneActivation();
        }
        else if(whichButton == 1)
        {
            dialogFragment.dismissDialog();
        }
    }
    //End Dialog results

    @Override
    public void saveDriverLicense(UserDriverLicenseInfo dlInfo)
    {
        // A null license leaves the row as it was; otherwise the masked number and status are
        // shown, the status in the ym8 color when expired and gm1 otherwise.
        if(dlInfo != null)
        {
            driverLicenseLayout.setVisibility(View.VISIBLE);
            driverLicenseField.setText(dlInfo.getMaskedDLNumber());
            driverLicenseStatus.setText(dlInfo.getDlStatus());
            if(dlInfo.isDlExpired())
            {
                driverLicenseStatus.setTextColor(getResources().getColor(R.color.ym8));
            }
            else
            {
                driverLicenseStatus.setTextColor(getResources().getColor(R.color.gm1));
            }
        }
    }

    @OnClick(2131362141)
    protected void onEyeUsernameClick()
    {
        // Toggles between the masked and the plain user id, swapping the eye icon and logging hide
        // or show; with no profile or an empty id a tap does nothing.
        if(sessionManager.getUserProfile() != null && !StringUtils.isEmpty(sessionManager.getUserProfile().getUserId()))
        {
            final String ID_USERNAME = sessionManager.getUserProfile().getUserId();

            if(usernameVisible)
            {

                usernameVisible = false;
                arrowViewUserName.setImageResource(R.drawable.eye_visible);
                tvUsernameData.setText(StringUtils.maskAllChars(ID_USERNAME));
                analyticsTracker.trackInternalLink("hide username", "settings");
            }
            else
            {

                usernameVisible = true;
                arrowViewUserName.setImageResource(R.drawable.eye_hidden);
                tvUsernameData.setText(ID_USERNAME);
                analyticsTracker.trackInternalLink("show username", "settings");
            }
        }
    }

    @Override
    public void markPaperLessSeen()
    {
        // Presenter callback that makes the go-paperless row visible.
        goPaperlessLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAddresses()
    {
        // A missing home address leaves both address lines unchanged. The second line is built as
        // city, state and zip, or just the city when the state or the zip is null; for example
        // city "san juan", state PR and zip 00901 give "San Juan, PR 00901" if normalizeCase
        // capitalizes words.
        final AddressList addressToDelete = sessionManager.getHomeAddress();

        if(addressToDelete != null)
        {
            StringBuilder addressLine2Str = new StringBuilder();
            if(addressToDelete != null)
            {
                String city = StringUtils.normalizeCase(addressToDelete.getCity());
                if(addressToDelete.getState() != null && addressToDelete.getZipCode() != null)
                {
                    addressLine2Str.append(city + ", " + addressToDelete.getState() + " " + addressToDelete.getZipCode());
                }
                else
                    addressLine2Str.append(city);
            }
            String addressLine1_t = addressToDelete.getAddressLine1();
            addressLine1.setText(StringUtils.normalizeCase(addressLine1_t));
            addressLine2.setText(addressLine2Str);
        }

        // popPathSegment runs only when a deep link is being navigated, because of the
        // short-circuit, and its result must be non-null before the current path is checked
        // against historyKeys. Any other case clears the pending navigation instead.
        if(DeepLinkHandler.isNavigated()
                && DeepLinkHandler.popPathSegment() != null
                && DeepLinkHandler.isCurrentPathIn(historyKeys))
        {
            openPendingAction();
        }
        else
        {
            navigator.clearPendingNavigation();
        }

        // The pending flag is cleared before opening addresses so a later call does not open them
        // again.
        if(sessionManager.isAddressUpdatePending())
        {
            sessionManager.setAddressUpdatePending(false);
            onAddressClick();
        }
    }

    public void openPendingAction()
    {
        // An external URL is opened and the path segment is still checked afterwards, so both can
        // happen for one deep link.
        if(DeepLinkHandler.isExternalUrl())
        {
            navigator.openUrl(DeepLinkHandler.getUrl());
        }
        if(DeepLinkHandler.getCurrentPathSegment() != null)
        {
            // Each case runs the same handler as the matching click, so deep links take the same
            // path as taps.
            switch(DeepLinkHandler.getCurrentPathSegment())
            {

                case "gopaperless":
                    this.onGoPaperlessClick();
                    break;
                case "language":
                    this.onLanguageClick();
                    break;
                case "alternateemail":
                    this.onAlternateEmailClick();
                    break;
                case "changeaddress":
                    // The address editor opens only when resetPreferences found the
                    // change-home-address option in the settings menu; otherwise the segment is
                    // ignored.
                    if(addressEnabled)
                    {
                        this.onAddressClick();
                    }
                    break;
                case "changepassword":
                    this.onChangePasswordClick();
                    break;
                case "entitledusers":
                    this.onManageEntitledUserClick();
                    break;
                case "primaryemail":
                    this.onEmailClick();
                    break;
                case "welcomename":
                    this.onWelcomeNameClick();
                    break;
                case "primarymobile":
                    this.onMobileNumberClick();
                    break;
                case "alternatemobile":
                    this.onAlternateMobileNumberClick();
                    break;
                case "driverslicense":
                    this.onDriverLicenseClick();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected int getLayoutResId()
    {
        // Layout whose views the BindView fields above are bound to.
        return R.layout.fragment_settings;
    }

    @Override
    public void injectComponent(FragmentNavigator component)
    {
        // Passes this fragment to the given component's showSettings.
        component.showSettings(this);
    }


}
