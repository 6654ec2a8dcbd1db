/*
 * Drives the travel notice landing screen from a TravelNoticeProcess found in the session,
 * registering for its get, add and delete results and turning each into a LandingView call. A
 * successful fetch opens the notice list fragment when itineraries exist; otherwise it is shown as
 * an error. The presenter also owns the form process, creating it once on demand and listening for
 * its finish.
 */
package com.rensatec.compassBuzz.modules.travel_notice.presenter;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeDetailFragment;
import com.rensatec.compassBuzz.modules.travel_notice.TravelNoticeListFragment;
import com.rensatec.compassBuzz.modules.travel_notice.operations.TravelNoticeGetOperation;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeFormProcess;
import com.rensatec.compassBuzz.modules.travel_notice.process.TravelNoticeProcess;

import java.util.ArrayList;

public class TravelNoticeLandingPresenter extends BasePresenter implements TravelNoticeFormProcess.FinishListener,
TravelNoticeDetailFragment.DeleteListener, TravelNoticeProcess.DeleteListener, TravelNoticeProcess.AddListener, TravelNoticeProcess.GetListener {
    public interface LandingView extends PresenterView {
        void goBack();
        void displayMessage(String message);
        void openExternalUrl(String url);
        void closeView();
        void finishScreen();
        void displayError(String error);
    }

    private LandingView listener;
    private TravelNoticeFormProcess formProcess;
    private TravelNoticeProcess process;
    private TravelNoticeGetOperation.ItineraryList state;

    /**
     * Looks up the process under the "TravelNoticeLandingFragment" argument key, then registers
     * for all three kinds of result.
     */
    public TravelNoticeLandingPresenter(ActivityComponent injector, Bundle bundle, LandingView listener) {
        super(injector, listener);
        this.listener = listener;

        String processBundle = bundle.getString("TravelNoticeLandingFragment");
        if (processBundle != null) {
            process = (TravelNoticeProcess) sessionManager.findProcess(processBundle);
        }

        process.setGetListener(this);
        process.setAddListener(this);
        process.setDeleteListener(this);
    }

    @Override
    public void onDeleteRequested(String key) {
        process.requestDeleteNotice(key);
    }

    public void openUrl(String url) {
        listener.openExternalUrl(url);
    }

    /**
     * Caches the fetched itineraries in state; an empty result is reported through onGetError with
     * the basic list error text, so the view sees it the same way as a failed fetch.
     */
    @Override
    public void onGetSuccess() {
        this.state = process.getDestinationDetails();
        if (state.hasItineraries()) {
            BaseFragment detailView = TravelNoticeListFragment.newInstance();
            // The presenter receives the new list fragment's lifecycle callbacks.
            detailView.setLifecycleCallbacks(this);
            fragmentNavigator.addFragmentWithBundle(detailView, process.getTag());
        } else {
            onGetError(getStringRes(R.string.TRAVEL_LIST_ERROR_BASIC));
        }
    }

    @Override
    public void onDeleteSuccess() {
        listener.goBack();
    }

    @Override
    public void onGetError(String message) {
        listener.displayError(message);
    }

    @Override
    public void onDeleteError(String errorMessage) {
        listener.displayError(errorMessage);
    }

    @Override
    public void onFinished() {
        listener.closeView();
    }

    @Override
    public void onAddSuccess() {
        listener.finishScreen();
    }

    @Override
    public void onAddError(String message) {
        listener.displayMessage(message);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Returns the form process's tag, so startFormProcess must have run first.
     */
    public String getDateText() {
        return formProcess.getTag();
    }

    public String getTitle() {
        return process.getTag();
    }

    /**
     * Re-reads the destination details from the process rather than using the cached state.
     */
    public ArrayList<TravelNoticeGetOperation.Itinerary> getNoticeItems() {
        return process.getDestinationDetails().getItineraries();
    }

    /**
     * The form process is built once with the landing process and reused afterwards; onResume2 and
     * the finish listener registration repeat on each call. startProcess resets the form's
     * subprocesses and notifies the finish listener synchronously, so this call ends in onFinished
     * and closeView.
     */
    public void startFormProcess() {
        if (formProcess == null) {
            formProcess = new TravelNoticeFormProcess(process);
        }

        if (formProcess != null) {
            formProcess.onResume2();
            formProcess.setFinishListener(this);
        }

        formProcess.startProcess();
    }

    /**
     * Cancelling refetches the notice list, whose success reopens the list fragment through
     * onGetSuccess.
     */
    public void cancelProcess() {
        process.requestGetNotices();
    }
}
