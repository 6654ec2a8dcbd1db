package com.rensatec.compassBuzz.modules.business.subprocesses;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

/**
 * Connects the origin-selection view to its layout: four fields are looked up and assigned, and
 * clicks on the combo are forwarded to `target.onClick()` through a debouncing listener.
 */
public class BusinessTransferOriginSelectionInputView_ViewBinding implements Unbinder {
  private BusinessTransferOriginSelectionInputView target;

  /**
   * This reference is kept so `unbind` can remove the click listener after the target's fields are
   * cleared.
   */
  private View selectionComboView;

  public BusinessTransferOriginSelectionInputView_ViewBinding(BusinessTransferOriginSelectionInputView target,
      View source) {
    this.target = target;

    View view;
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    // The combo is looked up as a plain view first, so the same reference can be cast into the
    // field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.selectionCombo, "field 'selectionCombo' and method 'onClick'");
    target.selectionCombo = Utils.castView(view, R.id.selectionCombo, "field 'selectionCombo'", TextView.class);
    selectionComboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.dropDownLayout = Utils.findRequiredViewAsType(source, R.id.dropDownLayout, "field 'dropDownLayout'", FrameLayout.class);
    target.floatingHint = Utils.findRequiredViewAsType(source, R.id.floatingHint, "field 'floatingHint'", TextView.class);
  }

  @Override
  public void unbind() {
    BusinessTransferOriginSelectionInputView target = this.target;
    // Clearing `target` before anything else makes any later `unbind` call throw instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoMessage = null;
    target.selectionCombo = null;
    target.dropDownLayout = null;
    target.floatingHint = null;

    // The listener is removed through the saved view, because `target.selectionCombo` was set to
    // null just above.
    selectionComboView.setOnClickListener(null);
    selectionComboView = null;
  }
}
