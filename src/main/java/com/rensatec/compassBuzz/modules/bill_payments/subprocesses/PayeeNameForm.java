/*
 * Holds one name-type input as a form unit: either a nickname checked for length and characters,
 * or, outside nickname mode, a value that must be ten characters once dots and hyphens are
 * removed. The setters differ in what they notify. setName tells both the RefreshListener and the
 * UiListener, setNameIfChanged tells only UiListener.onNameEdited, and setNameQuietly tells no
 * listener; all three clear the recorded error entries. isValid chooses its rules by nicknameMode,
 * records ErrorKind indices and, on failure, calls notifyChanged, which reports
 * NameListener.onInvalid. getSummary and submitName call the NameListener without a null check.
 * isLinkedToPayee and unlinkFromPayee cast procedureUnit to BasePayeeAddFlow.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.transactions.summary.ImageItem;
import com.rensatec.compassBuzz.modules.bill_payments.makepayment.BasePayeeAddFlow;

import java.util.ArrayList;

public class PayeeNameForm extends InputUnitSubprocess {

    /**
     * These are the indices passed to addEntry: STRING flags name3 and NICKNAME flags nickname.
     */
    public enum ErrorKind {
        STRING(0),
        NICKNAME(1);
        ErrorKind(int index) { this.index = index; }
        public int index;
    }

    public interface NameListener {
        void onNameSubmitted(String name);
        void onDisplayRequested();
        void onInvalid();
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface UiListener {
        void onNameUpdated();
        void onNameEdited();
    }

    private final int fieldType;
    private String name3;
    private String emptyMessage;
    private String lengthMessage;
    private String nickname;
    private String hint;
    private boolean nicknameMode;
    private ImageItem selection;
    private ArrayList<ImageItem> choices;
    private NameListener listener;
    private RefreshListener refreshListener;
    private UiListener uiListener;

    public int getFieldType() {
        return fieldType;
    }
    public String getNickname() { return nickname; }
    public ImageItem getSelection() { return selection; }
    public ArrayList<ImageItem> getChoices() { return choices; }
    public String getHint() { return hint; }
    public String getName3() { return name3; }
    public boolean isNicknameMode() { return nicknameMode; }
    public boolean isLinkedToPayee() { return ((BasePayeeAddFlow)procedureUnit).getAddressRequired(); }

    public void fireNameUpdated() {
        if (refreshListener != null)
            refreshListener.onRefresh();

        if (uiListener != null)
            uiListener.onNameUpdated();
    }

    public void fireNameEdited() {
        if (uiListener != null)
            uiListener.onNameEdited();
    }

    public void setUiListener(UiListener listener) {
        uiListener = listener;
    }

    /**
     * Any change clears the entries, even when the new value is null or equals "Not required"
     * (ignoring case), which both leave the stored nickname as it was.
     */
    public void setNickname(String nickname) {
        if ((this.nickname == null && nickname != null) ||
                (this.nickname != null && !this.nickname.equals(nickname))) {
            if (nickname!=null && !nickname.equalsIgnoreCase("Not required"))
                this.nickname = nickname;

            clearEntries();
        }
    }
    public void setRefreshListener(RefreshListener listener) { refreshListener = listener; }
    public void setSelection(ImageItem selection) {
        this.selection = selection;
        clearEntries();
    }
    public void setListener(NameListener listener) {
        this.listener = listener;
    }
    public void setName(String name) {
        this.name3 = name;
        clearEntries();
        fireNameUpdated();
    }
    public void submitName(String name) { listener.onNameSubmitted(name); }
    /**
     * A null name never overwrites the stored one, but it still clears the entries when it
     * differs.
     */
    public void setNameIfChanged(String name) {
        if ((this.name3 == null && name != null) ||
                (this.name3 != null && !this.name3.equals(name))) {
            if (name != null) {
                this.name3 = name;
                fireNameEdited();
            }

            clearEntries();
        }
    }
    public void setNameQuietly(String name) {
        if ((this.name3 == null && name != null) ||
                (this.name3 != null && !this.name3.equals(name))) {
            this.name3 = name;
            clearEntries();
        }
    }
    public void unlinkFromPayee() {
        ((BasePayeeAddFlow)procedureUnit).setAddressRequired(false);
    }

    public PayeeNameForm(String tag, boolean optional, OtpProcess subprocess,
                         String error, int fieldType, String hint, String lengthError,
                         boolean nicknameMode)
    {
        super(tag, optional, subprocess);
        this.fieldType = fieldType;
        this.hint = hint;
        emptyMessage = error;
        lengthMessage = lengthError;
        this.nicknameMode = nicknameMode;
    }

    // inherit javadoc
    @Override
    public boolean isValid() {
        boolean success = true;
        description = "";

        // In nickname mode the checks run in order and stop at the first failure. The length rule
        // applies only when a length message was given: 2 to 32 characters inclusive, so "A" fails
        // and "AB" passes. The nickname's alphanumeric check is reached only if the name passes.
        if (nicknameMode) {
            if (StringUtils.isEmpty(name3)) {
                addEntry(ErrorKind.STRING.index);
                description = emptyMessage;
                success = false;
            } else if (!StringUtils.isEmpty(lengthMessage) && (name3.length() < 2 || name3.length() > 32)) {
                addEntry(ErrorKind.STRING.index);
                if (StringUtils.isEmpty(description))
                    description = lengthMessage;
                success = false;
            } else if (!StringUtils.isEmpty(nickname) && !StringUtils.isAlphanumeric(nickname)) {
                addEntry(ErrorKind.NICKNAME.index);
                description = loadString(R.string.SETTINGS_SPECIAL_CHARACTERS_NOT_ALLOWED_ERROR);
                success = false;
            }
        } else {
            if (!StringUtils.isEmpty(name3)) {
                // Removes dots and hyphens from the stored name3 itself, not from a copy. For
                // example, "123-456-7890" becomes "1234567890", which then passes the length
                // check.
                name3 = name3.replace(".", "");
                name3 = name3.replace("-", "");
            }

            if (StringUtils.isEmpty(name3)) {
                addEntry(ErrorKind.STRING.index);
                description = emptyMessage;
                success = false;
            } else if (!StringUtils.isEmpty(lengthMessage) && name3.length() != 10) {
                addEntry(ErrorKind.STRING.index);
                description = lengthMessage;
                success = false;
            }
        }

        if (!success) {
            notifyChanged();
        }

        return success;
    }

    /**
     * Contains the summary of the data on this unit.
     * @return The summary.
     */
    @Override
    public String getSummary() {
        // onDisplayRequested runs before name3 is read, so the listener can change the value that
        // is returned.
        listener.onDisplayRequested();
        return name3;
    }

    @Override protected void notifyChanged() {
        if (listener != null)
            listener.onInvalid();
    }
}
