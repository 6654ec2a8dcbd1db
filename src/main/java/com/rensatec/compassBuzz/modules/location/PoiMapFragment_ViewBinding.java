/*
 * Finds the six views that PoiMapFragment needs in the inflated layout, assigns them to its
 * fields, and clears those fields again on unbind.
 */
package com.rensatec.compassBuzz.modules.location;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class PoiMapFragment_ViewBinding implements Unbinder {
  private PoiMapFragment target;

  /**
   * Every lookup is required: a missing id throws, and the typed lookups also check the view's
   * class, using the field name in the error message.
   */
  @UiThread
  public PoiMapFragment_ViewBinding(PoiMapFragment target, View source) {
    this.target = target;

    target.autocompleteContainer = Utils.findRequiredView(source, R.id.autocompleteContainer, "field 'autocompleteContainer'");
    target.selectedPoiTextView = Utils.findRequiredViewAsType(source, R.id.selectedPoiTextView, "field 'selectedPoiTextView'", TextView.class);
    target.myLocationButton = Utils.findRequiredViewAsType(source, R.id.buttonMyLocation, "field 'myLocationButton'", ImageButton.class);
    target.listModeButton = Utils.findRequiredViewAsType(source, R.id.buttonListMode, "field 'listModeButton'", ImageButton.class);
    target.filterModeButton = Utils.findRequiredViewAsType(source, R.id.buttonFilter, "field 'filterModeButton'", ImageButton.class);
    target.layoutFragmentLocation = Utils.findRequiredViewAsType(source,
        R.id.layoutFragmentLocation,
    "field 'layoutFragmentLocation'",
    RelativeLayout.class);
  }

  /**
   * Can run only once, since a second call finds the target cleared and throws. It sets every
   * bound field to null, so the fragment keeps no view references after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    PoiMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autocompleteContainer = null;
    target.selectedPoiTextView = null;
    target.myLocationButton = null;
    target.listModeButton = null;
    target.filterModeButton = null;
    target.layoutFragmentLocation = null;
  }
}
