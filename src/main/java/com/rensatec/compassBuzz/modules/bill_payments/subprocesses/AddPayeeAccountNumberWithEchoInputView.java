/*
 * An input unit for a payee account number that takes its initial text from an
 * AccountNumberInputField presenter, registers as that presenter's view, and writes the edited
 * text back in prepare. A confirmation field is inflated and bound, but populateAccountNumber
 * hides it, so only the main field is shown and copied. showError clears styling, then marks the
 * main field if the account-number code appears among the presenter's error entries. Any edit in
 * either field clears the error styling again.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class AddPayeeAccountNumberWithEchoInputView extends InputUnitView implements AccountNumberInputField.AccountNumberInputView {

  @BindView(R.id.accNumTextInputLayout)
  protected TextInputLayout accNumTextInputLayout;
  @BindView(R.id.confAccNumTextInputLayout)
  protected TextInputLayout confAccNumTextInputLayout;
  @BindView(R.id.accountNumberEditText)
  protected CustomEditText accountNumberEditText;

  @BindView(R.id.confirmNumberEditText)
  protected CustomEditText confirmNumberEditText;

  private AccountNumberInputField presenter;

  public AddPayeeAccountNumberWithEchoInputView(BaseActivity activityContext, InputUnitSubprocess
      presenter) {
    super(activityContext, presenter);
    // The presenter must be an AccountNumberInputField, or this cast throws before any view is
    // built.
    this.presenter = (AccountNumberInputField) presenter;
    this.presenter.setView(this);
    setupViews();
  }

  private void setupViews() {
    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View rootView = inflater.inflate(R.layout.inputview_account_echo, this);

    ButterKnife.bind(this, rootView);

    ViewStyleUtils.setupClearButton(accountNumberEditText);
    ViewStyleUtils.setupClearButton(confirmNumberEditText);
    ViewStyleUtils.setupClearOnFocus(accountNumberEditText);
    ViewStyleUtils.setupClearOnFocus(confirmNumberEditText);

    populateAccountNumber();
  }

  public void populateAccountNumber() {
    String accountNumber = presenter.getText();
    // With null presenter text the field keeps its empty layout value.
    if (accountNumber != null) accountNumberEditText.setText(accountNumber);

    // The confirmation field stays bound and watched but hidden, and its text is never read.
    confirmNumberEditText.setVisibility(GONE);
  }

  @Override
  public void onTextChanged() {
    // Replacing the text fires the bound text watcher, which updates the clear icon and clears
    // error styling.
    accountNumberEditText.setText(presenter.getText());
  }

  protected void showFieldError(Integer fieldIndex) {
    // fieldIndex is unboxed for the comparison, so only the account-number code styles anything.
    // Other codes, such as one for the hidden confirmation field, are ignored.
    if (AccountNumberInputField.AccountNumberType.ACCOUNT_NUMBER.code == fieldIndex) {
      ViewStyleUtils.applyInputLayoutStyle(getContext(), accNumTextInputLayout, accountNumberEditText, true);
    }
  }

  protected void clearFieldErrors() {
    ViewStyleUtils.applyInputLayoutStyle(getContext(), accNumTextInputLayout, accountNumberEditText, false);
  }

  @Override
  public void prepare() {
    // Copies the text as is, so an empty field gives the presenter an empty string, not null.
    presenter.setText(accountNumberEditText.getText().toString());
  }

  @Override
  public void showError() {
    clearFieldErrors();
    ArrayList<Integer> entries = presenter.getEntries();
    // A null or empty list leaves every field in its cleared style.
    if (entries != null && entries.size() > 0) {
      for (int i = 0; i < entries.size(); i++) {
        showFieldError(entries.get(i));
      }
    }
  }

  @OnTextChanged(value = R.id.accountNumberEditText, callback = OnTextChanged.Callback
      .TEXT_CHANGED) protected void onAccNumEditTextEditTextChanged(CharSequence text) {
    ViewStyleUtils.updateClearIcon(accountNumberEditText);
    clearFieldErrors();
  }

  @OnTextChanged(value = R.id.confirmNumberEditText, callback = OnTextChanged.Callback
      .TEXT_CHANGED) protected void onConfAccNumEditTextEditTextChanged(CharSequence text) {
    ViewStyleUtils.updateClearIcon(confirmNumberEditText);
    clearFieldErrors();
  }

  @Override
  public void setInputType(int inputType) {
    // Only the main field takes the input type. The hidden confirmation field keeps its layout
    // setting.
    accountNumberEditText.setInputType(inputType);
  }
}
