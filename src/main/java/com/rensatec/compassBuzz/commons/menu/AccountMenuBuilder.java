/*
 * Turns a server-supplied menu tree into the action menus (IWantMenu) for each screen, and drives
 * the overlay view and dialog that show them. setMenus must run first. Every builder finds its
 * top-level menu through findMenuByType, which gives null when there is no list or no match, and
 * the builder then returns an empty menu. buildAccountItems picks a private builder by account
 * type and by consumer or business kind. Each builder adds, in a fixed order, one item per
 * configured child that passes the account's flags, status strings and entitlement state.
 * refreshMenu creates the animators that the show and hide animations rely on.
 */
package com.rensatec.compassBuzz.commons.menu;

import android.animation.ObjectAnimator;
import android.view.View;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.EntitlementState;
import com.rensatec.compassBuzz.commons.tools.format.DateUtils;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountGroup;
import com.rensatec.compassBuzz.model.menu.IWantToMenu;
import com.rensatec.compassBuzz.model.menu.IWantToMenuChildren;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class builds the menus for each account, contributing to a dynamic UI.
 */
public class AccountMenuBuilder {
    
    /**
     * Application object, set once in the constructor. Every builder reads the current activity,
     * secure storage, bootstrapper, card sources and string resources through it.
     */
    private BuzzApplication app;
    /**
     * Dialog currently shown, or null. showMenuFragment uses it to avoid opening a second dialog,
     * and dismissMenuFragment sets it back to null once the dismiss succeeds.
     */
    private IWantMenuDialogFragment menuFragment;
    /**
     * Top-level menus that findMenuByType scans in order. It stays null until setMenus is called,
     * and while it is null every build method returns an empty menu.
     */
    private ArrayList<IWantToMenu> menuList;
    /**
     * Slides the overlay view into place. It is created only in refreshMenu, and animateShow uses
     * it without checking for null, so refreshMenu must run before any show animation is posted.
     */
    private ObjectAnimator visibleAnimator;
    /**
     * Slides the overlay view out of sight. Like visibleAnimator, it is created in refreshMenu,
     * and animateHide and animateShow both use it directly.
     */
    private ObjectAnimator hiddenAnimator;

    /**
     * Content-description labels keyed by account type. Both checking builders store the
     * MANAGE_DEBIT_CARD label under CHECKING, MONEY_MARKET and SAVINGS at once. Entries stay
     * across builds, and a later put replaces the earlier label for the same type.
     */
    private HashMap<CompassAccount.CompassAccountType, String> labelsWithDebitCard = new HashMap<>();
    /**
     * Labels that getDebitCardLabel returns when its flag is false. HashMap.get returns null for
     * any account type that has no entry here.
     */
    private HashMap<CompassAccount.CompassAccountType, String> labelsWithoutDebitCard = new HashMap<>();

    /**
     * Constructor
     * 
     * @param app
     *            Buzz Application.
     */
    public AccountMenuBuilder(BuzzApplication app) {
        // Only stores the application. Building does not depend on anything set here except app;
        // menus come later through setMenus.
        this.app = app;
    }

