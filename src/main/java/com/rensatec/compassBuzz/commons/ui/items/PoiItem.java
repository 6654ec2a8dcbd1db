/*
 * Inflates and fills rows that show a point of interest. createView inflates the item_poi layout.
 * bindPoi fetches the row's view holder, creating it and storing it in the view's tag on first
 * use, so the child lookups happen once per view. It then writes the icon, the localized category
 * name, the formatted distance and the address. isPoiItemView reports whether a view already
 * carries this holder in its tag, and returns false for null.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.location.GeoLocationPoi;
import com.rensatec.compassBuzz.modules.location.PoiResources;

/**
 * Item view that shows the details of a point of interest.
 */
public class PoiItem extends ViewUtils {

    public static boolean isPoiItemView(View view) {
        return view != null && view.getTag() instanceof PoiItemViewHolder;
    }

    /**
     * A tag holding any other object, or no tag at all, is replaced by a new holder; the view must
     * be non-null.
     */
    private static PoiItemViewHolder getViewHolder(View view) {
        if (view.getTag() instanceof PoiItemViewHolder) {
            return (PoiItemViewHolder) view.getTag();
        } else {
            PoiItemViewHolder atmItemViewHolder = new PoiItemViewHolder(view);
            view.setTag(atmItemViewHolder);
            return atmItemViewHolder;
        }
    }

    public static View createView(BaseActivity activity, ViewGroup parent) {
        return ViewUtils.inflateView(activity, parent, "PoiItem", R.layout.item_poi);
    }

    public static void bindPoi(View view, GeoLocationPoi poi) {

        PoiItemViewHolder contentViewHolder = getViewHolder(view);

        // With a null poi nothing is written, so a reused row keeps the values it showed before.
        if (poi != null) {

            String category = poi.getCategory();
            // PoiResources picks both the marker icon and the name string resource from the same
            // category string.
            int atmIconId = PoiResources.getMarkerIconId(category);
            int atmNameDescriptionId = PoiResources.getPoiNameId(category);
            String formatDistance = StringUtils.formatDistance(poi.getDistance());
            String fullAddress = poi.getFullAddress();

            contentViewHolder.poiIconImageView.setImageResource(atmIconId);
            contentViewHolder.poiDescriptionTextView.setText(ViewUtils.getText2(view,atmNameDescriptionId));
            contentViewHolder.poiDistanceTextView.setText(formatDistance);
            contentViewHolder.poiAddressTextView.setText(fullAddress);

            contentViewHolder.poiDescriptionTextView.requestLayout();

        }
    }

    /**
     * ButterKnife.bind fills these four fields from the matching ids when the holder is built.
     */
    static class PoiItemViewHolder {
        @BindView(R.id.poiIconImageView)
        protected ImageView poiIconImageView;

        @BindView(R.id.atmType)
        protected TextView poiDescriptionTextView;

        @BindView(R.id.poiDistanceTextView)
        protected TextView poiDistanceTextView;

        @BindView(R.id.atmAddress)
        protected TextView poiAddressTextView;

        public PoiItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
