/*
 * Base editor for one alert, wrapping its model and reporting state to two listeners: a state
 * listener for updates and refreshes, and a change listener told when the alert is switched on or
 * off. Subclasses override isValid and clearSelection, and notifyChanged from the input-unit base
 * goes to the state listener's onAlertUpdated.
 */
package com.rensatec.compassBuzz.modules.alerts.alerteditors;

import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.alerts.CompassAlert;

public class BaseAlert extends InputUnitSubprocess {
  protected CompassAlert alert;
  private AlertStateListener listener;
  private AlertChangeListener changeListener;

  public BaseAlert(String token, CompassAlert alert, OtpProcess process) {
    super(token, false, process);
    this.alert = alert;
  }

  /**
   * Leaves alert null, so isEnabled returns false and getAlertCode returns -1.
   */
  public BaseAlert(String token, boolean mandatory, OtpProcess process) {
    super(token, mandatory, process);
  }

  /**
   * The model's code string is parsed as an int, so a non-numeric code throws
   * NumberFormatException.
   */
  public int getAlertCode() {
    if (this.alert != null) {
      return Integer.parseInt(this.alert.getAlertCode());
    } else {
      return -1;
    }
  }

  public boolean isEnabled() {
    if (this.alert != null) {
      return this.alert.isEnabled();
    } else {
      return false;
    }
  }

  /**
   * A disabled alert also has its entered values wiped through the subclass clearSelection.
   */
  public void refreshState() {
    if (this.listener != null) {
      this.listener.onAlertRefreshed(this);
    }
    if (!isEnabled()) {
      this.clearSelection();
    }
  }

  @Override protected void notifyChanged() {
    if (this.listener != null) {
      this.listener.onAlertUpdated(this);
    }
  }

  /**
   * Steps run in order: the flag is stored, field error entries are cleared, the state listener is
   * refreshed, then the change listener is told. A change listener must be set first, and with no
   * alert the call does nothing.
   */
  public void setEnabled(boolean isEnabled) {
    if (this.alert != null) {
      this.alert.setEnabled(isEnabled);
      this.clearEntries();
      this.refreshState();
      if (!this.alert.isEnabled()) {
        this.clearSelection();
      }
      this.changeListener.onAlertChanged(BaseAlert.this);
    }
  }

  public void setListener(AlertStateListener listener) {
    this.listener = listener;
  }

  public void setChangeListener(AlertChangeListener changeListener) {
    this.changeListener = changeListener;
  }

  @Override public boolean isValid() {
    return true;
  }

  /**
   * Does nothing here; each editor subclass overrides it to reset its own inputs.
   */
  public void clearSelection() {
  }

  public interface AlertStateListener {
    void onAlertUpdated(BaseAlert alert);

    void onValidate();

    void onAlertRefreshed(BaseAlert alert);
  }

  public interface AlertChangeListener {
    void onAlertChanged(BaseAlert alert);
  }
}
