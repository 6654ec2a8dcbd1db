/*
 * Builds a scrolling column of alert group editors for one account and lets the user save or leave
 * from the toolbar. Once the views exist, the fragment creates an AlertDetailsFragment presenter
 * over its arguments and registers it for lifecycle callbacks. The presenter supplies the groups,
 * the account nickname and the identifier, and it performs the save and the jump to settings. This
 * fragment answers the AlertDetailsView methods refresh, closeScreen and showPushPermissionDenied.
 */
package com.rensatec.compassBuzz.modules.alerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.AlertGroup;
import com.rensatec.compassBuzz.modules.alerts.screens.AlertDetailsFragment;
import com.rensatec.compassBuzz.modules.alerts.unitviews.AlertInputGroupView;

import java.util.ArrayList;

/**
 * Shows the alert groups of the selected account, one AlertInputGroupView per group, and saves
 * them from the toolbar. The AlertDetailsFragment presenter finds the process through the key
 * stored in the arguments under this fragment's saved state key.
 */
public class AlertAccountDetailsFragment extends BaseFragment implements AlertDetailsFragment.AlertDetailsView {

    /**
     * Null until onViewCreated. getNavigationKey checks for that, but the other methods assume the
     * presenter is set.
     */
    private AlertDetailsFragment presenter;
    /**
     * Created in onCreateView and written by refresh, so refresh must not run before the view
     * exists.
     */
    private LinearLayout groupsLayout;

    public static AlertAccountDetailsFragment newInstance() {
        return new AlertAccountDetailsFragment();
    }

    @Override
    protected int getLayoutResId() {
        // The view is built in code by onCreateView, which does not call super, so there is no
        // layout resource to report.
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(activity);
        groupsLayout = new LinearLayout(activity);
        groupsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(groupsLayout);
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter reads the process key from the same arguments bundle the activity filled.
        // setLifecycleCallbacks then passes it this fragment's lifecycle events.
        presenter = new AlertDetailsFragment(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showAlertAccountDetails(this);
    }

    @Override
    public Section getSection() {
        return Section.ALERTS;
    }

    @Override
    public String getSavedStateKey() {
        return "AlertAccountDetailsFragment";
    }

    @Override
    public Object getNavigationKey() {
        // Before onViewCreated there is no presenter, so the key is an empty string.
        return presenter != null ? presenter.getAccountNickname() : "";
    }

    /**
     * Rebuilds one group view per alert group of the selected account.
     */
    @Override
    public void refresh() {
        // Clearing first keeps refresh repeatable: calling it twice with three groups gives three
        // views, not six.
        groupsLayout.removeAllViews();
        ArrayList<AlertGroup> groups = presenter.getAlertsList();
        // A null list leaves the screen empty instead of failing.
        if (groups != null) {
            for (AlertGroup group : groups) {
                groupsLayout.addView(new AlertInputGroupView(activity, group, true));
            }
        }
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups groups) {
        // The burger icon is replaced by CLOSE on the left, and SEND is added on the right.
        // onMenuItemSelected matches these same codes.
        groups.removeItemsById(MenuItemGroups.IconType.BURGUER.getCode());
        groups.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
        groups.addRightItem(MenuItemGroups.IconType.SEND.getCode());
        return groups;
    }

    /**
     * CLOSE leaves without saving. SEND saves only when every alert is valid; otherwise the
     * description of the first invalid alert is shown.
     */
    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            closeScreen();
            return true;
        } else if (item.getLabelResId() == MenuItemGroups.IconType.SEND.getCode()) {
            // Saving depends on hasPendingChanges: when it is true, toggleAlertsSubscription runs;
            // when it is false, an error built from the account identifier is shown.
            if (presenter.hasPendingChanges()) {
                presenter.toggleAlertsSubscription();
            } else {
                alertHelper.showError(presenter.getAccountIdentifier());
            }
            return true;
        }
        // Any other item falls through to the base handling.
        return super.onMenuItemSelected(item);
    }

    @Override
    public void closeScreen() {
        // Finishes the hosting activity instead of removing the fragment, so CLOSE leaves the
        // whole details screen.
        activity.finish();
    }

    /**
     * Push was chosen while the system blocks notifications: offers the app's notification
     * settings.
     */
    @Override
    public void showPushPermissionDenied() {
        String title = application.getString(R.string.WARNING);
        String message = application.getString(R.string.ALERTS_PUSH_NOTIFICATIONS);
        // Any exception while building or showing the dialog is caught and dropped, so the warning
        // simply does not appear.
        try {
            BuzzAlertDialogFragment.newInstance(title, message, application.getString(R.string.YES),
                    application.getString(R.string.NO), (dialog, which, view) -> {
                        // Every button dismisses the dialog, and only which equal to 2 goes on to
                        // open the notification settings.
                        dialog.dismissDialog();
                        if (which == 2) {
                            presenter.openAppNotificationSettings();
                        }
                    }).showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception ignored) { // NOSONAR
        }
    }
}
