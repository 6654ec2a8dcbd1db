/*
 * Binds the eight views of a payee row holder. The constructor finds each view in the source by
 * id, checks its type and stores it in the matching holder field. unbind sets all eight back to
 * null so the holder no longer keeps the row's views.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class PayeeItem$PayeeItemViewHolder_ViewBinding implements Unbinder {
  private PayeeItem.PayeeItemViewHolder viewHolder;

  @UiThread
  public PayeeItem$PayeeItemViewHolder_ViewBinding(PayeeItem.PayeeItemViewHolder viewHolder,
                                                   View source) {
    this.viewHolder = viewHolder;

    // Several fields use ids unlike their names: the title reads nicknameField, the subtitle reads
    // payeeName and the info view reads AccountNumber.
    viewHolder.payeeTitleTextView = Utils.findRequiredViewAsType(source, R.id.nicknameField, "field 'payeeTitleTextView'", TextView.class);
    viewHolder.payeeSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.payeeName, "field 'payeeSubtitleTextView'", TextView.class);
    // Three views are requested as CustomTextView, so the layout must declare each as that class
    // or a subclass, or the lookup fails.
    viewHolder.payeeInfoTextView = Utils.findRequiredViewAsType(source, R.id.AccountNumber, "field 'payeeInfoTextView'", CustomTextView.class);
    viewHolder.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", CustomTextView.class);
    viewHolder.autoPayView = Utils.findRequiredViewAsType(source, R.id.autoPayView, "field 'autoPayView'", CustomTextView.class);
    viewHolder.payeeImageView = Utils.findRequiredViewAsType(source, R.id.payeeImageView, "field 'payeeImageView'", ImageView.class);
    viewHolder.linearLayoutBillDue = Utils.findRequiredViewAsType(source, R.id.linearLayoutBillDue, "field 'linearLayoutBillDue'", LinearLayout.class);
    viewHolder.amountDueDateTextView = Utils.findRequiredViewAsType(source, R.id.amountDueDateTextView, "field 'amountDueDateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PayeeItem.PayeeItemViewHolder viewHolder = this.viewHolder;
    // Guards against a double unbind, which would otherwise pass without notice on already-null
    // fields.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.payeeTitleTextView = null;
    viewHolder.payeeSubtitleTextView = null;
    viewHolder.payeeInfoTextView = null;
    viewHolder.statusTextView = null;
    viewHolder.autoPayView = null;
    viewHolder.payeeImageView = null;
    viewHolder.linearLayoutBillDue = null;
    viewHolder.amountDueDateTextView = null;
  }
}
