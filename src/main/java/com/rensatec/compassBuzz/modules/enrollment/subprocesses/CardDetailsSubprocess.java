/*
 * Holds the card-related answers of an enrollment step and checks them in isValid: the selected
 * account-type option, PIN, CVV, ZIP code, social security number and birthday. Each setter stores
 * a value only when it differs from the current one and then calls clearEntries. isValid marks the
 * first missing or malformed field by its CardField index through addEntry and puts one matching
 * message in description. Which fields are required depends on the selected option's account type
 * and on the atmCard and fullSocialSecurity flags, so set those before validating. Changes and
 * failures go out through the optional CardStepListener, and notifyCompleted reaches
 * CardSubmitListener.
 */
package com.rensatec.compassBuzz.modules.enrollment.subprocesses;

import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.enrollment.EnrollAccountTypeInfo;
import com.rensatec.compassBuzz.model.enrollment.OptionSelectionInputSubprocessOption;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollProcess;

import java.util.ArrayList;
import java.util.Date;

public class CardDetailsSubprocess extends InputUnitSubprocess {

    //region Attributes
    public boolean atmCard = false;
    /**
     * confirmationText is what getSummary returns once the step is confirmed.
     */
    private String cardNumber, cardPin, accountNumber, cvv, socialSecurity, confirmationText, zipCode;
    private ArrayList<OptionSelectionInputSubprocessOption> options;
    private OptionSelectionInputSubprocessOption selectedOption;
    private Date birthday;
    /**
     * When true, the social security number must be exactly 9 characters; when false, any
     * non-empty value passes.
     */
    private Boolean fullSocialSecurity = false;

    private CardStepListener stepListener;
    private CardSubmitListener submitListener;

    /**
     * Caller-supplied texts; isValid copies the one matching the flagged field into description.
     */
    private String cardPinRequiredMessage, cardPinLengthMessage, cvvMessage, socialSecurityMessage, fullSocialSecurityMessage,
            birthdayMessage, zipMessage, accountTypeMessage;

    /**
     * The messages are stored as given; note that fullSocialSecurityMessage comes last in the
     * parameter list.
     */
    public CardDetailsSubprocess(String name,
                                 boolean optional,
                                 OtpProcess procedure,
                                 String cardPinRequiredMessage,
                                 String cardPinLengthMessage,
                                 String cvvMessage,
                                 String socialSecurityMessage,
                                 String birthdayMessage,
                                 String zipMessage,
                                 String accountTypeMessage,
                                 String fullSocialSecurityMessage) {
        super(name, optional, procedure);

        this.cardPinRequiredMessage = cardPinRequiredMessage;
        this.cardPinLengthMessage = cardPinLengthMessage;
        this.cvvMessage = cvvMessage;
        this.socialSecurityMessage = socialSecurityMessage;
        this.birthdayMessage = birthdayMessage;
        this.zipMessage = zipMessage;
        this.accountTypeMessage = accountTypeMessage;
        this.fullSocialSecurityMessage = fullSocialSecurityMessage;
    }

