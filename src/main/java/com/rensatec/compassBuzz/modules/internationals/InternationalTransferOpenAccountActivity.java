/*
 * Hosts InternationalTransferOpenAccountFragment in the shared fragment container layout. It hands
 * the fragment the launching intent's extras unchanged as its arguments, and sets the activation
 * title on the toolbar each time it resumes.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class InternationalTransferOpenAccountActivity extends BaseFragmentActivity {

    @Override
    public BaseFragment getDefaultFragment() {
        // getExtras returns null when the intent carries no extras, and the fragment then gets
        // null arguments.
        Bundle extras = getIntent().getExtras();
        InternationalTransferOpenAccountFragment fragment = InternationalTransferOpenAccountFragment.newInstance();

        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.injectInternationalTransferOpenAccountActivity(this);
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
        // Set in onResume so the title is applied again whenever the activity comes back to the
        // front.
        toolbarController.setTitle(app.getString(R.string.INTERNATIONAL_TRANSFERS_USER_ACTIVATION_VIEW_TITLE));
    }
}
