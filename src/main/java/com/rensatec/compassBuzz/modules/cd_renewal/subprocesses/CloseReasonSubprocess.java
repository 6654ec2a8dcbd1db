/*
 * Holds the close reason step: the list of reasons, filled through setReasons after a
 * CloseReasonsLoader is asked, and the reason the user picked. getReasons asks the loader whenever
 * no list is held and returns null meanwhile, and setReasons stores the result and pushes it to
 * the registered view. The summary is the selected reason's description.
 */
package com.rensatec.compassBuzz.modules.cd_renewal.subprocesses;

import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation;

import java.util.ArrayList;

public class CloseReasonSubprocess extends InputUnitSubprocess {

    private CloseReasonsLoader loader;
    private CloseReasonsView view;

    private ArrayList<GenericDropdownOperation.DropdownOption> reasons;
    private GenericDropdownOperation.DropdownOption selectedReason;



    public CloseReasonSubprocess(String nameUnit, boolean optional, OtpProcess parentProcess) {
        super(nameUnit, optional, parentProcess);
    }

    @Override
    public boolean isValid() {
        this.description = "";
        return true;
    }


    /**
     * Needs a loader whenever the list is still null; every call before setReasons asks it again.
     */
    public ArrayList<GenericDropdownOperation.DropdownOption> getReasons() {
        // Starts loading when no reasons are known yet; they arrive later through setReasons
        ArrayList<GenericDropdownOperation.DropdownOption> reasons = this.reasons;
        if(reasons == null){
            loader.loadReasons();
        }
        return reasons;
    }

    public GenericDropdownOperation.DropdownOption getSelectedReason() {
        return selectedReason;
    }

    public void setView(CloseReasonsView view) {
        this.view = view;
    }

    public void setLoader(CloseReasonsLoader loader) {
        this.loader = loader;
    }

    /**
     * A null or empty list is pushed to the view as well.
     */
    public void setReasons(ArrayList<GenericDropdownOperation.DropdownOption> reasons) {
        this.reasons = reasons;
        if(this.view!=null){
            this.view.showReasons(reasons);
        }
    }

    public void setSelectedReason(GenericDropdownOperation.DropdownOption selectedReason) {
        this.selectedReason = selectedReason;
    }

    @Override
    public String getSummary() {
        // Empty while nothing is selected.
        return null == this.selectedReason ? "" : this.selectedReason.getDescription();
    }

    @Override
    protected void notifyChanged() {
        if (this.view != null) {
            this.view.onFinished();
        }
    }

    // region Specific interfaces


    public interface CloseReasonsLoader {
        void loadReasons();
    }
    public interface CloseReasonsView {
        void onFinished();
        void showReasons(ArrayList<GenericDropdownOperation.DropdownOption> reasons);
    }


    // endregion

}
