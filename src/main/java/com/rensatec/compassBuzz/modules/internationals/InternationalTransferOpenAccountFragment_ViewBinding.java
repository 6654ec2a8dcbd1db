/*
 * Connects only the open-account button's click to onOpenAccountButtonClick, with debouncing, and
 * assigns no fields on the fragment. unbind detaches that listener and may be called only once; a
 * later call throws.
 */
package com.rensatec.compassBuzz.modules.internationals;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class InternationalTransferOpenAccountFragment_ViewBinding implements Unbinder {
    private InternationalTransferOpenAccountFragment target;

    private View viewOpenAccountButton;

    public InternationalTransferOpenAccountFragment_ViewBinding(final InternationalTransferOpenAccountFragment target, View source) {
        this.target = target;

        View view;
        // The view is needed only for its click, so it is not cast, and the lookup throws if the
        // ID is missing.
        view = Utils.findRequiredView(source, R.id.openAccountButton, "method 'onOpenAccountButtonClick'");
        viewOpenAccountButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOpenAccountButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        InternationalTransferOpenAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target makes a second unbind throw at the check above.
        this.target = null;

        // Removing the listener stops the button from calling into the fragment after unbinding.
        viewOpenAccountButton.setOnClickListener(null);
        viewOpenAccountButton = null;
    }
}
