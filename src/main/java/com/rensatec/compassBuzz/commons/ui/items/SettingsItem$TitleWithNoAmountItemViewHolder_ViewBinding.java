/*
 * Connects the four fields of SettingsItem's title holder to views in an inflated row and detaches
 * them again. The constructor looks up each id under source and casts it; unbind drops the holder
 * reference first and then nulls each field, so a second call finds no target and throws.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class SettingsItem$TitleWithNoAmountItemViewHolder_ViewBinding implements Unbinder {
  private SettingsItem.TitleWithNoAmountItemViewHolder target;

  public SettingsItem$TitleWithNoAmountItemViewHolder_ViewBinding(SettingsItem.TitleWithNoAmountItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another class raises an exception whose
    // message carries the quoted field name.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.textView01, "field 'titleTextView'", CustomTextView.class);
    target.subTitleTextView = Utils.findRequiredViewAsType(source, R.id.textView02, "field 'subTitleTextView'", CustomTextView.class);
    target.arrowView = Utils.findRequiredViewAsType(source, R.id.arrowView, "field 'arrowView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingsItem.TitleWithNoAmountItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTextView = null;
    target.subTitleTextView = null;
    target.arrowView = null;
  }
}
