/*
 * Attaches a MoreInfoDetailsComponent to the views under a source view. Each resource id is looked
 * up, the view's class is checked, and the view is assigned to the matching field on the target;
 * unbind later clears every one of those fields. The views form several groups: eight label/value
 * rows and two info messages. Monthly payment amounts, year-to-date and prior calendar year
 * figures with some captions, a button, and a layout and caption follow. Last come two progress
 * sections, each with a layout, title, two label/value pairs and a bar. No listeners are attached,
 * so clearing fields is all unbind has to undo, and it may run only once.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MoreInfoDetailsComponent_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as already
   * cleared.
   */
  private MoreInfoDetailsComponent target;

  /**
   * Each lookup throws IllegalStateException if its id is absent from source or the view is not an
   * instance of the given class. Fields assigned before that failure stay set on the target, and
   * the caller never receives this object, so it cannot unbind them.
   */
  public MoreInfoDetailsComponent_ViewBinding(MoreInfoDetailsComponent target, View source) {
    this.target = target;

    // The paperless section is a component view of its own, so it is bound whole as
    // MoreInfoPaperLessComponent; this binding touches none of its inner views.
    target.paperLessComponent = Utils.findRequiredViewAsType(source, R.id.paperLessComponent, "field 'paperLessComponent'", MoreInfoPaperLessComponent.class);
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerTextView'", TextView.class);
    // Every one of the eight rows is a label checked as CustomTextView followed by a value checked
    // as TextView. A layout that used a plain TextView for a label would fail here at bind time
    // rather than later.
    target.firstLabel = Utils.findRequiredViewAsType(source, R.id.firstLabel, "field 'firstLabel'", CustomTextView.class);
    target.firstValue = Utils.findRequiredViewAsType(source, R.id.firstValue, "field 'firstValue'", TextView.class);
    target.secondLabel = Utils.findRequiredViewAsType(source, R.id.secondLabel, "field 'secondLabel'", CustomTextView.class);
    target.secondValue = Utils.findRequiredViewAsType(source, R.id.secondValue, "field 'secondValue'", TextView.class);
    target.thirdLabel = Utils.findRequiredViewAsType(source, R.id.thirdLabel, "field 'thirdLabel'", CustomTextView.class);
    target.thirdValue = Utils.findRequiredViewAsType(source, R.id.thirdValue, "field 'thirdValue'", TextView.class);
    target.fourthLabel = Utils.findRequiredViewAsType(source, R.id.fourthLabel, "field 'fourthLabel'", CustomTextView.class);
    target.fourthValue = Utils.findRequiredViewAsType(source, R.id.fourthValue, "field 'fourthValue'", TextView.class);
    target.fifthLabel = Utils.findRequiredViewAsType(source, R.id.fifthLabel, "field 'fifthLabel'", CustomTextView.class);
    target.fifthValue = Utils.findRequiredViewAsType(source, R.id.fifthValue, "field 'fifthValue'", TextView.class);
    target.sixthLabel = Utils.findRequiredViewAsType(source, R.id.sixthLabel, "field 'sixthLabel'", CustomTextView.class);
    target.sixthValue = Utils.findRequiredViewAsType(source, R.id.sixthValue, "field 'sixthValue'", TextView.class);
    target.seventhLabel = Utils.findRequiredViewAsType(source, R.id.seventhLabel, "field 'seventhLabel'", CustomTextView.class);
    target.seventhValue = Utils.findRequiredViewAsType(source, R.id.seventhValue, "field 'seventhValue'", TextView.class);
    target.eighthLabel = Utils.findRequiredViewAsType(source, R.id.eighthLabel, "field 'eighthLabel'", CustomTextView.class);
    target.eighthValue = Utils.findRequiredViewAsType(source, R.id.eighthValue, "field 'eighthValue'", TextView.class);
    // Both messages must be InfoMessage views, and both are bound unconditionally, so the layout
    // has to contain them even when they are not shown.
    target.interestRateMessage = Utils.findRequiredViewAsType(source, R.id.interestRateMessage, "field 'interestRateMessage'", InfoMessage.class);
    target.payoffInfoMessage = Utils.findRequiredViewAsType(source, R.id.payoffInfoMessage, "field 'payoffInfoMessage'", InfoMessage.class);
    // Monthly amounts are plain TextView. The escrow amount also has its caption bound as a
    // separate CustomTextView field, so the target can change the caption and the amount
    // independently.
    target.monthlyPaymentPrincipalAmt = Utils.findRequiredViewAsType(source, R.id.monthlyPaymentPrincipalAmt, "field 'monthlyPaymentPrincipalAmt'", TextView.class);
    target.monthlyPaymentEscrowAmt = Utils.findRequiredViewAsType(source, R.id.monthlyPaymentEscrowAmt, "field 'monthlyPaymentEscrowAmt'", TextView.class);
    target.monthlyPaymentEscrowAmtText = Utils.findRequiredViewAsType(source, R.id.monthlyPaymentEscrowAmtText, "field 'monthlyPaymentEscrowAmtText'", CustomTextView.class);
    target.monthlyPaymentUnpaidLateCharges = Utils.findRequiredViewAsType(source, R.id.monthlyPaymentUnpaidLateCharges, "field 'monthlyPaymentUnpaidLateCharges'", TextView.class);
    target.monthlyPaymentInterestPayment = Utils.findRequiredViewAsType(source, R.id.monthlyPaymentInterestPayment, "field 'monthlyPaymentInterestPayment'", TextView.class);
    target.monthlyPaymentPastDueAmt = Utils.findRequiredViewAsType(source, R.id.monthlyPaymentPastDueAmt, "field 'monthlyPaymentPastDueAmt'", TextView.class);
    // The id here is yearly while the field is yearlyTitle. A missing-view error quotes the
    // description, so it reports the field name and not the id.
    target.yearlyTitle = Utils.findRequiredViewAsType(source, R.id.yearly, "field 'yearlyTitle'", CustomTextView.class);
    // The year-to-date group binds six values, three of them with captions: beginning escrow,
    // current escrow and taxes paid.
    target.yearToDateBeginningPrincipalBal = Utils.findRequiredViewAsType(source, R.id.yearToDateBeginningPrincipalBal, "field 'yearToDateBeginningPrincipalBal'", TextView.class);
    target.yearToDateInterestPaid = Utils.findRequiredViewAsType(source, R.id.yearToDateInterestPaid, "field 'yearToDateInterestPaid'", TextView.class);
    target.yearToDateLateChargePaid = Utils.findRequiredViewAsType(source, R.id.yearToDateLateChargePaid, "field 'yearToDateLateChargePaid'", TextView.class);
    target.yearToDateBeginningEscrowBal = Utils.findRequiredViewAsType(source, R.id.yearToDateBeginningEscrowBal, "field 'yearToDateBeginningEscrowBal'", TextView.class);
    target.yearToDateBeginningEscrowBalText = Utils.findRequiredViewAsType(source, R.id.yearToDateBeginningEscrowBalText, "field 'yearToDateBeginningEscrowBalText'", CustomTextView.class);
    target.yearToDateCurrentEscrowBal = Utils.findRequiredViewAsType(source, R.id.yearToDateCurrentEscrowBal, "field 'yearToDateCurrentEscrowBal'", TextView.class);
    target.yearToDateCurrentEscrowBalText = Utils.findRequiredViewAsType(source, R.id.yearToDateCurrentEscrowBalText, "field 'yearToDateCurrentEscrowBalText'", CustomTextView.class);
    target.yearToDateTaxesPaid = Utils.findRequiredViewAsType(source, R.id.yearToDateTaxesPaid, "field 'yearToDateTaxesPaid'", TextView.class);
    target.yearToDateTaxesPaidText = Utils.findRequiredViewAsType(source, R.id.yearToDateTaxesPaidText, "field 'yearToDateTaxesPaidText'", CustomTextView.class);
    // The prior calendar years group binds five values and two captions. It has no current escrow
    // balance, so it is one field short of the year-to-date group in each kind.
    target.priorCalYearsBeginningPrincipalBal = Utils.findRequiredViewAsType(source, R.id.priorCalYearsBeginningPrincipalBal, "field 'priorCalYearsBeginningPrincipalBal'", TextView.class);
    target.priorCalYearsInterestPaid = Utils.findRequiredViewAsType(source, R.id.priorCalYearsInterestPaid, "field 'priorCalYearsInterestPaid'", TextView.class);
    target.priorCalYearsLateChargePaid = Utils.findRequiredViewAsType(source, R.id.priorCalYearsLateChargePaid, "field 'priorCalYearsLateChargePaid'", TextView.class);
    target.priorCalYearsBeginningEscrowBal = Utils.findRequiredViewAsType(source, R.id.priorCalYearsBeginningEscrowBal, "field 'priorCalYearsBeginningEscrowBal'", TextView.class);
    target.priorCalYearsBeginningEscrowBalText = Utils.findRequiredViewAsType(source, R.id.priorCalYearsBeginningEscrowBalText, "field 'priorCalYearsBeginningEscrowBalText'", CustomTextView.class);
    target.priorCalYearsTaxesPaid = Utils.findRequiredViewAsType(source, R.id.priorCalYearsTaxesPaid, "field 'priorCalYearsTaxesPaid'", TextView.class);
    target.priorCalYearsTaxesPaidText = Utils.findRequiredViewAsType(source, R.id.priorCalYearsTaxesPaidText, "field 'priorCalYearsTaxesPaidText'", CustomTextView.class);
    // Bound only as a Button. This binding attaches no click handler to it, so any tap handling is
    // the target's job.
    target.terminologyButton = Utils.findRequiredViewAsType(source, R.id.terminologyButton, "field 'terminologyButton'", Button.class);
    target.loanLayout = Utils.findRequiredViewAsType(source, R.id.loanLayout, "field 'loanLayout'", RelativeLayout.class);
    // Checked as CustomTextView; it sits between the loan layout and the progress views, and the
    // binding keeps the source order.
    target.minimumDueTVExtra = Utils.findRequiredViewAsType(source, R.id.minimumDueTVExtra, "field 'minimumDueTVExtra'", CustomTextView.class);
    // Two progress sections follow. Each has a RelativeLayout, a title, two label/value pairs
    // checked as CustomTextView, and a ProgressBar.
    target.progressRootLayout = Utils.findRequiredViewAsType(source, R.id.progressRootLayout, "field 'progressRootLayout'", RelativeLayout.class);
    target.firstProgressLayout = Utils.findRequiredViewAsType(source, R.id.firstProgressLayout, "field 'firstProgressLayout'", RelativeLayout.class);
    target.firstProgressTitle = Utils.findRequiredViewAsType(source, R.id.firstProgressTitle, "field 'firstProgressTitle'", CustomTextView.class);
    target.firstLabelFirstProgress = Utils.findRequiredViewAsType(source, R.id.firstLabelFirstProgress, "field 'firstLabelFirstProgress'", CustomTextView.class);
    target.firstValueFirstProgress = Utils.findRequiredViewAsType(source, R.id.firstValueFirstProgress, "field 'firstValueFirstProgress'", CustomTextView.class);
    target.secondLabelFirstProgress = Utils.findRequiredViewAsType(source, R.id.secondLabelFirstProgress, "field 'secondLabelFirstProgress'", CustomTextView.class);
    target.secondValueFirstProgress = Utils.findRequiredViewAsType(source, R.id.secondValueFirstProgress, "field 'secondValueFirstProgress'", CustomTextView.class);
    // A framework ProgressBar. This binding sets neither its progress nor its maximum.
    target.firstProgressBar = Utils.findRequiredViewAsType(source, R.id.firstProgressBar, "field 'firstProgressBar'", ProgressBar.class);
    target.secondProgressLayout = Utils.findRequiredViewAsType(source, R.id.secondProgressLayout, "field 'secondProgressLayout'", RelativeLayout.class);
    // Any TextView passes this check, while the first section's title above must be a
    // CustomTextView.
    target.secondProgressTitle = Utils.findRequiredViewAsType(source, R.id.secondProgressTitle, "field 'secondProgressTitle'", TextView.class);
    target.firstLabelSecondProgress = Utils.findRequiredViewAsType(source, R.id.firstLabelSecondProgress, "field 'firstLabelSecondProgress'", CustomTextView.class);
    target.firstValueSecondProgress = Utils.findRequiredViewAsType(source, R.id.firstValueSecondProgress, "field 'firstValueSecondProgress'", CustomTextView.class);
    target.secondLabelSecondProgress = Utils.findRequiredViewAsType(source, R.id.secondLabelSecondProgress, "field 'secondLabelSecondProgress'", CustomTextView.class);
    target.secondValueSecondProgress = Utils.findRequiredViewAsType(source, R.id.secondValueSecondProgress, "field 'secondValueSecondProgress'", CustomTextView.class);
    target.secondProgressBar = Utils.findRequiredViewAsType(source, R.id.secondProgressBar, "field 'secondProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields below can still be reached
    // while any later call sees null and throws.
    MoreInfoDetailsComponent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled here. A field added to the constructor without a
    // matching line here keeps its view reachable from the component after unbind.
    target.paperLessComponent = null;
    target.headerTextView = null;
    target.firstLabel = null;
    target.firstValue = null;
    target.secondLabel = null;
    target.secondValue = null;
    target.thirdLabel = null;
    target.thirdValue = null;
    target.fourthLabel = null;
    target.fourthValue = null;
    target.fifthLabel = null;
    target.fifthValue = null;
    target.sixthLabel = null;
    target.sixthValue = null;
    target.seventhLabel = null;
    target.seventhValue = null;
    target.eighthLabel = null;
    target.eighthValue = null;
    target.interestRateMessage = null;
    target.payoffInfoMessage = null;
    target.monthlyPaymentPrincipalAmt = null;
    target.monthlyPaymentEscrowAmt = null;
    target.monthlyPaymentEscrowAmtText = null;
    target.monthlyPaymentUnpaidLateCharges = null;
    target.monthlyPaymentInterestPayment = null;
    target.monthlyPaymentPastDueAmt = null;
    target.yearlyTitle = null;
    target.yearToDateBeginningPrincipalBal = null;
    target.yearToDateInterestPaid = null;
    target.yearToDateLateChargePaid = null;
    target.yearToDateBeginningEscrowBal = null;
    target.yearToDateBeginningEscrowBalText = null;
    target.yearToDateCurrentEscrowBal = null;
    target.yearToDateCurrentEscrowBalText = null;
    target.yearToDateTaxesPaid = null;
    target.yearToDateTaxesPaidText = null;
    target.priorCalYearsBeginningPrincipalBal = null;
    target.priorCalYearsInterestPaid = null;
    target.priorCalYearsLateChargePaid = null;
    target.priorCalYearsBeginningEscrowBal = null;
    target.priorCalYearsBeginningEscrowBalText = null;
    target.priorCalYearsTaxesPaid = null;
    target.priorCalYearsTaxesPaidText = null;
    target.terminologyButton = null;
    target.loanLayout = null;
    target.minimumDueTVExtra = null;
    // The progress section fields are cleared in the same order they were bound, ending with the
    // second bar.
    target.progressRootLayout = null;
    target.firstProgressLayout = null;
    target.firstProgressTitle = null;
    target.firstLabelFirstProgress = null;
    target.firstValueFirstProgress = null;
    target.secondLabelFirstProgress = null;
    target.secondValueFirstProgress = null;
    target.firstProgressBar = null;
    target.secondProgressLayout = null;
    target.secondProgressTitle = null;
    target.firstLabelSecondProgress = null;
    target.firstValueSecondProgress = null;
    target.secondLabelSecondProgress = null;
    target.secondValueSecondProgress = null;
    // With no listeners registered, nulling the last field completes the unbind.
    target.secondProgressBar = null;
  }
}
