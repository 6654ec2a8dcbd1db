/*
 * Connects the bill payment list fragment's layout views to its fields and sends the view events
 * to its handler methods. Item clicks on both lists, check changes on the two tab radio buttons
 * and a debounced click on the eBill setup row each reach the fragment. The constructor finds each
 * required view under the source root, casts it, stores it on the target and, for views that get a
 * listener, keeps its own reference to the view. unbind clears the target's fields, then detaches
 * each listener through those references. A second unbind throws, because the first one clears
 * target.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.PullDownListView;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class NewBillPaymentListFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. A null value marks the bindings as already cleared
   * and makes a later unbind throw.
   */
  private NewBillPaymentListFragment target;

  /**
   * Kept so unbind can detach the item listener without searching the layout again. The four
   * fields below have the same role for their views.
   */
  private View billListView;

  private View ebillsTabView;

  private View billPayTabView;

  private View ebillListClickView;

  private View linearEbillSetUpView;

  /**
   * source is the root that every id is looked up under. A missing id or a view of the wrong class
   * fails at once with an exception, and its message uses the quoted description. So the layout
   * must contain all twelve ids before the fragment can bind.
   */
  public NewBillPaymentListFragment_ViewBinding(final NewBillPaymentListFragment target,
      View source) {
    this.target = target;

    View view;
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.layoutFragmentLocation, "field 'parentLayout'", RelativeLayout.class);
    // The lookup and the cast are separate steps so that the plain View can be kept for unbind
    // while the typed view goes to the field.
    view = Utils.findRequiredView(source, R.id.billPaymentListView, "field 'billPaymentListView' and method 'onItemClick'");
    target.billPaymentListView = Utils.castView(view, R.id.billPaymentListView, "field 'billPaymentListView'", PullDownListView.class);
    billListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(position);
      }
    });
    view = Utils.findRequiredView(source, R.id.ebillsTab, "field 'ebillRadioButton' and method 'onEbillTabCheckedCheckedChanged'");
    target.ebillRadioButton = Utils.castView(view, R.id.ebillsTab, "field 'ebillRadioButton'", CustomRadioButton.class);
    ebillsTabView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onEbillTabCheckedCheckedChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.billPayActivityTab, "field 'billPayActivityRadioButton' and method 'onBillPayActivityTabCheckedChanged'");
    target.billPayActivityRadioButton = Utils.castView(view, R.id.billPayActivityTab, "field 'billPayActivityRadioButton'", CustomRadioButton.class);
    billPayTabView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onBillPayActivityTabCheckedChanged(isChecked);
      }
    });
    // Despite its name, this view is bound as a RelativeLayout. The layout element must be that
    // class or the cast fails.
    target.ebillLinearLayout = Utils.findRequiredViewAsType(source, R.id.ebillLinearLayout, "field 'ebillLinearLayout'", RelativeLayout.class);
    target.billPayLinearLayout = Utils.findRequiredViewAsType(source, R.id.billPayLinearLayout, "field 'billPayLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ebillListView, "field 'ebillListView' and method 'onEbillItemClick'");
    target.ebillListView = Utils.castView(view, R.id.ebillListView, "field 'ebillListView'", ListView.class);
    ebillListClickView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onEbillItemClick(position);
      }
    });
    target.numberEbillsTextView = Utils.findRequiredViewAsType(source, R.id.eligiblePayeesForEBills, "field 'numberEbillsTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearEbillSetUp, "field 'linearEbillSetUp' and method 'onNumberEbillClicked'");
    target.linearEbillSetUp = Utils.castView(view, R.id.linearEbillSetUp, "field 'linearEbillSetUp'", LinearLayout.class);
    linearEbillSetUpView = view;
    // The debouncing listener drops a second click that arrives before the main thread has handled
    // the first. A quick double tap then calls onNumberEbillClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNumberEbillClicked();
      }
    });
    target.linearNoEbill = Utils.findRequiredViewAsType(source, R.id.linearNoEbill, "field 'linearNoEbill'", LinearLayout.class);
    target.totalPendingBillPaymentsValue = Utils.findRequiredViewAsType(source, R.id.totalPendingBillPaymentsValue, "field 'totalPendingBillPaymentsValue'", CustomTextView.class);
    target.totalPendingBillPAymentsLinear = Utils.findRequiredViewAsType(source, R.id.totalPendingBillPAymentsLinear, "field 'totalPendingBillPAymentsLinear'", LinearLayout.class);
  }

  /**
   * Must be called at most once. The target's fields are nulled first, and the listeners are then
   * removed so the views no longer point back into the fragment.
   */
  @Override
  public void unbind() {
    NewBillPaymentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.billPaymentListView = null;
    target.ebillRadioButton = null;
    target.billPayActivityRadioButton = null;
    target.ebillLinearLayout = null;
    target.billPayLinearLayout = null;
    target.ebillListView = null;
    target.numberEbillsTextView = null;
    target.linearEbillSetUp = null;
    target.linearNoEbill = null;
    target.totalPendingBillPaymentsValue = null;
    target.totalPendingBillPAymentsLinear = null;

    ((AdapterView<?>) billListView).setOnItemClickListener(null);
    billListView = null;
    ((CompoundButton) ebillsTabView).setOnCheckedChangeListener(null);
    ebillsTabView = null;
    ((CompoundButton) billPayTabView).setOnCheckedChangeListener(null);
    billPayTabView = null;
    ((AdapterView<?>) ebillListClickView).setOnItemClickListener(null);
    ebillListClickView = null;
    // This is a plain View, so no cast is needed to clear its click listener, unlike the list and
    // radio views above.
    linearEbillSetUpView.setOnClickListener(null);
    linearEbillSetUpView = null;
  }
}
