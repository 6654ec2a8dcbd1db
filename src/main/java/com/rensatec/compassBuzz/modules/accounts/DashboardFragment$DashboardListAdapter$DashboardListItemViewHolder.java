/*
 * Holds the views of one dashboard list row, which its ViewBinding class fills through the
 * @BindView ids. The row has a card container, three alternative row contents (widget, marketing,
 * birthday) and an account-product header with title, total and a LinearLayout of grouped
 * accounts.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

class DashboardFragment$DashboardListAdapter$DashboardListItemViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.card_view)
  protected CardView cardView;

  @BindView(R.id.widgetItem)
  protected View widgetItem;
  @BindView(R.id.marketingItem)
  protected View marketingItem;
  @BindView(R.id.happyBirthdayItem)
  protected View happyBirthdayItem;
  /**
   * Block Title
   */
  @BindView(R.id.headerAccountProduct)
  protected CustomTextView headerAccountProduct;
  /**
   * Block Total
   */
  @BindView(R.id.headerAccountProductTotal)
  protected DecimalTextView headerAccountProductTotal;
  @BindView(R.id.dashboardGroupAccountsList)
  protected LinearLayout dashboardGroupAccountsList;

  /**
   * Only the package and subclasses can call this constructor, and every view field stays null
   * until a binding assigns it.
   */
  protected DashboardFragment$DashboardListAdapter$DashboardListItemViewHolder() {
    super(null);
  }
}
