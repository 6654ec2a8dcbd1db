/*
 * Builds the transfers screen as one list in which section headers, transfer entries and an
 * optional marketing campaign row are mixed, and sends a tap or a matching deep-link segment into
 * the right transfer flow. refresh() drives the work: it sets the adapter, may add the campaign,
 * loads the user profile to decide whether the OTP notice shows, builds the sections from the
 * lateral menu, and then hands off to processStartAction() when a pending deep link names one of
 * the history keys. Flows are started through the shared presenter, through fragmentNavigator, or
 * through navigator for activities. Some of those activities report back through
 * onActivityResult(), which rebuilds the list and starts the next step. The enrollment handlers
 * read the personal and business international status strings kept in sessionManager.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.MarketingItem;
import com.rensatec.compassBuzz.commons.ui.items.TitleTransferTypeItem;
import com.rensatec.compassBuzz.commons.ui.items.TransferItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.marketing.process.MarketingSbaProcess;
import com.rensatec.compassBuzz.model.compass_configuration.BrowserMarketing;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.model.menu.MainMenu;
import com.rensatec.compassBuzz.model.profilemanagement.ContactPhoneInformation;
import com.rensatec.compassBuzz.model.transfers.OTPFunctionalityList;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.LoanAccountWebActivity;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.accounts.process.UserProfileInteractor;
import com.rensatec.compassBuzz.modules.business.BusinessTransferActivitiesFragment;
import com.rensatec.compassBuzz.modules.internationals.AddInternationalDestinationActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalActivateBusinessActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalActivateUserActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalDestinationAccountsFragment;
import com.rensatec.compassBuzz.modules.internationals.InternationalListFragment;
import com.rensatec.compassBuzz.modules.internationals.InternationalTransferOpenAccountActivity;
import com.rensatec.compassBuzz.modules.internationals.adddestination.AddInternationalDestinationProcess;
import com.rensatec.compassBuzz.modules.transfers.presenters.InternationalTransferPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for the international-transfer presenter, which calls back into it to show
 * enrollment screens, campaigns and deep links. It also acts as the refresh listener that the
 * marketing process notifies after a campaign is opened. The adapter and the presenter are created
 * together in onViewCreated, and both must exist before refresh() or a list tap can do anything.
 */
