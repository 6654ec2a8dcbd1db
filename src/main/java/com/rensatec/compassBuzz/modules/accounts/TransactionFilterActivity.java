/*
 * Hosts the transaction filter form in a fragment container with no toolbar. It passes the form
 * the filter string found in the launching intent's extras under the key
 * "TransactionFilterActivity".
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class TransactionFilterActivity extends BaseActionBarActivity {

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectTransactionFilterActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK, whether or not the filter form was used.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The new screen slides up from the bottom while the previous one fades out.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notoolbar_fragment_container);

        ButterKnife.bind(this);

        //ARGUMENTOS
        String filterString = getIntent().getExtras().getString("TransactionFilterActivity");

//PREPARE FRAGMENT
        Bundle args = new Bundle();
        TransactionFilterFormFragment fragment = TransactionFilterFormFragment.newInstance();
        // The filter string is written into args before the bundle is attached to the fragment.
        fragment.saveScreenId(args, filterString);
        fragment.setArguments(args);

        showFragment(fragment);
    }
}
