/*
 * Runs the two remote operations behind the POI map, a POI search and a debit card list, and turns
 * their completion notifications into PoiMapListener calls. fetchPois and loadDebitCards only
 * start operations. Results come back later through notificationPosted, which matches on the
 * operation id resolved by the base class. The listener should be set before starting an
 * operation, since notificationPosted reports through whatever listener is set at that moment.
 */
package com.rensatec.compassBuzz.modules.location.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.location.GeoLocationPoi;
import com.rensatec.compassBuzz.modules.accounts.operations.DebitCardListOperation;
import com.rensatec.compassBuzz.modules.location.remote.AtmGeoLocationOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.List;

public class PoiMapProcess extends BaseProcess {

    private PoiMapListener listener;

    public interface PoiMapListener{
        void onPoisLoaded(ArrayList<GeoLocationPoi> pois);
        void onDebitCardsLoaded(List<DebitCard> debitCards);
        void onError(String errorMessage);
    }

    public PoiMapProcess() {
        // Appending the current time in milliseconds gives instances created at different moments
        // different tags.
        super.setTag("PoiMapProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject15(this);
    }

    public void loadDebitCards() {
        // Card loading goes through the flagged execution path with a true flag, while fetchPois
        // uses plain executeOperation.
        DebitCardListOperation operation = new DebitCardListOperation(app, null, true, true);
        executeOperationWithFlag(operation, true);
    }

    public void setListener(PoiMapListener listenerPoiMap) {
        this.listener = listenerPoiMap;
    }


    public void fetchPois(boolean loadCompassAtms, boolean loadAllOthersAtms, boolean isBranches, boolean loadSevenAtms,
                          String latitude, String longitude, Integer zoom, String query) {
        AtmGeoLocationOperation operation = new AtmGeoLocationOperation(app, loadCompassAtms, loadAllOthersAtms, isBranches,
                loadSevenAtms, latitude, longitude, zoom, query);
        executeOperation(operation);
    }

    @Override
    public String notificationPosted(String notificationType, Object params) {
        // The base class resolves the notification to an operation id, and that id is returned
        // unchanged at the end.
        final String opId = super.notificationPosted(notificationType, params);

        switch (opId) {
            case "ATMGeoLocationOperation":
                final JSONParser jsonResult = JSONParserResponse.getJSONParser(params);

                // The parsed result is used only when it is the POI operation itself; any other
                // type is ignored and the listener hears nothing.
                if (jsonResult instanceof AtmGeoLocationOperation) {
                    AtmGeoLocationOperation result = (AtmGeoLocationOperation) jsonResult;
                    if (!result.hasError()) {
                        listener.onPoisLoaded(result.getPois());
                    } else {
                        // The error text is read through the parser reference, which is the same
                        // object as the cast result.
                        listener.onError(jsonResult.getErrorMessage());
                    }

                }
                break;
            case "DebitCardListOperation":
                JSONParser jsonParser = JSONParserResponse.getJSONParser(params);
                if (jsonParser instanceof DebitCardListOperation) {
                    DebitCardListOperation result = (DebitCardListOperation)jsonParser;
                    // A failed card load is dropped silently: unlike the POI branch, no onError
                    // call is made.
                    if (!result.hasError()) {
                        listener.onDebitCardsLoaded(result.getDebitCards());
                    }
                }
                // Ids other than these two pass through the switch untouched.
                break;
        }

        return opId;
    }
}
