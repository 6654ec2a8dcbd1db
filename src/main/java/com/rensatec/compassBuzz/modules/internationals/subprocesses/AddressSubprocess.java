/*
 * Holds the street, city, country, state and ZIP code entered for an address step and decides
 * whether the step may move on. Text fields are stored as given, while setCountry and setState
 * compare codes and call the AddressListener only when the selection really changes. isValid stops
 * at the first missing required field, records its index with addEntry and puts the matching
 * fallback text into description. Each failed check then reaches the listener through
 * notifyChanged.
 */
package com.rensatec.compassBuzz.modules.internationals.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CustomerVerifyOperation;

public class AddressSubprocess extends InputUnitSubprocess {
    private CustomerVerifyOperation.Country country;
    private CustomerVerifyOperation.State selectedState;
    private String street , city , zipCode;
    private AddressListener listener;
    private AddressView view;
    /**
     * Texts that isValid puts into description, one for each field it checks.
     */
    private String streetFallback, cityFallback,
            countryFallback, stateFallback, zipCodeFallback;

    /**
     * Each constant's index is what isValid passes to addEntry to mark a field in error; in this
     * class only STREET, CITY, COUNTRY, STATE and ZIP_CODE_LONG are marked.
     */
    public enum AddressField {
        STREET(0),
        STREET_TWO(1),
        CITY(2),
        COUNTRY(3),
        STATE(4),
        ZIP_CODE_LONG(5),
        ZIP_CODE_SHORT(6);

        public int index;
        AddressField(int index) {
            this.index = index;
        }
    }
    /**
     * Screen side of the step: refreshCountry calls showCountry2, setCountry calls clearCountry
     * when the code changes, and refresh forwards to refresh.
     */
    public interface AddressView {
        void showCountry2(CustomerVerifyOperation.Country country);
        void clearCountry();
        void refresh();
    }
    /**
     * setCountry and setState call the listener with no null check, so setListener must come
     * before them.
     */
    public interface AddressListener {
        void onCountryChanged(CustomerVerifyOperation.Country country);
        void onStateChanged(CustomerVerifyOperation.State state);
        void onCountryReset();
        void onInvalid();
    }

    public AddressSubprocess(String title, boolean optional, OtpProcess context,String streetFallback,
                             String cityFallback,String countryFallback, String stateFallback, String zipCodeFallback){
        super(title, optional , context);
        this.streetFallback = streetFallback;
        this.cityFallback = cityFallback;
        this.countryFallback = countryFallback;
        this.stateFallback = stateFallback;
        this.zipCodeFallback = zipCodeFallback;
    }

    @Override
    public boolean isValid() {
        description = "";

        boolean valid = true;
        // Optional steps and steps that are not ACTIVE pass with no checks and never notify the
        // listener.
        if (!optional && state == SubprocessState.ACTIVE) {
            valid = false;
            // proceed turns false at the first missing field, so later checks are skipped and only
            // that field is flagged; an empty street and an empty city flag only STREET.
            boolean proceed = true;
            if (StringUtils.isEmpty(street)) {
                addEntry(AddressField.STREET.index);
                if (StringUtils.isEmpty(description)) description = streetFallback;
                proceed = false;
            }
            if (proceed && StringUtils.isEmpty(city)) {
                addEntry(AddressField.CITY.index);
                if (StringUtils.isEmpty(description)) description = cityFallback;
                proceed = false;
            }
            if (proceed && country == null) {
                addEntry(AddressField.COUNTRY.index);
                if (StringUtils.isEmpty(description)) description = countryFallback;
                proceed = false;
            }
            if (proceed && selectedState == null) {
                addEntry(AddressField.STATE.index);
                if (StringUtils.isEmpty(description)) description = stateFallback;
                proceed = false;
            }
            // A missing ZIP code leaves valid false; otherwise valid takes proceed, which is true
            // only if every earlier field was present.
            if (proceed && StringUtils.isEmpty(zipCode)) {
                addEntry(AddressField.ZIP_CODE_LONG.index);
                if (StringUtils.isEmpty(description)) description = zipCodeFallback;
            } else {
                valid = proceed;
            }
        }
        if (!valid) notifyChanged();
        return valid;
    }

    public String getCity() {
        return city;
    }

    public CustomerVerifyOperation.Country getCountry() {
        return country;
    }

    public CustomerVerifyOperation.State getSelectedState() {
        return selectedState;
    }

    public String getStreet() {
        return street;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void refresh() {
        view.refresh();
    }

    /**
     * Choosing a country with the same code does nothing. Once a country is set, the argument must
     * not be null, because its code is read; a different code clears the view before the new
     * country is stored and announced. The first country chosen also triggers onCountryReset after
     * onCountryChanged.
     */
    public void setCountry(CustomerVerifyOperation.Country country) {
        if(this.country != null) {
            if(!this.country.getCode().equals(country.getCode())) {
                view.clearCountry();
                this.country = country;
                listener.onCountryChanged(country);
            }
        } else {
            this.country = country;
            listener.onCountryChanged(country);
            listener.onCountryReset();
        }
    }

    public void refreshCountry() {
        if(this.country != null) view.showCountry2(country);
    }

    /**
     * Same code comparison as setCountry, but the view is not touched and there is no reset
     * callback.
     */
    public void setState(CustomerVerifyOperation.State state) {
        if(this.selectedState != null) {
            if(!this.selectedState.getCode().equals(state.getCode())) {
                this.selectedState = state;
                listener.onStateChanged(state);
            }
        } else {
            this.selectedState = state;
            listener.onStateChanged(state);
        }
    }

    public void setListener(AddressListener listener) {
        this.listener = listener;
    }

    public void setView(AddressView view) {
        this.view = view;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * The state description is added only when non-empty; street Main St, city Austin and state
     * Texas give Main St ,Austin, Texas, and with no parts the result is an empty string.
     */
    @Override
    public String getSummary() {
        if (!StringUtils.isEmpty(street)) {
            if (!StringUtils.isEmpty(city)) {
                return (selectedState != null && !StringUtils.isEmpty(selectedState.getDescription())) ? street + " ," + city + ", " + selectedState.getDescription() : street + " ," + city;
            }
            return (selectedState != null && !StringUtils.isEmpty(selectedState.getDescription())) ? street + ", " + selectedState.getDescription() : street;
        }
        if (!StringUtils.isEmpty(city)) {
            return (selectedState != null && !StringUtils.isEmpty(selectedState.getDescription())) ? city + ", " + selectedState.getDescription() : city;
        }
        return (selectedState != null && !StringUtils.isEmpty(selectedState.getDescription())) ? selectedState.getDescription() : "";
    }

    @Override
    protected void notifyChanged() {
        if (listener != null) listener.onInvalid();
    }
}
