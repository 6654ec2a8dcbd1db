/*
 * Profile completion hub driven by SecurityWidgetsPresenter. The presenter is created once the
 * view exists, registered for lifecycle callbacks and started with onViewReady. It then reports
 * each step's state through the SecurityWidgetsView callbacks, and each callback binds an icon,
 * title and status tag onto one SubtitledButton, or hides that button. The click handlers send
 * each step to its own flow: the presenter for phone and alerts, a fingerprint activation process
 * with its wizard activity, the quick view wizard, and the paperless fragment. The loading
 * callbacks show the shared progress indicator, and most data callbacks remove it again.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.components.SubtitledButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.accounts.presenters.SecurityWidgetsPresenter;
import com.rensatec.compassBuzz.modules.finger_print.FingerPrintWizardActivity;
import com.rensatec.compassBuzz.modules.finger_print.activation.FingerPrintActivationProcess;
import com.rensatec.compassBuzz.modules.quickview.QuickViewWizardActivity;
import com.rensatec.compassBuzz.modules.settings.GoPaperLessFragment;

/**
 * "Complete your profile" hub: one button per step (mobile number, push alerts, fingerprint,
 * quick view, paperless statements) with its status, and the share of steps already done.
 */
public class CompleteProfileFragment extends BaseFragment implements SecurityWidgetsPresenter.SecurityWidgetsView {

    /**
     * Every view callback below uses these fields without a null check, so they must be bound
     * before the presenter starts reporting.
     */
    protected CustomTextView completedPercentageTitle;
    protected ProgressBar progressBar;
    protected CustomTextView headerTextViewProgress;
    protected SubtitledButton addMobileNumberButton;
    protected SubtitledButton enablePushNotificationsButton;
    protected SubtitledButton touchIdButton;
    protected SubtitledButton enableQuickViewButton;
    protected SubtitledButton paperStatementsButton;
    protected LinearLayout parentLayout;

    private SecurityWidgetsPresenter presenter;

    public static CompleteProfileFragment newInstance() {
        return new CompleteProfileFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_complete_profile;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is only built here, after the view exists, because its callbacks write
        // straight into the buttons.
        presenter = new SecurityWidgetsPresenter(getActivityModel(), this);
        setLifecycleCallbacks(presenter);
        presenter.onViewReady();
    }

    protected void onAddMobileNumberButtonClicked() {
        presenter.onPhoneClicked();
        presenter.refreshPhoneInfo();
    }

    protected void onEnablePushNotificationsButtonClicked() {
        presenter.showAlertsWidget();
    }

    protected void onTouchIdButtonClicked() {
        // A fresh activation process is created and resumed here. Only its tag travels to the
        // wizard, under "FingerPrintWizardFragment", and the result returns under request code
        // 871.
        FingerPrintActivationProcess fingerPrintProcess = new FingerPrintActivationProcess();
        fingerPrintProcess.onResume2();
        Intent intent = new Intent(activity, FingerPrintWizardActivity.class);
        intent.putExtra("FingerPrintWizardFragment", fingerPrintProcess.getTag());
        navigator.startActivityForResultSafely(intent, 871);
    }

    protected void onEnableQuickViewButtonClicked() {
        // Whatever startQuickView returns is passed to the quick view wizard as its
        // "QuickViewWizardFragment" extra.
        navigator.openActivityWithExtra(QuickViewWizardActivity.class, "QuickViewWizardFragment", presenter.startQuickView());
    }

    protected void onPaperStatementsButtonClicked() {
        fragmentNavigator.addFragment(GoPaperLessFragment.newInstance());
    }

    @Override
    public void showSecuritySetup() {
        // The initial setup always uses the grey icon with the recommended tag; showTouchIdStatus
        // later switches to the white icon once the user is enrolled.
        touchIdButton.bindData(R.drawable.touchid_grey, getString(R.string.TOUCH_ID_WIDGET_SUBTITLE), "", getString(R.string.RECOMMENDED));
    }

    @Override
    public void hideDeviceWidget() {
        enableQuickViewButton.setVisibility(View.GONE);
    }

