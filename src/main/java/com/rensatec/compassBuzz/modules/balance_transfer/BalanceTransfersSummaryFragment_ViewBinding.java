/*
 * Binds the summary fragment's views from an inflated layout into its fields, wires the submit
 * button to onSubmitButtonClicked, and undoes all of it in unbind. The constructor must run
 * against a view tree holding every listed id, because each lookup is required and fails on a
 * missing or wrongly typed view. The binding keeps the fragment and the submit button view so that
 * unbind can null the fields and drop the click listener. unbind may run only once per binding.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

public class BalanceTransfersSummaryFragment_ViewBinding implements Unbinder {
  private BalanceTransfersSummaryFragment target;

  /**
   * Kept apart from target.submitButton so that unbind can still reach the view to clear its
   * listener after the fragment's field has been nulled.
   */
  private View submitButtonView;

  public BalanceTransfersSummaryFragment_ViewBinding(final BalanceTransfersSummaryFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing view reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onSubmitButtonClicked'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a double tap calls onSubmitButtonClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitButtonClicked();
      }
    });
    target.balanceTransferList = Utils.findRequiredViewAsType(source, R.id.newBalanceTransferList, "field 'balanceTransferList'", ListView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    target.totalTransferValue = Utils.findRequiredViewAsType(source, R.id.totalTransferValue, "field 'totalTransferValue'", TextView.class);
    target.totalFeesValue = Utils.findRequiredViewAsType(source, R.id.totalFeesValue, "field 'totalFeesValue'", TextView.class);
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    target.headerInfoLayout = Utils.findRequiredViewAsType(source, R.id.headerInfoLayout, "field 'headerInfoLayout'", LinearLayout.class);
    target.balanceDate = Utils.findRequiredViewAsType(source, R.id.balanceDate, "field 'balanceDate'", TextView.class);
    target.fromAccount = Utils.findRequiredViewAsType(source, R.id.fromAccount, "field 'fromAccount'", TextView.class);
    target.toAccount = Utils.findRequiredViewAsType(source, R.id.toAccount, "field 'toAccount'", TextView.class);
    target.numberAccounts = Utils.findRequiredViewAsType(source, R.id.numberAccounts, "field 'numberAccounts'", TextView.class);
    target.accountNumberTv = Utils.findRequiredViewAsType(source, R.id.accountNumber, "field 'accountNumberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    BalanceTransfersSummaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind hit the exception above instead of
    // nulling everything again.
    this.target = null;

    target.submitButton = null;
    target.balanceTransferList = null;
    target.parentLayout = null;
    target.totalTransferValue = null;
    target.totalFeesValue = null;
    target.infoMessage = null;
    target.headerInfoLayout = null;
    target.balanceDate = null;
    target.fromAccount = null;
    target.toAccount = null;
    target.numberAccounts = null;
    target.accountNumberTv = null;

    // The anonymous listener captures the fragment, so removing it lets the fragment be released
    // after unbinding.
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
