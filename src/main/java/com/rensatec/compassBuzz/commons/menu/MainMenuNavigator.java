/*
 * Adjusts the main screen's bottom navigation as fragments change: it is shown for five top-level
 * screens and hidden for any other fragment. All three methods are synchronized on the navigator,
 * and the first two return quietly when the current activity is not a MainActivity.
 */
package com.rensatec.compassBuzz.commons.menu;

import androidx.fragment.app.Fragment;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.modules.accounts.AccountListFragment;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.assistancecenter.AssistanceCenterFragment;
import com.rensatec.compassBuzz.modules.financialtools.FinancialToolsFragment;
import com.rensatec.compassBuzz.modules.moveMoney.MoveMoneyFragment;
import com.rensatec.compassBuzz.modules.oao.ApplyNewSelectorFragment;

public class MainMenuNavigator
{
    private BuzzApplication application;

    public MainMenuNavigator(BuzzApplication application)
    {
        this.application = application;
    }

    public synchronized void onFragmentChanged(Fragment fragment)
    {

        // Nulls here mean there is nothing to adjust, so the call is dropped rather than throwing.
        if (this.application == null  || this.application.getCurrentActivity() == null || fragment == null)
            return;

        BaseActivity activity = this.application.getCurrentActivity();

        if (!(activity instanceof MainActivity))
            return;

        MainActivity mainActivity =  (MainActivity) activity;


        // instanceof also matches subclasses of these fragments, so they get the bottom navigation
        // too.
        if ((fragment instanceof AccountListFragment)
                || (fragment instanceof AssistanceCenterFragment)
                || (fragment instanceof FinancialToolsFragment)
                || (fragment instanceof ApplyNewSelectorFragment)
                || (fragment instanceof MoveMoneyFragment))
        {
            mainActivity.showBottomNavigation();
        }
        else
        {
            mainActivity.hideBottomNavigation();
        }
    }

    /**
     * Moves the main screen back to its accounts tab; it does nothing outside MainActivity.
     */
    public synchronized void refreshMainMenu()
    {

        if (application.getCurrentActivity() == null)
            return;

        if (!(application.getCurrentActivity() instanceof MainActivity))
            return;

        MainActivity mainActivity = (MainActivity) application.getCurrentActivity();

        mainActivity.selectAccountsTab();

    }

    /**
     * The top-level screen shown now answers the action bar's hidden trigger.
     */
    public synchronized void setListener(ActionBarMenuView.TriggerListener listener)
    {
        // application must not be null here, since it is dereferenced without a check.
        this.application.getMenuBuilder().setTriggerListener(listener);
    }
}
