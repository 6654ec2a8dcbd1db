/*
 * Drives adding a company payee: it builds the name, address, phone and account-number input
 * units, checks the search name, runs a name search and, once a result is picked, fills the forms
 * either from the picture's extracted info or from that payee. The request for adding the payee is
 * built from the typed fields and the selected payee. The shared state is `trigger` (the name
 * form), `selectedPayee` and `addressFromInfo`. Each getter creates its form on first call and
 * reuses it after that. The flow runs `retrySearch`, then `onPayeesLoaded`, then
 * `onPayeeFoundSelected`, then `refreshPayees`; `onNameEdited` clears the selection and resets the
 * form options.
 */
package com.rensatec.compassBuzz.modules.bill_payments.makepayment;

import android.text.InputType;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess.SubprocessState;
import com.rensatec.compassBuzz.transfer.form.field.BaseInputField;
import com.rensatec.compassBuzz.model.billpayments.PictureBillPaymentExtractedInfo;
import com.rensatec.compassBuzz.model.billpayments.USAState;
import com.rensatec.compassBuzz.model.fiserv.FiservAddress;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.model.fiserv.FiservPayeeFound;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PayeeAddOperation;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PayeeSearchOperation;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.AccountNumberInputField;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.BillPaymentAddressForm;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.PayeeNameForm;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.PayeeNameForm.UiListener;

import java.util.ArrayList;

/**
 * Listens to the name form, so name edits clear the selection and name updates finish the
 * subprocess.
 */
public class AddCompanyPayeeProcess extends BasePayeeAddFlow implements UiListener {
    /**
     * Null until `getAccountNumberSubprocess` first runs; after that the same field is reused, so
     * typed text persists.
     */
    private AccountNumberInputField accountNumberSubprocess;

    protected BaseInputField phoneSubprocess;

    /**
     * The payee chosen from the search results, or null when none is chosen or after
     * `onNameEdited`. It decides where the merchant number, the ZIPs and the address come from in
     * `buildCompanyPayeeRequest`.
     */
    protected FiservPayeeFound selectedPayee;

    /**
     * When true and extracted info exists, `fillFromPayee` takes the name, address and ZIPs from
     * the extracted info instead of the selected payee. It is set true on every selection and
     * false on a name edit.
     */
    private boolean addressFromInfo;

    /**
     * Ensures the extracted payee name is copied into the name form at most once, even if
     * `trigger` is created again.
     */
    private boolean nameFromInfo;

    public AddCompanyPayeeProcess() {
        super();
        // Appending the current time in milliseconds gives instances created at different moments
        // different tags.
        super.setTag("AddCompanyPayeeSBAProcess-" + System.currentTimeMillis());
    }


    /**
     * Uses `callback.onRetry` to announce that search results are ready; does nothing when no
     * callback is set.
     */
    private void notifySearchResults() {
        if (this.callback == null) {
            return;
        }

        this.callback.onRetry();
    }

    /**
     * Uses `callback.onDone` to announce that the selection changed; does nothing when no callback
     * is set.
     */
    private void notifyPayeeChanged() {
        if (this.callback == null) {
            return;
        }

        this.callback.onDone();
    }

    @Override
    public void onPayeesLoaded() {
        // A null or empty result list shows an error instead of notifying the callback.
        if (this.foundPayees != null && this.foundPayees.size() > 0) {
            notifySearchResults();
        } else {
            alertHelper.showErrorMessage(this.getString(R.string.ADD_COMPANY_PAYEE_PROCESS_NO_SEARCH_LIST_ERROR));
        }
    }

    @Override
    public boolean runPayeeSearch() {
        final PayeeNameForm nameForm = this.getNameSubprocess();
        // A missing name form is treated as an empty search, which leads to the no-name error
        // below.
        final String search = nameForm != null ? nameForm.getName3() : "";

        boolean isValid = false;

        if (StringUtils.isEmpty(search)) {
            this.notifyItemError(nameForm, this.getString(R.string.ADD_COMPANY_PAYEE_PROCESS_NO_SEARCH_NAME_ERROR));
        } else {
            isValid = true;
            // Accepts 2 to 31 characters. For example "A" (length 1) and a 32-character name are
            // both rejected with the name error.
            if (search.length() < 2 || search.length() >= 32) {
                this.notifyItemError(nameForm, this.getString(R.string.ADD_COMPANY_PAYEE_PROCESS_NAME_ERROR));
                isValid = false;
            }
        }

        // Adds the STRING error entry to the form so it shows as invalid; skipped when there is no
        // form.
        if (!isValid && nameForm != null) {
            nameForm.addEntry(PayeeNameForm.ErrorKind.STRING.index);
        }

        return isValid;
    }

