/*
 * Connects BottomOptionsSelectorFragment to its inflated layout. The constructor finds each
 * required view by id, casts it into the fragment's field and attaches debounced click listeners
 * that call the fragment's handlers. It runs when ButterKnife.bind is called in onCreateView.
 * unbind reverses this and may be called only once. The binder keeps its own references to the
 * clickable views so it can remove their listeners after it has cleared the fragment's fields.
 */
package com.rensatec.compassBuzz.modules.transfers.selectors;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class BottomOptionsSelectorFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. A second unbind call throws IllegalStateException.
   */
  private BottomOptionsSelectorFragment target;

  private View cancelView;

  private View secondOptionView;

  private View containerView;

  private View firstOptionView;

  public BottomOptionsSelectorFragment_ViewBinding(final BottomOptionsSelectorFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.firstOptionButton, "field 'firstOptionButton' and method 'onFirstOptionButtonClicked'");
    target.firstOptionButton = Utils.castView(view, R.id.firstOptionButton, "field 'firstOptionButton'", CustomButton.class);
    firstOptionView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap doesn't run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFirstOptionButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.secondOptionButton, "field 'secondOptionButton' and method 'onSecondOptionButtonClicked'");
    target.secondOptionButton = Utils.castView(view, R.id.secondOptionButton, "field 'secondOptionButton'", CustomButton.class);
    secondOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSecondOptionButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onCancelClicked'");
    target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", CustomButton.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
    // The panel is only looked up and typed. It gets no click handler.
    target.llPanel = Utils.findRequiredViewAsType(source, R.id.llPanel, "field 'llPanel'", LinearLayout.class);
    // rlContainer has no fragment field. Its click goes to the same cancel handler as the cancel
    // button.
    view = Utils.findRequiredView(source, R.id.rlContainer, "method 'onCancelClicked'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BottomOptionsSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstOptionButton = null;
    target.secondOptionButton = null;
    target.cancelButton = null;
    target.llPanel = null;

    // Listeners are removed through the saved views because the fragment's fields were cleared
    // just above.
    firstOptionView.setOnClickListener(null);
    firstOptionView = null;
    secondOptionView.setOnClickListener(null);
    secondOptionView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
