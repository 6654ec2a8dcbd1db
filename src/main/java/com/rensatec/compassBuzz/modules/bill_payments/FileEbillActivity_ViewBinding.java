/*
 * Extends the base action-bar binding so that it also fills fragmentContainer on
 * FileEbillActivity. The constructor runs the superclass binding first. unbind checks its own
 * target, clears its own field and then delegates to the superclass unbind.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class FileEbillActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
  /**
   * Kept apart from the superclass reference so this class can detect a repeated unbind by itself.
   */
  private FileEbillActivity target;

  public FileEbillActivity_ViewBinding(FileEbillActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FileEbillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;

    super.unbind();
  }
}
