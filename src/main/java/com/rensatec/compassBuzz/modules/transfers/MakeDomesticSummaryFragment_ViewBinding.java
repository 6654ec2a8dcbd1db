/*
 * Attaches the summary fragment's fifteen annotated view fields to its layout and sends taps on
 * the close and download buttons to the fragment's handlers. Unlike the activity binding, it
 * implements Unbinder directly and has no parent binding to call. The constructor needs the
 * fragment's inflated view as its source. unbind clears every field it set and both listeners,
 * after which those fragment fields are null.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MakeDomesticSummaryFragment_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind and used as the sign that the bindings are already gone.
     */
    private MakeDomesticSummaryFragment target;

    /**
     * The button views are kept separately so unbind can detach their listeners after the target's
     * fields are nulled.
     */
    private View closeButtonView;
    private View downloadButtonView;

    public MakeDomesticSummaryFragment_ViewBinding(final MakeDomesticSummaryFragment target, View source) {
        this.target = target;

        // Each required lookup throws when its id is absent or the view is of another class, and
        // names the field in the message.
        target.captureLinearLayout = Utils.findRequiredViewAsType(source, R.id.captureLinearLayout, "field 'captureLinearLayout'", LinearLayout.class);
        target.transferDate = Utils.findRequiredViewAsType(source, R.id.transferDate, "field 'transferDate'", CustomTextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
        target.sourceTextView = Utils.findRequiredViewAsType(source, R.id.sourceTextView, "field 'sourceTextView'", CustomTextView.class);
        target.fromAccountLabel = Utils.findRequiredViewAsType(source, R.id.fromAccountLabel, "field 'fromAccountLabel'", CustomTextView.class);
        target.toAccountLabel = Utils.findRequiredViewAsType(source, R.id.toAccountLabel, "field 'toAccountLabel'", CustomTextView.class);
        target.reviewTransfer = Utils.findRequiredViewAsType(source, R.id.reviewTransfer, "field 'reviewTransfer'", TextView.class);
        target.sourceImageView = Utils.findRequiredViewAsType(source, R.id.sourceImageView, "field 'sourceImageView'", ImageView.class);
        target.destinationImageView = Utils.findRequiredViewAsType(source, R.id.destinationImageView, "field 'destinationImageView'", ImageView.class);
        target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.destinationTextView, "field 'destinationTextView'", CustomTextView.class);
        target.additionalInfoLayout = Utils.findRequiredViewAsType(source, R.id.additionalInfoLayout, "field 'additionalInfoLayout'", LinearLayout.class);
        // The same local variable holds both buttons in turn, first close, then download.
        View view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButtonClick'");
        target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", CustomButton.class);
        closeButtonView = view;
        // Debounced, so a quick repeat tap on close reaches onCloseButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.downloadButton, "field 'downloadButton' and method 'onDownloadButtonClick'");
        target.downloadButton = Utils.castView(view, R.id.downloadButton, "field 'downloadButton'", Button.class);
        downloadButtonView = view;
        // Download taps are debounced the same way, so a double tap causes one call to
        // onDownloadButtonClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownloadButtonClick();
            }
        });
        // These two fields are found after the buttons, and each lookup is independent of the
        // others.
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
        target.mtgPayOffInfoMessage = Utils.findRequiredViewAsType(source, R.id.mtgPayOffInfoMessage, "field 'mtgPayOffInfoMessage'", InfoMessage.class);
    }

    @Override
    public void unbind() {
        MakeDomesticSummaryFragment target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.captureLinearLayout = null;
        target.transferDate = null;
        target.amountTextView = null;
        target.sourceTextView = null;
        target.fromAccountLabel = null;
        target.toAccountLabel = null;
        target.reviewTransfer = null;
        target.sourceImageView = null;
        target.destinationImageView = null;
        target.destinationTextView = null;
        target.additionalInfoLayout = null;
        target.closeButton = null;
        target.downloadButton = null;
        target.parentLayout = null;
        target.mtgPayOffInfoMessage = null;

        // Listeners are detached so the button views no longer call into the fragment after
        // unbind.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        downloadButtonView.setOnClickListener(null);
        downloadButtonView = null;
    }
}
