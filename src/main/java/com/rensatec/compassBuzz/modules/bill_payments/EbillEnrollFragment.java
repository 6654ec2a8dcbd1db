/*
 * Shows one biller's e-bill enrollment form and, once the presenter reports success, replaces it
 * with a confirmation panel inside the same fragment. onViewCreated builds an EbillEnrollPresenter
 * and calls refresh, which fills the form from presenter getters: logo, description, an optional
 * service-address block, one input row per PreAuthToken, and a terms section. That terms section
 * becomes hidden, a checkbox line, or an embedded WebView, depending on the first option URL and
 * the dual-delivery flag. The options-accepted flag that refresh stores in the presenter later
 * decides whether submit demands the terms checkbox. Submit validates the inputs, flattens them
 * into two key/value lists held in fields, and passes them to presenter.saveOptions. The
 * onEbillEnrolled callback reads those same lists back to build the confirmation rows.
 */
package com.rensatec.compassBuzz.modules.bill_payments;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.ImageLoader;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.items.EbillAdditionalField;
import com.rensatec.compassBuzz.commons.ui.items.EbillConfirmationField;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.modules.bill_payments.operations.EbillEnrollOperation;
import com.rensatec.compassBuzz.modules.bill_payments.presenter.EbillEnrollPresenter;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * Allows the user to view and enroll in E Bill
 */
public class EbillEnrollFragment extends BaseFragment implements EbillEnrollPresenter.EbillCallbacks {

    /**
     * Reference to the presenter
     */
    private EbillEnrollPresenter presenter;

    /**
     * Reference to the selected state code
     */
    private String selectedStateCode;

    /**
     * Biller Name
     */
    @BindView(R.id.billerNameTextView)
    protected CustomTextView billerNameTextView;

    /**
     * View with the first information text
     */
    @BindView(R.id.firstInfoText)
    protected CustomTextView firstInfoText;

    /**
     * Information text
     */
    @BindView(R.id.secondInfoText)
    protected CustomTextView secondInfoText;

    /**
     * Text view linking to more information
     */
    @BindView(R.id.moreInfoUrl)
    protected CustomTextView moreInfoUrl;

    /**
     * Text with the additinal information
     */
    @BindView(R.id.additionalInformationTextView)
    protected CustomTextView additionalInformationTextView;

    /**
     * Payee icon
     */
    @BindView(R.id.logoImageView)
    protected ImageView logoImageView;

    /**
     * Account edittext
     */
    @BindView(R.id.accountEditText)
    protected CustomEditText accountEditText;

    /**
     * Account hint
     */
    @BindView(R.id.accountHint)
    protected TextInputLayout accountHint;

    /**
     * Enroll button
     */
    @BindView(R.id.submitButton)
    protected Button submitButton;

    /**
     * Additional info layout
     */
    @BindView(R.id.additionalInfoLayout)
    protected LinearLayout additionalInfoLayout;

    /**
     * Service address layout
     */
    @BindView(R.id.serviceAddressLinearLayout)
    protected LinearLayout serviceAddressLinearLayour;

    /**
     * View example ebill layout
     */
    @BindView(R.id.viewEbillExampleLinear)
    protected LinearLayout viewEbillExampleLinear;

    /**
     * Street address edittext
     */
    @BindView(R.id.streetAddresEditText)
    protected CustomEditText streetAddresEditText;

    /**
     * City address edittext
     */
    @BindView(R.id.cityAddresEditText)
    protected CustomEditText cityAddresEditText;

    /**
     * State address edittext
     */
    @BindView(R.id.stateEditText)
    protected CustomTextView stateEditText;

    /**
     * Zip address edittext
     */
    @BindView(R.id.zipCodeEditText)
    protected CustomEditText zipCodeEditText;

    /**
     * State hint text
     */
    @BindView(R.id.stateHint)
    protected TextView stateHint;

    /**
     * Street address hint
     */
    @BindView(R.id.streetHint)
    protected TextInputLayout streetHint;

    /**
     * City address hint
     */
    @BindView(R.id.cityHint)
    protected TextInputLayout cityHint;

    /**
     * Zip address hint
     */
    @BindView(R.id.zipHint)
    protected TextInputLayout zipHint;

