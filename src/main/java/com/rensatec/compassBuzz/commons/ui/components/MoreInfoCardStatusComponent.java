/*
 * Builds the "more info" status panel for a credit account or a debit card: it inflates one
 * layout, then shows, hides and wires its switches, messages and buttons. bindCreditCard and
 * bindDebitCard each reduce their model to a long list of flags and pass them to applyCardState,
 * which sets each control's visibility and click handler in one pass. User actions go to a
 * MoreInfoCardStatusItemListener, and taps on authorized-user rows go to a RequestNewCardListener.
 * The host must set the listeners before binding, and should call setAutoPayButtons before
 * binding, because the status header reads the auto-pay buttons' visibility.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.tools.view.HtmlUtils;
import com.rensatec.compassBuzz.commons.ui.items.AuthorizedUserListItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.model.accounts.CreditMoreInfo;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compass_configuration.AssistancePhone;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

import java.util.ArrayList;

/**
 * Created from XML through the two-argument constructor; ButterKnife fills the protected view
 * fields below from the inflated layout, so they stay null until injectViews has run.
 */
public class MoreInfoCardStatusComponent extends LinearLayout {

    @BindView(R.id.cardStatusMsg)
    protected ErrorMessage errorMessage;

    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    @BindView(R.id.listView)
    protected FixedHeightListView listView;

    @BindView(R.id.creditCardStatusSwitch)
    protected Switch enableCardSwitch;

    @BindView(R.id.pushNotificationsSwitch)
    protected Switch enablePurchaseAlertSwitch;

    @BindView(R.id.lostStolenButton)
    protected CustomButton lostStolenButton;

    @BindView(R.id.requestNewCardButton)
    protected CustomButton requestNewCardButton;

    @BindView(R.id.activateCardButton)
    protected Button activateButton;

    @BindView(R.id.enrollmentButton)
    protected CustomButton enrollmentButton;

    @BindView(R.id.changePinButton)
    protected CustomButton changePinButton;

    @BindView(R.id.balanceTransferButton)
    protected CustomButton balanceTransferButton;

    @BindView(R.id.cashAdvanceButton)
    protected CustomButton cashAdvanceButton;

    @BindView(R.id.authorizedUsersHeader)
    protected TextView authorizedUsersHeader;

    @BindView(R.id.authorizedUsersSection)
    protected LinearLayout authorizedUsersSection;

    @BindView(R.id.contactCustomerService)
    protected CustomButton contactCustomButton;

    @BindView(R.id.seeCvvButton)
    protected CustomButton seeCvvButton;

    @BindView(R.id.seeTransactionsButton)
    protected CustomButton seeTransactionsButton;

    @BindView(R.id.cancelCreditCardAutoPayButton)
    protected CustomButton cancelAutoPayButton;

    @BindView(R.id.setCreditCardAutoPayButton)
    protected CustomButton setAutoPayButton;

    @BindView(R.id.buttonGroup)
    protected LinearLayout buttonGroupLayout;

    @BindView(R.id.travelNoticeButton)
    protected CustomButton travelNoticeButton;

    @BindView(R.id.debitCardStatusHeader)
    protected TextView debitCardStatusHeader;

    /**
     * Receives every user action and must be set before a bind method runs, because applyCardState
     * may call getCompassConfig on it and the click handlers call it with no null check.
     */
    private MoreInfoCardStatusItemListener listener;

    /**
     * Used only when a row in a removable authorized-user list is tapped.
     */
    private RequestNewCardListener requestNewCardListener;

    // When false, the next purchase alert switch change was made programmatically and is not reported
    private boolean purchaseAlertNotifiable = true;

    /**
     * Written by both bind methods and then passed to applyCardState, whose parameter of the same
     * name hides this field inside that method.
     */
    private boolean allowAlerts;

    private AuthorizedUsersAdapter authorizedUsersAdapter;

    /**
     * Tracks whether seeCvvButton currently shows the code; each click with a known code flips it,
     * and the host can also set it through setCvvVisible.
     */
    private boolean cvvVisible = false;

    /**
     * Supplied through setCvvCode; while it is null, a CVV click only asks the listener to report
     * that the code is unavailable.
     */
    private String cvvCode = null;

