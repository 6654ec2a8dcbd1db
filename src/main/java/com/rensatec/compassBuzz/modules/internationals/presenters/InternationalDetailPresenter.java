/*
 * Loads and shows the list of international transfers for a personal or business profile, and
 * opens the detail screen for a chosen one. onViewReady creates an InternationalListProcess once.
 * bindDetail then registers this presenter before asking for the list, so onListUpdated or
 * onListError arrive here. A transfer can be opened only after the first list update has set
 * detailLoaded; the selection is stored on the process and its tag is passed to
 * InternationalDetailFragment. openHistory uses a CallHelper assigned from outside through
 * PresenterHelperSetter.
 */
package com.rensatec.compassBuzz.modules.internationals.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.CallHelper;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.compass_configuration.AssistancePhone;
import com.rensatec.compassBuzz.model.internationals.InternationalTransferSummary;
import com.rensatec.compassBuzz.modules.internationals.InternationalDetailFragment;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalListProcess;

import java.util.ArrayList;

public class InternationalDetailPresenter extends BasePresenter implements InternationalListProcess.ListListener {
    private InternationalListProcess detailFlow;
    private DetailView detailView;
    /**
     * Starts as true and is only read and written through isEnabled and setEnabled.
     */
    private boolean enabled;
    private boolean detailLoaded;
    /**
     * Holds the constructor's isBusiness flag. It sets the profile on the process and the business
     * flag on the detail fragment.
     */
    private boolean fromList;

    /**
     * Package-private so PresenterHelperSetter can assign it; it must be set before openHistory is
     * called.
     */
    CallHelper helper;

    public interface DetailView extends PresenterView {
        void showSummaries(ArrayList<InternationalTransferSummary> summaries);

        void showLoading(boolean loading);

        void showMessage(String message);
    }

    public InternationalDetailPresenter(ActivityComponent injector, DetailView View, boolean isBusiness) {
        super(injector, View);
        detailView = View;
        enabled = true;
        fromList = isBusiness;
    }

    @Override
    public void onListUpdated(boolean accountsKey) {
        // Marks the data as present so openDetailFragment will act. The view's showLoading
        // receives the callback's flag unchanged.
        detailLoaded = true;
        if (detailFlow != null) {
            detailView.showSummaries(detailFlow.getTransfers());
            detailView.showLoading(accountsKey);
        }
        detailView.setLoading(true);
    }

    @Override
    public void onListError() {
        detailView.setLoading(true);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onViewReady() {
        // The null check keeps a repeated onViewReady from creating a second process. The view's
        // message is cleared on every call.
        if (detailFlow == null) {
            detailFlow = new InternationalListProcess();
            detailFlow.setBusinessProfile(fromList);
            detailFlow.onResume2();
            bindDetail();
        }
        detailView.showMessage("");
        detailView.setLoading(true);
    }

    /**
     * Asks the existing process for a new list, and the result arrives through onListUpdated.
     */
    public void loadSummary() {
        if (detailFlow != null) {
            detailFlow.refreshList();
        }
    }

    public void openHistory() {
        // The call dialog gets the customer service number, or null when none is configured.
        helper.showScheduleCallDialog(getCallContext(), null);
    }

    /**
     * The customer service number from the remote configuration, picked as the contact us screen
     * picks it (the last entry of that department wins); null when there is none.
     */
    private String getCallContext() {
        String phoneNumber = null;
        if (remoteConfig != null && remoteConfig.getAssistancePhones() != null) {
            for (AssistancePhone assistancePhone : remoteConfig.getAssistancePhones()) {
                if (getStringRes(R.string.ASSISTANCE_CUSTOMER_SERVICE).equals(assistancePhone.getDepartment())) {
                    phoneNumber = assistancePhone.getPhoneNumber();
                }
            }
        }
        return phoneNumber;
    }

    /**
     * Must run after detailFlow is set, because it is dereferenced here; onViewReady keeps that
     * order.
     */
    public void bindDetail() {
        detailFlow.setListListener(this);
        detailFlow.refreshList();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void openDetailFragment(InternationalTransferSummary summary) {
        // Taps before the first list update are ignored.
        if (detailLoaded) {
            navigator.trackEvent("btsdetail");
            detailFlow.setSelectedTransfer(summary);
            Bundle args = new Bundle();
            InternationalDetailFragment detailFragment = InternationalDetailFragment.newInstance();
            detailFragment.saveScreenId(args, detailFlow.getTag());
            detailFragment.setBusiness(fromList);
            detailFragment.setArguments(args);
            fragmentNavigator.navigateTo(detailFragment);
        }
    }
}
