/*
 * Hosts FingerPrintWizardFragment as its default fragment and gives it the activity's intent
 * extras as arguments. After the base handling, activity results are forwarded to whichever
 * fragment is current, so that fragment can react to screens it started.
 */
package com.rensatec.compassBuzz.modules.finger_print;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class FingerPrintWizardActivity extends BaseFragmentActivity {

    @Override
    public BaseFragment getDefaultFragment() {
        Bundle extras = getIntent().getExtras();
        // Extras may be null, in which case the fragment gets null arguments.
        FingerPrintWizardFragment fragment = FingerPrintWizardFragment.newInstance();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectFingerPrintWizardActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        // With no current fragment, a result is handled only by the base class.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on each resume, at text size 17.
        toolbarController.setTitleWithSize(app.getString(R.string.FINGERPRINT_WIZARD_TITLE), 17.0F);
    }
}
