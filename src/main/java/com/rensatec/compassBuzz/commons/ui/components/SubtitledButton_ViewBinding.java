/*
 * Attaches SubtitledButton's image view and three text views by id, all as required lookups.
 * unbind nulls the four fields, and a repeated call throws because target is cleared first.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class SubtitledButton_ViewBinding implements Unbinder {
  private SubtitledButton target;

  public SubtitledButton_ViewBinding(SubtitledButton target, View view) {
    this.target = target;

    target.textView01 = Utils.findRequiredViewAsType(view, R.id.textView01, "field 'textView01'", CustomTextView.class);
    target.textView02 = Utils.findRequiredViewAsType(view, R.id.textView02, "field 'textView02'", CustomTextView.class);
    // textView03 is checked against a plain TextView, matching its field type, while the other two
    // text views must be CustomTextView.
    target.textView03 = Utils.findRequiredViewAsType(view, R.id.textView03, "field 'textView03'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(view, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after target has been nulled.
    SubtitledButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView01 = null;
    target.textView02 = null;
    target.textView03 = null;
    target.imageView = null;
  }
}
