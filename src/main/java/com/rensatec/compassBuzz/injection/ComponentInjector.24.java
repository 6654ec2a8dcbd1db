package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.NotificationTokens;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.accounts.process.TransactionHoldsProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalListProcess;
import com.rensatec.compassBuzz.modules.mx_pulse.process.BeatsProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Injects the dependencies provided by the app component into process screens.
public final class ComponentInjector implements AppComponent2 {

	/**
	 * Source of every dependency handed out below. It must be set before any inject method runs.
	 * Otherwise the first getter call throws NullPointerException before any field of the screen
	 * is set.
	 */
	private AppComponent component;

	/**
	 * Sets every base-process field on a pulse screen from the component and returns the same
	 * instance, so callers may ignore the result. Each dependency is read from the component at
	 * the moment of injection; this injector keeps no copy of its own.
	 */
	@CanIgnoreReturnValue
	private BeatsProcess injectPulseScreen(BeatsProcess instance) {
		// Each checkNotNull throws NullPointerException with the given message when the component
		// returns null. The cast throws ClassCastException when the returned object is not of the
		// named type. Setters that ran before the failing line are not undone, so the instance is
		// left partly injected and should not be used.
		BaseProcessInjector.setApp(instance, (com.rensatec.compassBuzz.BuzzApplication) Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setSessionManager(instance, (SessionManager) Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setNetworkClient(instance, (com.rensatec.compassBuzz.di.ApiClient) Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setAnalytics(instance, (com.rensatec.compassBuzz.commons.tools.tracking.MatTracker) Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setLoadingIndicator(instance, (ProgressIndicatorHelper) Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setStorage(instance, (AlertHelper) Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setMenuManager(instance, (AccountMenuBuilder) Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setMenu(instance, (ActionBarMenuController) Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setDialogs(instance, (LanguageManager) Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setTimer(instance, (com.rensatec.compassBuzz.commons.tools.PreferencesStore) Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setCache(instance, (AccountListPresenter) Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setDataStore(instance, (QuickViewPreferences) Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setBannerManager(instance, (RemoteConfig) Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setDataLoader(instance, (com.rensatec.compassBuzz.commons.tools.rows.BankerSession) Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setJsonLoader(instance, (NotificationTokens) Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setSettings(instance, (LateralMenuController) Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setNavigator(instance, (Navigator) Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setSession(instance, (FragmentNavigator) Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
		// Logger and result handler come from this injector's own provideTools and provideHelper,
		// not from the component. They are passed on without the null check applied to the other
		// fields.
		BaseProcessInjector.setLogger(instance, this.provideTools());
		BaseProcessInjector.setResultHandler(instance, this.provideHelper());
		// Calendar is set last. A null calendar therefore fails only after every other field on
		// the instance has already been set.
		BaseProcessInjector.setCalendar(instance, (com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar) Preconditions.checkNotNull(component.getCalendarComponent(), "Cannot return null from a non-@Nullable component method"));
		// Returns the argument itself, so the caller's reference and the result are the same
		// object.
		return instance;
	}

	/**
	 * Same sequence as injectPulseScreen, for international list screens. The three inject methods
	 * set the same fields from the same sources in the same order. A field added to or removed
	 * from one should be matched in the others, so every process screen starts with the same
	 * dependencies and fails at the same point on a null.
	 */
	@CanIgnoreReturnValue
	private InternationalListProcess injectInternationalsScreen(InternationalListProcess instance) {
		BaseProcessInjector.setApp(instance, (com.rensatec.compassBuzz.BuzzApplication) Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setSessionManager(instance, (SessionManager) Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setNetworkClient(instance, (com.rensatec.compassBuzz.di.ApiClient) Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setAnalytics(instance, (com.rensatec.compassBuzz.commons.tools.tracking.MatTracker) Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setLoadingIndicator(instance, (ProgressIndicatorHelper) Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setStorage(instance, (AlertHelper) Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setMenuManager(instance, (AccountMenuBuilder) Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setMenu(instance, (ActionBarMenuController) Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setDialogs(instance, (LanguageManager) Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setTimer(instance, (com.rensatec.compassBuzz.commons.tools.PreferencesStore) Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setCache(instance, (AccountListPresenter) Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setDataStore(instance, (QuickViewPreferences) Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setBannerManager(instance, (RemoteConfig) Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setDataLoader(instance, (com.rensatec.compassBuzz.commons.tools.rows.BankerSession) Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setJsonLoader(instance, (NotificationTokens) Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setSettings(instance, (LateralMenuController) Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setNavigator(instance, (Navigator) Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setSession(instance, (FragmentNavigator) Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setLogger(instance, this.provideTools());
		BaseProcessInjector.setResultHandler(instance, this.provideHelper());
		BaseProcessInjector.setCalendar(instance, (com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar) Preconditions.checkNotNull(component.getCalendarComponent(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}

	/**
	 * Same sequence again, for transaction holds screens. The null, cast and partial-injection
	 * rules noted at injectPulseScreen apply here unchanged.
	 */
	@CanIgnoreReturnValue
	private TransactionHoldsProcess injectAccountsScreen(TransactionHoldsProcess instance) {
		BaseProcessInjector.setApp(instance, (com.rensatec.compassBuzz.BuzzApplication) Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setSessionManager(instance, (SessionManager) Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setNetworkClient(instance, (com.rensatec.compassBuzz.di.ApiClient) Preconditions.checkNotNull(component.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setAnalytics(instance, (com.rensatec.compassBuzz.commons.tools.tracking.MatTracker) Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setLoadingIndicator(instance, (ProgressIndicatorHelper) Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setStorage(instance, (AlertHelper) Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setMenuManager(instance, (AccountMenuBuilder) Preconditions.checkNotNull(component.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setMenu(instance, (ActionBarMenuController) Preconditions.checkNotNull(component.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setDialogs(instance, (LanguageManager) Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setTimer(instance, (com.rensatec.compassBuzz.commons.tools.PreferencesStore) Preconditions.checkNotNull(component.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setCache(instance, (AccountListPresenter) Preconditions.checkNotNull(component.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setDataStore(instance, (QuickViewPreferences) Preconditions.checkNotNull(component.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setBannerManager(instance, (RemoteConfig) Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setDataLoader(instance, (com.rensatec.compassBuzz.commons.tools.rows.BankerSession) Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setJsonLoader(instance, (NotificationTokens) Preconditions.checkNotNull(component.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setSettings(instance, (LateralMenuController) Preconditions.checkNotNull(component.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setNavigator(instance, (Navigator) Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setSession(instance, (FragmentNavigator) Preconditions.checkNotNull(component.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
		BaseProcessInjector.setLogger(instance, this.provideTools());
		BaseProcessInjector.setResultHandler(instance, this.provideHelper());
		BaseProcessInjector.setCalendar(instance, (com.rensatec.compassBuzz.commons.tools.rows.HolidayCalendar) Preconditions.checkNotNull(component.getCalendarComponent(), "Cannot return null from a non-@Nullable component method"));
		return instance;
	}
}
