/*
 * Holds the contact details entered during enrollment (email, phone number, dialing prefix and
 * selected country) and checks them when this step is required and active. Setters store a value
 * only when it differs, and clearing the recorded entries on each change removes earlier error
 * marks. isValid records at most one failing field through addEntry, together with a hint in
 * description, and calls notifyChanged so the listener can redraw. Country selection changes go to
 * the same ContactListener, and refreshValidation hands re-checking to a separate
 * ValidationDelegate.
 */
package com.rensatec.compassBuzz.modules.enrollment.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.modules.settings.operations.PhonePrefixDropDownOperation;

public class ContactInputModel extends InputUnitSubprocess {
  /**
   * Each code is the entry id passed to addEntry, so an error is tied to the email field (1) or
   * the contact field (0).
   */
  public enum ContactType {
    CONTACT(0),
    EMAIL(1);

    public int code;

    ContactType(int code) {
      this.code = code;
    }
  }

  private String contactNumber;
  private String email;
  private String countryCode;
  private PhonePrefixDropDownOperation.DropDownValue selectedCountry;

  private String emptyEmailHint;
  private String emptyContactHint;
  private String invalidContactHint;
  private String invalidEmailHint;

  private ContactListener listener;
  private ValidationDelegate validationDelegate;

  public ContactInputModel(String language, boolean optional, OtpProcess procedureUnit,
                           String emptyEmailHint,
                           String emptyContactHint,
                           String invalidContactHint,
                           String invalidEmailHint) {
    super(language, optional, procedureUnit);
    this.emptyEmailHint = emptyEmailHint;
    this.emptyContactHint = emptyContactHint;
    this.invalidContactHint = invalidContactHint;
    this.invalidEmailHint = invalidEmailHint;
  }

  @Override
  public boolean isValid() {
    // Reset first so the hint reflects only this run; each branch below fills it only while it is
    // still empty.
    description = "";
    // Only a required subprocess in the ACTIVE state is checked; an optional or non-active one
    // passes at once and no entry is added.
    boolean isValid = optional || state != SubprocessState.ACTIVE;
    if (!isValid) {
      // The checks form one else-if chain, so at most one problem is recorded per call. The email
      // is examined before the number, so a bad email hides a bad number until it is corrected.
      if (StringUtils.isEmpty(email)) {
        addEntry(ContactType.EMAIL.code);
        if(StringUtils.isEmpty(description)){
          description = emptyEmailHint;
        }
      } else if(!StringUtils.isValidEmail(email.trim())){
        addEntry(ContactType.EMAIL.code);
        if(StringUtils.isEmpty(description)){
          description = invalidEmailHint;
        }
      } else
      if (StringUtils.isEmpty(contactNumber)) {
        addEntry(ContactType.CONTACT.code);
        if(StringUtils.isEmpty(description)){
          description = emptyContactHint;
        }
      } else {
        // Length counts every character of the stored string, untrimmed.
        int length = contactNumber.length();

        // Requires a non-null prefix from setCountryCode. Each prefix demands an exact length: +34
        // needs 9, +52 needs 11 and any other prefix 10. For example, prefix +52 with a
        // 10-character number fails with invalidContactHint.
        if(countryCode.equals("+34")){
          if (length < 9 || length > 9) {
            addEntry(ContactType.CONTACT.code);
            if(StringUtils.isEmpty(description)){
              description = invalidContactHint;
            }
          }else {
            isValid = true;
          }
        }else if(countryCode.equals("+52")){
          if (length < 11 || length > 11) {
            addEntry(ContactType.CONTACT.code);
            if(StringUtils.isEmpty(description)){
              description = invalidContactHint;
            }
          }else {
            isValid = true;
          }
        }else{
          if (length < 10 || length > 10) {
            addEntry(ContactType.CONTACT.code);
            if(StringUtils.isEmpty(description)){
              description = invalidContactHint;
            }
          } else {
            isValid = true;
          }
        }

      }
    }

    // Only failures notify, so the view can show the hint and the marked entry.
    if (!isValid) {
      notifyChanged();
    }

    return isValid;
  }


  /**
   * Converts the stored dialing prefix into a country ISO code; the stored prefix is kept.
   */
  public String getCountryIsoCode(){
    // An unknown prefix falls through the switch and is returned as is, so +44 gives +44. The
    // prefix must not be null, or the switch cannot run.
    String isoCode = countryCode;
    switch(countryCode){
      case "+34":
        isoCode = "ES";
        break;
      case "+52":
        isoCode = "MX";
        break;
      case "+1":
        isoCode = "US";
        break;
    }

    return isoCode;
  }

  public String getContactNumber() {
    return contactNumber;
  }

  public String getEmail() {
    return email;
  }

  /**
   * setValidationDelegate must have been called first, because the call goes straight to the
   * delegate.
   */
  public void refreshValidation() {
    validationDelegate.revalidate();
  }

  public void setListener(ContactListener listener) {
    this.listener = listener;
  }

  public void setValidationDelegate(ValidationDelegate validationDelegate) {
    this.validationDelegate = validationDelegate;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setSelectedCountry(PhonePrefixDropDownOperation.DropDownValue selectedCountry) {
    // The listener is told only when the selection's code changes or when none was held before.
    // The first call therefore always notifies, even with null, and a listener must already be
    // set.
    if(this.selectedCountry != null) {
      if(selectedCountry == null || !selectedCountry.getCode().equals(this.selectedCountry.getCode())) {
        this.selectedCountry = selectedCountry;
        listener.onCountrySelected(selectedCountry);
      }
    } else {
      this.selectedCountry = selectedCountry;
      listener.onCountrySelected(selectedCountry);
    }
  }

  public void setContactNumber(String contactNumber) {
    // The value is stored and entries are cleared only when it differs, including changes to or
    // from null. Repeating the same text keeps earlier error marks.
    if((this.contactNumber == null && contactNumber != null) ||
        (this.contactNumber != null && !this.contactNumber.equals(contactNumber))) {
      this.contactNumber = contactNumber;
      clearEntries();
    }
  }

  public void setEmail(String email) {
    if((this.email == null && email != null) || (this.email != null && !this.email.equals(email))) {
      this.email = email;
      clearEntries();
    }
  }

  @Override
  public String getSummary() {
    return state == SubprocessState.CONFIRMED ? "\u2713" : null;
  }

  @Override
  protected void notifyChanged() {
    if(listener != null) {
      listener.onInputChanged();
    }
  }

  public interface ContactListener {
    void onInputChanged();
    void onCountrySelected(PhonePrefixDropDownOperation.DropDownValue value);
  }

  public interface ValidationDelegate {
    void revalidate();
  }
}
