/*
 * Collects an email address and a phone number with a country prefix for a ContactInputModel
 * presenter, and shows the presenter's validation errors on those fields. The phone field always
 * begins with the selected prefix followed by a space. After each edit the prefix is put back if
 * it was removed, and the number, without the prefix and without spaces, is sent to the presenter
 * along with the country code. The presenter's onCountrySelected callback changes the prefix and
 * the flag image and rewrites the phone field. When the presenter reports changed input, both
 * fields are cleared and then the fields named by its entry codes are marked in error.
 */
package com.rensatec.compassBuzz.modules.enrollment.subprocesses;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import androidx.core.content.ContextCompat;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.modules.settings.operations.PhonePrefixDropDownOperation;

import java.util.ArrayList;

public class EnrollProfileInformationInputView extends InputUnitView implements ContactInputModel.ContactListener {
    @BindView(R.id.emailEditText)
    protected CustomEditText emailEditText;
    @BindView(R.id.phoneEditText)
    protected CustomEditText phoneEditText;
    @BindView(R.id.flagButton)
    protected ImageView flagButton;
    /**
     * Holds the bare code such as "+34" without a trailing space; it stays null until
     * getCountryCode or setCountryCode assigns it.
     */
    private String countryCode;

    private ContactInputModel presenter;

    public EnrollProfileInformationInputView(BaseActivity activity, InputUnitSubprocess subprocess) {
        super(activity, subprocess);

        // The cast fails unless the subprocess is a ContactInputModel.
        presenter = (ContactInputModel) subprocess;
        presenter.setListener(this);

        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.inputview_add_account_profile_information, this);
        ButterKnife.bind(this, rootView);

            // The email watcher is already attached at this point, so this setText sends the same
            // email back to the presenter.
            emailEditText.setText(presenter.getEmail());

            flagButton.setBackgroundResource(R.drawable.usa_flag);

            // Writing the prefix into the phone field runs afterTextChanged, so the presenter
            // receives an empty number and the current country code during construction.
            updatePhonePrefix();


    }

    protected void showFieldError(Integer entry) {
        if (ContactInputModel.ContactType.CONTACT.code == entry) {
            phoneEditText.setError(true);
        } else if (ContactInputModel.ContactType.EMAIL.code == entry) {
            emailEditText.setError(true);
        }
    }

    protected void clearErrors() {
        emailEditText.setError(false);

        phoneEditText.setError(false);
    }

    /**
     * Replaces the whole phone text with the prefix alone, colored km0, and drops any digits
     * already typed; for example, "+34" produces "+34 " with the span covering 0 to 4.
     */
    public void updatePhonePrefix() {
        int startPos;
        int endPos;

        int startNumberPos;
        int endNumberPos;

        SpannableStringBuilder sb = new SpannableStringBuilder();

        startPos = sb.length();
        sb.append(getCountryCode());
        endPos = sb.length();

        startNumberPos = sb.length();
        sb.append("");
        endNumberPos = sb.length();

        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.km0)), startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Nothing is appended after the prefix, so this second span has zero length at the end of
        // the text.
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.km0)), startNumberPos, endNumberPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        phoneEditText.setText(sb);

        // The cursor is placed after the prefix so that typing continues the number.
        phoneEditText.setSelection(sb.length());
    }

    @OnTextChanged(value = R.id.phoneEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void afterTextChanged(Editable s) {
        // Restore the country prefix if the user removed it
        if (!s.toString().startsWith(getCountryCode())) {
            int startPos;
            int endPos;

            int startNumberPos;
            int endNumberPos;

            SpannableStringBuilder sb = new SpannableStringBuilder();

            startPos = sb.length();
            sb.append(getCountryCode());
            endPos = sb.length();

            startNumberPos = sb.length();
            sb.append("");
            endNumberPos = sb.length();

            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.km0)), startPos, endPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.km0)), startNumberPos, endNumberPos, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            phoneEditText.setText(sb);

            phoneEditText.setSelection(sb.length());
        }
        // Strip the prefix and spaces to keep only the number
        String input = phoneEditText.getText().toString().replace(countryCode.toString(),"");
        String input1 = input.replace("  ","");
        String input2 = input1.replace(" ","");
        presenter.setContactNumber(input2);
        presenter.setCountryCode(countryCode);
    }

    @Override
    public void onCountrySelected(PhonePrefixDropDownOperation.DropDownValue value) {
        if (value != null) {
            // Only "+1", "+34" and "+52" change the code and the flag; any other description keeps
            // both as they are, although the phone field is still reset below.
            switch (value.getDescription()) {
                case "+1":
                    setCountryCode("+1");
                    flagButton.setBackgroundResource(R.drawable.usa_flag);
                    break;
                case "+34":
                    setCountryCode("+34");
                    flagButton.setBackgroundResource(R.drawable.spain_flag_2);
                    break;
                case "+52":
                    setCountryCode("+52");
                    flagButton.setBackgroundResource(R.drawable.mexico_flag);
                    break;
                default:
                    break;
            }
        } else { // Set a default value
            setCountryCode("+1");
            flagButton.setBackgroundResource(R.drawable.usa_flag);
        }
        // Rewrites the phone field with the chosen prefix, which removes any typed number and
        // sends the empty number and the new code to the presenter through afterTextChanged.
        updatePhonePrefix();
    }

    /**
     * Uses "+1" when no code has been chosen and always appends one space, so "+52" is returned as
     * "+52 ".
     */
    public String getCountryCode() {
        if (countryCode == null) {
            countryCode = "+1";
        }
        return countryCode +" ";
    }

    @Override
    public void onInputChanged() {
        // Both fields are cleared first so that errors the presenter no longer reports disappear;
        // a null or empty list leaves both fields without errors.
        clearErrors();

        ArrayList<Integer> entries = presenter.getEntries();
        if (entries != null && entries.size() > 0) {
            for (int i = 0; i < entries.size(); i++) {
                showFieldError(entries.get(i));
            }
        }
    }

    @OnTextChanged(value = R.id.emailEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onEmailEditTextChanged(CharSequence input) {
        // The email is sent on every keystroke, so the presenter always holds the current text.
        presenter.setEmail(input.toString());
    }

    @OnClick(R.id.flagButton)
    protected void onFlagViewClicked() {
        // A tap on the flag only asks the presenter to validate again; it does not change the
        // country here.
        presenter.refreshValidation();
    }

    /**
     * This only stores the code and does not refresh the field; updatePhonePrefix must run
     * afterwards for the change to show, as it does in onCountrySelected.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
