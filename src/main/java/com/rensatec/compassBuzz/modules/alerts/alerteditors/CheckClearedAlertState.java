/*
 * Edits a check-cleared alert: a type option picked from a list and, unless that option selects
 * all checks, a check number. The number is kept as text in checkNumber and on the model, and the
 * setters write to the model only when the value changed and editing is allowed. isValid reports
 * at most one message, the first failure found, and marks the failing fields by code for the view.
 * setCheckClearedListener must be called before isValid.
 */
package com.rensatec.compassBuzz.modules.alerts.alerteditors;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.alerts.CheckClearedAlert;
import com.rensatec.compassBuzz.model.alerts.CompassAlert;
import com.rensatec.compassBuzz.model.alerts.CompassAlertTypeTestListOption;

import java.util.ArrayList;

public class CheckClearedAlertState extends BaseAlert {
  private CheckClearedListener checkListener;
  private String typeMissingMessage;
  private String numberTooShortMessage;
  private String numberInvalidMessage;
  private String checkNumber;

  public CheckClearedAlertState(String token, CompassAlert alert, OtpProcess process,
                                String typeMissingMessage, String numberTooShortMessage,
                                String numberInvalidMessage) {
    super(token, alert, process);
    this.typeMissingMessage = typeMissingMessage;
    this.numberInvalidMessage = numberInvalidMessage;
    this.numberTooShortMessage = numberTooShortMessage;

    // Fills the text field from a number the model already holds, so an existing alert shows its
    // saved value.
    CheckClearedAlert checkClearedAlert = getCheckAlert();
    if (checkClearedAlert != null) {
      String sCheckNumber = checkClearedAlert.checkNumber();
      if (sCheckNumber != null) {
        this.checkNumber = sCheckNumber;
      }
    }
  }

  @Override public boolean isValid() {
    boolean result = true;
    // Reset on each run so the isEmpty checks below keep only the first failure's message.
    this.description = "";
    this.checkListener.onValidate();
    CheckClearedAlert checkClearedAlert = getCheckAlert();
    if (checkClearedAlert != null && checkClearedAlert.isEnabled()) {
      // Without a type option the number is not checked at all.
      if (getSelectedOption() == null) {
        result = false;
        this.addEntry(CheckClearedField.TYPE.code);
        if (StringUtils.isEmpty(this.description)) {
          this.description = this.typeMissingMessage;
        }
      } else {
        // An option that selects all checks needs no number, so both number checks are skipped.
        if (!checkClearedAlert.selectAllChecks()) {
          // A one-character number such as "7" fails as too short; a null number skips this test
          // and goes to the model's own validity check.
          if (checkClearedAlert.checkNumber() != null && checkClearedAlert.checkNumber().length() < 2) {
            result = false;
            this.addEntry(CheckClearedField.NUMBER.code);
            if (StringUtils.isEmpty(this.description)) {
              this.description = this.numberTooShortMessage;
            }
          } else if (!checkClearedAlert.isCheckNumberValid()) {
            result = false;
            this.addEntry(CheckClearedField.NUMBER.code);
            if (StringUtils.isEmpty(this.description)) {
              this.description = this.numberInvalidMessage;
            }
          }
        }
      }
    }
    if (!result) {
      this.notifyChanged();
    }
    return result;
  }

  /**
   * Clears both the local text and the model's option and number; the alert must be a
   * CheckClearedAlert.
   */
  @Override public void clearSelection() {
    this.checkNumber = null;
    CheckClearedAlert checkClearedAlert = getCheckAlert();
    checkClearedAlert.setSelectedOption(null);
    checkClearedAlert.setCheckNumber(null);
  }

  /**
   * The number can be typed only while the alert is enabled and the chosen option does not cover
   * all checks.
   */
  public boolean isNumberEditable() {
    CheckClearedAlert checkClearedAlert = this.getCheckAlert();
    return checkClearedAlert.isEnabled() && !checkClearedAlert.selectAllChecks();
  }

  public CheckClearedAlert getCheckAlert() {
    if (alert instanceof CheckClearedAlert) {
      return (CheckClearedAlert) alert;
    }
    return null;
  }

  public ArrayList<CompassAlertTypeTestListOption> getListOptions() {
    return getCheckAlert().listOptionsArray();
  }

  public String getCheckNumber() {
    return checkNumber;
  }

  public CompassAlertTypeTestListOption getSelectedOption() {
    return this.getCheckAlert().selectedOption();
  }

  public void setCheckClearedListener(CheckClearedListener checkListener) {
    this.checkListener = checkListener;
  }

  /**
   * Equal text is ignored, e.g. "123" over "123". A new value is taken when the number is
   * editable, or, for an all-checks option, when a non-null number arrives while no number is held
   * yet.
   */
  public void setCheckNumber(String number) {
    boolean isNumberDifferent = (this.checkNumber == null && number != null) ||
        (this.checkNumber != null && !this.checkNumber.equals(number));
    if (isNumberDifferent) {
      CheckClearedAlert checkClearedAlert = getCheckAlert();
      if (isNumberEditable() || (checkClearedAlert.selectAllChecks() && number != null &&
          StringUtils.isEmpty(this.checkNumber))) {
        this.checkNumber = number;
        checkClearedAlert.setCheckNumber(number);
      }
    }
  }

  /**
   * Only a real change clears the field error entries, so choosing the same option again keeps
   * current errors.
   */
  public void setSelectedOption(CompassAlertTypeTestListOption option) {
    CheckClearedAlert checkClearedAlert = this.getCheckAlert();
    CompassAlertTypeTestListOption common = checkClearedAlert.selectedOption();
    boolean optionIsDifferent = (common == null && option != null) || (common != null && !common.equals(option));
    if (optionIsDifferent) {
      checkClearedAlert.setSelectedOption(option);
      this.clearEntries();
      if (checkClearedAlert.selectAllChecks()) {
        this.setCheckNumber(null);
      }
    }
  }

  public interface CheckClearedListener extends AlertStateListener {

  }

  /**
   * These codes are what isValid passes to addEntry to mark the type and number fields.
   */
  public enum CheckClearedField {
    TYPE(0),
    NUMBER(1);

    public int code;

    private CheckClearedField(int code) {
      this.code = code;
    }
  }
}
