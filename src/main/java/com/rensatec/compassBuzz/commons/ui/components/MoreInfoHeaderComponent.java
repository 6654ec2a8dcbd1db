/*
 * Shows the header of an account detail screen and reacts to taps on it. The constructor inflates
 * a layout into this LinearLayout and binds its child views. bindAccount, or setDebitCardData for
 * a DebitCard, then fills those views and picks which rows are visible from the account type. Taps
 * go through private handlers that log an analytics event and then copy a shown value to the
 * clipboard, switch the nickname row into edit mode, or pass the event to MoreInfoHeaderListener.
 * Set the listener through setMoreInfoHeaderItemListener before the user can tap call pay-off or
 * press Done, because those handlers call it directly. isDebitCard, set by setDebitCardData,
 * changes how setNicknameEditMode leaves edit mode.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.accounts.AccountTypeLabels;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.core.fonts.FontLoader;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

/**
 * This class represents the header of more info screens.
 */

public class MoreInfoHeaderComponent extends LinearLayout {

    /**
     * Visible only in edit mode. When the user presses Done, onNicknameEditorAction reads this
     * field's text as the new nickname.
     */
    @BindView(R.id.changeNameEditText) protected CustomEditText changeNameEditText;

    /**
     * Shows the saved nickname, or for a debit card the card nickname formatted by
     * formatCardNumber. It is hidden while editing.
     */
    @BindView(R.id.nicknameValue) protected CustomTextView nicknameValue;

    /**
     * Tapping it enters edit mode. It is hidden during editing and after a debit card leaves edit
     * mode.
     */
    @BindView(R.id.changeNameButton) protected ImageButton changeNameButton;

    /**
     * Copies the account number row. showDebitCardDetails hides it for cards.
     */
    @BindView(R.id.accountNumberButton) protected ImageButton accountNumberButton;

    @BindView(R.id.accountNumberLabel) protected CustomTextView accountNumberLabel;

    /**
     * onCopyAccountNumber copies whatever text this row shows when tapped.
     */
    @BindView(R.id.accountNumberValue) protected CustomTextView accountNumberValue;

    /**
     * Copies the routing number. It is hidden for cards, loans, mortgages, lines of credit, IRAs
     * and CDs.
     */
    @BindView(R.id.routingNumberButton) protected ImageButton routingNumberButton;

    @BindView(R.id.routingNumberLabel) protected CustomTextView routingNumberLabel;

    /**
     * Bound to R.id.routingNumberValue. onCopyRoutingNumber copies its text when tapped.
     */
    @BindView(R.id.routingNumberValue) protected CustomTextView rountingNumberValue;

    /**
     * This class makes the pay-off row visible only for LOAN and LINE_OF_CREDIT accounts.
     */
    @BindView(R.id.callPayOffButton) protected ImageButton callPayOffButton;

    /**
     * Its text is passed to onCallPayOff as the second argument.
     */
    @BindView(R.id.callPayOffLabel) protected CustomTextView callPayOffLabel;

    @BindView(R.id.callPayOffValue) protected CustomTextView callPayOffValue;

    /**
     * This row and the three fields below are made visible only by showDebitCardDetails.
     */
    @BindView(R.id.expirationDateLabel) protected CustomTextView expirationDateLabel;

    @BindView(R.id.expirationDateValue) protected CustomTextView expirationDateValue;

    @BindView(R.id.holderNameLabel) protected CustomTextView holderNameLabel;

    @BindView(R.id.holderNameValue) protected CustomTextView holderNameValue;

    /**
     * Receives nickname changes and pay-off call requests. It is set only through
     * setMoreInfoHeaderItemListener.
     */
    private MoreInfoHeaderComponent.MoreInfoHeaderListener listener;

    /**
     * Set to true by setDebitCardData and not reset anywhere in this class. While true, leaving
     * edit mode hides both edit controls instead of restoring the nickname row.
     */
    private boolean isDebitCard = false;

