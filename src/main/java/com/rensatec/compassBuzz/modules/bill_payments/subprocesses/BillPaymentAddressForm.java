/*
 * Holds a bill-payment payee's postal address as a form unit, validates it and builds a one-line
 * summary of it. Setters store each field and notify an optional AddressListener; the street, city
 * and state setters act only when the value really changes, and they also clear the recorded error
 * entries. isValid and getSummary both start by calling listener.onPrepare, so a listener must be
 * set before either runs. isValid records an AddressField index through addEntry for each failing
 * check and keeps only the first failing message in description; on failure it calls
 * notifyChanged, which reports onValidationFailed. toFiservAddress combines the stored street,
 * city and state with a name, ZIP values and second address line supplied by the caller.
 */
package com.rensatec.compassBuzz.modules.bill_payments.subprocesses;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.UsState;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.model.billpayments.USAState;
import com.rensatec.compassBuzz.model.fiserv.FiservAddress;

import java.util.ArrayList;

public class BillPaymentAddressForm extends InputUnitSubprocess {

    /**
     * onPrepare runs at the start of isValid and getSummary. The change callbacks fire from the
     * matching setters, and onValidationFailed fires from notifyChanged.
     */
    public interface AddressListener {
        void onPrepare();

        void onNameChanged();
        void onCityChanged();
        void onAddressChanged();
        void onAddress2Changed();
        void onStateChanged();

        void onZip5Changed();
        void onZip4Changed();

        void onValidationFailed();
    }

    private String name2;
    private String address2;
    /**
     * The selected state. setState accepts only null or a value contained in states.
     */
    private USAState state2;
    /**
     * Built in the constructor with 52 entries: the usaState_Unknown entry first, then the 50
     * states and the District of Columbia in alphabetical order.
     */
    private ArrayList<USAState> states;
    private String address;
    private String city;
    private String zip5;
    private String zip4;

    /**
     * When true, a non-null ZIP+4 must be exactly four characters, so an empty string fails. When
     * false, an empty ZIP+4 is also accepted.
     */
    private boolean zip4Enabled;
    /**
     * When this or poBox is set, isValid skips the street, city, state and ZIP format checks. A
     * foreign address still needs a non-empty zip5.
     */
    private boolean foreignAddress;
    private boolean poBox;

    private String apartment;
    private String alias;
    /**
     * The validation messages come from the constructor and are copied into description by
     * isValid.
     */
    private String addressErrorMessage;
    private String cityErrorMessage;
    private String stateErrorMessage;
    private String zip5ErrorMessage;
    private String zip4ErrorMessage;
    private String zip5InvalidMessage;
    private AddressListener listener;

    public ArrayList<USAState> getStates() { return states; }
    public String getAddress() { return address; }
    public String getName2() {
        return name2;
    }
    public String getCity() {
        return city;
    }
    public String getAddress2() { return address2; }
    public USAState getState2() { return state2; }
    public String getZip4() { return zip4; }
    public String getZip5() { return zip5; }
    public boolean isForeignAddress() {
        return foreignAddress;
    }
    public boolean isPoBox() { return poBox; }
    public boolean isZip4Enabled() { return zip4Enabled; }

    /**
     * Each fire helper does nothing when no listener is set.
     */
    public void fireAddressChanged() { if (listener != null) listener.onAddressChanged(); }
    public void firePayeeNameChanged() { if (listener != null) listener.onNameChanged(); }
    public void fireCityChanged() { if (listener != null) listener.onCityChanged(); }
    public void fireAddress2Changed() { if (listener != null) listener.onAddress2Changed(); }
    public void fireStateChanged() { if (listener != null) listener.onStateChanged(); }

    /**
     * state2 must be set before this is called, because its abbreviation is read directly. The
     * payee name, ZIP values and address2 come from the arguments, not from this form's fields.
     */
    public FiservAddress toFiservAddress(String payeeName, String zip4, String zip5, String address2) {
        return new FiservAddress(this.address, payeeName, this.city, this.state2.usaStateAbbreviation(), zip4, zip5, address2);
    }

