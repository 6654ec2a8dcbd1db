/*
 * Inflates and fills a list row for a cashback account: its summary and, when the account is opted
 * in, an opt-in badge plus current and activated offer counts. Callers inflate a row with
 * inflateView and then call bindAccount on it, possibly again on a recycled row. getHolder caches
 * a SimpleCashbackItemViewHolder in the view's tag, so the view lookup runs only once per row.
 * hasViewHolder lets a caller check whether a recycled view already carries this holder type
 * before reusing it.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.whitelabel.SimpleCashBackAccount;

public class SimpleCashbackItem extends ViewUtils {

    /**
     * Returns false for null and for views tagged with another item's holder, so a row built by a
     * different item type is not reused here.
     */
    public static boolean hasViewHolder(View convertView) {
        return convertView != null && convertView.getTag() instanceof SimpleCashbackItemViewHolder;
    }

    /**
     * Reuses the holder stored in the tag, or binds a new one and stores it there; a view tagged
     * with any other object has that tag replaced.
     */
    private static SimpleCashbackItemViewHolder getHolder(View convertView) {
        SimpleCashbackItemViewHolder holder;
        if (convertView.getTag() instanceof SimpleCashbackItemViewHolder) {
            holder = (SimpleCashbackItemViewHolder) convertView.getTag();
        } else {
            holder = new SimpleCashbackItemViewHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }

    public static View inflateView(BaseActivity activity, ViewGroup parent) {
        return ViewUtils.inflateView(activity, parent, "SimpleCashbackItem", R.layout.item_simple_cashback);
    }

    public static void bindAccount(View convertView, final SimpleCashBackAccount account) {
        SimpleCashbackItemViewHolder holder = getHolder(convertView);

        String summary = account.getCompassAccount().getSummary();
        // When the account has no opt-in information object, the row is treated as not opted in.
        boolean optedIn = account.getCardlyticsInformation() != null ? account.getCardlyticsInformation().isAccountOptedIn() : false;

        // The summary is set and made visible on every bind, whatever the opt-in state.
        holder.accountSummaryTextView.setVisibility(View.VISIBLE);
        holder.accountSummaryTextView.setText(summary);


        // Each branch sets every view it touches because a recycled row may still carry the other
        // branch's state. For example, an opted-in row reused for an account that is not opted in
        // loses its badge text, white color and background, and its four offer views are hidden.
        if(optedIn){
            holder.optInTextView.setVisibility(View.VISIBLE);
            holder.optInTextView.setText(getText2(convertView, R.string.SIMPLE_CASHBACK_VIEW_OPT_IN));
            holder.optInTextView.setTextColor(Color.WHITE);
            holder.optInTextView.setBackground(ContextCompat.getDrawable(convertView.getContext(), R.drawable.shape_rounded_box_gm1));

            holder.currentOffersTextView.setVisibility(View.VISIBLE);
            holder.currentOffersNumberTextView.setVisibility(View.VISIBLE);
            holder.currentOffersTextView.setText(getText2(convertView, R.string.SIMPLE_CASHBACK_AND_WHITELABEL_VIEW_CURRENT_OFFERS));
            // String.valueOf turns the count into text, so setText does not take a numeric count
            // as a string resource id.
            holder.currentOffersNumberTextView.setText(String.valueOf(account.getNewOfferCount()));

            holder.activeOffersTextView.setVisibility(View.VISIBLE);
            holder.activeOffersNumberTextView.setVisibility(View.VISIBLE);
            holder.activeOffersTextView.setText(getText2(convertView, R.string.SIMPLE_CASHBACK_AND_WHITELABEL_VIEW_ACTIVATED_OFFERS));
            holder.activeOffersNumberTextView.setText(String.valueOf(account.getActiveOfferCount()));
        }else {
            // Here the opt-in view keeps its current visibility and is only cleared to empty text,
            // black color and no background.
            holder.optInTextView.setText("");
            holder.optInTextView.setTextColor(Color.BLACK);
            holder.optInTextView.setBackground(null);
            holder.currentOffersTextView.setVisibility(View.GONE);
            holder.activeOffersTextView.setVisibility(View.GONE);

            holder.activeOffersNumberTextView.setVisibility(View.GONE);
            holder.currentOffersNumberTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the six views of one row. ButterKnife.bind fills them in the constructor, and
     * bindAccount reads them.
     */
    static class SimpleCashbackItemViewHolder {
        @BindView(R.id.accountSummaryTextView) protected TextView accountSummaryTextView;
        @BindView(R.id.activeOffersTextView) protected CustomTextView activeOffersTextView;
        @BindView(R.id.activeOffersNumberTextView) protected TextView activeOffersNumberTextView;
        @BindView(R.id.currentOffersTextView) protected CustomTextView currentOffersTextView;
        @BindView(R.id.currentOffersNumberTextView) protected TextView currentOffersNumberTextView;
        @BindView(R.id.optInTextView) protected CustomTextView optInTextView;

        public SimpleCashbackItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
