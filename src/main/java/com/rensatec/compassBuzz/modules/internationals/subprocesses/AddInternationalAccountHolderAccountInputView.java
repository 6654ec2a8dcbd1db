/*
 * An Android input view for the account-information step of adding an international destination.
 * It inflates a form with recipient type, country, agent, account type, currency, account number
 * and SWIFT/BIC fields, and keeps that form in step with an InternationalAmountPresenter, which is
 * the same object as the subprocess passed in. The presenter holds the entered values and calls
 * the apply* methods back when a selection changes; the view then shows, hides, enables or
 * recolors rows. Taps and text edits are forwarded to the presenter, and validation results come
 * back as missing-field codes that are mapped to highlighted fields.
 */
package com.rensatec.compassBuzz.modules.internationals.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.AccountTypesOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CurrenciesOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.CustomerVerifyOperation;
import com.rensatec.compassBuzz.modules.internationals.internationalTransfer.PaymentAgentsOperation;
import com.rensatec.compassBuzz.modules.internationals.adddestination.InternationalActivateUserProcess;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * Acts as the presenter's FormCoordinator. Apart from the bound views, it keeps no form state of
 * its own: every value it shows is read from the presenter or passed into an apply* call.
 */
public class AddInternationalAccountHolderAccountInputView extends InputUnitView implements InternationalAmountPresenter.FormCoordinator {

    @BindView(R.id.recipientTypeLinear)
    protected LinearLayout recipientTypeLinear;

    /**
     * These three views form the recipient-type dropdown. selectionCombo shows the chosen type,
     * and floatingHint is the label that receives the normal or error dropdown style.
     */
    @BindView(R.id.dropDownLayout)
    public FrameLayout dropDownLayout;
    @BindView(R.id.floatingHint)
    public TextView floatingHint;
    @BindView(R.id.selectionCombo)
    public TextView selectionCombo;


    @BindView(R.id.countryLinear)
    protected LinearLayout countryLinear;
    @BindView(R.id.countryValue)
    protected TextView countryValue;

    @BindView(R.id.bicSwiftCodeEditText)
    protected CustomEditText swiftCodeEditText;
    @BindView(R.id.swiftCodeLinear)
    protected LinearLayout swiftCodeLinear;

    @BindView(R.id.agentLinear)
    protected LinearLayout agentLinear;
    @BindView(R.id.agentValue)
    protected CustomTextView agentValue;

    @BindView(R.id.currencyLinear)
    protected LinearLayout currencyLinear;
    @BindView(R.id.destinationCurrencyValue)
    protected CustomTextView currencyValue;

    @BindView(R.id.accountNumberEditText)
    protected CustomEditText accountNumberEditText;
    @BindView(R.id.accountTypeLinear)
    protected LinearLayout accountTypeLinear;
    @BindView(R.id.accountTypeValue)
    protected CustomTextView accountTypeValue;

    @BindView(R.id.accNumberHint)
    protected TextInputLayout accNumberHint;
    @BindView(R.id.bicHint)
    protected TextInputLayout bicHint;
    @BindView(R.id.bankNameValue)
    protected CustomTextView bankNameValue;
    @BindView(R.id.bankNameLinear)
    protected LinearLayout bankNameLinear;


    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    /**
     * Refers to the same object as the constructor's subprocess argument, cast to the presenter
     * type.
     */
    private InternationalAmountPresenter presenter;

