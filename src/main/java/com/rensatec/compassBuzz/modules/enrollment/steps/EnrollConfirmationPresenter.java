/*
 * Restores an enrollment process from the session registry, using an id taken from the saved-state
 * bundle, and exposes the nickname from its credentials subprocess for the confirmation screen to
 * show.
 */
package com.rensatec.compassBuzz.modules.enrollment.steps;

import android.os.Bundle;

import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollProcess;

public class EnrollConfirmationPresenter extends BasePresenter {

    private EnrollProcess confirmationProcess;

    /**
     * savedInstance must not be null, and the registry entry for the id must be an EnrollProcess,
     * or the cast throws.
     */
    public EnrollConfirmationPresenter(ActivityComponent component, Bundle savedInstance, EnrollConfirmationView baseView) {
        super(component, baseView);

        // the process is looked up by the id saved under the fragment's key
        String processId = savedInstance.getString("EnrollConfirmationFragment");
        if(processId != null){
            confirmationProcess = (EnrollProcess) sessionManager.get(processId);
            if(confirmationProcess != null){
                confirmationProcess.loadUserToken();
            }
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public interface EnrollConfirmationView extends PresenterView{

    }

    /**
     * When no process was restored, this returns an empty string rather than null.
     */
    public String getConfirmationText(){
        if(confirmationProcess != null){
            return confirmationProcess.getCredentialsSubprocess().getNickname();
        }
        return "";
    }
}