public class TransfersFragment extends BaseFragment
implements InternationalTransferPresenter.DashboardView, MarketingSbaProcess.RefreshListener {

    /**
     * Takes no arguments; the screen builds all of its state later, from the session and the menu,
     * when refresh() runs.
     */
    public static TransfersFragment newInstance(){
        return new TransfersFragment();
    }

    /**
     * Keys for the list sections. buildTransferItems() sets the order the sections appear in by
     * the order it inserts these keys into a LinkedHashMap, not by their order here.
     */
    public enum TransferType {
        BUSINESS,
        PERSONAL,
        INTERNATIONAL,
        BUSINESS_INTERNATIONAL
    }

    @BindView(R.id.parentLayout)
    protected LinearLayout linearLayout;

    @BindView(R.id.listView)
    protected ListView listView;

    /**
     * Hidden or shown only by the profile callback in refresh().
     */
    @BindView(R.id.OTPInfoMsg)
    protected InfoMessage OTPInfoMsg;

    /**
     * Created in onViewCreated and used in three places: campaign rows call prepareMarketing() on
     * it, list taps call its launch and start methods, and deep links do the same through
     * processStartAction().
     */
    private InternationalTransferPresenter presenter;

    /**
     * Can be replaced. onActivityResult assigns a new adapter before it calls refresh(), so the
     * rows from the previous build are dropped rather than added a second time.
     */
    private TransferListAdapter adapter;

    /**
     * Never assigned in this class. buildTransferItems() calls getMenuItems() on it without a null
     * check, so it has to be set before the first refresh().
     */
    LateralMenuController menuProvider;

    /**
     * Picks a row layout from the runtime type of each item, which lets headers, transfer entries
     * and the campaign share one adapter. Any other type falls through unchanged.
     */
    class TransferListAdapter extends ListItemAdapter {
        public TransferListAdapter(BaseActivity activity) {
            super(activity);
        }

        /**
         * Inflates a new view on every call and never reuses the recycled view it is given. The
         * incoming view is returned as is only when the item matches none of the three types.
         */
        @Override
        protected View bindView(int position, Object object, View view, ViewGroup parent) {
            BaseActivity context = activity;
            if(object instanceof TitleTransferTypeItem.TransferTypeModel) {
                view = TitleTransferTypeItem.createView(context, parent);
                TitleTransferTypeItem.bindItem(view, (TitleTransferTypeItem.TransferTypeModel)object);
                languageManager.decorate(view);
            } else if (object instanceof TransferItem.TransferItemModel) {
                view = TransferItem.createView(context, parent);
                TransferItem.TransferItemModel model = (TransferItem.TransferItemModel)object;
                // The localized BUTTON suffix is appended to the title so that screen readers
                // announce the row as a button.
                view.setContentDescription(model.getTitle() + application.getString(R.string.BUTTON));
                TransferItem.bind(view, model);
                // Rows in the NOT_IN_CONTRACT or GRAY state are drawn disabled. onItemClick still
                // reads the same two states and offers a learn-more link for some of those rows.
                if(model.getCategory().equals(InternalConstants.EntitlementState.NOT_IN_CONTRACT)
                        || model.getCategory().equals(InternalConstants.EntitlementState.GRAY)) {
                    view.setEnabled(false);
                }
            } else if (object instanceof MarketingCampaign) {
                view = MarketingItem.createView(activity, parent);
                MarketingItem.bindCampaign(view, (MarketingCampaign)object);
                // Each time a campaign row is bound, prepareMarketing() runs again and the
                // presenter is registered again as the MarketingItem listener. This needs
                // presenter to be non-null, which onViewCreated ensures by creating it before the
                // adapter.
                InternationalTransferPresenter marketingPresenter = TransfersFragment.this.presenter;
                marketingPresenter.prepareMarketing();
                MarketingItem.setListener(marketingPresenter);
            }
            return view;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_transfers;
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.TRANSFERS_LIST_VIEW_TITLE);
    }

    @Override
    public String getSavedStateKey() {
        return "TransfersFragment";
    }

    /**
     * Every key in this list has a matching case in processStartAction(). refresh() only hands a
     * deep link to that method when its current segment is one of these keys, so a key added here
     * also needs a case there. The strings must match exactly, including the spelling of
     * businessinternationaltransactionactivty.
     */
    @Override
    public void setupViews() {
        historyKeys = new java.util.ArrayList<>();
        historyKeys.add("pptstart");
        historyKeys.add("pptstartto");
        historyKeys.add("pptactivity");
        historyKeys.add("btwibstart");
        historyKeys.add("pptmanageaccounts");
        historyKeys.add("vtstart");
        historyKeys.add("internationalactivity");
        historyKeys.add("eipstart");
        historyKeys.add("businessactivity");
        historyKeys.add("internationalstart");
        historyKeys.add("bdwstart");
        historyKeys.add("businessinternationalmanageaccounts");
        historyKeys.add("businessinternationaltransactionactivty");
        historyKeys.add("internationalmanagepayees");
        historyKeys.add("businessinternational");
    }

    /**
     * The order matters. The presenter is created before the adapter because campaign rows reach
     * the presenter through the outer instance during binding.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives this fragment as its DashboardView and the bound parent layout.
        // setLifecycleCallbacks then ties it to this fragment's lifecycle.
        presenter = new InternationalTransferPresenter(getActivityModel(), this,
                linearLayout);
        setLifecycleCallbacks(presenter);
        this.adapter = new TransferListAdapter(activity);
        // Clears the session's refresh request because this screen is about to rebuild its own
        // content.
        sessionManager.setRefreshNeeded(false);
    }

    /**
     * Builds the list in this order: the campaign first, then the sections from
     * buildTransferItems(), so a campaign always sits at the top. Example: a "PA" customer whose
     * menu has a transfer campaign, a BUSINESS_WIRES child and a PERSONAL_PAYMENTS child gets the
     * campaign, the business header, the wires entry, the domestic header and the payments entry.
     * Items are only ever added here, never removed.
     */
    @Override
    public void refresh() {
        // Sets the current adapter on every refresh, because onActivityResult may have swapped in
        // a new one since the last call.
        listView.setAdapter(this.adapter);

        // Both the customer info and its type are checked before use, so a session without them
        // simply gets no campaign. The campaign is offered only when the type equals "PA" and a
        // marketing process exists.
        if(sessionManager.getCustomerInfo() != null && sessionManager.getCustomerInfo().getCustomerType() != null) {

            boolean isPersonalProfile = (sessionManager.getCustomerInfo().getCustomerType().equals("PA"));
            if(application.getMarketingProcess()!=null && isPersonalProfile) {
                MarketingCampaign campaign = application.getMarketingProcess().getTransferCampaign();
                if(campaign!=null) {
                    adapter.addItem(campaign);
                }
            }
        }
        // The profile loads through a callback, and the OTP notice is updated in that callback,
        // which can run after buildTransferItems() below has already filled the list. A load error
        // only shows an alert and leaves the notice as it was.
        UserProfileInteractor interactor = new UserProfileInteractor();
        interactor.loadUserProfile(new UserProfileInteractor.UserProfileCallback() {
            @Override
            public void onProfileLoaded(UserProfile profile) {
                ContactPhoneInformation prim = profile.getCustomerContactsList().primaryPhone();
                // Set to true as soon as any OTP functionality in the session matches one of the
                // eight listed codes. The loop stops at the first match, and a null list leaves
                // the flag false.
                boolean functionalityFlag = false;
                java.util.ArrayList<OTPFunctionalityList> functionalities = sessionManager.getOtpFunctionalities();
                if(functionalities != null) {
                    for(OTPFunctionalityList functionality1 : functionalities) {
                        if(functionality1.functionality.toString().equals("PPT") || functionality1.functionality.toString().equals("CONSUMER") ||
                                functionality1.functionality.toString().equals("EMP_PAY") || functionality1.functionality.toString().equals("BUS_WIRE") ||
                                functionality1.functionality.toString().equals("VEN_PAY") || functionality1.functionality.toString().equals("APPROVALS") ||
                                functionality1.functionality.toString().equals("C_INT_TRANSF") || functionality1.functionality.toString().equals("B_INT_TRANSF")) {
                            functionalityFlag = true;
                            break;
                        }
                    }
                }
                // The notice shows only when three things hold: no listed functionality matched,
                // the remote otpMobileOnly switch exists and is active, and either there is no
                // primary phone or alerts are off on it. If a primary phone has alerts enabled,
                // the visibility is left untouched. In every other case the notice is hidden.
                if(!functionalityFlag && remoteConfig.getOtpMobileOnly()!= null && remoteConfig.getOtpMobileOnly().isActive()) {
                    if(prim != null) {
                        if (!prim.isAlertsEnabled()) {
                            OTPInfoMsg.setVisibility(View.VISIBLE);
                            OTPInfoMsg.setDataHTML(application.getString(R.string.OTP_MOBILE_ONLY_INFO_MESSAGE));
                        }
                    } else {
                        OTPInfoMsg.setVisibility(View.VISIBLE);
                        OTPInfoMsg.setDataHTML(application.getString(R.string.OTP_MOBILE_ONLY_INFO_MESSAGE));
                    }
                } else {
                    OTPInfoMsg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String errorMessage) {
                alertHelper.showError(errorMessage);
            }
        } , true);
        // Adds the headers and transfer rows after any campaign that was added above.
        buildTransferItems();

        // A deep link is processed only when a navigation is active. The pop runs first, and only
        // if it returns a segment is the new current segment read and compared against
        // historyKeys.
        if(DeepLinkHandler.isNavigated()){
            if(DeepLinkHandler.popPathSegment() != null && DeepLinkHandler.getCurrentPathSegment()!=null) {
                // Returns before clearPending() so that the pending navigation stays in place
                // while processStartAction() runs.
                if(DeepLinkHandler.isCurrentPathIn(historyKeys)){
                    processStartAction();
                    return;
                }
            }
        }
        // Reached when there is no deep link, or when its segment does not belong to this screen.
        // Either way, any pending navigation is dropped.
        navigator.clearPending();
    }

    /**
     * Only TransferItemModel rows react to a tap; header and campaign rows are ignored. A null
     * adapter means onViewCreated has not run yet.
     */
    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {
        if(adapter==null) {
            return;
        }
        // Taps are ignored while the progressIndicatorHelper reports busy, which keeps a flow from being
        // launched twice.
        if(progressIndicatorHelper.isProgressShowing()) {
            return;
        }
        Object object = adapter.getItem(position);
        if(object instanceof TransferItem.TransferItemModel) {
            TransferItem.TransferItemModel item = (TransferItem.TransferItemModel)object;
            // Three cases follow from the entitlement state. NOT_IN_CONTRACT or GRAY leads to a
            // learn-more link. NOT_ENTITLED does nothing. Any other state starts the flow for the
            // item type. Example: a BUSINESS_WIRES row in the GRAY state opens PT_LEARN_MORE_WIRE,
            // while the same row in an entitled state calls launchBusinessFlowPreset().
            boolean notEntitled = item.getCategory().equals(InternalConstants.EntitlementState.NOT_IN_CONTRACT)
                    || item.getCategory().equals(InternalConstants.EntitlementState.GRAY);
            boolean noCustomerType = item.getCategory().equals(InternalConstants.EntitlementState.NOT_ENTITLED);

            // Only wire and direct-deposit rows have a learn-more link; other unentitled types do
            // nothing when tapped.
            if (notEntitled){
                switch(item.getType()) {
                    case BUSINESS_WIRES:
                        presenter.showTransferType(InternalConstants.LearnMoreLink.PT_LEARN_MORE_WIRE);
                        break;
                    case VENDOR_DIRECT_DEPOSIT:
                    case INDIVIDUAL_DIRECT_DEPOSIT:
                        presenter.showTransferType(InternalConstants.LearnMoreLink.PT_LEARN_MORE_ACH);
                        break;
                    default:
                        break;
                }
            } else if (!noCustomerType){
                // Each case matches a deep-link case in processStartAction(), so changes here
                // should be mirrored there. One difference: PERSONAL_PAYMENTS always calls
                // startEasyPayment(true, false), while the link can also pass (false, true). Types
                // with no case here are ignored.
                switch(item.getType()) {
                    case BUSINESS_TRANSFERS_WITHIN:
                        presenter.launchBusinessFlowDefault();
                        break;
                    case BUSINESS_WIRES:
                        presenter.launchBusinessFlowPreset();
                        break;
                    case VENDOR_DIRECT_DEPOSIT:
                        presenter.launchBusinessFlowFull();
                        break;
                    case INDIVIDUAL_DIRECT_DEPOSIT:
                        presenter.launchBusinessFlowAdvanced();
                        break;
                    case PERSONAL_PAYMENTS:
                        presenter.startEasyPayment(true, false);
                        break;
                    case TRANSACTION_ACTIVITY:
                        matTracker.trackEvent("personalTransactionActivity");
                        fragmentNavigator.addFragment(TransferActivitiesFragment.newInstance());
                        break;
                    case BUSINESS_TRANSACTION_ACTIVITY:
                        fragmentNavigator.addFragment(BusinessTransferActivitiesFragment.newInstance());
                        break;
                    case MANAGE_PAYEES:
                    case MANAGE_DESTINATION_ACCOUNTS:
                        fragmentNavigator.addFragment(ManagePTAccountsFragment.newInstance());
                        break;
                    case PERSONAL_MANAGE_INTERNATIONAL_ACCOUNTS:
                        handlePersonalInternationalStatus();
                        break;
                    case PERSONAL_INTERNATIONAL_TRANSFERS:
                        startPersonalInternational();
                        break;
                    case PERSONAL_INTERNATIONAL_TRANSFERS_ACTIVITY:
                        // The personal activity entry passes the enrollment status to the
                        // presenter with the business flag set to false.
                        presenter.handleEnrollmentResult(sessionManager.getPersonalInternationalStatus(), false);
                        break;
                    case BUSINESS_INTERNATIONAL_TRANSFERS:
                        startBusinessInternational();
                        break;
                    case BUSINESS_INTERNATIONAL_TRANSFERS_ACTIVITY:
                        handleBusinessInternationalActivity();
                        break;
                    case BUSINESS_MANAGE_INTERNATIONAL_ACCOUNTS:
                        handleBusinessManageInternationalAccounts();
                        break;
                }
            }
        }
    }

    /**
     * A BTS outage listed in remote config blocks the flow and shows the outage text instead. The
     * English and Spanish texts are both passed to localize, and its result is what the alert
     * shows.
     */
    private void startPersonalInternational() {
        if(remoteConfig != null && remoteConfig.getSystemOutage()!= null
                && remoteConfig.getSystemOutage().hasFunctionality(String.valueOf(InternalConstants.PaymentChannel.BTS))) {
            String msg = languageManager.localize(this.remoteConfig.getSystemOutage().getFunctionalityOutageText(), this.remoteConfig.getSystemOutage().getFunctionalityOutageTextSpanish());
            remoteConfig.showAlert(msg);
        } else {
            presenter.startPersonalInternationalTransfer();
        }
    }

    /**
     * Runs the same BTS outage check as the personal flow, but starts the business international
     * transfer when no outage is listed.
     */
    private void startBusinessInternational() {
        if(remoteConfig != null && remoteConfig.getSystemOutage()!= null
                && remoteConfig.getSystemOutage().hasFunctionality(String.valueOf(InternalConstants.PaymentChannel.BTS))) {
            String msg = languageManager.localize(this.remoteConfig.getSystemOutage().getFunctionalityOutageText(), this.remoteConfig.getSystemOutage().getFunctionalityOutageTextSpanish());
            remoteConfig.showAlert(msg);
        } else {
            presenter.startBusinessInternationalTransfer();
        }
    }

    /**
     * Routes by the personal international status: ENROLLED opens the personal destination
     * accounts, NO_CONSUMER_CIF shows an error, and NO_ELIGIBLE_ACCOUNTS launches the open-account
     * activity. Any other status, an empty one included, does nothing.
     */
    private void handlePersonalInternationalStatus() {
        String enrollmentCurrentStatus = sessionManager.getPersonalInternationalStatus();

        if(!StringUtils.isEmpty(enrollmentCurrentStatus)
                && enrollmentCurrentStatus.equals("ENROLLED")) {
            InternationalDestinationAccountsFragment fragment = InternationalDestinationAccountsFragment.newInstance();
            fragment.setAccountType("PERSONAL");
            fragmentNavigator.addFragment(fragment);
        } else if (!StringUtils.isEmpty(enrollmentCurrentStatus)
                && enrollmentCurrentStatus.equals("NO_CONSUMER_CIF")) {
            alertHelper.showError(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_MISSING_INFORMATION_ERROR));
        } else if (!StringUtils.isEmpty(enrollmentCurrentStatus)
                && enrollmentCurrentStatus.equals("NO_ELIGIBLE_ACCOUNTS")) {
            Intent i = new Intent(activity, InternationalTransferOpenAccountActivity.class);
            navigator.launch(i);
        }
    }

    /**
     * Called from onActivityResult (code 2502) and from the businessinternationalmanageaccounts
     * deep link. It routes like handleBusinessManageInternationalAccounts, except that
     * NO_CONSUMER_CIF shows the business missing-information text.
     */
    private void handleBusinessInternationalManageAccounts() {
        String enrollmentCurrentStatus = sessionManager.getBusinessInternationalStatus();

        if(!StringUtils.isEmpty(enrollmentCurrentStatus)
                && enrollmentCurrentStatus.equals("ENROLLED")) {
            InternationalDestinationAccountsFragment fragment = InternationalDestinationAccountsFragment.newInstance();
            fragment.setAccountType("BUSINESS");
            fragmentNavigator.addFragment(fragment);
        } else if (!StringUtils.isEmpty(enrollmentCurrentStatus)
                && enrollmentCurrentStatus.equals("NO_ELIGIBLE_ACCOUNTS")) {
            BusinessInternationalTransferCheckingRequiredFragment fragment = BusinessInternationalTransferCheckingRequiredFragment.newInstance();
            // NO_ELIGIBLE_ACCOUNTS shows a dialog fragment through the host activity's support
            // fragment manager instead of launching an activity.
            fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
        } else if (!StringUtils.isEmpty(enrollmentCurrentStatus)
                && enrollmentCurrentStatus.equals("NO_CONSUMER_CIF")) {
            alertHelper.showError(application.getString(R.string.BUSINESS_INTERNATIONAL_TRANSFERS_MISSING_INFORMATION_ERROR));
        }
    }

    /**
     * Called when a BUSINESS_MANAGE_INTERNATIONAL_ACCOUNTS row is tapped. ENROLLED opens the
     * business destination accounts, and NO_ELIGIBLE_ACCOUNTS shows the checking-required dialog.
     * For NO_CONSUMER_CIF it shows the MAKE_INTERNATIONAL_TRANSFER text rather than the business
     * one.
     */
    private void handleBusinessManageInternationalAccounts() {
        String enrollmentCurrentStatus = sessionManager.getBusinessInternationalStatus();

        if(!StringUtils.isEmpty(enrollmentCurrentStatus)
                && enrollmentCurrentStatus.equals("ENROLLED")) {
            InternationalDestinationAccountsFragment fragment = InternationalDestinationAccountsFragment.newInstance();
            fragment.setAccountType("BUSINESS");
            fragmentNavigator.addFragment(fragment);
        } else if (!StringUtils.isEmpty(enrollmentCurrentStatus)
                && enrollmentCurrentStatus.equals("NO_CONSUMER_CIF")) {
            alertHelper.showError(application.getString(R.string.MAKE_INTERNATIONAL_TRANSFER_MISSING_INFORMATION_ERROR));
        } else if (!StringUtils.isEmpty(enrollmentCurrentStatus)
                && enrollmentCurrentStatus.equals("NO_ELIGIBLE_ACCOUNTS")) {
            BusinessInternationalTransferCheckingRequiredFragment fragment = BusinessInternationalTransferCheckingRequiredFragment.newInstance();
            fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
        }
    }


    /**
     * Only ENROLLED reaches the presenter. It is given the status read again from the session and
     * true as the business flag. Other statuses show the dialog or the error, or do nothing.
     */
    private void handleBusinessInternationalActivity() {
        String enrollmentCurrentStatus = sessionManager.getBusinessInternationalStatus();

        if(!StringUtils.isEmpty(enrollmentCurrentStatus)
                && enrollmentCurrentStatus.equals("ENROLLED")) {
            presenter.handleEnrollmentResult(sessionManager.getBusinessInternationalStatus(), true);
        } else if (!StringUtils.isEmpty(enrollmentCurrentStatus)
                && enrollmentCurrentStatus.equals("NO_ELIGIBLE_ACCOUNTS")) {
            BusinessInternationalTransferCheckingRequiredFragment fragment = BusinessInternationalTransferCheckingRequiredFragment.newInstance();
            fragment.show(activity.getSupportFragmentManager(), fragment.getTag());
        } else if (!StringUtils.isEmpty(enrollmentCurrentStatus)
                && enrollmentCurrentStatus.equals("NO_CONSUMER_CIF")) {
            alertHelper.showError(application.getString(R.string.BUSINESS_INTERNATIONAL_TRANSFERS_MISSING_INFORMATION_ERROR));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the menu that this fragment is now in front each time it resumes.
        menu.onFragmentChanged(this);
    }

    /**
     * Works in two passes. The first sorts each menu entry into one of the four section lists. The
     * second walks the sections in insertion order and adds a header followed by that section's
     * sorted rows, skipping any section that stayed empty. A null menu adds nothing. This method
     * reads the customer type without a null check, so customer info must be in the session
     * whenever a matching entry is present.
     */
    private void buildTransferItems() {

        List<MainMenu> menuItems = menuProvider.getMenuItems();

        if(menuItems != null) {

            // Insertion order here fixes the on-screen section order: business, personal,
            // international, then business international.
            Map<TransferType, ArrayList<TransferItem.TransferItemModel>> itemsMap = new LinkedHashMap<>();
            itemsMap.put(TransferType.BUSINESS, new ArrayList<>());
            itemsMap.put(TransferType.PERSONAL, new ArrayList<>());
            itemsMap.put(TransferType.INTERNATIONAL, new ArrayList<>());
            itemsMap.put(TransferType.BUSINESS_INTERNATIONAL, new ArrayList<>());

            for (MainMenu menuItem : menuItems) {
                // Three kinds of top-level entry are read. MANAGE_DESTINATION_ACCOUNTS and
                // MANAGE_PAYEES each give one personal row, but only for "PA" customers.
                // PAYMENT_TRANSFERS contributes its children. Any other top-level entry is
                // skipped.
                if (menuItem.getLinkItemType().equals(InternalConstants.FeatureScreen.MANAGE_DESTINATION_ACCOUNTS)) {
                    if(sessionManager.getCustomerInfo().getCustomerType().equals("PA")) {
                        itemsMap.get(TransferType.PERSONAL).add(new TransferItem.TransferItemModel(menuItem.getLabel(),null, R.drawable.icon_manage_accounts_b1, menuItem.getLinkItemType(), 3, menuItem.getAvailability()));
                    }
                } else if (menuItem.getLinkItemType().equals(InternalConstants.FeatureScreen.PAYMENT_TRANSFERS)) {
                    for (MainMenu childMenu : menuItem.getChildrens()) {
                        String messageDescription = "";
                        // The subtitle follows the child's availability: NOT_ENTITLED gets the
                        // not-entitled message, GRAY or NOT_IN_CONTRACT gets the not-enrolled
                        // message, and any other state gets an empty string. Manage-payee rows use
                        // null instead.
                        if (childMenu.getAvailability().equals(InternalConstants.EntitlementState.NOT_ENTITLED)) {
                            messageDescription = application.getString(R.string.MESSAGE_FOR_NOT_ENTITLED_USER);
                        } else if (childMenu.getAvailability().equals(InternalConstants.EntitlementState.GRAY)
                                || childMenu.getAvailability().equals(InternalConstants.EntitlementState.NOT_IN_CONTRACT)) {
                            messageDescription = application.getString(R.string.MESSAGE_FOR_NOT_ENROLLED_USER);
                        }
                        // A child whose link type has no case here adds nothing to any section.
                        switch (childMenu.getLinkItemType()) {
                            case PERSONAL_PAYMENTS:
                                itemsMap.get(TransferType.PERSONAL).add(new TransferItem.TransferItemModel(childMenu.getLabel(), messageDescription, R.drawable.icon_transfer_bbva_b1, childMenu.getLinkItemType(), 1, childMenu.getAvailability()));
                                break;
                            case TRANSACTION_ACTIVITY:
                                itemsMap.get(TransferType.PERSONAL).add(new TransferItem.TransferItemModel(childMenu.getLabel(), messageDescription, R.drawable.icon_transaction_personal_b1, childMenu.getLinkItemType(), 2, childMenu.getAvailability()));
                                break;
                            case MANAGE_PAYEES:
                                if(sessionManager.getCustomerInfo().getCustomerType().equals("PA")) {
                                    itemsMap.get(TransferType.PERSONAL).add(new TransferItem.TransferItemModel(childMenu.getLabel(), null, R.drawable.icon_manage_accounts_b1, childMenu.getLinkItemType(), 3, childMenu.getAvailability()));
                                }
                                break;
                            case PERSONAL_INTERNATIONAL_TRANSFERS:
                                // Personal international transfers are listed for every customer
                                // type except "SA" and "EU". The activity and manage rows below
                                // also need a non-empty personal status that is not NOT_ENROLLED.
                                if(!sessionManager.getCustomerInfo().getCustomerType().equals("SA") && !sessionManager.getCustomerInfo().getCustomerType().equals("EU")) {
                                    itemsMap.get(TransferType.INTERNATIONAL).add(new TransferItem.TransferItemModel(childMenu.getLabel(), messageDescription, R.drawable.icon_transfer_international_b1, childMenu.getLinkItemType(), 9, childMenu.getAvailability()));
                                }
                                break;
                            case PERSONAL_INTERNATIONAL_TRANSFERS_ACTIVITY:
                                if(!sessionManager.getCustomerInfo().getCustomerType().equals("SA") && !sessionManager.getCustomerInfo().getCustomerType().equals("EU")
                                        && !StringUtils.isEmpty(sessionManager.getPersonalInternationalStatus())
                                        && !sessionManager.getPersonalInternationalStatus().equals("NOT_ENROLLED")) {
                                    itemsMap.get(TransferType.INTERNATIONAL).add(new TransferItem.TransferItemModel(childMenu.getLabel(), messageDescription, R.drawable.icon_transaction_personal_b1, childMenu.getLinkItemType(), 10, childMenu.getAvailability()));
                                }
                                break;
                            case PERSONAL_MANAGE_INTERNATIONAL_ACCOUNTS:
                                if(!sessionManager.getCustomerInfo().getCustomerType().equals("SA") && !sessionManager.getCustomerInfo().getCustomerType().equals("EU")
                                        && !StringUtils.isEmpty(sessionManager.getPersonalInternationalStatus())
                                        && !sessionManager.getPersonalInternationalStatus().equals("NOT_ENROLLED")) {
                                    // The link type is set to the
                                    // PERSONAL_MANAGE_INTERNATIONAL_ACCOUNTS constant instead of
                                    // being copied from the child. The type names the same case,
                                    // so onItemClick still routes the row to
                                    // handlePersonalInternationalStatus().
                                    itemsMap.get(TransferType.INTERNATIONAL).add(new TransferItem.TransferItemModel(childMenu.getLabel(), messageDescription, R.drawable.icn_manage_international_acct, InternalConstants.FeatureScreen.PERSONAL_MANAGE_INTERNATIONAL_ACCOUNTS, 11, childMenu.getAvailability()));
                                }
                                break;
                            case BUSINESS_TRANSFERS_WITHIN:
                                itemsMap.get(TransferType.BUSINESS).add(new TransferItem.TransferItemModel(childMenu.getLabel(), messageDescription, R.drawable.icn_business_transfer, childMenu.getLinkItemType(), 4, childMenu.getAvailability()));
                                break;
                            case BUSINESS_WIRES:
                                itemsMap.get(TransferType.BUSINESS).add(new TransferItem.TransferItemModel(childMenu.getLabel(), messageDescription, R.drawable.icn_business_transfer, childMenu.getLinkItemType(), 5, childMenu.getAvailability()));
                                break;
                            case VENDOR_DIRECT_DEPOSIT:
                                itemsMap.get(TransferType.BUSINESS).add(new TransferItem.TransferItemModel(childMenu.getLabel(), messageDescription, R.drawable.icn_vendor_payment, childMenu.getLinkItemType(), 6, childMenu.getAvailability()));
                                break;
                            case INDIVIDUAL_DIRECT_DEPOSIT:
                                itemsMap.get(TransferType.BUSINESS).add(new TransferItem.TransferItemModel(childMenu.getLabel(), messageDescription, R.drawable.icon_individual_employee, childMenu.getLinkItemType(), 7, childMenu.getAvailability()));
                                break;
                            case BUSINESS_TRANSACTION_ACTIVITY:
                                itemsMap.get(TransferType.BUSINESS).add(new TransferItem.TransferItemModel(childMenu.getLabel(), messageDescription, R.drawable.icon_transaction_personal_b1, childMenu.getLinkItemType(), 8, childMenu.getAvailability()));
                                break;
                            case BUSINESS_INTERNATIONAL_TRANSFERS:
                                // The business international rows also require a customer that is
                                // not a consumer. The activity and manage rows further require a
                                // non-empty business status that is not NOT_ENROLLED.
                                if((!sessionManager.getCustomerInfo().isConsumer())
                                        && !sessionManager.getCustomerInfo().getCustomerType().equals("SA") && !sessionManager.getCustomerInfo().getCustomerType().equals("EU")) {
                                    itemsMap.get(TransferType.BUSINESS_INTERNATIONAL).add(new TransferItem.TransferItemModel(childMenu.getLabel(), messageDescription, R.drawable.icon_transfer_international_b1, childMenu.getLinkItemType(), 12, childMenu.getAvailability()));
                                }
                                break;
                            case BUSINESS_INTERNATIONAL_TRANSFERS_ACTIVITY:
                                if((!sessionManager.getCustomerInfo().isConsumer())
                                        && !sessionManager.getCustomerInfo().getCustomerType().equals("SA") && !sessionManager.getCustomerInfo().getCustomerType().equals("EU")
                                        && !StringUtils.isEmpty(sessionManager.getBusinessInternationalStatus())
                                        && !sessionManager.getBusinessInternationalStatus().equals("NOT_ENROLLED")) {
                                    itemsMap.get(TransferType.BUSINESS_INTERNATIONAL).add(new TransferItem.TransferItemModel(childMenu.getLabel(), messageDescription, R.drawable.icon_transaction_personal_b1, childMenu.getLinkItemType(), 13, childMenu.getAvailability()));
                                }
                                break;
                            case BUSINESS_MANAGE_INTERNATIONAL_ACCOUNTS:
                                if((!sessionManager.getCustomerInfo().isConsumer())
                                        && !sessionManager.getCustomerInfo().getCustomerType().equals("SA") && !sessionManager.getCustomerInfo().getCustomerType().equals("EU")
                                        && !StringUtils.isEmpty(sessionManager.getBusinessInternationalStatus())
                                        && !sessionManager.getBusinessInternationalStatus().equals("NOT_ENROLLED")) {
                                    itemsMap.get(TransferType.BUSINESS_INTERNATIONAL).add(new TransferItem.TransferItemModel(childMenu.getLabel(), messageDescription, R.drawable.icn_manage_international_acct, childMenu.getLinkItemType(), 14, childMenu.getAvailability()));
                                }
                                break;
                        }
                    }
                }else if (menuItem.getLinkItemType().equals(InternalConstants.FeatureScreen.MANAGE_PAYEES)) {
                    // This top-level MANAGE_PAYEES entry builds the same row as the MANAGE_PAYEES
                    // child case.
                    if(sessionManager.getCustomerInfo().getCustomerType().equals("PA")) {
                        itemsMap.get(TransferType.PERSONAL).add(new TransferItem.TransferItemModel(menuItem.getLabel(), null, R.drawable.icon_manage_accounts_b1, menuItem.getLinkItemType(), 3, menuItem.getAvailability()));
                    }
                }
            }

            // Each section title is upper-cased before it becomes a header row. A section with no
            // rows gets no header.
            for (TransferType type : itemsMap.keySet()) {
                ArrayList<TransferItem.TransferItemModel> items = itemsMap.get(type);

                if (items != null && !items.isEmpty()) {
                    switch (type) {
                        case BUSINESS:
                            adapter.addItem(new TitleTransferTypeItem.TransferTypeModel(application.getString(R.string.TRANSFERS_LIST_VIEW_NEW_BUSINESS_TRANSFER_SBA).toUpperCase()));
                            break;
                        case PERSONAL:
                            adapter.addItem(new TitleTransferTypeItem.TransferTypeModel(application.getString(R.string.TRANSFERS_LIST_VIEW_NEW_DOMESTIC_TRANSFER_SBA).toUpperCase()));
                            break;
                        case INTERNATIONAL:
                            adapter.addItem(new TitleTransferTypeItem.TransferTypeModel(application.getString(R.string.TRANSFERS_LIST_VIEW_NEW_INTERNATIONAL_TRANSFER_SBA).toUpperCase()));
                            break;
                        case BUSINESS_INTERNATIONAL:
                            adapter.addItem(new TitleTransferTypeItem.TransferTypeModel(application.getString(R.string.TRANSFERS_LIST_VIEW_NEW_BUSINESS_INTERNATIONAL_TRANSFER_SBA).toUpperCase()));
                            break;
                    }

                    // The sort runs inside each section only, so rows never move across section
                    // headers. This relies on the Comparable ordering of TransferItemModel.
                    Collections.sort(items);
                    for (TransferItem.TransferItemModel item : items) {
                        adapter.addItem(item);
                    }
                }
            }
        }
    }

    /**
     * Drops only the campaign row and leaves the transfer rows in place. notifyDataSetChanged then
     * redraws the list so the row disappears.
     */
    @Override
    public void closeScreen() {
        // Removes the transfer campaign that refresh() adds.
        MarketingCampaign campaign = application.getMarketingProcess().getTransferCampaign();
        adapter.removeItem(campaign);
        adapter.notifyDataSetChanged();
    }

    /**
     * Lets the host activity handle any pending deep link. The cast means this fragment must be
     * hosted by MainActivity, or a ClassCastException is thrown.
     */
    @Override
    public void refreshView(){
        MainActivity act = (MainActivity) activity;
        act.handlePendingDeepLink();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (resultCode) {
            // the request code is only looked at for a successful result
            case Activity.RESULT_OK:
                // Under RESULT_OK, request 2500 (the add-destination activity started by
                // openAddInternationalDestination) rebuilds the list and then starts the personal
                // international transfer. Request 721 shows the phone-settings success message.
                // Request 2502 sends the user to the business or personal manage path, depending
                // on the presenter's mode.
                switch (requestCode) {
                    case 2500:
                        // A new adapter is created before refresh(), because refresh() only adds
                        // rows and would otherwise duplicate those already shown.
                        this.adapter = new TransferListAdapter(activity);
                        this.refresh();
                        presenter.startPersonalInternationalTransfer();
                        break;
                    case 721:
                        alertHelper.showSuccess(application.getString(R.string.SETTINGS_PHONE_SUCCESS));
                        break;
                    case 2502:
                        if(presenter.isBusinessMode()) {
                            handleBusinessInternationalManageAccounts();
                        } else {
                            handlePersonalInternationalStatus();
                        }
                        break;
                }
                break;
            // The remaining cases compare resultCode itself against these numbers, so the screen
            // that returns decides which branch runs, whatever the request code was. Example:
            // result 2497 rebuilds the list, shows the activation success and calls
            // openAddInternationalDestination(false, false). That activity is launched with
            // request 2500, and a RESULT_OK from it leads back into the 2500 branch above.
            case 2497:
                this.adapter = new TransferListAdapter(activity);
                this.refresh();
                this.alertHelper.showSuccess(
                        application.getString(R.string.INTERNATIONAL_TRANSFERS_USER_ACTIVATION_USER_ACTIVATED));
                openAddInternationalDestination(false, false);
                break;
            case 2498:
                this.alertHelper.showSuccess(
                        application.getString(R.string.INTERNATIONAL_TRANSFERS_EMAIL_VERIFICATION_VIEW_EMAIL_VERIFIED));
                break;
            case 2499:
                this.alertHelper.showError(
                        StringUtils.formatWithUserName(application.getString(R.string.INTERNATIONAL_TRANSFERS_USER_ACTIVATION_USER_LOCKED)));
                break;
            // Rebuilds the list and then opens the add-destination screen with both flags set to
            // true.
            case 2501:
                this.adapter = new TransferListAdapter(activity);
                this.refresh();
                openAddInternationalDestination(true, true);
                break;
            case 2502:
                if(presenter.isBusinessMode()) {
                    handleBusinessInternationalManageAccounts();
                } else {
                    handlePersonalInternationalStatus();
                }
                break;
        }
    }

    /**
     * The extra is keyed by the target activity's class name and carries the source. SINGLE_TOP
     * reuses that activity if it is already on top. No RESULT_OK branch matches request 4523, so
     * only the result-code cases react to what it returns.
     */
    @Override
    public void showPersonalEnrollment(String source) {
        Intent i = new Intent(activity, InternationalActivateUserActivity.class);
        i.putExtra("InternationalActivateUserActivity", source);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        navigator.launchForResult(i, 4523);
    }

    /**
     * Same launch pattern as the personal enrollment, but with the business activation activity
     * and request 4524.
     */
    @Override
    public void showBusinessEnrollment(String source) {
        Intent i = new Intent(activity, InternationalActivateBusinessActivity.class);
        i.putExtra("InternationalActivateBusinessActivity", source);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        navigator.launchForResult(i, 4524);
    }

    /**
     * saveScreenId is given the same Bundle that then becomes the fragment's arguments, so
     * whatever it stores there goes into those arguments along with the isBusiness flag.
     */
    @Override
    public void saveProcessId(String processId, boolean isBusiness) {
        Bundle data = new Bundle();
        data.putBoolean("isBusiness", isBusiness);
        InternationalListFragment fragment = InternationalListFragment.newInstance();
        fragment.saveScreenId(data, processId);
        fragment.setArguments(data);
        fragmentNavigator.addFragment(fragment);
    }

    /**
     * Copies every entry of the given bundle into the intent extras and launches
     * LoanAccountWebActivity with them.
     */
    @Override
    public void restoreState(Bundle data) {
        Intent w = new Intent(activity, LoanAccountWebActivity.class);
        w.putExtras(data);
        navigator.launch(w);
    }

    @Override
    public void showDeepLink(String url) {
        navigator.openUrl(url);
    }

    /**
     * A null campaign does nothing. Otherwise, in order: the campaign is recorded as current, the
     * deep link is opened, the tap is tracked, and this fragment is registered as the refresh
     * listener. That registration is what later triggers onRefresh().
     */
    @Override
    public void showCampaign(MarketingCampaign campaign, String deepLink) {
        if(campaign != null) {
            ArrayList<BrowserMarketing> contents = remoteConfig.getBrowserMarketing();
            for(int u =0; u<contents.size(); u++) {
                BrowserMarketing content = contents.get(u);
                if(content != null && content.getContentId().equals(campaign.getContentId())) {
                    u = contents.size();
                }
            }
            application.getMarketingProcess().setCurrentCampaign(campaign);
            navigator.openUrl(deepLink);

            matTracker.trackEvent("CRMCampainTapped");

            MarketingSbaProcess controller = application.getMarketingProcess();
            if(controller != null) {
                controller.onResume2();
                controller.setRefreshListener(this);
            }
        }
    }

    /**
     * The two flags are stored twice: on the new process, and as the FROM_TRANSFER and
     * AFTER_USER_ACTIVATION extras. The process tag is passed under the form-fragment key so that
     * the started activity can find it. Because the launch uses request 2500, a successful return
     * goes through the 2500 branch of onActivityResult.
     */
    public void openAddInternationalDestination(boolean isTransferFlow, boolean isUserJustActivated) {
        AddInternationalDestinationProcess process = new AddInternationalDestinationProcess();
        process.onResume2();
        process.setCompany(isTransferFlow);
        process.setPlaceholderFlag(isUserJustActivated);

        Bundle data = new Bundle();
        data.putString("AddInternationalDestinationFormFragment", process.getTag());
        data.putBoolean("FROM_TRANSFER", isTransferFlow);
        data.putBoolean("AFTER_USER_ACTIVATION", isUserJustActivated);
        Intent intent = new Intent(this.application, AddInternationalDestinationActivity.class);
        intent.putExtras(data);
        this.navigator.launchForResult(intent, 2500);
    }

    /**
     * Hands this fragment to the navigator's showTransfers method for injection.
     */
    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showTransfers(this);
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.TRANSFERS;
    }

    @Override
    public boolean refreshVisibleFragment() {
        return super.refreshVisibleFragment();
    }

    /**
     * The presenter reloads when the marketing process reports any result code other than "1111";
     * "1111" leaves the data as it is.
     */
    @Override
    public void onRefresh() {
        if(!application.getMarketingProcess().getResultCode().equals("1111")){
            presenter.reloadData();
        }
    }

    /**
     * An external URL is opened first, and the segment switch still runs afterwards, so one link
     * can do both. A segment with no case here does nothing. Example: "pptstartto" calls
     * startEasyPayment(false, true), while "pptstart" calls it with (true, false), as a
     * PERSONAL_PAYMENTS tap does.
     */
    public void processStartAction() {
        if(DeepLinkHandler.isExternalUrl()){
            navigator.openUrl(DeepLinkHandler.getUrl());
        }
        if(DeepLinkHandler.getCurrentPathSegment() != null) {
            switch (DeepLinkHandler.getCurrentPathSegment()) {
                case "businessactivity":
                    fragmentNavigator.addFragment(BusinessTransferActivitiesFragment.newInstance());
                    break;
                case "internationalmanagepayees":
                    handlePersonalInternationalStatus();
                    break;
                case "internationalactivity":
                    presenter.handleEnrollmentResult(sessionManager.getPersonalInternationalStatus(), false);
                    break;
                case "businessinternational":
                    startBusinessInternational();
                    break;
                case "businessinternationalmanageaccounts":
                    // Unlike a list tap, this deep link uses the manage-accounts handler whose
                    // NO_CONSUMER_CIF error shows the business missing-information text.
                    handleBusinessInternationalManageAccounts();
                    break;
                case "businessinternationaltransactionactivty":
                    handleBusinessInternationalActivity();
                    break;
                case "btwibstart":
                    presenter.launchBusinessFlowDefault();
                    break;
                case "bdwstart":
                    presenter.launchBusinessFlowPreset();
                    break;
                case "vtstart":
                    presenter.launchBusinessFlowFull();
                    break;
                case "eipstart":
                    presenter.launchBusinessFlowAdvanced();
                    break;
                case "pptstartto":
                    presenter.startEasyPayment(false, true);
                break;
                case "pptstart":
                    presenter.startEasyPayment(true, false);
                    break;
                case "pptmanageaccounts":
                    fragmentNavigator.addFragment(ManagePTAccountsFragment.newInstance());
                    break;
                case "pptactivity":
                    matTracker.trackEvent("personalTransactionActivity");
                    fragmentNavigator.addFragment(TransferActivitiesFragment.newInstance());
                    break;
                case "internationalstart":
                    startPersonalInternational();
                    break;

            }
        }
    }
}
