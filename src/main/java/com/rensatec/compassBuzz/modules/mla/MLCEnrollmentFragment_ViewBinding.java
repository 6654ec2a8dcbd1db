/*
 * Attaches an MLCEnrollmentFragment to its view tree. The constructor resolves the image, header,
 * paragraph, button and parent layout by id and stores them in the fragment's fields. It also
 * gives the enrollment button a debounced listener that calls onEnrollmentButton. unbind reverses
 * all of this.
 */
package com.rensatec.compassBuzz.modules.mla;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MLCEnrollmentFragment_ViewBinding implements Unbinder {
  private MLCEnrollmentFragment target;

  private View enrollmentButtonView;

  public MLCEnrollmentFragment_ViewBinding(final MLCEnrollmentFragment target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvEnrollmentHeader = Utils.findRequiredViewAsType(source, R.id.tvEnrollmentHeader, "field 'tvEnrollmentHeader'", CustomTextView.class);
    target.tvMLCParagraph = Utils.findRequiredViewAsType(source, R.id.tvMLCParagraph, "field 'tvMLCParagraph'", CustomTextView.class);
    // The button is looked up once as a plain View for the listener and then cast for the field,
    // so both uses share one lookup and the error description names both.
    view = Utils.findRequiredView(source, R.id.enrollmentButton, "field 'enrollmentButton' and method 'onEnrollmentButton'");
    target.enrollmentButton = Utils.castView(view, R.id.enrollmentButton, "field 'enrollmentButton'", CustomButton.class);
    enrollmentButtonView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, which keeps a double tap from
    // starting the permission or toggle flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEnrollmentButton();
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MLCEnrollmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the guard above and throws
    // IllegalStateException.
    this.target = null;

    target.imageView = null;
    target.tvEnrollmentHeader = null;
    target.tvMLCParagraph = null;
    target.enrollmentButton = null;
    target.parentLayout = null;

    // The listener is removed so the button no longer calls into the detached fragment.
    enrollmentButtonView.setOnClickListener(null);
    enrollmentButtonView = null;
  }
}
