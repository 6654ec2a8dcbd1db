/*
 * Fills every view field of a destination row holder from an inflated row, and clears those fields
 * again on unbind. The constructor looks up fourteen ids under the root through ButterKnife's
 * Utils; a missing view or one of the wrong type fails the lookup at once, so the row layout must
 * contain all of them with matching view classes. The target type here is the top-level holder
 * class whose name contains a dollar sign, not a nested class. unbind releases the holder and
 * nulls the same fourteen fields, and a binding may be unbound only once.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class DestinationItem$DestinationItemViewHolder_ViewBinding implements Unbinder {
  private DestinationItem$DestinationItemViewHolder target;

  public DestinationItem$DestinationItemViewHolder_ViewBinding(
      DestinationItem$DestinationItemViewHolder target, View source) {
    this.target = target;

    target.firstTextViewTitle = Utils.findRequiredViewAsType(source, R.id.firstTextViewTitle, "field 'firstTextViewTitle'", DecimalTextView.class);
    target.firstTextViewSubtitle = Utils.findRequiredViewAsType(source, R.id.firstTextViewSubtitle, "field 'firstTextViewSubtitle'", CustomTextView.class);
    target.secondTextViewTitle = Utils.findRequiredViewAsType(source, R.id.secondTextViewTitle, "field 'secondTextViewTitle'", DecimalTextView.class);
    target.secondTextViewSubtitle = Utils.findRequiredViewAsType(source, R.id.secondTextViewSubtitle, "field 'secondTextViewSubtitle'", CustomTextView.class);
    target.thirdTextViewTitle = Utils.findRequiredViewAsType(source, R.id.thirdTextViewTitle, "field 'thirdTextViewTitle'", DecimalTextView.class);
    target.thirdTextViewSubtitle = Utils.findRequiredViewAsType(source, R.id.thirdTextViewSubtitle, "field 'thirdTextViewSubtitle'", CustomTextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
    target.accountTypeTextView = Utils.findRequiredViewAsType(source, R.id.accountTypeTextView, "field 'accountTypeTextView'", CustomTextView.class);
    // The lookup uses the layout id linearLayoutRigth while the error text names the field, so a
    // failure message shows linearLayoutBillDue.
    target.linearLayoutBillDue = Utils.findRequiredViewAsType(source, R.id.linearLayoutRigth, "field 'linearLayoutBillDue'", LinearLayout.class);
    // The layout id is mainLinear, but the value is cast to RelativeLayout; a layout that declares
    // a LinearLayout there would fail this lookup.
    target.mainLinearLayout = Utils.findRequiredViewAsType(source, R.id.mainLinear, "field 'mainLinearLayout'", RelativeLayout.class);
    // All three icons must be ImageView instances in the row layout.
    target.bankIcon  = Utils.findRequiredViewAsType(source, R.id.bankIcon, "field 'bankIcon'", ImageView.class);
    target.cardIcon  = Utils.findRequiredViewAsType(source, R.id.cardIcon, "field 'cardIcon'", ImageView.class);
    target.cardStatusIcon  = Utils.findRequiredViewAsType(source, R.id.cardStatusIcon, "field 'cardStatusIcon'", ImageView.class);
    target.cardStatus = Utils.findRequiredViewAsType(source, R.id.cardStatus, "field 'cardStatus'", CustomTextView.class);

  }

  @Override
  public void unbind() {
    DestinationItem$DestinationItemViewHolder target = this.target;
    // Unbinding twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the holder is released even though its fields are nulled
    // afterward.
    this.target = null;

    target.firstTextViewTitle = null;
    target.firstTextViewSubtitle = null;
    target.secondTextViewTitle = null;
    target.secondTextViewSubtitle = null;
    target.thirdTextViewTitle = null;
    target.thirdTextViewSubtitle = null;
    target.titleTextView = null;
    target.accountTypeTextView = null;
    target.linearLayoutBillDue = null;
    target.mainLinearLayout = null;
    target.bankIcon = null;
    target.cardIcon = null;
    target.cardStatusIcon = null;
    target.cardStatus = null;

  }
}