    public AddInternationalAccountHolderAccountInputView(BaseActivity baseActivity, InputUnitSubprocess subprocess) {
        super(baseActivity,subprocess);
         // The cast throws ClassCastException if the subprocess is not an
         // InternationalAmountPresenter.
         this.presenter = (InternationalAmountPresenter)subprocess;
         // The presenter must be assigned and this view registered before initView runs, because
         // initView reads presenter state on nearly every line.
         this.presenter.setCoordinator(this);
        initView();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's children directly to this view. The
        // binding target is the returned view.
        View v  = inflater.inflate(R.layout.inputview_international_add_account_information,this);
        ButterKnife.bind(this,v);

        // Must follow the bind call, since it changes swiftCodeLinear.
        updateSwiftCodeVisibility();

        ViewStyleUtils.setupClearButton(swiftCodeEditText);
        ViewStyleUtils.setupClearButton(accountNumberEditText);
        ViewStyleUtils.setupClearOnFocus(accountNumberEditText);

        // There are three layouts. When an agent is required, the recipient type row is shown,
        // account type and currency are hidden, and country is enabled in km4. When no agent is
        // required and no session is active, the recipient type row is hidden. Otherwise the row
        // is shown.
        if(presenter.getAgentRequired()){
            this.recipientTypeLinear.setVisibility(View.VISIBLE);
            this.accountTypeLinear.setVisibility(View.GONE);
            this.countryValue.setTextColor(ContextCompat.getColor(v.getContext(), R.color.km4));
            countryLinear.setEnabled(true);
            this.currencyLinear.setVisibility(View.GONE);

        }else if(!presenter.isSessionActive()){
            this.recipientTypeLinear.setVisibility(View.GONE);
        }else {
            this.recipientTypeLinear.setVisibility(View.VISIBLE);
        }

        // The info message appears only when there is no active session and no agent is required.
        // Every other combination hides it.
        if(!presenter.isSessionActive() && !presenter.getAgentRequired()){
            infoMessage.setData(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_ACCOUNT_INFORMATION_INFO_MESSAGE));
            infoMessage.setVisibility(View.VISIBLE);
        }else{
            infoMessage.setVisibility(View.GONE);
        }

        // Restores earlier input from the presenter when the view is rebuilt. Because the text
        // watcher is already bound, setText also fires onAccountNumberTextChange, which clears
        // highlights and writes the same value back to the presenter.
        if(!StringUtils.isEmpty(presenter.getAccountNumber())){
            accountNumberEditText.setText(presenter.getAccountNumber());
        }

