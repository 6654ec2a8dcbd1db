/*
 * Runs a single domestic transfer form of four steps (origin account, destination, amount, and a
 * date/frequency form), each held as a lazily built InputUnitSubprocess that is shared by
 * reference with whichever concrete transfer process is chosen. A start through resetAndStart
 * either loads origin info for a preset account or requests generic origin info; every server
 * reply returns through notificationPosted, which dispatches on the operation name to handlers
 * that store associations, limits, dropdown lists and delivery dates and then preselect accounts.
 * Once both ends are known, refreshFlow asks selectFlow for one of the cached concrete processes
 * and makes it currentProcess, which validates, computes and submits after onContinue requests an
 * OTP. transferStatus records the active step and updateStatusView turns it into subprocess
 * states, while UI listeners set from outside are dropped in onPause.
 */
package com.rensatec.compassBuzz.modules.transfers.process;

import android.os.Handler;
import android.text.Spanned;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.OTPRequestChallenge;
import com.rensatec.compassBuzz.model.accounts.CreditMoreInfo;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.model.compassaccount.TransferAccountAssociation;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContact;
import com.rensatec.compassBuzz.model.popmoney.PopMoneyContactToken;
import com.rensatec.compassBuzz.model.transfers.BusinessTransferAccount;
import com.rensatec.compassBuzz.model.transfers.CreditCardMoreInfo;
import com.rensatec.compassBuzz.model.transfers.TransferAccount;
import com.rensatec.compassBuzz.model.transfers.TransferLimitsObject;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.accounts.operations.AccountMoreInfoOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DashboardAccountListOperation;
import com.rensatec.compassBuzz.modules.accounts.process.DashboardProcess;
import com.rensatec.compassBuzz.modules.business.operations.AccountInfoRequest;
import com.rensatec.compassBuzz.modules.business.operations.BusinessTransferFrequencyDatesSbaOperation;
import com.rensatec.compassBuzz.modules.business.subprocesses.BusinessTransferForm;
import com.rensatec.compassBuzz.modules.initialization.processes.HolidaysProcess;
import com.rensatec.compassBuzz.modules.oao.ApplyNewSelectorFragment;
import com.rensatec.compassBuzz.modules.transfers.operations.CalculateFeeOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.GenericDropdownOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.PopMoneyAddContactOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferDeliveryInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferFromAccountInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.TransferToAccountInfoOperation;
import com.rensatec.compassBuzz.modules.transfers.operations.ValidateCvvOperation;
import com.rensatec.compassBuzz.modules.transfers.selectors.DestinationAccountSelectorFragment;
import com.rensatec.compassBuzz.modules.transfers.selectors.OptionsSelectorFragment;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.AccountSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.BankTypeField;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferDestinationSubprocess;
import com.rensatec.compassBuzz.modules.transfers.subprocesses.TransferSubprocess;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements the callback interfaces of its subprocesses and child processes so they all report
 * back here; app, sessionManager, alertHelper, loadingIndicator and executeOperation are not
 * declared in this class, so they come from the OtpProcess hierarchy.
 */
