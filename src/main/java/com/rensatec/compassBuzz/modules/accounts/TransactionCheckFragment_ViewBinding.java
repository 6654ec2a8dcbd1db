/*
 * Butter Knife binding for TransactionCheckFragment. It stores the image layout and close button
 * in the fragment's fields and sends the close button to onCloseButtonClick and the image button
 * to onImageButtonClick, which starts the flip. unbind clears both fields and listeners and
 * refuses to run twice.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class TransactionCheckFragment_ViewBinding implements Unbinder {
    private TransactionCheckFragment target;

    private View closeButtonSource;

    private View imageButtonSource;

    public TransactionCheckFragment_ViewBinding(final TransactionCheckFragment target, View source) {
        this.target = target;

        View view;
        target.imageViewLayout = Utils.findRequiredViewAsType(source, R.id.imageViewLayout, "field 'imageViewLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButtonClick'");
        target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", ImageButton.class);
        closeButtonSource = view;
        // Debouncing suppresses rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCloseButtonClick();
            }
        });
        // Bound only for its click method; no fragment field holds this button.
        view = Utils.findRequiredView(source, R.id.imageButton, "method 'onImageButtonClick'");
        imageButtonSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onImageButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        TransactionCheckFragment target = this.target;
        // A second unbind throws instead of touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewLayout = null;
        target.closeButton = null;

        closeButtonSource.setOnClickListener(null);
        closeButtonSource = null;

        imageButtonSource.setOnClickListener(null);
        imageButtonSource = null;

    }
}
