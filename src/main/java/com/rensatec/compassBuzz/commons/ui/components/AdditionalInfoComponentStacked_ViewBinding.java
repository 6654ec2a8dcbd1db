/*
 * Connects an AdditionalInfoComponentStacked to the views of its inflated layout and later
 * releases them. The constructor looks up three ids inside source and writes the views straight
 * into the target's protected fields. It can do this because both classes share a package. unbind
 * clears the fields again and may run only once per binding.
 */
package com.rensatec.compassBuzz.commons.ui.components;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

public class AdditionalInfoComponentStacked_ViewBinding implements Unbinder {
    private AdditionalInfoComponentStacked target;

    public AdditionalInfoComponentStacked_ViewBinding(AdditionalInfoComponentStacked target, View source) {
        this.target = target;

        // If the id is missing from source or the view has another class, the lookup throws, and
        // the quoted field name appears in the message.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
        target.textTextView = Utils.findRequiredViewAsType(source, R.id.textTextView, "field 'textTextView'", DecimalTextView.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    }

    @Override
    public void unbind() {
        AdditionalInfoComponentStacked target = this.target;
        // A second unbind finds target already null and throws here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.textTextView = null;
        target.dividerLine = null;
    }
}
