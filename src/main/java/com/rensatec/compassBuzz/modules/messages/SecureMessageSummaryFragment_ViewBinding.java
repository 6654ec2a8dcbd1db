/*
 * Binds the summary fragment's scroll, text and attachment views by id and forwards close-button
 * clicks to onCloseButtonClick through a debouncing listener. Only the close button is kept as a
 * view here, because it is the one view with a listener to detach. unbind nulls the fragment's
 * fields and that listener once, and a repeated call throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class SecureMessageSummaryFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind nulls it, and that state is what tells a repeated unbind apart.
     */
    private SecureMessageSummaryFragment target;
    private View closeButtonView;

    /**
     * Every lookup is required, so a layout missing any of these ids, or holding a view of another
     * type, makes construction throw.
     */
    public SecureMessageSummaryFragment_ViewBinding(final SecureMessageSummaryFragment target, View view) {
        this.target = target;
        target.scrollView = Utils.findRequiredViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.fromTextView = Utils.findRequiredViewAsType(view, R.id.fromTextView, "field 'fromTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(view, R.id.dateTextView, "field 'dateTextView'", TextView.class);
        target.accountTextView = Utils.findRequiredViewAsType(view, R.id.accountTextView, "field 'accountTextView'", TextView.class);
        target.subjectValueTextView = Utils.findRequiredViewAsType(view, R.id.subjectValueTextView, "field 'subjectValueTextView'", TextView.class);
        target.messageTextView = Utils.findRequiredViewAsType(view, R.id.messageTextView, "field 'messageTextView'", TextView.class);
        // This id is a literal rather than an app R.id constant, and it matches the BindView value
        // on the fragment's alertMessageView field.
        target.alertMessageView = Utils.findRequiredViewAsType(view, 16908299, "field 'alertMessageView'", CustomTextView.class);
        target.attachmentListView = Utils.findRequiredViewAsType(view, R.id.attachmentListView, "field 'attachmentListView'", LinearLayout.class);
        target.attachmentSection = Utils.findRequiredViewAsType(view, R.id.attachmentSection, "field 'attachmentSection'", LinearLayout.class);
        // The close button has no fragment field; it is looked up only to attach the click
        // handler, so the error description names just the method.
        View view2 = Utils.findRequiredView(view, R.id.closeButton, "method 'onCloseButtonClick'");
        this.closeButtonView = view2;
        // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
        // double tap closes once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target before clearing fields makes any later unbind reach the throw below.
        SecureMessageSummaryFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.scrollView = null;
            target.fromTextView = null;
            target.dateTextView = null;
            target.accountTextView = null;
            target.subjectValueTextView = null;
            target.messageTextView = null;
            target.alertMessageView = null;
            target.attachmentListView = null;
            target.attachmentSection = null;
            // Removing the listener drops the button's reference to the fragment before the stored
            // view is released.
            this.closeButtonView.setOnClickListener(null);
            this.closeButtonView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
