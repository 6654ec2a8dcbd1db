/*
 * Groups alert editors under a key and title and passes any change to one of them on as a single
 * group-level change. The constructor registers the group as change listener of every alert except
 * AccountContactAlert ones, so toggling those does not reach the group listener.
 */
package com.rensatec.compassBuzz.modules.alerts.alerteditors;

import java.util.ArrayList;

public class AlertGroup implements BaseAlert.AlertChangeListener {
  private String key;
  private String title;
  /**
   * Not set by the constructor; null until setName is called.
   */
  private String name;
  private ArrayList<BaseAlert> alerts;
  private AlertGroupListener listener;

  public AlertGroup(String key, ArrayList<BaseAlert> alerts, String title) {
    this.key = key;
    this.alerts = alerts;
    this.title = title;
    // A null or empty list is accepted here and simply registers nothing.
    if (alerts != null && alerts.size() > 0) {
      for (BaseAlert alert : alerts) {
        if (!(alert instanceof AccountContactAlert)) {
          alert.setChangeListener(this);
        }
      }
    }
  }

  /**
   * Counts alerts whose inherited isEnabled is true and needs a non-null alert list; an
   * AccountContactAlert counts as disabled because it carries no alert.
   */
  public int countEnabled() {
    int result = 0;
    for (BaseAlert alert : this.alerts) {
      if (alert.isEnabled()) {
        result++;
      }
    }
    return result;
  }

  public String getName() {
    return name;
  }

  public String getTitle() {
    return title;
  }

  public ArrayList<BaseAlert> getAlerts() {
    return alerts;
  }

  public String getKey() {
    return key;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setListener(AlertGroupListener listener) {
    this.listener = listener;
  }

  /**
   * The group listener is optional; without one the change is dropped.
   */
  @Override public void onAlertChanged(BaseAlert alert) {
    if (this.listener != null) {
      this.listener.onGroupChanged(AlertGroup.this);
    }
  }

  public interface AlertGroupListener {
    void onGroupChanged(AlertGroup group);
  }
}
