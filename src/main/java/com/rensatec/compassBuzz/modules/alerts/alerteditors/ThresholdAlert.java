/*
 * Edits an alert bounded by a lower and an upper amount threshold. Amounts are kept twice: as the
 * text the user typed, and as parsed doubles on the LowerAndUpperThresholdAlert model, which owns
 * the minimum and maximum checks. isValid asks the model about each bound, marks failing fields,
 * keeps the first failure's message in description and notifies the state listener;
 * setThresholdListener must be called before it. The setters take input only while the alert is
 * enabled, and clearSelection wipes both forms.
 */
package com.rensatec.compassBuzz.modules.alerts.alerteditors;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.alerts.CompassAlert;
import com.rensatec.compassBuzz.model.alerts.LowerAndUpperThresholdAlert;

public class ThresholdAlert extends BaseAlert {
  private String label;
  private String hint;
  /**
   * Null until a threshold is given; the setters compare these as raw strings.
   */
  private String lowerThresholdText;
  private String upperThresholdText;
  private ThresholdAlertListener thresholdListener;

  private String bothMissingMessage;
  private String lowerBelowMinMessage;
  private String lowerAboveMaxMessage;
  private String upperBelowMinMessage;
  private String upperAboveMaxMessage;
  private String rangeInvalidMessage;

  public ThresholdAlert(String token, CompassAlert alert,
                        OtpProcess process, String label, String hint,
                        String bothMissingMessage, String lowerBelowMinMessage, String lowerAboveMaxMessage,
                        String upperBelowMinMessage, String upperAboveMaxMessage, String rangeInvalidMessage) {
    super(token, alert, process);
    this.label = label;
    this.hint = hint;
    this.bothMissingMessage = bothMissingMessage;
    this.lowerBelowMinMessage = lowerBelowMinMessage;
    this.lowerAboveMaxMessage = lowerAboveMaxMessage;
    this.upperBelowMinMessage = upperBelowMinMessage;
    this.upperAboveMaxMessage = upperAboveMaxMessage;
    this.rangeInvalidMessage = rangeInvalidMessage;

    // Saved thresholds are formatted back into text so the fields start with the stored amounts.
    LowerAndUpperThresholdAlert thresholdAlert = getThresholdAlert();
    if (thresholdAlert != null) {
      Double givenLowerThreshold = thresholdAlert.lowerThreshold();
      if (givenLowerThreshold != null) {
        this.lowerThresholdText = FormatUtils.formatAmount(givenLowerThreshold);
      }

      Double givenUpperThreshold = thresholdAlert.upperThreshold();
      if (givenUpperThreshold != null) {
        this.upperThresholdText = FormatUtils.formatAmount(givenUpperThreshold);
      }
    }
  }

