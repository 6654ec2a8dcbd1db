/*
 * Shows the header of an account or card detail screen: the account or card number, the routing
 * number, a pay-off phone row and, for cards, the expiration date and holder name. setData or
 * setDebitCardData fills the bound text views, calls setupClickListeners to show and wire the copy
 * and call buttons, and then hides or shows rows for the account type. The copy buttons go through
 * copyToClipboard, which writes the system clipboard, records the text with the application's
 * bootstrapper and shows a confirmation. The pay-off button reports to the HeaderItemListener, so
 * setMoreInfoHeaderItemListener must be called before that button is tapped.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

public class MoreInfoCardHeaderComponent extends LinearLayout {

    // Listener
    private HeaderItemListener listener;
    /**
     * copyToClipboard registers this with the clipboard manager on every successful copy, so set
     * it through setClipBoardListener before any copy happens.
     */
    private ClipboardManager.OnPrimaryClipChangedListener clipChangeListener;

    // Views
    // ACCOUNT NUMBER
    @BindView(R.id.accountNumberButton)
    protected ImageButton accountNumberButton;

    @BindView(R.id.accountNumberLabel)
    protected CustomTextView accountNumberLabel;

    @BindView(R.id.accountNumberValue)
    protected CustomTextView accountNumberValue;

    // ROUTING NUMBER
    @BindView(R.id.routingNumberButton)
    protected ImageButton routingNumberButton;

    @BindView(R.id.routingNumberLabel)
    protected CustomTextView routingNumberLabel;

    @BindView(R.id.routingNumberValue)
    protected CustomTextView rountingNumberValue;

    // PAY OFF
    @BindView(R.id.callPayOffButton)
    protected ImageButton callPayOffButton;

    @BindView(R.id.callPayOffLabel)
    protected CustomTextView callPayOffLabel;

    @BindView(R.id.callPayOffValue)
    protected CustomTextView callPayOffValue;

    // CREDIT
    @BindView(R.id.expirationDateLabel)
    protected CustomTextView expirationDateLabel;

    @BindView(R.id.expirationDateValue)
    protected CustomTextView expirationDateValue;

    @BindView(R.id.holderNameLabel)
    protected CustomTextView holderNameLabel;

    @BindView(R.id.holderNameValue)
    protected CustomTextView holderNameValue;

    /**
     * onCallPayOff receives the pay-off row's label and number exactly as the text views show them
     * at click time.
     */
    public interface HeaderItemListener {
        void onCallPayOff(final String numberLabel, final String phoneNumber);
    }

    @SuppressWarnings("PMD.ConstructorCallsOverridableMethod")
    public MoreInfoCardHeaderComponent(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's views directly to this LinearLayout, and
        // ButterKnife.bind then fills the @BindView fields from that tree.
        View view = inflater.inflate(R.layout.component_more_info_card_header, this);
        ButterKnife.bind(this, view);
    }

    /**
     * Actions
     */

    private void copyAccountNumber(View v) {
        // The field is null only after the bindings are cleared, and then the click copies
        // nothing.
        if (accountNumberValue != null) {
            String copyText = accountNumberValue.getText().toString();
            // The localized account number title is both the clip label and the name used in the
            // confirmation message.
            copyToClipboard(BuzzApplication.from(getContext()).getString(R.string.ACCOUNT_NUMBER), copyText);
        }
    }

    private void copyRoutingNumber(View v) {
        if (rountingNumberValue != null) {
            String copyText = rountingNumberValue.getText().toString();
            copyToClipboard(BuzzApplication.from(getContext()).getString(R.string.ROUTING_NUMBER), copyText);
        }
    }

    /**
     * Label and number are read from the views when the click happens, so the listener gets
     * whatever setupClickListeners or the layout last put there.
     */
    private void onCallPayOffClick(View view) {
        String title = callPayOffLabel.getText().toString();
        String phoneNumber = callPayOffValue.getText().toString();
        listener.onCallPayOff(title, phoneNumber);
    }

    /**
     * Show the credit card details;
     *
     * @param expirationDate: the expiration date of credit card
     * @param holderName:     the holder name of credit card
     */
    private void showCreditCardDetails(final String expirationDate, final String holderName) {
        // number label
        accountNumberLabel.setText(BuzzApplication.from(getContext()).getString(R.string.DEBIT_CARD_DETAILS_CARD_NUMBER));

        // routing number button
        routingNumberButton.setVisibility(GONE);

        // routing number
        routingNumberLabel.setVisibility(GONE);
        rountingNumberValue.setVisibility(GONE);

        // expiration date
        expirationDateLabel.setVisibility(VISIBLE);
        expirationDateValue.setVisibility(VISIBLE);

        // holder name
        holderNameLabel.setVisibility(VISIBLE);
        holderNameValue.setVisibility(VISIBLE);

        // A null expiration date or holder name leaves the text the view already holds instead of
        // clearing it.
        if (expirationDate != null) {
            expirationDateValue.setText(expirationDate);
        }
        if (holderName != null) {
            holderNameValue.setText(holderName);
        }
    }

    /**
     * Copies content under label only when it is non-empty and is not the "--" placeholder, and
     * otherwise does nothing and shows no message. The clipboard service comes from the
     * application's current activity. clipChangeListener is added before setPrimaryClip, so it is
     * notified of this very change.
     */
    public void copyToClipboard(final String label, final String content) {
        if (!StringUtils.isEmpty(content) && !content.equals("--")) {
            BuzzApplication application = BuzzApplication.from(getContext());
            ClipboardManager clipboard = (ClipboardManager) application.getCurrentActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.addPrimaryClipChangedListener(clipChangeListener);
            ClipData clip = ClipData.newPlainText(label, content);
            clipboard.setPrimaryClip(clip);
            // The recorded string is the copied text itself.
            application.getBootstrapper().setClipboardText(content);
            // The copied string resource is a format string whose placeholder takes the label, for
            // example the routing number title.
            application.getActivityStack().showMessage(String.format(application.getString(R.string.copied), label));
        }
    }

    /**
     * Both data setters call this before their type-specific steps: it makes both copy buttons
     * visible and sets the pay-off number, and any branch that runs afterwards can hide what does
     * not apply.
     */
    public void setupClickListeners() {
        // Account number
        accountNumberButton.setVisibility(VISIBLE);
        accountNumberButton.setOnClickListener(this::copyAccountNumber);

        // Routing number
        routingNumberButton.setVisibility(VISIBLE);
        routingNumberButton.setOnClickListener(this::copyRoutingNumber);

        // Pay-off
        callPayOffValue.setText("1-800-555-0199");
        callPayOffButton.setOnClickListener(this::onCallPayOffClick);
    }

    public void setClipBoardListener(ClipboardManager.OnPrimaryClipChangedListener listener) {
        clipChangeListener = listener;
    }

    /**
     * The number and routing values are split out of the account's routing data. Credit cards with
     * credit info get a card-formatted number, and the expiration and holder rows replace the
     * routing row. Loans, mortgages and lines of credit show the pay-off row and hide the routing
     * row. IRA and CD accounts hide both copy buttons and the routing row. Every other type keeps
     * the layout that setupClickListeners left.
     */
    public void setData(CompassAccount compassAccount) {
        String number = compassAccount.geNumberFromRouting();
        String routing = compassAccount.getRoutingFromRouting();
        rountingNumberValue.setText(routing);
        accountNumberValue.setText(number);

        // This must run before the branches below, because it makes the copy buttons visible and
        // the branches then hide them again for some types.
        setupClickListeners();
        CompassAccount.CompassAccountType type = compassAccount.getAccountType();
        // A credit card whose credit info is null matches none of the branches, so it keeps the
        // unformatted number and both copy buttons.
        if (type == CompassAccount.CompassAccountType.CREDIT_CARD && compassAccount.getCreditMoreInfo() != null) {
            accountNumberValue.setText(StringUtils.formatCardNumber(number));
            showCreditCardDetails(compassAccount.getCreditMoreInfo().getExpirationDate(), compassAccount.getCreditMoreInfo().getHolderName());
        } else if (type == CompassAccount.CompassAccountType.LOAN || type == CompassAccount.CompassAccountType.MORTGAGE || type == CompassAccount.CompassAccountType.LINE_OF_CREDIT) {
            // loan has only pay off button and routing number button is gone
            callPayOffButton.setVisibility(VISIBLE);
            callPayOffLabel.setVisibility(VISIBLE);
            callPayOffValue.setVisibility(VISIBLE);
            routingNumberButton.setVisibility(GONE);
            routingNumberLabel.setVisibility(GONE);
            rountingNumberValue.setVisibility(GONE);
            accountNumberButton.setVisibility(VISIBLE);
        } else if (type == CompassAccount.CompassAccountType.IRA || type == CompassAccount.CompassAccountType.CD) {
            accountNumberButton.setVisibility(GONE);
            routingNumberButton.setVisibility(GONE);
            routingNumberLabel.setVisibility(GONE);
            rountingNumberValue.setVisibility(GONE);
        }
    }

    /**
     * Does nothing when the card or its detail is null. Otherwise the formatted number and
     * expiration date come from the detail, and the holder name comes from the card itself.
     */
    public void setDebitCardData(DebitCard debitCard) {
        if (debitCard != null && debitCard.getDebitCardDetail() != null) {
            setupClickListeners();
            String number = debitCard.getDebitCardDetail().getCardNumber();
            accountNumberValue.setText(StringUtils.formatCardNumber(number));
            showCreditCardDetails(debitCard.getDebitCardDetail().getExpirationDate(),
                    debitCard.getHolderName());
        }
    }

    /**
     * Set the credit/debit card header item listener
     *
     * @param headerItemListener
     */
    public void setMoreInfoHeaderItemListener(final HeaderItemListener headerItemListener) {
        this.listener = headerItemListener;
    }
}
