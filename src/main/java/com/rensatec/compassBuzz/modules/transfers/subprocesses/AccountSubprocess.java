/*
 * Holds the origin-account step of a domestic transfer: the chosen TransferAccount, an origin type
 * and, for credit-card origins, a CVV with a separate validity flag. isValid reads the account and
 * CVV state, records failed ValidationStep codes through addEntry, keeps the first message in
 * description and reports failure to the CvvListener. The account and CVV setters clear recorded
 * entries and fire callbacks only when the value really changes, so repeating the same input
 * causes no redraw. ViewListener drives the CVV widget, while CvvListener hears about state
 * changes, clearing and account selection.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.compassaccount.TransferAccountAssociation;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;

import java.util.ArrayList;

public class AccountSubprocess extends InputUnitSubprocess {

    /**
     * Positional strings map to the missing-account message, then the CVV label and hint, then the
     * required flag and the empty and invalid CVV messages.
     */
    public AccountSubprocess(String ProcessId, boolean isOptional, OtpProcess procedureUnit,
                             String viewAccountString, String s00Popmoney,
                             String s04Popmoney, String s05Popmoney,
                             boolean s07Popmoney, String s08Popmoney, String s09Popmoney) {
        super(ProcessId, isOptional, procedureUnit);
        this.accountLabel = viewAccountString;
        this.cvvLabel = s04Popmoney;
        this.cvvHint = s05Popmoney;
        this.cvvRequired = s07Popmoney;
        this.emptyCvvError = s08Popmoney;
        this.invalidCvvError = s09Popmoney;
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setCvvListener(CvvListener cvvListener) {
        this.cvvListener = cvvListener;
    }

    private ViewListener viewListener;

    private CvvListener cvvListener;

    /**
     * Result of an outside CVV check given through setCvvValid; isValid still rejects a CVV of the
     * right length while this is false.
     */
    private boolean cvvValid;

    /**
     * Becomes the description when a required origin has no account.
     */
    private String accountLabel;
    public String cvvLabel;
    public String cvvHint;
    public boolean cvvRequired;
    public String emptyCvvError;
    public String invalidCvvError;


    //////////////////////////////////////////////////
    // TYPES OF ORIGIN
    //////////////////////////////////////////////////

    public enum OriginType {
        originType_Internal(0),
        originType_External(1);
        public int code;

        OriginType(int code) {
            this.code = code;
        }
    }

    // Checking for own accounts also
    public boolean hasOriginAccounts(boolean onlyOwnAccounts) {
        // When onlyOwnAccounts is false, only the origin associations are read. When it is true,
        // the external origin associations are read and the available accounts are merged in. Each
        // association contributes its origin account.
        ArrayList<TransferAccountAssociation> fromAssociations = !onlyOwnAccounts ? ((MakeDomesticTransferProcess) procedureUnit).getOriginAssociations() : ((MakeDomesticTransferProcess) procedureUnit).getExternalOriginAssociations();
        ArrayList<TransferAccount> ownAccounts = onlyOwnAccounts ? ((MakeDomesticTransferProcess) procedureUnit).getAvailableAccounts() : new ArrayList<TransferAccount>();

        ArrayList<TransferAccount> finalList = new ArrayList();
        if(fromAssociations != null) {
            for(TransferAccountAssociation transferAccountAssociation : fromAssociations) {
                finalList.add(transferAccountAssociation.getTransferOriginAccount());
            }
        }
        boolean addAccountToList = true;
        if(ownAccounts != null) {
            for (TransferAccount newAccount : ownAccounts) {
                boolean addThis = true;
                for (TransferAccount finalAccount : finalList) {
                    // An own account is skipped when its trimmed internal account number equals
                    // one already collected, so " 123" and "123" count as the same account.
                    if (newAccount.getInternalAccountNumber().trim().equals(finalAccount.getInternalAccountNumber().trim())) {
                        addThis = false;
                    }
                }
                if (addThis) {
                    finalList.add(newAccount);
                }
            }
        }
        // Only emptiness matters here: the result is true when at least one account came from
        // either source, and a null list from the process counts as empty.
        if(finalList.size() == 0) {
            addAccountToList = false;
        }
        return addAccountToList;
    }

    //////////////////////////////////////////////////
    // VALIDATION
    //////////////////////////////////////////////////

    public enum ValidationStep {
        ACCOUNT(0),
        CVV(1);

        public int code;

        ValidationStep(int code) {
            this.code = code;
        }
    }

    /**
     * Checks run only when the step is not optional. A missing account records the ACCOUNT step. A
     * CREDIT_CARD account fails on an empty CVV, on a length other than 3 for Visa or 4 for any
     * other provider, or when cvvValid is false. For example, a Visa card with "1234" fails with
     * invalidCvvError. Each message is set only while description is empty, so the first one is
     * kept.
     */
    @Override
    public boolean isValid() {
        description = "";
        boolean valid = true;

        if (!optional) {
            if (account == null) {
                valid = false;
                addEntry(ValidationStep.ACCOUNT.code);
                if (StringUtils.isEmpty(description))
                    description = accountLabel;
            } else if(getAccount().getCompassAccount().getAccountType().name().equalsIgnoreCase("CREDIT_CARD")) {

                // The CVV step is recorded for every credit-card origin, even when the CVV then
                // passes.
                addEntry(ValidationStep.CVV.code);

                if (StringUtils.isEmpty(cvv)) {
                    if (StringUtils.isEmpty(description))
                        description = emptyCvvError;
                    valid = false;
                } else if (!StringUtils.isEmpty(cvv)) {
                    if(isVisaCard() && cvv.length() != 3) {
                        if (StringUtils.isEmpty(description))
                            description = invalidCvvError;
                        valid = false;
                    } else if(!isVisaCard() && cvv.length() != 4) {
                        if (StringUtils.isEmpty(description))
                            description = invalidCvvError;
                        valid = false;
                    } else if(!cvvValid) {
                        if (StringUtils.isEmpty(description))
                            description = invalidCvvError;
                        valid = false;
                    }
                }
            }
        }

        // Only a failed check notifies the listener; a pass is silent.
        if (!valid)
            notifyChanged();
        return valid;
    }

    /**
     * Failures go only to the CvvListener's onStateChanged; the view listener is not told.
     */
    @Override
    protected void notifyChanged() {
        if (cvvListener != null)
            cvvListener.onStateChanged();
    }

    //////////////////////////////////////////////////
    // DATOS DEL SUBPROCESO
    //////////////////////////////////////////////////

    public OriginType originType;

    /**
     * Stores the type without notifying anyone.
     */
    public void assignOriginType(OriginType originType) {
        this.originType = originType;
    }

    /**
     * Only notifies the view listener; the stored originType stays as it was, so getOriginType
     * does not reflect this call.
     */
    public void setOriginType(OriginType originType) {
        notifyOriginType(originType);
    }

    public OriginType getOriginType() {
        return originType;
    }

    private TransferAccount account;

    /**
     * Null clears the account without clearing entries or notifying. A non-null account that
     * differs by equals replaces it, clears the recorded entries and notifies both listeners.
     * Passing the same account again does nothing.
     */
    public void setAccount(TransferAccount account) {
        if(account == null) {
            this.account = null;
        } else if (this.account == null || !this.account.equals(account)) {
            this.account = account;

            clearEntries();
            notifyCleared();
        }
    }

    public TransferAccount getAccount() {
        return account;
    }


    //////////////////////////////////////////////////
    // SET DE CVV
    //////////////////////////////////////////////////

    private String cvv;

    /**
     * Null clears the CVV and the entries but fires no callbacks. A changed value clears the
     * entries, then tells the view listener before the CVV listener. An unchanged value is
     * ignored, and cvvValid is never reset here.
     */
    public void setCvv(String cvvValue) {
        if(cvvValue == null) {
            this.cvv = null;
            clearEntries();
        } else if ((cvv == null) || (!cvv.equals(cvvValue))) {
            cvv = cvvValue;
            clearEntries();

            if (viewListener != null) {
                viewListener.onCvvChanged();
            }
            notifyCvvChanged();
        }
    }

    private void notifyCvvChanged() {
        if (cvvListener != null)
            cvvListener.onCvvChanged();
    }

    public boolean isCvvRequired(){
        return this.cvvRequired;
    }

    /**
     * Stores the outside check result, clears the recorded entries and returns the stored value.
     */
    public boolean setCvvValid(boolean cvvResult) {
        cvvValid = cvvResult;
        clearEntries();
        return cvvValid;
    }

    public String getCvv() {
        return this.cvv;
    }

    /**
     * The CVV step is recorded and the state change reported before the view is asked to validate.
     */
    public void validateCvv() {
        addEntry(ValidationStep.CVV.code);
        notifyChanged();
        viewListener.onValidationRequested();
    }

    /**
     * Goes through setAccount, so an unchanged account fires no clear, but the CVV listener is
     * always told of the selection.
     */
    public void selectAccount(TransferAccount account) {
        setAccount(account);
        cvvListener.onAccountSelected();
    }

    /**
     * Redraws the selected origin in the view without touching the selection.
     */
    public void reload() {
        // Unlike notifyCleared, only the CVV listener's onCleared fires.
        if (cvvListener != null)
            cvvListener.onCleared();
    }

    public String getCvvHint() {
        return cvvHint;
    }

    public String getCvvLabel() {
        return cvvLabel;
    }

    /**
     * Only asks the view to clear its CVV field; the stored cvv value is kept.
     */
    public void clearCvv() {
        notifyCvvCleared();
    }

    @Override
    public String getSummary() {
        // Returns an empty string when no account is chosen.
        return this.account != null ? this.account.getSummary() : "";
    }

    public boolean isVisaCard() {
        TransferAccount transferAccount = getAccount();
        // The result is false when there is no account or no Compass account. The provider name is
        // compared ignoring case, so "visa" also matches.
        return transferAccount != null && transferAccount.getCompassAccount() != null &&
                transferAccount.getCompassAccount().getCardProvider().equalsIgnoreCase("VISA");
    }

    //////////////////////////////////////////////////
    // NOTIFICACIONES
    ///////////////////////////////////////////////////

    public interface ViewListener {
        void onCvvChanged();
        void onValidationRequested();
        void onCleared();
        void onCvvFocusLost();
        void onCvvVisibilityChanged(boolean show);
        void onCvvCleared();
        void onOriginTypeSet(OriginType originType);
        void onCvvEdited();
    }

    public void notifyOriginType(OriginType originType) {
        if (viewListener != null)
            viewListener.onOriginTypeSet(originType);
    }

    public void notifyCleared() {
        // The CVV listener fires before the view listener.
        if (cvvListener != null) cvvListener.onCleared();
        if (viewListener != null) viewListener.onCleared();
    }

    public void notifyCvvFocusLost() {
        if(viewListener != null)
            viewListener.onCvvFocusLost();
    }

    public void notifyCvvEdited() {
        if(viewListener != null)
            viewListener.onCvvEdited();
    }

    public void notifyCvvVisibilityChanged(boolean show) {
        if(viewListener != null)
            viewListener.onCvvVisibilityChanged(show);
    }

    public void notifyCvvCleared() {
        if (viewListener != null) viewListener.onCvvCleared();
    }

    public interface CvvListener {
        void onCvvChanged();
        void onCleared();
        void onStateChanged();
        void onAccountSelected();
    }
}
