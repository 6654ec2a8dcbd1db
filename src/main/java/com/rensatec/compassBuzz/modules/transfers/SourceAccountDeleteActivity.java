/*
 * Hosts SourceAccountDeleteFragment in a plain fragment container, sliding in from the bottom and
 * sliding back down when it finishes. The source account id arrives as an intent extra stored
 * under the key "SourceAccountDeleteActivity" and is given to the fragment through saveScreenId on
 * its arguments bundle.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class SourceAccountDeleteActivity extends BaseActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The entry animation is set before super.onCreate so it applies to this activity's
        // opening transition.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);

        // getExtras() is expected to be present; if the id extra is missing, no fragment is added
        // and the container stays empty.
        String sourceAccountId = getIntent().getExtras().getString("SourceAccountDeleteActivity");

        if (sourceAccountId != null) {
            Bundle bundle = new Bundle();
            SourceAccountDeleteFragment deletePayee = SourceAccountDeleteFragment.newInstance();
            deletePayee.saveScreenId(bundle, sourceAccountId);
            deletePayee.setArguments(bundle);
            showFragment(deletePayee);
        }
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectSourceAccountDeleteActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-down exit animation replaces the default one.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }
}
