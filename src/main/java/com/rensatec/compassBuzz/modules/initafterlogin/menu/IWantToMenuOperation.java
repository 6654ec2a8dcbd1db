/*
 * Requests the post-login action menus from the server and turns the JSON reply into model trees.
 * configureRequest builds a small JSON body. parseResponse then reads two arrays: actionMenuList
 * entries become IWantToMenu items, whose nested children parseChildrenArray and parseChildren
 * parse recursively, and baseMenuList entries become MainMenu trees through the recursive
 * parseMainMenu. Case-insensitive if-else tables turn text codes into enum constants, each falling
 * back to a default constant for unknown or missing text. While action-menu children are parsed,
 * every non-empty allowed account is also gathered into one list shared by the whole parse, and
 * callers read all three results through the getters once parsing is done.
 */
package com.rensatec.compassBuzz.modules.initafterlogin.menu;

import android.text.TextUtils;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.network.ErrorHandlingOperation;
import com.rensatec.compassBuzz.model.menu.IWantToMenu;
import com.rensatec.compassBuzz.model.menu.IWantToMenuChildren;
import com.rensatec.compassBuzz.model.menu.MainMenu;
import com.cybenor.blocks.xhclient.JsonHttpOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle as overridden here: initialize sets the notification name and request id,
 * configureRequest sets the body, and parseResponse fills menuItems, mainMenus and
 * allowedAccounts.
 */
public class IWantToMenuOperation extends ErrorHandlingOperation {

	/**
	 * Top-level action menu items. Null until parseResponse runs, then replaced by a fresh list on
	 * each call, so it is non-null afterwards even when the reply has no body.
	 */
	private ArrayList<IWantToMenu> menuItems;

	/**
	 * Every non-empty account code found in any child's allowedAccounts array, in parse order and
	 * with duplicates kept. It is created lazily, so it stays null if no child lists a non-empty
	 * account, and nothing in this class clears it between parses.
	 */
	private ArrayList<String> allowedAccounts;
	
	/**
	 * Top-level base menu trees. The list is created once with the object, so each parseResponse
	 * call appends to whatever earlier calls added.
	 */
	private List<MainMenu> mainMenus = new ArrayList<MainMenu>();


	/**
	 * Constructor
	 */
	public IWantToMenuOperation(BuzzApplication app) {
		super(app);
	}

	/**
	 * Convierte a EntitlementState
	 * 
	 * @param text
	 *            texto a convertir
	 * @return EntitlementState
	 */
	static private InternalConstants.EntitlementState toAvailability(String text) {
		// Defaults to NULL. An unknown code, the empty string optString gives for a missing key,
		// or null text (equalsIgnoreCase returns false for null) all yield NULL.
		InternalConstants.EntitlementState resultType = InternalConstants.EntitlementState.NULL;
		// Matching ignores case, so "per_account" and "PER_ACCOUNT" both give PER_ACCOUNT.
		if ("NOT_ENTITLED".equalsIgnoreCase(text)) {
			resultType = InternalConstants.EntitlementState.NOT_ENTITLED;
		} else if ("NOT_IN_CONTRACT".equalsIgnoreCase(text)) {
			resultType = InternalConstants.EntitlementState.NOT_IN_CONTRACT;
		} else if ("PER_ACCOUNT".equalsIgnoreCase(text)) {
			resultType = InternalConstants.EntitlementState.PER_ACCOUNT;
		}

		return resultType;
	}