    /**
     * Builds Business Credit Cards menu.
     *
     * @param items
     * @param account
     *            the compass account
     * 
     */
    private void buildBusinessCreditCardItems(final IWantMenu items, final CompassAccount account) {
        // The three locals are reused by each block below: type names the entry, childMenu is the
        // configured child for it, and item is the entry just added.
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // Business credit cards read the BUSINESS_CREDITCARD subtree. When the server menu has no
        // such entry, the method adds nothing.
        final IWantToMenu creditCardMenu = findMenuByType(IWantToMenu.ItemType.BUSINESS_CREDITCARD);

        if (creditCardMenu != null) {
            // Every flag comes from the account's credit details and is read once here. All blocks
            // below therefore test the same values, in the order the items will appear.
            final boolean isAllowStatusUpdate = account.getCreditMoreInfo().isAllowStatusUpdate();
            final boolean isAllowActivate = account.getCreditMoreInfo().isAllowActivate();
            final boolean isAutopay = account.getCreditMoreInfo().hasAutopay();
            final boolean isAutoPayEnrolled = account.getCreditMoreInfo().isAutoPayEnrolled();
            final boolean isAllowBalanceTransfer = account.getCreditMoreInfo().isAllowBalanceTransfer();
            final boolean isCashAdvanceAvailable = account.getCreditMoreInfo().isAllowCashAdvance();
            final boolean isReplacementAllowed = account.getCreditMoreInfo().getAllowReplacement();
            // This flag and isBalanceTransferEnable test getCreditMoreInfo() for null first, so
            // each of them is false when there are no credit details.
            final boolean isTravelNoticeEnabled = account.getCreditMoreInfo() != null && account.getCreditMoreInfo().allowTravelNotifications();
            final boolean isAllowChangePin = account.getCreditMoreInfo().isAllowPinChange();
            final boolean isBalanceTransferEnable = account.getCreditMoreInfo() != null && account.getCreditMoreInfo().isAllowBalanceTransfer();
            // Status checks are exact, case-sensitive string matches on the card status. A card in
            // "ACTIVE" status, for example, matches none of them and is filtered only by the
            // capability flags.
            final boolean isInactiveStatus = account.getCreditMoreInfo().getCardStatus().equals("INACTIVE");
            final boolean isClosedStatus = account.getCreditMoreInfo().getCardStatus().equals("CLOSED");
            final boolean isBlockStatus = account.getCreditMoreInfo().getCardStatus().equals("BLOCKED");
            final boolean isActivateStatus = account.getCreditMoreInfo().getCardStatus().equals("ACTIVATE");
            final boolean isDisabledStatus = account.getCreditMoreInfo().getCardStatus().equals("DISABLED");

            // configure payments
            boolean isAllowThirdPartyBibEnabled = account.isShowCcForRewards();
            // Payments for a business card use the BUSINESS_PAYMENTS_V3 child. getChildrenList
            // returns that child, or null when the server omitted it, and a null child hides the
            // entry.
            type = IWantToMenu.ItemType.BUSINESS_PAYMENTS_V3;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Payments stay visible for every status except CLOSED and BLOCKED. An INACTIVE or
            // ACTIVATE card still gets the entry.
            if (childMenu != null && !isClosedStatus && !isBlockStatus) {
                // The item id is the entry type's id, so the dialog can tell entries apart by
                // type. Items are listed in the order these blocks run.
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_activate_cc);
                item.setTitle(childMenu.getLabel());
                // The subtitle holds the child's action type rather than display text. Every entry
                // in this method sets it except the older BALANCE_TRANSFER one.
                item.setSubtitle(childMenu.getActionType());
            }
            //configure activate_cc (V2)
            type = IWantToMenu.ItemType.ACTIVATE_CC_V2;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Activation depends only on the isAllowActivate flag, not on the card status string.
            if (childMenu != null && isAllowActivate) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_activate_cc);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure manage rewards
            type = IWantToMenu.ItemType.MANAGE_REWARDS_V3;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // The rewards entry is shown when the account says credit cards should appear for
            // rewards (isShowCcForRewards).
            if (childMenu != null && isAllowThirdPartyBibEnabled) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icon_rewards_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure Balance_transfer (V2)
            type = IWantToMenu.ItemType.BALANCE_TRANSFER_V2;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Both this V2 entry and the older BALANCE_TRANSFER entry below test the same server
            // flag. A card allowed to transfer balances gets both, as long as both children are
            // configured.
            if (childMenu != null && isAllowBalanceTransfer) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure travel_notice (V2)
            type = IWantToMenu.ItemType.TRAVEL_NOTICE_V2;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Travel notice is shown whenever the server allows travel notifications, whatever the
            // card status.
            if (childMenu != null && isTravelNoticeEnabled) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_travel_notice);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure Lost, stolen
            type = IWantToMenu.ItemType.LOST_STOLEN;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Lost or stolen reporting is gated only by the status-update permission.
            if (childMenu != null && isAllowStatusUpdate) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_lost_stolen);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure Cash Advance
            type = IWantToMenu.ItemType.CASH_ADVANCE;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // The cash-advance entry uses the same transfer icon as balance transfer V2.
            if (childMenu != null && isCashAdvanceAvailable) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure replace cards
            type = IWantToMenu.ItemType.REQUEST_REPLACEMENT_CC;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // The replacement entry follows getAllowReplacement from the credit details.
            if (childMenu != null && isReplacementAllowed) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_replace_card);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure change pin
            type = IWantToMenu.ItemType.CHANGE_PIN;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Changing the PIN needs the PIN permission and a status other than BLOCKED or
            // ACTIVATE. This re-reads the status instead of using the locals, with the same
            // result. Example: permission true and status "CLOSED" shows the entry, while
            // "BLOCKED" hides it.
            if (childMenu != null && isAllowChangePin && (!account.getCreditMoreInfo().getCardStatus().equals("BLOCKED"))
                    && !account.getCreditMoreInfo().getCardStatus().equals("ACTIVATE")) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_change_pin_white);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure setup autopay
            type = IWantToMenu.ItemType.AUTOPAY_SETUP;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // The setup and cancel autopay entries exclude each other. When hasAutopay is true, an
            // enrolled card gets cancel and a card that is not enrolled gets setup; when
            // hasAutopay is false, neither appears.
            if (childMenu != null && isAutopay && !isAutoPayEnrolled) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_setup_autopay);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure cancel autopay
            type = IWantToMenu.ItemType.AUTOPAY_CANCEL;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Cancel autopay is the enrolled half of the pair above.
            if (childMenu != null && isAutopay && isAutoPayEnrolled) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_cancel_autopay);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure balance transfer
            type = IWantToMenu.ItemType.BALANCE_TRANSFER;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // The older balance-transfer entry sets a title but no subtitle, unlike the V2 entry
            // above.
            if (childMenu != null && isBalanceTransferEnable) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.balance_transfer_icon);
                item.setTitle(childMenu.getLabel());
            }
            // configure alerts set alert
            type = IWantToMenu.ItemType.ALERTS_V3;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Per-account permission for alerts, keyed by the account's key number. Only the
            // business credit-card builder adds this check; the personal one does not.
            final Boolean accountAvailable = creditCardMenu.getChildrenAllowAccountsList(type, account.getKeyNumber());
            // Alerts need the per-account permission and a status outside CLOSED, BLOCKED,
            // INACTIVE and ACTIVATE. Example: "INACTIVE" hides alerts, although payments above
            // still show for that status.
            if (childMenu != null && !isClosedStatus && !isBlockStatus && !isInactiveStatus && !isActivateStatus && accountAvailable) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icon_set_alert_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure statement account view
            type = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Statements are hidden only while the card status is ACTIVATE; closed and blocked
            // cards keep them.
            if (childMenu != null && !isActivateStatus) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_view_statements);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure stop mail statement
            type = IWantToMenu.ItemType.STOP_PAPER_STATEMENT;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Stopping paper statements uses the same four-status exclusion as alerts, but without
            // the per-account permission.
            if (childMenu != null && !isClosedStatus && !isBlockStatus && !isInactiveStatus && !isActivateStatus) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_stop_paper);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Editing the nickname is offered whenever the child exists, with no status or flag
            // check.
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure show hide categories
            type = IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES;
            // The server child looked up is SHOW_CATEGORIES, but the item is added under the
            // SHOW_HIDE_CATEGORIES id. One id therefore serves both the show and the hide wording.
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(IWantToMenu.ItemType.SHOW_CATEGORIES);
            if (childMenu != null) {
                // The show/hide-categories flag in secure storage defaults to true when it is
                // absent. True yields the HIDE_CATEGORIES title with the eye_hidden icon, and
                // false yields SHOW_CATEGORIES with eye_visible.
                if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true)) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_hidden);
                    // The title comes from a string resource, not from the server label, so the
                    // wording follows the stored flag.
                    item.setTitle(app.getString(R.string.HIDE_CATEGORIES));
                    // The subtitle is the fixed literal CONFIGURE_ACCOUNT instead of the child's
                    // action type.
                    item.setSubtitle("CONFIGURE_ACCOUNT");

                } else {
                    // This is the false branch of the flag: it uses the same id and subtitle as
                    // the branch above and changes only the icon and title.
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_visible);
                    item.setTitle(app.getString(R.string.SHOW_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");
                }
            }
        }
    }

    /**
     * Builds Consumer Credit Cards menu.
     *
     * @param items
     * @param account
     *            the compass account
     */
    private void buildPersonalCreditCardItems(final IWantMenu items, final CompassAccount account) {

        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // Consumer cards read the CREDITCARD subtree. The blocks below match the business builder
        // except for the payments child type and the alerts check.
        final IWantToMenu creditCardMenu = findMenuByType(IWantToMenu.ItemType.CREDITCARD);

        if (creditCardMenu != null) {
            // All flags come from the credit details, read once, as in the business builder.
            final boolean isAllowStatusUpdate = account.getCreditMoreInfo().isAllowStatusUpdate();
            final boolean isAutopay = account.getCreditMoreInfo().hasAutopay();
            final boolean isAutoPayEnrolled = account.getCreditMoreInfo().isAutoPayEnrolled();
            final boolean isAllowActivate = account.getCreditMoreInfo().isAllowActivate();
            final boolean isAllowBalanceTransfer = account.getCreditMoreInfo().isAllowBalanceTransfer();
            final boolean isCashAdvanceAvailable = account.getCreditMoreInfo().isAllowCashAdvance();
            final boolean isReplacementAllowed = account.getCreditMoreInfo().getAllowReplacement();
            // The null check before allowTravelNotifications makes the flag false when there are
            // no credit details.
            final boolean isTravelNoticeEnabled = account.getCreditMoreInfo() != null &&
                    account.getCreditMoreInfo().allowTravelNotifications();
            final boolean isAllowChangePin = account.getCreditMoreInfo().isAllowPinChange();
            final boolean isBalanceTransferEnable = account.getCreditMoreInfo() != null &&
                    account.getCreditMoreInfo().isAllowBalanceTransfer();
            // Card status strings are matched exactly; a status these five literals don't cover
            // leaves all five booleans false.
            final boolean isInactiveStatus = account.getCreditMoreInfo().getCardStatus().equals("INACTIVE");
            final boolean isClosedStatus = account.getCreditMoreInfo().getCardStatus().equals("CLOSED");
            final boolean isBlockStatus = account.getCreditMoreInfo().getCardStatus().equals("BLOCKED");
            final boolean isActivateStatus = account.getCreditMoreInfo().getCardStatus().equals("ACTIVATE");
            final boolean isDisabledStatus = account.getCreditMoreInfo().getCardStatus().equals("DISABLED");
            // This flag gates the rewards entry below.
            boolean isAllowThirdPartyBibEnabled = account.isShowCcForRewards();


            // configure payments
            type = IWantToMenu.ItemType.PERSONAL_PAYMENTS_V3;
            // Consumer cards use PERSONAL_PAYMENTS_V3 for payments, and it is hidden for CLOSED
            // and BLOCKED cards.
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            if (childMenu != null && !isClosedStatus && !isBlockStatus) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_activate_cc);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure activate_cc (V2)
            type = IWantToMenu.ItemType.ACTIVATE_CC_V2;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Activation follows the isAllowActivate flag alone.
            if (childMenu != null && isAllowActivate) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_activate_cc);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure manage rewards
            type = IWantToMenu.ItemType.MANAGE_REWARDS_V3;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            if (childMenu != null && isAllowThirdPartyBibEnabled) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icon_rewards_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure Balance_transfer (V2)
            type = IWantToMenu.ItemType.BALANCE_TRANSFER_V2;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // As in the business builder, a true balance-transfer flag can produce both the V2 and
            // the older entry.
            if (childMenu != null && isAllowBalanceTransfer) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure travel_notice (V2)
            type = IWantToMenu.ItemType.TRAVEL_NOTICE_V2;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            if (childMenu != null && isTravelNoticeEnabled) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_travel_notice);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure Lost, stolen
            type = IWantToMenu.ItemType.LOST_STOLEN;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Lost or stolen follows the status-update permission.
            if (childMenu != null && isAllowStatusUpdate) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_lost_stolen);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure Cash Advance
            type = IWantToMenu.ItemType.CASH_ADVANCE;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            if (childMenu != null && isCashAdvanceAvailable) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure replace cards
            type = IWantToMenu.ItemType.REQUEST_REPLACEMENT_CC;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            if (childMenu != null && isReplacementAllowed) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_replace_card);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure change pin
            type = IWantToMenu.ItemType.CHANGE_PIN;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // The PIN entry needs the PIN permission and a status other than BLOCKED or ACTIVATE.
            if (childMenu != null && isAllowChangePin &&
                    (!account.getCreditMoreInfo().getCardStatus().equals("BLOCKED"))
                    && !account.getCreditMoreInfo().getCardStatus().equals("ACTIVATE")){
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_change_pin_white);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure setup autopay
            type = IWantToMenu.ItemType.AUTOPAY_SETUP;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Setup autopay appears only when autopay is offered and the card is not yet enrolled.
            if (childMenu != null && isAutopay && !isAutoPayEnrolled) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_setup_autopay);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure cancel autopay
            type = IWantToMenu.ItemType.AUTOPAY_CANCEL;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Cancel autopay appears only when autopay is offered and the card is enrolled.
            if (childMenu != null && isAutopay && isAutoPayEnrolled) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_cancel_autopay);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            //configure balance transfer
            type = IWantToMenu.ItemType.BALANCE_TRANSFER;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // The older balance-transfer entry has no subtitle.
            if (childMenu != null && isBalanceTransferEnable) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.balance_transfer_icon);
                item.setTitle(childMenu.getLabel());
            }
            // configure alerts set alert
            type = IWantToMenu.ItemType.ALERTS_V3;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Unlike the business version, consumer alerts have no per-account permission check;
            // only the four excluded statuses hide them.
            if (childMenu != null && !isClosedStatus && !isBlockStatus && !isInactiveStatus && !isActivateStatus) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icon_set_alert_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure statement account view
            type = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Statements are hidden only for ACTIVATE.
            if (childMenu != null && !isActivateStatus) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_view_statements);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure stop mail statement
            type = IWantToMenu.ItemType.STOP_PAPER_STATEMENT;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            // Stop paper statement shares the four-status exclusion with alerts.
            if (childMenu != null && !isClosedStatus && !isBlockStatus && !isInactiveStatus && !isActivateStatus) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_stop_paper);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure show hide categories
            type = IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES;
            // The SHOW_CATEGORIES child decides whether the toggle appears, and the stored flag
            // decides its wording.
            childMenu = (IWantToMenuChildren) creditCardMenu.getChildrenList(IWantToMenu.ItemType.SHOW_CATEGORIES);
            if (childMenu != null) {
                // The flag defaults to true, which selects the HIDE_CATEGORIES wording.
                if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true)) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_hidden);
                    item.setTitle(app.getString(R.string.HIDE_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");

                } else {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_visible);
                    item.setTitle(app.getString(R.string.SHOW_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");
                }
            }
        }
    }

    /**
     * Builds Credit Summary menu.
     * 
     * @param items
     */
    private void buildCreditSummaryItems(final IWantMenu items) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // The credit summary reads the SUMMARY_V2 menu and then its SUBHOME_CREDIT_V2 child. Both
        // levels must exist before anything is added.
        final IWantToMenu creditSummaryMenu = findMenuByType(IWantToMenu.ItemType.SUMMARY_V2);

        if (creditSummaryMenu != null) {

            // configure new_credit_card
            type = IWantToMenu.ItemType.SUBHOME_CREDIT_V2;
            // getChildrenList is called on a child here as well, so the lookups nest: summary,
            // then credit sub-home, then payment entries.
            final IWantToMenuChildren subhomeMenu = creditSummaryMenu.getChildrenList(type);
            if (subhomeMenu != null) {
                type = IWantToMenu.ItemType.BUSINESS_PAYMENTS_V2;
                childMenu = subhomeMenu.getChildrenList(type);
                // The gate is the sub-home's availability, not the payment child's. Both payment
                // entries therefore appear or vanish together when the sub-home's availability is
                // NULL.
                if (childMenu != null &&
                        EntitlementState.NULL == subhomeMenu.getAvailability()) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_t_iconlib_c01_w_xs);
                    // Summary entries set only icon and title, with no subtitle.
                    item.setTitle(childMenu.getLabel());
                }


                // The personal payments entry is checked after the business one under the same
                // sub-home, so both can appear.
                type = IWantToMenu.ItemType.PERSONAL_PAYMENTS_V2;
                childMenu = subhomeMenu.getChildrenList(type);
                if (childMenu != null &&
                        EntitlementState.NULL == subhomeMenu.getAvailability()) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_t_iconlib_c01_w_xs);
                    item.setTitle(childMenu.getLabel());
                }
            }
        }
    }

    /**
     * Builds Business Debit Cards menu.
     *
     * @param items
     * @param card  the debitcard
     */
    private void buildBusinessDebitCardItems(final IWantMenu items, final DebitCard card) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // The alert permission is read before the menu lookup, but it is used only by the alerts
        // block below.
        final boolean allowAlerts = card.getAllowAlerts();
        // Business debit cards read the BUSINESS_DC subtree; when it is missing the menu stays
        // empty.
        final IWantToMenu debitCardMenu = findMenuByType(IWantToMenu.ItemType.BUSINESS_DC);

        if (debitCardMenu != null) {
            // isAllow is the card's activation permission.
            final boolean isAllow = card.isAllowActivate();

            // configure activate_DC
            type = IWantToMenu.ItemType.ACTIVATE_DC;
            childMenu = (IWantToMenuChildren) debitCardMenu.getChildrenList(type);
            // The business activation entry also needs the display status to be exactly
            // "ACTIVATE". The personal builder checks only the permission. Example: permission
            // true with status "REQUESTED" shows nothing here.
            if (childMenu != null && isAllow && (card.getDisplayStatus().equals("ACTIVATE"))) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_activate_cc);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure travel_notice (V2)
            final boolean isTravelNotice = card.allowTravelNotifications();
            type = IWantToMenu.ItemType.TRAVEL_NOTICE_V2;
            childMenu = (IWantToMenuChildren) debitCardMenu.getChildrenList(type);
            // Travel notice needs the card's permission, a display status other than BLOCKED, and
            // the user profile's customer type equal to "PA".
            if (childMenu != null && isTravelNotice && (!card.getDisplayStatus().equals("BLOCKED"))
                    && (app.getBootstrapper().getUserProfile().getCustomerType().equals("PA"))) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_travel_notice);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure transactions
            type = IWantToMenu.ItemType.TRANSACTIONS_SEARCH_V3;
            childMenu = (IWantToMenuChildren) debitCardMenu.getChildrenList(type);
            // Card transactions are hidden while the status is ACTIVATE or REQUESTED.
            if (childMenu != null && !card.getDisplayStatus().equals("ACTIVATE")
                    && !card.getDisplayStatus().equals("REQUESTED")) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_see_card_transactions);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure lost, stolen
            type = IWantToMenu.ItemType.LOST_STOLEN;
            childMenu = (IWantToMenuChildren) debitCardMenu.getChildrenList(type);
            // Lost or stolen reporting follows the card's status-update permission.
            if (childMenu != null && card.isAllowStatusUpdate()) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_lost_stolen);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure request replacement one
            type = IWantToMenu.ItemType.REQUEST_REPLACEMENT_DC;
            childMenu = (IWantToMenuChildren) debitCardMenu.getChildrenList(type);
            // Replacement follows the card's own replacement flag.
            if (childMenu != null && card.isAllowReplacement()) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_replace_card);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure change pin
            type = IWantToMenu.ItemType.CHANGE_PIN;
            childMenu = (IWantToMenuChildren) debitCardMenu.getChildrenList(type);
            // The PIN entry needs either the PIN or the CCV2 permission. It also needs a status
            // other than LOST, CARD STOLEN and PERMANENT BLOCK, and a card with no pending
            // activation. Example: CCV2 allowed, status "ACTIVE" and activation not allowed shows
            // it; the same card with activation allowed does not.
            if (childMenu != null && (card.isAllowChangePin() || card.isAllowCCV2())
                    && !card.getDisplayStatus().equals("LOST")
                    && !card.getDisplayStatus().equals("CARD STOLEN")
                    && !card.getDisplayStatus().equals("PERMANENT BLOCK")
                    && !card.isAllowActivate()) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_change_pin_white);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure Alerts set
            type = IWantToMenu.ItemType.ALERTS_V3;
            childMenu = (IWantToMenuChildren) debitCardMenu.getChildrenList(type);
            // Alerts need the card's alert permission and a status other than ACTIVATE or BLOCKED.
            if (childMenu != null && !card.getDisplayStatus().equals("ACTIVATE")
                    && !card.getDisplayStatus().equals("BLOCKED") && allowAlerts) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icon_set_alert_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = (IWantToMenuChildren) debitCardMenu.getChildrenList(type);
            // For debit cards, the nickname entry depends on the card's nickname permission,
            // unlike the account menus where it is unconditional.
            if (childMenu != null && card.isAllowChangeNickname()) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
        }
    }

    /**
     * Builds Consumer Debit Cards menu.
     *
     * @param items
     * @param card  the debitcard
     */
    private void buildPersonalDebitCardItems(final IWantMenu items, final DebitCard card) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // The alert permission is taken from the card before the lookup, as in the business
        // builder.
        final boolean allowAlerts = card.getAllowAlerts();
        // Consumer debit cards read the PERSONAL_DC subtree.
        final IWantToMenu debitCardMenu = findMenuByType(IWantToMenu.ItemType.PERSONAL_DC);

        if (debitCardMenu != null) {
            final boolean isAllow = card.isAllowActivate();

            // configure activate_DC
            type = IWantToMenu.ItemType.ACTIVATE_DC;
            childMenu = (IWantToMenuChildren) debitCardMenu.getChildrenList(type);
            // Here activation needs only the permission, without the "ACTIVATE" status match the
            // business builder requires.
            if (childMenu != null && isAllow) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_activate_cc);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure travel_notice (V2)
            final boolean isTravelNotice = card.allowTravelNotifications();
            type = IWantToMenu.ItemType.TRAVEL_NOTICE_V2;
            childMenu = (IWantToMenuChildren) debitCardMenu.getChildrenList(type);
            // This builder also requires the "PA" customer type and a non-BLOCKED status for
            // travel notice.
            if (childMenu != null && isTravelNotice && (!card.getDisplayStatus().equals("BLOCKED"))
                && (app.getBootstrapper().getUserProfile().getCustomerType().equals("PA"))) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_travel_notice);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure transactions
            type = IWantToMenu.ItemType.TRANSACTIONS_SEARCH_V3;
            childMenu = (IWantToMenuChildren) debitCardMenu.getChildrenList(type);
            // Transactions are hidden for ACTIVATE and REQUESTED statuses.
            if (childMenu != null && !card.getDisplayStatus().equals("ACTIVATE")
                && !card.getDisplayStatus().equals("REQUESTED")) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_see_card_transactions);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure lost, stolen
            type = IWantToMenu.ItemType.LOST_STOLEN;
            childMenu = (IWantToMenuChildren) debitCardMenu.getChildrenList(type);
            if (childMenu != null && card.isAllowStatusUpdate()) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_lost_stolen);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure request replacement one
            type = IWantToMenu.ItemType.REQUEST_REPLACEMENT_DC;
            childMenu = (IWantToMenuChildren) debitCardMenu.getChildrenList(type);
            if (childMenu != null && card.isAllowReplacement()) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_replace_card);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure change pin
            type = IWantToMenu.ItemType.CHANGE_PIN;
            childMenu = (IWantToMenuChildren) debitCardMenu.getChildrenList(type);
            // The PIN rules match the business debit builder: the PIN or CCV2 permission, none of
            // three excluded statuses, and no pending activation.
            if (childMenu != null && (card.isAllowChangePin() || card.isAllowCCV2())
                    && !card.getDisplayStatus().equals("LOST")
                    && !card.getDisplayStatus().equals("CARD STOLEN")
                    && !card.getDisplayStatus().equals("PERMANENT BLOCK")
                    && !card.isAllowActivate()) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_change_pin_white);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure Alerts set
            type = IWantToMenu.ItemType.ALERTS_V3;
            childMenu = (IWantToMenuChildren) debitCardMenu.getChildrenList(type);
            // Alerts need the alert permission and a status other than ACTIVATE and BLOCKED.
            if (childMenu != null && !card.getDisplayStatus().equals("ACTIVATE")
                && !card.getDisplayStatus().equals("BLOCKED") && allowAlerts) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icon_set_alert_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = (IWantToMenuChildren) debitCardMenu.getChildrenList(type);
            // The nickname entry is gated by the card's nickname permission.
            if (childMenu != null && card.isAllowChangeNickname()) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
        }
    }

    /**
     * Builds Business MMK Accounts menu.
     *
     * @param items
     */
    private void buildBusinessMoneyMarketItems(final IWantMenu items) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // isSAorEU is false when there is no user profile. Otherwise it is true when the customer
        // type is exactly "SA" or "EU". It hides order checks, alerts, statements, stop paper,
        // direct deposit and the category toggle.
        boolean isSAorEU = (app.getBootstrapper().getUserProfile() != null) && ((app.getBootstrapper().getUserProfile().getCustomerType().equals("SA")) || (app.getBootstrapper().getUserProfile()
                .getCustomerType().equals("EU")));
        // Business money market accounts read the BUSINESS_MMA subtree.
        final IWantToMenu moneyMarketMenu = findMenuByType(IWantToMenu.ItemType.BUSINESS_MMA);

        if (moneyMarketMenu != null) {
            // configure payments
            type = IWantToMenu.ItemType.BUSINESS_PAYMENTS_V3;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(type);
            // Payments, deposit and nickname are added for every customer type whenever their
            // children exist.
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure deposit
            type = IWantToMenu.ItemType.DEPOSIT_V3;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_t_iconlib_b12_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure order checks
            type = IWantToMenu.ItemType.ORDER_CHECKS;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(type);
            // For an "SA" or "EU" customer, order checks is one of the entries removed.
            if (childMenu != null && !isSAorEU) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_order_checks);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure alerts set alert
            type = IWantToMenu.ItemType.ALERTS_V3;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(type);
            // Business money market alerts have no entitlement check, only the customer-type rule.
            if (childMenu != null && !isSAorEU) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icon_set_alert_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure statement account view
            type = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(type);
            if (childMenu != null && !isSAorEU) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_view_statements);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure stop mail statement
            type = IWantToMenu.ItemType.STOP_PAPER_STATEMENT;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(type);
            if (childMenu != null && !isSAorEU) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_stop_paper);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure direct deposit
            type = IWantToMenu.ItemType.DIRECT_DEPOSIT;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(type);
            if (childMenu != null && !isSAorEU) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_direct_deposit);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure show hide categories
            type = IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(IWantToMenu.ItemType.SHOW_CATEGORIES);
            // The category toggle needs the child and a customer type other than SA or EU before
            // the stored flag picks its wording.
            if (childMenu != null && !isSAorEU) {
                if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true)) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_hidden);
                    item.setTitle(app.getString(R.string.HIDE_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");

                } else {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_visible);
                    item.setTitle(app.getString(R.string.SHOW_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");
                }
            }
        }
    }

    /**
     * Builds Consumer MMK Accounts menu.
     *
     * @param items
     */
    private void buildMoneyMarketItems(final IWantMenu items, final CompassAccount account) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // Consumer money market accounts read the MMA subtree.
        final IWantToMenu moneyMarketMenu = findMenuByType(IWantToMenu.ItemType.MMA);

        if (moneyMarketMenu != null) {
            // configure payments
            type = IWantToMenu.ItemType.PERSONAL_PAYMENTS_V3;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(type);
            // Payments, deposits, order checks, nickname and direct deposit have no flag or status
            // checks here.
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure deposits
            type = IWantToMenu.ItemType.DEPOSIT_V3;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_t_iconlib_b12_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure orderChecks
            type = IWantToMenu.ItemType.ORDER_CHECKS;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_order_checks);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure alerts set alert
            type = IWantToMenu.ItemType.ALERTS_V3;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(type);
            // Per-account permission for alerts, keyed by the account's key number.
            final boolean accountAvailable = moneyMarketMenu.getChildrenAllowAccountsList(type, account.getKeyNumber());
            // Alerts need the permission and a child availability of exactly PER_ACCOUNT. A NULL
            // availability hides them here, whereas the savings builders accept it.
            if (childMenu != null && accountAvailable &&
                    EntitlementState.PER_ACCOUNT == childMenu.getAvailability()) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icon_set_alert_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure statement account view
            type = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(type);
            // The statements entry takes its account permission from the ALERTS_V3 list, so it
            // shares the per-account check of the alerts entry.
            final boolean accountAvailableForEStatement = moneyMarketMenu.getChildrenAllowAccountsList(IWantToMenu.ItemType.ALERTS_V3, account.getKeyNumber());
            // Statements also need their own child availability to be PER_ACCOUNT.
            if (childMenu != null &&  accountAvailableForEStatement &&
                    EntitlementState.PER_ACCOUNT == childMenu.getAvailability()) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_view_statements);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());

            }
            // configure stop mail statement
            type = IWantToMenu.ItemType.STOP_PAPER_STATEMENT;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(type);
            // Stop paper statement checks availability only, without an account permission.
            if (childMenu != null &&
                    EntitlementState.PER_ACCOUNT == childMenu.getAvailability()) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_stop_paper);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure direct deposit
            type = IWantToMenu.ItemType.DIRECT_DEPOSIT;
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_direct_deposit);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure show hide categories
            type = IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES;
            // The toggle uses the SHOW_CATEGORIES child and the stored flag, like the other
            // account builders.
            childMenu = (IWantToMenuChildren) moneyMarketMenu.getChildrenList(IWantToMenu.ItemType.SHOW_CATEGORIES);
            if (childMenu != null) {
                if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true)) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_hidden);
                    item.setTitle(app.getString(R.string.HIDE_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");

                } else {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_visible);
                    item.setTitle(app.getString(R.string.SHOW_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");
                }
            }
        }
    }

    /**
     * Build Deposits Summary menu.
     *
     * @param items
     */
    private void buildDepositSummaryItems(final IWantMenu items) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // The deposit summary reads SUMMARY_V2 and then the SUBHOME_CHK_SAV_V2 child. Its entries
        // come from two levels, the sub-home and the summary itself.
        final IWantToMenu deposits = findMenuByType(IWantToMenu.ItemType.SUMMARY_V2);

        if (deposits != null) {
            // configure new_chk_sav
            type = IWantToMenu.ItemType.SUBHOME_CHK_SAV_V2;
            childMenu = (IWantToMenuChildren) deposits.getChildrenList(type);
            if (childMenu != null) {
                type = IWantToMenu.ItemType.PERSONAL_PAYMENTS_V2;
                // Personal payments is looked up under the sub-home.
                IWantToMenuChildren personalPayMenu = (IWantToMenuChildren) childMenu.getChildrenList(type);
                // Payments is gated by the sub-home's availability, not its own.
                if (personalPayMenu != null && EntitlementState.NULL == childMenu.getAvailability()) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_t_iconlib_c01_w_xs);
                    item.setTitle(personalPayMenu.getLabel());
                }

                // get bill pay item only when the accounts are loaded and bill pay is enabled
                if (app.getCardsSource().getAccountList() != null && app.getBootstrapper().isBillPayEnabled()) {
                    // Bill pay is looked up on the top-level summary, not the sub-home, and needs
                    // its own availability to be NULL. It is also skipped when no account list is
                    // loaded or bill pay is disabled.
                    type = IWantToMenu.ItemType.BILL_PAY_V2;
                    IWantToMenuChildren billPayMenu = deposits.getChildrenList(type);
                    if (billPayMenu != null && EntitlementState.NULL == billPayMenu.getAvailability()) {
                        item = items.addItem(type.id());
                        item.setIconResId(R.drawable.icn_t_iconlib_c02_w);
                        item.setTitle(billPayMenu.getLabel());
                    }
                }

                // get deposit item
                type = IWantToMenu.ItemType.DEPOSIT_V3;
                // The deposit entry also comes from the top-level summary, using the V3 type with
                // V2-style gating on availability NULL.
                IWantToMenuChildren depWithMenu = deposits.getChildrenList(type);
                if (depWithMenu != null && EntitlementState.NULL == depWithMenu.getAvailability()) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_t_iconlib_b12_w);
                    item.setTitle(depWithMenu.getLabel());
                }

                // get alert item
                type = IWantToMenu.ItemType.ALERT_SET_V2;
                // The alert entry comes back to the sub-home child and is gated by its own
                // availability.
                IWantToMenuChildren alertMenu = (IWantToMenuChildren) childMenu.getChildrenList(type);
                if (alertMenu != null && EntitlementState.NULL == alertMenu.getAvailability()) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icon_set_alert_w);
                    item.setTitle(alertMenu.getLabel());
                }
            }
        }
    }

    /**
     * Builds External Accounts menu.
     *
     * @param items
     */
    private void buildExternalAccountItems(final IWantMenu items) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // External accounts get only the category toggle, read from the EXTERNAL_ACCOUNTS subtree.
        final IWantToMenu externalMenu = findMenuByType(IWantToMenu.ItemType.EXTERNAL_ACCOUNTS);

        if (externalMenu != null) {
            // configure show hide categories
            type = IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES;
            // When the SHOW_CATEGORIES child is missing, external accounts get an empty menu.
            childMenu = externalMenu.getChildrenList(IWantToMenu.ItemType.SHOW_CATEGORIES);
            if (childMenu != null) {
                // The flag defaults to true, which selects the hide wording.
                if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true)) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_hidden);
                    item.setTitle(app.getString(R.string.HIDE_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");

                } else {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_visible);
                    item.setTitle(app.getString(R.string.SHOW_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");
                }
            }
        }
    }

    /**
     * Builds Loans menu.
     * 
     * @param items
     */
    private void buildBusinessLoanItems(final IWantMenu items, final CompassAccount account) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // Business loans read the BUSINESS_LOANS subtree.
        final IWantToMenu loansMenu = findMenuByType(IWantToMenu.ItemType.BUSINESS_LOANS);

        if (loansMenu != null) {
            // The account's alert permission is read once; alerts is the only loan entry it gates.
            final boolean isAlertsEnabled = account.isAllowAlerts();

            // configure payments
            type = IWantToMenu.ItemType.BUSINESS_PAYMENTS_V3;
            childMenu = (IWantToMenuChildren) loansMenu.getChildrenList(type);
            // Payments and payoff amount have no checks beyond the child being present.
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure payoff amount
            type = IWantToMenu.ItemType.PAYOFF_AMOUNT;
            childMenu = (IWantToMenuChildren) loansMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_payoff_amount);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure alerts set alert
            type = IWantToMenu.ItemType.ALERTS_V3;
            childMenu = (IWantToMenuChildren) loansMenu.getChildrenList(type);
            // Alerts need the child and the account's alert permission.
            if (childMenu != null && isAlertsEnabled) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icon_set_alert_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure statement account view
            type = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3;
            childMenu = (IWantToMenuChildren) loansMenu.getChildrenList(type);
            // Statements, stop paper and nickname for loans are unconditional once configured.
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_view_statements);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure stop mail statement
            type = IWantToMenu.ItemType.STOP_PAPER_STATEMENT;
            childMenu = (IWantToMenuChildren) loansMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_stop_paper);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = (IWantToMenuChildren) loansMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure show hide categories
            type = IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES;
            childMenu = (IWantToMenuChildren) loansMenu.getChildrenList(IWantToMenu.ItemType.SHOW_CATEGORIES);
            if (childMenu != null) {
                if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true)) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_hidden);
                    item.setTitle(app.getString(R.string.HIDE_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");

                } else {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_visible);
                    item.setTitle(app.getString(R.string.SHOW_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");
                }
            }
        }
    }

    /**
     * Builds Consumer Loans Summary menu.
     * 
     * @param items
     */
    private void buildLoanSummaryItems(final IWantMenu items) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // The loan summary reads SUMMARY_V2 and then SUBHOME_LOAN_V2.
        final IWantToMenu loans = findMenuByType(IWantToMenu.ItemType.SUMMARY_V2);

        if (loans != null) {

            // configure new_loan
            type = IWantToMenu.ItemType.SUBHOME_LOAN_V2;
            childMenu = (IWantToMenuChildren) loans.getChildrenList(type);
            if (childMenu != null) {
                type = IWantToMenu.ItemType.BUSINESS_PAYMENTS_V2;
                // pptSubmenu is reused for both payment types under the same sub-home.
                IWantToMenuChildren pptSubmenu = (IWantToMenuChildren) childMenu.getChildrenList(type);
                // Both payment entries are gated by the sub-home's availability, so they appear or
                // vanish together.
                if (pptSubmenu != null && EntitlementState.NULL == childMenu.getAvailability()) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_t_iconlib_c01_w_xs);
                    item.setTitle(pptSubmenu.getLabel());
                }

                type = IWantToMenu.ItemType.PERSONAL_PAYMENTS_V2;
                pptSubmenu = (IWantToMenuChildren) childMenu.getChildrenList(type);
                // The availability tested here is again the sub-home's, not the personal payment
                // child's.
                if (pptSubmenu != null && EntitlementState.NULL == childMenu.getAvailability()) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_t_iconlib_c01_w_xs);
                    item.setTitle(pptSubmenu.getLabel());
                }
            }
        }
    }

    /**
     * Builds Loans menu
     * 
     * @param items
     */
    private void buildLoanItems(final IWantMenu items, final CompassAccount account) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // Consumer loans read the LOANS subtree and otherwise mirror the business loan builder,
        // with personal payments instead of business payments.
        final IWantToMenu loansMenu = findMenuByType(IWantToMenu.ItemType.LOANS);

        if (loansMenu != null) {
            // The alert permission gates only the alerts entry.
            final boolean isAlertsEnabled = account.isAllowAlerts();

            // configure payments
            type = IWantToMenu.ItemType.PERSONAL_PAYMENTS_V3;
            childMenu = (IWantToMenuChildren) loansMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure payoff amount
            type = IWantToMenu.ItemType.PAYOFF_AMOUNT;
            childMenu = (IWantToMenuChildren) loansMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_payoff_amount);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure alerts set alert
            type = IWantToMenu.ItemType.ALERTS_V3;
            childMenu = (IWantToMenuChildren) loansMenu.getChildrenList(type);
            // Without the account's alert permission, alerts is left out even when configured.
            if (childMenu != null && isAlertsEnabled) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icon_set_alert_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure statement account view
            type = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3;
            childMenu = (IWantToMenuChildren) loansMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_view_statements);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure stop mail statement
            type = IWantToMenu.ItemType.STOP_PAPER_STATEMENT;
            childMenu = (IWantToMenuChildren) loansMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_stop_paper);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = (IWantToMenuChildren) loansMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure show hide categories
            type = IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES;
            childMenu = (IWantToMenuChildren) loansMenu.getChildrenList(IWantToMenu.ItemType.SHOW_CATEGORIES);
            if (childMenu != null) {
                if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true)) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_hidden);
                    item.setTitle(app.getString(R.string.HIDE_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");

                } else {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_visible);
                    item.setTitle(app.getString(R.string.SHOW_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");
                }
            }
        }
    }

    /**
     * Builds Business Mortgages menu.
     * 
     * @param items
     */
    private void buildBusinessMortgageItems(final IWantMenu items) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // Business mortgages read BUSINESS_MORTGAGES. The builder takes no account, so no entry
        // depends on account data.
        final IWantToMenu mortgagesMenu = findMenuByType(IWantToMenu.ItemType.BUSINESS_MORTGAGES);

        if (mortgagesMenu != null) {
            // configure payments
            type = IWantToMenu.ItemType.BUSINESS_PAYMENTS_V3;
            childMenu = (IWantToMenuChildren) mortgagesMenu.getChildrenList(type);
            // Payments and payoff amount are shown whenever their children exist.
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure payoff amount
            type = IWantToMenu.ItemType.PAYOFF_AMOUNT;
            childMenu = (IWantToMenuChildren) mortgagesMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_payoff_amount);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure statement account view
            type = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3;
            childMenu = (IWantToMenuChildren) mortgagesMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_view_statements);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure stop mail statement
            type = IWantToMenu.ItemType.STOP_PAPER_STATEMENT;
            childMenu = (IWantToMenuChildren) mortgagesMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_stop_paper);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = (IWantToMenuChildren) mortgagesMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure show hide categories
            type = IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES;
            childMenu = (IWantToMenuChildren) mortgagesMenu.getChildrenList(IWantToMenu.ItemType.SHOW_CATEGORIES);
            if (childMenu != null) {
                if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true)) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_hidden);
                    item.setTitle(app.getString(R.string.HIDE_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");

                } else {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_visible);
                    item.setTitle(app.getString(R.string.SHOW_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");
                }
            }
        }
    }

    /**
     * Builds Mortgages menu.
     * 
     * @param items
     */
    private void buildMortgageItems(final IWantMenu items, final CompassAccount account) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // Consumer mortgages read the MORTGAGES subtree.
        final IWantToMenu mortgagesMenu = findMenuByType(IWantToMenu.ItemType.MORTGAGES);

        if (mortgagesMenu != null) {
            // configure payments
            type = IWantToMenu.ItemType.PERSONAL_PAYMENTS_V3;
            childMenu = (IWantToMenuChildren) mortgagesMenu.getChildrenList(type);
            // Payments needs loan details with a payoff balance that is present and above 0.0.
            // Example: a balance of 0.0 or null hides it, while 1250.75 shows it. The null check
            // comes first, so the boxed balance is unboxed only when present.
            if (childMenu != null && account.getLoanMoreInfo() != null && 
                    account.getLoanMoreInfo().getPayOffBalance()!= null && 
                    account.getLoanMoreInfo().getPayOffBalance() > 0.0) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure payoff amount
            type = IWantToMenu.ItemType.PAYOFF_AMOUNT;
            childMenu = (IWantToMenuChildren) mortgagesMenu.getChildrenList(type);
            // Payoff amount uses the same payoff-balance rule as payments, so the two entries
            // appear together.
            if (childMenu != null && account.getLoanMoreInfo() != null && 
                    account.getLoanMoreInfo().getPayOffBalance()!= null && 
                    account.getLoanMoreInfo().getPayOffBalance() > 0.0) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_payoff_amount);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure statement account view
            type = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3;
            childMenu = (IWantToMenuChildren) mortgagesMenu.getChildrenList(type);
            // Statements and later entries ignore the payoff balance.
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_view_statements);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure stop mail statement
            type = IWantToMenu.ItemType.STOP_PAPER_STATEMENT;
            childMenu = (IWantToMenuChildren) mortgagesMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_stop_paper);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = (IWantToMenuChildren) mortgagesMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure show hide categories
            type = IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES;
            childMenu = (IWantToMenuChildren) mortgagesMenu.getChildrenList(IWantToMenu.ItemType.SHOW_CATEGORIES);
            if (childMenu != null) {
                if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true)) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_hidden);
                    item.setTitle(app.getString(R.string.HIDE_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");

                } else {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_visible);
                    item.setTitle(app.getString(R.string.SHOW_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");
                }
            }
        }
    }

    /**
     * Builds Business Line Of Credit menu.
     * 
     * @param items
     */
    private void buildBusinessLineOfCreditItems(final IWantMenu items) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // Business lines of credit read the BUSINESS_CREDIT_ACCOUNTS subtree. Every entry is shown
        // when configured.
        final IWantToMenu loanMenu = findMenuByType(IWantToMenu.ItemType.BUSINESS_CREDIT_ACCOUNTS);

        if (loanMenu != null) {
            // configure payments
            type = IWantToMenu.ItemType.BUSINESS_PAYMENTS_V3;
            childMenu = (IWantToMenuChildren) loanMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure cash advance
            type = IWantToMenu.ItemType.CASH_ADVANCE;
            childMenu = (IWantToMenuChildren) loanMenu.getChildrenList(type);
            // Cash advance is listed between payments and payoff amount, with the transfer icon.
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure payoff amount
            type = IWantToMenu.ItemType.PAYOFF_AMOUNT;
            childMenu = (IWantToMenuChildren) loanMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_payoff_amount);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure statement account view
            type = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3;
            childMenu = (IWantToMenuChildren) loanMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_view_statements);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure stop mail statement
            type = IWantToMenu.ItemType.STOP_PAPER_STATEMENT;
            childMenu = (IWantToMenuChildren) loanMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_stop_paper);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = (IWantToMenuChildren) loanMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure show hide categories
            type = IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES;
            childMenu = (IWantToMenuChildren) loanMenu.getChildrenList(IWantToMenu.ItemType.SHOW_CATEGORIES);
            if (childMenu != null) {
                if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true)) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_hidden);
                    item.setTitle(app.getString(R.string.HIDE_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");

                } else {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_visible);
                    item.setTitle(app.getString(R.string.SHOW_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");
                }
            }
        }
    }

    /**
     * Builds Credit Accounts menu.
     *
     * @param items
     */
    private void buildCreditAccountItems(final IWantMenu items) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // Consumer lines of credit read CREDIT_ACCOUNTS. getChildrenList is used here without a
        // cast.
        final IWantToMenu creditMenu = findMenuByType(IWantToMenu.ItemType.CREDIT_ACCOUNTS);

        if (creditMenu != null) {
            // configure payments
            type = IWantToMenu.ItemType.PERSONAL_PAYMENTS_V3;
            childMenu = creditMenu.getChildrenList(type);
            // Every entry in this builder depends only on the child being present.
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure cash advance
            type = IWantToMenu.ItemType.CASH_ADVANCE;
            childMenu = creditMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure payoff amount
            type = IWantToMenu.ItemType.PAYOFF_AMOUNT;
            childMenu = creditMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_payoff_amount);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure statement account view
            type = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3;
            childMenu = creditMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_view_statements);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure stop mail statement
            type = IWantToMenu.ItemType.STOP_PAPER_STATEMENT;
            childMenu = creditMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_stop_paper);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = creditMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure show hide categories
            type = IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES;
            childMenu = creditMenu.getChildrenList(IWantToMenu.ItemType.SHOW_CATEGORIES);
            if (childMenu != null) {
                if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true)) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_hidden);
                    item.setTitle(app.getString(R.string.HIDE_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");

                } else {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_visible);
                    item.setTitle(app.getString(R.string.SHOW_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");
                }
            }
        }
    }

    /**
     * Builds Overdraft menu.
     * 
     * @param items
     */
    private void buildOverdraftItems(final IWantMenu items) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // Overdraft protection reads the OVERDRAFT subtree and offers at most two entries,
        // payments and statements.
        final IWantToMenu menu = findMenuByType(IWantToMenu.ItemType.OVERDRAFT);
        // When OVERDRAFT is missing, the menu stays empty.
        if (menu != null) {
            // configure payments
            type = IWantToMenu.ItemType.PERSONAL_PAYMENTS_V3;
            childMenu = (IWantToMenuChildren) menu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure statement account view
            type = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3;
            childMenu = (IWantToMenuChildren) menu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_view_statements);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
        }
    }

    /**
     * Builds Business Savings menu.
     *
     * @param items
     * @param account
     *            the compass account
     */
    private void buildBusinessSavingsItems(final IWantMenu items, final CompassAccount account) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // Business savings read the BUSINESS_SAVINGS subtree.
        final IWantToMenu savingsMenu = findMenuByType(IWantToMenu.ItemType.BUSINESS_SAVINGS);

        if (savingsMenu != null) {
            // check for account Status, do not show payments service for closed
            // accounts
            final boolean isClosedAccount = account.isAccoutStatus().equals("CLOSED");

            // configure payments
            type = IWantToMenu.ItemType.BUSINESS_PAYMENTS_V3;
            // isAccoutStatus returns the status string, and only an exact "CLOSED" counts as
            // closed. A closed account loses payments, deposit, alerts and stop paper.
            childMenu = (IWantToMenuChildren) savingsMenu.getChildrenList(type);
            if (childMenu != null && !isClosedAccount) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure deposit
            type = IWantToMenu.ItemType.DEPOSIT_V3;
            childMenu = (IWantToMenuChildren) savingsMenu.getChildrenList(type);
            if (childMenu != null && !isClosedAccount) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_t_iconlib_b12_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure alert setting alert
            type = IWantToMenu.ItemType.ALERTS_V3;
            childMenu = (IWantToMenuChildren) savingsMenu.getChildrenList(type);
            // Alerts need an open account and availability NULL or PER_ACCOUNT. Any other
            // availability, such as NOT_ENTITLED, hides them.
            if (childMenu != null &&
                    !isClosedAccount &&
                    ((EntitlementState.NULL == childMenu.getAvailability())
                     ||
                     (EntitlementState.PER_ACCOUNT == childMenu.getAvailability()))) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icon_set_alert_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // configure statement account view
            type = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3;
            childMenu = (IWantToMenuChildren) savingsMenu.getChildrenList(type);
            // Statements use the same availability rule but skip the closed check, so closed
            // accounts still offer them.
            if (childMenu != null &&
                    ((EntitlementState.NULL == childMenu.getAvailability())
                     ||
                     (EntitlementState.PER_ACCOUNT == childMenu.getAvailability()))) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_view_statements);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // configure stop mail statement
            type = IWantToMenu.ItemType.STOP_PAPER_STATEMENT;
            childMenu = (IWantToMenuChildren) savingsMenu.getChildrenList(type);
            // Stop paper needs an open account and availability NULL or PER_ACCOUNT.
            if (childMenu != null &&
                    !isClosedAccount &&
                    ((EntitlementState.NULL == childMenu.getAvailability())
                            ||
                            (EntitlementState.PER_ACCOUNT == childMenu.getAvailability()))) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_stop_paper);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = (IWantToMenuChildren) savingsMenu.getChildrenList(type);
            // The nickname entry is kept for closed accounts.
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure show hide categories
            type = IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES;
            childMenu = (IWantToMenuChildren) savingsMenu.getChildrenList(IWantToMenu.ItemType.SHOW_CATEGORIES);
            if (childMenu != null) {
                if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true)) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_hidden);
                    item.setTitle(app.getString(R.string.HIDE_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");

                } else {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_visible);
                    item.setTitle(app.getString(R.string.SHOW_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");
                }
            }
        }
    }

    /**
     * Builds Consumer Savings menu.
     * 
     * @param items
     * @param account
     *            the compass account
     */
    private void buildSavingsItems(final IWantMenu items, final CompassAccount account) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // Consumer savings read the SAVINGS subtree. It matches the business builder plus a
        // direct-deposit entry.
        final IWantToMenu savingsMenu = findMenuByType(IWantToMenu.ItemType.SAVINGS);

        if (savingsMenu != null) {
            // check for account Status, do not show payments service for closed
            // accounts
            final boolean isClosedAccount = account.isAccoutStatus().equals("CLOSED");

            // configure payments
            type = IWantToMenu.ItemType.PERSONAL_PAYMENTS_V3;
            // Payments are hidden when the status string is exactly "CLOSED".
            childMenu = (IWantToMenuChildren) savingsMenu.getChildrenList(type);
            if (childMenu != null && !isClosedAccount) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure deposit
            type = IWantToMenu.ItemType.DEPOSIT_V3;
            childMenu = (IWantToMenuChildren) savingsMenu.getChildrenList(type);
            if (childMenu != null && !isClosedAccount) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_t_iconlib_b12_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure alerts set alert
            type = IWantToMenu.ItemType.ALERTS_V3;
            childMenu = (IWantToMenuChildren) savingsMenu.getChildrenList(type);
            // Alerts need an open account and availability NULL or PER_ACCOUNT.
            if (childMenu != null &&
                    !isClosedAccount &&
                    ((EntitlementState.NULL == childMenu.getAvailability())
                            ||
                            (EntitlementState.PER_ACCOUNT == childMenu.getAvailability()))) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icon_set_alert_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure statement account view
            type = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3;
            childMenu = (IWantToMenuChildren) savingsMenu.getChildrenList(type);
            // Statements remain for closed accounts if availability allows.
            if (childMenu != null &&
                    ((EntitlementState.NULL == childMenu.getAvailability())
                            ||
                            (EntitlementState.PER_ACCOUNT == childMenu.getAvailability()))) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_view_statements);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // configure stop mail statement
            type = IWantToMenu.ItemType.STOP_PAPER_STATEMENT;
            childMenu = (IWantToMenuChildren) savingsMenu.getChildrenList(type);
            if (childMenu != null &&
                    !isClosedAccount &&
                    ((EntitlementState.NULL == childMenu.getAvailability())
                            ||
                            (EntitlementState.PER_ACCOUNT == childMenu.getAvailability()))) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_stop_paper);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = (IWantToMenuChildren) savingsMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure direct deposit
            type = IWantToMenu.ItemType.DIRECT_DEPOSIT;
            childMenu = (IWantToMenuChildren) savingsMenu.getChildrenList(type);
            // Direct deposit is hidden for closed accounts.
            if (childMenu != null && !isClosedAccount) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_direct_deposit);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure show hide categories
            type = IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES;
            childMenu = (IWantToMenuChildren) savingsMenu.getChildrenList(IWantToMenu.ItemType.SHOW_CATEGORIES);
            if (childMenu != null) {
                if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true)) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_hidden);
                    item.setTitle(app.getString(R.string.HIDE_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");

                } else {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_visible);
                    item.setTitle(app.getString(R.string.SHOW_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");
                }
            }
        }
    }

    /**
     * Walks the accounts that belong to the selected group.
     * 
     * @param items
     * @param group
     */
    private void appendGroupAccountItems(final IWantMenu items, final CompassAccountGroup group) {
        // Nothing is done until the account list is loaded.
        if (app.getCardsSource().getAccountList() == null) {
            return;
        }
        // The accounts are copied into a new list so the repository accounts can be appended
        // without changing the loaded account list.
        final ArrayList<CompassAccount> accounts = new ArrayList<CompassAccount>(app.getCardsSource().getAccountList().getAccountsList());
        final ArrayList<CompassAccount> debitCardExternal = app.getCardsRepository().getAccounts();
        // The walk runs only when the card repository returns a list.
        if (debitCardExternal != null) {
            accounts.addAll(debitCardExternal);

            for (final CompassAccount account : accounts) {
                // Accounts whose type is outside the group definition are skipped.
                if (!group.getAccountGroupDefinition().accountTypeBelongsToGroup(account.getAccountType())) {
                    continue;
                }

                account.isExternal();

            }
        }
    }

    /**
     * Finds one menu according to compass types.
     * 
     * @param type
     *            The compass type.
     * @return menu The selected menu instance.
     */
    private IWantToMenu findMenuByType(final IWantToMenu.ItemType type) {
        // Linear scan that returns the first menu whose link type equals the requested type. When
        // two menus share a type, the earlier one wins; with no list or no match, the result is
        // null.
        if (menuList != null) {
            for (final IWantToMenu menu : menuList) {
                if (menu.getIWantToLinkItemType().equals(type)) {
                    return menu;
                }
            }
        }
        return null;
    }

    /**
     * Allows to hide the Buzz Menu.
     *
     * @param view
     */
    private void animateHide(final View view) {
        // A hide already in progress is left alone.
        if (!hiddenAnimator.isRunning()) {
            // The hide starts only when a show is running or the view is not pushed down
            // (translationY not above 0). Example: a view already at translationY 120 with no show
            // running stays as it is.
            if (visibleAnimator.isRunning() || !(view.getTranslationY() > 0)) {
                // The shared animator is retargeted each time because it is created with a null
                // target.
                hiddenAnimator.setTarget(view);
                final float translationY = view.getTranslationY();
                final String baseMessage = "invalidateQuieroMenu - HIDE - , transalationY: " + translationY + " quieroHeight: " + view.getHeight();

                // From rest at 0, the view slides down by its own height. Example: height 200
                // animates translationY 0 to 200.
                if (translationY == 0) {
                    hiddenAnimator.setFloatValues(0, view.getHeight());
                    hiddenAnimator.start();
                } else {
                    // Mid-move, for example at translationY -30 while a show runs, the view's
                    // animation is cleared and the slide starts from the current offset instead of
                    // jumping back to 0.
                    view.clearAnimation();
                    hiddenAnimator.setFloatValues(view.getTranslationY(), view.getHeight());
                    hiddenAnimator.start();
                }
            }
        }
    }

    /**
     * Opens the menu fragment when the menu view is clicked.
     *
     * @param v
     */
    private void onMenuViewClick(View v) {
        // Registered as the overlay's click listener in refreshMenu; a click opens the dialog
        // through showMenuFragment.
        showMenuFragment();
    }

    /**
     * Allows to show the Buzz Menu
     *
     * @param view
     */
    private void animateShow(final View view) {
        // A show already running is not restarted.
        if (!visibleAnimator.isRunning()) {
            // The show starts when a hide is running or the view is offset from 0. A view already
            // resting at 0 needs nothing.
            if (hiddenAnimator.isRunning() || view.getTranslationY() != 0) {
                // The animator is retargeted to the overlay view on every call.
                visibleAnimator.setTarget(view);

                final float translationY = view.getTranslationY();
                final String baseMessage = "invalidateQuieroMenu - VISI - , transalationY: " + translationY + " quieroHeight: " + view.getHeight();

                // When the offset is at most the view height, the slide starts from the full
                // height. Example: height 200 and offset 80 animates 200 to 0, so the view first
                // snaps down.
                if (translationY <= view.getHeight()) {
                    visibleAnimator.setFloatValues(view.getHeight(), 0);
                    visibleAnimator.start();
                } else {
                    // When the offset is greater than the height, for example 260 for a view of
                    // height 200, the slide starts from the current offset after clearing the
                    // view's animation.
                    view.clearAnimation();
                    visibleAnimator.setFloatValues(view.getTranslationY(), 0);
                    visibleAnimator.start();
                }
            }
        }
    }

    /**
     * Builds CDs and Retirements menu.
     *
     * @param items
     */
    private void buildCdItems(final IWantMenu items, final CompassAccount account) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // CDs and IRAs share the CDS subtree.
        final IWantToMenu cdMenu = findMenuByType(IWantToMenu.ItemType.CDS);

        if (cdMenu != null) {
            // re-invest funds
            type = IWantToMenu.ItemType.RENEW_CD;
            childMenu = (IWantToMenuChildren) cdMenu.getChildrenList(type);
            // Per-account permission for renewing, keyed by the account's key number.
            final boolean accountAvailable = cdMenu.getChildrenAllowAccountsList(type, account.getKeyNumber());
            // Renewal needs PER_ACCOUNT availability, the account permission, a status other than
            // "CLOSED", the matured flag, and an end-of-grace date that
            // DateUtils.isBeforeCstEndOfDay accepts. Failing any one hides it.
            if (childMenu != null &&
                    EntitlementState.PER_ACCOUNT == childMenu.getAvailability() &&
                    accountAvailable &&
                    !account.isAccoutStatus().equals("CLOSED")
                    && (account.isCdSavingsMaturedFlag()) &&
                    DateUtils.isBeforeCstEndOfDay(account.getEndGraceDate())) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.ic_reinvest_funds);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // close / withdraw cd
            type = IWantToMenu.ItemType.CLOSE_CD;
            // Close or withdraw is checked against its own account list under CLOSE_CD.
            childMenu = (IWantToMenuChildren) cdMenu.getChildrenList(type);
            final boolean accountAvailablePerAccount = cdMenu.getChildrenAllowAccountsList(type, account.getKeyNumber());
            // These are the same conditions as renewal. isCloseCdAvailable repeats them, so a
            // change here needs the same change there.
            if (childMenu != null &&
                    EntitlementState.PER_ACCOUNT == childMenu.getAvailability() &&
                    accountAvailablePerAccount &&
                    !account.isAccoutStatus().equals("CLOSED")
                    && (account.isCdSavingsMaturedFlag()) &&
                    DateUtils.isBeforeCstEndOfDay(account.getEndGraceDate())) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.ic_close_withdraw);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // configure alerts set alert
            type = IWantToMenu.ItemType.ALERTS_V3;
            childMenu = (IWantToMenuChildren) cdMenu.getChildrenList(type);
            // Alerts for CDs have no entitlement or status check.
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icon_set_alert_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = (IWantToMenuChildren) cdMenu.getChildrenList(type);
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }
            // configure show hide categories
            type = IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES;
            childMenu = (IWantToMenuChildren) cdMenu.getChildrenList(IWantToMenu.ItemType.SHOW_CATEGORIES);
            if (childMenu != null) {
                if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true)) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_hidden);
                    item.setTitle(app.getString(R.string.HIDE_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");

                } else {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.eye_visible);
                    item.setTitle(app.getString(R.string.SHOW_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");
                }
            }
        }
    }

    /**
     * Builds CD Summary menu.
     * @param items
     */
    private void buildCdSummaryItems(final IWantMenu items) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // The CD summary reads SUMMARY_V2 and then SUBHOME_CD_V2, and offers only an alert entry.
        final IWantToMenu cdSummaryMenu = findMenuByType(IWantToMenu.ItemType.SUMMARY_V2);

        if (cdSummaryMenu != null) {

            // get child menu
            type = IWantToMenu.ItemType.SUBHOME_CD_V2;
            // childMenu first holds the sub-home and is then replaced by its ALERT_SET_V2 child.
            childMenu = (IWantToMenuChildren) cdSummaryMenu.getChildrenList(type);
            if (childMenu != null) {
                type = IWantToMenu.ItemType.ALERT_SET_V2;
                childMenu = (IWantToMenuChildren) childMenu.getChildrenList(type);
                // Here the availability tested is the alert child's own, not the sub-home's.
                if (childMenu != null && EntitlementState.NULL == childMenu.getAvailability()) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icon_set_alert_w);
                    item.setTitle(childMenu.getLabel());
                }

            }
        }
    }

    /**
     * Builds Checking SAEU menu.
     *
     * @param items
     * @param account
     *            the compass account.
     */
    private void buildBusinessCheckingItems(final IWantMenu items, final CompassAccount account) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // Business checking reads the BUSINESS_CHECKING_V3 subtree. Most entries are gated by
        // NOT_ENTITLED rather than by requiring one specific availability.
        final IWantToMenu checkingSAEUMenu = findMenuByType(IWantToMenu.ItemType.BUSINESS_CHECKING_V3);

        if (checkingSAEUMenu != null) {

            // isSAEUUser is false without a profile and true for customer types exactly "SA" or
            // "EU". In this builder it removes only bill payments.
            boolean isSAEUUser = (app.getBootstrapper().getUserProfile() != null) && ((app.getBootstrapper().getUserProfile().getCustomerType().equals("SA")) || (app.getBootstrapper().getUserProfile().getCustomerType().equals("EU")));
            // The closed check is an exact match of the status string with "CLOSED".
            final boolean isClosedAccount = account.isAccoutStatus().equals("CLOSED");
            // This flag gates only the request-debit-card entry.
            final boolean isNewDebitCardAllowed = account.isAllowNewDebitCard();

            // check whether the account has debit cards
            final boolean hasDebitCard = app.getCardsSource().getAccountList() != null ? app.getCardsSource().getAccountList().getAccountWithDebitCards(account.getKeyNumber()) : false;

            // Configure Request Debit Card
            type = IWantToMenu.ItemType.REQUEST_DEBIT_CARD;
            // hasDebitCard, computed above, is false when no account list is loaded; otherwise it
            // comes from the loaded list for this account's key number.
            childMenu = (IWantToMenuChildren) checkingSAEUMenu.getChildrenList(type);
            // A new card can be requested when allowed, the account is open, and the child is not
            // NOT_ENTITLED; any other availability passes.
            if (childMenu != null && isNewDebitCardAllowed && !isClosedAccount
                    && (EntitlementState.NOT_ENTITLED != childMenu.getAvailability())) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_replace_card);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // Configure Manage Debit Card
            type = IWantToMenu.ItemType.MANAGE_DEBIT_CARD;
            childMenu = (IWantToMenuChildren) checkingSAEUMenu.getChildrenList(type);
            // Manage debit card needs at least one card on the account, an open account, and an
            // entitlement other than NOT_ENTITLED.
            if (childMenu != null && hasDebitCard && !isClosedAccount
                    && (EntitlementState.NOT_ENTITLED != childMenu.getAvailability())) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.manage_debit_card);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
                // determine which content description is needed
                labelsWithDebitCard.put(CompassAccount.CompassAccountType.CHECKING, childMenu.getLabel());
                labelsWithDebitCard.put(CompassAccount.CompassAccountType.MONEY_MARKET, childMenu.getLabel());
                labelsWithDebitCard.put(CompassAccount.CompassAccountType.SAVINGS, childMenu.getLabel());
            }

            // configure payments
            type = IWantToMenu.ItemType.BUSINESS_PAYMENTS_V3;
            // Business payments is tried first.
            childMenu = (IWantToMenuChildren) checkingSAEUMenu.getChildrenList(type);

            // fall back to the personal payments entry when business payments is missing
            if (childMenu == null) {
                // When no business payments child exists, the personal one is used. The item is
                // still added under the BUSINESS_PAYMENTS_V3 id because type is not changed.
                childMenu = (IWantToMenuChildren) checkingSAEUMenu.getChildrenList(IWantToMenu.ItemType.PERSONAL_PAYMENTS_V3);
            }
            // The label and action type then come from whichever child was found.
            if (childMenu != null && !isClosedAccount && (EntitlementState.NOT_ENTITLED != childMenu.getAvailability())) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // configure deposit
            type = IWantToMenu.ItemType.DEPOSIT_V3;
            childMenu = (IWantToMenuChildren) checkingSAEUMenu.getChildrenList(type);
            if (childMenu != null && !isClosedAccount && (EntitlementState.NOT_ENTITLED != childMenu.getAvailability())) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_t_iconlib_b12_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // Configure Bill Payments
            type = IWantToMenu.ItemType.BILL_PAYMENT_SUMMARY_V3;
            childMenu = (IWantToMenuChildren) checkingSAEUMenu.getChildrenList(type);

            // Bill payments need an open account, bill pay enabled in the bootstrapper, an
            // entitlement other than NOT_ENTITLED, and a customer type other than SA or EU.
            if (childMenu != null && !isClosedAccount && app.getBootstrapper().isBillPayEnabled()
                    && EntitlementState.NOT_ENTITLED != childMenu.getAvailability() && !isSAEUUser) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_bill_pay);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // Configure order checks
            type = IWantToMenu.ItemType.ORDER_CHECKS;
            childMenu = (IWantToMenuChildren) checkingSAEUMenu.getChildrenList(type);
            if (childMenu != null && !isClosedAccount && (EntitlementState.NOT_ENTITLED != childMenu.getAvailability())) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_order_checks);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // configure alerts set alert
            type = IWantToMenu.ItemType.ALERTS_V3;
            childMenu = (IWantToMenuChildren) checkingSAEUMenu.getChildrenList(type);
            if (childMenu != null && !isClosedAccount && (EntitlementState.NOT_ENTITLED != childMenu.getAvailability())) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icon_set_alert_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // configure statement account view
            final boolean showPaperStatementElectronic = account.isShowPaperStatement();
            // showPaperStatementElectronic, read from the account above, must be true for
            // statements to appear.
            type = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3;
            childMenu = (IWantToMenuChildren) checkingSAEUMenu.getChildrenList(type);
            // Statements also need an open account and an entitlement other than NOT_ENTITLED.
            if (childMenu != null && showPaperStatementElectronic && !isClosedAccount &&
                    (EntitlementState.NOT_ENTITLED != childMenu.getAvailability())) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_view_statements);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // configure stop mail statement
            type = IWantToMenu.ItemType.STOP_PAPER_STATEMENT;
            childMenu = (IWantToMenuChildren) checkingSAEUMenu.getChildrenList(type);
            if (childMenu != null && !isClosedAccount && (EntitlementState.NOT_ENTITLED != childMenu.getAvailability())) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_stop_paper);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = (IWantToMenuChildren) checkingSAEUMenu.getChildrenList(type);
            // Nickname and direct deposit skip the closed check and rely on entitlement alone.
            if (childMenu != null && (EntitlementState.NOT_ENTITLED != childMenu.getAvailability())) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // configure direct deposit
            type = IWantToMenu.ItemType.DIRECT_DEPOSIT;
            childMenu = (IWantToMenuChildren) checkingSAEUMenu.getChildrenList(type);
            if (childMenu != null && (EntitlementState.NOT_ENTITLED != childMenu.getAvailability())) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_direct_deposit);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // configure show hide categories
            childMenu = (IWantToMenuChildren) checkingSAEUMenu.getChildrenList(IWantToMenu.ItemType.SHOW_CATEGORIES);
            // The toggle also needs a second storage flag for this kind of action bar, which
            // defaults to true. The usual show/hide flag then picks the wording.
            if (childMenu != null && (EntitlementState.NOT_ENTITLED != childMenu.getAvailability())
                    && app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showCategoriesSAEUActionBar", true)) {
                if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true)) {
                    // The item id is taken straight from SHOW_HIDE_CATEGORIES because type is not
                    // reassigned in this block.
                    item = items.addItem(IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES.id());
                    item.setIconResId(R.drawable.eye_hidden);
                    item.setTitle(app.getString(R.string.HIDE_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");

                } else {
                    item = items.addItem(IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES.id());
                    item.setIconResId(R.drawable.eye_visible);
                    item.setTitle(app.getString(R.string.SHOW_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");
                }
            }
        }
    }

    /**
     * Builds Consumer Checking menu.
     *
     * @param items
     * @param account
     *            the compass account.
     */
    private void buildCheckingItems(final IWantMenu items, final CompassAccount account) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // Consumer checking reads the CHECKING_V3 subtree and checks no entitlement states.
        final IWantToMenu checkingMenu = findMenuByType(IWantToMenu.ItemType.CHECKING_V3);

        if (checkingMenu != null) {
            // hasDebitCard is false when the card source or its account list is null. Otherwise
            // the loaded list decides for this key number.
            final boolean hasDebitCard = app.getCardsSource() != null && app.getCardsSource().getAccountList() != null ? app.getCardsSource().getAccountList().getAccountWithDebitCards(
                    account.getKeyNumber()) : false;

            // An exact "CLOSED" status string hides every entry below except nickname and the
            // category toggle.
            final boolean isClosedAccount = account.isAccoutStatus().equals("CLOSED");
            final boolean isNewDebitCardAllowed = account.isAllowNewDebitCard();
            // False when there is no bootstrapper. When true, it hides the request-debit-card
            // entry.
            final boolean isSelfServiceAccAccessible = app.getBootstrapper() != null && app.getBootstrapper().isSelfServiceAccAccessible();

            // Configure Request Debit Card
            type = IWantToMenu.ItemType.REQUEST_DEBIT_CARD;
            childMenu = (IWantToMenuChildren) checkingMenu.getChildrenList(type);
            // A card can be requested only when allowed, when the self-service flag is false, and
            // when the account is open.
            if (childMenu != null && isNewDebitCardAllowed && !isSelfServiceAccAccessible && !isClosedAccount) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_replace_card);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // Configure Manage Debit Card
            type = IWantToMenu.ItemType.MANAGE_DEBIT_CARD;
            childMenu = (IWantToMenuChildren) checkingMenu.getChildrenList(type);
            // Manage debit card needs a card on the account and an open account.
            if (childMenu != null && hasDebitCard && !isClosedAccount) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.manage_debit_card);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
                // determine which content description is needed
                labelsWithDebitCard.put(CompassAccount.CompassAccountType.CHECKING, childMenu.getLabel());
                labelsWithDebitCard.put(CompassAccount.CompassAccountType.MONEY_MARKET, childMenu.getLabel());
                labelsWithDebitCard.put(CompassAccount.CompassAccountType.SAVINGS, childMenu.getLabel());
            }

            // configure payments
            type = IWantToMenu.ItemType.PERSONAL_PAYMENTS_V3;
            childMenu = (IWantToMenuChildren) checkingMenu.getChildrenList(type);
            if (childMenu != null && !isClosedAccount) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.make_a_transfer);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // configure deposit
            type = IWantToMenu.ItemType.DEPOSIT_V3;
            childMenu = (IWantToMenuChildren) checkingMenu.getChildrenList(type);
            if (childMenu != null && !isClosedAccount) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_t_iconlib_b12_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // Configure Bill Payments
            type = IWantToMenu.ItemType.BILL_PAYMENT_SUMMARY_V3;
            childMenu = (IWantToMenuChildren) checkingMenu.getChildrenList(type);
            // Bill payments also depend on the bootstrapper's bill pay switch.
            if (childMenu != null && !isClosedAccount && app.getBootstrapper().isBillPayEnabled()) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_bill_pay);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // Configure order checks
            type = IWantToMenu.ItemType.ORDER_CHECKS;
            childMenu = (IWantToMenuChildren) checkingMenu.getChildrenList(type);
            if (childMenu != null && !isClosedAccount) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_order_checks);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // configure alerts set alert
            type = IWantToMenu.ItemType.ALERTS_V3;
            childMenu = (IWantToMenuChildren) checkingMenu.getChildrenList(type);
            if (childMenu != null && !isClosedAccount) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icon_set_alert_w);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // configure statement account view
            final boolean showPaperStatementElectronic = account.isShowPaperStatement();
            type = IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_VIEW_V3;
            childMenu = (IWantToMenuChildren) checkingMenu.getChildrenList(type);
            // Statements need the paper-statement flag from the account and an open account.
            if (childMenu != null && showPaperStatementElectronic && !isClosedAccount) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_view_statements);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // configure stop mail statement
            type = IWantToMenu.ItemType.STOP_PAPER_STATEMENT;
            childMenu = (IWantToMenuChildren) checkingMenu.getChildrenList(type);
            if (childMenu != null && !isClosedAccount) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_stop_paper);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // edit nickname
            type = IWantToMenu.ItemType.EDIT_NICKNAME;
            childMenu = (IWantToMenuChildren) checkingMenu.getChildrenList(type);
            // Nickname editing stays available for closed accounts.
            if (childMenu != null) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_edit_nickname);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // configure direct deposit
            type = IWantToMenu.ItemType.DIRECT_DEPOSIT;
            childMenu = (IWantToMenuChildren) checkingMenu.getChildrenList(type);
            if (childMenu != null && !isClosedAccount) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_direct_deposit);
                item.setTitle(childMenu.getLabel());
                item.setSubtitle(childMenu.getActionType());
            }

            // configure show hide categories
            childMenu = (IWantToMenuChildren) checkingMenu.getChildrenList(IWantToMenu.ItemType.SHOW_CATEGORIES);
            // The category toggle appears whenever the SHOW_CATEGORIES child exists; the stored
            // flag only picks the wording.
            if (childMenu != null) {
                if (app.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true)) {
                    item = items.addItem(IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES.id());
                    item.setIconResId(R.drawable.eye_hidden);
                    item.setTitle(app.getString(R.string.HIDE_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");

                } else {
                    item = items.addItem(IWantToMenu.ItemType.SHOW_HIDE_CATEGORIES.id());
                    item.setIconResId(R.drawable.eye_visible);
                    item.setTitle(app.getString(R.string.SHOW_CATEGORIES));
                    item.setSubtitle("CONFIGURE_ACCOUNT");
                }
            }
        }

    }

    /**
     * Set all menus for this instance of Buzz Application.
     * 
     * @param menuList
     */
    public void setMenus(final ArrayList<IWantToMenu> menuList) {
        // The caller's list itself is stored, so later changes to it are seen by the next lookup.
        // Passing null makes every builder return an empty menu.
        this.menuList = menuList;
    }

    /**
     * Make the Buzz menu visible
     *
     */

    public void showMenuView() {
        // The overlay view may be absent, in which case nothing changes; the current activity is
        // expected to exist.
        final View quieroView = app.getCurrentActivity().getOverlayView();
        if (quieroView != null) {
            quieroView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Displays the menu fragment, or dismisses it when there is nothing to show.
     */
    public void showMenuFragment() {

        // When the dialog is already added, a second call does nothing, so repeated taps cannot
        // stack dialogs.
        if (menuFragment != null && menuFragment.isAdded()) {
            return;
        }
        // The dialog shows the activity's current menu model, not a menu built here.
        final IWantMenu menu = app.getCurrentActivity().getMenuModel();
        // The dialog needs a model with at least one item and the config switch not disabling the
        // menu. Otherwise any open dialog is dismissed.
        if (menu != null && menu.getItems().size() > 0 && !app.getConfigReader().isMenuDisabled()) {
            // Any exception while creating or showing is caught and ignored. In that case
            // menuFragment may still point at the new instance.
            try {
                menuFragment = IWantMenuDialogFragment.newInstance(menu);
                menuFragment.showDialog(app.getCurrentActivity().getSupportFragmentManager(), "com.rensatec.buzz.ui.QUIERO_TAG");
                // The listener is set after the dialog is asked to show, and it is the current
                // activity.
                menuFragment.setOptionListener(app.getCurrentActivity());
            } catch (final Exception e) {
                // nothing to do
            }
        } else {
            dismissMenuFragment();
        }
    }

    /**
     * Posts the show animation of the menu view
     */
    protected void postShowAnimation() {

        // The show is posted to the view's queue, so it runs on the UI thread after the current
        // work and reads the view's height at that point.
        final View view = app.getCurrentActivity().getOverlayView();
            if (view != null) {
                view.post(() -> {
                    animateShow(view);
                });
            }
        }

    /**
     * Builds the menu for the selected account group.
     * 
     * @return the iWantMenu
     */
    public IWantMenu buildGroupItems(final CompassAccountGroup group) {
        // Each call returns a new menu; summary entries for the group type come first.
        final IWantMenu items = new IWantMenu();

        // Only DEPOSIT, CREDIT, CD_AND_RETIREMENT and LOAN add summary items; any other group type
        // adds none.
        switch (group.getAccountGroupDefinition().getAccountGroupType()) {
            case DEPOSIT:
                buildDepositSummaryItems(items);
                break;
            case CREDIT:
                buildCreditSummaryItems(items);
                break;
            case CD_AND_RETIREMENT:
                buildCdSummaryItems(items);
                break;
            case LOAN:
                buildLoanSummaryItems(items);
                break;
        }

        // The account walk runs for every group type, after the summary entries.
        appendGroupAccountItems(items, group);
        return items;
    }


    /**
     * This builds the alerts summary menu screen (v2)
     * returns iwantmenu object
     */
    public IWantMenu buildAlertsItems() {
        final IWantMenu items = new IWantMenu();
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;

        // The alerts summary reads the ALERTS_V3 menu and offers at most one entry.
        final IWantToMenu alertsMenu = findMenuByType(IWantToMenu.ItemType.ALERTS_V3);
        if (alertsMenu != null) {
            type = IWantToMenu.ItemType.ALERTS_EMAIL_V2;
            childMenu = (IWantToMenuChildren) alertsMenu.getChildrenList(type);

            // The email alerts entry needs availability NULL.
            if (childMenu != null
                    && EntitlementState.NULL == childMenu.getAvailability()) {

                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_t_iconlib_f01_w);
                // Its title comes from a string resource rather than the server label.
                item.setTitle(app.getString(R.string.ALERTS_MENU_OPTION));
            }
        }
        return items;
    }

    /**
     * This builds the billpay summary menu screen (v2)
     * returns iwantmenu object
     */
    public IWantMenu buildBillPaySummaryItems() {
        final IWantMenu items = new IWantMenu();
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;

        // Bill-pay summary entries come from the BILL_PAYMENT_SUMMARY_V3 subtree.
        final IWantToMenu billPayMenu = findMenuByType(IWantToMenu.ItemType.BILL_PAYMENT_SUMMARY_V3);
        if (billPayMenu != null) {
            type = IWantToMenu.ItemType.BILL_PAY_V2;
            childMenu = (IWantToMenuChildren) billPayMenu.getChildrenList(type);

            // Each of the three entries needs its own availability to be NULL, and they are added
            // in the order pay, payee, manage.
            if (childMenu != null
                    && EntitlementState.NULL == childMenu.getAvailability()) {

                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_t_iconlib_c02_w);
                item.setTitle(childMenu.getLabel());
            }

            type = IWantToMenu.ItemType.BILL_PAY_PAYEE_V2;
            childMenu = (IWantToMenuChildren) billPayMenu.getChildrenList(type);

            if (childMenu != null
                    && EntitlementState.NULL == childMenu.getAvailability()) {

                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_t_iconlib_f01_w);
                item.setTitle(childMenu.getLabel());
            }

            type = IWantToMenu.ItemType.BILL_PAY_MANAGE_V2;
            childMenu = (IWantToMenuChildren) billPayMenu.getChildrenList(type);

            if (childMenu != null
                    && EntitlementState.NULL == childMenu.getAvailability()) {

                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_t_iconlib_f01_w);
                item.setTitle(childMenu.getLabel());
            }
        }
