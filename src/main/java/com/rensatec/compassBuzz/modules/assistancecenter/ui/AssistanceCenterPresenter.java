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

/**
 * Drives the assistance center screen. FAQs load from construction onward, the terms URLs load on
 * the first onViewReady, and the banker demo process is only created once the terms arrive.
 */
public class AssistanceCenterPresenter extends BasePresenter implements AssistanceFaqProcess.FaqListener, PermissionManager.PermissionCallback, TermsOfUseProcess.TermsListener {

    public static String readPhonePermissionKey = "readPhonePermissionAlreadyRequested";

    private AssistanceCenterView assistanceCenterView;
    private ScrollView scrollView;
    PreferencesStore preferencesStore; // set by AssistanceCenterInjector
    CallHelper callScheduler; // set by AssistanceCenterInjector
    /**
     * Both stay null until onTermsLoaded; opening a document before then passes a null url.
     */
    private String termsUrl;
    private String ecaUrl;
    private AssistanceFaqProcess faqPresenter;
    private BankerDemoProcess bankerDemoPresenter;
    private TermsOfUseProcess urlPresenter;

    public AssistanceCenterPresenter(ActivityComponent component, AssistanceCenterView view, ScrollView scrollView) {
        super(component, view);
        this.assistanceCenterView = view;
        this.scrollView = scrollView;

        // Started at construction, so FAQ data can already be loading when openFaqs is tapped.
        faqPresenter = new AssistanceFaqProcess();
        faqPresenter.setListener(this);
        faqPresenter.onResume2();
    }

    /**
     * Uses ecaUrl, which is null until onTermsLoaded has run.
     */
    public void openEca() {
        httpConfig.track("eca");
        navigator.close();
        openDocumentScreen(getStringRes(R.string.ASSISTANCE_CENTER_ECA), ecaUrl, "eca");
    }

    public void openFaqs() {
        httpConfig.track("faqs");
        navigator.close();
        if (faqPresenter != null) {
            faqPresenter.requestFaq();
        }
    }

    /**
     * Returns false whenever any link in the chain is missing. Only the "assistance" category's
     * active flag counts.
     */
    public boolean isAssistanceActive() {
        if (responseHandler != null && responseHandler.getVideo() != null && responseHandler.getVideo().getCategories() != null && responseHandler.getVideo().getCategories().get("assistance") != null) {
            Media media = responseHandler.getVideo().getCategories().get("assistance");
            if (media != null) {
                return media.isActive();
            }
        }
        return false;
    }

    /**
     * Does nothing until onTermsLoaded has created bankerDemoPresenter.
     */
    public void openBankerDemo() {
        if (bankerDemoPresenter != null) {
            Bundle bundle = new Bundle();
            BankerDemoFragment fragment = BankerDemoFragment.newInstance();
            fragment.saveScreenId(bundle, bankerDemoPresenter.getTag());
            fragment.setArguments(bundle);

            crashReporter.show(fragment);
        }
    }

    public void openPrivacyPolicy(PrivacyPolicy privacyPolicy) {
        httpConfig.track("privacypolicy");
        if (privacyPolicy != null) {
            navigator.close();
            String title = logger.localize(privacyPolicy.getEnglishTitle(), privacyPolicy.getSpanishTitle());
            String url = logger.localize(privacyPolicy.getEnglishUrl(), privacyPolicy.getSpanishUrl());

            crashReporter.showUrl(title, url);
        }
    }

    /**
     * Passing nulls for both arguments asks for a call back for the current user.
     */
    public void scheduleCall() {
        httpConfig.track("schedulecall");
        callScheduler.sendCallMeBackForUser(null, null);
    }

    public void openTermsOfUse() {
        httpConfig.track("termsofuse");
        navigator.close();
        openDocumentScreen(getStringRes(R.string.ASSISTANCE_CENTER_TERMS), termsUrl, "terms");
    }

    public void openVideoTutorials() {
        navigator.close();
        VideoTutorialsFragment tutorialsFragment = VideoTutorialsFragment.newInstance();
        tutorialsFragment.setArguments(new Bundle());

        crashReporter.show(tutorialsFragment);
    }

