/*
 * Binds an InfoMessage's messageTextView, relativeLayout and iconImageView from the source view by
 * id, verifying each class, and unbind resets all three to null. InfoMessage binds during
 * construction, so these fields are ready before any of its setters run.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class InfoMessage_ViewBinding implements Unbinder {
  private InfoMessage target;

  public InfoMessage_ViewBinding(InfoMessage target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfoMessage target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.relativeLayout = null;
    target.iconImageView = null;
  }
}