    /**
     * Checks user-introduced data in case of failing returns error messages for invalid fields in growing order
     *
     * @return True if the unit is valid and false otherwise
     */
    @Override
    public boolean isValid() {
        // Reset first so the message chosen below belongs to this run only.
        description = "";
        boolean valid = true;

        // Routing number from the account number step, read only when this step is optional or not
        // active; the cast requires procedureUnit to be an EnrollProcess.
        String aux = ((EnrollProcess) procedureUnit).getAccountNumberSubprocess().getRoutingNumber();

        // Field checks run only for a required step in the ACTIVE state; otherwise valid stays
        // true.
        if (!optional && state == SubprocessState.ACTIVE) {
            if (selectedOption != null) {  // cardType;
                EnrollAccountTypeInfo enrollAccountTypeInfo = selectedOption.getEnrollAccountTypeInfo();
                // An option without account-type info leaves valid true and flags nothing.
                if (enrollAccountTypeInfo != null) {
                    String accountType = enrollAccountTypeInfo.getAccountType();
                    if (!StringUtils.isEmpty(accountType) && accountType.equals("ATM")) {
                        // Without the atm card flag only the PIN is checked: it must be present
                        // and exactly four characters, so "123" is flagged with
                        // cardPinLengthMessage.
                        if (!isAtmCard()) {
                            if (StringUtils.isEmpty(cardPin)) {
                                addEntry(CardField.CARDPIN.index);
                                valid = false;
                                if (StringUtils.isEmpty(description)) {
                                    description = cardPinRequiredMessage;
                                }
                            } else if (cardPin.length() != 4) {
                                addEntry(CardField.CARDPIN.index);
                                valid = false;
                                if (StringUtils.isEmpty(description)) {
                                    description = cardPinLengthMessage;
                                }
                            }
                        } else {
                            // Else-if chain, so each call flags only the first failing field, in
                            // the order CVV, ZIP, social security, full social security, birthday.
                            if (StringUtils.isEmpty(cvv)) {
                                addEntry(CardField.CVV.index);
                                valid = false;
                                if (StringUtils.isEmpty(description)) {
                                    description = cvvMessage;
                                }
                            } else if (StringUtils.isEmpty(zipCode)) {
                                addEntry(CardField.ZIPMAILING.index);
                                valid = false;
                                if (StringUtils.isEmpty(description)) {
                                    description = zipMessage;
                                }
                            } else if (StringUtils.isEmpty(socialSecurity) && !fullSocialSecurity) {
                                addEntry(CardField.SOCIALSECURITY.index);
                                valid = false;
                                if (StringUtils.isEmpty(description)) {
                                    description = socialSecurityMessage;
                                }
                            } else if (fullSocialSecurity && (StringUtils.isEmpty(socialSecurity) || socialSecurity.length() != 9)) {
                                addEntry(CardField.FULLSOCIALSECURITY.index);
                                valid = false;
                                if (StringUtils.isEmpty(description)) {
                                    description = fullSocialSecurityMessage;
                                }
                            } else if (birthday == null) {
                                addEntry(CardField.BIRTHDAY.index);
                                valid = false;
                                if (StringUtils.isEmpty(description)) {
                                    description = birthdayMessage;
                                }
                            }
                        }
                    } else {
                        // For non-ATM types the CVV is demanded only when the account type is
                        // "CRC"; any other type with an empty CVV falls through to the ZIP check.
                        if (StringUtils.isEmpty(cvv) && accountType.equals("CRC")) {
                            addEntry(CardField.CVV.index);
                            valid = false;
                            if (StringUtils.isEmpty(description)) {
                                description = cvvMessage;
                            }
                        } else if (StringUtils.isEmpty(zipCode)) {
                            addEntry(CardField.ZIPMAILING.index);
                            valid = false;
                            if (StringUtils.isEmpty(description)) {
                                description = zipMessage;
                            }
                        } else if (StringUtils.isEmpty(socialSecurity) && !fullSocialSecurity) {
                            addEntry(CardField.SOCIALSECURITY.index);
                            valid = false;
                            if (StringUtils.isEmpty(description)) {
                                description = socialSecurityMessage;
                            }
                        } else if (fullSocialSecurity && (StringUtils.isEmpty(socialSecurity) || socialSecurity.length() != 9)) {
                            if (StringUtils.isEmpty(socialSecurity) || (!StringUtils.isEmpty(socialSecurity) && socialSecurity.length() != 9)) {
                                addEntry(CardField.FULLSOCIALSECURITY.index);
                                valid = false;
                                if (StringUtils.isEmpty(description)) {
                                    description = fullSocialSecurityMessage;
                                }
                            }
                        } else if (birthday == null) {
                            addEntry(CardField.BIRTHDAY.index);
                            valid = false;
                            if (StringUtils.isEmpty(description)) {
                                description = birthdayMessage;
                            }
                        }
                    }
                }
            } else {
                // No option selected: only ACCOUNTTYPE is flagged, and the other fields are not
                // examined.
                addEntry(CardField.ACCOUNTTYPE.index);
                valid = false;
                if (StringUtils.isEmpty(description)) {
                    description = accountTypeMessage;
                }
            }
        } else if (StringUtils.isEmpty(aux)) {
            if (application != null && application.getBootstrapper() != null) {
                application.getBootstrapper().setAccountNumberMissing(true);
            }
        }
        // notifyChanged is overridden to call onValidationFailed, so listeners hear about failures
        // only.
        if (!valid) {
            notifyChanged();
        }

        return valid;
    }

    //endregion

    //region Initialization

    public void setStepListener(CardStepListener stepListener) {
        this.stepListener = stepListener;
    }