    @BindView(R.id.termsAndConditionsLinear)
    protected LinearLayout termsAndConditionsLinear;

    @BindView(R.id.termsOfUseText)
    protected CustomTextView termsOfUseText;

    @BindView(R.id.termsOfUseTitle)
    protected CustomTextView termsOfUseTitle;

    @BindView(R.id.termsAndConditionsTitle)
    protected CustomTextView termsAndConditionsTitle;

    @BindView(R.id.termsAndConditionsTextView)
    protected CustomTextView termsAndConditionsTextView;

    @BindView(R.id.termsAndConditionsCheckLinear)
    protected LinearLayout termsAndConditionsCheckLinear;

    /**
     * Checkbox that submit requires to be ticked only while the presenter's options-accepted flag
     * is true, which refresh sets when a first option URL exists.
     */
    @BindView(R.id.termsAndConditionsCheck)
    protected CheckBox termsAndConditionsCheck;

    /**
     * Shown only in dual-delivery mode, where refresh loads the terms URL into it with a
     * TermsWebViewClient attached.
     */
    @BindView(R.id.webview)
    protected ScrollableWebView termsWebview;

    /**
     * Container for the enrollment form; refresh makes it visible, onEbillEnrolled hides it, and
     * onMenuItemSelected checks its visibility to tell the form state from the confirmation state.
     */
    @BindView(R.id.dataLinear)
    protected LinearLayout dataLinear;

    /**
     * Confirmation panel, shown only after onEbillEnrolled; refresh hides it each time the form is
     * rebuilt.
     */
    @BindView(R.id.confirmationLinear)
    protected LinearLayout confirmationLinear;

    /**
     * Receives one EbillConfirmationField row per submitted key/value pair that onEbillEnrolled
     * displays.
     */
    @BindView(R.id.confirmationLinearInfo)
    protected LinearLayout confirmationLinearInfo;

    @BindView(R.id.confirmationFirstTextView)
    protected CustomTextView confirmationFirstTextView;

    @BindView(R.id.confirmationSecondTextView)
    protected CustomTextView confirmationSecondTextView;

    @BindView(R.id.closeButton)
    protected Button closeButton;

    /**
     * Flat key/value list: even indexes hold keys, odd indexes hold values. onSubmitButtonClick
     * refills it before saveOptions, and onEbillEnrolled reads it in steps of two, so entries must
     * always be added in pairs.
     */
    ArrayList<String> additionalFieldValues = new ArrayList<String>();
    /**
     * Service-address pairs in the same key-then-value layout, filled only when enrollment is
     * pending, in the order address1, city, state, fiveDigitZIP that onEbillEnrolled depends on.
     */
    ArrayList<String> addressFieldValues = new ArrayList<String>();

    /**
     * Applies the state chosen at the given index
     *
     */
    private void selectState(int index) {
        // The index comes from the selector built over getStateNames, which walks the same session
        // states list in order, so the position maps to the same entry here. The field shows the
        // state code, not the description that was picked.
        selectedStateCode = sessionManager.getStatesList().get(index).getCode();
        stateEditText.setText(selectedStateCode);
        // Sets the hint text on the state label once a choice is made; selectedStateCode stays
        // null until this runs, and submit rejects a pending enrollment while it is null.
        stateHint.setHint(getString(R.string.TRAVEL_DESTINATIONS_SELECT_STATE));
    }

    /**
     * Returns a new instance of the fragment
     *
     * @return Fragment
     */
    public static EbillEnrollFragment newInstance() {
        EbillEnrollFragment fragment = new EbillEnrollFragment();
        return fragment;
    }

    @OnClick(R.id.closeButton)
    protected void onCloseButtonClick() {
        // The form's close button simply leaves this screen, without the activity result that the
        // menu close path sets.
        navigator.close();
    }

