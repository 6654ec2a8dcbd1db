/*
 * Inflates and fills a row showing a rewards account's summary, its points and their dollar value.
 * create inflates the layout. bind reuses the view holder stored in the view's tag, or builds and
 * stores one the first time, so recycled rows skip the view lookup. The number texts are formatted
 * with the device locale.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.whitelabel.RewardsBalanceAccount;

import java.util.Locale;

public class RewardsBalanceItem extends ViewUtils {
    /**
     * This returns true only for a view whose tag already holds this item's holder, which bind
     * places there.
     */
    public static boolean isViewHolder(View view) {
        return view != null && view.getTag() instanceof RewardsBalanceItemViewHolder;
    }

    /**
     * The holder is cached in the view's tag, so any earlier tag on the view is replaced on the
     * first bind.
     */
    private static RewardsBalanceItemViewHolder getOrCreateViewHolder(final View view) {
        RewardsBalanceItemViewHolder viewHolder;
        if (view.getTag() instanceof RewardsBalanceItemViewHolder) {
            viewHolder = (RewardsBalanceItemViewHolder) view.getTag();
        } else {
            viewHolder = new RewardsBalanceItemViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    public static View create(BaseActivity baseActivity, ViewGroup parent) {
        return inflateView(baseActivity, parent, "RewardsBalanceItem", R.layout.item_rewards_balance);
    }

    public static void bind(View view, RewardsBalanceAccount rewardsBalanceAccount) {
        final RewardsBalanceItemViewHolder viewHolder = getOrCreateViewHolder(view);
        // The summary is made visible on every bind, whatever visibility a reused view had.
        viewHolder.accountSummaryTextView.setVisibility(View.VISIBLE);
        viewHolder.accountSummaryTextView.setText(rewardsBalanceAccount.getAccountSummary());
        // If points are null, the points and dollar texts are cleared, so a recycled view does
        // not show the previous account's values.
        if (rewardsBalanceAccount.getPointsAvailable() != null) {
            // Points are rounded to whole numbers with grouping: 12345.6 becomes "12,346 pts" in a
            // locale using comma grouping. The dollar amount keeps two decimals, so 1234.5 becomes
            // "$1,234.50".
            viewHolder.rewardsPointsValue.setText(String.format(Locale.getDefault(), "%,.0f pts", rewardsBalanceAccount.getPointsAvailable().doubleValue()));
            viewHolder.rewardsDollarValue.setText(String.format(Locale.getDefault(), "$%,.2f", rewardsBalanceAccount.getDollarAmount()));
        } else {
            viewHolder.rewardsPointsValue.setText("");
            viewHolder.rewardsDollarValue.setText("");
        }
    }

    static class RewardsBalanceItemViewHolder {
        @BindView(R.id.accountSummaryTextView)
        protected TextView accountSummaryTextView;

        @BindView(R.id.rewardsPointsValue)
        protected CustomTextView rewardsPointsValue;

        @BindView(R.id.rewardsDollarValue)
        protected CustomTextView rewardsDollarValue;

        private RewardsBalanceItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
