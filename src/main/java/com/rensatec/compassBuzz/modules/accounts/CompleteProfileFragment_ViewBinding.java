/*
 * Binds CompleteProfileFragment's views from a source view onto its fields and sends clicks on
 * five SubtitledButton views to the fragment's matching handler methods. The constructor does
 * every lookup at once, so a missing id or a view of the wrong type fails during construction
 * rather than later. unbind reverses the work: it clears the fragment's fields, detaches each
 * click listener and drops the kept button references. The instance holds the fragment until
 * unbind, and unbind may run only once.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.SubtitledButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class CompleteProfileFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private CompleteProfileFragment target;

  /**
   * Each button view is kept apart from the typed fragment field so that unbind can still remove
   * its listener after the fragment's own field is nulled.
   */
  private View addMobileNumberButtonView;

  private View enablePushNotificationsButtonView;

  private View touchIdButtonView;

  private View enableQuickViewButtonView;

  private View paperStatementsButtonView;

  public CompleteProfileFragment_ViewBinding(final CompleteProfileFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is found once, cast into the fragment field,
    // stored for unbind, then given its listener.
    View view;
    target.completedPercentageTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'completedPercentageTitle'", CustomTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.headerTextViewProgress = Utils.findRequiredViewAsType(source, R.id.headerTextViewProgress, "field 'headerTextViewProgress'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.addMobileNumberButton, "field 'addMobileNumberButton' and method 'onAddMobileNumberButtonClicked'");
    target.addMobileNumberButton = Utils.castView(view, R.id.addMobileNumberButton, "field 'addMobileNumberButton'", SubtitledButton.class);
    addMobileNumberButtonView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread re-enables
    // them, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddMobileNumberButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.enablePushNotificationsButton, "field 'enablePushNotificationsButton' and method 'onEnablePushNotificationsButtonClicked'");
    target.enablePushNotificationsButton = Utils.castView(view, R.id.enablePushNotificationsButton, "field 'enablePushNotificationsButton'", SubtitledButton.class);
    enablePushNotificationsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnablePushNotificationsButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.touchIdButton, "field 'touchIdButton' and method 'onTouchIdButtonClicked'");
    target.touchIdButton = Utils.castView(view, R.id.touchIdButton, "field 'touchIdButton'", SubtitledButton.class);
    touchIdButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTouchIdButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.enableQuickViewButton, "field 'enableQuickViewButton' and method 'onEnableQuickViewButtonClicked'");
    target.enableQuickViewButton = Utils.castView(view, R.id.enableQuickViewButton, "field 'enableQuickViewButton'", SubtitledButton.class);
    enableQuickViewButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnableQuickViewButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.paperStatementsButton, "field 'paperStatementsButton' and method 'onPaperStatementsButtonClicked'");
    target.paperStatementsButton = Utils.castView(view, R.id.paperStatementsButton, "field 'paperStatementsButton'", SubtitledButton.class);
    paperStatementsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPaperStatementsButtonClicked();
      }
    });
    // parentLayout is bound last but is still required, so a layout without R.id.linearLayout
    // aborts construction.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompleteProfileFragment target = this.target;
    // The target is copied into a local first so its fields can still be cleared after this.target
    // is nulled, which makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completedPercentageTitle = null;
    target.progressBar = null;
    target.headerTextViewProgress = null;
    target.addMobileNumberButton = null;
    target.enablePushNotificationsButton = null;
    target.touchIdButton = null;
    target.enableQuickViewButton = null;
    target.paperStatementsButton = null;
    target.parentLayout = null;

    // Listeners are removed through the stored views, because the matching target fields were set
    // to null just above.
    addMobileNumberButtonView.setOnClickListener(null);
    addMobileNumberButtonView = null;
    enablePushNotificationsButtonView.setOnClickListener(null);
    enablePushNotificationsButtonView = null;
    touchIdButtonView.setOnClickListener(null);
    touchIdButtonView = null;
    enableQuickViewButtonView.setOnClickListener(null);
    enableQuickViewButtonView = null;
    paperStatementsButtonView.setOnClickListener(null);
    paperStatementsButtonView = null;
  }
}
