/*
 * Runs the lost/stolen card screen's decisions on top of a block process that it finds in the
 * session by a key from the start bundle. The presenter registers itself as that process's view
 * and listener, so the process's outcomes come back here through onSuccess, showStatusError,
 * showError and showAddressOptions. processBlockRequest picks between sending a status update,
 * marking a debit card DISABLED locally, or opening the new-card delivery form, depending on the
 * cancel value, the card type and the permanentBlock and incorrectAddress flags. Status changes
 * are written to the process's card or credit info and to the matching card in the session's
 * account list, then the screen is told which way the flow ended.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.deeplink.DeepLinkHandler;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.modules.accounts.RequestNewCardDeliveryInfoFragment;
import com.rensatec.compassBuzz.modules.accounts.process.CardRequestProcess;
import com.rensatec.compassBuzz.modules.accounts.process.LostStolenSBAProcess;

import java.util.List;

/**
 * Implements the core logic needed for the card block screen
 */
public class CardBlockPresenter extends BasePresenter implements LostStolenSBAProcess.LostStolenView, LostStolenSBAProcess.LostStolenListener {

    private CardBlockView cardBlockView;

    /**
     * The block process found through the session; null when the bundle has no key or no process
     * is registered under it, and then most methods do nothing or return defaults.
     */
    private LostStolenSBAProcess blockFlow;

    /**
     * Created on the first call to openNewCardDeliveryInfo and reused afterwards, so repeated
     * opens of the delivery form share one request process.
     */
    private CardRequestProcess deliveryProcess;

    /**
     * The last reason passed to processBlockRequest or openNewCardDeliveryInfo, kept so onSuccess
     * can send the follow-up PERM_BLOCK request with the same reason.
     */
    private String cancelReason;

    /**
     * When set, a successful non-permanent debit request is followed by a PERM_BLOCK request from
     * onSuccess instead of finishing as a plain block.
     */
    private boolean permanentBlock;

    /**
     * Selects the incorrect-address disable path instead of the lost/stolen block path in
     * processBlockRequest, onSuccess and showStatusError, including which tracking names are used.
     */
    private boolean incorrectAddress;

    /**
     * Cached result of the last isReturnMail check; stays false until a block process is present
     * to read from.
     */
    private boolean returnMail;

    @Override
    public void showLostStolenAddress(String address) {
        // no-op
    }

    /**
     * Outcomes pushed to the screen: the end of a block or of a disable, and whether the address
     * may be edited, as decided in showAddressOptions.
     */
    public interface CardBlockView extends PresenterView {
        void onBlockCompleted();

        void onDisableCompleted();

        void onAddressEditAllowed();

        void onAddressEditDenied();
    }

    public CardBlockPresenter(ActivityComponent session, Bundle jumpData, CardBlockView view) {
        super(session, view);
        cardBlockView = view;
        String processKey;
        // The process key is read from the "LostStolenFragment" entry; registering this presenter
        // as the process's view and listener is what makes its callbacks arrive here.
        processKey = jumpData.getString("LostStolenFragment");
        jumpData.getString("CARD_KEY");
        if (processKey != null) {
            blockFlow = (LostStolenSBAProcess) sessionManager.getProcess(processKey);
            if (blockFlow != null) {
                blockFlow.setView(this);
                blockFlow.setLostStolenListener(this);
            }
        }
    }

    /**
     * Update the app status for the provided card to match the status indicated
     *
     * @param card   the card to look for in the account's card list
     * @param status the status to set on the matching card
     */
    private void updateCardStatus(DebitCard card, String status) {

        // The session's account is looked up by the card's account number; if there is none, or
        // its dashboard card list is null or empty, nothing changes.
        CompassAccount account = application.getSessionManager().getAccountsManager().getAccountForAccountNumber(card.getAccount());
        // check to make sure we got the account
        if (account != null) {
            if (account.getDebitCardsDashboardList() != null && account.getDebitCardsDashboardList().size() > 0) {
                List<DebitCard> cards = account.getDebitCardsDashboardList();
                for (DebitCard debitCard : cards) {
                    // Matching is by card key, and every matching entry is updated and disabled
                    // whatever status is passed, so the session's copy agrees with the process's
                    // own card object that callers update separately.
                    if (debitCard.getCardKey().equals(card.getCardKey())) {
                        debitCard.setDisplayStatus(status);
                        debitCard.setEnabled(false);
                    }
                }
            }
        }
    }


