/*
 * Connects MoreInfoHeaderComponent's protected @BindView fields to the views of its inflated
 * layout. ButterKnife.bind in the component's initView creates this object. Its constructor looks
 * up each id in source and assigns the view to the matching field. Utils.findRequiredViewAsType
 * fails when an id is missing or has another type, and the quoted string names the field in that
 * error. unbind clears the same fields and may run only once.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MoreInfoHeaderComponent_ViewBinding implements Unbinder {
  /**
   * The bound component. unbind sets it to null to mark the bindings as cleared.
   */
  private MoreInfoHeaderComponent target;

  public MoreInfoHeaderComponent_ViewBinding(MoreInfoHeaderComponent target, View source) {
    this.target = target;

    // Each field needs a view of exactly this class under its id, so changing a view type in the
    // layout means changing the field type too.
    target.changeNameEditText = Utils.findRequiredViewAsType(source, R.id.changeNameEditText, "field 'changeNameEditText'", CustomEditText.class);
    target.nicknameValue = Utils.findRequiredViewAsType(source, R.id.nicknameValue, "field 'nicknameValue'", CustomTextView.class);
    target.changeNameButton = Utils.findRequiredViewAsType(source, R.id.changeNameButton, "field 'changeNameButton'", ImageButton.class);
    target.accountNumberButton = Utils.findRequiredViewAsType(source, R.id.accountNumberButton, "field 'accountNumberButton'", ImageButton.class);
    target.accountNumberLabel = Utils.findRequiredViewAsType(source, R.id.accountNumberLabel, "field 'accountNumberLabel'", CustomTextView.class);
    target.accountNumberValue = Utils.findRequiredViewAsType(source, R.id.accountNumberValue, "field 'accountNumberValue'", CustomTextView.class);
    target.routingNumberButton = Utils.findRequiredViewAsType(source, R.id.routingNumberButton, "field 'routingNumberButton'", ImageButton.class);
    target.routingNumberLabel = Utils.findRequiredViewAsType(source, R.id.routingNumberLabel, "field 'routingNumberLabel'", CustomTextView.class);
    // The field rountingNumberValue is bound to R.id.routingNumberValue. Renaming the field means
    // changing this line and its unbind line.
    target.rountingNumberValue = Utils.findRequiredViewAsType(source, R.id.routingNumberValue, "field 'rountingNumberValue'", CustomTextView.class);
    target.callPayOffButton = Utils.findRequiredViewAsType(source, R.id.callPayOffButton, "field 'callPayOffButton'", ImageButton.class);
    target.callPayOffLabel = Utils.findRequiredViewAsType(source, R.id.callPayOffLabel, "field 'callPayOffLabel'", CustomTextView.class);
    target.callPayOffValue = Utils.findRequiredViewAsType(source, R.id.callPayOffValue, "field 'callPayOffValue'", CustomTextView.class);
    target.expirationDateLabel = Utils.findRequiredViewAsType(source, R.id.expirationDateLabel, "field 'expirationDateLabel'", CustomTextView.class);
    target.expirationDateValue = Utils.findRequiredViewAsType(source, R.id.expirationDateValue, "field 'expirationDateValue'", CustomTextView.class);
    target.holderNameLabel = Utils.findRequiredViewAsType(source, R.id.holderNameLabel, "field 'holderNameLabel'", CustomTextView.class);
    target.holderNameValue = Utils.findRequiredViewAsType(source, R.id.holderNameValue, "field 'holderNameValue'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    MoreInfoHeaderComponent target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    // After this, the component's methods see null fields. Only the handlers that check
    // nicknameValue, accountNumberValue or rountingNumberValue test for that.
    target.changeNameEditText = null;
    target.nicknameValue = null;
    target.changeNameButton = null;
    target.accountNumberButton = null;
    target.accountNumberLabel = null;
    target.accountNumberValue = null;
    target.routingNumberButton = null;
    target.routingNumberLabel = null;
    target.rountingNumberValue = null;
    target.callPayOffButton = null;
    target.callPayOffLabel = null;
    target.callPayOffValue = null;
    target.expirationDateLabel = null;
    target.expirationDateValue = null;
    target.holderNameLabel = null;
    target.holderNameValue = null;
  }
}
