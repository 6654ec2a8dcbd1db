/*
 * Drives the request-a-new-debit-card flow across three screens, each with its own constructor and
 * view type, all sharing one CardRequestProcess looked up in the session by a registry id from the
 * screen's bundle. The edit-access screen registers for results and passes card details on through
 * showDeliveryInfo. The delivery-info screen registers for replacement info, loads delivery
 * options, records the chosen speed and opens the confirmation screen through showConfirmation.
 * The confirmation screen updates the card status or resends the replacement request, and receives
 * the outcome in showResult. Card details pass between screens only through the bundles these
 * methods build.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.modules.accounts.RequestNewCardConfirmationFragment;
import com.rensatec.compassBuzz.modules.accounts.RequestNewCardDeliveryInfoFragment;
import com.rensatec.compassBuzz.modules.accounts.operations.CardReplacementInfoOperation;
import com.rensatec.compassBuzz.modules.accounts.process.CardRequestProcess;

import java.util.ArrayList;

public class RequestNewCardPresenter extends BasePresenter implements CardRequestProcess.ResultListener, CardRequestProcess.ReplacementInfoListener {
    /**
     * Only one of the three view fields is set per instance, by the matching constructor; methods
     * that call the other views need an instance built for that screen.
     */
    private DeliveryInfoView deliveryInfoView;
    private ConfirmationView confirmationView;
    private CardRequestProcess cardRequestProcess;
    private EditAccessView editAccessView;
    private String cardKey;
    private String customerId;
    private String userName;
    private String cardName;
    private String cardStatus;
    private String cardReason;
    private String cardAddress;
    private String replacementFee;
    /**
     * Set from the confirmation bundle or by applyDeliveryOption; on other instances it stays
     * null.
     */
    private String deliverySpeedCode;
    private String deliverySpeedFee;
    private String phoneNumber;
    /**
     * Read only by the edit-access constructor and copied into the delivery-info bundle.
     */
    private boolean isDbc;

    public RequestNewCardPresenter(ActivityComponent component, Bundle data, DeliveryInfoView view) {
        super(component, view);
        this.deliveryInfoView = view;
        // Each constructor reads the registry id under a different key; when the id is missing or
        // no process is registered under it, cardRequestProcess stays null, and every method that
        // uses it without a check needs it set.
        String registryId = data.getString("RequestNewCardDeliveryInfoFragment");
        cardKey = data.getString("CARD_KEY");
        customerId = data.getString("CUST_ID");
        userName = data.getString("USER_NAME");
        cardName = data.getString("CARD_NAME");
        cardAddress = data.getString("CARD_ADDRESS");
        cardStatus = data.getString("CARD_STATUS");
        cardReason = data.getString("CARD_REASON");
        if (registryId != null) {
            cardRequestProcess = (CardRequestProcess) sessionManager.findProcess(registryId);
            if (cardRequestProcess != null) {
                cardRequestProcess.setReplacementListener(this);
            }
        }
    }

    public RequestNewCardPresenter(ActivityComponent component, Bundle data, ConfirmationView view) {
        super(component, view);
        this.confirmationView = view;
        String registryId = data.getString("RequestNewCardConfirmationFragment");
        cardKey = data.getString("CARD_KEY");
        customerId = data.getString("CUST_ID");
        userName = data.getString("USER_NAME");
        this.deliverySpeedCode = data.getString("DELIVERY_SPEED_CODE");
        this.deliverySpeedFee = data.getString("DELIVERY_SPEED_FEE");
        this.replacementFee = data.getString("DELIVERY_SPEED_REPLACEMENT_FEE");
        this.cardName = data.getString("CARD_NAME");
        // The fallback is the field itself, which is still null at this point, so a missing key
        // leaves the phone number null.
        this.phoneNumber = data.getString("PHONE_NUMBER", this.phoneNumber);
        this.cardAddress = data.getString("CARD_ADDRESS");
        data.getBoolean("REQUIRED_PHONE");
        this.cardStatus = data.getString("CARD_STATUS");
        this.cardReason = data.getString("CARD_REASON");
        if (registryId != null) {
            cardRequestProcess = (CardRequestProcess) sessionManager.findProcess(registryId);
            if (cardRequestProcess != null) {
                cardRequestProcess.setReplacementListener(this);
            }
        }
    }

    public RequestNewCardPresenter(ActivityComponent component, Bundle data, EditAccessView view) {
        super(component, view);
        this.editAccessView = view;
        String registryId = data.getString("RequestNewCardFragment");
        cardKey = data.getString("CARD_KEY");
        customerId = data.getString("CUST_ID");
        userName = data.getString("USER_NAME");
        cardName = data.getString("CARD_NAME");
        cardAddress = data.getString("CARD_ADDRESS");
        cardStatus = data.getString("CARD_STATUS");
        cardReason = data.getString("CARD_REASON");
        isDbc = data.getBoolean("isDBC");

        if (registryId != null) {
            cardRequestProcess = (CardRequestProcess) sessionManager.findProcess(registryId);
            if (cardRequestProcess != null) {
                cardRequestProcess.setResultListener(this);
            }
        }
    }

    public void reloadRequest() {
        // Re-registers as the result listener before sending, so results from this request come to
        // this instance rather than to whichever presenter registered last. It then resends the
        // replacement using the delivery code, phone number and customer id taken from the
        // confirmation bundle.
        cardRequestProcess.setResultListener(this);
        cardRequestProcess.requestCardReplacement(cardKey, deliverySpeedCode, phoneNumber, customerId);
    }

    public void loadDeliveryOptions() {
        // Does nothing when there is no process or no card key, so the view gets no
        // onDeliveryOptionsLoaded call in that case.
        if (cardRequestProcess != null && !StringUtils.isEmpty(cardKey)) {
            cardRequestProcess.requestCardReplacementInfo(cardKey);
        }
    }

    public void applyDeliveryOption(CardReplacementInfoOperation.DeliverySpeed option) {
        // The choice is kept in the process, which showConfirmation reads, and mirrored here as
        // code and fee text; the fee is turned into text by string concatenation.
        cardRequestProcess.setDeliverySpeed(option);
        this.deliverySpeedCode = option.getCode();
        this.deliverySpeedFee = "" + option.getValue();
    }

    public void refreshDeliverySpeed() {
        cardRequestProcess.loadAddressOptions();
    }

    public void clearPhoneNumber() {
        // Clears the phone number together with the process's selected delivery speed, so both are
        // chosen again.
        phoneNumber = null;
        cardRequestProcess.setDeliverySpeed(null);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void showDeliveryInfo() {
        RequestNewCardDeliveryInfoFragment fragment = RequestNewCardDeliveryInfoFragment.newInstance();
        Bundle data = new Bundle();
        // The bundle is handed with the process tag to saveScreenId, and the card fields are
        // copied under the same keys the delivery-info constructor reads.
        fragment.saveScreenId(data, cardRequestProcess.getTag());
        data.putString("CARD_KEY", cardKey);
        data.putString("CUST_ID", customerId);
        data.putString("USER_NAME", userName);
        data.putString("CARD_NAME", cardName);
        data.putString("CARD_ADDRESS", cardAddress);
        data.putString("CARD_STATUS", cardStatus);
        data.putString("CARD_REASON", cardReason);
        data.putBoolean("isDBC", isDbc);

        fragment.setArguments(data);
        fragmentNavigator.addFragment(fragment);
    }

    public void showConfirmation(boolean dbc) {
        RequestNewCardConfirmationFragment fragment = RequestNewCardConfirmationFragment.newInstance();
        // Needs an instance built for the delivery-info screen, since it asks that view whether a
        // phone number is required.
        fragment.setLostStolen(deliveryInfoView.isPhoneRequired());
        Bundle data = new Bundle();
        fragment.saveScreenId(data, cardRequestProcess.getTag());
        data.putString("CARD_KEY", cardKey);
        data.putString("CUST_ID", customerId);
        // A delivery speed must already be chosen in the process, because its code and value are
        // read without a null check.
        data.putString("DELIVERY_SPEED_CODE", cardRequestProcess.getDeliverySpeed().getCode());
        data.putString("DELIVERY_SPEED_FEE", cardRequestProcess.getDeliverySpeed().getValue() + "");
        data.putString("PHONE_NUMBER", phoneNumber);
        // This is the fee cached by showReplacementInfo, so it is null if no replacement info
        // arrived on this instance.
        data.putString("DELIVERY_SPEED_REPLACEMENT_FEE", getReplacementFee());
        data.putString("USER_NAME", userName);
        data.putString("CARD_NAME", cardName);
        data.putString("CARD_ADDRESS", cardAddress);
        // The status is fixed to PERM_BLOCK whatever the card's current status, so the
        // confirmation screen's updateCardStatus takes its permanent-block branch.
        data.putString("CARD_STATUS", "PERM_BLOCK");
        data.putString("CARD_REASON", cardReason);
        // Uses the dbc argument, not the isDbc field read by the edit-access constructor.
        data.putBoolean("isDBC", dbc);
        fragment.setArguments(data);
        fragmentNavigator.addFragment(fragment);
    }

    @Override
    public void showReplacementInfo(ArrayList<CardReplacementInfoOperation.DeliverySpeed> feeAmount,
                                    String feeValue, String feeLabel, boolean requirePhone) {
        deliveryInfoView.onDeliveryOptionsLoaded(feeAmount, feeValue, feeLabel, requirePhone);
        // Cached after the view is told, so showConfirmation can pass it on as the replacement
        // fee.
        this.replacementFee = feeValue;
    }

    @Override
    public void showResult(boolean result, String smsCode, boolean blockDC) {
        // With blockDC set, every debit card in the stored account list whose key matches cardKey
        // is shown as blocked and has all its action flags turned off; the loop does not stop at
        // the first match. Accounts with a null or empty dashboard list are skipped, and nothing
        // changes when the data store holds no account list.
        if (blockDC) {
            CompassAccountList compassAccountList = application.getDataStore().getCompassAccountList();
            if (compassAccountList != null) {
                for (CompassAccount account : compassAccountList.getAccountsList()) {
                    if (account.getDebitCardsDashboardList() != null && account.getDebitCardsDashboardList().size() > 0) {
                        for (DebitCard debitCard : account.getDebitCardsDashboardList()) {
                            if (debitCard.getCardKey().equals(cardKey)) {
                                debitCard.setDisplayStatus("BLOCKED");
                                debitCard.setEnabled(false);
                                debitCard.setAllowStatusUpdate(false);
                                debitCard.setAllowChangePin(false);
                                debitCard.setAllowActivate(false);
                                debitCard.setIsAllowReplacement(false);
                                debitCard.setHasPushActivationManageOption(false);
                            }
                        }
                    }
                }
            }
        }
        // The confirmation view gets the result whether or not any card was updated; this needs an
        // instance built for the confirmation screen.
        confirmationView.onConfirmationResult(result, smsCode);
    }

    public void finishWithResult() {
        activity.setResult(713);
        activity.finish();
    }

    @Override
    public void showError(String error) {
        // Any process error both shows the message and closes the activity.
        sessionManager.showErrorMessage(error);
        activity.finish();
    }

    @Override
    public void injectComponents(Visitor injector) {
        injector.visit(this);
    }

    public String getDeliverySpeedCode() {
        // Reads the process's speed without a null check, unlike getDeliverySpeedCodeSafe and
        // getDeliverySpeedCodeOrNull, which return null when no speed is set.
        return this.cardRequestProcess.getDeliverySpeed().getCode();
    }

    public String getUserName() {
        return userName;
    }

    public String getCardName() {
        return cardName;
    }

    public String getReplacementFee() {
        return replacementFee;
    }

    public String getAddress() {
        return cardAddress;
    }

    public String getDeliverySpeedFee() {
        return this.deliverySpeedFee;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDeliverySpeedCodeSafe() {
        if (this.cardRequestProcess.getDeliverySpeed() != null) {
            return this.cardRequestProcess.getDeliverySpeed().getCode();
        } else {
            return null;
        }
    }

    public String getDeliverySpeedCodeOrNull() {
        String code = null;
        if (this.cardRequestProcess.getDeliverySpeed() != null) {
            code = this.cardRequestProcess.getDeliverySpeed().getCode();
        }
        return code;
    }

    @Override
    public void showAddressOptions(InternalConstants.EnrollmentBlockReason reason) {
        // Only the EDITALLOW reason enables editing; a null or any other reason shows the blocked
        // state. Needs an instance built for the edit-access screen.
        if (reason != null && reason.equals(InternalConstants.EnrollmentBlockReason.EDITALLOW)) {
            this.editAccessView.onEditAllowed();
        } else {
            this.editAccessView.onBlocked();
        }
    }

    public void updateCardStatus(String waivedString, String phone) {
        // Clears the pair of tracker actions that matches the current status. For example,
        // PERM_BLOCK, as the confirmation bundle sets it, clears dcBlockedOK and dcBlockedERROR;
        // an empty or other status clears none. The listener is then re-registered so the status
        // result comes back to this instance.
        if (!StringUtils.isEmpty(cardStatus) && cardStatus.equals("UNBLOCK")) {
            matTracker.clearAction("dcEnableOK");
            matTracker.clearAction("dcEnableERROR");
        } else if (!StringUtils.isEmpty(cardStatus) && cardStatus.equals("TEMP_BLOCK")) {
            matTracker.clearAction("dcDisableOK");
            matTracker.clearAction("dcDisableERROR");
        } else if (!StringUtils.isEmpty(cardStatus) && cardStatus.equals("PERM_BLOCK")) {
            matTracker.clearAction("dcBlockedOK");
            matTracker.clearAction("dcBlockedERROR");
        }
        cardRequestProcess.setResultListener(this);
        cardRequestProcess.updateDebitCardStatus(cardStatus, cardKey, cardReason, waivedString, phone);
    }

    public interface EditAccessView extends PresenterView {
        void onEditAllowed();

        void onBlocked();
    }

    public interface DeliveryInfoView extends PresenterView {
        void onDeliveryOptionsLoaded(ArrayList<CardReplacementInfoOperation.DeliverySpeed> feeAmount, String feeValue, String feeLabel, boolean requirePhone);

        boolean isPhoneRequired();
    }

    public interface ConfirmationView extends PresenterView {
        void onConfirmationResult(boolean result, String smsCode);
    }
}
