/*
 * Runs the holidays loading process and tells the view when it is done. startInitialization
 * creates the process, registers this presenter as listener and starts it, and onHolidaysLoaded
 * then marks the view finished.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.ui;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.initialization.processes.HolidaysProcess;

public class InitializationPresenter extends BasePresenter implements HolidaysProcess.HolidaysListener {

    private HolidaysProcess initializationProcess;
    private InitializationView initializationView;

    public InitializationPresenter(ActivityComponent component, InitializationView view) {
        super(component, view);
        this.initializationView = view;
    }

    @Override
    public void onHolidaysLoaded() {
        // Only a finished state is ever reported. Nothing here sets it back to false.
        initializationView.setProcessFinished(true);
    }

    @Override
    public void injectComponents(Visitor component) {
        component.visit(this);
    }

    public void startInitialization() {
        // Each call builds a new process and replaces the reference, so calling twice starts a
        // second load.
        initializationProcess = new HolidaysProcess();
        initializationProcess.setListener(this);
        initializationProcess.onResume2();
    }

    public interface InitializationView extends PresenterView {

        void setProcessFinished(boolean finished);

    }

}
