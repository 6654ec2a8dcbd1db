/*
 * Shows a single email field for one step of adding an international account holder, and keeps its
 * text and error styling in step with an EmailSubprocess presenter. The constructor registers the
 * view as the presenter's listener, then inflates and binds the layout. Each text change clears
 * the error style and pushes the text to the presenter. onInvalid reads the presenter's error
 * entries and marks the field again.
 */
package com.rensatec.compassBuzz.modules.internationals.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class AddInternationalAccountHolderEmailInputView extends InputUnitView implements EmailSubprocess.EmailListener  {

    @BindView(R.id.emailAddressEditText)
    protected CustomEditText emailEditText;

    @BindView(R.id.emailHint)
    protected TextInputLayout emailHint;

    private EmailSubprocess presenter;


    /**
     * The view becomes the listener before initView binds the fields, so a callback that reached
     * onInvalid during that gap would find emailEditText still null.
     */
    public AddInternationalAccountHolderEmailInputView(BaseActivity baseActivity, InputUnitSubprocess presenter) {
        super(baseActivity, presenter);
        // The cast throws ClassCastException unless the presenter passed in is an EmailSubprocess.
        this.presenter = (EmailSubprocess) presenter;
        this.presenter.setListener(this);

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View root =  inflater.inflate(R.layout.inputview_international_add_account_holder_email, this);
        ButterKnife.bind(this, root);

        // ButterKnife.bind has already attached the text watcher, so this setText runs
        // onEmailTextEditTextChanged, which writes the same email back to the presenter.
        emailEditText.setText(presenter.getEmail());

        ViewStyleUtils.setupClearButton(emailEditText);
        ViewStyleUtils.setupClearOnFocus(emailEditText);
    }



    /**
     * Marks the field as an error only when errorIndex equals the EMAIL field index; any other
     * index leaves the current style as it is.
     */
    protected void showFieldError(Integer errorIndex) {
        boolean withError = false;
        if(EmailSubprocess.EmailField.EMAIL.index == errorIndex) {
            withError = true;
            emailEditText.setError(withError);
            ViewStyleUtils.applyInputLayoutStyle(this.getContext(), emailHint, emailEditText, withError);
        }
    }

    /**
     * Restores the normal input layout style; it does not call setError on the edit text.
     */
    protected void clearFieldError() {
        boolean withError = false;
        ViewStyleUtils.applyInputLayoutStyle(this.getContext(), emailHint, emailEditText, withError);
    }

    @Override
    public void onInvalid() {
        // Errors are cleared first, so the field loses its error style when the presenter no
        // longer lists it; a null or empty entries list leaves the field clear.
        clearFieldError();
        ArrayList<Integer> entries = presenter.getEntries();
        if (entries != null && entries.size() > 0) {
            for (int index = 0; index < entries.size(); index++) {
                showFieldError(entries.get(index));
            }
        }

    }

    /**
     * This runs on every edit, including the setText in initView, and any edit removes the error
     * style until the next onInvalid.
     */
    @OnTextChanged(value = R.id.emailAddressEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onEmailTextEditTextChanged(CharSequence text) {
        clearFieldError();
        ViewStyleUtils.updateClearIcon(emailEditText);
        presenter.setEmail(text.toString());
    }
}
