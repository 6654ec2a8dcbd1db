/*
 * Binds the deposit detail fragment's scroll view, movements pager and detail item from an
 * inflated layout into the fragment's fields, and forwards the pager's scroll and page-selection
 * events to the fragment. The constructor does the lookups and registers one page-change listener.
 * unbind() clears the fields and removes that same listener, using the pager view and listener
 * kept in this object, since the fragment's own field is nulled first. unbind() works once; a
 * second call throws.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomViewPagerWithoutResizingHeight;

public class DepositDetailFragment_ViewBinding implements Unbinder {
  private DepositDetailFragment target;

  /**
   * Held here because unbind() nulls target.movementsViewPager before it removes the listener.
   */
  private View movementsViewPagerView;

  private ViewPager.OnPageChangeListener movementsViewPagerPageChangeListener;

  public DepositDetailFragment_ViewBinding(final DepositDetailFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // findRequiredView throws when the id is absent from source; the description names the field
    // and both handler methods so that error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.movementsViewPager, "field 'movementsViewPager', method 'onPageScrolled', and method 'onPageSelected'");
    target.movementsViewPager = Utils.castView(view, R.id.movementsViewPager, "field 'movementsViewPager'", CustomViewPagerWithoutResizingHeight.class);
    movementsViewPagerView = view;
    // Only two callbacks reach the fragment: scroll-state changes are ignored, and onPageScrolled
    // drops all of its arguments.
    movementsViewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        target.onPageScrolled();
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(movementsViewPagerPageChangeListener);
    target.movementDetailItem = Utils.findRequiredView(source, R.id.movementDetailItem, "field 'movementDetailItem'");
  }

  @Override
  public void unbind() {
    DepositDetailFragment target = this.target;
    // A null target means unbind() already ran, so a repeated call fails instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.movementsViewPager = null;
    target.movementDetailItem = null;

    ((ViewPager) movementsViewPagerView).removeOnPageChangeListener(movementsViewPagerPageChangeListener);
    // Dropping both references after removal leaves this binder holding no views once unbound.
    movementsViewPagerPageChangeListener = null;
    movementsViewPagerView = null;
  }
}
