/*
 * Checks and holds an account number typed into a bill-payment form step, and passes text changes,
 * input-type changes and error display to an attached view. setView must be called before isValid
 * or getSummary, because both call view.prepare() directly. setText, applyInputType and
 * notifyChanged skip the view when it is null. When isValid fails, it calls notifyChanged, which
 * asks the view to show its error.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.framework.process.OtpProcess;

public class AccountNumberInputField extends InputUnitSubprocess {

  @Override
  public boolean isValid() {
    boolean valid = false;

    description = "";
    view.prepare();

      // An optional field passes only when it is null or exactly "". Whitespace is not null and
      // not "", so it falls through to the isBlank branch. For example, an optional "  " still
      // fails, reports ACCOUNT_NUMBER code 0 and gets defaultValue as its description.
      if (optional && (text == null || text.equals(""))) {
        valid = true;
      } else if (text == null) {
        addEntry(AccountNumberType.ACCOUNT_NUMBER.code);
        if (StringUtils.isBlank(description)) {
          description = defaultValue;
        }

      } else if (StringUtils.isBlank(text)) {
        addEntry(AccountNumberType.ACCOUNT_NUMBER.code);

        if (StringUtils.isBlank(description)) {
          description = defaultValue;
        }
      } else {
        valid = true;
      }


    if (!valid) {
      notifyChanged();
    }

    return valid;
  }

  @Override
  public String getSummary() {
    view.prepare();
    return (text == null) ? "" : text;
  }

  public interface AccountNumberInputView {
    void onTextChanged();

    void prepare();

    void showError();

    void setInputType(int type);
  }

  public enum AccountNumberType {
    ACCOUNT_NUMBER(0), CONFIRM_ACCOUNT_NUMBER(1);
    public int code;

      AccountNumberType(int code) {
      this.code = code;
    }
  }


  private AccountNumberInputView view;
  private String text;
  private String defaultValue;

  public AccountNumberInputField(String id, boolean optional, OtpProcess callback, String defaultValue) {
    super(id, optional, callback);
    this.defaultValue = defaultValue;
  }

  public String getText() {
    return text;
  }

  public void setView(AccountNumberInputView view) {
    this.view = view;
  }

  public void applyInputType(int inputType) {
    if (view != null) {
      view.setInputType(inputType);
    }
  }

  public void setText(String text) {
    // Returns early unless the value really changes: null to non-null, or non-null to a different
    // value, including null. Setting the same text twice therefore calls onTextChanged only once.
    if (!(this.text == null && text != null || this.text != null && !this.text.equals(text))) return;
    this.text = text;

    if (view != null) {
      view.onTextChanged();
    }
  }

  @Override
  protected void notifyChanged() {
    if (view != null) {
      view.showError();
    }
  }
}
