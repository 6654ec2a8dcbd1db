/*
 * Shows a contact entry field and a checkbox, kept in step with a ContactInput presenter cast from
 * the subprocess passed in. The constructor registers this view as the presenter's listener, then
 * inflates and binds the layout and fills the field from the presenter. Typing and checking flow
 * into the presenter through the bound handlers. The presenter calls back onContactChanged, which
 * redraws error highlighting from the presenter's entry codes.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class AddAccountContactInputView extends InputUnitView implements ContactInput.ContactListener {

    // View Bindings
    @BindView(R.id.addContactCheckBox) protected CheckBox addContactCheckBox;
    @BindView(R.id.contactEditText) protected CustomEditText contactEditText;
    @BindView(R.id.contactHint) protected TextInputLayout contactHint;

    // Internal
    private ContactInput presenter;

    public AddAccountContactInputView(final BaseActivity activity, final InputUnitSubprocess presenter) {
        super(activity, presenter);

        // The cast requires the subprocess to be a ContactInput; any other type throws
        // ClassCastException here, before the listener is set.
        this.presenter = (ContactInput) presenter;
        this.presenter.setListener(this);

        // initViews runs last because it reads the saved contact from the presenter field assigned
        // above.
        this.initViews();
    }

    @Override
    public void onContactChanged() {
        // Every field is reset first, so a field whose code has left the entry list loses its
        // highlight; a null or empty list leaves the field plain.
        unhighlightFields();

        final ArrayList<Integer> fields = presenter.getEntries();

        // Validate
        if (fields != null && fields.size() > 0) {
            for (int i = 0; i < fields.size(); i++) {
                highlightField(fields.get(i));
            }
        }
    }

    /**
     * Binding happens before the field is filled, so the later setText already passes through
     * onUsernameEditTextChanged and writes the same contact back to the presenter.
     */
    private void initViews() {
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate view
        final View layoutView = inflater.inflate(R.layout.inputview_add_account_contact,
                this);

        // Bind interface
        ButterKnife.bind(this, layoutView);

        // Pickup data from presenter
        this.contactEditText.setText(this.presenter.getContact());

        // Clear button
        ViewStyleUtils.setupClearButton(this.contactEditText);

        // Setup clear button on focus change
        ViewStyleUtils.setupClearOnFocus(this.contactEditText);

    }

    protected void highlightField(final Integer field) {
        // Only the CONTACT code highlights anything; any other code in the entry list is ignored.
        if (ContactInput.ContactField.CONTACT.code == field) {
            ViewStyleUtils.applyInputLayoutStyle(getContext(), contactHint, contactEditText, true);
        }
    }

    protected void unhighlightFields() {
        ViewStyleUtils.applyInputLayoutStyle(getContext(), contactHint, contactEditText, false);
    }

    //region BINDINGS

    @OnCheckedChanged(R.id.addContactCheckBox)
    protected void popMoneyRadioButtonCheckedChanged(final boolean checked) {
        // The checkbox state goes straight to the presenter as its preferred flag; this view never
        // reads it back.
        presenter.setPreferred(checked);
    }

    @OnTextChanged(value = R.id.contactEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onUsernameEditTextChanged(CharSequence s) {
        // The clear icon is refreshed before the presenter sees the new text, on every keystroke
        // and on programmatic setText.
        ViewStyleUtils.updateClearIcon(this.contactEditText);
        presenter.setContact(s.toString());
    }

    //endregion

}
