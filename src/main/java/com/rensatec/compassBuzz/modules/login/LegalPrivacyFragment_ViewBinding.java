/*
 * Binds the list view of LegalPrivacyFragment and routes its item clicks to onItemClick. It keeps
 * the view so unbind can detach the listener.
 */
package com.rensatec.compassBuzz.modules.login;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

/**
 * Binder class for the {@link LegalPrivacyFragment}
 */

public class LegalPrivacyFragment_ViewBinding implements Unbinder {

    private LegalPrivacyFragment target;
    private View listView;

    public LegalPrivacyFragment_ViewBinding(LegalPrivacyFragment targetView, View source) {
        this.target = targetView;

        // One lookup serves both the field and the click listener, and castView then checks that
        // the view is a ListView.
        View view = Utils.findRequiredView(source, R.id.legalPrivacyListView, "field 'legalPrivacyListView' and method 'onItemClick'");
        targetView.legalPrivacyListView = Utils.castView(view, R.id.legalPrivacyListView, "field 'legalPrivacyListView'", ListView.class);
        this.listView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Only the position is forwarded; the fragment looks up the row through its
                // adapter.
                targetView.onItemClick(position);
            }
        });
    }

    @Override public void unbind() {
        LegalPrivacyFragment test = this.target;
        // Unbinding twice throws, since target is set to null on the first call.
        if (test == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        test.legalPrivacyListView = null;

        ((AdapterView<?>) this.listView).setOnItemClickListener(null);
        // The listener is removed above before the view reference is dropped, so the list no
        // longer calls into the fragment.
        this.listView = null;
    }
}
