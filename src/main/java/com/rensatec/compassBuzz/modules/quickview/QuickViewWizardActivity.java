/*
 * Hosts QuickViewWizardFragment in the fragment container layout and passes the launching intent's
 * extras on as that fragment's arguments. It also sets the toolbar title each time it resumes.
 */
package com.rensatec.compassBuzz.modules.quickview;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class QuickViewWizardActivity extends BaseFragmentActivity {

    @Override
    public BaseFragment getDefaultFragment() {

        // getExtras returns null when the intent carries no extras, and the fragment then receives
        // null arguments.
        Bundle bundle = getIntent().getExtras();
        QuickViewWizardFragment fragment = QuickViewWizardFragment.newInstance();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {

        component.injectQuickViewWizardActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // Binding runs after setContentView, so that the views it looks up already exist.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {

        super.onResume();
        // Set on every resume, so the title is applied again when the user comes back to this
        // activity.
        toolbarController.setTitle(app.getString(R.string.QUICKVIEW_WIZARD_TITLE));
    }
}
