/*
 * Loads a debit card's detail, an account's card list and a card's MLC enrollment status, and
 * reports each result to a callback. loadDebitCardDetail and loadDebitCardList store the card and
 * the account in fields that notificationPosted reads later, so each must run before its response
 * arrives. A detail response without error replaces the stored card, keeps its account number and
 * swaps it into the account's dashboard card list. It then either requests the MLC status or
 * reports the card right away, depending on remote config. Each MLC status response that parses
 * sets the card's enrollment value and ends in onCardUpdated.
 */
package com.rensatec.compassBuzz.modules.accounts.process;

import com.rensatec.compassBuzz.commons.tools.view.DeviceUtils;
import com.rensatec.compassBuzz.framework.process.BaseProcess;
import com.rensatec.compassBuzz.injection.AppComponent2;
import com.rensatec.compassBuzz.model.ServerError;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.operations.DebitCardDetailOperation;
import com.rensatec.compassBuzz.modules.accounts.operations.DebitCardListOperation;
import com.rensatec.compassBuzz.modules.mla.operations.MlcEnrollmentStatusOperation;
import com.cybenor.blocks.xhclient.io.responses.JSONParserResponse;
import com.cybenor.blocks.xhclient.parsing.JSONParser;

import java.util.ArrayList;
import java.util.List;

public class DebitCardProcess extends BaseProcess {

    private DebitCardCallback callback;
    private DebitCard debitCard;
    private CompassAccount account;

    public DebitCardProcess(){
        super.setTag("DebitCardSBAProcess-"+System.currentTimeMillis());
    }

    @Override
    protected void injectDependencies(AppComponent2 appComponent2) {
        appComponent2.inject(this);
    }

    public void setCallback(DebitCardCallback callback) {
        this.callback = callback;
    }

    public void loadDebitCardDetail(DebitCard debitCard){
        this.debitCard = debitCard;
        executeOperation(new DebitCardDetailOperation(app, debitCard.getCardKey()));
    }

    public void loadDebitCardList(CompassAccount account) {
        this.account = account;
        List<String> cardKeys = new ArrayList<>();
        // The list request carries a single key: the account's key number.
        cardKeys.add(this.account.getKeyNumber());
        executeOperation(new DebitCardListOperation(app, cardKeys, true, true));
    }

    public void requestMlcStatus(DebitCard card) {
        // A null card sends no request, and the callback is not told.
        if (card != null) {
            String cardKey = card.getCardKey();
            executeOperation(new MlcEnrollmentStatusOperation(app, cardKey, DeviceUtils.getDeviceFingerprint(app)));
        }
    }

    /**
     * Puts the stored card into the account's dashboard list in place of any card with the same
     * key. Nothing happens when no account has been loaded.
     */
    public void replaceCardInAccount() {
        if(account!= null) {
            for (DebitCard card : account.getDebitCardsDashboardList()) {
                if(card.getCardKey().equals(debitCard.getCardKey()))
                    account.getDebitCardsDashboardList().set(account.getDebitCardsDashboardList().indexOf(card), debitCard);
            }
        }
    }

    @Override
    public String notificationPosted(String operationTag, Object eventData) {
        operationTag = super.notificationPosted(operationTag, eventData);

        //handling responses
        switch(operationTag){
            case "DebitCardDetailOperation":
                JSONParser parser = JSONParserResponse.getJSONParser(eventData);
                if(parser instanceof DebitCardDetailOperation){
                    DebitCardDetailOperation operation = (DebitCardDetailOperation) parser;

                    // A severe error shows its message and reports a card error. A response with
                    // no error and no card produces no callback.
                    if(operation.getMostSevereError()!=null){
                        alertHelper.showError(operation.getErrorMessage());
                        callback.onCardError();
                    }else{
                        if(operation.getDebitCard()!=null) {
                            // The old card's account number is read before the field is
                            // overwritten and is then copied onto the returned card.
                            String accountNumber = this.debitCard.getAccount();
                            this.debitCard = operation.getDebitCard();
                            this.debitCard.setAccount(accountNumber);
                            // Enrollment starts as "false", so the card has a value when no MLC
                            // request is made.
                            this.debitCard.setIsEnrolledMLC(String.valueOf(false));
                            replaceCardInAccount();
                            if (remoteConfig.isMlcAvailable()) {
                                requestMlcStatus(debitCard);
                            } else {
                                callback.onCardUpdated(this.debitCard);
                            }
                        }
                    }
                }
            break;
            case "MLCEnrollmentStatusOperation":
                JSONParser parserMlc = JSONParserResponse.getJSONParser(eventData);
                if(parserMlc instanceof MlcEnrollmentStatusOperation){
                    MlcEnrollmentStatusOperation operation = (MlcEnrollmentStatusOperation) parserMlc;

                    if(operation.getMostSevereError()!=null){
                        // Errors below alert severity still store the reported enabled value.
                        // Alert severity or higher shows the error and stores the HIDE_MLC_BUTTON
                        // marker instead of true or false.
                        if(operation.getMostSevereError().getSeverity().getValue() < ServerError.ServerErrorSeverity.ERROR_SEVERITY_ALERT.getValue()) {
                            this.debitCard.setIsEnrolledMLC(String.valueOf(operation.isMlcEnabled()));
                            callback.onCardUpdated(this.debitCard);
                        } else {
                            // MLC status is indeterminate, so the button to the MLC menu is hidden
                            alertHelper.showError(operation.getErrorMessage());
                            this.debitCard.setIsEnrolledMLC("HIDE_MLC_BUTTON");
                            callback.onCardUpdated(this.debitCard);
                        }
                    }else{
                        this.debitCard.setIsEnrolledMLC(String.valueOf(operation.isMlcEnabled()));
                        callback.onCardUpdated(this.debitCard);
                    }
                }
            break;
            case "DebitCardListOperation":
                JSONParser parserList = JSONParserResponse.getJSONParser(eventData);
                if(parserList instanceof DebitCardListOperation){
                    DebitCardListOperation operation = (DebitCardListOperation) parserList;

                    // An error, or a null card list, clears the account's cards and reports false;
                    // only a non-null list is stored and reported true.
                    if(operation.hasError()){
                        this.account.setDebitCardsList(null);
                        callback.onCardListLoaded(false);
                    }else{
                        if(operation.getDebitCards() != null) {
                            this.account.setDebitCardsList(operation.getDebitCards());
                            callback.onCardListLoaded(true);
                        } else {
                            this.account.setDebitCardsList(null);
                            callback.onCardListLoaded(false);
                        }
                    }
                }
            break;

        }
        return operationTag;
    }

    public interface DebitCardCallback{

        void onRequestStarted();
        void onMlcStatusLoaded(boolean isMlcEnabled, boolean isEligibleForMLC, boolean isVisibleToMLC);
        void onCardUpdated(DebitCard debitCard);
        void onCardError();
        void onCardListLoaded(boolean isCachedListLoaded);

    }
}
