/*
 * Renders a month-and-year header for a list of bill payments. createView inflates the header
 * layout. bindDate takes or creates the tagged holder and writes the year and the upper-cased
 * month name of a date, or a placeholder string when the date is null.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.format.MonthNameFormatter;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BillPaymentListMonthHeaderItem extends ViewUtils {

  /**
   * The holder is cached in the view tag, so repeated bindDate calls on a recycled header reuse
   * the same text views.
   */
  private static BillPaymentListMonthHeaderItemViewHolder getViewHolder(View view) {
    BillPaymentListMonthHeaderItemViewHolder viewHolder;
    if (view.getTag() instanceof BillPaymentListMonthHeaderItemViewHolder) {
      viewHolder = (BillPaymentListMonthHeaderItemViewHolder) view.getTag();
    } else {
      viewHolder = new BillPaymentListMonthHeaderItemViewHolder(view);
      view.setTag(viewHolder);
    }
    return viewHolder;
  }

  public static View createView(BaseActivity activity, ViewGroup parent) {
    return inflateView(activity, parent, "BillPaymentListFilterHeaderItem", R.layout.item_header_bill_payment_list_month);
  }

  /**
   * A null date is accepted: both text views then get the R.string.TWO_HYPHEN resource text
   * instead of date parts.
   */
  public static void bindDate(View view, Date date) {
    final BillPaymentListMonthHeaderItemViewHolder viewHolder = getViewHolder(view);
    view.getResources();
    String monthNameFinal = "";
    // Pattern yyyy gives the four-digit year formatted in the device's default locale; a new
    // formatter is built on every call.
    SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy", Locale.getDefault());
    String yearStr = date != null ? dateFormatter.format(date) : getText2(view, R.string.TWO_HYPHEN);
    viewHolder.yearTextView.setText(yearStr);

    MonthNameFormatter monthNameFormatter = new MonthNameFormatter();
    // The month name from MonthNameFormatter.getFullMonth is upper-cased with the default locale,
    // so the casing follows that locale's rules.
    String monthNameTemp = date != null ? monthNameFormatter.getFullMonth(date).toUpperCase(Locale.getDefault()) : getText2(view, R.string.TWO_HYPHEN);

    // Two spaces are appended after the month text, also in the placeholder case, so the shown
    // text always ends with them.
    monthNameFinal = monthNameTemp+"  ";
    viewHolder.monthextView.setText(monthNameFinal);
  }

  static class BillPaymentListMonthHeaderItemViewHolder {

    @BindView(R.id.monthTextView)
    protected CustomTextView monthextView;

    @BindView(R.id.yearTextView)
    protected CustomTextView yearTextView;

    /**
     * Constructor.
     *
     * @param view the view
     */
    public BillPaymentListMonthHeaderItemViewHolder(final View view) {
      ButterKnife.bind(this, view);
    }
  }
}
