/*
 * Gives an InfoMessageADA its message text, background layout and hyperlink views by looking each
 * id up in the source view and checking its class, and releases all three on unbind.
 * InfoMessageADA's setters depend on these fields being set first.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class InfoMessageADA_ViewBinding implements Unbinder {
  private InfoMessageADA target;

  public InfoMessageADA_ViewBinding(InfoMessageADA target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.messageTextView, "field 'messageTextView'", CustomTextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.hyperLink = Utils.findRequiredViewAsType(source, R.id.hyperLink, "field 'hyperLink'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    InfoMessageADA target = this.target;
    // Nulling target below makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.relativeLayout = null;
    target.hyperLink = null;
  }
}
