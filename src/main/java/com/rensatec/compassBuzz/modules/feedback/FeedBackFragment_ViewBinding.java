/*
 * Connects FeedBackFragment's view fields and click handlers to an inflated layout, and later
 * disconnects them. The constructor looks up each required view by id, and ButterKnife's Utils
 * throws if a view is missing or of the wrong type. It keeps the three clickable views so that
 * unbind can remove their listeners. unbind may run only once per binding; a second call throws.
 */
package com.rensatec.compassBuzz.modules.feedback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class FeedBackFragment_ViewBinding implements Unbinder {
  private FeedBackFragment target;

  /**
   * These hold the clickable views only so that unbind can remove their click listeners.
   */
  private View containerView;

  private View positiveButtonView;

  private View negativeButtonView;

  public FeedBackFragment_ViewBinding(final FeedBackFragment target, View source) {
    this.target = target;

    View view;
    target.hiddenPanel = Utils.findRequiredViewAsType(source, R.id.hidden_panel, "field 'hiddenPanel'", ViewGroup.class);
    // The container is looked up once and used for both the field and the click handler; the
    // description string names both for ButterKnife's error message.
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onContainerClick'");
    target.container = Utils.castView(view, R.id.container, "field 'container'", RelativeLayout.class);
    containerView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a quick double tap starts the slide-down only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onContainerClick();
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_textview, "field 'messageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.positive_button, "field 'positiveButton' and method 'onYesPayeeClick'");
    target.positiveButton = Utils.castView(view, R.id.positive_button, "field 'positiveButton'", CustomButton.class);
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onYesPayeeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_button, "field 'negativeButton' and method 'onNoPayeeClick'");
    target.negativeButton = Utils.castView(view, R.id.negative_button, "field 'negativeButton'", CustomButton.class);
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNoPayeeClick();
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackFragment target = this.target;
    // A null target means unbind already ran, which is why a repeated call fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the destroyed view hierarchy.
    target.hiddenPanel = null;
    target.container = null;
    target.titleTextView = null;
    target.messageTextView = null;
    target.positiveButton = null;
    target.negativeButton = null;

    // Listeners are removed from the kept views, so a late click cannot reach a fragment that has
    // already been unbound.
    containerView.setOnClickListener(null);
    containerView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
  }
}
