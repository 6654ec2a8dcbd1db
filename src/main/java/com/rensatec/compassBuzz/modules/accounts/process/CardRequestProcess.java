/*
 * Drives card replacement and debit card status requests through the base process. Each step
 * method wraps its inputs in a network operation and passes it to executeOperation. The replies
 * arrive later through notificationPosted, which switches on the key returned by the base
 * implementation, unwraps the parsed operation and forwards its data to one of three listeners.
 * Address replies go to the address listener, replacement details go to the replacement listener,
 * and request outcomes and address options go to the result listener. The callbacks invoke these
 * listeners directly, so each one must be set before the step whose reply it receives.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.operations.CardAddressOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.CardReplacementInfoOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.CardReplacementOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DebitCardAddressOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DebitCardUpdateStatusOperation;
import com.rensatec.compassBuzz.modules.settings.operations.AddressChangeOptionsOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;

/**
 * Card request process
 */
public class CardRequestProcess extends BaseProcess {

    /**
     * Result Listener
     */
    private ResultListener resultListener;
    /**
     * Address Listener
     */
    private AddressListener addressListener;
    /**
     * Replacement Info Listener
     */
    private ReplacementInfoListener replacementListener;

    /**
     * Credit Card
     */
    private CompassAccount compassAccount;
    /**
     * Debit Card
     */
    private DebitCard debitCard;


    //*************
    //deliveries
    //*************

    /**
     * Card Replacement
     */
    private CardReplacementInfoOperation.DeliverySpeed deliverySpeed;

