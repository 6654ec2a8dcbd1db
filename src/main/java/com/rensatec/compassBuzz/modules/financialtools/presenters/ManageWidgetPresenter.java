/*
 * Asks the financial tools controller for a widget url and hands it to the view through
 * Callback.onSelected. loadManageWidget creates the controller on first use and registers this
 * presenter as its listener. It then picks the widget id from the session: the institutions widget
 * when managing institutions is available, otherwise the master widget. Results come back through
 * onResult, including null after an error.
 */
package com.rensatec.compassBuzz.modules.financialtools.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.financialtools.process.FinancialToolsController;

public class ManageWidgetPresenter extends BasePresenter implements FinancialToolsController.FinancialToolsListener {

    private Callback callback;
    /**
     * Created on the first load and reused afterwards, so repeated loads share one controller and
     * its tag.
     */
    private FinancialToolsController widgetProcess;


    public interface Callback extends PresenterView {
        void onSelected(String url);
    }

    public ManageWidgetPresenter(ActivityComponent activityComponent, Bundle state, Callback callback) {
        super(activityComponent, callback);
        this.callback = callback;
    }

    @Override
    public void onResult(String url) {
        callback.onSelected(url);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public void loadManageWidget() {
        if (widgetProcess == null) {
            widgetProcess = new FinancialToolsController();
            widgetProcess.onResume2();
        }
        // Set on every call, not only on creation, so the listener is in place before
        // startOperation sends the request.
        widgetProcess.setListener(this);
        if(sessionManager.isManageInstitutionsAvailable()){
            widgetProcess.startOperation("MANAGE_INSTITUTIONS_WIDGET");
        }else{
            widgetProcess.startOperation("MOBILE_MASTER_WIDGET");
        }
    }


}
