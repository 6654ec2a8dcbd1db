/*
 * Shows a five-digit and a four-digit ZIP field and keeps them in step with a ZipCodeForm
 * presenter. Setup fills each field from the presenter, or shows a hint when the presenter has no
 * value. onPrepare copies the typed text into the presenter, and the presenter's change callbacks
 * write its values back into the fields.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;

public class AddPayeeZIPFiveAndFourInputView
  extends InputUnitView implements ZipCodeForm.ZipListener {
  @BindView(R.id.string1TextField) protected CustomEditText string1TextField;
  @BindView(R.id.string2TextField) protected CustomEditText string2TextField;

  private ZipCodeForm presenter;

  public AddPayeeZIPFiveAndFourInputView(BaseActivity activity, InputUnitSubprocess presenter) {
    super(activity, presenter);
    // The presenter must be a ZipCodeForm, or this cast throws.
    this.presenter = (ZipCodeForm) presenter;
    this.presenter.setListener(this);
    initViews();
  }

  private void initViews() {
    // Inflate the layout
    LayoutInflater inflater =
      (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    ButterKnife.bind(this, inflater.inflate(R.layout.inputview_zip_codes, this));

    // A null value shows the hint. An empty string is set as text, so no hint appears.
    if (presenter.getZip5() != null) {
      string1TextField.setText(presenter.getZip5());
    } else {
      string1TextField.setHint(R.string.ADD_COMPANY_PAYEE_PROCESS_ZIP5);
    }

    if (presenter.getZip4() != null) {
      string2TextField.setText(presenter.getZip4());
    } else {
      string2TextField.setHint(R.string.ADD_COMPANY_PAYEE_PROCESS_ZIP4);
    }
  }

  @Override
  public void onPrepare() {
    // Empty text is still passed to the presenter. Only a null Editable is skipped.
    if (string1TextField.getText() != null)
      presenter.setZip5(string1TextField.getText().toString());

    if (string2TextField.getText() != null)
      presenter.setZip4(string2TextField.getText().toString());
  }

  /**
   * The field is overwritten with the presenter's current value, and any text the user typed is
   * replaced.
   */
  @Override
  public void onZip4Changed() {
    string2TextField.setText(presenter.getZip4());
  }

  @Override
  public void onZip5Changed() {
    string1TextField.setText(presenter.getZip5());
  }
}
