/*
 * Shows the details of a saved transfer destination with its related transfers, and lets the user
 * delete it after ticking a confirmation box. A presenter built in onViewCreated from the fragment
 * arguments drives the screen. It supplies the payee detail read by refresh, pushes the transfer
 * list through showTransfers, and performs the delete. onResume asks the presenter to reload the
 * payee and then rebuilds the list adapter from the stored transfers, so onViewCreated must have
 * run first.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.items.BusinessTransactionItem;
import com.rensatec.compassBuzz.commons.ui.items.TransactionItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.transfers.EasyTransferPayeeDetail;
import com.rensatec.compassBuzz.model.transfers.Transfer;
import com.rensatec.compassBuzz.modules.transfers.presenters.DestinationAccountDeletePresenter;

import java.util.ArrayList;

public class DestinationAccountDeleteFragment extends BaseFragment
    implements DestinationAccountDeletePresenter.DestinationAccountDeleteView {

  @BindView(R.id.payeeFullNameTextView) protected TextView payeeFullNameTextView;
  @BindView(R.id.payeeAccountNumberTextView) protected TextView payeeAccountNumberTextView;
  @BindView(R.id.payeeAccountNumberTitleTextView) protected CustomTextView payeeAccountNumberTitleTextView;
  @BindView(R.id.payeeImageView) protected ImageView payeeImageView;
  @BindView(R.id.payeeNameTextView) protected CustomTextView payeeNameTextView;
  @BindView(R.id.listView) protected ListView listView;
  @BindView(R.id.checkbox) protected CheckBox checkbox;
  @BindView(R.id.deleteDestinationAccountButton) protected CustomButton deleteDestinationAccountButton;

  /**
   * Created in onViewCreated; setLoading refills it from the transfers field.
   */
  private TransferListAdapter adapter;
  private DestinationAccountDeletePresenter presenter;
  /**
   * Last list handed over by the presenter; stays null until showTransfers is called.
   */
  private ArrayList<Transfer> transfers;

  public static DestinationAccountDeleteFragment newInstance() {
    return new DestinationAccountDeleteFragment();
  }

  /**
   * Clears the adapter and copies every stored transfer back into it, so a null or empty list
   * leaves the list empty. The view is only told to redraw when loading is true, which is what
   * onResume passes.
   */
  @Override public void setLoading(boolean loading) {
    adapter.clear2();
    if (transfers != null && transfers.size() != 0) {
      adapter.addAll(transfers);
    }
    if (loading) adapter.notifyDataSetChanged();
  }

  @Override public Section getSection() {
    return Section.TRANSFERS;

  }

  /**
   * The close icon closes this screen through navigator with a null argument; any other item
   * returns false for other handlers.
   */
  @Override public boolean onMenuItemSelected(IWantMenuItem menuItem) {
    boolean handled = true;
    int icon = menuItem.getLabelResId();
    if (icon == MenuItemGroups.IconType.CLOSE.getCode()) {
      navigator.close(null);
    } else {
      handled = false;
    }
    return handled;
  }

  @OnClick(R.id.deleteDestinationAccountButton) protected void onDeleteDestinationAccountClick() {
    // Deletion needs both a presenter and the confirmation checkbox ticked; otherwise the tap does
    // nothing.
    if (presenter != null && checkbox.isChecked()) {
      presenter.deleteDestination();
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads the payee first; any transfers passed to showTransfers by then are copied into the
    // list by setLoading.
    presenter.onPayeeUpdated();
    setLoading(true);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The arguments carry the screen id the hosting activity saved into them.
    presenter = new DestinationAccountDeletePresenter(getActivityModel(), getArguments(), this);
    setLifecycleCallbacks(presenter);
    adapter = new TransferListAdapter(activity);
    listView.setAdapter(adapter);
  }

  @Override public void injectComponent(FragmentNavigator fragmentNavigator) {
    fragmentNavigator.showDestinationAccountDelete(this);
  }

  /**
   * Fills the payee header from the presenter's detail, setting the verified icon even when the
   * detail is null. A nickname counts only when it is non-null, non-empty and not the text "null".
   * When an account number exists, a space and the masked number follow it. For example, nickname
   * "Rent" and number "123456789" give "Rent " plus maskLastFourDigits("123456789").
   */
  @Override public void refresh() {
    EasyTransferPayeeDetail ttMaintenanceDetail = presenter.getDetail();
    payeeImageView.setImageResource(R.drawable.dest_acct_verified_list);
    if (ttMaintenanceDetail != null) {
      if (ttMaintenanceDetail.getPersonalInformation() != null
          && !ttMaintenanceDetail.getPersonalInformation().equals("")) {
        if (ttMaintenanceDetail.getPersonalInformation().getNickName() != null
                    && !ttMaintenanceDetail.getPersonalInformation().getNickName().equals("")
                    && !ttMaintenanceDetail.getPersonalInformation().getNickName().equals("null")) {
          String nickName = "";
          if (ttMaintenanceDetail.getBankInformation() != null
                  && ttMaintenanceDetail.getBankInformation().getAccountNr() != null
                  && !ttMaintenanceDetail.getBankInformation().getAccountNr().equals("")) {
            nickName =
                    ttMaintenanceDetail.getPersonalInformation().getNickName() + " " + StringUtils.maskLastFourDigits(ttMaintenanceDetail.getBankInformation().getAccountNr());
          } else {
            nickName =
                    ttMaintenanceDetail.getPersonalInformation().getNickName();
          }
          payeeNameTextView.setVisibility(View.VISIBLE);
          payeeNameTextView.setText(nickName);
        }
        // The full name is set when at least one of first and last name is non-empty, joined by a
        // single space.
        String firstName = ttMaintenanceDetail.getPersonalInformation().getFirstName();
        String lastName = ttMaintenanceDetail.getPersonalInformation().getLastName();
        if (!StringUtils.isEmpty(firstName) || !StringUtils.isEmpty(lastName)) {
          String fullName = firstName + " " + lastName;
          payeeFullNameTextView.setText(fullName);
        }
      }
      // The account number is shown unmasked here, and the title label is set whenever bank
      // information exists, even without a number.
      if (ttMaintenanceDetail.getBankInformation() != null
          && !ttMaintenanceDetail.getBankInformation().equals("")) {
        if (ttMaintenanceDetail.getBankInformation().getAccountNr() != null
                    && !ttMaintenanceDetail.getBankInformation().getAccountNr().equals("")) {
          String accountNr = ttMaintenanceDetail.getBankInformation().getAccountNr();
          payeeAccountNumberTextView.setText(accountNr);
        }
        payeeAccountNumberTitleTextView.setText(application.getString(R.string.ACCOUNT_NUMBER));
      }
    }

    // Reattaching the adapter makes the list view rebuild its rows from the current adapter
    // contents.
    listView.setAdapter(adapter);
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_destination_delete;
  }

  @Override public String getSavedStateKey() {
    return "DestinationAccountDeleteFragment";
  }

  @Override public void showTransfers(ArrayList<Transfer> transfers) {
    this.transfers = transfers;
  }

  @Override public String getNavigationKey() {
    return application.getString(R.string.DELETE_DESTINATION_ACCOUNT_TITLE);
  }

  /**
   * Draws each Transfer item as a business transaction row, reusing the recycled view only when it
   * is a transaction item view holder; items of any other type get the recycled view back
   * unchanged.
   */
  class TransferListAdapter extends ListItemAdapter {

    public TransferListAdapter(BaseActivity activity) {
      super(activity);
    }

    @Override protected View bindView(int position, Object item, View currentView, ViewGroup parent) {
      if (item instanceof Transfer) {
        if (currentView == null || !TransactionItem.isViewHolder(currentView)) {
          currentView = BusinessTransactionItem.createView(activity, parent);
        }
        BusinessTransactionItem.bindTransfer(currentView, true, (Transfer) item);
      }
      return currentView;
    }

    // Count comes from the fragment's adapter field
    @Override public int getCount() {
      return adapter.size2();
    }
  }
}
