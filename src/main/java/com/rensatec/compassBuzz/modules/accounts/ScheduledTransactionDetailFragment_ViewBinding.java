/*
 * Looks up the pager and scroll view by id in source and assigns them to
 * ScheduledTransactionDetailFragment; unbind nulls both fields and throws if called a second time.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class ScheduledTransactionDetailFragment_ViewBinding implements Unbinder {
  private ScheduledTransactionDetailFragment target;

  public ScheduledTransactionDetailFragment_ViewBinding(ScheduledTransactionDetailFragment target,
      View source) {
    this.target = target;

    // Throws when the id is missing or the view is not a ViewPager.
    target.detailsPager = Utils.findRequiredViewAsType(source, R.id.movementsViewPager, "field 'detailsPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    ScheduledTransactionDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailsPager = null;
    target.scrollView = null;
  }
}
