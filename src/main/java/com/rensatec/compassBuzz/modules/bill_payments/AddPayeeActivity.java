/*
 * Hosts the add-payee form in a fragment container, with slide-in and slide-out animations.
 * getDefaultFragment and onCreate both read the "AddPayeeActivity" extra, which names the screen
 * that launched this one. The form fragment receives it through saveScreenId, while onCreate
 * registers the analytics section and tracks the container. The launching intent must carry extras
 * with that key, because both reads use them without a null check.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class AddPayeeActivity extends BaseFragmentActivity
{
    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    @Override
    public BaseFragment getDefaultFragment()
    {
        // A missing extras bundle throws NullPointerException here.
        final String prevScreenID = getIntent().getExtras().getString("AddPayeeActivity");
        final Bundle bundle = new Bundle();
        final AddPayeeFormFragment addPayeeFormFragment = AddPayeeFormFragment.newInstance();
        // Writes the caller's screen id into the new bundle before it becomes the fragment's
        // arguments.
        addPayeeFormFragment.saveScreenId(bundle, prevScreenID);
        addPayeeFormFragment.setArguments(bundle);
        return addPayeeFormFragment;
    }

    @Override
    public void injectComponent(ActivityComponent component)
    {
        component.injectAddPayeeActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so this exit animation replaces the default transition.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    protected void onCreate(Bundle b)
    {
        // Set before super.onCreate so the entering animation applies to this launch.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(b);
        this.setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        final Bundle bundle = getIntent().getExtras();
        final String prevScreenID = bundle.getString("AddPayeeActivity");
        analyticsTracker.addSection(
                "bill pay",
                "manage bill pay payees",
                "add payee");
        // prevScreenID must not be null, or startsWith throws NullPointerException.
        if(prevScreenID.startsWith("AddPerson")){

        }
        analyticsTracker.trackInformation(fragmentContainer);
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }
}
