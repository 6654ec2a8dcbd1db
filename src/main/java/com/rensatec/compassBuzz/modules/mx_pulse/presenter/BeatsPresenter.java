/*
 * Loads pulse entries for a view once per session. When the view is ready and the session cache is
 * empty, it starts a BeatsProcess and listens for its result. It then shows the entries and stores
 * them in the session cache, so a later onViewReady starts no new request.
 */
package com.rensatec.compassBuzz.modules.mx_pulse.presenter;

import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.mx_pulse.Beat;
import com.rensatec.compassBuzz.modules.mx_pulse.process.BeatsProcess;

import java.util.List;

public class BeatsPresenter extends BasePresenter implements BeatsProcess.BeatsListener {

    BeatsProcess process;
    private BeatsView view;

    public BeatsPresenter(ActivityComponent appComponent, BaseFragment fragment, BeatsView view) {
        super(appComponent, view);
        this.view  = view;
    }

    public interface BeatsView extends PresenterView {

        void showBeats(List<Beat> beats);

    }

    @Override
    protected void injectComponents(Visitor visitor) {
    }

    @Override
    public void onViewReady() {
        // Only load the beats when nothing has been cached yet
        if(sessionManager.getCachedBeats() == null) {
            startProcess();
        }
    }

    @Override
    public void onBeatsLoaded(List<Beat> beats) {
        // Shows first, then caches; a later onViewReady finds the cache non-null and skips
        // startProcess.
        view.showBeats(beats);
        sessionManager.cacheBeats(beats);
    }

    public void startProcess(){
        process = new BeatsProcess();
        process.onResume2();
        // The listener must be set before start, because deliverBeats calls it without a null
        // check.
        process.setListener(this);
        process.start();
    }

}
