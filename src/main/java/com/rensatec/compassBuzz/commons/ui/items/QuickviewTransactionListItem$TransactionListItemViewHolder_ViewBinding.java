/*
 * Connects the sixteen holder fields of an account card to the views in its layout, and releases
 * them again. The constructor finds each view by id in the inflated card and checks it against the
 * field's type. A layout lacking any of these ids therefore fails when the card is bound rather
 * than at first use. unbind sets every field back to null and then refuses further calls.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class QuickviewTransactionListItem$TransactionListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Card holder whose fields this object fills; it is null after unbind, which is what the state
   * check reads.
   */
  private QuickviewTransactionListItem.TransactionListItemViewHolder target;

  public QuickviewTransactionListItem$TransactionListItemViewHolder_ViewBinding(
      QuickviewTransactionListItem.TransactionListItemViewHolder target, View source) {
    this.target = target;

    // The two balance titles are looked up as DecimalTextView, while the subtitles and the other
    // titles are CustomTextView. The layout must declare those view classes or their subclasses.
    target.firstTextViewTitle = Utils.findRequiredViewAsType(source, R.id.firstTextViewTitle, "field 'firstTextViewTitle'", DecimalTextView.class);
    target.firstTextViewSubtitle = Utils.findRequiredViewAsType(source, R.id.firstTextViewSubtitle, "field 'firstTextViewSubtitle'", CustomTextView.class);
    target.secondTextViewTitle = Utils.findRequiredViewAsType(source, R.id.secondTextViewTitle, "field 'secondTextViewTitle'", DecimalTextView.class);
    target.secondTextViewSubtitle = Utils.findRequiredViewAsType(source, R.id.secondTextViewSubtitle, "field 'secondTextViewSubtitle'", CustomTextView.class);
    target.thirdTextViewTitle = Utils.findRequiredViewAsType(source, R.id.thirdTextViewTitle, "field 'thirdTextViewTitle'", CustomTextView.class);
    target.fourthTextViewTitle = Utils.findRequiredViewAsType(source, R.id.fourthTextViewTitle, "field 'fourthTextViewTitle'", CustomTextView.class);
    target.paymentDueDate = Utils.findRequiredViewAsType(source, R.id.nextPaymentDueDate, "field 'paymentDueDate'", CustomTextView.class);
    target.minPaymentDueAmount = Utils.findRequiredViewAsType(source, R.id.minPaymentDue, "field 'minPaymentDueAmount'", CustomTextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
    target.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.accountTypeTextView, "field 'accountTypeTextView'", CustomTextView.class);
    // The field name and the id share the same spelling and must stay matched; the account number
    // is a plain TextView.
    target.accounNumberTextView = Utils.findRequiredViewAsType(source, R.id.accounNumberTextView, "field 'accounNumberTextView'", TextView.class);
    target.rlInfoMinPayment = Utils.findRequiredViewAsType(source, R.id.rlInfoMinPayment, "field 'rlInfoMinPayment'", RelativeLayout.class);
    target.ivInfoMinPayment = Utils.findRequiredViewAsType(source, R.id.ivInfoMinPayment, "field 'ivInfoMinPayment'", ImageView.class);
    // The nested list view and the empty-transactions layout are both required, so every card
    // layout must contain them even when one of them is hidden.
    target.listView = Utils.findRequiredViewAsType(source, R.id.quickViewTransactionListView, "field 'listView'", ListView.class);
    target.noTransactions = Utils.findRequiredViewAsType(source, R.id.messageNoTransactions, "field 'noTransactions'", LinearLayout.class);
    target.minPaymentText = Utils.findRequiredViewAsType(source, R.id.minPaymentText, "field 'minPaymentText'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    QuickviewTransactionListItem.TransactionListItemViewHolder target = this.target;
    // A second unbind throws instead of nulling fields of a holder this object no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means the check above catches every later call.
    this.target = null;

    target.firstTextViewTitle = null;
    target.firstTextViewSubtitle = null;
    target.secondTextViewTitle = null;
    target.secondTextViewSubtitle = null;
    target.thirdTextViewTitle = null;
    target.fourthTextViewTitle = null;
    target.paymentDueDate = null;
    target.minPaymentDueAmount = null;
    target.titleTextView = null;
    target.accountTypeTextView = null;
    target.accounNumberTextView = null;
    target.rlInfoMinPayment = null;
    target.ivInfoMinPayment = null;
    target.listView = null;
    target.noTransactions = null;
    target.minPaymentText = null;
  }
}