    /**
     * Registered on the clipboard by copyToClipboard before each copy.
     */
    private ClipboardManager.OnPrimaryClipChangedListener clipChangeListener;

    /**
     * Constructs a new Component from the given context and attribute set.
     * @param context The given context.
     * @param attrs A given set of attributes.
     */
    public MoreInfoHeaderComponent(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so the inflated layout attaches to a fully built LinearLayout.
        this.initView(context);
    }

    private void initView(final Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's views as children of this component.
        final View view = inflater.inflate(R.layout.component_more_info_header, this);
        // Fills every @BindView field through MoreInfoHeaderComponent_ViewBinding. A missing id
        // fails here, not later.
        ButterKnife.bind(this, view);
    }

    /**
     * Logs "edit nickname icon" under "manage " plus the account type code, then opens the
     * nickname editor.
     */
    private void onNicknameEditClick(final AnalyticsTracker analyticsTracker, final AccountTypeLabels accountTypeLabels,
                                     final CompassAccount account, final View v) {
        if (this.nicknameValue != null) {
            // ANALYTICS EVENT
            analyticsTracker.trackInternalLink("edit nickname icon", "manage " +
                    accountTypeLabels.toCode(account.getAccountType()));
            this.setNicknameEditMode(account, true);

        }
    }

    /**
     * Copies the text the account row currently shows, labelled with the ACCOUNT_NUMBER string.
     * For a credit card this is the number already formatted by bindAccount.
     */
    private void onCopyAccountNumber(final AnalyticsTracker analyticsTracker, final AccountTypeLabels accountTypeLabels,
                                     final CompassAccount account, final BuzzApplication buzzApplication,
                                     final View view) {
        if (this.accountNumberValue != null) {
            // ANALYTICS EVENT
            analyticsTracker.trackInternalLink("copy acct number icon", "manage " +
                    accountTypeLabels.toCode(account.getAccountType()));
            final String accountNumber = this.accountNumberValue.getText().toString();
            this.copyToClipboard(buzzApplication.getString(R.string.ACCOUNT_NUMBER), accountNumber);
        }
    }

    /**
     * Same as onCopyAccountNumber, but for the routing row, labelled with the ROUTING_NUMBER
     * string.
     */
    private void onCopyRoutingNumber(final AnalyticsTracker analyticsTracker, final AccountTypeLabels accountTypeLabels,
                                     final CompassAccount account, final BuzzApplication buzzApplication,
                                     final View view) {
        if (this.rountingNumberValue != null) {
            // ANALYTICS EVENT
            analyticsTracker.trackInternalLink("copy routing number icon", "manage " +
                    accountTypeLabels.toCode(account.getAccountType()));
            final String routingNumber = this.rountingNumberValue.getText().toString();
            this.copyToClipboard(buzzApplication.getString(R.string.ROUTING_NUMBER), routingNumber);
        }
    }

    /**
     * Reads the label and the number when the user taps, so it passes whatever text the layout or
     * bindAccount left there. The phone number is the first argument and the label the second.
     */
    private void onCallPayOffClick(final View v) {
        final String type = this.callPayOffLabel.getText().toString();
        final String phoneNumber = this.callPayOffValue.getText().toString();
        this.listener.onCallPayOff(phoneNumber, type);
    }

    /**
     * Acts only on IME_ACTION_DONE. Empty text shows INVALID_NICKNAME_ERROR, and text equal to
     * getMoreInfoNickname is ignored. For example, current "Savings" with "Savings" typed does
     * nothing, while "Trip" calls onNicknameChanged(account, "Trip"). The result is false in every
     * case, so the editor's own Done handling still runs. This method does not leave edit mode
     * itself.
     */
    private boolean onNicknameEditorAction(final CompassAccount account,
                                           final BuzzApplication buzzApplication,
                                           final TextView v, final int actionId, final KeyEvent event) {

        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            final String currentName = account.getMoreInfoNickname();
            final String nicknameEdited = this.changeNameEditText.getText().toString();

            if (StringUtils.isEmpty(nicknameEdited)) {
                BuzzApplication.from(this.getContext()).getActivityStack()
                        .showError(buzzApplication.getString(R.string.INVALID_NICKNAME_ERROR));
            } else if (!nicknameEdited.equals(currentName)) {
                this.listener.onNicknameChanged(account, nicknameEdited);
            }
        }

