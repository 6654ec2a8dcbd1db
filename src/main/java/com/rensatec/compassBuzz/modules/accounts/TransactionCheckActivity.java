/*
 * Full-screen host for TransactionCheckFragment that copies the processId extra into the
 * fragment's arguments and closes itself based on orientation. An OrientationWatcher, running only
 * between onResume and onPause, reports portrait or landscape. The first landscape report marks
 * the session active, while a portrait report clears it, so the next landscape report finishes the
 * activity.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.tools.view.OrientationWatcher;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class TransactionCheckActivity extends BaseActionBarActivity
        implements OrientationWatcher.OrientationCallback {

    private String processId;

    /**
     * Null until the first orientation report; the tri-state tells a first landscape report apart
     * from one that follows portrait.
     */
    private Boolean sessionActive;

    private OrientationWatcher orientationHelper;

    @Override
    public void injectComponent(@NonNull ActivityComponent component) {
        component.injectTransactionCheckActivity(this);
    }

    @Override
    public void onPortrait() {
        sessionActive = false;
    }

    @Override
    public void onLandscape() {
        // Example: landscape sets true and stays; portrait sets false; the next landscape
        // finishes.
        if (sessionActive == null) {
            sessionActive = true;
        }
        if (!sessionActive) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than through the default back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notoolbar_fragment_container);
        ButterKnife.bind(this);

        Intent i = getIntent();
        if (i != null && i.getExtras() != null) {
            // processId stays null without extras and is still passed to saveScreenId.
            processId = getIntent().getExtras().getString("processId");
        }
        orientationHelper = new OrientationWatcher(this, this);
        Bundle args = new Bundle();
        TransactionCheckFragment frag = TransactionCheckFragment.newInstance();
        frag.saveScreenId(args, processId);
        frag.setArguments(args);
        showFragment(frag);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (orientationHelper != null) {
            // Disabled while paused so orientation callbacks never reach a background activity.
            orientationHelper.disable();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (orientationHelper != null) {
            orientationHelper.enable();
        }
    }
}
