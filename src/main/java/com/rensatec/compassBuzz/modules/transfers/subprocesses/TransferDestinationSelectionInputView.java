/*
 * Android input view for choosing where a transfer goes. It inflates its layout, binds its widgets
 * and passes radio, dropdown, button and list clicks to a TransferDestinationSubprocess presenter,
 * which calls back through ViewCallback to update labels, summaries and validation hints. Layout
 * state comes from one of four DestinationComponents strategies, which refreshView picks from the
 * presenter's origin and selection and then applies. The destinationType field is shared by the
 * handlers and the strategies, and most of them rewrite it before calling
 * presenter.resolveDestination or updateDestinationType. Delivery-speed choices appear in a list
 * whose selected row is copied into the presenter's selection index.
 */
package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.PaymentChannel;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.TransferRecipientType;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.DeliveryOptionPPTItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomRadioGroup;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.di.SessionManager;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferLimitsObject;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.process.MakeDomesticTransferProcess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess.DestinationType;

import java.util.ArrayList;

/**
 * Registers itself as the presenter's callback in the constructor, so presenter events such as
 * clearSelection, setDestinationLabel and showSummary land on this instance.
 */
public class TransferDestinationSelectionInputView extends InputUnitView implements TransferDestinationSubprocess.ViewCallback {

	/**
	 * Shows either the selected account's summary or a presenter header text. Its id is replaced
	 * at runtime in initViews.
	 */
	@BindView(R.id.selectionCombo)
	public TextView selectionCombo;
	@BindView(R.id.dropDownLayout)
    public FrameLayout dropDownLayout;
	@BindView(R.id.floatingHint)
    public TextView floatingHint;

	/**
	 * Strategy hooks that each component set implements to show or hide the selector, the add
	 * button, the memo and the delivery-speed widgets. The radio handlers call them on whichever
	 * set refreshView stored last.
	 */
	public interface DestinationComponents {
		public void applySelectedAccountState();
		public void applyDefaultState();
		public void applyAddAccountState();
		public void hideMemoLayout();
	}

	@BindView(R.id.toAccSelector)
	protected View toAccSelector;
	@BindView(R.id.bbvaAccountsRadioButton)
	protected CustomRadioButton bbvaAccountsRadioButton;
	@BindView(R.id.popMoneyRadioButton)
	protected CustomRadioButton popMoneyRadioButton;
	@BindView(R.id.otherAccountsRadioButton)
	protected CustomRadioButton otherAccountsRadioButton;
	@BindView(R.id.optionsRadioGroup)
	protected CustomRadioGroup optionsRadioGroup;
	@BindView(R.id.memoText)
	protected CustomEditText memoText;
	@BindView(R.id.addDestinationutton)
	protected CustomButton addDestinationutton;
	@BindView(R.id.creditCardAutopayInfoLinear)
	protected LinearLayout creditCardAutopayInfoLinear;
	@BindView(R.id.creditCardAutopayCancel)
	protected CustomTextView creditCardAutopayCancel;
	@BindView(R.id.creditCardAutopayNextPaymentDateValue)
	protected CustomTextView creditCardAutopayNextPaymentDateValue;
	@BindView(R.id.creditCardAutopayPaymentAmountValue)
	protected CustomTextView creditCardAutopayPaymentAmountValue;
	@BindView(R.id.memoLayout)
	protected LinearLayout memoLayout;
	@BindView(R.id.deliverySpeedLayout)
	protected LinearLayout deliverySpeedLayout;
	@BindView(R.id.infoMessage)
	protected InfoMessage infoMessage;
	@BindView(R.id.autoPayInfoMessage)
    protected InfoMessage autoPayInfoMessage;

	@BindView(R.id.deliverySpeedOptionsListView)
	protected ListView deliverySpeedOptionsListView;

	/**
	 * Current destination kind. initViews sets it to Internal, the radio handlers and strategies
	 * overwrite it, and clearSelection and onAccountSelectionClick read it.
	 */
	DestinationType destinationType;

	/**
	 * Created only when there are two or more delivery options. It stays null until then, and
	 * onDeliverySpeedItemClicked dereferences it.
	 */
	private DeliverySpeedAdapter deliverySpeedAdapter;

	/**
	 * The same subprocess object the base class receives, cast once so its transfer-specific
	 * methods can be called. The cast throws if another subprocess type is passed in.
	 */
	TransferDestinationSubprocess presenter;

	//*********************** private class for delivery speed options  **************************/
	private class DeliverySpeedAdapter extends ListItemAdapter {

		/**
		 * Starts at AdapterView.INVALID_POSITION (-1), meaning no row is highlighted yet.
		 */
		private int selectedPosition = AdapterView.INVALID_POSITION;

		public DeliverySpeedAdapter(BaseActivity activity) {
			super(activity);
		}

