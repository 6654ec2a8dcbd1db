/*
 * Connects NotificationsMxPulseFragment to its layout with ButterKnife. The constructor binds the
 * badge field and routes taps on the transactions, insights and tasks texts to the fragment's
 * matching methods. unbind clears the field and detaches all three listeners.
 */
package com.rensatec.compassBuzz.modules.mx_pulse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class NotificationsMxPulseFragment_ViewBinding implements Unbinder {
  private NotificationsMxPulseFragment target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View transactionsView;
  private View insightsView;
  private View taskView;

  public NotificationsMxPulseFragment_ViewBinding(final NotificationsMxPulseFragment target,
      View source) {
    this.target = target;

    // Throws, naming the badge field, if the id is missing or the view is not a CustomTextView.
    target.insightsNotificationBadge = Utils.findRequiredViewAsType(source, R.id.insightsNotificationBadge, "field 'insightsNotificationBadge'", CustomTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.transactionsNotificationsText, "method 'onTransactionsClick'");
    transactionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTransactionsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.insightsNotificationText, "method 'onInsightsClick'");
    insightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInsightsClick();
      }
    });
    // The tasks text calls onNotificationsClick, not a method named after tasks.
    view = Utils.findRequiredView(source, R.id.taskNotificationText, "method 'onNotificationsClick'");
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationsClick();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsMxPulseFragment target = this.target;
    // Throws on a second unbind, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.insightsNotificationBadge = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer point back to the fragment.
    transactionsView.setOnClickListener(null);
    transactionsView = null;
    insightsView.setOnClickListener(null);
    insightsView = null;
    taskView.setOnClickListener(null);
    taskView = null;
  }
}