public class MakeDomesticTransferProcess extends OtpProcess
		implements BaseTransferProcess.Listener, TransferSubprocess.SecondaryListener, AccountSubprocess.ViewListener, TransferDestinationSubprocess.SubprocessListener, BusinessTransferForm.DateListener, DestinationAccountSelectorFragment.SelectionCallback, MakeCardPaymentProcess2.PaymentListener, HolidaysProcess.HolidaysListener {

	/**
	 * Read by its code: 0 is treated as internal and 1 as external in every switch here;
	 * loadOriginFromAccount and requestToAccountInfo turn a null value into the internal type
	 * before building their request.
	 */
	private AccountSubprocess.OriginType originType;
	private TransferDestinationSubprocess.DestinationType destinationType;
	private String warningMessage;
	/**
	 * Latest delivery-date list, from a TransferDeliveryInfoOperation reply or from
	 * setDeliveryInfo; onDeliveryInfo copies it onto the selected destination and the date form.
	 */
	private TransferDeliveryInfoOperation.DeliveryInfoList dateList;
	/**
	 * Marks that a destination was chosen ahead of time (startFlowWithDestination) or preselected;
	 * refreshDestinationAccounts branches on it and the to-info handler then calls
	 * restoreSelectedDestination.
	 */
	private boolean toAccountSelected;
	/**
	 * Set together with destinationChannel by startFlowWithDestination; compared with payee
	 * account numbers, or parsed as a long contact id when the channel is "POPMONEY".
	 */
	private String selectedDestinationId;
	private String destinationChannel;
	private CompassAccount.CompassAccountType originAccountType;
	/**
	 * True between selectOriginByKeyNumber and the next origin-info reply; while true that reply
	 * skips its short path and runs the eligibility path, where markExternalOrigin looks for
	 * pendingKeyNumber.
	 */
	private boolean pendingKeyLookup;
	private CompassAccount.CompassAccountType destinationAccountType;
	private String pendingKeyNumber;
	private ArrayList<TransferAccountAssociation> externalOriginAssociations;
	private HolidaysProcess holidaysProcess;
	private ArrayList<TransferAccountAssociation> originAssociations;
	/**
	 * Set just before the holidays process starts; after that continueWithAccounts goes on without
	 * checking the session's holiday list again, so HolidaysProcess is started at most once per
	 * instance.
	 */
	private boolean holidaysRequested;
	private ArrayList<TransferAccountAssociation> externalToAssociations;
	/**
	 * Destination preset through setSelectedToAccount; refreshDestinationAccounts looks for an own
	 * account with the same key number and reselects it.
	 */
	private TransferAccount toAccount;
	private ArrayList<TransferAccountAssociation> toAssociations;
	/**
	 * Account the flow was opened for (setToAccount stores it here); when set, resetAndStart goes
	 * through loadOriginFromAccount and several handlers select it as origin or destination.
	 */
	private TransferAccount fromAccount;
	/**
	 * Association from the last to-info reply; the destination lists, the contact list and every
	 * single-candidate preselection read from it.
	 */
	private TransferAccountAssociation toAssociation;
	private double selectedAmount;
	private ArrayList<TransferAccount> availableAccounts;
	private CreditInfoListener creditInfoListener;
	/**
	 * Limits below are filled by the to-info reply and passed to concrete processes at
	 * construction; the processes built by the cached getters keep the limit that was present when
	 * they were first created.
	 */
	private TransferLimitsObject a2aLimit;
	private ProcessCompletionListener completionListener;
	private TransferLimitsObject thirdPartyLimit;
	private CompassAccount originAccount;
	private TransferLimitsObject achLimit;
	public ArrayList<TransferAccount> eligibleAccounts;
	private TransferLimitsObject wireLimit;
	private TransferLimitsObject popMoneyLimit;
	private TransferLimitsObject helocLimit;
	/**
	 * Set in the eligibility scan when a loan, mortgage or credit card account matches the
	 * destination kind; it switches the eligibility error test and makes requestDeliveryInfoFor
	 * use the within-bank method.
	 */
	private boolean loanPaymentMode;
	private TransferLimitsObject cashAdvanceLimit;
	/**
	 * Direct payment mode, set through setDirectPayment or setSecondFlag; it suspends the
	 * eligibility error, keeps destinationType on clear and selects fromAccount as the
	 * destination.
	 */
	private boolean directPayment;
	private CreditCardMoreInfo creditCardInfo;
	/**
	 * One of four overrides (with directPayment, accountEnabled and eligibilityCheckSkipped) that
	 * suppress the "no eligible accounts" error in the origin-info handler.
	 */
	private boolean originFlag;
	private boolean phoneChangedRecently;
	private boolean accountEnabled;
	/**
	 * The four step subprocesses are created on first use by their getters and then handed by
	 * reference to each concrete process.
	 */
	private AccountSubprocess originSelector;
	private boolean autoSelectOrigin;
	private TransferDestinationSubprocess destinationSelector;
	private boolean eligibilityCheckSkipped;
	private TransferSubprocess amountSelector;
	private boolean amountFlowActive;
	private InputUnitSubprocess frequencySelector;
	private boolean frequencyReload;
	/**
	 * Concrete processes: all except the within-bank one are created once and cached; each is
	 * built only after all four subprocesses exist and receives this object as callback.
	 */
	private MakeWithinBankSbaProcess withinBankProcess;
	private String lastKeyNumber;
	private BetweenBanksTransferProcess betweenBanksProcess;
	private boolean toAccountLoaded;
	private MakeAchTransferProcess achProcess;
	private boolean originSelected;
	private MakeWireProcess wireProcess;
	private boolean fromTransferReady;
	private MakeCardPaymentProcess2 ownCardPaymentProcess;
	private MakeCardPaymentProcess cardPaymentProcess;
	private MakePopMoneyProcess popMoneyProcess;
	/**
	 * Process picked by the last refreshFlow; null when the current origin and destination fit no
	 * flow, in which case checkAllValid relies on the base check alone.
	 */
	private BaseTransferProcess currentProcess;
	private PopMoneyContactsListProcess popMoneyContactsProcess;
	private TransferFromAccountInfoOperation fromAccountInfo;
	private TransferToAccountInfoOperation toAccountInfo;
	private GenericDropdownOperation dropdownOperation;
	private BusinessTransferFrequencyDatesSbaOperation frequencyDatesInfo;
	private ReadyListener readyListener;
	private DeliveryInfoListener dateListener;
	private FlowController flowController;
	private ScreenListener screenListener;
	private RefreshListener refreshListener;
	private DashboardProcess dashboardProcess;
	/**
	 * Step shown by updateStatusView; it starts at the origin step and returns there in onNext and
	 * resetAndStart.
	 */
	private TransferStatus transferStatus = TransferStatus.STATUS_FROM;
	/**
	 * The three destination lists are replaced by new lists on each refreshDestinationAccounts, so
	 * callers holding an older list keep stale contents.
	 */
	private ArrayList<TransferAccount> ownAccounts = new ArrayList<>();
	private ArrayList<TransferAccount> thirdPartyAccounts = new ArrayList<>();
	private ArrayList<TransferAccount> externalAccounts = new ArrayList<>();
	private boolean showPopMoneyFlag = false;
	private boolean fromAccountFlag = false;
	/**
	 * Either exactly four characters or null (see setLastFourDigits); it is consumed by
	 * restoreAccountByLastFour, which clears it.
	 */
	private String lastFourDigits = null;
	private String navigationTag;

	public MakeDomesticTransferProcess() {
		// The current time in milliseconds makes each instance's tag distinct, so two forms opened
		// one after another do not share a tag.
		super.setTag("MakeDomesticSBAProcess-" + System.currentTimeMillis());
		resetStatusIfAmount();
	}

	/**
	 * Origin-info request without a specific account; the reply is handled in the
	 * "TransferFromAccountInfoSBAOperation" case, and keeping the reference lets resetData drop
	 * it.
	 */
	private void requestFromAccountInfo() {
		executeOperation(fromAccountInfo = new TransferFromAccountInfoOperation(app));
	}

	private MakeAchTransferProcess getAchProcess() {
		// Each subprocess getter builds its subprocess when missing, so these checks also make
		// sure all four exist before the ACH process is built with the current achLimit.
		if (achProcess == null && getOriginSelector() != null && getDestinationSelector() != null && getAmountSubprocess() != null && getBusinessProcess() != null) {
			(achProcess = new MakeAchTransferProcess(originSelector, destinationSelector, amountSelector, frequencySelector, phoneChangedRecently, achLimit)).onResume2();
			achProcess.setCallback(this);
		}
		return achProcess;
	}

	private void notifyOtpRefresh() {
		if (flowController != null) {
			flowController.onOtpRefreshRequested();
		}
	}

	/**
	 * Takes fromAccount when present, otherwise the selected destination, and requests origin info
	 * for it; nothing is sent when both are null.
	 */
	private void loadOriginFromAccount() {
		TransferAccount compAcct;
		if (hasFromAccount()) {
			compAcct = getFromAccount();
		} else {
			compAcct = getDestinationSelector().getSelectedAccount();
		}
		if (compAcct != null) {
			String originTypeString = null;
			if (originType != null) {
				switch (originType.code) {
					case 0:
						originTypeString = "INTERNAL";
						break;
					case 1:
						originTypeString = "EXTERNAL";
						break;
				}
			} else {
				originType = AccountSubprocess.OriginType.originType_Internal;
				originTypeString = "INTERNAL";
			}

			// Savings, checking and money market accounts use the generic request; any other type
			// sends the account itself with the origin type string, e.g. a LOAN fromAccount with
			// originType code 1 sends (account, "EXTERNAL").
			if (compAcct.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.SAVINGS) || compAcct.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.CHECKING) ||
					compAcct.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.MONEY_MARKET)) {
				requestFromAccountInfo();
			} else {
				executeOperation(fromAccountInfo = new TransferFromAccountInfoOperation(app, compAcct, originTypeString));
			}
		}
	}

	// ACH or wire, chosen by the delivery speed of the selected date option
	private BaseTransferProcess getAchWireProcess() {
		String frequencyType;
		// The selected date index on the business form points into the delivery infos stored on
		// the destination account, and that entry's delivery speed decides the flow.
		if (getBusinessProcess() != null) {
			int selectedDate = getBusinessProcess().getDateIndex();
			frequencyType = destinationSelector.getSelectedAccount().getBusinessInfoForTransferAccount()
					.getDateList().getDeliveryInfos().get(selectedDate).getDeliverySpeed();
		} else {
			frequencyType = null;
		}
		// "0Days" maps to the wire process and "2Days" to the ACH process; any other speed returns
		// null, which makes refreshFlow clear the current process.
		if (frequencyType.equalsIgnoreCase("0Days")) {
			return getWireProcess();
		}
		if (frequencyType.equalsIgnoreCase("2Days")) {
			return getAchProcess();
		}
		return null;
	}

	private void notifyScreenFinished() {
		if (screenListener != null) {
			screenListener.onFinished();
		}
	}

	/**
	 * Chooses the origin whose destinations are loaded: with fromAccount set and an internal type,
	 * the origin selector's account replaces fromAccount when they differ; with external type the
	 * selector's account is used; any other code gives no request.
	 */
	private void requestToAccountInfo() {
		TransferAccount originTransferAccount;
		if (hasFromAccount()) {
			if (getFromAccount() != null) {
				int code = originType.code;
				if (code == 0) {
					originTransferAccount = getFromAccount();
					if (originTransferAccount != getOriginSelector().getAccount()) {
						originTransferAccount = getOriginSelector().getAccount();
					}
				} else if (code == 1) {
					originTransferAccount = getOriginSelector().getAccount();
				} else {
					originTransferAccount = null;
				}
			} else {
				originTransferAccount = null;
			}
		} else {
			originTransferAccount = getOriginSelector().getAccount();
		}

		// A found origin marks originSelected and becomes originAccount, which onAccountsLoaded
		// and onAccountMoreInfo later update; the reply is handled in the
		// "TransferToAccountInfoSBAOperation" case.
		if (originTransferAccount != null) {
			originSelected = true;
			originAccount = originTransferAccount.getCompassAccount();
			String originTypeString = null;
			if (originType != null) {
				switch (originType.code) {
					case 0:
						originTypeString = "INTERNAL";
						break;
					case 1:
						originTypeString = "EXTERNAL";
						break;
				}
			} else {
				originType = AccountSubprocess.OriginType.originType_Internal;
				originTypeString = "INTERNAL";
			}
			toAccountInfo = new TransferToAccountInfoOperation(app, originTransferAccount, originTypeString);
			executeOperation(toAccountInfo);
		}
	}

	private void notifyFlowDestinationType(TransferDestinationSubprocess.DestinationType destinationType) {
		if (flowController != null) {
			flowController.onDestinationTypeSelected(destinationType);
		}
	}

	private BetweenBanksTransferProcess getBetweenBanksProcess() {
		// Built once with a2aLimit, the limit from the to-info reply for account-to-account
		// transfers.
		if (betweenBanksProcess == null && getOriginSelector() != null && getDestinationSelector() != null && getAmountSubprocess() != null && getBusinessProcess() != null) {
			(betweenBanksProcess = new BetweenBanksTransferProcess(originSelector, destinationSelector, amountSelector, frequencySelector, phoneChangedRecently, a2aLimit)).onResume2();
			betweenBanksProcess.setCallback(this);
		}
		return betweenBanksProcess;
	}

	/**
	 * Unlike the other getters this one is not cached: every call builds and resumes a new
	 * process, so the limit always follows the current origin account type.
	 */
	private MakeWithinBankSbaProcess getWithinBankProcess() {
		if (getOriginSelector() != null && getDestinationSelector() != null && getAmountSubprocess() != null && getBusinessProcess() != null) {
			TransferLimitsObject limits = thirdPartyLimit;
			// Example: a LINE_OF_CREDIT origin gets helocLimit, a CREDIT_CARD origin gets
			// cashAdvanceLimit, and checking or any other type gets thirdPartyLimit.
			if (getOriginSelector().getAccount().getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.LINE_OF_CREDIT)) {
				limits = helocLimit;
			} else if (getOriginSelector().getAccount().getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD)) {
				limits = cashAdvanceLimit;
			}
			(withinBankProcess = new MakeWithinBankSbaProcess(originSelector, destinationSelector, amountSelector, frequencySelector, phoneChangedRecently, limits, creditCardInfo)).onResume2();
			withinBankProcess.setCallback(this);
		}
		return withinBankProcess;
	}

	/**
	 * Reply to refreshDashboardAccounts: the new list is stored in the accounts manager and
	 * session first, then the listener receives the refreshed copy of each account equal to
	 * originAccount.
	 */
	private void onAccountsLoaded(DashboardAccountListOperation operation) {
		if (!operation.hasError()) {
			updateAccountList(operation.getAccountList());
			for (CompassAccount account : app.getAccountsManager().getAccountList().getAccountsList()) {
				if (originAccount.equals(account)) {
					creditInfoListener.onAccountUpdated(account);
				}
			}
		}
	}

	private void notifyOriginType(AccountSubprocess.OriginType originType) {
		if (flowController != null) {
			flowController.onOriginTypeSelected(originType);
		}
	}

	/**
	 * The origin's credit details are replaced only when the reply carries them; the listener
	 * receives whatever the origin holds afterwards, which may be the earlier value.
	 */
	private void onAccountMoreInfo(AccountMoreInfoOperation operation) {
		if (!operation.hasError()) {
			if (operation.getCreditMoreInfo() != null) {
				originAccount.setCreditMoreInfo(operation.getCreditMoreInfo());
			}
			creditInfoListener.onCreditMoreInfo(originAccount.getCreditMoreInfo());
		}
	}

	/**
	 * Applies a delivery-date reply in one of three ways: a pending business-info refresh, a
	 * restart after a from-account change, or the normal path.
	 */
	private void onDeliveryInfo(TransferDeliveryInfoOperation operation) {
		if (!operation.hasError()) {
			dateList = operation.getDeliveryInfoList();
			// Pending refresh: the list is attached to the selected destination (creating its
			// business-info holder if missing), pushed to the date form, and the pending flag is
			// cleared so later replies take the other paths.
			if (sessionManager.isBusinessInfoRefreshPending()) {
				if (getDestinationSelector().getSelectedAccount().getBusinessInfoForTransferAccount() == null) {
					TransferAccount.BusinessInfoForTransferAccount businessInfoForTransferAccount = new TransferAccount.BusinessInfoForTransferAccount();
					getDestinationSelector().getSelectedAccount().setBusinessInfoForTransferAccount(businessInfoForTransferAccount);
				}
				getDestinationSelector().getSelectedAccount().getBusinessInfoForTransferAccount().setDateList(dateList);

				if (getBusinessProcess() != null) {
					getBusinessProcess().setDateOptions(dateList);
				}
				// Setting the selected account to itself makes the destination selector run its
				// selection handling again with the new date list attached.
				getDestinationSelector().setSelectedAccount(destinationSelector.getSelectedAccount());
				destinationSelector.notifyAccountDetails(null, null, false, 0.0);

				sessionManager.setBusinessInfoRefreshPending(false);
			} else if (fromAccountFlag) {
				// Restart path: the form receives the list through setDateOptions rather than
				// updateDateOptions, the flag is cleared and the flow controller is told the flow
				// restarted.
				getBusinessProcess().setDateOptions(dateList);
				destinationSelector.notifyAccountDetails(null, null, false, 0.0);
				fromAccountFlag = false;
				notifyFlowRestarted();
			} else {
				destinationSelector.notifyAccountDetails(null, null, false, 0.0);
				getBusinessProcess().updateDateOptions(dateList);

				// A registered date listener takes the list; without one it is stored on the
				// selected destination, whose business info is requested before refreshFlow picks
				// a process.
				if (dateListener != null) {
					dateListener.onDeliveryInfo(dateList);
				} else if (destinationSelector != null && destinationSelector.getSelectedAccount() != null) {
					TransferAccount.BusinessInfoForTransferAccount businessInfoForTransferAccount = getDestinationSelector().getSelectedAccount().getBusinessInfoForTransferAccount();
					if (businessInfoForTransferAccount == null) {
						businessInfoForTransferAccount = new TransferAccount.BusinessInfoForTransferAccount();
					}

					businessInfoForTransferAccount.setDateList(dateList);
					getDestinationSelector().getSelectedAccount().setBusinessInfoForTransferAccount(businessInfoForTransferAccount);
					requestBusinessAccountInfo(getDestinationSelector().getSelectedAccount().getCompassAccount());
					refreshFlow();
				} else {
					notifyFlowUpdated();
				}
			}
		} else {
			alertHelper.showError(operation.getErrorMessage());
			// The date listener receives null on failure, so a caller waiting on the list is
			// released.
			if (dateListener != null) {
				dateListener.onDeliveryInfo(null);
			}
		}
	}

	/**
	 * Rebuilds the own, third party and external destination lists from the current to-association.
	 */
	private void refreshDestinationAccounts() {
		// Starts with fresh empty lists; own accounts are always added, the payee lists only when
		// the profile may manage transfer payees.
		TransferAccount originTransferAccount = getOriginSelector().getAccount();

		ownAccounts = new ArrayList<>();
		thirdPartyAccounts = new ArrayList<>();
		externalAccounts = new ArrayList<>();

		if (originTransferAccount != null) {
			TransferAccountAssociation association = getToAssociation();
			if (association != null) {
				getOriginSelector().assignOriginType(originType);
				if (association.getOwnAccountsList() != null) {
					ownAccounts.addAll(association.getOwnAccountsList());
				}

				if (canManageTransferPayees()) {
					if (association.getThirdPartyPayeesList() != null) {
						thirdPartyAccounts.addAll(association.getThirdPartyPayeesList());
					}

					if (association.getExternalDestinationAccountsList() != null) {
						externalAccounts.addAll(association.getExternalDestinationAccountsList());
					}

					if (association.getAchPayeesList() != null) {
						externalAccounts.addAll(association.getAchPayeesList());
					}

					if (association.getDomesticWirePayeesList() != null) {
						// Wire payees already present among the external or ACH entries (by
						// equals) are dropped before appending, so an entry listed in both groups
						// appears once; the other lists are appended without that check.
						List<TransferAccount> wireAccounts = new ArrayList<>(association.getDomesticWirePayeesList());
						wireAccounts.removeAll(externalAccounts);
						externalAccounts.addAll(wireAccounts);
					}
				}
			}
		}
		// clean existing data
		destinationSelector.setSelectedAccount(null);
		// Listeners are told about the cleared destination, limits and date options before any new
		// destination is chosen below.
		notifyFlowUpdated();
		getAmountSubprocess().setTransferLimits(null);
		getBusinessProcess().setDateOptions(null);

		// No destination chosen yet: a preset toAccount is reselected when an own account has the
		// same key number (case-insensitive) and is marked with the regular card screen type;
		// without one, only an internal origin marks the destination as chosen.
		if (!toAccountSelected) {
			if (getToAccount() != null) {
				for (TransferAccount transferAccount : getToAssociation().getOwnAccountsList()) {
					if (transferAccount.getCompassAccount().getKeyNumber().equalsIgnoreCase(getToAccount().getCompassAccount().getKeyNumber())) {
						destinationSelector.setOriginType(originType);
						TransferAccount toAccount = getToAccount();
						toAccount.getCompassAccount().setScreenType(InternalConstants.PaymentCategory.CREDIT_CARD_REGULAR);
						getDestinationSelector().setSelectedAccount(toAccount);
						toAccountSelected = true;
					}
				}
			} else {
				if (AccountSubprocess.OriginType.originType_Internal == originType) {
					toAccountSelected = true;
					destinationSelector.setOriginType(originType);
				} else {
					destinationSelector.setOriginType(originType);
				}
			}
		} else if (toAccountSelected && selectedDestinationId != null) {
			boolean isCustomer = destinationChannel.equals("BBVA Compass");
			boolean isThirdParty = destinationChannel.equals("THIRDPARTY");
			if (!isCustomer && !isThirdParty) {
				requestDeliveryInfo(selectedDestinationId, null, destinationChannel);
			} else {
				requestDeliveryInfo(selectedDestinationId, null, "BUSINESS_TRANSF_WITHIN");
			}
			if (isCustomer) {
				originTransferAccount.setAccountDestinationType(TransferDestinationSubprocess.DestinationType.destinationType_Internal);
			} else if (isThirdParty) {
				originTransferAccount.setAccountDestinationType(TransferDestinationSubprocess.DestinationType.destinationType_External);
			}
		} else {
			toAccountSelected = false;
			sessionManager.setBusinessInfoRefreshPending(false);
		}
	}

	private void loadAssociations() {
		// Empty association lists are turned into null, so later null checks also mean "none"; a
		// non-empty availableAccounts list also counts as a result.
		boolean hasResults;
		if (originAssociations != null && originAssociations.size() > 0) {
			hasResults = true;
		} else {
			originAssociations = null;
			hasResults = false;
		}

		if (externalOriginAssociations != null && externalOriginAssociations.size() > 0) {
			hasResults = true;
		} else {
			externalOriginAssociations = null;
		}

		if (availableAccounts != null && availableAccounts.size() > 0) {
			hasResults = true;
		}

		if (originAssociations != null || externalOriginAssociations != null || hasResults) {
			startEasyPtTracking();

			// Months are fetched first, then frequencies, then continueWithAccounts runs; each
			// dropdown reply in notificationPosted starts the next step, so session lists already
			// loaded skip straight ahead.
			if (sessionManager.getMonths().size() == 0) {
				requestMonthsDropdown();
			} else if (sessionManager.getFrequencies().size() == 0) {
				requestFrequencyDropdown();
			} else {
				continueWithAccounts();
			}
		} else {
			// Without any origin the error text depends on the customer type: "EU" and "SA" get
			// the dedicated message, every other or null type gets an empty text.
			String customerType = sessionManager.getUserProfile().getCustomerType();
			String errorMessage;
			if (customerType != null) {
				if (customerType.equals("EU") || customerType.equals("SA")) {
					errorMessage = getString(R.string.MAKE_BUSINESS_TRANSFER_NOT_ENOUGH_ACCOUNTS_SA_EU_ERROR);
				} else {
					errorMessage = "";
				}
			} else {
				errorMessage = "";
			}
			Spanned errorSpanned = HtmlUtils.fromHtml(errorMessage);
			alertHelper.showSpannedError(errorSpanned);
		}
	}

	private void onPopMoneyContactAdded(PopMoneyAddContactOperation operation) {
		// A reply without a usable payee id leaves no contact to select.
		if (!operation.hasError() && operation.getContact() == null) {
			return;
		}
		if (!operation.hasError()) {
			// The first token of the new contact becomes the contacts process's token and the
			// destination; a list without tokens makes get(0) throw IndexOutOfBoundsException.
			PopMoneyContactToken popMoneyContactToken = operation.getContact().getTokensList().get(0);
			getPopMoneyContactsProcess().setToken(popMoneyContactToken);

			// The association's contact list is copied, extended and set back, and only when the
			// contact is not already contained, so a repeated add leaves one entry.
			if (!getToAssociation().getPopMoneyAccountList().contains(operation.getContact())) {
				ArrayList<PopMoneyContact> updatedContactList = new ArrayList<>(getToAssociation().getPopMoneyAccountList());
				updatedContactList.add(operation.getContact());
				getToAssociation().setPopMoneyAccountList(updatedContactList);
			}

			getDestinationSelector().setSelectedAccount(new TransferAccount(popMoneyContactToken));
		} else {
			alertHelper.showError(operation.getErrorMessage());
		}
	}

	/**
	 * Attaches the mortgage and card details from the reply to the selected destination, then
	 * refreshes details and the flow; with no destination selected nothing changes.
	 */
	private void onBusinessAccountInfo(AccountInfoRequest operation) {
		if (operation != null) {
			BusinessTransferAccount.MortgageInfo mortgageInfo = operation.getMortgageInfo();
			BusinessTransferAccount.CreditCardInfo creditCardInfo = operation.getCreditCardInfo();

			TransferAccount account = destinationSelector.getSelectedAccount();
			if (account != null) {
				TransferAccount.BusinessInfoForTransferAccount businessInfoForTransferAccount = account.getBusinessInfoForTransferAccount();

				if (businessInfoForTransferAccount == null) {
					businessInfoForTransferAccount = new TransferAccount.BusinessInfoForTransferAccount();
					account.setBusinessInfoForTransferAccount(businessInfoForTransferAccount);
				}
				businessInfoForTransferAccount.setCreditCardInfo(creditCardInfo);
				businessInfoForTransferAccount.setMortgageInfo(mortgageInfo);
				account.setBusinessInfoForTransferAccount(businessInfoForTransferAccount);
				getDestinationSelector().notifyAccountDetails(null, null, false, 0.0);
				refreshFlow();
				loadingIndicator.hide();
			}
		}
	}

	/**
	 * The last external association whose key number equals pendingKeyNumber becomes the origin
	 * and switches the type to external; a null pendingKeyNumber never matches, because
	 * String.equals(null) is false.
	 */
	private void markExternalOrigin(ArrayList<TransferAccountAssociation> externalAssociations) {
		if (externalAssociations != null) {
			for (TransferAccountAssociation association : externalAssociations) {
				TransferAccount externalAccount = association.getTransferOriginAccount();
				if (externalAccount.getCompassAccount().getKeyNumber().equals(pendingKeyNumber)) {
					originType = AccountSubprocess.OriginType.originType_External;
					getOriginSelector().setAccount(externalAccount);
				}
			}
		}
	}

	/**
	 * Profile flag that gates the payee lists in refreshDestinationAccounts and is passed to both
	 * account selectors when they are built.
	 */
	private boolean canManageTransferPayees() {
		return sessionManager.getUserProfile().isCanManageTransferPayees();
	}

	private MakePopMoneyProcess getPopMoneyProcess() {
		// Built once with popMoneyLimit; it is the only flow for which onCancel issues a new OTP
		// challenge.
		if (popMoneyProcess == null && getOriginSelector() != null && getDestinationSelector() != null && getAmountSubprocess() != null && getBusinessProcess() != null) {
			(popMoneyProcess = new MakePopMoneyProcess(originSelector, destinationSelector, amountSelector, frequencySelector, phoneChangedRecently, popMoneyLimit)).onResume2();
			popMoneyProcess.setCallback(this);
		}
		return popMoneyProcess;
	}

	/**
	 * Turns the API progress indicator on only when it is off, so an indicator already showing is
	 * left alone; the reply is handled in the "ValidateCVVOperation" case.
	 */
	private void startValidateCvv(String cvv, String keyNumber) {
		ValidateCvvOperation operation = new ValidateCvvOperation(app, cvv, keyNumber);
		if (!apiClient.isShowingProgress()) {
			apiClient.setShowingProgress(true);
		}
		executeOperation(operation);
	}

	private MakeCardPaymentProcess2 getOwnCardPaymentProcess() {
		// This process also takes this object as its PaymentListener, so its autopay changes reach
		// onAutopayUpdated and then the completion listener.
		if (ownCardPaymentProcess == null && getOriginSelector() != null && getDestinationSelector() != null && getAmountSubprocess() != null && getBusinessProcess() != null) {
			(ownCardPaymentProcess = new MakeCardPaymentProcess2(originSelector, destinationSelector, amountSelector, frequencySelector, phoneChangedRecently)).onResume2();
			ownCardPaymentProcess.setCallback(this);
			ownCardPaymentProcess.setListener(this);
		}
		return ownCardPaymentProcess;
	}

	private MakeCardPaymentProcess getCardPaymentProcess() {
		if (cardPaymentProcess == null && getOriginSelector() != null && getDestinationSelector() != null && getAmountSubprocess() != null && getBusinessProcess() != null) {
			(cardPaymentProcess = new MakeCardPaymentProcess(getOriginSelector(), getDestinationSelector(), getAmountSubprocess(), frequencySelector, phoneChangedRecently)).onResume2();
			cardPaymentProcess.setCallback(this);
		}
		return cardPaymentProcess;
	}

	/**
	 * Every delivery-date request carries the current wire and ACH limits; the reply goes to
	 * onDeliveryInfo.
	 */
	private void requestDeliveryInfo(String keyNumber, Date date, String transferMethod) {
		executeOperation(new TransferDeliveryInfoOperation(app, date, transferMethod, keyNumber, wireLimit, achLimit));
	}

	/**
	 * Picks the concrete flow from the recipient types of origin and destination and, as a side
	 * effect, renames the date form and may start an autopay lookup or move the step.
	 */
	private BaseTransferProcess selectFlow(TransferAccount fromAccount, TransferAccount toAccount) {
		BaseTransferProcess selectedFlow = null;

		if (fromAccount != null && toAccount != null) {
			InternalConstants.TransferRecipientType fromType = fromAccount.getAccountType();
			InternalConstants.TransferRecipientType toType = toAccount.getAccountType();

			CompassAccount toCompassAccount = toAccount.getCompassAccount();

			// External origin: an external destination, or an own destination that is neither a
			// card nor on the regular card screen, uses the between-banks flow; a card destination
			// uses the card payment flow.
			if (fromType == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT) {
				if (toType == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT) {
					selectedFlow = getBetweenBanksProcess();
				} else if (toType == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT) {
					if (toCompassAccount.getAccountType() != CompassAccount.CompassAccountType.CREDIT_CARD && toCompassAccount.getScreenType() != InternalConstants.PaymentCategory.CREDIT_CARD_REGULAR) {
						if (toCompassAccount.getScreenType() == InternalConstants.PaymentCategory.CREDIT_CARD_FAST) {
							getBusinessProcess().setName(getString(R.string.DATE_FORM_PROCESS));
						}
						selectedFlow = getBetweenBanksProcess();
					} else {
						MakeCardPaymentProcess cardProcess = getCardPaymentProcess();
						selectedFlow = cardProcess;
						getBusinessProcess().setName(getString(R.string.DATE_FORM_PROCESS));
						// Autopay handling: with no accounts in the data store the autopay source
						// accounts are requested; with autopay enabled on the destination card the
						// form returns to the destination step and fetches autopay details;
						// otherwise the amount is cleared and the amount step is shown.
						if (app.getDataStore() != null && app.getDataStore().getAccounts() == null) {
							cardProcess.requestAutopayFrom();
						} else if (destinationSelector.getSelectedAccount() != null && destinationSelector.getSelectedAccount().getBusinessInfoForTransferAccount() != null
								&& destinationSelector.getSelectedAccount().getBusinessInfoForTransferAccount().getCreditCardInfo() != null
								&& destinationSelector.getSelectedAccount().getBusinessInfoForTransferAccount().getCreditCardInfo().isAutoPayOptionsAutoPayEnabled()) {
							setTransferStatus(TransferStatus.STATUS_TO);
							cardProcess.requestAutopayDetail();
						} else {
							amountSelector.setAmount(null);
							setTransferStatus(TransferStatus.STATUS_AMOUNT);
						}
					}
				}
			} else if (fromType == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT) {
				// Internal origin to own account: a credit card destination uses the own-card
				// payment flow with the same three-way autopay check, any other account uses the
				// within-bank flow.
				if (toType == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT) {
					if (toCompassAccount.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD) {
						MakeCardPaymentProcess2 ownCardProcess = getOwnCardPaymentProcess();
						selectedFlow = ownCardProcess;
						getBusinessProcess().setName(getString(R.string.DATE_FORM_PROCESS));
						if (app.getAutopayData() != null && app.getAutopayData().getFromAccounts() == null) {
							ownCardProcess.startAutopayFrom();
						} else if (destinationSelector.getSelectedAccount() != null && destinationSelector.getSelectedAccount().getBusinessInfoForTransferAccount() != null
								&& destinationSelector.getSelectedAccount().getBusinessInfoForTransferAccount().getCreditCardInfo() != null
								&& destinationSelector.getSelectedAccount().getBusinessInfoForTransferAccount().getCreditCardInfo().isAutoPayOptionsAutoPayEnabled()) {
							setTransferStatus(TransferStatus.STATUS_TO);
							ownCardProcess.startAutopayDetail();
						} else {
							amountSelector.setAmount(null);
							startAmountFlow();
						}
					} else {
						if (toCompassAccount.getScreenType() == InternalConstants.PaymentCategory.CREDIT_CARD_FAST) {
							getBusinessProcess().setName(getString(R.string.DATE_FORM_PROCESS));
						}
						selectedFlow = getWithinBankProcess();
					}
					// Runs after the card and non-card cases, so a checking or savings destination
					// always ends with the send-date title.
					if (toCompassAccount.getAccountType() == CompassAccount.CompassAccountType.CHECKING || toCompassAccount.getAccountType() == CompassAccount.CompassAccountType.SAVINGS) {
						getBusinessProcess().setName(getString(R.string.SEND_DATE_FORM_PROCESS));
					}
				} else if (toType == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT) {
					selectedFlow = getBetweenBanksProcess();
					getBusinessProcess().setName(getString(R.string.SEND_DATE_FORM_PROCESS));
				} else if (toType == InternalConstants.TransferRecipientType.TRANSFER_THIRD_PARTY) {
					selectedFlow = getWithinBankProcess();
				} else if (toType == InternalConstants.TransferRecipientType.TRANSFER_ACH) {
					selectedFlow = getAchProcess();
				} else if (toType == InternalConstants.TransferRecipientType.TRANSFER_DOMESTIC_WIRE) {
					selectedFlow = getWireProcess();
					getBusinessProcess().setName(getString(R.string.SEND_DATE_FORM_PROCESS));
				} else if (toType == InternalConstants.TransferRecipientType.GENERIC_POPMONEY_CONTACT_TOKEN) {
					selectedFlow = getPopMoneyProcess();
				} else if (toType == InternalConstants.TransferRecipientType.TRANSFER_ACH_WIRE) {
					selectedFlow = getAchWireProcess();
				}
			}
		} else {
			// With either end missing only the date form title is reset and null is returned.
			getBusinessProcess().setName(getString(R.string.SEND_DATE_FORM_PROCESS));
		}

		return selectedFlow;
	}

	private void requestFrequencyDropdown() {
		// Both dropdown requests store the operation in dropdownOperation; the dropdown id in the
		// reply tells the handler which list came back.
		executeOperation(dropdownOperation = new GenericDropdownOperation(app, "FREQUENCY"));
	}

	private void requestMonthsDropdown() {
		executeOperation(dropdownOperation = new GenericDropdownOperation(app, "MONTHS"));
	}

	private MakeWireProcess getWireProcess() {
		// Built once with wireLimit; getAchWireProcess can also choose it.
		if (wireProcess == null && getOriginSelector() != null && getDestinationSelector() != null && getAmountSubprocess() != null && getBusinessProcess() != null) {
			(wireProcess = new MakeWireProcess(originSelector, destinationSelector, amountSelector, frequencySelector, phoneChangedRecently, wireLimit)).onResume2();
			wireProcess.setCallback(this);
		}
		return wireProcess;
	}

	/**
	 * Used by the delayed steps in startAmountFlow; each hides the loader it shows.
	 */
	private void showDestinationStep() {
		loadingIndicator.hide();
		setTransferStatus(TransferStatus.STATUS_TO);
	}

	private void showAmountStep() {
		loadingIndicator.hide();
		setTransferStatus(TransferStatus.STATUS_AMOUNT);
	}

	private void startEasyPtTracking() {
		// Paired with trackEnd in resetAndStart; loadAssociations and onTrack start the same
		// tracking name.
		matTracker.trackStart("easypt");
	}

	private void notifyBankType(BankTypeField.BankType bankType) {
		if (flowController != null) {
			flowController.onBankTypeSelected(bankType);
		}
	}

	private void notifyFlowRestarted() {
		if (flowController != null) {
			flowController.onFlowRestarted();
		}
	}

	/**
	 * The screen type goes onto fromAccount's account only; without a fromAccount or its account
	 * the call changes nothing.
	 */
	private void setScreenType(InternalConstants.PaymentCategory paymentCategory) {
		if (getFromAccount() != null && getFromAccount().getCompassAccount() != null) {
			getFromAccount().getCompassAccount().setScreenType(paymentCategory);
		}
	}

	private void restoreSelectedDestination() {
		// The customer channel is compared exactly and "THIRDPARTY" case-insensitively; both
		// search third-party payees by payee account number.
		if (!StringUtils.isEmpty(destinationChannel) && (destinationChannel.equals("BBVA Compass") || destinationChannel.equalsIgnoreCase("THIRDPARTY"))) {
			if (thirdPartyAccounts != null && thirdPartyAccounts.size() > 0) {
				// The loops do not stop at a match, so with duplicate numbers the last matching
				// account stays selected.
				for (TransferAccount account : thirdPartyAccounts) {
					if (account != null && account.getTransferPayee() != null && account.getTransferPayee().getAccountNumber() != null &&
							account.getTransferPayee().getAccountNumber().equals(selectedDestinationId)) {
						getDestinationSelector().setSelectedAccount(account);
					}
				}
			}
		} else if (!StringUtils.isEmpty(destinationChannel) && (destinationChannel.equals("ACH") || destinationChannel.equals("WIRE") || destinationChannel.equals("ACH_WIRE"))) {
			if (externalAccounts != null && externalAccounts.size() > 0) {
				for (TransferAccount account : externalAccounts) {
					if (account != null && account.getTransferPayee() != null && account.getTransferPayee().getAccountNumber() != null &&
							account.getTransferPayee().getAccountNumber().equals(selectedDestinationId)) {
						getDestinationSelector().setSelectedAccount(account);
					}
				}
			}
		} else if (!StringUtils.isEmpty(destinationChannel) && destinationChannel.equals("POPMONEY") && getToAssociation().getPopMoneyAccountList() != null) {
			for (PopMoneyContact contact : getToAssociation().getPopMoneyAccountList()) {
				// The stored id is parsed as a long contact id, so a non-numeric id makes
				// Long.parseLong throw NumberFormatException; the match's first token is linked
				// back to its contact before selection.
				if (contact != null && contact.getContactId() == Long.parseLong(selectedDestinationId)) {
					PopMoneyContactToken token = contact.getTokensList().get(0);
					token.setAssociatedContact(contact);
					getDestinationSelector().setSelectedAccount(new TransferAccount(token));
				}
			}
		}
	}

	private void setWarningMessage(String warningMessage) {
		this.warningMessage = warningMessage;
	}

	/**
	 * Selects the last own account whose last four digits match, then always clears the digits so
	 * the match is tried only once.
	 */
	private void restoreAccountByLastFour() {
		if (ownAccounts != null && ownAccounts.size() > 0) {
			for (TransferAccount account : ownAccounts) {
				if (account != null && account.getCompassAccount() != null && account.getCompassAccount().getAccountLastFour() != null &&
						account.getCompassAccount().getAccountLastFour().equals(lastFourDigits)) {
					getDestinationSelector().setSelectedAccount(account);
				}
			}
		}
		lastFourDigits = null;
	}

	private void loadAvailableAccounts() {
		// The accounts manager receives a one-element list with the current to-association and
		// returns the origin accounts for it, which are wrapped as transfer accounts.
		ArrayList<TransferAccountAssociation> associations = new ArrayList<>();
		associations.add(toAssociation);

		ArrayList<CompassAccount> availableAccountsForTransact = app.getAccountsManager().getTransferOriginAccounts(associations);
		ArrayList<TransferAccount> transferAccounts = new ArrayList<>();
		for (CompassAccount compassAccount : availableAccountsForTransact) {
			transferAccounts.add(new TransferAccount(compassAccount));
		}
		availableAccounts = new ArrayList<>(transferAccounts);
	}

	private void clearToAssociation() {
		// The association is cleared only when a flow controller is attached, so after onPause the
		// call leaves it in place.
		if (flowController != null) {
			toAssociation = null;
			flowController.onToAssociationCleared();
		}
	}

	// Holidays must be loaded before an origin can be preselected
	private void continueWithAccounts() {
		// && binds tighter than ||, so this reads (holidays loaded and not empty) or
		// holidaysRequested.
		if (sessionManager.getHolidays() != null && sessionManager.getHolidays().size() > 0 || holidaysRequested) {
			// Only when exactly one internal origin exists and no external one (or the reverse,
			// below) is the origin preselected, and only for a supported origin type or with
			// autoSelectOrigin.
			if (originAssociations != null && originAssociations.size() == 1 && (externalOriginAssociations == null || externalOriginAssociations.size() == 0)) {
				if (hasSupportedOriginType()) {
					getOriginSelector().setAccount(originAssociations.get(0).getTransferOriginAccount());
					// With a preset fromAccount it also becomes the destination, with the origin
					// type matching the branch.
					if (hasFromAccount()) {
						getDestinationSelector().setOriginType(AccountSubprocess.OriginType.originType_Internal);
						getDestinationSelector().setSelectedAccount(getFromAccount());
					}
				} else if (autoSelectOrigin) {
					getOriginSelector().setAccount(originAssociations.get(0).getTransferOriginAccount());
				}
			} else if (externalOriginAssociations != null && externalOriginAssociations.size() == 1 && (originAssociations == null || originAssociations.size() == 0)) {
				if (hasSupportedOriginType()) {
					getOriginSelector().setAccount(externalOriginAssociations.get(0).getTransferOriginAccount());
					if (hasFromAccount()) {
						getDestinationSelector().setOriginType(AccountSubprocess.OriginType.originType_External);
						getDestinationSelector().setSelectedAccount(getFromAccount());
					}
				} else if (autoSelectOrigin) {
					getOriginSelector().setAccount(externalOriginAssociations.get(0).getTransferOriginAccount());
				}
			}

			if (readyListener != null) {
				readyListener.onReady();
			}
			// Destinations are requested once per load, and never here for card, line-of-credit,
			// mortgage or loan destinations, which are filled from fromAccount instead.
			if (originSelected && !toAccountLoaded && !isDestinationCreditCard() && !isDestinationLineOfCredit() && !isDestinationMortgage() && !isDestinationLoan()) {
				requestToAccountInfo();
			}
		} else {
			// Holidays are loaded first; onHolidaysLoaded calls this method again, and the flag
			// set here lets that second call go on.
			holidaysRequested = true;
			(holidaysProcess = new HolidaysProcess()).setListener(this);
			holidaysProcess.onResume2();
		}
	}

	private void loadPopMoneyContacts() {
		// The contacts process is created once, and only after a to-association exists; resetData
		// drops it so the next load rebuilds it.
		if (popMoneyContactsProcess == null && toAssociation != null) {
			(popMoneyContactsProcess = new PopMoneyContactsListProcess(this)).onResume2();
			ArrayList<PopMoneyContact> contactList = toAssociation.getPopMoneyAccountList();
			popMoneyContactsProcess.setAllContacts(contactList);
		}
	}

	@Override
	public boolean checkAllValid() {
		// The base check runs first; the current process's own validation is consulted only when
		// that passes.
		boolean allValid = super.checkAllValid();
		if (allValid) {
			if (currentProcess != null) {
				allValid = currentProcess.validateTransfer();
			}
		}
		return allValid;
	}

	public boolean isCreditCardOrigin() {
		// Reads the origin selector field directly, so it must already have been built.
		TransferAccount account = originSelector.getAccount();
		return account != null && account.getCompassAccount() != null && account.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD);
	}

	protected void notifyFlowUpdated() {
		if (flowController != null) {
			flowController.onFlowUpdated();
		}
	}

	public boolean isVisaOrigin() {
		TransferAccount account = originSelector.getAccount();
		// Compares the card provider case-insensitively with the string shown.
		return account != null && account.getCompassAccount() != null && account.getCompassAccount().getCardProvider().equalsIgnoreCase("VISA");
	}

	public void addPopMoneyContact(PopMoneyContactToken popMoneyContactToken) {
		// The contact's first and last name come from the token's associated contact; the reply
		// goes to onPopMoneyContactAdded.
		String firstName = popMoneyContactToken.getAssociatedContact().getFirstName();
		String lastName = popMoneyContactToken.getAssociatedContact().getLastName();
		ArrayList<PopMoneyContactToken> tokenList = new ArrayList<>(Collections.singletonList(popMoneyContactToken));
		executeOperation(new PopMoneyAddContactOperation(app, firstName, lastName, tokenList));
	}

	public boolean isShowPopMoneyFlag() {
		return showPopMoneyFlag;
	}

	/**
	 * Errors reported by subprocesses are shown only while a flow controller is attached.
	 */
	@Override
	public void onError(String content, String title) {
		if (flowController != null) {
			flowController.showError(content, title);
		}
	}

	/**
	 * Built once; its account type comes from the origin type when set, otherwise from the
	 * destination type, together with the direct-payment flag, the same order used by the other
	 * three getters.
	 */
	public TransferSubprocess getAmountSubprocess() {
		if (amountSelector == null) {
			TransferSubprocess subprocess = new TransferSubprocess(
					getString(R.string.AMOUNT_FORM),
					false,
					this,
					getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AMOUNT_NOT_SELECTED_ERROR),
					getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_AMOUNT_EXCEEDS_LIMITS_ERROR),
					getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_LESS_THAN_MIN_AMOUNT_ERROR),
					getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AMOUNT_DAILY_LIMIT_ERROR),
					getString(R.string.MAKE_INTERNATIONAL_TRANSFER_AVAILABLE_CREDIT_ERROR),
					getString(R.string.AMOUNT_EXCEEDS_LIMIT_ERROR_MESSAGE),
					getString(R.string.AMOUNT_EXCEEDS_AVAILABLE_CREDIT_ERROR_MESSAGE),
					getString(R.string.NEGATIVE_BALANCE_ERROR_MESSAGE)
			);
			amountSelector = subprocess;
			subprocess.state = InputUnitSubprocess.SubprocessState.ACTIVE;
			subprocess.setSecondaryListener(this);
			if (hasOriginAccountType()) {
				amountSelector.assignAccountType(originAccountType, isDirectPayment());
			} else if (hasDestinationAccountType()) {
				amountSelector.assignAccountType(destinationAccountType, isDirectPayment());
			}
		}
		return amountSelector;
	}

	/**
	 * True only after the deep-link section was consumed, for a card or line-of-credit origin with
	 * more than one origin association; e.g. two associations give true, one gives false.
	 */
	public boolean hasMultipleCreditOrigins() {
		boolean isCardOrLoan = isOriginCreditCard() || isOriginLineOfCredit();
		boolean result = false;
		if (DeepLinkHandler.isSectionConsumed() && isCardOrLoan) {
			if (originAssociations != null && originAssociations.size() > 1) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Only a credit card origin triggers validation, at three digits for the provider isVisaOrigin
	 * checks and at four for any card; so that provider validates at 3 or 4 digits, while another
	 * provider with 3 digits sends nothing.
	 */
	@Override
	public void onCvvChanged() {
		if (originSelector != null) {
			String cvvNumber = originSelector.getCvv();
			String keyNumber = originSelector.getAccount().getCompassAccount().getKeyNumber();
			if (isCreditCardOrigin()) {
				if (isVisaOrigin() && cvvNumber.length() == 3) {
					startValidateCvv(cvvNumber, keyNumber);
				} else if (cvvNumber.length() == 4) {
					startValidateCvv(cvvNumber, keyNumber);
				}
			}
		}
	}

	/**
	 * Stores the list in the accounts manager and in the session; a null list or missing manager
	 * changes nothing.
	 */
	public void updateAccountList(CompassAccountList accountList) {
		if (accountList != null && app.getAccountsManager() != null) {
			app.getAccountsManager().setAccountList(accountList);
			sessionManager.setDashboardAccounts(accountList.getAccountsList());
		}
	}

	/**
	 * Clears the processing flag so isSubmitPending turns false, then tells the screen to finish.
	 */
	@Override
	public void onComplete() {
		currentProcess.setProcessing(false);
		notifyScreenFinished();
	}

	/**
	 * Only a cancel from the contact-token flow asks for a new OTP challenge to the session's OTP
	 * destination and forwards a refresh to the flow controller.
	 */
	@Override
	public void onCancel() {
		if (currentProcess instanceof MakePopMoneyProcess) {
			setChallenge(new OTPRequestChallenge(sessionManager.getOtpDestination(), ""));
			refreshOtp();
		}
	}

	/**
	 * Same test as hasMultipleCreditOrigins but keyed on a card or loan destination; it still
	 * counts origin associations.
	 */
	public boolean hasMultipleOriginsForCardOrLoan() {
		boolean isCardOrLoan = isDestinationCreditCard() || isDestinationLoan();
		boolean result = false;
		if (DeepLinkHandler.isSectionConsumed() && isCardOrLoan) {
			if (originAssociations != null && originAssociations.size() > 1) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * The to-info reply reads toAccountSelected, selectedDestinationId and destinationChannel,
	 * which restoreSelectedDestination then uses to reselect this destination.
	 */
	public void startFlowWithDestination(String destination, String channel) {
		requestToAccountInfo();
		toAccountSelected = true;
		selectedDestinationId = destination;
		destinationChannel = channel;
		TransferAccount originTransferAccount = getOriginSelector().getAccount();
		// With an origin present, the customer channel marks it for internal destinations and
		// "THIRDPARTY" for external ones; other channels leave it unchanged.
		boolean isCustomer = originTransferAccount != null && destinationChannel.equals("BBVA Compass");
		boolean isThirdParty = originTransferAccount != null && destinationChannel.equals("THIRDPARTY");
		if (isCustomer) {
			originTransferAccount.setAccountDestinationType(TransferDestinationSubprocess.DestinationType.destinationType_Internal);
		} else if (isThirdParty) {
			originTransferAccount.setAccountDestinationType(TransferDestinationSubprocess.DestinationType.destinationType_External);
		}
	}

	public void refreshFlow() {
		TransferAccount originTransferAccount = getOriginSelector().getAccount();
		TransferAccount destinationAccount = destinationSelector.getSelectedAccount();

		// An ACH-or-wire destination makes the amount step require and show a fee before a flow is
		// chosen.
		if (destinationAccount != null && destinationAccount.getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_ACH_WIRE) {
			amountSelector.setFeeRequired(true);
			amountSelector.showFeeInfo();
		}
		getAmountSubprocess().setTransferLimits(null);
		// A found process becomes current, gets this object as parent and starts from its initial
		// state; without one the limits and the date form's options and frequency are cleared.
		BaseTransferProcess process = selectFlow(originTransferAccount, destinationAccount);
		if (process != null) {
			currentProcess = process;
			process.setParentProcess(this);
			currentProcess.resetState();
		} else {
			currentProcess = null;
			getAmountSubprocess().setTransferLimits(null);
			getAmountSubprocess().setTransferLimits(null);
			getBusinessProcess().setDateOptions(null);
			getBusinessProcess().setFrequency(null);
		}
		notifyFlowUpdated();
	}

	@Override
	public void onOtpRequired(boolean expired) {
		// An OTP need is passed to the screen listener through forwardToggle and
		// forwardScreenToggle.
		forwardToggle(expired);
	}

	/**
	 * Counts destination associations rather than origins: true after the deep-link section for a
	 * card, loan or mortgage destination with more than one association.
	 */
	public boolean hasMultipleDestinationsForCredit() {
		boolean isGroupType = isDestinationCreditCard() || isDestinationLoan() || isDestinationMortgage();
		boolean result = false;
		if (DeepLinkHandler.isSectionConsumed() && isGroupType) {
			if (toAssociations != null && toAssociations.size() > 1) {
				result = true;
			}
		}
		return result;
	}

	public void selectOriginByKeyNumber(String keyNumber, String channel) {
		// The origin-info reply sees pendingKeyLookup, runs the eligibility path and then marks
		// the external origin with this key.
		pendingKeyLookup = true;
		pendingKeyNumber = keyNumber;
		requestFromAccountInfo();
	}

	@Override
	public void onNext() {
		// The status is set directly, without updateStatusView, so the subprocess states change on
		// the next buildItems or status change.
		notifyFlowRestarted();
		transferStatus = TransferStatus.STATUS_FROM;
	}

	/**
	 * True for card, line of credit, savings, checking, money market and CD origins; a null origin
	 * type gives false.
	 */
	public boolean hasSupportedOriginType() {
		return isOriginCreditCard() || isOriginLineOfCredit() || isOriginSavings() || isOriginChecking() || isOriginMoneyMarket() || isOriginCd();
	}

	void startAmountFlow() {
		// Outside direct payment, with the amount flow inactive and an end missing, the amount
		// step is shown at once; otherwise the loader shows and the destination step appears after
		// 1.5 s and the amount step after 3 s.
		if (!directPayment && !isAmountFlowActive() && (originSelector.getAccount() == null || destinationSelector.getSelectedAccount() == null)) {
			setTransferStatus(TransferStatus.STATUS_AMOUNT);
		} else {
			// The no-argument Handler posts to the calling thread's Looper, so this must run on a
			// thread that has one, such as the main thread.
			new Handler().postDelayed(() -> showDestinationStep(), 1500L);
			loadingIndicator.show();
			new Handler().postDelayed(() -> showAmountStep(), 3000L);
		}
	}

	public boolean isOriginCd() {
		return CompassAccount.CompassAccountType.CD == originAccountType;
	}

	public void requestOptions(OptionsSelectorFragment.OptionsConfig config) {
		if (flowController != null) {
			flowController.showOptions(config);
		}
	}

	public boolean isOriginFlagSet() {
		return originFlag;
	}

	public AccountSubprocess getOriginSelector() {
		// Built once; the not-enough-origin error text and the payee flag are fixed when it is
		// created.
		if (originSelector == null) {
			String invalidOrigin = getString(R.string.MAKE_INTERNAL_TRANSFER_NOT_ENOUGH_ORIGIN_ACCOUNTS_ERROR);
			AccountSubprocess subprocess = new AccountSubprocess(getString(R.string.FROM),
					false,
					this,
					getString(R.string.MAKE_INTERNATIONAL_TRANSFER_MUST_SELECT_ORIGIN_ACCOUNT),
					invalidOrigin,
					getString(R.string.SELECT_ACCOUNT), getString(R.string.SELECT_ACCOUNT),
					canManageTransferPayees(), getString(R.string.NO_CVV_ERROR_MESSAGE),
					getString(R.string.INVALID_CVV_ERROR_MESSAGE));
			originSelector = subprocess;
			subprocess.state = InputUnitSubprocess.SubprocessState.ACTIVE;
			subprocess.setViewListener(this);
			if (hasOriginAccountType()) {
				originSelector.assignAccountType(originAccountType, isDirectPayment());
			} else if (hasDestinationAccountType()) {
				originSelector.assignAccountType(destinationAccountType, isDirectPayment());
			}
		}
		return originSelector;
	}

	/**
	 * Each status confirms the steps before it and leaves the rest active, then highlights its own
	 * step; e.g. STATUS_AMOUNT confirms origin and destination and highlights the amount step.
	 */
	public void updateStatusView() {
		switch (transferStatus) {
			case STATUS_FROM:
				getOriginSelector().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
				getDestinationSelector().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
				getAmountSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
				getBusinessProcess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
				notifyItemSelected(originSelector);
				// Only the origin step also updates the label inherited from the base class.
				label = originSelector.getName();
				break;
			case STATUS_TO:
				getOriginSelector().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
				getDestinationSelector().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
				getAmountSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
				getBusinessProcess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
				notifyItemSelected(destinationSelector);
				break;
			case STATUS_AMOUNT:
				getOriginSelector().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
				getDestinationSelector().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
				getAmountSubprocess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
				getBusinessProcess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
				notifyItemSelected(amountSelector);
				break;
			case STATUS_DATE:
				getOriginSelector().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
				getDestinationSelector().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
				getAmountSubprocess().setState(InputUnitSubprocess.SubprocessState.CONFIRMED);
				getBusinessProcess().setState(InputUnitSubprocess.SubprocessState.ACTIVE);
				notifyItemSelected(frequencySelector);
				break;
			default:
				break;
		}
	}

	public void onPopMoneyContactsChanged(PopMoneyContactsListProcess process) {
		// Changes from any other contacts process instance are ignored; a null token leaves the
		// destination as it was.
		if (process == popMoneyContactsProcess) {
			PopMoneyContactToken token = popMoneyContactsProcess.getToken();
			if (token != null) {
				destinationSelector.setSelectedAccount(new TransferAccount(token));
			}
		}
	}

	public void setTransferStatus(TransferStatus newStatus) {
		// Every status change goes through updateStatusView, unlike the direct assignments in
		// onNext and resetAndStart.
		transferStatus = newStatus;
		updateStatusView();
	}

	public boolean isOriginChecking() {
		return CompassAccount.CompassAccountType.CHECKING == originAccountType;
	}

	public boolean isOriginCreditCard() {
		return CompassAccount.CompassAccountType.CREDIT_CARD == originAccountType;
	}

	public void requestDeliveryInfoFor(TransferAccount tacct) {
		String keyNumber;
		// The key comes from the account's routing-based number; payees without an account fall
		// back to the payee account number below.
		if (tacct.getCompassAccount() != null) {
			keyNumber = tacct.getCompassAccount().geNumberFromRouting();
		} else {
			keyNumber = null;
		}

		String transferMethod;
		// Within-bank when both ends are internal or in loan payment mode; an external origin uses
		// "EXT_REGULAR_PRINCIPAL_PAYMENT" for loan and mortgage destinations and
		// "TRANSFER_FROM_EXTERNAL" otherwise; any other case leaves the method for the payee type.
		if (!isInternalToInternal() && !loanPaymentMode) {
			if (isExternalOrigin()) {
				if (tacct.getCompassAccount() != null && (tacct.getCompassAccount().getAccountType() == CompassAccount.CompassAccountType.LOAN
						|| tacct.getCompassAccount().getAccountType() == CompassAccount.CompassAccountType.MORTGAGE)) {
					transferMethod = "EXT_REGULAR_PRINCIPAL_PAYMENT";
				} else {
					transferMethod = "TRANSFER_FROM_EXTERNAL";
				}
			} else {
				transferMethod = null;
			}
		} else {
			transferMethod = "BUSINESS_TRANSF_WITHIN";
		}

		if (keyNumber == null && tacct.getTransferPayee() != null) {
			keyNumber = tacct.getTransferPayee().getAccountNumber();
			if (transferMethod == null) {
				// The payee type's string chooses the method: ACH_WIRE stays as is, other names
				// containing "WIRE" become WIRE, names containing "A2A" become A2A, and any other
				// name is sent unchanged.
				InternalConstants.TransferMethod payeeType = tacct.getTransferPayee().getPayeeType();
				transferMethod = "" + payeeType;
				if (payeeType.equals(InternalConstants.TransferMethod.ACH_WIRE)) {
					transferMethod = InternalConstants.TransferMethod.ACH_WIRE.toString();
				} else if (transferMethod.contains("WIRE")) {
					transferMethod = InternalConstants.TransferMethod.WIRE.toString();
				} else if (transferMethod.contains("A2A")) {
					transferMethod = InternalConstants.TransferMethod.A2A.toString();
				}
			}
		}

		requestDeliveryInfo(keyNumber, null, transferMethod);
	}

	public boolean isExternalOrigin() {
		return originType != null && originType.code == 1;
	}

	public boolean isDirectPayment() {
		return directPayment;
	}

	/**
	 * An external origin fetches business info every time; otherwise a repeat of the last key only
	 * reruns refreshFlow, and a new key is remembered before fetching.
	 */
	public void requestBusinessAccountInfo(CompassAccount account) {
		if (account != null) {
			if (originSelector != null) {
				AccountSubprocess.OriginType selectorOriginType = originSelector.originType;
				if (selectorOriginType != null && selectorOriginType.code == 1) {
					loadingIndicator.show();
					// The reply goes to onBusinessAccountInfo, which also calls refreshFlow and
					// hides the loader shown here.
					executeOperationWithFlag(new AccountInfoRequest(app, account.getKeyNumber()), true);
					return;
				}
			}
			if (lastKeyNumber != null && lastKeyNumber.equals(account.getKeyNumber())) {
				refreshFlow();
			} else {
				loadingIndicator.show();
				lastKeyNumber = account.getKeyNumber();
				executeOperationWithFlag(new AccountInfoRequest(app, account.getKeyNumber()), true);
			}
		}
	}

	@Override
	public ArrayList<InputUnitSubprocess> buildItems() {
		// A pending amount activation is applied before the states are set, so a rebuilt form can
		// reopen on the amount step.
		resetStatusIfAmount();
		// The order of this list is the on-screen step order that updateStatusView refers to.
		ArrayList<InputUnitSubprocess> lista = new ArrayList<>();
		lista.add(getOriginSelector());
		lista.add(getDestinationSelector());
		lista.add(getAmountSubprocess());
		lista.add(getBusinessProcess());
		updateStatusView();
		return lista;
	}

	public void requestFrequencyDates() {
		// Assumes the date form is a BusinessTransferForm; a non-numeric effective input makes
		// Integer.parseInt throw NumberFormatException before any request is sent.
		String frequency = ((BusinessTransferForm) frequencySelector).getCurrentFrequency().getCode();
		Date startDate = ((BusinessTransferForm) frequencySelector).getSelectedDate();
		boolean noEndDate = ((BusinessTransferForm) frequencySelector).isRepeating();
		String endType = ((BusinessTransferForm) frequencySelector).getNumberText();
		int number = Integer.parseInt(((BusinessTransferForm) frequencySelector).getEffectiveInput());
		// The transfer method is fixed to "BWITHIN"; the reply's count and dates are applied back
		// to the form in the "BusinessTransferFrequencyDatesSBAOperation" case.
		executeOperation(frequencyDatesInfo = new BusinessTransferFrequencyDatesSbaOperation(app, "BWITHIN", frequency, startDate, noEndDate,
				endType, number));
	}

	public boolean isOriginLineOfCredit() {
		return CompassAccount.CompassAccountType.LINE_OF_CREDIT == originAccountType;
	}

	@Override
	public void onDateReset() {
		// Unlike onDateCleared this call does not check for an attached flow controller.
		flowController.dismiss();
	}

	public boolean isOriginMoneyMarket() {
		return CompassAccount.CompassAccountType.MONEY_MARKET == originAccountType;
	}

	public BusinessTransferForm getBusinessProcess() {
		// Rebuilt when the field is null or not a BusinessTransferForm, or when frequencyReload is
		// set after a new frequency list arrived, so the form always holds the session's current
		// months and frequencies.
		if (!(frequencySelector instanceof BusinessTransferForm) || frequencyReload) {
			((BusinessTransferForm) (frequencySelector = new BusinessTransferForm(getString(R.string.SEND_DATE_FORM_PROCESS),
					false,
					this,
					getString(R.string.MAKE_BUSINESS_TRANSFER_MUST_SELECT_DATE),
					getString(R.string.MAKE_BUSINESS_TRANSFER_ERROR_NO_NUMBER_OF_TRANSACTIONS_SELECTED),
					getString(R.string.MAKE_BILL_PAYMENT_PROCESS_MUST_SELECT_FREQUENCY),
					getString(R.string.NUMBER_TRANSACTIONS_GREATER_THAN_ONE_ERROR),
					getString(R.string.NUMBER_TRANSACTIONS_LESS_THAN_NINEHUNDRED_ERROR),
					sessionManager.getMonths(),
					sessionManager.getFrequencies()))).setDateListener(this);
			frequencySelector.state = InputUnitSubprocess.SubprocessState.ACTIVE;
			((BusinessTransferForm) frequencySelector).setLoaded(true);
			if (hasOriginAccountType()) {
				frequencySelector.assignAccountType(originAccountType, isDirectPayment());
			} else if (hasDestinationAccountType()) {
				frequencySelector.assignAccountType(destinationAccountType, isDirectPayment());
			}
			// Clearing the flag here makes later calls return the same form until the next
			// frequency reply.
			frequencyReload = false;
		}
		return (BusinessTransferForm) frequencySelector;
	}

	public boolean isOriginDepositAccount() {
		return isOriginSavings() || isOriginChecking() || isOriginMoneyMarket() || isOriginCd();
	}

	public void setLastKeyNumber(String lastKeyNumber) {
		this.lastKeyNumber = lastKeyNumber;
	}

	public TransferDestinationSubprocess getDestinationSelector() {
		if (destinationSelector == null) {
			// Both origin-empty messages are formatted with the user's name when the selector is
			// built.
			String noOriginError = StringUtils.formatWithUserName(getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_ORIGIN_EMPTY_FOR_INTERNAL));
			String noOriginFromError = StringUtils.formatWithUserName(getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_ORIGIN_EMPTY_FOR_EXTERNAL));

			TransferDestinationSubprocess subprocess = new TransferDestinationSubprocess(getString(R.string.TO_ACCOUNT),
					false,
					this,
					getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_ORIGIN_EMPTY),
					getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_DESTINATION_ACCOUNT_NOT_SELECTED_ERROR),
					noOriginError,
					noOriginFromError,
					getString(R.string.MAKE_DOMESTIC_TRANSFER_PROCESS_ORIGIN_EMPTY_FOR_POPMONEY),
					getString(R.string.SELECT_ACCOUNT),
					getString(R.string.SELECT_ACCOUNT),
					getString(R.string.MAKE_INTERNATIONAL_TRANSFER_CHOOSE_POPMONEY_ACCOUNT_TITLE),
					canManageTransferPayees());
			destinationSelector = subprocess;
			subprocess.state = InputUnitSubprocess.SubprocessState.ACTIVE;
			subprocess.setSubprocessListener(this);
			if (hasOriginAccountType()) {
				destinationSelector.assignAccountType(originAccountType, isDirectPayment());
			} else if (hasDestinationAccountType()) {
				destinationSelector.assignAccountType(destinationAccountType, isDirectPayment());
			}
		}
		return destinationSelector;
	}

	public boolean isOriginSavings() {
		return CompassAccount.CompassAccountType.SAVINGS == originAccountType;
	}

	public void resetStatusIfAmount() {
		// Pending activation is a one-shot request from the amount step: it moves the status to
		// the amount step once and is then cleared.
		if (amountSelector != null && amountSelector.isPendingActivation()) {
			transferStatus = TransferStatus.STATUS_AMOUNT;
			amountSelector.setPendingActivation(false);
		}
	}

	public boolean isInternalToInternal() {
		if (originType != null) {
			// True only when both types are set and both codes are 0; a null type on either side
			// gives false.
			if (destinationType != null && originType.code == 0 && destinationType.code == 0) {
				return true;
			}
		}
		return false;
	}

	public void setCompletionListener(ProcessCompletionListener completionListener) {
		this.completionListener = completionListener;
	}

	@Override
	protected void injectDependencies(AppComponent2 appComponent) {
		appComponent.inject2(this);
	}

	public TransferSubprocess getAmountSelector() {
		return amountSelector;
	}

	public boolean isAmountFlowActive() {
		return amountFlowActive;
	}

	public ArrayList<TransferAccount> getAvailableAccounts() {
		return availableAccounts;
	}

	public boolean isAutoSelectOrigin() {
		return autoSelectOrigin;
	}

	public void setEligibilityCheckSkipped(boolean eligibilityCheckSkipped) {
		this.eligibilityCheckSkipped = eligibilityCheckSkipped;
	}

	public ArrayList<TransferAccountAssociation> getExternalOriginAssociations() {
		return externalOriginAssociations;
	}

	public boolean isKnownDestinationType() {
		return isDestinationSavings()
				|| isDestinationChecking()
				|| isDestinationIra()
				|| isDestinationCd()
				|| isDestinationMoneyMarket()
				|| isDestinationCreditCard()
				|| isDestinationLineOfCredit()
				|| isDestinationMortgage()
				|| isDestinationLoan();
	}

	public void setShowPopMoneyFlag(boolean showPopMoneyFlag) {
		this.showPopMoneyFlag = showPopMoneyFlag;
	}

	public ArrayList<TransferAccountAssociation> getOriginAssociations() {
		return originAssociations;
	}

	public void setSelectedToAccount(TransferAccount account) {
		toAccount = account;
		// Also stores toAccount, which refreshDestinationAccounts matches by key number on the
		// next reload.
		if (getDestinationSelector() != null) {
			getDestinationSelector().setSelectedAccount(account);
		}
	}

	@Override
	public void onDateCleared() {
		if (flowController != null) {
			flowController.dismiss();
		}
	}

	@Override
	public void onValidationRequested() {
		alertHelper.showError(getString(R.string.INVALID_CVV_ERROR_MESSAGE));
	}

	public ArrayList<TransferAccount> getOwnAccounts() {
		return ownAccounts;
	}

	public boolean isDestinationCd() {
		return CompassAccount.CompassAccountType.CD == destinationAccountType;
	}

	public void setSelectedAmount(double amount) {
		selectedAmount = amount;
	}

	@Override
	public void onCleared() {
		// In direct payment mode the destination type survives the clear, because the destination
		// is refilled from fromAccount.
		if (!directPayment) {
			destinationType = null;
		}
		getDestinationSelector().notifyAccountDetails(null, null, false, 0.0);
		getBusinessProcess().selectAccount(null);

		if (!isDestinationCreditCard() && !isDestinationLineOfCredit() && !isDestinationMortgage() && !isDestinationLoan()) {
			requestToAccountInfo();
		} else {
			getDestinationSelector().setSelectedAccount(getFromAccount());
			// In loan payment mode the reselected account's business info is fetched, and with the
			// amount flow active a non-card destination goes on to the amount step, typed as
			// internal when fromAccount is an own account.
			if (loanPaymentMode && getDestinationSelector().getSelectedAccount() != null) {
				requestBusinessAccountInfo(getDestinationSelector().getSelectedAccount().getCompassAccount());
			}

			if (getDestinationSelector().getSelectedAccount() != null && !isDestinationCreditCard() && loanPaymentMode && amountFlowActive) {
				if (getFromAccount().getAccountType().equals(InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT)) {
					originSelector.assignOriginType(originType);
					setDestinationType(TransferDestinationSubprocess.DestinationType.destinationType_Internal);
				}
				startAmountFlow();
				getBusinessProcess().selectAccount(null);
			}
		}
	}

	public void onInfoRequested() {
		flowController.showInfo();
	}

	@Override
	public void onPause() {
		super.onPause();

		// Listeners and the flow controller are dropped so no callback reaches a paused screen;
		// the owner must set them again after resuming.
		if (readyListener != null) {
			readyListener = null;
		}
		if (refreshListener != null) {
			refreshListener = null;
		}
		if (flowController != null) {
			flowController = null;
		}
		// Only the dashboard, ACH, wire, between-banks and within-bank processes are paused here,
		// each only if created.
		if (dashboardProcess != null) {
			dashboardProcess.onPause();
		}
		if (achProcess != null) {
			achProcess.onPause();
		}
		if (wireProcess != null) {
			wireProcess.onPause();
		}
		if (betweenBanksProcess != null) {
			betweenBanksProcess.onPause();
		}
		if (withinBankProcess != null) {
			withinBankProcess.onPause();
		}
	}

	public ArrayList<TransferAccount> getThirdPartyAccounts() {
		return thirdPartyAccounts;
	}

	public void setCreditInfoListener(CreditInfoListener creditInfoListener) {
		this.creditInfoListener = creditInfoListener;
	}

	public TransferAccount getToAccount() {
		return toAccount;
	}

	public boolean isDestinationChecking() {
		return CompassAccount.CompassAccountType.CHECKING == destinationAccountType;
	}

	/**
	 * Assumes the date form has already been built as a BusinessTransferForm.
	 */
	public void refreshDates() {
		((BusinessTransferForm) frequencySelector).refreshCalculation();
	}

	@Override
	public void onCvvEdited() {
		if (flowController != null) {
			flowController.dismiss();
		}
	}

	public CreditCardMoreInfo getCreditCardInfo() {
		return creditCardInfo;
	}

	public boolean isDestinationCreditCard() {
		return CompassAccount.CompassAccountType.CREDIT_CARD == destinationAccountType;
	}

	public void setLastFourDigits(String lastFour) {
		// Exactly four characters are kept, otherwise null: "1234" is kept, "123" or "12345"
		// clears the value.
		if (lastFour != null && lastFour.length() == 4) {
			lastFourDigits = lastFour;
		} else {
			lastFourDigits = null;
		}
	}

	@Override
	public void onUpdate() {
		// Cleanup runs before prepare so the current process recomputes from a fresh state.
		if (currentProcess != null) {
			currentProcess.onCleanup();
			currentProcess.onPrepare();
		}
	}

	public double getSelectedAmount() {
		return selectedAmount;
	}

	public boolean isDestinationIra() {
		return CompassAccount.CompassAccountType.IRA == destinationAccountType;
	}

	public void setDestinationType(TransferDestinationSubprocess.DestinationType destinationType) {
		this.destinationType = destinationType;
	}

	/** True while the chosen transfer process is submitting (between onContinue and onComplete). */
	public boolean isSubmitPending() {
		return currentProcess != null && currentProcess.isProcessing();
	}

	public BaseTransferProcess getCurrentProcess() {
		return currentProcess;
	}

	public boolean isDestinationLineOfCredit() {
		return CompassAccount.CompassAccountType.LINE_OF_CREDIT == destinationAccountType;
	}

	public void setRefreshListener(RefreshListener listener) {
		this.refreshListener = listener;
	}

	public TransferAccount getFromAccount() {
		return fromAccount;
	}

	public boolean isDestinationLoan() {
		return CompassAccount.CompassAccountType.LOAN == destinationAccountType;
	}

	public void setOriginFlag(boolean originFlag) {
		this.originFlag = originFlag;
	}

	@Override
	public void onReset() {
		// Reapplies the screen type after a reset and decides which request or step follows from
		// the selected destination and origin.
		TransferAccount destinationAccount = destinationSelector.getSelectedAccount();

		// Precedence is card, then loan kinds, then deposit kinds; e.g. a credit card origin with
		// a savings destination gets the regular card screen type.
		if (isOriginCreditCard() || isDestinationCreditCard()) {
			setScreenType(InternalConstants.PaymentCategory.CREDIT_CARD_REGULAR);
		} else if (isOriginLineOfCredit() || isDestinationLoanAccount()) {
			setScreenType(InternalConstants.PaymentCategory.LOANS);
		} else if (isOriginDepositAccount() || isDestinationDepositAccount()) {
			setScreenType(InternalConstants.PaymentCategory.REGULAR);
		}

		if (destinationAccount != null) {
			getBusinessProcess().selectAccount(null);
			CompassAccount compassAccount = destinationAccount.getCompassAccount();
			if (compassAccount != null) {
				// In direct payment mode the destination's own kind overrides the screen type
				// chosen above.
				if (directPayment) {
					if (destinationAccount.isCreditCard()) {
						setScreenType(InternalConstants.PaymentCategory.CREDIT_CARD_REGULAR);
					} else if (destinationAccount.isMortgage() || destinationAccount.isLineOfCredit() || destinationAccount.isLoan()) {
						setScreenType(InternalConstants.PaymentCategory.LOANS);
					}
				}

				// Card and loan screen types load origin info for fromAccount when
				// autoSelectOrigin is set, and otherwise fetch the destination's business info;
				// REGULAR refreshes the flow directly.
				if (compassAccount.getScreenType() != null) {
					switch (compassAccount.getScreenType()) {
						case CREDIT_CARD_FAST:
						case CREDIT_CARD_REGULAR:
						case LOANS:
							if (autoSelectOrigin) {
								loadOriginFromAccount();
								break;
							}
							requestBusinessAccountInfo(compassAccount);
							break;
						case REGULAR:
							refreshFlow();
							break;
						default:
							break;
					}
				}
			} else {
				// A destination without an account (a payee or contact token) skips the business
				// info and refreshes the flow.
				refreshFlow();
			}
		} else {
			amountSelector.setTransferLimits(null);

			// With no destination, the destination selector's origin type follows the origin's
			// recipient type, or is cleared when there is no origin.
			if (originSelector.getAccount() != null && originSelector.getAccount().getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_EXTERNAL_ACCOUNT) {
				getDestinationSelector().setOriginType(AccountSubprocess.OriginType.originType_External);
			} else if (originSelector.getAccount() != null && originSelector.getAccount().getAccountType() == InternalConstants.TransferRecipientType.TRANSFER_CUSTOMER_ACCOUNT) {
				getDestinationSelector().setOriginType(AccountSubprocess.OriginType.originType_Internal);
			} else {
				getDestinationSelector().setOriginType(null);
			}

			refreshFlow();
		}
		if (getOriginSelector().getAccount() != null && destinationAccount != null) {
			// With both ends set, a card origin returns to the origin step, an ACH-or-wire
			// destination to the destination step, and non-card, wire, ACH or contact destinations
			// go on to the amount step.
			if (getOriginSelector().getAccount().getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD)) {
				setTransferStatus(TransferStatus.STATUS_FROM);
			} else if (destinationSelector.getSelectedAccount().getAccountType().equals(InternalConstants.TransferRecipientType.TRANSFER_ACH_WIRE)) {
				setTransferStatus(TransferStatus.STATUS_TO);
			} else if (!destinationSelector.getSelectedAccount().isCreditCard() ||
					destinationSelector.getSelectedAccount().getAccountType().equals(InternalConstants.TransferRecipientType.TRANSFER_DOMESTIC_WIRE) ||
					destinationSelector.getSelectedAccount().getAccountType().equals(InternalConstants.TransferRecipientType.TRANSFER_ACH) ||
					destinationSelector.getSelectedAccount().getAccountType().equals(InternalConstants.TransferRecipientType.GENERIC_POPMONEY_CONTACT_TOKEN)) {
				startAmountFlow();
			}
		}
	}

	public ArrayList<TransferAccount> getExternalAccounts() {
		return externalAccounts;
	}

	public boolean isDestinationLoanAccount() {
		return isDestinationLineOfCredit() || isDestinationMortgage() || isDestinationLoan();
	}

	public void setDirectPayment(boolean directPayment) {
		this.directPayment = directPayment;
	}

	@Override
	public void onContinue() {
		// Marks the process as submitting before asking for the OTP; onComplete clears the flag.
		currentProcess.setProcessing(true);
		// The OTP request is keyed by the first destination id found: payee account number, token
		// id, associated contact id, then the destination account's key number, always with the
		// origin key and the amount.
		if (destinationSelector.getSelectedAccount().getTransferPayee() != null) {
			requestOtpWithParams(destinationSelector.getSelectedAccount().getTransferPayee().getAccountNumber(), originSelector.getAccount().getCompassAccount().getKeyNumber(), amountSelector.getAmountValue());
		} else if (destinationSelector.getSelectedAccount().getPopMoneyContactToken() != null) {
			if (destinationSelector.getSelectedAccount().getPopMoneyContactToken().getTokenId() != null) {
				requestOtpWithParams(destinationSelector.getSelectedAccount().getPopMoneyContactToken().getTokenId(), originSelector.getAccount().getCompassAccount().getKeyNumber(), amountSelector.getAmountValue());
			} else if (destinationSelector.getSelectedAccount().getPopMoneyContactToken().getAssociatedContact() != null) {
				requestOtpWithParams(String.valueOf(destinationSelector.getSelectedAccount().getPopMoneyContactToken().getAssociatedContact().getContactId()),
						originSelector.getAccount().getCompassAccount().getKeyNumber(), amountSelector.getAmountValue());
			}
		} else {
			requestOtpWithParams(destinationSelector.getSelectedAccount().getCompassAccount().getKeyNumber(), originSelector.getAccount().getCompassAccount().getKeyNumber(), amountSelector.getAmountValue());
		}
	}

	@Override
	public void onHolidaysLoaded() {
		// Resumes the account preselection that waited for the holidays.
		continueWithAccounts();
	}

	public boolean isDestinationMoneyMarket() {
		return CompassAccount.CompassAccountType.MONEY_MARKET == destinationAccountType;
	}

	public void setAccountEnabled(boolean enabled) {
		accountEnabled = enabled;
	}

	public PopMoneyContactsListProcess getPopMoneyContactsProcess() {
		return popMoneyContactsProcess;
	}

	public boolean isDestinationMortgage() {
		return CompassAccount.CompassAccountType.MORTGAGE == destinationAccountType;
	}

	public void setReadyListener(ReadyListener listener) {
		this.readyListener = listener;
	}

	@Override
	public void onCvvVisibilityChanged(boolean external) {
		// The flag picks the origin type, which is pushed to the destination selector before the
		// origin is cleared and preselected again.
		if (external) {
			originType = AccountSubprocess.OriginType.originType_External;
		} else {
			originType = AccountSubprocess.OriginType.originType_Internal;
		}
		destinationSelector.setOriginType(originType);

		// fromAccount is dropped unless this is a direct payment or the amount flow is active, in
		// which cases it still drives the destination.
		if (!directPayment && !amountFlowActive) {
			setFromAccount(null);
		}

		originSelector.setAccount(null);

		// A single origin association of the chosen kind is selected at once; with two or more the
		// user must choose.
		if (external && externalOriginAssociations != null && externalOriginAssociations.size() == 1) {
			originSelector.setAccount(externalOriginAssociations.get(0).getTransferOriginAccount());
		} else if (!external && originAssociations != null && originAssociations.size() == 1) {
			originSelector.setAccount(originAssociations.get(0).getTransferOriginAccount());
		}

		// A single external to-association selects its account as the destination and ends the
		// method, skipping the internal checks.
		if (external && externalToAssociations != null && externalToAssociations.size() == 1) {
			getDestinationSelector().setSelectedAccount(externalToAssociations.get(0).getTransferOriginAccount());
			return;
		}

		// For internal, one third-party payee with no own accounts, or one own account with no
		// payees, is selected; any other mix leaves the choice to the user.
		if (!external && toAssociation != null) {
			if (toAssociation.getThirdPartyPayeesList() != null && toAssociation.getThirdPartyPayeesList().size() == 1 && (toAssociation.getOwnAccountsList() == null || toAssociation.getOwnAccountsList().size() == 0)) {
				getDestinationSelector().setSelectedAccount(toAssociation.getThirdPartyPayeesList().get(0));
			} else if (toAssociation.getOwnAccountsList() != null && toAssociation.getOwnAccountsList().size() == 1 && (toAssociation.getThirdPartyPayeesList() == null || toAssociation.getThirdPartyPayeesList().size() == 0)) {
				getDestinationSelector().setSelectedAccount(toAssociation.getOwnAccountsList().get(0));
			}
		}
	}

	public TransferAccountAssociation getToAssociation() {
		return toAssociation;
	}

	public boolean isLoanPaymentMode() {
		return loanPaymentMode;
	}

	public void setFromAccount(TransferAccount account) {
		fromAccount = account;
	}

	public ArrayList<TransferAccount> getEligibleAccounts() {
		return eligibleAccounts;
	}

	public boolean isDestinationDepositAccount() {
		return isDestinationSavings() || isDestinationChecking() || isDestinationMoneyMarket() || isDestinationCd() || isDestinationIra();
	}

	public void setDateListener(DeliveryInfoListener dateListener) {
		this.dateListener = dateListener;
	}

	@Override
	public void onCvvCleared() {
		clearToAssociation();
	}

	@Override
	public void refreshOtp() {
		notifyOtpRefresh();
	}

	public String getWarningMessage() {
		return warningMessage;
	}

	public boolean isDestinationSavings() {
		return CompassAccount.CompassAccountType.SAVINGS == destinationAccountType;
	}

	public void setAmountFlowActive(boolean amountFlowActive) {
		this.amountFlowActive = amountFlowActive;
	}

	public boolean hasOwnOrThirdPartyAccounts() {
		// False only when both the own list and the third-party list are null or empty.
		if (ownAccounts == null || ownAccounts.size() <= 0) {
			if (thirdPartyAccounts == null || thirdPartyAccounts.size() <= 0) {
				return false;
			}
		}
		return true;
	}

	public void setOriginAccountType(CompassAccount.CompassAccountType accountType) {
		originAccountType = accountType;
	}

	@Override
	public String notificationPosted(String operationName, Object notificationObject) {
		// The base call returns the operation name that chooses the case; each case checks the
		// parsed type before casting, so a reply of another type is ignored.
		String operationStatus = super.notificationPosted(operationName, notificationObject);
		switch (operationStatus) {
			// Reply to refreshDashboardAccounts, handled by onAccountsLoaded.
			case "DashboardAccountListSBAOperation": {
				JSONParser jsonParser = JSONParserResponse.getJSONParser(notificationObject);
				if (jsonParser instanceof DashboardAccountListOperation) {
					onAccountsLoaded((DashboardAccountListOperation) jsonParser);
				}
				break;
			}
			case "TransferFromAccountInfoSBAOperation": {
				JSONParser jsonParser = JSONParserResponse.getJSONParser(notificationObject);
				if (jsonParser instanceof TransferFromAccountInfoOperation) {
					if (!(fromAccountInfo = (TransferFromAccountInfoOperation) jsonParser).hasError()) {
						if (fromAccountInfo.hasWarning()) {
							setWarningMessage(fromAccountInfo.getErrorMessage());
						}
						// Origin transfers are ready only when the reply reports no unverified
						// external accounts.
						fromTransferReady = !fromAccountInfo.hasUnverifiedExternalAccounts();
						// originSelector stays null until getOriginSelector first runs, so a reply
						// before the form is built, or one during a key lookup, takes the
						// eligibility path below instead of this short one.
						if (originSelector != null && !pendingKeyLookup) {
							originAssociations = fromAccountInfo.getInternalAssociations();
							externalOriginAssociations = fromAccountInfo.getExternalAssociations();
							// The short path only acts for autoSelectOrigin with a preset
							// fromAccount; an attached refresh listener then takes over instead of
							// the business info fetch and refreshFlow.
							if (autoSelectOrigin && hasFromAccount()) {
								loadAssociations();
								markExternalOrigin(fromAccountInfo.getExternalAssociations());
								if (refreshListener != null) {
									refreshListener.onRefresh();
									break;
								}
								requestBusinessAccountInfo(getFromAccount().getCompassAccount());
								refreshFlow();
							}
							break;
						}
						pendingKeyLookup = false;
						originAssociations = fromAccountInfo.getInternalAssociations();
						externalOriginAssociations = fromAccountInfo.getExternalAssociations();
						ArrayList<CompassAccount> allAccounts = sessionManager.getAccounts();
						ArrayList<TransferAccountAssociation> eligibleAssociations = new ArrayList<>();
						ArrayList<CompassAccount> eligibleCompAcc = new ArrayList<>();
						ArrayList<TransferAccountAssociation> associationsList = new ArrayList<>();
						eligibleAccounts = new ArrayList<>();
						// After the deep-link section is consumed, eligible credit origins are
						// collected: from all session accounts for a known destination type, or
						// from the origin associations for a supported origin or a direct payment.
						if (DeepLinkHandler.isSectionConsumed()) {
							if (isKnownDestinationType() && !directPayment) {
								// Example: a LOAN destination with two LOAN accounts in the
								// session gives two eligible accounts, two associations with only
								// the origin account set, and loanPaymentMode; a LINE_OF_CREDIT
								// match alone does not set the mode.
								for (CompassAccount account : allAccounts) {
									boolean isValidCredit = (isOriginLineOfCredit() || isDestinationLineOfCredit())
											&& account.getAccountType().equals(CompassAccount.CompassAccountType.LINE_OF_CREDIT);
									boolean isValidCard = (isOriginCreditCard() || isDestinationCreditCard())
											&& account.getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD);
									boolean isValidLoan = isDestinationLoan() && account.getAccountType().equals(CompassAccount.CompassAccountType.LOAN);
									boolean isValidMortgage = isDestinationMortgage() && account.getAccountType().equals(CompassAccount.CompassAccountType.MORTGAGE);
									if (isValidCredit || isValidLoan || isValidMortgage || isValidCard) {
										eligibleCompAcc.add(account);
										TransferAccount eligibleAccount = new TransferAccount(account);
										eligibleAccounts.add(eligibleAccount);
										associationsList.add(new TransferAccountAssociation(eligibleAccount, null, null, null, null,
												null));
									}
									if (isValidLoan || isValidMortgage || isValidCard) {
										loanPaymentMode = true;
									}
								}
							} else if (hasSupportedOriginType() || directPayment) {
								for (int i = 0; originAssociations != null && i < originAssociations.size(); i++) {
									TransferAccountAssociation association = originAssociations.get(i);
									TransferAccount transferAcct = association.getTransferOriginAccount();
									boolean isValidCredit = (isOriginLineOfCredit() || isDestinationLineOfCredit()) && transferAcct.isLineOfCredit();
									boolean isValidCard = (isOriginCreditCard() || isDestinationCreditCard()) && transferAcct.isCreditCard();
									boolean isValidLoan = isDestinationLoan() && transferAcct.isLoan();
									boolean isValidMortgage = isDestinationMortgage() && transferAcct.isMortgage();
									if (isValidCredit || isValidLoan || isValidMortgage || isValidCard) {
										eligibleAssociations.add(association);
									}
								}
							}
							// Without a preset account the destination associations become the
							// eligible ones; a single eligible account becomes fromAccount and its
							// origin info is loaded, returning before loadAssociations runs.
							if (isKnownDestinationType() && !hasFromAccount()) {
								if (eligibleAssociations.size() > 0) {
									(toAssociations = new ArrayList<>()).addAll(eligibleAssociations);
								} else if (eligibleAccounts != null && eligibleAccounts.size() > 0) {
									(toAssociations = new ArrayList<>()).addAll(associationsList);
								}
								if (eligibleAccounts != null && eligibleAccounts.size() == 1) {
									setFromAccount(eligibleAccounts.get(0));
									if (isOriginCreditCard() || isDestinationCreditCard()) {
										setScreenType(InternalConstants.PaymentCategory.CREDIT_CARD_REGULAR);
									} else if (isOriginLineOfCredit() || isDestinationLoanAccount()) {
										setScreenType(InternalConstants.PaymentCategory.LOANS);
									} else if (isOriginDepositAccount() || isDestinationDepositAccount()) {
										setScreenType(InternalConstants.PaymentCategory.REGULAR);
									}
									loadOriginFromAccount();
									return operationStatus;
								}
							} else if (eligibleAssociations.size() > 0 && !directPayment) {
								originAssociations = eligibleAssociations;
							}
							// The error appears when the list for the current mode is empty
							// (eligible accounts in loan payment mode, eligible associations
							// otherwise) and none of the four overrides is set.
							if ((loanPaymentMode && eligibleAccounts.size() == 0 || !loanPaymentMode && eligibleAssociations.size() == 0)
									&& !isOriginFlagSet() && !directPayment && !accountEnabled && !eligibilityCheckSkipped) {
								alertHelper.showError(app.getString(R.string.NO_ELIGIBLE_ACCOUNTS_NO_OPTION));
								break;
							}
							loadAssociations();
							markExternalOrigin(fromAccountInfo.getExternalAssociations());
							// A single eligible account for a mortgage, loan or card destination
							// is selected as the destination and ends the case.
							if (eligibleAccounts != null && eligibleAccounts.size() > 0 && eligibleAccounts.size() == 1 && (isDestinationMortgage() || isDestinationLoan() || isDestinationCreditCard())) {
								getDestinationSelector().setSelectedAccount(eligibleAccounts.get(0));
								break;
							}
							// With stored last four digits the first eligible account matching
							// them is selected; the case ends here even when nothing matched.
							if (eligibleAccounts != null && eligibleAccounts.size() > 0 && lastFourDigits != null) {
								for (TransferAccount acct : eligibleAccounts) {
									if (lastFourDigits.equals(acct.getCompassAccount().getLast4digits())) {
										getDestinationSelector().setSelectedAccount(acct);
										break;
									}
								}
								break;
							}
							if (directPayment && hasFromAccount()) {
								getDestinationSelector().setSelectedAccount(getFromAccount());
							}
							break;
						}
						// Path without a consumed deep-link section.
						loadAssociations();
						markExternalOrigin(fromAccountInfo.getExternalAssociations());
						if (eligibleAccounts != null && eligibleAccounts.size() > 0 && eligibleAccounts.size() == 1 && (isDestinationMortgage() || isDestinationLoan() || isDestinationCreditCard())) {
							getDestinationSelector().setSelectedAccount(eligibleAccounts.get(0));
							break;
						}
						// In direct payment mode a non-deposit fromAccount becomes the
						// destination; a deposit fromAccount is instead selected as origin,
						// through the association with the same key number when associations
						// exist.
						if (directPayment && hasFromAccount()) {
							if (!getFromAccount().getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.SAVINGS)
									&& !getFromAccount().getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.CHECKING)
									&& !getFromAccount().getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.MONEY_MARKET)) {
								getDestinationSelector().setSelectedAccount(getFromAccount());
								break;
							}
							if (originAssociations != null) {
								for (TransferAccountAssociation association : originAssociations) {
									TransferAccount transferAccount = association.getTransferOriginAccount();
									if (transferAccount.getCompassAccount().getKeyNumber().equals(getFromAccount().getCompassAccount().getKeyNumber())) {
										getOriginSelector().setAccount(transferAccount);
									}
								}
								break;
							}
							getOriginSelector().setAccount(getFromAccount());
						}
						break;
					}
					// A reply with an error only shows its message; the associations keep their
					// earlier values.
					alertHelper.showError(fromAccountInfo.getErrorMessage());
				}
				break;
			}
			case "GenericDropdownSBAOperation": {
				JSONParser jsonParser = JSONParserResponse.getJSONParser(notificationObject);
				if (jsonParser instanceof GenericDropdownOperation) {
					if ((dropdownOperation = (GenericDropdownOperation) jsonParser).hasError()) {
						alertHelper.showError(dropdownOperation.getErrorMessage());
						break;
					}
					// The months reply stores the list and requests frequencies; an empty list
					// shows an error and stops the chain.
					if (dropdownOperation.getDropdownId().equals("MONTHS")) {
						if (dropdownOperation.getMonthsList().size() > 0) {
							sessionManager.setMonths(dropdownOperation.getMonthsList());
							requestFrequencyDropdown();
							break;
						}
						alertHelper.showError(getString(R.string.TRANSFER_UNABLE_RETRIEVE_INFO));
						break;
					}
					// The frequency reply stores the list, marks the date form for rebuild and
					// resumes continueWithAccounts; an empty list shows an error instead.
					if (dropdownOperation.getDropdownId().equals("FREQUENCY")) {
						if (dropdownOperation.getOtherValuesList().size() > 0) {
							sessionManager.setFrequencies(dropdownOperation.getOtherValuesList());
							frequencyReload = true;
							continueWithAccounts();
							break;
						}
						alertHelper.showError(getString(R.string.TRANSFER_UNABLE_RETRIEVE_INFO));
					}
				}
				break;
			}
			case "TransferToAccountInfoSBAOperation": {
				JSONParser jsonParser = JSONParserResponse.getJSONParser(notificationObject);
				if (jsonParser instanceof TransferToAccountInfoOperation) {
					// Set before the error check, so even a failed reply stops
					// continueWithAccounts from requesting again.
					toAccountLoaded = true;
					if (!(toAccountInfo = (TransferToAccountInfoOperation) jsonParser).hasError()) {
						if (toAccountInfo.hasWarning()) {
							setWarningMessage(toAccountInfo.getErrorMessage());
						}
						// Every limit, the card details and the associations are replaced by this
						// reply before the destination lists are rebuilt.
						thirdPartyLimit = toAccountInfo.getThirdPartyLimit();
						achLimit = toAccountInfo.getAchTransferLimit();
						popMoneyLimit = toAccountInfo.getPopMoneyTransferLimit();
						wireLimit = toAccountInfo.getWireTransferLimit();
						a2aLimit = toAccountInfo.getA2aTransferLimit();
						helocLimit = toAccountInfo.getHelocTransferLimit();
						cashAdvanceLimit = toAccountInfo.getCashAdvanceLimit();
						creditCardInfo = toAccountInfo.getCreditCardMoreInfo();
						toAssociations = toAccountInfo.getOwnAccountAssociations();
						externalToAssociations = toAccountInfo.getExternalAssociations();
						toAssociation = toAccountInfo.getAccountAssociation();
						loadAvailableAccounts();
						loadPopMoneyContacts();
						refreshDestinationAccounts();
						// After the deep link, destination associations are narrowed to
						// line-of-credit, loan or mortgage accounts matching the destination type;
						// if none match the full list is kept.
						if (DeepLinkHandler.isSectionConsumed() && isKnownDestinationType()) {
							ArrayList<TransferAccountAssociation> associationsList = new ArrayList<>();
							for (int i = 0; toAssociations != null && i < toAssociations.size(); i++) {
								TransferAccountAssociation association = toAssociations.get(i);
								TransferAccount transferAcct = association.getTransferOriginAccount();
								boolean isValidCredit = isDestinationLineOfCredit() && transferAcct.isLineOfCredit();
								boolean isValidLoan = isDestinationLoan() && transferAcct.isLoan();
								boolean isValidMortgage = isDestinationMortgage() && transferAcct.isMortgage();
								if (isValidCredit || isValidLoan || isValidMortgage) {
									associationsList.add(association);
								}
							}
							if (associationsList.size() > 0) {
								toAssociations = associationsList;
							}
						}
						// A single candidate, one third-party payee with no own accounts or the
						// reverse, is selected, typed as internal, and its delivery dates are
						// requested.
						if (toAssociation != null) {
							if (toAssociation.getThirdPartyPayeesList() != null
									&& toAssociation.getThirdPartyPayeesList().size() == 1
									&& (toAssociation.getOwnAccountsList() == null || toAssociation.getOwnAccountsList().size() == 0)) {
								getDestinationSelector().setSelectedAccount(toAssociation.getThirdPartyPayeesList().get(0));
								destinationType = TransferDestinationSubprocess.DestinationType.destinationType_Internal;
								requestDeliveryInfoFor(toAssociation.getThirdPartyPayeesList().get(0));
							} else if (toAssociation.getOwnAccountsList() != null && toAssociation.getOwnAccountsList().size() == 1
									&& (toAssociation.getThirdPartyPayeesList() == null
									|| toAssociation.getThirdPartyPayeesList().size() == 0)) {
								getDestinationSelector().setSelectedAccount(toAssociation.getOwnAccountsList().get(0));
								destinationType = TransferDestinationSubprocess.DestinationType.destinationType_Internal;
								requestDeliveryInfoFor(toAssociation.getOwnAccountsList().get(0));
							}
						}
						// A destination chosen ahead of time is restored; otherwise stored last
						// four digits pick an own account.
						if (toAccountSelected) {
							restoreSelectedDestination();
						} else if (lastFourDigits != null) {
							restoreAccountByLastFour();
						}
						// A non-card origin without a destination moves the form to the
						// destination step.
						if (getOriginSelector().getAccount() != null && getDestinationSelector().getSelectedAccount() == null && !getOriginSelector().getAccount().isCreditCard()) {
							setTransferStatus(TransferStatus.STATUS_TO);
						}
						break;
					}
					alertHelper.showError(toAccountInfo.getErrorMessage());
				}
				break;
			}
			// The contact-add reply goes to onPopMoneyContactAdded.
			case "PopMoneyAddContacSBAOperation": {
				JSONParser jsonParser = JSONParserResponse.getJSONParser(notificationObject);
				if (jsonParser instanceof PopMoneyAddContactOperation) {
					onPopMoneyContactAdded((PopMoneyAddContactOperation) jsonParser);
				}
				break;
			}
			case "BusinessInternalSBAAccountInfoOperation": {
				JSONParser jsonParser = JSONParserResponse.getJSONParser(notificationObject);
				if (jsonParser instanceof AccountInfoRequest) {
					onBusinessAccountInfo((AccountInfoRequest) jsonParser);
				}
				break;
			}
			case "ValidateCVVOperation": {
				JSONParser jsonParser = JSONParserResponse.getJSONParser(notificationObject);
				if (jsonParser instanceof ValidateCvvOperation) {
					ValidateCvvOperation operation = (ValidateCvvOperation) jsonParser;
					if (!operation.hasError()) {
						// A valid code goes on to the amount step; an invalid one has the origin
						// selector show its CVV error.
						if (operation.isValid()) {
							originSelector.setCvvValid(operation.isValid());
							startAmountFlow();
							break;
						}
						originSelector.setCvvValid(operation.isValid());
						originSelector.validateCvv();
						break;
					}
					// This error code first triggers a dashboard account refresh; the CVV is then
					// marked from the reply and its error message shown.
					if (operation.getErrorCode().equalsIgnoreCase("IL_INT_610")) {
						refreshDashboardAccounts();
					}
					originSelector.setCvvValid(operation.isValid());
					alertHelper.showError(operation.getErrorMessage());
				}
				break;
			}
			case "BusinessTransferFrequencyDatesSBAOperation": {
				JSONParser jsonParser = JSONParserResponse.getJSONParser(notificationObject);
				if (jsonParser instanceof BusinessTransferFrequencyDatesSbaOperation) {
					// On success the form receives the number of transfers and their dates.
					if ((frequencyDatesInfo = (BusinessTransferFrequencyDatesSbaOperation) jsonParser).hasError()) {
						alertHelper.showError(frequencyDatesInfo.getErrorMessage());
						break;
					}
					((BusinessTransferForm) frequencySelector).applyFrequencyChange(frequencyDatesInfo.getTransferCount(), frequencyDatesInfo.getTransferDates());
				}
				break;
			}
			// Credit details reply, handled by onAccountMoreInfo.
			case "AccountMoreInfoSBAOperation": {
				JSONParser jsonParser = JSONParserResponse.getJSONParser(notificationObject);
				if (jsonParser instanceof AccountMoreInfoOperation) {
					onAccountMoreInfo((AccountMoreInfoOperation) jsonParser);
				}
				break;
			}
			case "TransferDeliveryInfoSBAOperation": {
				JSONParser jsonParser = JSONParserResponse.getJSONParser(notificationObject);
				if (jsonParser instanceof TransferDeliveryInfoOperation) {
					onDeliveryInfo((TransferDeliveryInfoOperation) jsonParser);
				}
				break;
			}
			case "CalculateFeeOperation": {
				JSONParser jsonParser = JSONParserResponse.getJSONParser(notificationObject);
				if (jsonParser instanceof CalculateFeeOperation) {
					CalculateFeeOperation operation = (CalculateFeeOperation) jsonParser;
					if (!operation.hasError()) {
						// The fee goes straight to the flow controller, which must still be
						// attached when the reply arrives.
						flowController.showFee(operation.getFee());
						break;
					}
					alertHelper.showError(operation.getErrorMessage());
				}
				break;
			}
			default:
				break;
		}
		return operationStatus;
	}

	/**
	 * Calls the getter, so it builds the origin selector if needed before checking.
	 */
	public boolean hasOriginAccount() {
		return getOriginSelector().getAccount() != null;
	}

	public void setDestinationAccountType(CompassAccount.CompassAccountType destinationAccountType) {
		this.destinationAccountType = destinationAccountType;
	}

	@Override
	public void onOptionSelected(BankTypeField.BankType bankType) {
		notifyBankType(bankType);
	}

	@Override
	public void onAutopayUpdated() {
		completionListener.onCompleted();
	}

	public boolean hasOriginAccountType() {
		return originAccountType != null;
	}

	public void setScreenListener(ScreenListener listener) {
		this.screenListener = listener;
	}

	@Override
	public void onDestinationTypeSet(TransferDestinationSubprocess.DestinationType type) {
		destinationType = type;
		notifyFlowDestinationType(type);
	}

	public boolean hasFromAccount() {
		return fromAccount != null;
	}

	public void setFlowController(FlowController flowController) {
		this.flowController = flowController;
	}

	/** True when the customer holds no checking or savings account here: the form then starts from other banks' accounts. */
	public boolean hasAccountsSelected() {
		return app.getAccountsManager().hasNoDepositAccounts();
	}

	public void selectOriginBySummary(TransferAccount transferAccount) {
		// The last origin association whose summary equals the given one (case-insensitively)
		// becomes the origin; with no associations nothing changes.
		if (getOriginAssociations() != null) {
			for (TransferAccountAssociation association : getOriginAssociations()) {
				if (transferAccount.getSummary().equalsIgnoreCase(association.getTransferOriginAccount().getSummary())) {
					getOriginSelector().setAccount(association.getTransferOriginAccount());
				}
			}
		}
	}

	public void resetData() {
		// Clears associations, limits and the phone-change flag; the dashboard process is paused
		// before being dropped, and the contacts process is dropped so the next to-info reply
		// rebuilds it.
		originAssociations = null;
		externalOriginAssociations = null;
		toAssociations = null;
		externalToAssociations = null;
		a2aLimit = null;
		thirdPartyLimit = null;
		achLimit = null;
		popMoneyLimit = null;
		cashAdvanceLimit = null;
		wireLimit = null;
		phoneChangedRecently = false;
		helocLimit = null;
		if (dashboardProcess != null) {
			dashboardProcess.onPause();
			dashboardProcess = null;
		}
		if (fromAccountInfo != null) {
			fromAccountInfo = null;
		}
		popMoneyContactsProcess = null;
	}

	public boolean hasExternalAccounts() {
		return externalAccounts != null && externalAccounts.size() > 0;
	}

	public void setAutoSelectOrigin(boolean autoSelectOrigin) {
		this.autoSelectOrigin = autoSelectOrigin;
	}

	public boolean hasDestinationAccount() {
		return getDestinationSelector().getSelectedAccount() != null;
	}

	public boolean hasDestinationAccountType() {
		return destinationAccountType != null;
	}

	@Override
	public void onOriginTypeSet(AccountSubprocess.OriginType type) {
		originType = type;
		notifyOriginType(type);
	}

	public boolean isFromTransferReady() {
		return fromTransferReady;
	}

	public void refreshDashboardAccounts() {
		// The preference defaults to false, so without a stored value external accounts are left
		// out of the refreshed list.
		boolean showExternalAccounts = preferencesStore.getBoolean("com.rensatec.compass.storage.showExternalAccounts", false);
		executeOperation(new DashboardAccountListOperation(app, true, showExternalAccounts, true));
	}

	@Override
	public void onDestinationTypeChanged(TransferDestinationSubprocess.DestinationType type) {
		// Preselects the only candidate of the newly chosen type; with no to-association nothing
		// happens.
		if (type != null && toAssociation != null) {
			if (type == TransferDestinationSubprocess.DestinationType.destinationType_Internal) {
				if (toAssociation.getThirdPartyPayeesList() != null && toAssociation.getThirdPartyPayeesList().size() == 1 && (toAssociation.getOwnAccountsList() == null || toAssociation.getOwnAccountsList().size() == 0)) {
					getDestinationSelector().setSelectedAccount(toAssociation.getThirdPartyPayeesList().get(0));
				} else if (toAssociation.getOwnAccountsList() != null && toAssociation.getOwnAccountsList().size() == 1 && (toAssociation.getThirdPartyPayeesList() == null || toAssociation.getThirdPartyPayeesList().size() == 0)) {
					getDestinationSelector().setSelectedAccount(toAssociation.getOwnAccountsList().get(0));
				}
			} else if (type == TransferDestinationSubprocess.DestinationType.destinationType_External) {
				// External picks a single wire payee when there are no ACH payees, or a single ACH
				// payee when there are no wire payees, e.g. one wire and zero ACH selects the wire
				// payee.
				if (toAssociation.getDomesticWirePayeesList() != null && toAssociation.getDomesticWirePayeesList().size() == 1 && (toAssociation.getAchPayeesList() == null || toAssociation.getAchPayeesList().size() == 0)) {
					getDestinationSelector().setSelectedAccount(toAssociation.getDomesticWirePayeesList().get(0));
				} else if (toAssociation.getAchPayeesList() != null && toAssociation.getAchPayeesList().size() == 1 && (toAssociation.getDomesticWirePayeesList() == null || toAssociation.getDomesticWirePayeesList().size() == 0)) {
					getDestinationSelector().setSelectedAccount(toAssociation.getAchPayeesList().get(0));
				}
			} else if (type == TransferDestinationSubprocess.DestinationType.destinationType_Popmoney
					&& toAssociation.getPopMoneyAccountList() != null && toAssociation.getPopMoneyAccountList().size() == 1) {
				// A single contact is selected through its first token.
				PopMoneyContactToken token = toAssociation.getPopMoneyAccountList().get(0).getTokensList().get(0);
				getDestinationSelector().setSelectedAccount(new TransferAccount(token));
			}
		}
	}

	public void startFeeCalculation(Double amount, String toAssociationId, String transferMethod) {
		// The progress indicator is only turned on when off, as in startValidateCvv; the reply is
		// shown through the "CalculateFeeOperation" case.
		CalculateFeeOperation feeReq = new CalculateFeeOperation(app, amount, toAssociationId, transferMethod);
		if (!apiClient.isShowingProgress()) {
			apiClient.setShowingProgress(true);
		}
		executeOperation(feeReq);
	}

	@Override
	public void onFailure(InputUnitSubprocess subprocess, String content) {
		// A subprocess failure is reported against that subprocess so the base class can show it.
		notifyItemError(subprocess, content);
	}

	public void sendOtpChallenge(String otpValue, OTPRequestChallenge challenge) {
		// The OTP value and challenge are ignored when no flow is current.
		if (currentProcess != null) {
			currentProcess.setOtpChallenge(otpValue, challenge);
		}
	}

	public void forwardToggle(boolean expired) {
		forwardScreenToggle(expired);
	}

	@Override
	public void startProcess() {
		resetAndStart();
	}

	@Override
	public void onDateUpdated() {
		// A new date choice changes what the chosen transfer process computes.
		onUpdate();
	}

	@Override
	public void onTrack() {
		startEasyPtTracking();
	}

	public void resetAndStart() {
		// Ends the previous tracking span before the reset; loadAssociations starts it again once
		// origins arrive.
		matTracker.trackEnd("easypt");
		resetData();
		UserProfile profile = sessionManager.getUserProfile();
		// A missing profile counts as no recent phone change; the flag is read here after
		// resetData cleared it.
		phoneChangedRecently = profile != null && profile.isChangedPhoneNumberInLast24Hours();

		// A preset fromAccount gets its screen type in card, loan, deposit order and then loads
		// its origin info; otherwise the form returns to the origin step and the generic origin
		// info is requested.
		if (hasFromAccount()) {
			if (isOriginCreditCard() || isDestinationCreditCard()) {
				setScreenType(InternalConstants.PaymentCategory.CREDIT_CARD_REGULAR);
			} else if (isOriginLineOfCredit() || isDestinationLoanAccount()) {
				setScreenType(InternalConstants.PaymentCategory.LOANS);
			} else if (isOriginDepositAccount() || isDestinationDepositAccount()) {
				setScreenType(InternalConstants.PaymentCategory.REGULAR);
			}
			loadOriginFromAccount();
		} else {
			transferStatus = TransferStatus.STATUS_FROM;
			requestFromAccountInfo();
		}
	}

	public boolean isToAccountCreditCard() {
		// Checks the selected destination's account type; payees and contact tokens without an
		// account give false.
		TransferAccount account = destinationSelector.getSelectedAccount();
		return account != null && account.getCompassAccount() != null && account.getCompassAccount().getAccountType().equals(CompassAccount.CompassAccountType.CREDIT_CARD);
	}

	public void forwardScreenToggle(boolean expired) {
		if (screenListener != null) {
			screenListener.onOtpStateChanged(expired);
		}
	}

	public void requestAccountMoreInfo(CompassAccount account) {
		executeOperation(new AccountMoreInfoOperation(app, account));
	}

	@Override
	public void onCvvFocusLost() {
		// Opens ApplyNewSelectorFragment with the fixed arguments shown.
		fragmentNavigator.addFragment(ApplyNewSelectorFragment.newInstance(true, true, "CHK"));
	}

	// The three entry flags of MakeDomesticController map, in order, onto the overrides that let
	// the origin step go on without eligible accounts.
	public void setPhoneFlag(boolean phoneFlag) {
		setOriginFlag(phoneFlag);
	}

	public void setSecondFlag(boolean secondFlag) {
		setDirectPayment(secondFlag);
	}

	public void setThirdFlag(boolean thirdFlag) {
		setEligibilityCheckSkipped(thirdFlag);
	}

	/** The id is the last four digits of the account to preselect. */
	public void setPhoneSelectedId(String phoneSelectedId) {
		setLastFourDigits(phoneSelectedId);
	}

	public void setAccountFlag(boolean accountFlag) {
		// Maps to accountEnabled, one of the four overrides of the eligibility error in the
		// origin-info handler.
		setAccountEnabled(accountFlag);
	}

	/** The account the flow is opened for; resetAndStart loads the origin info for it. */
	public void setToAccount(TransferAccount account) {
		setFromAccount(account);
	}

	public void setDestinationAccount(TransferAccount account) {
		// Also stores toAccount through setSelectedToAccount.
		setSelectedToAccount(account);
	}

	public void selectAccountByCompass(TransferAccount account) {
		// Matches by account summary against the origin associations.
		selectOriginBySummary(account);
	}

	public void setDeliveryInfo(TransferDeliveryInfoOperation.DeliveryInfoList deliveryInfo) {
		// Replaces the date list without touching the selected destination or the date form.
		dateList = deliveryInfo;
	}

	public TransferAccount getSelectedOrigin() {
		return getOriginSelector().getAccount();
	}

	public TransferAccountAssociation getPopMoneyInfo() {
		return getToAssociation();
	}

	public void showDestinationChosen() {
		showDestinationStep();
	}

	/** A mortgage payoff stops at a confirmation; once confirmed, the transfer goes on. */
	public void confirmPayoff() {
		if (currentProcess != null) {
			currentProcess.notifyFinished();
		}
	}

	/** A payee added from the form becomes the destination once the to-accounts reload. */
	public void onPayeeSelected(String payeeId, String payeeType) {
		startFlowWithDestination(payeeId, payeeType);
	}

	/** A verified source account is looked up by its key once the from-accounts reload. */
	public void onPayeeVerified(String payeeId, String payeeType) {
		selectOriginByKeyNumber(payeeId, payeeType);
	}

	public String getNavigationTag() {
		return navigationTag;
	}

	public boolean isSourceStep() {
		// True while the origin step is the current status.
		return transferStatus == TransferStatus.STATUS_FROM;
	}

	public boolean isExternalTransfer() {
		return isExternalOrigin();
	}

	public boolean isInternalTransfer() {
		return isInternalToInternal();
	}

	/** Customer type "PA" is a personal customer; any other type is a business. */
	public boolean isPersonalTransfer() {
		UserProfile profile = sessionManager.getUserProfile();
		return profile != null && "PA".equalsIgnoreCase(profile.getCustomerType());
	}

	public boolean isBusinessType() {
		UserProfile profile = sessionManager.getUserProfile();
		return profile != null && !"PA".equalsIgnoreCase(profile.getCustomerType());
	}

	public boolean isBusinessTransfer() {
		return isBusinessType();
	}

	/** Paying a loan, mortgage or card from its own eligible accounts: no new destination. */
	public boolean isRbsTransfer() {
		return loanPaymentMode;
	}

	/** An ACH transfer is the electronic check route. */
	public boolean isElectronicCheck() {
		return currentProcess instanceof MakeAchTransferProcess;
	}

	public void onDismissed() {
	}

	/**
	 * Notified after the own-card payment process updates autopay.
	 */
	public interface ProcessCompletionListener {
		void onCompleted();
	}

	/**
	 * Receives origin updates from the dashboard refresh and the credit details reply; it must be
	 * set before either reply arrives.
	 */
	public interface CreditInfoListener {
		void onAccountUpdated(CompassAccount account);

		void onCreditMoreInfo(CreditMoreInfo creditMoreInfo);
	}

	/**
	 * When attached, the auto-select origin path calls it instead of fetching business info and
	 * refreshing the flow.
	 */
	public interface RefreshListener {
		void onRefresh();
	}

	/**
	 * Receives each delivery-date list, or null when the request failed.
	 */
	public interface DeliveryInfoListener {
		void onDeliveryInfo(TransferDeliveryInfoOperation.DeliveryInfoList dateList);
	}

	/**
	 * Told when a submission completes and when the OTP state changes.
	 */
	public interface ScreenListener {
		void onFinished();

		void onOtpStateChanged(boolean expired);
	}

	/**
	 * UI side of the form; cleared in onPause, and most helpers here skip the call while it is
	 * null.
	 */
	public interface FlowController {
		void onBankTypeSelected(BankTypeField.BankType bankType);

		void showError(String content, String title);

		void onFlowRestarted();

		void onToAssociationCleared();

		void onOtpRefreshRequested();

		void dismiss();

		void showInfo();

		void onOriginTypeSelected(AccountSubprocess.OriginType originType);

		void showOptions(OptionsSelectorFragment.OptionsConfig config);

		void showFee(Double fee);

		void onFlowUpdated();

		void onDestinationTypeSelected(TransferDestinationSubprocess.DestinationType destinationType);
	}

	/**
	 * Called after continueWithAccounts preselects origins, before destinations are requested.
	 */
	public interface ReadyListener {
		void onReady();
	}

	/**
	 * Steps in screen order; updateStatusView confirms every step before the current one.
	 */
	public enum TransferStatus {
		STATUS_FROM,
		STATUS_TO,
		STATUS_AMOUNT,
		STATUS_DATE
	}
}
