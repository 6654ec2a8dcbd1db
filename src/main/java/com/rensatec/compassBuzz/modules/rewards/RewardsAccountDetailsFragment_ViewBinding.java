/*
 * Wires a RewardsAccountDetailsFragment to its layout. The constructor finds the scroll view and
 * the movements pager in the source view and stores them in the fragment's fields. It then
 * registers a page-change listener that forwards scroll and selection events to the fragment. The
 * binding keeps its own references to the pager view and the listener, so unbind can detach the
 * listener after the fragment's fields are cleared. Unbind may run only once per binding.
 */
package com.rensatec.compassBuzz.modules.rewards;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomViewPager;

/**
 * <p>Class that binds the view to the class</p>
 */

public class
  RewardsAccountDetailsFragment_ViewBinding implements Unbinder
{
  private RewardsAccountDetailsFragment      target;
  private View                               movementsView;
  private ViewPager.OnPageChangeListener pageChangeListener;

  public
  RewardsAccountDetailsFragment_ViewBinding(
    final RewardsAccountDetailsFragment rewardsAccountDetailsFragment,
    View                                source)
  {
    this.target = rewardsAccountDetailsFragment;
    rewardsAccountDetailsFragment.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView,
      "field 'scrollView'", ScrollView.class);
    View view;
    // The quoted description names the field and both callbacks tied to this id; ButterKnife puts
    // it in the error it raises when the view is missing.
    view             = Utils.findRequiredView(source, R.id.movementsViewPager,
      "field 'movementsViewPager', method 'onPageScrolled', and method 'onPageSelected'");
    rewardsAccountDetailsFragment.movementsViewPager = Utils.castView(view,
      R.id.movementsViewPager, "field 'movementsViewPager'", CustomViewPager.class);
    // The raw pager view is kept here so unbind can still remove the listener after the fragment's
    // own field has been nulled.
    this.movementsView                                          = view;
    this.pageChangeListener = new ViewPager.OnPageChangeListener()
    {
      @Override
      public void
      onPageScrolled(
        int   position,
        float positionOffset,
        int   positionOffsetPixels)
      {
        // Position and offsets are dropped, so the fragment learns only that a scroll happened.
        rewardsAccountDetailsFragment.onPageScrolled();
      }

      @Override
      public void
      onPageScrollStateChanged(int state){}

      @Override
      public void
      onPageSelected(int position)
      {
        rewardsAccountDetailsFragment.onPageSelected(position);
      }
    };
    ((ViewPager) view).addOnPageChangeListener(this.pageChangeListener);
  }

  @Override
  public void
  unbind()
  {
    RewardsAccountDetailsFragment rewardsAccountDetailsFragment = this.target;
    if (rewardsAccountDetailsFragment == null)
    {
        throw new IllegalStateException("Bindings already cleared.");
    }
    else
    {
      // Clearing target first makes a second unbind fail at the null check above.
      this.target = null;
      rewardsAccountDetailsFragment.scrollView       = null;
      rewardsAccountDetailsFragment.movementsViewPager = null;
      ((ViewPager) this.movementsView).removeOnPageChangeListener(this.pageChangeListener);
      this.pageChangeListener = null;
      this.movementsView = null;
    }
  }
}
