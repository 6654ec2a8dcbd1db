/*
 * Starts the travel notice flow: it prepares a TravelNoticeProcess and asks it to build account
 * items. On the process's ready signal, it tells the LandingListener the flow is finished and
 * pushes the landing fragment tagged with that process's tag.
 */
package com.rensatec.compassBuzz.modules.travel_notice.process;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.framework.process.ProcessContext;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeLandingFragment;

public class TravelNoticeLandingProcess extends ProcessContext implements TravelNoticeProcess.ReadyListener {
    @Override
    public void onReady() {
        // The listener is told before the landing fragment is added.
        listener.onFlowFinished();
        notifyLanding();
    }

    public interface LandingListener {
        void onFlowFinished();
    }

    private TravelNoticeProcess landingPresenter;
    private LandingListener listener;

    private void notifyLanding() {
        if (landingPresenter != null) {
            getApp().getFragmentNavigator().addFragmentWithBundle(TravelNoticeLandingFragment.newInstance(), landingPresenter.getTag());
        }
    }

    public void refreshView() {
        if (landingPresenter != null) {
            landingPresenter.buildAccountItems();
        }
    }

    /**
     * A null process is replaced by a new one, so landingPresenter is non-null from here on; this
     * object is then set as its ready listener.
     */
    public TravelNoticeLandingProcess(BuzzApplication application, TravelNoticeProcess presenter, LandingListener landingListener) {
        super(application);
        this.listener = landingListener;
        this.landingPresenter = presenter;

        if (landingPresenter == null) {
            landingPresenter = new TravelNoticeProcess();
        }

        if (landingPresenter != null) {
            landingPresenter.onResume2();
            landingPresenter.setReadyListener(this);
        }
    }

    /**
     * Loads the accounts and destinations; the ready signal then opens the landing screen.
     */
    public void start() {
        landingPresenter.buildAccountItems();
    }

    /**
     * Resetting repeats start, rebuilding the account items and leading again to onReady.
     */
    public void resetProcess() {
        start();
    }
}
