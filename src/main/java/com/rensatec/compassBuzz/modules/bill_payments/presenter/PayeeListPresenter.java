/*
 * Drives the payee list screen. onViewReady creates and resumes a PayeeListSbaProcess, and
 * loadPayees registers this presenter on it and reloads. Each payee change re-shows the list, and
 * it also loads the e-bill count when the menu reports a negative count. The add-company and
 * add-person actions start AddPayeeActivity with a new add process whose page listener is the list
 * process. Picking a payee stores it as selected and opens PayeeDetailFragment with the list
 * process's tag, after loading e-bill detail first when the payee has an e-bill.
 */
package com.rensatec.compassBuzz.modules.bill_payments.presenter;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.modules.bill_payments.AddPayeeActivity;
import com.rensatec.compassBuzz.modules.bill_payments.AddPayeeFragment;
import com.rensatec.compassBuzz.modules.bill_payments.PayeeDetailFragment;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.AddCompanyPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.AddPersonPayeeProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.MakeBillPaymentProcess;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.PayeeListSbaProcess;

import java.util.ArrayList;

public class PayeeListPresenter extends BasePresenter implements PayeeListSbaProcess.PayeeListListener, PayeeListSbaProcess.EbillDetailListener, PayeeListSbaProcess.PayeesLoadedListener, MakeBillPaymentProcess.ReviewListener, AddPayeeFragment.AddPayeeListener {

    public interface PayeeListView extends PresenterView {
        void showPayees(ArrayList<FiservPayee> payees);
    }

    private PayeeListView     view;
    /**
     * Assigned in onViewReady; loadPayees and the first lines of showPayeeDetail use it unchecked,
     * so they depend on onViewReady having run.
     */
    private PayeeListSbaProcess  detailPresenter;
    /**
     * Built only when an e-bill count is needed, then reused on later payee changes.
     */
    private MakeBillPaymentProcess accountPresenter;

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public PayeeListPresenter(ActivityComponent activityComponent, PayeeListView presenterView) {
        super(activityComponent, presenterView);
        this.view = presenterView;
    }

    @Override
    public void onPayeesLoaded() {
        view.refresh();
    }

    @Override
    public void addNewPerson() {
        openAddPersonPayee();
    }

    @Override
    public void onViewReady() {
        // Each call replaces the process with a fresh one, dropping any earlier selection.
        detailPresenter = new PayeeListSbaProcess();
        detailPresenter.onResume2();
    }

    @Override
    public void onResume() {
        // Only sets the loading state; loading the payees themselves happens in loadPayees.
        view.setLoading(true);
    }

    @Override
    public void onPayeesChanged() {
        if (detailPresenter != null) {
            view.showPayees(detailPresenter.getPayees());
        }
        view.setLoading(true);
        // The count is fetched only when the menu builder reports a value below zero;
        // onReviewUpdated then shows the list again.
        if (application.getMenuBuilder().getEbillCount() < 0) {
            if (accountPresenter == null) {
                accountPresenter = new MakeBillPaymentProcess();
            }
            accountPresenter.onResume2();
            accountPresenter.setReviewListener(this);
            accountPresenter.loadEbillCount();
        }
    }

    @Override
    public void onCancelled() {
        matTracker.track("payeelist");
        // Pops the activity's support fragment manager directly rather than going through
        // fragmentNavigator.
        activity.getSupportFragmentManager().popBackStack();
    }

    public void openAddCompanyPayee() {
        matTracker.track("payeecompany");
        AddCompanyPayeeProcess process = new AddCompanyPayeeProcess();
        process.onResume2();
        if (detailPresenter != null) {
            // The list process becomes the add process's page listener; AddPayeeActivity receives
            // the add process tag under "AddPayeeActivity" with request code 465.
            process.setPageListener(detailPresenter);
        }
        navigator.startActivityForResultWithExtra(AddPayeeActivity.class,
                "AddPayeeActivity", process.getTag(), 465);
    }

    @Override
    public void addCompany() {
        openAddCompanyPayee();
    }

    public void openAddPersonPayee() {
        matTracker.track("payeeperson");
        AddPersonPayeeProcess process = new AddPersonPayeeProcess();
        process.onResume2();
        if (detailPresenter != null) {
            process.setPageListener(detailPresenter);
        }
        navigator.startActivityForResultWithExtra(AddPayeeActivity.class,
                "AddPayeeActivity", process.getTag(), 465);
    }

    public void showPayeeDetail(FiservPayee fiservPayee) {
        matTracker.track("payeedetail");
        detailPresenter.setSelectedPayee(fiservPayee);
        // With an e-bill, detail is requested first and the fragment opens in onEbillDetailLoaded;
        // without one it opens at once.
        if (fiservPayee.getFiserEbill() != null) {
            detailPresenter.setEbillDetailListener(this);
            detailPresenter.requestEbillDetail(fiservPayee.getFiserEbill());
        } else {
            if (detailPresenter != null) {
                Bundle bundle = new Bundle();
                PayeeDetailFragment fragment = PayeeDetailFragment.newInstance();
                // Saving the list process tag lets PayeeDetailPresenter find the same process and
                // its selected payee.
                fragment.saveScreenId(bundle, detailPresenter.getTag());
                fragment.setArguments(bundle);
                fragmentNavigator.addFragment(fragment);
            }
        }
    }

    public void loadPayees() {
        // The indicator is shown and both listeners are attached before reload, so the reload
        // results reach this presenter.
        application.getLoadingIndicator().show();
        detailPresenter.setPayeeListListener(this);
        detailPresenter.setPayeesLoadedListener(this);
        detailPresenter.reload();
    }

    @Override
    public void onReviewUpdated() {
        if (detailPresenter != null) {
            view.showPayees(detailPresenter.getPayees());
        }
        view.setLoading(true);
    }

    @Override
    public void onEbillDetailLoaded() {
        Bundle bundle = new Bundle();
        PayeeDetailFragment fragment = PayeeDetailFragment.newInstance();
        fragment.saveScreenId(bundle, detailPresenter.getTag());
        fragment.setArguments(bundle);
        fragmentNavigator.addFragment(fragment);
    }

}
