package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.AlertHelper;
import com.rensatec.compassBuzz.commons.tools.LanguageManager;
import com.rensatec.compassBuzz.commons.tools.ProgressIndicatorHelper;
import com.rensatec.compassBuzz.commons.tools.device.DevicePermissions;
import com.rensatec.compassBuzz.commons.tools.device.WifiHelper;
import com.rensatec.compassBuzz.commons.tools.notifications.NotificationHelper;
import com.rensatec.compassBuzz.commons.tools.storage.MetaDataStore;
import com.rensatec.compassBuzz.core.CacheHelper;
import com.rensatec.compassBuzz.core.base.BasePresenterInjector;
import com.rensatec.compassBuzz.core.security.CryptoHelper;
import com.rensatec.compassBuzz.modules.balance_transfer.past_status.PastBalanceTransfersPresenter;
import com.rensatec.compassBuzz.modules.bill_payments.presenters.BillPayPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.EnrollConfirmationPresenter;
import com.rensatec.compassBuzz.modules.enrollment.steps.OnlyQuestionsPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.AddDestinationConfirmationPresenter;
import com.rensatec.compassBuzz.modules.internationals.presenters.AddDestinationFormPresenter;
import com.rensatec.compassBuzz.modules.notification.screens.EnablePushInjector;
import com.rensatec.compassBuzz.modules.notification.screens.EnablePushNotificationsScreen;
import com.rensatec.compassBuzz.modules.notification.screens.WidgetPushInjector;
import com.rensatec.compassBuzz.modules.notification.screens.WidgetPushScreen;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Component implementation that injects the shared base dependencies into presenters.
 */
public final class ComponentFactory implements Visitor {
 /**
  * Every inject method reads all of its dependencies from this component. It has to be set before
  * the first inject call, or the first getter call throws NullPointerException before anything is
  * written to the instance.
  */
 private ActivityComponent component;

