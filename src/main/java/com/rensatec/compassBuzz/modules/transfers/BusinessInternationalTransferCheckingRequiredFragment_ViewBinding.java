/*
 * Wires three views of a fragment's layout to the fragment's click handlers and later detaches
 * them. The constructor finds the phone icon, in-person icon and learn-about views by id in the
 * given root view. It keeps each in a field and gives each a debouncing click listener that calls
 * the matching handler on the target. unbind may run only once; it drops the target and removes
 * all three listeners.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class BusinessInternationalTransferCheckingRequiredFragment_ViewBinding implements Unbinder {
  private BusinessInternationalTransferCheckingRequiredFragment target;

  private View byPhoneIconView;

  private View inPersonIconView;

  private View learnAboutView;

  public BusinessInternationalTransferCheckingRequiredFragment_ViewBinding(
      final BusinessInternationalTransferCheckingRequiredFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the handler in that error message.
    view = Utils.findRequiredView(source, R.id.byPhoneIcon, "method 'onByPhoneButton'");
    byPhoneIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onByPhoneButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.inPersonIcon, "method 'onInPersonButtonClick'");
    inPersonIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInPersonButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.learnAbout, "method 'onLearnAboutClick'");
    learnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLearnAboutClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    byPhoneIconView.setOnClickListener(null);
    byPhoneIconView = null;
    inPersonIconView.setOnClickListener(null);
    inPersonIconView = null;
    learnAboutView.setOnClickListener(null);
    learnAboutView = null;
  }
}
