package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.model.billpayments.USAState;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * Address step view of an external payee, on the payee address layout: street, city, state and
 * zip code. Edits go to the AddressInput presenter.
 */
public class AddAccountAddressInputView extends InputUnitView implements AddressInput.AddressListener {

    /**
     * Kept in the same order as the spinner entries, so a spinner position is also an index into
     * this list.
     */
    private final ArrayList<USAState> states = new ArrayList<>();
    private TextInputLayout addressHint;
    private EditText addressEditText;
    private TextInputLayout cityHint;
    private EditText cityEditText;
    private TextInputLayout zipHint;
    private EditText zipCodeEditText;
    private Spinner stateSpinner;

    // Internal
    private AddressInput presenter;

    public AddAccountAddressInputView(final BaseActivity activity, final InputUnitSubprocess presenter) {
        super(activity, presenter);

        // The cast requires an AddressInput presenter.
        this.presenter = (AddressInput) presenter;
        this.presenter.setListener(this);

        this.initViews();
    }

    private void initViews() {
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View layoutView = inflater.inflate(R.layout.inputview_payee_address_selection, this);

        addressHint = layoutView.findViewById(R.id.addressTextInputLayout);
        addressEditText = layoutView.findViewById(R.id.addressEditText);
        cityHint = layoutView.findViewById(R.id.cityTextInputLayout);
        cityEditText = layoutView.findViewById(R.id.cityEditText);
        zipHint = layoutView.findViewById(R.id.zip5TextInputLayout);
        zipCodeEditText = layoutView.findViewById(R.id.zipCodeEditText);
        stateSpinner = layoutView.findViewById(R.id.stateDropDown);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.item_spinner_simple_line, R.id.textView);
        adapter.setDropDownViewResource(R.layout.item_spinner_simple_line_dropdown);
        // Each state is added to both lists in one pass, which keeps their positions aligned.
        for (InternalConstants.UsState state : InternalConstants.UsState.values()) {
            USAState usaState = new USAState(state);
            states.add(usaState);
            adapter.add(usaState.usaStateName());
        }
        stateSpinner.setAdapter(adapter);

        // Pickup data from presenter
        addressEditText.setText(presenter.getAddress1());
        cityEditText.setText(presenter.getCity());
        zipCodeEditText.setText(presenter.getZipCode());
        if (presenter.getUsaState() != null) {
            // indexOf gives -1 when the state is not in the list; Math.max turns that into the
            // first entry.
            stateSpinner.setSelection(Math.max(0, states.indexOf(presenter.getUsaState())));
        }

        addressEditText.addTextChangedListener(new Watcher(addressEditText) {
            void changed(String text) { presenter.setAddress1(text); }
        });
        cityEditText.addTextChangedListener(new Watcher(cityEditText) {
            void changed(String text) { presenter.setCity(text); }
        });
        zipCodeEditText.addTextChangedListener(new Watcher(zipCodeEditText) {
            void changed(String text) { presenter.setZipCode(text); }
        });
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position is valid here only because states and the adapter share one order.
                presenter.setUsaState(states.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The clear button is set up after the initial text, which the watchers above do not see.
        for (EditText editText : new EditText[]{addressEditText, cityEditText, zipCodeEditText}) {
            ViewStyleUtils.setupClearButton(editText);
            ViewStyleUtils.setupClearOnFocus(editText);
        }
    }

    @Override
    public void onAddressChanged() {
        // Every field is reset to plain first, and then only the fields listed in the entries are
        // highlighted. Null entries leave all four plain.
        ViewStyleUtils.applyInputLayoutStyle(getContext(), addressHint, addressEditText, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), cityHint, cityEditText, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), zipHint, zipCodeEditText, false);
        ViewStyleUtils.applySpinnerStyle(getContext(), stateSpinner, false);

        final ArrayList<Integer> fields = presenter.getEntries();
        if (fields != null) {
            for (Integer field : fields) {
                if (AddressInput.AddressField.ADDRESS.code == field) {
                    ViewStyleUtils.applyInputLayoutStyle(getContext(), addressHint, addressEditText, true);
                } else if (AddressInput.AddressField.CITY.code == field) {
                    ViewStyleUtils.applyInputLayoutStyle(getContext(), cityHint, cityEditText, true);
                } else if (AddressInput.AddressField.STATE.code == field) {
                    ViewStyleUtils.applySpinnerStyle(getContext(), stateSpinner, true);
                } else if (AddressInput.AddressField.ZIPCODE.code == field) {
                    ViewStyleUtils.applyInputLayoutStyle(getContext(), zipHint, zipCodeEditText, true);
                }
            }
        }
    }

    /**
     * TextWatcher callbacks do not pass the view, so each watcher keeps the EditText whose clear
     * icon it updates.
     */
    private abstract static class Watcher implements TextWatcher {
        private final EditText editText;

        Watcher(EditText editText) { this.editText = editText; }

        abstract void changed(String text);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every keystroke, so each edit reaches the presenter and resets its checked
            // state.
            ViewStyleUtils.updateClearIcon(editText);
            changed(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) { }
    }
}
