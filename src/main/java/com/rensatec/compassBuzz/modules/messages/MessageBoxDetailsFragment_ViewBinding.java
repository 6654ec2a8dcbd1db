/*
 * Wires MessageBoxDetailsFragment to its layout: finds the scroll view and the pager, and forwards
 * the pager's scroll and selection events to the fragment's onPageScrolled and onPageSelected.
 * Scroll-state changes are ignored. unbind clears the fields and removes the same listener
 * instance it added; a second call throws.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class MessageBoxDetailsFragment_ViewBinding implements Unbinder {
  private MessageBoxDetailsFragment target;

  /**
   * Kept so unbind can reach the pager after the fragment's field has been nulled.
   */
  private View movementsPagerView;

  /**
   * The listener instance is kept so unbind removes exactly this one and leaves any other
   * page-change listeners on the pager in place.
   */
  private ViewPager.OnPageChangeListener pageChangeListener;

  public MessageBoxDetailsFragment_ViewBinding(final MessageBoxDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.movementsViewPager, "field 'movementsViewPager', method 'onPageScrolled', and method 'onPageSelected'");
    target.movementsViewPager = Utils.castView(view, R.id.movementsViewPager, "field 'movementsViewPager'", ViewPager.class);
    movementsPagerView = view;
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Fires on every scroll step. Position and offsets are dropped, because the fragment only
        // needs to know that a drag is under way.
        target.onPageScrolled();
      }

      @Override
      public void onPageSelected(int position) {
        // The newly selected page index is passed through so the fragment can mark that message
        // read.
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
  }

  @Override
  public void unbind() {
    MessageBoxDetailsFragment target = this.target;
    // A null target means this binding was already undone, so a repeated unbind fails instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.movementsViewPager = null;

    ((ViewPager) movementsPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    movementsPagerView = null;
  }
}
