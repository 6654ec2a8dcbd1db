/*
 * Controls the side navigation menu's buttons inside a view passed in from outside. The
 * constructor binds the fields to that view rather than to this layout's own children, and gives
 * the right-hand text view of three buttons a badge id. refreshMenuItems then hides most section
 * buttons and shows, labels and re-ids each one whose entry in the application's navigation menu
 * has availability EntitlementState.NULL. The badge setters pass counts to the buttons'
 * setRightText together with a badge id.
 */
package com.rensatec.compassBuzz.commons.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.InternalConstants.EntitlementState;
import com.rensatec.compassBuzz.commons.ui.widget.CheckableButton;
import com.rensatec.compassBuzz.commons.ui.widget.CheckableButton2;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.model.menu.MainMenu;

import java.util.List;

public class SlidingMenuView extends LinearLayout {
    @BindView(R.id.bbvaLogoImageView)
    protected ImageView bbvaCompassLogo;
    @BindView(R.id.accountsButton)
    protected CheckableButton accountsButton;
    @BindView(R.id.depositsButton)
    protected CheckableButton depositsButton;
    @BindView(R.id.transfersButton)
    protected CheckableButton transfersButton;
    @BindView(R.id.approvalsButton)
    protected CheckableButton2 approvalsButton;
    @BindView(R.id.billPaymentsButton)
    protected CheckableButton2 billPaymentsButton;
    @BindView(R.id.alertsButton)
    protected CheckableButton alertsButton;
    @BindView(R.id.rewardsButton)
    protected CheckableButton rewardsButton;
    @BindView(R.id.settingsButton)
    protected CheckableButton settingsButton;
    @BindView(R.id.findUsButton)
    protected CheckableButton findUsButton;
    @BindView(R.id.sbSignOutCell)
    protected CustomButton logoutButton;
    @BindView(R.id.rateTheAppButton)
    protected CustomButton rateTheAppButton;
    @BindView(R.id.sbFeedbackCell)
    protected CheckableButton feedBackButton;
    @BindView(R.id.sbAssistanceCenterCell)
    protected CheckableButton2 assistanceCenterButton;
    @BindView(R.id.sbAppLegalCell)
    protected CheckableButton appLegalButton;
    @BindView(R.id.sbInsights)
    protected CheckableButton2 sbInsights;
    @BindView(R.id.sbMxPulse)
    protected CheckableButton2 mxPulseButton;


    /**
     * The activity serves only as the context for this LinearLayout; the buttons live in the
     * passed view.
     */
    public SlidingMenuView(View view, BaseActivity activity) {
        super(activity);

        ButterKnife.bind(this, view);

        // The renaming happens once here, before any badge setter can look the text view up by its
        // badge id.
        setBadgeId(approvalsButton, R.id.approveBadgeIcon);
        setBadgeId(billPaymentsButton, R.id.billPayBadgeIcon);
        setBadgeId(assistanceCenterButton, R.id.secureMessageBadgeIcon);
    }

    private void setBadgeId(CheckableButton2 checkableButton, int id) {
        // Only the first descendant with the rightTextView id is renamed; a button without one
        // keeps its ids unchanged.
        View rightView = checkableButton.findViewById(R.id.rightTextView);
        if (rightView != null) {
            rightView.setId(id);
        }
    }

