/*
 * Assigns DashboardFragment's six view fields from a root view and nulls them on unbind. The
 * binding is typed on the abstract class, so it serves any subclass whose layout carries these
 * ids.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    target.searchItemView = Utils.findRequiredView(source, R.id.searchItemView, "field 'searchItemView'");
    target.dashboardAccountsLayout = Utils.findRequiredViewAsType(source, R.id.dashboardAccountsLayout, "field 'dashboardAccountsLayout'", RelativeLayout.class);
    target.dashBoardRecyclerView = Utils.findRequiredViewAsType(source, R.id.dashboardRecyclerView, "field 'dashBoardRecyclerView'", RecyclerView.class);
    target.alertMessage = Utils.findRequiredViewAsType(source, android.R.id.message, "field 'alertMessage'", CustomTextView.class);
    // This is the only optional lookup here. A layout without R.id.alertErrorMessageLayout leaves
    // the field null instead of failing, so code that uses it must handle null.
    target.alertErrorMessageLayout = Utils.findOptionalViewAsType(source, R.id.alertErrorMessageLayout, "field 'alertErrorMessageLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // The local copy lets the fields be nulled after the binding is already marked as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.searchItemView = null;
    target.dashboardAccountsLayout = null;
    target.dashBoardRecyclerView = null;
    target.alertMessage = null;
    target.alertErrorMessageLayout = null;
  }
}
