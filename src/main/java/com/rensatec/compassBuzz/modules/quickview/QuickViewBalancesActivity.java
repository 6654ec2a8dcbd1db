/*
 * Hosts the account list fragment in a container activity that slides up on entry and down on
 * exit. getDefaultFragment gives the fragment the intent's extras as arguments, along with a
 * screen id read from those extras under the key QuickViewBalancesActivity. The close button first
 * clears the accounts of every QuickViewAccountsProcess among the session's processes, then
 * finishes.
 */
package com.rensatec.compassBuzz.modules.quickview;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.quickview.process.QuickViewAccountsProcess;

import java.util.List;

public class QuickViewBalancesActivity extends BaseActivity {

    @BindView(R.id.quickViewDown)
    protected TextView quickViewButton;

    //region Public Methods
    @Override
    public BaseFragment getDefaultFragment() {

        // getExtras must be non-null here; a missing key gives a null screen id.
        String screenId = getIntent().getExtras().getString("QuickViewBalancesActivity");
        Bundle arguments = getIntent().getExtras();
        QuickViewListAccountsFragment fragment = QuickViewListAccountsFragment.newInstance();


        // saveScreenId is called with the same Bundle that is then set as the fragment's
        // arguments.
        fragment.saveScreenId(arguments, screenId);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectQuickViewBalancesActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }
    //endregion

    //region Lifecycle Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_quickivew_fragment_container);

        ButterKnife.bind(this);

        // Entry transition: this screen slides up while the previous one fades out.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);

    }
    //endregion

    //region Click Methods
    @OnClick(R.id.quickViewDown)
    public void onQuickViewButtonClick() {

        List<BaseProcess> processes = sessionManager.getProcesses();
        for (BaseProcess iBaseProcess : processes) {
            // Every matching process is cleared, not only the first, before the screen closes.
            if (iBaseProcess instanceof QuickViewAccountsProcess) {
                ((QuickViewAccountsProcess) iBaseProcess).clearAccounts();
            }

        }

        finish();
    }
    //endregion
}