  @Override public boolean isValid() {
    boolean result = true;
    this.description = "";
    this.thresholdListener.onValidate();
    LowerAndUpperThresholdAlert thresholdAlert = this.getThresholdAlert();
    if (thresholdAlert != null && thresholdAlert.isEnabled()) {
      // A NaN threshold counts as missing, the same as null.
      Double lowerThreshold = thresholdAlert.lowerThreshold() != null &&
          thresholdAlert.lowerThreshold().isNaN() ? null : thresholdAlert.lowerThreshold();
      Double upperThreshold = thresholdAlert.upperThreshold() != null &&
          thresholdAlert.upperThreshold().isNaN() ? null : thresholdAlert.upperThreshold();

      // At least one bound is required; e.g. lower NaN and upper null marks both fields and uses
      // bothMissingMessage.
      if (lowerThreshold == null && upperThreshold == null) {
        result = false;
        this.addEntry(ThresholdAlertField.LOWER_THRESHOLD.code);
        this.addEntry(ThresholdAlertField.UPPER_THRESHOLD.code);
        if (StringUtils.isEmpty(this.description)) {
          this.description = this.bothMissingMessage;
        }
      } else {
        // Each present bound is checked first against its minimum, then against its maximum; only
        // the first of the two failures is recorded for that bound.
        if (lowerThreshold != null) {
          if (!thresholdAlert.isLowerThresholdLowerConstraintValid()) {
            result = false;
            this.addEntry(ThresholdAlertField.LOWER_THRESHOLD.code);
            if (StringUtils.isEmpty(this.description)) {
              // When the model's minimum for this bound is exactly 0.01, the message comes from
              // the ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT_CANNOT_BE_ZERO resource instead of
              // lowerBelowMinMessage.
              String validationText = loadString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT_CANNOT_BE_ZERO);
              this.description = thresholdAlert
                      .lowerThresholdLowerConstraint().doubleValue() != 0.01 ?
                      this.lowerBelowMinMessage : validationText;
            }
          } else if (!thresholdAlert.isLowerThresholdUpperConstraintValid()) {
            result = false;
            this.addEntry(ThresholdAlertField.LOWER_THRESHOLD.code);
            if (StringUtils.isEmpty(this.description)) {
              this.description = this.lowerAboveMaxMessage;
            }
          }
        }

        // The upper bound is checked even after the lower one failed, so both fields can be
        // marked, though description keeps the lower message.
        if (upperThreshold != null) {
          if (!thresholdAlert.isUpperThresholdLowerConstraintValid()) {
            result = false;
            this.addEntry(ThresholdAlertField.UPPER_THRESHOLD.code);
            if (StringUtils.isEmpty(this.description)) {
              // Same choice for the upper bound: a 0.01 minimum picks the resource text, any other
              // minimum picks upperBelowMinMessage.
              String validationText = loadString(R.string.ALERTS_AMOUNT_BELLOW_LOWER_THRESHOLD_TEXT_CANNOT_BE_ZERO);
              this.description = thresholdAlert
                      .upperThresholdLowerConstraint().doubleValue() != 0.01 ?
                      this.upperBelowMinMessage : validationText;
            }
          } else if (!thresholdAlert.isUpperThresholdUpperConstraintValid()) {
            result = false;
            this.addEntry(ThresholdAlertField.UPPER_THRESHOLD.code);
            if (StringUtils.isEmpty(this.description)) {
              this.description = this.upperAboveMaxMessage;
            }
          }

          // The pair is checked only when an upper bound exists and no earlier check on either
          // bound failed, so a range message is never set after a per-bound one.
          if (result) { // if individual check passed
            // Whether the two bounds fit together is decided by the model; on failure both fields
            // are marked.
            if (!thresholdAlert.isUpperAndLowerThresholdValid()) {
              result = false;
              this.addEntry(ThresholdAlertField.LOWER_THRESHOLD.code);
              this.addEntry(ThresholdAlertField.UPPER_THRESHOLD.code);
              if (StringUtils.isEmpty(this.description)) {
                this.description = this.rangeInvalidMessage;
              }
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
   * The model must be a LowerAndUpperThresholdAlert; both the text and the parsed amounts are set
   * to null.
   */
  @Override public void clearSelection() {
    this.lowerThresholdText = null;
    this.upperThresholdText = null;
    LowerAndUpperThresholdAlert thresholdAlert = this.getThresholdAlert();
    thresholdAlert.setLowerThreshold(null);
    thresholdAlert.setUpperThreshold(null);
  }

  public String getLowerThresholdText() {
    return this.lowerThresholdText;
  }

  public String getLabel() {
    return this.label;
  }

  public String getUpperThresholdText() {
    return this.upperThresholdText;
  }

  public String getHint() {
    return this.hint;
  }

  public LowerAndUpperThresholdAlert getThresholdAlert() {
    if (alert instanceof LowerAndUpperThresholdAlert) {
      return (LowerAndUpperThresholdAlert) alert;
    }
    return null;
  }

  public void setThresholdListener(ThresholdAlertListener thresholdListener) {
    this.thresholdListener = thresholdListener;
  }

  /**
   * Only a change of text counts: "10" after "10" is ignored, but "10.00" after "10" is taken and
   * parsed again. Input while the alert is disabled is dropped and leaves text and model as they
   * were; an accepted edit clears stale field errors.
   */
  public void setLowerThreshold(String threshold) {
    boolean lowerThresholdIsDifferent = (this.lowerThresholdText == null && threshold != null) ||
        (this.lowerThresholdText != null && !this.lowerThresholdText.equals(threshold));
    if (lowerThresholdIsDifferent) {
      LowerAndUpperThresholdAlert thresholdAlert = this.getThresholdAlert();
      if (thresholdAlert.isEnabled()) {
        this.lowerThresholdText = threshold;
        thresholdAlert.setLowerThreshold(FormatUtils.parseAmount(threshold));
        this.clearEntries();
      }
    }
  }

  /**
   * Works as setLowerThreshold does, for the upper bound: unchanged text or a disabled alert
   * leaves everything as it was.
   */
  public void setUpperThreshold(String threshold) {
    boolean upperThresholdIsDifferent = (this.upperThresholdText == null && threshold != null) ||
        (this.upperThresholdText != null && !this.upperThresholdText.equals(threshold));
    if (upperThresholdIsDifferent) {
      LowerAndUpperThresholdAlert thresholdAlert = this.getThresholdAlert();
      if (thresholdAlert.isEnabled()) {
        this.upperThresholdText = threshold;
        thresholdAlert.setUpperThreshold(FormatUtils.parseAmount(threshold));
        this.clearEntries();
      }
    }
  }

  public interface ThresholdAlertListener extends AlertStateListener {

  }

  /**
   * These codes are what isValid passes to addEntry to mark the lower and upper fields.
   */
  public enum ThresholdAlertField {
    LOWER_THRESHOLD(0),
    UPPER_THRESHOLD(1);

    public int code;

    private ThresholdAlertField(int code) {
      this.code = code;
    }
  }
}
