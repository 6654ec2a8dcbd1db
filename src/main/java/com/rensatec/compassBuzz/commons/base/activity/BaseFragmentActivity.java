package com.rensatec.compassBuzz.commons.base.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Listens for back stack changes. Every change dismisses the alert and notifies the fragment that
 * is now current.
 */
public abstract class BaseFragmentActivity extends BaseActionBarActivity implements FragmentManager.OnBackStackChangedListener {
    AccountMenuBuilder backNavigator;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectBaseFragmentActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.getSupportFragmentManager().addOnBackStackChangedListener(this);
        } catch(Exception e) {}
    }

    /** The first fragment of the flow, shown when the activity is created; subclasses build it **/
    public BaseFragment createFragment() {
        return null;
    }

    @Override
    public BaseFragment getDefaultFragment() {
        return createFragment();
    }

    @Override
    public void onBackStackChanged() {
        this.alertHelper.dismissAlert();

        BaseFragment currentFragment = this.fragmentNavigator.getCurrentFragment();
        if (currentFragment != null) {
            // This is called on every back stack change, including returns to a fragment shown
            // earlier.
            currentFragment.onFirstDisplay(); //the fragment is newly displayed
        }
    }

    @Override
    public void onBackPressed() {
        // Any exception during back handling is ignored, so the back press then does nothing.
        try {
            if (!this.alertHelper.dismissAlert()) { //stop navigating if a message is still on screen
                BaseFragment currentFragment = this.fragmentNavigator.getCurrentFragment();
                //the current fragment decides whether the back navigation is allowed
                if (currentFragment == null || currentFragment.refreshVisibleFragment()) {
                    super.onBackPressed();
                    this.toolbarController.refreshMenu();
                    this.backNavigator.refreshMenu();
                }
            }
        } catch(Exception e) {}
    }


}