    public void setPoBox(boolean poBox) { this.poBox = poBox; }
    public void setForeignAddress(boolean  foreignAddress) { this.foreignAddress = foreignAddress; }
    public void setListener(AddressListener listener) {
        this.listener = listener;
    }

    public BillPaymentAddressForm(String name, boolean optional, OtpProcess subprocess, String addressError,
                                  String cityError, String stateError, String zip5Error, String zip5InvalidError,
                                  String zip4Error)
    {
        super(name, optional, subprocess);
        addressErrorMessage = addressError;
        cityErrorMessage = cityError;
        stateErrorMessage = stateError;
        zip5ErrorMessage = zip5Error;
        zip5InvalidMessage = zip5InvalidError;
        zip4ErrorMessage = zip4Error;
        // Each instance builds its own list, in the order shown here.
        states = new ArrayList<>();
        states.add(new USAState(UsState.usaState_Unknown));
        states.add(new USAState(UsState.usaState_Alabama));
        states.add(new USAState(UsState.usaState_Alaska));
        states.add(new USAState(UsState.usaState_Arizona));
        states.add(new USAState(UsState.usaState_Arkansas));
        states.add(new USAState(UsState.usaState_California));
        states.add(new USAState(UsState.usaState_Colorado));
        states.add(new USAState(UsState.usaState_Connecticut));
        states.add(new USAState(UsState.usaState_Delaware));
        states.add(new USAState(UsState.usaState_DistrictOfColumbia));
        states.add(new USAState(UsState.usaState_Florida));
        states.add(new USAState(UsState.usaState_Georgia));
        states.add(new USAState(UsState.usaState_Hawaii));
        states.add(new USAState(UsState.usaState_Idaho));
        states.add(new USAState(UsState.usaState_Illinois));
        states.add(new USAState(UsState.usaState_Indiana));
        states.add(new USAState(UsState.usaState_Iowa));
        states.add(new USAState(UsState.usaState_Kansas));
        states.add(new USAState(UsState.usaState_Kentucky));
        states.add(new USAState(UsState.usaState_Louisiana));
        states.add(new USAState(UsState.usaState_Maine));
        states.add(new USAState(UsState.usaState_Maryland));
        states.add(new USAState(UsState.usaState_Massachusetts));
        states.add(new USAState(UsState.usaState_Michigan));
        states.add(new USAState(UsState.usaState_Minnesota));
        states.add(new USAState(UsState.usaState_Mississippi));
        states.add(new USAState(UsState.usaState_Missouri));
        states.add(new USAState(UsState.usaState_Montana));
        states.add(new USAState(UsState.usaState_Nebraska));
        states.add(new USAState(UsState.usaState_Nevada));
        states.add(new USAState(UsState.usaState_NewHampshire));
        states.add(new USAState(UsState.usaState_NewJersey));
        states.add(new USAState(UsState.usaState_NewMexico));
        states.add(new USAState(UsState.usaState_NewYork));
        states.add(new USAState(UsState.usaState_NorthCarolina));
        states.add(new USAState(UsState.usaState_NorthDakota));
        states.add(new USAState(UsState.usaState_Ohio));
        states.add(new USAState(UsState.usaState_Oklahoma));
        states.add(new USAState(UsState.usaState_Oregon));
        states.add(new USAState(UsState.usaState_Pennsylvania));
        states.add(new USAState(UsState.usaState_RhodeIsland));
        states.add(new USAState(UsState.usaState_SouthCarolina));
        states.add(new USAState(UsState.usaState_SouthDakota));
        states.add(new USAState(UsState.usaState_Tennessee));
        states.add(new USAState(UsState.usaState_Texas));
        states.add(new USAState(UsState.usaState_Utah));
        states.add(new USAState(UsState.usaState_Vermont));
        states.add(new USAState(UsState.usaState_Virginia));
        states.add(new USAState(UsState.usaState_Washington));
        states.add(new USAState(UsState.usaState_WestVirginia));
        states.add(new USAState(UsState.usaState_Wisconsin));
        states.add(new USAState(UsState.usaState_Wyoming));
    }

