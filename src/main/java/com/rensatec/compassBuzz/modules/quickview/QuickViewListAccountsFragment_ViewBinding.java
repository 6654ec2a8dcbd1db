/*
 * Connects the fragment's listview and parentView fields to their required views and attaches
 * three handlers. Item clicks on the account list go to onItemClick with the row position. The
 * sign-in and turn-off buttons reach their click methods through debouncing listeners. Each view
 * with a listener is kept in a field so that unbind can remove the listener. unbind nulls the two
 * fields, detaches all three listeners and throws IllegalStateException when called a second time.
 */
package com.rensatec.compassBuzz.modules.quickview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.PullDownListView;

public class QuickViewListAccountsFragment_ViewBinding implements Unbinder {
  private QuickViewListAccountsFragment target;

  private View viewAccountList;

  private View viewSignIn;

  private View viewTurnOffQuickView;

  public QuickViewListAccountsFragment_ViewBinding(
      final QuickViewListAccountsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.quickViewAccountListView, "field 'listview' and method 'onItemClick'");
    target.listview = Utils.castView(view, R.id.quickViewAccountListView, "field 'listview'", PullDownListView.class);
    viewAccountList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position reaches the fragment; the parent, row view and row id are dropped.
        target.onItemClick(p2);
      }
    });
    target.parentView = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'parentView'", LinearLayout.class);
    // signIn and turnOffQuickView are bound to methods only, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.signIn, "method 'onSignInClick'");
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.turnOffQuickView, "method 'onTurnOffClick'");
    viewTurnOffQuickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTurnOffClick();
      }
    });
  }

  @Override
  public void unbind() {
    QuickViewListAccountsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.parentView = null;

    ((AdapterView<?>) viewAccountList).setOnItemClickListener(null);
    viewAccountList = null;
    // Removing the listeners keeps clicks from reaching a fragment whose bindings are gone.
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewTurnOffQuickView.setOnClickListener(null);
    viewTurnOffQuickView = null;
  }
}