        return handled;
    }

    /**
     * Switches the rows to a card layout: the account row is relabelled as the card number, the
     * account copy button and the routing row are hidden, and the expiration and holder rows are
     * shown. bindAccount calls it for credit cards and setDebitCardData for debit cards.
     */
    private void showDebitCardDetails(final String expirationDate, final String holderName) {
        final Application application = BuzzApplication.from(this.getContext());

        this.accountNumberLabel.setText(application.getString(R.string.DEBIT_CARD_DETAILS_CARD_NUMBER));

        this.accountNumberButton.setVisibility(GONE);
        this.routingNumberButton.setVisibility(GONE);
        this.routingNumberLabel.setVisibility(GONE);
        this.rountingNumberValue.setVisibility(GONE);

        this.expirationDateLabel.setVisibility(VISIBLE);
        this.expirationDateValue.setVisibility(VISIBLE);
        this.holderNameLabel.setVisibility(VISIBLE);
        this.holderNameValue.setVisibility(VISIBLE);

        // A null value leaves that row's previous text and style unchanged, although the row is
        // still made visible.
        if (expirationDate != null) {
            this.expirationDateValue.setText(expirationDate);
            this.expirationDateValue.setTextStyle(FontLoader.FontStyle.BOLD);
        }

        if (holderName != null) {
            this.holderNameValue.setText(holderName);
            this.holderNameValue.setTextStyle(FontLoader.FontStyle.BOLD);
        }
    }

    /**
     * Allows the component to copy a text to clipboard.
     *
     * @param label Label to identify the data to copy.
     * @param text Text to be copied.
     */
    public void copyToClipboard(final String label, final String text) {
        // Does nothing for empty text or the literal "--".
        if (!StringUtils.isEmpty(text) && !text.equals("--")) {
            final BuzzApplication buzzApplication = BuzzApplication.from(this.getContext());
            // Takes the clipboard service from the activity the application reports as current.
            final ClipboardManager clipboard = (ClipboardManager) buzzApplication.getCurrentActivity()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // Added before setPrimaryClip so the listener is notified of this copy.
            clipboard.addPrimaryClipChangedListener(this.clipChangeListener);
            final ClipData clip = ClipData.newPlainText(label, text);
            // The copied text is also stored on the bootstrapper.
            buzzApplication.getBootstrapper().setClipboardText(text);
            clipboard.setPrimaryClip(clip);
            // The label is inserted into the copied format string, so the confirmation names what
            // was copied.
            buzzApplication.getActivityStack().showMessage(String.format(buzzApplication.getString(R.string.copied),
                    label));
        }
    }

    /**
     * Allows the component to show edit mode.
     *
     * @param account Account currently shown.
     * @param editMode Current mode of the component - Edit/Normal.
     */
    public void setNicknameEditMode(final CompassAccount account, final boolean editMode) {
        // If we are in edit state set the edit name, request focus and enable
        // keyboard.
        if (editMode) {
            // Hides the nickname row and shows the field filled with the saved nickname.
            this.nicknameValue.setVisibility(GONE);
            this.changeNameButton.setVisibility(GONE);
            this.changeNameEditText.setVisibility(VISIBLE);
            this.changeNameEditText.setText(account.getMoreInfoNickname());
            this.changeNameEditText.requestFocus();
            // Places the cursor at the end with nothing selected. For example, "Checking" has
            // length 8, so the selection becomes 8 to 8.
            this.changeNameEditText.setSelection(account.getMoreInfoNickname().length(),
                    account.getMoreInfoNickname().length());
            BuzzApplication.from(this.getContext()).getConfigReader().showKeyboard();
        } else {
            // If we dismiss the edit state we show the saved nickname.
            if (this.isDebitCard) {
                // A debit card hides both edit controls and leaves nicknameValue as
                // setDebitCardData set it. This branch does not hide the keyboard.
                this.changeNameButton.setVisibility(GONE);
                this.changeNameButton.setClickable(false);
                this.changeNameEditText.setVisibility(GONE);
            } else {
                // Restores the saved nickname and returns focus to it, away from the field.
                BuzzApplication.from(this.getContext()).getConfigReader().hideKeyboard();
                this.nicknameValue.setText(account.getMoreInfoNickname());
                this.nicknameValue.setVisibility(VISIBLE);
                this.changeNameButton.setVisibility(VISIBLE);
                this.changeNameEditText.setVisibility(GONE);
                this.nicknameValue.requestFocus();
            }
        }
    }

    /**
     * Fills the header from account and wires the buttons. It first leaves edit mode and enters it
     * again only when showEditModeAutomatically is true. The nickname, routing and account texts
     * are set after that, and changeNameButton is made visible afterwards, so the button ends up
     * visible in both modes. With a null account, only the two listeners at the end are attached.
     */
    public void bindAccount(final CompassAccount account,
                            final boolean showEditModeAutomatically,
                            final AnalyticsTracker analyticsTracker,
                            final AccountTypeLabels accountTypeLabels) {
        final BuzzApplication buzzApplication = BuzzApplication.from(this.getContext());

        if (account != null) {
            // These two values are the raw account and routing numbers. The credit card branch
            // reformats the account number.
            final String numberFromRouting = account.geNumberFromRouting();
            final String routingFromRouting = account.getRoutingFromRouting();

            this.setNicknameEditMode(account, false);

            if (showEditModeAutomatically) {
                if (this.nicknameValue != null) {
                    // If the nicknameValue isn't null and showEditModeAutomatically is true, put
                    // the initialization in Edit Mode to send the user type a new nick directly.
                    this.changeNameButton.setVisibility(GONE);
                    this.setNicknameEditMode(account, true);
                }
            }

            this.nicknameValue.setText(account.getMoreInfoNickname());
            this.rountingNumberValue.setText(routingFromRouting);
            this.accountNumberValue.setText(numberFromRouting);

            this.changeNameButton.setVisibility(VISIBLE);
            this.changeNameButton.setOnClickListener(v -> this.onNicknameEditClick(analyticsTracker,
                                                accountTypeLabels, account, v));
            // All three copy and edit buttons start visible. The type branches below hide some of
            // them, and account types not listed keep all three.
            this.accountNumberButton.setVisibility(VISIBLE);
            this.accountNumberButton.setOnClickListener(v -> this.onCopyAccountNumber(analyticsTracker,
                    accountTypeLabels, account, buzzApplication, v));
            this.routingNumberButton.setVisibility(VISIBLE);
            this.routingNumberButton.setOnClickListener(v -> this.onCopyRoutingNumber(analyticsTracker,
                    accountTypeLabels, account, buzzApplication, v));

            final CompassAccount.CompassAccountType accountType = account.getAccountType();

            // A credit card without getCreditMoreInfo gets none of this branch and keeps the bank
            // account layout.
            if (accountType == CompassAccount.CompassAccountType.CREDIT_CARD && account
                    .getCreditMoreInfo() != null) {

                this.nicknameValue.setTextStyle(FontLoader.FontStyle.BOLD);
                this.accountNumberValue.setText(StringUtils.formatCardNumber(numberFromRouting));
                this.accountNumberValue.setTextStyle(FontLoader.FontStyle.BOLD);

                // Credit cards reuse the debit card layout, which hides the account copy button
                // made visible above.
                this.showDebitCardDetails(account.getCreditMoreInfo().getExpirationDate(),
                        account.getCreditMoreInfo().getHolderName());

            } else if (accountType == CompassAccount.CompassAccountType.LOAN ||
                    accountType == CompassAccount.CompassAccountType.MORTGAGE ||
                    accountType == CompassAccount.CompassAccountType.LINE_OF_CREDIT) {

                // Mortgages share the hidden routing row but not the pay-off row. No branch hides
                // the pay-off row, so for other types it keeps the layout's visibility.
                if (accountType != CompassAccount.CompassAccountType.MORTGAGE) {
                    this.callPayOffButton.setVisibility(VISIBLE);
                    this.callPayOffLabel.setVisibility(VISIBLE);
                    this.callPayOffValue.setVisibility(VISIBLE);
                }
                this.routingNumberButton.setVisibility(GONE);
                this.routingNumberLabel.setVisibility(GONE);
                this.rountingNumberValue.setVisibility(GONE);
                this.accountNumberButton.setVisibility(VISIBLE);
            } else if (accountType == CompassAccount.CompassAccountType.IRA || accountType ==
                    CompassAccount.CompassAccountType.CD) {
                // IRAs and CDs keep only the account number copy.
                this.accountNumberButton.setVisibility(VISIBLE);
                this.routingNumberButton.setVisibility(GONE);
                this.routingNumberLabel.setVisibility(GONE);
                this.rountingNumberValue.setVisibility(GONE);
            }
        }
        // Attached whether or not account is null. The editor action lambda captures the same
        // account given to this call.
        this.callPayOffButton.setOnClickListener(v -> this.onCallPayOffClick(v));
        this.changeNameEditText.setOnEditorActionListener((v,actionId,event) -> this.onNicknameEditorAction(account,
                buzzApplication,v,actionId,event));
    }

    /**
     * @param clipListener listener of clipboard
     */
    public void setClipBoardListener(final ClipboardManager.OnPrimaryClipChangedListener
                                             clipListener) {
        // Stores the listener that copyToClipboard registers on each copy.
        this.clipChangeListener = clipListener;
    }

    /**
     * Allows the component to create a DebitCard account to populate the header.
     *
     * @param debitCard The account to populate the header.
     */
    public void setDebitCardData(final DebitCard debitCard) {
        // A null card changes nothing, including isDebitCard.
        if (debitCard != null) {
            this.isDebitCard = true;
            // The nickname is formatted as a card number and shown bold in the b1 color.
            this.nicknameValue.setText(StringUtils.formatCardNumber(
                    debitCard.getNickname()));
            this.nicknameValue.setTextColor(ContextCompat.getColor(this.getContext(),
                    R.color.b1));
            this.nicknameValue.setTextStyle(FontLoader.FontStyle.BOLD);
            // Without detail data only the nickname row is filled, and the card rows keep their
            // earlier state.
            if (debitCard.getDebitCardDetail() != null) {
                final String cardNumber = debitCard.getDebitCardDetail().getCardNumber();
                this.accountNumberValue.setText(StringUtils.formatCardNumber(cardNumber));
                this.accountNumberValue.setTextStyle(FontLoader.FontStyle.BOLD);

                // The expiration date comes from the detail object, but the holder name comes from
                // the card itself.
                this.showDebitCardDetails(debitCard.getDebitCardDetail().getExpirationDate(), debitCard.getHolderName());
            }
        }
    }

    /**
     * Allows the component to add the implementation of the component's listener.
     * @param listener Implementation of component's listener.
     */
    public void setMoreInfoHeaderItemListener(final MoreInfoHeaderComponent.MoreInfoHeaderListener
                                                      listener) {
        // The listener receives nickname changes and pay-off call requests.
        this.listener = listener;
    }

    /**
     * Component's listener.
     */
    public interface MoreInfoHeaderListener {

        /**
         * Allows the listener to use the nicknameChanged event.
         * @param accountEdited Account to be edited.
         * @param nicknameEdited The new nickname.
         */
        void onNicknameChanged(final CompassAccount accountEdited, final String nicknameEdited);

        /**
         * Allows the listener to use the onCallPayOff event.
         * @param phoneNumber Phone number to make the call.
         * @param commerce Label shown next to the pay-off phone number.
         */
        void onCallPayOff(final String phoneNumber, final String commerce);
    }

}
