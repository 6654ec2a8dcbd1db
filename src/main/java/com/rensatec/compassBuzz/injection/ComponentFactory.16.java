package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.modules.alerts.screens.AlertAccountListFragment;
import com.rensatec.compassBuzz.modules.alerts.screens.AlertDetailsFragment;
import com.rensatec.compassBuzz.modules.alerts.screens.AlertDetailsInjector;
import com.rensatec.compassBuzz.modules.finger_print.wizard.FingerPrintDialogPresenter;
import com.rensatec.compassBuzz.modules.finger_print.wizard.FingerPrintPresenterInjector;
import com.rensatec.compassBuzz.modules.finger_print.wizard.FingerPrintWizardPresenter;
import com.rensatec.compassBuzz.modules.login.presenter.LoginPresenter2;
import com.rensatec.compassBuzz.modules.login.presenter.LoginPresenterInjector;
import com.rensatec.compassBuzz.modules.login.presenter.SecurityQuestionPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.DisableSmsAlertsPresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Provides application services
 **/
public final class ComponentFactory implements Visitor {
    /**
     * Every inject method dereferences this field on its first line, so it must hold a component
     * before any of them runs. If it is null, the first getApplication() call throws
     * NullPointerException before anything is injected.
     */
    private ActivityComponent component;

