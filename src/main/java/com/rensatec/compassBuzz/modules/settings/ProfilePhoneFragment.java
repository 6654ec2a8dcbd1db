/*
 * Edits one contact phone of the user's profile, either the primary or the alternate number
 * depending on the mode flags from newInstance, and hands saving, deleting and authentication to a
 * ContactPhonePresenter created in onViewCreated. The single EditText holds a country prefix, kept
 * in countryPrefix, followed by the number. getCountryPrefix derives that prefix from the stored
 * primary phone's country code until a flag pick from FlagListActivity sets countryChanged, after
 * which the picked prefix sticks. refresh fills the field from the presenter's masked number,
 * focus changes swap mask and full stored number, and text changes re-enable submit. Submit strips
 * prefix and spaces and either sends the number as modified or, when nothing remains, takes the
 * delete path, while menu items and activity results decide whether the host finishes with a
 * result or navigation goes back.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.AuthenticationStep;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.MainActivity;
import com.rensatec.compassBuzz.modules.settings.addresses.ProfilePhoneProcess;
import com.rensatec.compassBuzz.modules.settings.presenters.ContactPhonePresenter;
import com.rensatec.compassBuzz.modules.settings.selectors.AuthenticationSelectorFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

/**
 * Acts as the presenter's ContactPhoneView; most methods read both the bound widgets and the
 * profile held by sessionManager, so they only work once the view is bound and onViewCreated has
 * built the presenter.
 */
public class ProfilePhoneFragment extends BaseFragment implements ContactPhonePresenter.ContactPhoneView {
    /**
     * refresh makes this visible when the profile holds either phone; its click deletes the number
     * of the current mode, primary or alternate, despite the field name.
     */
    @BindView(R.id.deletePrimaryNumberButton)
    protected Button deletePrimaryNumberButton;

    @BindView(R.id.headerTitle)
    protected TextView headerTitle;

    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    @BindView(R.id.submitPrimaryNumberButton)
    protected Button submitPrimaryNumberButton;

    /**
     * The one input for both modes. afterTextChanged puts the prefix back whenever the text stops
     * starting with countryPrefix, and submit strips that prefix again before sending.
     */
    @BindView(R.id.primaryNumberEditText)
    protected EditText primaryNumberEditText;

    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    @BindView(R.id.textInputLayout)
    protected TextInputLayout textInputLayout;

    /**
     * Opens the country picker in primary mode; refresh disables it in alternate mode and shows
     * the US flag there.
     */
    @BindView(R.id.flagButton)
    protected ImageView flagButton;

    /**
     * Mode flags set by newInstance and kept in the arguments, so an instance restored by the
     * system reads its own mode back in onCreate.
     */
    private boolean isPrimary;
    /**
     * When true, closing goes back in the fragment stack instead of finishing the activity, a
     * MainActivity host gets a close item in place of burger and back, and a successful 737 result
     * in MainActivity goes back.
     */
    private boolean isDelete;
    /**
     * Set by the submit and delete clicks; on close it chooses between posting finishWithResult
     * and finishing at once with RESULT_FIRST_USER.
     */
    private boolean userAction = false;
    /**
     * Set only when a flag pick returns a message, and nothing in this class resets it. While
     * true, getCountryPrefix returns the picked countryPrefix unchanged and the primary branch of
     * refresh shows the prefix with an empty number.
     */
    private boolean countryChanged = false;

    /**
     * Built in onViewCreated and null before it, so focus, text, submit and refresh paths all need
     * the view to have been created first.
     */
    private ContactPhonePresenter presenter;

    /**
     * Country code sent with a primary-number update. Chosen on submit from countryPrefix; if the
     * prefix matches none of the three codes it keeps its last value, or null on a first submit.
     */
    private String countryName;

    /**
     * Shared prefix text. getCountryPrefix and the flag picker store a code plus a trailing space,
     * while the mask branches in update*PhoneText store the bare code, so submit accepts both
     * forms when choosing countryName.
     */
    private String countryPrefix;


    /**
     * Stores both flags on the new instance and in its arguments because the no-arg constructor
     * cannot take them; call this rather than the constructor.
     */
    public static ProfilePhoneFragment newInstance(boolean isPrimary, boolean isDelete) {
        ProfilePhoneFragment fragment = new ProfilePhoneFragment();
        Bundle args = new Bundle();
        args.putBoolean("isPrimary", isPrimary);
        args.putBoolean("isDelete", isDelete);
        fragment.setArguments(args);
        fragment.isPrimary = isPrimary;
        fragment.isDelete = isDelete;
        return fragment;
    }

