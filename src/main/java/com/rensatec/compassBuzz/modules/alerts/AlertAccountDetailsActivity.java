/*
 * Opens the alert details screen. It reads the process tag from the launching intent, puts it into
 * a new argument bundle through the fragment's saveScreenId, and shows AlertAccountDetailsFragment
 * in the single fragment container layout.
 */
package com.rensatec.compassBuzz.modules.alerts;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;

/**
 * Hosts the alert details of the account selected in the alert list. The launching intent carries,
 * under this class's simple name, the tag of the AlertsManagementSbaProcess that holds the account.
 */
public class AlertAccountDetailsActivity extends BaseActionBarActivity {

	@Override
	public void injectComponent(ActivityComponent component) {
		component.injectAlertAccountDetailsActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		ButterKnife.bind(this);
		// The process tag is handed on to the fragment under the fragment's saved state key.
		final String processTag =
				getIntent().getExtras().getString(AlertAccountDetailsActivity.class.getSimpleName());
		// A launch with no extras has already thrown on the line above, because getExtras() is not
		// null-checked. A missing tag arrives here as null and is passed on as it is.
		Bundle arguments = new Bundle();
		AlertAccountDetailsFragment fragment = AlertAccountDetailsFragment.newInstance();
		fragment.saveScreenId(arguments, processTag);
		fragment.setArguments(arguments);
		// The fragment is shown only after its arguments are set, so the tag is already in place
		// when its onViewCreated reads getArguments().
		fragmentNavigator.replaceFragment(fragment);
	}
}