    @Override
    public void onAddPayeeError() {
        matTracker.trackEvent("payeecompanyerror");
    }

    @Override
    public void onPayeeAdded() {
        matTracker.trackState("payeecompanyadded");
    }

    @Override
    public void prepareAddressStep() {
        matTracker.trackState("payeenamesearch");
    }

    @Override
    public void onPayeeFoundSelected(FiservPayeeFound payee) {
        // Extracted-info mode is switched on even when `payee` is null. In that case the forms are
        // not refilled, but the callback is still told.
        this.selectedPayee = payee;
        this.setAddressFromInfo(true);

        if (payee != null) {
            this.fillFromPayee();
        }

        notifyPayeeChanged();
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject5(this);
    }

    @Override
    public void refreshPayees() {
        ErrorHandlingOperation operation = buildCompanyPayeeRequest();
        // The cast holds because `buildCompanyPayeeRequest` always returns a `PayeeAddOperation`.
        this.executeOperation((PayeeAddOperation) operation);
    }

    @Override
    public void retrySearch() {
        // The search runs only when `runPayeeSearch` passes; a failed check has already flagged
        // the error on the form.
        if (this.runPayeeSearch()) {
            ErrorHandlingOperation operation = buildNameSearchRequest();
            this.executeOperation((PayeeSearchOperation) operation);
        }
    }

    @Override
    public void onNameUpdated() {
        // `trigger` is the name form made by `getNameSubprocess`.
        this.onSubprocessFinished(this.trigger);
    }

    public AccountNumberInputField getAccountNumberSubprocess() {
        if (accountNumberSubprocess == null) {
            accountNumberSubprocess = new AccountNumberInputField(
                    this.getString(R.string.BASE_ADD_PAYEE_PROCESS_ACCOUNT_NUMBER_TILTE),
                    false,
                    this,
                    this.getString(R.string.BASE_ADD_PAYEE_PROCESS_NO_ACCOUNT_NUMBER_ERROR)
            );
            accountNumberSubprocess.setState(SubprocessState.ACTIVE);
            accountNumberSubprocess.applyInputType(InputType.TYPE_CLASS_NUMBER);

            // The account number is prefilled only when the host has extracted info that includes
            // one.
            if (host != null && host.getExtractedInfo() != null && host.getExtractedInfo().getPayeeAccountNumber() != null) {
                accountNumberSubprocess.setText(host.getExtractedInfo().getPayeeAccountNumber());
            }
        }

        return accountNumberSubprocess;
    }

    @Override
    public ArrayList<InputUnitSubprocess> buildItems() {
        // The units are added as name, address, phone, account number. Because each getter creates
        // its form on first use, this call also initializes all four.
        final ArrayList<InputUnitSubprocess> forms = new ArrayList<>();


        forms.add(this.getNameSubprocess());
        forms.add(this.getAddressForm());

        forms.add(this.getPhoneSubprocess());
        forms.add(this.getAccountNumberSubprocess());

        return forms;
    }

    public String getPhoneNumber() {
        // `phoneSubprocess` stays null until `getPhoneSubprocess` or `buildItems` has run, so one
        // of them must be called first.
        return this.phoneSubprocess.getValue();
    }

