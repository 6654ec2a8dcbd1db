/*
 * Presents the quick-view account dashboard by driving a QuickViewAccountsProcess that is found in
 * the session manager under the id saved in the bundle. On resume, cached accounts only set the
 * host loading. Otherwise the environment is requested; onEnvironmentChanged then asks for a
 * session with the last user's nickname, and onSessionReady asks for accounts. Selecting an
 * account opens the transactions screen at once when its transactions are cached. If they are not
 * cached, the screen requests them and pushes the transactions screen in onTransactionsUpdated,
 * which also reports an analytics section. Errors finish the activity with result 7.
 */
package com.rensatec.compassBuzz.modules.quickview.ui;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.LastLoggedUser;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroupDefinition;
import com.rensatec.compassBuzz.model.compassaccount.QuickViewAccountGroup;
import com.rensatec.compassBuzz.model.quickView.QuickViewAccount;
import com.rensatec.compassBuzz.modules.initialization.processes.EnvironmentManagerProcess;
import com.rensatec.compassBuzz.modules.quickview.QuickViewListTransactionsFragment;
import com.rensatec.compassBuzz.modules.quickview.process.QuickViewAccountsProcess;

import java.util.ArrayList;

public class QuickViewAccountsScreen extends BasePresenter implements QuickViewAccountsProcess.AccountsCallback,
        EnvironmentManagerProcess.EnvironmentManagerListener, QuickViewAccountsProcess.AccountsView {

    private AccountsHost accountsHost;
    private EnvironmentManagerProcess loader;
    private QuickViewAccountsProcess accountsPresenter;
    private QuickViewListTransactionsFragment transactionsFragment;


    public QuickViewAccountsScreen(ActivityComponent component, Bundle savedState, AccountsHost accountsHost) {
        super(component, accountsHost);
        this.accountsHost = accountsHost;

        // savedState must be non-null. When the id is absent or no process matches,
        // accountsPresenter stays null. The callback and view are registered only on a process
        // that was found, so callbacks reach this screen only in that case.
        String screenId = savedState.getString("QuickViewListAccountsFragment");
        if (screenId != null) {
            accountsPresenter = (QuickViewAccountsProcess) sessionManager.findProcess(screenId);
            if (accountsPresenter != null) {
                accountsPresenter.setCallback(this);
                accountsPresenter.setView(this);
            }
        }
    }

    private String loadUserNickname() {
        // Reloads the last logged user from persistence on every call instead of caching the
        // nickname.
        LastLoggedUser user = LastLoggedUser.loadFromPersistence(application);
        return user.getUserNickname();
    }

    @Override
    public void onAccountsUpdated() {
        accountsHost.setLoading(true);
    }

    @Override
    public void onEnvironmentChanged() {
        accountsPresenter.requestSession(loadUserNickname());
    }

    @Override
    public void onError() {
        activity.setResult(7);
        activity.finish();
    }

    @Override
    public void onSessionReady() {
        if (accountsPresenter!=null) {
            accountsPresenter.requestAccounts();
        }
    }

    @Override
    public void onViewReady() {
        // The loader is created here, so onResume's request branch needs onViewReady to have run
        // first.
        loader = new EnvironmentManagerProcess();
        loader.onResume2();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onResume() {
        if (accountsPresenter!= null) {
            // Accounts already held by the process skip the environment and session round trip. A
            // null or empty list starts the chain that ends in onSessionReady and requestAccounts.
            if (accountsPresenter.getAccounts() != null && accountsPresenter.getAccounts().size() > 0) {
                accountsHost.setLoading(true);
            } else {
                loader.setListener(this);
                loader.requestEnvironment(loadUserNickname(), true);
            }
        }
    }

    public String getGroupTitle(CompassAccountGroupDefinition.CompassAccountGroupType groupType) {
        String titleString = null;
        // Group types without a case here leave titleString null. A null groupType throws
        // NullPointerException from the enum switch.
        switch (groupType) {
            case DEPOSIT:
                titleString = getStringRes(R.string.QUICKVIEW_CHECKING_SAVINGS);
                break;
            case CREDIT:
                titleString = getStringRes(R.string.QUICKVIEW_CREDIT_PRODUCTS);
                break;
            case CD_AND_RETIREMENT:
                titleString = getStringRes(R.string.QUICKVIEW_CD_RETIREMENT);
                break;
            case INVESTMENT:
                titleString = getStringRes(R.string.QUICKVIEW_INVESTMENT);
                break;
        }
        return titleString;
    }

    public ArrayList<QuickViewAccountGroup> getAccountGroups() {
        // Returns null rather than an empty list when there is no process or it has no groups yet.
        return (accountsPresenter!=null&&accountsPresenter.getAccountGroups()!=null) ? accountsPresenter.getAccountGroups() : null;
    }

    public void onAccountSelected(QuickViewAccount account) {
        // The group and account are stored on the shared process before branching, so the
        // transactions screen reads the same selection when it attaches.
        accountsPresenter.selectGroupOf(account);
        accountsPresenter.setSelectedAccount(account);
        if (account.getTransactions()!=null){
            Bundle screenArgs = new Bundle();
            QuickViewListTransactionsFragment fragment = QuickViewListTransactionsFragment.newInstance();
            // The new screen finds this same process through the tag saved in its arguments, which
            // QuickViewTransactionsScreen reads back from its saved state.
            fragment.saveScreenId(screenArgs, accountsPresenter.getTag());
            fragment.setArguments(screenArgs);
            progressIndicatorHelper.push(fragment);
        } else {
            accountsPresenter.requestTransactions(account.getAccount());
        }
    }

    public void refreshAccounts() {
        accountsPresenter.buildAccountGroups();
    }

    @Override
    public void onTransactionsUpdated() {
        Bundle screenArgs = new Bundle();
        transactionsFragment = QuickViewListTransactionsFragment.newInstance();
        transactionsFragment.saveScreenId(screenArgs, accountsPresenter.getTag());
        transactionsFragment.setArguments(screenArgs);
        progressIndicatorHelper.push(transactionsFragment);
        QuickViewAccount account = accountsPresenter.getSelectedAccount();
        if (account!=null) {
            // Builds the analytics path from the type code. An external account whose code is C
            // gives "external C account transactions", and a non-external one gives "C account
            // transactions".
            String accountType = (account.isExternal()) ? "external " + accountTypeLabels.toCode(account.getAccountType()) : accountTypeLabels.toCode(account.getAccountType());
            String path = accountType+ " account transactions";
            analyticsTracker.addSection("quickview dashboard",path);
            analyticsTracker.trackInformation(transactionsFragment.scrollView);
        }
    }

    public interface AccountsHost extends PresenterView {
    }
}
