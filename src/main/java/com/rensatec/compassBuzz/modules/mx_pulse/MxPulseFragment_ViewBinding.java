/*
 * Connects MxPulseFragment to its layout with ButterKnife. The constructor assigns each bound
 * field from the root view and wires the financial-tools and my-accounts buttons to the fragment's
 * click methods, and unbind clears all of it. The fragment's show methods write through these
 * fields, so they work only between the two calls.
 */
package com.rensatec.compassBuzz.modules.mx_pulse;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class MxPulseFragment_ViewBinding implements Unbinder {
  private MxPulseFragment target;

  /**
   * Kept so that unbind can detach the listeners set on these two buttons.
   */
  private View finantialToolsView;
  private View myAccountsView;

  /**
   * Each lookup throws, naming the quoted field or method, when the id is missing from source or
   * the view has a different class, so the layout and the fields must match.
   */
  public MxPulseFragment_ViewBinding(final MxPulseFragment target, View source) {
    this.target = target;

    target.containerComponents = Utils.findRequiredViewAsType(source, R.id.containerComponents, "field 'containerComponents'", RelativeLayout.class);
    target.barsContainer = Utils.findRequiredViewAsType(source, R.id.containerGraph, "field 'barsContainer'", LinearLayout.class);
    target.subscriptionAmountContainer = Utils.findRequiredViewAsType(source, R.id.containerSubscriptionAmount, "field 'subscriptionAmountContainer'", LinearLayout.class);
    target.titleMxPulse = Utils.findRequiredViewAsType(source, R.id.title_MxPulse, "field 'titleMxPulse'", TextView.class);
    target.messageMxPulse = Utils.findRequiredViewAsType(source, R.id.messageMxPulse, "field 'messageMxPulse'", TextView.class);
    target.company_name = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'company_name'", TextView.class);
    target.bills_text = Utils.findRequiredViewAsType(source, R.id.bills_text, "field 'bills_text'", TextView.class);
    target.beat_image = Utils.findRequiredViewAsType(source, R.id.beat_image, "field 'beat_image'", ImageView.class);
    target.optionsBottomBar = Utils.findRequiredViewAsType(source, R.id.optionsBottomBar, "field 'optionsBottomBar'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.below_description_container = Utils.findRequiredViewAsType(source, R.id.below_description_container, "field 'below_description_container'", LinearLayout.class);
    target.new_subscription_amount_container = Utils.findRequiredViewAsType(source, R.id.new_subscription_amount_container, "field 'new_subscription_amount_container'", LinearLayout.class);
    target.previous_amount_bar = Utils.findRequiredViewAsType(source, R.id.previous_amount_bar, "field 'previous_amount_bar'", BarHorizontal.class);
    target.new_amount_bar = Utils.findRequiredViewAsType(source, R.id.new_amount_bar, "field 'new_amount_bar'", BarHorizontal.class);
    target.bars_vertical = Utils.findRequiredViewAsType(source, R.id.bars_vertical, "field 'bars_vertical'", BarCanvas.class);
    target.monthly_description_text = Utils.findRequiredViewAsType(source, R.id.monthly_description_text, "field 'monthly_description_text'", TextView.class);
    target.amount_monthly_text = Utils.findRequiredViewAsType(source, R.id.amount_monthly_text, "field 'amount_monthly_text'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.finantialToolsMxPulse, "method 'onFinantialtoolsClick'");
    finantialToolsView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap does not replace the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinantialtoolsClick();
      }
    });
    // The accounts button is wired the same way and calls onMyAccountsClick.
    view = Utils.findRequiredView(source, R.id.myAccountsMxPulse, "method 'onMyAccountsClick'");
    myAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyAccountsClick();
      }
    });
  }

  @Override
  public void unbind() {
    MxPulseFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to its views so they are not held after unbinding.
    target.containerComponents = null;
    target.barsContainer = null;
    target.subscriptionAmountContainer = null;
    target.titleMxPulse = null;
    target.messageMxPulse = null;
    target.company_name = null;
    target.bills_text = null;
    target.beat_image = null;
    target.optionsBottomBar = null;
    target.scrollView = null;
    target.below_description_container = null;
    target.new_subscription_amount_container = null;
    target.previous_amount_bar = null;
    target.new_amount_bar = null;
    target.bars_vertical = null;
    target.monthly_description_text = null;
    target.amount_monthly_text = null;

    // The anonymous listeners capture target, so removing them cuts the path from these views back
    // to the fragment.
    finantialToolsView.setOnClickListener(null);
    finantialToolsView = null;
    myAccountsView.setOnClickListener(null);
    myAccountsView = null;
  }
}
