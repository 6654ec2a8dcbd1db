/*
 * Runs the transfers dashboard: it starts personal or business international transfers, easy
 * payments and business transfer flows, and tracks marketing campaigns and feedback. Each start
 * method reads the customer's enrollment status from the session. OTP is checked against remote
 * config and the session's OTP functionality list, and when the rule applies, a customer without a
 * primary phone that has alerts on gets a dialog and the flow stops there. Otherwise a short-lived
 * process is created, given this presenter as listener, and its answer comes back through the
 * overridden callbacks, which pick the next activity. The businessMode flag is set by the start
 * methods and read later when an activation callback builds its intent, so those callbacks depend
 * on a start call having run first.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.rows.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.ui.items.MarketingItem;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.marketing.process.DeepLinkingListProcess;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.modules.accounts.process.SsoTokenProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.BankerDemoProcess;
import com.rensatec.compassBuzz.modules.business.transfer.BusinessTransferPresenter;
import com.rensatec.compassBuzz.modules.internationals.AddInternationalDestinationActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalActivateBusinessActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalActivateUserActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalDestinationAccountsFragment;
import com.rensatec.compassBuzz.modules.internationals.InternationalTransferOpenAccountActivity;
import com.rensatec.compassBuzz.modules.internationals.MakeInternationalActivity;
import com.rensatec.compassBuzz.modules.internationals.adddestination.AddInternationalDestinationProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalActivateUserProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.MakeInternationalSbaProcess;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CustomerVerifyOperation;
import com.rensatec.compassBuzz.modules.opinator.OpinatorWebActivity;
import com.rensatec.compassBuzz.modules.opinator.process.OpinatorProcess;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneEditionOTPActivity;
import com.rensatec.compassBuzz.modules.settings.ProfilePhoneFragment;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.transfers.BusinessInternationalTransferCheckingRequiredFragment;
import com.rensatec.compassBuzz.modules.transfers.process.GenericUrlProcess;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticController;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The presenter is the listener for many process types; each process is built per request,
 * registered with this instance, and reports back through the callback methods below.
 */
