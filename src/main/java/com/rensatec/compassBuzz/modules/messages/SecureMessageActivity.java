/*
 * Hosts the secure-message form in one fragment container. onCreate copies the launching intent's
 * extras into fields. getDefaultFragment then builds a SecureMessageFormFragment either from those
 * fields or from the raw extras. Activity results are passed on to whichever fragment the
 * navigator currently shows. Opening and closing use vertical slide animations, and the soft
 * keyboard is kept hidden on each resume.
 */
package com.rensatec.compassBuzz.modules.messages;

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

/**
 * declares the SecureMessageActivity Activity
 */
public class SecureMessageActivity extends BaseFragmentActivity {

    @BindView(R.id.fragmentContainer)
    RelativeLayout fragmentContainer;

    /**
     * Form state copied from the intent extras in onCreate; with no extras each keeps its Java
     * default (0, null, false).
     */
    private int defaultSubject;
    private String selectedAccountNumber;
    private boolean isReplyMsg;
    private boolean isOutBox;
    /**
     * Read only when no account number was supplied, so it stays false whenever
     * selectedAccountNumber is set.
     */
    private boolean fromSecureMessage;
    private String cardNumber;

    @Override
    public BaseFragment getDefaultFragment() {
        SecureMessageFormFragment fragmentReacquired;

        // A new bundle is built when an account number exists or the flag is set; otherwise the
        // intent extras are handed over unchanged and may be null.
        if (selectedAccountNumber != null || fromSecureMessage) {

            //se setea el bundle para pasar info de formulario (numero de cuenta, si es replica, ,etc)

            Bundle bundle = new Bundle();
            bundle.putBoolean("comesFromSecureMessage", false);
            bundle.putInt("defaultSubject", defaultSubject);
            bundle.putBoolean("isReplyMsg", isReplyMsg);
            bundle.putBoolean("isOutBox", isOutBox);
            // The account number and the flag are alternatives: with no number the flag is stored
            // under the fragment class-name key, otherwise only the number is stored.
            if (selectedAccountNumber == null) {
                bundle.putBoolean("SecureMessageFormFragment", fromSecureMessage);
            } else {
                bundle.putString("selectedAccountNumber", selectedAccountNumber);
            }
            bundle.putString("cardNumber", cardNumber);

            fragmentReacquired = SecureMessageFormFragment.newInstance();
            fragmentReacquired.setArguments(bundle);

        } else {
            fragmentReacquired = SecureMessageFormFragment.newInstance();
            fragmentReacquired.setArguments(getIntent().getExtras());

        }

        return fragmentReacquired;

    }

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectSecureMessageActivity(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the slide-down replaces the default exit animation.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are relayed by hand so the visible fragment also receives them; nothing is
        // relayed when no fragment is current.
        BaseFragment fragment = fragmentNavigator.getCurrentFragment();
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the layout is built so the slide-up is used when this screen opens.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_fragment_container);
        // Binding has to follow setContentView so fragmentContainer can be found in the inflated
        // layout.
        ButterKnife.bind(this);


        //Se añaden los parametros si existen.
        Intent mIntent = getIntent();
        if (mIntent != null) {
            Bundle bundle = mIntent.getExtras();
            if (bundle != null) {
                cardNumber = bundle.getString("cardNumber");
                // getInt returns 0 for a missing key, so an absent subject becomes 0.
                defaultSubject = bundle.getInt("defaultSubject");
                selectedAccountNumber = bundle.getString("selectedAccountNumber");
                isReplyMsg = bundle.getBoolean("isReplyMsg");
                isOutBox = bundle.getBoolean("isOutBox");
                if (selectedAccountNumber == null) {
                    fromSecureMessage = bundle.getBoolean("SecureMessageActivity");
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on each resume so that coming back to this screen does not bring up the
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

}
