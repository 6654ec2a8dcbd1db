/*
 * Links QuickViewListTransactionsFragment's annotated fields and handlers to the views under a
 * given root view, and undoes the links on unbind. The constructor finds each required view by id
 * and casts it to the field's type. It then registers a page-change listener on the pager that
 * forwards scrolls and selections to the fragment, and a debounced click listener on the back
 * link. unbind clears the fragment's fields and detaches both listeners; a second call throws.
 */
package com.rensatec.compassBuzz.modules.quickview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.viewpagerindicator.CirclePageIndicator;

public class QuickViewListTransactionsFragment_ViewBinding implements Unbinder {
  private QuickViewListTransactionsFragment target;

  /**
   * Kept apart from the fragment's fields so that unbind can still remove the listeners after
   * those fields are nulled.
   */
  private View viewPagerView;
  private ViewPager.OnPageChangeListener pageChangeListener;
  private View backToAccountListView;

  public QuickViewListTransactionsFragment_ViewBinding(final QuickViewListTransactionsFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", LinearLayout.class);
    // The description string appears in the exception raised when no view has this id.
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager', method 'onPageScrolled', and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", QuickViewPager.class);
    viewPagerView = view;
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Drops the position and offset arguments, because the fragment's handler takes none.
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
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    view = Utils.findRequiredView(source, R.id.backToAccountList, "field 'backToAccountList' and method 'onBackToAccountListClick'");
    target.backToAccountList = Utils.castView(view, R.id.backToAccountList, "field 'backToAccountList'", TextView.class);
    backToAccountListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackToAccountListClick();
      }
    });
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pageIndicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    QuickViewListTransactionsFragment target = this.target;
    // The target is cleared just below, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.viewPager = null;
    target.backToAccountList = null;
    target.pageIndicator = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
    backToAccountListView.setOnClickListener(null);
    backToAccountListView = null;
  }
}
