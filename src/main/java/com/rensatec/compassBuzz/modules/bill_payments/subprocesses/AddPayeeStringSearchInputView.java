/*
 * Builds a form step where the user types a payee name or search string and an optional nickname,
 * and picks one payee from the offered choices. The step reads and writes all its values through a
 * PayeeNameForm presenter. The constructor registers the view as the presenter's name listener,
 * inflates and binds the layout, then calls refreshFields to copy the presenter's name or hint and
 * its choices into the widgets. Keystrokes push the name and nickname back to the presenter. A
 * name that is a shortened, non-empty part of a linked payee's name unlinks that payee. Checking a
 * radio button sets the presenter's selection. onInvalid marks the fields named in the presenter's
 * error list.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Optional;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BasePayeeAddFlow;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.transactions.summary.ImageItem;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class AddPayeeStringSearchInputView extends InputUnitView
  implements PayeeNameForm.NameListener, CompoundButton.OnCheckedChangeListener {
  protected RadioGroup optionsRadioGroup;
  @BindView(R.id.payeeNicknameEditText) protected TextInputEditText nickNameTextField;
  @BindView(R.id.payeeNameEditText) protected TextInputEditText searchTextField;
  @BindView(R.id.searchIconRelativeLayout) protected RelativeLayout searchButton;
  @BindView(R.id.optionalTextView) protected CustomTextView optionalTextView;
  @BindView(R.id.nameTextInputLayout) protected TextInputLayout nameTextInputLayout;
  @BindView(R.id.nicknameTextInputLayout) protected TextInputLayout nicknameTextInputLayout;

  /**
   * Replaced in refreshFields by the presenter's choices, which may be null. In that case no radio
   * buttons are built, so onCheckedChanged never reads a null list.
   */
  private ArrayList<ImageItem> payeeOptions;

  private PayeeNameForm presenter;

  public AddPayeeStringSearchInputView(BaseActivity activity, InputUnitSubprocess presenter) {
    super(activity, presenter);
    // The presenter passed in must be a PayeeNameForm, or this cast throws ClassCastException.
    this.presenter = (PayeeNameForm) presenter;
    this.presenter.setListener(this);
    initViews();
  }

  private void initViews() {
    // Inflate the layout
    LayoutInflater inflater =
      (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflating with this as the root attaches the layout to this view. Binding then fills the
    // @BindView fields and listeners. Every widget access below depends on this step.
    ButterKnife.bind(this, inflater.inflate(R.layout.inputview_string_search, this));
    optionsRadioGroup = findViewById(R.id.optionsRadioGroup);

    searchTextField.setRawInputType(this.presenter.getFieldType());
    // Numeric input is limited to 10 characters. For example, an 11th digit typed after
    // "5551234567" is rejected. setFilters replaces any filters the field already had.
    if (this.presenter.getFieldType() == InputType.TYPE_CLASS_NUMBER) {
      InputFilter.LengthFilter filter = new InputFilter.LengthFilter(10);
      InputFilter[] fArray = new InputFilter[] { filter };
      searchTextField.setFilters(fArray);
    }

    payeeOptions = new ArrayList<ImageItem>();

    // Outside nickname mode the nickname field, search button and optional label are set to GONE,
    // so they take no layout space.
    if (!presenter.isNicknameMode()) {
      nickNameTextField.setVisibility(View.GONE);
      searchButton.setVisibility(View.GONE);
      optionalTextView.setVisibility(View.GONE);
    }

    ViewStyleUtils.setupClearButton(searchTextField);
    ViewStyleUtils.setupClearButton(nickNameTextField);
    ViewStyleUtils.setupClearOnFocus(searchTextField);
    ViewStyleUtils.setupClearOnFocus(nickNameTextField);

    refreshFields();
  }

  /**
   * Copies presenter state into the widgets. It puts the caret at the end of the name, focuses the
   * name field, and rebuilds the radio buttons from the current choices, so it can be called again
   * after the presenter changes.
   */
  public void refreshFields() {
    // Setup fields
    if (presenter.getName3() != null) {
      String name = presenter.getName3();

      this.searchTextField.setText(name);
      // The field's id is changed to phoneNumberEditText for an all-digit name such as
      // "5551234567". The bound field and the watchers keep working, because they hold the view
      // itself, not its id.
      if (StringUtils.isAllDigits(name)) {
        this.searchTextField.setId(R.id.phoneNumberEditText);
      }
    } else if (presenter.getHint() != null) {
      this.nameTextInputLayout.setHint(presenter.getHint());
      // The same id change happens when the hint matches the person-payee search placeholder,
      // ignoring case.
      if (presenter.getHint().equalsIgnoreCase(
            getStringResource(R.string.ADD_PERSON_PAYEE_PROCESS_PAYEE_SEARCH_PLACEHOLDER))) {
        this.searchTextField.setId(R.id.phoneNumberEditText);
      }
    }

    // Moves the caret to the end of the text. With "Acme" the position is 4, and with no text it
    // is 0.
    int position = searchTextField.getText() != null ? searchTextField.getText().length() : 0;
    searchTextField.setSelection(position);
    searchTextField.requestFocus();

    payeeOptions = presenter.getChoices();
    if (payeeOptions != null) {
      // Old buttons are removed first, so calling refreshFields again does not add duplicate
      // choices.
      optionsRadioGroup.removeAllViews();
      for (ImageItem payee : payeeOptions) {
        RadioButton radioButton = new RadioButton(activity);
        radioButton.setText(payee.getName());
        // The tag holds the payee's index. onCheckedChanged casts it back to int to find the
        // payee.
        radioButton.setTag(payee.getIndex());
        // The button matching the presenter's selection is checked before the listener is
        // attached, so this initial check does not call onCheckedChanged.
        if (presenter.getSelection() != null && presenter.getSelection().equals(payee)) {
          radioButton.setChecked(true);
        }
        radioButton.setOnCheckedChangeListener(this);
        optionsRadioGroup.addView(radioButton);
      }
    }
  }

  @Override
  public void onNameSubmitted(String p1) {
    if (!this.presenter.isLinkedToPayee()) {
      searchTextField.setText(p1);
    }
  }

  /**
   * The key is matched against the ErrorKind indexes. A key that matches neither kind is ignored.
   */
  protected void showFieldError(Integer key) {
    if (PayeeNameForm.ErrorKind.STRING.index == key) {
      ViewStyleUtils.applyInputLayoutStyle(
        getContext(), nameTextInputLayout, searchTextField, true);
    } else if (PayeeNameForm.ErrorKind.NICKNAME.index == key) {
      ViewStyleUtils.applyInputLayoutStyle(
        getContext(), nicknameTextInputLayout, nickNameTextField, true);
    }
  }

  /**
   * Sets both input layouts back to the non-error style.
   */
  protected void clearFieldErrors() {
    ViewStyleUtils.applyInputLayoutStyle(
      getContext(), nameTextInputLayout, searchTextField, false);
    ViewStyleUtils.applyInputLayoutStyle(
      getContext(), nicknameTextInputLayout, nickNameTextField, false);
  }

  @Override
  public void onDisplayRequested() {
    // Nothing is pushed when the name is blank or only spaces. In that case the nickname is not
    // saved either.
    if (searchTextField != null && searchTextField.getText() != null
      && searchTextField.getText().toString().trim().length() > 0) {
      if (!presenter.isLinkedToPayee()) {
        presenter.setNameIfChanged(searchTextField.getText().toString().trim());
      }
      // The nickname is stored untrimmed, and it is stored even when the payee is linked.
      presenter.setNickname(nickNameTextField.getText().toString());
    }
  }

  @Override
  public void onInvalid() {
    // Errors are cleared first, so a field that is now valid loses the error style it got in an
    // earlier validation.
    clearFieldErrors();
    ArrayList<Integer> errors = presenter.getEntries();
    if (errors != null && errors.size() > 0) {
      for (int i = 0; i < errors.size(); i++) {
        showFieldError(errors.get(i));
      }
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton radioButton, boolean isChecked) {
    // The button being unchecked by the group must not take over the selection
    if (!isChecked) {
      return;
    }
    // The tag is compared with the index of every choice. If several choices share an index, the
    // last one becomes the selection.
    for (ImageItem payee : payeeOptions) {
      if (payee.getIndex() == (int)radioButton.getTag()) {
        this.presenter.setSelection(payee);
      }
    }
  }

  @OnClick(R.id.searchIconRelativeLayout)
  protected void onClick() {
    // The raw, untrimmed text is used. procedureUnit must be a BasePayeeAddFlow, or the cast
    // throws.
    presenter.setName(searchTextField.getText().toString());
    ((BasePayeeAddFlow) presenter.procedureUnit).retrySearch();
  }

  @OnTextChanged(value = R.id.payeeNameEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
  protected void onNameEditTextEditTextChanged(CharSequence text) {
    ViewStyleUtils.updateClearIcon(searchTextField);
  }

  @OnTextChanged(value = R.id.payeeNicknameEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
  protected void onNicknameEditTextEditTextChanged(CharSequence text) {
    ViewStyleUtils.updateClearIcon(nickNameTextField);
  }

  @Optional
  @OnTextChanged(value = R.id.payeeNicknameEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
  protected void onNicknameTextChanged() {
    presenter.setNickname(nickNameTextField.getText().toString());
  }

  @OnTextChanged(value = R.id.payeeNameEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
  protected void onTextChanged() {
    if (!presenter.isLinkedToPayee()) {
      presenter.setNameIfChanged(searchTextField.getText().toString());
    } else {
      // Text that is a shortened part of the linked name unlinks the payee
      String presenterName = presenter.getName3();
      if (!StringUtils.isEmpty(searchTextField.getText().toString())
        && !StringUtils.isEmpty(presenterName)
        && !presenterName.equalsIgnoreCase(searchTextField.getText().toString())) {
        // With the linked name "Acme Power", the text "Acme Pow" unlinks the payee. "acme pow" and
        // "Acme Powers" keep the link.
        if (presenterName.contains(searchTextField.getText().toString())) {
          presenter.unlinkFromPayee();
          presenter.setNameQuietly(searchTextField.getText().toString());
        }
      }
    }
  }
}
