/*
 * Shows the past balance transfers for the accounts section, fed by a presenter that is created
 * once the view exists. onViewCreated builds the presenter from the activity model, the fragment
 * arguments and this view, registers it for lifecycle callbacks, fills the list through refresh
 * and then reports the screen to analytics. refresh rebuilds the adapter from the presenter's
 * transfers, or from a single empty-state marker when there are none, and sizes the ListView to
 * its rows. The inner adapter picks a transaction row or an empty-state row for each item.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.EmptyItem;
import com.rensatec.compassBuzz.commons.ui.items.TransactionItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferDetails;
import com.rensatec.compassBuzz.modules.balance_transfer.past_status.PastBalanceTransfersPresenter;

public class PastBalanceTransfersStatusFragment extends BaseFragment implements
    PastBalanceTransfersPresenter.PastBalanceTransfersView {

  protected @BindView(R.id.infoMessage) InfoMessage infoMessage;
  protected @BindView(R.id.pastTransferList) ListView pastTransferList;
  protected @BindView(R.id.parentLayout) LinearLayout parentLayout;

  // Marker item shown in the list when there are no past transfers
  private static final Integer emptyStateId = 128;

  private PastBalanceTransfersPresenter presenter;
  private TransfersAdapter transfersAdapter;

  public PastBalanceTransfersStatusFragment() {
    // empty constructor
  }

  public static PastBalanceTransfersStatusFragment newInstance() {
    return new PastBalanceTransfersStatusFragment();
  }

  @Override
  public Section getSection() {
    return Section.ACCOUNTS;
  }

  @Override
  public boolean onMenuItemSelected(IWantMenuItem item) {
    boolean action = false;

    // Only the close item is handled: it finishes the hosting activity and returns true, and any
    // other item returns false.
    if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
      activity.finish();
      action = true;
    }

    return action;
  }

  @Override
  public void onViewCreated(View rootView, Bundle savedInstanceState) {
    super.onViewCreated(rootView, savedInstanceState);

    // refresh reads from this presenter, so refresh must not run before onViewCreated.
    presenter = new PastBalanceTransfersPresenter(getActivityModel(), getArguments(), this);
    setLifecycleCallbacks(presenter);

    refresh();

    analyticsTracker.addSection("balance transfers offers", "past transfers");
    analyticsTracker.trackInformation(parentLayout);
  }

  @Override
  public void injectComponent(FragmentNavigator fn) {
    fn.showPastBalanceTransfersStatus(this);
  }

  @Override
  protected int getLayoutResId() { return R.layout.fragment_past_balance_transfer_status; }

  @Override
  public void refresh() {
    infoMessage.setData(application.getString(R.string.PAST_TRANSFER_INFO_MESSAGE));

    // A fresh adapter is built on every refresh, so earlier rows are discarded rather than merged.
    // getTransfers() must return a non-null list.
    transfersAdapter = new TransfersAdapter(activity);
    if (presenter.getTransfers().size() > 0) {
      transfersAdapter.addAll(presenter.getTransfers());
    }
    else {
      // With no transfers the list holds exactly one item, the marker, which bindView turns into
      // the no-past-transfers row.
      transfersAdapter.addItem(emptyStateId);
    }

    pastTransferList.setAdapter(transfersAdapter);
    transfersAdapter.notifyDataSetChanged();

    // Runs after the adapter is set, so the height is computed from the rows just added.
    ViewUtils.setListHeightByChildren(pastTransferList);
  }

  @Override
  public String getNavigationKey() {
    return application.getString(R.string.BALANCE_TRANSFER_TITLE);
  }

  @Override
  public String getSavedStateKey() {
    return "PastBalanceTransfersStatusFragment";
  }

  class TransfersAdapter extends ListItemAdapter {
    public TransfersAdapter(BaseActivity activity) {
      super(activity);
    }

    @Override
    protected View bindView(int position, Object item, View row, ViewGroup parent) {
      // Transfer rows are inflated fresh each time, and the passed-in row is not reused for them.
      if (item instanceof BalanceTransferDetails) {
        row = TransactionItem.inflate(activity, parent);

        TransactionItem.bindBalanceTransfer(row, (BalanceTransferDetails) item);
      }
      else if (item == emptyStateId && (row == null || !EmptyItem.isHolder(row))) {
        // Reached only when the recycled row is missing or is not already an empty-state row, so
        // an existing one is reused. Items of any other type return row unchanged.
        row = EmptyItem.createView(activity, parent);

        EmptyItem.bindLabel(row, application.getString(R.string.BALANCE_TRANSFER_NO_PAST_TRANSFERS), R.drawable.logo_no_mesages);
      }

      return row;
    }
  }
}
