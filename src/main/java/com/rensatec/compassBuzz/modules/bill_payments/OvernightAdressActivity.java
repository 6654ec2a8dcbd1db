/*
 * Hosts OvernightAddressFragment in its own activity, sliding it in from the bottom and out toward
 * the bottom. The launching Intent supplies a screen id under "OvernightAdressActivity" and an
 * optional address under "address", and both are passed to the fragment's arguments. A cancelled
 * result from a child activity also closes this activity.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.model.fiserv.FiservAddress;

public class OvernightAdressActivity extends BaseActionBarActivity {

  @BindView(R.id.fragmentContainer) RelativeLayout fragmentContainer;

  private FiservAddress address;

  /**
   * The launching Intent must carry extras, because getExtras() is used without a check. If the
   * address is absent, the fragment starts with empty fields.
   */
  @Override public BaseFragment getDefaultFragment() {
    String screenId = this.getIntent().getExtras().getString("OvernightAdressActivity");
    this.address = (FiservAddress) this.getIntent().getExtras().getSerializable("address");

    Bundle bundle = new Bundle();
    bundle.putSerializable("address", address);
    OvernightAddressFragment fragment = OvernightAddressFragment.newInstance();
    // The screen id goes into the same bundle before setArguments, so the fragment gets both
    // values together.
    fragment.saveScreenId(bundle, screenId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void injectComponent(ActivityComponent activityComponent) {
    activityComponent.injectOvernightAdressActivity(this);
  }

  @Override
  public void finish() {
    // The transition is set after super.finish so that this exit uses the slide-down animation.
    super.finish();
    this.overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other result, RESULT_OK included, leaves this activity open.
    if (resultCode == Activity.RESULT_CANCELED) {
      this.finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The transition is set before the content is created so that opening this activity uses the
    // slide-up enter.
    this.overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_fragment_container);
    // Binding must follow setContentView, or fragmentContainer is not found.
    ButterKnife.bind(this);
  }
}