    /**
     * Constructor
     */
    public CardRequestProcess() {
        // Appending the current time in milliseconds gives instances created at different moments
        // different tags.
        super.setTag("RequestNewCardSBAProcess-" + System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 app) {
        // Passes this concrete type to the component so the members it declares for this class can
        // be filled in.
        app.inject(this);
    }

    /**
     * Returns the speed last stored by setDeliverySpeed, or null if none was set; none of the step
     * methods read it, so it only carries the choice for the caller.
     */
    public CardReplacementInfoOperation.DeliverySpeed getDeliverySpeed() {
        return deliverySpeed;
    }

    /**
     * Set Address Listener
     *
     * @param listener new Address Listener
     */
    public void setAddressListener(AddressListener listener) {
        this.addressListener = listener;
    }

    /**
     * Set Delivery Speed
     *
     * @param deliverySpeed delivery speed of the replacement card
     */
    public void setDeliverySpeed(CardReplacementInfoOperation.DeliverySpeed deliverySpeed) {
        this.deliverySpeed = deliverySpeed;
    }

    /**
     * Set Replacement Listener
     *
     * @param listener new Replacement Listener
     */
    public void setReplacementListener(ReplacementInfoListener listener) {
        this.replacementListener = listener;
    }

    /**
     * Set Result Listener
     *
     * @param resultListener new Result Listener
     */
    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    //*************************************
    //* Steps
    //*************************************


    /**
     * Load Address Options
     */
    public void loadAddressOptions() {
        // The reply is handled under the AddressChangeOptionsOperation key and reaches the result
        // listener as either an option type or an error.
        this.executeOperation(new AddressChangeOptionsOperation(app));
    }

    /**
     * Load Card Details
     *
     * @param card CompassAccount or DebitCard
     */
    public void loadCardDetails(Object card) {
        // Chooses the request by runtime type: a credit account is looked up by its key number and
        // a debit card by its card key, and the card is kept in the matching field. Any other
        // object, including null, sends no request and so triggers no callback.
        if (card instanceof CompassAccount) {
            compassAccount = (CompassAccount) card;
            this.executeOperation(new CardAddressOperation(app, compassAccount.getKeyNumber()));
        } else if (card instanceof DebitCard) {
            debitCard = (DebitCard) card;
            this.executeOperation(new DebitCardAddressOperation(app, debitCard.getCardKey()));
        }
    }

    /**
     * Request Card Replacement Info
     *
     * @param cardKey Card Key
     */
    public void requestCardReplacementInfo(String cardKey) {
        // The reply reaches the replacement listener as delivery speeds, fee and phone, or
        // otherwise as an error alert.
        this.executeOperation(new CardReplacementInfoOperation(app, cardKey));
    }

    /**
     * Request Card Replacement
     *
     * @param phone    Phone
     */
    public void requestCardReplacement(String phone, String deliKey, String reason, String acctLoc) {
        // The outcome is reported through the result listener with shouldCloseView false, whether
        // it succeeds or fails.
        this.executeOperation(new CardReplacementOperation(app, phone, deliKey, reason, acctLoc));
    }

    /**
     * Request Card Debit Update Status
     */
    public void updateDebitCardStatus(String debCardKey, String newExpDate, String phone, String reason, String deliKey) {
        // Unlike a replacement, a successful status update asks the result listener to close the
        // view; a failure does not.
        this.executeOperation(new DebitCardUpdateStatusOperation(app, debCardKey, newExpDate, phone, reason, deliKey));
    }

    //*************************************
    //* Notification Callbacks
    //*************************************


    /**
     * Notification Posted
     *
     * @param key       Notification key
     * @param resultObj Notification Result Object
     */
    @Override
    public String notificationPosted(String key, Object resultObj) {
        // The base implementation returns the string this switch tests; a key that matches no case
        // does nothing here and is returned unchanged.
        String result = super.notificationPosted(key, resultObj);
        switch (result) {
            case "CreditCardAddressOperation":
                // Each case unwraps the parsed operation from the result and acts only when it has
                // the expected class; any other object is silently ignored.
                JSONParser jsonParser = JSONParserResponse.getJSONParser(resultObj);
                if (jsonParser instanceof CardAddressOperation) {
                    CardAddressOperation addressOperation = (CardAddressOperation) jsonParser;
                    String address = addressOperation.getAddress();
                    addressListener.showAddress(addressOperation.getAddress());
                }
                break;


            case "CardReplacementInfoOperation":
                JSONParser parser = JSONParserResponse.getJSONParser(resultObj);
                if (parser instanceof CardReplacementInfoOperation) {
                    CardReplacementInfoOperation operation = (CardReplacementInfoOperation) parser;
                    // An error reply shows its error message instead of delivery speeds, fee and
                    // phone; the delivery screen registers no result listener.
                    if (!operation.hasError()) {
                        replacementListener.showReplacementInfo(operation.getDeliverySpeeds(),
                                operation.getCardFee(), operation.getPhone(), operation.isPhoneRequiredExpedited());
                    } else {
                        alertHelper.showError(operation.getErrorMessage());
                    }
                }
                break;

            case "CardReplacementOperation":
                JSONParser jsonParser1 = JSONParserResponse.getJSONParser(resultObj);
                if (jsonParser1 instanceof CardReplacementOperation) {
                    CardReplacementOperation operation = (CardReplacementOperation) jsonParser1;
                    // Success needs both no error and a result of SUCCESS in any letter case, so
                    // "success" counts; an error-free reply with any other result is reported as a
                    // failure with its error message.
                    if (!operation.hasError() && operation.getResult().equalsIgnoreCase("SUCCESS")) {
                        resultListener.showResult(true, getString(R.string.REQUEST_NEW_CARD_SUCESS), false);
                    } else {
                        resultListener.showResult(false, operation.getErrorMessage(), false);
                    }
                }
                break;

            case "DebitCardAddressOperation":
                JSONParser jsonParser2 = JSONParserResponse.getJSONParser(resultObj);
                if (jsonParser2 instanceof DebitCardAddressOperation) {
                    DebitCardAddressOperation addressOperation = (DebitCardAddressOperation) jsonParser2;
                    String address = addressOperation.getAddress();
                    addressListener.showAddress(addressOperation.getAddress());
                }
                break;

            case "AddressChangeOptionsOperation":
                JSONParser jsonParser3 = JSONParserResponse.getJSONParser(resultObj);
                if (jsonParser3 instanceof AddressChangeOptionsOperation) {
                    AddressChangeOptionsOperation operation = (AddressChangeOptionsOperation) jsonParser3;
                    if (!operation.hasError()) {
                        // Passes the option type, typed as an enrollment block reason, straight to
                        // the listener.
                        resultListener.showAddressOptions(operation.getOptionType());
                    } else {
                        resultListener.showError(operation.getErrorMessage());
                    }
                }
                break;


            case "DebitCardUpdateStatusOperation":
                JSONParser jsonParser4 = JSONParserResponse.getJSONParser(resultObj);
                if (jsonParser4 instanceof DebitCardUpdateStatusOperation) {
                    DebitCardUpdateStatusOperation operation = (DebitCardUpdateStatusOperation) jsonParser4;
                    if (!operation.hasError() && operation.getResult().equalsIgnoreCase("SUCCESS")) {
                        // The third argument true tells the listener to close the view, which
                        // happens only on a successful status update.
                        resultListener.showResult(true, getString(R.string.BLOCK_CARD), true);
                    } else {
                        resultListener.showResult(false, operation.getErrorMessage(), false);
                    }
                }
                break;
        }

        return result;
    }

    /**
     * Receives the address text from either the credit or the debit address reply.
     */
    public interface AddressListener {
        void showAddress(String address);
    }

    /**
     * Receives the choices from a replacement info reply; phoneRequired is the operation's flag
     * for whether expedited delivery needs a phone.
     */
    public interface ReplacementInfoListener {
        void showReplacementInfo(ArrayList<CardReplacementInfoOperation.DeliverySpeed> deliveries, String fee, String phone, boolean phoneRequired);
    }

    /**
     * Receives the outcomes of the replacement, status update and address options steps.
     */
    public interface ResultListener {

        /**
         * shouldCloseView is true only after a successful debit status update.
         */
        void showResult(boolean success, String message, boolean shouldCloseView);

        void showError(String error);

        void showAddressOptions(InternalConstants.EnrollmentBlockReason resultType);
    }

}
