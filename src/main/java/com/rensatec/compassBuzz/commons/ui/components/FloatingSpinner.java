/*
 * Spinner with a floating hint label whose drawable state can carry a custom error flag. setError
 * stores the flag and refreshes the drawable state, which makes onCreateDrawableState append
 * state_error so state-list backgrounds can style the error look.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;

public class FloatingSpinner extends LinearLayout {
  private static final int[] ERROR_STATE = {R.attr.state_error};
  @BindView(R.id.selector) public Spinner selector;
  @BindView(R.id.spinnerLayout) public FrameLayout spinnerLayout;
  @BindView(R.id.floatingHint) public TextView floatingHint;
  /**
   * Read only by onCreateDrawableState; change it through setError so the drawable state is
   * rebuilt.
   */
  private boolean error;

  //region Custom UI Actions
  @Override
  protected int[] onCreateDrawableState(final int extraspace) {
    if (isInEditMode()) {
      return super.onCreateDrawableState(extraspace);
    }
    else {
      // One extra slot is requested so mergeDrawableStates has room for the error state.
      final int[] drawableState = super.onCreateDrawableState(extraspace + 1);
      if (error) {
        mergeDrawableStates(drawableState, ERROR_STATE);
      }
      return drawableState;
    }
  }

  public void setError(final boolean error) {
    this.error = error;
    refreshDrawableState();
  }

  public void setFloatingHint(final String hint) {
    floatingHint.setHint(hint);
  }

  @Override
  public void setVisibility(final int visibility) {
    // Only the inner spinnerLayout is shown or hidden; views of this layout outside spinnerLayout
    // keep their visibility.
    spinnerLayout.setVisibility(visibility);
  }

  //endregion

  protected FloatingSpinner() {
    super(null);
  }
}
