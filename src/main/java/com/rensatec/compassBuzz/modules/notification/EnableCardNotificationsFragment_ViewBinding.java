/*
 * Binds the fragment's layout views to its fields and wires its two buttons to their click
 * methods. The ButterKnife lookup helpers throw when a required view is absent or of the wrong
 * type. unbind reverses each step, clearing the fields and listeners so the fragment no longer
 * holds the views.
 */
package com.rensatec.compassBuzz.modules.notification;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class EnableCardNotificationsFragment_ViewBinding implements Unbinder {
  private EnableCardNotificationsFragment target;

  /**
   * The button views are kept so unbind can remove their click listeners.
   */
  private View acceptButtonView;
  private View declineButtonView;

  public EnableCardNotificationsFragment_ViewBinding(final EnableCardNotificationsFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.enablePushNotificationsDescription, "field 'descriptionText'", CustomTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.acceptButton, "field 'acceptButton' and method 'onAcceptButtonClicked'");
    target.acceptButton = Utils.castView(view, R.id.acceptButton, "field 'acceptButton'", CustomButton.class);
    acceptButtonView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so rapid
    // taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcceptButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.declineButton, "field 'declineButton' and method 'onDeclineButtonClicked'");
    target.declineButton = Utils.castView(view, R.id.declineButton, "field 'declineButton'", CustomButton.class);
    declineButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeclineButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EnableCardNotificationsFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.descriptionText = null;
    target.acceptButton = null;
    target.declineButton = null;

    // Listeners are removed so the views no longer reference the fragment.
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    declineButtonView.setOnClickListener(null);
    declineButtonView = null;
  }
}
