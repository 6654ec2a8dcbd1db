package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTrackerInjector;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.Preferences;
import com.rensatec.compassBuzz.commons.tools.http.HttpConfig;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.commons.tools.tracking.AnalyticsReporter;
import com.rensatec.compassBuzz.commons.tools.tracking.CrashReporter;
import com.rensatec.compassBuzz.injection.AppComponent;
import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.accounts.AccountTypeLabels;
import com.rensatec.compassBuzz.accounts.AccountTypeLabelsInjector;
import com.rensatec.compassBuzz.injection.network.ResponseHandler;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.EbillPaymentPresenter;
import com.rensatec.compassBuzz.modules.financialtools.presenters.ManageWidgetPresenter;
import com.rensatec.compassBuzz.modules.financialtools.presenters.MasterWidgetPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.ContactPhonePresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.EmailPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.AddSourceFormPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.DomesticTransferFormPresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Member injection for the views and helpers built by this component; dependencies come from the parent component.
public final class ComponentFactory implements Visitor {
	/**
	 * Parent component that every inject method reads from. It must be non-null before any of them
	 * runs, since each one dereferences it on its first line. Nothing it returns is cached here,
	 * so every injection asks the component again.
	 */
	private ActivityComponent component;

	/**
	 * AccountTypeLabels gets only the app component and none of the ComponentInjector fields the
	 * presenters receive. If appComponent() returns null, the check throws before the target is
	 * touched.
	 */
	@CanIgnoreReturnValue
	private AccountTypeLabels injectHolder(AccountTypeLabels target) {
		AppComponent appComponent = component.appComponent();
		Preconditions.checkNotNull(appComponent, "Cannot return null from a non-@Nullable component method");
		AccountTypeLabelsInjector.injectLabelProvider(target, appComponent);
		return target;
	}

