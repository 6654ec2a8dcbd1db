package com.rensatec.compassBuzz.modules.settings.subprocesses;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.model.addresses.AddressList;
import com.rensatec.compassBuzz.modules.settings.addresses.EditAddressSBAProcess;

/**
 * Address subprocess which manages the user address information a manual address entered.
 *
 */

public class AddressSubprocess extends InputUnitSubprocess {

    /**
     * Must be set through setAddressForm before isValid, isFormValid or fillFormWithAddress run;
     * those calls dereference it without a null check.
     */
    private AddressFormView addressForm;

    private AddressList address;

    private EditAddressSBAProcess.EditMode listener;

    private EditAddressSBAProcess navigator;

    /**
     * Interface for controlling the UI regarding the address form.
     *
     */
    public interface AddressFormView {
        /**
         * Checks whether or not the address form is valid.
         *
         * @return Returns true if address form is valid.
         */
        boolean isFormComplete();

        /**
         * Obtains and returns a new {@link AddressList} built from the address form data.
         *
         * @return The new {@link AddressList} built from the address form data.
         */
        AddressList getNewAddress();

        /**
         * Dismisses the form and shows a field with a summary of the new address.
         */
        void dismissForm();

        /**
         * Sets the address form fields with an existing address.
         * @param currentAddress The address to set to the form fields.
         */
        void setFormFieldsWithAddress(AddressList currentAddress);

        /**
         * Method to verify if the form field is editable.
         * @return true if the form is editable
         */
        boolean isFormEditable();
    }

    /**
     * Public Constructor
     *
     * @param fragmentDescription The description of the fragment.
     * @param optional            Boolean's value meaning wether the input unit is optional or not.
     * @param navigator           The navigator, {@link EditAddressSBAProcess}, for this SBA process.
     */

    public AddressSubprocess(String fragmentDescription, boolean optional,
                             EditAddressSBAProcess navigator, EditAddressSBAProcess.EditMode listener) {
        // The navigator is passed to the superclass and also kept here so that its
        // EditAddressSBAProcess methods can be called without a cast.
        super(fragmentDescription, optional, navigator);

        this.navigator = navigator;
        this.listener = listener;
    }

    /**
     * Validates the address form and stores the new address when it is complete.
     *
     * @return true if the address form is complete.
     */
    @Override
    public boolean isValid() {
        // A form that is not complete clears any address stored by an earlier successful check, so
        // getAddress and getSummary never return stale data after a failed validation.
        boolean isFormValid = addressForm.isFormComplete();
        if (!isFormValid) {

            // The error text is set only when no description exists yet, so a description given to
            // the constructor or set earlier is kept.
            if (StringUtils.isEmpty(this.description)) {
                this.description = loadString(R.string.SETTINGS_ADDRESS_SELECTION_NO_ADDRESS_ERROR);
            }
            address = null;
            notifyChanged();

        } else {
            // The address is read before the form is dismissed, because dismissing replaces the
            // fields with a summary.
            address = addressForm.getNewAddress();
            addressForm.dismissForm();

        }
        return isFormValid;
    }

    public EditAddressSBAProcess.EditMode getListener() {
        return listener;
    }

    /**
     * Gets the modified address information of a user.
     *
     * @return the new address information for the user.
     */
    public AddressList getAddress() {
        return address;
    }

    /**
     * Overrides {@link InputUnitSubprocess} method.
     *
     * @return Summary of the subprocess.
     */
    @Override
    public String getSummary() {
        // Returns an empty string, not null, while no valid address has been stored.
        return this.address != null ? this.address.getAddressLine1() : "";
    }

    /**
     * Overrides {@link InputUnitSubprocess} method.
     */
    @Override
    protected void notifyChanged() {
        // nothing to do here
    }

    /**
     * Returns the navigator of this Subprocess, {@link EditAddressSBAProcess}.
     *
     * @return the navigator of this subprocess.
     */
    public EditAddressSBAProcess getNavigator() {
        return navigator;
    }

    /**
     * Saves a new {@link AddressFormView} objects to be used in the UI.
     *
     * @param addressForm The {@link AddressFormView} to be used in the UI.
     */
    public void setAddressForm(AddressFormView addressForm) {
        this.addressForm = addressForm;
    }

    /**
     * Sets the state of the process to {@link EditAddressSBAProcess.EditAddressStep#ENTERING_ADDRESS}.
     */
    public void enterAddressManually() {
        // The step is set before the selection is shown, so the navigator already knows the new
        // step when it builds that screen.
        navigator.setStep(EditAddressSBAProcess.EditAddressStep.ENTERING_ADDRESS);

        navigator.showAccountSelection();
    }

    /**
     * Returns a boolean depending on if the address form is valid or not.
     * @return a boolean depending on if the address form is valid or not.
     */
    public boolean isFormValid() {
        // Reports whether the form is editable, not whether its content is complete; completeness
        // is checked by isValid.
        return addressForm.isFormEditable();
    }

    public void goToConfirmation() {
        navigator.notifyCallbackNotVerified();
    }

    public void fillFormWithAddress(AddressList currentAddress) {
        addressForm.setFormFieldsWithAddress(currentAddress);
    }
}
