/*
 * Hosts CardChangePinFragment in a fragment container and passes the isCRC flag and the processId
 * extra on to the fragment. The screen slides in and out vertically, and it closes itself whenever
 * a launched activity returns canceled.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class CardChangePinActivity extends BaseFragmentActivity {
	@Override
	public BaseFragment getDefaultFragment() {
		// The "processId" extra is passed on as the screen id.
		String siteSection = getIntent().getExtras().getString("processId");
		// getBoolean gives false when the extra is missing.
		boolean isCRC = getIntent().getExtras().getBoolean("isCRC");
		Bundle bundle = new Bundle();
		bundle.putBoolean("isCRC", isCRC);
		CardChangePinFragment cardChangePinFragment = CardChangePinFragment.newInstance();
		// The fragment receives the bundle in saveScreenId and then again as its arguments.
		cardChangePinFragment.saveScreenId(bundle, siteSection);
		cardChangePinFragment.setArguments(bundle);
		return cardChangePinFragment;
	}

	@Override
	public void injectComponent(ActivityComponent component) { component.injectCardChangePinActivity(this); }

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A canceled result from any request code closes this screen as well.
		if (resultCode == RESULT_CANCELED) {
			finish();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The enter animation is set before super.onCreate so that it applies to this screen's
		// opening.
		overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		ButterKnife.bind(this);
	}
}
