/*
 * Runs a card-management screen for either a credit account or a debit card. A
 * CardMoreInfoPresenter, created in onViewCreated, supplies the data and actions. This class binds
 * them into the header, status, paperless, details, icon, autopay and ATM-fee views. refresh()
 * rebuilds those views from the presenter and session state, and it runs again after the eye-icon
 * toggles and some activity results. User actions come from a four-slot action bar, the toolbar
 * menu, deep-link path segments and ButterKnife click handlers, and are then handed to the
 * presenter. Results of launched activities come back through onActivityResult, where a returned
 * CVV is saved to the session manager as a three-entry history and a one-minute CVV timer is
 * started.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseBuzzDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.BuzzAlertDialogFragment;
import com.rensatec.compassBuzz.commons.base.fragment.ConfirmationDialogFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenu;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.components.CardMoreInfoIconComponent;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoCardHeaderComponent;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoCardStatusComponent;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoDetailsComponent;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoNicknameHeaderComponent;
import com.rensatec.compassBuzz.commons.ui.components.MoreInfoPaperLessComponent;
import com.rensatec.compassBuzz.commons.ui.items.ActionBarItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.menu.IWantToMenu;
import com.rensatec.compassBuzz.modules.accounts.presenters.CardMoreInfoPresenter;
import com.rensatec.compassBuzz.modules.action_bar_component.DisplayMoreOptionsFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.AssistanceCenterFragment;
import com.rensatec.compassBuzz.modules.location.PoiMapFragment;
import com.rensatec.compassBuzz.modules.transfers.MakeDomesticFormFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the presenter's view and as the application's CVV status listener. It registers as
 * the listener in onResume and unregisters in onStop, so CVV status callbacks reach it only while
 * it is started.
 */
