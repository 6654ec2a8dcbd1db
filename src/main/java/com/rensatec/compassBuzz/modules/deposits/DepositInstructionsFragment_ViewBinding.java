/*
 * Connects the instruction fragment's nine views to its fields and wires three of them (continue,
 * "don't show again" and the treasury info message) to the fragment's click handlers through
 * debouncing listeners. The three clickable views are also kept in this object, so unbind() can
 * detach their listeners after it has nulled the fragment's fields. Every lookup is required, so a
 * layout missing any of these ids fails in the constructor. unbind() works once and throws when it
 * is called again.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

public class DepositInstructionsFragment_ViewBinding implements Unbinder {
  private DepositInstructionsFragment target;

  /**
   * These three view fields exist only so unbind() can clear click listeners; views without
   * handlers are not kept.
   */
  private View continueButtonView;

  private View doNotShowAgainView;

  private View treasuryInfoView;

  public DepositInstructionsFragment_ViewBinding(final DepositInstructionsFragment target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler so that a missing-view exception says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onDepositButtonClick'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", Button.class);
    continueButtonView = view;
    // DebouncingOnClickListener drops a rapid repeat tap, so a double tap does not start
    // navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDepositButtonClick();
      }
    });
    // Plain lookups with a type check; these views get no listeners, so nothing about them is kept
    // for unbind().
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", ScrollView.class);
    target.firstInstruction = Utils.findRequiredViewAsType(source, R.id.firstInstruction, "field 'firstInstruction'", TextView.class);
    target.firstInstructionSecond = Utils.findRequiredViewAsType(source, R.id.firstInstructionSecond, "field 'firstInstructionSecond'", TextView.class);
    target.secondInstruction = Utils.findRequiredViewAsType(source, R.id.secondInstruction, "field 'secondInstruction'", TextView.class);
    target.thirdInstruction = Utils.findRequiredViewAsType(source, R.id.thirdInstruction, "field 'thirdInstruction'", TextView.class);
    target.fourthInstruction = Utils.findRequiredViewAsType(source, R.id.fourthInstruction, "field 'fourthInstruction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.doNotShowAgain, "field 'doNotShowAgain' and method 'onDoNotShowAgain'");
    target.doNotShowAgain = Utils.castView(view, R.id.doNotShowAgain, "field 'doNotShowAgain'", TextView.class);
    doNotShowAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoNotShowAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.treasuryInfo, "field 'treasuryInfo' and method 'seeExample'");
    target.treasuryInfo = Utils.castView(view, R.id.treasuryInfo, "field 'treasuryInfo'", InfoMessage.class);
    treasuryInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.seeExample();
      }
    });
  }

  @Override
  public void unbind() {
    DepositInstructionsFragment target = this.target;
    // A null target shows the bindings were already cleared, which turns a second unbind() into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continueButton = null;
    target.parentLayout = null;
    target.firstInstruction = null;
    target.firstInstructionSecond = null;
    target.secondInstruction = null;
    target.thirdInstruction = null;
    target.fourthInstruction = null;
    target.doNotShowAgain = null;
    target.treasuryInfo = null;

    // The listeners refer to the fragment through the captured target, so clearing them stops the
    // views from calling back into the fragment after unbinding.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    doNotShowAgainView.setOnClickListener(null);
    doNotShowAgainView = null;
    treasuryInfoView.setOnClickListener(null);
    treasuryInfoView = null;
  }
}
