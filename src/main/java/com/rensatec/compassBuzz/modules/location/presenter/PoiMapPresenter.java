/*
 * Connects a map screen to a PoiMapProcess. The constructor creates the process, registers this
 * presenter as its listener, and requests debit cards only when the session reports a logged-in
 * user. loadPois forwards search criteria to the process. Loaded points of interest come back
 * through onPoisLoaded, are wrapped in a PoiListHandler and sent through the injected dispatcher
 * before the view's progress indicator is hidden. Card results are only cached for getDebitCards,
 * and error messages go straight to the view.
 */
package com.rensatec.compassBuzz.modules.location.presenter;

import com.rensatec.compassBuzz.commons.tools.rows.ClientFlags;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.location.GeoLocationPoi;
import com.rensatec.compassBuzz.modules.location.process.PoiMapProcess;
import com.rensatec.compassBuzz.modules.location.remote.PoiListHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PoiMapPresenter extends BasePresenter implements PoiMapProcess.PoiMapListener {

    /**
     * Set by injection, not by the constructor, and onPoisLoaded uses it, so injection must be
     * done before any POI result arrives.
     */
    @Inject
    ClientFlags dispatcher;
    private PoiMapView view;
    private PoiMapProcess process;
    private List<DebitCard> debitCards;

    public PoiMapPresenter(ActivityComponent component, PoiMapView view) {
        super(component, view);
        this.view = view;
        // initProcess has to run before refreshDebitCards, because the refresh does nothing while
        // process is still null.
        initProcess();
        if (sessionManager.isUserLoggedIn()) {
            refreshDebitCards();
        }
    }

    @Override
    protected void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onDebitCardsLoaded(List<DebitCard> debitCards) {
        // Replaces the cached list wholesale, so getDebitCards returns null until the first
        // successful card load.
        this.debitCards = debitCards;
    }

    public List<DebitCard> getDebitCards() {
        return debitCards;
    }

    public void initProcess(){
        this.process = new PoiMapProcess();
        this.process.setListener(this);
    }

    public void refreshDebitCards(){
        if (process != null) {
            process.loadDebitCards();
        }
    }

    @Override
    public void onPoisLoaded(ArrayList<GeoLocationPoi> pois) {
        PoiListHandler result = new PoiListHandler();

        result.setPois(pois);
        // The result is dispatched first and the progress indicator is hidden only afterwards.
        dispatcher.dispatch(result);
        view.hideProgress();

    }

    @Override
    public void onError(String errorMessage) {
        view.showError(errorMessage);
    }

    public void loadPois(boolean loadCompassAtms, boolean loadAllOthersAtms, boolean isBranches, boolean loadSevenAtms,
                         String latitude, String longitude, Integer zoom, String query) {
        // Relies on the process created in the constructor; results arrive later through the
        // listener methods above.
        process.fetchPois(loadCompassAtms, loadAllOthersAtms, isBranches, loadSevenAtms, latitude, longitude, zoom, query);
    }

    public interface PoiMapView extends PresenterView {
        void showError(String errorMessage);
        void hideProgress();
    }
}