    /**
     * Denial and grant both lead to the contact screen, so the permission request never blocks it.
     */
    @Override
    public void onPermissionDenied(String permissionKey, boolean canUseYet) {
        crashReporter.show(ContactUsFragment.newInstance());
    }

    /**
     * The flag is set before the screen opens, even when faqPresenter is null and no tag is saved.
     */
    @Override
    public void onFaqLoaded() {
        appComponent.setFaqSeen(true);
        Bundle bundle = new Bundle();
        FAQFragment fragment = FAQFragment.newInstance();
        if (faqPresenter != null) {
            fragment.saveScreenId(bundle, faqPresenter.getTag());
        }
        fragment.setArguments(bundle);
        fragment.setNested(true);
        crashReporter.show(fragment);
    }

    @Override
    public void onPermissionGranted(String permissionKey) {
        crashReporter.show(ContactUsFragment.newInstance());
    }

    @Override
    public void onRationaleRequested(String permissionKey) {
        PermissionManager.with(AssistanceCenterPresenter.this).proceed();
    }

    /**
     * The null check keeps the terms request to a single one, however often the view becomes
     * ready.
     */
    @Override
    public void onViewReady() {
        if (urlPresenter == null) {
            urlPresenter = new TermsOfUseProcess();
            urlPresenter.requestTerms(logger.getLanguage2(), AssistanceCenterPresenter.this);
        }
        assistanceCenterView.refresh();
        storage.addSection("assistance center");
        storage.trackView(scrollView);
    }

    @Override
    public void injectComponents(Visitor component) {
        component.visit(this);
    }

    public void onRefreshRequested() {
        assistanceCenterView.refreshContent();
    }

    public void openPrivacyPolicyLink(PrivacyPolicy privacyPolicy) {
        httpConfig.track("privacypolicy");
        if (privacyPolicy != null) {
            navigator.close();
            String title = logger.localize(privacyPolicy.getEnglishTitle(), privacyPolicy.getSpanishTitle());
            String url = logger.localize(privacyPolicy.getEnglishUrl(), privacyPolicy.getSpanishUrl());

            crashReporter.showUrl(title, url);
        }
    }

    public void openClosingDays() {
        httpConfig.track("privacypolicy");
        analytics.start(ClosingDaysActivity.class);
    }

    public void callCustomerService() {
        // the phone state permission is asked for only once
        if (appComponent.isLoggedIn() && (!PermissionManager.hasPermission("android.permission.READ_PHONE_STATE")) && !preferencesStore.getBoolean(readPhonePermissionKey, false)) {
            preferencesStore.putBoolean(readPhonePermissionKey, true);
            httpConfig.track("customerservice");
            PermissionManager.with(AssistanceCenterPresenter.this).requestPermission("android.permission.READ_PHONE_STATE");
        } else {
            httpConfig.track("customerservice");
            crashReporter.show(ContactUsFragment.newInstance());
        }
    }

    @Override
    public void onTermsLoaded() {
        // urlPresenter is non-null here because only onViewReady registers this listener.
        termsUrl = urlPresenter.getTermsUrl();
        ecaUrl = urlPresenter.getEcaTermsUrl();

        // Created once, and only after the terms load, which gates openBankerDemo.
        if (bankerDemoPresenter == null) {
            bankerDemoPresenter = new BankerDemoProcess();
            bankerDemoPresenter.onResume2();
        }
        assistanceCenterView.refresh();
    }

    public void openSecureMessages() {
        httpConfig.track("ReadResponseAssistanceCenterOK");
        crashReporter.show(SecureMessagesFragment.newInstance());
    }

    public void openDocumentScreen(String title, String url, String secType) {
        LegalWebFragment fragment = LegalWebFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("type", secType);
        fragment.setArguments(bundle);
        crashReporter.show(fragment);
    }

    public interface AssistanceCenterView extends PresenterView {

        void refreshContent();

    }

}
