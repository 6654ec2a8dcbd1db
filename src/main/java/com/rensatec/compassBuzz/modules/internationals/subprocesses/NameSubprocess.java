/*
 * Holds the parts of a recipient's name and checks them under rules that depend on whether the
 * recipient is a person. isValid reads the recipient from the procedure's account info step, so
 * the procedure unit must be an AddInternationalDestinationProcess. The first name is checked for
 * emptiness, for text that is not alphanumeric and for characters that containsInvalidCharacters
 * matches; the last name is checked only once the first name has passed. setNameModel clears every
 * name part and reports the new model, and getSummary and getFullName join the stored parts.
 */
package com.rensatec.compassBuzz.modules.internationals.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.AddInternationalDestinationProcess;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalActivateUserProcess;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameSubprocess extends InputUnitSubprocess {

    private NameListener listener;
    private InternationalActivateUserProcess.Value nameModel;
    /**
     * middleName and secondLastName have no setters here; setNameModel clears them, and only the
     * getters and getFullName read them.
     */
    private String firstName, middleName, lastName, secondLastName;
    private String firstNameFallback, lastNameFallback, middleNameFallback, secondLastNameFallback;

    public void setListener(NameListener listener) {
        this.listener = listener;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * All four parts are cleared before onNameModelChanged is called, so the listener must already
     * be set, and any getter it calls returns null.
     */
    public void setNameModel(InternationalActivateUserProcess.Value nameModel) {
        this.nameModel = nameModel;
        firstName = null;
        lastName = null;
        middleName = null;
        secondLastName = null;
        listener.onNameModelChanged(nameModel);
    }

    public enum NameField {
        FIRST_NAME(0),
        MIDDLE_NAME(1),
        LAST_NAME(2),
        SECOND_LAST_NAME(3);

        public int index;
        NameField(int index) {
            this.index = index;
        }
    }

    public interface NameListener {
        void onNameModelChanged(InternationalActivateUserProcess.Value nameModel);
        void onInvalid();
    }

    public NameSubprocess(String title, boolean optional, OtpProcess context,String firstNameFallback,
                          String lastNameFallback,String middleNameFallback, String secondLastNameFallback, boolean flag){
        super(title, optional , context);
        this.firstNameFallback = firstNameFallback;
        this.lastNameFallback = lastNameFallback;
        this.middleNameFallback = middleNameFallback;
        this.secondLastNameFallback = secondLastNameFallback;
    }

    @Override
    public boolean isValid() {
        description = "";
        boolean valid = true;
        // Only a required, ACTIVE step is checked; any other step passes.
        if (!optional && state == SubprocessState.ACTIVE) {
            // valid starts false and can become true only in the last-name branches, where it
            // takes the value of proceed.
            valid = false;
            boolean proceed = true;
            // An empty first name reports firstNameFallback for a person recipient and
            // middleNameFallback for any other.
            if (StringUtils.isEmpty(firstName)) {
                if(((AddInternationalDestinationProcess) procedureUnit).getAccountInfoStep().isPersonRecipient()){
                    if(StringUtils.isEmpty(description)){
                        addEntry(NameField.FIRST_NAME.index);
                        description = firstNameFallback;
                        proceed = false;
                    }
                } else {
                    if(StringUtils.isEmpty(description)){
                        addEntry(NameField.FIRST_NAME.index);
                        description = middleNameFallback;
                        proceed = false;
                    }
                }
            } else if(!StringUtils.isAlphanumeric(firstName.replace(" " , "" ))){
                addEntry(NameField.FIRST_NAME.index);
                // With no recipient, or one that is not a person, the message is
                // middleNameFallback; for a person it is secondLastNameFallback when
                // containsInvalidCharacters matches and firstNameFallback when it does not.
                if(((AddInternationalDestinationProcess) procedureUnit).getAccountInfoStep().getRecipient()==null ||
                        !((AddInternationalDestinationProcess) procedureUnit).getAccountInfoStep().isPersonRecipient()) {
                    if (StringUtils.isEmpty(description)) {
                        description = middleNameFallback;
                        proceed = false;
                    }
                }else {
                    if (containsInvalidCharacters(firstName)) {
                        description = secondLastNameFallback;
                        proceed = false;
                    }
                    if (proceed && StringUtils.isEmpty(description)) {
                        description = firstNameFallback;
                        proceed = false;
                    }
                }

            } else if(containsInvalidCharacters(firstName)) {
                if(((AddInternationalDestinationProcess) procedureUnit).getAccountInfoStep().getRecipient()!=null &&
                        ((AddInternationalDestinationProcess) procedureUnit).getAccountInfoStep().isPersonRecipient()) {
                    addEntry(NameField.FIRST_NAME.index);
                    if (StringUtils.isEmpty(description)) {
                        description = secondLastNameFallback;
                    }
                    proceed = false;
                }
            }
            // A missing or invalid last name fails only for a person recipient; for any other
            // recipient the step becomes valid here, provided the first name passed.
            if(proceed && StringUtils.isEmpty(lastName)){
                if(((AddInternationalDestinationProcess) procedureUnit).getAccountInfoStep().getRecipient()!=null &&
                        ((AddInternationalDestinationProcess) procedureUnit).getAccountInfoStep().isPersonRecipient()) {
                    addEntry(NameField.LAST_NAME.index);
                    if (StringUtils.isEmpty(description)) {
                        description = lastNameFallback;
                    }
                } else {
                    valid = proceed;
                }
            }else if(proceed && containsInvalidCharacters(lastName)){
                if(((AddInternationalDestinationProcess) procedureUnit).getAccountInfoStep().getRecipient()!=null &&
                        ((AddInternationalDestinationProcess) procedureUnit).getAccountInfoStep().isPersonRecipient()) {
                    addEntry(NameField.LAST_NAME.index);
                    if (StringUtils.isEmpty(description)) {
                        description = secondLastNameFallback;
                    }
                } else {
                    valid = proceed;
                }
            } else {
                valid = proceed;
            }
        }
        if (!valid) notifyChanged();
        return valid;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFullName() {
        // Writes an empty string back into lastName when it is null or empty, so this getter
        // changes the field; first name Ana with no last name gives Ana followed by a space.
        lastName = (StringUtils.isEmpty(lastName)) ? "" : lastName;
        if (!StringUtils.isEmpty(middleName)) {
            return firstName + " " + middleName + " " + lastName;
        }
        return firstName + " " + lastName;
    }

    public InternationalActivateUserProcess.Value getNameModel() {
        return nameModel;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSecondLastName() {
        return secondLastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    /**
     * The pattern is compiled on every call, and find means one matching character anywhere is
     * enough; Ann2 matches at the digit 2, while Ann Lee does not match.
     */
    public boolean containsInvalidCharacters(String value){
        final Pattern pattern = Pattern.compile("[°|¬!$%/()=?\\¡¿@¨´*+~[{^]}`_:;,1234567890>&\u201D]");
        final Matcher matcher = pattern.matcher(value);
        return matcher.find();
    }

    @Override
    public String getSummary() {
        // Ana and Ruiz give Ana Ruiz; a null last name leaves just the first name, and a null
        // first name becomes an empty string.
        String text = (firstName == null) ? "" : firstName;
        return (lastName != null) ? text + " " + lastName : text;
    }

    @Override
    protected void notifyChanged() {
        if (listener != null) listener.onInvalid();
    }
}
