/*
 * Shows an address form for an international account holder (street, city, country, state, zip)
 * and keeps it in step with an AddressSubprocess presenter. The constructor casts the presenter,
 * registers this view as its AddressListener, then inflates and fills the form from the
 * presenter's stored values. Text edits are pushed back to the presenter on each change, while the
 * country and state rows only ask the presenter to refresh. The presenter answers through the
 * listener callbacks, which rewrite the country and state labels or highlight the fields it lists
 * as invalid.
 */
package com.rensatec.compassBuzz.modules.internationals.subprocesses;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CustomerVerifyOperation;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class AddInternationalAccountHolderAddressInputView extends InputUnitView implements AddressSubprocess.AddressListener{

    /**
     * The same presenter the superclass receives, held with its AddressSubprocess type; the cast
     * in the constructor throws if another InputUnitSubprocess is passed.
     */
    private AddressSubprocess presenter;
    @BindView(R.id.streetHint)
    protected TextInputLayout streetHint;
    @BindView(R.id.streetEditText)
    protected CustomEditText streetNameEditText;
    @BindView(R.id.cityHint)
    protected TextInputLayout cityHint;
    @BindView(R.id.cityEditText)
    protected CustomEditText cityEditText;
    @BindView(R.id.countryView)
    protected TextView countryValue;
    @BindView(R.id.countryLinear)
    protected LinearLayout countryLinear;
    @BindView(R.id.stateLinear)
	protected LinearLayout stateLinear;
    @BindView(R.id.stateView)
	protected TextView stateValue;
    @BindView(R.id.zip5Hint)
    protected TextInputLayout zip5Hint;
    @BindView(R.id.zipCodeEditText)
    protected CustomEditText zipCodeLongEditText;

    /**
     * setListener runs before initView, so the presenter already has this view as its listener
     * while the form is being built.
     */
    public AddInternationalAccountHolderAddressInputView(final BaseActivity activity, final InputUnitSubprocess presenter) {
        super(activity, presenter);
        this.presenter = (AddressSubprocess) presenter;
        this.presenter.setListener(this);
        this.initView();
    }

    private void initView(){
        // Because this view is passed as root, the inflated layout is attached to it, and
        // ButterKnife then binds the fields against it.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.inputview_international_add_account_holder_address, this);
        ButterKnife.bind(this, mView);

        // The watchers are attached by the preceding bind, so these setText calls fire the change
        // handlers, which write the same values back to the presenter and clear field styles.
        streetNameEditText.setText(presenter.getStreet());
        cityEditText.setText(presenter.getCity());
        // Country and state are optional; without a selection the labels keep whatever text the
        // layout gives them.
        if(presenter.getCountry()!=null) {
            countryValue.setText(this.presenter.getCountry().getDescription());
        }
        if(presenter.getSelectedState()!=null) {
            stateValue.setText(presenter.getSelectedState().getDescription());
            // The bm4 colour marks a chosen state; onStateChanged uses km4 together with the
            // placeholder text when there is none.
            stateValue.setTextColor(getResources().getColor(R.color.bm4));
            }
        zipCodeLongEditText.setText(this.presenter.getZipCode());

        ViewStyleUtils.setupClearButton(streetNameEditText);
        ViewStyleUtils.setupClearButton(cityEditText);
        ViewStyleUtils.setupClearButton(zipCodeLongEditText);

        ViewStyleUtils.setupClearOnFocus(streetNameEditText);
        ViewStyleUtils.setupClearOnFocus(cityEditText);
        ViewStyleUtils.setupClearOnFocus(zipCodeLongEditText);
    }

    // Resets all field styles, then marks the field at the given position
    protected void updateFieldVisibility(final Integer position) {
        ViewStyleUtils.applyLayoutStyle(getContext(), countryLinear, false);
        ViewStyleUtils.applyLayoutStyle(getContext(), stateLinear, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), streetHint, streetNameEditText, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), cityHint, cityEditText, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), zip5Hint, zipCodeLongEditText, false);
        // At most one branch matches; a position that matches no AddressField leaves every field
        // in its reset style.
        if (AddressSubprocess.AddressField.STREET.index == position) {
            ViewStyleUtils.applyInputLayoutStyle(getContext(), streetHint, streetNameEditText, true);
        } else if (AddressSubprocess.AddressField.CITY.index == position) {
            ViewStyleUtils.applyInputLayoutStyle(getContext(), cityHint, cityEditText, true);
        }else if (AddressSubprocess.AddressField.COUNTRY.index == position) {
            ViewStyleUtils.applyLayoutStyle(getContext(), countryLinear, true);
        }else if (AddressSubprocess.AddressField.STATE.index == position) {
            ViewStyleUtils.applyLayoutStyle(getContext(), stateLinear, true);
        }else if (AddressSubprocess.AddressField.ZIP_CODE_LONG.index == position) {
            ViewStyleUtils.applyInputLayoutStyle(getContext(), zip5Hint, zipCodeLongEditText, true);
        }
    }

    /**
     * Applies the same reset as the first half of updateFieldVisibility, without marking any field
     * afterward.
     */
    protected void hideAllFieldErrors() {
        ViewStyleUtils.applyLayoutStyle(getContext(), countryLinear, false);
        ViewStyleUtils.applyLayoutStyle(getContext(), stateLinear, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), streetHint, streetNameEditText, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), cityHint, cityEditText, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), zip5Hint, zipCodeLongEditText, false);
    }

    @Override
    public void onStateChanged(CustomerVerifyOperation.State state) {
    	// A null state turns the label back into the "select state" prompt in the placeholder
    	// colour.
    	if(state!=null){
    		stateValue.setText(state.getDescription());
			stateValue.setTextColor(getResources().getColor(R.color.bm4));
		} else {
    		stateValue.setText(getStringResource(R.string.MAKE_INTERNATIONAL_TRANSFER_ACTIVATE_SELECT_STATE));
			stateValue.setTextColor(getResources().getColor(R.color.km4));
		}
    }

	@Override
	public void onCountryReset() {
		// Only makes the state row clickable again; the state label text and colour stay as they
		// were.
		stateLinear.setClickable(true);
	}

	@OnTextChanged(value = { R.id.cityEditText }, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onCityTextEditTextChanged(final CharSequence s) {
        // Any keystroke clears the highlighting of all five fields, not just the city field.
        hideAllFieldErrors();
        ViewStyleUtils.updateClearIcon(cityEditText);
        presenter.setCity(s.toString());
    }

    @OnTextChanged(value = { R.id.streetEditText}, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onFirstStreetTextEditTextChanged(final CharSequence s) {
        hideAllFieldErrors();
        ViewStyleUtils.updateClearIcon(streetNameEditText);
        presenter.setStreet(s.toString());
    }

    @OnClick({ R.id.countryLinear })
    protected void onCountryLinearClick() {
        // Tapping the country row only calls presenter.refresh; the new label arrives later
        // through onCountryChanged.
        presenter.refresh();
    }

	@OnClick({R.id.stateLinear})
	protected void onStateLinearClick() {
		// The state row calls refreshCountry; any label change comes back through onStateChanged.
		presenter.refreshCountry();
	}

    @OnTextChanged(value = { R.id.zipCodeEditText }, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onZipCodeLongEditTextChanged(final CharSequence s) {
        hideAllFieldErrors();
        ViewStyleUtils.updateClearIcon(zipCodeLongEditText);
        // The filters are installed inside the change callback, so the text that triggered the
        // first callback went in unfiltered. From the next edit on, input is limited to letters or
        // digits and to at most 10 characters; each call replaces the filters with new instances.
        this.zipCodeLongEditText.setFilters(new InputFilter[]{new AlphanumericFilter(), new InputFilter.LengthFilter(10)});
        presenter.setZipCode(s.toString());
    }

    @Override
    public void onInvalid() {
        hideAllFieldErrors();
        ArrayList<Integer> positions = presenter.getEntries();
        if(positions != null&& positions.size() > 0) {
            for (int  i = 0; i < positions.size(); i++) {
                updateFieldVisibility(positions.get(i));
            }
        }
    }

    @Override
    public void onCountryChanged(CustomerVerifyOperation.Country country) {
        // Updates the country text and sets the state label to the selected colour; the state text
        // itself is left unchanged.
        countryValue.setText(country.getDescription());
        stateValue.setTextColor(getResources().getColor(R.color.bm4));
    }

    /**
     * Accepts or rejects each inserted span as a whole: one non-letter, non-digit character drops
     * the entire insertion. For example, pasting "AB-12" returns "" and nothing is inserted, while
     * typing "7" returns null and the input is kept.
     */
    private static class AlphanumericFilter implements InputFilter {
        @Override
        public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
            int i = start;
            while (i < end) {
                if (!Character.isLetterOrDigit(source.charAt(i))) {
                    return "";
                }
                ++i;
            }
            return null;
        }
    }

}