		/**
		 * Inflates a fresh row for every call instead of reusing convertView. Items that are not
		 * DeliveryInfo fall through and return convertView unchanged.
		 */
		@Override
		protected View bindView(int position, Object item, View convertView, ViewGroup parent) {

			if (item instanceof TransferDeliveryInfoOperation.DeliveryInfo) {
				TransferDeliveryInfoOperation.DeliveryInfo transferDeliveryInfo = (TransferDeliveryInfoOperation.DeliveryInfo)item;

				convertView = DeliveryOptionPPTItem.createView(activity, parent);

				boolean selected = position == selectedPosition;
				// Replaces each hyphen in the description with a pipe before it is handed to the
				// row binder.
				String deliveryOptionDesc = transferDeliveryInfo.getDisplayDesc().replace("-", "|");
				TransferLimitsObject transLimit = null;
				// The limit line is tied to the row index: row 0 shows the secondary limits, row 1
				// shows the primary limits, and rows 2 and above get no limit line because
				// transLimit stays null.
				if(position == 0){
					transLimit = transferDeliveryInfo.getSecondaryLimits();
				}else if (position == 1){
					transLimit = transferDeliveryInfo.getLimits();
				}
				String limitDescription = null;

				if(transLimit != null){
					// Fills the limit template with two USD-formatted values, the per-transfer
					// limit first and the daily limit second.
					limitDescription = activity.getString(R.string.MAKE_TRANSFER_DELIVERY_SPEED_LIMITS,
																CurrencyFormatter.formatUsd(transLimit.getLimit(TransferLimitsObject.TransferLimitType.TRANSFER_LIMIT, false)),
																CurrencyFormatter.formatUsd(transLimit.getLimit(TransferLimitsObject.TransferLimitType.DAILY_LIMIT, false)));
				}

				DeliveryOptionPPTItem.bindOptionWithSubLabel(convertView, deliveryOptionDesc, limitDescription, selected);


			}

			return convertView;
		}

