/*
 * Builds the title and description text for a balance transfer offer row and binds them into a
 * recycled list view. getPromoTitle and getOfferDescription each choose a string resource by the
 * offer's fee option and fill it with fields that carry a percent or dollar sign. bindOffer then
 * colours part of each text with the bm5 colour and wires the request button. When no offer is
 * passed, bindOffer shows the summary layout with the number of offers instead. Each path sets
 * only its own layout to VISIBLE.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.balance_account.BalanceTransferOffer;

public class BalanceTransferOfferItem extends ViewUtils {

    //Format title of the offer
    public static String getPromoTitle(BalanceTransferOffer btDetail, Context context) {
        String result = "";
        String promoApr = btDetail.getPromoApr();
        String promoTerm = btDetail.getPromoTerm();
        String fee = btDetail.getFeeRate() + "%";
        String maxTransferAmount = "$" + btDetail.getMaxFee();

        switch (btDetail.getFeeOption()) {
            case "NO_FEE":
                result = String.format(context.getString(R.string.NO_FEE_TITLE_OFFER), promoApr, promoTerm);
                break;
            case "NO_FEE_CAP":
                result = String.format(context.getString(R.string.NO_FEE_CAP_TITLE_OFFER), promoApr, promoTerm, fee);
                break;
            case "WITH_FEE_CAP":
                result = String.format(context.getString(R.string.WITH_FEE_CAP_TITLE_OFFER), promoApr, promoTerm, fee, maxTransferAmount);
                break;
        }

        return result.replace(" APR", "% APR");
    }

    //Format the description of the offer
    public static String getOfferDescription(BalanceTransferOffer btDetail, Context context) {
        String result = "";
        String promoApr = btDetail.getPromoApr() + "%";
        String promoTerm = btDetail.getPromoTerm();
        String regularApr = btDetail.getGoToApr() + "%";
        String fee = btDetail.getFeeRate() + "%";
        String minTransferAmount = "$" + btDetail.getMinTransferAmount();
        String maxTransferAmount = "$" + btDetail.getMaxFee();

        switch (btDetail.getFeeOption()) {
            case "NO_FEE":
                result = String.format(context.getString(R.string.NO_FEE_DESCRIPTION_OFFER), regularApr);
                break;
            case "NO_FEE_CAP":
                result = String.format(context.getString(R.string.NO_FEE_CAP_DESCRIPTION_OFFER), regularApr, fee, minTransferAmount);
                break;
            case "WITH_FEE_CAP":
                result = String.format(context.getString(R.string.WITH_FEE_CAP_DESCRIPTION_OFFER), regularApr, fee, minTransferAmount, maxTransferAmount);
                break;
        }

        return result;
    }

    /**
     * With an offer, fills the title and description and wires the request button; with null,
     * shows the offers-count summary built from totalOffer.
     */
    public static void bindOffer(View convertView, BalanceTransferOffer btDetail, boolean disableButton,
                                 View.OnClickListener submitOfferListener, int totalOffer) {

        if (btDetail != null) {
            LinearLayout balanceTransferLeftLayout = convertView.findViewById(R.id.offerLinearInfo);
            balanceTransferLeftLayout.setVisibility(View.VISIBLE);

            Context context = convertView.getContext();

            //Set the title
            TextView offerTitle = convertView.findViewById(R.id.subtitle2TextView);
            // Inserts "%" before every " for". For example, "3 for 12 months" becomes "3% for 12
            // months". The highlight below ends at that same " for", so it covers "3%".
            String title = getPromoTitle(btDetail, convertView.getContext()).replace(" for", "% for");
            SpannableStringBuilder brandSpan = new SpannableStringBuilder(title);

            if(title.equals("")) {
                offerTitle.setText("");
            } else {
                // The span runs from index 0 up to, but not including, the first " for".
                int aux = title.indexOf(" for");
                brandSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.bm5)),
                        0, aux, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                offerTitle.setText(brandSpan);
            }

            //Set the description
            TextView numOffers = convertView.findViewById(R.id.secondTextView);
            title = getOfferDescription(btDetail, context);

            if(title.equals("")) {
                numOffers.setText("");
            } else {
                brandSpan = new SpannableStringBuilder(title);
                // The highlight starts just after "currently " (10 characters) and stops before
                // "%, will". In "... currently 19.99%, will ..." only "19.99" is coloured, so the
                // description text must contain both markers.
                int aux = title.indexOf("currently ") + 10;
                int aux2 = title.indexOf("%, will");
                brandSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.bm5)),
                        aux, aux2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                numOffers.setText(brandSpan);
            }

            TextView requestButton = convertView.findViewById(R.id.requestOfferButton);
            requestButton.setOnClickListener(submitOfferListener);
            // The offer is stored as the button's tag, so the shared submit listener can find out
            // from the clicked view which offer was tapped.
            requestButton.setTag(btDetail);

        } else {
            RelativeLayout relativeLayout = convertView.findViewById(R.id.offerLinearDescription);
            relativeLayout.setVisibility(View.VISIBLE);

            CustomTextView numOffers = convertView.findViewById(R.id.numberOffers);
            // The count is turned into text before it is passed to the format string.
            numOffers.setText(String.format(convertView.getContext().getString(R.string.BALANCE_TRANSFER_NUMBER_OFFERS), totalOffer + ""));
        }
    }
}
