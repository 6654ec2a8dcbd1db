/*
 * Shows a dialog that lists transfer accounts to pick a source from, with an optional extra row
 * for adding a new one. Callers configure it through the setters before its view exists:
 * onViewCreated builds the adapter, fills it through updateList and sets the title and message by
 * origin type. Tapping an account or the add row dismisses the dialog and reports to the
 * SelectionListener, while the add-source button starts a separate activity for a result. The
 * adapter holds the accounts followed by the marker object, and bindView picks each row's view
 * from the item's type.
 */
package com.rensatec.compassBuzz.modules.transfers.selectors;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.HyperLinkItem;
import com.rensatec.compassBuzz.commons.ui.items.ProductItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.transfers.AddSourceActivity;
import com.rensatec.compassBuzz.modules.transfers.process.AddSourceAccountProcess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField;

import java.util.ArrayList;
import java.util.Collections;

public class OriginAccountSelectorFragment extends CustomizableDialogFragment {

  /**
   * Sentinel added after the accounts to stand for the add row. Rows are matched to it by
   * reference, so the adapter must hold this exact instance, not merely an equal Integer.
   */
  private static final Integer ADD_ACCOUNT_MARKER = 1111;
  @BindView(R.id.listView)
  protected ListView listView;

  @BindView(R.id.infoMessage)
  protected InfoMessage infoMessage;

    @BindView(R.id.addDestinationAccountButton)
    protected CustomButton addSourceButton;

  @BindView(R.id.buttonAddLinearLayout)
  protected LinearLayout buttonAddLinearLayout;

  /**
   * This is the list object passed to setAccounts, not a copy. updateList sorts it in place, which
   * also reorders the caller's list.
   */
  private ArrayList<TransferAccount> accounts;
  private AccountListAdapter adapter;
  private AccountSubprocess.OriginType originType;
  private SelectionListener listener;
  private boolean showAddOption;
  private TransferAccount selectedOrigin;

  public static OriginAccountSelectorFragment newInstance() {
    return new OriginAccountSelectorFragment();
  }

  /**
   * Fills the adapter with the accounts in their natural sort order, then the marker, but only for
   * external origins with showAddOption set. For accounts [A, B, C] with selectedOrigin B, the
   * rows are A, B, C and possibly the marker at 3, and row 1 is checked. The indices line up
   * because the accounts always come first.
   */
  private void updateList() {
    adapter.clear2();
    Collections.sort(accounts);
    adapter.addAll(accounts);
    if (originType == AccountSubprocess.OriginType.originType_External && showAddOption) {
      adapter.addAll(Collections.singleton(ADD_ACCOUNT_MARKER));
    }
    adapter.notifyDataSetChanged();
    // The origin already chosen shows checked.
    if (selectedOrigin != null && accounts.contains(selectedOrigin)) {
      listView.setItemChecked(accounts.indexOf(selectedOrigin), true);
    }
  }

  /**
   * Read only while the view is being created; updateList has no other caller, so setting it later
   * does not refresh the list.
   */
  public void setAccounts(ArrayList<TransferAccount> accounts) {
    this.accounts = accounts;
  }

  public void setOriginType(AccountSubprocess.OriginType originType) {
    this.originType = originType;
  }

  /**
   * Must be set before a row can be tapped, because onItemClick calls it directly.
   */
  public void setListener(SelectionListener listener) {
    this.listener = listener;
  }

  public void setSelectedOrigin(TransferAccount selectedOrigin) {
    this.selectedOrigin = selectedOrigin;
  }

  public void setShowAddOption(boolean showIt) {
    this.showAddOption = showIt;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Assumes the fragment is shown as a dialog, so getDialog returns a dialog here. It sets the
    // animation style that the dialog window uses.
    getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
  }

