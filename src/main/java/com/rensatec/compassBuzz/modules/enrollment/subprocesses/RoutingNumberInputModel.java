/*
 * Holds a routing number and bank name for enrollment and checks the number for presence and a
 * minimum length. setRoutingNumber stores changes or drops the number, clears recorded entries,
 * records the invalidation flag on the bootstrapper and tells the validation listener. isValid
 * marks the ROUTINGNUMBER entry with a hint on failure and tells the change listener. getSummary
 * shows the bank name once the number is long enough.
 */
package com.rensatec.compassBuzz.modules.enrollment.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.RoutingNumberInput;

public class RoutingNumberInputModel extends InputUnitSubprocess {

  private String routingNumber;
  private String bankName;

  private ValidationListener validationListener;
  private ChangeListener changeListener;

  private String matchedHint;
  private String unmatchedHint;

  public RoutingNumberInputModel(String language, boolean optional, OtpProcess procedureUnit, String matchedHint, String unmatchedHint) {
    super(language, optional, procedureUnit);
    this.matchedHint = matchedHint;
    this.unmatchedHint = unmatchedHint;
  }

  @Override
  public boolean isValid() {
    description = "";
    // Only a required subprocess in the ACTIVE state is checked; others pass at once.
    boolean isValid = optional || state != SubprocessState.ACTIVE;
    if (!isValid) {
      if (StringUtils.isEmpty(this.routingNumber)) {
        addEntry(RoutingNumberInput.RoutingField.ROUTINGNUMBER.code);
        if(StringUtils.isEmpty(description)){
          description = matchedHint;
        }
      } else
      if(!StringUtils.isEmpty(this.routingNumber) && this.routingNumber.length() < 5) {
        addEntry(RoutingNumberInput.RoutingField.ROUTINGNUMBER.code);
        if(StringUtils.isEmpty(description)){
          description = unmatchedHint;
        }
      } else {
        isValid = true;
      }
    }

    if (!isValid) {
      notifyChanged();
    }

    return isValid;
  }

  public String getRoutingNumber() {
    return routingNumber;
  }

  public String getBankName() {
    return bankName;
  }

  public void setChangeListener(ChangeListener changeListener) {
    this.changeListener = changeListener;
  }

  public void setValidationListener(ValidationListener validationListener) {
    this.validationListener = validationListener;
  }

  public void setRoutingNumber(String routingNumber, boolean shouldInvalidate) {

    // The flag is forwarded on every call, changed value or not, but only when an application and
    // its bootstrapper exist.
    if(application != null && application.getBootstrapper() != null) {
      application.getBootstrapper().setRoutingNumberInvalidated(shouldInvalidate);
    }

    // Invalidating drops the stored number and its entries
    if(shouldInvalidate) {
      this.routingNumber = null;
      clearEntries();
      if(validationListener != null) {
        validationListener.onRoutingValidated();
      }
    } else if((this.routingNumber == null && routingNumber != null) ||
        (this.routingNumber != null && !this.routingNumber.equals(routingNumber))) {
      this.routingNumber = routingNumber;
      clearEntries();
      if(validationListener != null) {
        validationListener.onRoutingValidated();
      }
    }
  }

  public void setBankName(String bankName) {
    this.bankName = bankName;  }

  @Override
  public String getSummary() {
    // A null or blank number gives null, a non-blank number under 5 characters gives an empty
    // string, and any other number gives the bank name. The length check uses the untrimmed value,
    // so " 1234" (5 characters) already shows the bank name.
    return routingNumber != null && routingNumber.trim().length() > 0 ?
        routingNumber.length() >= 5 ? getBankName() : "" : null;
  }

  @Override
  protected void notifyChanged() {
    if(changeListener != null){
      changeListener.onInputChanged();
    }
  }

  public interface ValidationListener {
    void onRoutingValidated();
  }

  public interface ChangeListener {
    void onInputChanged();
  }
}
