/*
 * Binds the CVV passcode activity's container, message text, PIN input and submit button, and
 * sends submit taps to the activity's onClick. It extends the base action bar binding, so the base
 * class binds its own views before this one. unbind clears this class's bindings and then hands
 * off to the base class.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;
import com.rensatec.compassBuzz.commons.ui.components.PinComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class CardSeeCvvOTPActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  private CardSeeCvvOTPActivity target;

  private View submitButtonView;

  public CardSeeCvvOTPActivity_ViewBinding(final CardSeeCvvOTPActivity target, View source) {
    // The base binding runs first, so the base activity's views are bound before the submit
    // listener can fire.
    super(target, source);

    this.target = target;

    View view;
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    target.otpMessageTextView = Utils.findRequiredViewAsType(source, R.id.otpMessageTextView, "field 'otpMessageTextView'", CustomTextView.class);
    target.pinComponent = Utils.findRequiredViewAsType(source, R.id.pinComponent, "field 'pinComponent'", PinComponent.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'onClick'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", Button.class);
    submitButtonView = view;
    // The debouncing listener keeps a rapid double tap from submitting the passcode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * A second call throws. This class's fields and listener are cleared before super.unbind
   * releases the base bindings, which reverses the order used in the constructor.
   */
  @Override
  public void unbind() {
    CardSeeCvvOTPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;
    target.otpMessageTextView = null;
    target.pinComponent = null;
    target.submitButton = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;

    super.unbind();
  }
}
