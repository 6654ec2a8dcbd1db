/*
 * Edits an alert whose only input is one option chosen from the model's list. The selection is
 * stored on the ListAlert model itself; this class adds a label, the message shown when nothing is
 * picked, and change detection. isValid fails only when the alert is enabled and no option is
 * chosen; it then marks the OPTION field and notifies the state listener.
 */
package com.rensatec.compassBuzz.modules.alerts.alerteditors;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.alerts.CompassAlert;
import com.rensatec.compassBuzz.model.alerts.CompassAlertTypeTestListOption;
import com.rensatec.compassBuzz.model.alerts.ListAlert;

import java.util.ArrayList;

public class ListOptionAlert extends BaseAlert {
  private String label;

  private String noSelectionMessage;

  public ListOptionAlert(String token, CompassAlert alert, OtpProcess process, String label, String noSelectionMessage) {
    super(token, alert, process);
    this.label = label;
    this.noSelectionMessage = noSelectionMessage;
  }

  @Override public boolean isValid() {
    boolean result = true;
    // Reset on each run so the inherited description holds only this run's message.
    this.description = "";
    ListAlert listAlert = getListAlert();
    // A disabled alert, or one whose model is not a ListAlert, passes without a selection.
    if (listAlert != null && listAlert.isEnabled() && getSelectedOption() == null) {
      result = false;
      this.addEntry(ListOptionAlertField.OPTION.code);
      if (StringUtils.isEmpty(this.description)) {
        this.description = this.noSelectionMessage;
      }
    }
    if (!result) {
      this.notifyChanged();
    }
    return result;
  }

  /**
   * Runs when the alert is disabled; the model must be a ListAlert.
   */
  @Override public void clearSelection() {
    this.getListAlert().setSelectedOption(null);
  }

  public String getLabel() {
    return this.label;
  }

  public ListAlert getListAlert() {
    if (alert instanceof ListAlert) {
      return (ListAlert) alert;
    }
    return null;
  }

  public ArrayList<CompassAlertTypeTestListOption> getListOptions() {
    return this.getListAlert().listOptionsArray();
  }

  public CompassAlertTypeTestListOption getSelectedOption() {
    return this.getListAlert().selectedOption();
  }

  /**
   * Options are compared with equals, so picking the same option again keeps current error
   * entries, while a new option, or null after one, clears them.
   */
  public void setSelectedOption(CompassAlertTypeTestListOption option) {
    ListAlert listAlert = this.getListAlert();
    CompassAlertTypeTestListOption common = listAlert.selectedOption();
    boolean optionIsDifferent = (common == null && option != null) || (common != null && !common.equals(option));
    if (optionIsDifferent) {
      listAlert.setSelectedOption(option);
      this.clearEntries();
    }
  }

  /**
   * OPTION's code 0 marks the option field in the error entries.
   */
  public enum ListOptionAlertField {
    OPTION(0);

    public int code;

    private ListOptionAlertField(int code) {
      this.code = code;
    }
  }
}
