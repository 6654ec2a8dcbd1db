/*
 * Builds and fills the total-rewards header row. createView inflates the row layout through
 * ViewUtils, and bindTotalAmount writes a formatted dollar amount into it. The holder is cached in
 * the row view's tag, so a recycled row reuses its bound views and only a fresh row is bound
 * again. hasViewHolder lets callers check that a view already carries such a holder, and it
 * returns false for a null view.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

import java.util.Locale;

public class TotalRewardsHeaderItem {

    public static boolean hasViewHolder(View view) {
        return view != null && view.getTag() instanceof TotalRewardsViewHolder;
    }

    /**
     * Returns the holder stored in the tag, or binds a new one and stores it in the tag, so later
     * calls on the same view skip the lookup.
     */
    private static TotalRewardsViewHolder getOrCreateHolder(View convertView) {
        TotalRewardsViewHolder holder;
        if (convertView.getTag() instanceof TotalRewardsViewHolder) {
            holder = (TotalRewardsViewHolder) convertView.getTag();
        } else {
            holder = new TotalRewardsViewHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }


    public static View createView(BaseActivity activity, ViewGroup parent) {
        return ViewUtils.inflateView(activity, parent, "TotalRewardsHeaderItem", R.layout.item_simple_cashback_total_rewards_header);
    }

    public static void bindTotalAmount(View convertView, String amount) {
        TotalRewardsViewHolder holder = getOrCreateHolder(convertView);
        // The amount string must parse as a double, so a null or non-numeric value throws. With an
        // en-US default locale, "1234.5" shows as $1,234.50.
        double amout = Double.parseDouble(amount);
        holder.totalRewardAmount.setText(String.format(Locale.getDefault(), "$%,.2f", amout));
    }

    static class TotalRewardsViewHolder {

        @BindView(R.id.totalRewardTitle)
        protected CustomTextView totalRewardTitle;

        @BindView(R.id.totalRewardAmount)
        protected DecimalTextView totalRewardAmount;


        TotalRewardsViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }

    }
}
