/*
 * Connects a header view holder to the views of an inflated layout. The constructor finds each
 * required view by its resource id, checks its type and stores it in the matching holder field,
 * and unbind later clears those same fields. ButterKnife.bind(this, view) in the holder's
 * constructor reaches this class, so the ids here must stay in step with the @BindView fields
 * there. The holder is the only shared state: it is kept in target between the two calls, and
 * unbind may run once.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

/**
 * Implements ButterKnife's Unbinder, so whoever keeps the binding can drop the holder's view
 * references with one call.
 */
public class AccountDetailsHeaderItem$AccountDetailsHeaderItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private AccountDetailsHeaderItem.AccountDetailsHeaderItemViewHolder target;

  /**
   * Every lookup must succeed before the constructor returns. One missing id, or a view of another
   * class, stops the binding and leaves the later fields of target unassigned.
   */
  public AccountDetailsHeaderItem$AccountDetailsHeaderItemViewHolder_ViewBinding(
      AccountDetailsHeaderItem.AccountDetailsHeaderItemViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the exception raised when the view is absent, so it
    // should match the field being filled.
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
    target.iconHeaderLayout = Utils.findRequiredViewAsType(source, R.id.iconHeaderLayout, "field 'iconHeaderLayout'", RelativeLayout.class);
    target.clickableIconImageView = Utils.findRequiredViewAsType(source, R.id.clickableIconImageView, "field 'clickableIconImageView'", ImageView.class);
    target.cardStatusIcon = Utils.findRequiredViewAsType(source, R.id.cardStatusIcon, "field 'cardStatusIcon'", ImageView.class);
    target.informationIcon = Utils.findRequiredViewAsType(source, R.id.informationIcon, "field 'informationIcon'", ImageView.class);
    // Field and id names differ here: accountLastFour is filled from accLastDigitsField. Renaming
    // the layout id must change this lookup, not the field.
    target.accountLastFour = Utils.findRequiredViewAsType(source, R.id.accLastDigitsField, "field 'accountLastFour'", CustomTextView.class);
    target.associatedAccountLabel = Utils.findRequiredViewAsType(source, R.id.associatedAccountLabel, "field 'associatedAccountLabel'", CustomTextView.class);
    target.firstLabel = Utils.findRequiredViewAsType(source, R.id.firstLabel, "field 'firstLabel'", TextView.class);
    target.firstValue = Utils.findRequiredViewAsType(source, R.id.firstValue, "field 'firstValue'", TextView.class);
    target.secondLabel = Utils.findRequiredViewAsType(source, R.id.secondLabel, "field 'secondLabel'", TextView.class);
    target.secondValue = Utils.findRequiredViewAsType(source, R.id.secondValue, "field 'secondValue'", TextView.class);
    target.thirdLayout = Utils.findRequiredViewAsType(source, R.id.thirdLayout, "field 'thirdLayout'", LinearLayout.class);
    target.thirdLabel = Utils.findRequiredViewAsType(source, R.id.thirdLabel, "field 'thirdLabel'", CustomTextView.class);
    target.thirdValue = Utils.findRequiredViewAsType(source, R.id.thirdValue, "field 'thirdValue'", DecimalTextView.class);
    target.fourtLayout = Utils.findRequiredViewAsType(source, R.id.fourtLayout, "field 'fourtLayout'", LinearLayout.class);
    target.fourthLabel = Utils.findRequiredViewAsType(source, R.id.fourthLabel, "field 'fourthLabel'", CustomTextView.class);
    target.fourthValue = Utils.findRequiredViewAsType(source, R.id.fourthValue, "field 'fourthValue'", DecimalTextView.class);
    target.fifthLayout = Utils.findRequiredViewAsType(source, R.id.fifthLayout, "field 'fifthLayout'", LinearLayout.class);
    target.fifthLabel = Utils.findRequiredViewAsType(source, R.id.fifthLabel, "field 'fifthLabel'", CustomTextView.class);
    target.fifthValue = Utils.findRequiredViewAsType(source, R.id.fifthValue, "field 'fifthValue'", DecimalTextView.class);
    target.conditionLayout = Utils.findRequiredViewAsType(source, R.id.conditionLayout, "field 'conditionLayout'", LinearLayout.class);
    target.conditionLabel = Utils.findRequiredViewAsType(source, R.id.conditionLabel, "field 'conditionLabel'", CustomTextView.class);
    target.manageAccount = Utils.findRequiredViewAsType(source, R.id.manageAccount, "field 'manageAccount'", CustomTextView.class);
    target.holdLayout = Utils.findRequiredViewAsType(source, R.id.holdLayout, "field 'holdLayout'", LinearLayout.class);
    // Likewise, holdValue comes from pendingTxnValueLabel rather than from an id named after the
    // field.
    target.holdValue = Utils.findRequiredViewAsType(source, R.id.pendingTxnValueLabel, "field 'holdValue'", TextView.class);
    target.seePendingDetailsBt = Utils.findRequiredViewAsType(source, R.id.seePendingDetailsBt, "field 'seePendingDetailsBt'", TextView.class);
    target.llManageAccount = Utils.findRequiredViewAsType(source, R.id.llManageAccount, "field 'llManageAccount'", LinearLayout.class);
    target.minPaymentInformation = Utils.findRequiredViewAsType(source, R.id.minPaymentInformation, "field 'minPaymentInformation'", ImageView.class);
    target.imagesContainer = Utils.findRequiredViewAsType(source, R.id.imagesContainer, "field 'imagesContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AccountDetailsHeaderItem.AccountDetailsHeaderItemViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its own reference to the holder while the
    // holder object itself stays alive.
    this.target = null;

    // Nulls the same fields the constructor filled, so the views can be released while the holder
    // is still reachable.
    target.infoMessage = null;
    target.llContainer = null;
    target.iconHeaderLayout = null;
    target.clickableIconImageView = null;
    target.cardStatusIcon = null;
    target.informationIcon = null;
    target.accountLastFour = null;
    target.associatedAccountLabel = null;
    target.firstLabel = null;
    target.firstValue = null;
    target.secondLabel = null;
    target.secondValue = null;
    target.thirdLayout = null;
    target.thirdLabel = null;
    target.thirdValue = null;
    target.fourtLayout = null;
    target.fourthLabel = null;
    target.fourthValue = null;
    target.fifthLayout = null;
    target.fifthLabel = null;
    target.fifthValue = null;
    target.conditionLayout = null;
    target.conditionLabel = null;
    target.manageAccount = null;
    target.holdLayout = null;
    target.holdValue = null;
    target.seePendingDetailsBt = null;
    target.llManageAccount = null;
    target.minPaymentInformation = null;
    target.imagesContainer = null;
  }
}