    // inherit javadoc
    @Override
    public boolean isValid() {
        boolean success = true;
        // Reset here so that the "only if still empty" tests below keep the first failing message.
        description = "";
        listener.onPrepare();

        // An optional form skips every check and always passes.
        if (!optional) {
            // The PO-box and foreign branch checks only the foreign ZIP. For example, poBox true
            // with foreignAddress false passes whatever the other fields hold.
            if (isPoBox() || isForeignAddress()) {
                if (isForeignAddress() && StringUtils.isEmpty(zip5)) {
                    if (StringUtils.isEmpty(description)) {
                        description = zip5ErrorMessage;
                    }
                    success = false;
                }
            } else {
                // Each failing check adds its field index, so one pass can flag several fields.
                // For example, an empty address and city record 0 and 1, and description becomes
                // addressErrorMessage.
                if (address == null || !isAddressPresent(address, true)) {
                    addEntry(AddressField.ADDRESS.index);
                    if (StringUtils.isEmpty(description)) {
                        description = addressErrorMessage;
                    }
                    success = false;
                }

                if (city == null || !isCityPresent(city, true)) {
                    addEntry(AddressField.CITY.index);
                    if (StringUtils.isEmpty(description)) {
                        description = cityErrorMessage;
                    }
                    success = false;
                }

                // Rejects a missing state, or one whose name is literally "State".
                if (state2 == null || state2.usaStateName().equals("State")) {
                    addEntry(AddressField.USASTATE.index);
                    if (StringUtils.isEmpty(description)) {
                        description = stateErrorMessage;
                    }
                    success = false;
                }

                if(optional && (zip5==null || zip5.equals("")) && (zip4==null || zip4.equals(""))){
                }
                else if (zip5 == null || zip5.length() != 5) {
                    // The ZIP checks form one chain, so at most one ZIP field is flagged, and
                    // ZIP+4 is checked only once zip5 is exactly five characters long. Only the
                    // length is checked. A null zip5 gives zip5ErrorMessage; "1234" gives
                    // zip5InvalidMessage.
                    addEntry(AddressField.ZIPCODE5.index);
                    if (zip5 == null) {
                        if (StringUtils.isEmpty(description)) {
                            description = zip5ErrorMessage;
                        }
                    }
                    else if (zip5.length() != 5){
                        if (StringUtils.isEmpty(description)) {
                            description = zip5InvalidMessage;
                        }
                    }
                    success = false;
                } else if(isZip4Enabled() && zip4!=null && (zip4.length() != 4)) {
                    addEntry(AddressField.ZIPCODE4.index);
                    if (StringUtils.isEmpty(description)) {
                        description = zip4ErrorMessage;
                    }
                    success = false;
                }
                else if(!isZip4Enabled() && zip4!=null && zip4.length() != 0 && (zip4.length() != 4)) {
                    // With ZIP+4 disabled, null and "" pass, while "12" records ZIPCODE4.
                    addEntry(AddressField.ZIPCODE4.index);
                    if (StringUtils.isEmpty(description)) {
                        description = zip4ErrorMessage;
                    }
                    success = false;
                }
            }
        }

        // The listener hears onValidationFailed only when at least one check failed.
        if (!success) {
            notifyChanged();
        }
        return success;
    }

    /**
     * With checkPoBox false this returns true without looking at the value; otherwise the value
     * must be non-empty. isValid always passes true. isCityPresent below follows the same rule.
     */
    public boolean isAddressPresent(String address, boolean checkPoBox) {
        if (!checkPoBox)
            return true;

        return (!StringUtils.isEmpty(address));
    }
    public boolean isCityPresent(String city, boolean checkPoBox) {
        if (!checkPoBox)
            return true;

        return (!StringUtils.isEmpty(city));
    }

