/*
 * Connects the fields of a SlidingMenuView to views found by id in a source view, and later
 * releases them. The constructor fills all seventeen fields at once, throwing if any view is
 * missing or of the wrong type; unbind sets each back to null and drops the target, and a second
 * unbind throws.
 */
package com.rensatec.compassBuzz.commons.menu;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CheckableButton;
import com.rensatec.compassBuzz.commons.ui.widget.CheckableButton2;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class SlidingMenuView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks that the bindings were cleared.
   */
  private SlidingMenuView target;

  public SlidingMenuView_ViewBinding(SlidingMenuView target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks the view up by id, casts it to the given class and names
    // the field in the exception it throws when the view is absent, so a layout that lacks any of
    // these ids breaks construction.
    target.bbvaCompassLogo = Utils.findRequiredViewAsType(source, R.id.bbvaLogoImageView, "field 'bbvaCompassLogo'", ImageView.class);
    target.accountsButton = Utils.findRequiredViewAsType(source, R.id.accountsButton, "field 'accountsButton'", CheckableButton.class);
    target.transfersButton = Utils.findRequiredViewAsType(source, R.id.transfersButton, "field 'transfersButton'", CheckableButton.class);
    // The declared class must match the view in the layout: billPaymentsButton and a few others
    // expect CheckableButton2, while the rate and sign-out entries expect CustomButton.
    target.billPaymentsButton = Utils.findRequiredViewAsType(source, R.id.billPaymentsButton, "field 'billPaymentsButton'", CheckableButton2.class);
    target.depositsButton = Utils.findRequiredViewAsType(source, R.id.depositsButton, "field 'depositsButton'", CheckableButton.class);
    target.alertsButton = Utils.findRequiredViewAsType(source, R.id.alertsButton, "field 'alertsButton'", CheckableButton.class);
    target.settingsButton = Utils.findRequiredViewAsType(source, R.id.settingsButton, "field 'settingsButton'", CheckableButton.class);
    target.rewardsButton = Utils.findRequiredViewAsType(source, R.id.rewardsButton, "field 'rewardsButton'", CheckableButton.class);
    target.findUsButton = Utils.findRequiredViewAsType(source, R.id.findUsButton, "field 'findUsButton'", CheckableButton.class);
    // Several ids differ from their field names, for example sbAppLegalCell feeds appLegalButton
    // and sbSignOutCell feeds logoutButton, so search by id when editing the layout.
    target.appLegalButton = Utils.findRequiredViewAsType(source, R.id.sbAppLegalCell, "field 'appLegalButton'", CheckableButton.class);
    target.feedBackButton = Utils.findRequiredViewAsType(source, R.id.sbFeedbackCell, "field 'feedBackButton'", CheckableButton.class);
    target.assistanceCenterButton = Utils.findRequiredViewAsType(source, R.id.sbAssistanceCenterCell, "field 'assistanceCenterButton'", CheckableButton2.class);
    target.approvalsButton = Utils.findRequiredViewAsType(source, R.id.approvalsButton, "field 'approvalsButton'", CheckableButton2.class);
    target.rateTheAppButton = Utils.findRequiredViewAsType(source, R.id.rateTheAppButton, "field 'rateTheAppButton'", CustomButton.class);
    target.logoutButton = Utils.findRequiredViewAsType(source, R.id.sbSignOutCell, "field 'logoutButton'", CustomButton.class);
    target.mxPulseButton = Utils.findRequiredViewAsType(source, R.id.sbMxPulse, "field 'mxPulseButton'", CheckableButton2.class);
    target.sbInsights = Utils.findRequiredViewAsType(source, R.id.sbInsights, "field 'sbInsights'", CheckableButton2.class);
  }

  @Override
  public void unbind() {
    SlidingMenuView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.bbvaCompassLogo = null;
    target.accountsButton = null;
    target.transfersButton = null;
    target.billPaymentsButton = null;
    target.depositsButton = null;
    target.alertsButton = null;
    target.settingsButton = null;
    target.rewardsButton = null;
    target.findUsButton = null;
    target.appLegalButton = null;
    target.feedBackButton = null;
    target.assistanceCenterButton = null;
    target.approvalsButton = null;
    target.rateTheAppButton = null;
    target.logoutButton = null;
    target.mxPulseButton = null;
    target.sbInsights = null;
  }
}