    public ProfilePhoneFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments win over the field values; the current field value is only the fallback
            // when a key is absent, for example when the constructor is used alone.
            isPrimary = getArguments().getBoolean("isPrimary", isPrimary);
            isDelete = getArguments().getBoolean("isDelete", isDelete);
        }
    }

    /**
     * Tells whether the field still shows the stored number of the chosen kind, returning false as
     * soon as the contacts list, the phone or its number is null. Both sides lose all spaces and
     * the field loses countryPrefix, so prefix plus "600 11 22" against a stored "600 1122" gives
     * "6001122" on both sides and returns true.
     */
    private boolean showsStoredNumber(boolean primary) {
        if (sessionManager.getUserProfile().getCustomerContactsList() == null) return false;
        String stored;
        if (primary) {
            if (sessionManager.getUserProfile().getCustomerContactsList().primaryPhone() == null) return false;
            stored = sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().getPhoneNumber();
        } else {
            if (sessionManager.getUserProfile().getCustomerContactsList().alternatePhone() == null) return false;
            stored = sessionManager.getUserProfile().getCustomerContactsList().alternatePhone().getPhoneNumber();
        }
        if (stored == null) return false;
        // replace removes every occurrence of countryPrefix, not only the leading one.
        String shown = primaryNumberEditText.getText().toString().replace(countryPrefix, "").replace(" ", "");
        return shown.equals(stored.replace(" ", ""));
    }

    /**
     * Only sets the result and does not finish the activity. In AddPhoneActivity it also records
     * in preferences that the add-phone question was answered and reports RESULT_FIRST_USER; any
     * other host gets RESULT_CANCELED.
     */
    private void finishWithResult() {
        if (activity instanceof AddPhoneActivity) {
            application.getPreferences().putBoolean("com.rensatec.compass.storage.addPhoneAnswered", true);
            activity.setResult(Activity.RESULT_FIRST_USER);
        } else {
            activity.setResult(Activity.RESULT_CANCELED);
        }
    }

    /**
     * On focus loss, shows the masked alternate number after the prefix when the field still holds
     * the stored number, so typed digits are kept. On focus gain, swaps the
     * mask for the stored full number, but only when the field still holds exactly the mask, so
     * user edits are not overwritten.
     */
    protected void updateAlternatePhoneText(boolean hasFocus) {
        if (!hasFocus) {
            if (presenter.getAlternatePhoneMask() != null && showsStoredNumber(false)) {
                String phone = presenter.getAlternatePhoneMask();

                // The first of the three code checks that the mask contains wins and becomes
                // countryPrefix; when none matches, countryPrefix keeps its previous value.
                if (phone.contains(application.getString(R.string.SPAIN_COUNTRY_CODE))) {
                    countryPrefix = application.getString(R.string.SPAIN_COUNTRY_CODE);
                } else if (phone.contains(application.getString(R.string.MEXICO_COUNTRY_CODE))) {
                    countryPrefix = application.getString(R.string.MEXICO_COUNTRY_CODE);
                } else if (phone.contains(application.getString(R.string.US_COUNTRY_CODE))) {
                    countryPrefix = application.getString(R.string.US_COUNTRY_CODE);
                }

                String prefix = countryPrefix;
                // The bare code is removed from the mask, then all spaces, so only the digits of
                // the mask remain to follow the prefix.
                phone = phone.replace(prefix, "");
                phone = phone.replace(" ", "");

                SpannableStringBuilder spannable = new SpannableStringBuilder();

                int start;
                int endValue;
                int startValue;

                start = spannable.length();
                // getCountryPrefix also reassigns countryPrefix unless a country was picked, so
                // the code detected above only serves to strip the mask and the shown prefix is
                // the alternate one.
                spannable.append(getCountryPrefix(false));
                startValue = spannable.length();
                spannable.append(phone);
                endValue = spannable.length();

                // Prefix and number get the same colour in two ranges; inclusive-inclusive spans
                // let text typed at either edge of a range take that colour.
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.km0)), start, startValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.km0)), startValue, endValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                primaryNumberEditText.setText(spannable);
            }
        } else {
            if (primaryNumberEditText.getEditableText() != null && primaryNumberEditText.getEditableText().toString().equals(presenter.getAlternatePhoneMask())) {
                if (sessionManager.getUserProfile().getCustomerContactsList() != null && sessionManager.getUserProfile().getCustomerContactsList().alternatePhone() != null
                        && sessionManager.getUserProfile().getCustomerContactsList().alternatePhone().getPhoneNumber() != null) {
                    // The full stored number goes in as stored, spaces included, after the prefix.
                    String alternateNumber = sessionManager.getUserProfile().getCustomerContactsList().alternatePhone().getPhoneNumber();

                    SpannableStringBuilder spannable = new SpannableStringBuilder();

                    int start;
                    int endValue;
                    int startValue;

                    start = spannable.length();
                    spannable.append(getCountryPrefix(false));
                    startValue = spannable.length();
                    spannable.append(alternateNumber);
                    endValue = spannable.length();

                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.km0)), start, startValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.km0)), startValue, endValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    primaryNumberEditText.setText(spannable);
                }
            }
        }
    }

    /**
     * Same as updateAlternatePhoneText but for the primary number, using the primary phone's
     * country prefix unless a country was picked.
     */
    protected void updatePrimaryPhoneText(boolean hasFocus) {
        if (!hasFocus) {
            if (presenter.getPrimaryPhoneMask() != null && showsStoredNumber(true)) {
                String phone = presenter.getPrimaryPhoneMask();

                // Same detection as for the alternate mask: the first code found becomes
                // countryPrefix, otherwise the previous value stays.
                if (phone.contains(application.getString(R.string.SPAIN_COUNTRY_CODE))) {
                    countryPrefix = application.getString(R.string.SPAIN_COUNTRY_CODE);
                } else if (phone.contains(application.getString(R.string.MEXICO_COUNTRY_CODE))) {
                    countryPrefix = application.getString(R.string.MEXICO_COUNTRY_CODE);
                } else if (phone.contains(application.getString(R.string.US_COUNTRY_CODE))) {
                    countryPrefix = application.getString(R.string.US_COUNTRY_CODE);
                }

                String prefix = countryPrefix;
                phone = phone.replace(prefix, "");
                phone = phone.replace(" ", "");

                SpannableStringBuilder spannable = new SpannableStringBuilder();

                int start;
                int endValue;
                int startValue;

                start = spannable.length();
                // For the primary number the prefix comes from the stored primary phone's country
                // code, unless a country was picked.
                spannable.append(getCountryPrefix(true));
                startValue = spannable.length();
                spannable.append(phone);
                endValue = spannable.length();

                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.km0)), start, startValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.km0)), startValue, endValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                primaryNumberEditText.setText(spannable);
            }
        } else  {
            if (primaryNumberEditText.getEditableText() != null && primaryNumberEditText.getEditableText().toString().equals(presenter.getPrimaryPhoneMask())) {
               if (sessionManager.getUserProfile().getCustomerContactsList() != null && sessionManager.getUserProfile().getCustomerContactsList().primaryPhone() != null
                       && sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().getPhoneNumber() != null) {
                   // Replaces the mask with the full stored primary number only while the field
                   // holds exactly the mask text.
                   String primaryNumber = sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().getPhoneNumber();

                   SpannableStringBuilder spannable = new SpannableStringBuilder();

                   int start;
                   int endValue;
                   int startValue;

                   start = spannable.length();
                   spannable.append(getCountryPrefix(true));
                   startValue = spannable.length();
                   spannable.append(primaryNumber);
                   endValue = spannable.length();

                   spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.km0)), start, startValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                   spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.km0)), startValue, endValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                   primaryNumberEditText.setText(spannable);
               }
            }
        }
    }

    /**
     * Shows the authentication selector as a dialog. Its constructor gets this fragment's isDelete,
     * while setDelete gets the callback parameter, so the two can differ. Any exception while
     * showing, for example after state is saved, is swallowed and no dialog appears.
     */
    @Override
    public void onAuthenticationRequired(ProfilePhoneProcess presenter, List<AuthenticationStep> steps, boolean isDelete) {
        try {
            AuthenticationSelectorFragment popUpFragment = AuthenticationSelectorFragment.newInstance(this.isDelete);
            // skipSettingsUpdate is static, so setting it here applies to the selector class as a
            // whole, not to popUpFragment alone.
            AuthenticationSelectorFragment.skipSettingsUpdate = true;
            popUpFragment.setPhoneProfile(presenter);
            popUpFragment.setDelete(isDelete);
            // The email profile is cleared so the selector works only with the phone process
            // passed in.
            popUpFragment.setEmailProfile(null);
            popUpFragment.setSteps(steps);
            popUpFragment.show(getFragmentManager(), popUpFragment.getTag());
        } catch (Exception ignored) {
        }
    }

    @OnTextChanged(value = R.id.primaryNumberEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    protected void afterTextChanged(Editable editable) {
        // When an edit removes part of the prefix, the whole text is replaced by the prefix alone
        // and typed digits are dropped. The setText below fires this callback again, but that text
        // starts with the prefix just returned by getCountryPrefix, which is also countryPrefix,
        // so it does not repeat.
        if (!editable.toString().startsWith(countryPrefix)) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();

            int start;
            int endValue;
            int startValue;

            start = spannable.length();
            spannable.append(getCountryPrefix(isPrimary));
            startValue = spannable.length();
            spannable.append("");
            endValue = spannable.length();

            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.km0)), start, startValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.km0)), startValue, endValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            primaryNumberEditText.setText(spannable);
            // The text just set is exactly countryPrefix, so this puts the cursor right after the
            // prefix.
            primaryNumberEditText.setSelection(countryPrefix.length());
        }
        // Compares identity with the field's current editable, so a callback carrying an editable
        // the field no longer holds does not enable submit.
        if (primaryNumberEditText.getEditableText() == editable) {
            enableSubmitButton();
        }
    }

    @Override
    public Section getSection() {
        return Section.SETTINGS;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        // Matches the item's label resource id against icon codes; only the close and white back
        // items are consumed, others return false.
        boolean consumed = false;

        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {

            if(isDelete){
                fragmentNavigator.goBack();
            }else{
                // After a submit or delete click the result is set on the main thread through
                // navigator without finishing here; without such a click the activity finishes at
                // once with RESULT_FIRST_USER.
                if(userAction){
                    navigator.runOnMain(this::finishWithResult);
                }else{
                    activity.setResult(Activity.RESULT_FIRST_USER);
                    activity.finish();
                }
            }
            consumed = true;

        } else if (item.getLabelResId() == MenuItemGroups.IconType.BACK_WHITE.getCode()) {
            // White back finishes the activity without setting a result here.
            activity.finish();
            consumed = true;
        }

        return consumed;
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups groups) {
        // AddPhoneActivity gets a back item on the right; MainActivity in delete mode swaps burger
        // and back for a close item on the left; other hosts keep their groups unchanged.
        if (activity instanceof AddPhoneActivity) {
            groups.addRightItem(MenuItemGroups.IconType.BACK_WHITE.getCode());
        } else if (activity instanceof MainActivity && isDelete) {
            groups.removeItemsById(MenuItemGroups.IconType.BURGUER.getCode());
            groups.removeItemsById(MenuItemGroups.IconType.BACK.getCode());
            groups.addLeftItem(MenuItemGroups.IconType.CLOSE.getCode());
        }
        return groups;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // In AddPhoneActivity, OK marks the question as answered and finishes with OK, while
            // any other result goes back in the stack. In MainActivity only OK in delete mode goes
            // back; other hosts ignore this code.
            case 737:
                if (activity instanceof AddPhoneActivity) {
                    if (resultCode == Activity.RESULT_OK) {
                        application.getPreferences().putBoolean("com.rensatec.compass.storage.addPhoneAnswered", true);
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    } else {
                        fragmentNavigator.goBack();
                    }
                } else if (activity instanceof MainActivity) {
                    if (resultCode == Activity.RESULT_OK && isDelete) {
                        fragmentNavigator.goBack();
                    }
                }
                break;
            // result carrying the number to delete
            case 234:
                if (resultCode == Activity.RESULT_OK) {
                    // Only an OK result reads data; the isPrimary extra falls back to this
                    // fragment's own mode. onPhoneDeleted is the same call the alternate delete
                    // click makes.
                    presenter.onPhoneDeleted(data.getStringExtra("mobileNumber"), data.getBooleanExtra("isPrimary", isPrimary));
                }
                break;
            // result of the flag picker
            case 236:
                if(resultCode == Activity.RESULT_OK){
                    if (data.getStringExtra("resultMessage") != null) {
                        // Marked before parsing, so even a message with no recognised word freezes
                        // the prefix that getCountryPrefix returns.
                        countryChanged = true;
                        String contactInfo = data.getStringExtra("resultMessage");
                        // The message is split on runs of spaces and every word is checked: a
                        // country-name word sets the flag, and a word containing one of the three
                        // codes becomes countryPrefix plus a space. Later matching words overwrite
                        // earlier ones, and either the UNITED or the STATES word selects the US
                        // flag.
                        String[] words = contactInfo.split(" +");
                        for (String word : words) {
                            if (word.equalsIgnoreCase(application.getString(R.string.SPAIN))) {
                                flagButton.setImageResource(R.drawable.spain_flag_2);
                            } else if (word.equalsIgnoreCase(application.getString(R.string.UNITED)) || word.equalsIgnoreCase(application.getString(R.string.STATES))) {
                                flagButton.setImageResource(R.drawable.usa_flag_2);
                            } else if (word.equalsIgnoreCase(application.getString(R.string.MEXICO))) {
                                flagButton.setImageResource(R.drawable.mexico_flag_2);
                            }
                            if(word.contains(application.getString(R.string.SPAIN_COUNTRY_CODE)) || word.contains(application.getString(R.string.MEXICO_COUNTRY_CODE)) ||
                                    word.contains(application.getString(R.string.US_COUNTRY_CODE))){
                                // The whole word is kept, with any characters around the code, and
                                // the added space matches the code-plus-space form of
                                // getCountryPrefix.
                                countryPrefix = word.concat(" ");
                            }
                        }
                    }
                    // Runs for any OK result, with or without a message; after a pick the primary
                    // branch shows the new prefix with an empty number.
                    refresh();
                }
                break;
        }
    }

    @OnClick(R.id.deletePrimaryNumberButton)
    protected void onDeleteNumberButtonClick() {
            // Set before the stored-number checks, so close takes the finishWithResult path even
            // when nothing was deleted.
            userAction = true;
            if (isPrimary) {
                if (sessionManager != null && sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getCustomerContactsList() != null && sessionManager.getUserProfile().getCustomerContactsList().primaryPhone() != null && sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().getPhoneNumber() != null) {
                    String phonenumber = sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().getPhoneNumber();

                    // Primary deletion goes through openDeletePhone, while alternate deletion
                    // calls onPhoneDeleted directly below.
                    presenter.openDeletePhone(phonenumber, isPrimary);
                    analyticsTracker.trackEvent("delete number", "settings:update mobile");
                }
            } else {
                if (sessionManager != null && sessionManager.getUserProfile() != null && sessionManager.getUserProfile().getCustomerContactsList() != null && sessionManager.getUserProfile().getCustomerContactsList().alternatePhone() != null
                        && sessionManager.getUserProfile().getCustomerContactsList().alternatePhone().getPhoneNumber() != null) {

                    String phonenumber = sessionManager.getUserProfile().getCustomerContactsList().alternatePhone().getPhoneNumber();

                    presenter.onPhoneDeleted(phonenumber, isPrimary);
                    analyticsTracker.trackEvent("delete number", "settings:update alternate mobile");
                }
            }
    }

    @OnFocusChange(value = R.id.primaryNumberEditText)
    protected void onEditTextFocusChanged1(boolean hasFocus) {
        if(isPrimary){
            updatePrimaryPhoneText(hasFocus);
        }else {
            updateAlternatePhoneText(hasFocus);
        }
    }

    @OnClick(R.id.flagButton)
    protected void onFrequencyOptionClicked() {
        // The picker gets the primary phone process's tag, and its answer returns through request
        // code 236 in onActivityResult.
        ProfilePhoneProcess presenter = this.presenter.getPrimaryPhonePresenter();
        Intent newIntent = new Intent(application.getContext(), FlagListActivity.class);
        newIntent.putExtra("FlagListActivity", presenter.getTag());
        navigator.launchForResult(newIntent, 236);
    }

    @OnClick(R.id.infoMessage)
    protected void onInfoMessageClick() {
        String url = "https://bank.example/policy/mobile-privacy-policy.html";
        // Opens the policy page with ACTION_VIEW in whatever app handles it.
        Intent internetIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        navigator.launchIntent(internetIntent);
    }

    @OnClick(R.id.submitPrimaryNumberButton)
    protected void onSubmitNumberButtonClick() {
        userAction = true;
        progressIndicatorHelper.hideKeyboard();

        if (isPrimary) {
            String phoneNumber = primaryNumberEditText.getText().toString();

            // Both prefix forms are accepted, code with trailing space from getCountryPrefix or
            // the picker, or the bare code from the mask branches.
            if (countryPrefix.equals(application.getString(R.string.SPAIN_COUNTRY_CODE) + " ") || countryPrefix.equals(application.getString(R.string.SPAIN_COUNTRY_CODE))) {
                countryName = application.getString(R.string.ES);
            } else if (countryPrefix.equals(application.getString(R.string.MEXICO_COUNTRY_CODE) + " ") || countryPrefix.equals(application.getString(R.string.MEXICO_COUNTRY_CODE))) {
                countryName = application.getString(R.string.MX);
            } else if (countryPrefix.equals(application.getString(R.string.US_COUNTRY_CODE) + " ") || countryPrefix.equals(application.getString(R.string.US_COUNTRY_CODE))) {
                countryName = application.getString(R.string.US);
            }

            // Strips the prefix, then double and single spaces; for example prefix plus "600 11
            // 22" becomes "6001122".
            phoneNumber = phoneNumber.replace(countryPrefix, "");
            phoneNumber = phoneNumber.replace("  ", "");
            phoneNumber = phoneNumber.replace(" ", "");


            // An empty result means the user cleared the number, so the delete path for the
            // current mode runs instead of an update.
            if (StringUtils.isEmpty(phoneNumber)) onDeleteNumberButtonClick();
            else {
                presenter.onPhoneModified(phoneNumber, true, countryName);
            }

        } else {

            String phoneNumber = primaryNumberEditText.getText().toString();

            phoneNumber = phoneNumber.replace(countryPrefix, "");
            phoneNumber = phoneNumber.replace("  ", "");
            phoneNumber = phoneNumber.replace(" ", "");

            if (StringUtils.isEmpty(phoneNumber)) {
                onDeleteNumberButtonClick();
            } else {
                // The alternate number is always sent with the US country code, whatever prefix
                // the field shows.
                presenter.onPhoneModified(phoneNumber, false, application.getString(R.string.US));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter exists only from this point, and setLifecycleCallbacks ties it to this
        // fragment's lifecycle.
        presenter = new ContactPhonePresenter(getActivityModel(), this);
        setLifecycleCallbacks(presenter);
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        // Hands this fragment to the injection component so fields such as sessionManager,
        // navigator and application are filled.
        component.showProfilePhone(this);
    }

    /**
     * Rebuilds the whole screen for the current mode. The submit button is always disabled at 50%
     * opacity (alpha 128 of 255) until a text change re-enables it. The delete button shows if the
     * profile holds either phone, whichever mode is active. Colours come from the application: the
     * phone process calls this after a verification screen has replaced this fragment.
     */
    @Override
    public void refresh() {
        analyticsTracker.trackScreen("settings");
        // Stays true in primary mode; the alternate branch sets it false so the flag picker is
        // disabled there.
        boolean isEnable = true;

        if (isPrimary) {
            headerTitle.setText(application.getString(R.string.PROFILE_PHONE_VIEW_INTRO));
            textInputLayout.setHint(application.getString(R.string.SETTINGS_PRIMARY_PHONE_NUMBER));
            analyticsTracker.trackScreen("update mobile");

            // The mask loses the first code it contains and all spaces, leaving only the number
            // part to follow the prefix.
            String phone = presenter.getPrimaryPhoneMask();

            if(phone != null){
                if (phone.contains(application.getString(R.string.SPAIN_COUNTRY_CODE))) {
                    phone = phone.replace(application.getString(R.string.SPAIN_COUNTRY_CODE), "");
                } else if (phone.contains(application.getString(R.string.MEXICO_COUNTRY_CODE))) {
                    phone = phone.replace(application.getString(R.string.MEXICO_COUNTRY_CODE), "");
                } else if (phone.contains(application.getString(R.string.US_COUNTRY_CODE))) {
                    phone = phone.replace(application.getString(R.string.US_COUNTRY_CODE), "");
                }

                phone = phone.replace(" ", "");
            }

            // Until a country is picked, the field shows prefix plus stripped mask; after a pick
            // it shows the new prefix with no number.
            if(!countryChanged){
                if(phone!= null ){
                    SpannableStringBuilder spannable = new SpannableStringBuilder();

                    int start;
                    int endValue;
                    int startValue;

                    start = spannable.length();
                    spannable.append(getCountryPrefix(isPrimary));
                    startValue = spannable.length();
                    spannable.append(phone);
                    endValue = spannable.length();

                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(application, R.color.km0)), start, startValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(application, R.color.km0)), startValue, endValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    primaryNumberEditText.setText(spannable);
                    primaryNumberEditText.setSelection(spannable.length());

                }else{

                    SpannableStringBuilder spannable = new SpannableStringBuilder();

                    int start;
                    int endValue;
                    int startValue;

                    start = spannable.length();
                    spannable.append(getCountryPrefix(isPrimary));
                    startValue = spannable.length();
                    // With no mask, a single space follows the prefix, unlike the empty text used
                    // in the other empty cases.
                    spannable.append(" ");
                    endValue = spannable.length();

                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(application, R.color.km0)), start, startValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(application, R.color.km0)), startValue, endValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    primaryNumberEditText.setText(spannable);
                    primaryNumberEditText.setSelection(spannable.length());

                }

                // Submit is disabled after setText because setText fires afterTextChanged, which
                // enables it; the reverse order would leave it enabled on an unchanged screen.
                int button_opacity = 128;
                submitPrimaryNumberButton.setEnabled(false);
                submitPrimaryNumberButton.getBackground().setAlpha(button_opacity);

                // The flag follows the stored primary country code; getFlagResId can return 0 for
                // an unknown code.
                flagButton.setImageResource(getFlagResId());
                flagButton.setEnabled(isEnable);
            }else {

                SpannableStringBuilder spannable = new SpannableStringBuilder();

                int start;
                int endValue;
                int startValue;

                start = spannable.length();
                spannable.append(getCountryPrefix(true));
                startValue = spannable.length();
                spannable.append("");
                endValue = spannable.length();

                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(application, R.color.km0)), start, startValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(application, R.color.km0)), startValue, endValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                primaryNumberEditText.setText(spannable);
                primaryNumberEditText.setSelection(spannable.length());


                int button_opacity = 128;
                submitPrimaryNumberButton.setEnabled(false);
                submitPrimaryNumberButton.getBackground().setAlpha(button_opacity);
                flagButton.setEnabled(isEnable);
            }
        } else {

            // The alternate branch never looks at countryChanged; its prefix is always the US one
            // from getCountryPrefix(false).
            analyticsTracker.trackScreen("update alternate mobile");
            headerTitle.setText(application.getString(R.string.PROFILE_ALT_PHONE_VIEW_INTRO));
            textInputLayout.setHint(application.getString(R.string.SETTINGS_ALTERNATE_PHONE_NUMBER));

            String phone = presenter.getAlternatePhoneMask();
            primaryNumberEditText.setVisibility(View.VISIBLE);
            if (phone != null) {

                if (phone.contains(application.getString(R.string.SPAIN_COUNTRY_CODE))) {
                    phone = phone.replace(application.getString(R.string.SPAIN_COUNTRY_CODE), "");
                } else if (phone.contains(application.getString(R.string.MEXICO_COUNTRY_CODE))) {
                    phone = phone.replace(application.getString(R.string.MEXICO_COUNTRY_CODE), "");
                } else if (phone.contains(application.getString(R.string.US_COUNTRY_CODE))) {
                    phone = phone.replace(application.getString(R.string.US_COUNTRY_CODE), "");
                }

                phone = phone.replace(" ", "");

                SpannableStringBuilder spannable = new SpannableStringBuilder();

                int start;
                int startValue;

                start = spannable.length();
                spannable.append(getCountryPrefix(isPrimary));
                startValue = spannable.length();
                // Here only the prefix range gets a colour span; the number range is left without
                // one.
                spannable.append(phone);

                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(application, R.color.km0)), start, startValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                primaryNumberEditText.setText(spannable);
                primaryNumberEditText.setSelection(spannable.length());
            } else {

                SpannableStringBuilder spannable = new SpannableStringBuilder();

                int start;
                int endValue;
                int startValue;

                start = spannable.length();
                spannable.append(getCountryPrefix(isPrimary));
                startValue = spannable.length();
                spannable.append("");
                endValue = spannable.length();

                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(application, R.color.km0)), start, startValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(application, R.color.km0)), startValue, endValue, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                primaryNumberEditText.setText(spannable);
                primaryNumberEditText.setSelection(spannable.length());
            }
            int button_opacity = 128;
            submitPrimaryNumberButton.setEnabled(false);
            submitPrimaryNumberButton.getBackground().setAlpha(button_opacity);

            // Alternate numbers always show the US flag, and the picker is disabled so the country
            // cannot change.
            flagButton.setImageResource(R.drawable.usa_flag_2);
            isEnable = false;
            flagButton.setEnabled(isEnable);
        }

        // Checks both phones whatever the mode, so the delete button shows in alternate mode when
        // only a primary exists; refresh itself never hides it.
        if (
                (sessionManager.getUserProfile().getAlternatePhone() != null && !sessionManager.getUserProfile().getAlternatePhone().isEmpty())
                        ||
                        (sessionManager.getUserProfile().getPhone() != null && !sessionManager.getUserProfile().getPhone().isEmpty())) {
            deletePrimaryNumberButton.setVisibility(View.VISIBLE);
        }
        infoMessage.setDataHTML(application.getString(R.string.PROFILE_PHONE_MANAGEMENT_VIEW_PRIVACY_POLICY_INFO_SECOND_HALF));
        // Scrolls back to the top after each rebuild.
        scrollView.scrollTo(0, 0);
    }

    /**
     * Full opacity, 255 of 255, undoes the 128 set by refresh; nothing is enabled if the field has
     * no editable.
     */
    public void enableSubmitButton() {
        int button_opacity = 255;
        if(primaryNumberEditText.getEditableText() != null) {
            submitPrimaryNumberButton.setEnabled(true);
            submitPrimaryNumberButton.getBackground().setAlpha(button_opacity);
        }
    }

    /**
     * Both returns and assigns countryPrefix. Before a pick, the alternate mode always gets the US
     * code plus a space; the primary mode maps the stored US, MX or ES code to its prefix and
     * falls back to US when the contacts list, the phone or its code is null. An unknown code
     * leaves countryPrefix as it was, and after a pick the picked value is returned untouched.
     */
    public String getCountryPrefix(boolean isPrimary) {
        if (!countryChanged) {
            if (isPrimary) {
                if (sessionManager.getUserProfile().getCustomerContactsList() != null) {
                    if (sessionManager.getUserProfile().getCustomerContactsList().primaryPhone() != null) {
                        String prefixFlag = sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().getCountryCode();
                        if (prefixFlag != null) {
                            if (prefixFlag.equalsIgnoreCase(application.getString(R.string.US))) {
                                countryPrefix = application.getString(R.string.US_COUNTRY_CODE) + " ";
                            } else if (prefixFlag.equalsIgnoreCase(application.getString(R.string.MX))) {
                                countryPrefix = application.getString(R.string.MEXICO_COUNTRY_CODE) + " ";
                            } else if (prefixFlag.equalsIgnoreCase(application.getString(R.string.ES))) {
                                countryPrefix = application.getString(R.string.SPAIN_COUNTRY_CODE) + " ";
                            }
                        } else {
                            countryPrefix = application.getString(R.string.US_COUNTRY_CODE) + " ";
                        }
                    } else {
                        countryPrefix = application.getString(R.string.US_COUNTRY_CODE) + " ";
                    }
                } else {
                    countryPrefix = application.getString(R.string.US_COUNTRY_CODE) + " ";
                }
            } else {
                countryPrefix = application.getString(R.string.US_COUNTRY_CODE) + " ";
            }
        }
        return countryPrefix;
    }

    /**
     * Uses the US flag when the profile, contacts list, primary phone or its country code is
     * missing; a code other than US, MX or ES gives 0, which is not a drawable id.
     */
    public int getFlagResId(){

        UserProfile userProfile = sessionManager.getUserProfile();

        int resFlag = R.drawable.usa_flag_2;

        if (userProfile != null) {
            if (sessionManager.getUserProfile().getCustomerContactsList() != null && sessionManager.getUserProfile().getCustomerContactsList().primaryPhone() != null) {

                String prefixFlag = sessionManager.getUserProfile().getCustomerContactsList().primaryPhone().getCountryCode();

                if (prefixFlag != null) {
                    if (prefixFlag.equalsIgnoreCase(application.getString(R.string.US))) {
                        resFlag = R.drawable.usa_flag_2;
                    } else if (prefixFlag.equalsIgnoreCase(application.getString(R.string.MX))) {
                        resFlag = R.drawable.mexico_flag_2;
                    } else if (prefixFlag.equalsIgnoreCase(application.getString(R.string.ES))) {
                        resFlag = R.drawable.spain_flag_2;
                    } else {
                        resFlag = 0;
                    }
                }
            }
        }
        return resFlag;
    }

    /**
     * The key depends on this instance's mode flag.
     */
    @Override
    public String getNavigationKey() {
        if(isPrimary){
            return application.getString(R.string.SETTINGS_PRIMARY_PHONE_NUMBER);
        }else{
            return application.getString(R.string.SETTINGS_ALTERNATE_PHONE_NUMBER);
        }
    }

    @Override
    public String getSavedStateKey() {
        // One constant key for both modes, unlike getNavigationKey, which differs between primary
        // and alternate.
        return "ProfilePhoneFragment";
    }

    @Override
    protected int getLayoutResId() {
        // The same layout serves both the primary and the alternate mode.
        return R.layout.fragment_mobile_number_layout;
    }
}
