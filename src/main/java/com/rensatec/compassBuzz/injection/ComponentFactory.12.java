package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.commons.ui.base.ComponentInjector;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.EditPayeeNicknamePresenter;
import com.rensatec.compassBuzz.modules.oao.addresschange.AddressChangeInjector;
import com.rensatec.compassBuzz.modules.oao.addresschange.AddressChangeScreen;
import com.rensatec.compassBuzz.modules.oao.addresschange.UsStateListScreen;
import com.rensatec.compassBuzz.modules.rewards.presenters.SimpleCashBackOfferPresenter;
import com.rensatec.compassBuzz.modules.settings.presenters.DriverLicensePresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.AddDestinationConfirmationPresenter;
import com.rensatec.compassBuzz.modules.transfers.presenters.AddDestinationFormPresenter;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Injects the dependencies provided by the {@link ActivityComponent} into presenters and screens.
 */
public final class ComponentFactory implements Visitor {
  /**
   * Every inject method reads this on its first line. It must be non-null before any of them runs,
   * or the call fails with NullPointerException before any field is injected.
   */
  private ActivityComponent component;

  /**
   * Injects into the given instance in place and returns that same instance, so callers may ignore
   * the result. The order is fixed: the nine component fields first, then the common tools and the
   * network client.
   */
  @CanIgnoreReturnValue
  private SimpleCashBackOfferPresenter injectRewards(SimpleCashBackOfferPresenter presenter) {
    // Each getter result passes through checkNotNull before it is injected. A null throws
    // NullPointerException at that line, so later fields stay unset. Fields set on earlier lines
    // are not undone, which leaves the instance partly injected.
    ComponentInjector.injectApplication(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectCacheComponent(presenter, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectAnalyticsComponent(presenter, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectPreferencesComponent(presenter, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectDialogComponent(presenter, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectNetworkComponent(presenter, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectProviderComponent(presenter, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectServiceComponent(presenter, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectStorageComponent(presenter, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    // The common tools and network client come from this class's own provider methods and skip the
    // null check used for the component getters. Whatever those methods return, null included,
    // reaches the injector unchanged.
    ComponentInjector.injectCommonTools(presenter, provideCommonTools());
    ComponentInjector.injectNetworkClient(presenter, provideNetworkClient());
    // The argument itself is returned, not a new instance, so the caller's reference already holds
    // every injected field.
    return presenter;
  }

  /**
   * The sequence matches injectRewards exactly. Adding or removing a shared field means editing
   * each inject method in this class, or the types will differ in what they receive. The getters
   * are called again on every injection, and this class keeps nothing between calls.
   */
  @CanIgnoreReturnValue
  private DriverLicensePresenter injectSettings(DriverLicensePresenter presenter) {
    ComponentInjector.injectApplication(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectCacheComponent(presenter, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectAnalyticsComponent(presenter, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectPreferencesComponent(presenter, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectDialogComponent(presenter, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectNetworkComponent(presenter, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectProviderComponent(presenter, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectServiceComponent(presenter, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectStorageComponent(presenter, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectCommonTools(presenter, provideCommonTools());
    ComponentInjector.injectNetworkClient(presenter, provideNetworkClient());
    return presenter;
  }

  /**
   * The parameter is named presenter although the type is a screen. It receives the same shared
   * fields as the presenters, with no extra helper.
   */
  @CanIgnoreReturnValue
  private UsStateListScreen injectOaoScreenA(UsStateListScreen presenter) {
    ComponentInjector.injectApplication(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectCacheComponent(presenter, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectAnalyticsComponent(presenter, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectPreferencesComponent(presenter, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectDialogComponent(presenter, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectNetworkComponent(presenter, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectProviderComponent(presenter, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectServiceComponent(presenter, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectStorageComponent(presenter, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectCommonTools(presenter, provideCommonTools());
    ComponentInjector.injectNetworkClient(presenter, provideNetworkClient());
    return presenter;
  }

  /**
   * The same shared sequence as the other methods. A null from any component getter stops
   * injection at that getter, as described in injectRewards.
   */
  @CanIgnoreReturnValue
  private AddDestinationConfirmationPresenter injectTransferScreenA(AddDestinationConfirmationPresenter presenter) {
    ComponentInjector.injectApplication(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectCacheComponent(presenter, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectAnalyticsComponent(presenter, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectPreferencesComponent(presenter, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectDialogComponent(presenter, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectNetworkComponent(presenter, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectProviderComponent(presenter, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectServiceComponent(presenter, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectStorageComponent(presenter, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectCommonTools(presenter, provideCommonTools());
    ComponentInjector.injectNetworkClient(presenter, provideNetworkClient());
    return presenter;
  }

  /**
   * The same shared sequence as the other methods, with nothing specific to this type added.
   */
  @CanIgnoreReturnValue
  private EditPayeeNicknamePresenter injectBillPayment(EditPayeeNicknamePresenter presenter) {
    ComponentInjector.injectApplication(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectCacheComponent(presenter, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectAnalyticsComponent(presenter, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectPreferencesComponent(presenter, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectDialogComponent(presenter, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectNetworkComponent(presenter, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectProviderComponent(presenter, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectServiceComponent(presenter, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectStorageComponent(presenter, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectCommonTools(presenter, provideCommonTools());
    ComponentInjector.injectNetworkClient(presenter, provideNetworkClient());
    return presenter;
  }

  /**
   * The shared sequence runs first, then the image helper is set. This is the only method with a
   * step beyond the shared list, so it needs separate care when that list changes.
   */
  @CanIgnoreReturnValue
  private AddressChangeScreen injectOaoScreenB(AddressChangeScreen presenter) {
    ComponentInjector.injectApplication(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectCacheComponent(presenter, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectAnalyticsComponent(presenter, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectPreferencesComponent(presenter, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectDialogComponent(presenter, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectNetworkComponent(presenter, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectProviderComponent(presenter, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectServiceComponent(presenter, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectStorageComponent(presenter, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectCommonTools(presenter, provideCommonTools());
    ComponentInjector.injectNetworkClient(presenter, provideNetworkClient());
    // Only this type also receives the image helper, and it is set after all the shared fields.
    // The image component gets the same null check, so a null from its getter throws only after
    // every shared field is already set.
    AddressChangeInjector.setHelper(presenter, Preconditions.checkNotNull(component.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
    return presenter;
  }

  /**
   * The same shared sequence as injectTransferScreenA. The two transfer types receive identical
   * fields.
   */
  @CanIgnoreReturnValue
  private AddDestinationFormPresenter injectTransferScreenB(AddDestinationFormPresenter presenter) {
    ComponentInjector.injectApplication(presenter, Preconditions.checkNotNull(component.getApplication(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectCacheComponent(presenter, Preconditions.checkNotNull(component.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectAnalyticsComponent(presenter, Preconditions.checkNotNull(component.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectPreferencesComponent(presenter, Preconditions.checkNotNull(component.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectDialogComponent(presenter, Preconditions.checkNotNull(component.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectNetworkComponent(presenter, Preconditions.checkNotNull(component.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectProviderComponent(presenter, Preconditions.checkNotNull(component.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectServiceComponent(presenter, Preconditions.checkNotNull(component.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectStorageComponent(presenter, Preconditions.checkNotNull(component.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
    ComponentInjector.injectCommonTools(presenter, provideCommonTools());
    ComponentInjector.injectNetworkClient(presenter, provideNetworkClient());
    return presenter;
  }
}