  @OnClick(R.id.addDestinationAccountButton)
  protected void onAddSourceAccountButtonClicked() {
    // The process is created and resumed first so that its tag can go into the intent under the
    // key AddSourceFormFragment. The activity is then started through the app navigator with
    // request code 801.
    BaseProcess subprocess = new AddSourceAccountProcess(BankTypeField.BankType.SOURCE);
    subprocess.onResume2();

      Bundle bundle = new Bundle();
      bundle.putString("AddSourceFormFragment", subprocess.getTag());

      Intent intent = new Intent(getBaseActivity(), AddSourceActivity.class);
      intent.putExtras(bundle);

    getApplicationInstance().getNavigator().startForResult(intent, 801);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    return super.createViewWithLayout(inflater, container, savedInstanceState, R.layout.dialogfragment_list_with_message);
  }

  @OnItemClick(R.id.listView)
  protected void onItemClick(int position) {
    // For an account row or the add marker, the dialog is dismissed before the listener is told.
    // Any other Integer item does nothing.
    Object item = adapter.getItem(position);
    if (item instanceof TransferAccount) {
      dismissDialog();
      TransferAccount account = (TransferAccount) item;
      listener.onAccountSelected3(account);
    } else if (item instanceof Integer) {
      if (item == ADD_ACCOUNT_MARKER) {
        dismissDialog();
        listener.onAddSourceSelected();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    //dismiss the selector when a reopen was requested
    if (getRepository().isReopenRequested()) {
      getRepository().setReopenRequested(false);
      dismissDialog();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The adapter can only be made once the view exists, and getCount relies on this field being
    // assigned.
    adapter = new AccountListAdapter(getBaseActivity());
    listView.setAdapter(adapter);

    if (accounts != null) {
      updateList();
    }

    // With no origin type set, the title, message and add button are left as they are.
    if (originType != null) {
      switch (originType) {
        case originType_Internal:
          setTitleText(getApplicationInstance().getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_BBVA_COMPASS_TITLE));
          infoMessage.setData(getApplicationInstance().getString(R.string.MAKE_A_DOMESTIC_TRANSFER_BBVA_COMPASS_ACCOUNTS_INFO_MESSAGE));
          // Internal origins set the message text but keep it hidden, and leave the add-button row
          // untouched.
          infoMessage.setVisibility(View.GONE);
          break;
        case originType_External:
          setTitleText(getApplicationInstance().getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_OTHER_BANKS_TITLE));
          infoMessage.setData(StringUtils.formatWithUserName(getApplicationInstance().getString(R.string.MAKE_A_DOMESTIC_TRANSFER_VIEW_NO_DESTINATION_COMPASS_ACCOUNTS_FOUND)));
          infoMessage.setVisibility(View.VISIBLE);
          // External origins show both the message and the row holding the add-source button.
          buttonAddLinearLayout.setVisibility(View.VISIBLE);
          addSourceButton.setText(getApplicationInstance().getString(R.string.ADD_SOURCE_ACCOUNT_OPTION));
          break;
      }
    }
  }


  /**
   * Binds each row by the item's type: an account gets a product row and the marker gets a
   * hyperlink row. A recycled view is reused only when it already carries the matching holder;
   * otherwise a new one is inflated.
   */
  class AccountListAdapter extends ListItemAdapter {

    public AccountListAdapter(BaseActivity activity) {
      super(activity);
    }

    @Override
    public int getCount() {
      // Takes the count from the fragment's adapter field, which is this same instance once
      // onViewCreated has run.
      return adapter.size2();
    }

    @Override
    protected View bindView(int position, Object item, View view, ViewGroup parent) {
      if (item instanceof TransferAccount) {

        if (view == null || !ProductItem.hasHolder(view)) {
          view = ProductItem.inflate3(activity, parent);
        }

        ProductItem.bindTransferOrigin(view, (TransferAccount) item, originType, false);
      }

      if (item instanceof Integer) {
        if (item == ADD_ACCOUNT_MARKER) {
          if (view == null || !HyperLinkItem.isViewHolder(view)) {
            view = (HyperLinkItem.createView(activity, parent));
          }
          HyperLinkItem.bindHyperLink(view);
        }
      }

      return view;
    }
  }

  /**
   * Receives the two outcomes of a row tap, each called after the dialog has been dismissed.
   */
  public interface SelectionListener {
    void onAccountSelected3(TransferAccount account);
    void onAddSourceSelected();
  }
}
