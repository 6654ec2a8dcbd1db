/*
 * Hosts the bill payment detail screen in a fragment-container activity. The intent extras must
 * hold a screen id under the key BillPaymentDetailActivity; getDefaultFragment passes it on in the
 * arguments of a new BillPaymentDetailFragment. The activity slides up from the bottom when it
 * opens and slides down toward the bottom when it finishes.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class BillPaymentDetailActivity extends BaseFragmentActivity {

  @BindView(R.id.fragmentContainer) RelativeLayout fragmentContainer;

  @Override
  public BaseFragment getDefaultFragment() {
    // getExtras returns null when the intent carries no extras, so this activity must be started
    // with the screen id set.
    String screenId = getIntent().getExtras().getString("BillPaymentDetailActivity");

    Bundle params = new Bundle();
    BillPaymentDetailFragment fragment = BillPaymentDetailFragment.newInstance();
    fragment.saveScreenId(params, screenId);
    fragment.setArguments(params);
    return fragment;
  }

  @Override
  public void injectComponent(ActivityComponent component) {
    component.injectBillPaymentDetailActivity(this);
  }

  @Override
  public void finish() {
    // The exit transition is overridden right after super.finish, which is the call whose
    // transition it replaces.
    super.finish();

    //finish animation
    overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fragment_container);
    ButterKnife.bind(this);
  }
}