public class InternationalTransferPresenter extends BasePresenter
        implements MakeDomesticController.Callback, MakeInternationalSbaProcess.AccountsLoadedListener,
        MarketingItem.MarketingItemListener,
        SsoTokenProcess.CampaignListener,
        GenericUrlProcess.UrlResultListener, InternationalActivateUserProcess.ActivationListener, OpinatorProcess.Listener, ProfilePhoneProcess.PhoneStateListener,
        DeepLinkingListProcess.DeepLinkingListener {


    /**
     * Holds the last accounts process started for an enrolled customer; onAccountsLoaded reads its
     * origin and destination lists and passes its tag on to the next activity.
     */
    private MakeInternationalSbaProcess enrolledProcess;
    /**
     * Created lazily and then reused by later start calls; its activation listener is set again on
     * every use.
     */
    private InternationalActivateUserProcess notEnrolledProcess;
    /**
     * Written by both start methods and read by openActivateInternationalActivity, so activation
     * callbacks open the screen for whichever scope was started last.
     */
    private boolean businessMode;
    /**
     * Set only in onCampaignClick; startApplyDashboard passes this flag and the campaign into the
     * SSO flow.
     */
    private boolean hasMarketingCampaign = false;
    private MarketingCampaign marketingCampaign;
    private DashboardView dashboardView;
    /**
     * Read by initDemo, which the constructor calls, so this field must already hold a value when
     * construction ends.
     */
    @Inject BankerSession demoSettings;
    /**
     * A new OpinatorProcess replaces this on every onResume; onUrlReady and onError pause it.
     */
    private OpinatorProcess opinatorController;
    /**
     * The view that matTracker reports as the tracked screen in onResume and onUrlReady.
     */
    private LinearLayout container;
    /**
     * Its opinator id decides which tracking section onUrlReady adds before the feedback page
     * opens.
     */
    @Inject AnalyticsTracker opinatorTracker;
    /**
     * Kept only for campaigns flagged as DPL, so the deep-linking process stays referenced while
     * it works.
     */
    private DeepLinkingListProcess dplController;

    /**
     * Returns this presenter typed only as a campaign-row listener, so rows can hold it without
     * depending on the whole presenter type.
     */
    public MarketingItem.MarketingItemListener asMarketingListener() {
        return this;
    }

    /**
     * Keeps the view and the container, then starts the demo request at once if demo mode is on.
     */
    public InternationalTransferPresenter(ActivityComponent activityComponent,
                                          DashboardView dashboardView, LinearLayout container) {
        super(activityComponent, dashboardView);
        this.dashboardView = dashboardView;
        this.container = container;
        initDemo();
    }

    /**
     * The Play review flow starts on the application's current activity only after the review-info
     * request succeeds; a failed request ends quietly, and the flow's completion is ignored.
     */
    private void launchInAppReview(ReviewManager manager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            final ReviewInfo reviewInfo = task.getResult();


                Task<Void> flow = manager.launchReviewFlow(application.getActivity(), reviewInfo);
                flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                    }
                });

        }
    }

    /**
     * Button index 2 leads to phone setup: with isProfileFlow true (no primary phone on file) it
     * adds the profile phone fragment, otherwise it starts alert activation on the existing
     * primary phone. Index 1 and any other index only close the dialog.
     */
    private void onEnableOtpDialogResult(final boolean isProfileFlow, BaseBuzzDialogFragment baseBuzzDialogFragment, int i, View view) {
        baseBuzzDialogFragment.dismiss();
        if (i == 2) {

            if (isProfileFlow)
                fragmentNavigator.addFragment(ProfilePhoneFragment.newInstance(true, false));
            else
                openPrimaryPhoneSettings();
        } else if (i == 1) {
            baseBuzzDialogFragment.dismiss();
        }
    }

    /**
     * Builds a yes / not-now alert with an empty title; any exception thrown while creating or
     * showing it is swallowed, so the calling start method ends with nothing shown.
     */
    private void showEnableOtpDialog(final boolean isProfileFlow) {
        String message;
        String title = "";
        String acceptButton = application.getString(R.string.YES);
        String cancelButton = application.getString(R.string.NOT_NOW);

        message = application.getString(R.string.ENABLE_OTP_DIALOG_MESSAGE);
        title = "";

        try {
            BuzzAlertDialogFragment.newInstance(title, message,
                    acceptButton, cancelButton, new BuzzAlertDialogFragment.AlertDialogButtonListener() {
                        @Override
                        public void onButtonClick(BaseBuzzDialogFragment baseBuzzDialogFragment, int i, View view) {
                            onEnableOtpDialogResult(isProfileFlow, baseBuzzDialogFragment, i, view);
                        }
                    }).show(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ex) {

        }
    }

    /**
     * Sets up a phone process for the primary line with the customer's current phone, copies the
     * process's own country code into its second country-code field, and registers this presenter
     * so onPhoneChanged or onPhoneReset get the result before alert activation starts.
     */
    private void openPrimaryPhoneSettings() {

        // phone
        ProfilePhoneProcess phoneProcess = new ProfilePhoneProcess();
        phoneProcess.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE, ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);

        phoneProcess.setPhone(sessionManager.getCustomer().getPhone());
        phoneProcess.setCountryCode2(phoneProcess.getCountryCode());
        phoneProcess.setStateListener(this);
        phoneProcess.setOperationType(InternalConstants.PhoneAction.ACTIVATE_ALERTS);
        phoneProcess.startActivateAlerts();
    }

    /**
     * Logs the dashboard apply event, then starts the SSO flow for the given program with the
     * campaign state recorded by the last onCampaignClick.
     */
    private void startApplyDashboard(InternalConstants.LoanProgram program) {

        navigator.logEvent("ssoOAOApplyDashboard");

        SsoTokenProcess activateCustomerProcess = new SsoTokenProcess();
        activateCustomerProcess.onResume2();
        activateCustomerProcess.setCampaignListener(this);
        activateCustomerProcess.startFlow(program, hasMarketingCampaign, marketingCampaign, null, false);
    }

    /**
     * Activation answered with no data: the activation screen opens with nothing verified and no
     * country or states filled in.
     */
    @Override
    public void onEmptyResponse() {
        openActivateInternationalActivity(false, false, false, null, null, null);
    }

    /**
     * Activation succeeded: only the address-verified flag is passed as true.
     */
    @Override
    public void onSuccess() {
        openActivateInternationalActivity(true, false, false, null, null, null);
    }

    /**
     * User application flow.
     * Needs to know if the customer is enrolled (in BUSINESS scope) in order to redirect him/her
     * to the accounts activity or the welcome to international information screen
     */
    public void startBusinessInternationalTransfer() {

        // Set before any branch so that an activation callback arriving later opens the business
        // screen.
        businessMode = true;

        // Only four literal statuses lead anywhere; a null, empty or any other status makes this
        // method do nothing.
        String customerStatus = sessionManager.getBusinessInternationalStatus();

        if (!StringUtils.isEmpty(customerStatus) && customerStatus.equals("ENROLLED")) {

            // When OTP is active but not yet allowed for international transfers, the primary phone must have alerts enabled
            boolean contains = false;
            // A null list is treated like a list without "C_INT_TRANSF", so the OTP check below
            // can still apply.
            ArrayList<OTPFunctionalityList> otpAllowedFunctionalityList = sessionManager.getOtpFunctionalities();
            if (otpAllowedFunctionalityList != null) {
                for (OTPFunctionalityList functionalityList : otpAllowedFunctionalityList) {
                    if (functionalityList.functionality.toString().equals("C_INT_TRANSF")) {
                        contains = true;
                        break;
                    }
                }
            }
            // Example: the list lacks "C_INT_TRANSF" and remote OTP is active. If the primary
            // phone exists with alerts off, the dialog opens with false; if there is no contacts
            // list or no primary phone, it opens with true. In both cases no accounts are
            // requested. When OTP config is missing or inactive, this check is skipped entirely.
            if (!contains && remoteConfig.getOtpConfig() != null && remoteConfig.getOtpConfig().isActive()) {
                if (sessionManager.getCustomer().getCustomerContactsList() != null &&
                        sessionManager.getCustomer().getCustomerContactsList().primaryPhone() != null) {
                    if (!sessionManager.getCustomer().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
                        showEnableOtpDialog(false);
                        return;
                    }
                } else {
                    showEnableOtpDialog(true);
                    return;
                }
            }

            // A fresh process is marked as business and asked for "BUSINESS" accounts; its result
            // arrives in onAccountsLoaded.
            enrolledProcess = new MakeInternationalSbaProcess();
            enrolledProcess.onResume2();
            enrolledProcess.setBusinessAccount(true);
            enrolledProcess.setAccountsListener(this);
            enrolledProcess.requestAccountInfo("BUSINESS");

        } else if (!StringUtils.isEmpty(customerStatus) && customerStatus.equals("NOT_ENROLLED")) {
            // In business scope, not-enrolled customers go straight to verification without the
            // OTP check that personal scope performs.
            if (notEnrolledProcess == null) {
                notEnrolledProcess = new InternationalActivateUserProcess();
            }
            notEnrolledProcess.onResume2();
            notEnrolledProcess.setActivationListener(this);
            notEnrolledProcess.verifyCustomer("BUSINESS");

        } else if (!StringUtils.isEmpty(customerStatus) && customerStatus.equals("NO_CONSUMER_CIF")) {
            // Uses the business-specific missing-information text.
            alertHelper.showMessage(application.getString(R.string.BUSINESS_INTERNATIONAL_TRANSFERS_MISSING_INFORMATION_ERROR));

        } else if (!StringUtils.isEmpty(customerStatus) && customerStatus.equals("NO_ELIGIBLE_ACCOUNTS")) {
            // Business customers without eligible accounts get a dialog fragment, while personal
            // ones are sent to the open-account activity.
            BusinessInternationalTransferCheckingRequiredFragment checkingRequiredFragment = BusinessInternationalTransferCheckingRequiredFragment.newInstance();
            checkingRequiredFragment.show(activity.getSupportFragmentManager(), checkingRequiredFragment.getTag());
        }
    }

    @Override
    public void onPhoneChanged(ProfilePhoneProcess phoneProcess) {
        if (phoneProcess != null) {
            phoneProcess.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);
            Intent intent = new Intent(activity, ProfilePhoneEditionOTPActivity.class);
            intent.putExtra("ProfilePhoneEditionOTPActivity", phoneProcess.getTag());
            intent.putExtra("maskedNumber", sessionManager.getCustomer().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber());
            navigator.startActivityForResult(intent, 721);
        }
    }


    /**
     * User application flow.
     * Needs to know if the customer is enrolled (in PERSONAL scope) in order to redirect him/her
     * to the accounts activity or the welcome to international information screen
     */
    public void startPersonalInternationalTransfer() {

        // Cleared first so that later activation callbacks open the personal screen.
        businessMode = false;

        String customerState = sessionManager.getPersonalInternationalStatus();

        if (!StringUtils.isEmpty(customerState) && customerState.equals("ENROLLED")) {

            // When OTP is active but not yet allowed for international transfers, the primary phone must have alerts enabled
            boolean contains = false;
            ArrayList<OTPFunctionalityList> otpAllowedFunctionalityList = sessionManager.getOtpFunctionalities();
            if (otpAllowedFunctionalityList != null) {
                for (OTPFunctionalityList functionalityList : otpAllowedFunctionalityList) {
                    if (functionalityList.functionality.toString().equals("C_INT_TRANSF")) {
                        contains = true;
                        break;
                    }
                }
            }
            if (!contains && remoteConfig.getOtpConfig() != null && remoteConfig.getOtpConfig().isActive()) {
                if (sessionManager.getCustomer().getCustomerContactsList() != null &&
                        sessionManager.getCustomer().getCustomerContactsList().primaryPhone() != null) {
                    if (!sessionManager.getCustomer().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
                        showEnableOtpDialog(false);
                        return;
                    }
                } else {
                    showEnableOtpDialog(true);
                    return;
                }
            }

            // Unlike the business path, setBusinessAccount is not called here, and the scope
            // requested is "PERSONAL".
            enrolledProcess = new MakeInternationalSbaProcess();
            enrolledProcess.onResume2();
            enrolledProcess.setAccountsListener(this);
            enrolledProcess.requestAccountInfo("PERSONAL");

        } else if (!StringUtils.isEmpty(customerState) && customerState.equals("NOT_ENROLLED")) {

            // When OTP is active but not yet allowed for international transfers, the primary phone must have alerts enabled
            boolean contains = false;
            // Personal not-enrolled customers go through the same OTP check before verification;
            // if it stops the flow, verification never starts.
            ArrayList<OTPFunctionalityList> otpAllowedFunctionalityList = sessionManager.getOtpFunctionalities();
            if (otpAllowedFunctionalityList != null) {
                for (OTPFunctionalityList functionalityList : otpAllowedFunctionalityList) {
                    if (functionalityList.functionality.toString().equals("C_INT_TRANSF")) {
                        contains = true;
                        break;
                    }
                }
            }
            if (!contains && remoteConfig.getOtpConfig() != null && remoteConfig.getOtpConfig().isActive()) {
                if (sessionManager.getCustomer().getCustomerContactsList() != null &&
                        sessionManager.getCustomer().getCustomerContactsList().primaryPhone() != null) {
                    if (!sessionManager.getCustomer().getCustomerContactsList().primaryPhone().isAlertsEnabled()) {
                        showEnableOtpDialog(false);
                        return;
                    }
                } else {
                    showEnableOtpDialog(true);
                    return;
                }
            }

            if (notEnrolledProcess == null) {
                notEnrolledProcess = new InternationalActivateUserProcess();
            }
            notEnrolledProcess.onResume2();
            notEnrolledProcess.setActivationListener(this);
            notEnrolledProcess.verifyCustomer("PERSONAL");

        } else if (!StringUtils.isEmpty(customerState) && customerState.equals("NO_CONSUMER_CIF")) {
            // Shows the personal missing-information message; handleEnrollmentResult uses the same
            // text.
            alertHelper.showMessage(getStringRes(R.string.MAKE_INTERNATIONAL_TRANSFER_MISSING_INFORMATION_ERROR));
        } else if (!StringUtils.isEmpty(customerState) && customerState.equals("NO_ELIGIBLE_ACCOUNTS")) {
            Intent intent = new Intent(activity, InternationalTransferOpenAccountActivity.class);
            navigator.startActivity(intent);
        }
    }

    /**
     * Opens the business or personal international activation screen.
     */
    public void openActivateInternationalActivity(boolean addressVerified, boolean countryInformed,
                                                  boolean isForStates, String countryCode, String countryDescription,
                                                  ArrayList<CustomerVerifyOperation.State> states) {

        // The activation activity reads these keys; countryCode and countryDescription are null
        // unless validation errors supplied a country.
        Bundle bundle = new Bundle();

        bundle.putBoolean("addressVerified", addressVerified);
        bundle.putBoolean("countryInformed", countryInformed);
        bundle.putBoolean("stateInformed", isForStates);
        bundle.putString("countryCode", countryCode);
        bundle.putString("countryDescription", countryDescription);

        // States are handed over through the session manager rather than the intent; the success
        // and empty-response paths pass null here.
        sessionManager.setStates(states);

        // businessMode picks both the target activity and the request code: 301 for business, 300
        // for personal.
        if (businessMode) {
            Intent intent = new Intent(activity, InternationalActivateBusinessActivity.class);
            intent.putExtras(bundle);
            navigator.startActivityForResult(intent, 301);
        } else {
            Intent intent = new Intent(activity, InternationalActivateUserActivity.class);
            intent.putExtras(bundle);
            navigator.startActivityForResult(intent, 300);
        }
    }

    /**
     * The four launchBusinessFlow methods differ only in three boolean arguments: Default passes
     * all false, Preset sets the first, Advanced the first two, Full all three. Each one builds a
     * throwaway presenter with no view and calls refresh on it.
     */
    public void launchBusinessFlowDefault() {
        new BusinessTransferPresenter(application, null, false, false, false, null).refresh();
    }

    public void launchBusinessFlowPreset() {
        new BusinessTransferPresenter(application, null, true, false, false, null).refresh();
    }

    @Override
    public void onPhoneReset(ProfilePhoneProcess phoneProcess) {
        if (phoneProcess.getResultMessage() != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("resultMessage", phoneProcess.getResultMessage());

            if ((activity) instanceof ProfilePhoneEditionOTPActivity) {
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.finish();
            }
        }
    }

    public void launchBusinessFlowAdvanced() {
        new BusinessTransferPresenter(application, null, true, true, false, null).refresh();
    }

    /**
     * Logs the feature and builds a domestic controller with this presenter as callback; deep-link
     * state can preselect values before the accounts are refreshed, and the refresh happens in
     * every case.
     */
    public void startEasyPayment(boolean isPPT, boolean isQuickLink) {
        navigator.logFeature("easypt");
        MakeDomesticController domesticController = new MakeDomesticController(application, null, this, isPPT, isQuickLink, false);

        if (DeepLinkHandler.isNavigated()) {
            String section = DeepLinkHandler.getCurrentPathSegment();

            // Example: for the path segment "pptstartto", pendingToAction is true and
            // pendingToStart is false; for any segment other than these two, the controller keeps
            // its constructor defaults.
            boolean pendingToStart = "pptstart".equals(section);
            boolean pendingToAction = "pptstartto".equals(section);

            String accountData = DeepLinkHandler.getAccountNumber();
            CompassAccount.CompassAccountType accountType = DeepLinkHandler.getAccountType();

            // The action case sets the selected type and the account flag, and sets the alias only
            // when the deep link carried an account number.
            if (pendingToAction) {
                domesticController.setSelectedType(accountType);
                domesticController.setAccountFlag(true);
                if (accountData != null) {
                    domesticController.setAccountAlias(accountData);
                }

            } else if (pendingToStart) {
                domesticController.setAccountType(accountType);
            }
        }

        domesticController.refreshAccounts();
    }

    public void launchBusinessFlowFull() {
        new BusinessTransferPresenter(application, null, true, true, true, null).refresh();
    }

    @Override
    public void onValidationErrors(CustomerVerifyOperation.Country countryObject, ArrayList<CustomerVerifyOperation.State> states) {
        openActivateInternationalActivity(false, true,
                false, countryObject.getCode(), countryObject.getDescription(), states);
    }

    @Override
    public void onCloseClick() {
        MarketingSbaProcess campaign = application.getMarketingProcess();
        if (campaign != null) {
            campaign.setTransferCampaign(null);
        }
        dashboardView.closeScreen();
    }

    @Override
    public void onUrlReady(String campaign) {
        // An opinator id containing "ppt" is added under a "ppt" section, and any other id is
        // added on its own; a null id adds no section before "feedback".
        if(opinatorTracker.getOpinatorId() != null) {
            if(opinatorTracker.getOpinatorId().contains("ppt")) {
                matTracker.addSection("ppt", opinatorTracker.getOpinatorId());
            } else {
                matTracker.addSection(opinatorTracker.getOpinatorId());
            }
        }

        matTracker.addSection("feedback");
        matTracker.trackScreen(container);

        // opinatorController is created only in onResume, so this call assumes onResume already
        // ran on this presenter. Otherwise it is null here.
        opinatorController.onPause();

        // The web activity receives the campaign URL together with a fixed "from" marker.
        Intent intent = new Intent(activity, OpinatorWebActivity.class);

        intent.putExtra("from", "mainactivity");
        intent.putExtra("url", campaign);

        navigator.startActivity(intent);
    }

    @Override
    public void onDeepLinkUrl(String url) {
        // Parses the URL into DeepLinkHandler's static state, then refreshes the view so the view
        // can act on the parsed link.
        DeepLinkHandler.parseLink(url);
        dashboardView.refreshView();
    }

    @Override
    public void onAccountsLoaded() {
        if (enrolledProcess == null) {
        } else if (enrolledProcess.getOriginAccounts() == null || enrolledProcess.getOriginAccounts().size() == 0) {
            Intent intent = new Intent(activity, InternationalTransferOpenAccountActivity.class);
            navigator.startActivity(intent);
        } else if (enrolledProcess.getOriginAccounts() != null && enrolledProcess.getOriginAccounts().size() > 0 &&
                enrolledProcess.getDestinationAccounts() != null && enrolledProcess.getDestinationAccounts().size() > 0) {
            Intent intent = new Intent(activity, MakeInternationalActivity.class);
            intent.putExtra("MakeInternationalActivity", enrolledProcess.getTag());
            if(enrolledProcess.isBusinessAccount()){
                intent.putExtra("isBusiness", true);
            }
            navigator.startActivityForResult(intent, 200);
        } else {
            if (!sessionManager.getCustomer().isConsumer()) {
                AddInternationalDestinationProcess addInternationalDestinationProcess = new AddInternationalDestinationProcess();

                // The company flag on the add-destination form follows the scope of the accounts
                // request.
                if (enrolledProcess.isBusinessAccount()) {
                    addInternationalDestinationProcess.setCompany(true);
                } else {
                    addInternationalDestinationProcess.setCompany(false);
                }
                // The new process is registered by onResume2 before its tag is put in the bundle,
                // so the add-destination screen can look it up by that tag.
                addInternationalDestinationProcess.onResume2();

                Bundle fragmentBundle = new Bundle();
                fragmentBundle.putString("AddInternationalDestinationFormFragment", addInternationalDestinationProcess.getTag());
                Intent intent1 = new Intent(activity, AddInternationalDestinationActivity.class);
                intent1.putExtras(fragmentBundle);
                if(enrolledProcess.isBusinessAccount()){
                    intent1.putExtra("isBusiness", true);
                }
                navigator.startActivityForResult(intent1, InternationalDestinationAccountsFragment.ADD_DESTINATION_REQUEST_CODE);
            } else {
                Intent intent1 = new Intent(activity, MakeInternationalActivity.class);
                intent1.putExtra("MakeInternationalActivity", enrolledProcess.getTag());
                if(enrolledProcess.isBusinessAccount()){
                    intent1.putExtra("isBusiness", true);
                }
                navigator.startActivityForResult(intent1, 200);
            }
        }
    }

    @Override
    public void openBrowser(String url) {
        // The view opens the URL.
        dashboardView.showDeepLink(url);
    }

    @Override
    public void onError() {
        // Pauses the feedback process, then asks the Play review manager for review info; when the
        // request completes, launchInAppReview decides whether to show the flow.
        this.opinatorController.onPause();
        final ReviewManager manager = ReviewManagerFactory.create(application.getActivity());

        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                launchInAppReview(manager, task);
            }
        });
    }

    @Override
    public void openOaoWebView(Bundle bundle) {
        dashboardView.restoreState(bundle);
    }

    @Override
    public void onViewReady() {
        // Runs the base setup first, then has the view load its data.
        super.onViewReady();
        dashboardView.refresh();
    }

    @Override
    public void openCrmCampaign(MarketingCampaign mktCampaign, String type) {
        dashboardView.showCampaign(mktCampaign, type);
    }

    @Override
    public void injectComponents(Visitor v) {
        // Double dispatch: passing this lets the visitor choose the overload for this presenter
        // type and fill its injected fields.
        v.visit(this);
    }

    @Override
    public void onCampaignClick(MarketingCampaign mktCampaign) {
        hasMarketingCampaign = true;
        marketingCampaign = mktCampaign;

        if(mktCampaign.isDplCampaign()) {
            dplController = new DeepLinkingListProcess();
            dplController.onResume2();
            dplController.setListener(this);
            dplController.enqueueDeepLinking(mktCampaign);
        } else {
            startApplyDashboard(InternalConstants.LoanProgram.SBA);

            // Example: transfer code "T", campaign code "C" and name "N" give the key "T::C:N:::";
            // null parts appear as the text "null".
            String key = application.getMarketingProcess().getTransferCode() + "::" + mktCampaign.getCampaignCode() + ":" + mktCampaign.getName() + ":::";
            if (!StringUtils.isEmpty(key)) {
                matTracker.trackCampaignClick(key);
            }
        }
    }

    @Override
    public void onResume() {
        // Tracks the "p&t" screen, and records the transfer campaign's impression only when the
        // loans code, transfer code, campaign, campaign code and name are all present.
        super.onResume();
        matTracker.addSection("p&t");
        matTracker.trackScreen(container);

        if (application.getMarketingProcess() != null && application.getMarketingProcess().getLoansCode() != null &&
                application.getMarketingProcess().getTransferCode() != null &&
                application.getMarketingProcess().getTransferCampaign() != null &&
                application.getMarketingProcess().getTransferCampaign().getCampaignCode() != null &&
                application.getMarketingProcess().getTransferCampaign().getName() != null) {

            MarketingCampaign transferCampaign = application.getMarketingProcess().getTransferCampaign();
            String key = application.getMarketingProcess().getTransferCode() + "::" + transferCampaign.getCampaignCode() + ":" + transferCampaign.getName() + ":::";
            matTracker.trackCampaignImpression(key);
        }
        // A new feedback process is created on every resume and its visibility check reports to
        // this presenter; onUrlReady and onError depend on this having run first.
        opinatorController = new OpinatorProcess("transfers");
        this.opinatorController.startVisibilityCheck(this);
    }

    public void initDemo() {
        // A demo transfer request is sent only when demo mode is on and demo data exists.
        if(demoSettings.isDemoEnabled() && demoSettings.getDemoData()!= null) {
            BankerDemoProcess demoProcess = new BankerDemoProcess();
            demoProcess.onResume2();
            demoProcess.requestTransfer(demoSettings.getDemoType(),"startDemo", demoSettings.getDemoData() != null ? demoSettings.getDemoData() : demoSettings.getDefaultDemoData());
        }
    }

    public void showTransferType(InternalConstants.LearnMoreLink type) {
        // The URL process resolves the link for the given type and answers in onUrlResult, which
        // opens the URL.
        GenericUrlProcess genericUrlProcess = new GenericUrlProcess();
        genericUrlProcess.onResume2();
        genericUrlProcess.setListener(this);
        genericUrlProcess.startRequest(type);
    }

    @Override
    public void onUrlResult(String type) {
        // The value received is the URL that the navigator opens.
        navigator.openUrl(type);
    }

    @Override
    public void openAccountsList(String link) {
    }

    @Override
    public void onFinished() {
    }

    public void handleEnrollmentResult(String customerState, boolean isBusinessTransfer) {
        // ENROLLED saves a process id with the business flag; NO_ELIGIBLE_ACCOUNTS opens the
        // open-account activity whatever the scope; NO_CONSUMER_CIF shows the personal message;
        // any other value, including null or empty, creates a pending activation process and asks
        // the view for the matching enrollment screen by its tag.
        if (!StringUtils.isEmpty(customerState) && customerState.equals("ENROLLED")) {
            dashboardView.saveProcessId("processID", isBusinessTransfer);
        } else if (!StringUtils.isEmpty(customerState) && customerState.equals("NO_ELIGIBLE_ACCOUNTS")) {
            Intent intent = new Intent(activity, InternationalTransferOpenAccountActivity.class);
            navigator.startActivity(intent);
        } else if (!StringUtils.isEmpty(customerState) && customerState.equals("NO_CONSUMER_CIF")) {
            alertHelper.showMessage(getStringRes(R.string.MAKE_INTERNATIONAL_TRANSFER_MISSING_INFORMATION_ERROR));
        } else {
            InternationalActivateUserProcess process = new InternationalActivateUserProcess();
            process.onResume2();
            process.setPending(isBusinessTransfer);
            if (isBusinessTransfer) {
                dashboardView.showBusinessEnrollment(process.getTag());
            } else {
                dashboardView.showPersonalEnrollment(process.getTag());
            }
        }
    }

    @Override
    public void openCampaignInApp(MarketingCampaign campaign, String type) {
    }

    /** Asks the screen to load its transfer list again. */
    public void reloadData() {
        dashboardView.refresh();
    }

    /** A campaign row is shown: its impression is recorded under the transfers code. */
    public void prepareMarketing() {
        // Builds the same impression key as onResume but does not require a loans code.
        MarketingSbaProcess campaign = application.getMarketingProcess();
        if (campaign != null && campaign.getTransferCode() != null && campaign.getTransferCampaign() != null
                && campaign.getTransferCampaign().getCampaignCode() != null && campaign.getTransferCampaign().getName() != null) {
            matTracker.trackCampaignImpression(campaign.getTransferCode() + "::" + campaign.getTransferCampaign().getCampaignCode() + ":" + campaign.getTransferCampaign().getName() + ":::");
        }
    }

    public boolean isBusinessMode() {
        // False until startBusinessInternationalTransfer runs, then reflects whichever start
        // method ran last.
        return businessMode;
    }

    /**
     * The calls this presenter makes on its screen, all triggered by callbacks or user actions
     * handled above.
     */
    public interface DashboardView extends PresenterView {
        void showCampaign(MarketingCampaign mktCampaign, String value);
        void closeScreen();

        void showDeepLink(String url);

        void refreshView();

        void restoreState(Bundle bundle);

        /**
         * Receives the literal "processID" together with whether the enrollment was for business.
         */
        void saveProcessId(String processId, boolean business);

        void showPersonalEnrollment(String bundle);

        void showBusinessEnrollment(String bundle);
    }
}
