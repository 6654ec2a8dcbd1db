package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.rows.ClientFlags;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.modules.bill_payments.screens.AddPayeeConfirmationFragment;
import com.rensatec.compassBuzz.modules.bill_payments.screens.AddPayeeFormFragment;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.PayeeListPresenter;
import com.rensatec.compassBuzz.modules.enrollment.screens.EnrollmentFragment;
import com.rensatec.compassBuzz.modules.enrollment.screens.EnrollmentStepFragment;
import com.rensatec.compassBuzz.modules.location.presenter.PoiMapPresenter;
import com.rensatec.compassBuzz.modules.location.presenter.PoiMapPresenterInjector;
import com.rensatec.compassBuzz.modules.login.presenter.FeedbackPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.AddSourceConfirmationPresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the shared screen dependencies, taken from the parent component, into each injected screen.
 */
public final class ComponentFactory implements Visitor {

    /**
     * Every inject method reads this field before anything else, so it must hold a component
     * before any of them runs. If it is null, the first call throws NullPointerException and
     * nothing is injected.
     */
    private ActivityComponent component;

    /**
     * The returned value is the same object that was passed in, so callers may drop it.
     */
    @CanIgnoreReturnValue
    private AddPayeeFormFragment injectBillPaymentsFlow(AddPayeeFormFragment instance) {
        // The component is asked again for every dependency on every call, and nothing is cached
        // in this factory. Each injected instance therefore gets whatever the component returns at
        // that moment.
        BuzzApplication applicationInstance = this.component.getApplication();
        // Each dependency is checked right after it is fetched and before it is handed to the
        // instance. A null throws NullPointerException with this message. Fields injected earlier
        // in the same call stay set, so a failure part way through leaves the instance partly
        // filled.
        Preconditions.checkNotNull(applicationInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectApplication(instance, applicationInstance);
        SessionManager sessionManagerInstance = this.component.getCacheComponent();
        Preconditions.checkNotNull(sessionManagerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectSessionManager(instance, sessionManagerInstance);
        MatTracker matTrackerInstance = this.component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTrackerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectMatTracker(instance, matTrackerInstance);
        ProgressIndicatorHelper progressIndicatorHelperInstance = this.component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelperInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelperInstance);
        AlertHelper alertHelperInstance = this.component.getDialogComponent();
        Preconditions.checkNotNull(alertHelperInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectAlertHelper(instance, alertHelperInstance);
        Navigator navigatorInstance = this.component.getNetworkComponent();
        Preconditions.checkNotNull(navigatorInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectNavigator(instance, navigatorInstance);
        FragmentNavigator fragmentNavigatorInstance = this.component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigatorInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectFragmentNavigator(instance, fragmentNavigatorInstance);
        RemoteConfig remoteConfigInstance = this.component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfigInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectRemoteConfig(instance, remoteConfigInstance);
        LanguageManager languageManagerInstance = this.component.getStorageComponent();
        Preconditions.checkNotNull(languageManagerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectLanguageManager(instance, languageManagerInstance);
        // The tracker and the labels come from this factory's own methods, not from the component.
        // Neither is null-checked here, so a null from either reaches the instance as it is.
        ComponentInjector.injectAnalyticsTracker(instance, this.getAnalyticsTracker());
        ComponentInjector.injectAccountTypeLabels(instance, this.getAccountTypeLabels());
        return instance;
    }

    /**
     * The returned value is the same object that was passed in, so callers may drop it.
     */
    @CanIgnoreReturnValue
    private EnrollmentFragment injectEnrollmentFragment(EnrollmentFragment instance) {
        // The same null rule applies: if any component getter returns null, injection stops there
        // with NullPointerException, and the fields already set remain set.
        BuzzApplication applicationInstance = this.component.getApplication();
        Preconditions.checkNotNull(applicationInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectApplication(instance, applicationInstance);
        SessionManager sessionManagerInstance = this.component.getCacheComponent();
        Preconditions.checkNotNull(sessionManagerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectSessionManager(instance, sessionManagerInstance);
        MatTracker matTrackerInstance = this.component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTrackerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectMatTracker(instance, matTrackerInstance);
        ProgressIndicatorHelper progressIndicatorHelperInstance = this.component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelperInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelperInstance);
        AlertHelper alertHelperInstance = this.component.getDialogComponent();
        Preconditions.checkNotNull(alertHelperInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectAlertHelper(instance, alertHelperInstance);
        Navigator navigatorInstance = this.component.getNetworkComponent();
        Preconditions.checkNotNull(navigatorInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectNavigator(instance, navigatorInstance);
        FragmentNavigator fragmentNavigatorInstance = this.component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigatorInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectFragmentNavigator(instance, fragmentNavigatorInstance);
        RemoteConfig remoteConfigInstance = this.component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfigInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectRemoteConfig(instance, remoteConfigInstance);
        LanguageManager languageManagerInstance = this.component.getStorageComponent();
        Preconditions.checkNotNull(languageManagerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectLanguageManager(instance, languageManagerInstance);
        ComponentInjector.injectAnalyticsTracker(instance, this.getAnalyticsTracker());
        ComponentInjector.injectAccountTypeLabels(instance, this.getAccountTypeLabels());
        return instance;
    }

    /**
     * The returned value is the same object that was passed in, so callers may drop it.
     */
    @CanIgnoreReturnValue
    private PayeeListPresenter injectBillPaymentDetail(PayeeListPresenter instance) {
        BuzzApplication applicationInstance = this.component.getApplication();
        Preconditions.checkNotNull(applicationInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectApplication(instance, applicationInstance);
        SessionManager sessionManagerInstance = this.component.getCacheComponent();
        Preconditions.checkNotNull(sessionManagerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectSessionManager(instance, sessionManagerInstance);
        MatTracker matTrackerInstance = this.component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTrackerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectMatTracker(instance, matTrackerInstance);
        ProgressIndicatorHelper progressIndicatorHelperInstance = this.component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelperInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelperInstance);
        AlertHelper alertHelperInstance = this.component.getDialogComponent();
        Preconditions.checkNotNull(alertHelperInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectAlertHelper(instance, alertHelperInstance);
        Navigator navigatorInstance = this.component.getNetworkComponent();
        Preconditions.checkNotNull(navigatorInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectNavigator(instance, navigatorInstance);
        FragmentNavigator fragmentNavigatorInstance = this.component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigatorInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectFragmentNavigator(instance, fragmentNavigatorInstance);
        RemoteConfig remoteConfigInstance = this.component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfigInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectRemoteConfig(instance, remoteConfigInstance);
        LanguageManager languageManagerInstance = this.component.getStorageComponent();
        Preconditions.checkNotNull(languageManagerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectLanguageManager(instance, languageManagerInstance);
        ComponentInjector.injectAnalyticsTracker(instance, this.getAnalyticsTracker());
        ComponentInjector.injectAccountTypeLabels(instance, this.getAccountTypeLabels());
        return instance;
    }

    /**
     * The returned value is the same object that was passed in, so callers may drop it.
     */
    @CanIgnoreReturnValue
    private AddPayeeConfirmationFragment injectBillPaymentsScreen(AddPayeeConfirmationFragment instance) {
        BuzzApplication applicationInstance = this.component.getApplication();
        Preconditions.checkNotNull(applicationInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectApplication(instance, applicationInstance);
        SessionManager sessionManagerInstance = this.component.getCacheComponent();
        Preconditions.checkNotNull(sessionManagerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectSessionManager(instance, sessionManagerInstance);
        MatTracker matTrackerInstance = this.component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTrackerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectMatTracker(instance, matTrackerInstance);
        ProgressIndicatorHelper progressIndicatorHelperInstance = this.component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelperInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelperInstance);
        AlertHelper alertHelperInstance = this.component.getDialogComponent();
        Preconditions.checkNotNull(alertHelperInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectAlertHelper(instance, alertHelperInstance);
        Navigator navigatorInstance = this.component.getNetworkComponent();
        Preconditions.checkNotNull(navigatorInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectNavigator(instance, navigatorInstance);
        FragmentNavigator fragmentNavigatorInstance = this.component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigatorInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectFragmentNavigator(instance, fragmentNavigatorInstance);
        RemoteConfig remoteConfigInstance = this.component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfigInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectRemoteConfig(instance, remoteConfigInstance);
        LanguageManager languageManagerInstance = this.component.getStorageComponent();
        Preconditions.checkNotNull(languageManagerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectLanguageManager(instance, languageManagerInstance);
        ComponentInjector.injectAnalyticsTracker(instance, this.getAnalyticsTracker());
        ComponentInjector.injectAccountTypeLabels(instance, this.getAccountTypeLabels());
        return instance;
    }

    /**
     * The returned value is the same object that was passed in, so callers may drop it.
     */
    @CanIgnoreReturnValue
    private EnrollmentStepFragment injectEnrollmentScreen(EnrollmentStepFragment instance) {
        BuzzApplication applicationInstance = this.component.getApplication();
        Preconditions.checkNotNull(applicationInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectApplication(instance, applicationInstance);
        SessionManager sessionManagerInstance = this.component.getCacheComponent();
        Preconditions.checkNotNull(sessionManagerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectSessionManager(instance, sessionManagerInstance);
        MatTracker matTrackerInstance = this.component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTrackerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectMatTracker(instance, matTrackerInstance);
        ProgressIndicatorHelper progressIndicatorHelperInstance = this.component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelperInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelperInstance);
        AlertHelper alertHelperInstance = this.component.getDialogComponent();
        Preconditions.checkNotNull(alertHelperInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectAlertHelper(instance, alertHelperInstance);
        Navigator navigatorInstance = this.component.getNetworkComponent();
        Preconditions.checkNotNull(navigatorInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectNavigator(instance, navigatorInstance);
        FragmentNavigator fragmentNavigatorInstance = this.component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigatorInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectFragmentNavigator(instance, fragmentNavigatorInstance);
        RemoteConfig remoteConfigInstance = this.component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfigInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectRemoteConfig(instance, remoteConfigInstance);
        LanguageManager languageManagerInstance = this.component.getStorageComponent();
        Preconditions.checkNotNull(languageManagerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectLanguageManager(instance, languageManagerInstance);
        ComponentInjector.injectAnalyticsTracker(instance, this.getAnalyticsTracker());
        ComponentInjector.injectAccountTypeLabels(instance, this.getAccountTypeLabels());
        return instance;
    }

    /**
     * The returned value is the same object that was passed in, so callers may drop it.
     */
    @CanIgnoreReturnValue
    private PoiMapPresenter injectLocationScreen(PoiMapPresenter instance) {
        BuzzApplication applicationInstance = this.component.getApplication();
        Preconditions.checkNotNull(applicationInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectApplication(instance, applicationInstance);
        SessionManager sessionManagerInstance = this.component.getCacheComponent();
        Preconditions.checkNotNull(sessionManagerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectSessionManager(instance, sessionManagerInstance);
        MatTracker matTrackerInstance = this.component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTrackerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectMatTracker(instance, matTrackerInstance);
        ProgressIndicatorHelper progressIndicatorHelperInstance = this.component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelperInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelperInstance);
        AlertHelper alertHelperInstance = this.component.getDialogComponent();
        Preconditions.checkNotNull(alertHelperInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectAlertHelper(instance, alertHelperInstance);
        Navigator navigatorInstance = this.component.getNetworkComponent();
        Preconditions.checkNotNull(navigatorInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectNavigator(instance, navigatorInstance);
        FragmentNavigator fragmentNavigatorInstance = this.component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigatorInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectFragmentNavigator(instance, fragmentNavigatorInstance);
        RemoteConfig remoteConfigInstance = this.component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfigInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectRemoteConfig(instance, remoteConfigInstance);
        LanguageManager languageManagerInstance = this.component.getStorageComponent();
        Preconditions.checkNotNull(languageManagerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectLanguageManager(instance, languageManagerInstance);
        // Up to this point the sequence matches every other screen. Only the ClientFlags step
        // below is specific to this presenter.
        ComponentInjector.injectAnalyticsTracker(instance, this.getAnalyticsTracker());
        ComponentInjector.injectAccountTypeLabels(instance, this.getAccountTypeLabels());
        // Only the map presenter receives ClientFlags. It is fetched and set last, through its own
        // injector, so all the fields shared with the other screens are already in place by then.
        ClientFlags clientFlagsInstance = this.component.getFormatterComponent();
        Preconditions.checkNotNull(clientFlagsInstance, "Cannot return null from a non-@Nullable component method");
        PoiMapPresenterInjector.injectClientFlags(instance, clientFlagsInstance);
        return instance;
    }

    /**
     * The returned value is the same object that was passed in, so callers may drop it.
     */
    @CanIgnoreReturnValue
    private AddSourceConfirmationPresenter injectTransferScreen(AddSourceConfirmationPresenter instance) {
        BuzzApplication applicationInstance = this.component.getApplication();
        Preconditions.checkNotNull(applicationInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectApplication(instance, applicationInstance);
        SessionManager sessionManagerInstance = this.component.getCacheComponent();
        Preconditions.checkNotNull(sessionManagerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectSessionManager(instance, sessionManagerInstance);
        MatTracker matTrackerInstance = this.component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTrackerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectMatTracker(instance, matTrackerInstance);
        ProgressIndicatorHelper progressIndicatorHelperInstance = this.component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelperInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelperInstance);
        AlertHelper alertHelperInstance = this.component.getDialogComponent();
        Preconditions.checkNotNull(alertHelperInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectAlertHelper(instance, alertHelperInstance);
        Navigator navigatorInstance = this.component.getNetworkComponent();
        Preconditions.checkNotNull(navigatorInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectNavigator(instance, navigatorInstance);
        FragmentNavigator fragmentNavigatorInstance = this.component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigatorInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectFragmentNavigator(instance, fragmentNavigatorInstance);
        RemoteConfig remoteConfigInstance = this.component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfigInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectRemoteConfig(instance, remoteConfigInstance);
        LanguageManager languageManagerInstance = this.component.getStorageComponent();
        Preconditions.checkNotNull(languageManagerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectLanguageManager(instance, languageManagerInstance);
        // These two values are taken from this factory, not from the component, and are passed on
        // without a null check.
        ComponentInjector.injectAnalyticsTracker(instance, this.getAnalyticsTracker());
        ComponentInjector.injectAccountTypeLabels(instance, this.getAccountTypeLabels());
        return instance;
    }

    /**
     * The returned value is the same object that was passed in, so callers may drop it.
     */
    @CanIgnoreReturnValue
    private FeedbackPresenter injectLoginScreen(FeedbackPresenter instance) {
        BuzzApplication applicationInstance = this.component.getApplication();
        Preconditions.checkNotNull(applicationInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectApplication(instance, applicationInstance);
        SessionManager sessionManagerInstance = this.component.getCacheComponent();
        Preconditions.checkNotNull(sessionManagerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectSessionManager(instance, sessionManagerInstance);
        MatTracker matTrackerInstance = this.component.getAnalyticsComponent();
        Preconditions.checkNotNull(matTrackerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectMatTracker(instance, matTrackerInstance);
        ProgressIndicatorHelper progressIndicatorHelperInstance = this.component.getPreferencesComponent();
        Preconditions.checkNotNull(progressIndicatorHelperInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectProgressIndicatorHelper(instance, progressIndicatorHelperInstance);
        AlertHelper alertHelperInstance = this.component.getDialogComponent();
        Preconditions.checkNotNull(alertHelperInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectAlertHelper(instance, alertHelperInstance);
        Navigator navigatorInstance = this.component.getNetworkComponent();
        Preconditions.checkNotNull(navigatorInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectNavigator(instance, navigatorInstance);
        FragmentNavigator fragmentNavigatorInstance = this.component.getProviderComponent();
        Preconditions.checkNotNull(fragmentNavigatorInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectFragmentNavigator(instance, fragmentNavigatorInstance);
        RemoteConfig remoteConfigInstance = this.component.getServiceComponent();
        Preconditions.checkNotNull(remoteConfigInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectRemoteConfig(instance, remoteConfigInstance);
        LanguageManager languageManagerInstance = this.component.getStorageComponent();
        Preconditions.checkNotNull(languageManagerInstance, "Cannot return null from a non-@Nullable component method");
        ComponentInjector.injectLanguageManager(instance, languageManagerInstance);
        ComponentInjector.injectAnalyticsTracker(instance, this.getAnalyticsTracker());
        ComponentInjector.injectAccountTypeLabels(instance, this.getAccountTypeLabels());
        return instance;
    }
}