    @CanIgnoreReturnValue
    private DisableSmsAlertsPresenter injectSettings(DisableSmsAlertsPresenter presenter) {
        // Getters are paired with targets by their return type, not by their names. For example,
        // getCacheComponent supplies the SessionManager and getNetworkComponent supplies the
        // Navigator. Keep this pairing when adding or reordering steps, and match it in every
        // method below.
        BuzzApplication buzzApplication = component.getApplication();
        // checkNotNull throws NullPointerException with this message when the component returns
        // null. Each value is fetched, checked and injected before the next one is fetched. A
        // failure part-way therefore leaves the target with the earlier fields set and the later
        // ones untouched.
        Preconditions.checkNotNull(buzzApplication,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectApplication(presenter,buzzApplication);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectSessionManager(presenter,sessionManager);
        MatTracker matTracker = component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectMatTracker(presenter,matTracker);
        ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectProgressIndicatorHelper(presenter,progressIndicatorHelper);
        AlertHelper alertHelper = component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectAlertHelper(presenter,alertHelper);
        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectNavigator(presenter,navigator);
        FragmentNavigator fragmentNavigator = component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectFragmentNavigator(presenter,fragmentNavigator);
        RemoteConfig remoteConfig = component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectRemoteConfig(presenter,remoteConfig);
        LanguageManager languageManager = component.getStorageComponent();
        Preconditions.checkNotNull(languageManager,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectLanguageManager(presenter,languageManager);
        // These two values come from this class's own provide methods. Unlike the component
        // getters, they are passed on without a checkNotNull here. Both provide methods are called
        // again on every injection, not once per factory.
        ComponentInjector.injectCommonTools(presenter,provideCommonTools());
        ComponentInjector.injectNetworkClient(presenter,provideNetworkClient());
        return presenter;
    }

    /**
     * Fills an AlertDetailsFragment in place: the shared base set in the usual order, then one
     * extra value. Returns the same fragment.
     */
    @CanIgnoreReturnValue
    private AlertDetailsFragment injectAlertsA(AlertDetailsFragment form) {
        BuzzApplication buzzApplication = component.getApplication();
        Preconditions.checkNotNull(buzzApplication,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectApplication(form,buzzApplication);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectSessionManager(form,sessionManager);
        MatTracker matTracker = component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectMatTracker(form,matTracker);
        ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectProgressIndicatorHelper(form,progressIndicatorHelper);
        AlertHelper alertHelper = component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectAlertHelper(form,alertHelper);
        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectNavigator(form,navigator);
        FragmentNavigator fragmentNavigator = component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectFragmentNavigator(form,fragmentNavigator);
        RemoteConfig remoteConfig = component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectRemoteConfig(form,remoteConfig);
        LanguageManager languageManager = component.getStorageComponent();
        Preconditions.checkNotNull(languageManager,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectLanguageManager(form,languageManager);
        ComponentInjector.injectCommonTools(form,provideCommonTools());
        ComponentInjector.injectNetworkClient(form,provideNetworkClient());
        // Screen-specific values always come after the shared base set. AlertDetailsInjector
        // therefore runs on a fragment whose common fields are already filled. NotificationTokens
        // is the only extra value this fragment takes.
        NotificationTokens notificationTokens = component.getValidatorComponent();
        Preconditions.checkNotNull(notificationTokens,"Cannot return null from a non-@Nullable component method");
        AlertDetailsInjector.injectDataStore(form,notificationTokens);
        return form;
    }

    /**
     * Fills a FingerPrintWizardPresenter with the shared base set only. Unlike the dialog
     * presenter, it receives no AccountListPresenter.
     */
    @CanIgnoreReturnValue
    private FingerPrintWizardPresenter injectFingerprintA(FingerPrintWizardPresenter form) {
        BuzzApplication buzzApplication = component.getApplication();
        Preconditions.checkNotNull(buzzApplication,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectApplication(form,buzzApplication);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectSessionManager(form,sessionManager);
        MatTracker matTracker = component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectMatTracker(form,matTracker);
        ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectProgressIndicatorHelper(form,progressIndicatorHelper);
        AlertHelper alertHelper = component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectAlertHelper(form,alertHelper);
        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectNavigator(form,navigator);
        FragmentNavigator fragmentNavigator = component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectFragmentNavigator(form,fragmentNavigator);
        RemoteConfig remoteConfig = component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectRemoteConfig(form,remoteConfig);
        LanguageManager languageManager = component.getStorageComponent();
        Preconditions.checkNotNull(languageManager,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectLanguageManager(form,languageManager);
        ComponentInjector.injectCommonTools(form,provideCommonTools());
        ComponentInjector.injectNetworkClient(form,provideNetworkClient());
        return form;
    }

    /**
     * Fills a LoginPresenter2 in place with the shared base set, then three login-specific values.
     * Returns the same instance.
     */
    @CanIgnoreReturnValue
    private LoginPresenter2 injectLoginA(LoginPresenter2 form) {
        BuzzApplication buzzApplication = component.getApplication();
        Preconditions.checkNotNull(buzzApplication,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectApplication(form,buzzApplication);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectSessionManager(form,sessionManager);
        MatTracker matTracker = component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectMatTracker(form,matTracker);
        ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectProgressIndicatorHelper(form,progressIndicatorHelper);
        AlertHelper alertHelper = component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectAlertHelper(form,alertHelper);
        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectNavigator(form,navigator);
        FragmentNavigator fragmentNavigator = component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectFragmentNavigator(form,fragmentNavigator);
        RemoteConfig remoteConfig = component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectRemoteConfig(form,remoteConfig);
        LanguageManager languageManager = component.getStorageComponent();
        Preconditions.checkNotNull(languageManager,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectLanguageManager(form,languageManager);
        ComponentInjector.injectCommonTools(form,provideCommonTools());
        ComponentInjector.injectNetworkClient(form,provideNetworkClient());
        // LoginPresenter2 takes three extras beyond the base set, each checked and handed to
        // LoginPresenterInjector in turn. If QuickViewPreferences comes back null, the preferences
        // store and account list presenter are already set when the exception is thrown.
        PreferencesStore preferencesStore = component.getLocaleComponent();
        Preconditions.checkNotNull(preferencesStore,"Cannot return null from a non-@Nullable component method");
        LoginPresenterInjector.injectPreferencesStore(form,preferencesStore);
        // getTimerComponent is also where the fingerprint dialog gets its AccountListPresenter. A
        // change to what this getter yields affects both screens.
        AccountListPresenter accountListPresenter = component.getTimerComponent();
        Preconditions.checkNotNull(accountListPresenter,"Cannot return null from a non-@Nullable component method");
        LoginPresenterInjector.injectAccountListPresenter(form,accountListPresenter);
        QuickViewPreferences quickViewPreferences = component.getEventComponent();
        Preconditions.checkNotNull(quickViewPreferences,"Cannot return null from a non-@Nullable component method");
        LoginPresenterInjector.injectQuickViewPreferences(form,quickViewPreferences);
        return form;
    }

    /**
     * Fills an AlertAccountListFragment with the shared base set only. Unlike
     * AlertDetailsFragment, it receives no NotificationTokens.
     */
    @CanIgnoreReturnValue
    private AlertAccountListFragment injectAlertsB(AlertAccountListFragment form) {
        BuzzApplication buzzApplication = component.getApplication();
        Preconditions.checkNotNull(buzzApplication,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectApplication(form,buzzApplication);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectSessionManager(form,sessionManager);
        MatTracker matTracker = component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectMatTracker(form,matTracker);
        ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectProgressIndicatorHelper(form,progressIndicatorHelper);
        AlertHelper alertHelper = component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectAlertHelper(form,alertHelper);
        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectNavigator(form,navigator);
        FragmentNavigator fragmentNavigator = component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectFragmentNavigator(form,fragmentNavigator);
        RemoteConfig remoteConfig = component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectRemoteConfig(form,remoteConfig);
        LanguageManager languageManager = component.getStorageComponent();
        Preconditions.checkNotNull(languageManager,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectLanguageManager(form,languageManager);
        ComponentInjector.injectCommonTools(form,provideCommonTools());
        ComponentInjector.injectNetworkClient(form,provideNetworkClient());
        return form;
    }

    /**
     * Fills a FingerPrintDialogPresenter in place with the shared base set plus an
     * AccountListPresenter. Returns the same instance.
     */
    @CanIgnoreReturnValue
    private FingerPrintDialogPresenter injectFingerprintB(FingerPrintDialogPresenter form) {
        BuzzApplication buzzApplication = component.getApplication();
        Preconditions.checkNotNull(buzzApplication,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectApplication(form,buzzApplication);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectSessionManager(form,sessionManager);
        MatTracker matTracker = component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectMatTracker(form,matTracker);
        ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectProgressIndicatorHelper(form,progressIndicatorHelper);
        AlertHelper alertHelper = component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectAlertHelper(form,alertHelper);
        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectNavigator(form,navigator);
        FragmentNavigator fragmentNavigator = component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectFragmentNavigator(form,fragmentNavigator);
        RemoteConfig remoteConfig = component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectRemoteConfig(form,remoteConfig);
        LanguageManager languageManager = component.getStorageComponent();
        Preconditions.checkNotNull(languageManager,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectLanguageManager(form,languageManager);
        ComponentInjector.injectCommonTools(form,provideCommonTools());
        ComponentInjector.injectNetworkClient(form,provideNetworkClient());
        // The dialog's only extra beyond the base set is the AccountListPresenter. It goes through
        // FingerPrintPresenterInjector rather than LoginPresenterInjector.
        AccountListPresenter accountListPresenter = component.getTimerComponent();
        Preconditions.checkNotNull(accountListPresenter,"Cannot return null from a non-@Nullable component method");
        FingerPrintPresenterInjector.injectAccountListPresenter(form,accountListPresenter);
        return form;
    }

    /**
     * Fills a SecurityQuestionPresenter with the shared base set only. It gets none of the three
     * login extras given to LoginPresenter2.
     */
    @CanIgnoreReturnValue
    private SecurityQuestionPresenter injectLoginB(SecurityQuestionPresenter form) {
        BuzzApplication buzzApplication = component.getApplication();
        Preconditions.checkNotNull(buzzApplication,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectApplication(form,buzzApplication);
        SessionManager sessionManager = component.getCacheComponent();
        Preconditions.checkNotNull(sessionManager,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectSessionManager(form,sessionManager);
        MatTracker matTracker = component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTracker,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectMatTracker(form,matTracker);
        ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelper,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectProgressIndicatorHelper(form,progressIndicatorHelper);
        AlertHelper alertHelper = component.getDialogComponent();
        Preconditions.checkNotNull(alertHelper,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectAlertHelper(form,alertHelper);
        Navigator navigator = component.getNetworkComponent();
        Preconditions.checkNotNull(navigator,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectNavigator(form,navigator);
        FragmentNavigator fragmentNavigator = component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigator,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectFragmentNavigator(form,fragmentNavigator);
        RemoteConfig remoteConfig = component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfig,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectRemoteConfig(form,remoteConfig);
        LanguageManager languageManager = component.getStorageComponent();
        Preconditions.checkNotNull(languageManager,"Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectLanguageManager(form,languageManager);
        ComponentInjector.injectCommonTools(form,provideCommonTools());
        ComponentInjector.injectNetworkClient(form,provideNetworkClient());
        return form;
    }
}
