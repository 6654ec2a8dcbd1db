/*
 * Hosts the business-activation fragment for international transfers, passing the launch extras as
 * its arguments. The injected menu controller sets the toolbar title on every resume. When the
 * screen started with request 4523 returns result 2501, this activity takes 2501 as its own result
 * and finishes, passing the code one level further up.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class InternationalActivateBusinessActivity extends BaseFragmentActivity {

    /**
     * Filled through injectComponent; onResume relies on it being set.
     */
    @Inject
    ActionBarMenuController actionBarMenuController;

    @Override
    public BaseFragment getDefaultFragment() {

        Bundle bundle = getIntent().getExtras();
        InternationalActivateBusinessFragment internationalActivateBusinessFragment =
                InternationalActivateBusinessFragment.newInstance();
        internationalActivateBusinessFragment.setArguments(bundle);
        return internationalActivateBusinessFragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectInternationalActivateBusinessActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both values must match. Any other result leaves this screen open.
        if (requestCode == 4523 && resultCode == 2501) {
            setResult(2501);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // Must follow setContentView so the bindings find views in the inflated layout.
        ButterKnife.bind(this);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume, so the title comes back after returning from another screen.
        actionBarMenuController.setTitle(app.getString(R.string.INTERNATIONAL_TRANSFERS_USER_ACTIVATION_VIEW_TITLE));
    }
}