    @OnClick(R.id.moreInfoUrl)
    protected void onMoreInfoURLclick() {
        ViewEbillFragment viewEbillFragment = new ViewEbillFragment();

        Bundle bundle = new Bundle();
        // Opens the shared ViewEbillFragment page viewer with a title and a URL; the value passed
        // as the url argument is whatever presenter.getEbillPayee returns.
        bundle.putString("title", application.getString(R.string.BILL_PAY_EBILL_ENROLL_MORE_INFO_TITLE));
        bundle.putString("url", presenter.getEbillPayee());
        viewEbillFragment.setArguments(bundle);
        fragmentNavigator.navigateTo(viewEbillFragment);
    }

    @OnClick(R.id.stateEditText)
    protected void onStateClick() {
        final ArrayList<String> options = getStateNames();

        // The lambda forwards the chosen row index to selectState; the options list carries state
        // descriptions in session order.
        OptionsSelectorFragment.OptionSelectionListener listener = index -> selectState(index);
        OptionsSelectorFragment.OptionsConfig config = new OptionsSelectorFragment.OptionsConfig(OptionsSelectorFragment.OptionsType.STATES, options, listener);

        OptionsSelectorFragment fragment = OptionsSelectorFragment.newInstance();
        // The config object only bundles the listener, options and type, which are then copied one
        // by one onto the selector fragment before it is shown as a dialog.
        fragment.setListener(config.getListener());
        fragment.setOptions(config.getOptions());
        fragment.setType(config.getType());
        fragment.showDialog(activity.getSupportFragmentManager(), fragment.getTag());
    }

    @OnClick(R.id.submitButton)
    protected void onSubmitButtonClick() {
        boolean isOptionsValidated = true;
        // After onEbillEnrolled sets the submit label to the CLOSE string, this same button closes
        // the screen instead of submitting again, which is what the outer else does.
        if (!submitButton.getText().toString().equals(application.getString(R.string.CLOSE))) {
            // Proceeds when options were accepted, e-bill is enabled and the box is ticked, or
            // whenever options were not accepted. For example, enabled with accepted options but
            // the box unticked leads to the no-terms error below.
            if ((presenter.isEbillEnabled() && presenter.isOptionsAccepted() && termsAndConditionsCheck.isChecked()) || !presenter.isOptionsAccepted()) {
                // Each additional field row is a LinearLayout whose child at index 1 is the
                // CustomEditText, matching what EbillAdditionalField builds; any other child type
                // is skipped.
                for (int i = 0; i < additionalInfoLayout.getChildCount(); i++) {
                    if (additionalInfoLayout.getChildAt(i) instanceof LinearLayout) {
                        // checkNextOption runs before the AND on the next line, so every field is
                        // checked even after an earlier one fails, and the presenter sees the rows
                        // in layout order.
                        boolean isOption = presenter.checkNextOption(((CustomEditText) ((LinearLayout) additionalInfoLayout.getChildAt(i)).getChildAt(1)).getText().toString());
                        isOptionsValidated = isOptionsValidated && isOption;
                    }
                }
                if (presenter.isEnrollmentPending()) {
                    // The street must be non-empty and alphanumeric per StringUtils. Failing
                    // either check shows the special-character message and switches the field to
                    // its error style.
                    if (!StringUtils.isEmpty(streetAddresEditText.getText().toString()) && StringUtils.isAlphanumeric(streetAddresEditText.getText().toString())) {
                        ViewStyleUtils.applyInputLayoutStyle(getContext(), streetHint, streetAddresEditText, false);
                    } else {
                        alertHelper.showErrorMessage(getString(R.string.SETTINGS_SPECIAL_CHARACTERS_NOT_ALLOWED_ERROR));
                        isOptionsValidated = false;
                        ViewStyleUtils.applyInputLayoutStyle(getContext(), streetHint, streetAddresEditText, true);
                    }
                    // City and ZIP only need to be non-empty; failures mark the field's error
                    // style without a message.
                    if (!StringUtils.isEmpty(cityAddresEditText.getText().toString())) {
                        ViewStyleUtils.applyInputLayoutStyle(getContext(), cityHint, cityAddresEditText, false);
                    } else {
                        isOptionsValidated = false;
                        ViewStyleUtils.applyInputLayoutStyle(getContext(), cityHint, cityAddresEditText, true);
                    }
                    if (!StringUtils.isEmpty(zipCodeEditText.getText().toString())) {
                        ViewStyleUtils.applyInputLayoutStyle(getContext(), zipHint, zipCodeEditText, false);
                    } else {
                        isOptionsValidated = false;
                        ViewStyleUtils.applyInputLayoutStyle(getContext(), zipHint, zipCodeEditText, true);
                    }
                    // No visual error is applied for the state; an unselected state just blocks
                    // the save.
                    if (selectedStateCode == null) {
                        isOptionsValidated = false;
                    }
                }
                if (isOptionsValidated) {
                    // The lists are cleared first because a failed save can leave the form open
                    // for another submit, and stale pairs would otherwise be sent twice.
                    additionalFieldValues.clear();
                    addressFieldValues.clear();
                    // The first three pairs are fixed: the account number as typed, acceptedTC set
                    // to true, and paperSuppression. onEbillEnrolled filters the last two out of
                    // the confirmation rows.
                    additionalFieldValues.add("accountNumber");
                    additionalFieldValues.add(accountEditText.getText().toString());
                    additionalFieldValues.add("acceptedTC");
                    additionalFieldValues.add("true");
                    additionalFieldValues.add("paperSuppression");
                    additionalFieldValues.add("PaperSuppression");

                    if (presenter.isEnrollmentPending()) {
                        addressFieldValues.add("address1");
                        addressFieldValues.add(streetAddresEditText.getText().toString());
                        addressFieldValues.add("city");
                        addressFieldValues.add(cityAddresEditText.getText().toString());
                        addressFieldValues.add("state");
                        addressFieldValues.add(selectedStateCode);
                        addressFieldValues.add("fiveDigitZIP");
                        addressFieldValues.add(zipCodeEditText.getText().toString());
                    }
                    // Option values are paired with presenter.getOptionTitle(i), using the layout
                    // child index i as the option index.
                    for (int i = 0; i < additionalInfoLayout.getChildCount(); i++) {
                        if (additionalInfoLayout.getChildAt(i) instanceof LinearLayout) {
                            additionalFieldValues.add(presenter.getOptionTitle(i));
                            additionalFieldValues.add(((CustomEditText) ((LinearLayout) additionalInfoLayout.getChildAt(i)).getChildAt(1)).getText().toString());
                        }
                    }
                    // On success the presenter calls back onEbillEnrolled, which renders these
                    // same two lists.
                    presenter.saveOptions(additionalFieldValues, addressFieldValues);
                }
            } else {
                // Reached only when options were accepted but the e-bill flag or the checkbox did
                // not allow submission.
                alertHelper.showErrorMessage(application.getString(R.string.BILL_PAY_ENROLL_NO_TERMS_ACCEPTED_ERROR));
            }
        } else {
            navigator.close();
        }
    }

