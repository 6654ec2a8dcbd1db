/*
 * Binds the views of the international transfer summary layout into fields of
 * MakeInternationalSummaryFragment and wires four of them to its click handlers. The constructor
 * looks up each view by id in the given source view and fails fast when a view is missing or has
 * the wrong type. It keeps the four clickable views so that unbind can detach their listeners
 * later. unbind may run only once: it nulls every bound field and listener, and a second call
 * throws.
 */
package com.rensatec.compassBuzz.modules.internationals;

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
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class MakeInternationalSummaryFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private MakeInternationalSummaryFragment target;

    /**
     * Raw clickable views, kept only so that unbind can remove their listeners. The target's typed
     * fields are nulled separately.
     */
    private View viewCloseButton;

    private View viewExpandToViewDisclosures;

    private View viewFirstUrl;

    private View viewSecondUrl;

    /**
     * The source view must contain every id bound below. Each required lookup throws
     * IllegalStateException, naming the field, if its view is absent.
     */
    public MakeInternationalSummaryFragment_ViewBinding(final MakeInternationalSummaryFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType does the lookup and the cast in one step, so a view whose class
        // doesn't match the declared type also fails here, with the field name in the message.
        target.transferDate = Utils.findRequiredViewAsType(source, R.id.transferDate, "field 'transferDate'", CustomTextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
        target.fromAccountLabel = Utils.findRequiredViewAsType(source, R.id.fromAccountLabel, "field 'fromAccountLabel'", CustomTextView.class);
        target.toAccountLabel = Utils.findRequiredViewAsType(source, R.id.toAccountLabel, "field 'toAccountLabel'", CustomTextView.class);
        target.additionalInfoLayout = Utils.findRequiredViewAsType(source, R.id.additionalInfoLayout, "field 'additionalInfoLayout'", LinearLayout.class);
        target.sourceTextView = Utils.findRequiredViewAsType(source, R.id.sourceTextView, "field 'sourceTextView'", CustomTextView.class);
        target.destinationTextView = Utils.findRequiredViewAsType(source, R.id.destinationTextView, "field 'destinationTextView'", CustomTextView.class);
        target.sourceImageView = Utils.findRequiredViewAsType(source, R.id.sourceImageView, "field 'sourceImageView'", ImageView.class);
        target.destinationImageView = Utils.findRequiredViewAsType(source, R.id.destinationImageView, "field 'destinationImageView'", ImageView.class);
        // Views that have click handlers are first looked up untyped. The same View can then be
        // cast into the target field and also kept for listener removal in unbind.
        view = Utils.findRequiredView(source, R.id.closeButton, "field 'closeButton' and method 'onCloseButtonClick'");
        target.closeButton = Utils.castView(view, R.id.closeButton, "field 'closeButton'", Button.class);
        viewCloseButton = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap calls onCloseButtonClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseButtonClick();
            }
        });
        target.fullName = Utils.findRequiredViewAsType(source, R.id.fullName, "field 'fullName'", CustomTextView.class);
        target.address1TextView = Utils.findRequiredViewAsType(source, R.id.address1TextView, "field 'address1TextView'", CustomTextView.class);
        target.address2TextView = Utils.findRequiredViewAsType(source, R.id.address2TextView, "field 'address2TextView'", CustomTextView.class);
        // The field is named country, but its view id is addressCountry.
        target.country = Utils.findRequiredViewAsType(source, R.id.addressCountry, "field 'country'", CustomTextView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);
        target.disclosureLinear = Utils.findRequiredViewAsType(source, R.id.disclosureLinear, "field 'disclosureLinear'", LinearLayout.class);
        // Tapping this label calls onButtonLauncherClick rather than a method named after the
        // view.
        view = Utils.findRequiredView(source, R.id.expandToViewDisclosures, "field 'expandToViewDisclosures' and method 'onButtonLauncherClick'");
        target.expandToViewDisclosures = Utils.castView(view, R.id.expandToViewDisclosures, "field 'expandToViewDisclosures'", CustomTextView.class);
        viewExpandToViewDisclosures = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonLauncherClick();
            }
        });
        target.infoLinear = Utils.findRequiredViewAsType(source, R.id.infoLinear, "field 'infoLinear'", LinearLayout.class);
        target.pleaseNoteInfo = Utils.findRequiredViewAsType(source, R.id.pleaseNoteInfo, "field 'pleaseNoteInfo'", CustomTextView.class);
        target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", CustomTextView.class);
        target.firstPhone = Utils.findRequiredViewAsType(source, R.id.firstPhone, "field 'firstPhone'", CustomTextView.class);
        target.first2Phone = Utils.findRequiredViewAsType(source, R.id.first2Phone, "field 'first2Phone'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.firstUrl, "field 'firstUrl' and method 'onFirstUrlClick'");
        target.firstUrl = Utils.castView(view, R.id.firstUrl, "field 'firstUrl'", CustomTextView.class);
        viewFirstUrl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFirstUrlClick();
            }
        });
        target.questions = Utils.findRequiredViewAsType(source, R.id.questions, "field 'questions'", CustomTextView.class);
        target.secondName = Utils.findRequiredViewAsType(source, R.id.secondName, "field 'secondName'", CustomTextView.class);
        target.secondPhone = Utils.findRequiredViewAsType(source, R.id.secondPhone, "field 'secondPhone'", CustomTextView.class);
        target.second2Phone = Utils.findRequiredViewAsType(source, R.id.second2Phone, "field 'second2Phone'", CustomTextView.class);
        // The handler for the second link is onSecondClick, unlike the first link's
        // onFirstUrlClick.
        view = Utils.findRequiredView(source, R.id.secondUrl, "field 'secondUrl' and method 'onSecondClick'");
        target.secondUrl = Utils.castView(view, R.id.secondUrl, "field 'secondUrl'", CustomTextView.class);
        viewSecondUrl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSecondClick();
            }
        });
        target.secondInfoLinear = Utils.findRequiredViewAsType(source, R.id.secondInfoLinear, "field 'secondInfoLinear'", LinearLayout.class);
        target.reviewTransfer = Utils.findRequiredViewAsType(source, R.id.reviewTransfer, "field 'reviewTransfer'", TextView.class);
    }

    /**
     * target is nulled before any field is cleared. A repeated call therefore hits the null check
     * and throws instead of clearing twice.
     */
    @Override
    public void unbind() {
        MakeInternationalSummaryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field keeps the fragment from holding on to views from a view hierarchy it
        // no longer uses.
        target.transferDate = null;
        target.amountTextView = null;
        target.fromAccountLabel = null;
        target.toAccountLabel = null;
        target.additionalInfoLayout = null;
        target.sourceTextView = null;
        target.destinationTextView = null;
        target.sourceImageView = null;
        target.destinationImageView = null;
        target.closeButton = null;
        target.fullName = null;
        target.address1TextView = null;
        target.address2TextView = null;
        target.country = null;
        target.parentLayout = null;
        target.disclosureLinear = null;
        target.expandToViewDisclosures = null;
        target.infoLinear = null;
        target.pleaseNoteInfo = null;
        target.firstName = null;
        target.firstPhone = null;
        target.first2Phone = null;
        target.firstUrl = null;
        target.questions = null;
        target.secondName = null;
        target.secondPhone = null;
        target.second2Phone = null;
        target.secondUrl = null;
        target.secondInfoLinear = null;
        target.reviewTransfer = null;

        // Listeners are removed before the views are dropped. Each anonymous listener captures
        // target, so any code still holding these views would otherwise keep the fragment
        // reachable.
        viewCloseButton.setOnClickListener(null);
        viewCloseButton = null;
        viewExpandToViewDisclosures.setOnClickListener(null);
        viewExpandToViewDisclosures = null;
        viewFirstUrl.setOnClickListener(null);
        viewFirstUrl = null;
        viewSecondUrl.setOnClickListener(null);
        viewSecondUrl = null;
    }
}
