/*
 * Connects the fragment's create-new-message button to createNewMessage through a debouncing click
 * listener, keeping the button so unbind can remove that listener. unbind clears the target and
 * the listener once; calling it again throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class SecureMessagesFragment_ViewBinding implements Unbinder {
    private SecureMessagesFragment target;
    private View createNewMessageButtonView;

    public SecureMessagesFragment_ViewBinding(final SecureMessagesFragment target, View view) {
        this.target = target;
        View view2 = Utils.findRequiredView(view, R.id.createNewMessageButton, "method 'createNewMessage'");
        this.createNewMessageButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.createNewMessage();
            }
        });
    }

    @Override
    public void unbind() {
        // target is the only record of bound state, so nulling it here makes a second call fail.
        if (this.target != null) {
            this.target = null;
            this.createNewMessageButtonView.setOnClickListener(null);
            this.createNewMessageButtonView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
