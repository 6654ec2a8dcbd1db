/*
 * Backs the payee-add form, registering itself as the callback of the payee-add flow that the
 * session manager finds by the id under "AddPayeeFormFragment" in the arguments. When the flow
 * reports a saved payee, it returns the payee id in the activity result and finishes the activity.
 * When the flow asks for a retry, it opens a picker of found companies or people, chosen by the
 * flow type, and hands the picked entry back to the flow. onDone refreshes the view and pops the
 * back stack.
 */
package com.rensatec.compassBuzz.modules.bill_payments.presenter;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.fiserv.FiservPayeeFound;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.AddCompanyPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.AddPersonPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BasePayeeAddFlow;
import com.rensatec.compassBuzz.modules.bill_payments.selectors.FoundCompanySelectorFragment;
import com.rensatec.compassBuzz.modules.bill_payments.selectors.FoundPersonSelectorFragment;

public class AddPayeeFormFragment2 extends BasePresenter implements FoundCompanySelectorFragment.OnCompanySelectedListener, FoundPersonSelectorFragment.OnPersonSelectedListener, BasePayeeAddFlow.PayeeAddCallback {

    private BasePayeeAddFlow payeeFlow;
    private AddPayeeFormListener listener;

    public interface AddPayeeFormListener extends PresenterView {
        void closeForm();
    }

    /**
     * If the argument or the process is missing, payeeFlow stays null and the selection and retry
     * handlers do nothing.
     */
    public AddPayeeFormFragment2(ActivityComponent component, Bundle arguments, AddPayeeFormListener listener) {

        super(component, listener);

        this.listener = listener;
        String payeeProcessId = arguments.getString("AddPayeeFormFragment");

        if (payeeProcessId != null) {

            payeeFlow = (BasePayeeAddFlow) sessionManager.getProcess(payeeProcessId);
            if (payeeFlow != null) {
                payeeFlow.setCallback(this);
            }
        }
    }

    /**
     * The id is added to the activity's own intent, returned with the result code given here, and
     * the activity is then closed.
     */
    @Override
    public void onPayeeSaved(String payeeId, boolean existent) {
        activity.setResult(962, activity.getIntent().putExtra("payeeId", payeeId));
        activity.finish();
    }

    /**
     * Ignored when no flow was found.
     */
    @Override
    public void onCompanySelected(FiservPayeeFound company) {
        if (payeeFlow != null) {
            payeeFlow.onPayeeFoundSelected(company);
        }
    }

    @Override
    public void onPersonSelected(FiservPayeeFound person) {
        if (payeeFlow != null) {
            payeeFlow.onPayeeFoundRemoved(person);
        }
    }

    public String getFormTitle() {
        return payeeFlow instanceof AddPersonPayeeProcess ?
                getStringRes(R.string.ADD_PERSON_PAYEE_PROCESS_FORM_TITLE) :
                getStringRes(R.string.ADD_COMPANY_PAYEE_PROCESS_FORM_TITLE);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    /**
     * Needs a flow with found payees and a listener. The dialog follows the flow's type, and a
     * flow of neither type shows nothing. Any exception while building or showing the dialog is
     * swallowed, so none appears.
     */
    @Override
    public void onRetry() {

        if (payeeFlow != null && payeeFlow.getFoundPayees() != null && listener != null) {

            if (payeeFlow instanceof AddCompanyPayeeProcess) {

                try {

                    FoundCompanySelectorFragment dialog = FoundCompanySelectorFragment.newInstance();
                    dialog.setListener(this);
                    dialog.setCompanies(payeeFlow.getFoundPayees());
                    dialog.show(activity.getSupportFragmentManager(), dialog.getTag());

                } catch (Exception e) { }

            } else if (payeeFlow instanceof AddPersonPayeeProcess) {

                try {

                    FoundPersonSelectorFragment dialog = FoundPersonSelectorFragment.newInstance();
                    dialog.setListener(this);
                    dialog.setPersons(payeeFlow.getFoundPayees());
                    dialog.show(activity.getSupportFragmentManager(), dialog.getTag());

                } catch (Exception e) { }
            }
        }
    }

    /**
     * Without a listener neither the refresh nor the back-stack pop happens.
     */
    @Override
    public void onDone() {

        // Refresh runs before going back: the form shows the chosen payee.
        if (listener != null) {
            listener.refresh();
            activity.getSupportFragmentManager().popBackStack();
        }
    }
}
