/*
 * Collects the nickname, password and password confirmation for enrollment. isValid checks them in
 * a fixed order, flags the first failing rule through addEntry with CredentialField indices and
 * puts one message in description. Setters store a changed value and call clearEntries. submit
 * forwards to CredentialSubmitListener when a nickname is present. Failed validation and
 * rejectNickname both reach CredentialStepListener.onStepCompleted through notifyChanged.
 */
package com.rensatec.compassBuzz.modules.enrollment.subprocesses;

import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CredentialsSubprocess extends InputUnitSubprocess {

    //region Attributes

    private String nickname, password, passwordEcho;
    private CredentialStepListener stepListener;
    private CredentialSubmitListener submitListener;

    private String nicknameRequiredMessage;
    private String nicknameInvalidMessage;
    private String passwordRequiredMessage;
    private String passwordEchoRequiredMessage;
    private String passwordInvalidMessage;
    private String passwordMismatchMessage;

    public CredentialsSubprocess(String name, boolean optional, OtpProcess procedure,
                                 String nicknameRequiredMessage,
                                 String nicknameInvalidMessage,
                                 String passwordRequiredMessage,
                                 String passwordEchoRequiredMessage,
                                 String passwordInvalidMessage,
                                 String passwordMismatchMessage,
                                 String passwordWithoutNicknameMessage) {
        super(name, optional, procedure);

        this.nicknameRequiredMessage = nicknameRequiredMessage;
        this.nicknameInvalidMessage = nicknameInvalidMessage;
        this.passwordRequiredMessage = passwordRequiredMessage;
        this.passwordEchoRequiredMessage = passwordEchoRequiredMessage;
        this.passwordInvalidMessage = passwordInvalidMessage;
        this.passwordMismatchMessage = passwordMismatchMessage;
    }

    @Override
    public boolean isValid() {
        description = "";
        // Starts false, so each failing branch only flags a field; only the optional/IDLE case and
        // the final else set it true.
        boolean valid = false;

        // Unlike the card step, every state other than IDLE is validated here, not only ACTIVE.
        if (optional || state == SubprocessState.IDLE) {
            valid = true;
        } else {
            if (StringUtils.isEmpty(this.nickname)) {
                addEntry(CredentialField.UserNickName.index);
                if (StringUtils.isEmpty(description)) {
                    description = nicknameRequiredMessage;
                }
            } else if (nickname.trim().length() < 8 || nickname.trim().length() > 20) {
                addEntry(CredentialField.UserNickName.index);
                if (StringUtils.isEmpty(description)) {
                    description = nicknameInvalidMessage;
                }
            } else if (!isValidNickname(nickname)) {
                addEntry(CredentialField.UserNickName.index);
                if (StringUtils.isEmpty(description)) {
                    description = nicknameInvalidMessage;
                }
            } else if (StringUtils.isEmpty(password)) {
                addEntry(CredentialField.PASSWORD.index);
                if (StringUtils.isEmpty(description)) {
                    description = passwordRequiredMessage;
                }
            } else if (StringUtils.isEmpty(passwordEcho)) {
                addEntry(CredentialField.PASSWORD_ECHO.index);
                if (StringUtils.isEmpty(description)) {
                    description = passwordEchoRequiredMessage;
                }
            } else {
                int passwordLength = password.length();
                int passwordEchoLength = passwordEcho.length();

                if (passwordLength == 0) {
                    addEntry(CredentialField.PASSWORD.index);
                    if (StringUtils.isEmpty(description)) {
                        description = passwordInvalidMessage;
                    }
                } else if (passwordEchoLength == 0) {
                    addEntry(CredentialField.PASSWORD_ECHO.index);
                    if (StringUtils.isEmpty(description)) {
                        description = passwordInvalidMessage;
                    }
                } else if (password.toLowerCase().equals(nickname.toLowerCase())) {  //password can't be equal to the nickname
                    addEntry(CredentialField.PASSWORD.index);
                    addEntry(CredentialField.PASSWORD_ECHO.index);
                    if (StringUtils.isEmpty(description)) {
                        description = passwordInvalidMessage;
                    }
                } else if (!StringUtils.isStrongPassword(password) || StringUtils.hasTripleChar(password) || !StringUtils.isSafeText(password)) {
                    addEntry(CredentialField.PASSWORD.index);
                    if (StringUtils.isEmpty(description)) {
                        description = passwordInvalidMessage;
                    }
                } else if ((password == null && passwordEcho != null) || (password != null && !password.equals(passwordEcho))) {
                    addEntry(CredentialField.PASSWORD_ECHO.index);
                    addEntry(CredentialField.PASSWORD.index);
                    if (StringUtils.isEmpty(description)) {
                        description = passwordMismatchMessage;
                    }
                } else {
                    valid = true;
                }
            }
        }

        if (!valid) {
            notifyChanged();
        }

        return valid;

    }
    //endregion

    //region Initialization

    public void setSubmitListener(CredentialSubmitListener listener) {
        submitListener = listener;
    }

    //endregion

    //region Getters

    public String getPassword() {
        return password;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isValidNickname(String nickname) {

        boolean validNickname = false;

        // The name must start with a letter and continue with letters, digits or underscores:
        // "john_doe1" matches, while "1john_doe" and "john.doe" do not.
        Pattern pattern = Pattern.compile("[a-zA-Z]+[a-zA-Z0-9_]*");
        Matcher matcher = pattern.matcher(nickname);

        if (matcher.matches()) {
            if (nickname.length() > 8 || nickname.length() < 20) {
                validNickname = true;
            }
        }
        return validNickname;
    }

    //endregion

    //region Setters

    public void rejectNickname() {
        // Flags the nickname field without running isValid, e.g. when the nickname is refused
        // elsewhere, and notifies the step listener.
        addEntry(CredentialField.UserNickName.index);
        notifyChanged();
    }

    public void submit() {
        // Runs no validation; it needs a listener and a non-empty nickname, and it clears entries
        // before the callback.
        if (submitListener != null && !StringUtils.isEmpty(nickname)) {
            clearEntries();
            submitListener.onSubmit();
        }
    }

    public void setPassword(String password) {
        if ((this.password == null && password != null) || (this.password != null && !this.password.equals(password))) {
            this.password = password;
            clearEntries();
        }
    }

    public void setPasswordEcho(String passwordEcho) {
        if ((this.passwordEcho == null && passwordEcho != null) || (this.passwordEcho != null && !this.passwordEcho.equals(passwordEcho))) {
            this.passwordEcho = passwordEcho;
            clearEntries();
        }
    }

    public void setNickname(String nickname) {
        if ((this.nickname == null && nickname != null) || (this.nickname != null && !this.nickname.equals(nickname))) {
            this.nickname = nickname;
            clearEntries();
        }
    }

    public void setStepListener(CredentialStepListener listener) {
        this.stepListener = listener;
    }

    @Override
    public String getSummary() {
        String summary = null;

        if (state == SubprocessState.CONFIRMED) {
            // A check mark shown once the step is confirmed; otherwise null.
            summary = "\u2713";
        }
        return summary;
    }

    //endregion

    //region Notifiers

    @Override
    protected void notifyChanged() {
        // Failed validation and rejectNickname report through onStepCompleted.
        if (stepListener != null) {
            stepListener.onStepCompleted();
        }
    }

    //endregion

    //region Enumerations

    public enum CredentialField {
        /**
         * Indices handed to addEntry to mark the offending input.
         */
        UserNickName(0),
        PASSWORD(1),
        PASSWORD_ECHO(2);

        public int index;

        CredentialField(int index) {
            this.index = index;
        }
    }

    //endregion

    //region Interfaces

    public interface CredentialSubmitListener {
        void onSubmit();
    }

    public interface CredentialStepListener {
        void onStepCompleted();
    }

    //endregion
}
