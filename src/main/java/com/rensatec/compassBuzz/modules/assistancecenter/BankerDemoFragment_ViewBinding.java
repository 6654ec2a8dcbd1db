/*
 * Binds the banker-demo fragment's views and routes submit taps to onSubmitClicked through a
 * DebouncingOnClickListener, which drops clicks that follow too soon after one already handled.
 * unbind nulls the fields and removes the listener.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.google.android.material.textfield.TextInputEditText;

public class BankerDemoFragment_ViewBinding implements Unbinder {
  private BankerDemoFragment target;

  /**
   * Kept separately so unbind can detach the click listener after the submitButton field has been
   * nulled.
   */
  private View submitView;

  public BankerDemoFragment_ViewBinding(final BankerDemoFragment target, View source) {
    this.target = target;

    View view;
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    target.userIDValue = Utils.findRequiredViewAsType(source, R.id.userIDValue, "field 'userIDValue'", TextInputEditText.class);
    // The same view becomes the submitButton field and the click source, and the lookup message
    // names both.
    view = Utils.findRequiredView(source, R.id.submitBankerDemo, "field 'submitButton' and method 'onSubmitClicked'");
    target.submitButton = Utils.castView(view, R.id.submitBankerDemo, "field 'submitButton'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BankerDemoFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoMessage = null;
    target.userIDValue = null;
    target.submitButton = null;
    target.parentLayout = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