    public ErrorHandlingOperation buildCompanyPayeeRequest() {
        String payeeName = null;
        String nickName = this.getNameSubprocess().getNickname();
        String accountNumber = this.getAccountNumberSubprocess().getText();
        String payeePhone = this.getPhoneNumber();

        String zip5 = null;
        String zip4 = null;
        FiservAddress fiservAddress = null;

        // ZIP sources: with a selected payee, its address ZIPs are used and the extracted ZIPs
        // fill any that are empty. Without one, the typed ZIPs are used. For example, a payee ZIP5
        // of "" plus an extracted ZIP5 gives the extracted value.
        PictureBillPaymentExtractedInfo extractedInfo = host != null ? host.getExtractedInfo() : null;

        if (selectedPayee != null) {
            fiservAddress = selectedPayee.getAddress();
            zip5 = fiservAddress != null ? fiservAddress.getFiveDigitZIP() : null;
            zip4 = fiservAddress != null ? fiservAddress.getFourDigitZIP() : null;

            if (StringUtils.isEmpty(zip5) && host != null && extractedInfo != null) {
                zip5 = extractedInfo.getPayeeZIP5Code();
            }

            if (StringUtils.isEmpty(zip4) && host != null && extractedInfo != null) {
                zip4 = extractedInfo.getPayeeZIP4Code();
            }

        } else {
            zip5 = this.getAddressForm().getZip5();
            zip4 = this.getAddressForm().getZip4();
        }


        // This holds when no payee is selected or the selected payee has an address line. The
        // address is then built from the form, carrying over the payee's address2 and two-digit
        // ZIP, or "" when there is no payee address.
        if (this.isAddressEmpty()) {
            fiservAddress = this.getAddressForm().toFiservAddress(
                    fiservAddress == null ? "" : fiservAddress.getAddress2(),
                    zip5,
                    zip4,
                    fiservAddress == null ? "" : fiservAddress.getTwoDigitZIP()
            );

        } else if ((fiservAddress == null || StringUtils.isEmpty(fiservAddress.getAddress1())) && !selectedPayee.isMerchantZIPRequired()) {
            String addressLine2 = fiservAddress == null ? "" : fiservAddress.getAddress2();
            fiservAddress = this.getAddressForm().toFiservAddress(
                    !StringUtils.isEmpty(addressLine2) ? addressLine2 : null,
                    zip5,
                    zip4,
                    fiservAddress == null ? "" : fiservAddress.getTwoDigitZIP()
            );
        }

        String name = this.getNameSubprocess().getName3();
        // The nickname is used as the payee name when the search name is null or empty.
        payeeName = name == null || name.length() == 0 ? nickName : name;

        String merchantNumber = "";
        boolean addressOnFile = false;
        boolean merchantZIPRequired = false;


        if (selectedPayee != null) {
            // Without a selection the merchant number stays "" and both flags stay false.
            merchantNumber = selectedPayee.getMerchantNumber();
            addressOnFile = selectedPayee.isAddressOnFile();
            merchantZIPRequired = selectedPayee.isMerchantZIPRequired();
            // When the merchant requires a ZIP, the typed ZIP overrides anything found earlier.
            // Otherwise the payee's own ZIP is used when the payee has an address.
            if (merchantZIPRequired) {
                zip5 = this.getAddressForm().getZip5();
                zip4 = this.getAddressForm().getZip4();
            } else if (selectedPayee.getAddress() != null) {
                zip5 = selectedPayee.getAddress().getFiveDigitZIP();
                zip4 = selectedPayee.getAddress().getFourDigitZIP();
            }
        }

        FiservPayee payee = new FiservPayee(
                "",
                payeeName,
                nickName,
                accountNumber,
                "",
                0,
                payeePhone,
                fiservAddress,
                null,
                null,
                null,
                false,
                false,
                null,
                null,
                false
        );

        // The ZIPs passed here are the final ones after the override above. The last flag is
        // false, while the person flow passes true.
        return new PayeeAddOperation(app, payee, merchantNumber, zip5, zip4, merchantZIPRequired, addressOnFile, false);
    }

    public ErrorHandlingOperation buildNameSearchRequest() {
        final String name = this.getNameSubprocess().getName3();
        // Searches by name only; the first search argument is left null.
        return new PayeeSearchOperation(app, null, name);
    }

    /**
     * True when no payee is selected or the selected payee has an address line;
     * false when the selected payee has no usable address.
     */
    public boolean isAddressEmpty() {

        if (selectedPayee != null) {
            final FiservAddress fiservAddress = selectedPayee.getAddress();

            if (fiservAddress == null) {
                return false;
            }

            String addressLine1 = fiservAddress.getAddress1();
            addressLine1 = StringUtils.isEmpty(addressLine1) ? fiservAddress.getAddress2() : addressLine1;

            if (StringUtils.isEmpty(addressLine1)) {
                return false;
            }
        }

        return true;
    }

