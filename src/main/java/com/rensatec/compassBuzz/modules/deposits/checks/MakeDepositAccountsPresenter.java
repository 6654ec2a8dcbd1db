/*
 * Backs the screen where the user picks which account a check is deposited into. It fetches a
 * check deposit process from sessionManager by the tag in its arguments and lists that process's
 * available accounts. On a pick it stores the account in the process and copies its nickname,
 * balance and type into sessionManager. It then opens the deposit wizard with the same process
 * tag.
 */
package com.rensatec.compassBuzz.modules.deposits.checks;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.deposits.MakeDepositWizardFragment;
import com.rensatec.compassBuzz.modules.deposits.process.CheckDepositProcess;

import java.util.ArrayList;

public class MakeDepositAccountsPresenter extends BasePresenter
{

    /**
     * View driven by the make deposit accounts presenter
     */
    public interface MakeDepositAccountsView extends PresenterView
    {
    }

    /**
     * Stays null when the arguments hold no tag; getAccounts then returns null and a pick does
     * nothing.
     */
    private CheckDepositProcess accountsModel;
    private MakeDepositAccountsView view;

    public MakeDepositAccountsPresenter(ActivityComponent p, Bundle state, MakeDepositAccountsView view)
    {
        super(p, view);
        this.view = view;

        final String selectedClass = state.getString("MakeDepositAccountsFragment");
        if (selectedClass == null)
            return;

        //noinspection ConstantConditions
        accountsModel = (CheckDepositProcess) sessionManager.get(selectedClass);
    }

    @Override
    public void onViewReady()
    {
        // Unlike the other deposit presenters, this one skips the calls when the view is null.
        if (view != null)
        {
            view.onDataLoaded();
            view.setLoading(true);
        }
    }

    @Override public void injectComponents(final Visitor visitor)
    {
        visitor.visit(this);
    }

    public ArrayList<CompassAccount> getAccounts()
    {
        if (accountsModel != null)
            return accountsModel.getAvailableAccounts();

        return null;
    }

    public void onAccountSelected(CompassAccount account)
    {
        if (accountsModel != null)
        {
            // The wizard reaches the chosen account through this process, since it gets the same
            // tag below.
            accountsModel.setTransferAccount(new TransferAccount(account));

            Bundle state = new Bundle();
            MakeDepositWizardFragment fragment = MakeDepositWizardFragment.newInstance();
            fragment.saveScreenId(state, accountsModel.getTag());
            // Set before navigating, so the values are in place when the wizard opens; account and
            // its account type must be non-null here.
            sessionManager.setDepositAccountNickname(account.getNickname());
            sessionManager.setDepositAccountBalance(account.getAvailableBalanceAmount());
            sessionManager.setDepositAccountType(account.getAccountType().toString());
            fragment.setArguments(state);
            fragmentNavigator.navigateTo(fragment);
        }
    }

}
