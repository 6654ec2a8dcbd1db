/*
 * Drives adding a person payee who is found by phone number, with units for a company name or
 * nickname, an address and the phone search. `retrySearch` checks that the phone is digits only
 * before searching. `onPayeesLoaded` hands a single match straight to `onPayeeFoundRemoved`,
 * notifies the callback when there are several, and shows an error when there are none.
 * `refreshPayees` builds the add request only from the typed fields, with no merchant data. The
 * phone search form is the shared `trigger`, created once.
 */
package com.rensatec.compassBuzz.modules.bill_payments.makepayment;

import android.text.InputType;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess.SubprocessState;
import com.rensatec.compassBuzz.transfer.form.field.BaseInputField;
import com.rensatec.compassBuzz.model.fiserv.FiservAddress;
import com.rensatec.compassBuzz.model.fiserv.FiservPayee;
import com.rensatec.compassBuzz.model.fiserv.FiservPayeeFound;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PayeeAddOperation;
import com.rensatec.compassBuzz.modules.bill_payments.operations.PayeeSearchOperation;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.PayeeNameForm;
import com.rensatec.compassBuzz.modules.bill_payments.subprocesses.PayeeNameForm.RefreshListener;

import java.util.ArrayList;

public class AddPersonPayeeProcess extends BasePayeeAddFlow implements RefreshListener {
    /**
     * Created by `getCompanySubprocess` on first call. Its value becomes the nickname and its
     * alternate value the second name in the request.
     */
    private BaseInputField companySearchSubprocess;


    public AddPersonPayeeProcess() {
        super();
        super.setTag("AddPersonPayeeSBAProcess-" + System.currentTimeMillis());

    }

    private void notifyMultiplePayees() {
        if (this.callback == null) {
            return;
        }

        this.callback.onRetry();
    }

    @Override
    public void onPayeesLoaded() {
        if (this.foundPayees != null && this.foundPayees.size() > 0) {
            // Exactly one match is handled directly, with no choice shown; two or more go to the
            // callback.
            if (this.foundPayees.size() == 1) {
                FiservPayeeFound firstPayee = this.foundPayees.get(0);
                this.onPayeeFoundRemoved(firstPayee);
            } else {
                this.notifyMultiplePayees();
            }
        } else {
            alertHelper.showErrorMessage(this.getString(R.string.ADD_PERSON_PAYEE_PROCESS_NO_PERSON_PAYEES_FOUND));
        }
    }

    @Override
    public boolean runPayeeSearch() {
        final PayeeNameForm personSearchSubprocess = this.getPersonSearchSubprocess();

        String search = personSearchSubprocess.getName3();


        boolean isValid = false;
        if (StringUtils.isEmpty(search)) {
            this.notifyItemError(personSearchSubprocess, this.getString(R.string.ADD_PERSON_PAYEE_PROCESS_NO_SEARCH_PHONE_NUMBER_ERROR));
        } else if (isDigitsOnly(search, true) == false ) {
            this.notifyItemError(personSearchSubprocess, this.getString(R.string.ADD_PERSON_PAYEE_PROCESS_SEARCH_PHONE_NUMBER_TOO_SHORT_ERROR));
        } else{
            isValid = true;
        }

        // No null check is needed, because `getPersonSearchSubprocess` always returns a form.
        if (!isValid) {
            personSearchSubprocess.addEntry(PayeeNameForm.ErrorKind.STRING.index);
        }

        return isValid;
    }

    @Override
    public void onAddPayeeError() {
        matTracker.trackEvent("payeepersonerror");
    }

    @Override
    public void onPayeeAdded() {
        matTracker.trackState("payeepersonadded");
    }

    @Override
    public void prepareAddressStep() {
        matTracker.trackState("payeephonesearch");
    }

    @Override
    protected void injectDependencies(AppComponent2 component) {
        component.inject8(this);
    }

    @Override
    public void refreshPayees() {
        ErrorHandlingOperation operation = buildPersonPayeeRequest();
        // The cast holds because `buildPersonPayeeRequest` always returns a `PayeeAddOperation`.
        this.executeOperation((PayeeAddOperation) operation);
    }

