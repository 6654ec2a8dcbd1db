/*
 * Builds the overdraft protection alert editor: it inflates a layout into the base view's
 * container, binds the widgets with ButterKnife, and fills a spinner of protection options and a
 * decimal amount field from the OverdraftProtectionEditor presenter. The constructor registers
 * this view as the presenter's listener, then initViews binds the widgets and calls refresh to
 * load the options and the amount. The presenter calls onAlertRefreshed to switch the widgets
 * between their enabled and disabled states. Picking a spinner item writes the option back to the
 * presenter, and save copies the typed amount back, with empty text stored as null.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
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
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalEditText;
import com.rensatec.compassBuzz.model.alerts.CompassAlertTypeTestListOption;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.BaseAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.OverdraftProtectionEditor;

import java.util.ArrayList;

/**
 * Alert input view with an overdraft protection option spinner and an amount field.
 */

public class OverdraftProtectionAlertInputView extends BaseAlertView implements OverdraftProtectionEditor.OverdraftListener {

    /**
     * Hint label above the spinner; onAlertRefreshed sets it to the hint string when the alert is
     * enabled and to empty text when it is disabled.
     */
    @BindView(R.id.tvOverdraftProtectionSpinner)
    protected TextView tvOverdraftProtectionSpinner;

    @BindView(R.id.ODPAdvanceEditText)
    protected DecimalEditText overdraftProtectionAmount;

    @BindView(R.id.overdraftAlertLayout)
    protected LinearLayout overdraftAlertLayout;

    @BindView(R.id.overdraftProtectionSpinner)
    protected Spinner overdraftProtectionSpinner;

    /**
     * This field initializer runs after the super constructor returns and before the constructor
     * body, so it reads whatever presenter the base constructor stored. The presenter's list is
     * copied once. Spinner positions in loadOptions and itemSelected are indexes into this same
     * list, so the two stay aligned even if the presenter's list later changes.
     */
    private ArrayList<CompassAlertTypeTestListOption> options = new ArrayList<>(getPresenter().getListOptions());

    public OverdraftProtectionAlertInputView(BaseActivity activity, InputUnitSubprocess presenter, int type) {
        super(activity, presenter, type);

        // Registration happens before initViews so the presenter can reach this view through
        // onAlertRefreshed once the widgets are loaded.
        getPresenter().setListener(this);
        getPresenter().setListener(this);
        initViews();
    }
    @Override
    public void refresh() {
        // The base refresh runs first, then the spinner options, then the amount text.
        super.refresh();
        loadOptions();
        loadAmount();
    }

    @Override
    protected void onTypeAdded(Integer type) {
        // The protection type index deliberately marks nothing. Any index other than the two
        // overdraft fields clears the amount's error mark instead.
        if (OverdraftProtectionEditor.OverdraftField.PROTECTION_TYPE.index == type) {
            // the protection type spinner shows no error state
        }
        else if (OverdraftProtectionEditor.OverdraftField.PROTECTION_AMOUNT.index == type) {
            overdraftProtectionAmount.setError(true);
        }
        else {
            onClearItems();
        }
    }

    @Override
    protected void onClearItems() {
        overdraftProtectionAmount.setError(false);
    }

    @Override
    public void save() {
        super.save();

        // An empty field becomes null, so the presenter holds no amount rather than an empty
        // string.
        String amount2 = overdraftProtectionAmount.getText().toString().equals("")? null : overdraftProtectionAmount.getText().toString();
        getPresenter().setOverdraftAmountText(amount2);
    }


    //INITIALIZING VIEWS

    @SuppressLint("InflateParams")
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the container as root attaches the inflated layout to it. ButterKnife must bind
        // before setDecimalLimits and refresh, because both use the bound fields.
        View inputView = inflater.inflate(R.layout.inputview_alert_overdraft, container);
        ButterKnife.bind(this, inputView);
        overdraftProtectionAmount.setDecimalLimits(13, 2);

