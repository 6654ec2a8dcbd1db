package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.modules.accounts.presenters.RequestNewCardPresenter;
import com.rensatec.compassBuzz.modules.accounts.presenters.RequestNewCardSuccessPresenter;
import com.rensatec.compassBuzz.modules.balance_transfer.past_status.BalanceTransferOffersFragment;
import com.rensatec.compassBuzz.modules.balance_transfer.past_status.BalanceTransferRequestOfferFragment2;
import com.rensatec.compassBuzz.modules.balance_transfer.past_status.BalanceTransfersSummaryFragment2;
import com.rensatec.compassBuzz.modules.cd_renewal.views.CdRenewalApplyView;
import com.rensatec.compassBuzz.modules.cd_renewal.views.CdRenewalFlowBinder;
import com.rensatec.compassBuzz.modules.internationals.presenters.DestinationAccountPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.InternationalAccountsPresenter;
import dagger.internal.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

// Injects the shared base dependencies into views, fragments and presenters.
public final class ComponentFactory implements Visitor {
	/**
	 * Read afresh on every inject call, so it must be non-null before any injector runs. The first
	 * getter call on a null component throws NullPointerException before anything is set on the
	 * instance.
	 */
	private ActivityComponent component;

	/**
	 * Fills the shared base dependencies and then binds the location for the CD renewal view. It
	 * returns the same instance it was given, so callers may ignore the result.
	 */
	@CanIgnoreReturnValue
	private CdRenewalApplyView injectCdRenewalView(CdRenewalApplyView instance) {
		// Each checkNotNull throws NullPointerException with this message when the getter returns
		// null. The setters above that line have already run, so the instance is left partly
		// injected.
		ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));

		// From here on, the setter names do not follow the getter names on the same line. What
		// each field receives is fixed by the pairing as written, so edit setter and getter
		// together.
		ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));

		// These two values skip the null check, unlike the component getters above. Whatever the
		// provider methods return, null included, is stored as is.
		ComponentInjector.setStorage(instance, provideCommonTools());

		ComponentInjector.setStateStore(instance, provideNetworkClient());


		// This is the only injector with a step beyond the shared base set. It runs after all base
		// setters, so the view already holds its base dependencies when the location is bound. A
		// null here throws only after the base fields are filled.
		CdRenewalFlowBinder.bindLocation(instance, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));

		// The argument itself is returned, not a copy, so chained calls keep working on the same
		// object.
		return instance;
	}

	/**
	 * Base injection only, with the same setter and getter pairing and order as the CD renewal
	 * view but no location binding. A change to the shared set has to be repeated in every
	 * injector in this class.
	 */
	@CanIgnoreReturnValue
	private BalanceTransferOffersFragment injectBalanceTransferOffersFragment(BalanceTransferOffersFragment instance) {
		// The first component getter already stops on a null component, before any field of this
		// fragment is set.
		ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setStorage(instance, provideCommonTools());

		ComponentInjector.setStateStore(instance, provideNetworkClient());


		return instance;
	}

	/**
	 * Base injection for the destination account presenter, with the same steps and order as the
	 * other injectors here. A null from any checked getter stops it partway, leaving earlier
	 * fields set.
	 */
	@CanIgnoreReturnValue
	private DestinationAccountPresenter injectDestinationAccountPresenter(DestinationAccountPresenter instance) {
		ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setStorage(instance, provideCommonTools());

		ComponentInjector.setStateStore(instance, provideNetworkClient());


		return instance;
	}

	/**
	 * Base injection for the new-card request presenter, with steps identical to the other
	 * base-only injectors. The returned value is the argument, so callers may ignore it.
	 */
	@CanIgnoreReturnValue
	private RequestNewCardPresenter injectRequestNewCardPresenter(RequestNewCardPresenter instance) {
		ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setStorage(instance, provideCommonTools());

		ComponentInjector.setStateStore(instance, provideNetworkClient());


		return instance;
	}

	/**
	 * Base injection for the balance transfer request-offer fragment, with steps identical to the
	 * other base-only injectors. A null from any checked getter leaves the fragment partly
	 * injected.
	 */
	@CanIgnoreReturnValue
	private BalanceTransferRequestOfferFragment2 injectBalanceTransferRequestOfferFragment2(BalanceTransferRequestOfferFragment2 instance) {
		ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setStorage(instance, provideCommonTools());

		ComponentInjector.setStateStore(instance, provideNetworkClient());


		return instance;
	}

	/**
	 * Base injection for the international accounts presenter, with steps identical to the other
	 * base-only injectors. The two provider values at the end are stored without a null check.
	 */
	@CanIgnoreReturnValue
	private InternationalAccountsPresenter injectInternationalAccountsPresenter(InternationalAccountsPresenter instance) {
		ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setStorage(instance, provideCommonTools());

		ComponentInjector.setStateStore(instance, provideNetworkClient());


		return instance;
	}

	/**
	 * Base injection for the new-card success presenter, with steps identical to the other
	 * base-only injectors. The same getter-to-setter pairing applies, so keep it aligned with the
	 * rest.
	 */
	@CanIgnoreReturnValue
	private RequestNewCardSuccessPresenter injectRequestNewCardSuccessPresenter(RequestNewCardSuccessPresenter instance) {
		ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setStorage(instance, provideCommonTools());

		ComponentInjector.setStateStore(instance, provideNetworkClient());


		return instance;
	}

	/**
	 * Base injection for the balance transfers summary fragment, with steps identical to the other
	 * base-only injectors. Eleven setters run in a fixed order, and any checked null stops the
	 * rest.
	 */
	@CanIgnoreReturnValue
	private BalanceTransfersSummaryFragment2 injectBalanceTransfersSummaryFragment2(BalanceTransfersSummaryFragment2 instance) {
		ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setAppComponent(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));

		ComponentInjector.setStorage(instance, provideCommonTools());

		ComponentInjector.setStateStore(instance, provideNetworkClient());


		return instance;
	}
}
