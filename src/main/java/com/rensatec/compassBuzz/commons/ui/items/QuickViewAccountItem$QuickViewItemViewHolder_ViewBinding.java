/*
 * Attaches the eighteen child views of a quick-view account card to a
 * QuickViewAccountItem.QuickViewItemViewHolder and detaches them again. The constructor finds each
 * field by layout id and expected class, and fails on the first view that is missing or has
 * another type. Any view bound here must therefore contain every id listed. unbind nulls every
 * field and drops its own reference to the holder, so a second unbind throws
 * IllegalStateException.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class QuickViewAccountItem$QuickViewItemViewHolder_ViewBinding implements Unbinder {
  private QuickViewAccountItem.QuickViewItemViewHolder target;

  public QuickViewAccountItem$QuickViewItemViewHolder_ViewBinding(
      QuickViewAccountItem.QuickViewItemViewHolder target, View source) {
    this.target = target;

    // The two balance titles are looked up as DecimalTextView. The other texts are CustomTextView,
    // except the account number, which only needs to be a TextView.
    target.firstTextViewTitle = Utils.findRequiredViewAsType(source, R.id.firstTextViewTitle, "field 'firstTextViewTitle'", DecimalTextView.class);
    target.firstTextViewSubtitle = Utils.findRequiredViewAsType(source, R.id.firstTextViewSubtitle, "field 'firstTextViewSubtitle'", CustomTextView.class);
    target.secondTextViewTitle = Utils.findRequiredViewAsType(source, R.id.secondTextViewTitle, "field 'secondTextViewTitle'", DecimalTextView.class);
    target.secondTextViewSubtitle = Utils.findRequiredViewAsType(source, R.id.secondTextViewSubtitle, "field 'secondTextViewSubtitle'", CustomTextView.class);
    target.thirdTextViewTitle = Utils.findRequiredViewAsType(source, R.id.thirdTextViewTitle, "field 'thirdTextViewTitle'", CustomTextView.class);
    target.fourthTextViewTitle = Utils.findRequiredViewAsType(source, R.id.fourthTextViewTitle, "field 'fourthTextViewTitle'", CustomTextView.class);
    // paymentDueDate and minPaymentDueAmount are found under the ids nextPaymentDueDate and
    // minPaymentDue, which differ from the field names.
    target.paymentDueDate = Utils.findRequiredViewAsType(source, R.id.nextPaymentDueDate, "field 'paymentDueDate'", CustomTextView.class);
    target.minPaymentDueAmount = Utils.findRequiredViewAsType(source, R.id.minPaymentDue, "field 'minPaymentDueAmount'", CustomTextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
    target.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.accountTypeTextView, "field 'accountTypeTextView'", CustomTextView.class);
    // The id is spelled accounNumberTextView, matching the field, so the layout must use the same
    // spelling.
    target.accounNumberTextView = Utils.findRequiredViewAsType(source, R.id.accounNumberTextView, "field 'accounNumberTextView'", TextView.class);
    target.rlInfoMinPayment = Utils.findRequiredViewAsType(source, R.id.rlInfoMinPayment, "field 'rlInfoMinPayment'", RelativeLayout.class);
    target.ivInfoMinPayment = Utils.findRequiredViewAsType(source, R.id.ivInfoMinPayment, "field 'ivInfoMinPayment'", ImageView.class);
    // progressBar must be a ProgressBar, because its progress is set from the ratio of the credit
    // balance to the limit.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.externalImageView = Utils.findRequiredViewAsType(source, R.id.externalImageView, "field 'externalImageView'", ImageView.class);
    // The separators are looked up without a type check and kept as plain View, since only their
    // visibility is changed.
    target.separatorView = Utils.findRequiredView(source, R.id.separatorView, "field 'separatorView'");
    target.separatorViewBig = Utils.findRequiredView(source, R.id.separatorViewBig, "field 'separatorViewBig'");
    target.minPaymentText = Utils.findRequiredViewAsType(source, R.id.minPaymentText, "field 'minPaymentText'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    QuickViewAccountItem.QuickViewItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes a repeated unbind fail at the
    // check above.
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
    target.progressBar = null;
    target.externalImageView = null;
    target.separatorView = null;
    target.separatorViewBig = null;
    target.minPaymentText = null;
  }
}
