/*
 * Builds and fills one row of a bill payment list from a payment record. createView inflates the
 * row layout. bindView attaches a view holder to the row's tag the first time and reuses it on
 * later calls, so a recycled row is not searched again. bindView then colors the amount by its
 * sign, shows the payee name, date and formatted amount, and picks one status notice by checking
 * automatic payment first and then each transaction status in turn.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.fiserv.FiservPayment;

import java.util.Date;

public class BillPayItem extends ViewUtils {

  public static View createView(BaseActivity activity, ViewGroup viewGroup) {
    return ViewUtils.inflateView(activity, viewGroup, "BillPayItem", R.layout.item_transaction_detail);
  }

  public static void bindView(View view, FiservPayment transaction, boolean isPending) {
    //load the viewHolder
    BillItemViewHolder holder = getOrCreateHolder(view);

    view.getResources();

    // Amounts start in the default color and switch to the negative color only for values below
    // zero. For example, -25.0 is shown in rm2, while 0.0 and 25.0 keep km1.
    int transactionAmountColor = R.color.km1;

    // The description is recolored only for rows that are not pending; pending rows keep the
    // description's current color.
    if (!isPending) {
      holder.descTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km1));
    }

    if (transaction != null) {

      if (transaction.getAmount() < 0.0) {
        transactionAmountColor = R.color.rm2;
      }

      int color = ContextCompat.getColor(view.getContext(), transactionAmountColor);

      holder.amountTextView.setTextColor(color);
      // The description view's id is changed to payeeName on every bind with a payment. The holder
      // keeps its own reference, so later binds still reach the view.
      holder.descTextView.setId(R.id.payeeName);
      holder.descTextView.setText(transaction.getPayee().getName());

      Date date = transaction.getDate();
      // The date is shown as the full month name, a two-digit day and a four-digit year.
      holder.transactionDate.setText(DateFormatter.getInstance(date).formatLocal("MMMM dd, yyyy"));

      String amount = CurrencyFormatter.formatUsd(transaction.getAmount());
      holder.amountTextView.setText(amount);

      // Automatic payment is checked before status, so an automatic payment shows the auto-pay
      // notice whatever its status. Otherwise the first matching status wins, and any status not
      // listed hides the notice.
      if (transaction.isAutomaticPayment()) {
        holder.noticeTextView.setText(ViewUtils.getText2(view, R.string.BILL_PAY_AUTO_PAY_STATUS));
        holder.noticeTextView.setVisibility(View.VISIBLE);
        holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
      } else if (transaction.getStatus() == InternalConstants.TransactionStatus.PENDING) {
        holder.noticeTextView.setText(ViewUtils.getText2(view, R.string.TRANSACTION_SCHEDULED));
        holder.noticeTextView.setVisibility(View.VISIBLE);
        holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.ym7));
      } else if (transaction.getStatus() == InternalConstants.TransactionStatus.INPROCESS) {
        holder.noticeTextView.setText(ViewUtils.getText2(view, R.string.TRANSACTION_IN_PROCESS));
        holder.noticeTextView.setVisibility(View.VISIBLE);
        holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km4));
      } else if (transaction.getStatus() == InternalConstants.TransactionStatus.CANCELLED) {
        holder.noticeTextView.setText(ViewUtils.getText2(view, R.string.TRANSACTION_CANCELLED));
        holder.noticeTextView.setVisibility(View.VISIBLE);
        holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km4));
      } else if (transaction.getStatus() == InternalConstants.TransactionStatus.FAILED) {
        holder.noticeTextView.setVisibility(View.VISIBLE);
        holder.noticeTextView.setText(ViewUtils.getText2(view, R.string.TRANSACTION_FAILED));
        holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.rm4));
      } else if (transaction.getStatus() == InternalConstants.TransactionStatus.FILED) {
        holder.noticeTextView.setVisibility(View.VISIBLE);
        holder.noticeTextView.setText(ViewUtils.getText2(view, R.string.TRANSACTION_FILED));
        holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km4));
      } else if (transaction.getStatus() == InternalConstants.TransactionStatus.RECENT) {
        holder.noticeTextView.setVisibility(View.VISIBLE);
        holder.noticeTextView.setText(ViewUtils.getText2(view, R.string.TRANSACTION_PROCESSED));
        holder.noticeTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km4));
      } else {
        holder.noticeTextView.setVisibility(View.GONE);
      }

    } else {
      // With no payment, only the description and amount are blanked; the date and notice keep
      // whatever the row showed before.
      holder.descTextView.setText("");
      holder.amountTextView.setText("");
    }
  }

  private static BillItemViewHolder getOrCreateHolder(View view) {
    BillItemViewHolder holder;

    // A tag that is missing or of another type is replaced by a new holder. The first bind of each
    // row therefore does the view lookups, and later binds reuse them.
    if (!(view.getTag() instanceof BillItemViewHolder)) {
      holder = new BillItemViewHolder(view);
      view.setTag(holder);
    } else {
      holder = (BillItemViewHolder) view.getTag();
    }

    return holder;
  }

  //This is the holder.
  static class BillItemViewHolder {

    /**
     * ButterKnife fills each of these fields when the constructor binds the holder to the row
     * view.
     */
    @BindView(R.id.txnDateValue) protected TextView transactionDate;
    @BindView(R.id.descTextView) protected TextView descTextView;
    @BindView(R.id.amountTextView) protected DecimalTextView amountTextView;
    @BindView(R.id.noticeTextView) protected TextView noticeTextView;
    @BindView(R.id.accountTypeTextView) protected TextView accountTypeTextView;

    public BillItemViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
