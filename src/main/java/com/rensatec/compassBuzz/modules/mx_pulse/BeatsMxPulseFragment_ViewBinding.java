/*
 * Binds the fragment's list and root layout from its view and clears them on unbind. Both lookups
 * are required, so a layout missing either id fails at bind time, and a second unbind throws.
 */
package com.rensatec.compassBuzz.modules.mx_pulse;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class BeatsMxPulseFragment_ViewBinding implements Unbinder {
  private BeatsMxPulseFragment target;

  public BeatsMxPulseFragment_ViewBinding(BeatsMxPulseFragment target, View source) {
    this.target = target;

    // The quoted name labels the exception raised when the id is absent or the view has the wrong
    // type.
    target.mxpulse_bites_list = Utils.findRequiredViewAsType(source, R.id.mxpulse_bites_list, "field 'mxpulse_bites_list'", RecyclerView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BeatsMxPulseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mxpulse_bites_list = null;
    target.linearLayout = null;
  }
}