    public PayeeNameForm getNameSubprocess() {
        // Created once and stored in the shared `trigger`, so `onNameUpdated` and
        // `buildNameSearchRequest` see this same form.
        if (this.trigger == null) {
            this.trigger = new PayeeNameForm(
                    this.getString(R.string.ADD_COMPANY_PAYEE_PROCESS_PAYEE_SEARCH_TITLE),
                    false,
                    this,
                    this.getString(R.string.ADD_COMPANY_PAYEE_PROCESS_NO_NAME_ERROR),
                    InputType.TYPE_CLASS_TEXT,
                    this.getString(R.string.ADD_COMPANY_PAYEE_PROCESS_PAYEE_SEARCH_PLACEHOLDER),
                    this.getString(R.string.ADD_COMPANY_PAYEE_PROCESS_NAME_ERROR),
                    true
            );
            this.trigger.setState(SubprocessState.ACTIVE);

            this.trigger.setUiListener(this);
            // `nameFromInfo` stops the extracted name from overwriting the form a second time.
            if (host != null && host.getExtractedInfo() != null && nameFromInfo == false) {
                nameFromInfo = true;
                this.trigger.setName(host.getExtractedInfo().getPayeeName());
            }
        }

        return this.trigger;
    }

    public BaseInputField getPhoneSubprocess() {
        if (this.phoneSubprocess == null) {
            this.phoneSubprocess = new BaseInputField(
                    this.getString(R.string.BASE_ADD_PAYEE_PROCESS_PHONE_TITLE),
                    false,
                    this,
                    this.getString(R.string.BASE_ADD_PAYEE_PROCESS_PHONE_HELPER)
            );

            // Validation is turned off and the hint text says the number is not required, so the
            // phone is optional in this flow.
            this.phoneSubprocess.setHint(this.getString(R.string.BASE_ADD_PAYEE_PROCESS_PHONE_HELPER));
            this.phoneSubprocess.setMinLength(2);
            this.phoneSubprocess.setExpectedLength(10);
            // The minimum and expected lengths are set on the field here, before validation is
            // turned off.
            this.phoneSubprocess.disableValidation();

            if (host != null && host.getExtractedInfo() != null && host.getExtractedInfo().getPayeePhoneNumber() != null) {
                this.phoneSubprocess.setValue(host.getExtractedInfo().getPayeePhoneNumber());
            }
            this.phoneSubprocess.setHintText(this.getString(R.string.BASE_ADD_PAYEE_PROCESS_PHONE_NUMBER_NOT_REQUIRED));
        }

        return this.phoneSubprocess;
    }

    /**
     * Assigns only when the value differs, which gives the same result as a plain assignment.
     */
    public void setAddressFromInfo(boolean addressFromInfo) {
        if (addressFromInfo != this.addressFromInfo){
            this.addressFromInfo = addressFromInfo;
        }
    }

    @Override
    public void onNameEdited() {
        // Acts only when a payee was selected. It drops the selection and puts the form options
        // back to the no-selection setup that `fillFromPayee` also uses, then notifies the
        // callback.
        if (selectedPayee != null) {
            this.selectedPayee = null;
            this.setAddressFromInfo(false);
            this.getAddressForm().setOptional(false);
            this.getAddressForm().setForeignAddress(true);
            this.getAddressForm().setPoBox(false);
            this.getPhoneSubprocess().setReadOnly(false);
            notifyPayeeChanged();
        }
    }