	/**
	 * Convierte a FeatureScreen
	 * 
	 * @param text
	 *            texto a convertir
	 * @return FeatureScreen
	 */
	private InternalConstants.FeatureScreen toMenuLinkType(String text) {
		// UNKNOWN is the result for any code not listed below, including the empty string from a
		// missing key.
		InternalConstants.FeatureScreen resultItemType = InternalConstants.FeatureScreen.UNKNOWN;

		// Each branch maps a code to the constant of the same name, except APP_N_LEGAL, which maps
		// to APP_LEGAL. The first match wins and case is ignored. parseResponse also calls this
		// method with literal codes to get the constants it compares against.
		if ("STATEMENTS_ACCOUNTS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.STATEMENTS_ACCOUNTS;
		else if ("PAYMENT_TRANSFERS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.PAYMENT_TRANSFERS;
		else if ("BUSINESS_TRANSFERS_WITHIN".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.BUSINESS_TRANSFERS_WITHIN;
		else if ("BUSINESS_WIRES".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.BUSINESS_WIRES;
		else if ("VENDOR_DIRECT_DEPOSIT".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.VENDOR_DIRECT_DEPOSIT;
		else if ("INDIVIDUAL_DIRECT_DEPOSIT".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.INDIVIDUAL_DIRECT_DEPOSIT;
		else if ("TRANSACTION_ACTIVITY".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.TRANSACTION_ACTIVITY;
		else if ("BUSINESS_TRANSACTION_ACTIVITY".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.BUSINESS_TRANSACTION_ACTIVITY;
		else if ("PERSONAL_PAYMENTS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.PERSONAL_PAYMENTS;
		else if ("PERSONAL_INTERNATIONAL_TRANSFERS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.PERSONAL_INTERNATIONAL_TRANSFERS;
		else if ("PERSONAL_INTERNATIONAL_TRANSFERS_ACTIVITY".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.PERSONAL_INTERNATIONAL_TRANSFERS_ACTIVITY;
		else if ("PERSONAL_MANAGE_INTERNATIONAL_ACCOUNTS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.PERSONAL_MANAGE_INTERNATIONAL_ACCOUNTS;
		else if ("BUSINESS_INTERNATIONAL_TRANSFERS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.BUSINESS_INTERNATIONAL_TRANSFERS;
		else if ("BUSINESS_MANAGE_INTERNATIONAL_ACCOUNTS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.BUSINESS_MANAGE_INTERNATIONAL_ACCOUNTS;
		else if ("BUSINESS_INTERNATIONAL_TRANSFERS_ACTIVITY".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.BUSINESS_INTERNATIONAL_TRANSFERS_ACTIVITY;
		else if ("BILL_PAY".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.BILL_PAY;
		else if ("BILL_PAY_V2".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.BILL_PAY_V2;
		else if ("VIEW_EBILL".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.VIEW_EBILL;
		else if ("PAYMENT_ACTIVITY".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.PAYMENT_ACTIVITY;
		else if ("BILL_PAY_PAYEE_V2".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.BILL_PAY_PAYEE_V2;
		else if ("BILL_PAY_MANAGE_V2".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.BILL_PAY_MANAGE_V2;
		else if ("FINANCIAL_TOOLS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.FINANCIAL_TOOLS;
		else if ("DEPOSIT_SUMMARY".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.DEPOSIT_SUMMARY;
		else if ("ALERTS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.ALERTS;
		else if ("REWARDS_CENTER".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.REWARDS_CENTER;
		else if ("PROFILE_SETTINGS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.PROFILE_SETTINGS;
		else if ("ASSISTANCE_CENTER".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.ASSISTANCE_CENTER;
		else if ("FIND_US".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.FIND_US;
		else if ("APP_N_LEGAL".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.APP_LEGAL;
		else if ("SECURITY_SETTINGS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.SECURITY_SETTINGS;
		else if ("MANAGE_ENTITLED_USERS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.MANAGE_ENTITLED_USERS;
		else if ("CHANGE_HOME_ADDRESS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.CHANGE_HOME_ADDRESS;
		else if ("APPROVALS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.APPROVALS;
		else if ("MANAGE_DESTINATION_ACCOUNTS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.MANAGE_DESTINATION_ACCOUNTS;
		else if ("SETTINGS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.SETTINGS;
		else if ("MANAGE_PAYEES".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.MANAGE_PAYEES;
		else if ("MANAGE_INSTITUTIONS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.MANAGE_INSTITUTIONS;
		else if ("OPEN_ACCOUNT".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.OPEN_ACCOUNT;
		else if ("INSIGHTS".equalsIgnoreCase(text))
			resultItemType = InternalConstants.FeatureScreen.INSIGHTS;

		return resultItemType;
	}

	/**
	 * Convierte a ItemType
	 * 
	 * @param text
	 *            texto a convertir
	 * @return ItemType
	 */
	static private IWantToMenu.ItemType toItemType(String text) {
		// UNKNOWN remains when neither of the two chains below matches.
		IWantToMenu.ItemType resultItemType = IWantToMenu.ItemType.UNKNOWN;

		// First of two independent chains; no code appears in both, so at most one of them
		// assigns. Most codes map to the same-named constant, but OPEN_LATERAL_MENU maps to
		// OPEN_SEARCH_HELP.
		if ("ALERTS_EMAIL_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.ALERTS_EMAIL_V2;
		} else if ("ALERTS_MOBILE_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.ALERTS_MOBILE_V2;
		} else if ("ALERT_SET_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.ALERT_SET_V2;
		} else if ("BILL_PAY_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BILL_PAY_V2;
		} else if ("BILL_PAY_MANAGE_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BILL_PAY_MANAGE_V2;
		} else if ("BILL_PAY_PAYEE_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BILL_PAY_PAYEE_V2;
		} else if ("BILL_PAY_COMPANY_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BILL_PAY_COMPANY_V2;
		} else if ("BILL_PAY_PERSON_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BILL_PAY_PERSON_V2;
		} else if ("DEPOSIT_V3".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.DEPOSIT_V3;
		} else if ("PERSONAL_PAYMENTS_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.PERSONAL_PAYMENTS_V2;
		} else if ("BUSINESS_PAYMENTS_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BUSINESS_PAYMENTS_V2;
		} else if ("STATEMENTS_ACCOUNTS_VIEW_V3".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3;
		} else if ("SUMMARY_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.SUMMARY_V2;
		} else if ("PAYMENTS_LANDING_PAGE_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.PAYMENTS_LANDING_PAGE_V2;
		} else if ("SHARE_IMAGE_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.SHARE_IMAGE_V2;
		} else if ("TRANSACTIONS_SEARCH_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.TRANSACTIONS_SEARCH_V2;
		} else if ("TRAVEL_NOTICE_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.TRAVEL_NOTICE_V2;
		} else if ("MANAGE_DEBIT_CARD".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.MANAGE_DEBIT_CARD;
		} else if ("SUBHOME_CHK_SAV_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.SUBHOME_CHK_SAV_V2;
		} else if ("SUBHOME_CREDIT_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.SUBHOME_CREDIT_V2;
		} else if ("SUBHOME_CD_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.SUBHOME_CD_V2;
		} else if ("SUBHOME_LOAN_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.SUBHOME_LOAN_V2;
		} else if ("PERSONAL_CHK_SAV_MMK_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.PERSONAL_CHK_SAV_MMK_V2;
		} else if ("BUSINESS_CHK_SAV_MMK_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BUSINESS_CHK_SAV_MMK_V2;
		} else if ("PERSONAL_CC_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.PERSONAL_CC_V2;
		} else if ("BUSINESS_CC_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BUSINESS_CC_V2;
		} else if ("PERSONAL_OTHER_CREDIT_PRODUCTS_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.PERSONAL_OTHER_CREDIT_PRODUCTS_V2;
		} else if ("BUSINESS_LOC_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BUSINESS_LOC_V2;
		} else if ("PERSONAL_LOAN_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.PERSONAL_LOAN_V2;
		} else if ("PERSONAL_MORTGAGE_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.PERSONAL_MORTGAGE_V2;
		} else if ("BUSINESS_MORTGAGE_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BUSINESS_MORTGAGE_V2;
		} else if ("BOTH_CD_IRA_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BOTH_CD_IRA_V2;
		} else if ("BUSINESS_LOAN_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BUSINESS_LOAN_V2;
		} else if ("RECEIVED_MESSAGES_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.RECEIVED_MESSAGES_V2;
		} else if ("SENT_MESSAGES_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.SENT_MESSAGES_V2;
		} else if ("REVIEW_RECEIVED_MESSAGES_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.REVIEW_RECEIVED_MESSAGES_V2;
		} else if ("REVIEW_SENT_MESSAGES_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.REVIEW_SENT_MESSAGES_V2;
		} else if ("CREATE_NEW_MESSAGE_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.CREATE_NEW_MESSAGE_V2;
		} else if ("OPEN_LATERAL_MENU".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.OPEN_SEARCH_HELP;
		} else if ("MANAGE_INSTITUTIONS".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.MANAGE_INSTITUTIONS;
		} else if ("BALANCE_TRANSFER".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BALANCE_TRANSFER;
		} else if ("FROM_PERSONAL_PAYMENTS_V3".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.FROM_PERSONAL_PAYMENTS_V3;
		} else if ("MANAGE_REWARDS_V3".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.MANAGE_REWARDS_V3;
		} else if ("BILL_PAY".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BILL_PAY;
		} else if ("REQUEST_DEBIT_CARD".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.REQUEST_DEBIT_CARD;
		}

		// This chain runs even when the first one matched. Its codes differ from the first
		// chain's, so it only replaces UNKNOWN. REINVEST_CD maps to RENEW_CD and CLOSE_WITHDRAW_CD
		// to CLOSE_CD; the other codes keep their names.
		if ("ALERTS_V3".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.ALERTS_V3;
		} else if ("BILL_PAYMENT_SUMMARY_V3".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BILL_PAYMENT_SUMMARY_V3;
		} else if ("PERSONAL_PAYMENTS_V3".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.PERSONAL_PAYMENTS_V3;
		} else if ("ORDER_CHECKS".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.ORDER_CHECKS;
		} else if ("STOP_PAYMENT".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.STOP_PAYMENT;
		} else if ("STOP_PAPER_STATEMENT".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.STOP_PAPER_STATEMENT;
		} else if ("EDIT_NICKNAME".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.EDIT_NICKNAME;
		} else if ("DIRECT_DEPOSIT".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.DIRECT_DEPOSIT;
		} else if ("BUSINESS_PAYMENTS_V3".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BUSINESS_PAYMENTS_V3;
		} else if ("PAYOFF_AMOUNT".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.PAYOFF_AMOUNT;
		} else if ("REINVEST_CD".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.RENEW_CD;
		} else if ("CLOSE_WITHDRAW_CD".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.CLOSE_CD;
		} else if ("CASH_ADVANCE".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.CASH_ADVANCE;
		} else if ("REQ_CONVENIENCE_CHECKS".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.REQ_CONVENIENCE_CHECKS;
		} else if ("ACTIVATE_CC_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.ACTIVATE_CC_V2;
		} else if ("LOST_STOLEN".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.LOST_STOLEN;
		} else if ("REQUEST_REPLACEMENT_CC".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.REQUEST_REPLACEMENT_CC;
		} else if ("CHANGE_PIN".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.CHANGE_PIN;
		} else if ("ADD_AUTH_USER".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.ADD_AUTH_USER;
		} else if ("AUTOPAY_SETUP".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.AUTOPAY_SETUP;
		} else if ("AUTOPAY_CANCEL".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.AUTOPAY_CANCEL;
		} else if ("ACTIVATE_DC".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.ACTIVATE_DC;
		} else if ("TRANSACTIONS_SEARCH_V3".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.TRANSACTIONS_SEARCH_V3;
		} else if ("REQUEST_REPLACEMENT_DC".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.REQUEST_REPLACEMENT_DC;
		} else if ("ENROLL_MLC".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.ENROLL_MLC;
		} else if ("BALANCE_TRANSFER_V2".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.BALANCE_TRANSFER_V2;
		} else if ("SHOW_CATEGORIES".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.SHOW_CATEGORIES;
		} else if ("HIDE_CATEGORIES".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.HIDE_CATEGORIES;
		} else if ("MOVE_MONEY_MENU".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.MOVE_MONEY_MENU;
		} else if ("MM_BUS_BANK_TRANSFER".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.MM_BUS_BANK_TRANSFER;
		} else if ("MM_BUS_BILL_PMT".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.MM_BUS_BILL_PMT;
		} else if ("MM_BUS_MOBILE_DEPOSIT".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.MM_BUS_MOBILE_DEPOSIT;
		} else if ("MM_BUS_DOM_WIRE".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.MM_BUS_DOM_WIRE;
		} else if ("MM_BUS_VEN_PMT".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.MM_BUS_VEN_PMT;
		} else if ("MM_BUS_EMP_INDV_PMT".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.MM_BUS_EMP_INDV_PMT;
		} else if ("MM_BUS_INTL_TRANSFER".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.MM_BUS_INTL_TRANSFER;
		} else if ("MM_CON_PMT_TRANS".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.MM_CON_PMT_TRANS;
		} else if ("MM_CON_BILL_PMT".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.MM_CON_BILL_PMT;
		} else if ("MM_CON_MOBILE_DEPOSIT".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.MM_CON_MOBILE_DEPOSIT;
		} else if ("MM_CON_INTL_TRANSFER".equalsIgnoreCase(text)) {
			resultItemType = IWantToMenu.ItemType.MM_CON_INTL_TRANSFER;
		}

		return resultItemType;
	}

	/**
	 * Convierte a ProductGroup
	 * 
	 * @param text
	 *            texto a convertir
	 * @return ProductGroup
	 */
	private InternalConstants.ProductGroup toModuleId(String text) {
		// NONE covers any module code other than the four listed. For example, "savings" yields
		// NONE while "credit" yields CREDIT.
		InternalConstants.ProductGroup resultModuleId = InternalConstants.ProductGroup.NONE;
		
		if ("CHECKING".equalsIgnoreCase(text)) {
			resultModuleId = InternalConstants.ProductGroup.CHECKING;
		} else if ("DEPOSITS".equalsIgnoreCase(text)){
			resultModuleId = InternalConstants.ProductGroup.DEPOSITS;
		} else if ("CREDIT".equalsIgnoreCase(text)){
			resultModuleId = InternalConstants.ProductGroup.CREDIT;
		} else if ("REWARDS".equalsIgnoreCase(text)){
			resultModuleId = InternalConstants.ProductGroup.REWARDS;
		}

		return resultModuleId;
	}

	/**
	 * Parsea un hijo del menu
	 * 
	 * @param jsonObject
	 *            json result devuelta por el servicio
	 * @return hijo del menu, o null si jsonObject es null
	 */
	private IWantToMenuChildren parseChildren(JSONObject jsonObject) {
		// Stays null only when jsonObject is null, and parseChildrenArray never passes null here.
		IWantToMenuChildren resultMenuChildren = null;

		if (jsonObject != null) {

			String label = jsonObject.optString("label");
			// Child entries use the toItemType table, while top-level items use toMainItemType, so
			// a code can resolve differently by level: ALERTS_V3 is found by both tables, but
			// CHECKING_V3 only by the top-level one.
			IWantToMenu.ItemType linkItemType = toItemType(jsonObject.optString("linkItemType"));
			InternalConstants.EntitlementState availability = toAvailability(jsonObject.optString("availability"));

			JSONArray children = jsonObject.optJSONArray("children");
			// Recurses through parseChildrenArray. A missing or non-array "children" value yields
			// an empty list, never null.
			ArrayList<IWantToMenuChildren> childrenResponse = parseChildrenArray(children);

			// Stays null when the child has no allowedAccounts array, so a child without the key
			// gets null while an empty array gives an empty list.
			ArrayList<String> allowedAccountsTemp = null;

			JSONArray allowedAccountsArray = jsonObject.optJSONArray("allowedAccounts");
			String actionType = jsonObject.optString("actionType");

			if (allowedAccountsArray != null) {
				int length = allowedAccountsArray.length();
				allowedAccountsTemp = new ArrayList<String>();
				for (int i = 0; i < length; i++) {
					// Every entry, empty or not, goes into the per-child list, so its positions
					// line up with the raw array passed to the constructor below.
					String account = allowedAccountsArray.optString(i);
					allowedAccountsTemp.add(account);
					// Only non-empty codes go into the shared allowedAccounts field, which gathers
					// from all children of all menus. For example, arrays ["A",""] and ["A"] leave
					// it as [A, A].
					if (!TextUtils.isEmpty(account)) {
						if (null == allowedAccounts) {
							allowedAccounts = new ArrayList<String>();
						}
						allowedAccounts.add(account);
					}
				}
			}

			// The model receives both the converted account list and the raw JSON array it came
			// from.
			resultMenuChildren = new IWantToMenuChildren(label, linkItemType, availability, childrenResponse, actionType, allowedAccountsTemp, allowedAccountsArray);
		}
		return resultMenuChildren;
	}

	/**
	 * Convierte a ItemType
	 * 
	 * @param text
	 *            texto a convertir
	 * @return ItemType
	 */
	private IWantToMenu.ItemType toMainItemType(String text) {
		// Table for top-level actionMenuList items, with UNKNOWN for any other code. Matching
		// ignores case and each code appears only once.
		IWantToMenu.ItemType resultItemType = IWantToMenu.ItemType.UNKNOWN;

		if ("ALERTS_V3".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.ALERTS_V3;
		else if ("BILL_MANAGE_SUMMARY_V2".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.BILL_MANAGE_SUMMARY_V2;
		else if ("STATEMENTS_ACCOUNTS_V2".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_V2;
		else if ("SUMMARY_V2".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.SUMMARY_V2;
		else if ("BILL_PAYMENT_SUMMARY_V3".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.BILL_PAYMENT_SUMMARY_V3;
		else if ("SECURE_MESSAGE_V2".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.SECURE_MESSAGE_V2;
		else if ("CHECKING_V3".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.CHECKING_V3;
		else if ("PERSONAL_DC".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.PERSONAL_DC;
		else if ("OVERDRAFT".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.OVERDRAFT;
		else if ("MMA".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.MMA;
		else if ("CDS".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.CDS;
		else if ("CREDITCARD".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.CREDITCARD;
		else if ("CREDIT_ACCOUNTS".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.CREDIT_ACCOUNTS;
		else if ("LOANS".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.LOANS;
		else if ("MORTGAGES".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.MORTGAGES;
		else if ("EXTERNAL_ACCOUNTS".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.EXTERNAL_ACCOUNTS;
		else if ("BUSINESS_DC".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.BUSINESS_DC;
		else if ("BUSINESS_CREDITCARD".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.BUSINESS_CREDITCARD;
		else if ("BUSINESS_CREDIT_ACCOUNTS".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.BUSINESS_CREDIT_ACCOUNTS;
		else if ("BUSINESS_LOANS".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.BUSINESS_LOANS;
		else if ("BUSINESS_MORTGAGES".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.BUSINESS_MORTGAGES;
		else if ("BUSINESS_SAVINGS".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.BUSINESS_SAVINGS;
		else if ("SAVINGS".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.SAVINGS;
		else if ("BUSINESS_MMA".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.BUSINESS_MMA;
		else if ("BUSINESS_CHECKING_V3".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.BUSINESS_CHECKING_V3;
		else if ("PERSONAL_PAYMENTS_V3".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.PERSONAL_PAYMENTS_V3;
		else if ("FOOTER".equalsIgnoreCase(text))
			resultItemType = IWantToMenu.ItemType.FOOTER;
		return resultItemType;
	}

	/**
	 * Parsea un MainMenu y sus hijos
	 * 
	 * @param jsonObject
	 *            json result devuelta por el servicio
	 * @return MainMenu, o null si jsonObject es null
	 */
	private  MainMenu parseMainMenu(JSONObject jsonObject) {
		// Null is returned only for a null argument.
		MainMenu resultMenuChildren = null;

		if (jsonObject != null) {

			String label = jsonObject.optString("label");
			String accountKey = jsonObject.optString("accountKey");
			InternalConstants.EntitlementState availability = toAvailability(jsonObject.optString("availability"));
			// Missing values fall back to these defaults: availability NULL, moduleId NONE,
			// linkItemType UNKNOWN, and empty strings for label and accountKey.
			InternalConstants.ProductGroup moduleId = toModuleId(jsonObject.optString("moduleId"));
			InternalConstants.FeatureScreen linkItemType = toMenuLinkType(jsonObject.optString("linkItemType"));

			JSONArray children = jsonObject.optJSONArray("children");
			
			// Created for every node, so leaf nodes carry an empty list rather than null.
			ArrayList<MainMenu> childrens = new ArrayList<MainMenu>();
			
			if(null != children){
				// getJSONObject throws when an element is not an object. The catch ends the loop
				// there, keeping the children already parsed and dropping the rest, so [obj, 5,
				// obj] keeps only the first child.
				try {
					for (int i = 0; i < children.length(); i++) {
						// The recursive call builds the whole subtree depth-first, using one stack
						// frame per nesting level.
						childrens.add(this.parseMainMenu(children.getJSONObject(i)));
					}
				}catch (Exception e) {
				}
			}

			resultMenuChildren = new MainMenu(label, accountKey, availability , moduleId, linkItemType,childrens);
		}
		return resultMenuChildren;
	}

	/**
	 * Parsea un array de hijos del menu
	 * 
	 * @param jsonArray
	 *            json array devuelto por el servicio
	 * @return lista de hijos del menu
	 */
	public ArrayList<IWantToMenuChildren> parseChildrenArray(JSONArray jsonArray) {
		// Returns an empty list, never null, for a null array or when no element parses.
		ArrayList<IWantToMenuChildren> resultChildrenArray = new ArrayList<IWantToMenuChildren>();

		if (jsonArray != null) {
			int size = jsonArray.length();
			// The catch stops the loop at the first exception from a nested parse but keeps the
			// children added up to that point.
			try {
				for (int i = 0; i < size; i++) {
					// optJSONObject gives null for elements that are not objects. Those are
					// skipped and the loop continues, so [obj, "x", obj] yields two children.
					JSONObject menuChildren = jsonArray.optJSONObject(i);
					if (menuChildren != null) {
						IWantToMenuChildren result = parseChildren(menuChildren);
						if (result != null) {
							resultChildrenArray.add(result);
						}
					}
				}
			} catch (Exception exception) {
			}
		}

		return resultChildrenArray;
	}

	/**
	 * Obtiene los menus Items
	 * 
	 * @return menuItems
	 */
	public ArrayList<IWantToMenu> getMenuItems() {
		// Null before parseResponse; afterwards, the list built by the latest call.
		return menuItems;
	}

	/**
	 * Obtiene el array MainMenu
	 * 
	 * @return array List de  MainMenus
	 */
	
	public List<MainMenu> getMainMenus() {
		// Never null; holds the entries from every parseResponse call made on this object.
		return mainMenus;
	}

	/**
	 * Parsea un item del menu
	 * 
	 * @param jsonObject
	 *            json result devuelta por el servicio
	 * @return item del menu, o null si jsonObject es null
	 */
	public IWantToMenu parseMenu(JSONObject jsonObject) {
		// Null only when jsonObject is null.
		IWantToMenu resultMenu = null;

		if (jsonObject != null) {

			String label = jsonObject.optString("label");
			// Top-level items use the toMainItemType table; their children go through toItemType
			// inside parseChildren.
			IWantToMenu.ItemType linkItemType = toMainItemType(jsonObject.optString("linkItemType"));
			InternalConstants.EntitlementState availability = toAvailability(jsonObject.optString("availability"));

			JSONArray children = jsonObject.optJSONArray("children");
			ArrayList<IWantToMenuChildren> childrenResponse = parseChildrenArray(children);

			// The IWantToMenu constructor takes availability before linkItemType, the reverse of
			// the order used for IWantToMenuChildren.
			resultMenu = new IWantToMenu(label, availability, linkItemType, childrenResponse);
		}
		return resultMenu;
	}

	/**
	 * Obtiene las cuentas permitidas
	 * 
	 * @return allowedAccounts
	 */
	public ArrayList<String> getAllowedAccounts() {
		// Null until some parsed child lists a non-empty account. It only reflects actionMenuList
		// children, because parseMainMenu does not read allowedAccounts.
		return allowedAccounts;
	}

	@Override
	protected void configureRequest() {

		// The body has two fields, deviceType and version, and both are constant strings.
		JSONObject jsonObject = new JSONObject();

		// The checked JSONException from put must be handled. If it were raised, the body would be
		// built from whatever fields were already set.
		try {
			jsonObject.put("deviceType", "MOBILE");

			jsonObject.put("version", "9.10.3");
		} catch (JSONException exception) {
		}

		// Generacion del cuerpo de la peticion
		String bodyRequest = JsonHttpOperation.JsonRequestInformation.generateBody(jsonObject);
		// The serialized body is stored in the inherited requestInfo field, which is this method's
		// only output.
		requestInfo = new JsonHttpOperation.JsonRequestInformation(bodyRequest);
	}

	@Override
	protected void parseResponse() throws JSONException {
		// The superclass step runs first, and jsonBody is read only after it returns.
		super.parseResponse();

		// A fresh list on each call keeps menuItems non-null after parsing, even when jsonBody is
		// null or has no actionMenuList.
		menuItems = new ArrayList<IWantToMenu>();

		if (jsonBody != null) {
			// optJSONArray returns null when the key is missing or is not an array, which skips
			// this section without error.
			JSONArray array = jsonBody.optJSONArray("actionMenuList");

			// Parseamos cada item y lo añadimos a la lista
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					// Unlike the recursive parsers, getJSONObject here lets a JSONException for a
					// non-object element escape the method, which stops the rest of the parse,
					// baseMenuList included.
					JSONObject child = array.getJSONObject(i);
					if (child != null) {
						IWantToMenu menuItem = parseMenu(child);
						if (menuItem != null) {
							menuItems.add(menuItem);
						}
					}
				}
			}

			// Read separately from actionMenuList, so either array may be absent without affecting
			// the other.
			JSONArray array1 = jsonBody.optJSONArray("baseMenuList");

			// Parseamos cada item y lo añadimos a mainMenus
			if (array1 != null) {
				// Recorremos todas las posiciones
				for (int i = 0; i < array1.length(); i++) {
					// Obtenemos el item y lo parseamos
					JSONObject child = array1.getJSONObject(i);
            	  // getJSONObject either returns an object or throws, so parseMainMenu always gets
            	  // a non-null argument here and no null nodes are appended.
            	  mainMenus.add(this.parseMainMenu(child));
				}
				
				// Intercambia las posiciones de VENDOR_DIRECT_DEPOSIT e INDIVIDUAL_DIRECT_DEPOSIT dentro de PAYMENT_TRANSFERS
				for(MainMenu menu : mainMenus){
				
					// Only top-level menus are checked, so PAYMENT_TRANSFERS nodes deeper in the
					// tree keep their order. The expected constant is obtained by passing the code
					// through toMenuLinkType.
					if(menu.getLinkItemType().equals(this.toMenuLinkType("PAYMENT_TRANSFERS"))){
						// Both indexes default to 0. If a type occurs more than once, its last
						// position wins. If only one of the two is found, it trades places with
						// the first child, and if neither is found the swap leaves the list
						// unchanged.
						int vendor = 0;
						int individual = 0;
						int i = 0;
					for(MainMenu menu2 : menu.getChildrens()){
					  if(menu2.getLinkItemType().equals(this.toMenuLinkType("VENDOR_DIRECT_DEPOSIT")))
						  vendor = i;
					  else if(menu2.getLinkItemType().equals(this.toMenuLinkType("INDIVIDUAL_DIRECT_DEPOSIT")))
						  individual = i;
					// i tracks the position of menu2 within the children list.
					i++;
					}
					
					// The size check avoids an IndexOutOfBoundsException from swapping index 0 in
					// an empty list. For example, children [A, VENDOR, B, INDIVIDUAL] give vendor
					// 1 and individual 3, and the swap yields [A, INDIVIDUAL, B, VENDOR].
					if(menu.getChildrens().size() > 0)
						Collections.swap(menu.getChildrens(), vendor, individual);	
					}
				}
			}
		}
	}
	
	@Override
	public void initialize() {
		// Base initialization runs before the two inherited fields below are set.
		super.initialize();
		// notificationToPost gets this operation's notification name, and requestId comes from
		// lookupMessage with a fixed index.
		notificationToPost = "MenuIWantSBAOperation";
		requestId = lookupMessage(35);
	}

}
