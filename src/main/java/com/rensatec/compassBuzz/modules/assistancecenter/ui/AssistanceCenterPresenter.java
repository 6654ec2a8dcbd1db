/*
 * Drives the assistance center screen: each open method records the tap, closes the progress
 * indicator where needed and pushes a fragment, web page or activity. Data arrives through three
 * processes in a fixed order. The constructor starts the FAQ process, onViewReady starts the terms
 * request once, and onTermsLoaded stores the legal links and only then creates the banker demo
 * process. Until that callback the terms and ECA links are null and openBankerDemo does nothing.
 * The customer service path asks for the phone state permission at most once and shows the contact
 * screen whatever the outcome.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.ui;

import android.os.Bundle;
import android.widget.ScrollView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.compass_configuration.Media;
import com.rensatec.compassBuzz.model.compass_configuration.PrivacyPolicy;
import com.rensatec.compassBuzz.modules.assistancecenter.BankerDemoFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.ClosingDaysActivity;
import com.rensatec.compassBuzz.modules.assistancecenter.ContactUsFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.FAQFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.VideoTutorialsFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.LegalWebFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.AssistanceFaqProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.BankerDemoProcess;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.TermsOfUseProcess;
import com.rensatec.compassBuzz.modules.messages.SecureMessagesFragment;

public class AssistanceCenterPresenter extends BasePresenter implements AssistanceFaqProcess.FaqListener, PermissionManager.PermissionCallback, TermsOfUseProcess.TermsListener {

    /**
     * Preferences key for the flag that records that the phone state permission has been
     * requested. Once true, it is never cleared here.
     */
    public static String readPhonePermissionKey = "readPhonePermissionAlreadyRequested";

    private AssistanceCenterView assistanceCenterView;
    private ScrollView scrollView;
    PreferencesStore preferencesStore; // set by AssistanceCenterInjector
    CallHelper callScheduler; // set by AssistanceCenterInjector
    /**
     * Both links are filled only in onTermsLoaded.
     */
    private String termsUrl;
    private String ecaUrl;
    private AssistanceFaqProcess faqPresenter;
    /**
     * Stays null until onTermsLoaded, which keeps openBankerDemo a no-op before the terms arrive.
     */
    private BankerDemoProcess bankerDemoPresenter;
    private TermsOfUseProcess urlPresenter;

    public AssistanceCenterPresenter(ActivityComponent component, AssistanceCenterView view, ScrollView scrollView) {
        super(component, view);
        this.assistanceCenterView = view;
        this.scrollView = scrollView;

        // FAQ loading starts at construction, before the view is ready. openFaqs later asks this
        // process for the content, and onFaqLoaded shows it.
        faqPresenter = new AssistanceFaqProcess();
        faqPresenter.setListener(this);
        faqPresenter.onResume2();
    }

    public void openEca() {
        matTracker.track("eca");
        progressIndicatorHelper.close();
        openDocumentScreen(getStringRes(R.string.ASSISTANCE_CENTER_ECA), ecaUrl, "eca");
    }

    public void openFaqs() {
        matTracker.track("faqs");
        progressIndicatorHelper.close();
        if (faqPresenter != null) {
            faqPresenter.requestFaq();
        }
    }

    public boolean isAssistanceActive() {
        // Each link of the chain is checked, so a missing config, video section, category map or
        // assistance entry simply means inactive.
        if (remoteConfig != null && remoteConfig.getVideo() != null && remoteConfig.getVideo().getCategories() != null && remoteConfig.getVideo().getCategories().get("assistance") != null) {
            Media media = remoteConfig.getVideo().getCategories().get("assistance");
            if (media != null) {
                return media.isActive();
            }
        }
        return false;
    }

    public void openBankerDemo() {
        if (bankerDemoPresenter != null) {
            Bundle bundle = new Bundle();
            BankerDemoFragment fragment = BankerDemoFragment.newInstance();
            // The process tag travels in the arguments, so BankerDemoPresenter can look the same
            // process up through the session manager.
            fragment.saveScreenId(bundle, bankerDemoPresenter.getTag());
            fragment.setArguments(bundle);

            fragmentNavigator.show(fragment);
        }
    }

    public void openPrivacyPolicy(PrivacyPolicy privacyPolicy) {
        matTracker.track("privacypolicy");
        if (privacyPolicy != null) {
            progressIndicatorHelper.close();
            // The language manager chooses the title and URL from the English and Spanish
            // variants. A null policy only records the tap.
            String title = languageManager.localize(privacyPolicy.getEnglishTitle(), privacyPolicy.getSpanishTitle());
            String url = languageManager.localize(privacyPolicy.getEnglishUrl(), privacyPolicy.getSpanishUrl());

            fragmentNavigator.showUrl(title, url);
        }
    }

    public void scheduleCall() {
        matTracker.track("schedulecall");
        // Depends on callScheduler having been set through AssistanceCenterInjector before the
        // tap.
        callScheduler.sendCallMeBackForUser(null, null);
    }

    public void openTermsOfUse() {
        matTracker.track("termsofuse");
        progressIndicatorHelper.close();
        // termsUrl is null if this runs before onTermsLoaded.
        openDocumentScreen(getStringRes(R.string.ASSISTANCE_CENTER_TERMS), termsUrl, "terms");
    }

    public void openVideoTutorials() {
        progressIndicatorHelper.close();
        VideoTutorialsFragment tutorialsFragment = VideoTutorialsFragment.newInstance();
        tutorialsFragment.setArguments(new Bundle());

        fragmentNavigator.show(tutorialsFragment);
    }

    @Override
    public void onPermissionDenied(String permissionKey, boolean canUseYet) {
        fragmentNavigator.show(ContactUsFragment.newInstance());
    }

    @Override
    public void onFaqLoaded() {
        // Marks the FAQ as seen in the session before showing it. The fragment is nested and, when
        // the process exists, receives its tag.
        sessionManager.setFaqSeen(true);
        Bundle bundle = new Bundle();
        FAQFragment fragment = FAQFragment.newInstance();
        if (faqPresenter != null) {
            fragment.saveScreenId(bundle, faqPresenter.getTag());
        }
        fragment.setArguments(bundle);
        fragment.setNested(true);
        fragmentNavigator.show(fragment);
    }

    @Override
    public void onPermissionGranted(String permissionKey) {
        fragmentNavigator.show(ContactUsFragment.newInstance());
    }

    @Override
    public void onRationaleRequested(String permissionKey) {
        // Answers the rationale step by proceeding with the pending request.
        PermissionManager.with(AssistanceCenterPresenter.this).proceed();
    }

    @Override
    public void onViewReady() {
        // The null check limits the terms request to the first onViewReady of this presenter.
        if (urlPresenter == null) {
            urlPresenter = new TermsOfUseProcess();
            urlPresenter.requestTerms(languageManager.getLanguage2(), AssistanceCenterPresenter.this);
        }
        assistanceCenterView.refresh();
        analyticsTracker.addSection("assistance center");
        analyticsTracker.trackView(scrollView);
    }

    @Override
    public void injectComponents(Visitor component) {
        component.visit(this);
    }

    public void onRefreshRequested() {
        assistanceCenterView.refreshContent();
    }

    public void openPrivacyPolicyLink(PrivacyPolicy privacyPolicy) {
        matTracker.track("privacypolicy");
        if (privacyPolicy != null) {
            progressIndicatorHelper.close();
            String title = languageManager.localize(privacyPolicy.getEnglishTitle(), privacyPolicy.getSpanishTitle());
            String url = languageManager.localize(privacyPolicy.getEnglishUrl(), privacyPolicy.getSpanishUrl());

            fragmentNavigator.showUrl(title, url);
        }
    }

    public void openClosingDays() {
        matTracker.track("privacypolicy");
        navigator.start(ClosingDaysActivity.class);
    }

    public void callCustomerService() {
        // the phone state permission is asked for only once
        if (sessionManager.isLoggedIn() && (!PermissionManager.hasPermission("android.permission.READ_PHONE_STATE")) && !preferencesStore.getBoolean(readPhonePermissionKey, false)) {
            preferencesStore.putBoolean(readPhonePermissionKey, true);
            matTracker.track("customerservice");
            PermissionManager.with(AssistanceCenterPresenter.this).requestPermission("android.permission.READ_PHONE_STATE");
        } else {
            matTracker.track("customerservice");
            fragmentNavigator.show(ContactUsFragment.newInstance());
        }
    }

    @Override
    public void onTermsLoaded() {
        // urlPresenter is set in onViewReady before requestTerms, so it exists when this callback
        // fires.
        termsUrl = urlPresenter.getTermsUrl();
        ecaUrl = urlPresenter.getEcaTermsUrl();

        // Created once. Later terms callbacks reuse the same banker demo process.
        if (bankerDemoPresenter == null) {
            bankerDemoPresenter = new BankerDemoProcess();
            bankerDemoPresenter.onResume2();
        }
        assistanceCenterView.refresh();
    }

    public void openSecureMessages() {
        matTracker.track("ReadResponseAssistanceCenterOK");
        fragmentNavigator.show(SecureMessagesFragment.newInstance());
    }

    /**
     * secType goes into the arguments under "type", alongside the title and URL.
     */
    public void openDocumentScreen(String title, String url, String secType) {
        LegalWebFragment fragment = LegalWebFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("type", secType);
        fragment.setArguments(bundle);
        fragmentNavigator.show(fragment);
    }

    public interface AssistanceCenterView extends PresenterView {

        void refreshContent();

    }

}
