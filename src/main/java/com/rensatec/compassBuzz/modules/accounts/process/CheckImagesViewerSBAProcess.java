/*
 * Fetches check images for transactions of one Compass account through a lazily created
 * CheckImagesProcess, and tells its own listener when that child reports new data. loadCheckImages
 * returns whatever the child returns right away. Later updates arrive through notifyUpdate and
 * reach onImagesReady. The child is paused and resumed together with this process.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.deposits.CheckImages;

public class CheckImagesViewerSBAProcess extends BaseProcess implements CheckImagesProcess.CheckImagesListener {

    private CheckImagesListener checkImagesListener;
    private CheckImagesProcess checkImagesInteractor;
    private CompassAccount account;

    /**
     * The account is fixed at construction and used for every image request.
     */
    public CheckImagesViewerSBAProcess(CompassAccount account) {
        this.account = account;
        super.setTag("CheckImagesViewerSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (checkImagesInteractor != null) {
            // The child is paused along with this process and resumed again in onResume2.
            checkImagesInteractor.onPause();
        }
    }

    @Override
    public void onResume2() {
        super.onResume2();

        if (checkImagesInteractor != null) {
            checkImagesInteractor.onResume2();
        }
    }

    public CheckImages loadCheckImages(CompassAccountTransaction transaction,
                                       CheckImages checkImages) {
        // The child is created, resumed and wired to this listener on first use only; later calls
        // reuse it.
        if (checkImagesInteractor == null) {
            checkImagesInteractor = new CheckImagesProcess();
            checkImagesInteractor.onResume2();
            checkImagesInteractor.setListener(this);
        }
        return checkImagesInteractor.refreshCheckImages(account, transaction, checkImages);
    }

    public void setCheckImagesListener(CheckImagesListener checkImagesListener) {
        this.checkImagesListener = checkImagesListener;
    }

    @Override
    public void notifyUpdate() {
        notifyListener();
    }

    private void notifyListener() {
        // Updates that arrive with no listener set are dropped.
        if (checkImagesListener != null) {
            checkImagesListener.onImagesReady();
        }
    }

    public interface CheckImagesListener {
        void onImagesReady();
    }
}
