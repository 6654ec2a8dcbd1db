/*
 * Hosts a FlagListFragment in a container layout with a slide-up entry and a slide-down exit,
 * passing it the saved-state key read from the launching intent's extras.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class FlagListActivity extends BaseActionBarActivity {

	@Override
	public void injectComponent(ActivityComponent component) {
		component.injectFlagListActivity(this);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This is set before super.onCreate so it applies to this activity's opening transition.
		overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		ButterKnife.bind(this);
		// The intent must carry extras, because getExtras returns null when there are none and
		// this line would then throw.
		final String savedStateKey =
				getIntent().getExtras().getString(FlagListActivity.class.getSimpleName());
		Bundle arguments = new Bundle();
		FlagListFragment fragment = FlagListFragment.newInstance();
		fragment.saveScreenId(arguments, savedStateKey);
		fragment.setArguments(arguments);
		showFragment(fragment);
	}
}
