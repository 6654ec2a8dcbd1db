/*
 * Connects the fragment's annotated fields and handler methods to views in its inflated layout
 * through ButterKnife. The constructor looks up each required view by id, casts it to the field's
 * type and assigns it on the fragment. It then registers a page-change listener on the pager and
 * debounced click listeners on the four buttons, and keeps those views so unbind can detach them.
 * unbind nulls the fragment's fields, removes every listener and throws IllegalStateException if
 * it is called a second time.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomViewPagerWithoutResizingHeight;

public class BillPaymentDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private BillPaymentDetailFragment target;

  /**
   * The pager view and its listener are both kept so that unbind removes that exact listener
   * instance.
   */
  private View view2131363584;

  private ViewPager.OnPageChangeListener view2131363584ViewPageListener;

  /**
   * The button views are kept so that unbind can clear their click listeners.
   */
  private View view2131362345;

  private View view2131362841;

  private View view2131361962;

  private View view2131362339;

  public BillPaymentDetailFragment_ViewBinding(final BillPaymentDetailFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the id is missing or has the wrong type, and the quoted
    // text names the field in the message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.movementsViewPager, "field 'movementsViewPager', method 'onPageScrolled', and method 'onPageSelected'");
    target.movementsViewPager = Utils.castView(view, R.id.movementsViewPager, "field 'movementsViewPager'", CustomViewPagerWithoutResizingHeight.class);
    view2131363584 = view;
    // Only selection and scrolling reach the fragment; the scroll arguments are dropped and state
    // changes are ignored.
    view2131363584ViewPageListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        target.onPageScrolled();
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view2131363584ViewPageListener);
    view = Utils.findRequiredView(source, R.id.cancelPaymentButton, "field 'cancelPaymentButton' and method 'onCancelPaymentClick'");
    target.cancelPaymentButton = Utils.castView(view, R.id.cancelPaymentButton, "field 'cancelPaymentButton'", CustomButton.class);
    view2131362345 = view;
    // The debouncing listener collapses clicks that arrive in quick succession into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelPaymentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.editAutopayButton, "field 'editAutopayButton' and method 'onEditAutoPayButtonClick'");
    target.editAutopayButton = Utils.castView(view, R.id.editAutopayButton, "field 'editAutopayButton'", CustomButton.class);
    view2131362841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditAutoPayButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.addAdditionalAutopayButton, "field 'addAdditionalAutopayButton' and method 'onAddAdditionalAutopayButtonClick'");
    target.addAdditionalAutopayButton = Utils.castView(view, R.id.addAdditionalAutopayButton, "field 'addAdditionalAutopayButton'", CustomButton.class);
    view2131361962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddAdditionalAutopayButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelAutoPayButton, "field 'cancelAutoPayButton' and method 'onCancelAutoPayClick'");
    target.cancelAutoPayButton = Utils.castView(view, R.id.cancelAutoPayButton, "field 'cancelAutoPayButton'", CustomButton.class);
    view2131362339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelAutoPayClick();
      }
    });
    // The separators are bound only as plain View fields, with no cast and no listener.
    target.separatorView = Utils.findRequiredView(source, R.id.separatorView, "field 'separatorView'");
    target.separatorView2 = Utils.findRequiredView(source, R.id.separatorView2, "field 'separatorView2'");
    target.separatorView3 = Utils.findRequiredView(source, R.id.separatorView3, "field 'separatorView3'");
    target.separatorView4 = Utils.findRequiredView(source, R.id.separatorView4, "field 'separatorView4'");
  }

  @Override
  public void unbind() {
    BillPaymentDetailFragment target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so that the fragment no longer holds views after unbinding.
    target.scrollView = null;
    target.movementsViewPager = null;
    target.cancelPaymentButton = null;
    target.editAutopayButton = null;
    target.addAdditionalAutopayButton = null;
    target.cancelAutoPayButton = null;
    target.separatorView = null;
    target.separatorView2 = null;
    target.separatorView3 = null;
    target.separatorView4 = null;

    ((ViewPager) view2131363584).removeOnPageChangeListener(view2131363584ViewPageListener);
    view2131363584ViewPageListener = null;
    view2131363584 = null;
    // Clears each button's listener before dropping the reference, so the view no longer points
    // back to the fragment.
    view2131362345.setOnClickListener(null);
    view2131362345 = null;
    view2131362841.setOnClickListener(null);
    view2131362841 = null;
    view2131361962.setOnClickListener(null);
    view2131361962 = null;
    view2131362339.setOnClickListener(null);
    view2131362339 = null;
  }
}