    /**
     * Hands over to the block process to open the address options; blockFlow must be set before
     * this is called.
     */
    public void completeFlow() {
        blockFlow.openAddressOptions();
    }

    /**
     * As the new card request does: the change address link is parsed, then result 283 tells
     * the main activity to follow it.
     */
    public void navigateToAddressChange() {
        DeepLinkHandler.parseLink("examplebank://navigate?section=settings&path=changeaddress");
        activity.setResult(283);
        // The result is set before finish so it is delivered to the calling activity.
        activity.finish();
    }

    public void finishWithResult() {
        activity.setResult(713);
        activity.finish();
    }

    @Override
    public void showAddressOptions(InternalConstants.EnrollmentBlockReason reason) {
        // Only EDITALLOW allows an address edit; a null reason or any other value leads to
        // onAddressEditDenied.
        if (reason != null && reason.equals(InternalConstants.EnrollmentBlockReason.EDITALLOW)) {
            cardBlockView.onAddressEditAllowed();
        } else {
            cardBlockView.onAddressEditDenied();
        }
    }

    public void setPermanentBlock(boolean permanent) {
        permanentBlock = permanent;
    }

    public void setIncorrectAddress(boolean incorrectAddress) {
        this.incorrectAddress = incorrectAddress;
    }

    @Override
    public void showError(String errorMessage) {
        // The message is left on the session manager and the screen is closed, so showing it is up
        // to whatever screen comes next.
        sessionManager.setErrorMessage(errorMessage);

        //close flow
        activity.finish();
    }

    @Override
    public void showStatusError(String errorMessage) {
        // The failure is tracked under a name chosen by card type and by the incorrect-address
        // flag; an account type that is neither debit nor credit is not tracked, but the message
        // is still shown.
        if (blockFlow != null) {
            if (!incorrectAddress) {
                if (blockFlow.getAccountType() == CardMoreInfoPresenter.DEBIT_CARD_TYPE) {
                    matTracker.trackResult("dcBlockedERROR");
                } else if (blockFlow.getAccountType() == CardMoreInfoPresenter.CREDIT_CARD_TYPE) {
                    matTracker.trackResult("ccBlockedERROR");
                }
            } else {
                if (blockFlow.getAccountType() == CardMoreInfoPresenter.DEBIT_CARD_TYPE) {
                    matTracker.trackResult("dcIncorrectAddrDisableERROR");
                } else if (blockFlow.getAccountType() == CardMoreInfoPresenter.CREDIT_CARD_TYPE) {
                    matTracker.trackResult("ccIncorrectAddrDisableERROR");
                }
            }
            alertHelper.showMessage(errorMessage);
        }
    }

