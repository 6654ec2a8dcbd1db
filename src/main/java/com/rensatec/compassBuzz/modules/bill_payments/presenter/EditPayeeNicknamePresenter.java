/*
 * Edits a payee's nickname through a PayeeModifyProcess taken from the session by the id in the
 * extras. The flow runs in a set order: saveNickname asks the process to modify the payee,
 * onNicknameChanged clears the app's cached payees and reloads the list through its own
 * PayeeListProcess2, and onPayeeListLoaded shows a success message and pops the back stack.
 */
package com.rensatec.compassBuzz.modules.bill_payments.presenter;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListProcess2;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeModifyProcess;

public class EditPayeeNicknamePresenter extends BasePresenter implements
        PayeeModifyProcess.NicknameListener,
        PayeeListProcess2.PayeeListCallback {

    private PayeeModifyProcess payeeModel;
    private PayeeListProcess2 nicknameModel;
    private EditPayeeNicknameCallbacks callbacks;

    public EditPayeeNicknamePresenter(ActivityComponent activityComponent, Bundle extras, EditPayeeNicknameCallbacks callbacks) {
        super(activityComponent, callbacks);
        this.callbacks = callbacks;

        final String id = extras.getString("EditPayeeNicknameFragment");
        if(id != null) {
            // Only a PayeeModifyProcess is accepted. Any other process leaves payeeModel null, and
            // the methods that read the payee then need it set.
            final BaseProcess process = sessionManager.getProcess(id);

            if(process instanceof PayeeModifyProcess) {
                payeeModel = (PayeeModifyProcess) process;
                payeeModel.setNicknameListener(this);
                payeeModel.onResume2();
            }
        }

        // Always created here, separate from the session process, and resumed so it can load the
        // payee list after a rename.
        nicknameModel = new PayeeListProcess2();
        nicknameModel.onResume2();
    }

    @Override
    public void onViewReady() {
        callbacks.refresh();
    }

    @Override
    protected void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public String getCurrentNickname() {
        return payeeModel.getPayee().getNickName();
    }

    public void saveNickname(final String newNickname) {

        // An empty nickname shows an error and sends nothing. Any other text is tracked and sent
        // with the current payee.
        if(newNickname.isEmpty()) {
            alertHelper.showError(getStringRes(R.string.BILL_PAY_EDIT_PAYEE_NICKNAME_ERROR_EMPTY));

        } else {
            analyticsTracker.trackInternalLink("update payee nickname", "bill pay:manage bill pay payees:payee details:edit payee nickname");
            payeeModel.modifyPayee(payeeModel.getPayee(), newNickname);
        }
    }

    @Override
    public void onNicknameChanged(final String payee) {
        // The cache is cleared before the reload, so the list that comes back holds the new
        // nickname.
        application.getPayeesState().clearPayees();
        nicknameModel.setPayeeListCallback(this);
        nicknameModel.loadPayeeList(payeeModel.getPayee());
    }

    @Override
    public void onPayeeListLoaded() {
        // Success is shown only after the payee list has reloaded, and then the screen closes.
        application.getMessenger().showMessage(getStringRes(R.string.BILL_PAY_EDIT_PAYEE_NICKNAME_SUCCESS));
        activity.getSupportFragmentManager().popBackStack();
    }

    public interface EditPayeeNicknameCallbacks extends PresenterView {

    }
}