    public void refreshMenuItems() {
        // A null list leaves every button as it was; otherwise twelve buttons are reset to hidden
        // before the entries decide which ones to show.
        List<MainMenu> menuItems =
                BuzzApplication.from(getContext()).getNavigationMenu().getMenuItems();
        if (menuItems != null) {
            accountsButton.setVisibility(GONE);
            depositsButton.setVisibility(GONE);
            approvalsButton.setVisibility(GONE);
            alertsButton.setVisibility(GONE);
            transfersButton.setVisibility(GONE);
            billPaymentsButton.setVisibility(GONE);
            settingsButton.setVisibility(GONE);
            assistanceCenterButton.setVisibility(GONE);
            findUsButton.setVisibility(GONE);
            appLegalButton.setVisibility(GONE);
            rewardsButton.setVisibility(GONE);
            sbInsights.setVisibility(GONE);

            // Only the eleven types handled below can show a button again; logoutButton,
            // rateTheAppButton, feedBackButton, mxPulseButton and the logo are never touched here,
            // and other types fall to default.
            for (int i = 0; i < menuItems.size(); i++) {
                MainMenu menu = menuItems.get(i);
                // Null entries are skipped, but an entry whose link type is null would still throw
                // when switched on.
                if (menu != null) {
                    switch (menu.getLinkItemType()) {
                        case STATEMENTS_ACCOUNTS:
                            // A button is shown only when availability equals
                            // EntitlementState.NULL; any other state leaves it hidden from the
                            // reset above. If a type appears twice, the last matching entry's
                            // label wins.
                            if (EntitlementState.NULL == menu.getAvailability()) {
                                accountsButton.setVisibility(VISIBLE);
                                accountsButton.setText(menu.getLabel());
                                // The button's id is replaced by the cell id, so after a refresh
                                // it is no longer found by its original bound id; the field keeps
                                // its reference.
                                accountsButton.setId(R.id.sbAccountsCell);
                            }
                            break;
                        case DEPOSIT_SUMMARY:
                            if (EntitlementState.NULL == menu.getAvailability()) {
                                depositsButton.setVisibility(VISIBLE);
                                depositsButton.setText(menu.getLabel());
                                depositsButton.setId(R.id.sbDepositChecksCell);
                            }
                            break;
                        case APPROVALS:
                            if (EntitlementState.NULL == menu.getAvailability()) {
                                approvalsButton.setVisibility(VISIBLE);
                                approvalsButton.setText(menu.getLabel());
                                approvalsButton.setId(R.id.sbApproveTransactionsCell);
                            }
                            break;
                        case ALERTS:
                            if (EntitlementState.NULL == menu.getAvailability()) {
                                alertsButton.setVisibility(VISIBLE);
                                alertsButton.setText(menu.getLabel());
                                alertsButton.setId(R.id.sbAlertsCell);
                            }
                            break;
                        case PAYMENT_TRANSFERS:
                            if (EntitlementState.NULL == menu.getAvailability()) {
                                transfersButton.setVisibility(VISIBLE);
                                transfersButton.setText(menu.getLabel());
                                transfersButton.setId(R.id.sbPaymentsAndTransfersCell);
                            }
                            break;
                        case BILL_PAY:
                            if (EntitlementState.NULL == menu.getAvailability()) {
                                billPaymentsButton.setVisibility(VISIBLE);
                                billPaymentsButton.setText(menu.getLabel());
                                billPaymentsButton.setId(R.id.sbBillPayCell);
                            }
                            break;
                        case REWARDS_CENTER:
                            if (EntitlementState.NULL == menu.getAvailability()) {
                                // Rewards keeps its existing text; no label from the entry is
                                // applied.
                                rewardsButton.setVisibility(VISIBLE);
                                rewardsButton.setId(R.id.sbRewardsCenterCell);
                            }
                            break;
                        case SETTINGS:
                            if (EntitlementState.NULL == menu.getAvailability()) {
                                settingsButton.setVisibility(VISIBLE);
                                settingsButton.setText(menu.getLabel());
                                settingsButton.setId(R.id.sbSettingsCell);
                            }
                            break;
                        case FIND_US:
                            if (EntitlementState.NULL == menu.getAvailability()) {
                                findUsButton.setVisibility(VISIBLE);
                                findUsButton.setText(menu.getLabel());
                                findUsButton.setId(R.id.sbFindUsCell);
                            }
                            break;
                        case APP_LEGAL:
                            if (EntitlementState.NULL == menu.getAvailability()) {
                                appLegalButton.setVisibility(VISIBLE);
                                appLegalButton.setText(menu.getLabel());
                                // Here the new id equals the bound id, so the button stays
                                // findable by it; the same holds for sbInsights below.
                                appLegalButton.setId(R.id.sbAppLegalCell);
                            }
                            break;
                        case INSIGHTS:
                            if (EntitlementState.NULL == menu.getAvailability()) {
                                sbInsights.setVisibility(VISIBLE);
                                sbInsights.setText(menu.getLabel());
                                sbInsights.setId(R.id.sbInsights);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    public void setApprovalsBadgeCount(int iconIdBadge) {
        // Each badge setter passes its count and a badge id to the matching button's setRightText.
        approvalsButton.setRightText(iconIdBadge, R.id.approveTransactionsBadgeIcon);
    }

    public void setBillPaymentsBadgeCount(int iconIdBadge) {
        billPaymentsButton.setRightText(iconIdBadge, R.id.billPayBadgeIcon);
    }

    public void setMxPulseBadgeCount(int iconIdBadge) {
        // The mxPulse count goes to the sbInsights button, not to mxPulseButton.
        sbInsights.setRightText(iconIdBadge, R.id.mxPulseNotificationsBadgeIcon);
    }

    public void setSecureMessageBadgeCount(int secureMessageBadgeCount) {
        assistanceCenterButton.setRightText(secureMessageBadgeCount, R.id.secureMessageBadgeIcon);
    }

    /**
     * Exposes the bound logo view so callers can change it directly.
     */
    public ImageView getBbvaCompassLogo() {
        return bbvaCompassLogo;
    }
}
