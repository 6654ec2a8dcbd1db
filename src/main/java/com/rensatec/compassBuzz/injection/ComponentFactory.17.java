package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.tracking.MatTracker;
import com.rensatec.compassBuzz.commons.tools.navigation.FragmentNavigator;
import com.rensatec.compassBuzz.commons.tools.navigation.Navigator;
import com.rensatec.compassBuzz.commons.tools.rows.BankerSession;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.modules.approvals.detail.ApproveTransactionDetailPresenter;
import com.rensatec.compassBuzz.modules.forgot_password.presenter.ConfirmAccountFragment;
import com.rensatec.compassBuzz.modules.forgot_username.presenter.ForgotUsernamePresenter;
import com.rensatec.compassBuzz.modules.oao.addresschange.OaoProductsPresenter;
import com.rensatec.compassBuzz.modules.oao.addresschange.OaoProductsPresenterHelper;
import com.rensatec.compassBuzz.modules.oao.addresschange.ProductListFragment;
import com.rensatec.compassBuzz.modules.oao.addresschange.ProductListFragmentHelper;
import com.rensatec.compassBuzz.modules.quickview.ui.QuickViewAccountsScreen;
import com.rensatec.compassBuzz.modules.quickview.ui.QuickViewTransactionsScreen;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the fields of each supported screen and presenter from the activity component, with one
 * private method per target type. Every method runs the same eleven shared steps in the same
 * order: nine values from the component, then two from this class. They differ only in an optional
 * trailing type-specific step, so a new shared member has to be added to all seven methods to keep
 * them alike.
 */
public final class ComponentFactory implements Visitor {
  /**
   * Every inject method reads this field on each call and never keeps what the getters return.
   * Whether two targets get the same object is therefore decided by the component's getters, not
   * here. The field has to be set before any inject method runs, since every method starts by
   * calling a getter on it.
   */
  private ActivityComponent component;

