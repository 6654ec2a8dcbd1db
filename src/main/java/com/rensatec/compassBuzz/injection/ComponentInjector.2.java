package com.rensatec.compassBuzz.injection;

import com.rensatec.compassBuzz.framework.process.BaseProcessInjector;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeModifyProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PaymentListProcess;
import com.rensatec.compassBuzz.modules.settings.addresses.DriverLicenseProcess;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import dagger.internal.Preconditions;

/**
 * Fills the BaseProcessInjector members of process objects. Every injected value is read from
 * component when an inject method runs, except the logger and the error handler, which come from
 * this class's own providers.
 */
public final class ComponentInjector implements AppComponent2 {
    /**
     * Must be set before any inject method runs. Every inject method dereferences it on its first
     * line, so a null here throws NullPointerException before process gets a single member.
     */
    private AppComponent component;

    /**
     * Returns the same instance it received, so callers may ignore the result. The three inject
     * methods set the same twenty-one members in the same order; a member added to one should be
     * added to all three.
     */
    @CanIgnoreReturnValue
    private DriverLicenseProcess injectSettingsScreen(DriverLicenseProcess process) {
        // Each checkNotNull throws NullPointerException with the given message when the component
        // hands back null. The injections run one after another, so a failure partway through
        // leaves process with the earlier members already set and the rest untouched. For example,
        // a null from component.language() leaves the first eight members set and the following
        // thirteen unset.
        BaseProcessInjector.injectComponent(process, Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSession(process, Preconditions.checkNotNull(component.session(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectClient(process, Preconditions.checkNotNull(component.apiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAnalytics(process, Preconditions.checkNotNull(component.analytics(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectProgressIndicator(process, Preconditions.checkNotNull(component.progressIndicator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectDialogBuilder(process, Preconditions.checkNotNull(component.dialogBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectMenuBuilder(process, Preconditions.checkNotNull(component.menuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectActionBar(process, Preconditions.checkNotNull(component.actionBarMenu(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLanguage(process, Preconditions.checkNotNull(component.language(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectPreferences(process, Preconditions.checkNotNull(component.preferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAccountSort(process, Preconditions.checkNotNull(component.accountSort(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectQuickViewPreferences(process, Preconditions.checkNotNull(component.quickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectRemoteConfig(process, Preconditions.checkNotNull(component.remoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectBankerSession(process, Preconditions.checkNotNull(component.bankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNotificationToken(process, Preconditions.checkNotNull(component.notificationToken(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLateralMenuController(process, Preconditions.checkNotNull(component.lateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNavigator(process, Preconditions.checkNotNull(component.navigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectFragmentNavigator(process, Preconditions.checkNotNull(component.fragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // The logger and the error handler come from provideTools() and provideHelper() rather
        // than from component. Their values go in without a checkNotNull wrapper.
        BaseProcessInjector.injectLogger(process, provideTools());
        BaseProcessInjector.injectErrorHandler(process, provideHelper());
        // The holiday calendar is set last, after the two locally provided members. It is still
        // null-checked like the other component values.
        BaseProcessInjector.injectHolidayCalendar(process, Preconditions.checkNotNull(component.calendar(), "Cannot return null from a non-@Nullable component method"));
        return process;
    }

    /**
     * Same sequence as injectSettingsScreen, applied to a PaymentListProcess. Returns the instance
     * it received. A null from the component stops the sequence partway, leaving the earlier
     * members set.
     */
    @CanIgnoreReturnValue
    private PaymentListProcess injectPaymentSummary(PaymentListProcess process) {
        // Values are fetched from component on every call. Nothing is cached in this class between
        // processes.
        BaseProcessInjector.injectComponent(process, Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSession(process, Preconditions.checkNotNull(component.session(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectClient(process, Preconditions.checkNotNull(component.apiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAnalytics(process, Preconditions.checkNotNull(component.analytics(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectProgressIndicator(process, Preconditions.checkNotNull(component.progressIndicator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectDialogBuilder(process, Preconditions.checkNotNull(component.dialogBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectMenuBuilder(process, Preconditions.checkNotNull(component.menuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectActionBar(process, Preconditions.checkNotNull(component.actionBarMenu(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLanguage(process, Preconditions.checkNotNull(component.language(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectPreferences(process, Preconditions.checkNotNull(component.preferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAccountSort(process, Preconditions.checkNotNull(component.accountSort(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectQuickViewPreferences(process, Preconditions.checkNotNull(component.quickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectRemoteConfig(process, Preconditions.checkNotNull(component.remoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectBankerSession(process, Preconditions.checkNotNull(component.bankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNotificationToken(process, Preconditions.checkNotNull(component.notificationToken(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLateralMenuController(process, Preconditions.checkNotNull(component.lateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNavigator(process, Preconditions.checkNotNull(component.navigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectFragmentNavigator(process, Preconditions.checkNotNull(component.fragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // As in the other inject methods, these two values come from this class's providers and
        // are passed through unchecked.
        BaseProcessInjector.injectLogger(process, provideTools());
        BaseProcessInjector.injectErrorHandler(process, provideHelper());
        BaseProcessInjector.injectHolidayCalendar(process, Preconditions.checkNotNull(component.calendar(), "Cannot return null from a non-@Nullable component method"));
        return process;
    }

    /**
     * Same sequence as injectSettingsScreen, applied to a PayeeModifyProcess. Returns the instance
     * it received. A null from the component stops the sequence partway, leaving the earlier
     * members set.
     */
    @CanIgnoreReturnValue
    private PayeeModifyProcess injectPaymentDetails(PayeeModifyProcess process) {
        BaseProcessInjector.injectComponent(process, Preconditions.checkNotNull(component.application(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectSession(process, Preconditions.checkNotNull(component.session(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectClient(process, Preconditions.checkNotNull(component.apiClient(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAnalytics(process, Preconditions.checkNotNull(component.analytics(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectProgressIndicator(process, Preconditions.checkNotNull(component.progressIndicator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectDialogBuilder(process, Preconditions.checkNotNull(component.dialogBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectMenuBuilder(process, Preconditions.checkNotNull(component.menuBuilder(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectActionBar(process, Preconditions.checkNotNull(component.actionBarMenu(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLanguage(process, Preconditions.checkNotNull(component.language(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectPreferences(process, Preconditions.checkNotNull(component.preferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectAccountSort(process, Preconditions.checkNotNull(component.accountSort(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectQuickViewPreferences(process, Preconditions.checkNotNull(component.quickViewPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectRemoteConfig(process, Preconditions.checkNotNull(component.remoteConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectBankerSession(process, Preconditions.checkNotNull(component.bankerSession(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNotificationToken(process, Preconditions.checkNotNull(component.notificationToken(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectLateralMenuController(process, Preconditions.checkNotNull(component.lateralMenuController(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectNavigator(process, Preconditions.checkNotNull(component.navigator(), "Cannot return null from a non-@Nullable component method"));
        BaseProcessInjector.injectFragmentNavigator(process, Preconditions.checkNotNull(component.fragmentNavigator(), "Cannot return null from a non-@Nullable component method"));
        // As in the other inject methods, these two values come from this class's providers and
        // are passed through unchecked.
        BaseProcessInjector.injectLogger(process, provideTools());
        BaseProcessInjector.injectErrorHandler(process, provideHelper());
        BaseProcessInjector.injectHolidayCalendar(process, Preconditions.checkNotNull(component.calendar(), "Cannot return null from a non-@Nullable component method"));
        return process;
    }
}
