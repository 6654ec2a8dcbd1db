/*
 * Pairs an alert with a fixed display value given at construction; it adds no checks, so the
 * inherited isValid always passes.
 */
package com.rensatec.compassBuzz.modules.alerts.alerteditors;

import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.alerts.CompassAlert;

public class ValueAlert extends BaseAlert {
  private String value;

  public ValueAlert(String token, CompassAlert alert, OtpProcess process, String value) {
    super(token, alert, process);
    this.value = value;
  }

  public String getValue() {
    return this.value;
  }
}