    /**
     * These indices are the values that isValid records through addEntry, one per address field.
     */
    public enum AddressField {
        ADDRESS(0),
        CITY(1),
        USASTATE(2),
        ZIPCODE5(3),
        ZIPCODE4(4);

        public int index;
        AddressField(int index) { this.index = index; }
    }

    /**
     * Contains the summary of the data on this unit.
     * @return The summary.
     */
    @Override
    public String getSummary() {
        // Joins the non-empty address, city and state name with ", ". For example, address "1 Main
        // St", city "Springfield" and no state give "1 Main St, Springfield". For a PO box, the
        // joined text is replaced by a fixed resource string.
        listener.onPrepare();
        String summary = "";
        StringBuilder builder = new StringBuilder();
        if (address != null && address.length() > 0)
            builder.append(address);

        if (city != null && city.length() > 0) {
            if (builder.length() > 0)
                builder.append(", ");

            builder.append(city);
        }

        if (state2 != null && !state2.usaStateName().equals("State")) {
            if (builder.length() > 0)
                builder.append(", ");

            builder.append(state2.usaStateName());
        }

        if (isPoBox()) {
            builder = new StringBuilder();
            builder.append(loadString(R.string.ADD_COMPANY_PAYEE_PROCESS_ADDRESS_ON_FILE));
        }

        summary = builder.toString();

        return summary;
    }

    /* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *\
     *  Setters
    \* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */

    public void setAddress(String address) {
        // The compare treats null as a value. A real change stores the value, clears the entries
        // and fires the change; setting the same value does nothing.
        if ((this.address == null && address != null) ||
                (this.address != null && !this.address.equals(address))) {
            this.address = address;
            clearEntries();
            fireAddressChanged();
        }
    }

    public void setName2(String name) {
        // Unlike setAddress, this setter and setAddress2 fire their change without clearing the
        // recorded entries.
        if ((this.name2 == null && name != null) ||
                (this.name2 != null && !this.name2.equals(name))) {
            this.name2 = name;
            firePayeeNameChanged();
        }
    }

    public void setCity(String city) {
        if ((this.city == null && city != null) ||
                (this.city != null && !this.city.equals(city))) {
            this.city = city;
            clearEntries();
            fireCityChanged();
        }
    }

    public void setAddress2(String address) {
        if ((this.address2 == null && address != null) ||
                (this.address2 != null && !this.address2.equals(address))) {
            this.address2 = address;
            fireAddress2Changed();
        }
    }

    public void setState(USAState state) {
        // A state not found in states (by equals) is ignored without any notice.
        if (state == null || states.contains(state)) {
            if ((this.state2 == null && state != null) ||
                    (this.state2 != null && !this.state2.equals(state))) {
                this.state2 = state;
                clearEntries();
                fireStateChanged();
            }
        }
    }

    public void setAlias(String alias) {
        // setAlias and setApartment store a changed value but notify no listener.
        if ((this.alias == null && alias != null) ||
                (this.alias != null && !this.alias.equals(alias))) {
            this.alias = alias;
        }
    }

    public void setZip4(String zip4) {
        // setZip4 and setZip5 fire on every call, even with an unchanged value, and neither clears
        // the entries.
        this.zip4 = zip4;
        if (listener != null) listener.onZip4Changed();
    }

    public void setZip5(String zip5) {
        this.zip5 = zip5;
        if (listener != null) listener.onZip5Changed();
    }

    public void setApartment(String apartment) {
        if ((this.apartment == null && apartment != null) ||
                (this.apartment != null && !this.apartment.equals(apartment))) {
            this.apartment = apartment;
        }
    }

    /**
     * Called by isValid only after a failure.
     */
    @Override protected void notifyChanged() {
        if (listener != null)
            listener.onValidationFailed();
    }
}
