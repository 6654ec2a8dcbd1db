/*
 * Connects the three view fields of an assistance-phone row holder to the child views of an
 * inflated row, and clears them on unbind.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class AssistancePhoneItem$AssistancePhoneItemViewHolder_ViewBinding implements Unbinder {
  private AssistancePhoneItem.AssistancePhoneItemViewHolder target;

  public AssistancePhoneItem$AssistancePhoneItemViewHolder_ViewBinding(
      AssistancePhoneItem.AssistancePhoneItemViewHolder target, View source) {
    this.target = target;

    target.tvCallCenterName = Utils.findRequiredViewAsType(source, R.id.tvCallCenterName, "field 'tvCallCenterName'", TextView.class);
    target.tvCallCenterNumber = Utils.findRequiredViewAsType(source, R.id.tvCallCenterNumber, "field 'tvCallCenterNumber'", TextView.class);
    // The edit-button field is filled from the selectCustomerServiceAreaButton id, and that view
    // must be an ImageView or the typed lookup throws.
    target.btnEditCustomerService = Utils.findRequiredViewAsType(source, R.id.selectCustomerServiceAreaButton, "field 'btnEditCustomerService'", ImageView.class);
  }

  @Override
  public void unbind() {
    AssistancePhoneItem.AssistancePhoneItemViewHolder target = this.target;
    // Clearing target first makes a second unbind throw rather than run again on already-null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCallCenterName = null;
    target.tvCallCenterNumber = null;
    target.btnEditCustomerService = null;
  }
}
