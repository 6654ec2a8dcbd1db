package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for Google Places' autocomplete search box (no Places version is served; it fronts a
 * remote service): a plain text field. When the user sends what they typed (the keyboard's search
 * or done key), the place it names among the few this stand-in knows is selected, with its address
 * and position; a name it doesn't know is reported as an error, as the service reports no result.
 */
public class AutocompleteSupportFragment extends Fragment {
    /** The places the stand-in knows: a name the user may type, then its address and position. */
    public static final Map<String, Object[]> PLACES = new LinkedHashMap<>();

    static {
        PLACES.put("houston", new Object[]{"Houston, TX, USA", 29.7604, -95.3698});
        PLACES.put("dallas", new Object[]{"Dallas, TX, USA", 32.7767, -96.7970});
        PLACES.put("birmingham", new Object[]{"Birmingham, AL, USA", 33.5186, -86.8104});
    }

    private List<Place.Field> placeFields;
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText field = new EditText(inflater.getContext());
        field.setSingleLine(true);
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        field.setOnEditorActionListener((view, action, event) -> {
            boolean send = action == EditorInfo.IME_ACTION_SEARCH || action == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            if (send) search(view.getText().toString());
            return send;
        });
        return field;
    }

    private void search(String text) {
        if (listener == null) return;
        String typed = text.trim().toLowerCase(Locale.US);
        for (Map.Entry<String, Object[]> place : PLACES.entrySet()) {
            if (!typed.isEmpty() && (place.getKey().startsWith(typed) || typed.startsWith(place.getKey()))) {
                Object[] found = place.getValue();
                listener.onPlaceSelected(new Place() {
                    @Override
                    public String getAddress() {
                        return (String) found[0];
                    }

                    @Override
                    public LatLng getLatLng() {
                        return new LatLng((Double) found[1], (Double) found[2]);
                    }
                });
                return;
            }
        }
        listener.onError(new Status(9012, "No place matches " + text)); // the service's "zero results"
    }

    public AutocompleteSupportFragment setPlaceFields(List<Place.Field> placeFields) {
        // The fields are kept but never read. The selected place here always has both address and
        // position, unlike Places, which fills only the fields requested.
        this.placeFields = placeFields;
        return this;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }
}
