/*
 * Edits a check-cleared alert: a spinner chooses one of the alert's list options and a text field,
 * limited to eight digits, holds the check number. The view reads and writes its presenter only
 * through getCheckClearedAlert. Enabling or disabling the alert arrives through onAlertRefreshed,
 * which either repopulates the spinner and unlocks the field, or swaps in a blank adapter, clears
 * the field and nulls the stored check number. When the chosen option makes the alert's check
 * settings select all checks, the number field is locked and emptied, and save stores no number.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.alerts.CompassAlertTypeTestListOption;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.BaseAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.CheckClearedAlertState;

import java.util.ArrayList;

public class CheckClearedAlertInputView extends BaseAlertView implements CheckClearedAlertState.CheckClearedListener {

    @BindView(R.id.optionsSpinner)
    protected Spinner checkClearedSpinner;

    @BindView(R.id.tvOptionsSpinner)
    protected TextView tvOptionsSpinner;

    @BindView(R.id.checkClearedEditText)
    protected CustomEditText checkClearedAmount;

    @BindView(R.id.checkClearedAlertLayout)
    protected LinearLayout checkClearedAlertLayout;

    /**
     * A copy of the alert's options, taken once when this initializer runs after the superclass
     * constructor; spinner positions index into this copy, so later changes to the alert's options
     * are not seen here.
     */
    private ArrayList<CompassAlertTypeTestListOption> options =
            new ArrayList<>(getCheckClearedAlert().getListOptions());


    public CheckClearedAlertInputView(BaseActivity activity, InputUnitSubprocess inputUnit,
                                      int iterationCode) {
        super(activity, inputUnit, iterationCode);
        // Both the check-cleared callbacks and the general alert callbacks are registered before
        // initLayout binds the views and fills them through refresh.
        getCheckClearedAlert().setCheckClearedListener(this);
        getCheckClearedAlert().setListener(this);
        initLayout();
    }

    @Override
    public void refresh() {
        super.refresh();
        populateSpinner();
        restoreAmount();
    }

    @Override
    protected void onTypeAdded(Integer type) {
        // Maps a reported field code to the amount field's error state: the type code clears the
        // error, the number code sets it, and any other code clears it through onClearItems.
        if (CheckClearedAlertState.CheckClearedField.TYPE.code == type.intValue()) {
            checkClearedAmount.setError(false);
        } else if (CheckClearedAlertState.CheckClearedField.NUMBER.code == type.intValue()) {
            checkClearedAmount.setError(true);
        } else {
            onClearItems();
        }
    }

    @Override
    protected void onClearItems() {
        checkClearedAmount.setError(false);
    }

    @Override
    public void save() {
        // After the base save, no check number is stored when all checks are selected; otherwise
        // an empty field is saved as null and any other text as typed. Example: the text "1234"
        // saves "1234" and an empty field saves null.
        super.save();

        if (getCheckClearedAlert().getCheckAlert().selectAllChecks()) {
            getCheckClearedAlert().setCheckNumber(null);
        } else {
            String value = !checkClearedAmount.getText().toString().equals("")
                    ? checkClearedAmount.getText().toString() : null;

            getCheckClearedAlert().setCheckNumber(value);
        }
    }

    public CheckClearedAlertState getCheckClearedAlert() {
        // Returns null when the presenter is not a CheckClearedAlertState.
        return presenter instanceof CheckClearedAlertState ? (CheckClearedAlertState) presenter : null;
    }

    @SuppressLint("InflateParams")
    public void initLayout() {
        // Inflates into the inherited container and binds in one step; the digit limit is set
        // before refresh writes the stored number into the field.
        ButterKnife.bind(this, ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.inputview_alert_check, container));
        checkClearedAmount.setMaxDigits(8);
        refresh();
    }

    /**
     * Restore the value for the check amount (check number)
     */
    public void restoreAmount() {
        final CheckClearedAlertState checkClearedAlert = getCheckClearedAlert();
        checkClearedAmount.setText(checkClearedAlert.getCheckNumber());
    }

    /**
     * Populates the Spinner with the option labels.
     */
    public void populateSpinner() {
        final CheckClearedAlertState checkClearedAlert = getCheckClearedAlert();
        // A disabled alert keeps whatever adapter is already set, such as the blank one from
        // onAlertRefreshed.
        if (!checkClearedAlert.isEnabled()) {
            return;
        }
        final ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<>(getContext(), R.layout.item_spinner_simple_line, R.id.textView);
        dataAdapter.setDropDownViewResource(R.layout.item_spinner_simple_line_dropdown);
        if (options != null) {
            for (CompassAlertTypeTestListOption cardName : options) {
                dataAdapter.add(cardName.getLabel());
            }
        }
        checkClearedSpinner.setAdapter(dataAdapter);
        // The stored option is looked up by equals in the copied list, and the first entry is
        // selected when it is not found. Example: a stored option at index 2 selects position 2,
        // and an unknown option selects position 0.
        int index = options == null ? -1 : options.indexOf(checkClearedAlert.getSelectedOption());
        if (index == -1) {
            checkClearedSpinner.setSelection(0);
        } else {
            checkClearedSpinner.setSelection(index);
        }
    }

    @OnTextChanged(value = R.id.checkClearedEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void afterTextChanged(Editable editable) {
        // Acts only when the changed text belongs to this field, and then clears any error shown
        // on it.
        if (checkClearedAmount.getEditableText() == editable) {
            onClearItems();
        }
    }

    @OnItemSelected(R.id.optionsSpinner)
    protected void itemSelected(int position) {
        // The disabled alert's blank adapter also fires a selection; it must not touch the state.
        if (!getCheckClearedAlert().isEnabled()) {
            return;
        }
        // Positions beyond the option list do not change the selection.
        if (options.size() > position) {
            CompassAlertTypeTestListOption selectedOption = options.get(position);
            getCheckClearedAlert().setSelectedOption(selectedOption);
        }

        // Locks and empties the number field and nulls the stored number when the check alert
        // selects all checks; otherwise the field is unlocked and its text is kept.
        if (getCheckClearedAlert().getCheckAlert().selectAllChecks()) {
            checkClearedAmount.setEnabled(false);
            checkClearedAmount.setFocusable(false);
            checkClearedAmount.setFocusableInTouchMode(false);
            checkClearedAmount.setText("");
            checkClearedAmount.clearFocus();

            getCheckClearedAlert().setCheckNumber(null);
        } else {
            checkClearedAmount.setEnabled(true);
            checkClearedAmount.setFocusable(true);
            checkClearedAmount.setFocusableInTouchMode(true);
        }
    }

    @Override
    public void onAlertRefreshed(BaseAlert alert) {
        // Refreshes for any other alert are ignored; only the alert this view edits changes its
        // widgets.
        if (alert == getCheckClearedAlert()) {
            if (alert.isEnabled()) {
                checkClearedSpinner.setEnabled(true);
                tvOptionsSpinner.setText(getStringResource(R.string.ALERTS_SPINNER_HINT));
                populateSpinner();
                checkClearedAmount.setEnabled(true);
                checkClearedAmount.setFocusable(true);
                checkClearedAmount.setFocusableInTouchMode(true);
            } else {
                // Disabling shows a single blank entry, empties and locks the field and clears the
                // stored check number, so a disabled alert carries no number.
                checkClearedSpinner.setEnabled(false);
                tvOptionsSpinner.setText("");
                ArrayAdapter<String> dataAdapter =
                        new ArrayAdapter<>(getContext(), R.layout.item_spinner_simple_line, new String[]{""});
                checkClearedSpinner.setAdapter(dataAdapter);
                checkClearedAmount.setEnabled(false);
                checkClearedAmount.setFocusable(false);
                checkClearedAmount.setFocusableInTouchMode(false);
                checkClearedAmount.setText("");
                checkClearedAmount.clearFocus();
                getCheckClearedAlert().setCheckNumber(null);
            }
        }
    }
}
