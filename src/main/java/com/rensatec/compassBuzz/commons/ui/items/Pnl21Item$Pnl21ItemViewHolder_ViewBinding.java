/*
 * Connects a Pnl21Item$Pnl21ItemViewHolder to its row. The constructor finds textView01,
 * textView02 and imageView in the source view, casts each to its declared class and stores it in
 * the holder, and unbind clears the three fields once.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class Pnl21Item$Pnl21ItemViewHolder_ViewBinding implements Unbinder {
  private Pnl21Item$Pnl21ItemViewHolder viewHolder;

  @UiThread
  public Pnl21Item$Pnl21ItemViewHolder_ViewBinding(Pnl21Item$Pnl21ItemViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    viewHolder.textView01 = Utils.findRequiredViewAsType(source, R.id.textView01, "field 'textView01'", CustomTextView.class);
    // The layout must declare textView02 as a DecimalTextView or a subclass, or the lookup fails
    // with an IllegalStateException.
    viewHolder.textView02 = Utils.findRequiredViewAsType(source, R.id.textView02, "field 'textView02'", DecimalTextView.class);
    viewHolder.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    Pnl21Item$Pnl21ItemViewHolder viewHolder = this.viewHolder;
    // Unbinding a second time throws, because the holder reference is already null.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    viewHolder.textView01 = null;
    viewHolder.textView02 = null;
    viewHolder.imageView = null;
  }
}
