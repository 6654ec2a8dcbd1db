/*
 * Holds the bank type chosen for a transfer destination, starting as SELECTABLE, and always passes
 * validation. setBankType stores any value, null included, and notifies the selection listener on
 * every call, even when the value is unchanged. getBankType reports SELECTABLE as the code-0 type,
 * and getSummary picks one of three string resources.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;

public class BankTypeField extends InputUnitSubprocess {

    /**
     * Called through notifyChanged; selection changes go to BankTypeListener instead.
     */
    public interface BankSelectionListener {
        void onValid();
    }

    public enum BankType {
        BBVA_COMPASS(0), OTHER_BANK(1), POPMONEY(2), SELECTABLE(3), SOURCE(4);
        public int code;
        BankType(int code) { this.code = code; }
    }

    public interface BankTypeListener {
        void onSelectionChanged();
    }

    private BankType bankType;
    private BankSelectionListener listener;
    private BankTypeListener selectionListener;

    public BankTypeField(String name, boolean validated, OtpProcess process) {

        super(name, validated, process);
        bankType = BankType.SELECTABLE;
    }

    @Override
    public boolean isValid() {

        description = "";
        return true;
    }

    public BankType getBankType() {

        // Callers never receive SELECTABLE; they get the code-0 type in its place.
        return bankType == BankType.SELECTABLE ? BankType.BBVA_COMPASS : bankType;
    }

    protected void notifySelectionChanged() {

        if (selectionListener != null) {
            selectionListener.onSelectionChanged();
        }
    }

    public void setListener(BankSelectionListener listener) { this.listener = listener; }
    public void setSelectionListener(BankTypeListener listener) { this.selectionListener = listener; }

    public void setBankType(BankType bankType) {
        // There is no change check, so repeating the same value still fires onSelectionChanged.
        this.bankType = bankType;
        notifySelectionChanged();
    }

    @Override
    public String getSummary() {
        // OTHER_BANK and the code-2 type have their own strings; every other value, including
        // SELECTABLE, SOURCE and null, gets the default option string.
        return bankType == BankType.OTHER_BANK ? loadString(R.string.ADD_DESTINATION_OPTION_OTHERBANK) : (bankType == BankType.POPMONEY ? loadString(R.string.ADD_DESTINATION_OPTION_POPMONEY) : loadString(R.string.ADD_DESTINATION_OPTION_BBVA));
    }

    @Override
    protected void notifyChanged() {

        if (listener != null) {
            listener.onValid();
        }
    }
}
