/*
 * Hosts the edit-phone fragment in a single-fragment container. The base activity asks
 * getDefaultFragment for its fragment, which gets this activity's intent extras as its arguments.
 * onResume sets the toolbar title.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class ContactUsEditPhoneActivity extends BaseFragmentActivity {

    @Override
    public BaseFragment getDefaultFragment() {
        Bundle extra = getIntent().getExtras();
        ContactUsEditPhoneFragment fragmentNew = ContactUsEditPhoneFragment.newInstance();
        // getExtras returns null when the intent carries no extras, and the fragment then gets no
        // arguments.
        fragmentNew.setArguments(extra);
        return fragmentNew;
    }

    @Override
    public void injectComponent(final ActivityComponent component) {
        component.injectContactUsEditPhoneActivity(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so the title is set again each time the screen
        // comes back.
        toolbarController.setTitle(app.getString(R.string.QUICKVIEW_WIZARD_TITLE));
    }
}
