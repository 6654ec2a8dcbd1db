/*
 * Connects a BusinessTransferDetailsFragment to the views of its layout and sends pager and button
 * events to the fragment's methods. The constructor finds each view under source, casts it into
 * the matching fragment field and attaches a listener. unbind later clears those fields and
 * detaches the same listeners. The binding keeps its own references to the pager, the page-change
 * listener and both button views so that unbind removes exactly what the constructor added. unbind
 * works once; a second call throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.business;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class BusinessTransferDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null after it; a null target is how a repeated unbind is detected.
   */
  private BusinessTransferDetailsFragment target;

  private View detailsPagerView;

  /**
   * Kept so that unbind can remove this exact listener instance from the pager.
   */
  private ViewPager.OnPageChangeListener detailsPagerViewPageChangeListener;

  private View cancelTransferButtonView;

  private View cancelAllTransferButtonView;

  public BusinessTransferDetailsFragment_ViewBinding(final BusinessTransferDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the listed field and methods, if the layout has no view with
    // this id.
    view = Utils.findRequiredView(source, R.id.movementsViewPager, "field 'detailsPager', method 'onPageScrolled', and method 'onPageSelected'");
    target.detailsPager = Utils.castView(view, R.id.movementsViewPager, "field 'detailsPager'", ViewPager.class);
    detailsPagerView = view;
    // Only the scroll and selection events reach the fragment: the scroll offsets are dropped,
    // only the selected position is passed on, and scroll-state changes are ignored.
    detailsPagerViewPageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        target.onPageScrolled();
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(detailsPagerViewPageChangeListener);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The cancel button is looked up by the cancelPaymentButton id. Its debouncing listener drops
    // clicks that follow one another quickly, so a double tap calls onCancelButtonClick once.
    view = Utils.findRequiredView(source, R.id.cancelPaymentButton, "field 'cancelTransferButton' and method 'onCancelButtonClick'");
    target.cancelTransferButton = Utils.castView(view, R.id.cancelPaymentButton, "field 'cancelTransferButton'", CustomButton.class);
    cancelTransferButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelAllPaymentButton, "field 'cancelAllTransferButton' and method 'onCancelAllButtonClick'");
    target.cancelAllTransferButton = Utils.castView(view, R.id.cancelAllPaymentButton, "field 'cancelAllTransferButton'", CustomButton.class);
    cancelAllTransferButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelAllButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessTransferDetailsFragment target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailsPager = null;
    target.scrollView = null;
    target.cancelTransferButton = null;
    target.cancelAllTransferButton = null;

    ((ViewPager) detailsPagerView).removeOnPageChangeListener(detailsPagerViewPageChangeListener);
    detailsPagerViewPageChangeListener = null;
    detailsPagerView = null;
    // Clearing the click listeners stops the buttons from calling into the fragment once it is
    // unbound.
    cancelTransferButtonView.setOnClickListener(null);
    cancelTransferButtonView = null;
    cancelAllTransferButtonView.setOnClickListener(null);
    cancelAllTransferButtonView = null;
  }
}
