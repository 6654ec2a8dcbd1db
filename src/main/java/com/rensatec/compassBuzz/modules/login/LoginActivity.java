/*
 * Hosts the login screens in one fragment container and picks the first screen from the launching
 * intent. "enroll" in the action extra shows enrollment, "question" shows the security question,
 * and any other action or none shows the validation screen. A LoginProcess is taken from
 * sessionManager by the tag in the process extra, or a new one is created, and its tag goes to the
 * enrollment and question fragments. Child results go first to the shown fragment; OK and CANCELED
 * are then returned to the caller and close the activity. Closing plays a slide-down animation and
 * resets DeepLinkHandler.
 */
package com.rensatec.compassBuzz.modules.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.enrollment.EnrollSignOnFragment;
import com.rensatec.compassBuzz.modules.login.process.LoginProcess;

/**
 * Activity that hosts the login flow: validation, enrollment or security question.
 */

public class LoginActivity extends BaseActionBarActivity {

    /**
     * Set in onCreate before any fragment is shown, since the show methods read its tag.
     */
    private LoginProcess loginProcess;
    /**
     * When true, onResume shows the security question once and clears the flag.
     */
    private boolean showSecurityOnResume = false;
    private String action;


    private void showEnrollFragment() {
        Bundle bundle = new Bundle();
        // The intent extras are copied into a new bundle. saveScreenId then receives that bundle
        // with the process tag before it becomes the fragment arguments.
        if (getIntent().getExtras() != null) {
            bundle.putAll(getIntent().getExtras());
        }
        EnrollSignOnFragment enrollSignOnFragment = EnrollSignOnFragment.newInstance();
        enrollSignOnFragment.saveScreenId(bundle, loginProcess.getTag());
        enrollSignOnFragment.setArguments(bundle);
        showFragment(enrollSignOnFragment);
    }

    private void showSecurityQuestionFragment() {
        Bundle bundle = new Bundle();
        if (getIntent().getExtras() != null) {
            bundle.putAll(getIntent().getExtras());
        }
        SecurityQuestionFragment fragment = new SecurityQuestionFragment();
        fragment.saveScreenId(bundle, loginProcess.getTag());
        fragment.setArguments(bundle);
        showFragment(fragment);
    }

    private void showValidateFragment() {
        ValidateFragment fragment = ValidateFragment.newInstance();
        // Unlike the other screens, this one gets the extras as they are, which may be null, and
        // no process tag is added.
        fragment.setArguments(getIntent().getExtras());

        showFragment(fragment);
    }

    @Override public void injectComponent(ActivityComponent applicationComponent) {
        applicationComponent.injectLoginActivity(this);
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override public void finish() {
        super.finish();
        // The exit animation runs on every finish, including those in onActivityResult, and the
        // deep link state is reset afterwards.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
        DeepLinkHandler.reset();
    }

    /**
     * The shown fragment gets each result first (the answered question's OK signs on there). A
     * child result of OK or CANCELED is passed to the caller and closes login; other codes keep it
     * open.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode == RESULT_CANCELED) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override public void onBackPressed() {
        // The navigator is told first, then the default back handling runs, then the deep link
        // state is cleared.
        navigator.back();
        super.onBackPressed();
        DeepLinkHandler.reset();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the activity enters sliding up from the bottom.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);

        String tag = null;
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            tag = bundle.getString("process", null);
            action = bundle.getString("action", null);
        }

        // Reuse a running login process when the caller passed its tag
        if (tag != null) {
            loginProcess =  (LoginProcess) sessionManager.getProcess(tag);
        }

        // Reached when there was no tag or sessionManager had no process under it. The new process
        // gets onResume2 before any fragment uses it.
        if (loginProcess == null) {
            loginProcess = new LoginProcess();
            loginProcess.onResume2();
        }

        // Action "question" shows the security question, while an unknown action such as "x" falls
        // to validation, the same as no action.
        if(!StringUtils.isEmpty(action)){
            switch(action){
                case "enroll":
                    showEnrollFragment();
                    break;
                case "question":
                    showSecurityQuestionFragment();
                    break;
                default:
                    showValidateFragment();
                    break;
            }
        }else{
            showValidateFragment();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The flag is cleared first, so the question is shown once each time the flag is set, not
        // on every resume.
        if (showSecurityOnResume) {
            showSecurityOnResume = false;
            Bundle bundle = new Bundle();
            if (getIntent().getExtras() != null) {
                bundle.putAll(getIntent().getExtras());
            }

            SecurityQuestionFragment fragment = SecurityQuestionFragment.newInstance();
            fragment.saveScreenId(bundle, loginProcess.getTag());
            fragment.setArguments(bundle);
            showFragment(fragment);
        }
    }
}
