/*
 * Binds TooltipDialogFragment's views from a root view. It assigns the parent layout, title,
 * message, accept button, icon and hidden panel fields. Clicks on both the accept button and the
 * parent layout go to onCloseClick through debouncing listeners. unbind clears those fields and
 * listeners, and it may run only once.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class TooltipDialogFragment_ViewBinding implements Unbinder {
  private TooltipDialogFragment target;

  private View acceptButtonView;

  private View tooltipBackgroundView;

  public TooltipDialogFragment_ViewBinding(final TooltipDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, naming the
    // field in the message.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleField, "field 'titleTv'", TextView.class);
    target.infoTv = Utils.findRequiredViewAsType(source, R.id.messageField, "field 'infoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.acceptButton, "field 'acceptButton' and method 'onCloseClick'");
    target.acceptButton = Utils.castView(view, R.id.acceptButton, "field 'acceptButton'", Button.class);
    // The view is kept so that unbind can remove its listener after the target's field is cleared.
    acceptButtonView = view;
    // The debouncing listener stops rapid repeated taps from calling onCloseClick more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick();
      }
    });
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconIv'", ImageView.class);
    target.hiddenPanel = Utils.findRequiredViewAsType(source, R.id.hidden_panel, "field 'hiddenPanel'", ViewGroup.class);
    // The background is the parent layout, whose field is set above; here only its listener is
    // bound, and the view is kept so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.parentLayout, "field 'parentLayout' and method 'onCloseClick'");
    tooltipBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    TooltipDialogFragment target = this.target;
    // target is nulled just below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.titleTv = null;
    target.infoTv = null;
    target.acceptButton = null;
    target.iconIv = null;
    target.hiddenPanel = null;

    // Listeners are removed through the kept views, because the target's fields are already null
    // at this point.
    acceptButtonView.setOnClickListener(null);
    acceptButtonView = null;
    tooltipBackgroundView.setOnClickListener(null);
    tooltipBackgroundView = null;
  }
}