	/**
	 * Sets eleven presenter fields through ComponentInjector, always in this order. The five other
	 * presenter methods below run the same sequence, so every presenter type gets the same set of
	 * fields. A dependency added to one should be added to all six.
	 */
	@CanIgnoreReturnValue
	private AddSourceFormPresenter injectTransferForm(AddSourceFormPresenter target) {
		BuzzApplication application = component.application();
		// Each value is fetched and checked just before its setter. A null from the component
		// throws NullPointerException after the earlier setters have already run, so the target is
		// left partly injected and should not be used.
		Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setApplication(target, application);
		AppComponent appComponent = component.appComponent();
		Preconditions.checkNotNull(appComponent, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setAppComponent(target, appComponent);
		HttpConfig httpConfig = component.httpConfig();
		Preconditions.checkNotNull(httpConfig, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setHttpConfig(target, httpConfig);
		Navigator navigator = component.navigator();
		Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setNavigator(target, navigator);
		Preferences preferences = component.preferences();
		Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setPreferences(target, preferences);
		AnalyticsReporter analyticsReporter = component.analyticsReporter();
		Preconditions.checkNotNull(analyticsReporter, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setAnalytics(target, analyticsReporter);
		CrashReporter crashReporter = component.crashReporter();
		Preconditions.checkNotNull(crashReporter, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setCrashReporter(target, crashReporter);
		ResponseHandler responseHandler = component.responseHandler();
		Preconditions.checkNotNull(responseHandler, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setResponseHandler(target, responseHandler);
		LanguageManager languageManager = component.languageManager();
		Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
		// setLogger is passed the LanguageManager here, and the same pairing appears in every
		// presenter method.
		ComponentInjector.setLogger(target, languageManager);
		// These last two values come from this class's own provide methods. Unlike the nine above,
		// they are passed on without a null check.
		ComponentInjector.setStorage(target, provideCommonTools());
		ComponentInjector.setStateStore(target, provideNetworkClient());
		// The same instance that came in is returned, filled in place. Callers may ignore the
		// result, as @CanIgnoreReturnValue allows.
		return target;
	}

	/**
	 * Same eleven steps, in the same order, as injectTransferForm, applied to the bill payment
	 * presenter.
	 */
	@CanIgnoreReturnValue
	private EbillPaymentPresenter injectBillPaymentScreen(EbillPaymentPresenter target) {
		BuzzApplication application = component.application();
		Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setApplication(target, application);
		AppComponent appComponent = component.appComponent();
		Preconditions.checkNotNull(appComponent, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setAppComponent(target, appComponent);
		HttpConfig httpConfig = component.httpConfig();
		Preconditions.checkNotNull(httpConfig, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setHttpConfig(target, httpConfig);
		Navigator navigator = component.navigator();
		Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setNavigator(target, navigator);
		Preferences preferences = component.preferences();
		Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setPreferences(target, preferences);
		AnalyticsReporter analyticsReporter = component.analyticsReporter();
		Preconditions.checkNotNull(analyticsReporter, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setAnalytics(target, analyticsReporter);
		CrashReporter crashReporter = component.crashReporter();
		Preconditions.checkNotNull(crashReporter, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setCrashReporter(target, crashReporter);
		ResponseHandler responseHandler = component.responseHandler();
		Preconditions.checkNotNull(responseHandler, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setResponseHandler(target, responseHandler);
		LanguageManager languageManager = component.languageManager();
		Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setLogger(target, languageManager);
		ComponentInjector.setStorage(target, provideCommonTools());
		ComponentInjector.setStateStore(target, provideNetworkClient());
		return target;
	}

	/**
	 * Same eleven steps, in the same order, as injectTransferForm, applied to the email presenter.
	 */
	@CanIgnoreReturnValue
	private EmailPresenter injectSettingsView(EmailPresenter target) {
		BuzzApplication application = component.application();
		Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setApplication(target, application);
		AppComponent appComponent = component.appComponent();
		Preconditions.checkNotNull(appComponent, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setAppComponent(target, appComponent);
		HttpConfig httpConfig = component.httpConfig();
		Preconditions.checkNotNull(httpConfig, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setHttpConfig(target, httpConfig);
		Navigator navigator = component.navigator();
		Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setNavigator(target, navigator);
		Preferences preferences = component.preferences();
		Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setPreferences(target, preferences);
		AnalyticsReporter analyticsReporter = component.analyticsReporter();
		Preconditions.checkNotNull(analyticsReporter, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setAnalytics(target, analyticsReporter);
		CrashReporter crashReporter = component.crashReporter();
		Preconditions.checkNotNull(crashReporter, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setCrashReporter(target, crashReporter);
		ResponseHandler responseHandler = component.responseHandler();
		Preconditions.checkNotNull(responseHandler, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setResponseHandler(target, responseHandler);
		LanguageManager languageManager = component.languageManager();
		Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setLogger(target, languageManager);
		ComponentInjector.setStorage(target, provideCommonTools());
		ComponentInjector.setStateStore(target, provideNetworkClient());
		return target;
	}

	/**
	 * Same eleven steps, in the same order, as injectTransferForm, applied to the domestic
	 * transfer form presenter.
	 */
	@CanIgnoreReturnValue
	private DomesticTransferFormPresenter injectTransferView(DomesticTransferFormPresenter target) {
		BuzzApplication application = component.application();
		Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setApplication(target, application);
		AppComponent appComponent = component.appComponent();
		Preconditions.checkNotNull(appComponent, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setAppComponent(target, appComponent);
		HttpConfig httpConfig = component.httpConfig();
		Preconditions.checkNotNull(httpConfig, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setHttpConfig(target, httpConfig);
		Navigator navigator = component.navigator();
		Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setNavigator(target, navigator);
		Preferences preferences = component.preferences();
		Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setPreferences(target, preferences);
		AnalyticsReporter analyticsReporter = component.analyticsReporter();
		Preconditions.checkNotNull(analyticsReporter, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setAnalytics(target, analyticsReporter);
		CrashReporter crashReporter = component.crashReporter();
		Preconditions.checkNotNull(crashReporter, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setCrashReporter(target, crashReporter);
		ResponseHandler responseHandler = component.responseHandler();
		Preconditions.checkNotNull(responseHandler, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setResponseHandler(target, responseHandler);
		LanguageManager languageManager = component.languageManager();
		Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setLogger(target, languageManager);
		ComponentInjector.setStorage(target, provideCommonTools());
		ComponentInjector.setStateStore(target, provideNetworkClient());
		return target;
	}

	/**
	 * Same eleven steps, in the same order, as injectTransferForm, applied to the master widget
	 * presenter.
	 */
	@CanIgnoreReturnValue
	private MasterWidgetPresenter injectFinancialToolView(MasterWidgetPresenter target) {
		BuzzApplication application = component.application();
		Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setApplication(target, application);
		AppComponent appComponent = component.appComponent();
		Preconditions.checkNotNull(appComponent, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setAppComponent(target, appComponent);
		HttpConfig httpConfig = component.httpConfig();
		Preconditions.checkNotNull(httpConfig, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setHttpConfig(target, httpConfig);
		Navigator navigator = component.navigator();
		Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setNavigator(target, navigator);
		Preferences preferences = component.preferences();
		Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setPreferences(target, preferences);
		AnalyticsReporter analyticsReporter = component.analyticsReporter();
		Preconditions.checkNotNull(analyticsReporter, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setAnalytics(target, analyticsReporter);
		CrashReporter crashReporter = component.crashReporter();
		Preconditions.checkNotNull(crashReporter, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setCrashReporter(target, crashReporter);
		ResponseHandler responseHandler = component.responseHandler();
		Preconditions.checkNotNull(responseHandler, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setResponseHandler(target, responseHandler);
		LanguageManager languageManager = component.languageManager();
		Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setLogger(target, languageManager);
		ComponentInjector.setStorage(target, provideCommonTools());
		ComponentInjector.setStateStore(target, provideNetworkClient());
		return target;
	}

	/**
	 * Same eleven steps, in the same order, as injectTransferForm, applied to the contact phone
	 * presenter.
	 */
	@CanIgnoreReturnValue
	private ContactPhonePresenter injectSettingsPresenter(ContactPhonePresenter target) {
		BuzzApplication application = component.application();
		Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setApplication(target, application);
		AppComponent appComponent = component.appComponent();
		Preconditions.checkNotNull(appComponent, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setAppComponent(target, appComponent);
		HttpConfig httpConfig = component.httpConfig();
		Preconditions.checkNotNull(httpConfig, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setHttpConfig(target, httpConfig);
		Navigator navigator = component.navigator();
		Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setNavigator(target, navigator);
		Preferences preferences = component.preferences();
		Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setPreferences(target, preferences);
		AnalyticsReporter analyticsReporter = component.analyticsReporter();
		Preconditions.checkNotNull(analyticsReporter, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setAnalytics(target, analyticsReporter);
		CrashReporter crashReporter = component.crashReporter();
		Preconditions.checkNotNull(crashReporter, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setCrashReporter(target, crashReporter);
		ResponseHandler responseHandler = component.responseHandler();
		Preconditions.checkNotNull(responseHandler, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setResponseHandler(target, responseHandler);
		LanguageManager languageManager = component.languageManager();
		Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setLogger(target, languageManager);
		ComponentInjector.setStorage(target, provideCommonTools());
		ComponentInjector.setStateStore(target, provideNetworkClient());
		return target;
	}

	/**
	 * Fills three tracker fields: the app component as customer, the banker session as officer,
	 * and the language manager. This is the only method here that requests the banker session.
	 */
	@CanIgnoreReturnValue
	private AnalyticsTracker injectToolsHelperTracker(AnalyticsTracker tracker) {
		AppComponent appComponent = component.appComponent();
		Preconditions.checkNotNull(appComponent, "Cannot return null from a non-@Nullable component method");
		AnalyticsTrackerInjector.setCustomer(tracker, appComponent);
		// A null session throws after setCustomer has already run, leaving the tracker with a
		// customer but no officer or language.
		BankerSession bankerSession = component.bankerSession();
		Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
		AnalyticsTrackerInjector.setOfficer(tracker, bankerSession);
		LanguageManager languageManager = component.languageManager();
		Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
		AnalyticsTrackerInjector.setLanguage(tracker, languageManager);
		return tracker;
	}

	/**
	 * Same eleven steps, in the same order, as injectTransferForm, applied to the manage widget
	 * presenter.
	 */
	@CanIgnoreReturnValue
	private ManageWidgetPresenter injectFinancialToolPresenter(ManageWidgetPresenter target) {
		BuzzApplication application = component.application();
		Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setApplication(target, application);
		AppComponent appComponent = component.appComponent();
		Preconditions.checkNotNull(appComponent, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setAppComponent(target, appComponent);
		HttpConfig httpConfig = component.httpConfig();
		Preconditions.checkNotNull(httpConfig, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setHttpConfig(target, httpConfig);
		Navigator navigator = component.navigator();
		Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setNavigator(target, navigator);
		Preferences preferences = component.preferences();
		Preconditions.checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setPreferences(target, preferences);
		AnalyticsReporter analyticsReporter = component.analyticsReporter();
		Preconditions.checkNotNull(analyticsReporter, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setAnalytics(target, analyticsReporter);
		CrashReporter crashReporter = component.crashReporter();
		Preconditions.checkNotNull(crashReporter, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setCrashReporter(target, crashReporter);
		ResponseHandler responseHandler = component.responseHandler();
		Preconditions.checkNotNull(responseHandler, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setResponseHandler(target, responseHandler);
		LanguageManager languageManager = component.languageManager();
		Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
		ComponentInjector.setLogger(target, languageManager);
		ComponentInjector.setStorage(target, provideCommonTools());
		ComponentInjector.setStateStore(target, provideNetworkClient());
		return target;
	}
}
