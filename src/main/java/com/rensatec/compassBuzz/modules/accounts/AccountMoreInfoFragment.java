/*
 * Builds a scrolling column of header, details and paperless components in code, then in
 * onViewCreated creates an AccountMoreInfoPresenter from the activity model, the arguments and the
 * scroll view, and registers it for lifecycle callbacks. All content goes through refresh, which
 * takes the account from the presenter and rebinds the three components with listeners the
 * presenter supplies. The presenter reports back through onDataLoaded, setLoading and
 * setPaperlessState: the first two rebuild everything, the last only flips the switch. The
 * presenter exists only from onViewCreated on, so refresh must not run before then.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoDetailsComponent;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoHeaderComponent;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoPaperLessComponent;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.presenters.AccountMoreInfoPresenter;

/**
 * "More info" screen of a non-card account: a header with the nickname, number and routing, the
 * details that fit the account type, and the paperless statements switch. The account comes from
 * the MoreInfoProcess whose tag is saved under "AccountMoreInfoFragment".
 */
public class AccountMoreInfoFragment extends BaseFragment implements AccountMoreInfoPresenter.AccountMoreInfoView {

    AccountMenuBuilder menuBuilder;

    /**
     * Set only by newInstance and not stored in the arguments Bundle, so it is false again after
     * the system recreates the fragment.
     */
    private boolean editNickname;
    private AccountMoreInfoPresenter presenter;
    private ScrollView scrollView;
    private MoreInfoHeaderComponent headerComponent;
    private MoreInfoDetailsComponent detailsComponent;
    private MoreInfoPaperLessComponent paperLessComponent;

    /**
     * With editNickname the header opens in nickname edit mode.
     */
    public static AccountMoreInfoFragment newInstance(boolean editNickname) {
        AccountMoreInfoFragment fragment = new AccountMoreInfoFragment();
        fragment.editNickname = editNickname;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scrollView = new ScrollView(getContext());
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        headerComponent = new MoreInfoHeaderComponent(getContext(), null);
        detailsComponent = new MoreInfoDetailsComponent(getContext(), null);
        paperLessComponent = new MoreInfoPaperLessComponent(getContext(), null);
        layout.addView(headerComponent);
        layout.addView(detailsComponent);
        layout.addView(paperLessComponent);
        scrollView.addView(layout);
        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments are replaced by an empty Bundle, so the presenter never receives null.
        presenter = new AccountMoreInfoPresenter(getActivityModel(), getArguments() != null ? getArguments() : new Bundle(), this, scrollView);
        setLifecycleCallbacks(presenter);
        // If the account is not available yet, refresh returns and the components stay empty until
        // onDataLoaded or setLoading calls refresh again.
        refresh();
    }

    @Override
    public void refresh() {
        CompassAccount account = presenter.getAccount();
        // Without an account nothing is rebound, and the components keep whatever they showed
        // before.
        if (account == null) {
            return;
        }
        headerComponent.bindAccount(account, editNickname, analyticsTracker, accountTypeLabels);
        headerComponent.setMoreInfoHeaderItemListener(presenter.asHeaderListener());
        headerComponent.setClipBoardListener(presenter.asClipboardListener());

        detailsComponent.setMoreInfoDetailItemListener(presenter.asDetailsListener());
        // A null account type leaves the details component without data, while the header and
        // paperless parts are still bound.
        if (account.getAccountType() != null) {
            switch (account.getAccountType()) {
                // Credit card, line of credit and overdraft protection all show credit data; any
                // type not listed below falls to the default branch and gets general account data.
                case CREDIT_CARD:
                case LINE_OF_CREDIT:
                case OVERDRAFT_PROTECTION:
                    detailsComponent.setCreditData(account);
                    break;
                case LOAN:
                case MORTGAGE:
                    detailsComponent.setLoanData(account, presenter, analyticsTracker, false);
                    break;
                case CD:
                    detailsComponent.setCDData(account);
                    break;
                case IRA:
                    detailsComponent.setIRAData(account);
                    break;
                // Money market accounts show deposit data instead of the general account data of
                // the default branch.
                case MONEY_MARKET:
                    detailsComponent.setDepositData(account);
                    break;
                default:
                    detailsComponent.setAccountData(account, presenter, analyticsTracker, false);
                    break;
            }
        }

        // The debit card flags are read from the presenter on every refresh, so they follow its
        // latest data.
        paperLessComponent.bindAccount(account, false, presenter.hasDebitCardDashboard(), analyticsTracker, accountTypeLabels, presenter.hasDebitCards());
        paperLessComponent.setMoreInfoGoPaperLessItemListener(presenter.asPaperLessListener());
    }

    @Override
    public void setPaperlessState(boolean enabled) {
        // Only the switch state changes; the rest of the screen is not rebound.
        paperLessComponent.setSwitchState(enabled);
    }

    @Override
    public void onDataLoaded() {
        refresh();
    }

    /**
     * As on the other account screens, the presenter calls this once new data is in: the content
     * is rebuilt.
     */
    @Override
    public void setLoading(boolean loading) {
        refresh();
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showAccountMoreInfo(this);
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    public String getSavedStateKey() {
        return "AccountMoreInfoFragment";
    }

    @Override
    public String getNavigationKey() {
        // Before onViewCreated the presenter is null, and with no account the fixed saved-state
        // key is returned; otherwise the nickname is the key, so two accounts with the same
        // nickname share it, and a null nickname yields null.
        CompassAccount account = presenter != null ? presenter.getAccount() : null;
        return account != null ? account.getNickname() : getSavedStateKey();
    }
}
