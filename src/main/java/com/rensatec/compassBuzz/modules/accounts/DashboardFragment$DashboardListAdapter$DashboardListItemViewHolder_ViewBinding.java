/*
 * Fills the row holder's seven view fields from a row view and clears them again on unbind. Every
 * lookup is required, so a row layout that lacks one of the ids, or holds another type at a typed
 * id, fails in the constructor. No click listeners are attached, so unbind only nulls the fields.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class DashboardFragment$DashboardListAdapter$DashboardListItemViewHolder_ViewBinding implements Unbinder {
  private DashboardFragment$DashboardListAdapter$DashboardListItemViewHolder target;

  public DashboardFragment$DashboardListAdapter$DashboardListItemViewHolder_ViewBinding(DashboardFragment$DashboardListAdapter$DashboardListItemViewHolder target, View source) {
    this.target = target;

    // The three item views are bound as plain View with no type check, while the remaining four
    // are cast to their declared types.
    target.widgetItem = Utils.findRequiredView(source, R.id.widgetItem, "field 'widgetItem'");
    target.marketingItem = Utils.findRequiredView(source, R.id.marketingItem, "field 'marketingItem'");
    target.happyBirthdayItem = Utils.findRequiredView(source, R.id.happyBirthdayItem, "field 'happyBirthdayItem'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.headerAccountProduct = Utils.findRequiredViewAsType(source, R.id.headerAccountProduct, "field 'headerAccountProduct'", CustomTextView.class);
    target.headerAccountProductTotal = Utils.findRequiredViewAsType(source, R.id.headerAccountProductTotal, "field 'headerAccountProductTotal'", DecimalTextView.class);
    target.dashboardGroupAccountsList = Utils.findRequiredViewAsType(source, R.id.dashboardGroupAccountsList, "field 'dashboardGroupAccountsList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DashboardFragment$DashboardListAdapter$DashboardListItemViewHolder target = this.target;
    // A second unbind on the same instance throws, since the first call already cleared the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.widgetItem = null;
    target.marketingItem = null;
    target.happyBirthdayItem = null;
    target.cardView = null;
    target.headerAccountProduct = null;
    target.headerAccountProductTotal = null;
    target.dashboardGroupAccountsList = null;
  }
}
