/*
 * Runs the push-notification step of the profile widget. The fragment only connects the accept and
 * decline buttons and the close menu item to a WidgetPushScreen presenter. hasCardAlerts is read
 * from the arguments in onViewCreated and passed to every startFlow and resumeFlow call. For that
 * reason the presenter and its lifecycle callbacks must be set up in onViewCreated before any
 * button press or activity result can reach them.
 */
package com.rensatec.compassBuzz.modules.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.notification.screens.WidgetPushScreen;

/**
 * The push step of the profile widget: accepting enables push when needed and then turns on the
 * push alerts through the WidgetPushScreen presenter; card alerts are included when the arguments
 * say the customer has them.
 */
public class EnablePushNotificationFragment extends BaseFragment implements WidgetPushScreen.Host {

    protected LinearLayout rootView;
    protected CustomTextView descriptionText;

    /**
     * Stays false when there are no arguments or the key is absent, because Bundle.getBoolean
     * defaults to false.
     */
    private boolean hasCardAlerts;
    private WidgetPushScreen presenter;

    public static EnablePushNotificationFragment newInstance() {
        return new EnablePushNotificationFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_enable_card_notifications;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // The key is spelled "hasCardsAlerts", with an s after Card; callers must put the flag
            // under exactly this key.
            hasCardAlerts = getArguments().getBoolean("hasCardsAlerts");
        }
        rootView = view.findViewById(R.id.rootView);
        descriptionText = view.findViewById(R.id.enablePushNotificationsDescription);
        view.findViewById(R.id.acceptButton).setOnClickListener(button -> onAcceptButtonClicked());
        view.findViewById(R.id.declineButton).setOnClickListener(button -> onDeclineButtonClicked());
        // A new presenter is made for each view creation and is tied to the fragment's lifecycle
        // through setLifecycleCallbacks.
        presenter = new WidgetPushScreen(getActivityModel(), this);
        setLifecycleCallbacks(presenter);
        descriptionText.setText(HtmlUtils.fromHtml(application.getString(R.string.enable_push_description)));
        analyticsTracker.addSection("update profile", "enable push notifications");
        analyticsTracker.trackInformation(rootView);
    }

    void onAcceptButtonClicked() {
        analyticsTracker.trackInternalLink("yes button", "update profile:enable push notifications");
        // These flags match the ones in onActivityResult, so a flow interrupted by the settings
        // screen resumes with the same options. The first and third flags are always true from
        // this screen.
        presenter.startFlow(true, hasCardAlerts, true);
    }

    void onDeclineButtonClicked() {
        analyticsTracker.trackInternalLink("no button", "update profile:enable push notifications");
        // Declining only closes through the presenter and never starts the flow.
        presenter.close();
    }

    /**
     * Back from the system settings the flow goes on and reports RESULT_OK when it ends.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code and result code, so every activity result delivered to this
        // fragment continues the flow.
        presenter.resumeFlow(true, hasCardAlerts, true);
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups) {
        // Adds a close icon on the left. onMenuItemSelected recognises it by the same icon code.
        menuItemGroups.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
        return menuItemGroups;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            // Closing from the menu reports success, while the decline button calls close instead.
            // Returning true marks the item as handled; any other item returns false.
            presenter.finishWithSuccess();
            return true;
        }
        return false;
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showEnablePushNotification(this);
    }

    @Override
    public Section getSection() {
        return Section.NOTIFICATIONS;
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.ALERTS_PUSH_NOTIFICATIONS);
    }

    @Override
    public String getSavedStateKey() {
        return "EnablePushNotificationFragment";
    }
}
