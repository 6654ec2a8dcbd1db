/*
 * Hosts the personal activation fragment in the generic fragment container. The launching intent's
 * extras become the fragment's arguments, and the toolbar title is set again on every resume. A
 * matching child result is passed up to this activity's caller and closes the screen.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class InternationalActivateUserActivity extends BaseFragmentActivity {

	@Override
	public BaseFragment createFragment () {
		// The extras are handed over unchanged, so the fragment's getArguments returns whatever
		// the caller put in the intent, including null.
		final Bundle extras = getIntent().getExtras();
		final InternationalActivateUserFragment activateUserFragment = InternationalActivateUserFragment.newInstance();
		activateUserFragment.setArguments(extras);
		return activateUserFragment;
	}

	@Override
	public void injectComponent (ActivityComponent activityComponent) {
		activityComponent.injectInternationalActivateUserActivity(this);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this exact pair of request code and result code is handled. This activity then sets
        // the same result code for its own caller and finishes. Any other result is left to the
        // superclass.
        if ((requestCode == 4523) && (resultCode == 2497)) {
            setResult(2497);
            finish();
        }
    }

    @Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);

		// Binding has to follow setContentView, because the views it looks up only exist once the
		// layout is set.
		ButterKnife.bind(this);
	}

	@Override
	public void onResume () {
		super.onResume();
		// Setting the title here rather than in onCreate reapplies it each time the activity comes
		// back to the foreground.
		toolbarController.setTitle(app.getString(R.string.INTERNATIONAL_TRANSFERS_USER_ACTIVATION_VIEW_TITLE));
	}
}
