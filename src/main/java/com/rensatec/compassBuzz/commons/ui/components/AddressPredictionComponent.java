/*
 * Shows one geocoded address suggestion and keeps the GeocodedAddressOperation it came from, so a
 * caller can get the whole object back through getAddress. setData stores whatever it is given,
 * including null, but it updates the label only when the address is non-null.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.modules.location.remote.GeocodedAddressOperation;

public class AddressPredictionComponent extends LinearLayout {

    @BindView(R.id.tvPredictiveContactName)
    protected TextView addressTextView;

    private GeocodedAddressOperation address;

    public GeocodedAddressOperation getAddress() {
        return address;
    }

    public void setData(GeocodedAddressOperation address) {
        this.address = address;
        // A null address leaves the previous text on screen while getAddress returns null.
        if (address != null) {
            String shortAddress = address.getFullAddress();
            addressTextView.setText(shortAddress);
        }
    }

    /**
     * Nothing here inflates a layout or binds addressTextView.
     */
    protected AddressPredictionComponent(Context context) {
        super(context);
    }
}
