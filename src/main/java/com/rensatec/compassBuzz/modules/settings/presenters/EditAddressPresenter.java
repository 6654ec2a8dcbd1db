package com.rensatec.compassBuzz.modules.settings.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.modules.settings.addresses.EditAddressSBAProcess;

import java.util.ArrayList;

/**
 * Passes address search results and cancellations from the edit process to the view.
 */
public class EditAddressPresenter extends BasePresenter implements EditAddressSBAProcess.AddressSearchCallback
{
    private EditAddressSBAProcess editPresenter;
    private EditAddressView editAddressView;

    /**
     *
     * Injects into the sub-class of a BasePresenter the ActivityComponent, PresenterView, and the variables that belong to Android
     *
     * @param activityComponent the Component to be inherited by the BasePresenter
     * @param bundle the data received to this class
     * @param view the layout associated to this class. Used to access the interface to the UI.
     */
    public EditAddressPresenter(ActivityComponent activityComponent, Bundle bundle, EditAddressView view)
    {
        super(activityComponent, view);

        this.editAddressView = view;

        String processId = bundle.getString("EditAddressFragment");

        if (processId!= null)
        {
            editPresenter = (EditAddressSBAProcess) sessionManager.getProcess(processId);

            if (editPresenter != null)
            {
                // The presenter registers itself as the search callback, so the edit process
                // reports back here.
                editPresenter.setSearchCallback(this);
            }
        }
    }

    @Override
    public void onAddressSearchResult(boolean fromResults, ArrayList<AddressList> addressList, AddressList originalAddress)
    {
        // Throws if the view is null, because it is not checked here.
        editAddressView.onAddressEdited(fromResults,addressList,originalAddress);
    }

    @Override
    public void onAddressConfirmed()
    {
        editAddressView.onEditCancelled();
    }

    @Override
    public void onViewReady()
    {
        editAddressView.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) { visitor.visit(this); }


    public interface EditAddressView extends PresenterView
    {
        void onAddressEdited(boolean fromResults, ArrayList<AddressList> addressList, AddressList originalAddress);
        void onEditCancelled();
    }
}