    public void setSubmitListener(CardSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setAtmCard(boolean atmCard) {
        this.atmCard = atmCard;
    }

    public void setFullSocialSecurity(Boolean fullSocialSecurity) {
        this.fullSocialSecurity = fullSocialSecurity;
    }

    //endregion

    //region Getters

    public OptionSelectionInputSubprocessOption getSelectedOption() {
        return selectedOption;
    }

    public ArrayList<OptionSelectionInputSubprocessOption> getOptions() {
        return options;
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getCvv() {
        return cvv;
    }

    public String getCardPin() {
        return cardPin;
    }

    public String getSocialSecurity() {
        return socialSecurity;
    }

    public String getZipCode() {
        return zipCode;
    }

    public boolean isAtmCard() {
        return atmCard;
    }
    //endregion

    //region Setters

    public void setOptions(ArrayList<OptionSelectionInputSubprocessOption> options) {
        // A null list is ignored. The argument is copied, and a change is detected by list
        // equality, so passing an equal list fires no callbacks.
        if (options != null) {
            ArrayList<OptionSelectionInputSubprocessOption> temp = new ArrayList<>(options);

            if (this.options == null || !this.options.equals(temp)) {
                this.options = new ArrayList<>(temp);

                clearEntries();

                // Fires onOptionsChanged on the step listener.
                notifyOptionsCleared();

                // A selection that is not in the new list is dropped through setSelectedOption,
                // which also fires onOptionChanged.
                if (selectedOption != null && !options.contains(selectedOption)) {
                    setSelectedOption(null);
                }

            }
        }
    }

    public void setAccountNumber(String accountNumber) {
        // Null-aware change test shared by the setters: null to a value, a value to null, or a
        // different value all count; setting the same value again skips clearEntries.
        if ((this.accountNumber == null && accountNumber != null) || (this.accountNumber != null && !this.accountNumber.equals(accountNumber))) {
            this.accountNumber = accountNumber;
            clearEntries();
        }
    }

    public void setSelectedOption(OptionSelectionInputSubprocessOption selectedOption) {
        // Besides clearEntries, a changed selection fires onOptionChanged.
        if ((this.selectedOption == null && selectedOption != null) || (this.selectedOption != null && !this.selectedOption.equals(selectedOption))) {
            this.selectedOption = selectedOption;
            clearEntries();
            notifyOptionChanged();
        }
    }

    public void setBirthday(Date birthday) {
        // Date.equals compares the millisecond time, so only a different instant counts as a
        // change; a change also fires onBirthdayChanged.
        if ((this.birthday == null && birthday != null) || (this.birthday != null && !this.birthday.equals(birthday))) {
            this.birthday = birthday;
            clearEntries();
            notifyBirthdayChanged();
        }
    }

    public void setCvv(String cvv) {
        if ((this.cvv == null && cvv != null) || (this.cvv != null && !this.cvv.equals(cvv))) {
            this.cvv = cvv;
            clearEntries();
        }
    }

    public void setCardNumber(String cardNumber) {
        if ((this.cardNumber == null && cardNumber != null) || (this.cardNumber != null && !this.cardNumber.equals(cardNumber))) {
            this.cardNumber = cardNumber;
            clearEntries();
        }
    }

    public void setCardPin(String cardPin) {
        if ((this.cardPin == null && cardPin != null) || (this.cardPin != null && !this.cardPin.equals(cardPin))) {
            this.cardPin = cardPin;
            clearEntries();
        }
    }

    public void setSocialSecurity(String socialSecurity) {
        if ((this.socialSecurity == null && socialSecurity != null) || (this.socialSecurity != null && !this.socialSecurity.equals(socialSecurity))) {
            this.socialSecurity = socialSecurity;
            clearEntries();
        }
    }

    public void setZipCode(String zipCode) {
        if ((this.zipCode == null && zipCode != null) || (this.zipCode != null && !this.zipCode.equals(zipCode))) {
            this.zipCode = zipCode;
            clearEntries();
        }
    }

    public void setConfirmationText(String confirmationText) {
        this.confirmationText = confirmationText;
    }

    @Override
    public String getSummary() {
        // Null unless the step is CONFIRMED.
        return state == SubprocessState.CONFIRMED ? confirmationText : (String) null;
    }

    //endregion

    //region Notifiers

    public void notifyOptionsCleared() {
        if (stepListener != null) {
            stepListener.onOptionsChanged();
        }
    }

    public void notifyCompleted() {
        if (submitListener != null) {
            submitListener.onCompleted();
        }
    }

    @Override
    protected void notifyChanged() {
        // Reached from isValid only when it returns false.
        if (stepListener != null) {
            stepListener.onValidationFailed();
        }
    }

    public void notifyBirthdayChanged() {
        if (stepListener != null) {
            stepListener.onBirthdayChanged();
        }
    }

    public void notifyOptionChanged() {
        if (stepListener != null) {
            stepListener.onOptionChanged();
        }
    }

    //endregion

    //region Enumerations

    public enum CardField {
        /**
         * Indices handed to addEntry; isValid flags CARDPIN, CVV, SOCIALSECURITY, BIRTHDAY,
         * ZIPMAILING, ACCOUNTTYPE and FULLSOCIALSECURITY.
         */
        CARDNUMBER(0),
        CARDPIN(1),
        ACCOUNTNUMBER(2),
        CVV(3),
        SOCIALSECURITY(4),
        BIRTHDAY(5),
        ZIPMAILING(6),
        ACCOUNTTYPE(7),
        FULLSOCIALSECURITY(8);

        public int index;

        CardField(int index) {
            this.index = index;
        }
    }

    //endregion

    //region Interfaces

    public interface CardSubmitListener {
        /**
         * Invoked by notifyCompleted when a listener is set.
         */
        void onCompleted();
    }

    /**
     * onValidationFailed comes from failed isValid calls, onOptionsChanged from setOptions,
     * onBirthdayChanged from setBirthday and onOptionChanged from setSelectedOption.
     */
    public interface CardStepListener {
        void onValidationFailed();

        void onOptionsChanged();

        void onBirthdayChanged();

        void onOptionChanged();
    }

    //endregion
}
