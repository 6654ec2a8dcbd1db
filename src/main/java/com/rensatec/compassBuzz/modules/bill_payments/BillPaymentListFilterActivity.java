/*
 * Hosts BillPaymentListFilterFragment in a container that slides up when opened and slides down on
 * finish. onCreate reads a "processId" extra and looks that process up in the session manager.
 * When the process is found, its filter is marked as applied and the filter fragment is shown,
 * with the process's tag saved as its screen id. With no extras, no id or no stored process, the
 * container stays empty.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BillPaymentListFilterProcess;

public class BillPaymentListFilterActivity extends BaseActionBarActivity {
    private BillPaymentListFilterProcess filterPresenter;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectBillPaymentListFilterActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        String processId = null;
        if (bundle != null) {
            processId = bundle.getString("processId", null);
        }

        if (processId != null)
            filterPresenter = (BillPaymentListFilterProcess) sessionManager.getProcess(processId);

        if (filterPresenter != null) {
            filterPresenter.setFilterApplied(true);
            Bundle fragmentArgs = new Bundle();
            BillPaymentListFilterFragment billPayFragment = BillPaymentListFilterFragment.newInstance();
            billPayFragment.saveScreenId(fragmentArgs, filterPresenter.getTag());
            billPayFragment.setArguments(fragmentArgs);
            showFragment(billPayFragment);
        }
    }

    @Override
    public void onStop(){
        super.onStop();
        // Hides the loading indicator whenever the activity stops, so it is not left showing.
        loadingIndicator.hide();
    }
}
