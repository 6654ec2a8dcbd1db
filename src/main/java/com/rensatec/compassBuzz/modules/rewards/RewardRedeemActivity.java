/*
 * Shows the reward redemption screen for one purchase. On every resume it collects the purchase
 * amount, card last four digits, transaction date, description and notification id, either from
 * the launching intent or from the navigator's pending action. It then hands these values to a new
 * RedeemRewardFragment. Closing through the close menu item, back or any stop clears the
 * navigator's pending action and finishes the activity, so the screen never stays alive once it
 * leaves the foreground.
 */
package com.rensatec.compassBuzz.modules.rewards;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity;
import com.rensatec.compassBuzz.commons.menu.ActionBarMenuController;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class RewardRedeemActivity extends BaseActionBarActivity {

    ActionBarMenuController menuController;
    private String purchaseAmount;
    private String last4Digits;
    private String transactionDate;
    private String description;
    private String notificationId;

    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectRewardRedeemActivity(this);
    }

    /**
     * Shared exit path for close, back and stop; the pending action is reset before finish so the
     * fallback source read by readExtras is cleared together with the screen.
     */
    private void clearAndFinish() {
        navigator.resetPendingAction();
        finish();
    }

    @Override
    public void onItemSelected(IWantMenuItem item) {
        // Only the close icon is handled here; any other menu item is ignored.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()){
            super.onBackPressed();
            clearAndFinish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.overridePendingTransition(R.anim.slide_from_bottom_to_top, android.R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        readExtras(intent);
        // Extras are re-read and the fragment is replaced on every resume, so values changed on
        // the intent or pending action since the last resume are picked up.
        showFragment(RedeemRewardFragment.newRedeemInstance(notificationId, purchaseAmount, last4Digits, false, transactionDate, description));
    }

    @Override
    protected void onStop() {
        super.onStop();
        clearAndFinish();
    }

    private void readExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        // The "last4Digits" key alone picks the source: with no extras, or extras lacking that
        // key, all five values come from the pending action even if the other keys are present.
        if (bundle == null || bundle.getString("last4Digits") == null){
            this.purchaseAmount = valueOrZero(navigator.getPendingAction().getPurchaseAmount());
            this.last4Digits = valueOrZero(navigator.getPendingAction().getLastFourDigitsInvolvedAccount());
            this.transactionDate = valueOrZero(navigator.getPendingAction().getTransactionDate());
            this.description = valueOrZero(navigator.getPendingAction().getDescription());
            this.notificationId = valueOrZero(navigator.getPendingAction().getNotificationId());
        }else{
            this.purchaseAmount = valueOrZero(bundle.getString("purchaseAmount"));
            this.last4Digits = valueOrZero(bundle.getString("last4Digits"));
            this.transactionDate = valueOrZero(bundle.getString("transactionDate"));
            this.description = valueOrZero(bundle.getString("description"));
            this.notificationId = valueOrZero(bundle.getString("notificationId"));
        }
    }

    /**
     * Normalises missing values: null or "" becomes "0", while "12.50" passes through unchanged,
     * so the fragment never receives null or an empty string.
     */
    private String valueOrZero(String value){
        return value == null || value.isEmpty()? "0" : value;
    }
}
