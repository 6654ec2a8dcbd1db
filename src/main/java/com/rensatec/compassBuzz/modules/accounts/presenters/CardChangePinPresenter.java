/*
 * Drives a card PIN change: the constructor finds the ChangePinProcess in the session by the tag
 * saved in the bundle, registers itself for its callbacks, and treats the card as debit when the
 * process holds a debit card and as credit otherwise. The view passes the entered characters to
 * onPasswordEntered, which checks that both four-character entries match before starting the
 * credit or debit change. The process then answers through onComplete2, which opens the OTP
 * screen, or onPinRejected, which opens password authentication; both pass the process tag. onDone
 * finishes the activity with result 7.
 */
package com.rensatec.compassBuzz.modules.accounts.presenters;

import android.content.Intent;
import android.os.Bundle;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.framework.process.ChallengeProcess;
import com.rensatec.compassBuzz.modules.accounts.CardChangePinOTPActivity;
import com.rensatec.compassBuzz.modules.accounts.CardsPasswordAuthActivity;
import com.rensatec.compassBuzz.modules.accounts.process.ChangePinProcess;

import java.util.Arrays;

public class CardChangePinPresenter extends BasePresenter implements ChallengeProcess.ChallengeCompletionListener,
        ChangePinProcess.ChangePinListener {
    /**
     * These are the values for cardType; cardType keeps 0, which is CRC_TYPE, when no process is
     * found.
     */
    public static int CRC_TYPE = 0;
    public static int DBC_TYPE = 1;
    private int cardType;

    public interface CardChangePinView extends PresenterView {
        void onPinMismatch();
    }

    private ChangePinProcess pinPresenter;
    private CardChangePinView changePinView;

    public CardChangePinPresenter(ActivityComponent appComponent, Bundle savedInstanceState, CardChangePinView changePinView) {
        super(appComponent, changePinView);
        this.changePinView = changePinView;

        // savedInstanceState must not be null; with no tag or no process, pinPresenter stays null
        // and the process-based handlers below do nothing.
        String tag = savedInstanceState.getString("ChangePinFragment");
        if (tag != null) {
            pinPresenter = (ChangePinProcess) this.sessionManager.findProcess(tag);
            if (pinPresenter != null) {
                if (pinPresenter.getDebitCard() != null) {
                    cardType = DBC_TYPE;
                } else {
                    cardType = CRC_TYPE;
                }
                pinPresenter.setCompletionListener(this);
                pinPresenter.setChangePinListener(this);
            }
        }
    }

    @Override
    public void onDone() {
        activity.setResult(7);
        activity.finish();
    }

    /**
     * @param data the characters entered in the field.
     * @return false if data is null or still contains a '-' placeholder.
     */
    public boolean isPasswordValid(char[] data) {
        boolean result = false;
        if (data == null) {
            return false;
        }
        // The loop stops at the first '-', and an empty array counts as valid.
        for (int index = 0; index < data.length && !result; index++) {
            if (data[index] == '-') {
                result = true;
            }
        }
        return !result;
    }

    /**
     * Expects at least eight characters: the first four are the new PIN, the next four are its
     * confirmation, and any beyond are ignored. "12341234" sets PIN "1234" and starts the change;
     * "12345678" shows the mismatch error and calls onPinMismatch; input containing '-' is
     * ignored.
     */
    public void onPasswordEntered(char[] data) {
        String fieldValue;
        String pinToMatch;
        String strCredentials;
        if (pinPresenter != null) {
            strCredentials = "Password entered " + Arrays.toString(data);
            if (isPasswordValid(data)) {
                strCredentials = new String(data);
                fieldValue = strCredentials.substring(0, 4);
                pinToMatch = strCredentials.substring(4, 8);
                strCredentials = "Valid password " + strCredentials;
                if (!fieldValue.equals(pinToMatch)) {
                    alertHelper.showError(
                            getStringRes(R.string.DEBIT_CARD_CHANGE_PIN_INCORRECT_NOT_THE_SAME));
                    changePinView.onPinMismatch();
                } else {
                    // The PIN is stored on the process before the change starts.
                    pinPresenter.setPinNumber(fieldValue);
                    if (cardType == CRC_TYPE) {
                        pinPresenter.startCreditCardPinChange();
                    } else if (cardType == DBC_TYPE) {
                        pinPresenter.startDebitCardPinChange();
                    }
                }
            }
        }
    }

    @Override
    public void onComplete2() {
        if (pinPresenter != null) {
            Intent intent = new Intent(activity, CardChangePinOTPActivity.class);
            intent.putExtra("CardChangePinOTPActivity",
                    pinPresenter.getTag());
            // isCRC is added only for credit cards, so its absence marks a debit card.
            if (cardType == CRC_TYPE) {
                intent.putExtra("isCRC", true);
            }
            navigator.startActivityForResultSafely(intent, 709);
        }
    }

    @Override
    public void onPinRejected() {
        if (pinPresenter != null) {
            Intent intent = new Intent(activity, CardsPasswordAuthActivity.class);
            intent.putExtra("isChangePin", true);
            if (cardType == CRC_TYPE) {
                intent.putExtra("isCRC", true);
            }
            // Passes the page pair from getAnalyticsPages to the next screen.
            intent.putExtra("adobePreviousPage", getAnalyticsPages());
            intent.putExtra("CardsPasswordAuthActivity", pinPresenter.getTag());
            navigator.startActivityForResultSafely(intent, 711);
        }
    }

    /**
     * Returns two entries: the card page, "manage crc" or "manage dbc", followed by "change pin".
     */
    public String[] getAnalyticsPages() {
        String cardsPage;
        String actionName;
        String[] pages = new String[2];
        if (cardType == CRC_TYPE) {
            cardsPage = "manage crc";
        } else {
            cardsPage = "manage dbc";
        }
        pages[0] = cardsPage;
        actionName = "change pin";
        pages[1] = actionName;
        return pages;
    }

    @Override
    public void onError(String errorMessage) {
        alertHelper.showError(errorMessage);
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }
}
