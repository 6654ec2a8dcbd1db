/*
 * Connects BalanceTransferFragment's annotated fields and handlers to views in its inflated
 * layout, and undoes every connection in unbind. Each required view is looked up by id and fails
 * at once if it is missing or of the wrong type. The pager and the past-status row also get
 * listeners that call back into the fragment. The listener objects and their views are kept in
 * fields because unbind must detach exactly those instances.
 */
package com.rensatec.compassBuzz.modules.balance_transfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.viewpagerindicator.CirclePageIndicator;

public class BalanceTransferFragment_ViewBinding implements Unbinder {
  private BalanceTransferFragment target;

  /**
   * Held only so unbind can remove this listener from the same pager.
   */
  private View pageChangeView;

  private ViewPager.OnPageChangeListener pageChangeListener;

  /**
   * The past-status row is bound for its click only and has no field on the fragment.
   */
  private View pastTransferView;

  public BalanceTransferFragment_ViewBinding(final BalanceTransferFragment target, View source) {
    this.target = target;

    View view;
    target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.currentBalanceValue = Utils.findRequiredViewAsType(source, R.id.currentBalanceValue, "field 'currentBalanceValue'", TextView.class);
    target.availableCreditValue = Utils.findRequiredViewAsType(source, R.id.availableCreditValue, "field 'availableCreditValue'", TextView.class);
    // One lookup serves both the viewPager field and the onPageSelected handler, which is why the
    // error description names both.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    pageChangeView = view;
    // Only page selections are forwarded; scroll and scroll-state events are ignored.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pageIndicator'", CirclePageIndicator.class);
    target.noOffersTextView = Utils.findRequiredViewAsType(source, R.id.noOffersTextView, "field 'noOffersTextView'", TextView.class);
    target.offersLinear = Utils.findRequiredViewAsType(source, R.id.offerLinear, "field 'offersLinear'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.viewPastTransferStatusLinear, "method 'onViewPastTransferStatusButtonClicked'");
    pastTransferView = view;
    // The debouncing wrapper drops repeat clicks that arrive in quick succession, so one tap
    // reaches the fragment's handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewPastTransferStatusButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BalanceTransferFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.infoMessage = null;
    target.titleTextView = null;
    target.currentBalanceValue = null;
    target.availableCreditValue = null;
    target.viewPager = null;
    target.pageIndicator = null;
    target.noOffersTextView = null;
    target.offersLinear = null;
    target.scrollView = null;

    ((ViewPager) pageChangeView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    pageChangeView = null;
    pastTransferView.setOnClickListener(null);
    pastTransferView = null;
  }
}