  /**
   * Injects a ProductListFragment with the eleven shared members, then its BankerSession. It
   * returns the same instance it was given, so a caller can chain the call or ignore the result.
   */
  @CanIgnoreReturnValue
  private ProductListFragment injectOaoFragmentA(ProductListFragment instance) {
    BuzzApplication application = component.getApplication();
    // checkNotNull throws NullPointerException with this message when the component returns null.
    // Each value is stored right after its check. A failure therefore leaves the members before it
    // set and those after it untouched, and the instance stays half injected.
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectSessionManager(instance, (SessionManager) sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectMatTracker(instance, (MatTracker) matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    // The getter names do not follow the types they return. For example, the Navigator comes from
    // getNetworkComponent and the FragmentNavigator from getProviderComponent. Keep each getter
    // paired with the inject call it feeds when reordering or adding steps.
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectFragmentNavigator(instance, (FragmentNavigator) fragmentNavigator);
    RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectRemoteConfig(instance, (RemoteConfig) remoteConfig);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectLanguageManager(instance, (LanguageManager) languageManager);
    // These two values come from this class rather than from the component, and they are passed on
    // without a null check, unlike every component value above. Both are requested again on every
    // injection.
    ComponentInjector.injectCommonTools(instance, provideCommonTools());
    ComponentInjector.injectNetworkClient(instance, provideNetworkClient());
    // The type-specific step runs only after all shared members are in place. A null BankerSession
    // therefore fails the method with the shared fields already set.
    BankerSession bankerSession = component.getImageComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    // This member is set through ProductListFragmentHelper rather than ComponentInjector. It is
    // the one member the shared steps do not cover for this type.
    ProductListFragmentHelper.setConfiguration(instance, (BankerSession) bankerSession);
    return instance;
  }

  /**
   * Injects a ConfirmAccountFragment with the eleven shared members only; it receives no
   * BankerSession.
   */
  @CanIgnoreReturnValue
  private ConfirmAccountFragment injectForgotPasswordView(ConfirmAccountFragment instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectSessionManager(instance, (SessionManager) sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectMatTracker(instance, (MatTracker) matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectFragmentNavigator(instance, (FragmentNavigator) fragmentNavigator);
    RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectRemoteConfig(instance, (RemoteConfig) remoteConfig);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectLanguageManager(instance, (LanguageManager) languageManager);
    ComponentInjector.injectCommonTools(instance, provideCommonTools());
    ComponentInjector.injectNetworkClient(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Injects a QuickViewAccountsScreen with the shared members only, in the same order as every
   * other method.
   */
  @CanIgnoreReturnValue
  private QuickViewAccountsScreen injectQuickviewViewA(QuickViewAccountsScreen instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectSessionManager(instance, (SessionManager) sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectMatTracker(instance, (MatTracker) matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectFragmentNavigator(instance, (FragmentNavigator) fragmentNavigator);
    RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectRemoteConfig(instance, (RemoteConfig) remoteConfig);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectLanguageManager(instance, (LanguageManager) languageManager);
    ComponentInjector.injectCommonTools(instance, provideCommonTools());
    ComponentInjector.injectNetworkClient(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Injects an OaoProductsPresenter with the shared members, then its BankerSession. It mirrors
   * the ProductListFragment method except for the helper used in the last step.
   */
  @CanIgnoreReturnValue
  private OaoProductsPresenter injectOaoFragmentB(OaoProductsPresenter instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectSessionManager(instance, (SessionManager) sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectMatTracker(instance, (MatTracker) matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectFragmentNavigator(instance, (FragmentNavigator) fragmentNavigator);
    RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectRemoteConfig(instance, (RemoteConfig) remoteConfig);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectLanguageManager(instance, (LanguageManager) languageManager);
    ComponentInjector.injectCommonTools(instance, provideCommonTools());
    ComponentInjector.injectNetworkClient(instance, provideNetworkClient());
    // Same BankerSession source as for ProductListFragment, read again from the component for this
    // call.
    BankerSession bankerSession = component.getImageComponent();
    Preconditions.checkNotNull(bankerSession, "Cannot return null from a non-@Nullable component method");
    // Set through OaoProductsPresenterHelper.setSession, so this type and ProductListFragment
    // receive the session through different helpers. A change to one helper does not carry over to
    // the other type.
    OaoProductsPresenterHelper.setSession(instance, (BankerSession) bankerSession);
    return instance;
  }

  /**
   * Injects a ForgotUsernamePresenter with the shared members only.
   */
  @CanIgnoreReturnValue
  private ForgotUsernamePresenter injectForgotUsernameView(ForgotUsernamePresenter instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectSessionManager(instance, (SessionManager) sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectMatTracker(instance, (MatTracker) matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectFragmentNavigator(instance, (FragmentNavigator) fragmentNavigator);
    RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectRemoteConfig(instance, (RemoteConfig) remoteConfig);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectLanguageManager(instance, (LanguageManager) languageManager);
    ComponentInjector.injectCommonTools(instance, provideCommonTools());
    ComponentInjector.injectNetworkClient(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Injects a QuickViewTransactionsScreen with the shared members only.
   */
  @CanIgnoreReturnValue
  private QuickViewTransactionsScreen injectQuickviewViewB(QuickViewTransactionsScreen instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectSessionManager(instance, (SessionManager) sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectMatTracker(instance, (MatTracker) matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectFragmentNavigator(instance, (FragmentNavigator) fragmentNavigator);
    RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectRemoteConfig(instance, (RemoteConfig) remoteConfig);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectLanguageManager(instance, (LanguageManager) languageManager);
    ComponentInjector.injectCommonTools(instance, provideCommonTools());
    ComponentInjector.injectNetworkClient(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Injects an ApproveTransactionDetailPresenter with the shared members only.
   */
  @CanIgnoreReturnValue
  private ApproveTransactionDetailPresenter injectApprovalsView(ApproveTransactionDetailPresenter instance) {
    BuzzApplication application = component.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectApplication(instance, (BuzzApplication) application);
    SessionManager sessionManager = component.getCacheComponent();
    Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectSessionManager(instance, (SessionManager) sessionManager);
    MatTracker matTracker = component.getAnalyticsComponent();
    Preconditions.checkNotNull(matTracker, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectMatTracker(instance, (MatTracker) matTracker);
    ProgressIndicatorHelper progressIndicatorHelper = component.getPreferencesComponent();
    Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectProgressIndicatorHelper(instance, (ProgressIndicatorHelper) progressIndicatorHelper);
    AlertHelper alertHelper = component.getDialogComponent();
    Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectAlertHelper(instance, (AlertHelper) alertHelper);
    Navigator navigator = component.getNetworkComponent();
    Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectNavigator(instance, (Navigator) navigator);
    FragmentNavigator fragmentNavigator = component.getProviderComponent();
    Preconditions.checkNotNull(fragmentNavigator, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectFragmentNavigator(instance, (FragmentNavigator) fragmentNavigator);
    RemoteConfig remoteConfig = component.getServiceComponent();
    Preconditions.checkNotNull(remoteConfig, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectRemoteConfig(instance, (RemoteConfig) remoteConfig);
    LanguageManager languageManager = component.getStorageComponent();
    Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
    ComponentInjector.injectLanguageManager(instance, (LanguageManager) languageManager);
    ComponentInjector.injectCommonTools(instance, provideCommonTools());
    ComponentInjector.injectNetworkClient(instance, provideNetworkClient());
    return instance;
  }

}
