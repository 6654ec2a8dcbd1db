/*
 * Shows and edits the source account of a transfer, keeping the UI in step with an
 * AccountSubprocess presenter that holds the chosen account, origin type and CVV. Two radio
 * buttons pick an internal or external origin. Switching between them clears an account of the
 * wrong kind, along with its CVV, and toggles between the account selector and the add-source or
 * apply-for-account buttons. The presenter calls back through onCvvChanged, onCleared,
 * onStateChanged and onAccountSelected. The CVV block appears only for credit-card accounts, its
 * digit limit is chosen by card provider, and every edit is written back to the presenter.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessageADA;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioGroup;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;

import java.util.ArrayList;

public class TransferOriginSelectionInputView extends InputUnitView implements AccountSubprocess.CvvListener {

	/**
	 * The same object the superclass receives as procesor, cast once; the cast throws
	 * ClassCastException if any other subprocess type is passed.
	 */
	private AccountSubprocess presenter;
	/**
	 * Mirrors the radio selection and is pushed to the presenter by onClick; refreshSelection and
	 * the radio handlers also update it.
	 */
	public AccountSubprocess.OriginType originType;
	/**
	 * Starts false, so the first press of hideShowCVV reveals the digits.
	 */
	private boolean cvvVisible;
	public @BindView(R.id.floatingHint) TextView floatingHint;
	public @BindView(R.id.selectionCombo) TextView selectionCombo;
	public @BindView(R.id.dropDownLayout) FrameLayout dropDownLayout;
	public @BindView(R.id.fromAccountSelector) View fromAccountSelector;
	protected @BindView(R.id.optionsRadioGroup) CustomRadioGroup optionsRadioGroup;
	protected @BindView(R.id.applyForAccountButton) CustomButton applyForAccountButton;
	protected @BindView(R.id.addSourceButton) CustomButton addSourceButton;
	protected @BindView(R.id.infoMessage) InfoMessageADA infoMessage;
	@BindView(R.id.CVVLayout) protected RelativeLayout CVVLayout;
	@BindView(R.id.cvvTextField) protected CustomEditText cvvEditText;
	@BindView(R.id.cvvInfoMessage) protected InfoMessage cvvInfoMessage;
	@BindView(R.id.cvvadIcon) protected ImageView cardCVVHint;
	@BindView(R.id.hideShowCVV) protected Button hideShowCVV;

	public TransferOriginSelectionInputView(BaseActivity activity,
			InputUnitSubprocess procesor) {
		super(activity, procesor);
		this.presenter = (AccountSubprocess) procesor;
		// Registering here lets the presenter call onCvvChanged and onCleared on this view; it
		// happens before setupView, whose refreshSelection already reads the presenter.
		presenter.setCvvListener(this);
		setupView();
	}

	private void setupView() {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as root attaches the layout's children to this view, and bind must
		// run before any bound field is used.
		View view = inflater.inflate(R.layout.inputview_transfer_origin_selection, this);
		ButterKnife.bind(this, view);
		// The combo's id is replaced after binding, so the field stays valid, but later lookups by
		// R.id.selectionCombo will not find it.
		selectionCombo.setId(R.id.fromSelectAccountDropDown);
		refreshSelection();
	}

	private void restoreCvvText() {
		String cvv = presenter.getCvv();
		// setText fires onTextChanged, which writes the same value back into the presenter.
		cvvEditText.setText(cvv);
	}

	/**
	 * With no account, a choice is made only when the procedure unit is a
	 * MakeDomesticTransferProcess: external if it hasAccountsSelected, internal otherwise. With an
	 * account, the external-account type selects external and every other type selects internal.
	 * onCleared then rebuilds the combo text and CVV block.
	 */
	public void refreshSelection() {
		if (presenter.getAccount() == null)
		{
			if (subprocess.procedureUnit instanceof MakeDomesticTransferProcess)
			{
				if (((MakeDomesticTransferProcess)subprocess.procedureUnit).hasAccountsSelected())
				{
					selectionCombo.setText(presenter.getCvvLabel());
					originType = AccountSubprocess.OriginType.originType_External;
					optionsRadioGroup.check(R.id.otherOriginAccountsRadioButton);
				}
				else
				{
					selectionCombo.setText(presenter.getCvvLabel());
					originType = AccountSubprocess.OriginType.originType_Internal;
					optionsRadioGroup.check(R.id.bbvaFromAccountsRadioButton);
				}
			}
		} else {

			InternalConstants.TransferRecipientType accountType = presenter
					.getAccount().getAccountType();
			selectionCombo.setText(presenter.getAccount().getSummary());
			// Checking the radio fires the @OnCheckedChanged handler below; because the account is
			// of the external type, that handler keeps it.
			if (accountType == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT) {
				originType = AccountSubprocess.OriginType.originType_External;
				optionsRadioGroup.check(R.id.otherOriginAccountsRadioButton);
				((RadioButton)findViewById(R.id.otherOriginAccountsRadioButton)).setChecked(true);

			} else {
				// Here any non-external type lands; the internal handler keeps only customer or
				// third-party accounts and clears any other type.
				originType = AccountSubprocess.OriginType.originType_Internal;
				optionsRadioGroup.check(R.id.bbvaFromAccountsRadioButton);
				((RadioButton)findViewById(R.id.bbvaFromAccountsRadioButton)).setChecked(true);
			}
		}
		onCleared();
		if (presenter.procedureUnit.sessionManager.getCustomer() != null
				&& !StringUtils.isEmpty(presenter.procedureUnit.sessionManager.getCustomer().getCustomerType())
				&& !presenter.procedureUnit.sessionManager.getCustomer().getCustomerType().equals("SA"))
		{
			presenter.procedureUnit.sessionManager.getCustomer().getCustomerType().equals("EU");
		}
		// When the presenter reports that no CVV is required, the internal/external choice is
		// hidden entirely.
		if (!presenter.isCvvRequired()) optionsRadioGroup.setVisibility(View.GONE);
	}

	/**
	 * Codes other than ACCOUNT and CVV clear every error. For entries [ACCOUNT, other],
	 * onStateChanged first highlights the dropdown, then removes that highlight.
	 */
	protected void showValidationError(Integer integer) {
		if (AccountSubprocess.ValidationStep.ACCOUNT.code == integer)
		{
			ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint, true);
		}
		else if (AccountSubprocess.ValidationStep.CVV.code == integer)
		{
			cvvEditText.setError(true);
		}
		else clearValidationErrors();
	}

	protected void clearValidationErrors() {
		ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint, false);
		cvvEditText.setError(false);
	}

	@Override
	public void onCvvChanged() {
		restoreCvvText();
	}
	@Override
	public void onCleared() {
		String buttonText;
		if (presenter.getAccount() == null)
			buttonText = this.originType == AccountSubprocess.OriginType.originType_Internal ? presenter
					.getCvvLabel() : presenter.getCvvHint();
		else {
			buttonText = presenter.getAccount().getSummary();
			if (presenter.getAccount().getCompassAccount().getAccountType().name().equalsIgnoreCase("CREDIT_CARD"))
			{
				CVVLayout.setVisibility(View.VISIBLE);
				cvvInfoMessage.setBackgroundData(R.color.kmw);
				cvvEditText.setText("");
				cvvEditText.requestFocus();
				// Any provider other than the compared one gets a four-digit limit with the
				// alternate message, hint and image; the compared provider gets three digits.
				if (!presenter.getAccount().getCompassAccount().getCardProvider().equalsIgnoreCase("VISA"))
				{
					cvvInfoMessage.setData(getStringResource(R.string.AMEX_INFO_MESSAGE));
					cvvEditText.setHint(getStringResource(R.string.CVV_AMEX));
					cardCVVHint.setImageDrawable(getResources().getDrawable(R.drawable.cvv_amex));
					cvvEditText.setMaxDigits(4);
				}
				else
				{
					cvvInfoMessage.setData(getStringResource(R.string.VISA_INFO_MESSAGE));
					cvvEditText.setHint(getStringResource(R.string.CVV_VISA));
					cardCVVHint.setImageDrawable(getResources().getDrawable(R.drawable.cvv_visa));
					cvvEditText.setMaxDigits(3);
				}
			}
			else CVVLayout.setVisibility(View.GONE);
		}
		this.selectionCombo.setText(buttonText);
		// When the combo shows the placeholder text, compared ignoring case, the floating hint is
		// blanked so the label is not shown twice.
		if (this.selectionCombo.getText().toString()
				.equalsIgnoreCase("select account"))
			this.floatingHint.setHint("");
		else
			this.floatingHint.setHint(getStringResource(R.string.SELECT_ACCOUNT));
	}

	@OnCheckedChanged(R.id.bbvaFromAccountsRadioButton)
	protected void bbvaFromAccountsCheckedChanged(boolean checked) {
		// Unchecking does nothing; only the newly checked button rebuilds the view.
		if (checked) {
			this.addSourceButton.setVisibility(View.GONE);

			TransferAccount selectedAccount = presenter.getAccount();

			// Customer and third-party accounts survive the switch to internal. Any other account,
			// or none, is cleared with its CVV, and the presenter is told the CVV is hidden.
			if (!(selectedAccount != null &&
					(selectedAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT
							|| selectedAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_THIRD_PARTY)
			)) {
				presenter.setAccount(null);
				presenter.clearCvv();
				presenter.setOriginType(AccountSubprocess.OriginType.originType_Internal);
				presenter.notifyCvvVisibilityChanged(false);
				if (presenter.getAccount() != null)
					onCleared();
				else {
					this.selectionCombo.setText(presenter.cvvLabel);
					this.CVVLayout.setVisibility(View.GONE);
				}
			}

			// With internal accounts available the selector is shown; otherwise the
			// apply-for-account button replaces it.
			if (this.presenter.hasOriginAccounts(true)) {
				this.applyForAccountButton.setVisibility(View.GONE);
				this.selectionCombo.setVisibility(View.VISIBLE);
				this.fromAccountSelector.setVisibility(View.VISIBLE);
			} else { // No accounts available! Apply for one!
				this.applyForAccountButton.setVisibility(View.VISIBLE);
				this.applyForAccountButton.setText(getStringResource(R.string.APPLY_FOR_ACCOUNT_OPTION));
				this.selectionCombo.setVisibility(View.GONE);
				this.fromAccountSelector.setVisibility(View.GONE);
			}
		}
	}

	@Override public void onStateChanged() {
		// Errors are cleared first, then each entry is applied in order, so highlights from an
		// earlier state do not linger; a null or empty list leaves everything cleared.
		clearValidationErrors();
		ArrayList<Integer> errorSteps = presenter.getEntries();
		if (errorSteps != null && errorSteps.size() > 0)
			for (int i = 0; i < errorSteps.size(); i++) {
				showValidationError(errorSteps.get(i));
			}
	}

	@Override
	public void onAccountSelected() {
		// The false argument asks about external accounts, the same query the external radio
		// handler uses.
		if (presenter.hasOriginAccounts(false)) {
			// Third party accounts
			this.addSourceButton.setVisibility(View.GONE);
			this.infoMessage.setVisibility(View.GONE);
			this.selectionCombo.setVisibility(View.VISIBLE);
			this.fromAccountSelector.setVisibility(View.VISIBLE);
		} else { // No accounts available! Add one!
			this.addSourceButton.setVisibility(View.VISIBLE);
			this.addSourceButton.setText(getStringResource(R.string.ADD_SOURCE_ACCOUNT_OPTION));
			this.infoMessage.setVisibility(View.VISIBLE);
			this.selectionCombo.setVisibility(View.GONE);
			this.fromAccountSelector.setVisibility(View.GONE);
			optionsRadioGroup.check(R.id.otherAccountsRadioButton);
		}
	}

	@OnClick(R.id.addSourceButton)
	protected void onAddSourceClicked() {
		// The view itself changes nothing here; the presenter decides the response.
		presenter.notifyCvvEdited();
	}

	@OnClick(R.id.applyForAccountButton)
	protected void onApplyForAccountClicked() {
		presenter.notifyCvvFocusLost();
	}

	@OnClick(R.id.mf_account_selection_button)
	protected void onClick() {
		// If neither radio is checked, originType keeps its previous value and that value is still
		// sent to the presenter.
		int selectedId = optionsRadioGroup.getCheckedRadioButtonId();
		if (selectedId == R.id.bbvaFromAccountsRadioButton)
			originType = AccountSubprocess.OriginType.originType_Internal;
		else if (selectedId == R.id.otherOriginAccountsRadioButton)
			originType = AccountSubprocess.OriginType.originType_External;
		presenter.setOriginType(originType);
	}

	@OnClick(R.id.hideShowCVV)
	protected void onHideShowCVVClick() {
		if (cvvVisible)
		{
			cvvVisible = false;
			// Hidden state uses the text class with the password variation, and the
			// transformation method masks the digits.
			cvvEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			cvvEditText.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.password_eye_close_lightblue, 0);
			// Places the cursor at the end of the current text after the input type and icon
			// change.
			cvvEditText.setSelection(cvvEditText.getText().length());
			cvvEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
		}
		else
		{
			cvvVisible = true;
			cvvEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			cvvEditText.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.password_eye_open_lightblue, 0);
			cvvEditText.setSelection(cvvEditText.getText().length());
			cvvEditText.setTransformationMethod(null);
		}
	}

	@OnTextChanged(value = R.id.cvvTextField,
			callback = OnTextChanged.Callback.TEXT_CHANGED)
	protected void onTextChanged(CharSequence text) {
		// Every change, including setText from restoreCvvText and onCleared, reaches the
		// presenter; non-empty text keeps the cursor at the end.
		if (!StringUtils.isEmpty(text.toString())) cvvEditText.setSelection(text.toString().length());
		presenter.setCvv(text.toString());
	}

	@OnCheckedChanged(R.id.otherOriginAccountsRadioButton)
	protected void otherOriginAccountsCheckedChanged(boolean checked) {
		if (checked) {
			this.applyForAccountButton.setVisibility(View.GONE);

			TransferAccount selectedAccount = presenter.getAccount();
			// Only an account of the external type survives the switch. Otherwise the account and
			// CVV are cleared, the origin becomes external, and the presenter is told the CVV is
			// visible.
			if (!(selectedAccount != null
					&& selectedAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT
			)) {
				presenter.setAccount(null);
				presenter.clearCvv();
				presenter.setOriginType(AccountSubprocess.OriginType.originType_External);
				presenter.notifyCvvVisibilityChanged(true);
				if (presenter.getAccount() != null)
					onCleared();
				else {
					this.floatingHint.setHint("");
					this.selectionCombo.setText(presenter.cvvHint);
					this.CVVLayout.setVisibility(View.GONE);
				}
			}

			// Third party accounts
			if (this.presenter.hasOriginAccounts(false)) {
				this.addSourceButton.setVisibility(View.GONE);
				this.infoMessage.setVisibility(View.GONE);
				this.selectionCombo.setVisibility(View.VISIBLE);
				this.fromAccountSelector.setVisibility(View.VISIBLE);
			} else { // No accounts available! Add one!
				// Unlike onAccountSelected, this branch hides the info message and the CVV block
				// while showing the add-source button.
				this.infoMessage.setVisibility(View.GONE);
				this.addSourceButton.setVisibility(View.VISIBLE);
				this.addSourceButton.setText(getStringResource(R.string.ADD_SOURCE_ACCOUNT_OPTION));
				this.selectionCombo.setVisibility(View.GONE);
				this.fromAccountSelector.setVisibility(View.GONE);
				this.CVVLayout.setVisibility(View.GONE);
			}
		}
	}
}