		public int getSelectedPosition() {
			return selectedPosition;
		}

		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
		}
	}

	// ***********************************************************
	// region Builder
	// ***********************************************************

	public TransferDestinationSelectionInputView(BaseActivity ctx, InputUnitSubprocess subprocess) {
		// The base constructor runs before the strategy fields below are initialised. Only after
		// it returns do those initialisers run and initViews start, so refreshView can use them.
		super(ctx, subprocess);

		presenter = (TransferDestinationSubprocess)subprocess;
		presenter.setCallback(this);
		initViews();
	}

	/**
	 * Hides the speed section when the list is null or empty, or when the presenter is null
	 * (instanceof is false for null). With exactly one option, that option is selected silently
	 * and the section stays hidden. With two or more, the list is shown with the presenter's
	 * current index pre-highlighted.
	 */
	final void showDeliverySpeedOptions (TransferDeliveryInfoOperation.DeliveryInfoList deliveryInfoList) {
		if (deliveryInfoList != null && this.presenter instanceof TransferDestinationSubprocess) {
			ArrayList<TransferDeliveryInfoOperation.DeliveryInfo> deliveryOptions = deliveryInfoList.getDeliveryInfos();
			if (deliveryOptions != null && !deliveryOptions.isEmpty()) {
				if (deliveryOptions.size() == 1) {
					// A single option needs no user choice, so index 0 is written to the presenter
					// directly.
					this.presenter.setSelectionIndex(0);
					deliverySpeedLayout.setVisibility(GONE);
				}else {

					deliverySpeedAdapter = new DeliverySpeedAdapter(activity);
					deliverySpeedAdapter.setSelectedPosition(this.presenter.getSelectionIndex());
					deliverySpeedAdapter.addAll(deliveryOptions);
					// Writes the presenter's current index back through its own setter unless the
					// step is confirmed, so whatever that setter does runs again for the index
					// being shown.
					if(!this.presenter.isConfirmed()) {
						this.presenter.setSelectionIndex(this.presenter.getSelectionIndex());
					}
					deliverySpeedOptionsListView.setAdapter(deliverySpeedAdapter);
					deliverySpeedLayout.setVisibility(VISIBLE);
					// Resizes the list to the height of its children after the adapter is
					// attached. The sizing depends on the rows the new adapter produces.
					ViewUtils.setListHeightByChildren(deliverySpeedOptionsListView);


				}

			} else {
				deliverySpeedLayout.setVisibility(GONE);
			}
		} else {
			deliverySpeedLayout.setVisibility(GONE);
		}
	}

	/**
	 * Styles the hint as an active dropdown only when the step equals the ACCOUNT step code. Any
	 * other step resets the style through hideFloatingHint.
	 */
	private void updateFloatingHint(Integer step) {

		if (TransferDestinationSubprocess.SelectionStep.ACCOUNT.code == step ) {
            ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint, true);
		} else {
			hideFloatingHint();
		}
	}
	private void hideFloatingHint() {
        ViewStyleUtils.applyDropdownStyle(getContext(), floatingHint, false);
	}

	/**
	 * Binding must come before any widget access. destinationType is set to Internal before
	 * refreshView so the strategies and notifyOriginUpdated see a non-null value.
	 */
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.inputview_transfer_destination_selection, this);
		ButterKnife.bind(this, view);
		destinationType = DestinationType.destinationType_Internal;
		popMoneyRadioButton.setContentDescription(BuzzApplication.getAppContext().getString(R.string.POP_MONEY_BUTTON));
        // Gives the combo a different view id after ButterKnife has bound it by its layout id.
        selectionCombo.setId(R.id.toSelectAccountDropDown);
		refreshView();
	}
	// endregion

	// ***********************************************************
	// region InputUnitView members
	// ***********************************************************
	@Override
	public void refreshView() {

		// The strategy must be stored before applyDefaultState runs. That call may check the BBVA
		// radio button, and the check listener calls destinationComponents.applyAddAccountState
		// straight away.
		destinationComponents = getDestinationComponents();
		destinationComponents.applyDefaultState();

		if (presenter.getOriginType() != null) {
			notifyOriginUpdated();
		}

		if (!presenter.isEditable()) {
			otherAccountsRadioButton.setVisibility(GONE);
		}

		// For these account kinds (checked through methods not defined in this class), the
		// other-accounts option, the Popmoney option and the dropdown are all disabled, so the
		// destination cannot be changed.
		if (isSecondaryCreditCard() || isSecondaryLineOfCredit() || isSecondaryMortgage() || isLoanAccount2()) {
			setOtherAccountsEnabled(false);
			setPopMoneyEnabled(false);
			selectionCombo.setEnabled(false);
		}

		if(presenter.getSelectedAccount() == null){
			creditCardAutopayInfoLinear.setVisibility(GONE);
		}

		// The floating hint is blanked while the combo still shows the literal placeholder text
		// (case-insensitive), so the same words do not appear twice. Otherwise it shows the
		// localized SELECT_ACCOUNT string.
		if(selectionCombo.getText().toString().equalsIgnoreCase("select account")){
			floatingHint.setHint("");
		}else {
			floatingHint.setHint(getStringResource(R.string.SELECT_ACCOUNT));
		}
	}

	/**
	 * Enabled options use colour b1 and disabled ones use km3, so the text colour matches the
	 * state.
	 */
	public void setOtherAccountsEnabled (boolean enabled) {
		otherAccountsRadioButton.setEnabled(enabled);
		if (enabled) {
			otherAccountsRadioButton.setTextColor(getResources().getColor(R.color.b1));
		} else {
			otherAccountsRadioButton.setTextColor(getResources().getColor(R.color.km3));
		}
	}

	public void setPopMoneyEnabled (boolean enabled) {
		popMoneyRadioButton.setEnabled(enabled);
		if (enabled) {
			popMoneyRadioButton.setTextColor(getResources().getColor(R.color.b1));
		} else {
			popMoneyRadioButton.setTextColor(getResources().getColor(R.color.km3));
		}
	}

	/**
	 * Set to true by SummaryDestinationComponents just before it checks the other-accounts button,
	 * so that handler keeps the current selected account. The handler resets it to false after one
	 * use.
	 */
	boolean skipAccountClear = false;

	/**
	 * This check and the two after it cast the subprocess's procedureUnit to
	 * MakeDomesticTransferProcess. They throw ClassCastException if the view is used inside any
	 * other process.
	 */
	public boolean isAccountPresetAllowed() {
		MakeDomesticTransferProcess transferProcess = (MakeDomesticTransferProcess)subprocess.procedureUnit;
		return transferProcess.hasOwnOrThirdPartyAccounts();
	}

	public boolean isCompassAccountSelected() {
		MakeDomesticTransferProcess transferProcess = (MakeDomesticTransferProcess)subprocess.procedureUnit;
		return transferProcess.hasAccountsSelected();
	}

	public boolean isExternalAccountSelected() {
		MakeDomesticTransferProcess transferProcess = (MakeDomesticTransferProcess)subprocess.procedureUnit;
		return transferProcess.hasExternalAccounts();
	}

	public boolean hasSelectedAccount() {
		return presenter.getSelectedAccount() != null;
	}

	@Override
	public void setDestinationLabel (String label) {
		if (label != null && !isSecondaryCreditCard() && !isSecondaryLineOfCredit() && !isSecondaryMortgage() && !isLoanAccount2()) {
			if(isCreditCard2() || isLineOfCredit() || isMortgage() || isLoan()){
				infoMessage.setVisibility(GONE);
				addDestinationutton.setVisibility(View.GONE);
				toAccSelector.setVisibility(View.VISIBLE);
			}else{
				SessionManager sm = BuzzApplication.from(activity).getBootstrapper();
				// Customers of type "PA" outside Popmoney get the add-destination button. Everyone
				// else sees the label in the info message. A null session manager also leads to
				// the info message.
				if(destinationType != TransferDestinationSubprocess.DestinationType.destinationType_Popmoney && sm!=null && sm.getUserProfile().getCustomerType().equals("PA")) {
					addDestinationutton.setVisibility(View.VISIBLE);
					addDestinationutton.setText(getStringResource(R.string.ADD_DESTINATION_ACCOUNT_BUTTON));
					infoMessage.setVisibility(GONE);
				}else{
					addDestinationutton.setVisibility(GONE);
					infoMessage.setVisibility(VISIBLE);
					infoMessage.setData(label);
				}
				
				toAccSelector.setVisibility(View.GONE);
			}
		} else {
			infoMessage.setVisibility(GONE);
			addDestinationutton.setVisibility(View.GONE);
			toAccSelector.setVisibility(View.VISIBLE);
		}
	}

	@OnCheckedChanged(R.id.bbvaAccountsRadioButton)
	protected void bbvaAccountsRadioButtonCheckedChanged(boolean checked) {

		if(checked) {

			// Any selected account that is not a customer account is dropped when switching to
			// BBVA accounts, so a stale external or Popmoney selection is not carried over.
			if (presenter.getSelectedAccount() != null && !presenter.getSelectedAccount().getAccountType().equals(TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT)) {
				presenter.setSelectedAccount(null);
			}

			destinationType =  DestinationType.destinationType_Internal;
			// resolveDestination is called before updateDestinationType, and the strategy refresh
			// comes last, after the presenter has both.
			presenter.resolveDestination(destinationType);
			presenter.updateDestinationType(destinationType);
			destinationComponents.applyAddAccountState();
		}
	}

	// Picks the component set matching the origin and the current selection
	public DestinationComponents getDestinationComponents() {
		if (presenter.getOriginType() != null && presenter.getOriginType().code == 1) {
			return originExternalComponents;
		}
		if (hasSelectedAccount()) {
			return summaryComponents;
		}
		if (isCompassAccountSelected()) {
			return internalComponents;
		}
		return defaultComponents;
	}

	@OnCheckedChanged(R.id.otherAccountsRadioButton)
	protected void otherAccountsRadioButtonCheckedChanged(boolean checked) {

		if(checked) {
			// Keeps an existing external-account selection. Any other selection is cleared unless
			// skipAccountClear was set by the summary strategy for this one check.
			if (!skipAccountClear && presenter.getSelectedAccount() != null && !presenter.getSelectedAccount().getAccountType().equals(TransferRecipientType.TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT)) {
				presenter.setSelectedAccount(null);
			}
			destinationType =  DestinationType.destinationType_External;
            // The combo shows the external header before the presenter resolves the new type, and
            // applySelectedAccountState may set the same text again when no account is selected.
            selectionCombo.setText(presenter.headerSubtitle);
			presenter.resolveDestination(destinationType);
			presenter.updateDestinationType(destinationType);
			destinationComponents.applySelectedAccountState();
			skipAccountClear = false;

		}
	}
	//Show account name
	@Override
	public void clearSelection() {
		// With no account selected, the combo text follows destinationType: Internal shows
		// headerTitle, External shows headerSubtitle, Popmoney shows footerNote, and any other
		// type shows an empty string. With an account selected it shows that account's summary.
		String selectionString;
		if(presenter.getSelectedAccount() == null) {
			if (destinationType != null) {
				switch (destinationType) {
					case destinationType_Internal:
						selectionString = presenter.headerTitle;
						break;
					case destinationType_External:
						selectionString = presenter.headerSubtitle;
						break;
					case destinationType_Popmoney:
						selectionString = presenter.footerNote;
						break;
					default:
						selectionString = "";
						break;
				}
			} else {
				selectionString = presenter.getSelectedAccount().getSummary();
			}
		}else selectionString = presenter.getSelectedAccount().getSummary();
		selectionCombo.setText(selectionString);
		if (presenter.getSelectedAccount() != null) {
			// Stamps the current destination kind onto the selected account, so the account
			// carries the kind that was active when it was displayed.
			presenter.getSelectedAccount().setAccountDestinationType(destinationType);
		}
	}


	@OnCheckedChanged(R.id.popMoneyRadioButton)
	protected void popMoneyRadioButtonCheckedChanged(boolean checked) {
		if(checked) {
			// A selection that is not a Popmoney contact token is cleared before the Popmoney path
			// is evaluated.
			if (presenter.getSelectedAccount() != null && !presenter.getSelectedAccount().getAccountType().equals(TransferRecipientType.GENERIC_POPMONEY_CONTACT_TOKEN)) {
				presenter.setSelectedAccount(null);
			}

            BuzzApplication app = BuzzApplication.from(activity);
            // Every link in the chain is null-checked. When the service config lists the POPMONEY
            // functionality, only the localized outage text is stored and destinationType is left
            // unchanged. In every other case the view switches to the Popmoney destination.
            if (app != null && app.getAccountRepository() != null && app.getAccountRepository().getServiceConfig() != null &&
                    app.getAccountRepository().getServiceConfig().hasFunctionality(String.valueOf(PaymentChannel.POPMONEY))) {
                if (app.getLanguageManager() != null) {
                    // localize is given the English and Spanish outage texts, and the result is
                    // stored on the account repository.
                    String message = app.getLanguageManager().localize(app.getAccountRepository().getServiceConfig().getFunctionalityOutageText(),
                            app.getAccountRepository().getServiceConfig().getFunctionalityOutageTextSpanish());
                    app.getAccountRepository().setOutageMessage(message);
                }
            } else {
                destinationType = DestinationType.destinationType_Popmoney;
                selectionCombo.setText(presenter.footerNote);
                presenter.resolveDestination(destinationType);
                presenter.updateDestinationType(destinationType);
                destinationComponents.hideMemoLayout();
            }

		}
	}

	@Override
	public void onValidationFailed() {
		// The hint is reset first. Each failed step then restyles it, and a non-ACCOUNT step
		// resets it again, so the last entry decides. For example, [ACCOUNT, other] ends hidden
		// and [other, ACCOUNT] ends styled.
		hideFloatingHint();
		ArrayList<Integer> failedSteps = presenter.getEntries();
		if (failedSteps != null && failedSteps.size() > 0) {
			for (int i=0; i<failedSteps.size(); i++) {
				updateFloatingHint(failedSteps.get(i));
			}

		}
	}

	@Override
	public void notifyOriginUpdated() {
		// With destinationType already set, an external origin forces Internal and hides the radio
		// group. A line-of-credit case or one where canSelectDestination is true also forces
		// Internal and checks BBVA, which fires its listener. An internal origin shows the group
		// only when getAccountType2 is non-null. The destination is then re-resolved.
		if(destinationType!=null){

			if(presenter.getOriginType() != null && presenter.getOriginType().equals(AccountSubprocess.OriginType.originType_External)){
				optionsRadioGroup.setVisibility(GONE);
				toAccSelector.setVisibility(VISIBLE);
				destinationType =  DestinationType.destinationType_Internal;
				infoMessage.setVisibility(GONE);
				addDestinationutton.setVisibility(GONE);

			}else if (presenter.isLineOfCredit3() || presenter.canSelectDestination()) {
				destinationType = DestinationType.destinationType_Internal;
				// Checking the button fires bbvaAccountsRadioButtonCheckedChanged if it was not
				// already checked. That can clear the selected account and call the current
				// strategy's applyAddAccountState.
				optionsRadioGroup.check(R.id.bbvaAccountsRadioButton);
				toAccSelector.setVisibility(View.VISIBLE);
				addDestinationutton.setVisibility(View.GONE);
				optionsRadioGroup.setVisibility(GONE);
			}else if(presenter.getOriginType() != null && presenter.getOriginType().equals(AccountSubprocess.OriginType.originType_Internal)){
				if (presenter.getAccountType2() != null) {
					optionsRadioGroup.setVisibility(View.VISIBLE);
				}
			}

			presenter.resolveDestination(destinationType);

		} else {
			// Switching on a null origin type throws NullPointerException, so this branch needs a
			// non-null origin. refreshView only calls this method after checking for that.
			switch (presenter.getOriginType()) {
				case originType_Internal: {
					optionsRadioGroup.setVisibility(VISIBLE);
					toAccSelector.setVisibility(VISIBLE);
					infoMessage.setVisibility(GONE);
					addDestinationutton.setVisibility(GONE);
					break;
				}

				case originType_External: {
					optionsRadioGroup.setVisibility(GONE);
					toAccSelector.setVisibility(VISIBLE);
					destinationType =  DestinationType.destinationType_Internal;
					infoMessage.setVisibility(GONE);
					addDestinationutton.setVisibility(GONE);
					break;
				}
			}
		}
	}

	@Override
	public void showSummary(String paymentDate, String amount, boolean showCancellationButton, double nextAmount) {
		// The autopay box is hidden unless the date and amount are both non-empty and the selected
		// account has a Compass account behind it.
		if(StringUtils.isEmpty(paymentDate) || StringUtils.isEmpty(amount) || presenter.getSelectedAccount() == null || presenter.getSelectedAccount().getCompassAccount() == null) {
			creditCardAutopayInfoLinear.setVisibility(GONE);
		} else {
			creditCardAutopayInfoLinear.setVisibility(VISIBLE);
            autoPayInfoMessage.setBackgroundData(R.color.kmw);
            autoPayInfoMessage.show();
            autoPayInfoMessage.setData(getStringResource(R.string.CREDIT_CARD_AUTOPAY_AMOUNT_TITLE));

			// A positive nextAmount takes the place of the date in the date field. For example,
			// nextAmount 125.5 puts formatUsd(125.5) there and the date is ignored. With zero or a
			// negative amount the date is shown, and two fixed English keywords are swapped for
			// localized strings.
			if (nextAmount > 0) {
				creditCardAutopayNextPaymentDateValue.setText(CurrencyFormatter.formatUsd(nextAmount));
			} else {
				if (paymentDate.equalsIgnoreCase("Previous Statement")) {
					paymentDate = getStringResource(R.string.CREDIT_CARD_NEW_BALANCE_ON_STATEMENT);
				} else if (paymentDate.equalsIgnoreCase("Minimum Payment")) {
					paymentDate = getStringResource(R.string.CREDIT_CARD_MINIMUM_PAYMENT_DUE);
				}
				creditCardAutopayNextPaymentDateValue.setText(paymentDate);
			}
			// The amount is displayed exactly as passed in, without formatting.
			creditCardAutopayPaymentAmountValue.setText(amount);

			if (showCancellationButton) {
				creditCardAutopayCancel.setVisibility(VISIBLE);
			} else {
				creditCardAutopayCancel.setVisibility(GONE);
			}
		}
	}

