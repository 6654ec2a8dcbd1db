/*
 * Lists deposit options built from the limits a DepositsMainPresenter loads. The personal row
 * appears when personal limits exist, the business row when business limits exist, and the history
 * row always. Every presenter callback for loaded data, shown limits or a load error rebuilds the
 * list through setLoading. A tap records the deposit type on the session manager, then asks the
 * presenter either to check accounts for that type or to show the deposit history. Campaign and
 * URL callbacks open links through the navigator, and a saved state launches the loan web screen
 * with that state as extras.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.PreferencesStore;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowNoAmountItem;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.deposits.DepositLimits;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;
import com.rensatec.compassBuzz.modules.accounts.LoanAccountWebActivity;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositsMainPresenter;

/**
 * Deposits home: once the limits and accounts are loaded it offers a personal deposit, a business
 * deposit and the deposit history.
 */
public class DepositLimitsFragment extends BaseFragment implements DepositsMainPresenter.DepositsMainView {

    /**
     * The preference key that setBusinessLimitsPreference writes.
     */
    private static final String BUSINESS_LIMITS_KEY = "com.rensatec.compass.deposits_business_limits";

    /** Deposit type passed to checkAccountsAvailable: 1 personal, 2 business. */
    private static final int PERSONAL = 1;
    private static final int BUSINESS = 2;
    /**
     * HISTORY is never passed to checkAccountsAvailable; a history tap goes to
     * showDepositListGroup instead.
     */
    private static final int HISTORY = 3;

    @BindView(R.id.listView)
    protected ListView listView;

    private DepositsMainPresenter presenter;
    private OptionAdapter adapter;

    public static DepositLimitsFragment newInstance() {
        return new DepositLimitsFragment();
    }

    /**
     * Business limits are only kept for business employees: the session reset clears the flag for
     * everybody else.
     */
    public static void setBusinessLimitsPreference(PreferencesStore preferences) {
        preferences.putBoolean(BUSINESS_LIMITS_KEY, false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_listview;
    }

    @Override
    protected void injectComponent(FragmentNavigator component) {
        component.showDepositLimits(this);
    }

    @Override
    public Section getSection() {
        return Section.DEPOSITS;
    }

    @Override
    public String getSavedStateKey() {
        return "DepositLimitsFragment";
    }

    @Override
    public Object getNavigationKey() {
        return application.getString(R.string.DEPOSITS_LIMITS_SELECT_DEPOSIT_ACCOUNT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.adapter = new OptionAdapter(this.activity);
        this.listView.setAdapter(this.adapter);
        // The presenter reloads limits and accounts each time the screen resumes.
        this.setLifecycleCallbacks(this.presenter = new DepositsMainPresenter(this.getActivityModel(), this));
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {
        Object item = adapter.getItem(position);
        // Rows whose item is not an Integer are ignored, so tapping one does nothing.
        if (!(item instanceof Integer)) {
            return;
        }
        int option = (Integer) item;
        // The chosen deposit type is what the account selection and the deposit list filter on;
        // the history follows the personal deposits when there are personal limits.
        boolean personal = option == PERSONAL || (option == HISTORY && presenter.getDepositLimits() != null);
        // The deposit type is stored before either presenter call below, so it is already set when
        // that call runs.
        sessionManager.setDepositType(getString(personal ? R.string.DEPOSITS_LIMITS_PERSONAL_DEPOSIT
                : R.string.DEPOSITS_LIMITS_BUSINESS_DEPOSIT));
        if (option == HISTORY) {
            presenter.showDepositListGroup();
        } else {
            presenter.checkAccountsAvailable(option);
        }
    }

    /**
     * Rebuilds the options from what the presenter has loaded.
     */
    @Override
    public void setLoading(boolean loading) {
        // Clearing first means repeated callbacks never add rows twice. The order is always
        // personal, business, history; with only business limits loaded the list is business then
        // history.
        adapter.clear2();
        if (presenter.getDepositLimits() != null) {
            adapter.addItem(PERSONAL);
        }
        if (presenter.getDepositLimitsOfType() != null) {
            adapter.addItem(BUSINESS);
        }
        adapter.addItem(HISTORY);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refresh() {
        setLoading(false);
    }

    @Override
    public void onDataLoaded() {
        setLoading(false);
    }

    @Override
    public void onLimitsShown() {
        setLoading(false);
    }

    @Override
    public void onLimitsLoadError(String error) {
        alertHelper.showError(error);
        // The list is still rebuilt after an error, so history and any rows for limits already
        // loaded remain available.
        setLoading(false);
    }

    @Override
    public void onDepositsLoaded() {
        refresh();
    }

    @Override
    public void onCampaignShown(MarketingCampaign campaign, String streamId) {
        // As in the bill payments home: the campaign becomes the current one and its link opens.
        if (campaign != null) {
            application.getMarketingProcess().setCurrentCampaign(campaign);
            // The stream id is what gets opened as the link, and only when a campaign is present.
            navigator.openUrl(streamId);
        }
    }

    @Override
    public void onUrlOpened(String url) {
        navigator.openUrl(url);
    }

    /**
     * The SSO hand-off of a loan campaign opens the application in the loan web screen.
     */
    @Override
    public void onStateSaved(Bundle outState) {
        Intent intent = new Intent(activity, LoanAccountWebActivity.class);
        // Every entry of the saved state becomes an extra of the loan web intent.
        intent.putExtras(outState);
        navigator.launch(intent);
    }

    class OptionAdapter extends ListItemAdapter {

        OptionAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object object, View currentView, ViewGroup parent) {
            // A recycled row view is rebound rather than inflated again.
            if (currentView == null) {
                currentView = TitleNoArrowNoAmountItem.inflateView(this.activity, parent);
            }
            // Every row this fragment adds is an Integer option, which this cast relies on.
            int option = (Integer) object;
            int title = option == PERSONAL ? R.string.DEPOSITS_LIMITS_PERSONAL_DEPOSIT
                    : option == BUSINESS ? R.string.DEPOSITS_LIMITS_BUSINESS_DEPOSIT
                    : R.string.DEPOSITS_LIST_VIEW_TITLE;
            String text = activity.getString(title);
            // Each deposit type shows what can still be deposited in the 30-day period.
            DepositLimits limits = option == PERSONAL ? presenter.getDepositLimits()
                    : option == BUSINESS ? presenter.getDepositLimitsOfType() : null;
            if (limits != null) {
                // The remaining 30-day amount goes on a second line under the title, formatted as
                // US dollars.
                text = text + "\n" + CurrencyFormatter.formatUsd(limits.remaining30DayAmount());
            }
            TitleNoArrowNoAmountItem.bindTitle(currentView, new TitleNoArrowNoAmountItem.TitleNoArrowData(text, position));
            return currentView;
        }
    }
}
