/*
 * Connects GraphicMxPulseFragment to its layout with ButterKnife. The constructor fills the chart
 * and message fields from the root view, and unbind clears them again.
 */
package com.rensatec.compassBuzz.modules.mx_pulse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class GraphicMxPulseFragment_ViewBinding implements Unbinder {
  private GraphicMxPulseFragment target;

  public GraphicMxPulseFragment_ViewBinding(GraphicMxPulseFragment target, View source) {
    this.target = target;

    // The chart is looked up under R.id.language_progress_bar and has to be a Graphic, or the
    // lookup throws with the quoted field name.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.language_progress_bar, "field 'barChart'", Graphic.class);
    target.messageMxPulse = Utils.findRequiredViewAsType(source, R.id.messageMxPulse, "field 'messageMxPulse'", TextView.class);
  }

  @Override
  public void unbind() {
    GraphicMxPulseFragment target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.messageMxPulse = null;
  }
}
