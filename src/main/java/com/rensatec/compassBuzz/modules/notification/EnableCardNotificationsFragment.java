/*
 * Shows the screen that asks the user to turn on push notifications, in either a card alerts
 * variant or a general one chosen by the hasCardsAlerts argument. Each button click records an
 * analytics link for the active variant, then hands over to the EnablePushNotificationsScreen
 * presenter. The presenter calls back into this fragment through the Host methods to set the card
 * alert texts or to request permission. A permission request shows a warning dialog whose choice
 * either opens the app settings or dismisses the dialog.
 */
package com.rensatec.compassBuzz.modules.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.notification.screens.EnablePushNotificationsScreen;

public class EnableCardNotificationsFragment extends BaseFragment implements EnablePushNotificationsScreen.Host {

    @BindView(R.id.rootView)
    protected LinearLayout rootView;
    @BindView(R.id.enablePushNotificationsDescription)
    protected CustomTextView descriptionText;
    @BindView(R.id.acceptButton)
    protected CustomButton acceptButton;
    @BindView(R.id.declineButton)
    protected CustomButton declineButton;

    /**
     * Set from the arguments in onViewCreated and left false when there are no arguments. It picks
     * which analytics section and link labels are used.
     */
    private boolean hasCardAlerts;
    /**
     * Created in onViewCreated. The click handlers and menu callbacks use it, so they must not run
     * before the view exists.
     */
    private EnablePushNotificationsScreen presenter;

    public static EnableCardNotificationsFragment newInstance() {
        return new EnableCardNotificationsFragment();
    }

    @Override
    public void showCardsAlerts() {
        // Switches the description and button texts to the card alerts wording, with the buttons
        // reading activate and customize.
        descriptionText.setText(HtmlUtils.fromHtml(application.getString(R.string.enable_push_description)));
        acceptButton.setText(application.getString(R.string.ACTIVATE));
        declineButton.setText(application.getString(R.string.CUSTOMIZE));
    }

    @Override
    public BaseFragment.Section getSection() {
        return Section.NOTIFICATIONS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem iWantMenuItem) {
        // The back icon closes through the presenter but returns false, leaving the event
        // unconsumed. The close icon finishes with success and reports the event as handled.
        if (iWantMenuItem.getLabelResId() == MenuItemGroups.IconType.BACK_WHITE.getCode()) {
            presenter.close();
        } else if (iWantMenuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            presenter.finishWithSuccess();
            return true;
        }
        return false;
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups) {
        // Adds the back icon on the right, alongside whatever the groups already hold.
        menuItemGroups.addRightItem(MenuItemGroups.IconType.BACK_WHITE.getCode());
        return menuItemGroups;
    }

    @OnClick(R.id.acceptButton)
    void onAcceptButtonClicked() {
        if (hasCardAlerts) {
            analyticsTracker.trackInternalLink("submit button", "update profile:card push notifications");
        } else {
            analyticsTracker.trackInternalLink("yes button", "update profile:enable push notifications");
        }
        presenter.onPermissionCheck();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 1 from any request closes the hosting activity.
        if (resultCode == 1) {
            activity.finish();
        }
    }

    @OnClick(R.id.declineButton)
    void onDeclineButtonClicked() {
        if (hasCardAlerts) {
            analyticsTracker.trackInternalLink("customize button", "update profile:card push notifications");
        } else {
            analyticsTracker.trackInternalLink("no button", "update profile:enable push notifications");
        }
        presenter.onContinue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            hasCardAlerts = getArguments().getBoolean("hasCardsAlerts");
        }

        // getArguments may be null here, and the presenter receives it as is.
        presenter = new EnablePushNotificationsScreen(getActivityModel(), getArguments(), this);

        // Registers the presenter as the receiver of this fragment's lifecycle callbacks.
        setLifecycleCallbacks(presenter);

        if (hasCardAlerts) {
            analyticsTracker.addSection("update profile", "card push notifications");
            analyticsTracker.trackInformation(rootView);
        } else {
            analyticsTracker.addSection("update profile", "enable push notifications");
            analyticsTracker.trackInformation(rootView);
        }

    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showEnableCardNotifications(this);
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.ALERTS_PUSH_NOTIFICATIONS);
    }

    @Override
    public void requestPermission() {
        // The dialog shows a warning title and message with yes and no buttons, and
        // onWarningChoice receives the index of the button pressed.
        final String warningString = application.getString(R.string.WARNING);
        final String warningDescription = application.getString(R.string.ENABLE_DEVICE_NOTIFICATIONS_MESSAGE);
        final String yes = application.getString(R.string.YES);
        final String no = application.getString(R.string.NO);
        // Any failure while building or showing the dialog is caught, in which case no warning
        // appears.
        try {
            BuzzAlertDialogFragment buzzAlertDialogFragment = BuzzAlertDialogFragment.newInstance(warningString, warningDescription, yes, no,
                    (fragment, buttonIndex, button) -> onWarningChoice(fragment, buttonIndex, button));
            buzzAlertDialogFragment.showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ignored) {
        }
    }

    private void onWarningChoice(final BaseBuzzDialogFragment fragment, final int buttonIndex, final View button) {

        // Button index 2 opens app settings after dismissing; index 1 resets the progressIndicatorHelper and
        // dismisses.
        if (buttonIndex == 2) {
            fragment.dismissDialog();

            presenter.openAppSettings();

        } else if (buttonIndex == 1) {

            progressIndicatorHelper.reset();
            fragment.dismissDialog();
        }
    }

    @Override
    public String getSavedStateKey() {
        return "EnablePushNotificationsFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_enable_card_notifications;
    }
}
