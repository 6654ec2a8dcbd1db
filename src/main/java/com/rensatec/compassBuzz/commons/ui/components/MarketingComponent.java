package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.format.ImageLoader;
import com.rensatec.compassBuzz.model.marketing.MarketingCampaign;

/**
 * MarketingComponent is the custom view to display a marketing
 * campaign banner.
 *
 * @extends LinearLayout
 */
public class MarketingComponent extends LinearLayout {

    /**
     * MarketingListener is the interface to handle the click events on th
     * marketing component.
     */
    public interface MarketingListener {

        /**
         * Called when the user click on the close button.
         */
        void onCloseClicked();

        /**
         * Called when the user click on the campaign banner.
         *
         * @param campaign: The MarketingCampaign data object to hold the
         *                  response from the marketing campaigns service call.
         */
        void onCampaignClicked(MarketingCampaign campaign);
    }

    /**
     * The reference to the Context activity to build the component view.
     */
    private Context context;

    /**
     * {@link MarketingListener}
     */
    private MarketingListener listener;

    /**
     * The MarketingCampaign data object to hold the response from the
     * marketing campaigns service call.
     */
    private MarketingCampaign campaign;

    /**
     * The crm campaign image view.
     */
    @BindView(R.id.crmAdImg)
    protected ImageView crmImageView;

    /**
     * The close bar button image view.
     */
    @BindView(R.id.closeImageView)
    protected ImageView closeImageView;

    /**
     * Initialize all the view data.
     *
     * @param context: Is the context activity to build the component view.
     */
    private void initView(final Context context) {
        // Kept so setData can pass it to ImageLoader after construction.
        this.context = context;
        // Inflate view
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the item_crm layout directly under this
        // LinearLayout, so the returned view is this component itself.
        final View view = inflater.inflate(R.layout.item_crm, this);
        // View binding
        ButterKnife.bind(this, view);
    }

    /**
     * Hide the close button.
     */
    public void hideCloseButton() {
        // GONE rather than INVISIBLE, so the close button also gives up its layout space.
        closeImageView.setVisibility(GONE);
    }

    /*
     * Actions
     * ===============================================================================================================
     */

    /**
     * Called when the user click on the close button.
     */
    @OnClick(R.id.closeImageView)
    protected void onCloseImageButtonClick() {
        if (listener != null) {
            listener.onCloseClicked();
        }
    }

    /**
     * Called when the user click on the campaign banner.
     */
    @OnClick(R.id.crmAdImg)
    protected void onCrmImageClick() {
        // The campaign passed on is whatever setData last stored, and is null if setData was never
        // called.
        if (listener != null) {
            listener.onCampaignClicked(campaign);
        }
    }

    /*
     * Constructors
     * ===============================================================================================================
     */

    /**
     * Base constructor that will initialize the entire component.
     *
     * @param context: The activity context view to be used for building the view.
     * @param attrs:   The xml attributes to create the component view.
     */
    public MarketingComponent(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Only the XML constructor exists, so this component is meant to be inflated from a
        // layout.
        initView(context);
    }

     /*
     * Public
     * =========================================================================================================
     */

    /**
     * Set the MarketingCampaign data object.
     *
     * @param campaign: The MarketingCampaign data object to hold the response
     *                  from the marketing campaigns service call.
     */
    public void setData(final MarketingCampaign campaign) {
        this.campaign = campaign;
        String imageURL = campaign.getImageURL().replace("http:", "https:");
        ImageLoader.loadImage(context, imageURL, crmImageView);
    }

    /**
     * Set the MarketingComponent.MarketingListener reference.
     *
     * @param listener The component listener reference.
     */
    public void setListener(final MarketingListener listener) {
        // Passing null is allowed; both click handlers check for it and then do nothing.
        this.listener = listener;
    }
}
