/*
 * Shows the card options block of a card detail screen: a header over the change PIN, activate
 * card and contact customer service buttons. setCreditcardData and setDebitCardData each turn
 * their card model into three flags and pass them to updateButtons, which attaches click handlers
 * and sets visibility. Those handlers forward to the OptionsItemListener, so it must be set before
 * any wired button is tapped. A button whose flag is false gets no handler from this class, and
 * the activate button is the only one that gets hidden.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.accounts.CreditMoreInfo;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

public class MoreInfoCardOptionsComponent extends LinearLayout {

    // Listeners
    private OptionsItemListener listener;

    // Views
    @BindView(R.id.cardOptionsHeader)
    protected CustomTextView cardOptionsHeader;

    @BindView(R.id.changePinButton)
    protected CustomButton changePinButton;

    @BindView(R.id.activateCardButton)
    protected Button activateButton;

    @BindView(R.id.contactCustomerService)
    protected CustomButton contactCustomButton;

    public interface OptionsItemListener {
        void onChangePin();

        void onActivateCard();

        void onContactCustomerService();
    }

    protected MoreInfoCardOptionsComponent() {
        super(null);
    }

    /**
     * Actions
     */

    private void onChangePinClick(final View view) {
        listener.onChangePin();
    }

    private void onActivateClick(final View view) {
        listener.onActivateCard();
    }

    private void onContactClick(final View view) {
        listener.onContactCustomerService();
    }

    /**
     * Example: flags (true, false, false) wire change PIN, hide activate, leave contact unwired
     * and show the header. Flags (false, false, false) hide both activate and the header.
     */
    private void updateButtons(boolean shouldEnableChangePin, boolean shouldEnableActivate, boolean shouldDisableAll) {
        if (shouldEnableChangePin) {
            changePinButton.setOnClickListener(this::onChangePinClick);
        }

        if (shouldEnableActivate) {
            activateButton.setOnClickListener(this::onActivateClick);
        } else {
            activateButton.setVisibility(GONE);
        }

        if (shouldDisableAll)
            contactCustomButton.setOnClickListener(this::onContactClick);

        // The header is shown only when the change PIN or the contact handler was attached.
        if (!shouldEnableChangePin && !shouldDisableAll) {
            cardOptionsHeader.setVisibility(GONE);
        } else {
            cardOptionsHeader.setVisibility(VISIBLE);
        }
    }

    public void setCreditcardData(CompassAccount compassAccount) {
        boolean shouldEnableChangePin = false;
        boolean shouldEnableActivate = false;
        boolean shouldDisableAll = false;

        CreditMoreInfo creditMoreInfo = compassAccount.getCreditMoreInfo();
        if (creditMoreInfo != null) {
            // A PIN change needs both the card's permission and a consumer account. For
            // non-consumer accounts all three flags stay false.
            shouldEnableChangePin = creditMoreInfo.isAllowPinChange() && compassAccount.isConsumer();
            String creditCardStatus = creditMoreInfo.getCardStatus();
            if (compassAccount.isConsumer()) {
                // These status checks are case-sensitive, while the debit path matches "BLOCKED"
                // with equalsIgnoreCase.
                if (creditMoreInfo.isAllowActivate() && creditCardStatus.equals("ACTIVATE")) {
                    shouldEnableActivate = true;
                }

                if (creditCardStatus.equals("BLOCKED")) {
                    shouldDisableAll = true;
                }

            }
        }
        updateButtons(shouldEnableChangePin, shouldEnableActivate, shouldDisableAll);
    }

    public void setDebitCardData(DebitCard debitCard) {
        boolean enableChangePin = debitCard.isAllowChangePin();
        boolean enableActivate = debitCard.isAllowActivate();
        // The debit card's own permissions set the first two flags directly, with no consumer
        // check.
        boolean disableAll = debitCard.getDisplayStatus().equalsIgnoreCase("BLOCKED");

        updateButtons(enableChangePin, enableActivate, disableAll);
    }

    /**
     * Set the card options item listener
     *
     * @param moreInfoCardOptionsItemListener
     */
    public void setMoreInfoCardOptionsItemListener(final OptionsItemListener moreInfoCardOptionsItemListener) {
        this.listener = moreInfoCardOptionsItemListener;
    }
}
