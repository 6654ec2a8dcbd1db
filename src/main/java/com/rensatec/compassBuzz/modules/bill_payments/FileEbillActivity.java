/*
 * Hosts the e-bill filing screen in a single-fragment container. createFragment reads the screen
 * id, the payment-flow flag and the e-bill id from the launching intent and repackages them as
 * arguments for a new FileEbillFragment. onCreate sets a slide-up entry animation, inflates the
 * container layout, binds fragmentContainer and reports the section to analytics. finish plays the
 * matching slide-down exit.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;

public class FileEbillActivity extends BaseFragmentActivity {
    @BindView(R.id.fragmentContainer)

    RelativeLayout fragmentContainer;

    @Override
    public BaseFragment createFragment() {

        // getExtras returns null when the intent carries no extras, and these calls would then
        // throw. A missing key yields null for the strings and false for fromPaymentFlow.
        String screenId = getIntent().getExtras().getString("FileEbillActivity");
        boolean isFromPaymentFlow = getIntent().getExtras().getBoolean("fromPaymentFlow");
        String ebillId = getIntent().getExtras().getString("ebillId");

        Bundle args = new Bundle();
        FileEbillFragment fileEbillFragment = FileEbillFragment.newInstance();
        // The key changes here from fromPaymentFlow in the intent to isFromPaymentFlow in the
        // fragment arguments.
        args.putBoolean("isFromPaymentFlow", isFromPaymentFlow);
        args.putString("ebillId", ebillId);
        // saveScreenId receives the same Bundle before setArguments, so whatever it stores travels
        // with the other arguments.
        fileEbillFragment.saveScreenId(args, screenId);
        fileEbillFragment.setArguments(args);
        return fileEbillFragment;
    }

    @Override
    public void injectComponent(ActivityComponent activityComponent) {
        activityComponent.injectFileEbillActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);
        // Binding must follow setContentView because fragmentContainer is looked up in the
        // inflated layout, so trackTransaction then receives a bound view.
        ButterKnife.bind(this);

        analyticsTracker.addSection("bill pay", "file e bill");
        analyticsTracker.trackTransaction(fragmentContainer);

    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish so the slide-down exit replaces the default closing
        // animation; 0 gives the screen underneath no enter animation.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }


}
