/*
 * Hosts the add-international-destination fragment in a container layout and builds the result
 * handed back to the caller. The launch extras become the fragment's arguments, and onCreate reads
 * FROM_TRANSFER from the saved state or the intent. finish always calls setResult with the code
 * stored through setResultCode. It also attaches the fragment's destination name when the flag is
 * set. A fragment must therefore set the code before the activity finishes, or the caller gets 0.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class AddInternationalDestinationActivity extends BaseFragmentActivity {

    /**
     * Assigned only in getDefaultFragment; finish reads the destination name from it.
     */
    private AddInternationalDestinationFragment fragment;

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    private boolean fromTransfer;

    /**
     * Stays 0 (RESULT_CANCELED) until a fragment calls setResultCode.
     */
    private int resultCode;

    @Override
    public BaseFragment getDefaultFragment() {
        Bundle bundle = getIntent().getExtras();
        fragment = AddInternationalDestinationFragment.newInstance();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectAddInternationalDestinationActivity(this);
    }

    @Override
    public void finish() {
        Intent returnIntent = new Intent();
        // Only a launch from a transfer gets the name back, under the key "fullname".
        if (this.fromTransfer) {
            Bundle bundle = new Bundle();
            bundle.putString("fullname", fragment.getDestinationName());
            returnIntent.putExtras(bundle);
        }
        // Runs on every finish, so it replaces any result set earlier, including the RESULT_OK
        // from onActivityResult.
        this.setResult(this.resultCode, returnIntent);
        super.finish();

        // Called after super.finish so the exit slides down instead of using the default
        // transition.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 closes this activity too. Otherwise an OK result is passed on, but finish
        // later overrides it with resultCode.
        if (requestCode == 0) {
            finish();
        } else if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
    }

    @Override
    protected void onCreate(Bundle savedStateBundle) {
        // Set before super.onCreate so the screen slides up while the previous one fades out.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);

        super.onCreate(savedStateBundle);

        if (savedStateBundle != null) {
            this.fromTransfer = savedStateBundle.getBoolean("FROM_TRANSFER");
        }
        // Intent extras take precedence over the saved state
        if (getIntent().getExtras() != null) {
            this.fromTransfer = getIntent().getExtras().getBoolean("FROM_TRANSFER");
        }
        setContentView(R.layout.activity_fragment_container);

        // Must follow setContentView so fragmentContainer can be found in the inflated layout.
        ButterKnife.bind(this);
    }

    public boolean isFromTransfer() {
        return this.fromTransfer;
    }


    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
