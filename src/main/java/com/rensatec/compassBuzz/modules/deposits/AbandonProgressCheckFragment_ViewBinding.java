/*
 * Binds the abandon dialog's panel and its two buttons by view id and wires each button to its
 * click handler. unbind reverses every binding.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class AbandonProgressCheckFragment_ViewBinding implements Unbinder {
  private AbandonProgressCheckFragment target;

  private View noPayeeButton;
  private View yesPayeeButton;

  public AbandonProgressCheckFragment_ViewBinding(final AbandonProgressCheckFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id throws, and the description string names the field or
    // method in the error.
    target.hiddenPanel = Utils.findRequiredViewAsType(source, R.id.hidden_panel, "field 'hiddenPanel'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.noPayeeButton, "method 'onNoPayeeClick'");
    noPayeeButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNoPayeeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.yesPayeeButton, "method 'onYesPayeeClick'");
    yesPayeeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onYesPayeeClick();
      }
    });
  }

  @Override
  public void unbind() {
    AbandonProgressCheckFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hiddenPanel = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer point
    // back to the fragment.
    noPayeeButton.setOnClickListener(null);
    noPayeeButton = null;
    yesPayeeButton.setOnClickListener(null);
    yesPayeeButton = null;
  }
}
