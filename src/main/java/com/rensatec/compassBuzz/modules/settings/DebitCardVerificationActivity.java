/*
 * Hosts DebitCardVerificationFragment, giving it the intent extras as arguments along with a
 * screen id read from those extras. Activity results are forwarded to the current fragment. The
 * close item asks for confirmation; confirming flags the phone update as not completed and sets a
 * cancelled result. The screen slides up on open and down on close, and keeps the keyboard hidden
 * on every resume.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseFragmentActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class DebitCardVerificationActivity extends BaseFragmentActivity {

    //region Injections
    @Override
    public void injectComponent(ActivityComponent aActivityComponent) {
        aActivityComponent.injectDebitCardVerificationActivity(this);
    }

    //endregion BaseActivity

    //region iWantMenu

    @Override
    public void onItemSelected(IWantMenuItem anItem) {
        if (anItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            navigator.showExitWarning(this::cancelVerification);
        }
    }

    //endregion

    //region Utils
    private void cancelVerification() {
        // The flag and the cancelled result are set only after the user confirms in the exit
        // warning.
        matTracker.setFlag("phoneUpdateNotCompleted");
        setResult(RESULT_CANCELED);
    }

    //endregion
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to whichever fragment is current; with no current fragment the result is not
        // delivered anywhere.
        BaseFragment baseFragment = fragmentNavigator.getCurrentFragment();
        if (baseFragment != null) {
            baseFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    //region BaseAcitivity

    @Override
    public BaseFragment getDefaultFragment() {
        // The activity must be launched with extras; the screen id is read under a key equal to
        // this activity's name.
        String id = this.getIntent().getExtras().getString("DebitCardVerificationActivity");
        Bundle extraInfo = this.getIntent().getExtras();

        DebitCardVerificationFragment result = DebitCardVerificationFragment.newInstance();
        // The same bundle is passed to saveScreenId and then set as the arguments, so anything
        // saveScreenId stores in it travels with the fragment.
        result.saveScreenId(extraInfo, id);
        result.setArguments(extraInfo);
        return result;
    }
    //endregion

    //region CreationMethods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is hidden on entry and the window pans rather than resizes; setting this in
        // onResume reapplies it each time the screen returns.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_PAN);
    }

    //endregion
}
