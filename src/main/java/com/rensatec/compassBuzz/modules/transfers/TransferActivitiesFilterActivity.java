/*
 * Opens as a sliding full-screen container that shows TransferActivitiesFilterFragment for a
 * filter process held in the session manager. The process is found through the optional
 * "processId" intent extra; when the extra or the stored process is missing, no fragment is added
 * and the container stays empty. The activity slides up on open, slides down on finish, and
 * flushes matTracker on each stop.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.modules.transfers.process.TransferActivitiesFilterProcess;

public class TransferActivitiesFilterActivity extends BaseActionBarActivity
{

    /**
     * Looked up from sessionManager by id in onCreate; stays null when no process is found.
     */
    private TransferActivitiesFilterProcess filterPresenter;

    @Override
    public void injectComponent(ActivityComponent component)
    {
        component.injectTransferActivitiesFilterActivity(this);
    }

    @Override
    public void finish()
    {
        super.finish();
        // Set after super.finish so the closing slide replaces the default exit animation.
        overridePendingTransition(0, R.anim.slide_from_top_to_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The opening animation is set before super.onCreate so it applies to this activity's
        // entry.
        overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        String processId = null;
        if (bundle != null)
        {
            processId = bundle.getString("processId", null);
        }

        if(processId != null)
        {
            // The session entry is cast to TransferActivitiesFilterProcess, so the id must point
            // to an object of that type.
            filterPresenter = (TransferActivitiesFilterProcess) sessionManager.get(processId);
        }

        if (filterPresenter != null)
        {
            Bundle localBundle = new Bundle();
            TransferActivitiesFilterFragment fragment = TransferActivitiesFilterFragment.newInstance();
            // The fragment learns which process to use only through the tag saved in its argument
            // bundle.
            fragment.saveScreenId(localBundle, filterPresenter.getTag());
            fragment.setArguments(localBundle);
            showFragment(fragment);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        matTracker.flush();
    }

}