    /**
     * Copies the payee's name, address, ZIPs and account number into the forms. Extracted info is
     * the source in extracted-info mode, otherwise the selected payee. It then sets the
     * address-form state and the phone read-only flag from the payee's flags.
     */
    public void fillFromPayee() {
        String payeeName = "";

        PictureBillPaymentExtractedInfo extractedInfo = host != null ? host.getExtractedInfo() : null;

        // Since a selection always turns extracted-info mode on, the payee's own name is used only
        // when the host has no extracted info.
        if (addressFromInfo && extractedInfo != null) {
            payeeName = extractedInfo.getPayeeName();
            payeeName = extractedInfo.getPayeeName();
        } else if (this.selectedPayee != null) {
            payeeName = this.selectedPayee.getName();
        }

        final BillPaymentAddressForm addressForm = this.getAddressForm();

        String zip5 = null;
        String zip4 = null;

        // Address fields are refilled only when `isAddressEmpty` is true, that is, when the payee
        // has an address line.
        if (isAddressEmpty()) {
            String addressLine1 = null;
            String city = null;
            String stateName = null;

            if (addressFromInfo && extractedInfo != null) {
                addressLine1 = extractedInfo.getPayeeAddress1();
                city = extractedInfo.getPayeeCity();
                zip5 = extractedInfo.getPayeeZIP5Code();
                zip4 = extractedInfo.getPayeeZIP4Code();
                stateName = extractedInfo.getPayeeState();
            } else if (this.selectedPayee != null) {
                final FiservAddress fiservAddress = selectedPayee.getAddress();
                if (fiservAddress != null) {
                    addressLine1 = fiservAddress.getAddress1();
                    city = fiservAddress.getCity();
                    zip5 = fiservAddress.getFiveDigitZIP();
                    zip4 = fiservAddress.getFourDigitZIP();
                    stateName = fiservAddress.getState();
                }
            }

            addressForm.setAddress(addressLine1);
            addressForm.setCity(city);
            // This ACTIVE state is temporary; the end of the method sets the final state.
            addressForm.setState(SubprocessState.ACTIVE);
            if (zip4 != null) {
                addressForm.setZip4(zip4);
            }
            if (zip5 != null) {
                this.getAddressForm().setZip5(zip5);
            }

            // The US state is looked up from its abbreviation and set only when an address line
            // was found.
            if (addressLine1 != null) {
                InternalConstants.UsState state = USAState.usaStateEnumerationForAbbreviation(stateName);
                addressForm.setState(new USAState(state));
            }
        }
        String accountNumber = null;
        // ZIPs are read again whatever `isAddressEmpty` returned, so they are updated even when
        // the address lines were left alone.
        if (addressFromInfo && extractedInfo != null) {
            zip5 = extractedInfo.getPayeeZIP5Code();
            zip4 = extractedInfo.getPayeeZIP4Code();
        } else if (this.selectedPayee != null) {
            final FiservAddress fiservAddress = selectedPayee.getAddress();
            if (fiservAddress != null) {
                zip5 = fiservAddress.getFiveDigitZIP();
                zip4 = fiservAddress.getFourDigitZIP();
            }
        }

        if (zip4 != null) {
            this.getAddressForm().setZip4(zip4);
        }
        if (zip5 != null) {
            this.getAddressForm().setZip5(zip5);
        }

        if (addressFromInfo && extractedInfo != null) {
            if (extractedInfo.getPayeeAccountNumber() != null) {
                // Drops every character of the extracted account number that is not in
                // `getAllowedCharacters`.
                accountNumber = StringUtils.keepChars(
                        extractedInfo.getPayeeAccountNumber(),
                        this.getAllowedCharacters()
                );
            }
        }

        final AccountNumberInputField accountField = this.getAccountNumberSubprocess();
        if (accountNumber != null) {
            accountField.setText(accountNumber);
        }


        // Final state: ACTIVE in extracted-info mode, otherwise IDLE, replacing the ACTIVE set
        // above.
        if (addressFromInfo) {
            addressForm.setState(SubprocessState.ACTIVE);
        } else {
            addressForm.setState(SubprocessState.IDLE);
        }

        if (this.selectedPayee != null) {
            // The foreign-address, PO-box and phone settings change only when the payee has an
            // address on file; otherwise they keep their current values.
            if (selectedPayee.isAddressOnFile()) {

                if (selectedPayee.isMerchantZIPRequired()) {
                    addressForm.setForeignAddress(true);
                } else {
                    addressForm.setForeignAddress(false);
                }

                addressForm.setPoBox(true);

                if (selectedPayee.getPhoneNumber() != null && selectedPayee.getPhoneNumber().equals("null")){
                    this.getPhoneSubprocess().setReadOnly(true);
                }else{
                    // The field is locked when an extracted phone exists, which
                    // `getPhoneSubprocess` copied into it.
                    if(host != null && host.getExtractedInfo() != null && host.getExtractedInfo().getPayeePhoneNumber() != null) {
                        this.getPhoneSubprocess().setReadOnly(true);
                    }else{
                        this.getPhoneSubprocess().setReadOnly(false);
                    }

                }
            }
        } else {
            // The same reset as in `onNameEdited`: editable phone, foreign-address on, PO box off.
            addressForm.setForeignAddress(true);
            addressForm.setPoBox(false);
            this.getPhoneSubprocess().setReadOnly(false);

        }

        final PayeeNameForm nameForm = this.getNameSubprocess();
        // Sets the text without firing listeners, then submits it to the form.
        nameForm.setNameQuietly(payeeName);
        nameForm.submitName(payeeName);

    }

    /**
     * The host supplies the extracted picture info that every getter and `fillFromPayee` read; the
     * no-argument constructor leaves it unset.
     */
    public AddCompanyPayeeProcess(PictureBillPaymentProcess host) {
        super();
        super.setTag("AddCompanyPayeeSBAProcess-" + System.currentTimeMillis());
        this.host = host;
    }
}
