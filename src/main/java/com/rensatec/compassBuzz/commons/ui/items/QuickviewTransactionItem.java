/*
 * Fills one transaction row with the day, month and year of the transaction's date, its
 * description, and its amount in dollars, coloured by sign. It also shows a notice unless the
 * status is POSTED. createView inflates the row, and bindTransaction reuses the holder kept in the
 * view's tag or creates and stores one, so a recycled view skips the id lookups. The list adapter
 * in QuickviewTransactionListItem calls isViewHolder to decide whether a recycled view can be
 * rebound or a new row must be inflated.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.MonthNameFormatter;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.model.quickView.QuickViewTransaction;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Quick view transaction cell view.
 * Used on adapter view and outside.
 * <p>
 * Uses a view holder for reusing this view.
 */
public class QuickviewTransactionItem extends ViewUtils {

  /**
   * Simple view holder for reusing purpose.
   */
  static class TransactionItemViewHolder {

    @BindView(R.id.transactionDay)
    protected CustomTextView dayTextView;

    @BindView(R.id.transactionMonth)
    protected CustomTextView monthTextView;

    @BindView(R.id.transactionYear)
    protected CustomTextView yearTextView;

    @BindView(R.id.transactionDescription)
    protected TextView description;

    @BindView(R.id.transactionAmount)
    protected DecimalTextView amountTextView;

    @BindView(R.id.noticeTextView)
    protected TextView pending;

    /**
     * View holder constructor.
     *
     * @param view Transaction item view
     */
    public TransactionItemViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * True only for a non-null view whose tag is a holder of this class, so views built for other
   * item types are rejected.
   */
  public static boolean isViewHolder(View view) {
    return view != null && view.getTag() instanceof TransactionItemViewHolder;
  }

  /**
   * Retrieve the view holder from tag property if exists, or instantiate a new one.
   *
   * @param view Transaction item view
   * @return View Holder instance
   */
  private static TransactionItemViewHolder getOrCreateHolder(View view) {

    TransactionItemViewHolder holder;
    // A view whose tag holds anything else, including null, gets a new holder, and the old tag is
    // overwritten.
    if (view.getTag() instanceof TransactionItemViewHolder) {
      holder = (TransactionItemViewHolder) view.getTag();
    } else {
      holder = new TransactionItemViewHolder(view);
      view.setTag(holder);
    }
    return holder;
  }

  /**
   * Create a Transaction view.
   * Creates a new concrete view in case of being used outside adapter.
   *
   * @return Concrete view
   */
  public static View createView(BaseActivity activity, ViewGroup parent) {

    // Inflates the row layout under the given parent through the shared ViewUtils helper; callers
    // then pass the view to bindTransaction.
    return inflateView(activity, parent, "QuickviewTransactionItem", R.layout.item_quick_view_transaction);
  }

  public static void bindTransaction(View view, QuickViewTransaction transaction) {

    TransactionItemViewHolder holder = getOrCreateHolder(view);

    view.getResources();

    // A null date puts the TWO_HYPHEN string into all three date fields in place of day, month and
    // year.
    Date date = transaction.getDate();

    // Formats are built on each call with the default locale; for the fifth day of a month the day
    // field reads "05", and the year field always gets four digits.
    SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
    holder.dayTextView.setText(date != null ? dayFormat.format(date) : getText2(view, R.string.TWO_HYPHEN));

    MonthNameFormatter monthNameFormatter = new MonthNameFormatter();
    // The short month name is upper-cased with the default locale before display.
    holder.monthTextView.setText(date != null ? monthNameFormatter.getShortMonth(date).toUpperCase(Locale.getDefault()) : getText2(view, R.string.TWO_HYPHEN));

    SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
    holder.yearTextView.setText(date != null ? yearFormat.format(date) : getText2(view, R.string.TWO_HYPHEN));

    holder.description.setText(transaction.getDescription());

    double amount = transaction.getAmount();

    // Only strictly positive amounts get the gm5 colour; zero and negative amounts both get kmw.
    if (amount > 0) {
      holder.amountTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.gm5));
    } else {
      holder.amountTextView.setTextColor(ContextCompat.getColor(view.getContext(), R.color.kmw));
    }

    holder.amountTextView.setText(CurrencyFormatter.formatUsd(amount));

    // Any status other than exactly "POSTED" shows the notice. INVISIBLE rather than GONE keeps
    // the notice's space, so rows keep the same layout.
    if (!transaction.getStatus().equals("POSTED")) {
      holder.pending.setVisibility(View.VISIBLE);

    } else {
      holder.pending.setVisibility(View.INVISIBLE);

    }
  }
}
