/*
 * Connects a ConfirmationDialogFragment to its layout. Every bound field is looked up by id and
 * cast, and the container, positive and negative views get debounced click listeners that call
 * onContainerClick, onPositiveClick and onNegativeClick. A missing or mistyped view throws an
 * IllegalStateException at bind time. unbind clears the fields and listeners once, and calling it
 * again throws.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class ConfirmationDialogFragment_ViewBinding implements Unbinder {
  private ConfirmationDialogFragment target;

  /**
   * These three views are kept only so that unbind can remove their click listeners after nulling
   * the target's fields.
   */
  private View viewContainer;

  private View viewPositive;

  private View viewNegative;

  public ConfirmationDialogFragment_ViewBinding(final ConfirmationDialogFragment target, View source) {
    this.target = target;

    View view;
    target.hiddenPanel = Utils.findRequiredViewAsType(source, R.id.hidden_panel, "field 'hiddenPanel'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onContainerClick'");
    target.container = Utils.castView(view, R.id.container, "field 'container'", RelativeLayout.class);
    viewContainer = view;
    // The debounced listener drops a second click that arrives before the first is handled. So a
    // double tap on the container, or on either button below, reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContainerClick();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_textview, "field 'messageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.positive_button, "field 'positiveButton' and method 'onPositiveClick'");
    target.positiveButton = Utils.castView(view, R.id.positive_button, "field 'positiveButton'", CustomButton.class);
    viewPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPositiveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_button, "field 'negativeButton' and method 'onNegativeClick'");
    target.negativeButton = Utils.castView(view, R.id.negative_button, "field 'negativeButton'", CustomButton.class);
    viewNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNegativeClick();
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConfirmationDialogFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hiddenPanel = null;
    target.container = null;
    target.titleTextView = null;
    target.messageTextView = null;
    target.positiveButton = null;
    target.negativeButton = null;
    target.icon = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which capture
    // the fragment.
    viewContainer.setOnClickListener(null);
    viewContainer = null;
    viewPositive.setOnClickListener(null);
    viewPositive = null;
    viewNegative.setOnClickListener(null);
    viewNegative = null;
  }
}
