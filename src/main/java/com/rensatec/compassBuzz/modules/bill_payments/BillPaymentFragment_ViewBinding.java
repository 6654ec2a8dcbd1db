/*
 * Binds BillPaymentFragment's listView and linearLayout from a root view and forwards list item
 * taps to onItemClick with the tapped position. The constructor fails if either id is missing or
 * has the wrong view type. unbind clears both fields and the tap listener, and throws if it is
 * called a second time.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class BillPaymentFragment_ViewBinding implements Unbinder {
  private BillPaymentFragment target;

  /**
   * Kept so that unbind can detach the tap listener after the target's fields have been cleared.
   */
  private View listViewItemClick;

  public BillPaymentFragment_ViewBinding(final BillPaymentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.listView, "method 'onItemClick'");
    target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
    listViewItemClick = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BillPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.linearLayout = null;

    ((AdapterView<?>) listViewItemClick).setOnItemClickListener(null);
    listViewItemClick = null;
  }
}
