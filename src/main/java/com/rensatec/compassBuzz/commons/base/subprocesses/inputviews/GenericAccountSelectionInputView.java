/*
 * Binds an account picker to an AccountSelectionField and keeps the picker's text and hint in step
 * with that field. The field calls back through the selection listener methods when a selection
 * changes, is cleared, accounts update or validation fails, and each path re-reads the field
 * rather than keeping its own copy. Layout and binding happen once in the constructor, before any
 * callback can touch the bound views. For the international transfer process, the destination
 * field can swap the selector for an add-recipient button, and onRefresh opens the add-destination
 * screen for a result.
 */
package com.rensatec.compassBuzz.commons.base.subprocesses.inputviews;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.transfer.form.field.AccountSelectionField;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.internationals.AddInternationalDestinationActivity;
import com.rensatec.compassBuzz.modules.internationals.InternationalDestinationAccountsFragment;
import com.rensatec.compassBuzz.modules.internationals.adddestination.AddInternationalDestinationProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.MakeInternationalSbaProcess;

import java.util.ArrayList;

public class GenericAccountSelectionInputView extends InputUnitView implements AccountSelectionField.AccountSelectionListener {

    @BindView(R.id.selectionCombo) protected TextView selectionCombo;
    @BindView(R.id.dropDownLayout) protected FrameLayout dropDownLayout;
    @BindView(R.id.floatingHint) protected TextView floatingHint;
    @BindView(R.id.fromAccountSelector) protected View fromAccountSelector;
    @BindView(R.id.addDestinationutton) protected CustomButton addAccount;
    private AccountSelectionField field;


    /**
     * The subprocess must be an AccountSelectionField; the cast fails otherwise. Registering as
     * listener before setup means callbacks can arrive once the views are bound.
     */
    public GenericAccountSelectionInputView(BaseActivity activity, InputUnitSubprocess subprocess) {
        super(activity, subprocess);
        field = (AccountSelectionField) subprocess;
        field.setSelectionListener(this);
        setup();
    }

    /**
     * loads view layout and does the binding
     */
    private void setup() {
        // Binding must come first: the binding class looks the combo up by R.id.selectionCombo, so
        // it has to run before setup reassigns that id below.
        ButterKnife.bind(this, ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.inputview_generic_account_selection, this));
        updateSummary();
        // Outside the international process the selector is always shown and the add button
        // hidden, with no id change.
        if ((field.procedureUnit instanceof MakeInternationalSbaProcess)) {
            if ((field instanceof AccountSelectionField) && field.getName().equals(getStringResource(R.string.TO_ACCOUNT))) {
                // no recipients yet: offer to add one instead of showing the selector
                if (((MakeInternationalSbaProcess) field.procedureUnit).getDestinationAccounts() != null
                    && ((MakeInternationalSbaProcess) field.procedureUnit).getDestinationAccounts().size() < 1) {
                    addAccount.setVisibility(View.VISIBLE);
                    addAccount.setText(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_FORM_TITLE));
                    fromAccountSelector.setVisibility(View.GONE);
                    return;
                }
            }
            if (field.getName().equals(getStringResource(R.string.TO_ACCOUNT))) {
                // The combo gets a distinct id per role so the to and from pickers can be told
                // apart; its click listener is already attached to the view object and is
                // unaffected.
                selectionCombo.setId(R.id.toSelectAccountDropDown);
                updateHint();
            } else {
                selectionCombo.setId(R.id.fromSelectAccountDropDown);
            }
            addAccount.setVisibility(View.GONE);
            fromAccountSelector.setVisibility(View.VISIBLE);
        } else {
            addAccount.setVisibility(View.GONE);
            fromAccountSelector.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onSelectionCleared() {
        updateSummary();
    }

    /**
     * Only an entry equal to the ACCOUNT code styles the hint as an error; any other code hides
     * it.
     */
    protected void applyAccountState(Integer errorCode) {
        if (AccountSelectionField.SelectorType.ACCOUNT.code == errorCode) {
            ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint, true);
        } else {
            hideFloatingHint();
        }
    }

    protected void hideFloatingHint() {
        ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint, false);
    }

    /**
     * The literal placeholder texts are compared ignoring case; while one is shown the floating
     * hint is emptied so the label is not duplicated.
     */
    public void updateHint() {
        if (selectionCombo.getText().toString().equalsIgnoreCase("select account")
                || selectionCombo.getText().toString().equalsIgnoreCase("select recipient") ) {
            floatingHint.setHint("");
            return;
        }
        // Any field not named TO_ACCOUNT gets the account hint, so the from field and other fields
        // share it.
        if (!field.getName().equals(getStringResource(R.string.TO_ACCOUNT))) {
            floatingHint.setHint(getStringResource(R.string.SELECT_ACCOUNT));
        } else {
            floatingHint.setHint(getStringResource(R.string.MAKE_INTERNATIONAL_TRANSFER_SELECT_RECIPIENT));
        }
    }


    /**
     * With no selection the field title is shown instead, and the hint is recomputed because it
     * depends on the combo text just set.
     */
    public void updateSummary() {
        TransferAccount selectedAccount = field.getSelectedAccount();
        String summary = selectedAccount != null ? selectedAccount.getSummary() : field.getTitle();
        selectionCombo.setText(summary);
        updateHint();
    }


    @Override
    public void onSelectionChanged() {
        updateSummary();
    }


    /**
     * Forces the selector visible and hides the add button, so a message replaces the
     * empty-recipient button state.
     */
    @Override
    public void showMessage(String message) {
        addAccount.setVisibility(View.GONE);
        selectionCombo.setText(message);
        fromAccountSelector.setVisibility(View.VISIBLE);
    }

    @Override
    public void onValidationFailed() {
        hideFloatingHint();
        ArrayList<Integer> errorCodes = field.getEntries();
        if (errorCodes != null && errorCodes.size() > 0) {
            for (int i=0; i < errorCodes.size(); i++) {
                applyAccountState(errorCodes.get(i));
            }
        }
    }

    @Override
    public void onAccountsUpdated() {
        updateSummary();
    }

    @OnClick(R.id.addDestinationutton)
    protected void onAddAccountClick() {
        // Delegates to the field instead of opening the add-destination screen directly.
        field.onRefresh();
    }

    @OnClick(R.id.selectionCombo)
    protected void onClick() {
        field.refreshAccounts();
    }


    @Override
    public void onRefresh() {
        // A new process is resumed and its tag passed in the extras under the form fragment key,
        // so the launched screen can find it; FROM_TRANSFER marks the origin.
        BaseProcess process = new AddInternationalDestinationProcess();
        process.onResume2();
        Bundle extras = new Bundle();
        extras.putString("AddInternationalDestinationFormFragment", process.getTag());
        extras.putBoolean("FROM_TRANSFER", true);
        Intent myIntent = new Intent(activity, AddInternationalDestinationActivity.class);
        myIntent.putExtras(extras);
        // The request code lets the result be matched by the code that handles
        // ADD_DESTINATION_REQUEST_CODE.
        BuzzApplication.from(activity).getMessageDisplayer().startActivityForResult(myIntent, InternationalDestinationAccountsFragment.ADD_DESTINATION_REQUEST_CODE);
    }
}
