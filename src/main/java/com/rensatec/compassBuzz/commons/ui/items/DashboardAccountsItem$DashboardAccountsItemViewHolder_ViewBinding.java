/*
 * Binds each view field of the dashboard account row's holder to a child view of a source view,
 * and clears those fields again on unbind. The constructor looks up each id under source through
 * Utils.findRequiredViewAsType, which fails if a view is missing or has the wrong type. unbind may
 * run only once per binding object, because it nulls the target it checks.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class DashboardAccountsItem$DashboardAccountsItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; null once unbind has run, which marks the binding as cleared.
   */
  private DashboardAccountsItem.DashboardAccountsItemViewHolder target;

  public DashboardAccountsItem$DashboardAccountsItemViewHolder_ViewBinding(
      DashboardAccountsItem.DashboardAccountsItemViewHolder target, View source) {
    this.target = target;

    // Several ids differ from the field names (firstTextView comes from accNicknameField); the
    // quoted text only names the field in the failure message.
    target.firstTextView = Utils.findRequiredViewAsType(source, R.id.accNicknameField, "field 'firstTextView'", CustomTextView.class);
    target.firstTextViewData = Utils.findRequiredViewAsType(source, R.id.availableBalanceField, "field 'firstTextViewData'", DecimalTextView.class);
    target.secondTextView = Utils.findRequiredViewAsType(source, R.id.accTypeField, "field 'secondTextView'", TextView.class);
    target.secondTextViewData = Utils.findRequiredViewAsType(source, R.id.secondTextViewData, "field 'secondTextViewData'", TextView.class);
    target.bankIcon = Utils.findRequiredViewAsType(source, R.id.bankIcon, "field 'bankIcon'", ImageView.class);
    target.cardIcon = Utils.findRequiredViewAsType(source, R.id.cardIcon, "field 'cardIcon'", ImageView.class);
    target.cardStatusIcon = Utils.findRequiredViewAsType(source, R.id.cardStatusIcon, "field 'cardStatusIcon'", ImageView.class);
    target.thirdTextView = Utils.findRequiredViewAsType(source, R.id.accLastDigitsField, "field 'thirdTextView'", TextView.class);
    target.thirdTextViewData = Utils.findRequiredViewAsType(source, R.id.thirdTextViewData, "field 'thirdTextViewData'", CustomTextView.class);
    target.cardStatus = Utils.findRequiredViewAsType(source, R.id.cardStatusField, "field 'cardStatus'", CustomTextView.class);
    target.cardStatusVieww = Utils.findRequiredViewAsType(source, R.id.cardStatusVieww, "field 'cardStatusVieww'", CustomTextView.class);
    target.fourthTextView = Utils.findRequiredViewAsType(source, R.id.fourthTextView, "field 'fourthTextView'", CustomTextView.class);
    target.fourthTextViewData = Utils.findRequiredViewAsType(source, R.id.postedBalanceField, "field 'fourthTextViewData'", DecimalTextView.class);
    target.fifthTextView = Utils.findRequiredViewAsType(source, R.id.fifthTextView, "field 'fifthTextView'", CustomTextView.class);
    target.fifthTextViewData = Utils.findRequiredViewAsType(source, R.id.fifthTextViewData, "field 'fifthTextViewData'", DecimalTextView.class);
    target.smallInfoMessage = Utils.findRequiredViewAsType(source, R.id.smallInfoMessage, "field 'smallInfoMessage'", CustomTextView.class);
    // dividerLine is a plain View, so it is looked up without a type check.
    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
  }

  @Override
  public void unbind() {
    DashboardAccountsItem.DashboardAccountsItemViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so a later unbind call sees the
    // cleared state.
    this.target = null;

    // Dropping every view reference lets the holder stop pinning the row's views.
    target.firstTextView = null;
    target.firstTextViewData = null;
    target.secondTextView = null;
    target.secondTextViewData = null;
    target.bankIcon = null;
    target.cardIcon = null;
    target.cardStatusIcon = null;
    target.thirdTextView = null;
    target.thirdTextViewData = null;
    target.cardStatus = null;
    target.cardStatusVieww = null;
    target.fourthTextView = null;
    target.fourthTextViewData = null;
    target.fifthTextView = null;
    target.fifthTextViewData = null;
    target.smallInfoMessage = null;
    target.dividerLine = null;
  }
}