    @Override
    public void showContactStatus(boolean enrolled, String statusLabel) {
        enablePushNotificationsButton.bindData(R.drawable.notificationicon, getString(R.string.ALERTS_PUSH_NOTIFICATIONS), "", statusLabel);
    }

    @Override
    public void showRecommendedPhoneStatus(boolean showIndicator, String statusLabel, boolean isEnabled) {
        // The enabled state is applied on every call. The status tag is only replaced when
        // showIndicator is true, otherwise the earlier tag stays.
        addMobileNumberButton.setEnabled(isEnabled);
        if (showIndicator) {
            addMobileNumberButton.setTagStatus(statusLabel);
        }
    }

    @Override
    public void showCompletionProgress(int total, int completed, int percentage) {
        // The bar uses a fixed 0–100 scale, so the presenter's percentage goes in unchanged. The
        // header shows the raw counts: total 5, completed 3 and percentage 60 show as "60%" and
        // "3/5".
        progressBar.setMax(100);
        progressBar.setProgress(percentage);
        completedPercentageTitle.setText(percentage + "%");
        headerTextViewProgress.setText(completed + "/" + total);
    }

    @Override
    public void showAccountStatus(String response, boolean creditAccounts, boolean depositsAccounts) {
        // The alerts button is shown only when the user has at least one credit account or one
        // deposit account.
        enablePushNotificationsButton.setVisibility(creditAccounts || depositsAccounts ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadingState() {
        progressIndicatorHelper.showProgressIndicator();
    }

    @Override
    public void showTouchIdStatus(boolean enrolled, String statusLabel) {
        touchIdButton.bindData(enrolled ? R.drawable.touchid_white : R.drawable.touchid_grey, getString(R.string.TOUCH_ID_WIDGET_SUBTITLE), "", statusLabel);
    }

    @Override
    public void showLoadingIndicator() {
        progressIndicatorHelper.showProgressIndicator();
    }

    @Override
    public void hideAlertsWidget() {
        enablePushNotificationsButton.setVisibility(View.GONE);
    }

    @Override
    public void showPhoneNumber(String phone) {
        // Phone data arriving also ends the loading state started by showLoadingState or
        // showLoadingIndicator.
        progressIndicatorHelper.removeProgressIndicator();
        addMobileNumberButton.setTagStatus(phone);
    }

    @Override
    public void showDeliveryAddress(String address) {
        // The address fills the subtitle slot, and the status tag is left empty.
        paperStatementsButton.bindData(R.drawable.icn_stop_paper, getString(R.string.GO_PAPERLESS_TITLE), address, "");
    }

    @Override
    public void showAddPhonePrompt() {
        // This path removes the progress indicator too, so both phone outcomes end the loading
        // state.
        progressIndicatorHelper.removeProgressIndicator();
        addMobileNumberButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAlertsToggle(boolean alertsEnabled, String enabled) {
        enablePushNotificationsButton.bindData(R.drawable.notificationicon, getString(R.string.ALERTS_PUSH_NOTIFICATIONS), "", enabled);
    }

    @Override
    public void showAddPhoneAction() {
        // Unlike showRecommendedPhoneStatus, this always enables the button.
        addMobileNumberButton.setVisibility(View.VISIBLE);
        addMobileNumberButton.setEnabled(true);
    }

    @Override
    public void onDataLoaded() {
        // onDataLoaded, refresh and setLoading all just remove the progress indicator; setLoading
        // does so whatever its flag says.
        progressIndicatorHelper.removeProgressIndicator();
    }

    @Override
    public void refresh() {
        progressIndicatorHelper.removeProgressIndicator();
    }

    @Override
    public void setLoading(boolean loading) {
        progressIndicatorHelper.removeProgressIndicator();
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showCompleteProfile(this);
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.PROFILE_SETTINGS;
    }

    @Override
    public String getSavedStateKey() {
        return "CompleteProfileFragment";
    }

    @Override
    public String getNavigationKey() {
        return getSavedStateKey();
    }
}
