/*
 * Binds WalkThroughDialogFragment's image button from a root view and sends its debounced clicks
 * to onImageButtonClick; unbind clears the field and the listener.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class WalkThroughDialogFragment_ViewBinding implements Unbinder {
  private WalkThroughDialogFragment target;

  private View imageButtonView;

  public WalkThroughDialogFragment_ViewBinding(final WalkThroughDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookup and the cast throw if the layout lacks imageButton or that view is not
    // an ImageButton.
    view = Utils.findRequiredView(source, R.id.imageButton, "field 'imageButton' and method 'onImageButtonClick'");
    target.imageButton = Utils.castView(view, R.id.imageButton, "field 'imageButton'", ImageButton.class);
    // Kept so unbind can remove the listener after the target's field is cleared.
    imageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        WalkThroughDialogFragment_ViewBinding.this.target.onImageButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    WalkThroughDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails the check above and throws.
    this.target = null;

    target.imageButton = null;

    imageButtonView.setOnClickListener(null);
    imageButtonView = null;
  }
}