    @Override
    public void onSuccess() {
        // Handles a successful status update from the block process; nothing happens without a
        // process.
        if (blockFlow != null) {
            if (!incorrectAddress) {
                // Permanent-block chain: the flag is cleared before the PERM_BLOCK request, so any
                // later success takes the regular branch below instead of starting this one again.
                if (permanentBlock) {
                    permanentBlock = false;
                    processBlockRequest("PERM_BLOCK", cancelReason);
                } else {
                    // Regular block: debit cards are marked BLOCKED on the process card and in the
                    // session list, while credit accounts get BLOCKED status and lose status
                    // updates, PIN change and cash advance.
                    if (blockFlow.getAccountType() == CardMoreInfoPresenter.DEBIT_CARD_TYPE) {
                        matTracker.trackResult("dcBlockedOK");
                        blockFlow.getDebitCard().setDisplayStatus("BLOCKED");
                        blockFlow.getDebitCard().setEnabled(false);
                        updateCardStatus(blockFlow.getDebitCard(), "BLOCKED");
                    } else if (blockFlow.getAccountType() == CardMoreInfoPresenter.CREDIT_CARD_TYPE) {
                        matTracker.trackResult("ccBlockedOK");
                        blockFlow.getAccount().getCreditMoreInfo().setCardStatus("BLOCKED");
                        blockFlow.getAccount().getCreditMoreInfo().setAllowStatusUpdate(false);
                        blockFlow.getAccount().getCreditMoreInfo().setAllowPinChange(false);
                        blockFlow.getAccount().getCreditMoreInfo().setAllowCashAdvance(false);
                    }
                    if (incorrectAddress) {
                        completeFlow();
                    } else {
                        //check return mail flag
                        if (isReturnMail()) {
                            alertHelper.showMessage(getStringRes(R.string.CARD_LOST_STOLEN_RETURN_MAIL_ON));
                        } else {
                            cardBlockView.onBlockCompleted();
                        }
                    }
                }
            } else {
                // Incorrect-address disable: the card is marked DISABLED (for credit only the card
                // status changes), and since incorrectAddress is set in this branch, control
                // passes on to completeFlow.
                if (blockFlow.getAccountType() == CardMoreInfoPresenter.DEBIT_CARD_TYPE) {
                    matTracker.trackResult("dcIncorrectAddrDisableOK");
                    blockFlow.getDebitCard().setDisplayStatus("DISABLED");
                    blockFlow.getDebitCard().setEnabled(false);
                    updateCardStatus(blockFlow.getDebitCard(), "DISABLED");
                } else if (blockFlow.getAccountType() == CardMoreInfoPresenter.CREDIT_CARD_TYPE) {
                    matTracker.trackResult("ccIncorrectAddrDisableOK");
                    blockFlow.getAccount().getCreditMoreInfo().setCardStatus("DISABLED");
                }

                if (incorrectAddress) {
                    completeFlow();
                } else {
                    //check return mail flag
                    if (isReturnMail()) {
                        alertHelper.showMessage(getStringRes(R.string.CARD_LOST_STOLEN_RETURN_MAIL_ON));
                    } else {
                        cardBlockView.onDisableCompleted();
                    }
                }

            }
        }
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public String getCardAddress() {
        // Returns an empty string, not null, when there is no block process.
        String address = "";
        if (blockFlow != null) {
            return blockFlow.getAddress();
        }
        return address;
    }

    public boolean isReturnMail() {
        if (blockFlow != null) {
            // The flag is re-read on each call, from the debit card for debit accounts and from
            // the credit info for every other type.
            if (isDebitCard()) {
                //grab the card
                returnMail = blockFlow.getDebitCard().isReturnMailFlag();
            } else {
                //grab the account
                returnMail = blockFlow.getAccount().getCreditMoreInfo().isReturnMailFlag();
            }
        }
        return returnMail;
    }

    public int getCardType() {
        if (blockFlow != null) {
            return blockFlow.getAccountType();
        }
        // -1 means no block process; otherwise this is the process's account type, compared
        // against the type constants of CardMoreInfoPresenter.
        return -1;
    }

    public boolean isDebitCard() {
        return blockFlow != null && blockFlow.getAccountType() == CardMoreInfoPresenter.DEBIT_CARD_TYPE;
    }

    public void openNewCardDeliveryInfo(String cancelVal, String reason) {
        // Builds the delivery form from the process's debit card, so it expects a debit flow and a
        // non-null blockFlow; in this class it is only called from the debit branches of
        // processBlockRequest.
        RequestNewCardDeliveryInfoFragment deliveryInfo = RequestNewCardDeliveryInfoFragment.newInstance();
        Bundle arguments = new Bundle();
        deliveryInfo.setBlockFlow(true);
        if (deliveryProcess == null) {
            // onResume2 runs only when the process is created, not on later reuse.
            deliveryProcess = new CardRequestProcess();
            deliveryProcess.onResume2();
        }
        cancelReason = reason;
        // The request process's tag goes into the arguments so the delivery fragment can find the
        // same process.
        deliveryInfo.putProcessTag(arguments, deliveryProcess.getTag());
        arguments.putString("CARD_KEY", blockFlow.getDebitCard().getCardKey());
        arguments.putString("CARD_NAME", blockFlow.getDebitCard().getCardDisplayName());
        arguments.putString("USER_NAME", blockFlow.getDebitCard().getHolderName());
        arguments.putString("CARD_ADDRESS", blockFlow.getAddress());
        arguments.putString("CARD_STATUS", cancelVal);
        arguments.putString("CARD_REASON", reason);
        arguments.putBoolean("isDBC", isDebitCard());
        deliveryInfo.setArguments(arguments);

        fragmentNavigator.showFragment(deliveryInfo);

    }

    public void processBlockRequest(String cancelVal, String reason) {
        if (blockFlow != null) {
            cancelReason = reason;
            // An empty cancel value, or PERM_BLOCK with an empty reason, only shows "You must
            // select an option" and sends nothing.
            if (!StringUtils.isEmpty(cancelVal)) {
                if (cancelVal.equals("PERM_BLOCK")) {
                    if (!StringUtils.isEmpty(reason)) {
                        if (blockFlow.getAccountType() == CardMoreInfoPresenter.CREDIT_CARD_TYPE) {
                            // Tracking for both outcomes starts before the request, so the
                            // trackResult call in onSuccess or showStatusError has a started entry
                            // to close.
                            matTracker.startTracking("ccBlockedOK");
                            matTracker.startTracking("ccBlockedERROR");
                            blockFlow.updateCardStatus(blockFlow.getAccount(), cancelVal, reason, "", "");
                        } else if (blockFlow.getAccountType() == CardMoreInfoPresenter.DEBIT_CARD_TYPE) {
                            matTracker.startTracking("dcBlockedERROR");
                            matTracker.startTracking("dcBlockedOK");
                            // A debit PERM_BLOCK sends no request from here: the card is marked
                            // DISABLED locally and in the session list, then either the
                            // return-mail message is shown or the delivery form opens.
                            blockFlow.getDebitCard().setDisplayStatus("DISABLED");
                            updateCardStatus(blockFlow.getDebitCard(), "DISABLED");
                            blockFlow.getDebitCard().setEnabled(false);
                            //if returnmail flag is active
                            if (isReturnMail()) {
                                alertHelper.showMessage(getStringRes(R.string.CARD_LOST_STOLEN_RETURN_MAIL_ON));
                            } else {
                                openNewCardDeliveryInfo(cancelVal, reason);
                            }
                        }
                    } else {
                        alertHelper.showMessage("You must select an option");
                    }
                } else {
                    // Any non-empty value other than PERM_BLOCK: credit accounts always send the
                    // update, while debit cards branch on the incorrect-address and
                    // permanent-block flags.
                    if (blockFlow.getAccountType() == CardMoreInfoPresenter.CREDIT_CARD_TYPE) {
                        matTracker.startTracking("ccIncorrectAddrDisableERROR");
                        matTracker.startTracking("ccIncorrectAddrDisableOK");
                        blockFlow.updateCardStatus(blockFlow.getAccount(), cancelVal, reason, "", "");
                    } else if (blockFlow.getAccountType() == CardMoreInfoPresenter.DEBIT_CARD_TYPE) {
                        if (!incorrectAddress) {
                            // With permanentBlock set and the card not yet DISABLED, the update is
                            // sent first and onSuccess then issues PERM_BLOCK; in every other case
                            // the request goes straight to the return-mail check or the delivery
                            // form.
                            if (permanentBlock && !blockFlow.getDebitCard().getDisplayStatus().equalsIgnoreCase("DISABLED")) {
                                blockFlow.updateCardStatus(blockFlow.getDebitCard(), cancelVal, reason, "", "");
                            } else {
                                //if returnmail flag is active
                                if (isReturnMail()) {
                                    alertHelper.showMessage(getStringRes(R.string.CARD_LOST_STOLEN_RETURN_MAIL_ON));
                                } else {
                                    openNewCardDeliveryInfo(cancelVal, reason);
                                }
                            }
                        } else {
                            // A debit card that is already DISABLED skips the request, and
                            // onSuccess is called directly to finish the incorrect-address path.
                            if (blockFlow.getDebitCard().getDisplayStatus().equalsIgnoreCase("DISABLED")) {
                                onSuccess();
                            } else {
                                blockFlow.updateCardStatus(blockFlow.getDebitCard(), cancelVal, reason, "", "");
                            }
                        }
                        matTracker.startTracking("dcIncorrectAddrDisableERROR");
                        matTracker.startTracking("dcIncorrectAddrDisableOK");
                    }
                }
            } else {
                alertHelper.showMessage("You must select an option");
            }
        }
    }
}
