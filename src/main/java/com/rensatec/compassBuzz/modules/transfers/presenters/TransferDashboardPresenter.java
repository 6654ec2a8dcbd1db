/*
 * Runs the transfers dashboard: it starts the domestic and international transfer flows, picks the
 * next activity from the callbacks of the processes it creates, and records analytics for
 * marketing campaigns and the feedback prompt. startInternationalTransfer creates the
 * international or activation process and registers this presenter as its listener, so
 * onAccountsLoaded or the activation callbacks continue that path. onResume creates
 * feedbackSession, which onUrlReady and onError then pause, so those callbacks depend on onResume
 * having run first. The campaign fields written by onCampaignClicked are read by
 * openAccountSelection when it starts the SSO flow.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.rows.SectionTracker;
import com.rensatec.compassBuzz.commons.ui.components.MarketingComponent;
import com.rensatec.compassBuzz.marketing.process.DeepLinkingListProcess;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.process.SsoTokenProcess;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.BankerDemoProcess;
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
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticController;
import com.rensatec.compassBuzz.modules.transfers.process.TransferDashboardProcess;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

/**
 * Transfers dashboard presenter
 */
public class TransferDashboardPresenter extends BasePresenter implements MakeDomesticController.Callback,
        MakeInternationalSbaProcess.AccountsLoadedListener, MarketingComponent.MarketingListener,
        SsoTokenProcess.CampaignListener, TransferDashboardProcess.Listener,
        InternationalActivateUserProcess.ActivationListener,
        OpinatorProcess.Listener, ProfilePhoneProcess.PhoneStateListener,
        DeepLinkingListProcess.DeepLinkingListener {

    private TransferDashboardView view;
    /**
     * Created on first use in startInternationalTransfer and then reused, so later NOT_ENROLLED
     * attempts call onResume2, setActivationListener and verifyCustomer on the same instance
     * again.
     */
    private InternationalActivateUserProcess personalTransferFlow;
    /**
     * Replaced on every ENROLLED attempt; onAccountsLoaded reads this field, so it always acts on
     * the most recently started process.
     */
    private MakeInternationalSbaProcess internationalFlow;
    /**
     * A new instance is created on each onResume, and the previous one is dropped without being
     * paused there.
     */
    private OpinatorProcess feedbackSession;

    /**
     * Selects the activation screen in openInternationalActivation: true opens the business
     * activity with request code 301, false the user activity with 300; startInternationalTransfer
     * resets it to false.
     */
    private boolean businessMode;
    /**
     * Kept together with campaignReceived so openAccountSelection can tell the SSO flow whether a
     * clicked campaign started it.
     */
    private MarketingCampaign campaign;
    private boolean campaignReceived = false;
    /**
     * Holds the deep-linking process started for DPL campaigns, which reports back through
     * onDeepLinkUrl.
     */
    private DeepLinkingListProcess dplCampaignFlow;
    /**
     * Layout handed to analyticsTracker.trackInformation in both onResume and onUrlReady.
     */
    private LinearLayout container;
    /**
     * Package-private so TransferDashboardAccessor can assign it; initDemo reads its enabled flag
     * and ids.
     */
    BankerSession demoConfig;
    /**
     * Package-private so TransferDashboardAccessor can assign it; onUrlReady uses its name to
     * choose the analytics section.
     */
    SectionTracker feedbackAttachment;

    /**
     * Creates a new transfers dashboard presenter given the activity and view
     * @param activityComponent activity component
     * @param view transfers dashboard
     */
    public TransferDashboardPresenter(ActivityComponent activityComponent, TransferDashboardView view) {
        // The base presenter receives the component and view before this class keeps its own typed
        // view reference.
        super(activityComponent, view);
        this.view = view;
        // Any demo transfer request is issued here, once per presenter, at construction time.
        initDemo();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        // Passes the concrete type so the visitor can select the overload that injects this
        // presenter's dependencies.
        visitor.visit(this);
    }

    @Override
    public void onViewReady() {
        // Base behaviour runs before the view is asked to refresh itself.
        super.onViewReady();
        view.refresh();
    }

    /**
     * Closes the SBA flow
     */
    @Override
    public void onFinished() {
        // The SBA process may be absent; when present its transfer campaign is cleared so a later
        // onResume does not track it again.
        MarketingSbaProcess marketingSbaProcess = application.getMarketingSba();
        if(marketingSbaProcess!=null){
            marketingSbaProcess.setTransferCampaign(null);
        }
        // The view is closed whether or not an SBA process existed.
        view.closeFlow();
    }

    //Opinator

    /**
     * Tracks the feedback campaign and opens the web friendly URL
     * @param url friendly URL
     */
    @Override
    public void onUrlReady(String url) {
        // For example, a name containing "ppt" is recorded as the pair ("ppt", name), while any
        // other non-null name becomes a section by itself; a null name adds nothing.
        if(feedbackAttachment.getName() != null) {
            if(feedbackAttachment.getName().contains("ppt")) {
                analyticsTracker.addSection("ppt", feedbackAttachment.getName());
            } else {
                analyticsTracker.addSection(feedbackAttachment.getName());
            }
        }
        // The "feedback" section is added last, right before trackInformation sends the collected
        // sections with the container.
        analyticsTracker.addSection("feedback");
        analyticsTracker.trackInformation(container);
        // feedbackSession is created only in onResume, so this callback assumes onResume has
        // already run.
        feedbackSession.onPause();

        // The web activity receives the URL to load and a "from" marker set to "mainactivity".
        Intent intent = new Intent(activity, OpinatorWebActivity.class);
        intent.putExtra("from", "mainactivity");
        intent.putExtra("url", url);
        navigator.startActivity(intent);

    }

    /**
     * Handles a deep link URL
     * @param url deep link URL
     */
    @Override
    public void onDeepLinkUrl(String url) {
        // The link is parsed first, then the view shows the feedback-done state.
        DeepLinkHandler.parseLink(url);
        view.showFeedbackDone();
    }

    //Activation and international transfers (SBA)



    @Override
    public void onAccountsLoaded() {
        // Does nothing unless startInternationalTransfer has created the international process.
        if(this.internationalFlow != null) {
            // A null or empty origin list means there is nothing to send from, so the user is sent
            // to open an account instead.
            if(internationalFlow.getOriginAccounts() == null || internationalFlow.getOriginAccounts().size() == 0){
                Intent intent = new Intent(activity, InternationalTransferOpenAccountActivity.class);
                navigator.startActivity(intent);
            } else {
                // With both origin and destination accounts present, the transfer screen opens
                // with the process tag so it can reuse the same process, under request code 200.
                if(internationalFlow.getOriginAccounts() != null && internationalFlow.getOriginAccounts().size() > 0 && internationalFlow.getDestinationAccounts() != null && internationalFlow.getDestinationAccounts().size() > 0) {
                    Intent intent = new Intent(activity, MakeInternationalActivity.class);
                    intent.putExtra("MakeInternationalActivity", internationalFlow.getTag());

                    // The isBusiness extra is only added for business accounts; when absent the
                    // receiving activity treats the flow as personal.
                    if (internationalFlow.isBusinessAccount()) {
                        intent.putExtra("isBusiness", true);
                    }

                    navigator.startActivityForResult(intent, 200);
                } else {
                    // Origin accounts exist but no destinations: non-consumer profiles must first
                    // add a destination, while consumer profiles go straight to the transfer
                    // screen.
                    if(!sessionManager.getUserProfile().isConsumer()) {
                        // The new add-destination process copies the business flag, is started
                        // with onResume2, and its tag is passed under the
                        // AddInternationalDestinationFormFragment key.
                        AddInternationalDestinationProcess process = new AddInternationalDestinationProcess();

                        if (internationalFlow.isBusinessAccount()) {
                            process.setCompany(true);
                        } else {
                            process.setCompany(false);
                        }

                        process.onResume2();

                        Bundle arguments = new Bundle();
                        arguments.putString("AddInternationalDestinationFormFragment", process.getTag());

                        Intent intent = new Intent(activity, AddInternationalDestinationActivity.class);
                        intent.putExtras(arguments);

                        if (internationalFlow.isBusinessAccount()) {
                            intent.putExtra("isBusiness", true);
                        }

                        // Uses the destinations fragment's ADD_DESTINATION_REQUEST_CODE rather
                        // than 200, so this result is told apart from the transfer screen's.
                        navigator.startActivityForResult(intent, InternationalDestinationAccountsFragment.ADD_DESTINATION_REQUEST_CODE);
                    } else {
                        Intent intent = new Intent(activity, MakeInternationalActivity.class);
                        intent.putExtra("MakeInternationalActivity", internationalFlow.getTag());

                        if (internationalFlow.isBusinessAccount()) {
                            intent.putExtra("isBusiness", true);
                        }

                        navigator.startActivityForResult(intent, 200);
                    }

                }
            }
        }
    }




    @Override
    public void openAccountsList(String type) {
        // The account type string is forwarded to the view's showError as its argument.
        view.showError(type);
    }



    @Override
    public void openOaoWebView(Bundle bundle) {
        view.saveState(bundle);
    }

    @Override
    public void onEmptyResponse() {
        // An empty response opens activation with all three flags false and no country data.
        openInternationalActivation(false,false,false,null,null,null);
    }

    @Override
    public void openBrowser(String url) {
        navigator.openUrl(url);
    }



    @Override
    public void onSuccess() {
        // Success opens activation with addressVerified set to true.
        openInternationalActivation(true,false,false,null,null,null);
    }

    @Override
    public void onValidationErrors(CustomerVerifyOperation.Country country, ArrayList<CustomerVerifyOperation.State> states) {
        // Validation errors open activation with countryInformed set to true and pass the country
        // code, description and state list; country is dereferenced, so it must be non-null.
        openInternationalActivation(false,true,false,country.getCode(),country.getDescription(),states);

    }

    /**
     * Maps the three booleans onto the bundle keys addressVerified, countryInformed and
     * stateInformed. The state list travels through sessionManager rather than the bundle. Each
     * caller in this class passes false for isSta; for example, onValidationErrors yields false,
     * true, false.
     */
    public void openInternationalActivation(boolean openAmericas,boolean openLatam,boolean isSta,String countryCode, String countryDescription,
                                            ArrayList<CustomerVerifyOperation.State> states){
        Bundle arguments = new Bundle();

        arguments.putBoolean("addressVerified", openAmericas);
        arguments.putBoolean("countryInformed", openLatam);
        arguments.putBoolean("stateInformed", isSta);
        arguments.putString("countryCode", countryCode);
        arguments.putString("countryDescription", countryDescription);
        // Called on every path, including with null from onEmptyResponse and onSuccess.
        sessionManager.setStates(states);
        if(businessMode){
            Intent intent = new Intent(activity, InternationalActivateBusinessActivity.class);
            intent.putExtras(arguments);
            navigator.startActivityForResult(intent, 301);
        } else{
            Intent intent = new Intent(activity, InternationalActivateUserActivity.class);
            intent.putExtras(arguments);
            navigator.startActivityForResult(intent, 300);
        }
    }

    @Override
    public void onError() {
        // Needs feedbackSession from onResume; after pausing it, a Play in-app review is
        // requested.
        feedbackSession.onPause();

        ReviewManager manager = ReviewManagerFactory.create(activity);

        // requestReviewFlow runs asynchronously, and launchReview runs when it completes.
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> launchReview(manager, task));
    }

    private void launchReview(ReviewManager manager, Task<ReviewInfo> task) {
        // A failed request is ignored; on success the review flow is launched, and its completion
        // listener does nothing with the outcome.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
            flow.addOnCompleteListener(result -> {
            });
        }
    }
    //Marketing

    @Override
    public void openCrmCampaign(MarketingCampaign marketingCampaign, String caseId) {
        // CRM campaigns are handed straight to the view along with their case id.
        view.openMarketingCampaign(marketingCampaign, caseId);
    }

    @Override
    public void openCampaignInApp(MarketingCampaign campaign, String caseId) {
    }

    @Override
    public void onCampaignClicked(MarketingCampaign marketingCampaign) {
        // Recorded before branching so openAccountSelection can pass the clicked campaign to the
        // SSO flow.
        campaignReceived = true;
        campaign = marketingCampaign;

        // DPL campaigns are queued on a new deep-linking process that reports to this presenter;
        // all other campaigns start SBA account selection.
        if(marketingCampaign.isDplCampaign()){
            dplCampaignFlow = new DeepLinkingListProcess();
            dplCampaignFlow.onResume2();
            dplCampaignFlow.setListener(this);
            dplCampaignFlow.enqueueDeepLinking(marketingCampaign);
        } else {
            openAccountSelection(InternalConstants.LoanProgram.SBA);

            if (application.getMarketingSba() != null) {
            // For example, transfer code T1, campaign code C9 and name Promo produce
            // "T1::C9:Promo:::".
            String transactionBodyMessage = application.getMarketingSba().getTransferCode() +
                    "::" + marketingCampaign.getCampaignCode() +
                    ":" + marketingCampaign.getName() +
                    ":::";

            if (!StringUtils.isEmpty(transactionBodyMessage)) {
                analyticsTracker.trackInternalCampaign(transactionBodyMessage);
            }
            }
        }
    }

    @Override
    public void onCloseClicked() {

    }

    /**
     * Analytics on destroy
     */
    @Override
    public void onResume() {
        super.onResume();

        // The "p&t" section is tracked on every resume, before any campaign event.
        analyticsTracker.addSection("p&t");
        analyticsTracker.trackInformation(container);
        if(application.getMarketingSba()!=null){
            // The list event is only sent when the SBA process, its transfer code, its transfer
            // campaign, and that campaign's code and name are all non-null; clearing the campaign
            // in onFinished stops later resumes from sending it.
            if(application.getMarketingSba().getTransferCampaign()!=null &&
                    application.getMarketingSba().getTransferCode()!=null && application.getMarketingSba().getTransferCampaign().getCampaignCode()!=null &&
                    application.getMarketingSba().getTransferCampaign().getName()!=null){
                String transferCampaignMsg = application.getMarketingSba().getTransferCode() +
                        "::" + application.getMarketingSba().getTransferCampaign().getCampaignCode() +
                        ":" + application.getMarketingSba().getTransferCampaign().getName() +
                        ":::";
                analyticsTracker.trackListEvent(transferCampaignMsg);
            }
        }

        // open feedback
        feedbackSession = new OpinatorProcess("transfers");
        // This presenter is registered as the listener of the new "transfers" feedback process.
        feedbackSession.startVisibilityCheck(this);
    }

    /**
     * Interface for transfer dashboard operations
     */
    public interface TransferDashboardView extends PresenterView {

        /**
         * Lets the view keep the bundle passed to openOaoWebView.
         */
        void saveState(Bundle params);

        void openMarketingCampaign(MarketingCampaign campaign, String code);

        /**
         * Receives the account type from openAccountsList as its message argument.
         */
        void showError(String url);

        void closeFlow();

        void showFeedbackDone();

    }

    /**
     * The SSO token process is started with the program, the campaign fields set by
     * onCampaignClicked, a null fourth argument and false, with this presenter as its campaign
     * listener.
     */
    private void openAccountSelection(InternalConstants.LoanProgram program) {
        matTracker.trackEvent("ssoOAOApplyDashboard");
        SsoTokenProcess process = new SsoTokenProcess();

        process.onResume2();
        process.setCampaignListener(this);

        process.startFlow(program, campaignReceived, campaign, null, false);
    }

    @Override
    public void onUrlResult(String url) {
    }

    /**
     * Offers to enable alerts before an international transfer. A which value of 2 leads to phone
     * setup: the profile phone fragment when isWebView is true, otherwise alert activation on the
     * existing primary phone. A value of 1 only dismisses. Any exception raised while building or
     * showing the dialog is swallowed, so it may not appear at all.
     */
    private void showOtpEnableDialog(boolean isWebView){
        String message = application.getString(R.string.ENABLE_OTP_DIALOG_MESSAGE);
        String yes = application.getString(R.string.YES);
        String cancel = application.getString(R.string.NOT_NOW);
        try{
                BuzzAlertDialogFragment buzzAlertDialogFragment = BuzzAlertDialogFragment.newInstance("", message, yes, cancel, (dialog, which, modifier) -> {
                    dialog.dismissDialog();
                    if(which == 2){
                        if(isWebView){
                            ProfilePhoneFragment profilePhoneFragment = ProfilePhoneFragment.newInstance(true, false);
                            fragmentNavigator.addFragment(profilePhoneFragment);
                        } else {
                            openPhoneAlertsSettings();
                        }
                    } else if(which == 1) {
                        dialog.dismissDialog();
                    }
                });
                buzzAlertDialogFragment.showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");

        } catch (Exception e){

        }

    }

    /**
     * Sets up a primary-phone process for the ACTIVATE_ALERTS operation, using the profile's
     * phone, with this presenter receiving onPhoneChanged and onPhoneReset.
     */
    private void openPhoneAlertsSettings(){
        ProfilePhoneProcess phoneProcess = new ProfilePhoneProcess();
        phoneProcess.initialize(InternalConstants.PhoneLine.PRIMARY_PHONE, ProfilePhoneProcess.PhoneType.PRIMARY_PHONE);
        phoneProcess.setPhone(sessionManager.getUserProfile().getPhone());
        // Runs after initialize and setPhone, copying the process's own country code into its
        // second country code.
        phoneProcess.setCountryCode2(phoneProcess.getCountryCode());
        phoneProcess.setStateListener(this);
        phoneProcess.setOperationType(InternalConstants.PhoneAction.ACTIVATE_ALERTS);

        phoneProcess.startActivateAlerts();
    }


    /**
     * Loads the user profile first and only then builds a MakeDomesticController with this
     * presenter as its callback to refresh accounts; a load error is shown through alertHelper.
     */
    public void startTransferFlow(){
        UserProfileInteractor.UserProfileCallback callback = new UserProfileInteractor.UserProfileCallback() {
            @Override
            public void onProfileLoaded(UserProfile profile) {
                new MakeDomesticController(application, null, TransferDashboardPresenter.this, false, false, false).refreshAccounts();
            }

            @Override
            public void onError(String error) {
                alertHelper.showError(error);
            }
        };

        new UserProfileInteractor().loadUserProfile(callback, true);
    }


    /**
     * After the profile loads, an outage listed for the BTS channel shows the localized outage
     * text instead of starting the international flow.
     */
    public void validateTransfersAccess(){
        UserProfileInteractor.UserProfileCallback callback = new UserProfileInteractor.UserProfileCallback() {
            @Override
            public void onProfileLoaded(UserProfile profile) {
                if(remoteConfig !=null && remoteConfig.getSystemOutage()!=null && remoteConfig.getSystemOutage().hasFunctionality(String.valueOf(InternalConstants.PaymentChannel.BTS))){
                    String messagesToShow = languageManager.localize(remoteConfig.getSystemOutage().getFunctionalityOutageText(), remoteConfig.getSystemOutage().getFunctionalityOutageTextSpanish());
                    remoteConfig.showAlert(messagesToShow);
                } else {
                    startInternationalTransfer();
                }
            }

            @Override
            public void onError(String error) {
                alertHelper.showError(error);
            }
        };

        new UserProfileInteractor().loadUserProfile(callback,true);


    }

    /**
     * Acts on the enrollment status: ENROLLED loads accounts, NOT_ENROLLED verifies the customer,
     * NO_CONSUMER_CIF shows an error, NO_ELIGIBLE_ACCOUNTS opens account opening, and any other or
     * empty status does nothing.
     */
    public void startInternationalTransfer(){
        this.businessMode = false;

        String internationalStatus = sessionManager.getEnrollmentStatus();
        // The international process requests PERSONAL account info, and the flow continues in
        // onAccountsLoaded.
        if (!StringUtils.isEmpty(internationalStatus) && internationalStatus.equals("ENROLLED")){

            // Scans the OTP functionality list for C_INT_TRANSF; a null list leaves the flag
            // false.
            boolean otpFunctionality = false;
            ArrayList<OTPFunctionalityList> otpFunctionalities = sessionManager.getOtpFunctionalities();

            if(otpFunctionalities != null){
                for (OTPFunctionalityList item : otpFunctionalities){
                    if(item.functionality.toString().equals("C_INT_TRANSF")){
                        otpFunctionality = true;
                        break;
                    }
                }
            }

            // Proceeds when C_INT_TRANSF is present or OTP settings are missing or inactive. For
            // example, with OTP active, no C_INT_TRANSF and a primary phone whose alerts are off,
            // the dialog opens with false; with no primary phone it opens with true.
            if(otpFunctionality || !(remoteConfig.getOtpSettings() != null && remoteConfig.getOtpSettings().isActive())){
                this.internationalFlow = new MakeInternationalSbaProcess();
                this.internationalFlow.onResume2();
                this.internationalFlow.setAccountsListener(this);
                this.internationalFlow.requestAccountInfo("PERSONAL");
            }else {

                if(sessionManager.getUserProfile().getCustomerContactsList() != null && sessionManager.getUserProfile().getCustomerContactsList().primaryPhone() != null){

                    if(!sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().isAlertsEnabled()){
                       showOtpEnableDialog(false);
                    }else{
                        this.internationalFlow = new MakeInternationalSbaProcess();
                        this.internationalFlow.onResume2();
                        this.internationalFlow.setAccountsListener(this);
                        this.internationalFlow.requestAccountInfo("PERSONAL");

                    }

                } else {
                    showOtpEnableDialog(true);
                }

            }

        } else if(!StringUtils.isEmpty((internationalStatus)) && internationalStatus.equals("NOT_ENROLLED")){

            // Uses the same OTP gate as the ENROLLED branch, but continues with customer
            // verification instead of loading accounts.
            boolean otpFunctionality = false;
            ArrayList<OTPFunctionalityList> otpFunctionalities = sessionManager.getOtpFunctionalities();

            if(otpFunctionalities != null){
                for (OTPFunctionalityList item : otpFunctionalities){
                    if(item.functionality.toString().equals("C_INT_TRANSF")){
                        otpFunctionality = true;
                        break;
                    }
                }
            }

            if(otpFunctionality || !(remoteConfig.getOtpSettings() != null && remoteConfig.getOtpSettings().isActive())){
                // verifyCustomer with PERSONAL reports back through this presenter as the
                // activation listener, which leads on to openInternationalActivation.
                if(this.personalTransferFlow == null) {
                    this.personalTransferFlow = new InternationalActivateUserProcess();
                }
                this.personalTransferFlow.onResume2();
                this.personalTransferFlow.setActivationListener(this);
                this.personalTransferFlow.verifyCustomer("PERSONAL");
            }else {

                if(sessionManager.getUserProfile().getCustomerContactsList() != null && sessionManager.getUserProfile().getCustomerContactsList().primaryPhone() != null){

                    if(!sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().isAlertsEnabled()){
                       showOtpEnableDialog(false);
                    }else{
                        if(this.personalTransferFlow == null) {
                            this.personalTransferFlow = new InternationalActivateUserProcess();
                        }
                        this.personalTransferFlow.onResume2();
                        this.personalTransferFlow.setActivationListener(this);
                        this.personalTransferFlow.verifyCustomer("PERSONAL");

                    }

                } else {
                    showOtpEnableDialog(true);
                }

            }

        } else if(!StringUtils.isEmpty(internationalStatus) && internationalStatus.equals("NO_CONSUMER_CIF")){
            // The missing-information error is shown and no process is started.
            alertHelper.showError(getStringRes(R.string.MAKE_INTERNATIONAL_TRANSFER_MISSING_INFORMATION_ERROR));
        } else if(!StringUtils.isEmpty(internationalStatus) && internationalStatus.equals("NO_ELIGIBLE_ACCOUNTS")){

            // No eligible accounts sends the user straight to the open-account screen.
            Intent intent = new Intent(activity, InternationalTransferOpenAccountActivity.class);
            navigator.startActivity(intent);
        }
    }

    //phone change flow
    @Override
    public void onPhoneChanged(ProfilePhoneProcess profileProcess) {

        // Moves the process to the verification-code step and opens the OTP screen with its tag
        // and the masked primary phone under request code 721.
        if(profileProcess != null){
            profileProcess.setCurrentStep(InternalConstants.VerificationType.VERIFICATION_CODE);

            Intent intent = new Intent(activity, ProfilePhoneEditionOTPActivity.class);
            intent.putExtra("ProfilePhoneEditionOTPActivity", profileProcess.getTag());
            intent.putExtra("maskedNumber", sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().getDisplayMaskedPhoneNumber());
            navigator.startActivityForResult(intent, 721);

        }
    }

    @Override
    public void onPhoneReset(ProfilePhoneProcess profileProcess) {
        // Nothing happens without a result message; with one, the OK result is only set and the
        // screen finished when the hosting activity is a ProfilePhoneEditionOTPActivity.
        if(profileProcess.getResultMessage() != null){
            Intent data = new Intent();
            data.putExtra("resultMessage", profileProcess.getResultMessage());

            Activity activity = this.activity;
            if(activity instanceof ProfilePhoneEditionOTPActivity){
                ProfilePhoneEditionOTPActivity activity1 = (ProfilePhoneEditionOTPActivity) activity;
                activity1.setResult(Activity.RESULT_OK, data);
                activity1.finish();
            }

        }

    }
    /* demo */
    public void initDemo(){
        // Requests the demo transfer only when demo mode is enabled and a transfer id is present,
        // passing the demo id, the "startDemo" action and that id.
        if(demoConfig.isDemoEnabled() && demoConfig.getTransferId()!=null) {
            BankerDemoProcess demoProcess = new BankerDemoProcess();
            demoProcess.onResume2();
            demoProcess.requestTransfer(demoConfig.getDemoId(), "startDemo", (demoConfig.getTransferId() != null)?demoConfig.getTransferId():demoConfig.getFallbackId());
        }
    }

}
