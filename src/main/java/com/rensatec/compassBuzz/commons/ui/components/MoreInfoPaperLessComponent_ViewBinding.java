/*
 * Fills all fourteen @BindView fields of MoreInfoPaperLessComponent by finding each required view
 * by id in the inflated source and casting it to the declared type, including the custom
 * InfoMessage and CustomButton views. ButterKnife.bind finds this class by its name and runs the
 * constructor during the component's setup, before bindAccount uses any field. unbind reverses
 * this once, clearing every field and releasing the target.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class MoreInfoPaperLessComponent_ViewBinding implements Unbinder {
  private MoreInfoPaperLessComponent target;

  /**
   * The lookups follow a different order from the field declarations, which does not matter. Some
   * ids differ from the field names: stopPaperStatementsSwitch fills goPaperlessSwitch and
   * exampleStatementPDFButton fills exampleStatementPDFLayout, so renaming an id means changing
   * both the annotation and this line.
   */
  public MoreInfoPaperLessComponent_ViewBinding(MoreInfoPaperLessComponent target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of a different type throws an exception that
    // names the quoted field, so a layout change shows up at construction rather than later.
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.headerTextView, "field 'headerTextView'", TextView.class);
    target.goPaperlessLayout = Utils.findRequiredViewAsType(source, R.id.goPaperlessLayout, "field 'goPaperlessLayout'", LinearLayout.class);
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    target.goPaperlessSwitch = Utils.findRequiredViewAsType(source, R.id.stopPaperStatementsSwitch, "field 'goPaperlessSwitch'", Switch.class);
    target.statementLayout = Utils.findRequiredViewAsType(source, R.id.statementLayout, "field 'statementLayout'", LinearLayout.class);
    target.exampleStatementButton = Utils.findRequiredViewAsType(source, R.id.exampleStatementButton, "field 'exampleStatementButton'", LinearLayout.class);
    target.exampleStatementPDFLayout = Utils.findRequiredViewAsType(source, R.id.exampleStatementPDFButton, "field 'exampleStatementPDFLayout'", RelativeLayout.class);
    target.viewPdfStatementsListButton = Utils.findRequiredViewAsType(source, R.id.viewPdfStatementButton, "field 'viewPdfStatementsListButton'", CustomButton.class);
    target.otherChecksButton = Utils.findRequiredViewAsType(source, R.id.otherChecksButton, "field 'otherChecksButton'", CustomButton.class);
    target.directDepositCheckingButton = Utils.findRequiredViewAsType(source, R.id.directDepositChecking, "field 'directDepositCheckingButton'", CustomButton.class);
    target.requestNewDebitCard = Utils.findRequiredViewAsType(source, R.id.requestNewDebitCard, "field 'requestNewDebitCard'", CustomButton.class);
    target.statementLayoutCC = Utils.findRequiredViewAsType(source, R.id.statementLayoutCC, "field 'statementLayoutCC'", LinearLayout.class);
    target.exampleStatementButtonCC = Utils.findRequiredViewAsType(source, R.id.exampleStatementButtonCC, "field 'exampleStatementButtonCC'", CustomButton.class);
    target.viewPdfStatementsListButtonCC = Utils.findRequiredViewAsType(source, R.id.viewPdfStatementButtonCC, "field 'viewPdfStatementsListButtonCC'", CustomButton.class);
  }

  @Override
  public void unbind() {
    MoreInfoPaperLessComponent target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, bindAccount or setSwitchState would throw
    // NullPointerException, so neither should run once bindings are cleared.
    target.headerTextView = null;
    target.goPaperlessLayout = null;
    target.infoMessage = null;
    target.goPaperlessSwitch = null;
    target.statementLayout = null;
    target.exampleStatementButton = null;
    target.exampleStatementPDFLayout = null;
    target.viewPdfStatementsListButton = null;
    target.otherChecksButton = null;
    target.directDepositCheckingButton = null;
    target.requestNewDebitCard = null;
    target.statementLayoutCC = null;
    target.exampleStatementButtonCC = null;
    target.viewPdfStatementsListButtonCC = null;
  }
}