//region Components using Strategy Pattern
	public DestinationComponents internalComponents = new InternalDestinationComponents();
	public DestinationComponents defaultComponents = new DefaultDestinationComponents();
	public DestinationComponents summaryComponents = new SummaryDestinationComponents();
	public DestinationComponents originExternalComponents = new OriginExternalComponents();

	/**
	 * Set only in refreshView. The radio handlers call whichever strategy it holds, so they rely
	 * on refreshView having run, which the constructor ensures.
	 */
	private DestinationComponents destinationComponents;

	/**
	 * Base strategy. Its applySelectedAccountState switches between the selector and the
	 * add-account button depending on whether external accounts exist. The default and add-account
	 * hooks do nothing, and hideMemoLayout only hides the memo.
	 */
	public class DestinationComponentsAdapter implements DestinationComponents {
		@Override
		public void applySelectedAccountState() {
			if (isExternalAccountSelected()) {
				memoLayout.setVisibility(GONE);
				addDestinationutton.setVisibility(GONE);
				toAccSelector.setVisibility(VISIBLE);
				if (presenter.getSelectedAccount() == null) {
					selectionCombo.setText(presenter.headerSubtitle);
				}
			} else {
				memoLayout.setVisibility(GONE);
				toAccSelector.setVisibility(GONE);
				addDestinationutton.setVisibility(VISIBLE);
				addDestinationutton.setText(getStringResource(R.string.ADD_DESTINATION_ACCOUNT_BUTTON));
			}
        }

		@Override
		public void applyDefaultState() {
		}

		@Override
		public void applyAddAccountState() {
		}

		@Override
		public void hideMemoLayout() {
			memoLayout.setVisibility(GONE);
		}
	}

	/**
	 * Used when the origin type code is 1. Everything except the account selector is hidden, and
	 * the destination is forced to Internal.
	 */
	class OriginExternalComponents extends DestinationComponentsAdapter {

        @Override
        public void applyDefaultState() {
            TransferAccount account = presenter.getSelectedAccount();
            if (account != null) {
                String selected = account.getSummary();
                selectionCombo.setText(selected);
            } else {
                selectionCombo.setText(presenter.headerTitle);
            }
            optionsRadioGroup.setVisibility(GONE);
            toAccSelector.setVisibility(VISIBLE);
            destinationType =  DestinationType.destinationType_Internal;
            infoMessage.setVisibility(GONE);
            addDestinationutton.setVisibility(GONE);
            memoLayout.setVisibility(GONE);
            deliverySpeedLayout.setVisibility(GONE);
            deliverySpeedOptionsListView.setVisibility(GONE);

        }
    }

    class InternalDestinationComponents extends DestinationComponentsAdapter {

        @Override
        public void applyDefaultState() {
            // Passing null simply hides the delivery-speed section. The destination is re-resolved
            // after the header text and selector are reset.
            showDeliverySpeedOptions(null);
            selectionCombo.setText(presenter.headerTitle);
            toAccSelector.setVisibility(VISIBLE);
            presenter.resolveDestination(destinationType);
            addDestinationutton.setVisibility(View.GONE);
            memoLayout.setVisibility(View.GONE);
        }

        @Override
        public void applyAddAccountState() {
            addDestinationutton.setVisibility(View.VISIBLE);
            addDestinationutton.setText(getStringResource(R.string.ADD_DESTINATION_ACCOUNT_BUTTON));
            toAccSelector.setVisibility(View.GONE);
            selectionCombo.setText(presenter.headerTitle);
        }
    }

    /**
     * Used when nothing is selected and no Compass accounts are present.
     */
    class DefaultDestinationComponents extends DestinationComponentsAdapter {

        @Override
        public void applyDefaultState() {
            // Falls back to Internal and checks BBVA only when no type has been set. That check
            // fires the BBVA listener.
            if (destinationType == null) {
                destinationType = DestinationType.destinationType_Internal;
                optionsRadioGroup.check(R.id.bbvaAccountsRadioButton);
            }
            // If an account with business info is present, its date list goes through
            // showDeliverySpeedOptions, which can set the presenter's selection index. The section
            // is still hidden a few lines below.
            if(presenter.getSelectedAccount()!=null && presenter.getSelectedAccount().getBusinessInfoForTransferAccount() != null){
                showDeliverySpeedOptions(presenter.getSelectedAccount().getBusinessInfoForTransferAccount().getDateList());
            }
            toAccSelector.setVisibility(View.VISIBLE);
            selectionCombo.setText(presenter.headerTitle);
            deliverySpeedLayout.setVisibility(GONE);
            memoLayout.setVisibility(View.GONE);
        }

        @Override
        public void applyAddAccountState() {
            // When the process has own or third-party accounts, the selector is shown. Otherwise
            // the user is offered the add-destination button.
            if (isAccountPresetAllowed()) {
                deliverySpeedLayout.setVisibility(GONE);
                addDestinationutton.setVisibility(View.GONE);
                infoMessage.setVisibility(GONE);
                toAccSelector.setVisibility(View.VISIBLE);
                selectionCombo.setText(presenter.headerTitle);
            } else {
                deliverySpeedLayout.setVisibility(GONE);
                addDestinationutton.setVisibility(View.VISIBLE);
                addDestinationutton.setText(getStringResource(R.string.ADD_DESTINATION_ACCOUNT_BUTTON));
                infoMessage.setVisibility(GONE);
                toAccSelector.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Used when an account is selected at refresh time. Every hook dereferences
     * presenter.getSelectedAccount(), so it requires a non-null selection.
     */
    class SummaryDestinationComponents extends DestinationComponentsAdapter {

        @Override
        public void applySelectedAccountState() {
            String selected = presenter.getSelectedAccount().getSummary();
            memoLayout.setVisibility(GONE);
            addDestinationutton.setVisibility(GONE);
            infoMessage.setVisibility(GONE);
            toAccSelector.setVisibility(VISIBLE);
            selectionCombo.setText(selected);
        }

        @Override
        public void applyDefaultState() {
            toAccSelector.setVisibility(View.VISIBLE);
            selectionCombo.setText(presenter.getSelectedAccount().getSummary());

            TransferRecipientType accountType = presenter.getSelectedAccount().getAccountType();
            // Classification: a customer account counts as internal when canSelectOrigin is true
            // and as external otherwise. Third-party recipients also count as external. Popmoney
            // tokens form their own group, and every other type falls to the last branch.
            boolean isInternalAccount = accountType == TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT && presenter.canSelectOrigin();
            boolean isExternalAccount = accountType == TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT  && !presenter.canSelectOrigin();
            isExternalAccount  = isExternalAccount || accountType == TransferRecipientType.TRANSFER_THIRD_PARTY;
            boolean isPopmoney = accountType == TransferRecipientType.GENERIC_POPMONEY_CONTACT_TOKEN;

            // External accounts are shown under the BBVA option with Internal type and no speed
            // choices. For example, a third-party recipient checks BBVA and hides the speed
            // section.
            if (isExternalAccount) {
                destinationType = DestinationType.destinationType_Internal;
                optionsRadioGroup.check(R.id.bbvaAccountsRadioButton);
                showDeliverySpeedOptions(null);
            } else if (isInternalAccount) {
                destinationType = DestinationType.destinationType_Internal;
                optionsRadioGroup.check(R.id.bbvaAccountsRadioButton);
                toAccSelector.setVisibility(View.VISIBLE);
                addDestinationutton.setVisibility(View.GONE);
                optionsRadioGroup.setVisibility(GONE);
                infoMessage.setVisibility(GONE);
                deliverySpeedLayout.setVisibility(GONE);
                deliverySpeedOptionsListView.setVisibility(GONE);
            } else if (isPopmoney) {
                destinationType = DestinationType.destinationType_Popmoney;
                // Checking the Popmoney button runs its listener, which may switch destinationType
                // to Popmoney again and call this strategy's hideMemoLayout.
                optionsRadioGroup.check(R.id.popMoneyRadioButton);
                showDeliverySpeedOptions(null);
            } else {
                destinationType = DestinationType.destinationType_External;
                // The flag stops the other-accounts listener from clearing this selection.
                // clearCheck first makes sure setChecked(true) is a real change, so that listener
                // fires.
                skipAccountClear = true;
                optionsRadioGroup.clearCheck();
                otherAccountsRadioButton.setChecked(true);
                // Only this branch lists delivery speeds from the account's business info. The
                // others pass null and hide the section.
                if(presenter.getSelectedAccount()!=null && presenter.getSelectedAccount().getBusinessInfoForTransferAccount() != null) {
                    showDeliverySpeedOptions(presenter.getSelectedAccount().getBusinessInfoForTransferAccount().getDateList());
                }
            }

            memoLayout.setVisibility(GONE);
        }

        @Override
        public void applyAddAccountState() {
            String selected = presenter.getSelectedAccount().getSummary();
            memoLayout.setVisibility(GONE);
            addDestinationutton.setVisibility(GONE);
            infoMessage.setVisibility(GONE);
            toAccSelector.setVisibility(VISIBLE);
            selectionCombo.setText(selected);
        }

        @Override
        public void hideMemoLayout() {
            String selected = presenter.getSelectedAccount().getSummary();
            memoLayout.setVisibility(GONE);
            addDestinationutton.setVisibility(GONE);
            infoMessage.setVisibility(GONE);
            toAccSelector.setVisibility(VISIBLE);
            selectionCombo.setText(selected);
        }
    }
	// endregion

    @OnClick(R.id.addDestinationutton)
    protected void onAddAccountClick(){
        // Maps the checked radio button to a bank type for the add flow. When none is checked,
        // getCheckedRadioButtonId returns -1 and SELECTABLE is used.
        BankTypeField.BankType bankType;
        int checkedType = optionsRadioGroup.getCheckedRadioButtonId();
        if(checkedType == R.id.bbvaAccountsRadioButton){
            bankType = com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField.BankType.BBVA_COMPASS;
        }else if(checkedType == R.id.otherAccountsRadioButton){
            bankType = com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField.BankType.OTHER_BANK;
        }else if(checkedType == R.id.popMoneyRadioButton){
            bankType = com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField.BankType.POPMONEY;
        }else{
            bankType = com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField.BankType.SELECTABLE;
        }
        presenter.setOption(bankType);
    }
	@OnClick(R.id.toAccSelector)
	protected void onAccountSelectionClick(){
		// Derives destinationType from the checked radio button rather than the stored field, and
		// uses Unknown when none is checked, before handing it to the presenter.
		int checkedType = optionsRadioGroup.getCheckedRadioButtonId();
		if(checkedType == R.id.bbvaAccountsRadioButton){
			destinationType = DestinationType.destinationType_Internal;
		}else if(checkedType == R.id.otherAccountsRadioButton){
			destinationType = DestinationType.destinationType_External;
		}else if(checkedType == R.id.popMoneyRadioButton){
			destinationType = DestinationType.destinationType_Popmoney;
		}else{
			destinationType = DestinationType.destinationType_Unknown;
		}
		presenter.setDestinationType(destinationType);
	}

    @OnClick(R.id.creditCardAutopayCancel)
    protected void onCancelCreditCardAutopayClick() {
        presenter.showCancelAutopayWarning();
    }

	/**
	 * The list gets an adapter only in the multi-option branch of showDeliverySpeedOptions, so a
	 * click there means deliverySpeedAdapter is set.
	 */
	@OnItemClick(R.id.deliverySpeedOptionsListView)
	protected void onDeliverySpeedItemClicked(int position) {

		int selectedPosition = deliverySpeedAdapter.getSelectedPosition();
		// Redraws and notifies the presenter only when nothing was highlighted yet or the tapped
		// row differs. Tapping the highlighted row again does nothing.
		if (selectedPosition < 0 || selectedPosition != position) {
			deliverySpeedAdapter.setSelectedPosition(position);
			deliverySpeedAdapter.notifyDataSetChanged();
			if (presenter instanceof TransferDestinationSubprocess) {
				presenter.setSelectionIndex(position);
			}
		}
	}

	@Override
	public void onStepCompleted() {
			// After the step completes, the radio group stays visible only for an internal origin
			// with a secondary account type. The whole view and the memo are then hidden.
			if(presenter.getOriginType() != null && presenter.getOriginType() == AccountSubprocess.OriginType.originType_Internal){
				if (presenter.getAccountType2() != null) {
					optionsRadioGroup.setVisibility(View.VISIBLE);
				}
			}else{
				optionsRadioGroup.setVisibility(GONE);
			}
			setVisibility(View.GONE);
			memoLayout.setVisibility(GONE);

			// Resets the choice to BBVA and Internal for the next entry. If BBVA was not already
			// checked, its listener runs first and may clear a non-customer selected account.
			optionsRadioGroup.check(R.id.bbvaAccountsRadioButton);
			destinationType = DestinationType.destinationType_Internal;

			// The autopay box is hidden so it does not show when the view is entered again, until
			// showSummary supplies new data.
			creditCardAutopayInfoLinear.setVisibility(View.GONE);

	}
// endregion
}
