package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.extensions.common.process.ExtensionProcess;
import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.accounts.process.AccountsDetailProcess;
import com.rensatec.compassBuzz.modules.accounts.process.AccountsListProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

// Wires the application's components into the process objects.
// Uses these members declared in other parts:
//   private ... provideTools()
//   private ... provideHelper()
public final class ComponentInjector implements ProcessComponent {
    /**
     * Every inject method reads this component again before each step. It must be assigned before
     * any of them runs. If it is null, the first getApplication() call throws before the process
     * has received any value.
     */
    private AppComponent component;

    /**
     * Fills all nineteen framework fields of an accounts list process, then returns the same
     * instance it was given, so callers may ignore the result. Every value except the two local
     * provider results passes through checkNotNull. If any component getter returns null, a
     * NullPointerException with the shown message is thrown. That stops the sequence, leaving the
     * setters that already ran applied and the rest unset. The process is fully wired only when
     * this method returns normally.
     */
    @CanIgnoreReturnValue
    private AccountsListProcess injectAccountsListProcess(AccountsListProcess accountsListProcess) {
        // Each component getter is called once per injection. Whether two processes share an
        // instance depends on what the component returns, not on this method.
        AppComponent appComponent = this.component;
        BaseProcessInjector.setApp(accountsListProcess, Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent2 = this.component;
        BaseProcessInjector.setSessionManager(accountsListProcess, Preconditions.checkNotNull(appComponent2.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent3 = this.component;
        BaseProcessInjector.setOperationManager(accountsListProcess, Preconditions.checkNotNull(appComponent3.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent4 = this.component;
        BaseProcessInjector.setAnalytics(accountsListProcess, Preconditions.checkNotNull(appComponent4.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent5 = this.component;
        BaseProcessInjector.setLoadingIndicator(accountsListProcess, Preconditions.checkNotNull(appComponent5.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent6 = this.component;
        BaseProcessInjector.setStorage(accountsListProcess, Preconditions.checkNotNull(appComponent6.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent7 = this.component;
        BaseProcessInjector.setMenuManager(accountsListProcess, Preconditions.checkNotNull(appComponent7.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent8 = this.component;
        BaseProcessInjector.setMenu(accountsListProcess, Preconditions.checkNotNull(appComponent8.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent9 = this.component;
        BaseProcessInjector.setDialogs(accountsListProcess, Preconditions.checkNotNull(appComponent9.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent10 = this.component;
        BaseProcessInjector.setTimer(accountsListProcess, Preconditions.checkNotNull(appComponent10.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent11 = this.component;
        BaseProcessInjector.setCache(accountsListProcess, Preconditions.checkNotNull(appComponent11.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent12 = this.component;
        BaseProcessInjector.setDataStore(accountsListProcess, Preconditions.checkNotNull(appComponent12.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent13 = this.component;
        BaseProcessInjector.setNetworkClient(accountsListProcess, Preconditions.checkNotNull(appComponent13.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent14 = this.component;
        BaseProcessInjector.setSettings(accountsListProcess, Preconditions.checkNotNull(appComponent14.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent15 = this.component;
        BaseProcessInjector.setJsonLoader(accountsListProcess, Preconditions.checkNotNull(appComponent15.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent16 = this.component;
        BaseProcessInjector.setBannerManager(accountsListProcess, Preconditions.checkNotNull(appComponent16.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent17 = this.component;
        BaseProcessInjector.setNavigator(accountsListProcess, Preconditions.checkNotNull(appComponent17.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent18 = this.component;
        BaseProcessInjector.setSession(accountsListProcess, Preconditions.checkNotNull(appComponent18.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        // The provideTools() and provideHelper() results get no null check, unlike every other
        // value here, so a null from either reaches the process unchanged and does not stop the
        // sequence.
        BaseProcessInjector.setLogger(accountsListProcess, provideTools());
        BaseProcessInjector.setResultHandler(accountsListProcess, provideHelper());
        AppComponent appComponent19 = this.component;
        // This is the last setter in the sequence, so an exception in any earlier step leaves this
        // field unset even though its own getter was never called.
        BaseProcessInjector.setDataLoader(accountsListProcess, Preconditions.checkNotNull(appComponent19.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        // This is the argument itself, not a new object, so the caller's reference already holds
        // every injected field.
        return accountsListProcess;
    }

    /**
     * Runs the same nineteen setter calls in the same order as the list process, applied to a
     * detail process. The three inject methods share no code, so a setter added to or removed from
     * one sequence does not reach the others by itself.
     */
    @CanIgnoreReturnValue
    private AccountsDetailProcess injectAccountsDetailProcess(AccountsDetailProcess accountsDetailProcess) {
        AppComponent appComponent = this.component;
        BaseProcessInjector.setApp(accountsDetailProcess, Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent2 = this.component;
        BaseProcessInjector.setSessionManager(accountsDetailProcess, Preconditions.checkNotNull(appComponent2.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent3 = this.component;
        BaseProcessInjector.setOperationManager(accountsDetailProcess, Preconditions.checkNotNull(appComponent3.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent4 = this.component;
        BaseProcessInjector.setAnalytics(accountsDetailProcess, Preconditions.checkNotNull(appComponent4.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent5 = this.component;
        BaseProcessInjector.setLoadingIndicator(accountsDetailProcess, Preconditions.checkNotNull(appComponent5.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent6 = this.component;
        BaseProcessInjector.setStorage(accountsDetailProcess, Preconditions.checkNotNull(appComponent6.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent7 = this.component;
        BaseProcessInjector.setMenuManager(accountsDetailProcess, Preconditions.checkNotNull(appComponent7.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent8 = this.component;
        BaseProcessInjector.setMenu(accountsDetailProcess, Preconditions.checkNotNull(appComponent8.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent9 = this.component;
        BaseProcessInjector.setDialogs(accountsDetailProcess, Preconditions.checkNotNull(appComponent9.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent10 = this.component;
        BaseProcessInjector.setTimer(accountsDetailProcess, Preconditions.checkNotNull(appComponent10.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent11 = this.component;
        BaseProcessInjector.setCache(accountsDetailProcess, Preconditions.checkNotNull(appComponent11.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent12 = this.component;
        BaseProcessInjector.setDataStore(accountsDetailProcess, Preconditions.checkNotNull(appComponent12.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent13 = this.component;
        BaseProcessInjector.setNetworkClient(accountsDetailProcess, Preconditions.checkNotNull(appComponent13.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent14 = this.component;
        BaseProcessInjector.setSettings(accountsDetailProcess, Preconditions.checkNotNull(appComponent14.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent15 = this.component;
        BaseProcessInjector.setJsonLoader(accountsDetailProcess, Preconditions.checkNotNull(appComponent15.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent16 = this.component;
        BaseProcessInjector.setBannerManager(accountsDetailProcess, Preconditions.checkNotNull(appComponent16.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent17 = this.component;
        BaseProcessInjector.setNavigator(accountsDetailProcess, Preconditions.checkNotNull(appComponent17.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent18 = this.component;
        BaseProcessInjector.setSession(accountsDetailProcess, Preconditions.checkNotNull(appComponent18.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        // Same unchecked pair as in the list process: only these two values can arrive as null
        // without an exception.
        BaseProcessInjector.setLogger(accountsDetailProcess, provideTools());
        BaseProcessInjector.setResultHandler(accountsDetailProcess, provideHelper());
        AppComponent appComponent19 = this.component;
        BaseProcessInjector.setDataLoader(accountsDetailProcess, Preconditions.checkNotNull(appComponent19.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return accountsDetailProcess;
    }

    /**
     * Runs the same sequence for an extension process with the same null rule. The first null
     * component value throws and leaves every later field unset, while fields set before it keep
     * their values.
     */
    @CanIgnoreReturnValue
    private ExtensionProcess injectExtensionProcess(ExtensionProcess extensionProcess) {
        AppComponent appComponent = this.component;
        BaseProcessInjector.setApp(extensionProcess, Preconditions.checkNotNull(appComponent.getApplication(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent2 = this.component;
        BaseProcessInjector.setSessionManager(extensionProcess, Preconditions.checkNotNull(appComponent2.getCacheComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent3 = this.component;
        BaseProcessInjector.setOperationManager(extensionProcess, Preconditions.checkNotNull(appComponent3.getSecurityComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent4 = this.component;
        BaseProcessInjector.setAnalytics(extensionProcess, Preconditions.checkNotNull(appComponent4.getAnalyticsComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent5 = this.component;
        BaseProcessInjector.setLoadingIndicator(extensionProcess, Preconditions.checkNotNull(appComponent5.getPreferencesComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent6 = this.component;
        BaseProcessInjector.setStorage(extensionProcess, Preconditions.checkNotNull(appComponent6.getDialogComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent7 = this.component;
        BaseProcessInjector.setMenuManager(extensionProcess, Preconditions.checkNotNull(appComponent7.getNavigationComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent8 = this.component;
        BaseProcessInjector.setMenu(extensionProcess, Preconditions.checkNotNull(appComponent8.getMenuComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent9 = this.component;
        BaseProcessInjector.setDialogs(extensionProcess, Preconditions.checkNotNull(appComponent9.getStorageComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent10 = this.component;
        BaseProcessInjector.setTimer(extensionProcess, Preconditions.checkNotNull(appComponent10.getLocaleComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent11 = this.component;
        BaseProcessInjector.setCache(extensionProcess, Preconditions.checkNotNull(appComponent11.getTimerComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent12 = this.component;
        BaseProcessInjector.setDataStore(extensionProcess, Preconditions.checkNotNull(appComponent12.getEventComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent13 = this.component;
        BaseProcessInjector.setNetworkClient(extensionProcess, Preconditions.checkNotNull(appComponent13.getServiceComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent14 = this.component;
        BaseProcessInjector.setSettings(extensionProcess, Preconditions.checkNotNull(appComponent14.getImageComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent15 = this.component;
        BaseProcessInjector.setJsonLoader(extensionProcess, Preconditions.checkNotNull(appComponent15.getValidatorComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent16 = this.component;
        BaseProcessInjector.setBannerManager(extensionProcess, Preconditions.checkNotNull(appComponent16.getResourceComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent17 = this.component;
        BaseProcessInjector.setNavigator(extensionProcess, Preconditions.checkNotNull(appComponent17.getNetworkComponent(), "Cannot return null from a non-@Nullable component method"));
        AppComponent appComponent18 = this.component;
        BaseProcessInjector.setSession(extensionProcess, Preconditions.checkNotNull(appComponent18.getProviderComponent(), "Cannot return null from a non-@Nullable component method"));
        // As in the other two methods, these two values come from this class's own providers
        // rather than from the component. A change to how they are built affects all three process
        // types at once.
        BaseProcessInjector.setLogger(extensionProcess, provideTools());
        BaseProcessInjector.setResultHandler(extensionProcess, provideHelper());
        AppComponent appComponent19 = this.component;
        BaseProcessInjector.setDataLoader(extensionProcess, Preconditions.checkNotNull(appComponent19.getLoggerComponent(), "Cannot return null from a non-@Nullable component method"));
        return extensionProcess;
    }
}
