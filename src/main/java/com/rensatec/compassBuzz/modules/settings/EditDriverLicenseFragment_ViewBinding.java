/*
 * Binds EditDriverLicenseFragment's views and click handlers to its inflated layout and releases
 * them on unbind. The constructor looks up each required view and casts it into the fragment's
 * field. For the two date fields, save and cancel it also keeps the view and attaches a debouncing
 * click listener that calls the matching fragment method. unbind clears the fragment fields and
 * those listeners, and works only once per binding.
 */
package com.rensatec.compassBuzz.modules.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

public class EditDriverLicenseFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private EditDriverLicenseFragment target;

    /**
     * Views that got click listeners, kept so unbind can detach them; cancel has no fragment
     * field, so this is its only reference.
     */
    private View issueDateView;
    private View expirationDateView;
    private View saveView;
    private View cancelView;

    public EditDriverLicenseFragment_ViewBinding(EditDriverLicenseFragment fragment, View source) {
        this.target = fragment;

        // findRequiredViewAsType throws IllegalStateException naming the field when the layout
        // lacks the id or the view has another type.
        fragment.info = Utils.findRequiredViewAsType(source, R.id.infoMessage,
                "field 'info'", InfoMessage.class);

        // One lookup serves both the field and the click handler, so the error text names both.
        View view = Utils.findRequiredView(source, R.id.issueDateField,
                "field 'issueDateField' and method 'onChangeIssueDate'");
        fragment.issueDateField = Utils.castView(view, R.id.issueDateField,
                "field 'issueDateField'", TextView.class);
        issueDateView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not
        // open two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onChangeIssueDate();
            }
        });

        view = Utils.findRequiredView(source, R.id.expirationDateField,
                "field 'expirationDateField' and method 'onChangeExpirationDate'");
        fragment.expirationDateField = Utils.castView(view, R.id.expirationDateField,
                "field 'expirationDateField'", TextView.class);
        expirationDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onChangeExpirationDate();
            }
        });

        fragment.driversLicenseNumField = Utils.findRequiredViewAsType(source,
                R.id.driversLicenseNumField,
                "field 'driversLicenseNumField'",
                TextView.class);
        fragment.issuingStateField = Utils.findRequiredViewAsType(source,
                R.id.issuingStateField,
                "field 'issuingStateField'",
                TextView.class);

        view = Utils.findRequiredView(source, R.id.save,
                "field 'saveChangesBt' and method 'onSaveChanges'");
        fragment.saveChangesBt = Utils.castView(view, R.id.save,
                "field 'saveChangesBt'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onSaveChanges();
            }
        });

        fragment.parentLayout = Utils.findRequiredViewAsType(source,
                R.id.parentLayout,
                "field 'parentLayout'",
                NestedScrollView.class);

        // Cancel is bound only for its click, not to a field.
        view = Utils.findRequiredView(source, R.id.cancel,
                "method 'onCancel'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onCancel();
            }
        });
    }

    @Override
    public void unbind() {
        EditDriverLicenseFragment fragment = this.target;
        // A second unbind throws instead of clearing again.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        fragment.info = null;
        fragment.issueDateField = null;
        fragment.expirationDateField = null;
        fragment.driversLicenseNumField = null;
        fragment.issuingStateField = null;
        fragment.saveChangesBt = null;
        fragment.parentLayout = null;

        // Detaching each listener drops its captured reference to the fragment.
        issueDateView.setOnClickListener(null);
        issueDateView = null;
        expirationDateView.setOnClickListener(null);
        expirationDateView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
