package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTrackerFactory;
import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.accounts.AccountTypeLabels;
import com.rensatec.compassBuzz.accounts.AccountTypeLabelsFactory;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.AssistanceMediaPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.UnlockFormPresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageDetailPresenter;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageListPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.DestinationAccountDeletePresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.DestinationAccountDetailPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.TrialDepositVerifyPresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Builds presenters' dependencies from one ActivityComponent. Every inject method reads the
 * component afresh on each call and keeps nothing between calls, so two presenters never share the
 * objects made by provideCommonTools or provideNetworkClient.
 */
public final class ComponentFactory implements Visitor {
  private ActivityComponent component;

  /**
   * The only way to obtain this factory. It holds the component until build copies it into a new
   * ComponentFactory.
   */
  public static final class Builder {
    private ActivityComponent component;

    /**
     * Rejects null at once with a NullPointerException, so an unset component and an explicit null
     * fail in different places.
     */
    public Builder setComponent(ActivityComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Fails with IllegalStateException if setComponent was never called, so every inject method
     * can dereference the component without a null check.
     */
    public Visitor build() {
      if (component == null) {
          throw new IllegalStateException("" + ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new ComponentFactory(this);
    }

    /**
     * Private so instances come only from ComponentFactory.builder().
     */
    private Builder() {}
  }

  /**
   * Fills the presenter in place and hands back the same object, so callers may drop the return
   * value. The first component getter that returns null throws NullPointerException with the
   * message below. Setters that already ran stay applied, so the presenter is left partly
   * populated.
   */
  @CanIgnoreReturnValue
  private TrialDepositVerifyPresenter injectTransferSummary(TrialDepositVerifyPresenter instance) {
    // Nine component getters feed nine setters in a fixed pairing, and the setter names do not
    // follow the getter names. Keep each pair as written when editing, and keep all inject methods
    // matching each other.
    ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setHttpConfig(instance, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setNavigator(instance, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setPreferences(instance, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setAnalytics(instance, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setCrashReporter(instance, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setResponseHandler(instance, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setLogger(instance, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    // These two values are built here, on every injection, rather than read from the component.
    // One injection therefore calls getApplication three times: once above and once inside each
    // provide method.
    ComponentInjector.setStorage(instance, provideCommonTools());
    ComponentInjector.setStateStore(instance, provideNetworkClient());
    return instance;
  }

  /**
   * Entry point for building the factory. A fresh Builder is returned on each call, so builders
   * share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same eleven steps, in the same order, as injectTransferSummary. Only the presenter type
   * differs.
   */
  @CanIgnoreReturnValue
  private DestinationAccountDeletePresenter injectTransferDetail(DestinationAccountDeletePresenter instance) {
    ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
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
   * Same eleven steps, in the same order, as injectTransferSummary.
   */
  @CanIgnoreReturnValue
  private MessageDetailPresenter injectMessageRequest(MessageDetailPresenter instance) {
    ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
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
   * Same eleven steps, in the same order, as injectTransferSummary.
   */
  @CanIgnoreReturnValue
  private UnlockFormPresenter injectEnrollmentForm(UnlockFormPresenter instance) {
    ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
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
   * Returns a new AnalyticsTracker per call. For example, injecting two presenters creates two
   * trackers, each already passed through injectToolsHelper.
   */
  private AnalyticsTracker provideCommonTools() {
    AnalyticsTracker object = AnalyticsTrackerFactory.create(Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    // Runs before the tracker is returned, so setStorage only ever receives an object that has
    // been through injectToolsHelper.
    injectToolsHelper(object);
    return object;
  }

  /**
   * Same eleven steps, in the same order, as injectTransferSummary.
   */
  @CanIgnoreReturnValue
  private DestinationAccountDetailPresenter injectTransferReceipt(DestinationAccountDetailPresenter instance) {
    ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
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
   * Same eleven steps, in the same order, as injectTransferSummary.
   */
  @CanIgnoreReturnValue
  private MessageListPresenter injectMessageDraft(MessageListPresenter instance) {
    ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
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
   * Same eleven steps, in the same order, as injectTransferSummary.
   */
  @CanIgnoreReturnValue
  private AssistanceMediaPresenter injectAssistanceRequest(AssistanceMediaPresenter instance) {
    ComponentInjector.setApplication(instance, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.setSessionManager(instance, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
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
   * Returns a new AccountTypeLabels per call, built from the component's application. A null
   * application throws NullPointerException here before any labels object exists.
   */
  private AccountTypeLabels provideNetworkClient() {
    AccountTypeLabels object = AccountTypeLabelsFactory.create(Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    // Completed before return, so setStateStore never sees an object that has skipped
    // injectHolder.
    injectHolder(object);
    return object;
  }
}