    public MoreInfoCardStatusComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        injectViews(context);
    }

    /**
     * Inflates the layout with this view as the attached root, then binds the annotated fields and
     * the seeTransactionsButton click method to the result.
     */
    private void injectViews(Context context) {
        ButterKnife.bind(this,
                ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.component_more_info_card_status, this));
    }

    /**
     * Turning alerts on while system notifications are off asks the listener for permission and
     * returns early. It reports nothing and leaves purchaseAlertNotifiable as it is, so a
     * suppression set by togglePurchaseAlert still applies to the next change.
     */
    private void onEnablePurchaseAlertSwitch(CompoundButton button, boolean isChecked) {
        if (isChecked && !NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            listener.showPushPermissionRequest();
            return;
        }

        if (purchaseAlertNotifiable) {
            listener.setPurchaseAlert(isChecked);
        } else {
            purchaseAlertNotifiable = true;
        }
    }

    /**
     * Reports every change of the switch, including changes made through toggleEnableCard.
     */
    private void onEnableCardSwitch(CompoundButton button, boolean isChecked) {
        listener.setCardEnabled(isChecked);

    }

    private void onBalanceTransferButton(View view) {
        listener.balanceTransfer();
    }

    private void onSetAutoPayButton(View view) {
        listener.setAutoPay();
    }

    private void onCancelAutoPayButton(View view) {
        listener.cancelAutoPay();
    }

    private void onErrorMessageClick(View view) {
        listener.showBlockedInfo();
    }

    private void onActivate(View view) {
        listener.activateCard();
    }

    private void onLostStolenButton(View view) {
        listener.lostOrStolenCard();
    }

    private void onRequestNewCardButton(View view) {
        listener.requestNewCard();
    }

    private void onCashAdvanceButton(View view) {
        listener.requestCashAdvance();

    }

    private void onEnrollmentButton(View view) {
        listener.openEnrollment();
    }

    @OnClick(R.id.seeTransactionsButton)
    public void seeTransactionsButtonClick() {
        listener.seeTransactions();
    }

    private void onChangePinButton(View view) {
        listener.changePin();
    }

    /**
     * Logs an analytics event before opening the notice; a credit card logs "crc travel notice"
     * with the label "manage crc", and a debit card logs the same pair with "dbc".
     */
    private void onTravelNoticeButton(boolean isCredit, View view) {
        BuzzApplication application = BuzzApplication.getInstance();
        String cardType;
        if (isCredit) {
            cardType = "crc";
        } else {
            cardType = "dbc";
        }
        application.getDialogHelper().trackEvent(cardType + " travel notice", "manage " + cardType);
        listener.openTravelNotice();
    }

    private void onContactCustomerServiceButton(View view) {
        listener.contactCustomerService();
    }

    /**
     * Toggles the button between the code and the prompt. For example, with a code set and
     * cvvVisible false, the first click calls displayCvv with the code and sets cvvVisible to
     * true; the second click passes null and sets it back to false.
     */
    private void onSeeCvvButton(boolean isCredit, View view) {

        if (cvvCode == null) {
            listener.showCvvUnavailable();
        } else {

            if (cvvVisible) {
                displayCvv(null, isCredit);
            } else {
                displayCvv(cvvCode, isCredit);
            }

            cvvVisible = !cvvVisible;

        }

    }

    /**
     * Applies the flags in a fixed order: status controls, purchase alerts, blocked-card handling,
     * each action button, authorized users, and last the status header, which depends on the
     * visibility the earlier steps left. A control with no hide branch keeps the visibility the
     * layout gives it. cardStatus must be non-null because it is compared with equals.
     */
    private void applyCardState(String cardStatus, boolean allowCardStatusUpdate,
                                boolean enableCard,
                                boolean allowBalanceTransfer,
                                boolean allowActivate,
                                boolean allowChangePin,
                                boolean displayBlockedCard,
                                boolean displayActiveCard,
                                boolean purchaseAlert,
                                boolean pushActivation,
                                boolean isEnrollmentCard,
                                ArrayList<CreditMoreInfo.AuthorizedUser> authorizedUsers,
                                BaseActivity activity,
                                boolean isCredit,
                                boolean businessAccount,
                                boolean allowAlerts,
                                String enrolled,
                                boolean allowCashAdvance,
                                boolean allowTravelNotifications,
                                boolean hasNickname) {

        // Enable/disable card status controls
        if (allowCardStatusUpdate) {
            // The checked state is set before the listener is attached, so restoring the current
            // state does not report a change.
            enableCardSwitch.setChecked(enableCard);
            enableCardSwitch.setVisibility(VISIBLE);
            enableCardSwitch.setOnCheckedChangeListener((button, isChecked) -> onEnableCardSwitch(button, isChecked));

            infoMessage.setVisibility(VISIBLE);
            // The same info text is used for credit and debit cards.
            infoMessage.setData(BuzzApplication.from(getContext()).getString(R.string.DEBIT_CARD_INFO_MESSAGE));

            lostStolenButton.setOnClickListener(i -> onLostStolenButton(i));
        } else {
            lostStolenButton.setVisibility(GONE);
            enableCardSwitch.setVisibility(GONE);
            infoMessage.setVisibility(GONE);
        }

        // Business accounts never show the alert switch. For personal accounts it shows only when
        // purchaseAlert and allowAlerts are both true, and when purchaseAlert is false its
        // visibility is left untouched.
        if (!businessAccount) {
            if (purchaseAlert) {

                if (allowAlerts) {
                    enablePurchaseAlertSwitch.setChecked(pushActivation);
                    enablePurchaseAlertSwitch.setVisibility(VISIBLE);
                    enablePurchaseAlertSwitch.setOnCheckedChangeListener((button, isChecked) -> onEnablePurchaseAlertSwitch(button, isChecked));
                } else {
                    enablePurchaseAlertSwitch.setVisibility(GONE);
                }

            }
        } else {

            enablePurchaseAlertSwitch.setVisibility(GONE);
        }

        // Blocked credit cards keep the purchase alert switch visible
        // Blocked debit cards show a message with the customer service number
        if (isCredit && cardStatus.equals("BLOCKED")) {
            enablePurchaseAlertSwitch.setVisibility(VISIBLE);
        }
        if (!isCredit && (cardStatus.equals("BLOCKED"))) {
            errorMessage.setVisibility(VISIBLE);
            // Number used when the account repository or its phone list is missing.
            String phoneValue = "800 555 0199";
            String msg;

            if (activity.app.getAccountRepository() != null
                    && activity.app.getAccountRepository().getAssistancePhones() != null) {
                // Formats the block text with the number of each entry whose department code
                // matches PC_BANK_MOBILE, ignoring case; if several entries match, the last one
                // decides the text. Each entry's department code must be non-null.
                for (AssistancePhone phone : activity.app.getAccountRepository().getAssistancePhones()) {
                    if (phone.getDepartmentCode().equalsIgnoreCase("PC_BANK_MOBILE")) {
                        phoneValue = phone.getPhoneNumber();
                        msg = String.format(activity.app.getString(R.string.DEBIT_CARD_BLOCK_TEXT), phoneValue);
                        errorMessage.setData(HtmlUtils.fromHtml(msg));

                    }
                }
            } else {
                msg = String.format(activity.app.getString(R.string.DEBIT_CARD_BLOCK_TEXT), phoneValue);
                errorMessage.setData(HtmlUtils.fromHtml(msg));
            }
            // Tapping the message asks the listener to explain the block.
            errorMessage.setOnClickListener(i -> onErrorMessageClick(i));

        }

        // Display activate button
        if (allowActivate) {
            // Only attaches the handler; the button's visibility comes from the layout and from
            // hideActivateButton.
            activateButton.setOnClickListener(i -> onActivate(i));
        }

        // Display enrollment button
        if (!isCredit && (enrolled != null)) {
            // The enrolled flag arrives as a string: "true" selects the enrolled label, and any
            // other value, including HIDE_MLC_BUTTON, selects the not-enrolled label.
            if (enrolled.equals(String.valueOf(true))) {
                enrollmentButton.setText(BuzzApplication.from(getContext()).getString(R.string.DEBIT_CARD_LOCATION_ENROLLED));
            } else {
                enrollmentButton.setText(BuzzApplication.from(getContext()).getString(R.string.DEBIT_CARD_LOCATION_NOT_ENROLLED));
            }
            // The click handler is attached, and HIDE_MLC_BUTTON applied, only when the remote
            // config's mlc feature is on (kept in RemoteConfig's blocked flag).
            if (listener.getCompassConfig().isBlocked()) {
                if (enrolled.equals("HIDE_MLC_BUTTON")) {
                    enrollmentButton.setVisibility(View.GONE);
                }
                enrollmentButton.setOnClickListener(i -> onEnrollmentButton(i));
            }

        }

        // Display change pin button
        if (allowChangePin) {
            changePinButton.setOnClickListener(i -> onChangePinButton(i));

        } else {
            changePinButton.setVisibility(GONE);
        }

        if (!allowBalanceTransfer) {
            balanceTransferButton.setVisibility(View.GONE);
        }
        // The handler is attached whether or not the button was just hidden.
        balanceTransferButton.setOnClickListener(i -> onBalanceTransferButton(i));

        // Display request new card button
        if (isEnrollmentCard && !isCredit) {
            // Request new card is offered only for debit cards that allow replacement; credit
            // cards always hide it.
            requestNewCardButton.setOnClickListener(i -> onRequestNewCardButton(i));

        } else {
            requestNewCardButton.setVisibility(GONE);
        }

        // Display cash advance button
        if (allowCashAdvance && isCredit) {
            cashAdvanceButton.setOnClickListener(i -> onCashAdvanceButton(i));

        } else {
            cashAdvanceButton.setVisibility(GONE);
        }

        // Display travel notice button
        if (allowTravelNotifications) {
            // Only attaches the handler; isCredit is captured so the click can choose the
            // analytics code.
            travelNoticeButton.setOnClickListener(click -> onTravelNoticeButton(isCredit, click));
        }

        if (displayBlockedCard) {
            contactCustomButton.setOnClickListener(i -> onContactCustomerServiceButton(i));

        } else {
            contactCustomButton.setVisibility(GONE);
        }

        if (displayActiveCard) {

            // The initial label uses see_cvv for credit and see_cvv2 for debit, the same text
            // displayCvv restores when hiding the code.
            if (this.getContext() != null) {
                if (isCredit) {
                    seeCvvButton.setText(this.getContext().getString(R.string.see_cvv));
                } else {
                    seeCvvButton.setText(this.getContext().getString(R.string.see_cvv2));
                }

            }
            seeCvvButton.setOnClickListener(i -> onSeeCvvButton(isCredit, i));
        } else {
            seeCvvButton.setVisibility(GONE);
        }

        // Display authorized users (if any)
        if (authorizedUsers != null && authorizedUsers.size() > 0) {

            // A new adapter is created on each bind. Rows are removable only when the card allows
            // replacement. bindDebitCard passes null users, so this section appears only for
            // credit accounts.
            authorizedUsersAdapter = new AuthorizedUsersAdapter(activity);
            authorizedUsersAdapter.setRemovable(isEnrollmentCard);

            authorizedUsersAdapter.addAll(authorizedUsers);
            listView.setAdapter(authorizedUsersAdapter);
            authorizedUsersAdapter.notifyDataSetChanged();

            // Resizes the list from its children, so it must run after the adapter has been filled
            // and notified.
            ViewUtils.setListHeightByChildren(listView);

            authorizedUsersSection.setVisibility(VISIBLE);
        }

        // Hides the header when the status is UNKNOWN or BLOCKED, or when none of the listed
        // controls ended up visible. The check includes the auto-pay buttons, so setAutoPayButtons
        // must run before binding for its result to count.
        if (cardStatus.equals("UNKNOWN") || cardStatus.equals("BLOCKED")
                || ((enableCardSwitch.getVisibility() != VISIBLE)
                && (infoMessage.getVisibility() != VISIBLE)
                && (lostStolenButton.getVisibility() != VISIBLE)
                && (enablePurchaseAlertSwitch.getVisibility() != VISIBLE)
                && (errorMessage.getVisibility() != VISIBLE)
                && (activateButton.getVisibility() != VISIBLE)
                && (enrollmentButton.getVisibility() != VISIBLE)
                && (changePinButton.getVisibility() != VISIBLE)
                && (balanceTransferButton.getVisibility() != VISIBLE)
                && (requestNewCardButton.getVisibility() != VISIBLE)
                && (cashAdvanceButton.getVisibility() != VISIBLE)
                && (contactCustomButton.getVisibility() != VISIBLE)
                && (setAutoPayButton.getVisibility() != VISIBLE)
                && (cancelAutoPayButton.getVisibility() != VISIBLE))) {
            debitCardStatusHeader.setVisibility(GONE);
        }
        // Runs last and overrides the hiding above: without a nickname the header is shown, so a
        // BLOCKED debit card that cannot change its nickname still shows it.
        if (!hasNickname) {
            debitCardStatusHeader.setVisibility(VISIBLE);
        }

    }

    /**
     * Starts from defaults so a missing CreditMoreInfo still binds: the status is empty, every
     * flag is false and there are no users. That hides most controls and leaves the header
     * visible, because hasNickname stays false.
     */
    public void bindCreditCard(CompassAccount corePlusAccount, BaseActivity activity) {

        String cardStatus = "";
        boolean allowCardStatusUpdate = false;
        boolean enable = false;
        boolean allowBalanceTransfer = false;
        boolean allowActivate = false;
        boolean allowChangePin = false;
        boolean displayBlockedCard = false;
        ArrayList<CreditMoreInfo.AuthorizedUser> authorizedUsers = null;
        boolean isEnrollmentCard = false;
        boolean isBusinessAccount = false;
        boolean displayActiveCard = false;
        boolean hasNickname = false;
        CreditMoreInfo creditMoreInfo = corePlusAccount.getCreditMoreInfo();
        // Credit cards always pass "false" here; the enrollment step in applyCardState is skipped
        // for credit cards anyway.
        String isEnrolledMLC = String.valueOf(false);
        boolean hasTravelAllowed = false;
        boolean hasPushActivationOption = false;
        boolean purchaseAlertActive = false;
        boolean cashAdvance = false;
        if (creditMoreInfo != null) {

            cardStatus = creditMoreInfo.getCardStatus();
            allowCardStatusUpdate = creditMoreInfo.isAllowStatusUpdate();
            // The card counts as enabled only when its status is exactly "ACTIVE"; getCardStatus
            // must be non-null.
            enable = creditMoreInfo.getCardStatus().equals("ACTIVE");
            // PIN change, activation and the blocked-card contact button are offered only to
            // consumer accounts.
            allowChangePin = creditMoreInfo.isAllowPinChange() && corePlusAccount.isConsumer();
            hasPushActivationOption = corePlusAccount.hasPushActivationManageOption();
            purchaseAlertActive = corePlusAccount.isPurchaseAlertActivated();
            allowBalanceTransfer = corePlusAccount.isAllowBalanceTransfer();
            cashAdvance = creditMoreInfo.isAllowCashAdvance();
            String cardActualStatus = creditMoreInfo.getCardStatus();
            hasTravelAllowed = creditMoreInfo.allowTravelNotifications();

            if (corePlusAccount.isConsumer()) {
                allowActivate = creditMoreInfo.isAllowActivate();
                displayBlockedCard = cardActualStatus.equals("BLOCKED");
            }

            authorizedUsers = creditMoreInfo.getAuthorizedUsers();
            isEnrollmentCard = creditMoreInfo.getAllowReplacement();
            // "B" in either case marks a business account, which hides the purchase alert switch.
            isBusinessAccount = "B".equalsIgnoreCase(corePlusAccount.getAccConsumerTypeString());
            allowAlerts = corePlusAccount.isAllowAlerts();
            // The CVV button follows the account's own card status, not the status in
            // creditMoreInfo.
            displayActiveCard = corePlusAccount.getCardStatus().equals("ACTIVE");
            // getMoreInfoNickname must be non-null; any non-empty nickname counts as having one.
            hasNickname = !corePlusAccount.getMoreInfoNickname().equals("");
        }
        // The push-activation option fills the purchaseAlert slot, which decides whether the
        // switch may show. The alert's current state fills pushActivation, which sets the switch's
        // checked state. The literal true marks the card as credit.
        applyCardState(cardStatus,
                allowCardStatusUpdate,
                enable,
                allowBalanceTransfer,
                allowActivate,
                allowChangePin,
                displayBlockedCard,
                displayActiveCard,
                hasPushActivationOption,
                purchaseAlertActive,
                isEnrollmentCard,
                authorizedUsers,
                activity,
                true,
                isBusinessAccount,
                allowAlerts,
                isEnrolledMLC,
                cashAdvance,
                hasTravelAllowed,
                hasNickname);
    }

    /**
     * Swaps the icon and label. A non-null cvv shows the hidden-eye icon and a label formatted
     * with the code; null restores the default icon and the "see" label. Nothing changes when
     * there is no context.
     */
    public void displayCvv(String cvv, boolean isCredit) {

        if (this.getContext() != null) {

            if (cvv != null) {
                seeCvvButton.setCompoundDrawablesRelativeWithIntrinsicBounds(this.getContext().getResources().getDrawable(R.drawable.eye_hidden), null, null, null);
                if (isCredit) {
                    seeCvvButton.setText(this.getContext().getString(R.string.display_cvv, cvv));
                } else {
                    seeCvvButton.setText(this.getContext().getString(R.string.display_cvv2, cvv));
                }
            } else {
                seeCvvButton.setCompoundDrawablesRelativeWithIntrinsicBounds(this.getContext().getResources().getDrawable(R.drawable.icn_t_iconlib_g15_r), null, null, null);
                if (isCredit) {
                    seeCvvButton.setText(this.getContext().getString(R.string.see_cvv));
                } else {
                    seeCvvButton.setText(this.getContext().getString(R.string.see_cvv2));
                }
            }
        }

    }


    /**
     * Reads each flag directly from the debit card. Balance transfer, cash advance and authorized
     * users are fixed off, the account is treated as personal, and hasNickname comes from whether
     * the nickname may be changed.
     */
    public void bindDebitCard(DebitCard debitCard, BaseActivity activity) {
        String cardStatus = debitCard.getDisplayStatus();
        boolean allowCardStatusUpdate = debitCard.isAllowStatusUpdate();
        boolean enable = debitCard.isEnabled();
        boolean allowBalanceTransfer = false;
        boolean allowChangePin = debitCard.isAllowChangePin();
        // BLOCKED is matched ignoring case here, while the BLOCKED checks in applyCardState use
        // exact equals.
        boolean displayBlockedCard = debitCard.getDisplayStatus().equalsIgnoreCase("BLOCKED");
        boolean isEnrollmentCard = debitCard.isAllowReplacement();
        boolean cashAdvanceActive = false;
        boolean displayActiveCard = debitCard.getDisplayStatus().equals("ACTIVE");
        boolean allowActivate = debitCard.isAllowActivate();
        boolean hasPushActivationOption = debitCard.hasPushActivationManageOption();
        boolean purchaseAlertActive = debitCard.isPurchaseAlertActivated();
        String isEnrolledMLC = debitCard.isEnrolledMLC();
        boolean hasTravelAllowed = debitCard.allowTravelNotifications();
        allowAlerts = debitCard.getAllowAlerts();
        boolean hasNickname = debitCard.isAllowChangeNickname();
        applyCardState(cardStatus,
                allowCardStatusUpdate,
                enable,
                allowBalanceTransfer,
                allowActivate,
                allowChangePin,
                displayBlockedCard,
                displayActiveCard,
                hasPushActivationOption,
                purchaseAlertActive,
                isEnrollmentCard,
                null,
                activity,
                false,
                false,
                allowAlerts,
                isEnrolledMLC,
                cashAdvanceActive,
                hasTravelAllowed,
                hasNickname);
    }

    /**
     * getCompassConfig is the only method the component calls while binding; every other method
     * runs in response to a user action.
     */
    public interface MoreInfoCardStatusItemListener {

        void activateCard();

        void changePin();

        void setCardEnabled(boolean enable);

        void setPurchaseAlert(boolean enable);

        void lostOrStolenCard();

        void requestCashAdvance();

        void requestNewCard();

        void setAutoPay();

        void cancelAutoPay();

        void seeTransactions();

        RemoteConfig getCompassConfig();

        void balanceTransfer();

        void openEnrollment();

        void openTravelNotice();

        void contactCustomerService();

        void showBlockedInfo();

        void showPushPermissionRequest();

        void showCvvUnavailable();
    }

    /**
     * A non-static inner class, so row taps can reach the enclosing component's
     * requestNewCardListener.
     */
    class AuthorizedUsersAdapter extends ListItemAdapter {

        private boolean removable;

        public AuthorizedUsersAdapter(BaseActivity activity) {
            super(activity);
        }

        /**
         * Builds a fresh row for each AuthorizedUser item without reusing convertView; for any
         * other data it returns convertView unchanged, which may be null.
         */
        @Override
        protected View bindView(int position, Object data, View convertView, ViewGroup parent) {

            View v = convertView;

            if (data instanceof CreditMoreInfo.AuthorizedUser) {

                v = AuthorizedUserListItem.createView(activity, parent);
                AuthorizedUserListItem.bindUser(v, (CreditMoreInfo.AuthorizedUser) data, removable);
                v.setOnClickListener(click -> onUserClick(click));
            }

            return v;
        }

        /**
         * Reads the user back from the row's tag, so setRequestNewCardListener must have been
         * called before a removable row is tapped; rows in a non-removable list ignore taps.
         */
        private void onUserClick(View view) {
            if (removable) {
                CreditMoreInfo.AuthorizedUser user = (CreditMoreInfo.AuthorizedUser) view.getTag();
                requestNewCardListener.onAuthorizedUserSelected(user);
            }
        }

        public void setRemovable(boolean removable) {
            this.removable = removable;
        }

    }

    public interface RequestNewCardListener {
        void onAuthorizedUserSelected(CreditMoreInfo.AuthorizedUser user);
    }

    /**
     * For example, checked on a debit card formats ENABLE_CARD_ACTIVATED with the
     * ENABLE_CARD_DEBIT text and renders the result as HTML.
     */
    public void setEnableCardText(boolean enableCardChecked, boolean isDebitCard) {
        int enableCardMessageId = enableCardChecked ? R.string.ENABLE_CARD_ACTIVATED : R.string.ENABLE_CARD_DISABLED;
        int cardTypeResourceId = isDebitCard ? R.string.ENABLE_CARD_DEBIT : R.string.ENABLE_CARD_CREDIT;
        String cardTypeText = getContext().getString(cardTypeResourceId);

        enableCardSwitch.setText(HtmlUtils.fromHtml(getContext().getResources().getString(enableCardMessageId, cardTypeText)));
    }

    /**
     * Toggling fires the switch listener, so setCardEnabled is reported with the new state.
     */
    public void toggleEnableCard() {
        enableCardSwitch.toggle();
    }

    /**
     * Clears the flag before toggling, so the resulting change reaches onEnablePurchaseAlertSwitch
     * but is not reported to the listener; that handler then sets the flag back.
     */
    public void togglePurchaseAlert() {
        purchaseAlertNotifiable = false;
        enablePurchaseAlertSwitch.toggle();
    }

    public void hideActivateButton() {
        activateButton.setVisibility(GONE);
    }

    public boolean isEnableCardChecked() {
        return enableCardSwitch.isChecked();
    }

    /**
     * Matches ignoring case: "display" hides only cancel, "hide" hides both, "cancel" hides only
     * set, and any other value hides nothing. The argument must be non-null. Both handlers are
     * attached in every case.
     */
    public void setAutoPayButtons(String hide_display_cancel) {

        if (hide_display_cancel.equalsIgnoreCase("display")) {
            cancelAutoPayButton.setVisibility(GONE);

        } else if (hide_display_cancel.equalsIgnoreCase("hide")) {
            cancelAutoPayButton.setVisibility(GONE);
            setAutoPayButton.setVisibility(GONE);
        } else if (hide_display_cancel.equalsIgnoreCase("cancel")) {
            setAutoPayButton.setVisibility(GONE);

        }

        setAutoPayButton.setOnClickListener(i -> onSetAutoPayButton(i));
        cancelAutoPayButton.setOnClickListener(i -> onCancelAutoPayButton(i));
    }

    public void setCvvCode(String cvvCode) {
        this.cvvCode = cvvCode;
    }

    /**
     * Lets the host keep the toggle state in step with the label when it calls displayCvv
     * directly.
     */
    public void setCvvVisible(boolean isVisible) {
        cvvVisible = isVisible;
    }

    public void setMoreInfoCardStatusItemListener(MoreInfoCardStatusItemListener listener) {
        this.listener = listener;
    }

    public void setRequestNewCardListener(RequestNewCardListener requestNewCardListener) {
        this.requestNewCardListener = requestNewCardListener;
    }
}
