/*
 * Drives the assistance-center screen by wiring its buttons, showing or hiding entries from
 * session state and remote configuration, and passing each tap to an AssistanceCenterPresenter
 * along with an analytics event. onViewCreated creates the presenter and loads both privacy
 * policies. refresh then wires the remaining buttons and decides what is visible, and onClick
 * dispatches by comparing the tapped view with each bound button. Deep links arrive through
 * onResume, which runs handlePendingAction when the current path is one of historyKeys. A
 * contact-us request queued with setContactUsPending is carried out once, on the next refresh.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuView;
import com.rensatec.compassBuzz.commons.menu.MainMenuNavigator;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compass_configuration.PrivacyPolicy;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.AssistanceCenterPresenter;

import java.util.ArrayList;

/**
 * Serves as the presenter's view and as the action-bar trigger listener; a trigger only asks the
 * presenter to refresh.
 */
public class AssistanceCenterFragment extends BaseFragment
        implements AssistanceCenterPresenter.AssistanceCenterView, ActionBarMenuView.TriggerListener, View.OnClickListener {

    /**
     * Notified with this fragment on every onResume, and not assigned in this class, so it must be
     * set before the fragment resumes or onResume fails with a NullPointerException.
     */
    MainMenuNavigator menuListener;

    @BindView(R.id.faqButton)
    protected CustomButton faqButton;
    @BindView(R.id.videoTutorialsButton)
    protected CustomButton videoTutorialsButton;
    @BindView(R.id.temrsButton)
    protected CustomButton termsButton;
    @BindView(R.id.privacyPolicyButton)
    protected CustomButton privacyPolicyButton;
    @BindView(R.id.bbvaPrivacyPolicyButton)
    protected CustomButton bbvaPrivacyPolicyButton;
    @BindView(R.id.closingDaysButton)
    protected CustomButton closingDaysButton;
    @BindView(R.id.ecaButton)
    protected CustomButton ecaButton;
    @BindView(R.id.scheduleCallButton)
    protected CustomButton scheduleCallButton;
    @BindView(R.id.contactUs)
    protected CustomButton contactUs;
    @BindView(R.id.secureMessageButton)
    protected CustomButton secureMessageButton;
    @BindView(R.id.bankerDemoButton)
    protected CustomButton bankerDemoButton;
    @BindView(R.id.scrollView1)
    protected ScrollView scrollView;
    @BindView(R.id.selfServiceHeader)
    protected CustomTextView selfServiceHeader;
    @BindView(R.id.contactCustomerServiceHeader)
    protected CustomTextView contactCustomerServiceHeader;
    /**
     * Badge next to the secure-message entry; its text and visibility are set only through
     * setRightBadgeCount.
     */
    @BindView(R.id.secureMessageBadgeIcon)
    protected CustomTextView rightTextView;
    @BindView(R.id.linearLayoutSecureMessage)
    protected LinearLayout linearLayoutSecureMessage;
    @BindView(R.id.feedbackPilot)
    protected CustomButton feedBackPilot;

    /**
     * Static, so one value is shared by every instance; it is read only in onViewCreated, so a
     * change reaches only views created afterwards.
     */
    public static boolean feedbackPilotEnabled = false;

    private AssistanceCenterPresenter presenter;
    /**
     * Consumed by refresh, which clears it before placing the call, so one request produces at
     * most one customer-service call.
     */
    private boolean contactUsPending;
    /**
     * Both policies are read from remote configuration on every setup call; a null value means the
     * matching button gets no listener from that call.
     */
    private PrivacyPolicy privacyPolicy;
    private PrivacyPolicy bankPrivacyPolicy;

    public static AssistanceCenterFragment newInstance() {
        return new AssistanceCenterFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_assistance_center;
    }

    /**
     * Runs from onViewCreated and again from refresh, so a legal policy that becomes available
     * later still gets its button wired.
     */
    private void setupBbvaPrivacyPolicy() {
        bankPrivacyPolicy = remoteConfig.getPrivacyPolicyLegal();
        if (bankPrivacyPolicy != null) {
            bbvaPrivacyPolicyButton.setOnClickListener(this);
        }
    }

    /**
     * Unlike the other entries, closing days is made visible unconditionally on every refresh.
     */
    private void setupClosingDays() {
        this.closingDaysButton.setVisibility(View.VISIBLE);
        this.closingDaysButton.setOnClickListener(this);
    }

    private void setupPrivacyPolicy() {
        privacyPolicy = remoteConfig.getPrivacyPolicy();
        if (privacyPolicy != null) {
            privacyPolicyButton.setOnClickListener(this);
        }
    }

    @Override
    public void onTriggered() {
        presenter.onRefreshRequested();
    }

    public void setContactUsPending(boolean contactUsPending) {
        this.contactUsPending = contactUsPending;
    }

    /**
     * Hides the badge for zero or negative counts; a count of 3 shows the badge with the text "3".
     */
    public void setRightBadgeCount(int rightBadgeCount) {
        rightTextView.setVisibility(View.GONE);
        if (rightBadgeCount > 0) {
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText(String.valueOf(rightBadgeCount));
        } else {
            rightTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public Section getSection() {
        return Section.ASSISTANT_CENTER;
    }

    /**
     * onResume matches the current deep-link path against this list; "about" is accepted here, but
     * handlePendingAction has no case for it, so it takes the default branch.
     */
    @Override
    public void setupViews() {
        // Deep link paths handled by this screen
        historyKeys = new ArrayList<>();
        historyKeys.add("about");
        historyKeys.add("faq");
        historyKeys.add("videotutorials");
        historyKeys.add("holidays");
        historyKeys.add("contactus");
        historyKeys.add("securemessage");
    }

    /**
     * Dismisses any open alert before the base class refreshes the visible fragment.
     */
    @Override
    public boolean refreshVisibleFragment() {
        alertHelper.dismissAlert();
        return super.refreshVisibleFragment();
    }

    @Override
    public void onFirstDisplay() {
        analyticsTracker.trackScreen();
    }

    /**
     * When the host is MainActivity the back icon is removed; under any other host the groups pass
     * through unchanged.
     */
    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups) {
        if (activity instanceof MainActivity) {
            menuItemGroups.removeItemsById(MenuItemGroups.IconType.BACK.getCode());
        }
        return menuItemGroups;
    }

    /**
     * Clicks are ignored until onViewCreated has created the presenter. Most branches call the
     * presenter and then log an internal link with "assistance center" as the source; the
     * secure-message, banker-demo and feedback branches log nothing. The two privacy-policy
     * branches pass the policies cached by the setup methods.
     */
    @Override
    public void onClick(View v) {
        if (this.presenter != null) {
            if (v.equals(faqButton)) {
                presenter.openFaqs();
                analyticsTracker.trackInternalLink("faq", "assistance center");
            } else if (v.equals(privacyPolicyButton)) {
                presenter.openPrivacyPolicy(privacyPolicy);
                analyticsTracker.trackInternalLink("mobile banking", "assistance center");
            } else if (v.equals(bbvaPrivacyPolicyButton)) {
                presenter.openPrivacyPolicyLink(bankPrivacyPolicy);
                analyticsTracker.trackInternalLink("examplebank privacy policies", "assistance center");
            } else if (v.equals(closingDaysButton)) {
                presenter.openClosingDays();
                analyticsTracker.trackInternalLink("holidays", "assistance center");
            } else if (v.equals(videoTutorialsButton)) {
                presenter.openVideoTutorials();
                analyticsTracker.trackInternalLink("video tutorials", "assistance center");
            } else if (v.equals(termsButton)) {
                presenter.openTermsOfUse();
                analyticsTracker.trackInternalLink("t&c", "assistance center");
            } else if (v.equals(ecaButton)) {
                presenter.openEca();
                analyticsTracker.trackInternalLink("eca", "assistance center");
            } else if (v.equals(scheduleCallButton)) {
                presenter.scheduleCall();
                analyticsTracker.trackInternalLink("schedule a call", "assistance center");
            } else if (v.equals(contactUs)) {
                presenter.callCustomerService();
                analyticsTracker.trackInternalLink("contact us", "assistance center");
            } else if (v.equals(secureMessageButton)) {
                presenter.openSecureMessages();
            } else if (v.equals(bankerDemoButton)) {
                presenter.openBankerDemo();
            } else if (v.equals(feedBackPilot)) {
                openFeedbackForm();
            }
        }
    }

    /**
     * handlePendingAction runs only when popPathSegment returns non-null and the current path is
     * one of historyKeys. The menu listener is told on every resume, whether or not a deep link
     * was handled.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(DeepLinkHandler.popPathSegment() != null
                && DeepLinkHandler.isCurrentPathIn(historyKeys)) {
            this.handlePendingAction();
        }
        menuListener.onFragmentChanged(this);
    }

    /**
     * Must run before refresh and onClick, because both rely on the presenter created here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scroll view is given to the presenter together with the activity model and this
        // view.
        this.presenter = new AssistanceCenterPresenter(this.getActivityModel(), this, this.scrollView);
        // Registers the presenter so the fragment's lifecycle events reach it.
        setLifecycleCallbacks(this.presenter);
        setupPrivacyPolicy();
        setupBbvaPrivacyPolicy();
        ActionBarMenuController actionBarMenuController = this.application.getActionBarMenuController();
        // The badge is filled only for a logged-in session; otherwise it keeps whatever visibility
        // the layout gives it.
        if (sessionManager.isLoggedIn()) {
            this.setRightBadgeCount(actionBarMenuController.getSecureMessagesCount());
        }
        if (feedbackPilotEnabled){
            feedBackPilot.setVisibility(View.VISIBLE);
        } else {
            feedBackPilot.setVisibility(View.GONE);
        }
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showAssistanceCenter(this);
    }

    /**
     * Dereferences the presenter, so it must run after onViewCreated. The schedule-call button is
     * hidden on every refresh. The two privacy-policy setups run again here, so policies loaded
     * after view creation are picked up.
     */
    @Override
    public void refresh() {
        this.progressIndicatorHelper.styleHeader(this.selfServiceHeader);
        this.progressIndicatorHelper.styleHeader(this.contactCustomerServiceHeader);
        this.faqButton.setOnClickListener(this);
        // When assistance is inactive the video-tutorials button is hidden and receives no
        // listener.
        if (this.presenter.isAssistanceActive()) {
            this.videoTutorialsButton.setOnClickListener(this);
        } else {
            this.videoTutorialsButton.setVisibility(View.GONE);
        }
        this.termsButton.setOnClickListener(this);
        this.ecaButton.setOnClickListener(this);
        this.bankerDemoButton.setOnClickListener(this);
        this.contactUs.setOnClickListener(this);
        this.feedBackPilot.setOnClickListener(this);

        this.scheduleCallButton.setVisibility(View.GONE);
        // The secure-message entry is decided only for a logged-in customer. A null account list
        // or an empty one hides it, and at least one account shows it; when nobody is logged in
        // its visibility is left as it was.
        if(sessionManager.isLoggedIn() && sessionManager.getCustomer() != null) {
            CompassAccountList list = this.application.getAccountManager().getAccountList();

            ArrayList<CompassAccount> allAccounts = list != null ? list.getAccountsList() : null;
            if(allAccounts != null && allAccounts.size() > 0) {
                this.secureMessageButton.setOnClickListener(this);
                this.secureMessageButton.setVisibility(View.VISIBLE);
                this.secureMessageButton.setText(application.getString(R.string.SEND_SECURE_MESSAGE_SECURE_MESSAGE));
                this.linearLayoutSecureMessage.setVisibility(View.VISIBLE);
            } else {
                this.secureMessageButton.setVisibility(View.GONE);
                this.linearLayoutSecureMessage.setVisibility(View.GONE);
            }
        }
        // Same login-and-customer condition as the secure-message block, but here both outcomes
        // set visibility.
        if(sessionManager.isLoggedIn() && sessionManager.getCustomer() != null) {
            this.bankerDemoButton.setVisibility(View.VISIBLE);
        } else {
            this.bankerDemoButton.setVisibility(View.GONE);
        }
        this.setupPrivacyPolicy();
        this.setupBbvaPrivacyPolicy();
        this.setupClosingDays();
        // Clearing the flag before calling means a failing call is not retried on the next
        // refresh.
        if(this.contactUsPending) {
            this.contactUsPending = false;
            this.presenter.callCustomerService();
        }
    }

    @Override
    public void refreshContent() {

    }

    /**
     * Builds a VIEW intent with type text/html for the feedback form and lets the navigator start
     * it.
     */
    protected void openFeedbackForm() {
        Intent viewIntent =
                new Intent("android.intent.action.VIEW");
        viewIntent.setDataAndType(Uri.parse("https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID/viewform?vc=0&c=0&w=1"), "text/html");
        navigator.startActivitySafely(viewIntent);
    }

    @Override
    public String getNavigationKey() {
        return this.application.getString(R.string.ASSISTANCE_CENTER);
    }

    /**
     * An external URL is opened first, and the path segment is still examined afterwards, so one
     * deep link can trigger both. For "securemessage", messages open only when isRestricted() is
     * true; otherwise the deep-link state is reset and any alert is dismissed. A null or unknown
     * segment does nothing.
     */
    public void handlePendingAction() {
        if (DeepLinkHandler.isExternalUrl()) {
            navigator.openUrl(DeepLinkHandler.getUrl());
        }
        if (DeepLinkHandler.getCurrentPathSegment() != null) {
            switch (DeepLinkHandler.getCurrentPathSegment()) {
                case "faq":
                    presenter.openFaqs();
                    break;
                case "videotutorials":
                    presenter.openVideoTutorials();
                    break;
                case "holidays":
                    presenter.openClosingDays();
                    break;
                case "contactus":
                    presenter.callCustomerService();
                    break;
                case "securemessage":
                    if (DeepLinkHandler.isRestricted()) {
                        presenter.openSecureMessages();
                    } else {
                        DeepLinkHandler.reset();
                        alertHelper.dismissAlert();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public String getSavedStateKey() {
        return "AssistanceCenterFragment";
    }
}