    @Override
    public void retrySearch() {
        if (this.runPayeeSearch()) {
            ErrorHandlingOperation operation = buildPhoneSearchRequest();
            this.executeOperation((PayeeSearchOperation) operation);
        }
    }

    @Override
    public ArrayList<InputUnitSubprocess> buildItems() {
        final ArrayList<InputUnitSubprocess> forms = new ArrayList<>();

        // Each getter creates its unit on first use, so this call initializes all three.
        forms.add(this.getCompanySubprocess());
        forms.add(this.getAddressForm());
        forms.add(this.getPersonSearchSubprocess());

        return forms;
    }

    public String getSearchPhone() {
        // The phone number is read through `getName3` of the search form.
        return this.getPersonSearchSubprocess().getName3();
    }

    public ErrorHandlingOperation buildPersonPayeeRequest() {
        String nickName = this.getCompanySubprocess().getValue();
        String extScreenName = this.getCompanySubprocess().getAlternateValue();

        String phoneNumber = this.getSearchPhone();

        final String address = this.getAddressForm().getAddress();
        final String zip5 = this.getAddressForm().getZip5();
        final String zip4 = this.getAddressForm().getZip4();


        String addressOne = address;
        // The address comes only from the typed form, with no two-digit ZIP.
        final FiservAddress fiservAddress = this.getAddressForm().toFiservAddress(addressOne, zip5, zip4, null);


        FiservPayee payee = new FiservPayee(
                null,
                nickName,
                extScreenName,
                null,
                null,
                0,
                phoneNumber,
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

        // No merchant number, both merchant flags false, and the last flag true, unlike the
        // company flow.
        return new PayeeAddOperation(app, payee, null, zip5, zip4, false, false, true);
    }


    @Override
    public void onRefresh() {
        // `trigger` is the phone search form; a refresh from it finishes this subprocess.
        this.onSubprocessFinished(this.trigger);

    }

    public ErrorHandlingOperation buildPhoneSearchRequest() {
        final String phone = this.getPersonSearchSubprocess().getName3();

        // The phone goes in the first search argument and the name is null, the reverse of the
        // company name search.
        return new PayeeSearchOperation(app, phone, null);
    }


    public BaseInputField getCompanySubprocess() {
        if (this.companySearchSubprocess == null) {
            this.companySearchSubprocess = new BaseInputField(
                    this.getString(R.string.ADD_COMPANY_PAYEE_PROCESS_PAYEE_SEARCH_TITLE),
                    false, this,
                    this.getString(R.string.ADD_COMPANY_PAYEE_PROCESS_NO_NAME_ERROR),
                    this.getString(R.string.ADD_COMPANY_PAYEE_PROCESS_NAME_ERROR)
            );
            this.companySearchSubprocess.setValid(true);
            this.companySearchSubprocess.setState(SubprocessState.ACTIVE);
            this.companySearchSubprocess.setHint(this.getString(R.string.ADD_COMPANY_PAYEE_PROCESS_COMPANY_NAME_HELPER));
        }

        return this.companySearchSubprocess;
    }

    public PayeeNameForm getPersonSearchSubprocess() {
        // Created once with a number keyboard; registering this object as the refresh listener
        // routes refreshes to `onRefresh`.
        if (this.trigger == null) {
            this.trigger = new PayeeNameForm(
                    this.getString(R.string.ADD_PERSON_PAYEE_PROCESS_PAYEE_SEARCH_TITLE),
                    false,
                    this,
                    this.getString(R.string.ADD_PERSON_PAYEE_PROCESS_NO_SEARCH_PHONE_NUMBER_ERROR),
                    InputType.TYPE_CLASS_NUMBER,
                    this.getString(R.string.ADD_PERSON_PAYEE_PROCESS_PAYEE_SEARCH_PLACEHOLDER),
                    this.getString(R.string.ADD_PERSON_PAYEE_PROCESS_SEARCH_PHONE_NUMBER_TOO_SHORT_ERROR),
                    false
            );
            this.trigger.setState(SubprocessState.ACTIVE);
            this.trigger.setRefreshListener(this);
        }

        return this.trigger;
    }
}
