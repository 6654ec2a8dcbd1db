package com.rensatec.compassBuzz.modules.location;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.items.PoiItem;
import com.rensatec.compassBuzz.model.accounts.DebitCard;
import com.rensatec.compassBuzz.model.location.GeoLocationPoi;

import java.util.List;

/**
 * Details of one branch or ATM. Tapping the details picks the point to be shown in the map, which
 * getSelectedPoi returns once the dialog is dismissed; a long tap calls its telephone.
 */
public class PoiDetailDialogFragment extends CustomizableDialogFragment {

    private GeoLocationPoi poi;
    private List<DebitCard> debitCards;
    private AnalyticsTracker poiTracker;
    /** Stays null unless the user picked the point. */
    private GeoLocationPoi selectedPoi;

    /**
     * The values live in fields, not in the arguments. When poi is null, onCreateView returns the
     * view without binding or listeners.
     */
    public static PoiDetailDialogFragment newInstance(GeoLocationPoi poi, List<DebitCard> debitCards, AnalyticsTracker tracker) {
        PoiDetailDialogFragment fragment = new PoiDetailDialogFragment();
        fragment.poi = poi;
        fragment.debitCards = debitCards;
        fragment.poiTracker = tracker;
        return fragment;
    }

    public GeoLocationPoi getSelectedPoi() {
        return selectedPoi;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.titleResId = R.string.PUBLIC_AREA_VIEW_FIND_US;
        View rootView = super.createViewWithLayout(inflater, container, savedInstanceState, R.layout.item_poi);
        if (rootView != null && poi != null) {
            setTitleText(poi.getName());
            LinearLayout wrapper = (LinearLayout) rootView.findViewById(R.id.rootLayout);
            // In item_poi, the point row is the first child of rootLayout.
            View poiView = wrapper.getChildAt(0);
            PoiItem.bindPoi(poiView, poi);
            // A tap sets the pick and dismisses the dialog. Any other dismissal leaves
            // getSelectedPoi null.
            poiView.setOnClickListener(v -> onPoiPicked());
            poiView.setOnLongClickListener(v -> callPoi());

            if (poiTracker != null) {
                poiTracker.addSection("find us", "location detail");
                poiTracker.trackInformation(wrapper);
            }
        }
        return rootView;
    }

    private void onPoiPicked() {
        selectedPoi = poi;
        dismissDialog();
    }

    private boolean callPoi() {
        // Without a telephone the long tap returns false and is not consumed.
        if (StringUtils.isEmpty(poi.getTelephone())) {
            return false;
        }
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + poi.getTelephone())));
        return true;
    }
}
