/*
 * Backs the screen that files an e-bill for a payee. The constructor takes the make-payment
 * process from the session by the bundle's key, but only if it has that type; it then registers as
 * the process's e-bill listener and resumes it. submitEbill hands the file's path and types to the
 * process. The result comes back through onEbillFileResult: success can flag a session refresh and
 * then finishes the screen with OK, while failure shows the returned message.
 */
package com.rensatec.compassBuzz.modules.bill_payments.presenter;

import android.os.Bundle;

import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;

public class EbillPaymentPresenter extends BasePresenter implements MakeBillPaymentProcess.EbillFileListener {

    public interface EbillView extends PresenterView {

    }

    private EbillView view;
    private boolean resetOnSuccess;
    /**
     * Stays null when the key is missing or the stored process is of another type. getPayee and
     * submitEbill need it set.
     */
    private MakeBillPaymentProcess presenter;

    public EbillPaymentPresenter(ActivityComponent component, Bundle bundle, EbillView view, boolean resetOnSuccess) {
        super(component, view);

        this.view = view;
        this.resetOnSuccess = resetOnSuccess;

        String key = bundle.getString("FileEbillFragment");
        if (key != null) {
            BaseProcess process = sessionManager.findProcess(key);
            // The instanceof test guards the cast, so a different process type leaves the
            // presenter without a process rather than failing here.
            if (process instanceof MakeBillPaymentProcess) {
                presenter = (MakeBillPaymentProcess) process;
                if (presenter != null) {
                    presenter.setEbillListener(this);
                    presenter.onResume2();
                }
            }
        }
    }

    @Override
    public void onEbillFileResult(boolean success, String errorMsg) {
        if (success) {
            if (resetOnSuccess) {
                // Marks a refresh as pending only when the constructor's resetOnSuccess was true,
                // and does so before the screen is finished.
                sessionManager.setRefreshPending(true);
            }
            navigator.finishWithOk();
        } else {
            alertHelper.showError(errorMsg);
        }
    }

    public FiservPayee getPayee() {
        return presenter.getPayee();
    }

    public void submitEbill(String filePath, String imageType, String fileType) {
        // Registers again before loading, so the result reaches this presenter even if another
        // listener was set on the shared process since construction.
        presenter.setEbillListener(this);
        presenter.loadEbillFile(filePath, imageType, fileType);
    }

    @Override
    public void onViewReady() {
        view.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }
}
