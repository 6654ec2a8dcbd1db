/*
 * Shows the customer's quick-view accounts grouped under titles in a pull-down list, and lets the
 * user pick an account, sign in or turn the feature off. onViewCreated creates the
 * QuickViewAccountsScreen presenter, registers it for lifecycle callbacks and attaches the
 * adapter. setLoading rebuilds the adapter's rows from the presenter's groups. onResume starts a
 * Timer that finishes the activity after ten minutes, and onPause cancels it. Account taps go to
 * the presenter, and turning off first asks for confirmation in a dialog.
 */
package com.rensatec.compassBuzz.modules.quickview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.tools.rows.AccountListPresenter;
import com.rensatec.compassBuzz.commons.tools.rows.QuickViewPreferences;
import com.rensatec.compassBuzz.commons.ui.components.PullDownListView;
import com.rensatec.compassBuzz.commons.ui.items.QuickViewAccountItem;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowNoAmountItem;
import com.rensatec.compassBuzz.commons.ui.items.TitleNoArrowNoAmountItemQuickView;
import com.rensatec.compassBuzz.commons.ui.items.TitleWithAmountItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compassaccount.QuickViewAccountGroup;
import com.rensatec.compassBuzz.model.quickView.QuickViewAccount;
import com.rensatec.compassBuzz.modules.quickview.ui.QuickViewAccountsScreen;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class QuickViewListAccountsFragment extends BaseFragment implements QuickViewAccountsScreen.AccountsHost {

    @BindView(R.id.quickViewAccountListView)
    protected PullDownListView listview;
    @BindView(R.id.relativeLayout)
    LinearLayout parentView;
    /**
     * Overwritten with the presenter's latest groups on each setLoading call and each scroll
     * event.
     */
    ArrayList<QuickViewAccountGroup> groups;
    /**
     * After setLoading, holds the list of the last non-null group; the scroll listener reads it
     * too.
     */
    ArrayList <QuickViewAccount> accounts;
    /**
     * Must be set before the turn-off confirmation is handled.
     */
    QuickViewPreferences quickViewPreferences;
    /**
     * Must be set before the sign-in click is handled.
     */
    AccountListPresenter fingerprintSettings;

    private QuickViewAccountAdapter adapter;
    private QuickViewAccountsScreen presenter;
    /**
     * Created in onResume and cancelled in onPause.
     */
    private Timer timer;

    /**
     * Picks a row layout by the item's runtime type: account, titled amount or plain title. Any
     * other type returns convertView unchanged.
     */
    class QuickViewAccountAdapter extends ListItemAdapter {

        public QuickViewAccountAdapter(BaseActivity activity) {
            super(activity);
        }

        @Override
        protected View bindView(int position, Object item, View convertView, ViewGroup parent) {
            View view = convertView;

            if (item instanceof QuickViewAccount) {
                // Known types always get a freshly created view; convertView is not reused for
                // them.
                view = QuickViewAccountItem.createView(activity, parent);
                QuickViewAccountItem.bindAccount(activity, view, (QuickViewAccount)item);
            }
            else if (item instanceof TitleWithAmountItem.TitleWithAmountModel) {
                view = TitleWithAmountItem.createView(activity, parent);
                TitleWithAmountItem.bindItem(view, (TitleWithAmountItem.TitleWithAmountModel)item);
            }else if (item instanceof TitleNoArrowNoAmountItem.TitleNoArrowData) {
                view = TitleNoArrowNoAmountItemQuickView.createView(activity, parent);
                TitleNoArrowNoAmountItem.bindTitle(view, (TitleNoArrowNoAmountItem.TitleNoArrowData)item);
            }
           
            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            // Every row, title rows included, reports as enabled; onItemClick filters by type
            // instead.
            return true;
        }

    }

    //region Public Methods
    public static QuickViewListAccountsFragment newInstance() {
        return new QuickViewListAccountsFragment();
    }


    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showQuickViewListAccounts(this);
    }

    @Override
    public String getSavedStateKey() {
        return "QuickViewListAccountsFragment";
    }
    @Override
    public Section getSection() {
        return Section.UNKNOWN;
    }

    @Override
    public String getNavigationKey() {
        return null;
    }

    @Override
    public void setLoading(boolean loading) {

        // Does nothing until onViewCreated has created the adapter and presenter.
        if (adapter != null) {
            // clear2 runs before the rows are re-added, and the presenter refreshes before its
            // groups are read.
            adapter.clear2();
            presenter.refreshAccounts();
            groups = presenter.getAccountGroups();
          if(groups!=null) {



                for (QuickViewAccountGroup group : groups) {

                    if (group != null) {

                        String groupTitle = presenter.getGroupTitle( group.getAccountGroupDefinition().getAccountGroupType());
                        accounts = group.getGroupAccountsList();

                        // A group with no accounts gets no title row. Null accounts are skipped
                        // but still count toward the size, so [a, null, b] gives title, a, b.
                        if (accounts.size() > 0) {

                            adapter.addItem(new TitleNoArrowNoAmountItem.TitleNoArrowData(groupTitle, 1));


                            for (QuickViewAccount account : accounts) {

                                if (account != null) {
                                    adapter.addItem(account);
                                }
                            }
                        }
                    }
                }
            }

            // Rows are rebuilt on every call, but the list is told of the change only when loading
            // is true.
            if (loading) {
                adapter.notifyDataSetChanged();
            }

        }
    }

    @OnItemClick(R.id.quickViewAccountListView) protected void onItemClick(final int position) {

        if (adapter != null && presenter != null) {

            final Object item = adapter.getItem(position);

            // Title rows come back as non-account items and are ignored here.
            if (item != null && item instanceof QuickViewAccount) {
                QuickViewAccount account = (QuickViewAccount) item;
                presenter.onAccountSelected(account);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // timer is set in onResume, which precedes onPause in the fragment lifecycle.
        timer.cancel();
    }



    @Override
    public void onResume() {
        super.onResume();

        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the main thread.
                activity.finish();
            }
        };

        timer = new Timer();
        // The first run comes after 600000 ms (ten minutes), then repeats every 300000 ms (five
        // minutes) until cancelled.
        timer.scheduleAtFixedRate(doAsynchronousTask, 600000, 300000);
    }

    @OnClick(R.id.signIn) protected void onSignInClick() {

        analyticsTracker.trackInternalLink("quickview signinto mbanking","quickview dashboard");
        // The suspended flag is set before the activity finishes.
        fingerprintSettings.setSuspended(true);
        activity.finish();
    }

    @OnClick(R.id.turnOffQuickView) protected void onTurnOffClick() {
        analyticsTracker.trackInternalLink("quickview turn off","quickview dashboard");
        final String title = application.getString(R.string.CONFIRMATION);
        final String message = application.getString(R.string.QUICKVIEW_DIALOG_CONFIRMATION_DESCRIPTION);
        final String positive = application.getString(R.string.OK);
        final String negative = application.getString(R.string.CANCEL);
        try {
            // The lambda routes the pressed button to onConfirmationResult.
            BuzzAlertDialogFragment.newInstance(title, message, positive, negative, (dialogFragment, whichButton, view) -> onConfirmationResult(dialogFragment, whichButton, view)).showDialog(activity.getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {

        }
    }

    //endregion

    //region BaseFragment Methods
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_quick_view_balances;
    }
    //endregion

    //region BaseFragment Methods
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter receives this fragment as its AccountsHost and must exist before
        // setLoading or an item click uses it.
        presenter=new QuickViewAccountsScreen( getActivityModel(),getArguments(),this);
        setLifecycleCallbacks( presenter);
        adapter = new QuickViewAccountAdapter(activity);
        listview.setAdapter(adapter);
        analyticsTracker.addSection("quickview dashboard");
        analyticsTracker.trackInformation(parentView);

        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int firstVisible;
            private int visibleCount;
            private int scrollState;
            private int totalCount;
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Each scroll event stores the latest visible range and asks the presenter to
                // refresh its accounts.
                firstVisible = firstVisibleItem;
                visibleCount = visibleItemCount;
                totalCount = totalItemCount;
                try {
                    presenter.refreshAccounts();
                    groups = presenter.getAccountGroups();

                    for (QuickViewAccountGroup group : groups) {

                        String groupTitle = presenter.getGroupTitle( group.getAccountGroupDefinition().getAccountGroupType());
                        String bubbleAccountType = accounts.get(0).getAccountType().name();
                    }
                    String accountString = accounts.toString();
                } catch (NullPointerException e) {

                }
                String fVisible = String.valueOf(firstVisible);
                String vCount = String.valueOf(visibleCount);
                String tCount = String.valueOf(totalCount);
          }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                this.scrollState = scrollState;
                checkScrollPosition();
            }
            private void checkScrollPosition() {
                if((totalCount-firstVisible)==visibleCount) {}
            }

        });
    }
//endregion

    //region Click Handlers
    private void onConfirmationResult(BaseBuzzDialogFragment dialogFragment, int whichButton, View view) {
        // Button code 2 marks a revoke as pending, sets the token to an empty string and closes
        // the screen; any other button only dismisses the dialog.
        if (whichButton == 2) {
            quickViewPreferences.setPendingRevokeQuickView("pending");
            quickViewPreferences.setQuickViewToken("");
            activity.finish();
        } else {
            dialogFragment.dismissDialog();
        }
    }
    //endregion
}