    /**
     * Listing the state names a list.
     *
     * @return the names
     */
    public ArrayList<String> getStateNames() {
        // Descriptions are collected in session list order, so list position N here matches index
        // N that selectState reads.
        final ArrayList<String> options = new ArrayList<>();

        for (GenericDropdownOperation.DropdownOption option : sessionManager.getStatesList()) {
            options.add(option.getDescription());
        }

        return options;
    }

    @OnClick(R.id.termsAndConditionsTextView)
    protected void onTextAndConditionsTextClick() {
        // Does nothing when the presenter reports no paper-suppression URL; otherwise the first
        // option URL opens in the page viewer under the terms title.
        if (presenter.hasPaperSuppressionUrl() == true) {
            String url = presenter.getFirstOptionUrl();
            ViewEbillFragment viewEbillFragment = new ViewEbillFragment();

            Bundle bundle = new Bundle();
            bundle.putString("title", application.getString(R.string.EBILL_ENROLL_TERMS_AND_CONDITIONS_TITLE));
            bundle.putString("url", url);
            viewEbillFragment.setArguments(bundle);
            fragmentNavigator.navigateTo(viewEbillFragment);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before refresh, because refresh reads every value from it; the
        // fragment passes itself as the EbillCallbacks receiver.
        presenter = new EbillEnrollPresenter(getActivityModel(), getArguments(), this);
        // Registers the presenter for the fragment's lifecycle callbacks.
        setLifecycleCallbacks(presenter);
        refresh();
    }

    @OnClick(R.id.viewEbillExampleLinear)
    protected void onViewEbillClick() {
        // Passes presenter.getPayeeEmail as the viewer's url argument, and refresh shows this row
        // only when hasPayeeEmail is true.
        String url = presenter.getPayeeEmail();
        ViewEbillFragment viewEbillFragment = new ViewEbillFragment();

        Bundle bundle = new Bundle();
        bundle.putString("title", application.getString(R.string.EBILL_ENROLL_EXAMPLE_STATEMENT_TITLE));
        bundle.putString("url", url);
        viewEbillFragment.setArguments(bundle);
        fragmentNavigator.navigateTo(viewEbillFragment);

    }

    @Override
    public Section getSection() {
        return Section.BILL_PAYMENTS;
    }

    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator) {
        // Hands this fragment to the navigator's showEbillEnroll hook during injection.
        fragmentNavigator.showEbillEnroll(this);
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean handled = true;
        // Only the CLOSE icon is handled here; returning false for other items lets them be
        // handled elsewhere.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            // From the form state the whole activity finishes with result code 1. From the
            // confirmation state only this screen closes.
            if (dataLinear.getVisibility() == View.VISIBLE) {
                activity.setResult(1);
                activity.finish();
            } else {
                navigator.close();
            }
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.EBILL_SETUP);
    }

    @Override
    public String getSavedStateKey() {
        // Fixed key, so every instance of this fragment shares the same saved-state slot.
        return "EbillEnrollFragment";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ebill_enroll;
    }

    /**
     * Loads view with downloaded data.
     */
    @Override
    public void refresh() {
        // Always resets to the form view, hiding any confirmation panel.
        confirmationLinear.setVisibility(View.GONE);
        dataLinear.setVisibility(View.VISIBLE);

        if (!StringUtils.isEmpty(presenter.getEbillStatus())) {
            // The logo image is loaded from the value of presenter.getEbillStatus; when that value
            // is empty the logo view is hidden instead.
            ImageLoader.loadImage(getContext(), presenter.getEbillStatus(), logoImageView);
        } else {
            logoImageView.setVisibility(View.GONE);
        }
        billerNameTextView.setText(presenter.getEbillDescription());
        firstInfoText.setText(presenter.getEbillDescription());

        if (!StringUtils.isEmpty(presenter.getEbillPayee())) {
            moreInfoUrl.setVisibility(View.VISIBLE);
        } else {
            moreInfoUrl.setVisibility(View.GONE);
        }

        // The service-address block appears only for pending enrollments, the same condition
        // submit uses to validate and send the address fields.
        if (presenter.isEnrollmentPending()) {
            serviceAddressLinearLayour.setVisibility(View.VISIBLE);
        } else {
            serviceAddressLinearLayour.setVisibility(View.GONE);
        }

        if (presenter.hasPayeeEmail() == true) {
            viewEbillExampleLinear.setVisibility(View.VISIBLE);
        } else {
            viewEbillExampleLinear.setVisibility(View.GONE);
        }

        ArrayList<EbillEnrollOperation.PreAuthToken> options = presenter.getOptions();
        // The presenter's option list is stored back into it, presumably so it can serve later
        // checkNextOption and getOptionTitle calls.
        presenter.setOptions(options);

        if (options != null && options.size() > 0) {
            // Each PreAuthToken gets one inflated row, appended in list order; that order is the
            // one submit walks by child index.
            additionalInformationTextView.setText(String.format(application.getString(R.string.ADDITIONAL_INFORMATION_REQUIRED), presenter.getEbillDescription()));
            for (EbillEnrollOperation.PreAuthToken preAuthToken : options) {
                View view = EbillAdditionalField.createView(activity, additionalInfoLayout);
                EbillAdditionalField.bind(view, preAuthToken);
                additionalInfoLayout.addView(view);
            }
        } else {
            additionalInformationTextView.setVisibility(View.GONE);
        }

        // With e-bill enabled the terms section shows. An empty first option URL clears
        // options-accepted, so no checkbox is needed; a non-empty one sets it, so submit then
        // demands the checkbox.
        if (presenter.isEbillEnabled() == true) {
            termsAndConditionsLinear.setVisibility(View.VISIBLE);
            String text = application.getString(R.string.EBILL_ENROLL_I_HAVE_READ_AND_AGREE);
            String url = presenter.getFirstOptionUrl();
            String disclosure = presenter.buildDisclosureText();
            boolean isDualDelivery = presenter.isDualDelivery();

            termsAndConditionsTextView.setText(Html.fromHtml(text));
            termsAndConditionsTextView.setVisibility(View.VISIBLE);
            termsOfUseText.setText(disclosure);

            if (StringUtils.isEmpty(url)) {
                // The terms-of-use heading and text show only when the disclosure text built by
                // the presenter is non-empty.
                if (StringUtils.isEmpty(termsOfUseText.getText().toString())) {
                    termsOfUseTitle.setVisibility(View.GONE);
                    termsOfUseText.setVisibility(View.GONE);
                } else {
                    termsOfUseTitle.setVisibility(View.VISIBLE);
                    termsOfUseText.setVisibility(View.VISIBLE);
                }
                if (StringUtils.isEmpty(url)) {
                    termsAndConditionsTitle.setVisibility(View.GONE);
                    termsAndConditionsCheckLinear.setVisibility(View.GONE);
                } else {
                    termsAndConditionsTitle.setVisibility(View.VISIBLE);
                    termsAndConditionsCheckLinear.setVisibility(View.VISIBLE);
                }
                // Clearing the flag lets submit go ahead without the checkbox, matching the hidden
                // checkbox row.
                presenter.setOptionsAccepted(false);
            } else {
                presenter.setOptionsAccepted(true);
                if (!isDualDelivery) {
                    termsWebview.setVisibility(View.GONE);
                    // Colors the terms phrase inside the agreement sentence. If the phrase starts
                    // at index 25 and is 20 characters long, the span covers 25 to 45 with
                    // exclusive ends. This plain span text replaces the HTML-parsed text set
                    // above.
                    if (text.contains(application.getString(R.string.EBILL_ENROLL_TERMS_AND_CONDITIONS))) {
                        SpannableString spannableStr = new SpannableString(text);
                        int startIndex = text.indexOf(application.getString(R.string.EBILL_ENROLL_TERMS_AND_CONDITIONS));
                        int endIndex = startIndex + application.getString(R.string.EBILL_ENROLL_TERMS_AND_CONDITIONS).length();
                        spannableStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.b1)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        termsAndConditionsTextView.setText(spannableStr);
                    } else {
                        termsAndConditionsTextView.setText(text);
                    }
                } else {
                    // Dual delivery shows the terms as a web page instead, with JavaScript on,
                    // database storage off and zoom controls off.
                    termsWebview.setVisibility(View.VISIBLE);
                    termsWebview.setWebViewClient(new TermsWebViewClient());
                    WebSettings webSettings = termsWebview.getSettings();
                    webSettings.setDatabaseEnabled(false);
                    webSettings.setJavaScriptEnabled(true);

                    webSettings.setBuiltInZoomControls(false);
                    // allow passive mixed http and https content such as images
                    if (Build.VERSION.SDK_INT >= 21) {
                        // Mixed-content compatibility mode exists from API 21; on older levels the
                        // WebView default applies.
                        termsWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                    }
                    termsWebview.loadUrl(url);
                }
            }
        } else {
            // With e-bill disabled the terms section is hidden and the flag is cleared, so submit
            // skips the checkbox test.
            termsAndConditionsLinear.setVisibility(View.GONE);
            presenter.setOptionsAccepted(false);
        }
    }

    @Override
    public void onEbillEnrolled() {
        toolbarController.setTitle(application.getString(R.string.EBILL_CONFIRMATION));

        // Relabels the submit button to CLOSE, which onSubmitButtonClick then treats as a close
        // request.
        submitButton.setText(application.getString(R.string.CLOSE));
        confirmationLinear.setVisibility(View.VISIBLE);
        dataLinear.setVisibility(View.GONE);
        // The first success text is formatted with the signed-in user's email from the session
        // profile.
        confirmationFirstTextView.setText(HtmlUtils.fromHtml(getString(R.string.BILL_PAY_EBILL_ENROLL_SUCCESS_INFO, sessionManager.getUserProfile().getEmail())));
        confirmationSecondTextView.setText(HtmlUtils.fromHtml(application.getString(R.string.BILL_PAY_EBILL_ENROLL_SUCCESS_INFO_SECOND)));
        progressIndicatorHelper.hideLoading();

        alertHelper.showSuccessMessage(String.format(application.getString(R.string.BILL_PAY_EBILL_ENROLL), sessionManager.getSelectedBillerName()));

        boolean haveZip = false;
        // Walks key/value pairs. acceptedTC and paperSuppression are skipped through
        // case-insensitive matches, accountNumber is relabeled, and option titles are shown
        // exactly as submitted.
        for (int i = 0; i < additionalFieldValues.size(); i += 2) {
            String key = additionalFieldValues.get(i);
            String value = additionalFieldValues.get(i + 1);

            if (!key.equalsIgnoreCase("acceptedTC") && !key.equalsIgnoreCase("Papersuppression")) {
                View view = EbillConfirmationField.createView(activity, confirmationLinear);
                if (!StringUtils.isEmpty(key)) {
                    if (key.equalsIgnoreCase("ACCOUNTNUMBER")) {
                        key = "Account Number";
                    }
                }
                EbillConfirmationField.bindValues(view, key, value);
                confirmationLinearInfo.addView(view);
            }
        }

        // With street "S", city "C", state "ST" and ZIP "12345", the rows read "Address:" S, an
        // unlabeled C, and an unlabeled "ST, 12345". The loop then stops, so the ZIP pair never
        // gets its own row.
        for (int i = 0; i < addressFieldValues.size(); i += 2) {
            String key = addressFieldValues.get(i);
            String value = addressFieldValues.get(i + 1);

            if (!key.equalsIgnoreCase("acceptedTC") && !key.equalsIgnoreCase("Papersuppression")) {
                View view = EbillConfirmationField.createView(activity, confirmationLinear);
                if (!StringUtils.isEmpty(key)) {
                    // the zip code value follows the state entry and is shown on the same line
                    if (key.equalsIgnoreCase("STATE") && i + 3 < addressFieldValues.size()) {
                        String zip = addressFieldValues.get(i + 3);
                        value = value + ", " + zip;
                        haveZip = true;
                    }
                }
                // Every key other than address1 becomes empty, so city and state rows carry no
                // label, and only non-empty keys get a trailing colon.
                if (key.equalsIgnoreCase("address1")){
                    key = "Address";
                }
                else key = "";

                if (!StringUtils.isEmpty(key)) {
                    key = key+":";
                }
                EbillConfirmationField.bindValues(view, key, value);
                confirmationLinearInfo.addView(view);
            }
            // Stops after the state row has absorbed the ZIP, keeping the ZIP pair from showing
            // twice.
            if (haveZip == true){
                break;
            }
        }
    }

    /**
     * WebView client for the dual-delivery terms page; it logs each error kind to the tracker and
     * passes SSL decisions to alertHelper.
     */
    private class TermsWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Routes the request-based overload to the String overload, whose WebViewClient
            // default returns false, so the WebView loads the URL itself.
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Routes the newer error callback into the older overload so both API paths share one
            // handling and one log event.
            this.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only this exact description hides the loading indicator and shows the description as
            // an error; every error is still logged below.
            if (description.equals("net:ERR_UNKNOWN_URL_SCHEME")) {
                progressIndicatorHelper.dismissLoading();
                alertHelper.showErrorMessage(description);
            }
            matTracker.logEvent("tc_onReceivedError");
        }


        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // HTTP error responses are only logged; the page stays as the WebView shows it.
            matTracker.logEvent("tc_onReceivedHttpError");
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The SSL decision is left to the alertHelper, which receives the handler; the
            // tracker event is sent through the callback.
            alertHelper.handleSslError(handler, error, () -> reportSslError());
        }

        /**
         * Invoked through the callback handed to alertHelper.handleSslError.
         */
        private void reportSslError() {
            matTracker.logEvent("tc_onReceivedSslError");
        }
    }
}
