/*
 * Runs the go-paperless settings screen. loadAccounts fetches accounts through an interactor
 * created with the presenter and passes them to the view. showAccountPicker submits a chosen
 * account list through a GoPaperlessSBAProcess, whose success callback updates the view and shows
 * a confirmation.
 */
package com.rensatec.compassBuzz.modules.settings.presenters;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.process.PaperlessAccountsInteractor;
import com.rensatec.compassBuzz.modules.settings.addresses.GoPaperlessSBAProcess;

import java.util.ArrayList;

public class PaperlessPresenter extends BasePresenter
        implements GoPaperlessSBAProcess.GoPaperlessUpdateCallback {

    private PaperlessAccountsInteractor accountsLoader;

    private PaperlessView paperlessView;

    /**
     * Created on the first showAccountPicker call and reused after that, so onResume2 and the
     * callback are set up only once.
     */
    private GoPaperlessSBAProcess accountPicker;


    public interface PaperlessView extends PresenterView{
        void onAccountsUpdated(ArrayList<CompassAccount> list);

        void showAccounts(ArrayList<CompassAccount> list);

    }

    public PaperlessPresenter(ActivityComponent component, PaperlessView presenterView) {
        super(component, presenterView);
        this.paperlessView = presenterView;
        this.accountsLoader = new PaperlessAccountsInteractor();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void onUpdateSuccess(ArrayList<CompassAccount> list) {
        paperlessView.onAccountsUpdated(list);

        alertHelper.showSuccess(getStringRes(R.string.GO_PAPERLESS_SUBMIT_UPDATED_SUCCESS));
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs after the base resume handling: it marks data as loaded, then turns the loading
        // state on.
        paperlessView.onDataLoaded();
        paperlessView.setLoading(true);
    }

    public void loadAccounts(){
        // On success the view gets the list and loading is turned on. On error only an alert is
        // shown, and the view's loading state is left unchanged.
        accountsLoader.loadAccounts(new PaperlessAccountsInteractor.PaperlessAccountsCallback() {
            @Override
            public void onAccountsLoaded(ArrayList<CompassAccount> accountList) {
                paperlessView.showAccounts(accountList);
                paperlessView.setLoading(true);
            }

            @Override
            public void onError(String errorMsg) {
                alertHelper.showError(errorMsg);
            }
        });
    }

    public void showAccountPicker(ArrayList<CompassAccount> accountList){
        if (accountPicker == null) {
            accountPicker = new GoPaperlessSBAProcess();
            accountPicker.onResume2();
            accountPicker.setUpdateCallback(this);
        }
        accountPicker.startPaperlessUpdate(accountList);
    }

}
