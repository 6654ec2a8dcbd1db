/*
 * Shows a list alert as a titled spinner for a ListOptionAlertVariant presenter and keeps the
 * chosen option in sync with it. Construction registers the view as listener, binds and refreshes
 * the layout, then may give the spinner a different id. Unlike the plain list view, it falls back
 * to options flagged as selected and rewrites the title with the chosen label on every selection.
 * It also hides the whole layout while the alert is disabled. Labels come from a copy of the
 * options taken at construction, while positions are resolved against the presenter's live list.
 */
package com.rensatec.compassBuzz.modules.alerts.unitviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.alerts.CompassAlertTypeTestListOption;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.BaseAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.ListOptionAlert;
import com.rensatec.compassBuzz.modules.alerts.alerteditors.ListOptionAlertVariant;

import java.util.ArrayList;

public class ListCreditCardAlertInputView extends BaseAlertView implements BaseAlert.AlertStateListener {

    @BindView(R.id.listAlertLayout)
    protected LinearLayout listAlertLayout;

    @BindView(R.id.titleTextView)
    protected TextView optionTitleLabel;

    @BindView(R.id.optionsSpinner)
    protected Spinner optionsSpinner;

    /**
     * Filled after the superclass constructor and before the constructor body runs. It is not
     * updated if the presenter's list changes later.
     */
    private ArrayList<CompassAlertTypeTestListOption> options = new ArrayList<>(getPresenter().getListOptions());

    public ListCreditCardAlertInputView(BaseActivity activity, InputUnitSubprocess presenter, int alertTypeId) {
        super(activity, presenter, alertTypeId);
        getPresenter().setListener(this);
        this.bindViews();
        // Runs after bindViews because it changes the id of the bound spinner. The item-selected
        // listener is already attached to that view, so it keeps working.
        assignDaysId(alertTypeId);
    }

    @Override
    public void refresh() {
        super.refresh();
        showTitle();
        populateSpinner();
    }

    @Override
    protected void onTypeAdded(Integer added) {
        // Any field code other than OPTION calls onClearItems.
        if (ListOptionAlert.ListOptionAlertField.OPTION.code != added) {
            this.onClearItems();
        }
    }

    @Override
    public void save() {
        super.save();

        int selectedPosition = optionsSpinner.getSelectedItemPosition();
        // Uses the presenter's live list. A position outside it (-1 with nothing selected, or any
        // position of an empty list) leaves the selection as it is.
        if (selectedPosition >= 0 && selectedPosition < getPresenter().getListOptions().size()) {
            getPresenter().setSelectedOption(getPresenter().getListOptions().get(selectedPosition));
        }
    }

    @SuppressLint("InflateParams")
    public void bindViews() {
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates into the container and binds before refresh, which needs the title and spinner
        // fields.
        View mainView = inflater.inflate(R.layout.inputview_alert_list, this.container);
        ButterKnife.bind(this, mainView);
        this.refresh();
    }

    public ListOptionAlertVariant getPresenter() {
        // Null when the presenter is of another type; the constructor, save, populateSpinner and
        // showTitle dereference the result without a check.
        return this.presenter instanceof ListOptionAlertVariant ? (ListOptionAlertVariant) this.presenter : null;
    }

    public void populateSpinner() {
        if(getPresenter().isEnabled()) {
            ArrayAdapter spinnerAdapter = new ArrayAdapter(this.getContext(), R.layout.item_spinner_simple_line, R.id.textView);
            spinnerAdapter.setDropDownViewResource(R.layout.item_spinner_simple_line_dropdown);

            if (options != null) {
                for (CompassAlertTypeTestListOption listOption : options) {
                    spinnerAdapter.add(listOption.getLabel());
                }
            }

            optionsSpinner.setAdapter(spinnerAdapter);

            // A stored option found in the live list takes precedence over any flagged option.
            int found = getPresenter().getListOptions().indexOf(getPresenter().getSelectedOption());
            if (found == -1) {
                optionsSpinner.setSelection(0);
                // No stored selection: fall back to the options flagged as selected
                for (int i = 0; i < getPresenter().getListOptions().size(); i++){
                    if (getPresenter().getListOptions().get(i).isSelected()){
                        optionsSpinner.setSelection(i);
                    }
                }
            } else {
                optionsSpinner.setSelection(found);
            }
        }
    }

    public void showTitle() {
        ListOptionAlertVariant presenter = getPresenter();
        // Writes the raw label; itemSelected later replaces it with a formatted version.
        optionTitleLabel.setText(presenter.getLabel());
    }

    public void assignDaysId(int alertTypeId){
        // Alert type 65 gives the spinner the days dropdown id
        if (alertTypeId == 65){
            optionsSpinner.setId(R.id.daysDrpDwn);
        }

    }

    @OnItemSelected(R.id.optionsSpinner)
    protected void itemSelected(int position) {
        ListOptionAlertVariant presenter = getPresenter();
        // There is no isEnabled check here, so a selection made while the alert is disabled still
        // reaches the presenter when its position lies within the live list.
        if (getPresenter() != null) {
            ArrayList<CompassAlertTypeTestListOption> optionsList = presenter.getListOptions();
            if (optionsList != null) {
                if (optionsList.size() > position) {
                    CompassAlertTypeTestListOption o = optionsList.get(position);
                    if (o != null) {
                        presenter.setSelectedOption(o);
                        // The presenter's label serves as the format pattern, with the selected
                        // spinner text as its argument; a label "Every %s" with "Friday" chosen
                        // reads "Every Friday".
                        optionTitleLabel.setText(String.format(presenter.getLabel(), optionsSpinner.getSelectedItem().toString()));
                    }
                }
            }
        }
    }

    @Override
    public void onAlertRefreshed(BaseAlert alert) {
        // Reacts only to its own presenter. Disabling also hides the whole layout and swaps in a
        // one-item blank adapter; enabling shows the layout again and rebuilds the list.
        if (alert == this.getPresenter()) {
            if (alert.isEnabled()) {

                optionsSpinner.setEnabled(true);
                populateSpinner();
                listAlertLayout.setVisibility(View.VISIBLE);
            } else {
                optionsSpinner.setEnabled(false);
                ArrayAdapter spinnerAdapter = new ArrayAdapter(getContext(), R.layout.item_spinner_simple_line, new String[]{""});
                optionsSpinner.setAdapter(spinnerAdapter);
                listAlertLayout.setVisibility(View.GONE);

            }
        }
    }
}