        // A known recipient type is shown as text under the floating label. Otherwise only the
        // select-recipient prompt is set, as a hint.
        if(presenter.getRecipient() != null && !StringUtils.isEmpty(presenter.getRecipient().getType())){
            selectionCombo.setText(presenter.getRecipient().getType());
            floatingHint.setText(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_RECIPIENT_TYPE_HINT));
        }else{
            selectionCombo.setHint(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_SSELECT_RECIPIENT_TYPE));
        }

        if(presenter.getCountry() != null && !StringUtils.isEmpty(presenter.getCountry().getDescription())){
            countryValue.setText(presenter.getCountry().getDescription());
            countryValue.setTextColor(getResources().getColor(R.color.bm4));
        }

        // enableAgent makes the agent row visible only for person recipients, so a restored agent
        // on another recipient type sets text in a hidden row.
        if(presenter.getAgent() != null && !StringUtils.isEmpty(presenter.getAgent().getDescription())){
            enableAgent();
            agentValue.setText(presenter.getAgent().getDescription());
            agentValue.setTextColor(getResources().getColor(R.color.bm4));
        }

        if(presenter.getAccount() != null && !StringUtils.isEmpty(presenter.getAccount().getDescription())){
            enableAccountType();
            accountTypeValue.setText(presenter.getAccount().getDescription());
            accountTypeValue.setTextColor(getResources().getColor(R.color.bm4));
        }

        if(presenter.getCurrency() != null && !StringUtils.isEmpty(presenter.getCurrency().getDescription())){
            enableCurrency();
            currencyLinear.setVisibility(View.VISIBLE);
            currencyValue.setText(presenter.getCurrency().getDescription());
            currencyValue.setTextColor(getResources().getColor(R.color.bm4));
        }
    }

    /**
     * The SWIFT row is hidden only when extras are disabled and no agent is required. For example,
     * extras off with an agent required still shows it.
     */
    private void updateSwiftCodeVisibility(){
        if((!presenter.getExtraEnabled()) && !presenter.getAgentRequired()){
            this.swiftCodeLinear.setVisibility(View.GONE);
        }else{
            this.swiftCodeLinear.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clears all field highlights and highlights the field identified by the given missing-field code.
     *
     * @param step the missing-field code
     */
    protected void updateFieldsForStep(Integer step)
    {
        // Resets all seven fields first, so at most the one field for step remains highlighted
        // afterwards.
        ViewStyleUtils.applyLayoutStyle(getContext(),countryLinear,false);
        ViewStyleUtils.applyLayoutStyle(getContext(),agentLinear,false);
        ViewStyleUtils.applyLayoutStyle(getContext(),currencyLinear,false);
        ViewStyleUtils.applyLayoutStyle(getContext(),accountTypeLinear,false);
        ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint,false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), accNumberHint, accountNumberEditText, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), bicHint, swiftCodeEditText, false);

        highlightField(step);
    }

    /**
     * Compares step against each MissingField code in turn and highlights the first match only. A
     * code that matches none changes nothing.
     */
    private void highlightField(Integer step)
    {
        if(InternationalAmountPresenter.MissingField.ACCOUNT_NUMBER.code == step){

            ViewStyleUtils.applyInputLayoutStyle(getContext(), accNumberHint, accountNumberEditText, true);
        }else if(InternationalAmountPresenter.MissingField.AGENT.code == step){
            ViewStyleUtils.applyLayoutStyle(getContext(), agentLinear,true);
        }else if(InternationalAmountPresenter.MissingField.COUNTRY.code == step){
            ViewStyleUtils.applyLayoutStyle(getContext(),countryLinear,true);
        }else if(InternationalAmountPresenter.MissingField.ACCOUNT_TYPE.code == step){
            ViewStyleUtils.applyLayoutStyle(getContext(),accountTypeLinear,true);
        }else if(InternationalAmountPresenter.MissingField.CURRENCY.code == step){
            ViewStyleUtils.applyLayoutStyle(getContext(),currencyLinear,true);
        }else if(InternationalAmountPresenter.MissingField.RECIPIENT_TYPE.code == step){
            ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint,true);
        }else if(InternationalAmountPresenter.MissingField.SWIFT_CODE.code == step){
            ViewStyleUtils.applyInputLayoutStyle(getContext(), bicHint, swiftCodeEditText, true);

        }
    }

    /**
     * Clears the error state and every highlight and
     * leaves visibility unchanged.
     */
    protected  void clearFieldHighlights(){

        // This call is the only difference from the reset in updateFieldsForStep: it also clears
        // the account type value's error state.
        accountTypeValue.setError(false);

        ViewStyleUtils.applyLayoutStyle(getContext(),countryLinear,false);
        ViewStyleUtils.applyLayoutStyle(getContext(),agentLinear,false);
        ViewStyleUtils.applyLayoutStyle(getContext(),currencyLinear,false);
        ViewStyleUtils.applyLayoutStyle(getContext(),accountTypeLinear,false);
        ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint,false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), accNumberHint, accountNumberEditText, false);
        ViewStyleUtils.applyInputLayoutStyle(getContext(), bicHint, swiftCodeEditText, false);
    }

    /**
     * Changes only the enabled state, not the color; applyAgent recolors the label itself after
     * calling this.
     */
    public void disableAccountType(){
        accountTypeValue.setEnabled(false);
    }


    public void disableAgent(){
        this.agentValue.setEnabled(false);
    }


    /**
     * Unlike the other disable methods, also greys the text with km4.
     */
    public void disableCurrency(){
        this.currencyValue.setEnabled(false);
        this.currencyValue.setTextColor(ContextCompat.getColor(getContext(), R.color.km4));
    }

    /**
     * Used by applyRecipient for any recipient value other than person. It shows only the country
     * row and sets the mandatory SWIFT hint, hiding agent, account type and currency until later
     * selections reveal them.
     */
    public void showCountryRecipientFields() {
        ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint,false);
        // Requires presenter.getRecipient() to be non-null at this point.
        selectionCombo.setText(presenter.getRecipient().getType());
        floatingHint.setText(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_RECIPIENT_TYPE_HINT));

        countryLinear.setEnabled(true);
        countryLinear.setVisibility(View.VISIBLE);
        countryValue.setTextColor(ContextCompat.getColor(getContext(), R.color.bm4));
        // Uses the mandatory SWIFT hint, whereas the person layout at the same point uses the
        // optional one.
        bicHint.setHint(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SWIFT_CODE_HINT));

        agentLinear.setVisibility(View.GONE);
        updateSwiftCodeVisibility();
        accountTypeLinear.setVisibility(View.GONE);

        currencyLinear.setVisibility(View.GONE);
        currencyValue.setTextColor(ContextCompat.getColor(getContext(), R.color.bm4));

    }

    /**
     * The person counterpart of showCountryRecipientFields. It produces the same row visibility,
     * and only the SWIFT hint text differs.
     */
    public void showPersonRecipientFields() {
        ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint,false);
        selectionCombo.setText(presenter.getRecipient().getType());
        floatingHint.setText(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_RECIPIENT_TYPE_HINT));


        countryLinear.setEnabled(true);
        countryLinear.setVisibility(View.VISIBLE);
        countryValue.setTextColor(ContextCompat.getColor(getContext(), R.color.bm4));

        updateSwiftCodeVisibility();
        bicHint.setHint(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SWIFT_CODE_HINT_OPTIONAL));

        agentLinear.setVisibility(View.GONE);
        accountTypeLinear.setVisibility(View.GONE);

        currencyLinear.setVisibility(View.GONE);
        currencyValue.setTextColor(ContextCompat.getColor(getContext(), R.color.bm4));
    }

    @Override
    public void applyCountry(CustomerVerifyOperation.Country country, InternationalActivateUserProcess.Value recipientValue) {
        if (country != null) {

            if (agentValue.isEnabled()) {
            }
            // Any new country selection removes earlier validation highlights before the rows are
            // rearranged.
            clearFieldHighlights();
            countryValue.setText(country.getDescription());
            countryValue.setTextColor(getResources().getColor(R.color.bm4));
            // When an agent is required, the recipient kind comes from the presenter. A person
            // with an isBts country gets the agent row and an optional SWIFT hint; a person with
            // another country gets no agent row and a mandatory hint; non-person recipients just
            // lose the agent row.
            if (presenter.getAgentRequired()) {
                if(presenter.isPersonRecipient()) {
                    accountTypeLinear.setVisibility(View.GONE);
                    if(country.isBts()){
                        enableAgent();
                        agentValue.setTextColor(getResources().getColor(R.color.bm4));
                        bicHint.setHint(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SWIFT_CODE_HINT_OPTIONAL));
                    }else{
                        agentLinear.setVisibility(View.GONE);
                        bicHint.setHint(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SWIFT_CODE_HINT));
                    }
                }else{
                    agentLinear.setVisibility(View.GONE);
                    agentValue.setTextColor(getResources().getColor(R.color.bm4));
                }
            } else {
                // Without the agent requirement, the person check uses the recipientValue argument
                // (case-insensitive "person") instead of the presenter, and a null argument falls
                // to the else branch.
                accountTypeLinear.setVisibility(View.GONE);
                if(country.isBts() && recipientValue != null && recipientValue.getValue().equalsIgnoreCase("person")){
                    enableAgent();
                    agentValue.setTextColor(getResources().getColor(R.color.bm4));
                    bicHint.setHint(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SWIFT_CODE_HINT_OPTIONAL));
                }else{
                    agentLinear.setVisibility(View.GONE);
                    bicHint.setHint(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SWIFT_CODE_HINT));
                }
            }



            // A country with a default currency reveals the currency row prefilled with that
            // value. With no default, the currency row keeps whatever state it had.
            if(!StringUtils.isEmpty(country.getDefaultCurrency())){
                currencyLinear.setVisibility(View.VISIBLE);
                currencyValue.setText(country.getDefaultCurrency());
                currencyValue.setTextColor(ContextCompat.getColor(getContext(), R.color.bm4));
            }

        } else {
            // A null country resets the label to the select-country prompt. When an agent is
            // required, it also hides the currency and agent rows.
            countryValue.setText(getStringResource(R.string.MAKE_INTERNATIONAL_TRANSFER_ACTIVATE_SELECT_COUNTRY));


            if (presenter.getAgentRequired()) {
                currencyLinear.setVisibility(View.GONE);
                agentLinear.setVisibility(View.GONE);
            }
            // The prompt is colored bm4 once a recipient type exists and km4 before one is chosen.
            if(presenter.getRecipient() != null) { countryValue.setTextColor(getResources().getColor(R.color.bm4));}
            else{
                countryValue.setTextColor(getResources().getColor(R.color.km4));
            }

        }
    }

    public void enableAccountType(){accountTypeValue.setEnabled(true);}

    /**
     * For non-person recipients this hides the agent row and switches the SWIFT hint to the
     * mandatory text instead of enabling anything.
     */
    public void enableAgent(){
        if(presenter.isPersonRecipient()){
            this.agentLinear.setVisibility(View.VISIBLE);
            this.agentValue.setEnabled(true);
        }else{
            agentLinear.setVisibility(View.GONE);
            bicHint.setHint(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SWIFT_CODE_HINT));
        }


    }

    /**
     * Readiness depends only on the account type row being visible. That is set by
     * resetCoordinator, or by applyAgent when the agent requires an account type; no other field
     * is checked.
     */
    @Override
    public boolean isReady(){
        return accountTypeLinear.getVisibility() == View.VISIBLE ;
    }

    public void enableCurrency(){
        this.currencyValue.setEnabled(true);
        this.currencyValue.setTextColor(ContextCompat.getColor(getContext(), R.color.bm4));
    }
    /**
     * Applies a chosen agent, or resets the dependent fields when the agent is null.
     */
    @Override
    public void applyAgent(PaymentAgentsOperation.PaymentAgent agent) {

        if(agent != null) {
            // With an agent required, company recipients (case-insensitive) skip the account type
            // and currency changes. Other recipients show the account type row only when the agent
            // requires it, then enable currency. Without the requirement, the same rule applies to
            // every recipient.
            if (presenter.getAgentRequired()) {
                // Dereferences the presenter's recipient and its type, so both must be set when an
                // agent is required.
                if(!presenter.getRecipient().getType().equalsIgnoreCase("company")){
                    if(agent.isRequiredAccountType()){
                        this.accountTypeLinear.setVisibility(View.VISIBLE);
                        enableAccountType();
                    }else{
                        this.accountTypeLinear.setVisibility(View.GONE);
                    }
                    enableCurrency();
                }
            }
                else{
                    if(agent.isRequiredAccountType()){
                        this.accountTypeLinear.setVisibility(View.VISIBLE);
                        enableAccountType();
                    }else{
                        this.accountTypeLinear.setVisibility(View.GONE);
                    }
                enableCurrency();
            }
                if(agentValue.isEnabled()){}
                    // The agent label and colors are updated for every non-null agent, whatever
                    // branch ran above.
                    agentValue.setText(agent.getDescription());
                    agentValue.setTextColor(getResources().getColor(R.color.bm4));
                    accountTypeValue.setTextColor(getResources().getColor(R.color.bm4));
        }else{
            // With a country chosen, the agent stays selectable but account type and currency are
            // disabled and greyed. With no country, the agent is disabled as well.
            if(presenter.getCountry() != null){
                if(agentValue.isEnabled()){}
                agentValue.setTextColor(getResources().getColor(R.color.bm4));
                disableAccountType();
                if(accountTypeValue.isEnabled()){}
                disableCurrency();
                if(currencyValue.isEnabled()){}

                accountTypeValue.setTextColor(getResources().getColor(R.color.km4));
                currencyValue.setTextColor(getResources().getColor(R.color.km4));
            }else{
                disableAccountType();
                if(accountTypeValue.isEnabled()){}
                disableCurrency();
                if(currencyValue.isEnabled()){}
                disableAgent();
                if(agentValue.isEnabled()){}
                agentValue.setTextColor(getResources().getColor(R.color.km4));
                accountTypeValue.setTextColor(getResources().getColor(R.color.km4));
                currencyValue.setTextColor(getResources().getColor(R.color.km4));
            }
            // Both null-agent branches end with the select-agent prompt.
            agentValue.setText(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SELECT_AGENT));
        }
    }

    @Override
    public void applyCurrency(CurrenciesOperation.Currency currency) {
        // A non-null currency enables and reveals the row with its description. A null currency
        // hides the row and puts back the placeholder text, so it reads correctly if the row is
        // shown again.
        if (currency != null) {
            enableCurrency();
            if(currencyValue.isEnabled()){}
            currencyLinear.setVisibility(View.VISIBLE);
            currencyValue.setText(currency.getDescription());
            currencyValue.setTextColor(getResources().getColor(R.color.bm4));
        } else {
           disableCurrency();
            if(currencyValue.isEnabled()){}
            currencyLinear.setVisibility(View.GONE);
            currencyValue.setText(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SELECT_CURRENCY));
            currencyValue.setTextColor(getResources().getColor(R.color.km4));
        }
    }

    @Override
    public void showValidationError() {
        // Clears first, then highlights every code in the presenter's entries, so several fields
        // can be marked at once. A null or empty list leaves all fields cleared.
        clearFieldHighlights();
        ArrayList<Integer> missing = presenter.getEntries();
        if(missing != null && missing.size() > 0){
            for(int i=0; i < missing.size(); i++){
                highlightField(missing.get(i));
            }
        }
    }

    @Override
    public void applyRecipient(InternationalActivateUserProcess.Value recipientValue) {
        // Clearing these Editables fires the text-change handlers, which push empty strings to the
        // presenter. A recipient change therefore also discards the stored account number and
        // SWIFT code.
        swiftCodeEditText.getText().clear();
        accountNumberEditText.getText().clear();
        bankNameLinear.setVisibility(View.GONE);
        bankNameValue.setText("");
        bicHint.setHint("");
        // Requires a non-null recipientValue. Only "person", case-insensitive, gets the person
        // layout; any other value gets the other layout.
        if(recipientValue.getValue().equalsIgnoreCase("person")){
            showPersonRecipientFields();
        }else{
            showCountryRecipientFields();
        }
    }

    @Override
    public void applyAccount(AccountTypesOperation.AccountType accountType) {
        // Mirrors applyCurrency: a non-null value shows its description in bm4, and a null value
        // disables the field and restores the prompt in km4.
        if(accountType != null){
            enableAccountType();
            if(accountTypeValue.isEnabled()){}
            accountTypeValue.setText(accountType.getDescription());
            accountTypeValue.setTextColor(getResources().getColor(R.color.bm4));
        } else {
            disableAccountType();
            if(accountTypeValue.isEnabled()){}
            accountTypeValue.setText(getStringResource(R.string.ADD_INTERNATIONAL_DESTINATION_STEP_ACCT_INFO_SELECT_ACCOUNT_TYPE));
            accountTypeValue.setTextColor(getResources().getColor(R.color.km4));
        }
    }

    /**
     * Only reveals the account type row, which on its own makes isReady return true.
     */
    @Override
    public void resetCoordinator() { accountTypeLinear.setVisibility(View.VISIBLE);

    }

    /**
     * Each row click below is passed straight to a presenter call; the view does no selection
     * logic itself.
     */
    @OnClick(R.id.currencyLinear)
    protected void onCurrencyLinearClick() {
        presenter.notifyViewUpdate();
    }

    @OnClick(R.id.countryLinear)
    protected void onCountryLinearClick() {
        // The country row responds only once a recipient type exists or when no session is active.
        if(presenter.getRecipient() != null || !presenter.isSessionActive()) {
            presenter.showCountryAgent();
        }
    }

    @OnClick(R.id.agentLinear)
    protected void onAgentLinearClick() {
         presenter.selectCountry();
    }


    @OnClick(R.id.accountTypeLinear)
    protected void onAccountTypeLinearClick() {
        presenter.selectAgent();
    }

    /**
     * Every keystroke removes all highlights and stores the full current text in the presenter.
     */
    @OnTextChanged(value =R.id.accountNumberEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onAccountNumberTextChange(CharSequence text) {
        clearFieldHighlights();
        ViewStyleUtils.updateClearIcon(accountNumberEditText);
        presenter.setAccountNumber(text.toString());
    }

    @OnTextChanged(value =R.id.bicSwiftCodeEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onSwiftCodeTextChange(CharSequence text) {
        clearFieldHighlights();
        ViewStyleUtils.updateClearIcon(swiftCodeEditText);
        presenter.setSwiftCode(swiftCodeEditText.getText().toString());
    }


    @OnClick(R.id.recipientTypeLinear)
    protected void onRecipientTypeSelectorClick() {
        presenter.requestSummary();
    }


    /**
     * Acts only when the field loses focus with non-empty text. For example, an 8-character code
     * is sent to presenter.showAmountError, while a 7-character or 12-character code sends
     * nothing.
     */
    @OnFocusChange(R.id.bicSwiftCodeEditText)
    protected void onSwiftCodeEditTextFocusChanged(View v , boolean hasFocus){
        if(!hasFocus){
            if(!StringUtils.isEmpty(swiftCodeEditText.getText().toString())) {
                // Only look up codes with a valid SWIFT/BIC length (8 to 11 characters)
                if (swiftCodeEditText.getText().toString().length() >= 8 && swiftCodeEditText.getText().toString().length() <= 11){
                    // Re-applies the clear-on-focus behavior each time a lookup is triggered.
                    ViewStyleUtils.setupClearOnFocus(swiftCodeEditText);
                    presenter.showAmountError(swiftCodeEditText.getText().toString());
                }
            }
        }
    }

    /**
     * Receives the bank name for the entered SWIFT code. A non-empty name is stored through
     * presenter.setTransferType and shown. An empty or null name only hides the row, leaving the
     * previous text and stored value as they were.
     */
    @Override
    public void applyAmount(String bankName) {
        if(!StringUtils.isEmpty(bankName)){
            //Save the bank name
            presenter.setTransferType(bankName);
            //Display bank name
            bankNameValue.setVisibility(View.VISIBLE);
            bankNameValue.setText(bankName);
            bankNameLinear.setVisibility(View.VISIBLE);

        }else{
            bankNameLinear.setVisibility(View.GONE);
        }

    }


}
