/*
 * Shows one marketing campaign as an image card with a close button. createView inflates the card.
 * bindCampaign gets the holder cached in the view tag, loads the campaign image over https and
 * routes image and close taps to the shared static listener, which setListener installs and which
 * must be set before any tap.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.format.ImageLoader;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;

public class MarketingItem extends ViewUtils {

    private static MarketingItemListener listener;

    public interface MarketingItemListener {
        void onCampaignClick(MarketingCampaign campaign);
        void onCloseClick();
    }

    static class MarketingItemViewHolder {
        @BindView(R.id.crmAdImg)
        protected ImageView crmImageView;
        @BindView(R.id.closeImageView)
        protected ImageButton closeImageView;

        MarketingItemViewHolder(View view) { ButterKnife.bind(this, view); }
    }

    private static MarketingItemViewHolder getHolder(View convertView) {
        MarketingItemViewHolder viewHolder;
        if (convertView.getTag() instanceof MarketingItemViewHolder) {
            viewHolder = (MarketingItemViewHolder) convertView.getTag();
        } else {
            viewHolder = new MarketingItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        return viewHolder;
    }

    public static View createView(Context context, ViewGroup adGroup) {
        return inflateView(context, adGroup, "MarketingItem", R.layout.item_crm);
    }

    public static void bindCampaign(final View convertView, final MarketingCampaign campaign) {
        MarketingItemViewHolder holder = getHolder(convertView);
        MarketingItem.loadImage(convertView.getContext(), campaign, holder);
        // The listener is read when the tap happens, not when the card is bound, so a later
        // setListener changes where taps on cards that are already bound go.
        holder.crmImageView.setOnClickListener(v -> listener.onCampaignClick(campaign));
        holder.closeImageView.setOnClickListener(v -> listener.onCloseClick());
    }

    private static void loadImage(Context context, MarketingCampaign campaign, MarketingItemViewHolder holder) {
        // String.replace rewrites every occurrence of "http:", not only the scheme, so a URL that
        // starts with http: then starts with https:.
        final String imageUrl = campaign.getImageURL().replace("http:","https:");
        ImageLoader.loadImage(context, imageUrl, holder.crmImageView);
        // Checked right after the load call: the close button is hidden if the image holds no
        // drawable at that moment. Nothing in this class makes the button visible again.
        if(holder.crmImageView.getDrawable()==null) {
            holder.closeImageView.setVisibility(View.GONE);
        }
    }

    public static void setListener(MarketingItemListener mListener) { listener = mListener; }

}
