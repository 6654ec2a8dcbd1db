/*
 * Connects an AdditionalInfoComponent to the title, text and divider views inside source by
 * writing them into its protected fields, and nulls them on unbind. Each required lookup throws if
 * its id is absent, so the layout must contain all three ids.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class AdditionalInfoComponent_ViewBinding implements Unbinder {
    private AdditionalInfoComponent target;

    public AdditionalInfoComponent_ViewBinding(AdditionalInfoComponent target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
        // The view is checked against TextView, so any TextView subclass the layout uses for this
        // id is accepted.
        target.textTextView = Utils.findRequiredViewAsType(source, R.id.textTextView, "field 'textTextView'", TextView.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    }

    @Override
    public void unbind() {
        AdditionalInfoComponent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated call fail at the check above.
        this.target = null;

        target.titleTextView = null;
        target.textTextView = null;
        target.dividerLine = null;
    }
}
