/*
 * Binds ReTakeCheckFragment's image field and its two button handlers to views under a root view,
 * and releases them on unbind. Only the image view is stored on the fragment. The retake and use
 * button views are kept here so their debounced click listeners can be removed later.
 */
package com.rensatec.compassBuzz.modules.deposits.selectors;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class ReTakeCheckFragment_ViewBinding implements Unbinder {
  private ReTakeCheckFragment target;

  private View reTakeButtonView;

  private View useButtonView;

  public ReTakeCheckFragment_ViewBinding(final ReTakeCheckFragment target, View source) {
    this.target = target;

    View view;
    target.checkimageView = Utils.findRequiredViewAsType(source, R.id.checkimageView, "field 'checkimageView'", ImageView.class);
    // The button has no field on the fragment, so the view is only looked up, required to exist,
    // and given a listener that forwards to onReTakeButtonClick.
    view = Utils.findRequiredView(source, R.id.reTakeButton, "method 'onReTakeButtonClick'");
    reTakeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReTakeButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.useButton, "method 'onUseButtonClick'");
    useButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUseButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ReTakeCheckFragment target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkimageView = null;

    reTakeButtonView.setOnClickListener(null);
    reTakeButtonView = null;
    useButtonView.setOnClickListener(null);
    useButtonView = null;
  }
}