 /**
  * Injects EnablePushNotificationsScreen. It sets the shared base dependencies and then the
  * MetaDataStore. The instance passed in is returned unchanged in identity, so callers may ignore
  * the result or chain on it.
  */
 @CanIgnoreReturnValue
 private EnablePushNotificationsScreen injectEnablePushNotificationsScreen(EnablePushNotificationsScreen instance) {
  // All inject methods set the base dependencies in one fixed order: application, cache,
  // notifications, progress indicator, alerts, permissions, Wi-Fi, crypto, language, common tools,
  // network client. Keep new shared fields in the same place in every method, so a null getter
  // leaves every presenter type in the same partial state.
  BuzzApplication application = component.getApplication();
  // Each getter's result is checked before its setter runs, so a null fails here with
  // NullPointerException and this message. Setters that already ran stay applied, which leaves the
  // instance partly injected. The same holds for every check in every method below.
  Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setApplication(instance, application);
  CacheHelper cacheHelper = component.getCacheHelper();
  Preconditions.checkNotNull(cacheHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setCacheHelper(instance, cacheHelper);
  NotificationHelper notificationHelper = component.getNotificationHelper();
  Preconditions.checkNotNull(notificationHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setNotificationHelper(instance, notificationHelper);
  ProgressIndicatorHelper progressIndicatorHelper = component.getProgressIndicatorHelper();
  Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setProgressIndicatorHelper(instance, progressIndicatorHelper);
  AlertHelper alertHelper = component.getAlertHelper();
  Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setAlertHelper(instance, alertHelper);
  DevicePermissions devicePermissions = component.getDevicePermissions();
  Preconditions.checkNotNull(devicePermissions, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setDevicePermissions(instance, devicePermissions);
  WifiHelper wifiHelper = component.getWifiHelper();
  Preconditions.checkNotNull(wifiHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setWifiHelper(instance, wifiHelper);
  CryptoHelper cryptoHelper = component.getCryptoHelper();
  Preconditions.checkNotNull(cryptoHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setCryptoHelper(instance, cryptoHelper);
  LanguageManager languageManager = component.getLanguageManager();
  Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setLanguageManager(instance, languageManager);
  // These two values are passed straight through with no null check, unlike the component getters
  // above. A null from either provider reaches the instance unchanged.
  BasePresenterInjector.setCommonTools(instance, provideCommonTools());
  BasePresenterInjector.setNetworkClient(instance, provideNetworkClient());
  // The screen-specific MetaDataStore is fetched only after all the shared base fields are set. If
  // it is null, the screen keeps its base dependencies but never receives the store.
  MetaDataStore metaDataStore = component.getMetaDataStore();
  Preconditions.checkNotNull(metaDataStore, "Cannot return null from a non-@Nullable component method");
  // The store goes through EnablePushInjector rather than BasePresenterInjector, because only this
  // screen and WidgetPushScreen take a MetaDataStore. Presenters that need it must be listed here
  // explicitly. Adding it to the base sequence would give it to every presenter.
  EnablePushInjector.setMetaDataStore(instance, metaDataStore);
  // This is the same object that was passed in, with its fields now populated. No new instance is
  // created.
  return instance;
 }

 /**
  * Injects OnlyQuestionsPresenter with the shared base dependencies only. It takes no
  * screen-specific fields, so the method ends right after the network client.
  */
 @CanIgnoreReturnValue
 private OnlyQuestionsPresenter injectOnlyQuestionsPresenter(OnlyQuestionsPresenter instance) {
  BuzzApplication application = component.getApplication();
  Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setApplication(instance, application);
  CacheHelper cacheHelper = component.getCacheHelper();
  Preconditions.checkNotNull(cacheHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setCacheHelper(instance, cacheHelper);
  NotificationHelper notificationHelper = component.getNotificationHelper();
  Preconditions.checkNotNull(notificationHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setNotificationHelper(instance, notificationHelper);
  ProgressIndicatorHelper progressIndicatorHelper = component.getProgressIndicatorHelper();
  Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setProgressIndicatorHelper(instance, progressIndicatorHelper);
  AlertHelper alertHelper = component.getAlertHelper();
  Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setAlertHelper(instance, alertHelper);
  DevicePermissions devicePermissions = component.getDevicePermissions();
  Preconditions.checkNotNull(devicePermissions, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setDevicePermissions(instance, devicePermissions);
  WifiHelper wifiHelper = component.getWifiHelper();
  Preconditions.checkNotNull(wifiHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setWifiHelper(instance, wifiHelper);
  CryptoHelper cryptoHelper = component.getCryptoHelper();
  Preconditions.checkNotNull(cryptoHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setCryptoHelper(instance, cryptoHelper);
  LanguageManager languageManager = component.getLanguageManager();
  Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setLanguageManager(instance, languageManager);
  BasePresenterInjector.setCommonTools(instance, provideCommonTools());
  BasePresenterInjector.setNetworkClient(instance, provideNetworkClient());
  // The base sequence ends here for presenters without extra fields. Any dependency added to a
  // subclass must be set after this point in that presenter's method.
  return instance;
 }

 /**
  * Injects AddDestinationConfirmationPresenter with the shared base dependencies only. It has the
  * same order and null rules as the other presenter methods.
  */
 @CanIgnoreReturnValue
 private AddDestinationConfirmationPresenter injectAddDestinationConfirmationPresenter(AddDestinationConfirmationPresenter instance) {
  BuzzApplication application = component.getApplication();
  Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setApplication(instance, application);
  CacheHelper cacheHelper = component.getCacheHelper();
  Preconditions.checkNotNull(cacheHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setCacheHelper(instance, cacheHelper);
  NotificationHelper notificationHelper = component.getNotificationHelper();
  Preconditions.checkNotNull(notificationHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setNotificationHelper(instance, notificationHelper);
  ProgressIndicatorHelper progressIndicatorHelper = component.getProgressIndicatorHelper();
  Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setProgressIndicatorHelper(instance, progressIndicatorHelper);
  AlertHelper alertHelper = component.getAlertHelper();
  Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setAlertHelper(instance, alertHelper);
  DevicePermissions devicePermissions = component.getDevicePermissions();
  Preconditions.checkNotNull(devicePermissions, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setDevicePermissions(instance, devicePermissions);
  WifiHelper wifiHelper = component.getWifiHelper();
  Preconditions.checkNotNull(wifiHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setWifiHelper(instance, wifiHelper);
  CryptoHelper cryptoHelper = component.getCryptoHelper();
  Preconditions.checkNotNull(cryptoHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setCryptoHelper(instance, cryptoHelper);
  LanguageManager languageManager = component.getLanguageManager();
  Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setLanguageManager(instance, languageManager);
  BasePresenterInjector.setCommonTools(instance, provideCommonTools());
  BasePresenterInjector.setNetworkClient(instance, provideNetworkClient());
  return instance;
 }

 /**
  * Injects WidgetPushScreen. It takes the base dependencies plus a MetaDataStore, like
  * EnablePushNotificationsScreen.
  */
 @CanIgnoreReturnValue
 private WidgetPushScreen injectWidgetPushScreen(WidgetPushScreen instance) {
  BuzzApplication application = component.getApplication();
  Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setApplication(instance, application);
  CacheHelper cacheHelper = component.getCacheHelper();
  Preconditions.checkNotNull(cacheHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setCacheHelper(instance, cacheHelper);
  NotificationHelper notificationHelper = component.getNotificationHelper();
  Preconditions.checkNotNull(notificationHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setNotificationHelper(instance, notificationHelper);
  ProgressIndicatorHelper progressIndicatorHelper = component.getProgressIndicatorHelper();
  Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setProgressIndicatorHelper(instance, progressIndicatorHelper);
  AlertHelper alertHelper = component.getAlertHelper();
  Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setAlertHelper(instance, alertHelper);
  DevicePermissions devicePermissions = component.getDevicePermissions();
  Preconditions.checkNotNull(devicePermissions, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setDevicePermissions(instance, devicePermissions);
  WifiHelper wifiHelper = component.getWifiHelper();
  Preconditions.checkNotNull(wifiHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setWifiHelper(instance, wifiHelper);
  CryptoHelper cryptoHelper = component.getCryptoHelper();
  Preconditions.checkNotNull(cryptoHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setCryptoHelper(instance, cryptoHelper);
  LanguageManager languageManager = component.getLanguageManager();
  Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setLanguageManager(instance, languageManager);
  BasePresenterInjector.setCommonTools(instance, provideCommonTools());
  BasePresenterInjector.setNetworkClient(instance, provideNetworkClient());
  // WidgetPushScreen gets the same MetaDataStore step as EnablePushNotificationsScreen, through
  // its own WidgetPushInjector. It runs after the base fields, so a null store leaves only this
  // field unset.
  MetaDataStore metaDataStore = component.getMetaDataStore();
  Preconditions.checkNotNull(metaDataStore, "Cannot return null from a non-@Nullable component method");
  WidgetPushInjector.setMetaDataStore(instance, metaDataStore);
  return instance;
 }

 /**
  * Injects PastBalanceTransfersPresenter with the shared base dependencies only.
  */
 @CanIgnoreReturnValue
 private PastBalanceTransfersPresenter injectPastBalanceTransfersPresenter(PastBalanceTransfersPresenter instance) {
  BuzzApplication application = component.getApplication();
  Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setApplication(instance, application);
  CacheHelper cacheHelper = component.getCacheHelper();
  Preconditions.checkNotNull(cacheHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setCacheHelper(instance, cacheHelper);
  NotificationHelper notificationHelper = component.getNotificationHelper();
  Preconditions.checkNotNull(notificationHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setNotificationHelper(instance, notificationHelper);
  ProgressIndicatorHelper progressIndicatorHelper = component.getProgressIndicatorHelper();
  Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setProgressIndicatorHelper(instance, progressIndicatorHelper);
  AlertHelper alertHelper = component.getAlertHelper();
  Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setAlertHelper(instance, alertHelper);
  DevicePermissions devicePermissions = component.getDevicePermissions();
  Preconditions.checkNotNull(devicePermissions, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setDevicePermissions(instance, devicePermissions);
  WifiHelper wifiHelper = component.getWifiHelper();
  Preconditions.checkNotNull(wifiHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setWifiHelper(instance, wifiHelper);
  CryptoHelper cryptoHelper = component.getCryptoHelper();
  Preconditions.checkNotNull(cryptoHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setCryptoHelper(instance, cryptoHelper);
  LanguageManager languageManager = component.getLanguageManager();
  Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setLanguageManager(instance, languageManager);
  BasePresenterInjector.setCommonTools(instance, provideCommonTools());
  BasePresenterInjector.setNetworkClient(instance, provideNetworkClient());
  return instance;
 }

 /**
  * Injects AddDestinationFormPresenter with the shared base dependencies only. Its sequence is
  * identical to the confirmation presenter's, though each call fetches its values from the
  * component again.
  */
 @CanIgnoreReturnValue
 private AddDestinationFormPresenter injectAddDestinationFormPresenter(AddDestinationFormPresenter instance) {
  BuzzApplication application = component.getApplication();
  Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setApplication(instance, application);
  CacheHelper cacheHelper = component.getCacheHelper();
  Preconditions.checkNotNull(cacheHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setCacheHelper(instance, cacheHelper);
  NotificationHelper notificationHelper = component.getNotificationHelper();
  Preconditions.checkNotNull(notificationHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setNotificationHelper(instance, notificationHelper);
  ProgressIndicatorHelper progressIndicatorHelper = component.getProgressIndicatorHelper();
  Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setProgressIndicatorHelper(instance, progressIndicatorHelper);
  AlertHelper alertHelper = component.getAlertHelper();
  Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setAlertHelper(instance, alertHelper);
  DevicePermissions devicePermissions = component.getDevicePermissions();
  Preconditions.checkNotNull(devicePermissions, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setDevicePermissions(instance, devicePermissions);
  WifiHelper wifiHelper = component.getWifiHelper();
  Preconditions.checkNotNull(wifiHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setWifiHelper(instance, wifiHelper);
  CryptoHelper cryptoHelper = component.getCryptoHelper();
  Preconditions.checkNotNull(cryptoHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setCryptoHelper(instance, cryptoHelper);
  LanguageManager languageManager = component.getLanguageManager();
  Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setLanguageManager(instance, languageManager);
  BasePresenterInjector.setCommonTools(instance, provideCommonTools());
  BasePresenterInjector.setNetworkClient(instance, provideNetworkClient());
  return instance;
 }

 /**
  * Injects EnrollConfirmationPresenter with the shared base dependencies only.
  */
 @CanIgnoreReturnValue
 private EnrollConfirmationPresenter injectEnrollConfirmationPresenter(EnrollConfirmationPresenter instance) {
  BuzzApplication application = component.getApplication();
  Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setApplication(instance, application);
  CacheHelper cacheHelper = component.getCacheHelper();
  Preconditions.checkNotNull(cacheHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setCacheHelper(instance, cacheHelper);
  NotificationHelper notificationHelper = component.getNotificationHelper();
  Preconditions.checkNotNull(notificationHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setNotificationHelper(instance, notificationHelper);
  ProgressIndicatorHelper progressIndicatorHelper = component.getProgressIndicatorHelper();
  Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setProgressIndicatorHelper(instance, progressIndicatorHelper);
  AlertHelper alertHelper = component.getAlertHelper();
  Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setAlertHelper(instance, alertHelper);
  DevicePermissions devicePermissions = component.getDevicePermissions();
  Preconditions.checkNotNull(devicePermissions, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setDevicePermissions(instance, devicePermissions);
  WifiHelper wifiHelper = component.getWifiHelper();
  Preconditions.checkNotNull(wifiHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setWifiHelper(instance, wifiHelper);
  CryptoHelper cryptoHelper = component.getCryptoHelper();
  Preconditions.checkNotNull(cryptoHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setCryptoHelper(instance, cryptoHelper);
  LanguageManager languageManager = component.getLanguageManager();
  Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setLanguageManager(instance, languageManager);
  BasePresenterInjector.setCommonTools(instance, provideCommonTools());
  BasePresenterInjector.setNetworkClient(instance, provideNetworkClient());
  return instance;
 }

 /**
  * Injects BillPayPresenter with the shared base dependencies only. As in every method here,
  * getters are called once per injection, so injecting two presenters makes two calls to each
  * getter.
  */
 @CanIgnoreReturnValue
 private BillPayPresenter injectBillPayPresenter(BillPayPresenter instance) {
  BuzzApplication application = component.getApplication();
  Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setApplication(instance, application);
  CacheHelper cacheHelper = component.getCacheHelper();
  Preconditions.checkNotNull(cacheHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setCacheHelper(instance, cacheHelper);
  NotificationHelper notificationHelper = component.getNotificationHelper();
  Preconditions.checkNotNull(notificationHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setNotificationHelper(instance, notificationHelper);
  ProgressIndicatorHelper progressIndicatorHelper = component.getProgressIndicatorHelper();
  Preconditions.checkNotNull(progressIndicatorHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setProgressIndicatorHelper(instance, progressIndicatorHelper);
  AlertHelper alertHelper = component.getAlertHelper();
  Preconditions.checkNotNull(alertHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setAlertHelper(instance, alertHelper);
  DevicePermissions devicePermissions = component.getDevicePermissions();
  Preconditions.checkNotNull(devicePermissions, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setDevicePermissions(instance, devicePermissions);
  WifiHelper wifiHelper = component.getWifiHelper();
  Preconditions.checkNotNull(wifiHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setWifiHelper(instance, wifiHelper);
  CryptoHelper cryptoHelper = component.getCryptoHelper();
  Preconditions.checkNotNull(cryptoHelper, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setCryptoHelper(instance, cryptoHelper);
  LanguageManager languageManager = component.getLanguageManager();
  Preconditions.checkNotNull(languageManager, "Cannot return null from a non-@Nullable component method");
  BasePresenterInjector.setLanguageManager(instance, languageManager);
  BasePresenterInjector.setCommonTools(instance, provideCommonTools());
  BasePresenterInjector.setNetworkClient(instance, provideNetworkClient());
  return instance;
 }
}
