/*
 * A row view that shows one account's summary as the label of an on/off switch, started from the
 * account's bill-payment selection flag. Each switch change is stored in the public checked field
 * and passed to an optional listener, which receives the view and can read the account back
 * through getAccount.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

public class AccountEditableView extends LinearLayout {
  private Context context;

  private CompassAccount account;

  @BindView(R.id.onOffSwitch)
  protected Switch enabledSwitch;

  /**
   * Mirrors the switch only through checkedChanged, so it starts false until a change is reported.
   */
  public boolean checked;

  private OnAccountChangeListener listener;

  public AccountEditableView(Context context, CompassAccount account) {
    super(context);
    this.context = context;
    this.account = account;
    initView();
  }

  private void initView() {
    LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rootView = layoutInflater.inflate(R.layout.view_bill_pay_activable_account, this);
    ButterKnife.bind(this, rootView);
    enabledSwitch.setText(account.getSummary());

    // The content description is chosen from the switch's state as inflated, before the account's
    // flag is applied below.
    if (enabledSwitch.isChecked()) {
      enabledSwitch.setContentDescription(BuzzApplication.getAppContext().getString(R.string.ON));
    } else {
      enabledSwitch.setContentDescription(BuzzApplication.getAppContext().getString(R.string.OFF));
    }

    // ButterKnife.bind already ran, so a real state change here reaches checkedChanged. For a
    // selected account, false to true sets checked to true. For an unselected one,
    // setChecked(false) changes nothing and checked stays false. The listener is still null inside
    // the constructor, so it is not told.
    if (account.isSelectedForBillPayment()) {
      enabledSwitch.setChecked(true);
    } else {
      enabledSwitch.setChecked(false);
    }

  }

  @OnCheckedChanged(R.id.onOffSwitch)
  protected void checkedChanged(boolean checked) {
    // Stored before the listener runs, so the listener can read the new value from the view it
    // receives.
    this.checked = checked;
    if (listener != null) {
      listener.onAccountChanged(AccountEditableView.this);
    }
  }

  public CompassAccount getAccount() {
    return account;
  }

  public interface OnAccountChangeListener {
    void onAccountChanged(AccountEditableView view);
  }

  public void setListener(OnAccountChangeListener listener) {
    this.listener = listener;
  }
}
