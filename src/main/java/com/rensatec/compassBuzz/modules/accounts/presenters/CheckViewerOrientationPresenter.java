/*
 * Lets the landscape check view reach the check-image process that its key in the start bundle
 * ("CheckViewerOrientationFragment") names in the session. The view is refreshed once it is ready,
 * and resolveCheckImages loads a transaction's images through that process, returning null when no
 * process was found.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.deposits.CheckImages;
import com.rensatec.compassBuzz.modules.accounts.process.CheckImagesViewerSBAProcess;

/**
 * Presenter support to display a check image in landscape mode
 **/
public class CheckViewerOrientationPresenter extends BasePresenter {
    private CheckViewerOrientationView orientationView;

    private CheckImagesViewerSBAProcess checkImagesModel;

    public CheckViewerOrientationPresenter(ActivityComponent session, Bundle params, CheckViewerOrientationView view) {
        super(session, view);
        orientationView = view;
        String key = params.getString("CheckViewerOrientationFragment");
        if (key != null) {
            checkImagesModel = (CheckImagesViewerSBAProcess) sessionManager.findProcess(key);
        }
    }

    @Override
    public void onViewReady() {
        orientationView.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }
    public interface CheckViewerOrientationView extends PresenterView {

    }

    public CheckImages resolveCheckImages(CompassAccountTransaction txn, CheckImages txnImages) {
        CheckImages images = null;
        if (checkImagesModel != null) {
            images = checkImagesModel.loadCheckImages(txn, txnImages);
        }
        return images;
    }
}
