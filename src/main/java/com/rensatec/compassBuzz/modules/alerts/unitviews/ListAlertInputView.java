/*
 * Shows a list alert as a titled spinner and keeps the chosen option in sync with a
 * ListOptionAlert presenter. The constructor registers the view as the presenter's listener.
 * bindViews then inflates the layout, binds the fields and calls refresh, which writes the title
 * and fills the spinner. Spinner labels come from a copy of the presenter's options taken at
 * construction, while positions are resolved against the presenter's live list, so both must keep
 * the same order. Selection changes reach the presenter through itemSelected, and save stores the
 * current position again.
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

import java.util.ArrayList;

public class ListAlertInputView extends BaseAlertView implements BaseAlert.AlertStateListener {

    @BindView(R.id.listAlertLayout)
    protected LinearLayout listAlerLayout;

    @BindView(R.id.titleTextView)
    protected TextView optionTitleLabel;

    @BindView(R.id.optionsSpinner)
    protected Spinner optionsSpinner;

    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * this copy exists before bindViews fills the spinner. Later changes to the presenter's list
     * do not reach it.
     */
    private ArrayList<CompassAlertTypeTestListOption> options = new ArrayList<>(getPresenter().getListOptions());


    public ListAlertInputView(BaseActivity activity, InputUnitSubprocess presenter, int alertTypeId) {
        super(activity, presenter, alertTypeId);
        getPresenter().setListener(this);
        this.bindViews();
    }

    @Override
    public void refresh() {
        super.refresh();
        showTitle();
        populateSpinner();
    }

    @Override
    protected void onTypeAdded(Integer added) {
        // Any field code other than OPTION calls onClearItems; an OPTION code leaves the view as
        // it is.
        if (ListOptionAlert.ListOptionAlertField.OPTION.code != added) {
            this.onClearItems();
        }
    }

    @Override
    public void save() {
        super.save();

        int selectedPosition = optionsSpinner.getSelectedItemPosition();
        // Reads the presenter's live list by spinner position. This assumes it still lines up with
        // the copied options; a position outside it (-1 with nothing selected, or any position of
        // an empty list) leaves the selection as it is.
        if (selectedPosition >= 0 && selectedPosition < getPresenter().getListOptions().size()) {
            getPresenter().setSelectedOption(getPresenter().getListOptions().get(selectedPosition));
        }
    }

    @SuppressLint("InflateParams")
    public void bindViews() {
        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the container as root attaches the inflated layout to it. ButterKnife.bind must
        // run before refresh, which writes into the bound title and spinner.
        View mainView = inflater.inflate(R.layout.inputview_alert_list, this.container);
        ButterKnife.bind(this, mainView);
        this.refresh();
    }

    public ListOptionAlert getPresenter() {
        // Returns null when the presenter is of another type; the constructor, save,
        // populateSpinner and showTitle dereference the result without a check.
        return this.presenter instanceof ListOptionAlert ? (ListOptionAlert) this.presenter : null;
    }

    public void populateSpinner() {
        // Does nothing while the alert is disabled, which leaves whatever adapter is in place,
        // such as the blank one set by onAlertRefreshed.
        if(getPresenter().isEnabled()) {
            ArrayAdapter spinnerAdapter = new ArrayAdapter(this.getContext(), R.layout.item_spinner_simple_line, R.id.textView);
            spinnerAdapter.setDropDownViewResource(R.layout.item_spinner_simple_line_dropdown);

            if (options != null) {
                for (CompassAlertTypeTestListOption listOption : options) {
                    spinnerAdapter.add(listOption.getLabel());
                }
            }

            optionsSpinner.setAdapter(spinnerAdapter);

            // indexOf compares with equals. If the stored option is not in the live list, for
            // example when none is stored yet, row 0 is selected; otherwise its index is used, so
            // a stored option at index 2 selects row 2.
            int found = getPresenter().getListOptions().indexOf(getPresenter().getSelectedOption());
            if (found == -1) {
                optionsSpinner.setSelection(0);
            } else {
                optionsSpinner.setSelection(found);
            }
        }
    }

    public void showTitle() {
        ListOptionAlert presenter = getPresenter();
        optionTitleLabel.setText(presenter.getLabel());
    }

    @OnItemSelected(R.id.optionsSpinner)
    protected void itemSelected(int position) {
        ListOptionAlert presenter = getPresenter();
        // Ignores the event when there is no presenter, while the alert is disabled, or when the
        // position is past the end of the live list, so the blank entry shown while disabled never
        // becomes a selection.
        if (presenter != null && presenter.isEnabled()) {
            ArrayList<CompassAlertTypeTestListOption> optionsList = presenter.getListOptions();
            if (optionsList != null) {
                if (optionsList.size() > position) {
                    CompassAlertTypeTestListOption o = optionsList.get(position);
                    if (o != null)
                        presenter.setSelectedOption(o);
                }
            }
        }
    }

    @Override
    public void onAlertRefreshed(BaseAlert alert) {
        // Reacts only to its own presenter, compared by identity. Disabling swaps in a one-item
        // blank adapter so the spinner shows nothing; enabling rebuilds the real list through
        // populateSpinner.
        if (alert == this.getPresenter()) {
            if (alert.isEnabled()) {

                optionsSpinner.setEnabled(true);
                populateSpinner();
            } else {
                optionsSpinner.setEnabled(false);
                ArrayAdapter spinnerAdapter = new ArrayAdapter(getContext(), R.layout.item_spinner_simple_line, new String[]{""});
                optionsSpinner.setAdapter(spinnerAdapter);

            }
        }
    }
}
