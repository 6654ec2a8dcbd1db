/*
 * Shows the new travel notice form and opens its three dialogs: a destination selector, an account
 * selector and a confirmation screen. onViewCreated first takes an OtpProcess from the session
 * manager, using the id read from the arguments under the saved-state key. It then builds a
 * TravelNoticeFormPresenter and registers it as the lifecycle callbacks. The presenter calls back
 * through the FormView methods, and every dialog reports its choices straight to that same
 * presenter. So the dialogs can only open after onViewCreated has set formPresenter.
 */
package com.rensatec.compassBuzz.modules.travel_notice;

import android.os.Bundle;
import android.view.View;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFormFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.travel_notice.operations.DestinationListOperation;
import com.rensatec.compassBuzz.modules.travel_notice.presenter.TravelNoticeFormPresenter;
import com.rensatec.compassBuzz.modules.travel_notice.subprocesses.TravelAccountsInput;

import java.util.ArrayList;

/**
 * Form for a new travel notice: dates, destinations and accounts. The form process is found under
 * the tag saved as this fragment's screen id.
 */
public class TravelNoticeFormFragment extends BaseFormFragment implements TravelNoticeFormPresenter.FormView {

    /**
     * Created in onViewCreated. Each dialog opened below gets it as listener and data source, so
     * it is null until the view exists.
     */
    private TravelNoticeFormPresenter formPresenter;

    public static TravelNoticeFormFragment newInstance() {
        return new TravelNoticeFormFragment();
    }

    @Override
    public String getSavedStateKey() {
        // onViewCreated reads the process id from the arguments under this same string, so this
        // value is also the argument key for that id.
        return "TravelNoticeFormFragment";
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    public Object getNavigationKey() {
        return application.getString(R.string.TRAVEL_NOTICE_LABEL);
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean consumed = false;
        // Only the close item is handled, and it finishes the whole hosting activity, not just
        // this fragment. Any other item leaves consumed false.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            activity.finish();
            consumed = true;
        }
        return consumed;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The form does not create its process: it takes one already held by the session manager
        // under the id from the arguments, and the cast expects an OtpProcess there.
        String processId = getArguments().getString(getSavedStateKey());
        super.presenter = (OtpProcess) sessionManager.get(processId);
        formPresenter = new TravelNoticeFormPresenter(getActivityModel(), getArguments(), this, scrollView);
        setLifecycleCallbacks(formPresenter);
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showTravelNoticeForm(this);
    }

    @Override
    public void displayDestinations(ArrayList<DestinationListOperation.Place2> destinations, String tag) {
        // Only entries that are Destination instances reach the selector. Any other kind of Place2
        // is dropped, so an input holding none of them opens an empty selector.
        ArrayList<DestinationListOperation.Destination> list = new ArrayList<>();
        for (DestinationListOperation.Place2 place : destinations) {
            if (place instanceof DestinationListOperation.Destination) {
                list.add((DestinationListOperation.Destination) place);
            }
        }
        TravelDestinationSelectorFragment fragment = TravelDestinationSelectorFragment.newInstance();
        fragment.setDestinations(list);
        // The selector reports the picked destinations to the presenter, not to this fragment.
        fragment.setSelectionListener(formPresenter);
        fragment.showDialog(activity.getSupportFragmentManager(), tag);
    }

    @Override
    public void displayAccountsScreen(String tag) {
        TravelNoticeConfirmationFragment fragment = TravelNoticeConfirmationFragment.newInstance();
        // Dates, chosen destinations and accounts are taken from the presenter when the dialog is
        // built. The confirmation then reports back to the presenter as its listener.
        fragment.setDataSource(formPresenter.getDatesSubprocessStatus());
        fragment.setSummaryItems(formPresenter.getSelectedDestinations());
        fragment.classifyAccounts(formPresenter.getAccounts());
        fragment.setListener(formPresenter);
        fragment.showDialog(activity.getSupportFragmentManager(), tag);
    }

    @Override
    public void displayAccountsSelection(ArrayList<TravelAccountsInput.SelectableAccount> accounts, String tag) {
        TravelAccountSelectorFragment fragment = TravelAccountSelectorFragment.newInstance();
        fragment.setAccounts(accounts);
        fragment.setAccountSelectionListener(formPresenter);
        // The tag passed in by the presenter names the dialog in the activity's support fragment
        // manager.
        fragment.showDialog(activity.getSupportFragmentManager(), tag);
    }
}
