/*
 * Shows the paperless-statements section of an account screen: bindAccount decides from the
 * account's type, flags and card status whether the header, the go-paperless switch and the info
 * message appear. A user tap on the switch is put back at once and reported to the
 * PaperlessListener, so the state it shows comes only from setSwitchState. Two flags work
 * together: handleToggleEvent swallows the single callback caused by setSwitchState, and loading
 * suppresses analytics until a bind has set up the switch.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.accounts.AccountTypeLabels;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;

public class MoreInfoPaperLessComponent extends LinearLayout {

    @BindView(R.id.headerTextView) protected TextView headerTextView;
    @BindView(R.id.statementLayout) protected LinearLayout statementLayout;
    @BindView(R.id.statementLayoutCC) protected LinearLayout statementLayoutCC;
    @BindView(R.id.goPaperlessLayout) protected LinearLayout goPaperlessLayout;
    @BindView(R.id.stopPaperStatementsSwitch) protected Switch goPaperlessSwitch;
    @BindView(R.id.otherChecksButton) protected CustomButton otherChecksButton;
    @BindView(R.id.directDepositChecking) protected CustomButton directDepositCheckingButton;
    @BindView(R.id.requestNewDebitCard) protected CustomButton requestNewDebitCard;
    @BindView(R.id.viewPdfStatementButton) protected CustomButton viewPdfStatementsListButton;
    @BindView(R.id.viewPdfStatementButtonCC) protected CustomButton viewPdfStatementsListButtonCC;
    @BindView(R.id.exampleStatementButton) protected LinearLayout exampleStatementButton;
    @BindView(R.id.exampleStatementPDFButton) protected RelativeLayout exampleStatementPDFLayout;
    @BindView(R.id.exampleStatementButtonCC) protected CustomButton exampleStatementButtonCC;
    @BindView(R.id.infoMessage) protected InfoMessage infoMessage;


    private PaperlessListener listener;
    /**
     * False only between setSwitchState changing the switch and the callback that change fires;
     * that callback resets it to true.
     */
    private boolean handleToggleEvent = true;
    /**
     * Starts true and is set false only after a bind that shows the switch; while true, toggles
     * send no analytics.
     */
    public boolean loading = true;

    public MoreInfoPaperLessComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View root = inflater.inflate(R.layout.component_more_info_gopaperless, this);
        ButterKnife.bind(this, root);

    }

    public interface PaperlessListener {

        void onPaperlessChanged();
    }

    /**
     * On a user toggle the switch returns to its previous state and the listener is told, so the
     * listener must be set before any tap. For example, turning the switch on from off shows it
     * off again, calls onPaperlessChanged, and, once loading is false, logs "toggle on" with a
     * category made from the account type code.
     */
    private void onGoPaperlessToggled(
            AnalyticsTracker analyticsTracker,
            AccountTypeLabels accountTypeLabels,
            CompassAccount compassAccount,
            CompoundButton buttonView,
            boolean isChecked
    ) {
        if (handleToggleEvent) {
            goPaperlessSwitch.setChecked(!isChecked);
            listener.onPaperlessChanged();
            if (!loading) {
                if (isChecked) {
                    analyticsTracker.trackInternalLink("stop paper st toggle on",
                            "manage " + accountTypeLabels.toCode(compassAccount.getAccountType()));
                } else {
                    analyticsTracker.trackInternalLink("stop paper st toggle off",
                            "manage " + accountTypeLabels.toCode(compassAccount.getAccountType()));
                }
            }
        } else {
            handleToggleEvent = true;
        }
    }

    public void bindAccount(CompassAccount compassAccount,
                            boolean showRequestNewDebitCard,
                            boolean showHeader,
                            AnalyticsTracker analyticsTracker,
                            AccountTypeLabels accountTypeLabels,
                            boolean requiresPaperStatement) {
        // The request-new-debit-card button is always hidden by this component.
        requestNewDebitCard.setVisibility(View.GONE);
        if (showHeader) {
            headerTextView.setVisibility(View.VISIBLE);
        } else {
            headerTextView.setVisibility(View.GONE);
        }
        // When paper statements are shown, the header is shown whatever showHeader says. The
        // listener is attached before setSwitchState, so the callback that call fires is the one
        // it swallows.
        if (compassAccount.isShowPaperStatement()) {
            headerTextView.setVisibility(View.VISIBLE);
            goPaperlessLayout.setVisibility(View.VISIBLE);
            goPaperlessSwitch.setOnCheckedChangeListener(
                    (buttonView, isChecked) ->
                            onGoPaperlessToggled(
                                    analyticsTracker,
                                    accountTypeLabels,
                                    compassAccount,
                                    buttonView,
                                    isChecked
                            )
            );
            setSwitchState(compassAccount.isGoPaperLessOn());
            // The switch can only be used when requiresPaperStatement is true.
            if (requiresPaperStatement) {
                goPaperlessSwitch.setEnabled(true);
            } else {
                goPaperlessSwitch.setEnabled(false);
            }
            loading = false;
            compassAccount.getAccountType();
        } else {
            headerTextView.setVisibility(View.GONE);

        }
        // The account-type checks run last and override the header and layout visibility set
        // above. A consumer type of "B" hides both, a blocked card hides only the header, and any
        // other credit card shows the header and the deposits info message.
        if (compassAccount.getAccountType() == CompassAccount.CompassAccountType.CREDIT_CARD) {
            // getCardStatus is compared unguarded, so credit-card accounts must supply a non-null
            // value; a null consumer type string is not "B".
            if ("B".equals(compassAccount.getAccConsumerTypeString())) {
                headerTextView.setVisibility(View.GONE);
                goPaperlessLayout.setVisibility(View.GONE);
            } else {
                if (!compassAccount.getCardStatus().equals("BLOCKED")) {
                    headerTextView.setVisibility(View.VISIBLE);
                    goPaperlessLayout.setVisibility(
                            compassAccount.isShowPaperStatement() ? View.VISIBLE : View.GONE);
                    infoMessage.setVisibility(View.VISIBLE);
                    infoMessage.setData(BuzzApplication.from(getContext()).getString(
                            R.string.TXT_GO_PAPERLESS_INFORMATION_MESSAGE_DEPOSITS));
                }else {
                    headerTextView.setVisibility(View.GONE);
                }

            }
        } else {
            // Overdraft accounts hide the whole section; every other non-credit type shows the
            // info message. Nothing in this method hides the info message, so it stays visible
            // across rebinds once shown.
            if (compassAccount.getAccountType() == CompassAccount.CompassAccountType.OVERDRAFT_PROTECTION) {
                headerTextView.setVisibility(View.GONE);
                goPaperlessLayout.setVisibility(View.GONE);
            }else {
                infoMessage.setVisibility(View.VISIBLE);
                infoMessage.setData(BuzzApplication.from(getContext()).getString(
                        R.string.TXT_GO_PAPERLESS_INFORMATION_MESSAGE_DEPOSITS));
            }
        }
    }

    public void setMoreInfoGoPaperLessItemListener(PaperlessListener listener) {
        this.listener = listener;
    }


    /**
     * Worked example: with the switch off, setSwitchState(true) sets the flag to false, and
     * setChecked fires a callback that only resets the flag. setSwitchState(false) on a switch
     * that is already off leaves the flag true, and no callback fires.
     */
    public void setSwitchState(boolean isChecked) {
        // A real state change fires the listener once; that event is skipped
        handleToggleEvent = goPaperlessSwitch.isChecked() == isChecked;
        goPaperlessSwitch.setChecked(isChecked);
    }
}
