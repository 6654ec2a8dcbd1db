/*
 * Binds the message text view and the outer relative layout of a WarningMessage to its fields by
 * id, and clears both on unbind.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class WarningMessage_ViewBinding implements Unbinder {
  private WarningMessage target;

  public WarningMessage_ViewBinding(WarningMessage target, View source) {
    this.target = target;

    // Either lookup fails with an error if its id is missing from source.
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", CustomTextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WarningMessage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.messageTextView = null;
    target.relativeLayout = null;
  }
}
