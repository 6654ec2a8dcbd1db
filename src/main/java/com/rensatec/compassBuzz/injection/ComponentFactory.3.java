package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardBlockPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardChangePinPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.PaymentFormPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.PaymentSummaryPresenter;
import com.rensatec.compassBuzz.modules.business.transferflow.BusinessTransferConfirmationPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.SecuritySettingsPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.SourceAccountDeletePresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the injectable fields of each presenter type from the held ActivityComponent and hands
 * back the same instance it was given. Every method follows one pattern: first the fields shared
 * through ComponentInjector, then any fields that only that presenter type has.
 */
public final class ComponentFactory implements Visitor {
	/**
	 * Must be set before any inject method runs. If it is null, the first getter call throws a
	 * NullPointerException before anything is written to the presenter.
	 */
	private ActivityComponent component;

	/**
	 * The return value is the argument itself, so callers may drop it. Besides the shared fields,
	 * this presenter gets one more value through PaymentFormBinder.bind, and that call comes last.
	 */
	@CanIgnoreReturnValue
	private PaymentFormPresenter injectBillPayment(PaymentFormPresenter instance) {
		// Each component value passes through checkNotNull, which throws a NullPointerException
		// with this message when the getter returns null. A null partway through stops injection
		// and leaves the setters already run in place, so the instance ends up only partly filled.
		ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setStorage(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
		// These two values come from this class's own getters and are passed on without a null
		// check, unlike the component values above.
		ComponentInjector.setToolsDependency(instance, getToolsDependency());
		ComponentInjector.setModuleDependency(instance, getModuleDependency());
		// This runs after every ComponentInjector setter has run, so the shared fields are already
		// in place when the binder receives the logger component.
		com.rensatec.compassBuzz.modules.bill_payments.presenter.PaymentFormBinder.bind(instance, Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	/**
	 * Same shared sequence as injectBillPayment, then four more fields set through
	 * PresenterFieldSetters. The return value is the argument itself.
	 */
	@CanIgnoreReturnValue
	private SecuritySettingsPresenter injectSettings(SecuritySettingsPresenter instance) {
		// The shared setters must stay in this order in every method, because a null check that
		// fails stops at the same point for every presenter type.
		ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setStorage(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setToolsDependency(instance, getToolsDependency());
		ComponentInjector.setModuleDependency(instance, getModuleDependency());
		// The four type-specific setters run only after all shared ones. If any of their component
		// values is null, the presenter keeps every shared field but only those type-specific
		// fields set before the failing one.
		com.rensatec.compassBuzz.modules.settings.presenters.PresenterFieldSetters.setCallback(instance, Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
		com.rensatec.compassBuzz.modules.settings.presenters.PresenterFieldSetters.setAdapter(instance, Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
		com.rensatec.compassBuzz.modules.settings.presenters.PresenterFieldSetters.setListener(instance, Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
		com.rensatec.compassBuzz.modules.settings.presenters.PresenterFieldSetters.setHelper(instance, Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	/**
	 * This presenter needs only the shared fields. The method name does not match the presenter
	 * type and is used as it stands.
	 */
	@CanIgnoreReturnValue
	private CardChangePinPresenter injectAccountTransfer(CardChangePinPresenter instance) {
		ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setStorage(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setToolsDependency(instance, getToolsDependency());
		ComponentInjector.setModuleDependency(instance, getModuleDependency());
		return instance;
	}

	/**
	 * This presenter needs only the shared fields. The return value is the argument itself.
	 */
	@CanIgnoreReturnValue
	private PaymentSummaryPresenter injectBillPaymentDetail(PaymentSummaryPresenter instance) {
		ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setStorage(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setToolsDependency(instance, getToolsDependency());
		ComponentInjector.setModuleDependency(instance, getModuleDependency());
		return instance;
	}

	/**
	 * This presenter needs only the shared fields. The method name does not match the presenter
	 * type and is used as it stands.
	 */
	@CanIgnoreReturnValue
	private SourceAccountDeletePresenter injectTransfer(SourceAccountDeletePresenter instance) {
		ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setStorage(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setToolsDependency(instance, getToolsDependency());
		ComponentInjector.setModuleDependency(instance, getModuleDependency());
		return instance;
	}

	/**
	 * This presenter needs only the shared fields. The return value is the argument itself.
	 */
	@CanIgnoreReturnValue
	private CardBlockPresenter injectAccount(CardBlockPresenter instance) {
		ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setStorage(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setToolsDependency(instance, getToolsDependency());
		ComponentInjector.setModuleDependency(instance, getModuleDependency());
		return instance;
	}

	/**
	 * This presenter needs only the shared fields. Any new field added to the shared set has to be
	 * added to each of the seven methods, because none of them delegates to another.
	 */
	@CanIgnoreReturnValue
	private BusinessTransferConfirmationPresenter injectBusiness(BusinessTransferConfirmationPresenter instance) {
		ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setStorage(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
		ComponentInjector.setToolsDependency(instance, getToolsDependency());
		ComponentInjector.setModuleDependency(instance, getModuleDependency());
		return instance;
	}

}
