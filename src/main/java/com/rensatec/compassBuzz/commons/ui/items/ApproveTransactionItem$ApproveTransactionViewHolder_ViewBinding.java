/*
 * Connects the view fields of an approval-transaction row holder to the child views of an inflated
 * row, and clears them again on unbind. The constructor looks up each id under the given source
 * view and writes the result straight into the holder's package-private fields. The holder must
 * therefore be built against a view whose layout holds all twelve ids, and unbind can succeed only
 * once after that.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class ApproveTransactionItem$ApproveTransactionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ApproveTransactionItem.ApproveTransactionViewHolder target;

  public ApproveTransactionItem$ApproveTransactionViewHolder_ViewBinding(
      ApproveTransactionItem.ApproveTransactionViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the requested type,
    // and the message names the field. A layout missing any id fails here at binding time, not
    // later when bind writes text.
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", CustomTextView.class);
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", CustomTextView.class);
    target.yearTextView = Utils.findRequiredViewAsType(source, R.id.yearTextView, "field 'yearTextView'", CustomTextView.class);
    target.separatorView = Utils.findRequiredView(source, R.id.separatorView, "field 'separatorView'");
    // The amount field is filled from the amountLabel id, not from an id matching the field name.
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountLabel, "field 'amountTextView'", DecimalTextView.class);
    target.transactionDescLabel = Utils.findRequiredViewAsType(source, R.id.transactionDescLabel, "field 'transactionDescLabel'", CustomTextView.class);
    target.altdescTextView = Utils.findRequiredViewAsType(source, R.id.altdescTextView, "field 'altdescTextView'", CustomTextView.class);
    target.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.accountTypeTextView, "field 'accountTypeTextView'", CustomTextView.class);
    target.fromDescLabel = Utils.findRequiredViewAsType(source, R.id.fromDescLabel, "field 'fromDescLabel'", CustomTextView.class);
    target.toDescLabel = Utils.findRequiredViewAsType(source, R.id.toDescLabel, "field 'toDescLabel'", CustomTextView.class);
    target.middleLayout = Utils.findRequiredViewAsType(source, R.id.middleLayout, "field 'middleLayout'", RelativeLayout.class);
    target.contentLinearLayout = Utils.findRequiredViewAsType(source, R.id.contentLinearLayout, "field 'contentLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ApproveTransactionItem.ApproveTransactionViewHolder target = this.target;
    // The holder is read into a local and the field is cleared before the views are nulled, so a
    // second unbind finds null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so any later access
    // through this holder hits null.
    target.monthTextView = null;
    target.dayTextView = null;
    target.yearTextView = null;
    target.separatorView = null;
    target.amountTextView = null;
    target.transactionDescLabel = null;
    target.altdescTextView = null;
    target.accountTypeTextView = null;
    target.fromDescLabel = null;
    target.toDescLabel = null;
    target.middleLayout = null;
    target.contentLinearLayout = null;
  }
}
