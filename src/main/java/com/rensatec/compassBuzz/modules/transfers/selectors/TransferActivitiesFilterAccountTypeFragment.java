package com.rensatec.compassBuzz.modules.transfers.selectors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.ProductItem;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess;

import java.util.ArrayList;

/**
 * Account picker of the activity filters: lists the accounts of one side of a transfer (source or
 * destination) and reports the chosen one, with the side it was opened for.
 */
public class TransferActivitiesFilterAccountTypeFragment extends CustomizableDialogFragment {

  @BindView(R.id.listView)
  protected ListView listView;

  @BindView(R.id.infoMessage)
  protected InfoMessage infoMessage;

  /**
   * Read only in onViewCreated, so the accounts must be set before the view is created; setting
   * them later does not refresh the list.
   */
  private ArrayList<TransferAccount> accounts;
  private AccountListAdapter adapter;
  private AccountTypeListener listener;
  private boolean source;
  private boolean filterMode;

  public static TransferActivitiesFilterAccountTypeFragment newInstance() {
    return new TransferActivitiesFilterAccountTypeFragment();
  }

  public void setAccounts(ArrayList<TransferAccount> accounts) {
    this.accounts = accounts;
  }

  public void setListener(AccountTypeListener listener) {
    this.listener = listener;
  }

  /** True when the list holds the source (origin) accounts. */
  public void setOrigin(boolean origin) {
    this.source = origin;
  }

  /** The bill payment filters open the picker in filter mode. */
  public void setFilterMode(boolean filterMode) {
    this.filterMode = filterMode;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return super.createViewWithLayout(inflater, container, savedInstanceState, R.layout.dialogfragment_list_with_message);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    adapter = new AccountListAdapter(getBaseActivity());
    listView.setAdapter(adapter);
    // With no accounts set, the list stays empty and the dialog still opens.
    if (accounts != null) {
      adapter.addAll(accounts);
      adapter.notifyDataSetChanged();
    }
    // The picker has no message of its own; in filter mode it is the plain list.
    infoMessage.setVisibility(View.GONE);
  }

  @OnItemClick(R.id.listView)
  protected void onItemClick(int position) {
    Object item = adapter.getItem(position);
    // Rows that are not a TransferAccount are ignored and leave the dialog open.
    if (item instanceof TransferAccount) {
      // The dialog is dismissed before the listener runs, and it is dismissed even when no
      // listener is set.
      dismissDialog();
      if (listener != null) {
        // The source list reports destination false, and any other list reports true.
        listener.onAccountSelected((TransferAccount) item, !source);
      }
    }
  }

  class AccountListAdapter extends ListItemAdapter {

    public AccountListAdapter(BaseActivity activity) {
      super(activity);
    }

    @Override
    public int getCount() {
      return adapter.size2();
    }

    @Override
    protected View bindView(int position, Object item, View view, ViewGroup parent) {
      // A recycled row is reused only when it carries a ProductItem holder; any other view is
      // replaced by a new inflation.
      if (view == null || !ProductItem.hasHolder(view)) {
        view = ProductItem.inflate3(activity, parent);
      }
      // Accounts in the source list bind as the internal origin type, and all others bind as
      // external.
      ProductItem.bindTransferOrigin(view, (TransferAccount) item,
          source ? AccountSubprocess.OriginType.originType_Internal : AccountSubprocess.OriginType.originType_External, false);
      return view;
    }
  }

  public interface AccountTypeListener {
    /** destination is false when the account was picked from the source list. */
    void onAccountSelected(TransferAccount account, boolean destination);
  }
}
