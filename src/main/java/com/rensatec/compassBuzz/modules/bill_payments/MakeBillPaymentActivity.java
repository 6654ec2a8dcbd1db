/*
 * Hosts the make-bill-payment screens in one fragment container, starting with
 * MakeBillPaymentFormFragment, and links them to a MakeBillPaymentProcess found in the session by
 * the flow id from the launching intent. onCreate reads that id, and getDefaultFragment passes it
 * on to the form fragment. Activity results go to the process first, and a cancelled result sets
 * isCancelled so that finish() skips the process's onPause. Back does nothing while the summary
 * fragment is current.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;

public class MakeBillPaymentActivity extends BaseFragmentActivity {
    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;
    private MakeBillPaymentProcess presenter;
    private String flowId;
    /**
     * Set only in onActivityResult; once true, finish() leaves the process without calling its
     * onPause.
     */
    private boolean isCancelled;

    @Override
    public BaseFragment getDefaultFragment() {
        Bundle args = new Bundle();
        MakeBillPaymentFormFragment makeBillPaymentFormFragment = MakeBillPaymentFormFragment.newInstance();
        // Stores the flow id in the arguments so the form fragment can reach the same flow.
        makeBillPaymentFormFragment.saveScreenId(args, flowId);
        makeBillPaymentFormFragment.setArguments(args);
        return makeBillPaymentFormFragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectMakeBillPaymentActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Exit animation: the screen below gets no animation, and this one slides down.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
        if ((presenter != null) && (!isCancelled)) {
            presenter.onPause();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.onActivityResult2(requestCode, resultCode, data);
        }
        if (requestCode == RESULT_OK) {
        finish();
        } else if (requestCode != 645) {
            // A cancelled result marks the flow cancelled before finish(), so finish() skips
            // presenter.onPause().
            if (resultCode == RESULT_CANCELED) {
                isCancelled = true;
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!(fragmentNavigator.getCurrentFragment() instanceof MakeBillPaymentSummaryFragment)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
        // The flow id is the extra keyed "MakeBillPaymentActivity"; when it is absent, presenter
        // stays null and the null checks elsewhere skip it.
        flowId = getIntent().getExtras().getString("MakeBillPaymentActivity");
        if (flowId != null) {
            presenter = (MakeBillPaymentProcess) sessionManager.findProcess(flowId);
        }
        analyticsTracker.addSection("bill pay", "make bill pay");
        analyticsTracker.trackTransaction(fragmentContainer);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