public class CardMoreInfoFragment extends BaseFragment implements CardMoreInfoPresenter.CardMoreInfoView,
    BuzzApplication.CvvStatusListener
{
    /**
     * ButterKnife injects these views from the layout named by getLayoutResId. They are read from
     * onViewCreated onward, including by the presenter callbacks.
     */
    @BindView(R.id.moreInfoNicknameHeaderComponent) protected MoreInfoNicknameHeaderComponent moreInfoNicknameHeaderComponent;
    @BindView(R.id.cardStatusComponent) protected MoreInfoCardStatusComponent cardStatusComponent;
    @BindView(R.id.paperLessComponent) protected MoreInfoPaperLessComponent paperLessComponent;
    @BindView(R.id.detailsComponent) protected MoreInfoDetailsComponent detailsComponent;
    @BindView(R.id.cardMoreInfoIconComponent) protected CardMoreInfoIconComponent cardMoreInfoIconComponent;
    @BindView(R.id.scrollView) protected ScrollView scrollView;
    /**
     * This is the autopay panel. showAutoPayInfo makes it visible, and showMessage and
     * onAutoPayHidden hide it again.
     */
    @BindView(R.id.linearCreditCardAutopayInfoLinear) protected RelativeLayout linearCreditCardAutopayInfoLinear;
    @BindView(R.id.autopayDateValue) protected TextView autopayDateValue;
    @BindView(R.id.autoPayAmountValue) protected TextView autoPayAmountValue;
    @BindView(R.id.cancelCreditCardAutoPayButton) protected CustomButton cancelAutoPayButton;
    @BindView(R.id.setCreditCardAutoPayButton) protected CustomButton setAutoPayButton;
    @BindView(R.id.cardImageView) protected ImageView cardImageIcon;
    /**
     * Clicks on this view run onEyeballClicked, which toggles the card-number display and rebuilds
     * the screen.
     */
    @BindView(R.id.eyeIconImageView) protected ImageView eyeballImageView;
    @BindView(R.id.cardNumberField) protected TextView tvCardNumber;
    @BindView(R.id.tvBigCardNumber) protected CustomTextView tvBigCardNumber;
    /**
     * This message is shown only in the updateAtmFeeInfo branch where the fee flag is neither "Y"
     * nor "S" nor the text "null".
     */
    @BindView(R.id.atmInfoMsg) protected InfoMessage atmInfoMsg;
    @BindView(R.id.atmAccessLayout) protected View atmAccessLayout;
    @BindView(R.id.allPointsATM) protected TextView allPointsATM;
    @BindView(R.id.sevenElevenATM) protected TextView sevenElevenATM;
    @BindView(R.id.bbvaATM) protected TextView bbvaATM;
    @BindView(R.id.allPointsATMFee) protected TextView allPointsATMFee;
    @BindView(R.id.sevenElevenATMFee) protected TextView sevenElevenATMFee;
    @BindView(R.id.bbvaATMFee) protected TextView bbvaATMFee;
    @BindView(R.id.expiryDateField) protected CustomTextView tvExpirationDate;
    @BindView(R.id.allPointsFeeIcon) protected ImageView allPointsFeeIcon;
    @BindView(R.id.sevenEllevenFeeIcon) protected ImageView sevenEllevenFeeIcon;
    @BindView(R.id.bbvaFeeIcon) protected ImageView bbvaFeeIcon;
    /**
     * onViewCreated hides this container first and shows it only for a debit card whose current
     * activity menu has items. refresh hides it again for a BLOCKED credit card, or for a debit
     * card that is waiting for activation but may not be activated here.
     */
    @BindView(R.id.action_bar_container) protected ConstraintLayout actionBarContainer;
    /**
     * These are the four action-bar slots, indexed 0 to 3 to match positions in the toolbar menu.
     * When the menu has more than four items, slot 3 is rebound as a "more options" button.
     */
    @BindViews({R.id.itemActionBarOne,R.id.itemActionBarTwo, R.id.itemActionBarThree, R.id.itemActionBarFour})
    protected List<TextView> actionBarItems;
    @BindView(R.id.activateCardInfoMessage) protected InfoMessage activateCardInfoMessage;

    /**
     * Set in onViewCreated and used by almost every other method, so nothing here may run before
     * onViewCreated has built it.
     */
    private CardMoreInfoPresenter cardPresenter;

    /**
     * These flags are static so that newInstance can set them before an instance exists. All
     * instances share them, so the most recent newInstance call decides the values every instance
     * reads.
     */
    public static boolean isCvvEnabled;
    /**
     * Defaults to true when newInstance is never called. It is passed to bindAccount only for
     * credit accounts, in refresh and refreshNicknameHeader.
     */
    public static boolean isNicknameEditable = true;
    /**
     * One-shot suppression flag. When it is true, the next showCardInfoToggleDialog call shows no
     * dialog and resets it to false. It is set when the user declines the toggle dialog and when a
     * lost/stolen flow returns a result other than 999 or 1000.
     */
    private boolean skipNextAlert;
    /**
     * A fresh header component is built on every refresh() with the activity as context, so its
     * listeners are reattached each time rather than kept.
     */
    private MoreInfoCardHeaderComponent cardHeaderComponent;

    /**
     * Holds the last menu built by getToolbarMenu. The more-options branch of onMenuChanged passes
     * its items to the more-options sheet, so that branch relies on getToolbarMenu having run.
     */
    IWantMenu menuItems;
    /**
     * Has a fixed three-entry layout: index 0 is the CVV text, index 1 is "true" or "false" for
     * the credit-card flag, and index 2 is the credit account key number or the debit card key.
     * For example, after a debit CVV of "123" for card key "K9", the list is ["123", "false",
     * "K9"], and refresh compares index 2 with the current card to decide whether to show the CVV
     * again.
     */
    ArrayList<String> cvvHistory = new ArrayList<>();

    /**
     * Stores both flags in the static fields and returns a fragment with no arguments. The
     * presenter reads getArguments(), so any arguments must be set on the returned instance by the
     * caller.
     */
    public static CardMoreInfoFragment newInstance(boolean isCvvEnabled, boolean isNicknameEditable)
    {
        CardMoreInfoFragment.isCvvEnabled = isCvvEnabled;
        CardMoreInfoFragment.isNicknameEditable = isNicknameEditable;
        return new CardMoreInfoFragment();
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.fragment_card_more_info;
    }

    /**
     * The view update is posted with runOnUiThread so that header views are touched on the main
     * thread whatever thread delivers the callback. getActivity() is called without a null check,
     * which holds only because the listener is registered between onResume and onStop.
     */
    @Override
    public void onCvvStatusUpdate() {
        getActivity().runOnUiThread(() -> {
            updateCvvHeaderState();
        });
    }

    /**
     * Setup order matters here. The presenter must exist before the location-permission check, the
     * deep-link dispatch and the ATM fee update, because each of them reads card data from it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The presenter gets the activity model, the fragment arguments, this view, the scroll
        // view, a null fourth argument and the static CVV flag.
        cardPresenter = new CardMoreInfoPresenter(getActivityModel(), getArguments(), this, scrollView, null, isCvvEnabled);
        setLifecycleCallbacks(cardPresenter);

        requestLocationPermissionIfNeeded();

        Bundle args = getArguments();
        // The navigateDebitTransactions flag is removed before opening transactions, so a later
        // onViewCreated on the same arguments does not open them again.
        if (args != null && args.getBoolean("navigateDebitTransactions", false))
        {
            args.remove("navigateDebitTransactions");
            cardPresenter.openTransactions();
        }

        // popPathSegment is evaluated only after both handler flags are true, because of
        // short-circuit evaluation. The remaining segment must then be one of historyKeys, which
        // setupViews fills. If any check fails, the navigator is cleared instead of dispatching.
        if (DeepLinkHandler.isNavigated() && DeepLinkHandler.isRestricted() &&
                DeepLinkHandler.popPathSegment() != null && DeepLinkHandler.isCurrentPathIn(historyKeys))
        {
            handleDeepLinkAction();
        } else {
            navigator.clear();
        }

        // The container starts hidden, so a credit card never shows the action bar. For a debit
        // card it is shown and then hidden again if there are no toolbar items.
        actionBarContainer.setVisibility(View.GONE);
        if (!cardPresenter.isCreditCard())
        {
            List<IWantMenuItem> toolbarMenuItems = null;
            // Any null link in the chain from application to menu model leaves the list null,
            // which takes the else branch and hides the container.
            if (application != null && application.getCurrentActivity() != null && application.getCurrentActivity().getMenuModel() != null)
                toolbarMenuItems = application.getCurrentActivity().getMenuModel().getItems();

            actionBarContainer.setVisibility(View.VISIBLE);
            // Every bound item gets the same action, so every slot click ends in onMenuChanged
            // with that slot's item.
            ActionBarItem.ItemClickListener action = this::onMenuChanged;
            if (toolbarMenuItems != null && toolbarMenuItems.size() > 0)
            {
                // At most four slots are filled. With 6 items, i runs 0 to 3 with hasMoreItems
                // true, so slot 3 becomes "more options". With 3 items, only slots 0 to 2 are
                // bound and slot 3 keeps whatever visibility the layout gave it.
                for (int i = 0; i < Math.min(toolbarMenuItems.size(), 4); i++)
                {
                    // A null menu entry hides its slot instead of binding it, and the loop
                    // continues with the next index.
                    if (toolbarMenuItems.get(i) == null) {
                        actionBarItems.get(i).setVisibility(View.GONE);
                        continue;
                    }
                    else
                    {
                        toolbarMenuItems.get(i).setAction(action);
                        bindActionBarItem(i, toolbarMenuItems.get(i), toolbarMenuItems.size() > 4);
                        actionBarItems.get(i).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                actionBarContainer.setVisibility(View.GONE);
            }
        }
        updateAtmFeeInfo();
    }

    /**
     * Binds one action-bar TextView from a menu item. Its icon is placed as the top compound
     * drawable and its click goes to the item's action.
     */
    private void bindActionBarItem(int index, IWantMenuItem menuItem, boolean hasMoreItems)
    {
        TextView view = actionBarItems.get(index);
        // The loop stops at index 3, so this branch is reached only for the last slot when more
        // than four items exist. That slot then ignores its own menu item's title and icon.
        if (index >= 3 && hasMoreItems)
        {
            if (index == 3)
            {
                // Builds a throwaway menu holding a single DISPLAY_MORE_OPTIONS item. Clicking the
                // slot passes that item to the real item's action, which is onMenuChanged, and
                // onMenuChanged then opens the more-options sheet listing the whole toolbar menu.
                IWantMenu iWantToMenu = new IWantMenu();
                IWantMenuItem displayMoreOptionsMenuItem =
                    iWantToMenu.addItem(IWantToMenu.ItemType.DISPLAY_MORE_OPTIONS.id());
                displayMoreOptionsMenuItem.setIconResId(R.drawable.iwt_more_ico);
                displayMoreOptionsMenuItem.setTitle("Display More Options");

                List<IWantMenuItem> remainingActionBarItems = iWantToMenu.getItems();

                // Replaces the slot's view id, so later lookups by its layout id no longer find
                // this view.
                view.setId(R.id.abMoreOptionsImageView);
                view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.iwt_more_ico, 0, 0);
                view.setText(R.string.display_more_options_text);
                view.setOnClickListener((v) -> menuItem.getAction().onItemClick(remainingActionBarItems.get(0)));
            }
        }
        else
        {
            view.setCompoundDrawablesWithIntrinsicBounds(0, menuItem.getIconResId(), 0, 0);
            view.setText(menuItem.getTitle());
            // The view id comes from the menu item, so each bound slot carries an id chosen by its
            // item rather than by the layout.
            view.setId(menuItem.getActionBarImageId());
            // The action is read at click time, and an item without an action makes the click a
            // no-op.
            view.setOnClickListener((v) -> {
                if (menuItem.getAction() != null)
                    menuItem.getAction().onItemClick(menuItem);
            });
        }
    }

    /**
     * Hands this fragment to the navigator's showCardMoreInfo call.
     */
    @Override
    public void injectComponent(FragmentNavigator fragmentNavigator)
    {
        fragmentNavigator.showCardMoreInfo(this);
    }

    /**
     * The label is chosen from the state after the toggle: when isCvvHidden() reports true, a
     * "show" label is tracked, otherwise a "hide" label. The credit label is "cid" or "cvv2"
     * depending on isNbaAmex, and the debit label is "cvv". The screen is then rebuilt with
     * refresh().
     */
    @OnClick(2131362946)
    protected void eyeIconCVV() {
        moreInfoNicknameHeaderComponent.toggleCvvVisibility();
        if (moreInfoNicknameHeaderComponent.isCvvHidden()) {
            if (cardPresenter.isCreditCard()) {
                if (cardPresenter.getCreditAccount().isNbaAmex()) {
                    analyticsTracker.trackInternalLink("show cid", "manage crc");
                } else {
                    analyticsTracker.trackInternalLink("show cvv2", "manage crc");
                }
            } else {
                analyticsTracker.trackInternalLink("show cvv", "manage dbc");
            }
        } else {
            if (cardPresenter.isCreditCard()) {
                if (cardPresenter.getCreditAccount().isNbaAmex()) {
                    analyticsTracker.trackInternalLink("hide cid", "manage crc");
                } else {
                    analyticsTracker.trackInternalLink("hide cvv2", "manage crc");
                }
            } else {
                analyticsTracker.trackInternalLink("hide cvv", "manage dbc");
            }
        }
        refresh();
    }

    /**
     * Rebuilds every card-dependent view from presenter and session state. It runs from the
     * presenter, from both eye-icon clicks and after MLC enrolment results, so each step has to
     * give the same result when repeated.
     */
    @Override
    public void refresh()
    {
        cardHeaderComponent = new MoreInfoCardHeaderComponent(activity);
        cardHeaderComponent.setMoreInfoHeaderItemListener(cardPresenter.cardHeaderListener());
        cardHeaderComponent.setClipBoardListener(cardPresenter.clipboardListener());

        moreInfoNicknameHeaderComponent.setMoreInfoHeaderItemListener(cardPresenter.nicknameHeaderListener());
        cardStatusComponent.setMoreInfoCardStatusItemListener(cardPresenter.cardStatusListener());
        cardStatusComponent.setRequestNewCardListener(cardPresenter.cardStatusOptionListener());

        // The nickname header collapses its extra info on every rebuild before the account or card
        // is bound again.
        moreInfoNicknameHeaderComponent.hideMoreInfo();

        if (cardPresenter.isCreditCard())
        {
            CompassAccount creditAccount = cardPresenter.getCreditAccount();
            toolbarController.setTitle(creditAccount.getNickname());
            // allowCVV from the credit details gates both the header's CVV controls and the two
            // CVV restore blocks below.
            boolean allowCVV = creditAccount.getCreditMoreInfo().isAllowCVV();
            cardHeaderComponent.setData(creditAccount);
            moreInfoNicknameHeaderComponent.bindAccount(creditAccount, true, isNicknameEditable,
                analyticsTracker, allowCVV);
            detailsComponent.setAccountData(creditAccount, null, null, isEligibleForPaperless());

            cardStatusComponent.bindCreditCard(creditAccount, activity);

            // A CVV token still held by the presenter is redrawn in both the status component and
            // the nickname header, so a rebuild does not drop a CVV that is on screen.
            if (cardPresenter.getPendingToken() != null && allowCVV)
            {
                cardStatusComponent.displayCvv(cardPresenter.getPendingToken(), true);
                moreInfoNicknameHeaderComponent.updateCvvDisplay(cardPresenter.getPendingToken(),
                    true, cardPresenter.getCreditAccount().isNbaAmex());
            }
            // Restores a CVV saved by onActivityResult when all of these hold: the secure-storage
            // flag CVV_STATUS_SHOW is true, the history is non-empty, and index 2 equals this
            // account's key number. For example, with history ["123", "true", "K1"] and account
            // K1, the header shows "123" and its eye icon.
            if (sessionManager.getCvvHistory() != null &&
                allowCVV && sessionManager.getCvvHistory().size() > 0 &&
                application.getSecureStorage().getBoolean("CVV_STATUS_SHOW", false)
                && sessionManager.getCvvHistory().get(2).equals(cardPresenter.getCreditAccount().getKeyNumber()))
            {
                moreInfoNicknameHeaderComponent.updateCvvDisplay(sessionManager.getCvvHistory().get(0),
                    true, cardPresenter.getCreditAccount().isNbaAmex());
                moreInfoNicknameHeaderComponent.showCvvEyeIcon(true);
            }

            cardMoreInfoIconComponent.bindCreditCard(creditAccount, sessionManager, activity);

            // Card status is compared by exact, case-sensitive text.
            if (creditAccount.getCardStatus().equals("BLOCKED"))
            {
                actionBarContainer.setVisibility(View.GONE);
            }

            // The paperless component is made visible and bound only for an ACTIVE card, and
            // nothing here hides it for other statuses.
            if (creditAccount.getCardStatus().equals("ACTIVE"))
            {
                paperLessComponent.setVisibility(View.VISIBLE);

                paperLessComponent.setMoreInfoGoPaperLessItemListener(cardPresenter.paperLessListener());
                paperLessComponent.bindAccount(creditAccount, cardPresenter.isCardFlagged(),
                    cardPresenter.isCardEnrolled(), analyticsTracker, accountTypeLabels, isEligibleForPaperless());
            }
        }
        else
        {
            // Before binding, the presenter's debit card is updated with the status, PIN,
            // replacement and display-status values of the card that has the same key in the
            // application's cards source. Every matching card overwrites them, so the last match
            // wins.
            DebitCard card = cardPresenter.getDebitCard();
            if (application.getCardsSource() != null && application.getCardsSource().getAccountList() != null &&
                    application.getCardsSource().getAccountList().getAccountsList() != null)
            {
                for (CompassAccount compassAccount : application.getCardsSource().getAccountList().getAccountsList())
                {
                    if (compassAccount.getDebitCardsDashboardList() != null)
                    {
                        for (DebitCard debitCard : compassAccount.getDebitCardsDashboardList())
                        {
                            if (debitCard.getCardKey().equals(card.getCardKey()))
                            {
                                card.setAllowStatusUpdate(debitCard.isAllowStatusUpdate());
                                card.setAllowChangePin(debitCard.isAllowChangePin());
                                card.setIsAllowReplacement(debitCard.isAllowReplacement());
                                card.setDisplayStatus(debitCard.getDisplayStatus());
                            }
                        }
                    }
                }
            }
            if (card != null)
            {
                toolbarController.setTitle(cardPresenter.getCardDisplayTitle());
                cardHeaderComponent.setDebitCardData(card);
                boolean allowCVV2 = card.isAllowCCV2();

                // The nickname header is bound only when changing the nickname is allowed. Both
                // debit CVV blocks below also require that flag, so without it the header never
                // shows a debit CVV.
                if (card.isAllowChangeNickname())
                    moreInfoNicknameHeaderComponent.bindCard(card, false, analyticsTracker, allowCVV2);
                detailsComponent.setDebitCardData(card);
                cardStatusComponent.bindDebitCard(card, activity);

                if (cardPresenter.getPendingToken() != null && card.isAllowChangeNickname()
                    && allowCVV2)
                {
                    moreInfoNicknameHeaderComponent.updateCvvDisplay(cardPresenter.getPendingToken(), false,
                        false);
                }
                // This is the debit counterpart of the credit restore above. It compares history
                // index 2 with the debit card key and passes false for both the credit and NBA
                // flags.
                if (sessionManager.getCvvHistory() != null && card.isAllowChangeNickname() && allowCVV2
                    && sessionManager.getCvvHistory().size() > 0 && application.getSecureStorage().getBoolean("CVV_STATUS_SHOW", false)
                    && sessionManager.getCvvHistory().get(2).equals(cardPresenter.getDebitCard().getCardKey()))
                {
                    moreInfoNicknameHeaderComponent.updateCvvDisplay(sessionManager.getCvvHistory().get(0), false,
                        false);
                    moreInfoNicknameHeaderComponent.showCvvEyeIcon(true);
                }

                // Shows the activation message and hides the action bar when the display status is
                // "ACTIVATE" in any case but activation is not allowed from this card.
                if (!StringUtils.isEmpty(card.getDisplayStatus()) && !card.isAllowActivate() && card.getDisplayStatus().equalsIgnoreCase("ACTIVATE"))
                {
                    activateCardInfoMessage.setVisibility(View.VISIBLE);
                    actionBarContainer.setVisibility(View.GONE);
                }

                cardMoreInfoIconComponent.bindDebitCard(card, sessionManager, activity);
            }
        }
        // The button text follows the current enable-switch state, and the debit flag is the
        // negation of isCreditCard.
        updateCardStatusButtons(isCardStatusExpanded(), !cardPresenter.isCreditCard());
        cardPresenter.setPendingEnable(true);
    }

    /**
     * Hides the autopay panel. When asked, it switches the status component's autopay buttons to
     * "display" mode and shows the autopay-cancelled message.
     */
    @Override
    public void showMessage(boolean showMessage, boolean showBlockButtons)
    {
        linearCreditCardAutopayInfoLinear.setVisibility(View.GONE);
        if (showBlockButtons) {
            cardStatusComponent.setAutoPayButtons("display");
        }
        if (showMessage) {
            alertHelper.showMessage(application.getString(R.string.CREDIT_CARD_AUTOPAY_CANCELED));
        }
    }

    /**
     * Puts the status component's autopay buttons into their "cancel" mode. This is a different
     * method from showAutoPayCanceled below, which opens the notifications dialog.
     */
    @Override
    public void showAutoPayCancelled()
    {
        cardStatusComponent.setAutoPayButtons("cancel");
    }

    /**
     * These are the deep-link path segments that onViewCreated accepts. Each has a matching case
     * in handleDeepLinkAction, so a new segment needs an entry in both places.
     */
    @Override
    public void setupViews()
    {
        historyKeys = new ArrayList<>();
        historyKeys.add("lostcard");
        historyKeys.add("changepin");
        historyKeys.add("replacementcard");
        historyKeys.add("transactions");
        historyKeys.add("statements");
        historyKeys.add("balancetransfer");
    }

    /**
     * Flips the enable switch back through toggleEnableCard. It is used when the user declines the
     * enable or disable dialog.
     */
    @Override
    public void resetCardStatusView()
    {
        cardStatusComponent.toggleEnableCard();
    }

    /**
     * The due date falls back to a default label when it is empty. A positive balance is shown as
     * USD. Otherwise the amount label is chosen by the selected key, compared without regard to
     * case. For example, a balance of 0 with key "minimum payment" shows the minimum-payment text,
     * and a balance of 0 with any other key leaves the amount text as it was.
     */
    @Override
    public void showAutoPayInfo(String dueDate, double newBalance, String selectedKey)
    {
        linearCreditCardAutopayInfoLinear.setVisibility(View.VISIBLE);
        autopayDateValue.setText(StringUtils.isEmpty(dueDate)? application.getString(R.string.BILL_PAYMENT_DUE_DATE) : dueDate);

        if (newBalance > 0)
            autoPayAmountValue.setText(CurrencyFormatter.formatUsd(newBalance));
        else if (!StringUtils.isEmpty(selectedKey) && selectedKey.equalsIgnoreCase("Previous Statement"))
            autoPayAmountValue.setText(application.getString(R.string.CREDIT_CARD_NEW_BALANCE_ON_STATEMENT));
        else if (!StringUtils.isEmpty(selectedKey) && selectedKey.equalsIgnoreCase("Minimum Payment"))
            autoPayAmountValue.setText(application.getString(R.string.CREDIT_CARD_MINIMUM_PAYMENT_DUE));
    }

    /**
     * Registers for CVV status callbacks, paired with the unregistering in onStop, and tracks the
     * screen view each time the fragment resumes.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        application.setCvvListener(this);
        trackManageCardScreen();

    }

    /**
     * Sends a screen-view event. The section is "manage crc" for a credit card and "manage dbc"
     * for a debit card. A typology is added only while a CVV token is pending: "cid number" or
     * "cvv2 number" for credit depending on isNbaAmex, and "cvv number" for debit.
     */
    public void trackManageCardScreen()
    {
        if (cardPresenter.isCreditCard())
        {
            if (cardPresenter.getPendingToken() != null)
            {
                if (cardPresenter.getCreditAccount().isNbaAmex())
                {
                    analyticsTracker.addSection("manage crc");
                    analyticsTracker.setTypology("cid number");
                    analyticsTracker.trackInformation(scrollView);
                } else {
                    analyticsTracker.addSection("manage crc");
                    analyticsTracker.setTypology("cvv2 number");
                    analyticsTracker.trackInformation(scrollView);
                }
            } else {
                analyticsTracker.addSection("manage crc");
                analyticsTracker.trackInformation(scrollView);
            }
        } else {
            if (cardPresenter.getPendingToken() != null)
            {
                analyticsTracker.addSection("manage dbc");
                analyticsTracker.setTypology("cvv number");
                analyticsTracker.trackInformation(scrollView);
            } else {
                analyticsTracker.addSection("manage dbc");
                analyticsTracker.trackInformation(scrollView);
            }
        }
    }

    /**
     * An external URL is launched first, and the switch still runs on the current path segment
     * afterwards. Lost/stolen, change PIN and replacement check the same permission flags as the
     * action-bar handlers in onMenuChanged.
     */
    public void handleDeepLinkAction()
    {
        if (DeepLinkHandler.isExternalUrl()) {
            navigator.launchUrl(DeepLinkHandler.getUrl());
        }

        if (DeepLinkHandler.getCurrentPathSegment() != null)
        {
            switch (DeepLinkHandler.getCurrentPathSegment())
            {
                case "lostcard":
                    if (cardPresenter.isCreditCard() && cardPresenter.getCreditAccount() != null && cardPresenter.getCreditAccount().getCreditMoreInfo() != null && cardPresenter.getCreditAccount().getCreditMoreInfo().isAllowStatusUpdate()) {
                        cardPresenter.startLostStolen();
                    } else if (!cardPresenter.isCreditCard() && cardPresenter.getDebitCard() != null && cardPresenter.getDebitCard().isAllowStatusUpdate())
                        cardPresenter.startLostStolen();
                    break;

                case "changepin":
                    if (cardPresenter.isCreditCard() && cardPresenter.getCreditAccount() != null && cardPresenter.getCreditAccount().getCreditMoreInfo() != null && cardPresenter.getCreditAccount().getCreditMoreInfo().isAllowPinChange()) {
                        cardPresenter.startChangePin();
                    } else if (!cardPresenter.isCreditCard() && cardPresenter.getDebitCard() != null && cardPresenter.getDebitCard().isAllowChangePin()) {
                        cardPresenter.startChangePin();
                    }
                    break;

                case "replacementcard":
                    if (cardPresenter.isCreditCard() && cardPresenter.getCreditAccount() != null && cardPresenter.getCreditAccount().getCreditMoreInfo() != null && cardPresenter.getCreditAccount().getCreditMoreInfo().getAllowReplacement())
                        cardPresenter.startReplacement();
                    else if (!cardPresenter.isCreditCard() && cardPresenter.getDebitCard() != null && cardPresenter.getDebitCard().isAllowReplacement())
                        cardPresenter.startReplacement();
                    break;

                // Transactions and statements open with no permission check and no card-type
                // check.
                case "transactions":
                    cardPresenter.openTransactions();
                    break;

                case "statements":
                    cardPresenter.openStatements();
                    break;

                // This case reads getCreditAccount() only after the credit check the other cases use.
                case "balancetransfer":
                    if (cardPresenter.isCreditCard() && cardPresenter.getCreditAccount().isAllowBalanceTransfer())
                        cardPresenter.startBalanceTransfer();
                    break;
            }
        }
    }

    /**
     * Starts the PIN-change activity under request code 707. Result code 7 for that request is
     * treated as success in onActivityResult. The isCRC extra tells the activity the card type.
     */
    @Override
    public void openChangePinScreen(String keyNumber)
    {
        Intent intent = new Intent(activity, CardChangePinActivity.class);
        intent.putExtra("processId", keyNumber);
        intent.putExtra("isCRC", cardPresenter.isCreditCard());
        navigator.startForResult(intent, 707);
    }

    /**
     * Request code 1 matches requestLocationPermissionIfNeeded. Only the first grant result, the
     * fine-location entry, is checked: a grant calls startMla, and anything else, including an
     * empty result array, shows the turn-on-location warning.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode)
        {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    application.startMla();
                else
                    alertHelper.showWarningMessage(application.getString(R.string.POI_LOCATION_SESSION_TURN_ON));
                break;
        }
    }

    /**
     * Rebinds only the icon component, and always with the debit card, whatever the card type.
     */
    @Override
    public void updateCardMoreInfoIcon()
    {
        DebitCard debitCard = cardPresenter.getDebitCard();
        cardMoreInfoIconComponent.bindDebitCard(debitCard, sessionManager, activity);
    }

    /**
     * The dialog goes on the current activity's fragment manager, and its result is handled by
     * handleNotificationsPrompt. Any exception while building or showing it is swallowed.
     */
    public void showEnableNotificationsDialog()
    {
        String title = application.getString(R.string.WARNING);
        String message = application.getString(R.string.ENABLE_DEVICE_NOTIFICATIONS_MESSAGE);
        String positiveBtn = application.getString(R.string.YES);
        String negativeBtn = application.getString(R.string.NO);
        try {
            BuzzAlertDialogFragment.newInstance(title, message, positiveBtn, negativeBtn, this::handleNotificationsPrompt)
                .show(application.getCurrentActivity().getSupportFragmentManager(), "BuzzAlertDialogFragment");
        } catch (Exception e) {
            // The dialog is optional; failures to show it are ignored
        }
    }

    /**
     * Asks for both location permissions when either is missing, but only if remote config reports
     * an active session and the debit card's MLC enrolment string equals "true". The request code
     * is 1, which onRequestPermissionsResult handles.
     */
    public void requestLocationPermissionIfNeeded()
    {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            if (remoteConfig.isSessionActive() && cardPresenter.getDebitCard() != null && cardPresenter.getDebitCard().isEnrolledMLC() != null && cardPresenter.getDebitCard().isEnrolledMLC().equals(String.valueOf(true)))
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    /**
     * The switch is set to the success value, and the success message is shown for both true and
     * false.
     */
    @Override
    public void onPaperlessChanged(boolean success)
    {
        paperLessComponent.setSwitchState(success);
        alertHelper.showMessage(application.getString(R.string.GO_PAPERLESS_SUBMIT_UPDATED_SUCCESS));
    }

    @Override
    public Section getSection()
    {
        return Section.ACCOUNTS;
    }

    /**
     * Unlike showAutoPayCancelled, this opens the enable-notifications dialog.
     */
    @Override
    public void showAutoPayCanceled() {
        showEnableNotificationsDialog();
    }

    /**
     * Shows a confirm dialog with no title and a message chosen by the requested direction. It
     * cannot be cancelled, so the user must press a button. The lambda captures enable, so
     * handleCardInfoToggle applies the direction asked for here.
     */
    @Override
    public void showCardInfoToggleDialog(boolean enable)
    {
        if (!skipNextAlert)
        {
            String title = null;
            String message = null;
            if (enable)
                message = cardPresenter.application.getString(R.string.ENABLE_CARD_INFO_MESSAGE);
            else
                message = cardPresenter.application.getString(R.string.DISABLE_CARD_INFO_MESSAGE);

            String positiveBtn = cardPresenter.application.getString(R.string.YES);
            String negativeBtn = cardPresenter.application.getString(R.string.NO);
            try {
                DialogFragment alert = BuzzAlertDialogFragment.newInstance(title, message, positiveBtn, negativeBtn, (BaseBuzzDialogFragment fragment, int arg, View view) -> handleCardInfoToggle(enable, fragment, arg, view));
                alert.setCancelable(false);
                alert.show(getFragmentManager(), BuzzAlertDialogFragment.class.getSimpleName());
            } catch (Exception e) {
                // The dialog is optional; failures to show it are ignored
            }
        }
        else
            skipNextAlert = false;
    }

    /**
     * Always passes the token to displayCvv. A null token also clears the CVV text in both
     * components and hides it.
     */
    @Override
    public void showCvvCode(String tokenLabel,boolean isCreditCard, String showSeconds)
    {
        cardStatusComponent.displayCvv(tokenLabel, isCreditCard);
        if (tokenLabel == null) {
            cardStatusComponent.setCvvCode(tokenLabel);
            moreInfoNicknameHeaderComponent.setCvvCode(tokenLabel);
            cardStatusComponent.setCvvVisible(false);
            moreInfoNicknameHeaderComponent.setCvvVisible(false);
        }
    }

    /**
     * Returns true only for a debit card whose display status matches one of five values, compared
     * without regard to case, and only when the current customer's type is exactly "PA". For
     * example, a debit card in "card requested" status for a "PA" customer returns true, while any
     * credit card returns false without reading the debit card's status.
     */
    public boolean isAtmAccessAllowed() {
        boolean isCreditCard = cardPresenter.isCreditCard();
        boolean isInvalidCardStatus = false;
        DebitCard activeDebitCard = cardPresenter.getDebitCard();
        if (!isCreditCard) {
            isInvalidCardStatus = (activeDebitCard.getDisplayStatus()
                    .equalsIgnoreCase(application.getString(R.string.DISABLED)) ||
                    activeDebitCard.getDisplayStatus()
                            .equalsIgnoreCase(application.getString(R.string.ACTIVATE)) ||
                    activeDebitCard.getDisplayStatus().equalsIgnoreCase("CARD REQUESTED") ||
                    activeDebitCard.getDisplayStatus().
                            equalsIgnoreCase(application.getString(R.string.TRANSACTION_PENDING)) ||
                    activeDebitCard.getDisplayStatus()
                            .equalsIgnoreCase(application.getString(R.string.WHITELABEL_ACTIVATE_OFFER_VIEW_TITLE)));
        }
        return (!isCreditCard) && isInvalidCardStatus && sessionManager.getCurrentCustomer().getCustomerType().equals("PA");
    }

    /**
     * Maps the presenter's show request to hiding the activate button.
     */
    @Override
    public void showCardStatusPanel() {
        cardStatusComponent.hideActivateButton();
    }

    /**
     * Maps the presenter's hide request to toggling the purchase alert.
     */
    @Override
    public void hideCardStatusPanel() {
        cardStatusComponent.togglePurchaseAlert();
    }

    /**
     * A button value of 2 confirms the change: the card is blocked or unblocked per the captured
     * direction, the matching link is tracked and the dialog is dismissed. A value of 1 declines.
     * Any other value leaves the dialog open.
     */
    private void handleCardInfoToggle(boolean enable, BaseBuzzDialogFragment fragment,
                                      int arg, View view)
    {
        if (arg == 2)
        {
            if (enable)
            {
                cardPresenter.blockOrUnblockCard(true);

                if (cardPresenter.isCreditCard()) {
                    analyticsTracker.trackInternalLink("enable crc", "manage crc");
                } else {
                    analyticsTracker.trackInternalLink("enable dbc", "manage dbc");
                }
            }
            else
            {
                cardPresenter.blockOrUnblockCard(false);

                if (cardPresenter.isCreditCard()) {
                    analyticsTracker.trackInternalLink("disable crc", "manage crc");
                } else {
                    analyticsTracker.trackInternalLink("disable dbc", "manage dbc");
                }
            }
            fragment.dismiss();
        }
        else if (arg == 1)
        {
            // Sets the one-shot skip before the switch is flipped back, so that the next
            // showCardInfoToggleDialog call shows nothing. The pending-enable state is restored to
            // true.
            skipNextAlert = true;
            resetCardStatusView();
            cardPresenter.setPendingEnable(true);
            fragment.dismiss();
        }
    }

    /**
     * A value of 2 dismisses the dialog and opens notification settings through the presenter. A
     * value of 1 only dismisses it.
     */
    private void handleNotificationsPrompt(BaseBuzzDialogFragment fragment, int arg, View view)
    {
        if (arg == 2)
        {
            fragment.dismiss();
            cardPresenter.openNotificationSettings();
        }
        else if (arg == 1)
            fragment.dismiss();
    }

    /**
     * Acts only when the secure-storage flag CVV_STATUS_SHOW is false. It then resets the header's
     * CVV label for the card type (credit with the NBA flag, credit without it, or debit) and
     * hides the CVV. While the flag is true it changes nothing.
     */
    private void updateCvvHeaderState()
    {
        if (!application.getSecureStorage().getBoolean("CVV_STATUS_SHOW", false))
        {
            if (cardPresenter.isCreditCard())
            {
                if (cardPresenter.getCreditAccount().isNbaAmex())
                    moreInfoNicknameHeaderComponent.setCvvLabel(true, true);
                else
                    moreInfoNicknameHeaderComponent.setCvvLabel(true, false);
            }
            else
                moreInfoNicknameHeaderComponent.setCvvLabel(false, false);
            moreInfoNicknameHeaderComponent.resetCvvHidden();
            moreInfoNicknameHeaderComponent.setCvvVisible(false);
        }
    }

    /**
     * Reports whether the enable switch is checked, which refresh uses to pick the status button
     * text.
     */
    @Override
    public boolean isCardStatusExpanded()
    {
        return cardStatusComponent.isEnableCardChecked();
    }

    /**
     * Hides the autopay panel and puts the status component's autopay buttons into "hide" mode.
     */
    @Override
    public void onAutoPayHidden()
    {
        linearCreditCardAutopayInfoLinear.setVisibility(View.GONE);
        cardStatusComponent.setAutoPayButtons("hide");
    }

    /**
     * A value of 2 asks the presenter to unlock the card before dismissing. A value of 1 only
     * dismisses.
     */
    private void handleCardResetConfirm(ConfirmationDialogFragment fragment, int arg, View view)
    {
        if (arg == 2)
        {
            cardPresenter.requestCardUnlock();
            fragment.dismiss();
        }
        else if (arg == 1)
            fragment.dismiss();
    }

    /**
     * A value of 2 calls requestCardUnlock on the presenter, the same call as
     * handleCardResetConfirm, then dismisses. A value of 1 only dismisses.
     */
    private void handleAutoPayCancelResult(ConfirmationDialogFragment fragment, int arg,
                                           View view)
    {
        if (arg == 2)
        {
            cardPresenter.requestCardUnlock();
            fragment.dismiss();
        }
        else if (arg == 1)
            fragment.dismiss();
    }

    /**
     * Looks through the session accounts for the one whose key number equals the presenter's card
     * account key and returns its paperless eligibility. Every match overwrites the result, so the
     * last match decides. A null or empty list, or no match, gives false. For example, accounts
     * [K1 eligible, K2 not] with card account K2 give false.
     */
    public boolean isEligibleForPaperless() {
        ArrayList<CompassAccount> compassAccountList = sessionManager.getAccounts();
        boolean isEligibleForPaperless = false;
        if (compassAccountList != null) {
            if (sessionManager.getAccounts().size() > 0) {
                for (CompassAccount account : sessionManager.getAccounts()) {
                    if (account.getKeyNumber().equals(cardPresenter.getCardAccount().getKeyNumber())) {
                        isEligibleForPaperless = account.isElegibleForGoPaperLess();
                    }
                }
            }
        }
        return isEligibleForPaperless;
    }

    /**
     * Returns the presenter debit card's fee flag as it is. updateAtmFeeInfo compares it with
     * "null", "Y" and "S" without regard to case.
     */
    public String getAtmFeeFlag() {
        String atmFeeFlag = cardPresenter.getDebitCard().getFeeFlag();
        return atmFeeFlag;
    }

    /**
     * Gives all three ATM rows the same shared ids for their name, fee-icon and fee-text views. It
     * then sets the fee-icon content descriptions: the icon that has no parameter always gets the
     * no-fee description, and the other two get the given text.
     */
    private void applyAtmFeeDescriptions(String allPointsDescription, String sevenEllevenDescription) {
        bbvaATM.setId(R.id.atmAccessTypeField);
        allPointsATM.setId(R.id.atmAccessTypeField);
        sevenElevenATM.setId(R.id.atmAccessTypeField);
        bbvaFeeIcon.setId(R.id.atmFeeIcon);
        allPointsFeeIcon.setId(R.id.atmFeeIcon);
        sevenEllevenFeeIcon.setId(R.id.atmFeeIcon);
        bbvaATMFee.setId(R.id.atmInfoField);
        allPointsATMFee.setId(R.id.atmInfoField);
        sevenElevenATMFee.setId(R.id.atmInfoField);

        bbvaFeeIcon.setContentDescription(application.getString(R.string.NO_ATM_FEE_CONTENT_DESC));
        allPointsFeeIcon.setContentDescription(allPointsDescription);
        sevenEllevenFeeIcon.setContentDescription(sevenEllevenDescription);
    }

    /**
     * Runs only when isAtmAccessAllowed is true. The flag cases are: "Y" marks fees on the two
     * parameterised networks; "S" marks a fee only on the second of them; the text "null" shows a
     * retrieval error with alert icons on both; any other value shows the all-ATMs no-fee message.
     * For example, a flag of "s" matches the "S" case.
     */
    public void updateAtmFeeInfo()
    {
        if (isAtmAccessAllowed())
        {
            atmAccessLayout.setVisibility(View.VISIBLE);
            atmInfoMsg.setBackgroundData(R.color.kmw);
            // The no-fee descriptions are applied first as the default, and the "Y", "S" and error
            // branches then overwrite them.
            applyAtmFeeDescriptions(application.getString(R.string.NO_ATM_FEE_CONTENT_DESC),
                application.getString(R.string.NO_ATM_FEE_CONTENT_DESC));
            // Compares with the four-letter text "null", not with a Java null reference.
            if (!getAtmFeeFlag().equalsIgnoreCase("null"))
            {
                if (getAtmFeeFlag().equalsIgnoreCase("Y"))
                {
                    allPointsFeeIcon.setImageResource(R.drawable.red_dollar_sign);
                    sevenEllevenFeeIcon.setImageResource(R.drawable.red_dollar_sign);

                    allPointsATMFee.setText(application.getString(R.string.FEES_APPLIES));
                    sevenElevenATMFee.setText(application.getString(R.string.FEES_APPLIES));
                    applyAtmFeeDescriptions(application.getString(R.string.ATM_FEE_CONTENT_DESC),
                        application.getString(R.string.ATM_FEE_CONTENT_DESC));
                } else if (getAtmFeeFlag().equalsIgnoreCase("S")) {
                    sevenEllevenFeeIcon.setImageResource(R.drawable.red_dollar_sign);
                    sevenElevenATMFee.setText(application.getString(R.string.FEES_APPLIES));
                    applyAtmFeeDescriptions(application.getString(R.string.NO_ATM_FEE_CONTENT_DESC),
                        application.getString(R.string.ATM_FEE_CONTENT_DESC));
                } else {
                    // The no-fees message is shown with a 12-unit text size, and the fee icons and
                    // texts keep their layout values.
                    atmInfoMsg.setVisibility(View.VISIBLE);
                    atmInfoMsg.setData(application.getString(R.string.NO_FEES_APPLIES_FOR_ALL_ATMS_INFO_MSG));
                    atmInfoMsg.setMsgTextSize(12);
                }
            } else {
                applyAtmFeeDescriptions(application.getString(R.string.CAUTIO_ATM_FEE_CONTENT_DESC),
                    application.getString(R.string.CAUTIO_ATM_FEE_CONTENT_DESC));
                allPointsFeeIcon.setImageResource(R.drawable.alert_dark_red);
                sevenEllevenFeeIcon.setImageResource(R.drawable.alert_dark_red);

                allPointsATMFee.setText(application.getString(R.string.FEE_RETRIEVE_ERROR));
                sevenElevenATMFee.setText(application.getString(R.string.FEE_RETRIEVE_ERROR));
            }
        }
    }

    /**
     * For a debit card, returns the builder's full menu unchanged. For a credit card, keeps only
     * builder items whose titles match the listed texts and re-creates them with action-bar item
     * ids and icons, in the builder's order. Either result is stored in menuItems for the
     * more-options sheet.
     */
    @Override
    public IWantMenu getToolbarMenu()
    {
        IWantMenu iWantMenuActionBar = new IWantMenu();
        if (cardPresenter.getDebitCard() != null) {
            menuItems = accountMenuBuilder.buildAccountItems(cardPresenter.getCardAccount(), cardPresenter.getDebitCard());
            return menuItems;
        } else {
            menuItems = accountMenuBuilder.buildAccountItems(cardPresenter.getCardAccount(), null);
            for (int i = 0; i < menuItems.getItems().size(); i++) {
                // Matching uses exact, case-sensitive English titles, so a builder item with any
                // other title is left out of the credit action bar.
                if (menuItems.getItems().get(i).getTitle().equals("Activate Card")) {
                    IWantMenuItem activateMenuItem = iWantMenuActionBar.addItem(IWantToMenu.ItemType.ACTIVATE_CC_V2.id());
                    activateMenuItem.setIconResId(R.drawable.icn_activate_cc);
                    activateMenuItem.setTitle(menuItems.getItems().get(i).getTitle());
                    activateMenuItem.setSubtitle(menuItems.getItems().get(i).getSubtitle());
                }

                if (menuItems.getItems().get(i).getTitle().equals("Report Card Lost or Stolen")) {
                    IWantMenuItem lostStolenMenuItem = iWantMenuActionBar.addItem(IWantToMenu.ItemType.LOST_STOLEN.id());
                    lostStolenMenuItem.setIconResId(R.drawable.icn_lost_stolen);
                    lostStolenMenuItem.setTitle(menuItems.getItems().get(i).getTitle());
                    lostStolenMenuItem.setSubtitle(menuItems.getItems().get(i).getSubtitle());
                }

                if (menuItems.getItems().get(i).getTitle().equals("Balance Transfer")) {
                    IWantMenuItem balanceTranserMenuItem = iWantMenuActionBar.addItem(IWantToMenu.ItemType.BALANCE_TRANSFER_V2.id());
                    balanceTranserMenuItem.setIconResId(R.drawable.make_a_transfer);
                    balanceTranserMenuItem.setTitle(menuItems.getItems().get(i).getTitle());
                    balanceTranserMenuItem.setSubtitle(menuItems.getItems().get(i).getSubtitle());
                }

                if (menuItems.getItems().get(i).getTitle().equals("Cash Advance")) {
                    IWantMenuItem cashAdvanceMenuItem = iWantMenuActionBar.addItem(IWantToMenu.ItemType.CASH_ADVANCE.id());
                    cashAdvanceMenuItem.setIconResId(R.drawable.make_a_transfer);
                    cashAdvanceMenuItem.setTitle(menuItems.getItems().get(i).getTitle());
                    cashAdvanceMenuItem.setSubtitle(menuItems.getItems().get(i).getSubtitle());
                }

                // The travel notice item also needs credit details that are present and allow
                // travel notifications.
                if (menuItems.getItems().get(i).getTitle().equals("Create Travel Notice") && cardPresenter.getCardAccount().getCreditMoreInfo() != null && cardPresenter.getCardAccount().getCreditMoreInfo().allowTravelNotifications()) {
                    IWantMenuItem travelNoticeMenuItem = iWantMenuActionBar.addItem(IWantToMenu.ItemType.TRAVEL_NOTICE_V2.id());
                    travelNoticeMenuItem.setIconResId(R.drawable.travel_notice_iwant);
                    travelNoticeMenuItem.setTitle(menuItems.getItems().get(i).getTitle());
                    travelNoticeMenuItem.setSubtitle(menuItems.getItems().get(i).getSubtitle());
                }

                if (menuItems.getItems().get(i).getTitle().equals("Request Replacement Card")) {
                    IWantMenuItem replaceCardMenuItem = iWantMenuActionBar.addItem(IWantToMenu.ItemType.REQUEST_REPLACEMENT_CC.id());
                    replaceCardMenuItem.setIconResId(R.drawable.icn_replace_card);
                    replaceCardMenuItem.setTitle(menuItems.getItems().get(i).getTitle());
                    replaceCardMenuItem.setSubtitle(menuItems.getItems().get(i).getSubtitle());
                }

                if (menuItems.getItems().get(i).getTitle().equals("Change PIN")) {
                    IWantMenuItem changePinMenuItem = iWantMenuActionBar.addItem(IWantToMenu.ItemType.CHANGE_PIN.id());
                    changePinMenuItem.setIconResId(R.drawable.icn_change_pin_white);
                    changePinMenuItem.setTitle(menuItems.getItems().get(i).getTitle());
                    changePinMenuItem.setSubtitle(menuItems.getItems().get(i).getSubtitle());
                }

                if (menuItems.getItems().get(i).getTitle().equals("Set up Auto Pay")) {
                    IWantMenuItem autoPayMenuItem = iWantMenuActionBar.addItem(IWantToMenu.ItemType.AUTOPAY_SETUP.id());
                    autoPayMenuItem.setIconResId(R.drawable.icon_set_alert_w);
                    autoPayMenuItem.setTitle(menuItems.getItems().get(i).getTitle());
                    autoPayMenuItem.setSubtitle(menuItems.getItems().get(i).getSubtitle());
                }

                if (menuItems.getItems().get(i).getTitle().equals("Cancel Autopay")) {
                    IWantMenuItem autoPayMenuItem = iWantMenuActionBar.addItem(IWantToMenu.ItemType.AUTOPAY_CANCEL.id());
                    autoPayMenuItem.setIconResId(R.drawable.icon_set_alert_w);
                    autoPayMenuItem.setTitle(menuItems.getItems().get(i).getTitle());
                    autoPayMenuItem.setSubtitle(menuItems.getItems().get(i).getSubtitle());
                }
            }
        }
        // Only the credit path reaches here, replacing the builder menu with the filtered one.
        menuItems = iWantMenuActionBar;
        return menuItems;

    }

    /**
     * Request codes: 707 change PIN, 708 lost/stolen, 709/710/702 activation and CVV, 722 MLC
     * enrolment, 721 phone settings, 711 assistance. The other result codes come from the launched
     * activities.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 707)
        {
            // Result code 7 for request 707 is the PIN-change success case, which shows the
            // success message and tracks the "end" step for the card type.
            if (resultCode == 7)
            {
                alertHelper.showMessage(application.getString(R.string.DEBIT_CARD_CHANGE_PIN_SUCCESS_MESSAGE));
                if (cardPresenter.isCreditCard())
                {
                    analyticsTracker.addSection("manage crc", "change pin", "end");
                    analyticsTracker.trackInformation(scrollView);
                }
                else
                {
                    analyticsTracker.addSection("manage dbc", "change pin", "end");
                    analyticsTracker.trackInformation(scrollView);
                }

            }
        }
        else if (requestCode == 708)
        {
            // For 708, result 999 means the lost/stolen flow completed: pending enable is turned
            // off and the end step is tracked. Result 1000 turns pending enable off and opens
            // transactions. Any other result sets skipNextAlert.
            if (resultCode == 999)
            {
                cardPresenter.setPendingEnable(false);

                if (cardPresenter.isCreditCard())
                {
                    analyticsTracker.addSection("manage crc", "lost/stolen", "end");
                    analyticsTracker.trackInformation(scrollView);
                }
                else
                {
                    analyticsTracker.addSection("manage dbc", "lost/stolen", "end");
                    analyticsTracker.trackInformation(scrollView);
                }
            }
            else if (resultCode == 1000)
            {
                cardPresenter.setPendingEnable(false);
                cardStatusComponent.seeTransactionsButtonClick();
            } else {
                skipNextAlert = true;
            }

            // Runs for every 708 result: a pending redirect message is shown once as an error and
            // then cleared.
            if (!StringUtils.isEmpty(sessionManager.getPendingRedirect()))
            {
                fragmentNavigator.endTransition();
                alertHelper.showErrorMessage(sessionManager.getPendingRedirect());
                sessionManager.setPendingRedirect(null);
            }
        }
        else if (requestCode == 710)
        {
            // These are two separate checks, so RESULT_OK runs activation success and 124 shows
            // the activation error.
            if (resultCode == Activity.RESULT_OK)
            {
                cardPresenter.onActivationSuccess();
            }
            if (resultCode == 124)
            {
                alertHelper.showErrorMessage(application.getString(R.string.ERROR_ACTIVATING_DEBIT_CARD));
            }
        }
        else if (requestCode == 709)
        {
            // For 709, the results map as follows: 999 navigates back, -1 (the value of RESULT_OK)
            // is activation success, 8000 is activation failure, 124 is the activation error, 125
            // is a CVV display error, and 900 with a cvv extra is a returned CVV.
            if (resultCode == 999)
            {
                fragmentNavigator.navigateBack();
            } else if (resultCode == -1)
            {
                cardPresenter.onActivationSuccess();
            } else if (resultCode == 8000)
            {
                cardPresenter.onActivationFailed();
            } else if (resultCode == 124)
            {
                alertHelper.showErrorMessage(application.getString(R.string.ERROR_ACTIVATING_DEBIT_CARD));
            } else if (resultCode == 125)
            {
                // Result 125 prefers the activity's message extra and falls back to the generic
                // CVV-display error.
                if (data.getStringExtra("message") != null) {
                    alertHelper.showErrorMessage(data.getStringExtra("message"));
                } else {
                    alertHelper.showErrorMessage(application.getString(R.string.ERROR_DISPLAYING_CVV));
                }
            } else if (resultCode == 900 && data.getStringExtra("cvv") != null)
            {
                // A returned CVV starts the presenter countdown with the activity's showSeconds
                // extra, shows the code in the status component, reattaches the header listener,
                // records the history, starts the timer and then shows the code in the header.
                String cvv = data.getStringExtra("cvv");
                boolean isCVV = data.getBooleanExtra("isCreditCard", false);
                String showSeconds = data.getStringExtra("showSeconds");
                cardPresenter.startTokenCountdown(cvv, isCVV, showSeconds);
                cardStatusComponent.displayCvv(data.getStringExtra("cvv"),
                    data.getBooleanExtra("isCreditCard", false));
                cardStatusComponent.setCvvCode(cvv);
                cardStatusComponent.setCvvVisible(true);

                moreInfoNicknameHeaderComponent.setMoreInfoHeaderItemListener(cardPresenter.nicknameHeaderListener());
                moreInfoNicknameHeaderComponent.hideMoreInfo();

                boolean isCreditCardPCI = data.getBooleanExtra("isCreditCard", false);

                // The history is cleared and rebuilt in the fixed order CVV, credit flag, key. For
                // example, a credit CVV "456" for account key "K1" gives ["456", "true", "K1"],
                // which refresh later matches against the current account.
                cvvHistory.clear();
                cvvHistory.add(data.getStringExtra("cvv"));
                cvvHistory.add(String.valueOf(data.getBooleanExtra("isCreditCard", false)));

                if (isCreditCardPCI)
                {
                    String accountKey = cardPresenter.getCreditAccount().getKeyNumber();
                    cvvHistory.add(accountKey);
                } else {
                    String accountKey = cardPresenter.getDebitCard().getCardKey();
                    cvvHistory.add(accountKey);
                }
                // Starts a 60000 ms (one minute) CVV timer in the application and saves the
                // history to the session so that refresh can restore the CVV after a rebuild.
                application.startCvvTimer(60000);
                sessionManager.saveCvvHistory(cvvHistory);

                // The isNbaAmex check goes through getCreditAccount() only for a credit
                // result.
                moreInfoNicknameHeaderComponent.updateCvvDisplay(data.getStringExtra("cvv"),
                    data.getBooleanExtra("isCreditCard", false),
                    isCreditCardPCI && cardPresenter.getCreditAccount().isNbaAmex());
                moreInfoNicknameHeaderComponent.setCvvCode(data.getStringExtra("cvv"));
                moreInfoNicknameHeaderComponent.setCvvVisible(true);
            }
        }
        else if (requestCode == 702)
        {
            // For 702, RESULT_OK is activation success and 9000 is activation failure. The 124,
            // 125 and 900 results are then handled as for 709.
            if (resultCode == Activity.RESULT_OK)
            {
                cardPresenter.onActivationSuccess();
            } else if (resultCode == 9000)
            {
                cardPresenter.onActivationFailed();
            }
            if (resultCode == 124)
            {
                alertHelper.showErrorMessage(application.getString(R.string.ERROR_ACTIVATING_DEBIT_CARD));
            } else if (resultCode == 125)
            {
                if (data.getStringExtra("message") != null) {
                    alertHelper.showErrorMessage(data.getStringExtra("message"));
                } else {
                    alertHelper.showErrorMessage(application.getString(R.string.ERROR_DISPLAYING_CVV));
                }
            } else if (resultCode == 900 && data.getStringExtra("cvv") != null)
            {
                String cvv = data.getStringExtra("cvv");
                boolean isCVV = data.getBooleanExtra("isCreditCard", false);
                String showSeconds = data.getStringExtra("showSeconds");
                cardPresenter.startTokenCountdown(cvv, isCVV, showSeconds);
                cardStatusComponent.displayCvv(data.getStringExtra("cvv"),
                    data.getBooleanExtra("isCreditCard", false));
                cardStatusComponent.setCvvCode(cvv);
                cardStatusComponent.setCvvVisible(true);

                moreInfoNicknameHeaderComponent.setMoreInfoHeaderItemListener(cardPresenter.nicknameHeaderListener());
                moreInfoNicknameHeaderComponent.hideMoreInfo();

                boolean isCreditCardPCI = data.getBooleanExtra("isCreditCard", false);

                cvvHistory.clear();
                cvvHistory.add(data.getStringExtra("cvv"));
                cvvHistory.add(String.valueOf(data.getBooleanExtra("isCreditCard", false)));

                if (isCreditCardPCI)
                {
                    String accountKey = cardPresenter.getCreditAccount().getKeyNumber();
                    cvvHistory.add(accountKey);
                } else {
                    String accountKey = cardPresenter.getDebitCard().getCardKey();
                    cvvHistory.add(accountKey);
                }
                application.startCvvTimer(60000);
                sessionManager.saveCvvHistory(cvvHistory);

                moreInfoNicknameHeaderComponent.updateCvvDisplay(data.getStringExtra("cvv"),
                    data.getBooleanExtra("isCreditCard", false),
                    isCreditCardPCI && cardPresenter.getCreditAccount().isNbaAmex());
                moreInfoNicknameHeaderComponent.setCvvCode(data.getStringExtra("cvv"));
                moreInfoNicknameHeaderComponent.setCvvVisible(true);
            }
        }
        else if (requestCode == 722)
        {
            // Result 2014 marks the debit card as MLC-enrolled and 2013 marks it as not enrolled.
            // refresh runs for every 722 result.
            if (resultCode == 2014)
            {
                cardPresenter.getDebitCard().setIsEnrolledMLC(String.valueOf(true));
            } else if (resultCode == 2013)
            {
                cardPresenter.getDebitCard().setIsEnrolledMLC(String.valueOf(false));
            }
            refresh();
        }
        else if (requestCode == MakeDomesticFormFragment.PROFILE_PHONE_OTP_REQUEST_CODE)
        {
            // A result of -1 (RESULT_OK) from the phone OTP flow shows the phone-settings success
            // message.
            if (resultCode == -1)
                alertHelper.showMessage(application.getString(R.string.SETTINGS_PHONE_SUCCESS));
        }
        else if (requestCode == 711)
        {
            // Result 712 leaves this screen and then opens the assistance center with contact-us
            // pending.
            if (resultCode == 712)
            {
                fragmentNavigator.navigateBack();
                AssistanceCenterFragment fragment = AssistanceCenterFragment.newInstance();
                fragment.setContactUsPending(true);
                fragmentNavigator.navigateTo(fragment);
            }
        }
    }

    /**
     * Toggles the card-number display in the icon component and rebuilds every card view with
     * refresh().
     */
    @OnClick(R.id.eyeIconImageView)
    protected void onEyeballClicked()
    {
        cardMoreInfoIconComponent.toggleCardNumber();
        refresh();
    }

    /**
     * Tracks the "find atm access" link and opens the ATM map screen.
     */
    @OnClick(2131362993)
    protected void onFindATMClicked()
    {
        analyticsTracker.trackInternalLink("find atm access", "manage dbc");
        fragmentNavigator.navigateTo(PoiMapFragment.newInstance());
    }

    /**
     * Starts autopay setup through the presenter and tracks the "set up autopay" section.
     */
    @OnClick(R.id.setCreditCardAutoPayButton)
    public void onSetCreditCardAutoPayButtonClick()
    {
        cardPresenter.setupAutopay();

        analyticsTracker.addSection("set up autopay");
        analyticsTracker.trackInformation(scrollView);
    }

    /**
     * Builds the same confirm dialog as showCancelAutoPayDialog, and its result goes to
     * handleAutoPayCancelResult. Any exception while showing it is swallowed.
     */
    @OnClick(R.id.cancelCreditCardAutoPayButton)
    public void onCancelCreditCardAutoPayButtonClick()
    {
        String title = application.getString(R.string.WARNING);
        String message = application.getString(R.string.CREDIT_CARD_AUTOPAY_CANCEL_TITLE)
            + application.getString(R.string.CREDIT_CARD_AUTOPAY_CANCEL_EXPLANATION_EXTERNAL);
        String positiveBtn = application.getString(R.string.YES);
        String negativeBtn = application.getString(R.string.NOT_NOW);
        try {
            ConfirmationDialogFragment.newInstance(title, message, positiveBtn, negativeBtn, this::handleAutoPayCancelResult)
                .show(application.getCurrentActivity().getSupportFragmentManager(),
                    BuzzAlertDialogFragment.class.getSimpleName());
        } catch (Exception e) {
            // The dialog is optional; failures to show it are ignored
        }
    }

    /**
     * Shows the account nickname only when there is a credit account and the card is a credit
     * card. Otherwise it shows the debit card's nickname.
     */
    @OnClick(2131364032)
    protected void onRootMoreInfoLayoutClick()
    {
        if (cardPresenter.getCreditAccount() != null && cardPresenter.isCreditCard())
            moreInfoNicknameHeaderComponent.showAccountNickname(cardPresenter.getCreditAccount(), false);
        else
            moreInfoNicknameHeaderComponent.showCardNickname(cardPresenter.getDebitCard(), false);
    }

    /**
     * Dispatches an action-bar or more-options item by its label resource id. The tracked value is
     * the prefix plus " action bar " plus a suffix, for example "dbc action bar change pin" under
     * category "dbc action bar". The add-authorized-user item and unmatched ids are tracked with
     * no suffix, and the more-options item is not tracked at all.
     */
    @Override
    public void onMenuChanged(IWantMenuItem menuItem)
    {
        String prefix = cardPresenter.isCreditCard() ? "crc" : "dbc";
        String trackingValue = prefix + " action bar ";

        if (menuItem.getLabelResId() == IWantToMenu.ItemType.ACTIVATE_CC_V2.id() || menuItem.getLabelResId() == IWantToMenu.ItemType.ACTIVATE_DC.id())
        {
            trackingValue = trackingValue + "activate card";
            cardPresenter.beginActivation();
        }
        else if (menuItem.getLabelResId() == IWantToMenu.ItemType.LOST_STOLEN.id())
        {
            trackingValue = trackingValue + "report lost/stolen";
            // Lost/stolen, replacement and change PIN check the same permission flags as the
            // deep-link cases, so a disallowed action is tracked but starts nothing.
            if (cardPresenter.isCreditCard() && cardPresenter.getCreditAccount() != null && cardPresenter.getCreditAccount().getCreditMoreInfo() != null && cardPresenter.getCreditAccount().getCreditMoreInfo().isAllowStatusUpdate())
                cardPresenter.startLostStolen();
            else if (!cardPresenter.isCreditCard() && cardPresenter.getDebitCard() != null && cardPresenter.getDebitCard().isAllowStatusUpdate())
                cardPresenter.startLostStolen();
        }
        else if (menuItem.getLabelResId() == IWantToMenu.ItemType.BALANCE_TRANSFER_V2.id())
        {
            trackingValue = trackingValue + "balance transfer";
            if (cardPresenter.getCreditAccount().isAllowBalanceTransfer())
                cardPresenter.startBalanceTransfer();
        }
        else if (menuItem.getLabelResId() == IWantToMenu.ItemType.CASH_ADVANCE.id())
        {
            trackingValue = trackingValue + "cash advance";
            cardPresenter.startCashAdvance();
        }
        else if (menuItem.getLabelResId() == IWantToMenu.ItemType.TRAVEL_NOTICE_V2.id())
        {
            trackingValue = trackingValue + "create travel notice";
            cardPresenter.startTravelNotice();
        }
        else if (menuItem.getLabelResId() == IWantToMenu.ItemType.REQUEST_REPLACEMENT_CC.id())
        {
            trackingValue = trackingValue + "req replacement card";
            if (cardPresenter.isCreditCard() && cardPresenter.getCreditAccount() != null && cardPresenter.getCreditAccount().getCreditMoreInfo() != null && cardPresenter.getCreditAccount().getCreditMoreInfo().getAllowReplacement())
                cardPresenter.startReplacement();
        }
        else if (menuItem.getLabelResId() == IWantToMenu.ItemType.CHANGE_PIN.id())
        {
            trackingValue = trackingValue + "change pin";
            if (cardPresenter.isCreditCard() && cardPresenter.getCreditAccount() != null && cardPresenter.getCreditAccount().getCreditMoreInfo() != null && cardPresenter.getCreditAccount().getCreditMoreInfo().isAllowPinChange())
                cardPresenter.startChangePin();
            else if (!cardPresenter.isCreditCard() && cardPresenter.getDebitCard() != null && cardPresenter.getDebitCard().isAllowChangePin())
                cardPresenter.startChangePin();
        }
        else if (menuItem.getLabelResId() == IWantToMenu.ItemType.ADD_AUTH_USER.id())
        {
            cardPresenter.addAuthorizedUser();
        }
        else if (menuItem.getLabelResId() == IWantToMenu.ItemType.AUTOPAY_SETUP.id())
        {
            trackingValue = trackingValue + "setup autopay";
            cardPresenter.setupAutopay();
        }
        else if (menuItem.getLabelResId() == IWantToMenu.ItemType.AUTOPAY_CANCEL.id())
        {
            trackingValue = trackingValue + "cancel autopay";
            showCancelAutoPayDialog();
        }
        else if (menuItem.getLabelResId() == IWantToMenu.ItemType.EDIT_NICKNAME.id())
        {
            trackingValue = trackingValue + "edit nickname";
            refreshNicknameHeader();
        }
        else if (menuItem.getLabelResId() == IWantToMenu.ItemType.TRANSACTIONS_SEARCH_V3.id())
        {
            trackingValue = trackingValue + "see card transactions";
            cardPresenter.openTransactions();
        }
        else if (menuItem.getLabelResId() == IWantToMenu.ItemType.REQUEST_REPLACEMENT_DC.id())
        {
            trackingValue = trackingValue + "req replace card";
            if (!cardPresenter.isCreditCard() && cardPresenter.getDebitCard() != null && cardPresenter.getDebitCard().isAllowReplacement())
                cardPresenter.startReplacement();
        }
        else if (menuItem.getLabelResId() == IWantToMenu.ItemType.ALERTS_V3.id())
        {
            trackingValue = trackingValue + "setup alerts";
            cardPresenter.startAlerts();
        } else if (menuItem.getLabelResId() == IWantToMenu.ItemType.DISPLAY_MORE_OPTIONS.id()) {
            // The sheet lists menuItems from the last getToolbarMenu call and sends each chosen
            // item back into this method.
            DisplayMoreOptionsFragment moreOptionsFragment = DisplayMoreOptionsFragment.newInstance(menuItems.getItems(), this::onMenuChanged, prefix);
            moreOptionsFragment.show(getFragmentManager(), moreOptionsFragment.getTag());
        }

        if (menuItem.getLabelResId() != IWantToMenu.ItemType.DISPLAY_MORE_OPTIONS.id())
            analyticsTracker.trackInternalLink(trackingValue, prefix + " action bar");
    }

    /**
     * Shows the cancel-autopay confirm dialog on the current activity's fragment manager, with
     * handleAutoPayCancelResult handling the result. Any exception while showing it is swallowed.
     */
    public void showCancelAutoPayDialog()
    {
        String title = application.getString(R.string.WARNING);
        String message = application.getString(R.string.CREDIT_CARD_AUTOPAY_CANCEL_TITLE)
            + application.getString(R.string.CREDIT_CARD_AUTOPAY_CANCEL_EXPLANATION_EXTERNAL);
        String positiveBtn = application.getString(R.string.YES);
        String negativeBtn = application.getString(R.string.NOT_NOW);
        try {
            ConfirmationDialogFragment.newInstance(title, message, positiveBtn, negativeBtn, this::handleAutoPayCancelResult)
                .show(application.getCurrentActivity().getSupportFragmentManager(),
                    BuzzAlertDialogFragment.class.getSimpleName());
        } catch (Exception e) {
            // The dialog is optional; failures to show it are ignored
        }
    }

    /**
     * Rebinds the nickname header with true as the second argument, where refresh passes false for
     * debit. The last argument is the CVV permission for credit and the nickname permission for
     * debit.
     */
    public void refreshNicknameHeader() {
        DebitCard debitCard = cardPresenter.getDebitCard();
        CompassAccount currentAccount = cardPresenter.getCreditAccount();
        if (cardPresenter.isCreditCard())
        {
            moreInfoNicknameHeaderComponent.bindAccount(currentAccount, true, isNicknameEditable,
                analyticsTracker, currentAccount.getCreditMoreInfo().isAllowCVV());
        } else if (debitCard != null)
        {
            moreInfoNicknameHeaderComponent.bindCard(debitCard, true, analyticsTracker, debitCard.isAllowChangeNickname());
        }
    }

    /**
     * Returns the given groups unchanged.
     */
    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups menuItemGroups)
    {
        return menuItemGroups;
    }

    /**
     * The navigation key is the presenter's card display title, the same text refresh uses as the
     * debit toolbar title.
     */
    @Override
    public String getNavigationKey()
    {
        return cardPresenter.getCardDisplayTitle();
    }

    @Override
    public void updateCardStatusButtons(boolean isActive, boolean isDebit)
    {
        cardStatusComponent.setEnableCardText(isActive, isDebit);
    }

    /**
     * A fixed key, so every instance of this fragment uses the same saved-state slot.
     */
    @Override
    public String getSavedStateKey()
    {
        return "CardMoreInfoFragment";
    }

    /**
     * Clears the CVV listener before calling super, which pairs with the registration in onResume.
     */
    @Override
    public void onStop()
    {
        application.setCvvListener(null);
        super.onStop();
    }
}
