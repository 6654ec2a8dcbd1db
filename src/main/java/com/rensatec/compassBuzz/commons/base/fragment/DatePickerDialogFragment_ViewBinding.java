/*
 * Connects a DatePickerDialogFragment to its layout. The date picker is stored in the fragment,
 * while the ok and cancel views have no fields and only get debounced listeners that call onAccept
 * and onCancel. unbind clears the picker field and both listeners, and throws if called twice.
 */
package com.rensatec.compassBuzz.commons.base.fragment;

import android.view.View;
import android.widget.DatePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class DatePickerDialogFragment_ViewBinding implements Unbinder {
  private DatePickerDialogFragment target;

  private View viewOk;

  private View viewCancel;

  public DatePickerDialogFragment_ViewBinding(final DatePickerDialogFragment target, View source) {
    this.target = target;

    View view;
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
    // No fragment field receives this view. It is kept here only so that unbind can detach its
    // listener, and the same holds for the cancel view.
    view = Utils.findRequiredView(source, R.id.ok, "method 'onAccept'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccept();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    DatePickerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker = null;

    viewOk.setOnClickListener(null);
    viewOk = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
