/*
 * Shows a bill payment's origin account, payee name and payee account number in one row.
 * createView inflates the layout. bindPayment takes the holder cached in the view tag, or creates
 * it, and fills the three text views from the payment.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.fiserv.FiservPayment;

public class BillPaymentAccountsInfoItem extends ViewUtils  {

  /**
   * The holder is stored in the view tag on first use, so later binds of the same view reuse its
   * looked-up text views.
   */
  private static Pnl21ItemViewHolder getViewHolder(View view) {
    Pnl21ItemViewHolder viewHolder;
    if (view.getTag() instanceof Pnl21ItemViewHolder) {
      viewHolder = (Pnl21ItemViewHolder) view.getTag();
    } else {
      viewHolder = new Pnl21ItemViewHolder(view);
      view.setTag(viewHolder);
    }
    return viewHolder;
  }

  public static View createView(BaseActivity activity, ViewGroup parent) {
    return inflateView(activity, parent, "BillPaymentAccountsInfoItem", R.layout.inputview_bill_payment_account);
  }

  /**
   * Requires a payment with a non-null payee; a null payee makes the first getAccountNumber access
   * throw a NullPointerException.
   */
  public static void bindPayment(View view, final FiservPayment fiservPayment) {
    final BillPaymentAccountsInfoItem.Pnl21ItemViewHolder viewHolder = getViewHolder(view);
    // Without a payee account number, the row shows the payee name and the origin summary and
    // hides the detail line.
    if(StringUtils.isEmpty(fiservPayment.getPayee().getAccountNumber())){
      viewHolder.destinationTextView.setText(fiservPayment.getPayee().getName());
      // The origin summary is written only when both the origin account and its summary exist;
      // otherwise a reused row keeps its earlier source text.
      if(fiservPayment.getOriginAccount()!=null && fiservPayment.getOriginAccount().getSummary()!=null)
        viewHolder.sourceTextView.setText(fiservPayment.getOriginAccount().getSummary());
      viewHolder.destinationInfoTextView.setVisibility(View.GONE);
    }else{
          viewHolder.destinationTextView.setText(fiservPayment.getPayee().getName());
        if(fiservPayment.getOriginAccount()!=null && fiservPayment.getOriginAccount().getSummary()!=null)
          viewHolder.sourceTextView.setText(fiservPayment.getOriginAccount().getSummary());
      if(!StringUtils.isEmpty(fiservPayment.getPayee().getAccountNumber())){
        // The literal string "null", in any letter case, counts as no number and hides the detail
        // line. Any other value goes through StringUtils.maskLastFourOrAll before it is shown.
        if(!fiservPayment.getPayee().getAccountNumber().equalsIgnoreCase("null")){
          viewHolder.destinationInfoTextView.setText(StringUtils.maskLastFourOrAll(fiservPayment.getPayee().getAccountNumber()));
          viewHolder.destinationInfoTextView.setVisibility(View.VISIBLE);
        }else{
          viewHolder.destinationInfoTextView.setVisibility(View.GONE);
        }
      }else{
        viewHolder.destinationInfoTextView.setVisibility(View.GONE);
      }

    }
  }
  
  /**
   * Holds the row's three CustomTextViews, filled by ButterKnife.bind when the holder is
   * constructed.
   */
  static class Pnl21ItemViewHolder {

    @BindView(R.id.fromAccountNumberfield)
    protected CustomTextView sourceTextView;

    @BindView(R.id.toAccountNumberfield)
    protected CustomTextView destinationTextView;

    @BindView(R.id.destinationInfoTextView)
    protected CustomTextView destinationInfoTextView;

    /**
     * Constructor.
     *
     * @param view the view
     */
    public Pnl21ItemViewHolder(final View view) {
      ButterKnife.bind(this, view);
    }
  }

}
