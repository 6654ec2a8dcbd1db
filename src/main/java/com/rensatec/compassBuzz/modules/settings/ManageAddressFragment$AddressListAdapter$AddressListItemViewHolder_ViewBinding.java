/*
 * Connects the view fields of one address-list row holder to the views inside that row, and later
 * releases them. The constructor finds each field's view in source by id and stores it on the
 * target holder. unbind sets each of those fields back to null. A binding can be unbound only
 * once: a second call finds no target and throws.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class ManageAddressFragment$AddressListAdapter$AddressListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields are filled. It is set back to null by the first unbind, and that
   * null is what marks the binding as already cleared.
   */
  private ManageAddressFragment.AddressListAdapter.AddressListItemViewHolder target;

  public ManageAddressFragment$AddressListAdapter$AddressListItemViewHolder_ViewBinding(
      ManageAddressFragment.AddressListAdapter.AddressListItemViewHolder target, View source) {
    this.target = target;

    // Each lookup needs its id to be present under source, or an IllegalStateException is thrown.
    // The quoted text names the field in that error, and the AsType variants also cast the view to
    // the given class.
    target.vTopSeparator = Utils.findRequiredView(source, R.id.vTopSeparator, "field 'vTopSeparator'");
    target.mainAddressLayout = Utils.findRequiredViewAsType(source, R.id.mainAddressLayout, "field 'mainAddressLayout'", RelativeLayout.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.headerAddressLayoutText, "field 'headerText'", TextView.class);
    target.addrLine1 = Utils.findRequiredViewAsType(source, R.id.addrLine1TextView, "field 'addrLine1'", TextView.class);
    target.addrLine2 = Utils.findRequiredViewAsType(source, R.id.addrLine2TextView, "field 'addrLine2'", TextView.class);
    target.cityStateText = Utils.findRequiredViewAsType(source, R.id.cityStateTextView, "field 'cityStateText'", TextView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.countryTextView, "field 'country'", TextView.class);
    target.linkedAccountsLayout = Utils.findRequiredViewAsType(source, R.id.linkedAccountsLayout, "field 'linkedAccountsLayout'", LinearLayout.class);
    target.linkedAccountsList = Utils.findRequiredViewAsType(source, R.id.linkedAccountsList, "field 'linkedAccountsList'", LinearLayout.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.deleteButtonView, "field 'deleteButton'", ImageView.class);
    target.editButtonView = Utils.findRequiredViewAsType(source, R.id.editButtonView, "field 'editButtonView'", ImageView.class);
    target.seasonalAddressInfoMessage = Utils.findRequiredViewAsType(source, R.id.seasonalAddressInfoMessage, "field 'seasonalAddressInfoMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    ManageAddressFragment.AddressListAdapter.AddressListItemViewHolder target = this.target;
    // The target is copied to a local and this.target is cleared before the fields are nulled. A
    // repeated unbind then fails at this check instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vTopSeparator = null;
    target.mainAddressLayout = null;
    target.headerText = null;
    target.addrLine1 = null;
    target.addrLine2 = null;
    target.cityStateText = null;
    target.country = null;
    target.linkedAccountsLayout = null;
    target.linkedAccountsList = null;
    target.deleteButton = null;
    target.editButtonView = null;
    target.seasonalAddressInfoMessage = null;
  }
}