// The menu is empty when the summary subtree is missing.
return items;
    }

    /**
     * This builds the Message Received Mailbox Summary menu screen (v2)
     * returns iwantmenu object
     */
    public IWantMenu buildReceivedMessageItems() {
        final IWantMenu items = new IWantMenu();
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;

        // Both message menus read SECURE_MESSAGE_V2; this one goes through its
        // RECEIVED_MESSAGES_V2 child.
        final IWantToMenu receivedMessageMenu = findMenuByType(IWantToMenu.ItemType.SECURE_MESSAGE_V2);
        if (receivedMessageMenu != null) {
            final IWantToMenuChildren receivedMenu = (IWantToMenuChildren) receivedMessageMenu.getChildrenList(IWantToMenu.ItemType.RECEIVED_MESSAGES_V2);

            if (receivedMenu != null) {
                // create new message
                type = IWantToMenu.ItemType.CREATE_NEW_MESSAGE_V2;
                childMenu = (IWantToMenuChildren) receivedMenu.getChildrenList(type);
                // Create new message comes first here, followed by review sent messages.
                if (childMenu != null && EntitlementState.NULL == childMenu.getAvailability()) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_t_iconlib_m06_w);
                    item.setTitle(childMenu.getLabel());

                }

                // review sent messages menu
                type = IWantToMenu.ItemType.REVIEW_SENT_MESSAGES_V2;
                childMenu = (IWantToMenuChildren) receivedMenu.getChildrenList(type);
                if (childMenu != null && EntitlementState.NULL == childMenu.getAvailability()) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_t_iconlib_m11_w);
                    item.setTitle(childMenu.getLabel());
                }
            }
        }
        return items;
    }

    /**
     * This builds the Message Sent Mailbox Summary menu screen (v2)
     * returns iwantmenu object
     */
    public IWantMenu buildSentMessageItems() {
        final IWantMenu items = new IWantMenu();
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;

        // The sent mailbox reads SENT_MESSAGES_V2 under the same secure-message menu.
        final IWantToMenu sentMessageMenu = findMenuByType(IWantToMenu.ItemType.SECURE_MESSAGE_V2);
        if (sentMessageMenu != null) {
            final IWantToMenuChildren sentMenu = (IWantToMenuChildren) sentMessageMenu.getChildrenList(IWantToMenu.ItemType.SENT_MESSAGES_V2);

            if (sentMenu != null) {
                // review received messages menu
                type = IWantToMenu.ItemType.REVIEW_RECEIVED_MESSAGES_V2;
                childMenu = (IWantToMenuChildren) sentMenu.getChildrenList(type);
                // This screen lists review received messages before create new message, the
                // reverse of the received mailbox.
                if (childMenu != null && EntitlementState.NULL == childMenu.getAvailability()) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_t_iconlib_m11_w);
                    item.setTitle(childMenu.getLabel());
                }


                // create new message
                type = IWantToMenu.ItemType.CREATE_NEW_MESSAGE_V2;
                childMenu = (IWantToMenuChildren) sentMenu.getChildrenList(type);
                if (childMenu != null && EntitlementState.NULL == childMenu.getAvailability()) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_t_iconlib_m06_w);
                    item.setTitle(childMenu.getLabel());
                }
            }
        }
        return items;
    }

    /**
     * This builds the move money summary menu screen (v2)
     * returns iwantmenu object
     */
    public IWantMenu buildMoveMoneyMenu() {
        // A new menu is built on each call, so earlier menus are not changed.
        final IWantMenu items = new IWantMenu();
        buildMoveMoneyItems(items);
        return items;
    }

    /**
     * Builds Move Money menu for all account types
     *
     * @param items
     */
    private void buildMoveMoneyItems(final IWantMenu items) {
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;

        // Move money reads the FOOTER menu and then its MOVE_MONEY_MENU child.
        final IWantToMenu menuPrivateBanking = findMenuByType(IWantToMenu.ItemType.FOOTER);
        if (menuPrivateBanking != null) {
            final IWantToMenuChildren moveMoneyMenu = (IWantToMenuChildren) menuPrivateBanking.getChildrenList(IWantToMenu.ItemType.MOVE_MONEY_MENU);

            // Eleven candidate entries follow, seven business and four consumer. Each depends only
            // on its child being configured, so the server's menu decides which set appears.
            if (moveMoneyMenu != null) {
                // move money bank
                type = IWantToMenu.ItemType.MM_BUS_BANK_TRANSFER;
                childMenu = (IWantToMenuChildren) moveMoneyMenu.getChildrenList(type);
                // No entitlement or account check applies to any move-money entry.
                if (childMenu != null) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.make_a_transfer);
                    item.setTitle(childMenu.getLabel());
                    item.setSubtitle(childMenu.getActionType());
                }

                // move money bill pay
                type = IWantToMenu.ItemType.MM_BUS_BILL_PMT;
                childMenu = (IWantToMenuChildren) moveMoneyMenu.getChildrenList(type);
                if (childMenu != null) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_bill_pay);
                    item.setTitle(childMenu.getLabel());
                    item.setSubtitle(childMenu.getActionType());
                }

                // move money mobile deposit
                type = IWantToMenu.ItemType.MM_BUS_MOBILE_DEPOSIT;
                childMenu = (IWantToMenuChildren) moveMoneyMenu.getChildrenList(type);
                if (childMenu != null) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_t_iconlib_b12_w);
                    item.setTitle(childMenu.getLabel());
                    item.setSubtitle(childMenu.getActionType());
                }

                // move money domestic wire
                type = IWantToMenu.ItemType.MM_BUS_DOM_WIRE;
                childMenu = (IWantToMenuChildren) moveMoneyMenu.getChildrenList(type);
                if (childMenu != null) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_domestic_wire);
                    item.setTitle(childMenu.getLabel());
                    item.setSubtitle(childMenu.getActionType());
                }

                // move money vendor payment
                type = IWantToMenu.ItemType.MM_BUS_VEN_PMT;
                childMenu = (IWantToMenuChildren) moveMoneyMenu.getChildrenList(type);
                if (childMenu != null) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_vendor_payment_white);
                    item.setTitle(childMenu.getLabel());
                    item.setSubtitle(childMenu.getActionType());
                }

                // make employee individual payment
                type = IWantToMenu.ItemType.MM_BUS_EMP_INDV_PMT;
                childMenu = (IWantToMenuChildren) moveMoneyMenu.getChildrenList(type);
                if (childMenu != null) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_make_employment);
                    item.setTitle(childMenu.getLabel());
                    item.setSubtitle(childMenu.getActionType());
                }

                // international account payment
                type = IWantToMenu.ItemType.MM_BUS_INTL_TRANSFER;
                childMenu = (IWantToMenuChildren) moveMoneyMenu.getChildrenList(type);
                if (childMenu != null) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_international_account);
                    item.setTitle(childMenu.getLabel());
                    item.setSubtitle(childMenu.getActionType());
                }

                //move money consumer bank transfer
                type = IWantToMenu.ItemType.MM_CON_PMT_TRANS;
                // The consumer transfer entry uses the same icon as the business bank transfer.
                childMenu = (IWantToMenuChildren) moveMoneyMenu.getChildrenList(type);
                if (childMenu != null) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.make_a_transfer);
                    item.setTitle(childMenu.getLabel());
                    item.setSubtitle(childMenu.getActionType());
                }

                // move money consumer bill pay
                type = IWantToMenu.ItemType.MM_CON_BILL_PMT;
                childMenu = (IWantToMenuChildren) moveMoneyMenu.getChildrenList(type);
                if (childMenu != null) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_bill_pay);
                    item.setTitle(childMenu.getLabel());
                    item.setSubtitle(childMenu.getActionType());
                }
                // move money consumer mobile deposit
                type = IWantToMenu.ItemType.MM_CON_MOBILE_DEPOSIT;
                childMenu = (IWantToMenuChildren) moveMoneyMenu.getChildrenList(type);
                if (childMenu != null) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_t_iconlib_b12_w);
                    item.setTitle(childMenu.getLabel());
                    item.setSubtitle(childMenu.getActionType());
                }
                // move money consumer international account payment
                type = IWantToMenu.ItemType.MM_CON_INTL_TRANSFER;
                childMenu = (IWantToMenuChildren) moveMoneyMenu.getChildrenList(type);
                if (childMenu != null) {
                    item = items.addItem(type.id());
                    item.setIconResId(R.drawable.icn_international_account);
                    item.setTitle(childMenu.getLabel());
                    item.setSubtitle(childMenu.getActionType());
                }

            }
        }
    }

    /**
     * This builds the bill manage summary menu screen (v2)
     * returns iwantmenu object
     */
    public IWantMenu buildBillManageItems() {
        final IWantMenu items = new IWantMenu();
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;

        // Bill manage reads BILL_MANAGE_SUMMARY_V2.
        final IWantToMenu billManageMenu = findMenuByType(IWantToMenu.ItemType.BILL_MANAGE_SUMMARY_V2);
        if (billManageMenu != null) {
            // add payee company
            type = IWantToMenu.ItemType.BILL_PAY_COMPANY_V2;
            childMenu = (IWantToMenuChildren) billManageMenu.getChildrenList(type);
            // Adding a company payee needs availability NULL.
            if (childMenu != null && EntitlementState.NULL == childMenu.getAvailability()) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_t_iconlib_s05_w);
                item.setTitle(childMenu.getLabel());
            }
            // add payee person
            type = IWantToMenu.ItemType.BILL_PAY_PERSON_V2;
            childMenu = (IWantToMenuChildren) billManageMenu.getChildrenList(type);
            // Adding a person payee needs availability NULL.
            if (childMenu != null && EntitlementState.NULL == childMenu.getAvailability()) {
                item = items.addItem(type.id());
                item.setIconResId(R.drawable.icn_t_iconlib_j03_w);
                item.setTitle(childMenu.getLabel());
            }
            // The delete entry is added whenever the subtree exists, with no child lookup or
            // entitlement check, and with a fixed English title.
            item = items.addItem(IWantToMenu.ItemType.BILL_PAY_DELETE_COMPANY_PAYEE.id());
            item.setIconResId(R.drawable.white_trashcan);
            item.setTitle("Delete Company/Person");
        }
        return items;
    }

    /**
     * Returns the stored content description label for the account type: the one used with a debit card when
     * flag is true, the one used without a debit card otherwise.
     *
     * @param compassAccountType
     * @param flag               true for the label used with a debit card
     * @return
     */
    public String getDebitCardLabel(CompassAccount.CompassAccountType compassAccountType, boolean flag) {
        // With flag true the label stored by the checking builders is returned; otherwise the
        // other map is read. Either way, a type with no entry gives null.
        if (flag) {
            return labelsWithDebitCard.get(compassAccountType);
        } else {
            return labelsWithoutDebitCard.get(compassAccountType);
        }
    }

    /**
     * This method will build the menu items for the Statements Summary
     *
     * @return the iWantMenu
     */
    public IWantMenu buildStatementsItems() {
        final IWantMenu items = new IWantMenu();
        IWantMenuItem item;
        IWantToMenu.ItemType type;
        IWantToMenuChildren childMenu;
        // Statements read STATEMENTS_ACCOUNTS_V2, then PERSONAL_CHK_SAV_MMK_V2, then
        // MANAGE_DEBIT_CARD, and look for SHARE_IMAGE_V2 under that.
        final IWantToMenu statementsMenu = findMenuByType(IWantToMenu.ItemType.STATEMENTS_ACCOUNTS_V2);
        if (statementsMenu != null) {
            final IWantToMenuChildren listForAccountCheckSavingMMK = (IWantToMenuChildren) statementsMenu.getChildrenList(IWantToMenu.ItemType.PERSONAL_CHK_SAV_MMK_V2);
            if (listForAccountCheckSavingMMK != null) {
                final IWantToMenuChildren listForDebitCard = (IWantToMenuChildren) listForAccountCheckSavingMMK.getChildrenList(IWantToMenu.ItemType.MANAGE_DEBIT_CARD);
                if (listForDebitCard != null) {
                    type = IWantToMenu.ItemType.SHARE_IMAGE_V2;
                    childMenu = (IWantToMenuChildren) listForDebitCard.getChildrenList(type);
                    // The availability tested is the debit-card level's, not the share entry's.
                    if (childMenu != null && EntitlementState.NULL == ((IWantToMenuChildren) listForDebitCard).getAvailability()) {
                        item = items.addItem(type.id());
                        item.setIconResId(R.drawable.icon_share_pay_w);
                        item.setTitle(childMenu.getLabel());
                    }
                }
            }
        }
        // When any of the three levels is missing, the result is an empty menu.
        return items;
    }

    /**
     * Builds the menu for the given account, or for its debit card when one is given, choosing between the
     * consumer and business variants.
     *
     * @param account
     * @return builds the iwantMenu
     */

    public IWantMenu buildAccountItems(final CompassAccount account, final DebitCard debitcard) {
        // A new menu is built on each call, and it is also kept as accountMenu before returning.
        final IWantMenu items = new IWantMenu();

        // When a card is given together with an account, the card menu is built and the
        // account-type menus are skipped.
        if ((debitcard != null) && (account != null)) {
            // create menu for consumer debit card
            if (account.isConsumer()) {
                // Consumer accounts, and any account whose consumer-type string is not "B"
                // ignoring case, get the personal card menu. Only "B" selects the business menu.
                buildPersonalDebitCardItems(items, debitcard);

            } else if ((account.getAccConsumerTypeString() != null) && (account.getAccConsumerTypeString().equalsIgnoreCase("B"))) {
                // build menu for business debit card
                buildBusinessDebitCardItems(items, debitcard);
            } else {
                // by default build menu for consumer debit card
                buildPersonalDebitCardItems(items, debitcard);
            }

        } else if ((account != null) && (account.getAccountType() != null) && !account.isExternal()) {

            // Only internal accounts with a known type reach this switch; external accounts are
            // handled after it.
            switch (account.getAccountType()) {
                // internal accounts
                case CHECKING:
                    // build menu for consumer
                    if (account.isConsumer()) {
                        // Each case below repeats the same choice: consumer first, then "B" for
                        // business, otherwise consumer.
                        buildCheckingItems(items, account);
                    } else if ((account.getAccConsumerTypeString() != null) && (account.getAccConsumerTypeString().equalsIgnoreCase("B"))) {
                        // build menu for business
                        buildBusinessCheckingItems(items, account);
                    } else { // set default for consumer
                        buildCheckingItems(items, account);
                    }
                    break;
                // Savings follows the same consumer, business and default rule.
                case SAVINGS:
                    // build menu for consumer
                    if (account.isConsumer()) {
                        buildSavingsItems(items, account);
                    } else if ((account.getAccConsumerTypeString() != null) && (account.getAccConsumerTypeString().equalsIgnoreCase("B"))) {
                        // build menu for business
                        buildBusinessSavingsItems(items, account);
                    } else { // set default for consumer
                        buildSavingsItems(items, account);
                    }
                    break;
                // The business money market builder takes no account, so it does not look at
                // account status.
                case MONEY_MARKET:
                    // build menu for consumer
                    if (account.isConsumer()) {
                        buildMoneyMarketItems(items, account);
                    } else if ((account.getAccConsumerTypeString() != null) && (account.getAccConsumerTypeString().equalsIgnoreCase("B"))) {
                        // build menu for business
                        buildBusinessMoneyMarketItems(items);
                    } else { // set default for consumer
                        buildMoneyMarketItems(items, account);
                    }
                    break;
                // Credit cards pick between the personal and business card builders by the same
                // rule.
                case CREDIT_CARD:
                    // build menu for consumer
                    if (account.isConsumer()) {
                        buildPersonalCreditCardItems(items, account);

                    } else if ((account.getAccConsumerTypeString() != null) && (account.getAccConsumerTypeString().equalsIgnoreCase("B"))) {
                        // build menu for business
                        buildBusinessCreditCardItems(items, account);

                    } else { // set default for consumer
                        buildPersonalCreditCardItems(items, account);
                    }
                    break;
                // Lines of credit use account-free builders for both kinds.
                case LINE_OF_CREDIT:
                    // build menu for consumer
                    if (account.isConsumer()) {
                        buildCreditAccountItems(items);

                    } else if ((account.getAccConsumerTypeString() != null) && (account.getAccConsumerTypeString().equalsIgnoreCase("B"))) {
                        // build menu for business
                        buildBusinessLineOfCreditItems(items);

                    } else { // set default for consumer
                        buildCreditAccountItems(items);
                    }
                    break;
                // Overdraft protection has one builder for every customer kind.
                case OVERDRAFT_PROTECTION:
                    // build menu for consumer
                    buildOverdraftItems(items);
                    break;
                // CD and IRA accounts share the CD builder.
                case CD:
                case IRA:
                    buildCdItems(items, account);
                    break;
                // This case runs only for an account of type EXTERNAL whose isExternal() is false,
                // because external accounts never enter the switch.
                case EXTERNAL:
                    // build external accounts menu
                    buildExternalAccountItems(items);
                    break;
                // Loans pass the account so the alert permission can be read.
                case LOAN:
                    // build menu for consumer
                    if (account.isConsumer()) {
                        buildLoanItems(items, account);

                    } else if ((account.getAccConsumerTypeString() != null) && (account.getAccConsumerTypeString().equalsIgnoreCase("B"))) {
                        // build menu for business
                        buildBusinessLoanItems(items, account);

                    } else { // set default for consumer
                        buildLoanItems(items, account);
                    }
                    break;
                // Consumer mortgages need the account for the payoff-balance check; business
                // mortgages do not.
                case MORTGAGE:
                    // build menu for consumer
                    if (account.isConsumer()) {
                        buildMortgageItems(items, account);

                    } else if ((account.getAccConsumerTypeString() != null) && (account.getAccConsumerTypeString().equalsIgnoreCase("B"))) {
                        // build menu for business
                        buildBusinessMortgageItems(items);

                    } else { // set default for consumer
                        buildMortgageItems(items, account);
                    }
                    break;
                // Any other account type leaves the menu empty at this point.
                default:
                    // nothing
            }
        }

        // check for external
        if ((account != null) && account.isExternal()) {
            // build external accounts menu
            buildExternalAccountItems(items);
        }

        // The cache is updated on every path, including an empty menu when account is null.
        accountMenu = items;
        return items;
    }

    /** The menu built last for an account or card, which its detail screen shows **/
    private IWantMenu accountMenu;

    /**
     * Returns null until buildAccountItems has run once, and afterwards the menu from its latest
     * call.
     */
    public IWantMenu getAccountMenu() {
        return accountMenu;
    }

    /**
     * This checks the account for entitlement to close the cd.
     *
     * @param account is the CompassAccount
     * @return a true or false if the menu is visible
     */
    public boolean isCloseCdAvailable(final CompassAccount account) {
        // Repeats the CLOSE_CD rules of buildCdItems for one account and gives false when the CDS
        // menu or its child is missing.
        final IWantToMenu cdMenu = findMenuByType(IWantToMenu.ItemType.CDS);
        if (cdMenu != null) {
            // close / withdraw cd
            final IWantToMenu.ItemType type = IWantToMenu.ItemType.CLOSE_CD;
            final IWantToMenuChildren childMenu = (IWantToMenuChildren) cdMenu.getChildrenList(type);
            // The account permission is looked up by key number in the CLOSE_CD list.
            final boolean accountAvailable = cdMenu.getChildrenAllowAccountsList(type, account.getKeyNumber());
            // True only when all six conditions hold; otherwise the method falls through to false.
            if (childMenu != null &&
                    EntitlementState.PER_ACCOUNT == childMenu.getAvailability() &&
                    accountAvailable &&
                    !account.isAccoutStatus().equals("CLOSED")
                    && (account.isCdSavingsMaturedFlag()) &&
                    DateUtils.isBeforeCstEndOfDay(account.getEndGraceDate())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Make the Buzz menu invisible
     *
     */
    public void hideMenuView() {
        // GONE removes the view from layout, unlike the slide animation, which only changes
        // translationY.
        final View quieroView = app.getCurrentActivity().getOverlayView();
        if (quieroView != null) {
            quieroView.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses the menu fragment
     */
    public void dismissMenuFragment() {
        // The reference is cleared only when dismissDialog returns normally. After an exception it
        // keeps the old fragment, and showMenuFragment will then see it in its isAdded check.
        if (menuFragment != null) {
            try {
                menuFragment.dismissDialog();
                menuFragment = null;
            } catch (final Exception e) {
                // nothing to do
            }
        }
    }

    /**
     * Posts the hide animation of the menu view
     */
    public void postHideAnimation() {

        // The hide is posted to the view's queue so it runs on the UI thread after current work.
        final View view = app.getCurrentActivity().getOverlayView();
        if (view != null) {
            view.post(() -> {
                animateHide(view);
            });
        }
    }

    /**
     * Refreshes the menu view, showing or hiding it depending on its items
     */
    public synchronized void refreshMenu() {
        // synchronized keeps two threads from creating the animators at the same time. Without an
        // app or current activity, nothing happens.
        if (app != null && app.getCurrentActivity() != null) {
            // Get the view before
            final View view = app.getCurrentActivity().getOverlayView();
            if (view != null) {

                // Create empty animations
                if (visibleAnimator == null) {
                    // The animators start with no target and a 0-to-0 range; animateShow and
                    // animateHide set both before each start.
                    visibleAnimator = ObjectAnimator.ofFloat(null, View.TRANSLATION_Y, 0, 0);
                }
                if (hiddenAnimator == null) {
                    hiddenAnimator = ObjectAnimator.ofFloat(null, View.TRANSLATION_Y, 0, 0);
                }

                // Get the menu items
                final IWantMenu items = app.getCurrentActivity().getMenuModel();
                // A model with at least one item posts the show slide; a null or empty model posts
                // the hide slide.
                if ((items != null) && (items.getItems().size() > 0)) {
                    postShowAnimation();
                } else {
                    postHideAnimation();
                }

                // The click listener is set on every refresh, replacing the previous one, so a
                // click always opens the dialog for the current model.
                view.setOnClickListener(this::onMenuViewClick);
            }
        }
    }

}
