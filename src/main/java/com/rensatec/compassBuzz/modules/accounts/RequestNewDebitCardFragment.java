/*
 * Shows the delivery address for a replacement debit card and lets the user confirm it or go
 * change it. onViewCreated reads the account and three origin flags from the arguments, then
 * builds a RequestNewCardSuccessPresenter with them and parentLayout and registers it for
 * lifecycle callbacks. The presenter talks back through the ChangeAddressView callback,
 * onChangeAddress. refresh formats the account's new-card address into two text lines. For a
 * non-consumer profile, or when the lateral menu has no change-home-address entry under settings,
 * refresh swaps the update and confirm buttons for the non-consumer confirm button.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.LateralMenuController;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.addresses.RequestNewCardAddress;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.menu.MainMenu;
import com.rensatec.compassBuzz.modules.accounts.presenters.RequestNewCardSuccessPresenter;

import java.util.List;

import javax.inject.Inject;

public class RequestNewDebitCardFragment extends BaseFragment implements RequestNewCardSuccessPresenter.ChangeAddressView {


    @BindView(R.id.updateAddressButton)
    protected CustomButton updateAddressButton;

    @BindView(R.id.deliveryAddress)
    protected TextView addressTextView;

    @BindView(R.id.deliveryAddressLine2)
    protected TextView addressTextView2;

    @BindView(R.id.confirmButton)
    protected CustomButton confirmButton;

    /**
     * Shown in place of confirmButton by refresh when the address cannot be changed here; both
     * confirm buttons lead to the same presenter call.
     */
    @BindView(R.id.confirmButtonNC)
    protected CustomButton confirmButtonNC;


    @BindView(R.id.parentLayout)
    protected LinearLayout parentLayout;

    /**
     * Assigned in onViewCreated; the click handlers below use it without a null check, so they
     * rely on the view having been created.
     */
    private RequestNewCardSuccessPresenter presenter;
    private CompassAccount account;

    /**
     * Bundle.getBoolean returns false for a missing key, so an origin flag that was not supplied
     * counts as false.
     */
    private boolean fromTransactionList;
    private boolean fromManageAccount;
    private boolean fromDashboard;

    /**
     * May be null; canChangeHomeAddress treats a null controller as having no menu items.
     */
    @Inject
    LateralMenuController menuManager;

    public static RequestNewDebitCardFragment newInstance() {
        RequestNewDebitCardFragment fragment = new RequestNewDebitCardFragment();
        return fragment;
    }

    @Override
    public Section getSection() {
        return Section.ACCOUNTS;
    }

    @Override
    public void onChangeAddress() {
        Intent intent = new Intent();
        // Finishes the host activity with result code 283 and an empty Intent, so control returns
        // to whichever activity launched it for a result.
        activity.setResult(283, intent);
        activity.finish();
    }

    @OnClick(R.id.confirmButton)
    protected void onConfirmClicked() {
        presenter.showChangeAddressDialog();
    }

    @OnClick(R.id.confirmButtonNC)
    protected void onNonConsumerConfirmClicked() {
        presenter.showChangeAddressDialog();
    }

    @OnClick(R.id.updateAddressButton)
    protected void onUpdateAddressClicked() {
        presenter.openChangeAddress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("accountKey");
            // Stays null when no arguments are supplied; refresh reads it without a null check, so
            // the arguments must carry an account.
            account = (CompassAccount) arguments.getSerializable("account");
            fromDashboard = arguments.getBoolean("fromDashboard");
            fromTransactionList = arguments.getBoolean("fromTransactionList");
            fromManageAccount = arguments.getBoolean("fromManageAccount");
        }
        // Built only after the arguments are parsed, so the presenter receives the final account
        // and flag values; the assignment keeps the same instance for the click handlers.
        setLifecycleCallbacks(presenter = new RequestNewCardSuccessPresenter(getActivityModel(), this, account, fromTransactionList, fromManageAccount, fromDashboard, parentLayout));


    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showRequestNewDebitCard(this);
    }

    @Override
    public void refresh() {
        // Example: addressLine1 "L1", addressLine2 "L2", city "C", state "S", zip "Z" gives line1
        // "L1,L2" (no space after the comma) and line2 "C, S Z".
        RequestNewCardAddress address = account.getRequestNewCardAddress();
        StringBuilder line1 = new StringBuilder();
        StringBuilder line2 =new StringBuilder();

        // Only null skips the second address line; an empty addressLine2 still adds a trailing
        // comma, and StringBuilder prints a null city, state or zip as "null".
        if(address.getAddressLine2()==null){
            line1.append(address.getAddressLine1());
            line2.append(address.getCity()).append(", ").append(address.getState()).append(" ").append(address.getZipCode());
        }else {
            line1.append(address.getAddressLine1()).append(",").append(address.getAddressLine2());
            line2.append(address.getCity()).append(", ").append(address.getState()).append(" ").append(address.getZipCode());
        }

        addressTextView.setText(line1);
        addressTextView2.setText(line2);

        // Only hides; refresh never makes the update or confirm buttons visible again, so they
        // keep their layout visibility until this branch runs.
        if(!sessionManager.getProfile().isConsumer() || !canChangeHomeAddress()){
            updateAddressButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.GONE);
            confirmButtonNC.setVisibility(View.VISIBLE);
        }
    }


    /**
     * True when any child of a SETTINGS menu entry has link type CHANGE_HOME_ADDRESS; false when
     * the menu list is null or empty, or when no SETTINGS entry has children.
     */
    public boolean canChangeHomeAddress() {
        boolean canChange = false;
        List<MainMenu> lst = menuManager != null ? menuManager.getMenuItems() : null;

        if (lst != null) {
            for (MainMenu menu : lst) {
                if (menu.getLinkItemType().equals(InternalConstants.FeatureScreen.SETTINGS) && menu.getChildrens() != null) {
                    for (MainMenu menuItem : menu.getChildrens()) {
                        // The break leaves only the switch, so the loops keep scanning after a
                        // match; once set, canChange is never reset to false.
                        switch (menuItem.getLinkItemType()) {
                            case CHANGE_HOME_ADDRESS:
                                canChange = true;
                                break;
                        }
                    }
                }
            }
        }
        return canChange;
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.REQUEST_NEW_DEBIT_CARD_DASHBOARD_ITEM);
    }

    @Override
    public String getSavedStateKey() {
        return RequestNewDebitCardFragment.class.getSimpleName();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_request_new_debit_card;
    }
}
