/*
 * Presents the add-source form. The constructor finds the shared AddSourceAccountProcess by id,
 * registers as its ProcessListener and records the flow with the tracker. As the process moves
 * between steps, onNextStep redraws the step views. onSuccess pushes the confirmation fragment
 * with the process tag and the fromManageAccounts flag, so the next presenter carries on with the
 * same process.
 */
package com.rensatec.compassBuzz.modules.transfers.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.modules.transfers.AddSourceConfirmationFragment;
import com.rensatec.compassBuzz.modules.transfers.process.AddSourceAccountProcess;

public class AddSourceFormPresenter extends BasePresenter implements AddSourceAccountProcess.ProcessListener {

    /**
     * False when the argument key is absent. It is only passed on to the confirmation fragment.
     */
    private final boolean fromManageAccounts;
    private AddSourceFormView formView;
    private AddSourceAccountProcess form;

    public AddSourceFormPresenter(ActivityComponent component, Bundle args, final AddSourceFormView view) {
        super(component, view);
        formView = view;

        String id = args.getString("AddSourceFormFragment");
        fromManageAccounts = args.getBoolean("fromManageAccounts");

        if (id != null) {
            form = (AddSourceAccountProcess) sessionManager.get(id);

            if (form != null) {
                form.setProcessListener(this);
            }
        }

        // Tracked on every construction, even when no process was found.
        matTracker.trackFlow("easypt");
    }

    @Override
    public void onViewReady() {
        formView.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onSuccess() {
        if (form != null) {
            Bundle bundle = new Bundle();

            // Put only when true, so the receiving side's default of false covers the other case.
            if (fromManageAccounts) {
                bundle.putBoolean("fromManageAccounts", true);
            }

            AddSourceConfirmationFragment fragment = AddSourceConfirmationFragment.newInstance();
            // The tag lets the confirmation presenter fetch this process again from the session
            // manager.
            fragment.saveScreenId(bundle, form.getTag());
            fragment.setArguments(bundle);
            fragmentNavigator.addFragment(fragment);
        }
    }

    @Override
    public void onNextStep() {
        formView.refreshStepViews();
    }

    public interface AddSourceFormView extends BaseFormFragment.FormRefreshListener {

    }
}
