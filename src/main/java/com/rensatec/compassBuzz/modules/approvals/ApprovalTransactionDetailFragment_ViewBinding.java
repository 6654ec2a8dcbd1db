package com.rensatec.compassBuzz.modules.approvals;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

/**
 * Binds the fragment's two views. The fields are nulled again in unbind.
 */
public class ApprovalTransactionDetailFragment_ViewBinding implements Unbinder {
  private ApprovalTransactionDetailFragment target;

  public ApprovalTransactionDetailFragment_ViewBinding(ApprovalTransactionDetailFragment target,
      View source) {
    this.target = target;

    // Required lookups throw if the layout lacks either id.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.movementsViewPager = Utils.findRequiredViewAsType(source, R.id.movementsViewPager, "field 'movementsViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ApprovalTransactionDetailFragment target = this.target;
    // unbind works once only. A second call throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.movementsViewPager = null;
  }
}
