/*
 * Lists the offers for the offer-activation screen, using a SimpleCashBackProcess found in the
 * session by the tag in the ActivateOfferFragment extra. onViewReady builds the list from the
 * selected account's active offers, puts the selected offer first and tells the process how the
 * screen is displayed. Continue and URL clicks are reported to the process as display elements.
 * onShowContent and onOpenUrl pass results on to the view and the navigator.
 */
package com.rensatec.compassBuzz.modules.rewards.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.commons.ui.items.SimpleCashBackOfferDetailItem;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackOffer;
import com.rensatec.compassBuzz.modules.rewards.process.SimpleCashBackProcess;

import java.util.ArrayList;

public class SimpleCashBackOfferPresenter extends BasePresenter implements SimpleCashBackProcess.DisplayElementListener, SimpleCashBackOfferDetailItem.UrlClickListener{

    private OfferDetailView view;
    private ArrayList<SimpleCashBackOffer> offers;
    private SimpleCashBackProcess controller;

    public SimpleCashBackOfferPresenter(ActivityComponent component, Bundle extras, OfferDetailView view) {
        super(component, view);
        this.view = view;
        String tagFragment = extras.getString("ActivateOfferFragment");
        if (tagFragment != null) {
            controller = (SimpleCashBackProcess) sessionManager.findProcess(tagFragment);
            if (controller != null) {
                controller.setDisplayListener(this);
            }
        }

    }

    @Override
    public void onOpenUrl(String url) {

        navigator.openUrl(url);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onShowContent(String idComponent) {
        view.showMessage(idComponent);
    }

    public void onContinueClicked(String cardKey){
        // Needs a process; reports CONTINUE with the card key as its value.
        controller.requestDisplayElement(true, "CONTINUE",cardKey);
    }

    @Override
    public void onViewReady() {
        // Rebuilt on each onViewReady; stays empty when there is no process or selected account.
        offers = new ArrayList<>();
        if (controller != null) {
            if (controller.getSelectedAccount() != null) {

                if (controller.getSelectedAccount().getActiveOffersList() != null) {
                    offers.addAll(controller.getSelectedAccount().getActiveOffersList());
                }

                // The selected offer is always shown first
                if (!offers.contains(controller.getSelectedOffer()))
                    offers.add(0, controller.getSelectedOffer());

                if (controller.getSelectedAccount().getCurrentOffersList() != null
                        && controller.getSelectedAccount().getCurrentOffersList().contains(controller.getSelectedOffer())) {
                    // Example: a selected offer found in the current offers list requests EXPANDED
                    // with false; otherwise EXPANDED is requested with true.
                    controller.requestDisplayElement(false, "EXPANDED","");
                } else {
                    controller.requestDisplayElement(true, "EXPANDED","");
                }

            }
        }
        view.refresh();
    }

    public SimpleCashBackOfferDetailItem.UrlClickListener getOfferDetailListener(){
        // Returns this presenter so offer detail items send their URL clicks here.
        return this;
    }

    public SimpleCashBackOffer getOfferAt(int position) {
        // Before onViewReady, offers is null and the selected offer is returned for any position;
        // afterwards position must be a valid index.
        SimpleCashBackOffer offer = controller.getSelectedOffer();
        if (offers != null) {
            offer = offers.get(position);
        }
        return offer;
    }

    public int getOfferCount() {
        if (offers != null) {
            return offers.size();
        }
        return 0;
    }

    public int getSelectedOfferIndex() {
        if (controller != null && offers != null) {
            if (controller.getSelectedOffer() != null) {
                // After onViewReady with a selected account this always finds the offer, since it
                // was inserted if missing.
                return offers.indexOf(controller.getSelectedOffer());
            }
        }
        return 0;
    }

    @Override
    public void openUrl(String url) {
        // Reports the click as CLICKED with the URL as its value, rather than opening the URL
        // here.
        controller.requestDisplayElement(true, "CLICKED", url);
    }

    public interface OfferDetailView extends PresenterView {
        void showMessage(String s);
    }
}
