/*
 * Looks up the three views of a HeaderSubHomeItem view holder by resource ID inside the given
 * source view and writes them into the holder's fields, then nulls those fields on unbind. All
 * lookups happen in the constructor, and unbind can run only once per binding because it clears
 * its own target reference before the fields.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class HeaderSubHomeItem$HeaderSubHomeItemViewHolder_ViewBinding implements Unbinder {
  private HeaderSubHomeItem.HeaderSubHomeItemViewHolder target;

  public HeaderSubHomeItem$HeaderSubHomeItemViewHolder_ViewBinding(
      HeaderSubHomeItem.HeaderSubHomeItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is not in the source view, so a layout missing any
    // of these IDs fails here instead of at first use.
    target.leftTextView = Utils.findRequiredViewAsType(source, R.id.leftTextView, "field 'leftTextView'", TextView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitleTextView, "field 'subtitleTextView'", CustomTextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", DecimalTextView.class);
  }

  @Override
  public void unbind() {
    HeaderSubHomeItem.HeaderSubHomeItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftTextView = null;
    target.subtitleTextView = null;
    target.amountTextView = null;
  }
}
