package com.rensatec.compassBuzz.modules.initialization;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.initialization.processes.CompassConfigurationProcess;
import com.rensatec.compassBuzz.modules.initialization.processes.MATConfigurationProcess;
import com.rensatec.compassBuzz.modules.login.PublicAreaActivity;

/**
 * The launcher. It loads the remote configuration, which initializes the session, and then opens
 * the public area. Every other activity returns here while the session is not initialized.
 */
public class StartActivity extends BaseActivity implements CompassConfigurationProcess.CompassConfigurationListener {

    private CompassConfigurationProcess configurationProcess;
    private MATConfigurationProcess matProcess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The logo alone is the content while the configuration loads.
        ImageView logo = new ImageView(this);
        logo.setImageResource(R.drawable.bbva_logo);
        setContentView(logo);
    }

    @Override
    protected void injectComponent(ActivityComponent component) {
        component.injectStartActivity(this);
    }

    /**
     * This is the screen that initializes the session, so it never sends itself back here.
     */
    @Override
    protected boolean isSetupPending() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created once and reused on later resumes, so onPause and onResume2 always act on the
        // same process.
        if (configurationProcess == null) {
            configurationProcess = new CompassConfigurationProcess();
            configurationProcess.setListener(this);
        }
        configurationProcess.onResume2();
        if (matProcess == null) { // the MAT codes (analytics headers) load with the configuration
            matProcess = new MATConfigurationProcess();
            // The empty listener ignores the result. This process starts only on the first resume
            // and, unlike the configuration process, is never paused.
            matProcess.setListener(() -> { });
            matProcess.onResume2();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (configurationProcess != null) {
            configurationProcess.onPause();
        }
    }

    @Override
    public void onFinished() {
        // The public area checks the outages again on its first resume.
        Intent intent = new Intent(this, PublicAreaActivity.class);
        intent.putExtra("fromStartActivity", true);
        // The launch extras are copied after the flag, so a launch extra named "fromStartActivity"
        // replaces it.
        Intent launch = getIntent();
        if (launch != null && launch.getExtras() != null) {
            intent.putExtras(launch.getExtras());
        }
        startActivity(intent);
        // Finishing takes the launcher off the back stack, so back from the public area does not
        // return here.
        finish();
    }

    @Override
    public void onConfigurationSuccess(String title, String message, String buffer) {
        // The update notice is shown by the public area, which loads the configuration again.
    }

    @Override
    public void onConfigurationUpdated(String title, String message, String buffer) {
        // As above: the public area shows the notice.
    }

    /**
     * No navigation happens here; only onFinished opens the public area.
     */
    @Override
    public void onNoConfiguration() {
    }

    @Override
    public void onError() {
        // The process has shown the error; the session stays uninitialized and this screen stays.
    }
}
