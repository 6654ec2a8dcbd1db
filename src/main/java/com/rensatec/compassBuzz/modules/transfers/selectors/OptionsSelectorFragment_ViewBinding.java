/*
 * Wires OptionsSelectorFragment's list, info message and parent layout to views found under a
 * given root, sends list taps to the fragment's onItemClick, and undoes all of this on unbind.
 * Each lookup is required, so ButterKnife throws when the layout lacks one of the three ids, and
 * after unbind the fragment's view fields are null again.
 */
package com.rensatec.compassBuzz.modules.transfers.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

public class OptionsSelectorFragment_ViewBinding implements Unbinder {
  private OptionsSelectorFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own listView field has
   * been nulled.
   */
  private View listViewSource;

  public OptionsSelectorFragment_ViewBinding(final OptionsSelectorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    listViewSource = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the tapped row position reaches the fragment; the parent, item view and row id are
        // dropped.
        target.onItemClick(position);
      }
    });
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OptionsSelectorFragment target = this.target;
    // The target reference is nulled on the first call, so a second unbind throws here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.infoMessage = null;
    target.parentLayout = null;

    ((AdapterView<?>) listViewSource).setOnItemClickListener(null);
    listViewSource = null;
  }
}