        refresh();
    }

    //getting the Presenter class
    public OverdraftProtectionEditor getPresenter() {
        // Narrows the shared presenter field to this view's editor type. Any other presenter type
        // yields null.
        InputUnitSubprocess presenter = this.presenter;
        if (presenter instanceof OverdraftProtectionEditor) {
            return (OverdraftProtectionEditor) presenter;
        }
        return null;
    }

    public void loadAmount() {
        OverdraftProtectionEditor presenter = getPresenter();

        overdraftProtectionAmount.setText(presenter.getOverdraftAmountText());
    }

    public void loadOptions() {
        OverdraftProtectionEditor presenter = getPresenter();

        // When the alert is disabled, the spinner keeps whatever adapter onAlertRefreshed last
        // installed, which is the single blank entry.
        if (presenter.isEnabled()) {
            /*SELECTING SPINNER OPTION*/

            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    getContext(), R.layout.item_spinner_simple_line, R.id.textView);
            // A separate layout is used for the open dropdown rows; the closed spinner uses
            // item_spinner_simple_line.
            adapter.setDropDownViewResource(R.layout.item_spinner_simple_line_dropdown);

            if (options != null) {
                for (CompassAlertTypeTestListOption option : options) {
                    adapter.add(option.getLabel());
                }
            }

            overdraftProtectionSpinner.setAdapter(adapter);
            // indexOf compares with equals. If the presenter's option is null or is not in the
            // list, the result is -1 and position 0 is selected. For example, with options [A, B,
            // C] and B selected, the spinner shows index 1.
            int selectedIndex = -1;
            if (options != null) {
                selectedIndex = options.indexOf(presenter.getSelectedOption());
            }
            if (selectedIndex == -1) {
                overdraftProtectionSpinner.setSelection(0);
            } else {
                overdraftProtectionSpinner.setSelection(selectedIndex);
            }
        }

    }

    @OnTextChanged(value = R.id.ODPAdvanceEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void afterTextChanged(Editable editable) {
        // The identity check ensures only this field's own Editable clears the error marks.
        if (overdraftProtectionAmount.getEditableText() == editable) {
            onClearItems();
        }
    }

    @OnItemSelected(R.id.overdraftProtectionSpinner)
    protected void itemSelected(int position) {
        // The disabled alert's blank adapter also fires a selection; it must not touch the state.
        if (!getPresenter().isEnabled()) {
            return;
        }
        // The bounds check skips positions the list does not cover, such as the lone blank entry
        // when options is empty. The lock logic below still runs.
        if (options.size() > position) {
            CompassAlertTypeTestListOption option = options.get(position);
            getPresenter().setSelectedOption(option);
        }

        // When the presenter's overdraft alert reports alertAllOverdraft, the amount is cleared
        // both on screen and in the presenter, and the field is locked. Otherwise the field is
        // unlocked and keeps its text.
        if (getPresenter().getOverdraftAlert().alertAllOverdraft()) {
            overdraftProtectionAmount.setEnabled(false);
            overdraftProtectionAmount.setFocusable(false);
            overdraftProtectionAmount.setFocusableInTouchMode(false);
            overdraftProtectionAmount.setText("");
            overdraftProtectionAmount.clearFocus();
            getPresenter().setOverdraftAmountText(null);
        } else {
            overdraftProtectionAmount.setEnabled(true);
            overdraftProtectionAmount.setFocusable(true);
            overdraftProtectionAmount.setFocusableInTouchMode(true);
        }
    }

    @Override
    public void onAlertRefreshed(BaseAlert alert) {
        // The identity comparison makes the view react only to refreshes of its own presenter.
        if (alert == getPresenter()) {
            if (alert.isEnabled()) {
                overdraftProtectionSpinner.setEnabled(true);
                tvOverdraftProtectionSpinner.setText(getStringResource(R.string.ALERTS_SPINNER_HINT));
                // Options are reloaded here because the disabled branch replaces the spinner's
                // adapter with a blank one.
                loadOptions();
                overdraftProtectionAmount.setEnabled(true);
                overdraftProtectionAmount.setFocusable(true);
                overdraftProtectionAmount.setFocusableInTouchMode(true);

                overdraftProtectionAmount.setPrefix("$", true);
            } else {
                overdraftProtectionSpinner.setEnabled(false);
                tvOverdraftProtectionSpinner.setText("");

                // The one-entry blank adapter empties the visible spinner. itemSelected returns
                // early for it because the alert is disabled.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(
                        getContext(), R.layout.item_spinner_simple_line, new String[]{""});
                overdraftProtectionSpinner.setAdapter(adapter);
                overdraftProtectionAmount.setEnabled(false);
                overdraftProtectionAmount.setFocusable(false);
                overdraftProtectionAmount.setFocusableInTouchMode(false);
                overdraftProtectionAmount.setText("");
                overdraftProtectionAmount.clearFocus();
                // The presenter's amount is nulled too, so a later save or reload does not bring
                // back the old value.
                getPresenter().setOverdraftAmountText(null);

                overdraftProtectionAmount.setPrefix("", true);
            }
        }
    }

}
